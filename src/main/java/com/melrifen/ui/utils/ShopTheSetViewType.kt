/*
 * Tells a ShopTheSetAdapter whether it serves the top or bottom pager.
 */
package com.melrifen.ui.utils

internal enum class ShopTheSetViewType {
    TOP_PRODUCT_VIEW,
    BOTTOM_PRODUCT_VIEW
}
