/*
 * Keeps the precise-inventory setting in the shared AlchemyDataCache in step with its preference,
 * writing it through setUsageCount each time the preference changes.
 */
package com.ralmedor.elchemy;

import android.preference.Preference;

import com.ralmedor.elchemy.application.PrefKey;
import com.ralmedor.elchemy.datasource.AlchemyDataCache;

/**
 * Stores whether precise inventory is enabled when the preference changes.
 *
 */
class SettingsPreciseInventoryListener implements Preference.OnPreferenceChangeListener {

  final SettingsActivity activity;

  SettingsPreciseInventoryListener(final SettingsActivity newActivity) {
    this.activity = newActivity;
  }
  
  @Override
  public boolean onPreferenceChange(Preference preference, Object value) {
    // The value is cast to Boolean, with true stored as 1 and false as 0; returning true lets the
    // preference also save the new value.
    AlchemyDataCache.getInstance().setUsageCount(this.activity, PrefKey.PRECISE_INVENTORY_ENABLED, (Boolean) value ? 1 : 0);
    return true;
  }
}
