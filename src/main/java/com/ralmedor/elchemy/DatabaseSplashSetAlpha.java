package com.ralmedor.elchemy;

/**
 * A task that sets the alpha on the studio logo of the database splash screen.
 *
 */
class DatabaseSplashSetAlpha implements Runnable {

  final DatabaseSplash splash;

  DatabaseSplashSetAlpha(DatabaseSplash newSplash) {
    splash = newSplash;
  }

  @Override
  public void run() {
    // Fixed dim level of 0.2 on the logo, held until the next animation.
    ViewAlphaUtils.setViewAlpha(splash.studioLogoView, 0.2f);
  }
}
