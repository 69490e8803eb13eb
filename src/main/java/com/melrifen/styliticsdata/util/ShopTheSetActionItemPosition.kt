/*
 * Two positions, top or bottom, for a shop-the-set action item.
 */
package com.melrifen.styliticsdata.util

@Suppress("UNUSED")
public enum class ShopTheSetActionItemPosition {
    TOP, BOTTOM
}
