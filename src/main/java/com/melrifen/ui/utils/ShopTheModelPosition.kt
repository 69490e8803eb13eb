/*
 * Maps each corner option to combined Gravity flags; START and END follow layout direction.
 */
package com.melrifen.ui.utils

import android.view.Gravity

enum class ShopTheModelPosition(val value: Int) {
    TOP_LEFT(Gravity.TOP or Gravity.START),
    TOP_RIGHT(Gravity.TOP or Gravity.END),
    BOTTOM_LEFT(Gravity.BOTTOM or Gravity.START),
    BOTTOM_RIGHT(Gravity.BOTTOM or Gravity.END)
}
