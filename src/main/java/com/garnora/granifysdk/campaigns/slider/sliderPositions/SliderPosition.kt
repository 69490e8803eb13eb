package com.garnora.granifysdk.campaigns.slider.sliderPositions

import android.content.Context
import com.garnora.granifysdk.campaigns.slider.SliderConfiguration
import com.garnora.granifysdk.campaigns.slider.SliderPositioning
import com.garnora.granifysdk.models.SliderMargins
import com.garnora.granifysdk.util.StatusBarHelper

/**
 * Places the slider for one kind of screen. Returns null when the slider can't be shown there.
 */
internal interface SliderPosition {
    fun positioning(
        context: Context,
        margins: SliderMargins?,
        minimumSize: MinimumSize,
        sliderConfiguration: SliderConfiguration
    ): SliderPositioning?

    fun convertDpToPixel(dp: Int, context: Context): Int =
        (dp * context.resources.displayMetrics.density).toInt()

    fun statusBarOffset(context: Context): Int = StatusBarHelper.getStatusBarOffsetHeight(context)

    /** The host's margins, with the status bar added to the top one. */
    fun addStatusBarToMargins(margins: SliderMargins?, context: Context): SliderMargins {
        val safeArea = margins ?: SliderMargins(0, 0, 0, 0)
        return safeArea.copy(top = safeArea.top + statusBarOffset(context))
    }

    fun shadowPadding(context: Context, sliderConfiguration: SliderConfiguration): SliderMargins {
        val padding = convertDpToPixel(sliderConfiguration.SHADOW_PADDING_DP, context)
        return SliderMargins(padding, padding, padding, padding)
    }

    /** Grows the window by the shadow padding on each side, so the slider itself keeps its size. */
    fun SliderPositioning.accountForShadowPadding(): SliderPositioning = copy(
        width = width + shadowPadding.left + shadowPadding.right,
        height = height + shadowPadding.top + shadowPadding.bottom,
        leftMargin = leftMargin - shadowPadding.left,
        topMargin = topMargin - shadowPadding.top
    )
}
