/*
 * Bridges events raised by a campaign web view to the SDK's notifiers, metrics and logging.
 * Add-to-cart, close, show-cart and show-product events all go through executeCallToAction. On the
 * main thread, it runs the event's notifier, publishes a view-closed notice for the offer and then
 * destroys the view controller, in that order. Load, log and offer events are published only when
 * offerId is non-null. Counter and page-type calls are passed straight through. Because offerId is
 * open, subclasses can override it.
 */
package com.garnora.granifysdk.campaigns.webview

import com.garnora.granifysdk.campaigns.CampaignLogger
import com.garnora.granifysdk.campaigns.CampaignWidgetViewController
import com.garnora.granifysdk.campaigns.calltoaction.ShowProductHandler
import com.garnora.granifysdk.helpers.AddToCartNotifier
import com.garnora.granifysdk.helpers.LoadCompleteNotifier
import com.garnora.granifysdk.helpers.OfferEventNotifier
import com.garnora.granifysdk.helpers.ShowCartNotifier
import com.garnora.granifysdk.helpers.ShowProductNotifier
import com.garnora.granifysdk.helpers.ViewClosedNotifier
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger
import com.garnora.granifysdk.metrics.Counter
import com.garnora.granifysdk.models.OfferEventInfo
import com.garnora.granifysdk.models.PageType
import com.garnora.granifysdk.requests.matching.offerEvents.OfferEventType
import com.garnora.granifysdk.util.ThreadDispatcher
import kotlinx.serialization.json.JsonElement

internal open class BaseWebViewDelegate(
    val viewController: CampaignWidgetViewController,
    open val offerId: String?
) : CampaignWebViewDelegate {

    override fun campaignWebViewDidFinishLoading() {
        Logger.write({
            "Slider: Loaded"
        }, Level.DEBUG)

        offerId?.let { LoadCompleteNotifier.publish(it) }
    }

    /**
     * The action's own notifier fires before the view-closed notice, and destroy runs last, so the
     * controller is not yet destroyed while those handlers run.
     */
    private fun executeCallToAction(cta: () -> Unit) {
        ThreadDispatcher().runOnMain {
            Logger.write({ "Slider: Executing CTA handler" }, Level.DEBUG)
            cta()
            offerId?.let { ViewClosedNotifier.publish(it) }
            viewController.destroy()
        }
    }

    override fun campaignWebViewAddToCart() {
        executeCallToAction {
            AddToCartNotifier.publish { }
        }
    }

    /**
     * Close has no action of its own, so it only publishes the view-closed notice and destroys the
     * controller.
     */
    override fun campaignWebViewClose() = executeCallToAction { }

    override fun campaignWebViewCount(key: String, value: Int) {
        Counter.count(key, value)
    }

    override  fun campaignWebViewCountOnce(key: String, value: Int) {
        Counter.countOnce(key, value)
    }

    override  fun campaignWebViewGetPageType(): PageType? {
        return viewController.getPageType()
    }

    override  fun campaignWebViewLog(
        message: String,
        level: String,
        isFlush: Boolean,
        parameters: Map<String, JsonElement>?
    ) {
        // When offerId is null, the message is dropped entirely rather than logged without an
        // offer; isFlush is passed on as sentOnce.
        offerId?.let {
            CampaignLogger.write(
                offerId = it,
                message = message,
                levelString = level,
                sentOnce = isFlush,
                keys = parameters
            )
        }
    }

    /**
     * Builds one OfferEventInfo per call, tagged with this delegate's offerId; a null productId or
     * sku is passed through unchanged.
     */
    override fun campaignWebViewSendOfferEvent(offerEvent: OfferEventType, productId: String?, sku: String?) {
        offerId?.let {
            val offerEventInfo = OfferEventInfo(
                event = offerEvent,
                offerId = it,
                productId = productId,
                sku = sku,
            )
            OfferEventNotifier.publish(offerEventInfo)
        }
    }

    override  fun campaignWebViewShowCart() {
        executeCallToAction {
            ShowCartNotifier.publish {}
        }
    }

    override  fun campaignWebViewShowProduct(productId: String, sku: String?) {
        executeCallToAction {
            ShowProductNotifier.publish(ShowProductHandler.ResultParams(productId = productId, sku = sku))
        }
    }
}
