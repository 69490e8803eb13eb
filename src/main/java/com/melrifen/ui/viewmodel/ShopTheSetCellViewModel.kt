/*
 * Adapts one optional shop-the-set item for a list cell, exposing its id, image and prices
 * together with item-list styling from ShopTheSetConfigs. When the item is null, each item-derived
 * value is null, while the config getters still return values.
 */
package com.melrifen.ui.viewmodel

import com.melrifen.styliticsdata.model.shoptheset.ShopTheSetItem
import com.melrifen.ui.model.PriceConfigs
import com.melrifen.ui.model.ShopTheSetConfigs
import com.melrifen.ui.utils.PriceUtility

internal class ShopTheSetCellViewModel(
    private val shopTheSetItem: ShopTheSetItem?,
    private val shopTheSetConfigs: ShopTheSetConfigs
) {

    val itemNumber = shopTheSetItem?.itemId

    fun baseImageUrl(): String? = shopTheSetItem?.baseImageUrl

    fun itemListConfigs(): ShopTheSetConfigs.ItemList = shopTheSetConfigs.itemList

    fun itemSet(): ShopTheSetItem? = shopTheSetItem

    /**
     * A new PriceConfigs is built on each call from eight price-styling fields of itemList.
     */
    fun priceConfigs(): PriceConfigs = shopTheSetConfigs.let {
        PriceConfigs(
            it.itemList.priceFontFamilyAndWeight,
            it.itemList.priceFontSize,
            it.itemList.priceFontColor,
            it.itemList.salePriceFontColor,
            it.itemList.strikeThroughPriceFontColor,
            it.itemList.style,
            it.itemList.priceDecimal,
            it.itemList.swapPricesPosition
        )
    }


    /**
     * Null when the item is null; otherwise wraps its raw and localized regular and sale prices.
     */
    fun priceUtility(): PriceUtility? =
        shopTheSetItem?.let {
            PriceUtility(
                it.price, it.salePrice, it.priceLocalized, it.salePriceLocalized
            )
        }

}
