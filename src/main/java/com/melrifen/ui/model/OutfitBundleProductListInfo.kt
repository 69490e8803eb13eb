/*
 * Pairs a replaceable product list config with an optional event listener.
 */
package com.melrifen.ui.model

data class OutfitBundleProductListInfo(
    var productListConfigs: OutfitBundleProductListConfig = OutfitBundleProductListConfig(),
    val productListListener: OutfitBundleProductListListener? = null
)
