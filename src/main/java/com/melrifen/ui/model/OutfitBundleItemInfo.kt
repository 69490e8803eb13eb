/*
 * Wraps an outfit bundle item with its position; contextType is read once at construction.
 */
package com.melrifen.ui.model

import com.melrifen.styliticsdata.model.OutfitBundleItem

data class OutfitBundleItemInfo(
    val outfitBundleItem: OutfitBundleItem,
    val position: Int
) {
    val contextType: String? = outfitBundleItem.contextType?.value
}
