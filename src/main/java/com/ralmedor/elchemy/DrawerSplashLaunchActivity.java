package com.ralmedor.elchemy;

import android.content.Intent;

/**
 * Task that launches the main Elchemy activity and closes the drawer splash screen.
 *
 */
class DrawerSplashLaunchActivity implements Runnable {

  final DrawerSplash splash;

  DrawerSplashLaunchActivity(DrawerSplash newSplash) {
    splash = newSplash;
  }

  @Override
  public void run() {
    // Launch the main activity.
    Intent intent = new Intent(splash, ElchemyActivity.class);
    // The activity is started before finish() so the splash is not closed with nothing in its
    // place.
    splash.startActivity(intent);

    // Close this splash activity.
    splash.finish();
  }
}
