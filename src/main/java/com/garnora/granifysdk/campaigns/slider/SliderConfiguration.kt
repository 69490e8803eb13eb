package com.garnora.granifysdk.campaigns.slider

import com.garnora.granifysdk.campaigns.slider.widgetDefinedSliderLayout.WidgetDefinedSliderLayoutSet

/**
 * Slider sizes: the layouts the campaign page asked for, when it gave any, else the defaults
 * below (in dp).
 */
class SliderConfiguration internal constructor(internal val widgetDefinedLayouts: WidgetDefinedSliderLayoutSet? = null) {
    val TABLET_WIDTH_DP = 360
    val TABLET_HEIGHT_DP = 480
    val MOBILE_PORTRAIT_HEIGHT_DP = 200
    val MOBILE_LANDSCAPE_WIDTH_DP = 300
    val SHADOW_PADDING_DP = 8

    override fun toString(): String = widgetDefinedLayouts?.let {
        "portrait: ${it.portraitLayout}\nlandscape: ${it.landscapeLayout}\ntablet: ${it.tabletLayout}"
    } ?: "default layouts"
}
