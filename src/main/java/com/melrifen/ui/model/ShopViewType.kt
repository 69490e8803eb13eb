/*
 * Describes the two ways a shop control can be drawn, a text label or a button. The class is
 * sealed, so a `when` over ShopViewType can cover Text and Button without an else branch. The Int
 * fields hold Android resource IDs, and the annotations let lint check each one.
 */
package com.melrifen.ui.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import com.melrifen.ui.R
import com.melrifen.ui.utils.Constants

/**
 * Represent the View Types.
 *
 */

sealed class ShopViewType {

    /**
     * Only this variant has a position, and LEFT maps to Gravity.START by default.
     */
    data class Text(
        val title: String = Constants.SHOP_LABEL_UPPERCASE,
        @FontRes
        val fontFamilyAndWeight: Int = R.font.helvetica_neue_medium,
        val fontSize: Float = 14f,
        @ColorRes
        val fontColor: Int = R.color.d_standard_product_list_shop_text_font_color,
        val position: ShopViewPosition = ShopViewPosition.LEFT
    ) : ShopViewType()

    /**
     * buttonBackgroundColor takes a drawable resource ID, not a color. This variant has no
     * position field.
     */
    data class Button(
        val title: String = Constants.SHOP_LABEL,
        @FontRes
        val fontFamilyAndWeight: Int = R.font.helvetica_neue_medium,
        val fontSize: Float = 14f,
        @ColorRes
        val fontColor: Int = R.color.d_standard_product_list_shop_button_text_font_color,

        @DrawableRes
        val buttonBackgroundColor: Int = R.drawable.shop_button_background,
        val paddingVertical: Float = 8f,
        val paddingHorizontal: Float = 16f
    ) : ShopViewType()
}
