/*
 * Shows a campaign inline inside a GranifyInlineView found on the current page. At construction it
 * builds one CampaignWebView, loads the asset URL and runs the config script each time a page
 * finishes loading. show() finds a host view, sizes it from InlineConfiguration, then inserts the
 * web view and animates the host open. Page data is read under state.runSynced, and view work is
 * posted to the main thread through threadDispatcher. When a RecyclerView recycles the host, a
 * callback clears inlineView, sets viewWasRecycled and retries; a reappearing view with the
 * selected label is redisplayed without animation.
 */
package com.garnora.granifysdk.campaigns.inline

import android.content.Context
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient

import com.garnora.granifysdk.campaigns.CampaignWidgetViewController
import com.garnora.granifysdk.campaigns.LayoutType
import com.garnora.granifysdk.campaigns.inlineView.GranifyInlineView
import com.garnora.granifysdk.campaigns.inlineView.GranifyInlineViewIdentifier
import com.garnora.granifysdk.campaigns.inlineView.GranifyInlineViewLabel
import com.garnora.granifysdk.campaigns.webview.CampaignWebView
import com.garnora.granifysdk.campaigns.webview.CampaignWebViewProvider
import com.garnora.granifysdk.campaigns.webview.InlineWebViewDelegate
import com.garnora.granifysdk.config.SDKConfiguration
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger
import com.garnora.granifysdk.models.PageType
import com.garnora.granifysdk.models.SliderMargins
import com.garnora.granifysdk.state.State
import com.garnora.granifysdk.util.ThreadDispatcher

/**
 * Owns a single web view for offerId; the identifier, provider, dispatcher and animator default to
 * new instances but can be supplied by the caller.
 */
internal class InlineViewController(val state: State,
                                    private val context: Context,
                                    private val assetURL: String?,
                                    val offerId: String,
                                    private val configScript: String,
                                    private val sdkConfiguration: SDKConfiguration,
                                    private val inlineViewIdentifier: GranifyInlineViewIdentifier = GranifyInlineViewIdentifier(),
                                    private val campaignWebViewProvider: CampaignWebViewProvider = CampaignWebViewProvider(),
                                    private val threadDispatcher: ThreadDispatcher = ThreadDispatcher(),
                                    private val animator: InlineViewAnimator = InlineViewAnimator()
) : CampaignWidgetViewController {
    /**
     * Host currently in use; null until identified, and reset by hide() and by the recycled
     * callback.
     */
    var inlineView: GranifyInlineView? = null
    var inlineConfiguration: InlineConfiguration = InlineConfiguration()
    private var webView: CampaignWebView? = null
    private var captureKeyboard = false
    /**
     * Label of the last identified host; display and redisplay both compare against it, so a view
     * with a different label is ignored.
     */
    var selectedViewLabel: GranifyInlineViewLabel? = null
    /**
     * Set by the recycled callback and cleared only after a successful insert on the main thread.
     */
    var viewWasRecycled = false

    init {
        prepareAndLoadWebView()
        // Only views already in the page at construction get the redisplay callback here.
        state.runSynced {
            page?.inlineViews?.forEach { view ->
                view.specialCaseAncestor?.let {
                    // only set Re-Display callback for views that have our RecyclerView-specific work-around applied
                    view.tryRedisplayRecycledViewCallback = { checkIfCanBeRedisplayed(view) }
                }
            }
        }
    }

    // This logic handles the case where a RecyclerView has recycled a view that we had displayed,
    // and redisplays it
    internal fun checkIfCanBeRedisplayed(redisplayedView: GranifyInlineView) {
        // All three must hold; a view whose label is null makes the let yield null, which is not
        // true, so it is rejected.
        if (viewWasRecycled && selectedViewLabel != null && redisplayedView.label?.let { selectedViewLabel == it } == true) {
            inlineView = redisplayedView
            postViewIdentificationLogic(redisplayedView)
            // recrop true gives a zero duration, so the view jumps straight to full height instead
            // of animating.
            displayInline(true)
        }
    }

    private fun collapseInlineView(inlineView: GranifyInlineView?) {
        try {
            inlineView?.let { view ->
                Logger.write("GranifyInlineView Invoking Collapse Handler", Level.DEBUG)
                // Animates to 0, then passes the animator's final height to collapse; errors are
                // logged so hide() still clears inlineView.
                animator.animateInlineViewToHeight(view, 0, sdkConfiguration.siteConfiguration.inlineAnimationDuration) {
                    view.collapse(it)
                }
            }
        } catch (e: Exception) {
            Logger.write("Unable to collapse GranifyInlineView: ${e.message}", Level.ERROR)
        }
    }

    /**
     * Returns true once a height is known and the insert is posted, so true does not mean the view
     * is already showing.
     */
    private fun displayInline(recrop: Boolean = false): Boolean {
        inlineView?.let { inlineViewToUse ->
            getHeight(inlineViewToUse)?.let { height ->
                // Add the web view to the inline view
                threadDispatcher.runOnMain {
                    // The post may run after the host was swapped or the label changed; in that
                    // case nothing is inserted.
                    if (inlineViewToUse.label == selectedViewLabel) {
                        insertWebView(height)
                        expandInlineView(inlineViewToUse, height, recrop)
                        viewWasRecycled = false
                    }
                }
            } ?: run { Logger.write("getHeight returned null, inline will not expand", Level.DEBUG); return false }
        } ?: run { Logger.write("Unable to show Inline Campaign, no valid GranifyInlineView present", Level.DEBUG); return false }
        return true
    }

    private fun executeConfigScript() {
        evaluateJavaScript(configScript)
    }

    internal fun expandInlineView(inlineView: GranifyInlineView?, height: Int, recrop: Boolean = false) {
        try {
            inlineView?.let { view ->
                Logger.write("GranifyInlineView Invoking Expand Handler", Level.DEBUG)
                // Skipping the animation on recrop avoids replaying the open effect when a
                // recycled view comes back.
                val animationDuration = if (recrop) {
                    0L
                } else {
                    sdkConfiguration.siteConfiguration.inlineAnimationDuration
                }
                animator.animateInlineViewToHeight(view, height, animationDuration) { newHeight ->
                    selectedViewLabel?.let {
                        // If selectedViewLabel is null when the animation ends, expand is not
                        // called.
                        view.expand(newHeight, it)
                    }

                }
            }
        } catch (e: Exception) {
            Logger.write("Unable to expand GranifyInlineView: ${e.message}", Level.ERROR)
        }
    }

    private fun getHeight(view: GranifyInlineView): Int? {
        // If an aspect ratio is provided then use this to determine the height based on the width of the
        // inline view
        var rawHeight: Int? = null
        // Aspect ratio takes precedence over staticHeight; for example, width 1080 with ratio 1.5
        // gives 720. A non-positive ratio returns null even when a static height exists.
        inlineConfiguration.aspectRatio?.let { aspectRatio ->
            if (aspectRatio > 0f) {
                val width = view.width
                val height = width / aspectRatio
                rawHeight = height.toInt()
            } else {
                Logger.write("Provided aspect ratio is not valid. GranifyInlineView will not expand", Level.WARN)
                return null
            }
        } ?: inlineConfiguration.staticHeight?.let { staticHeight ->
        // Apply scaling factor if a static height has been provided
            val scalingFactor = context.resources.configuration.densityDpi.toFloat() / inlineConfiguration.DENSITY_DPI_SCALING_FACTOR
            val height = staticHeight * scalingFactor
            rawHeight = height.toInt()
        } ?: run {
            Logger.write("No aspect ratio or static height provided. GranifyInlineView will not expand", Level.WARN)
            return null
        }

        return rawHeight
    }

    /**
     * Identifies only when no host is held; forceLaunch is passed on as recrop, so a forced launch
     * skips the animation.
     */
    private fun identifyAndDisplay(forceLaunch: Boolean): Boolean {
        if (inlineView == null) {
            identifyInlineView()
        }
        return displayInline(forceLaunch)
    }

    private fun identifyInlineView() {
        state.runSynced {
            // The override label from state, when present, replaces the configured label.
            inlineView = inlineViewIdentifier.identifyInlineView(this@InlineViewController.state,
                    overrideInlineViewLabelString ?: inlineConfiguration.inlineViewLabelString,
                    InlineViewControllerIdentifyInlineViewClosure1x1(this@InlineViewController))
        }
        // If no view matched, inlineView stays null and displayInline reports false.
        inlineView?.let {
            postViewIdentificationLogic(it)
        }
    }

    internal fun insertWebView(height: Int) {
        inlineView?.apply {
            // Clearing first stops a redisplay from stacking a second copy of the web view in the
            // host.
            removeAllViewsInLayout()
            webView?.let {
                addView(it, this.width, height)
            }
        }
    }

    private fun populateInlineView(inlineView: GranifyInlineView) {
        inlineView.offerId = offerId
        // When the host is recycled, it drops the reference, flags the recycle and re-identifies,
        // displaying without animation.
        inlineView.wasRecycledCallback = {
            this.inlineView = null
            viewWasRecycled = true
            identifyAndDisplay(true)
        }
    }

    private fun postViewIdentificationLogic(view: GranifyInlineView) {
        selectedViewLabel = view.label
        populateInlineView(view)
        // Keyboard capture applies only if setCaptureKeyboardFlag(true) was called before this
        // host was identified.
        setKeyboardCaptureInWindow()
    }

    private fun prepareAndLoadWebView() {
        webView = campaignWebViewProvider.getCampaignWebView(context)
        assetURL?.let {
            // Without an asset URL the web view is created but nothing is loaded.
            webView?.loadCampaignUrl(it, this, InlineWebViewDelegate(this, offerId))
        }
        webView?.let { webView ->
            webView.webViewClient = object: WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    // Runs on every finished page load, so a reload reruns the config script.
                    executeConfigScript()
                }
            }
        }
    }

    private fun setKeyboardCaptureInWindow() {
        if (captureKeyboard) {
            state.runSynced {
                val activity = page?.currentActivity
                val window = activity?.window
                // Make the window focusable so the web view can receive keyboard input
                window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
                window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                webView?.isFocusableInTouchMode = true
                webView?.isFocusable = true
                webView?.isClickable = true
            }
        }
    }

    override fun destroy() {
        hide()
        // The field is nulled before the posted teardown, so evaluateJavaScript or insertWebView
        // calls queued afterwards find no view.
        val oldWebView = webView
        webView = null
        oldWebView?.let { view ->
            threadDispatcher.runOnMain {
                (view.parent as? ViewGroup)?.removeView(view)
                view.destroy()
            }
        }
    }

    override fun evaluateJavaScript(scriptSource: String) {
        threadDispatcher.runOnMain {
            // Runs on the main thread, which WebView requires; the empty callback discards the
            // script result.
            webView?.evaluateJavascript(scriptSource) {}
        }
    }

    override fun getLayoutType(): LayoutType {
        return LayoutType.INLINE
    }

    override fun getPageType(): PageType? {
        return state.runSynced { page?.pageIdentifier?.pageType }

    }

    override fun getSafeArea(): SliderMargins? {
        // The safe-area callback runs only for its side effects; its result is dropped and null is
        // always returned.
        state.runSynced { page?.safeAreaCallback?.invoke() }
        return null
    }

    override fun hide() {
        collapseInlineView(inlineView)
        // The reference is cleared immediately while the collapse animation keeps running on the
        // old view.
        inlineView = null
    }

    override fun onLayoutChange(margins: SliderMargins?) {

    }

    override fun setCaptureKeyboardFlag(flag: Boolean) {
        captureKeyboard = flag
    }

    override fun show(): Boolean {
        // A normal show uses the animated expand.
        return identifyAndDisplay(false)
    }

    override fun updatePageType(pageType: PageType) {

    }

}
