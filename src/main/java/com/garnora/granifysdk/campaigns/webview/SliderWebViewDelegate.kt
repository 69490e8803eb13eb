/*
 * Slider handler that builds a configuration from the layouts the page defines.
 */
package com.garnora.granifysdk.campaigns.webview

import com.garnora.granifysdk.campaigns.slider.SliderConfiguration
import com.garnora.granifysdk.campaigns.slider.SliderViewController
import com.garnora.granifysdk.campaigns.slider.widgetDefinedSliderLayout.WidgetDefinedSliderLayoutSet

internal class SliderWebViewDelegate(
    val sliderViewController: SliderViewController,
    override val offerId: String?,
) : BaseWebViewDelegate(sliderViewController, offerId) {
    override fun campaignWebViewDidFinishLoading(layouts: WidgetDefinedSliderLayoutSet) {
        // This replaces the whole previous configuration before the shared completion runs.
        sliderViewController.sliderConfiguration = SliderConfiguration(layouts)
        campaignWebViewDidFinishLoading()
    }
}
