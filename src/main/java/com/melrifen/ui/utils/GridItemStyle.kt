/*
 * Grid layouts for four, five or six items, each with an integer value.
 */
package com.melrifen.ui.utils

enum class GridItemStyle(val value: Int) {
    WITH_FOUR_ITEMS(0),
    WITH_FIVE_ITEMS(1),
    WITH_SIX_ITEMS(2);
}
