/*
 * Holds default styling settings for a widget layout and flattens them into string-keyed maps.
 * ClassicConfig nests TopLabel, BottomLabel and ShopTheModel. Its toMap calls each nested toMap in
 * turn and passes the Context only to the two labels, since ShopTheModel's map takes none.
 * Drawable and font choices are kept as Int resource ids both in the fields and in the maps.
 */
package com.melrifen.ui.model

import android.content.Context

import com.melrifen.ui.R
import com.melrifen.ui.utils.Constants
import com.melrifen.ui.utils.IWidgetConfig
import com.melrifen.ui.utils.TopLabelPosition
import com.melrifen.ui.utils.getColorHex

data class ClassicConfig(
    val widgetBackground: Int = R.drawable.outfit_border,
    val topLabel: TopLabel = TopLabel(),
    val bottomLabel: BottomLabel = BottomLabel(),
    val shopTheModel: ShopTheModel = ShopTheModel(),
    val showScrollBar: Boolean = false,
    val widgetTopSpacing: Float = 50f,
    val topLabelPosition: TopLabelPosition = TopLabelPosition.TOP_LEFT
) : IWidgetConfig {

    /**
     * Each key matches its property name, and nested configs become nested maps. topLabelPosition
     * goes out as its toString text, not as the object itself.
     */
    fun toMap(context: Context): Map<String, Any> {
        return mapOf(
            "widgetBackground" to widgetBackground,
            "topLabel" to topLabel.toMap(context),
            "bottomLabel" to bottomLabel.toMap(context),
            "shopTheModel" to shopTheModel.toMap(),
            "showScrollBar" to showScrollBar,
            "widgetTopSpacing" to widgetTopSpacing,
            "topLabelPosition" to topLabelPosition.toString()
        )
    }

    /**
     * By default the label is underlined, has zero padding and a bottomSpacing of 24.
     */
    data class BottomLabel(
        val background: Int = R.drawable.view_detail_border,
        val title: String = Constants.VIEW_DETAIL_TEXT,
        val fontFamilyAndWeight: Int = R.font.helvetica_neue_regular,
        val fontSize: Float = 14f,
        val fontColor: Int = R.color.d_classic_bottom_label_font_color,
        val showUnderLine: Boolean = true,
        val paddingVertical: Float = 0f,
        val paddingHorizontal: Float = 0f,
        val bottomSpacing: Float = 24f
    ) {
        /**
         * Only fontColor is resolved through the Context by getColorHex. background and
         * fontFamilyAndWeight go out as raw resource ids.
         */
        fun toMap(context: Context): Map<String, Any> {
            return mapOf(
                "background" to background,
                "title" to title,
                "fontFamilyAndWeight" to fontFamilyAndWeight,
                "fontSize" to fontSize,
                "fontColor" to context.getColorHex(fontColor),
                "showUnderLine" to showUnderLine,
                "paddingVertical" to paddingVertical,
                "paddingHorizontal" to paddingHorizontal,
                "bottomSpacing" to bottomSpacing
            )
        }
    }
}
