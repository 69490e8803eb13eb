/*
 * Callbacks that the campaign page's JavaScript bridge uses to report to the native side: load
 * completion, product and cart navigation, offer events, closing, logging, counters and the
 * current page type. The no-argument load-complete method has no default and must be implemented.
 * The three sized variants only log an error by default, so each implementation overrides just the
 * variant that matches its widget kind.
 */
package com.garnora.granifysdk.campaigns.webview

import com.garnora.granifysdk.campaigns.slider.widgetDefinedSliderLayout.WidgetDefinedSliderLayoutSet
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger
import com.garnora.granifysdk.models.PageType
import com.garnora.granifysdk.requests.matching.offerEvents.OfferEventType
import kotlinx.serialization.json.JsonElement

internal interface CampaignWebViewDelegate {
    fun campaignWebViewDidFinishLoading()
    /**
     * The default body ignores height and label and does not call the no-argument variant.
     */
    fun campaignWebViewDidFinishLoading(height: Int, label: String) {
        Logger.write("Invalid loadComplete method called, campaign will not display. This method is for Inlines.", Level.ERROR)
    }
    fun campaignWebViewDidFinishLoading(aspectRatio: Float, label: String) {
        Logger.write("Invalid loadComplete method called, campaign will not display. This method is for Inlines.", Level.ERROR)
    }
    fun campaignWebViewDidFinishLoading(layouts: WidgetDefinedSliderLayoutSet) {
        Logger.write("Invalid loadComplete method called, campaign will not display. This method is for Sliders.", Level.ERROR)
    }
    fun campaignWebViewShowProduct(productId: String, sku: String?)
    fun campaignWebViewSendOfferEvent(
        eventType: OfferEventType,
        productId: String?,
        sku: String?,
    )

    fun campaignWebViewShowCart()
    fun campaignWebViewAddToCart()
    fun campaignWebViewClose()
    /**
     * details is optional and defaults to null for entries without extra data.
     */
    fun campaignWebViewLog(message: String, level: String, important: Boolean, details: Map<String, JsonElement>? = null)
    fun campaignWebViewCount(key: String, incrementBy: Int = 1)
    fun campaignWebViewCountOnce(key: String, incrementBy: Int = 1)
    fun campaignWebViewGetPageType(): PageType?
}
