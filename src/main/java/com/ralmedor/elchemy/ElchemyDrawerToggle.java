package com.ralmedor.elchemy;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Toggle listener for the main activity drawer for handling common actions when drawers
 * are opened and closed.
 *
 */
class ElchemyDrawerToggle extends ActionBarDrawerToggle {

  final ElchemyActivity activity;

  /**
   * Takes the ElchemyActivity separately from the Activity that is passed to the superclass; only
   * the first one is used in the callbacks.
   */
  ElchemyDrawerToggle(ElchemyActivity newActivity, Activity activity, DrawerLayout drawerLayout, int drawerImageRes, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
    super(activity, drawerLayout, drawerImageRes, openDrawerContentDescRes, closeDrawerContentDescRes);
    this.activity = newActivity;
  }

  /** Called when a drawer has settled in a completely closed state. */
  @Override
  public void onDrawerClosed(View view) {
    // Restores the activity's own title once the drawer is closed, replacing the app name shown
    // while it was open.
    activity.actionBar.setTitle(this.activity.title);
    activity.supportInvalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
  }

  /** Called when a drawer has settled in a completely open state. */
  @Override
  public void onDrawerOpened(View drawerView) {
    // Shows the app name while the drawer is open.
    activity.actionBar.setTitle(R.string.app_name);
    activity.supportInvalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
  }
}
