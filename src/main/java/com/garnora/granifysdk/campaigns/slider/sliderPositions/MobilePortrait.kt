/*
 * Works out where the slider window goes on a phone held upright, and how large it is. It follows
 * the same steps as the landscape case: screen size, margins plus the status bar, the layout or
 * the defaults, the minimum-size check, then placement. Here the default slider spans the width
 * and sits on the bottom margin. Any failed step logs an error and returns null.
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
 * On a phone held upright the slider spans the width between the margins, at the bottom of the
 * screen, unless the campaign page defined its own portrait layout.
 */
internal class MobilePortrait : SliderPosition {
    /**
     * All values here are in pixels. The result is the window with the shadow padding already
     * included.
     */
    override fun positioning(
        context: Context,
        margins: SliderMargins?,
        minimumSize: MinimumSize,
        sliderConfiguration: SliderConfiguration
    ): SliderPositioning? {
        // Default sizes and positions are taken from the decor view's width and height.
        val deviceWidthHeight = DecorViewHelper.getDecorViewWidthHeight(context)
        if (deviceWidthHeight == null) {
            Logger.write("Unable to determine screen dimensions. Slider will not display.", Level.ERROR)
            return null
        }
        // The top margin now includes the status bar; the overlap check below relies on this.
        val safeAreaMargins = addStatusBarToMargins(margins, context)
        val layout = sliderConfiguration.widgetDefinedLayouts?.portraitLayout
        // The default width spans between the left and right margins, for example 1080 − 0 − 0 =
        // 1080 px.
        val sliderWidth = layout?.width ?: (deviceWidthHeight.width - safeAreaMargins.left - safeAreaMargins.right)
        // The default height is 200 dp converted to pixels, for example 600 px at density 3.
        val sliderHeight = layout?.height ?: convertDpToPixel(sliderConfiguration.MOBILE_PORTRAIT_HEIGHT_DP, context).toFloat()
        // isSafe compares these pixel sizes with the dp minimum times the density.
        if (!minimumSize.isSafe(context, sliderWidth, sliderHeight)) {
            Logger.write("Slider does not meet the minimum size in mobile portrait orientation, slider will not be shown", Level.ERROR)
            return null
        }
        // A default slider starts at the left margin.
        val leftMargin = layout?.calculateLeftPaddingFromXOffset(safeAreaMargins, deviceWidthHeight.width) ?: safeAreaMargins.left.toFloat()
        // A default slider is aligned to the bottom, for example 2340 − 600 − 0 = 1740 px from the
        // top.
        val topMargin = layout?.calculateTopPaddingFromYOffset(safeAreaMargins, deviceWidthHeight.height, statusBarOffset(context).toFloat())
            ?: (deviceWidthHeight.height - sliderHeight - safeAreaMargins.bottom)
        // If the bottom-aligned default would reach above the top margin and status bar, the
        // screen is too short for it. Layout placements skip this check.
        if (layout == null && topMargin < safeAreaMargins.top) {
            Logger.write("Slider safe area overlaps slider in mobile portrait orientation, slider will not be shown", Level.ERROR)
            return null
        }
        // Uses the WIDE layout type, where landscape uses TALL; the animation style is the same in
        // both.
        return SliderPositioning(
            sliderWidth.toInt(),
            sliderHeight.toInt(),
            leftMargin.toInt(),
            topMargin.toInt(),
            Gravity.TOP or Gravity.START,
            shadowPadding(context, sliderConfiguration),
            R.style.SlideFromRightAnimation,
            LayoutType.WIDE
        ).accountForShadowPadding()
    }
}
