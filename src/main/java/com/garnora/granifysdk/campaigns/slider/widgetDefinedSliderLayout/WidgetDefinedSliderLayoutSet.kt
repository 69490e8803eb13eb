/*
 * Groups the parsed portrait, landscape and tablet layouts; none can be null, so a set exists only
 * when all three parsed.
 */
package com.garnora.granifysdk.campaigns.slider.widgetDefinedSliderLayout

internal class WidgetDefinedSliderLayoutSet(val portraitLayout: WidgetDefinedSliderLayout,
                                            val landscapeLayout: WidgetDefinedSliderLayout,
                                            val tabletLayout: WidgetDefinedSliderLayout) {
}
