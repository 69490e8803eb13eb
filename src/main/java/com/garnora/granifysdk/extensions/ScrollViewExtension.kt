/*
 * Reports the visible bottom edge as a percent of the first child's height, capped at 100.
 */
package com.garnora.granifysdk.extensions

import android.widget.ScrollView

val ScrollView.scrollDepth: Double
    get() {
        val viewHeight = this.getChildAt(0).height
        val scrolledHeight = this.height + this.scrollY
        // Height 500, scrollY 250 and child height 1500 give 750 / 1500 * 100 = 50.0.
        val percentageScrolled = scrolledHeight.toDouble() / viewHeight * 100.0
        return if (percentageScrolled <= 100.0) percentageScrolled else 100.0
    }
