/*
 * Reads the system status bar height in pixels and derives an offset from it, returned in pixels
 * or converted to dp.
 */
package com.garnora.granifysdk.util

import android.content.Context

object StatusBarHelper {
    private const val STATUS_BAR_HEIGHT_WITHOUT_NOTCH = 24

    fun getHeight(context: Context): Int {
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else {
            // The height is zero when the system dimension cannot be found, which also makes both
            // offsets zero.
            0
        }
    }

    fun getStatusBarOffsetHeight(context: Context): Int {
        val statusBarHeight = getHeight(context)
        val displayMetrics = context.resources.displayMetrics
        val density = displayMetrics.density
        val statusBarHeightToDp = (statusBarHeight/density).toInt()
        // With density 3.0, a height of 84 px is 28 dp, which is over 24, so the offset is 0,
        // while 72 px is 24 dp and returns 72 px.
        return if (statusBarHeightToDp > STATUS_BAR_HEIGHT_WITHOUT_NOTCH) {
            0
        } else {
            statusBarHeight
        }
    }

    fun getStatusBarOffsetHeightInDp(context: Context): Int {
        val displayMetrics = context.resources.displayMetrics
        val density = displayMetrics.density
        val statusBarOffsetHeight = getStatusBarOffsetHeight(context)
        return (statusBarOffsetHeight / density).toInt()
    }
}
