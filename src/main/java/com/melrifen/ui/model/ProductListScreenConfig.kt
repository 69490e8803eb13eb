/*
 * Bundles a product list screen's settings: header, list configuration, optional listener and
 * presentation style. Every field has a default, so ProductListScreenConfig() gives a full-screen
 * setup with no listener; productListConfig alone is a var and can be swapped after construction.
 */
package com.melrifen.ui.model

import com.melrifen.ui.R
import com.melrifen.ui.utils.Constants
import com.melrifen.ui.utils.ProductListListener

data class ProductListScreenConfig(
    val itemListHeader: ItemListHeader = ItemListHeader(),
    var productListConfig: ProductListConfig = ProductListConfig(),
    val productListListener: ProductListListener? = null,
    val presentationStyle:PresentationStyle = PresentationStyle.FULL_SCREEN,
) {
    /**
     * Font and colour fields hold resource ids from R, not raw typefaces or colour values.
     */
    data class ItemListHeader(
        val title:String = Constants.PRODUCT_LIST,
        val productListScreenHeaderAlign: ProductListScreenHeaderAlign = ProductListScreenHeaderAlign.TOP,
        val fontFamilyAndWeight: Int = R.font.helvetica_neue_medium,
        val fontSize:Float = 16.toFloat(),
        val fontColor:Int = R.color.d_standard_product_list_screen_title_font_color
    )
}
