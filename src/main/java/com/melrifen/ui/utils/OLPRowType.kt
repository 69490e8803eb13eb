/*
 * Four row kinds, each tied to a fixed integer value from 0 to 3.
 */
package com.melrifen.ui.utils

internal enum class OLPRowType(val value: Int) {
    TOP_ROW(0),
    BOTTOM_ROW(1),
    EMPTY_ROW(2),
    SPACE_ROW(3),
   }
