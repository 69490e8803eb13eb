/*
 * Builds a slider's size, margins, gravity, shadow padding and animation style for the current
 * screen. The Factory's create logs its inputs and branches on the device type. Phones then branch
 * on orientation. The work goes to one of the sliderPositions strategies, along with the
 * MinimumSize for that device type. Any null result from a strategy is passed straight back to the
 * caller.
 */
package com.garnora.granifysdk.campaigns.slider

import android.content.Context
import android.content.res.Configuration
import com.garnora.granifysdk.campaigns.LayoutType
import com.garnora.granifysdk.campaigns.slider.sliderPositions.MinimumSize
import com.garnora.granifysdk.campaigns.slider.sliderPositions.MinimumSizes
import com.garnora.granifysdk.campaigns.slider.sliderPositions.MobileLandscape
import com.garnora.granifysdk.campaigns.slider.sliderPositions.MobilePortrait
import com.garnora.granifysdk.campaigns.slider.sliderPositions.TabletPortraitLandscape
import com.garnora.granifysdk.extensions.screen
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger
import com.garnora.granifysdk.models.DeviceType
import com.garnora.granifysdk.models.SliderMargins

/**
 * layoutType is the only mutable property, so it can be reassigned after construction. Data-class
 * equality and copy still include it.
 */
data class SliderPositioning(val width: Int,
                             val height: Int,
                             val leftMargin: Int,
                             val topMargin: Int,
                             val gravity: Int,
                             val shadowPadding: SliderMargins,
                             val animationStyle: Int,
                             var layoutType: LayoutType) {

    /**
     * Because the companion is named Factory, callers reach it as SliderPositioning.create or
     * SliderPositioning.Factory.create.
     */
    companion object Factory {

        private fun createForMobile(context: Context,
                                   margins: SliderMargins?,
                                   size: MinimumSize,
                                   configuration: SliderConfiguration): SliderPositioning? {

            // Any orientation other than portrait or landscape, such as an undefined value, falls
            // back to the portrait strategy.
            return when(context.screen.orientation) {
                Configuration.ORIENTATION_PORTRAIT ->
                    MobilePortrait().positioning(context, margins, size, configuration)
                Configuration.ORIENTATION_LANDSCAPE ->
                    MobileLandscape().positioning(context, margins, size, configuration)
                else ->
                    MobilePortrait().positioning(context, margins, size, configuration)

            }
        }

        private fun createForTablet(context: Context,
                                   margins: SliderMargins?,
                                   size: MinimumSize,
                                   configuration: SliderConfiguration): SliderPositioning? {
            // Tablets use one strategy for both orientations, so orientation is not checked here.
            return TabletPortraitLandscape().positioning(context, margins, size, configuration)
        }

        fun create(context: Context,
                   margins: SliderMargins?,
                   minimumSizes: MinimumSizes,
                   sliderConfiguration: SliderConfiguration): SliderPositioning?
        {

            // Margins may be null, so each side is read with a safe call and logs as null in that
            // case.
            Logger.write({
                "<init>: Got params:\n" +
                    "\t(safeArea: top: ${margins?.top} bottom: ${margins?.bottom} left: ${margins?.left} right: ${margins?.right})\n" +
                    "\t(minimumSizes: ${minimumSizes})\n" +
                    "\t(widgetDefinedLayoutSet: \n" +
                    "${sliderConfiguration}\n" +
                    ")"
            }, Level.DEBUG)

            // This when has no else branch, so it must cover every DeviceType value; a new device
            // type needs its own branch here.
            return when (context.screen.getDeviceType()) {
                DeviceType.TABLET ->
                    createForTablet(context, margins, minimumSizes.tablet, sliderConfiguration)
                DeviceType.MOBILE ->
                    createForMobile(context, margins, minimumSizes.mobile, sliderConfiguration)
            }
        }
    }
}
