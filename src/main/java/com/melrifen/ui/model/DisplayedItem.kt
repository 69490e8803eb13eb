/*
 * Holds one outfit item's display data, with flags derived from its replacement and anchor ids.
 */
package com.melrifen.ui.model

import com.melrifen.styliticsdata.model.Coords

data class DisplayedItem(
    val outfitItemId: Int,
    val replacementItemId: Int?,
    val imageUrl: String?,
    val itemName: String?,
    val brand: String?,
    val style: String?,
    val price: Double?,
    val priceLocalized: String?,
    val salePrice: Double?,
    val salePriceLocalized: String?,
    val coords: Coords?,
    val affiliateLink: String?,
    val requestId: String,
    val anchorItemId: String?,
    val clientOriginalImageUrl: String?
) {
    /**
     * Computed once at construction, not kept in sync.
     */
    var isReplacementItem = replacementItemId != null
    /**
     * A null productId also matches an item whose anchorItemId is null.
     */
    fun isAnchorItem(productId: String?) = productId == anchorItemId
}
