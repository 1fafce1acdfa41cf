/*
 * Keeps the subscriptions-disabled setting in the shared AlchemyDataCache in step with its
 * preference, writing it through setUsageCount each time the preference changes.
 */
package com.ralmedor.elchemy;

import android.preference.Preference;

import com.ralmedor.elchemy.application.PrefKey;
import com.ralmedor.elchemy.datasource.AlchemyDataCache;

/**
 * Stores whether subscriptions are disabled when the preference changes.
 *
 */
class SettingsSubscriptionsListener implements Preference.OnPreferenceChangeListener {

  final SettingsActivity activity;

  SettingsSubscriptionsListener(final SettingsActivity newActivity) {
    this.activity = newActivity;
  }
  
  @Override
  public boolean onPreferenceChange(Preference preference, Object value) {
    // A checked box (true) is stored as 1 and an unchecked one as 0; returning true accepts the
    // change so the preference keeps it too.
    AlchemyDataCache.getInstance().setUsageCount(this.activity, PrefKey.SUBSCRIPTIONS_DISABLED, (Boolean) value ? 1 : 0);
    return true;
  }
}
