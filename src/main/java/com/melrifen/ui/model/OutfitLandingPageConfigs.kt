/*
 * Holds the styling settings for an outfit landing page widget as immutable data classes with a
 * default for every value, one class per page section, nested inside a root config. The root
 * toMap(context) calls each section's toMap and collects the results into a map of maps keyed by
 * section name. A Context is needed because most color and font resource ids are passed through
 * getColorHex and getFontFileName, which are extension functions on Context. Item and OutfitCard
 * also derive values at construction for internal use, and those values never appear in the maps.
 */
package com.melrifen.ui.model

import android.content.Context
import com.melrifen.ui.R
import com.melrifen.ui.utils.Constants
import com.melrifen.ui.utils.IWidgetConfig
import com.melrifen.ui.utils.getColorHex
import com.melrifen.ui.utils.getFontFileName

/**
 * Every parameter has a default, so callers can override only the sections they need, for example
 * OutfitLandingPageConfigs(item = Item(priceDecimal = 0)). Call copy() to change one section
 * without rebuilding the others.
 */
data class OutfitLandingPageConfigs(
    val outfitImage: OutfitImage = OutfitImage(),
    val outfitDescription: OutfitDescription = OutfitDescription(),
    val items: Items = Items(),
    val item: Item = Item(),
    val additionalItems: AdditionalItems = AdditionalItems(),
    val outfitCard: OutfitCard = OutfitCard(),
    val bottomLabel: BottomLabel = BottomLabel(),
    val showScrollBar: Boolean = false,
    val backgroundColor: Int = R.color.white
) : IWidgetConfig {
    /**
     * Both backgroundColor here and in Item are drawable resource ids, not color ids, despite
     * their names.
     */
    data class OutfitImage(
        val backgroundColor: Int = R.drawable.olp_background_color,
        val backgroundImageUrl: String? = null,
        val cardBackgroundColor: Int = R.color.white,
        val cardBorderRadius: Float = 14f,
        val cardPaddingVertical: Float = 40f,
        val cardPaddingHorizontal: Float = 16f,
        val paddingVertical: Float = 8f
    ) {
        /**
         * cardBackgroundColor is passed through getColorHex, but backgroundColor is put into the
         * map as the raw drawable id. backgroundImageUrl may be null, so this map's values are
         * nullable.
         */
        fun toMap(context: Context) =
            mapOf(
                "backgroundColor" to backgroundColor,
                "backgroundImageUrl" to backgroundImageUrl,
                "cardBackgroundColor" to context.getColorHex(cardBackgroundColor),
                "cardBorderRadius" to cardBorderRadius,
                "cardPaddingVertical" to cardPaddingVertical,
                "cardPaddingHorizontal" to cardPaddingHorizontal,
                "paddingVertical" to paddingVertical
            )
    }

    data class OutfitDescription(
        val text: String = "",
        val paddingHorizontal: Float = 18f,
        val paddingBottom: Float = 24f,
        val fontColor: Int = R.color.olp_outfit_description_font_color,
        val fontSize: Float = 16f,
        val fontFamilyAndWeight: Int = R.font.roboto_regular
    ) {
        /**
         * fontColor is passed through getColorHex and fontFamilyAndWeight through getFontFileName.
         * The text is passed as given, and an empty text is not filtered out.
         */
        fun toMap(context: Context) =
            mapOf(
                "text" to text,
                "paddingHorizontal" to paddingHorizontal,
                "paddingBottom" to paddingBottom,
                "fontColor" to context.getColorHex(fontColor),
                "fontSize" to fontSize,
                "fontFamilyAndWeight" to context.getFontFileName(fontFamilyAndWeight)
            )
    }

    data class Items(
        val paddingOutsideHorizontal: Float = 16f,
        val paddingInsideHorizontal: Float = 16f,
        val paddingInsideVertical: Float = 36f
    ) {
        /**
         * Takes no Context because every value here is a plain Float and needs no resource lookup.
         */
        fun toMap() =
            mapOf(
                "paddingOutsideHorizontal" to paddingOutsideHorizontal,
                "paddingInsideHorizontal" to paddingInsideHorizontal,
                "paddingInsideVertical" to paddingInsideVertical
            )
    }

    data class Item(
        val backgroundColor: Int = R.drawable.olp_item_background,
        val imageMarginHorizontal: Float = 17f,
        val imageMarginVertical: Float = 17f,
        val fontColor: Int = R.color.olp_item_name_font_color,
        val fontFamilyAndWeight: Int = R.font.roboto_medium,
        val fontSize: Float = 16f,
        val priceDecimal: Int = 2,
        val priceFontColor: Int = R.color.olp_item_price_font_color,
        val priceFontFamilyAndWeight: Int = R.font.roboto_regular,
        val priceFontSize: Float = 14f,
        val salePriceFontColor: Int = R.color.olp_item_price_font_color,
        val strikeThroughPriceFontColor: Int = R.color.olp_item_price_font_color,
        val style: PriceStrikeThrough = PriceStrikeThrough.SHOW,
        val swapPricesPosition: Boolean = false
    ) {
        /**
         * This is a body property, so it is built once per instance from the constructor's price
         * fields. A copy() that changes a price field runs the constructor again and rebuilds it.
         * Because it is outside the primary constructor, it is left out of equals, hashCode,
         * toString and the componentN functions.
         */
        internal val priceConfigs =
            PriceConfigs(
                priceFontFamilyAndWeight = priceFontFamilyAndWeight,
                priceFontSize = priceFontSize,
                priceFontColor = priceFontColor,
                salePriceFontColor = salePriceFontColor,
                strikeThroughPriceFontColor = strikeThroughPriceFontColor,
                style = style,
                priceDecimal = priceDecimal,
                swapPricesPosition = swapPricesPosition
            )

        /**
         * Color fields go through getColorHex and both font fields go through getFontFileName.
         * backgroundColor is a drawable id and is put in the map unchanged. style is stored as the
         * PriceStrikeThrough enum value itself, and priceDecimal is passed as the raw Int.
         */
        fun toMap(context: Context) =
            mapOf(
                "backgroundColor" to backgroundColor,
                "imageMarginHorizontal" to imageMarginHorizontal,
                "imageMarginVertical" to imageMarginVertical,
                "fontColor" to context.getColorHex(fontColor),
                "fontFamilyAndWeight" to context.getFontFileName(fontFamilyAndWeight),
                "fontSize" to fontSize,
                "priceDecimal" to priceDecimal,
                "priceFontColor" to context.getColorHex(priceFontColor),
                "priceFontFamilyAndWeight" to context.getFontFileName(priceFontFamilyAndWeight),
                "priceFontSize" to priceFontSize,
                "salePriceFontColor" to context.getColorHex(salePriceFontColor),
                "strikeThroughPriceFontColor" to context.getColorHex(strikeThroughPriceFontColor),
                "style" to style,
                "swapPricesPosition" to swapPricesPosition
            )
    }

    data class AdditionalItems(
        val verticalPadding: Float = 40f,
        val headerText: String = "Additional bundles",
        val headerFontColor: Int = R.color.olp_addition_items_header_font_Color,
        val headerFontFamilyAndWeight: Int = R.font.roboto_regular,
        val headerFontSize: Float = 22f,
        val headerVerticalPadding: Float = 12f,
        val subHeaderText: String = "",
        val subHeaderFontColor: Int = R.color.olp_additional_items_sub_header_font_color,
        val subHeaderFontFamilyAndWeight: Int = R.font.roboto_regular,
        val subHeaderFontSize: Float = 16f
    ) {
        /**
         * Two font entries are split across lines but follow the same rule as the other sections:
         * header and sub-header colors are resolved with getColorHex and fonts with
         * getFontFileName.
         */
        fun toMap(context: Context) =
            mapOf(
                "verticalPadding" to verticalPadding,
                "headerText" to headerText,
                "headerFontColor" to context.getColorHex(headerFontColor),
                "headerFontFamilyAndWeight" to
                    context.getFontFileName(headerFontFamilyAndWeight),
                "headerFontSize" to headerFontSize,
                "headerVerticalPadding" to headerVerticalPadding,
                "subHeaderText" to subHeaderText,
                "subHeaderFontColor" to context.getColorHex(subHeaderFontColor),
                "subHeaderFontFamilyAndWeight" to
                    context.getFontFileName(subHeaderFontFamilyAndWeight),
                "subHeaderFontSize" to subHeaderFontSize
            )
    }

    /**
     * With the default paddingVertical of 16f, verticalPadding comes out as 13f. A value of 3f or
     * less is kept as is, so 3f stays 3f and 2.5f stays 2.5f. The map only ever carries the
     * unreduced paddingVertical.
     */
    data class OutfitCard(
        val backgroundColor: Int = R.color.white,
        val paddingVertical: Float = 16f,
        val paddingHorizontal: Float = 16f,
        val cornerRadius: Float = 14f
    ) {
        // Vertical padding reduced by 3 when it is large enough to allow it
        internal val verticalPadding = if (paddingVertical > 3f) (paddingVertical - 3f) else paddingVertical

        /**
         * Unlike the other sections, this one's backgroundColor is a color id, so it is resolved
         * through getColorHex here.
         */
        fun toMap(context: Context) =
            mapOf(
                "backgroundColor" to context.getColorHex(backgroundColor),
                "paddingVertical" to paddingVertical,
                "paddingHorizontal" to paddingHorizontal,
                "cornerRadius" to cornerRadius
            )
    }

    /**
     * The CTA label defaults to Constants.SHOP_THIS_LOOK. ctaBackgroundColor is a drawable id,
     * while backgroundColor and fontColor are color ids.
     */
    data class BottomLabel(
        val ctaTitle: String = Constants.SHOP_THIS_LOOK,
        val fontFamilyAndWeight: Int = R.font.roboto_medium,
        val fontSize: Float = 15f,
        val fontColor: Int = R.color.white,
        val backgroundColor: Int = R.color.header_footer_background_color,
        val ctaBackgroundColor: Int = R.drawable.shop_this_look_background,
        val paddingVertical: Float = 16f,
        val paddingHorizontal: Float = 20f,
        val ctaPaddingVertical: Float = 7f,
        val ctaPaddingHorizontal: Float = 14f
    ) {
        /**
         * backgroundColor and fontColor are resolved through getColorHex, but ctaBackgroundColor
         * is put into the map as the raw drawable id.
         */
        fun toMap(context: Context) =
            mapOf(
                "ctaTitle" to ctaTitle,
                "fontFamilyAndWeight" to context.getFontFileName(fontFamilyAndWeight),
                "fontSize" to fontSize,
                "fontColor" to context.getColorHex(fontColor),
                "backgroundColor" to context.getColorHex(backgroundColor),
                "ctaBackgroundColor" to ctaBackgroundColor,
                "paddingVertical" to paddingVertical,
                "paddingHorizontal" to paddingHorizontal,
                "ctaPaddingVertical" to ctaPaddingVertical,
                "ctaPaddingHorizontal" to ctaPaddingHorizontal
            )
    }

    /**
     * Each section map is built in turn using the same Context, and the page's own backgroundColor
     * is resolved last. Adding a new section means adding both a constructor property and a key
     * here.
     */
    fun toMap(context: Context) =
        mapOf(
            "outfitImage" to outfitImage.toMap(context),
            "outfitDescription" to outfitDescription.toMap(context),
            "items" to items.toMap(),
            "item" to item.toMap(context),
            "additionalItems" to additionalItems.toMap(context),
            "outfitCard" to outfitCard.toMap(context),
            "bottomLabel" to bottomLabel.toMap(context),
            "backgroundColor" to context.getColorHex(backgroundColor)
        )
}
