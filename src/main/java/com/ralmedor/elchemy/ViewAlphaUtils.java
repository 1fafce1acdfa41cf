package com.ralmedor.elchemy;

import android.view.View;

/**
 * Sets a view's alpha without animating it.
 */
public class ViewAlphaUtils {

  public static void setViewAlpha(View view, float alpha) {
    view.setAlpha(alpha);
  }
}
