/*
 * Bundles optional outfit callbacks; each defaults to null, so every call site needs a null-safe
 * invoke.
 */
package com.melrifen.ui.model

data class HotspotListener(
    val onView: ((outfitInfo: OutfitInfo) -> Unit)? = null,
    val onClick: ((outfitInfo: OutfitInfo) -> Unit)? = null,
    val onViewDetailsClick: ((outfitInfo: OutfitInfo) -> Unit)? = null,
    val onOutfitItemClick: ((outfitInfo: OutfitInfo, outfitItemInfo: OutfitItemInfo) -> Unit)? = null
)
