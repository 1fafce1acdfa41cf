package com.ralmedor.elchemy.paywall.token;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.ralmedor.elchemy.R;

/**
*
* Generates tokens to verify purchases against the user's account.
*/
public class AccountTokenProvider {

  private Context context;

  public AccountTokenProvider(Context context) {
    this.context = context;
  }

  /**
   * Uses the first account of type "com.google", or null when there is none.
   */
  private Account findGoogleAccount(AccountManager accountManager) {
    Account[] accounts = accountManager.getAccountsByType("com.google");
    if (accounts.length > 0) {
      return accounts[0];
    }
    return null;
  }

  private String getAccountEmail() {
    Account googleAccount = findGoogleAccount(AccountManager.get(context));
    // The literal "DEFAULT_EMAIL" is used as the fallback, so every device without such an account
    // produces the same token.
    return googleAccount != null ? googleAccount.name : "DEFAULT_EMAIL";
  }

  /**
   * Builds a token from the first Google account's name, using
   * "DEFAULT_EMAIL" when there is no such account.
   */
  public String buildToken() {
    // The token is a string resource followed by the Base64 form of the account name's bytes.
    // getBytes() uses the platform default charset.
    StringBuilder tokenString = new StringBuilder(context.getString(R.string.bsfpk_j));
    byte[] token = getAccountEmail().getBytes();
    tokenString.append(Base64.encode(token));
    return tokenString.toString();
  }

  /**
   * Returns true only when the purchase payload equals the token built for this device's account.
   */
  public boolean resolveToken(Purchase t)
  {
    String userToken = t.getPayload();
    String token = buildToken();
    // An empty payload is accepted only when the purchase time is at or before the stamp read from
    // resources. Long.parseLong throws if that resource is not a number.
    if ("".equals(userToken)) {
      // This is the only "ok" case where the tokens can differ. 
      long purchaseTime = t.getPurchaseTime();
      long errorStamp = Long.parseLong( context.getString(R.string.v201_error_stamp));
      if (purchaseTime <= errorStamp) {
         userToken = token;
      }
    }
    // Valid only if the payload matches the expected token.
    return token.equals(userToken);
  }

  @Override
  public String toString() {
    // Concatenates the bsfpk string resources in this fixed order. Changing the order changes the
    // result.
    return context.getString(R.string.bsfpk_a) + context.getString(R.string.bsfpk_c) + 
           context.getString(R.string.bsfpk_e) + context.getString(R.string.bsfpk_g) + 
           context.getString(R.string.bsfpk_i) + context.getString(R.string.bsfpk_b) +
           context.getString(R.string.bsfpk_d) + context.getString(R.string.bsfpk_f) +
           context.getString(R.string.bsfpk_h) + context.getString(R.string.bsfpk_j);
  }
}
