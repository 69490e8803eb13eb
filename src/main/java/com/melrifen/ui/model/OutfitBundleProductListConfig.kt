/*
 * Holds the default styling for a bundle product list: the list background, padding and item image
 * background, plus nested text settings for each item's name and price.
 */
package com.melrifen.ui.model

import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import com.melrifen.ui.R

/**
 * Every parameter has a default, so a no-argument call gives the full default look, and copy() can
 * override single values.
 */
data class OutfitBundleProductListConfig(
    @DrawableRes val backgroundColor: Int = R.color.product_list_background_color,
    val paddingVertical: Float = 12f,
    val paddingHorizontal: Float = 16f,
    @DrawableRes val imageBackground: Int = R.drawable.bundle_product_list_item_view_background,
    val itemName: ItemName = ItemName(),
    val itemPrice: ItemPrice = ItemPrice(),
    val productDetailsPadding: Float = 16f
) {
    data class ItemName(
        val fontSize: Float = 16f,
        val verticalSpacing: Float = 2.0f,
        val fontColor: Int =R.color.bundle_product_list_item_title_color,
        @FontRes
        val fontFamilyAndWeight: Int = R.font.roboto_regular
    )

    /**
     * Price text keeps separate colors for regular, sale and strike-through prices, defaults to
     * two decimal places, and defaults its strike-through style to SHOW.
     */
    data class ItemPrice(
        val fontSize: Float = 14f,
        val verticalSpacing: Float = 3.0f,
        val priceFontColor: Int =R.color.bundle_product_list_item_price_color,
        @FontRes
        val fontFamilyAndWeight: Int = R.font.roboto_regular,
        val salePriceFontColor: Int = R.color.bundle_product_list_item_sale_price_font_color,
        val strikeThroughPriceFontColor: Int = R.color.bundle_product_list_item_strike_through_price_font_color,
        val priceDecimal: Int = 2,
        val swapPricesPosition: Boolean = false,
        val style: PriceStrikeThrough = PriceStrikeThrough.SHOW
    )

}
