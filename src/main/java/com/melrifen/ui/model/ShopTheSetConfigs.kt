/*
 * Holds the style settings for a shop-the-set widget, split into a carousel section and an
 * item-list section, each with defaults. Colors and fonts are stored as Android resource IDs and
 * are only resolved when toMap is called with a Context. Colors become hex strings through
 * getColorHex and fonts become file names through getFontFileName. The top-level toMap nests each
 * section's map under the "carousel" and "itemList" keys, so the caller gets a two-level map of
 * plain values.
 */
package com.melrifen.ui.model

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import com.melrifen.ui.R
import com.melrifen.ui.utils.IWidgetConfig
import com.melrifen.ui.utils.getColorHex
import com.melrifen.ui.utils.getFontFileName

data class ShopTheSetConfigs(val carousel: Carousel = Carousel(), val itemList: ItemList = ItemList()): IWidgetConfig {
    /**
     * Resolution happens on every call, so the same config can give different color or font values
     * for different Contexts.
     */
    fun toMap(context: Context): Map<String, Any> = mapOf(
        "carousel" to carousel.toMap(context),
        "itemList" to itemList.toMap(context)
    )
    /**
     * No unit conversion is applied to the dimensions in toMap. Only backgroundColor is resolved
     * through the Context.
     */
    data class Carousel(
        val paddingVertical: Float = 26F,
        @ColorRes val backgroundColor: Int = R.color.sts_carousel_background_color,
        val imageSize: Float = 176F,
        val imageGutter: Int = 48
    ) {
        // This value is declared in the body, not the constructor, so callers cannot set it and
        // copy, equals and hashCode ignore it. It is always sent as 90F.
        internal val cardPeek = 90F

        fun toMap(context: Context): Map<String, Any> = mapOf(
            "paddingVertical" to paddingVertical,
            "backgroundColor" to context.getColorHex(backgroundColor),
            "imageSize" to imageSize,
            "imageGutter" to imageGutter,
            "cardPeek" to cardPeek
        )
    }
    data class ItemList(
        @ColorRes val backgroundColor: Int = R.color.sts_carousel_item_list_background_color,
        val paddingVertical: Float = 0F,
        val paddingHorizontal: Float = 0F,
        @ColorRes val itemNameFontColor: Int = R.color.sts_item_font_color,
        @FontRes val itemNameFontFamilyAndWeight: Int = R.font.roboto_regular,
        val itemNameFontSize: Float = 16F,
        val itemPaddingVertical: Float = 12F,
        val itemPaddingHorizontal: Float = 16F,
        @ColorRes val itemBackgroundColor: Int = R.color.sts_item_background_color,
        @DrawableRes val itemImageBackground: Int = R.drawable.header_thumbnail_background,
        val imageSize: Float = 56F,
        val priceDecimal: Int = 2,
        @ColorRes val priceFontColor: Int = R.color.sts_price_font_color,
        @FontRes val priceFontFamilyAndWeight: Int = R.font.roboto_regular,
        val priceFontSize: Float = 14F,
        @ColorRes val salePriceFontColor: Int = R.color.sts_sale_price_font_color,
        @ColorRes val strikeThroughPriceFontColor: Int = R.color.sts_sale_price_strikethrough_Color,
        val style: PriceStrikeThrough = PriceStrikeThrough.SHOW,
        val swapPricesPosition: Boolean = false
    ) {
        /**
         * itemImageBackground is sent as its raw drawable resource ID rather than a resolved
         * value, and style is sent as its toString() text.
         */
        fun toMap(context: Context): Map<String, Any> = mapOf(
            "backgroundColor" to context.getColorHex(backgroundColor),
            "paddingVertical" to paddingVertical,
            "paddingHorizontal" to paddingHorizontal,
            "itemNameFontColor" to context.getColorHex(itemNameFontColor),
            "itemNameFontFamilyAndWeight" to context.getFontFileName(itemNameFontFamilyAndWeight),
            "itemNameFontSize" to itemNameFontSize,
            "itemPaddingVertical" to itemPaddingVertical,
            "itemPaddingHorizontal" to itemPaddingHorizontal,
            "itemBackgroundColor" to context.getColorHex(itemBackgroundColor),
            "itemImageBackground" to itemImageBackground,
            "imageSize" to imageSize,
            "priceDecimal" to priceDecimal,
            "priceFontColor" to context.getColorHex(priceFontColor),
            "priceFontFamilyAndWeight" to context.getFontFileName(priceFontFamilyAndWeight),
            "priceFontSize" to priceFontSize,
            "salePriceFontColor" to context.getColorHex(salePriceFontColor),
            "strikeThroughPriceFontColor" to context.getColorHex(strikeThroughPriceFontColor),
            "style" to style.toString(),
            "swapPricesPosition" to swapPricesPosition
        )
    }
}
