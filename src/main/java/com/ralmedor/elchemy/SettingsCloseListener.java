/*
 * Listens for clicks and finishes the held settings activity, so any click on the attached view
 * closes the screen.
 */
package com.ralmedor.elchemy;

import android.view.View;

class SettingsCloseListener implements View.OnClickListener {

  final SettingsActivity activity;

  SettingsCloseListener(final SettingsActivity newActivity) {
    this.activity = newActivity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
