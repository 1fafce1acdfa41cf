package com.ralmedor.elchemy;

import android.preference.Preference;

/**
 * Updates a preference's summary to the label mapped from its new value.
 *
 */
class SettingsPreferenceChangeListener implements Preference.OnPreferenceChangeListener {

  final SettingsActivity activity;

  SettingsPreferenceChangeListener(final SettingsActivity newActivity) {
    activity = newActivity;
  }

  @Override
  public boolean onPreferenceChange(Preference preference, Object value) {
    // Update the summary to reflect the new value
    activity.setPreferenceSummary(preference, activity.launchPageLabels.get(value));

    // Returning true lets the new value be stored.
    return true;
  }
}
