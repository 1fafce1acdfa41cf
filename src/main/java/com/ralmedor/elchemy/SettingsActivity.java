package com.ralmedor.elchemy;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.View;

import com.ralmedor.elchemy.application.PrefKey;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings: the launch page, the feedback email, precise inventory and disabled subscriptions.
 */
public class SettingsActivity extends PreferenceActivity {

  final Map<String, String> launchPageLabels = new HashMap<String, String>();
  EditTextPreference emailPreference;
  String accountEmail = "";
  private View resetButton;

  @SuppressWarnings("deprecation")
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_settings);
    addPreferencesFromResource(R.xml.settings);
    String[] values = getResources().getStringArray(R.array.launch_page_values);
    String[] labels = getResources().getStringArray(R.array.launch_page_labels);
    for (int i = 0; i < values.length; i++) {
      launchPageLabels.put(values[i], labels[i]);
    }
    Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
    if (accounts.length > 0) {
      accountEmail = accounts[0].name;
    }
    resetButton = findViewById(R.id.settings_reset_email);
    resetButton.setOnClickListener(new SettingsResetClickListener(this));
    findViewById(R.id.settings_close).setOnClickListener(new SettingsCloseListener(this));

    ListPreference launchPage = (ListPreference) findPreference(PrefKey.PREF_LAUNCH_PAGE.name());
    launchPage.setOnPreferenceChangeListener(new SettingsPreferenceChangeListener(this));
    setPreferenceSummary(launchPage, launchPageLabels.get(launchPage.getValue()));

    emailPreference = (EditTextPreference) findPreference("acra.user.email");
    SettingsDefaultValueListener emailListener = new SettingsDefaultValueListener(this, accountEmail);
    emailPreference.setOnPreferenceChangeListener(emailListener);
    emailListener.onPreferenceChange(emailPreference, emailPreference.getText());

    findPreference(PrefKey.PRECISE_INVENTORY_ENABLED.name())
        .setOnPreferenceChangeListener(new SettingsPreciseInventoryListener(this));
    findPreference(PrefKey.SUBSCRIPTIONS_DISABLED.name())
        .setOnPreferenceChangeListener(new SettingsSubscriptionsListener(this));
  }

  void setPreferenceSummary(Preference preference, String summary) {
    preference.setSummary(summary);
  }

  /** The reset button shows while the email differs from the account's. */
  void updateEmailButtonVisibility(String email) {
    boolean differs = accountEmail.length() > 0 && !accountEmail.equals(email);
    resetButton.setVisibility(differs ? View.VISIBLE : View.GONE);
  }
}
