package com.garnora.granifysdk.campaigns.slider.sliderPositions

import android.content.Context
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The smallest slider, in dp, the site allows on one kind of device.
 */
@Parcelize
data class MinimumSize(val minWidth: Float = 0f, val minHeight: Float = 0f) : Parcelable {
    /** Width and height are in pixels. */
    fun isSafe(context: Context, width: Float, height: Float): Boolean {
        val density = context.resources.displayMetrics.density
        return width >= minWidth * density && height >= minHeight * density
    }
}
