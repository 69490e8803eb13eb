/*
 * Decides tablet versus mobile from the screen's physical diagonal size.
 */
package com.garnora.granifysdk.models

import android.content.Context
import android.util.DisplayMetrics
import kotlin.math.sqrt

class Screen(
    val metrics: DisplayMetrics,
    val orientation: Int,
) {

    constructor(context: Context) : this (context.resources.displayMetrics, context.resources.configuration.orientation)

    companion object {
        const val TABLET_THRESHOLD_INCHES: Float = 6.5F
    }

    fun getDeviceType(): DeviceType {
        // Pixels divided by dots per inch give physical inches; e.g. 1080x2340 px at 420 dpi is
        // about 2.57 by 5.57 inches, a 6.14-inch diagonal, so MOBILE.
        val heightDpi = metrics.heightPixels / metrics.ydpi
        val widthDpi = metrics.widthPixels / metrics.xdpi
        val diagonalDpi = sqrt(((heightDpi * heightDpi) + (widthDpi * widthDpi))).toFloat()

        return if (diagonalDpi >= TABLET_THRESHOLD_INCHES) DeviceType.TABLET else DeviceType.MOBILE
    }

}
