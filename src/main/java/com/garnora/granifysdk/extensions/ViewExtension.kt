/*
 * Gives a view's on-screen position, and its on-screen rectangle built from that position plus
 * width and height.
 */
package com.garnora.granifysdk.extensions

import android.graphics.Rect
import android.view.View

val View.screenLocation
    get() = IntArray(2).apply {
        getLocationOnScreen(this)
    }

val View.boundingBox
    get() = this.screenLocation.let {
        Rect(it[0], it[1], it[0] + this.width, it[1] + this.height)
    }
