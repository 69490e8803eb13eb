/*
 * Picks the product list screen style; Standard carries the screen config, which
 * hideAnchorItemConfig changes in place.
 */
package com.melrifen.ui.utils

import com.melrifen.ui.model.ProductListScreenConfig

sealed class ProductListScreenTemplate {

    fun hideAnchorItemConfig(isAnchorItemHidden: Boolean) {
        // Other variants ignore the call.
        when (this) {
            is Standard -> {
                productListScreenConfig.productListConfig.updateHideAnchorItemValue(isAnchorItemHidden)
            }
            else -> {}
        }
    }

    class Standard(val productListScreenConfig: ProductListScreenConfig = ProductListScreenConfig()) :
        ProductListScreenTemplate()
}
