/*
 * Flattens an outfit item, a bundle item or a Shop the Set selection into a tracking map. Each
 * constructor copies what its source provides and leaves the rest null. trackingData then writes
 * only the non-null fields under snake_case keys, so absent values are left out rather than sent
 * as null.
 */
package com.melrifen.styliticsdata.model.engagements

import com.melrifen.styliticsdata.model.OutfitBundleItem
import com.melrifen.styliticsdata.model.OutfitItem
import com.melrifen.styliticsdata.tracking.engagements.ItemImageType
import com.melrifen.styliticsdata.util.ShopTheSetEventType

class OutfitItemTrackingInfo {
    private val id: Int?
    private val salePrice: Double?
    private val price: Double?
    private val promoText: List<String>?
    private val position: Int?
    private val itemImageType: String?
    private val contextType: String?
    private val collectionIds: List<Int>?

    constructor(outfitItem: OutfitItem, position: Int) {
        id = outfitItem.itemId
        salePrice = outfitItem.salePrice
        price = outfitItem.price
        promoText = outfitItem.promotions
        this.position = position
        // Every constructor sets the image type to LAYDOWN, so item_image_type is always present
        // in trackingData.
        itemImageType = ItemImageType.LAYDOWN.value
        contextType = null
        collectionIds = null
    }

    constructor(outfitBundleItem: OutfitBundleItem, position: Int) {
        id = outfitBundleItem.itemId
        salePrice = outfitBundleItem.salePrice
        price = outfitBundleItem.price
        promoText = outfitBundleItem.promotions
        this.position = position
        itemImageType = ItemImageType.LAYDOWN.value
        // Only the bundle-item source carries a context type, and the safe call leaves it null
        // when the bundle item has none.
        contextType = outfitBundleItem.contextType?.value
        collectionIds = null
    }

    constructor(
        shopTheSetItemsInfo: ShopTheSetItemsInfo,
        shopTheSetEventType: ShopTheSetEventType
    ) {
        // For ITEM events the action item's id, prices, promotions and position are copied. For
        // any other event type only collectionIds survives, e.g. the top and bottom ids when both
        // are known.
        if (shopTheSetEventType == ShopTheSetEventType.ITEM) {
            id = shopTheSetItemsInfo.itemId
            salePrice = shopTheSetItemsInfo.salePrice
            price = shopTheSetItemsInfo.price
            promoText = shopTheSetItemsInfo.promotions
            position = shopTheSetItemsInfo.position
        } else {
            id = null
            salePrice = null
            price = null
            promoText = null
            position = null
        }
        itemImageType = ItemImageType.LAYDOWN.value
        contextType = null
        collectionIds = shopTheSetItemsInfo.collectionIds
    }

    /**
     * mutableMapOf keeps insertion order, so keys appear in this fixed sequence. If every field
     * but the image type is null, the map holds just item_image_type.
     */
    fun trackingData(): Map<String, Any> {
        val data = mutableMapOf<String, Any>()
        itemImageType?.let {
            data["item_image_type"] = it
        }
        id?.let {
            data["item_id"] = it
        }
        salePrice?.let {
            data["item_sale_price"] = it
        }
        price?.let {
            data["item_price"] = it
        }
        promoText?.let {
            data["item_promo_texts"] = it
        }
        contextType?.let {
            data["context_type"] = it
        }
        position?.let {
            data["item_position"] = it
        }
        collectionIds?.let {
            data["collection_ids"] = it
        }

        return data
    }
}
