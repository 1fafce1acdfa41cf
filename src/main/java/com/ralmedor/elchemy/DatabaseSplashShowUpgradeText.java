package com.ralmedor.elchemy;

/**
 * A task that makes the loading content of the database splash screen fully opaque and
 * shows the database upgrade message.
 *
 */
class DatabaseSplashShowUpgradeText implements Runnable {

  final DatabaseSplash splash;

  DatabaseSplashShowUpgradeText(DatabaseSplash newSplash) {
    splash = newSplash;
  }

  @Override
  public void run() {
    // Resets any partial alpha left from the reveal fade so the upgrade message is fully readable.
    ViewAlphaUtils.setViewAlpha(splash.loaderContent, 1);
    splash.loaderText.setText(R.string.loading_database_upgrade);
  }
}
