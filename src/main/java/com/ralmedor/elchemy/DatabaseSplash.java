package com.ralmedor.elchemy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralmedor.elchemy.datasource.ElchemyDbHelper;

/**
 * The launcher: shows the studio logo while the database is seeded and loaded, then opens the
 * main screen.
 */
public class DatabaseSplash extends Activity {

  /** Length of each splash step, as the fade animations take. */
  static final long STEP_MILLIS = 1000;

  View studioLogoView;
  View loaderContent;
  TextView loaderText;
  ProgressBar loaderBar;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    ElchemyActivity.loadTypefaces(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_database_splash);
    studioLogoView = findViewById(R.id.studio_logo);
    loaderContent = findViewById(R.id.loader_content);
    loaderText = (TextView) findViewById(R.id.loader_text);
    loaderBar = (ProgressBar) findViewById(R.id.loader_bar);

    Handler handler = new Handler();
    handler.post(new DatabaseSplashShowLogo(this));
    handler.postDelayed(new DatabaseSplashSetAlpha(this), STEP_MILLIS);
    handler.postDelayed(new DatabaseSplashRevealTask(this), STEP_MILLIS);
    handler.postDelayed(new DatabaseSplashDelayedStart(this, handler), STEP_MILLIS + 500);
    // Seeding a new database takes a while, so it is announced.
    if (!getDatabasePath(ElchemyDbHelper.DATABASE_NAME).exists()) {
      handler.postDelayed(new DatabaseSplashShowUpgradeText(this), STEP_MILLIS + 500);
    }
  }

  void startLoading(Handler handler, long delayMillis) {
    new DatabaseLoadTask(this, handler, delayMillis).execute();
  }

  void fadeOutSplash(Handler handler, long delayMillis) {
    handler.postDelayed(new DatabaseSplashStartAnimation(this,
        AnimationUtils.loadAnimation(this, R.anim.fade_out)), delayMillis);
    handler.postDelayed(new DatabaseSplashHideView(this), delayMillis);
    handler.postDelayed(new DatabaseSplashFinishLoad(this), delayMillis + STEP_MILLIS);
  }

  void launchElchemy() {
    startActivity(new Intent(this, ElchemyActivity.class));
    finish();
  }
}
