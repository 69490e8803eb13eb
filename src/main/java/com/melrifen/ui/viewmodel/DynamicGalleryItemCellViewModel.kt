/*
 * Wraps one item of an outfit bundle for a product-list cell. Item click and item view build
 * bundle and item info with the same position, invoke the optional listener callback, then track
 * the event with PRODUCT_LIST extra info from the parent bundle. priceConfig and priceUtility
 * repackage config fields and item price fields into the types used for price rendering. By
 * default it gets a fresh product-list config and no listener.
 */
package com.melrifen.ui.viewmodel

import android.content.Context
import com.melrifen.styliticsdata.model.OutfitBundle
import com.melrifen.styliticsdata.model.OutfitBundleItem
import com.melrifen.styliticsdata.tracking.engagements.Event
import com.melrifen.styliticsdata.tracking.engagements.UIComponent
import com.melrifen.ui.model.OutfitBundleInfo
import com.melrifen.ui.model.OutfitBundleItemInfo
import com.melrifen.ui.model.OutfitBundleProductListConfig
import com.melrifen.ui.model.OutfitBundleProductListListener
import com.melrifen.ui.model.PriceConfigs
import com.melrifen.ui.tracking.TrackOutfitItems
import com.melrifen.ui.utils.PriceUtility
import com.melrifen.ui.utils.getExtraInfo
import com.melrifen.ui.utils.onClick
import com.melrifen.ui.utils.onView

class DynamicGalleryItemCellViewModel(
    private val outfitBundle: OutfitBundle,
    private val outfitBundleItem: OutfitBundleItem,
    private val productListConfigs: OutfitBundleProductListConfig = OutfitBundleProductListConfig(),
    private val productListListener: OutfitBundleProductListListener? = null,
) {

    private val trackOutfitItems = TrackOutfitItems()

    val galleryBundleItem: OutfitBundleItem
        get() = outfitBundleItem

    //    Configs.
    val itemNameConfigs: OutfitBundleProductListConfig.ItemName
        get() = productListConfigs.itemName

    fun onItemClick(context: Context, position: Int) {

        // The same position is used for both the bundle info and the item info.
        productListListener?.onOutfitItemClick?.invoke(
            OutfitBundleInfo(outfitBundle, position),
            OutfitBundleItemInfo(outfitBundleItem, position)
        )

        // Tracking runs even when no listener or callback is set.
        trackOutfitItems.track(
            Event.CLICK,
            outfitBundleItem,
            position,
            outfitBundle.getExtraInfo(UIComponent.PRODUCT_LIST)
        )
    }

    fun onItemView(position: Int) {

        productListListener?.onOutfitItemView?.invoke(
            OutfitBundleInfo(outfitBundle, position),
            OutfitBundleItemInfo(outfitBundleItem, position)
        )

        // The view event uses the same PRODUCT_LIST extra info as clicks, so both are attributed
        // to the product list.
        trackOutfitItems.track(
            Event.VIEW,
            outfitBundleItem,
            position,
            outfitBundle.getExtraInfo(UIComponent.PRODUCT_LIST)
        )
    }

    /**
     * Builds a new PriceConfigs on each call. The arguments are positional, so their order must
     * match the PriceConfigs constructor.
     */
    fun priceConfig() = productListConfigs.itemPrice.run {
        PriceConfigs(
            fontFamilyAndWeight,
            fontSize,
            priceFontColor,
            salePriceFontColor,
            strikeThroughPriceFontColor,
            style,
            priceDecimal,
            swapPricesPosition,
            verticalSpacing
        )
    }

    /**
     * Builds a new PriceUtility on each call from the item's raw and localized prices, passed
     * positionally in constructor order.
     */
    fun priceUtility() = outfitBundleItem.run {
        PriceUtility(
            price,
            salePrice,
            priceLocalized,
            salePriceLocalized,
        )
    }

    fun productListConfig() = productListConfigs

    fun productListListener() = productListListener
}
