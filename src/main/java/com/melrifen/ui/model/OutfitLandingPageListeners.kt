/*
 * Optional callbacks for outfit and item events, each null unless supplied and so invoked
 * null-safely; item callbacks also receive the enclosing outfit's info.
 */
package com.melrifen.ui.model

data class OutfitLandingPageListeners(
    val onOutfitView: ((info: OutfitBundleInfo) -> Unit)? = null,
    val onOutfitClick: ((info: OutfitBundleInfo) -> Unit)? = null,
    val onOutfitClickCTA: ((info: OutfitBundleInfo) -> Unit)? = null,
    val onItemView: ((outfitInfo: OutfitBundleInfo, outfitItemInfo: OutfitBundleItemInfo) -> Unit)? = null,
    val onItemClick: ((outfitInfo: OutfitBundleInfo, outfitItemInfo: OutfitBundleItemInfo) -> Unit)? = null,
)
