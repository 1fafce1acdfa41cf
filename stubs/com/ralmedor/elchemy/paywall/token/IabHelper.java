// Billing stand-in for the in-app billing helper, which is not in the tree; there is no store here.
// Setup always succeeds, the inventory holds only purchases a test added with addPurchase (none
// by default, so the app sees no subscription), and every purchase flow ends in "billing
// unavailable". Callbacks are posted on the main Looper, never run inside the call.
package com.ralmedor.elchemy.paywall.token;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class IabHelper {
	/** Response code of a purchase flow here: there is no store to buy from. */
	private static final int BILLING_UNAVAILABLE = 3;

	private static final List<Purchase> purchases = new ArrayList<Purchase>();

	private final Handler handler = new Handler(Looper.getMainLooper());

	/** Nothing is bound, so the context and the store's public key are not needed. */
	public IabHelper(Context context, String base64PublicKey) {
	}

	/** For tests only: the inventory will hold this purchase. */
	public static void addPurchase(Purchase purchase) {
		synchronized (purchases) {
			purchases.add(purchase);
		}
	}

	/** For tests only: empties the inventory again. */
	public static void clearPurchases() {
		synchronized (purchases) {
			purchases.clear();
		}
	}

	public void startSetup(final SetupFinishedCallback callback) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				callback.onSetupFinished(new IabResult(0, "Setup successful."));
			}
		});
	}

	public boolean subscriptionsSupported() {
		return true;
	}

	public Inventory queryInventory(boolean querySkuDetails, List<String> moreSkus)
			throws PaywallException {
		synchronized (purchases) {
			return new Inventory(purchases);
		}
	}

	public void launchPurchaseFlow(Activity activity, String sku, String itemType, int requestCode,
			final PurchaseFinishedCallback callback, String extraData) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				callback.onPurchaseFinished(new IabResult(BILLING_UNAVAILABLE,
						"Billing unavailable: there is no store to buy from."), null);
			}
		});
	}

	/** No purchase activity is ever started, so no result is ours. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	/** Nothing is bound, so there is nothing to release. */
	public void dispose() {
	}
}
