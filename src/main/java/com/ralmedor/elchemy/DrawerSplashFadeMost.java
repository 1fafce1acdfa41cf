package com.ralmedor.elchemy;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Task that fades the Elchemy logo in the drawer splash screen.
 *
 */
class DrawerSplashFadeMost implements Runnable {

  final DrawerSplash splash;

  DrawerSplashFadeMost(DrawerSplash newSplash) {
    splash = newSplash;
  }

  @Override
  public void run() {
    Animation fadeMost = AnimationUtils.loadAnimation(splash, R.anim.fade_most);
    // Acts on the Elchemy view, not the studio logo, unlike the database splash version of this
    // task.
    splash.elchemyView.startAnimation(fadeMost);
  }
}
