/*
 * Holds two optional callbacks for item view and item click, each receiving bundle and item info.
 */
package com.melrifen.ui.model

data class OutfitBundleProductListListener(
    val onOutfitItemView: ((outfitBundleInfo: OutfitBundleInfo, outfitBundleItemInfo: OutfitBundleItemInfo) -> Unit)? = null,
    val onOutfitItemClick: ((outfitBundleInfo: OutfitBundleInfo, outfitBundleItemInfo: OutfitBundleItemInfo) -> Unit)? = null
)
