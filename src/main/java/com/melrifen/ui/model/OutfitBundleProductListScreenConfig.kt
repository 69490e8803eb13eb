/*
 * Holds every setting for an outfit bundle's product-list screen, each with a default, so callers
 * override only what they need through named arguments or copy(). The listener is null unless
 * supplied, and the presentation style is full screen by default.
 */
package com.melrifen.ui.model

import com.melrifen.ui.R
import com.melrifen.ui.utils.Constants

data class OutfitBundleProductListScreenConfig(
    val itemListHeader: ItemListHeader = ItemListHeader(),
    val productListConfigs: OutfitBundleProductListConfig = OutfitBundleProductListConfig(),
    val productListListener: OutfitBundleProductListListener? = null,
    val presentationStyle: OutfitBundleProductListPresentationStyle =
        OutfitBundleProductListPresentationStyle.FULL_SCREEN
) {

    /**
     * Font family and color are resource ids, while fontSize is a plain float that defaults to 22.
     */
    data class ItemListHeader(
        val title: String = Constants.SHOP_THIS_LOOK,
        val productListScreenHeaderAlign: OutfitBundleProductListScreenHeaderAlign = OutfitBundleProductListScreenHeaderAlign.TOP,
        val fontFamilyAndWeight: Int = R.font.roboto_regular,
        val fontSize: Float = 22F,
        val fontColor: Int = R.color.gallery_product_list_title_color
    )
}
