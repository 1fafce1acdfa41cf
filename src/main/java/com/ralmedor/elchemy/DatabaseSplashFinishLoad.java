package com.ralmedor.elchemy;

import android.view.View;

/**
 * A task that hides the studio logo of the database splash screen and launches Elchemy.
 *
 */
class DatabaseSplashFinishLoad implements Runnable {

  final DatabaseSplash splash;

  DatabaseSplashFinishLoad(DatabaseSplash newSplash) {
    splash = newSplash;
  }

  @Override
  public void run() {
    // The logo is hidden before launching so it is not left showing while the activity switch
    // happens.
    splash.studioLogoView.setVisibility(View.GONE);
    splash.launchElchemy();
  }
}
