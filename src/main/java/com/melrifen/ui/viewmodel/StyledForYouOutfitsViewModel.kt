/*
 * Wraps one outfit bundle for display. It exposes the bundle's transparent image URL and whether a
 * similar item exists (a non-null similarItemRemoteId), and passes through the product-list
 * display flag and screen config it was given.
 */
package com.melrifen.ui.viewmodel

import com.melrifen.styliticsdata.model.OutfitBundle
import com.melrifen.ui.model.OutfitBundleProductListScreenConfig

internal class StyledForYouOutfitsViewModel(
    private val outfitBundle: OutfitBundle,
    private val displayProductListFromSDK: Boolean,
    private val outfitBundleProductListScreenConfig: OutfitBundleProductListScreenConfig
) {
    val imageUrl get() = outfitBundle.transparentImageUrl
    fun isSimilarItemAvailable() = outfitBundle.similarItemRemoteId != null
    fun outfitBundle() = outfitBundle
    fun shouldDisplayProductList() = displayProductListFromSDK
    fun outfitBundleProductListScreenConfig() = outfitBundleProductListScreenConfig
}
