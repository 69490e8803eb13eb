/*
 * Wraps an Android WebView's client and chrome client so that each callback goes to an optional
 * merchant client, is reported to analytics for errors, renderer loss and permission requests, and
 * is then passed to the base client. Callers bind webViewClient and chromeClient to a WebView, and
 * from then on WebView drives control through the inner classes. Those classes reach the outer
 * object's shared state: the weakly held collaborators, the user-script set and the last progress
 * value. Scripts added through addUserScript are evaluated when a page starts or finishes,
 * according to each script's injection time. The merchant always receives standaloneWebView rather
 * than the raw view passed in.
 */
package com.selviren.mobile.sdk.core.standalonewebview

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.webkit.PermissionRequest
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import com.selviren.mobile.sdk.api.standalonewebview.KlarnaStandaloneWebView
import com.selviren.mobile.sdk.api.standalonewebview.KlarnaStandaloneWebViewClient
import com.selviren.mobile.sdk.api.standalonewebview.KlarnaUserScript
import com.selviren.mobile.sdk.api.standalonewebview.KlarnaUserScriptInjectionTime
import com.selviren.mobile.sdk.core.CommonSDKController
import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.analytics.extensions.createEvent
import com.selviren.mobile.sdk.core.standalonewebview.analytics.payload.StandaloneWebViewClientCalledPayload
import com.selviren.mobile.sdk.core.standalonewebview.di.StandaloneWebViewDependencyContainer
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate
import com.selviren.mobile.sdk.core.util.platform.evaluateJavascriptCompat
import com.selviren.mobile.sdk.core.util.platform.getSslErrorName
import com.selviren.mobile.sdk.core.webview.clients.BaseComponentWebChromeClient
import com.selviren.mobile.sdk.core.webview.clients.BaseWebViewClient

import io.embrace.android.embracesdk.internal.instrumentation.bytecode.WebViewClientBytecodeEntrypoint

/**
 * Holds the internal web view and chrome clients that forward KlarnaStandaloneWebView's callbacks
 *
 * @property dependencyContainer: The StandaloneWebViewComponent dependency container
 * @property standaloneWebView: The reference to StandaloneWebView
 * @property client: The client bound to StandaloneWebView
 * @property commonSDKController: Registrar for bridge to common SDK
 */
internal class StandaloneWebViewClient(
    dependencyContainer: StandaloneWebViewDependencyContainer,
    standaloneWebView: KlarnaStandaloneWebView,
    client: KlarnaStandaloneWebViewClient?,
    commonSDKController: CommonSDKController
) {

    /**
     * Each collaborator is read through WeakReferenceDelegate and typed nullable, so every use
     * below goes through ?. and quietly does nothing when the getter yields null. These four must
     * stay declared above webViewClient and chromeClient, whose constructors read
     * dependencyContainer during initialisation.
     */
    internal val dependencyContainer: StandaloneWebViewDependencyContainer? by WeakReferenceDelegate(dependencyContainer)
    internal val standaloneWebView: KlarnaStandaloneWebView? by WeakReferenceDelegate(standaloneWebView)
    /**
     * A var so the merchant client can be swapped; the inner clients look it up on each callback,
     * so a new value takes effect from the next event.
     */
    internal var merchantClient: KlarnaStandaloneWebViewClient? by WeakReferenceDelegate(client)
    internal val commonSDKController: CommonSDKController? by WeakReferenceDelegate(commonSDKController)

    /**
     * Created once per instance; bindClients assigns this and chromeClient to the WebView.
     */
    val webViewClient: InternalStandaloneWebViewClient = InternalStandaloneWebViewClient()
    val chromeClient = InternalStandaloneWebViewChromeClient()
    /**
     * Mirrors the last value reported to onProgressChanged, and is 0 before any report.
     */
    val progress: Int
        get() = chromeClient.progress

    /**
     * Backed by mutableSetOf, which keeps insertion order, so scripts sharing an injection time
     * are evaluated in the order they were added; adding an equal script again keeps only one
     * copy.
     */
    val userScripts: MutableSet<KlarnaUserScript> = mutableSetOf()

    fun addUserScript(script: KlarnaUserScript) {
        userScripts.add(script)
    }

    /**
     * Stops injection from the next page event on; nothing already evaluated is reverted here.
     */
    fun clearUserScripts() {
        userScripts.clear()
    }

    /**
     * Inner class so callbacks can read the outer merchantClient, standaloneWebView, userScripts
     * and commonSDKController; most callbacks run the merchant first, then analytics where logged,
     * then super.
     */
    inner class InternalStandaloneWebViewClient : BaseWebViewClient(dependencyContainer) {

        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            merchantClient?.doUpdateVisitedHistory(standaloneWebView, url, isReload)
            super.doUpdateVisitedHistory(view, url, isReload)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // The merchant answer is taken first, and super still runs because or does not
            // short-circuit; either side returning true cancels the load, e.g. merchant false and
            // super true gives true. A missing merchant counts as false.
            val isOverriding = merchantClient?.shouldOverrideUrlLoading(standaloneWebView, url) ?: false
            return super.shouldOverrideUrlLoading(view, url) or isOverriding
        }

        @TargetApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Same combining rule as the String overload, for the request-based callback available
            // from API 24.
            val isOverriding = merchantClient?.shouldOverrideUrlLoading(standaloneWebView, request) ?: false
            return super.shouldOverrideUrlLoading(view, request) or isOverriding
        }

        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            merchantClient?.onReceivedError(standaloneWebView, errorCode, description, failingUrl)
            // Logs the callback name, the failing URL and a text built from the arguments, e.g.
            // errorCode -2 with description "timeout" gives "Error code: -2. Description:
            // timeout".
            dependencyContainer?.provideAnalyticsManager()?.logAnalyticEvent(
                createEvent(Analytics.Event.STANDALONE_WEB_VIEW_CLIENT_CALLED)
                    .add(
                        StandaloneWebViewClientCalledPayload(
                            "onReceivedError",
                            failingUrl,
                            "Error code: $errorCode. Description: $description"
                        )
                    )
            )
            super.onReceivedError(view, errorCode, description, failingUrl)
        }

        @TargetApi(Build.VERSION_CODES.M)
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, e: WebResourceError?) {
            merchantClient?.onReceivedError(standaloneWebView, request, e)
            // The URL comes from the request; with a null error both parts read null, giving
            // "Error code: null. Description: null".
            dependencyContainer?.provideAnalyticsManager()?.logAnalyticEvent(
                createEvent(Analytics.Event.STANDALONE_WEB_VIEW_CLIENT_CALLED)
                    .add(
                        StandaloneWebViewClientCalledPayload(
                            "onReceivedError",
                            request?.url?.toString(),
                            "Error code: ${e?.errorCode}. Description: ${e?.description}"
                        )
                    )
            )
            super.onReceivedError(view, request, e)
        }

        override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, response: WebResourceResponse?) {
            merchantClient?.onReceivedHttpError(standaloneWebView, request, response)
            super.onReceivedHttpError(view, request, response)
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, e: SslError?) {
            // The merchant receives the live SslErrorHandler before super runs, so it sees the
            // error first.
            merchantClient?.onReceivedSslError(standaloneWebView, handler, e)
            // The description pairs primaryError with the name getSslErrorName gives for the same
            // error.
            dependencyContainer?.provideAnalyticsManager()?.logAnalyticEvent(
                createEvent(Analytics.Event.STANDALONE_WEB_VIEW_CLIENT_CALLED)
                    .add(
                        StandaloneWebViewClientCalledPayload(
                            "onReceivedSslError",
                            e?.url,
                            "Error code: ${e?.primaryError}. Description: ${e?.getSslErrorName()}"
                        )
                    )
            )
            super.onReceivedSslError(view, handler, e)
        }

        /**
         * Invoked when a new page has started to load
         *
         * @param view: WebView that will launch this callback
         * @param url: URL of the page that just started to load
         * @param favicon: favicon of the page that just started to load
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // Notifies the instrumentation entry point of the page start before any script or
            // merchant code runs.
            WebViewClientBytecodeEntrypoint.onPageStarted(url)
            // Only scripts marked OnPageStarted are evaluated, and this happens before the
            // merchant callback; with a null view nothing is injected.
            userScripts
                .filter { it.injectionTime == KlarnaUserScriptInjectionTime.OnPageStarted } //filter
                .forEach { view?.evaluateJavascriptCompat(it.source) } //inject

            merchantClient?.onPageStarted(standaloneWebView, url, favicon)
            super.onPageStarted(view, url, favicon)
        }

        /**
         * Invoked when a page has been fully loaded
         *
         * @param view: WebView that will launch this callback
         * @param url: URL of the page that has finished to load
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            // Everything in this block needs a non-null view: the common SDK is told of the new
            // page first, so OnPageFinished scripts run only after newPageLoad returns.
            view?.let {
                commonSDKController?.newPageLoad(it)

                userScripts
                    .filter { it.injectionTime == KlarnaUserScriptInjectionTime.OnPageFinished }
                    .forEach { view.evaluateJavascriptCompat(it.source) }
            }

            // The merchant is notified even when view is null, after any injection above.
            merchantClient?.onPageFinished(standaloneWebView, url)
            super.onPageFinished(view, url)
        }

        override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
            merchantClient?.onRenderProcessGone(standaloneWebView, detail)
            // e.g. a crashed renderer gives "didCrash: true, rendererPriorityAtExit: 0"; a null
            // detail gives null for both.
            val description = "didCrash: ${detail?.didCrash()}, rendererPriorityAtExit: ${detail?.rendererPriorityAtExit()}"
            dependencyContainer?.provideAnalyticsManager()?.logAnalyticEvent(
                createEvent(Analytics.Event.STANDALONE_WEB_VIEW_CLIENT_CALLED)
                    .add(
                        StandaloneWebViewClientCalledPayload(
                            "onRenderProcessGone",
                            view?.url,
                            description
                        )
                    )
            )
            // Returning true tells WebView that the lost renderer was handled, so the app process
            // is not killed; unlike the other callbacks, super is not called here.
            return true
        }
    }

    /**
     * Shares the outer state in the same way as the web view client and also tracks load progress.
     */
    inner class InternalStandaloneWebViewChromeClient : BaseComponentWebChromeClient(dependencyContainer) {

        var progress: Int = 0

        override fun onProgressChanged(view: WebView?, progress: Int) {
            // Stored before forwarding, so a merchant reading the outer progress during its
            // callback sees the new value.
            this.progress = progress
            merchantClient?.onProgressChanged(standaloneWebView, progress)
            super.onProgressChanged(view, progress)
        }

        override fun onShowFileChooser(
            view: WebView?,
            callback: ValueCallback<Array<Uri>>?,
            params: WebChromeClient.FileChooserParams?
        ): Boolean {
            // Combined with or, as in shouldOverrideUrlLoading: super always runs, and the result
            // is true if either side handles the chooser.
            val isOverriding = merchantClient?.onShowFileChooser(standaloneWebView, callback, params) ?: false
            return super.onShowFileChooser(view, callback, params) or isOverriding
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun onPermissionRequest(request: PermissionRequest?) {
            // Permission requests are only logged, with the origin and the requested resources
            // joined by commas, then left to the base client; the merchant client is not called.
            dependencyContainer?.provideAnalyticsManager()?.logAnalyticEvent(
                createEvent(Analytics.Event.STANDALONE_WEB_VIEW_CLIENT_CALLED)
                    .add(
                        StandaloneWebViewClientCalledPayload(
                            "onPermissionRequest",
                            request?.origin.toString(),
                            null,
                            request?.resources?.joinToString(",")
                        )
                    )
            )
            super.onPermissionRequest(request)
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun onPermissionRequestCanceled(request: PermissionRequest?) {
            // Logged in the same way as onPermissionRequest, for a pending request that is
            // withdrawn.
            dependencyContainer?.provideAnalyticsManager()?.logAnalyticEvent(
                createEvent(Analytics.Event.STANDALONE_WEB_VIEW_CLIENT_CALLED)
                    .add(
                        StandaloneWebViewClientCalledPayload(
                            "onPermissionRequestCanceled",
                            request?.origin.toString(),
                            null,
                            request?.resources?.joinToString(",")
                        )
                    )
            )
            super.onPermissionRequestCanceled(request)
        }
    }
}
