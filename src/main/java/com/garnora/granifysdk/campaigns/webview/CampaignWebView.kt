/*
 * A WebView that hosts a campaign widget page and ignores scroll requests. loadCampaignUrl is the
 * entry point: it applies the page settings, exposes a JavascriptSdk to page scripts as the global
 * "GranifySDK", then loads the URL. Later, notifyLayoutChanged asks the page to redraw its
 * widgets. The overrides of computeScroll, overScrollBy and scrollTo keep the view's content fixed
 * in place.
 */
package com.garnora.granifysdk.campaigns.webview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebView
import com.garnora.granifysdk.R
import com.garnora.granifysdk.campaigns.CampaignWidgetViewController
import com.garnora.granifysdk.campaigns.webview.javascript.JavascriptSdk
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger

@SuppressLint("ViewConstructor")
class CampaignWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : WebView(context, attrs, defStyleAttr, defStyleRes) {

    private fun configureWebViewSettings() {
        settings.apply {
            mediaPlaybackRequiresUserGesture = false
            // A text zoom of 100 keeps the page's text size independent of the system font scale.
            textZoom = 100
            defaultFontSize = 16
            defaultFixedFontSize = 16
        }
        setUserAgent()
        enableJavaScript()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun enableJavaScript() {
        settings.javaScriptEnabled = true
    }

    private fun setUserAgent() {
        val userAgent = WebSettings.getDefaultUserAgent(context)
        val api = resources.getString(R.string.user_agent_app_name)
        // Keeps the default user agent and appends the app name after a space, giving "<default
        // agent> <app name>".
        settings.userAgentString = "$userAgent $api"
    }

    override fun computeScroll() {
        // Scrolling inside the WebView is disabled.
    }

    internal fun loadCampaignUrl(
        assetURL: String,
        campaignWidget: CampaignWidgetViewController,
        delegate: CampaignWebViewDelegate,
    ) {
        Logger.write({ "WebView: loading campaign URL: $assetURL" }, Level.DEBUG)

        // Settings and the bridge are applied before loadUrl, because an injected JavaScript
        // object only appears in pages loaded after it was added.
        this.configureWebViewSettings()
        this.addJavascriptInterface(JavascriptSdk(campaignWidget, delegate, context), "GranifySDK")

        loadUrl(assetURL)

        // loadUrl only starts an asynchronous load, so this logs that the request was issued, not
        // that the page finished.
        Logger.write({ "WebView: completed loading campaign" }, Level.DEBUG)
    }

    fun notifyLayoutChanged() {
        Logger.write({ "WebView: redrawing widgets" }, Level.DEBUG)
        // The null callback discards the script's return value.
        evaluateJavascript("Granify.reDrawWidgets();", null)
    }


    /*** Scrolling inside the WebView is disabled. ***/

    override fun overScrollBy(
        deltaX: Int,
        deltaY: Int,
        scrollX: Int,
        scrollY: Int,
        scrollRangeX: Int,
        scrollRangeY: Int,
        maxOverScrollX: Int,
        maxOverScrollY: Int,
        isTouchEvent: Boolean,
    ): Boolean {
        // Skipping the base implementation means onOverScrolled is never called, so a drag past
        // the edge moves nothing.
        return false
    }

    override fun scrollTo(x: Int, y: Int) {
        // Do nothing - the WebView should not be scrolled.
    }
}
