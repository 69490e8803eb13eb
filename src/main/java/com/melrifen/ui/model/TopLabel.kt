/*
 * Holds the style settings for seven top-label variants as immutable values whose defaults point
 * at font, color and drawable resources plus numeric sizes and padding. Each nested variant
 * converts itself in two ways: into a LabelConfig for rendering code, and into a string-keyed map
 * in which color resources are resolved through a Context. getConfig picks one variant's
 * LabelConfig by a string key, and the outer toMap gathers all seven variant maps under "label1"
 * to "label7". Nothing here is mutable, so calls may come in any order; only the map conversions
 * need a Context.
 */
package com.melrifen.ui.model

import android.content.Context

import com.melrifen.ui.R
import com.melrifen.ui.utils.getColorHex

/**
 * Every variant has a default, so TopLabel() yields the full default set; because this is a data
 * class, a caller can replace one variant with copy, for example copy(label2 = Label2(fontSize =
 * 18f)), and keep the other six unchanged.
 */
data class TopLabel(
    val label1: Label1 = Label1(),
    val label2: Label2 = Label2(),
    val label3: Label3 = Label3(),
    val label4: Label4 = Label4(),
    val label5: Label5 = Label5(),
    val label6: Label6 = Label6(),
    val label7: Label7 = Label7()
) {
    /**
     * Plain text variant whose Int fields are Android resource ids and whose Float fields are
     * sizes; it has no icon, animation or second background.
     */
    data class Label1(
        val fontFamilyAndWeight: Int = R.font.helvetica_neue_regular,
        val fontSize: Float = 14f,
        val fontColor: Int = R.color.top_label_1_font_color,
        val background: Int = R.drawable.label1_background,
        val paddingVertical: Float = 6f,
        val paddingHorizontal: Float = 16f
    ) {
        /**
         * Copies the six fields one to one; every other LabelConfig parameter is left to that
         * class's own defaults.
         */
        fun toLabelConfig(): LabelConfig = LabelConfig(
            fontFamilyAndWeight = fontFamilyAndWeight,
            fontSize = fontSize,
            fontColor = fontColor,
            background = background,
            paddingVertical = paddingVertical,
            paddingHorizontal = paddingHorizontal
        )

        /**
         * Only fontColor goes through context.getColorHex; background stays a raw drawable
         * resource id, so the map mixes resolved colors with ids that only mean something against
         * this app's resources.
         */
        fun toMap(context: Context): Map<String, Any> = mapOf(
            "fontFamilyAndWeight" to fontFamilyAndWeight,
            "fontSize" to fontSize,
            "fontColor" to context.getColorHex(fontColor),
            "background" to background,
            "paddingVertical" to paddingVertical,
            "paddingHorizontal" to paddingHorizontal
        )
    }

    /**
     * Has Label1's shape plus iconAndTitleSpacing, for a label drawn with an icon next to its
     * title.
     */
    data class Label2(
        val fontFamilyAndWeight: Int = R.font.helvetica_neue_bold,
        val fontSize: Float = 14f,
        val fontColor: Int = R.color.top_label_2_font_color,
        val background: Int = R.drawable.label2_background,
        val paddingVertical: Float = 6f,
        val paddingHorizontal: Float = 16f,
        val iconAndTitleSpacing: Float = 8f
    ) {
        /**
         * icon and animation are fixed resources set here, not constructor fields, so copy cannot
         * change them; another icon needs a LabelConfig built directly.
         */
        fun toLabelConfig(): LabelConfig = LabelConfig(
            fontFamilyAndWeight = fontFamilyAndWeight,
            fontSize = fontSize,
            fontColor = fontColor,
            background = background,
            paddingVertical = paddingVertical,
            paddingHorizontal = paddingHorizontal,
            iconAndTitleSpacing = iconAndTitleSpacing,
            icon = R.drawable.label2_icon,
            animation = R.anim.fade_in
        )

        /**
         * Repeats the same fixed icon and animation ids as toLabelConfig, so map consumers and
         * LabelConfig consumers see matching values.
         */
        fun toMap(context: Context): Map<String, Any> = mapOf(
            "fontFamilyAndWeight" to fontFamilyAndWeight,
            "fontSize" to fontSize,
            "fontColor" to context.getColorHex(fontColor),
            "background" to background,
            "paddingVertical" to paddingVertical,
            "paddingHorizontal" to paddingHorizontal,
            "iconAndTitleSpacing" to iconAndTitleSpacing,
            "icon" to R.drawable.label2_icon,
            "animation" to R.anim.fade_in
        )
    }

    /**
     * Same fields and conversions as Label1; only the defaults differ, such as font size 16
     * instead of 14 and padding 8 by 12 instead of 6 by 16.
     */
    data class Label3(
        val fontFamilyAndWeight: Int = R.font.helvetica_neue_light,
        val fontSize: Float = 16f,
        val fontColor: Int = R.color.top_label_2_background_color,
        val background: Int = R.drawable.label3_background,
        val paddingVertical: Float = 8f,
        val paddingHorizontal: Float = 12f
    ) {
        /**
         * Like Label1, anything not passed here takes LabelConfig's defaults.
         */
        fun toLabelConfig(): LabelConfig = LabelConfig(
            fontFamilyAndWeight = fontFamilyAndWeight,
            fontSize = fontSize,
            fontColor = fontColor,
            background = background,
            paddingVertical = paddingVertical,
            paddingHorizontal = paddingHorizontal
        )

        fun toMap(context: Context): Map<String, Any> = mapOf(
            "fontFamilyAndWeight" to fontFamilyAndWeight,
            "fontSize" to fontSize,
            "fontColor" to context.getColorHex(fontColor),
            "background" to background,
            "paddingVertical" to paddingVertical,
            "paddingHorizontal" to paddingHorizontal
        )
    }

    /**
     * Adds backgroundAfterAnimation, a second drawable id kept alongside background; both
     * conversions pass it through unchanged.
     */
    data class Label4(
        val fontFamilyAndWeight: Int = R.font.helvetica_neue_regular,
        val fontSize: Float = 12f,
        val fontColor: Int = R.color.top_label_4_font_color,
        val background: Int = R.drawable.label4_background,
        val paddingVertical: Float = 12f,
        val paddingHorizontal: Float = 12f,
        val backgroundAfterAnimation: Int = R.drawable.label_4_after_animation
    ) {
        fun toLabelConfig(): LabelConfig = LabelConfig(
            fontFamilyAndWeight = fontFamilyAndWeight,
            fontSize = fontSize,
            fontColor = fontColor,
            background = background,
            paddingVertical = paddingVertical,
            paddingHorizontal = paddingHorizontal,
            backgroundAfterAnimation = backgroundAfterAnimation
        )

        /**
         * backgroundAfterAnimation stays an id here, unlike fontColor, which is resolved through
         * context.
         */
        fun toMap(context: Context): Map<String, Any> = mapOf(
            "fontFamilyAndWeight" to fontFamilyAndWeight,
            "fontSize" to fontSize,
            "fontColor" to context.getColorHex(fontColor),
            "background" to background,
            "paddingVertical" to paddingVertical,
            "paddingHorizontal" to paddingHorizontal,
            "backgroundAfterAnimation" to backgroundAfterAnimation
        )
    }

    /**
     * Same field set as Label1 and Label3, differing only in default values.
     */
    data class Label5(
        val fontFamilyAndWeight: Int = R.font.helvetica_neue_medium,
        val fontSize: Float = 14f,
        val fontColor: Int = R.color.top_label_5_font_color,
        val background: Int = R.drawable.label5_background,
        val paddingVertical: Float = 8f,
        val paddingHorizontal: Float = 16f
    ) {
        fun toLabelConfig(): LabelConfig = LabelConfig(
            fontFamilyAndWeight = fontFamilyAndWeight,
            fontSize = fontSize,
            fontColor = fontColor,
            background = background,
            paddingVertical = paddingVertical,
            paddingHorizontal = paddingHorizontal
        )

        fun toMap(context: Context): Map<String, Any> = mapOf(
            "fontFamilyAndWeight" to fontFamilyAndWeight,
            "fontSize" to fontSize,
            "fontColor" to context.getColorHex(fontColor),
            "background" to background,
            "paddingVertical" to paddingVertical,
            "paddingHorizontal" to paddingHorizontal
        )
    }

    /**
     * Shares Label4's shape, including backgroundAfterAnimation, but with larger defaults: font
     * size 16 and padding 12 by 22.
     */
    data class Label6(
        val fontFamilyAndWeight: Int = R.font.helvetica_neue_bold,
        val fontSize: Float = 16f,
        val fontColor: Int = R.color.top_label_6_font_color,
        val background: Int = R.drawable.label6_background,
        val paddingVertical: Float = 12f,
        val paddingHorizontal: Float = 22f,
        val backgroundAfterAnimation: Int = R.drawable.label_6_after_animation
    ) {
        /**
         * Passes the same seven fields as Label4's conversion, so the two variants reach
         * LabelConfig in the same form.
         */
        fun toLabelConfig(): LabelConfig = LabelConfig(
            fontFamilyAndWeight = fontFamilyAndWeight,
            fontSize = fontSize,
            fontColor = fontColor,
            background = background,
            paddingVertical = paddingVertical,
            paddingHorizontal = paddingHorizontal,
            backgroundAfterAnimation = backgroundAfterAnimation
        )

        fun toMap(context: Context): Map<String, Any> = mapOf(
            "fontFamilyAndWeight" to fontFamilyAndWeight,
            "fontSize" to fontSize,
            "fontColor" to context.getColorHex(fontColor),
            "background" to background,
            "paddingVertical" to paddingVertical,
            "paddingHorizontal" to paddingHorizontal,
            "backgroundAfterAnimation" to backgroundAfterAnimation
        )
    }

    /**
     * Only variant with no background or padding fields, and the only one whose icon color can be
     * set.
     */
    data class Label7(
        val fontFamilyAndWeight: Int = R.font.helvetica_neue_medium,
        val fontSize: Float = 14f,
        val fontColor: Int = R.color.top_label_7_font_color,
        val iconAndTitleSpacing: Float = 8f,
        val iconColor: Int = R.color.top_label_7_icon_color
    ) {
        /**
         * Padding is passed as 0f explicitly instead of being left to LabelConfig defaults, and
         * background is not passed, so LabelConfig's own default applies; the icon resource is
         * fixed while iconColor comes from the field.
         */
        fun toLabelConfig(): LabelConfig = LabelConfig(
            fontFamilyAndWeight = fontFamilyAndWeight,
            fontSize = fontSize,
            fontColor = fontColor,
            paddingVertical = 0f,
            paddingHorizontal = 0f,
            iconAndTitleSpacing = iconAndTitleSpacing,
            icon = R.drawable.label7_icon,
            iconColor = iconColor
        )

        /**
         * There are no padding or background keys here, unlike the other labels, so consumers of
         * this map must not expect those keys for label7. The map gives iconColor as a hex
         * string, like fontColor.
         */
        fun toMap(context: Context): Map<String, Any> = mapOf(
            "fontFamilyAndWeight" to fontFamilyAndWeight,
            "fontSize" to fontSize,
            "fontColor" to context.getColorHex(fontColor),
            "iconAndTitleSpacing" to iconAndTitleSpacing,
            "iconColor" to context.getColorHex(iconColor),
            "icon" to R.drawable.label7_icon
        )
    }

    /**
     * Matches the exact strings "1" to "7", so "4" returns label4's config with its
     * backgroundAfterAnimation, while "", " 4", "04" or "8" return null and callers must handle
     * that. Each call builds a fresh LabelConfig from the current variant values.
     */
    fun getConfig(labelStyle: String): LabelConfig? = when (labelStyle) {
        "1" -> label1.toLabelConfig()
        "2" -> label2.toLabelConfig()
        "3" -> label3.toLabelConfig()
        "4" -> label4.toLabelConfig()
        "5" -> label5.toLabelConfig()
        "6" -> label6.toLabelConfig()
        "7" -> label7.toLabelConfig()
        else -> null
    }

    /**
     * Nests each variant's map under its own key, so a consumer reads, say,
     * map["label2"]["fontSize"]; building it makes eight getColorHex calls, one fontColor per
     * variant plus label7's iconColor.
     */
    fun toMap(context: Context): Map<String, Any> = mapOf(
        "label1" to label1.toMap(context),
        "label2" to label2.toMap(context),
        "label3" to label3.toMap(context),
        "label4" to label4.toMap(context),
        "label5" to label5.toMap(context),
        "label6" to label6.toMap(context),
        "label7" to label7.toMap(context)
    )
}
