package com.ralmedor.elchemy;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * A task that shows the loading content of the database splash screen and fades it in.
 *
 */
class DatabaseSplashRevealTask implements Runnable {

  final DatabaseSplash splash;

  DatabaseSplashRevealTask(DatabaseSplash newSplash) {
    splash = newSplash;
  }

  @Override
  public void run() {
    // The content must be made visible before the alpha and fade apply, or the animation would run
    // on a view that is not drawn.
    splash.loaderContent.setVisibility(View.VISIBLE);
    // Starts nearly transparent at 0.05 so the fade-in does not flash the content at full opacity
    // first.
    ViewAlphaUtils.setViewAlpha(splash.loaderContent, 0.05f);
    Animation fadeIn = AnimationUtils.loadAnimation(splash, R.anim.fade_in);
    splash.loaderContent.startAnimation(fadeIn);
  }
}
