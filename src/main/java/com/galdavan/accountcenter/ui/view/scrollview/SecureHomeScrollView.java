/*
 * A ScrollView that hides its scroll bars, caps vertical overscroll at 70 dp, refuses touches
 * above a top margin and forwards every scroll change to an optional listener. Stop detection
 * works by polling: startScrollerTask stores the scroll position and posts a runnable that rereads
 * it every 50 ms, and it calls the stop listener once two reads match. Each constructor injects
 * dependencies and builds that runnable before any other call can use it.
 */
package com.galdavan.accountcenter.ui.view.scrollview;

import ads.javax.inject.Inject;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.utility.Constants;
import com.galdavan.accountcenter.utility.Utility;

public class SecureHomeScrollView extends ScrollView
{
   /**
    * Pixel value computed once, when the class loads.
    */
   private static final int MAX_Y_OVER_SCROLL_DISTANCE = Utility.dpToPx(70);
   /**
    * Delay in milliseconds between position checks.
    */
   private static final int NEW_CHECK = 50;

   private OnScrollStoppedListener onScrollStoppedListener = null;
   private SecureHomeScrollViewListener scrollViewListener = null;
   private Runnable scrollerTask;
   @Inject protected ConfigMapper configMapper;
   /**
    * Scroll Y from the previous check, which the runnable compares against.
    */
   private int initialPosition;

   public SecureHomeScrollView(final Context context, final AttributeSet attrs, final int defStyle)
   {
      super(context, attrs, defStyle);
      initObservableScrollView();
   }

   public SecureHomeScrollView(final Context context, final AttributeSet attrs)
   {
      super(context, attrs);
      initObservableScrollView();
   }

   public SecureHomeScrollView(final Context context)
   {
      super(context);
      initObservableScrollView();
   }

   /**
    * Disable all the possible scroll bars for scroll view.
    */
   private void disableScrollbars()
   {
      setVerticalScrollBarEnabled(false);
      setHorizontalScrollBarEnabled(false);
      // Overscroll is allowed even when the content fits, so the cap set in overScrollBy applies
      // at any content size.
      setOverScrollMode(View.OVER_SCROLL_ALWAYS);
      setSmoothScrollingEnabled(true);
      setClickable(false);
   }

   /**
    * Initialize the scroll view by disabling all scroll bars and also check on scroll stop
    */
   private void initObservableScrollView()
   {
      Injector.inject(this);
      disableScrollbars();
      scrollerTask = new Runnable()
      {
         @Override
         public void run()
         {
            final int newPosition = getScrollY();
            // Equal reads 50 ms apart mean scrolling stopped, for example 300 then 300. The
            // listener fires and polling ends, so the next detection needs startScrollerTask
            // again.
            if (initialPosition - newPosition == 0)
            {//has stopped
               if (onScrollStoppedListener != null)
               {
                  onScrollStoppedListener.onScrollStopped();
               }
            }
            else
            {
               initialPosition = getScrollY();
               // Moved since the last read, for example from 300 to 280, so 280 becomes the
               // baseline and another check is queued.
               SecureHomeScrollView.this.postDelayed(scrollerTask, NEW_CHECK);
            }
         }
      };
   }

   public int getMaxOverScrollDistance()
   {
      return MAX_Y_OVER_SCROLL_DISTANCE;
   }

   @Override
   public void onScrollChanged(final int leftX, final int topY, final int oldLeftX, final int oldTopY)
   {
      super.onScrollChanged(leftX, topY, oldLeftX, oldTopY);
      if (scrollViewListener != null)
      {
         scrollViewListener.onScrollChanged(this, leftX, topY, oldLeftX, oldTopY);
      }
   }

   @Override
   public boolean onTouchEvent(final MotionEvent event)
   {
      final float topMargin = Constants.NEW_SECURE_HOME_TOPMARGIN;
      // Touches above the margin's current on-screen position return false without reaching
      // ScrollView. With a margin of 100 and scrollY of 40, a touch at y 50 is under 60 and is
      // refused, while one at y 70 goes through.
      return !(event.getY() < (topMargin - getScrollY())) && super.onTouchEvent(event);
   }

   @Override
   public boolean overScrollBy(
      final int deltaX,
      final int deltaY,
      final int scrollX,
      final int scrollY,
      final int scrollRangeX,
      final int scrollRangeY,
      final int maxOverScrollX,
      final int maxOverScrollY,
      final boolean isTouchEvent)
   {
      // Ignores the maxOverScrollY the caller passes in, so vertical overscroll never goes past
      // the fixed cap.
      return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, MAX_Y_OVER_SCROLL_DISTANCE,
                                isTouchEvent);
   }

   public void setOnScrollStoppedListener(final OnScrollStoppedListener listener)
   {
      onScrollStoppedListener = listener;
   }

   public void setScrollViewListener(final SecureHomeScrollViewListener scrollViewListener)
   {
      this.scrollViewListener = scrollViewListener;
   }

   public void startScrollerTask()
   {
      // Takes the current position as the baseline. Each call posts another check, which reads the
      // same shared baseline.
      initialPosition = getScrollY();
      SecureHomeScrollView.this.postDelayed(scrollerTask, NEW_CHECK);
   }
}
