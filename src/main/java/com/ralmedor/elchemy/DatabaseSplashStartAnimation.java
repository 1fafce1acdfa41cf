package com.ralmedor.elchemy;

import android.view.animation.Animation;

/**
 * A task that starts the given animation on the studio logo of the database splash screen.
 *
 */
class DatabaseSplashStartAnimation implements Runnable {

  final DatabaseSplash splash;
  /**
   * The animation is made by the caller and reused as given; this task does not reload it.
   */
  final Animation animation;

  DatabaseSplashStartAnimation(DatabaseSplash newSplash, Animation newAnimation) {
    splash = newSplash;
    animation = newAnimation;
  }

  @Override
  public void run() {
    // Starts whatever animation was supplied in the constructor.
    splash.studioLogoView.startAnimation(animation);
  }
}
