package com.ralmedor.elchemy;

import android.view.View;

/**
 * Listener that resets the email preference to the account email in the
 * Elchemy preferences activity.
 *
 */
class SettingsResetClickListener implements View.OnClickListener {

  final SettingsActivity activity;

  SettingsResetClickListener(final SettingsActivity newActivity) {
    this.activity = newActivity;
  }

  @Override
  public void onClick(View view) {
    // Does nothing when the email preference is absent.
    if (this.activity.emailPreference != null) {
      // setText stores the value directly, so the summary and button must be updated by hand after
      // it.
      this.activity.emailPreference.setText(this.activity.accountEmail);
      this.activity.setPreferenceSummary(this.activity.emailPreference, this.activity.accountEmail);
      this.activity.updateEmailButtonVisibility(this.activity.accountEmail);
    }
  }
}
