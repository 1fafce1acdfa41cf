package com.ralmedor.elchemy;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Task that fades out the studio logo of the drawer splash screen.
 *
 */
class DrawerSplashFadeOut implements Runnable {

  final DrawerSplash splash;

  DrawerSplashFadeOut(DrawerSplash newSplash) {
    splash = newSplash;
  }

  @Override
  public void run() {
    // Uses the drawer splash as the context for loading the animation; the logo fades out but
    // keeps its visibility.
    Animation fadeOut = AnimationUtils.loadAnimation(splash, R.anim.fade_out);
    splash.studioLogoView.startAnimation(fadeOut);
  }
}
