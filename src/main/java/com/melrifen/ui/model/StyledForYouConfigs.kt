/*
 * Groups the styling values for a tabbed card widget into seven nested sections and turns them
 * into nested string-keyed maps. The values include color and font resource ids, sizes, paddings,
 * a date format and price options. The top-level toMap passes one Context to each section's toMap
 * and nests each result under that section's key. Color and font ids are run through getColorHex
 * and getFontFileName during that call, so the map holds what those helpers return rather than the
 * ids. All other values go in as stored. Every property is a read-only val except Widget.cardPeek.
 */
package com.melrifen.ui.model

import android.content.Context

import com.melrifen.ui.R
import com.melrifen.ui.utils.Constants
import com.melrifen.ui.utils.DateFormat
import com.melrifen.ui.utils.IWidgetConfig
import com.melrifen.ui.utils.getColorHex
import com.melrifen.ui.utils.getFontFileName

/**
 * Every parameter has a default, so StyledForYouConfigs() is a complete configuration. Callers
 * change a single section with a named argument or copy() and keep the defaults for the rest.
 */
data class StyledForYouConfigs(
    val tabContext: TabContext = TabContext(),
    val anchorItems: AnchorItems = AnchorItems(),
    val outOfStock: OutOfStock = OutOfStock(),
    val similarItems: SimilarItems = SimilarItems(),
    val widget: Widget = Widget(),
    val bottomLabel: BottomLabel = BottomLabel(),
    val bullet: Bullet = Bullet()
) : IWidgetConfig {
    /**
     * Holds the bottom label and its call-to-action button. The padding pairs apply separately to
     * the label container and to the button.
     */
    data class BottomLabel(
        val ctaTitle: String = Constants.SHOP_THIS_LOOK,
        val fontFamilyAndWeight: Int = R.font.roboto_medium,
        val fontSize: Float = 14f,
        val fontColor: Int = R.color.white,
        val backgroundColor: Int = R.color.bottom_label_container_color,
        val ctaBackgroundColor: Int = R.drawable.shop_this_look_background,
        val paddingVertical: Float = 16f,
        val paddingHorizontal: Float = 16f,
        val ctaPaddingVertical: Float = 10f,
        val ctaPaddingHorizontal: Float = 24f
    ) {
        /**
         * ctaBackgroundColor is a drawable id, and it goes into the map as the raw Int. The color
         * fields, by contrast, are converted with getColorHex, so consumers must resolve this key
         * differently.
         */
        fun toMap(context: Context): Map<String, Any> = mapOf(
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
     * Holds the colors of the position dots, one for the default state and one for the highlighted
     * state.
     */
    data class Bullet(
        val defaultColor: Int = R.color.default_dot_color,
        val highlightedColor: Int = R.color.sfy_selected_dot_color,
        val paddingVertical: Float = 10f
    ) {
        /**
         * Both colors are converted through the context on every call, so the map reflects the
         * resources as the given Context resolves them.
         */
        fun toMap(context: Context): Map<String, Any> = mapOf(
            "defaultColor" to context.getColorHex(defaultColor),
            "highlightedColor" to context.getColorHex(highlightedColor),
            "paddingVertical" to paddingVertical,
        )
    }

    /**
     * Holds the tab strip colors and its label font.
     */
    data class TabContext(
        val backgroundColor: Int = R.color.tab_background_color,
        val labelSelectedColor: Int = R.color.selected_label_color,
        val labelFontColor: Int = R.color.unselected_label_color,
        val labelFontSize: Float = 14f,
        val labelFontFamilyAndWeight: Int = R.font.roboto_medium
    ) {
        /**
         * This is a body property, not a constructor parameter. Callers cannot override it, it is
         * left out of equals, hashCode and copy, and toMap does not emit it.
         */
        internal val indicatorColor = R.color.tab_indicator_color
        /**
         * The key names match the property names. labelFontSize passes through as a Float, while
         * every color and the font are resolved.
         */
        fun toMap(context: Context): Map<String, Any> = mapOf(
            "backgroundColor" to context.getColorHex(backgroundColor),
            "labelSelectedColor" to context.getColorHex(labelSelectedColor),
            "labelFontColor" to context.getColorHex(labelFontColor),
            "labelFontSize" to labelFontSize,
            "labelFontFamilyAndWeight" to context.getFontFileName(labelFontFamilyAndWeight)
        )
    }

    /**
     * Holds the anchor item cards: the card layout, the product and context name text, and the
     * price text. The price parameters are also collected into priceConfigs below.
     */
    data class AnchorItems(
        val backgroundColor: Int = R.color.anchor_items_background_color,
        val selectedBorderColor: Int = R.color.selected_border_color,
        val itemBackgroundColor: Int = R.color.anchor_item_background_color,
        val itemCornerRadius: Float = 12f,
        val cardGutterWidth: Float = 2f,
        val cardPaddingVertical: Float = 8f,
        val cardPaddingHorizontal: Float = 13f,
        val productNameFontColor: Int = R.color.product_name_font_color,
        val productNameFontFamilyAndWeight: Int = R.font.roboto_medium,
        val productNameFontSize: Float = 14f,
        val contextNameFontColor: Int = R.color.context_name_font_color,
        val contextNameFontFamilyAndWeight: Int = R.font.roboto_regular,
        val contextNameFontSize: Float = 12f,
        val contextDateFormat: DateFormat = DateFormat.MM_DD_YY,
        val priceFontFamilyAndWeight: Int = R.font.roboto_regular,
        val priceFontSize: Float = 14f,
        val priceFontColor: Int = R.color.context_name_font_color,
        val salePriceFontColor: Int = R.color.context_name_font_color,
        val strikeThroughPriceFontColor: Int = R.color.context_name_font_color,
        val style: PriceStrikeThrough = PriceStrikeThrough.SHOW,
        val priceDecimal: Int = 2,
        val swapPricesPosition: Boolean = false
    ) {
        /**
         * This is computed once, when the object is constructed, from the price parameters.
         * Because copy() calls the constructor again, copy(priceFontSize = 16f) gets a
         * PriceConfigs built with 16f. It is not part of equals or hashCode.
         */
        internal val priceConfigs = PriceConfigs(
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
         * This spacing is fixed at 2f and cannot be set by callers, yet toMap still emits it.
         */
        internal val productNameVerticalSpacing = 2f
        /**
         * contextDateFormat and style are put in as the enum values themselves, not as strings, so
         * map consumers receive DateFormat and PriceStrikeThrough objects. priceDecimal and
         * swapPricesPosition go in unchanged.
         */
        fun toMap(context: Context): Map<String, Any> = mapOf(
            "backgroundColor" to context.getColorHex(backgroundColor),
            "selectedBorderColor" to context.getColorHex(selectedBorderColor),
            "itemBackgroundColor" to context.getColorHex(itemBackgroundColor),
            "itemCornerRadius" to itemCornerRadius,
            "cardGutterWidth" to cardGutterWidth,
            "cardPaddingVertical" to cardPaddingVertical,
            "cardPaddingHorizontal" to cardPaddingHorizontal,
            "productNameFontColor" to context.getColorHex(productNameFontColor),
            "productNameFontFamilyAndWeight" to context.getFontFileName(productNameFontFamilyAndWeight
            ),
            "productNameFontSize" to productNameFontSize,
            "contextNameFontColor" to context.getColorHex(contextNameFontColor),
            "contextNameFontFamilyAndWeight" to context.getFontFileName(contextNameFontFamilyAndWeight
            ),
            "contextNameFontSize" to contextNameFontSize,
            "contextDateFormat" to contextDateFormat,
            "priceFontFamilyAndWeight" to context.getFontFileName(priceFontFamilyAndWeight),
            "priceFontSize" to priceFontSize,
            "priceFontColor" to context.getColorHex(priceFontColor),
            "salePriceFontColor" to context.getColorHex(salePriceFontColor),
            "strikeThroughPriceFontColor" to context.getColorHex(strikeThroughPriceFontColor),
            "style" to style,
            "priceDecimal" to priceDecimal,
            "swapPricesPosition" to swapPricesPosition,
            "productNameVerticalSpacing" to productNameVerticalSpacing
        )
    }

    /**
     * cardGutter is an Int while the other measurements here are Floats. cardPeek is a var, so
     * assigning it after construction changes what later toMap calls emit and also changes equals
     * and hashCode.
     */
    data class Widget(
        val cardGutter: Int = 12,
        val cornerRadius: Float = 14f,
        val backgroundColor: Int = R.color.white,
        var cardPeek: Float = 16f
    ) {
        /**
         * cardPeek is read at call time, so the map captures its current value, not its value at
         * construction.
         */
        fun toMap(context: Context): Map<String, Any> = mapOf(
            "cardGutter" to cardGutter,
            "cornerRadius" to cornerRadius,
            "backgroundColor" to context.getColorHex(backgroundColor),
            "cardPeek" to cardPeek,
        )
    }

    /**
     * Holds the out-of-stock badge: text style, inner spacing and background.
     */
    data class OutOfStock(
        val badgeFontColor: Int = R.color.out_of_stock_badge_text_color,
        val badgeFontFamilyAndWeight: Int = R.font.roboto_medium,
        val badgeFontSize: Float = 12f,
        val badgeVerticalSpacing: Float = 4f,
        val badgeHorizontalSpacing: Float = 12f,
        val badgeBackgroundColor: Int = R.color.out_of_stock_badge_background_color
    ) {
        /**
         * Both colors and the font are resolved through the context. The spacing and size values
         * are copied as they are.
         */
        fun toMap(context: Context): Map<String, Any> = mapOf(
            "badgeFontColor" to context.getColorHex(badgeFontColor),
            "badgeFontFamilyAndWeight" to context.getFontFileName(badgeFontFamilyAndWeight),
            "badgeFontSize" to badgeFontSize,
            "badgeVerticalSpacing" to badgeVerticalSpacing,
            "badgeHorizontalSpacing" to badgeHorizontalSpacing,
            "badgeBackgroundColor" to context.getColorHex(badgeBackgroundColor)
        )
    }

    /**
     * Has the same fields as OutOfStock but different default colors, so the two badges can be
     * told apart.
     */
    data class SimilarItems(
        val badgeFontColor: Int = R.color.similar_item_font_color,
        val badgeFontSize: Float = 12f,
        val badgeFontFamilyAndWeight: Int = R.font.roboto_medium,
        val badgeVerticalSpacing: Float = 4f,
        val badgeHorizontalSpacing: Float = 12f,
        val badgeBackgroundColor: Int = R.color.similar_item_background_color
    ) {
        /**
         * The keys are the same as in OutOfStock, but the insertion order differs. mapOf keeps
         * insertion order, so iterating over the two maps yields the keys in different sequences.
         */
        fun toMap(context: Context): Map<String, Any> = mapOf(
            "badgeFontColor" to context.getColorHex(badgeFontColor),
            "badgeFontSize" to badgeFontSize,
            "badgeFontFamilyAndWeight" to context.getFontFileName(badgeFontFamilyAndWeight),
            "badgeVerticalSpacing" to badgeVerticalSpacing,
            "badgeHorizontalSpacing" to badgeHorizontalSpacing,
            "badgeBackgroundColor" to context.getColorHex(badgeBackgroundColor)
        )
    }

    /**
     * Calls each section's toMap with the same Context, in declaration order. The result is a
     * two-level map, for example result["widget"]["cardGutter"] == 12 when the defaults are used.
     */
    fun toMap(context: Context): Map<String, Any> = mapOf(
        "tabContext" to tabContext.toMap(context),
        "anchorItems" to anchorItems.toMap(context),
        "outOfStock" to outOfStock.toMap(context),
        "similarItems" to similarItems.toMap(context),
        "widget" to widget.toMap(context),
        "bottomLabel" to bottomLabel.toMap(context),
        "bullet" to bullet.toMap(context)
    )
}
