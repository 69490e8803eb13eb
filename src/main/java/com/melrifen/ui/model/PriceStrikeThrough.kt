package com.melrifen.ui.model

import android.view.View

/**
 * Styles for Strike through price
 * @param value value of the style
 */
enum class PriceStrikeThrough(val value: Int) {
    /**
     * 0 matches View.VISIBLE, so value works directly as a view visibility.
     */
    SHOW(0),
    /**
     * GONE also frees the layout space.
     */
    HIDE(View.GONE)
}
