/*
 * Helpers that set a given view's visibility to gone, invisible or visible.
 */
package com.melrifen.ui.utils

import android.view.View

internal object Visibility {

    fun gone(view: View) {
        view.visibility = View.GONE
    }

    fun invisible(view: View) {
        view.visibility = View.INVISIBLE
    }

    fun visible(view: View) {
        view.visibility = View.VISIBLE
    }
}
