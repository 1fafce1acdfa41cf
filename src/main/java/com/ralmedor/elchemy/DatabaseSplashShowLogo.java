package com.ralmedor.elchemy;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * A task that starts the "fade most" animation on the studio logo of the database splash screen.
 *
 */
class DatabaseSplashShowLogo implements Runnable {

  final DatabaseSplash splash;

  DatabaseSplashShowLogo(DatabaseSplash newSplash) {
    splash = newSplash;
  }

  @Override
  public void run() {
    // Loaded with the splash activity as context, so a fresh animation instance is created each
    // time this task runs.
    Animation fadeMost = AnimationUtils.loadAnimation(splash, R.anim.fade_most);
    splash.studioLogoView.startAnimation(fadeMost);
  }
}
