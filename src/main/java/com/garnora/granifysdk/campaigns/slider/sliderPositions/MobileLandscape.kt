/*
 * Works out where the slider window goes on a phone held sideways, and how large it is. It takes
 * the screen size from the decor view and adds the status bar to the top margin. Width and height
 * come from the campaign's landscape layout, or from the defaults when there is none. Sizes below
 * the site's minimum are rejected before the slider is placed. Any failed step logs an error and
 * returns null, so no slider is shown. The result is finally grown by the shadow padding.
 */
package com.garnora.granifysdk.campaigns.slider.sliderPositions

import android.content.Context
import android.view.Gravity
import com.garnora.granifysdk.R
import com.garnora.granifysdk.campaigns.LayoutType
import com.garnora.granifysdk.campaigns.slider.SliderConfiguration
import com.garnora.granifysdk.campaigns.slider.SliderPositioning
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger
import com.garnora.granifysdk.models.SliderMargins
import com.garnora.granifysdk.util.DecorViewHelper

/**
 * On a phone held sideways the slider stands at the right edge, the full height between the
 * margins, unless the campaign page defined its own landscape layout.
 */
internal class MobileLandscape : SliderPosition {
    /**
     * All values here are in pixels. The margins passed in are the host's safe area, before the
     * status bar is added.
     */
    override fun positioning(
        context: Context,
        margins: SliderMargins?,
        minimumSize: MinimumSize,
        sliderConfiguration: SliderConfiguration
    ): SliderPositioning? {
        // Every default size and position is measured from the decor view's width and height.
        val deviceWidthHeight = DecorViewHelper.getDecorViewWidthHeight(context)
        if (deviceWidthHeight == null) {
            Logger.write("Unable to determine screen dimensions. Slider will not display.", Level.ERROR)
            return null
        }
        // From here on the top margin includes the status bar height, so default sliders start
        // below it.
        val safeAreaMargins = addStatusBarToMargins(margins, context)
        val layout = sliderConfiguration.widgetDefinedLayouts?.landscapeLayout
        // The default width is 300 dp converted to pixels, for example 900 px at density 3.
        val sliderWidth = layout?.width ?: convertDpToPixel(sliderConfiguration.MOBILE_LANDSCAPE_WIDTH_DP, context).toFloat()
        // The default height fills the space between the top and bottom margins. For example, a
        // 1080 px tall screen with a 63 px status bar gives 1080 − 63 − 0 = 1017 px.
        val sliderHeight = layout?.height ?: (deviceWidthHeight.height - safeAreaMargins.top - safeAreaMargins.bottom)
        // The width and height are in pixels; isSafe multiplies the dp minimum by the density
        // before comparing.
        if (!minimumSize.isSafe(context, sliderWidth, sliderHeight)) {
            Logger.write("Slider does not meet the minimum size in mobile landscape orientation, slider will not be shown", Level.ERROR)
            return null
        }
        // Without a layout, the slider hugs the right margin. For example, 2340 − 900 − 0 = 1440
        // px from the left.
        val leftMargin = layout?.calculateLeftPaddingFromXOffset(safeAreaMargins, deviceWidthHeight.width)
            ?: (deviceWidthHeight.width - sliderWidth - safeAreaMargins.right)
        // A layout places itself from its own offsets, given the margins, the screen size and the
        // status bar height. The default starts just under the top margin.
        val topMargin = layout?.calculateTopPaddingFromYOffset(safeAreaMargins, deviceWidthHeight.height, statusBarOffset(context).toFloat())
            ?: safeAreaMargins.top.toFloat()
        // Only the default placement is checked here. A left edge inside the left margin means the
        // screen is too narrow for the slider.
        if (layout == null && leftMargin < safeAreaMargins.left) {
            Logger.write("Slider safe area overlaps slider in mobile landscape orientation, slider will not be shown", Level.ERROR)
            return null
        }
        // Positions are measured from the top-left corner. accountForShadowPadding then enlarges
        // the window and shifts it up and left by the shadow, so the visible slider stays where it
        // was computed.
        return SliderPositioning(
            sliderWidth.toInt(),
            sliderHeight.toInt(),
            leftMargin.toInt(),
            topMargin.toInt(),
            Gravity.TOP or Gravity.START,
            shadowPadding(context, sliderConfiguration),
            R.style.SlideFromRightAnimation,
            LayoutType.TALL
        ).accountForShadowPadding()
    }
}
