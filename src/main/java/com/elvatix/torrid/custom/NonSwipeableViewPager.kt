/*
 * A ViewPager that ignores all touch input, so pages change only from code. It swaps its private
 * scroller, by reflection, for one that always scrolls for 350 ms.
 */
package com.elvatix.torrid.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewpager.widget.ViewPager

@StabilityInferred(parameters = 1)
class NonSwipeableViewPager(context: Context?, attrs: AttributeSet?) : ViewPager(context!!, attrs) {

    init {
        replaceScroller()
    }

    // Block touch events by returning false
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Returning false from both touch methods means swipes are neither intercepted from child
        // views nor handled here.
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return false
    }

    // Replacing the scroller with one of fixed duration
    private fun replaceScroller() {
        // If the mScroller field is missing or cannot be set, the stack trace is printed and the
        // default scroller stays in place.
        try {
            val viewPagerClass: Class<ViewPager> = ViewPager::class.java
            val field = viewPagerClass.getDeclaredField("mScroller")
            field.isAccessible = true
            field.set(this, FixedDurationScroller(context))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    inner class FixedDurationScroller(context: Context) :
        Scroller(context, DecelerateInterpolator()) {
        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            // Override the duration to a fixed value of 350ms
            super.startScroll(startX, startY, dx, dy, 350)
        }
    }
}
