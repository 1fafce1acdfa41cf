package com.ralmedor.elchemy;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Task that swaps the splash images from the studio logo to the
 * Alchemy Manager logo and fades the latter in.
 *
 */
class DrawerSplashSwitchView implements Runnable {

  final DrawerSplash splash;

  DrawerSplashSwitchView(DrawerSplash newSplash) {
    splash = newSplash;
  }

  @Override
  public void run() {
    // The studio logo is removed before the Elchemy view is shown, so the two never display
    // together.
    splash.studioLogoView.setVisibility(View.GONE);
    splash.elchemyView.setVisibility(View.VISIBLE);
    // Visibility is set first because an animation on a GONE view does not display.
    Animation fadeIn = AnimationUtils.loadAnimation(splash, R.anim.fade_in);
    splash.elchemyView.startAnimation(fadeIn);
  }
}
