package com.ralmedor.elchemy;

import android.os.AsyncTask;
import android.os.Handler;

import com.ralmedor.elchemy.application.StatsKey;
import com.ralmedor.elchemy.datasource.AlchemyDataCache;

/**
 * Asynchronous task that counts the app launch and preloads the data cache, reporting each
 * step on the splash screen. When done, the splash screen is faded out.
 *
 */
class DatabaseLoadTask extends AsyncTask<Void, Integer, Void> {

  final DatabaseSplash splash;
  final Handler handler;
  final long delayMillis;

  DatabaseLoadTask(DatabaseSplash newSplash, Handler newHandler, long newDelay) {
    splash = newSplash;
    handler = newHandler;
    delayMillis = newDelay;
  }

  @Override
  protected Void doInBackground(Void... params) {
    // Count this launch of the app
    AlchemyDataCache cache = AlchemyDataCache.getInstance();
    // The read, the progress report and the write happen in this order, so the finalize message
    // shows while the count is stored.
    long launches = cache.getUsageCount(splash, StatsKey.APP_LAUNCHES);
    publishProgress(R.string.loading_db_finalize, 3);
    // The count is read and then written in two separate steps; two launches running this at once
    // could both store the same value.
    cache.setUsageCount(splash, StatsKey.APP_LAUNCHES, launches + 1);

    // Load the runes
    publishProgress(R.string.loading_runes, 1);
    // Each cache load passes true, and its progress message is published before the load so the
    // text names the step in progress.
    cache.getRunes(splash, true);
    // Load the glyphs
    publishProgress(R.string.loading_glyphs, 1);
    cache.getGlyphs(splash, true);
    // Load the sources
    publishProgress(R.string.loading_sources, 2);
    cache.getSources(splash, true);
    // Load the affects
    publishProgress(R.string.loading_affects, 2);
    cache.getAffects(splash, true);
    // Load the solvents
    publishProgress(R.string.loading_solvents, 1);
    cache.getSolvents(splash, true);
    // Load the reagents
    publishProgress(R.string.loading_reagents, 1);
    cache.getReagents(splash, true);
    // Load the recipes
    publishProgress(R.string.loading_recipes, 2);
    cache.getRecipes(splash, true);
    // Report the settings step
    publishProgress(R.string.loading_settings, 2);
    return null;
  }

  @Override
  protected void onPostExecute(Void unused) {
    super.onPostExecute(unused);
    // Runs on the main thread after all loads finish, so the fade-out starts only once the cache
    // is populated.
    splash.fadeOutSplash(handler, delayMillis);
  }

  /** Shows the message in values[0] and advances the progress bar by values[1]. */
  @Override
  protected void onProgressUpdate(Integer... values) {
    super.onProgressUpdate(values);
    // values[0] is a string resource id, so the setText(int) overload is used.
    splash.loaderText.setText(values[0]);
    // The bar is advanced relative to its current progress, so the running total depends on
    // updates arriving in order.
    splash.loaderBar.setProgress(splash.loaderBar.getProgress() + values[1]);
  }
}
