package com.ralmedor.elchemy;

import android.view.View;

/**
 * A task that hides the loading content of the database splash screen.
 *
 */
class DatabaseSplashHideView implements Runnable {

  final DatabaseSplash splash;

  DatabaseSplashHideView(DatabaseSplash newSplash) {
    splash = newSplash;
  }

  @Override
  public void run() {
    // GONE also frees the layout space, unlike INVISIBLE.
    splash.loaderContent.setVisibility(View.GONE);
  }
}
