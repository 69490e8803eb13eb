/*
 * RelativeLayout that sees each touch before its children and posts a TouchEvent on the injected
 * bus, at most once every five seconds. The bus is injected in the constructor. The layer leaves
 * touch interception to RelativeLayout's default behavior, so its children still get the touches.
 */
package com.galdavan.accountcenter.ui;

import ads.com.squareup.otto.Bus;
import ads.javax.inject.Inject;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.bus.TouchEvent;

import java.util.Calendar;

public class ADSTouchCaptureLayer extends RelativeLayout {
  public ADSTouchCaptureLayer(Context context, AttributeSet attrs) {
    super(context, attrs);
    Injector.inject(this);
  }
  private String TAG = this.getClass().getSimpleName();
  @Inject
  public Bus bus;
  private final int SECONDS_TO_DELAY = 10;
  /**
   * Holds the earliest time the next TouchEvent may be posted. It starts at construction time, so
   * the first later touch posts at once.
   */
  private Calendar cal = Calendar.getInstance();

  @Override public boolean onInterceptTouchEvent(MotionEvent event) {
    //Post a touch event at most once per half of the delay
    if (System.currentTimeMillis() > cal.getTimeInMillis()) {
      bus.post(new TouchEvent());
      cal.setTimeInMillis(System.currentTimeMillis());
      // The window is 10 / 2 = 5 seconds in integer division. A touch at time t posts, and the
      // next one posts only after t + 5 s.
      cal.add(Calendar.SECOND, SECONDS_TO_DELAY / 2);
    }

    // The result is left to RelativeLayout, so posting never changes whether children receive the
    // touch.
    return super.onInterceptTouchEvent(event);
  }
}
