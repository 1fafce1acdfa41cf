package com.ralmedor.elchemy;

import android.view.View;

/**
 * Task that hides the Elchemy logo of the drawer splash screen and shows the post-elchemy view.
 *
 */
class DrawerSplashShowNext implements Runnable {

  final DrawerSplash splash;

  DrawerSplashShowNext(DrawerSplash newSplash) {
    splash = newSplash;
  }

  @Override
  public void run() {
    // The swap is immediate, with no animation between the two views.
    splash.elchemyView.setVisibility(View.GONE);
    splash.postElchemyView.setVisibility(View.VISIBLE);
  }
}
