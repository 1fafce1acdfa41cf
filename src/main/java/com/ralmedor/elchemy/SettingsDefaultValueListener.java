package com.ralmedor.elchemy;

import android.preference.Preference;

/**
 * Binds a preference's summary to its value, falling back to a default value, and updates
 * the email button visibility.
 *
 */
class SettingsDefaultValueListener implements Preference.OnPreferenceChangeListener {

  final SettingsActivity activity;
  final String defaultValue;

  SettingsDefaultValueListener(final SettingsActivity activity, final String newDefaultValue) {
    this.activity = activity;
    this.defaultValue = newDefaultValue;
  }
  
  @Override
  public boolean onPreferenceChange(Preference preference, Object value) {
    // A null or empty value shows the default
    String current = (String) value;
    // Example: a null or "" value shows defaultValue as the summary, while the raw value is still
    // passed below.
    String summary = (current == null || current.equals("") ? this.defaultValue : current);
    // Update the summary to reflect the new value
    this.activity.setPreferenceSummary(preference, summary);
    // Manage the visibility of the email button
    this.activity.updateEmailButtonVisibility(current);
    // Always stored, so a value equal to the default replaces an earlier one
    return true;
  }
}
