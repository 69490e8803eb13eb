/*
 * Uses absolute LEFT and RIGHT gravity, so it ignores right-to-left layout direction.
 */
package com.melrifen.ui.utils

import android.view.Gravity

enum class TopLabelPosition(val value: Int) {
    TOP_LEFT(Gravity.LEFT),
    TOP_RIGHT(Gravity.RIGHT)
}
