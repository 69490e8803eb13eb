/*
 * Holds styling settings for a gallery widget and turns them into nested maps with string keys.
 * DynamicGalleryConfig.toMap calls toMap on each of its four sections with the same Context and
 * returns a map of maps. Each key matches its property name. Colour and font resource IDs are
 * resolved through that Context only when toMap runs, so the output depends on the resources of
 * the Context passed in.
 */
package com.melrifen.ui.model

import android.content.Context
import com.melrifen.ui.R
import com.melrifen.ui.utils.Constants
import com.melrifen.ui.utils.IWidgetConfig
import com.melrifen.ui.utils.getColorHex
import com.melrifen.ui.utils.getFontFileName

/**
 * Every field has a default, so DynamicGalleryConfig() gives a complete config, and copy can
 * replace one section while keeping the others.
 */
data class DynamicGalleryConfig(
    val widget: Widget = Widget(),
    val headerContext: HeaderContext = HeaderContext(),
    val bottomLabel: BottomLabel = BottomLabel(),
    val bullet: Bullet = Bullet()
): IWidgetConfig {

    /**
     * Builds the outer map in the order widget, headerContext, bottomLabel, bullet; mapOf keeps
     * that insertion order when iterated.
     */
    fun toMap(context: Context): Map<String, Any?> {
        return mapOf(
            "widget" to widget.toMap(context),
            "headerContext" to headerContext.toMap(context),
            "bottomLabel" to bottomLabel.toMap(context),
            "bullet" to bullet.toMap(context)
        )
    }


    /**
     * cardGutter is an Int while the other dimensions are Floats, and toMap emits each with that
     * type.
     */
    data class Widget(
        val cornerRadius: Float = 14f,
        val backgroundColor: Int = R.color.white,
        val cardGutter: Int = 12,
        val cardPeek: Float = 16f,
        ) {
        /**
         * backgroundColor is a colour resource ID that getColorHex turns into a hex string; the
         * three dimension values go out unchanged, with no unit conversion here.
         */
        fun toMap(context: Context): Map<String, Any?> {
            return mapOf(
                "cornerRadius" to cornerRadius,
                "backgroundColor" to context.getColorHex(backgroundColor),
                "cardGutter" to cardGutter,
                "cardPeek" to cardPeek
            )
        }
    }

    /**
     * imageBackgroundColor defaults to a drawable resource rather than a colour resource, unlike
     * the colour fields beside it.
     */
    data class HeaderContext(
        val backgroundColor: Int = R.color.header_footer_background_color,
        val imageBackgroundColor: Int = R.drawable.header_thumbnail_background,
        val paddingVertical: Float = 12f,
        val paddingHorizontal: Float = 16f,

        val productNameFontColor: Int = R.color.header_subtitle_color,
        val productNameFontFamilyAndWeight: Int = R.font.roboto_medium,
        val productNameVerticalSpacing: Float = 2f,
        val productNameFontSize: Float = 16f,

        val titleFontColor: Int = R.color.header_title_color,
        val titleFontFamilyAndWeight: Int = R.font.roboto_regular,
        val titleFontSize: Float = 14f,
        ) {

        /**
         * Colour fields go through getColorHex and font fields through getFontFileName, but
         * imageBackgroundColor goes in as its raw Int resource ID, so this entry holds a number
         * rather than a hex string.
         */
        fun toMap(context: Context): Map<String, Any?> {
            return mapOf(
                "backgroundColor" to context.getColorHex(backgroundColor),
                "imageBackgroundColor" to imageBackgroundColor,
                "paddingVertical" to paddingVertical,
                "paddingHorizontal" to paddingHorizontal,
                "productNameFontColor" to context.getColorHex(productNameFontColor),
                "productNameFontFamilyAndWeight" to context.getFontFileName(productNameFontFamilyAndWeight),
                "productNameVerticalSpacing" to productNameVerticalSpacing,
                "productNameFontSize" to productNameFontSize,
                "titleFontColor" to context.getColorHex(titleFontColor),
                "titleFontFamilyAndWeight" to context.getFontFileName(titleFontFamilyAndWeight),
                "titleFontSize" to titleFontSize
            )
        }
    }

    /**
     * ctaTitle defaults to Constants.SHOP_THIS_LOOK, and ctaBackgroundColor defaults to a drawable
     * resource.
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
         * ctaTitle passes through as given and ctaBackgroundColor as a raw drawable ID; only the
         * font and the two colours are resolved through Context.
         */
        fun toMap(context: Context): Map<String, Any?> {
            return mapOf(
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
    }

    /**
     * defaultColor and highlightedColor default to separate dot colour resources, both resolved in
     * toMap.
     */
    data class Bullet(
        val defaultColor: Int = R.color.default_dot_color,
        val highlightedColor: Int = R.color.selected_dot_color,
        val paddingVertical: Float = 10f
    ) {
        /**
         * Both colours become hex strings, while paddingVertical passes through unchanged, so the
         * default 10f stays 10.0.
         */
        fun toMap(context: Context): Map<String, Any?> {
            return mapOf(
                "defaultColor" to context.getColorHex(defaultColor),
                "highlightedColor" to context.getColorHex(highlightedColor),
                "paddingVertical" to paddingVertical
            )
        }
    }
}
