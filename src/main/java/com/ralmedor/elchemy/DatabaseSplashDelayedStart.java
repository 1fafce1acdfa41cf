package com.ralmedor.elchemy;

import android.os.Handler;

/**
 * A task that starts the loading with a delay of 500 milliseconds.
 *
 */
class DatabaseSplashDelayedStart implements Runnable {

  final DatabaseSplash splash;
  final Handler handler;

  DatabaseSplashDelayedStart(DatabaseSplash newSplash, Handler newHandler) {
    splash = newSplash;
    handler = newHandler;
  }

  @Override
  public void run() {
    // Passes the same handler on so later steps are posted on it, with a 500 ms delay.
    splash.startLoading(handler, 500);
  }
}
