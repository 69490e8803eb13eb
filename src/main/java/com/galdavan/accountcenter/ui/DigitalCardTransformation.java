/*
 * Scales a bitmap for Picasso to the display width, keeping its aspect ratio.
 */
package com.galdavan.accountcenter.ui;

import ads.com.squareup.picasso.Transformation;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;

import com.galdavan.accountcenter.utility.Utility;

public class DigitalCardTransformation implements Transformation {

  private Activity activity;

  public DigitalCardTransformation(Activity activity) {
    this.activity = activity;
  }

  @Override
  public String key() {
    return "transformation desiredWidth";
  }

  @Override
  public Bitmap transform(Bitmap source) {

    Point size = Utility.getDisplaySize(activity.getWindowManager().getDefaultDisplay());

    int width = size.x;

    // For example, a 600x300 source on a 1080-pixel-wide display gives a ratio of 0.5 and a height
    // of 540. The int cast truncates fractional heights.
    double ratio = (double) source.getHeight() / source.getWidth();

    int height = (int) (ratio * width);

    Bitmap result = Bitmap.createScaledBitmap(source, width, height, false);
    // createScaledBitmap can return the source itself, so the source is recycled only when a new
    // bitmap was made.
    if (result != source) {
      source.recycle();
    }
    return result;
  }
}
