package com.melrifen.ui.model

import android.view.Gravity

/**
 * Represent the View Positions.
 *
 */

enum class ShopViewPosition(val value: Int) {
    /**
     * Gravity.START and END follow layout direction, so LEFT lands on the right in right-to-left
     * locales.
     */
    LEFT(Gravity.START),
    RIGHT(Gravity.END)
}
