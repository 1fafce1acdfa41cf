package com.ralmedor.elchemy;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * Holds a view's alpha the way an animation does, so that an animation started next replaces it.
 */
public class ViewAlphaUtils {

  public static void setViewAlpha(View view, float alpha) {
    AlphaAnimation hold = new AlphaAnimation(alpha, alpha);
    hold.setDuration(0);
    hold.setFillAfter(true);
    view.startAnimation(hold);
  }
}
