/*
 * Holds a grid widget's styling settings as nested data classes with defaults and turns them into
 * a string-keyed map. The outer toMap passes the same Context to each part's toMap, which resolves
 * resource ids into values. topLabelPosition goes into the map as the enum value itself.
 */
package com.melrifen.ui.model

import android.content.Context
import com.melrifen.ui.R
import com.melrifen.ui.utils.IWidgetConfig
import com.melrifen.ui.utils.TopLabelPosition
import com.melrifen.ui.utils.getColorHex
import com.melrifen.ui.utils.getFontFileName

data class GridConfig(
    val widget: Widget = Widget(),
    val topLabel: TopLabel = TopLabel(),
    val itemImage: ItemImage = ItemImage(),
    val bullet: Bullet = Bullet(),
    val topLabelPosition: TopLabelPosition = TopLabelPosition.TOP_LEFT,
) : IWidgetConfig {
    // This value is made false always for Grid
    internal val showScrollBar: Boolean = false

    /**
     * The widget, itemImage and bullet entries become nested maps, and the map is rebuilt on every
     * call.
     */
    fun toMap(context: Context): Map<String, Any?> = mapOf(
        "widget" to widget.toMap(context),
        "topLabel" to topLabel.toMap(context),
        "itemImage" to itemImage.toMap(context),
        "bullet" to bullet.toMap(context),
        "topLabelPosition" to topLabelPosition
    )

    /**
     * Holds a resource id, not a color, and becomes a hex string only when toMap resolves it
     * through the Context.
     */
    data class Widget constructor(
        val backgroundColor: Int = R.color.grid_widget_background_color,
        val cardPeek: Float = 0f,
        val cardGutter: Int = 18,
    ) {
        fun toMap(context: Context): Map<String, Any?> = mapOf(
            "backgroundColor" to context.getColorHex(backgroundColor),
            "cardPeek" to cardPeek,
            "cardGutter" to cardGutter
        )
    }

    data class ItemImage(
        val backgroundColor: Int = R.drawable.grid_item_image_background,
        val padding: Float = 8f
    ) {
        fun toMap(context: Context): Map<String, Any?> = mapOf(
            "backgroundColor" to context.getFontFileName(backgroundColor),
            "padding" to padding
        )
    }

    data class Bullet(
        val unselectedColor: Int = R.color.grid_unselected_dot_color,
        val selectedColor: Int = R.color.grid_selected_dot_color,
        val paddingVertical: Float = 16f,
        val paddingHorizontal: Float = 8f
    ) {
        /**
         * Both dot colors are resolved from resource ids through the Context on each call; the
         * paddings pass through unchanged.
         */
        fun toMap(context: Context): Map<String, Any?> = mapOf(
            "unselectedColor" to context.getColorHex(unselectedColor),
            "selectedColor" to context.getColorHex(selectedColor),
            "paddingVertical" to paddingVertical,
            "paddingHorizontal" to paddingHorizontal
        )
    }

}
