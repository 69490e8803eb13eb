package com.melrifen.ui.utils

import com.melrifen.ui.model.OutfitInfo
import com.melrifen.ui.model.OutfitItemInfo

/**
 * Groups optional callbacks for item views, item clicks and item swaps in the product list; each
 * defaults to null, so callers set only what they need.
 */
data class ProductListListener(
    val onOutfitItemView: ((outfitInfo: OutfitInfo, selectedIndex: OutfitItemInfo) -> Unit)? = null,
    val onOutfitItemClick: ((outfitInfo: OutfitInfo, selectedIndex: OutfitItemInfo) -> Unit)? = null,
    val onItemSwap: ((itemId: Int, itemIndex: Int, listIndex: Int) -> Unit)? = null
)
