/*
 * Holds the styling settings for a hotspot widget as nested data classes whose defaults are
 * resource ids, and flattens them into nested string-keyed maps through toMap(context). The
 * top-level toMap calls each nested part's toMap, so one Context drives the whole conversion.
 */
package com.melrifen.ui.model

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.FontRes
import com.melrifen.ui.R
import com.melrifen.ui.utils.Constants
import com.melrifen.ui.utils.IWidgetConfig
import com.melrifen.ui.utils.getColorHex
import com.melrifen.ui.utils.getFontFileName

data class HotspotConfig(
    val widgetBackground: Int = R.drawable.outfit_border,
    val infoLabel: InfoLabel = InfoLabel(),
    val shopTheLook: ShopTheLook = ShopTheLook(),
    val showScrollBar: Boolean = false,
    val topLabel: TopLabel = TopLabel()
) : IWidgetConfig {

    /**
     * Defaults to the Constants title and resource-id font and colour; only the ids change form
     * when mapped.
     */
    data class ShopTheLook(
        val title: String = Constants.SHOP_THE_LOOK,
        @FontRes val fontFamilyAndWeight: Int = R.font.helvetica_neue_regular,
        val fontSize: Float = 12.0f,
        @ColorRes val fontColor: Int = R.color.d_shop_the_look_text_color
    ) {
        /**
         * Map keys match the property names; title and fontSize pass through unchanged, while the
         * font and colour ids go through the Context helpers.
         */
        fun toMap(context: Context) = mapOf<String, Any>(
            "title" to title,
            "fontFamilyAndWeight" to context.getFontFileName(fontFamilyAndWeight),
            "fontSize" to fontSize,
            "fontColor" to context.getColorHex(fontColor)
        )
    }

    /**
     * widgetBackground and showScrollBar are put in as they are, so a consumer gets the raw
     * drawable resource id rather than a resolved drawable.
     */
    fun toMap(context: Context) = mapOf<String, Any>(
        "widgetBackground" to widgetBackground,
        "infoLabel" to infoLabel.toMap(context),
        "shopTheLook" to shopTheLook.toMap(context),
        "showScrollBar" to showScrollBar,
        "topLabel" to topLabel.toMap(context)
    )

    data class InfoLabel(
        @ColorRes val backgroundColor: Int = R.color.d_info_label_background_color,
        val cornerRadius: Float = 4.0f,
        @FontRes val fontFamily: Int = R.font.helvetica_neue_regular,
        @ColorRes val productNameFontColor: Int = R.color.d_product_name_font_color,
        @ColorRes val priceFontColor: Int = R.color.d_price_font_color
    ) {
        // cornerRadius stays a plain Float; the other four entries are resource ids resolved
        // through the Context.
        fun toMap(context: Context) = mapOf<String, Any>(
            "backgroundColor" to context.getColorHex(backgroundColor),
            "cornerRadius" to cornerRadius,
            "fontFamily" to context.getFontFileName(fontFamily),
            "productNameFontColor" to context.getColorHex(productNameFontColor),
            "priceFontColor" to context.getColorHex(priceFontColor)
        )
    }

}
