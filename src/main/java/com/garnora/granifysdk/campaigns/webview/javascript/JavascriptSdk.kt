/*
 * Exposes Kotlin methods to a web view's JavaScript through @JavascriptInterface, so campaign
 * scripts can report load completion, query page type, layout and safe screen size, and request
 * product, cart, close, logging, counting and offer-event actions. Most calls forward straight to
 * the CampaignWebViewDelegate, while layout type and keyboard capture go to the
 * CampaignWidgetViewController. Safe sizes are screen pixels minus the controller's insets,
 * converted to dp by density, with the status bar offset taken only from the vertical axis.
 */
package com.garnora.granifysdk.campaigns.webview.javascript

import android.content.Context
import android.content.res.Configuration
import android.webkit.JavascriptInterface
import com.garnora.granifysdk.campaigns.CampaignWidgetViewController
import com.garnora.granifysdk.campaigns.slider.widgetDefinedSliderLayout.WidgetDefinedLayoutParser
import com.garnora.granifysdk.campaigns.webview.CampaignWebViewDelegate
import com.garnora.granifysdk.extensions.screen
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger
import com.garnora.granifysdk.requests.matching.offerEvents.OfferEventType
import com.garnora.granifysdk.util.StatusBarHelper
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

/**
 * Kotlin sees these methods as unused because only page JavaScript calls them, hence the
 * suppression.
 */
@Suppress("unused")
internal class JavascriptSdk(
    val campaignWidget: CampaignWidgetViewController,
    val delegate: CampaignWebViewDelegate,
    val context: Context
) {

    /**
     * Subtracts the left and right insets from the screen width, or uses the full width when there
     * is no safe area, then divides by density; for example, 1080 px with no insets at density
     * 2.75 gives about 392.7 dp.
     */
    private fun calculateSafeAreaWidth(): Float {
        val density = context.resources.displayMetrics.density

        val screenWidth = context.screen.metrics.widthPixels
        val safeAreaWidth =
            campaignWidget.getSafeArea()?.run { screenWidth - left - right } ?: screenWidth
        return safeAreaWidth / density
    }

    /**
     * Works like calculateSafeAreaWidth but subtracts the top and bottom insets from the screen
     * height.
     */
    private fun calculateSafeAreaHeight(): Float {
        val density = context.resources.displayMetrics.density

        val screenHeight = context.screen.metrics.heightPixels
        val safeAreaHeight =
            campaignWidget.getSafeArea()?.run { screenHeight - top - bottom } ?: screenHeight

        return safeAreaHeight / density
    }

    /**
     * Invalid JSON or a non-object value is logged as a warning and returns null instead of
     * throwing.
     */
    private fun parseLogContext(context: String): Map<String, JsonElement>? {
        return try {
            Json.parseToJsonElement(context).jsonObject.toMutableMap()
        } catch (exception: Exception) {
            Logger.write("Failed to parse log context; context string: $context; error: $exception", Level.WARN)
            null
        }
    }

    @JavascriptInterface
    fun loadComplete() = delegate.campaignWebViewDidFinishLoading()

    @JavascriptInterface
    fun loadCompleteWithAspectRatioAndLabel(aspectRatio: Float, label: String) =
        delegate.campaignWebViewDidFinishLoading(aspectRatio, label)

    @JavascriptInterface
    fun loadCompleteWithHeightAndLabel(height: Int, label: String) =
        delegate.campaignWebViewDidFinishLoading(height, label)

    @JavascriptInterface
    fun loadCompleteWithLayout(portraitLayout: String, landscapeLayout: String, tabletLayout: String) {
        val layoutSet = WidgetDefinedLayoutParser.parseLayoutStrings(
            portraitLayout,
            landscapeLayout,
            tabletLayout,
            context
        )

        // When layout parsing yields null, the delegate is never told that loading finished.
        if (layoutSet != null) delegate.campaignWebViewDidFinishLoading(layoutSet)
    }

    @JavascriptInterface
    fun showProduct(productId: String) = showProduct(productId, null)

    @JavascriptInterface
    fun showProduct(productId: String, sku: String?) =
        delegate.campaignWebViewShowProduct(productId, sku)

    @JavascriptInterface
    fun closeWidget() = delegate.campaignWebViewClose()

    @JavascriptInterface
    fun getPageType(): String? = delegate.campaignWebViewGetPageType()?.description

    @JavascriptInterface
    fun log(message: String, level: String, source: Boolean) =
        delegate.campaignWebViewLog(message, level, source)

    /**
     * A non-null context is parsed into a JSON map; a null input and a failed parse both pass a
     * null context to the delegate.
     */
    @JavascriptInterface
    fun log(message: String, level: String, source: Boolean, context: String? = null) {
        val context = context?.let { parseLogContext(it) }
        delegate.campaignWebViewLog(message, level, source, context)
    }

    /**
     * Answers in portrait terms: in portrait this is the safe width, otherwise the safe height
     * minus the status bar offset; for example, landscape 392 dp tall with a 24 dp offset gives
     * 368.
     */
    @JavascriptInterface
    fun getSafeWidth(): Float {
        val statusBarHeightDP = StatusBarHelper.getStatusBarOffsetHeightInDp(context)
        return when (context.screen.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> calculateSafeAreaWidth()
            else -> calculateSafeAreaHeight() - statusBarHeightDP
        }
    }

    /**
     * Mirrors getSafeWidth, so the status bar offset comes off the portrait height or, in other
     * orientations, off the value getSafeWidth returns.
     */
    @JavascriptInterface
    fun getSafeHeight(): Float {
        val statusBarHeightDP = StatusBarHelper.getStatusBarOffsetHeightInDp(context)
        return when (context.screen.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> calculateSafeAreaHeight() - statusBarHeightDP
            else -> calculateSafeAreaWidth()
        }
    }

    /**
     * Maps the event name with OfferEventType.from and sends no product id or sku; the overloads
     * below add the product id and then the sku.
     */
    @JavascriptInterface
    fun initiateOfferEvent(offerEvent: String) = delegate.campaignWebViewSendOfferEvent(
        OfferEventType.from(offerEvent),
        null,
        null
    )

    @JavascriptInterface
    fun initiateOfferEventWithProductInfo(offerEvent: String, productId: String) = delegate.campaignWebViewSendOfferEvent(
        OfferEventType.from(offerEvent),
        productId,
        null
    )

    @JavascriptInterface
    fun initiateOfferEventWithProductInfo(offerEvent: String, productId: String, sku: String) = delegate.campaignWebViewSendOfferEvent(
        OfferEventType.from(offerEvent),
        productId,
        sku
    )

    @JavascriptInterface
    fun count(key: String, amount: Int = 1) = delegate.campaignWebViewCount(key, amount)

    @JavascriptInterface
    fun countOnce(key: String, amount: Int = 1) = delegate.campaignWebViewCountOnce(key, amount)

    @JavascriptInterface
    fun getLayoutType(): String = campaignWidget.getLayoutType().layout

    @JavascriptInterface
    fun addToCart() = delegate.campaignWebViewAddToCart()

    @JavascriptInterface
    fun showCart() = delegate.campaignWebViewShowCart()

    /**
     * The keyboard capture flag goes to the controller, not the delegate.
     */
    @JavascriptInterface
    fun setCaptureKeyboardFlag(flag: Boolean) = campaignWidget.setCaptureKeyboardFlag(flag)
}
