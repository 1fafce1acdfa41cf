package com.ralmedor.elchemy;

import android.widget.ImageView;

/**
 * Sets an image's alpha (0-255) where ImageView.setImageAlpha is missing.
 */
public class ImageAlphaCompat {

  @SuppressWarnings("deprecation")
  public static void setImageAlpha(ImageView view, int alpha) {
    view.setAlpha(alpha);
  }
}
