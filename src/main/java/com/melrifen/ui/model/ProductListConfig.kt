/*
 * Holds the styling settings for a product list: fonts, font sizes and color resource ids for the
 * item name, brand, price and see-more text, plus the scroll bar flag and the row background and
 * divider colors. Every field has a default, so callers pass only what differs. Only
 * hideAnchorItem can change after construction, through updateHideAnchorItemValue.
 */
package com.melrifen.ui.model

import com.melrifen.ui.R
import com.melrifen.ui.utils.Constants

data class ProductListConfig(
    val itemName: ItemName = ItemName(),
    val brand: Brand = Brand(),
    val itemPrice: ItemPrice = ItemPrice(),
    val shop: ShopViewType = ShopViewType.Text(),
    val seeMoreConfig: SeeMoreOptionsConfig = SeeMoreOptionsConfig(),
    val showScrollBar: Boolean = false,
    val itemBackgroundColor: Int = R.color.d_standard_product_list_background_color,
    val itemDividerColor: Int = R.color.d_standard_product_list_item_divider_color,
    var hideAnchorItem: Boolean? = null
) {

    /**
     * hideAnchorItem is a var in a data class, so it takes part in equals, hashCode and copy, and
     * setting it changes how this instance compares with others.
     */
    fun updateHideAnchorItemValue(value: Boolean) {
        // Null means not yet set, so only the first call takes effect; calling with true and then
        // false leaves true.
        if (hideAnchorItem == null) {
            hideAnchorItem = value
        }
    }

    data class ItemName(
        val fontFamilyAndWeight: Int = R.font.helvetica_neue_medium,
        val titleTextTransform: TitleTextTransform? = null,
        val fontSize: Float = 16f,
        val fontColor: Int = R.color.d_standard_product_list_item_name_font_color
    )

    data class Brand(
        val showBrand: Boolean = false,
        val fontFamilyAndWeight: Int = R.font.helvetica_neue_regular,
        val fontSize: Float = 16f,
        val fontColor: Int = R.color.d_standard_product_list_item_brand_name_font_color
    )

    data class ItemPrice(
        val fontFamilyAndWeight: Int = R.font.helvetica_neue_medium,
        val fontSize: Float = 16f,
        val priceFontColor: Int = R.color.d_standard_product_list_item_price_font_color,
        val salePriceFontColor: Int = R.color.d_standard_product_list_item_sale_price_font_color,
        val strikeThroughPriceFontColor: Int = R.color.d_standard_product_list_item_strike_through_price_font_color,
        val style: PriceStrikeThrough = PriceStrikeThrough.SHOW,
        val decimal: Int = 2,
        val swapPricesPosition: Boolean = false
    )

    data class SeeMoreOptionsConfig(
        val title: String = Constants.SEE_MORE_OPTIONS,
        val fontFamilyAndWeight: Int = R.font.helvetica_neue_regular,
        val fontSize: Float = 12f,
        val fontColor: Int = R.color.d_standard_product_list_see_more_config_font_color
    )
}
