package com.ralmedor.elchemy;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

/**
 * The partner splash: fades the studio logo into the Elchemy logo and the partner's banner, then
 * returns to the main screen.
 */
public class DrawerSplash extends Activity {

  View studioLogoView;
  View elchemyView;
  View postElchemyView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_drawer_splash);
    studioLogoView = findViewById(R.id.studio_logo);
    elchemyView = findViewById(R.id.elchemy_logo);
    postElchemyView = findViewById(R.id.post_elchemy);

    Handler handler = new Handler();
    handler.post(new DrawerSplashFadeOut(this));
    handler.postDelayed(new DrawerSplashSwitchView(this), DatabaseSplash.STEP_MILLIS);
    handler.postDelayed(new DrawerSplashFadeMost(this), 2 * DatabaseSplash.STEP_MILLIS);
    handler.postDelayed(new DrawerSplashShowNext(this), 3 * DatabaseSplash.STEP_MILLIS);
    handler.postDelayed(new DrawerSplashLaunchActivity(this), 5 * DatabaseSplash.STEP_MILLIS);
  }
}
