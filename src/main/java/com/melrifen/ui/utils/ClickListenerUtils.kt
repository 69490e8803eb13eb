/*
 * Disables a view for 500 ms to block repeated taps.
 */
package com.melrifen.ui.utils

import android.view.View

object ClickListenerUtils {

    fun preventMultipleClick(view: View) {
        view.isEnabled = false
        view.postDelayed({ view.isEnabled = true }, 500)
    }
}
