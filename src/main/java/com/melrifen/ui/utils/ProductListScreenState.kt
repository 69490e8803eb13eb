/*
 * Turns the product list screen off with Disable, or on with Enable, whose config defaults to
 * ProductListScreenConfig().
 */
package com.melrifen.ui.utils

import com.melrifen.ui.model.ProductListScreenConfig

sealed class ProductListScreenState {
    object Disable : ProductListScreenState()
    class Enable(val productListScreenConfig: ProductListScreenConfig = ProductListScreenConfig()) :
        ProductListScreenState()
}
