/*
 * Works out where a tablet slider sits on screen and returns its size, margins, gravity, animation
 * and layout type, or null when it cannot be shown. positioning reads the decor view size, builds
 * safe-area margins, then takes size and offsets from the widget-defined tablet layout when there
 * is one, or else uses configured dp sizes placed flush right and centred vertically. The private
 * helpers only do arithmetic on what they are given, so the order of steps in positioning is what
 * supplies their inputs.
 */
package com.garnora.granifysdk.campaigns.slider.sliderPositions

import android.content.Context
import android.view.Gravity
import com.garnora.granifysdk.R
import com.garnora.granifysdk.campaigns.LayoutType
import com.garnora.granifysdk.campaigns.slider.SliderConfiguration
import com.garnora.granifysdk.campaigns.slider.SliderPositioning
import com.garnora.granifysdk.campaigns.slider.widgetDefinedSliderLayout.WidgetDefinedSliderLayout
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger
import com.garnora.granifysdk.models.SliderMargins
import com.garnora.granifysdk.util.DecorViewHelper

/**
 * One strategy serves both tablet orientations, because both read the same tabletLayout and the
 * TABLET_*_DP sizes.
 */
internal class TabletPortraitLandscape : SliderPosition {
    override fun positioning(
        context: Context,
        margins: SliderMargins?,
        minimumSize: MinimumSize,
        sliderConfiguration: SliderConfiguration
    ): SliderPositioning? {
        val deviceWidthHeight = DecorViewHelper.getDecorViewWidthHeight(context)
        if (deviceWidthHeight != null) {
            val deviceWidth = deviceWidthHeight.width
            val deviceHeight = deviceWidthHeight.height
            // These adjusted margins feed every later step: centring, both margins and the overlap
            // check.
            val safeAreaMargins = addStatusBarToMargins(margins, context)
            val widgetDefinedLayout = sliderConfiguration.widgetDefinedLayouts?.tabletLayout
            val sliderHeight = calculateHeight(widgetDefinedLayout, sliderConfiguration, context)
            val sliderWidth = calculateWidth(widgetDefinedLayout, sliderConfiguration, context)

            // Size is checked before any margin is worked out, so a slider that is too small
            // returns null without reaching the overlap check.
            if (!minimumSize.isSafe(context, sliderWidth, sliderHeight)) {
                Logger.write("Slider does not meet the minimum size in tablet orientation, slider will not be shown", Level.ERROR)
                return null
            }

            // Example: height 1600, top 50, bottom 50 and slider 600 give (1600 - 100 - 600) / 2 =
            // 450; a slider taller than the safe height gives a negative value.
            val centeringVerticalPadding = calculateCenteringPadding(deviceHeight, safeAreaMargins, sliderHeight)
            // Without a widget xOffset the slider sits against the right safe edge: width 2560,
            // slider 400 and right inset 0 give 2160.
            val leftMargin = calculateLeftMargin(widgetDefinedLayout, safeAreaMargins, deviceWidth, sliderWidth)
            // Without a widget yOffset this is top inset plus centring padding, e.g. 50 + 450 =
            // 500.
            val topMargin = calculateTopMargin(widgetDefinedLayout, safeAreaMargins, context, deviceHeight, centeringVerticalPadding)
            // Holds the y of the slider's lower edge measured from the screen top, e.g. 600 + 500
            // = 1100, which the overlap check compares with deviceHeight minus the bottom inset.
            val bottomMargin = sliderHeight + topMargin

            // Overlap only blocks the default layout; a widget-defined layout is returned even
            // when it crosses the safe area.
            if (isSafeAreaOverlapping(deviceHeight, safeAreaMargins, leftMargin, topMargin, bottomMargin) && widgetDefinedLayout == null) {
                Logger.write("Slider safe area overlaps slider in tablet orientation, slider will not be shown", Level.ERROR)
                return null
            }

            // From here on, margins names the shadow padding and hides the margins parameter.
            val margins = shadowPadding(context, sliderConfiguration)
            return SliderPositioning(
                    sliderWidth.toInt(),
                    sliderHeight.toInt(),
                    leftMargin.toInt(),
                    topMargin.toInt(),
                    Gravity.TOP or Gravity.START,
                    margins,
                    R.style.SlideFromRightAnimation,
                    LayoutType.TALL
            ).accountForShadowPadding()
        }

        Logger.write("Unable to determine screen dimensions. Slider will not display.", Level.ERROR)
        return null
    }

    /**
     * Checks the top, bottom and left edges against the safe area; any single crossing counts as
     * overlap.
     */
    private fun isSafeAreaOverlapping(deviceHeight: Float, safeAreaMargins: SliderMargins, leftMargin: Float,
                                      topMargin: Float, bottomMargin: Float) = safeAreaMargins.top > topMargin
            || deviceHeight - safeAreaMargins.bottom < bottomMargin
            || safeAreaMargins.left > leftMargin

    /**
     * A widget-defined height is used as given (already pixels from its deserializer); otherwise
     * the configured tablet dp height goes through convertDpToPixel.
     */
    private fun calculateHeight(widgetDefinedLayout: WidgetDefinedSliderLayout?,
                                configuration: SliderConfiguration,
                                activityContext: Context): Float {
        return if (widgetDefinedLayout != null) {
            widgetDefinedLayout.height
        } else {
            convertDpToPixel(configuration.TABLET_HEIGHT_DP, activityContext).toFloat()
        }
    }

    private fun calculateWidth(widgetDefinedLayout: WidgetDefinedSliderLayout?,
                               configuration: SliderConfiguration,
                               activityContext: Context): Float {
        return if (widgetDefinedLayout != null) {
            widgetDefinedLayout.width
        } else {
            convertDpToPixel(configuration.TABLET_WIDTH_DP, activityContext).toFloat()
        }
    }

    private fun calculateCenteringPadding(deviceHeight: Float, safeAreaMargins: SliderMargins, sliderHeight: Float): Float {
        return (deviceHeight - (safeAreaMargins.top + safeAreaMargins.bottom) - sliderHeight) / 2
    }

    private fun calculateLeftMargin(widgetDefinedLayout: WidgetDefinedSliderLayout?, safeAreaMargins: SliderMargins, deviceWidth: Float, sliderWidth: Float): Float {
        return widgetDefinedLayout?.calculateLeftPaddingFromXOffset(safeAreaMargins, deviceWidth)
            ?: deviceWidth - sliderWidth - safeAreaMargins.right
    }

    /**
     * The status bar offset is only used by the widget layout when its offsets are absolute and
     * measured from the bottom edge.
     */
    private fun calculateTopMargin(widgetDefinedLayout: WidgetDefinedSliderLayout?,
                                   safeAreaMargins: SliderMargins,
                                   activityContext: Context,
                                   deviceHeight: Float,
                                   centeringVerticalPadding: Float): Float {
        return widgetDefinedLayout?.calculateTopPaddingFromYOffset(
                safeAreaMargins,
                deviceHeight,
                statusBarOffset(activityContext).toFloat()) ?: safeAreaMargins.top + centeringVerticalPadding
    }
}
