/*
 * Shows a campaign web page in a frameless, positioned dialog window that slides over the host
 * activity. The companion's prepareArgs builds the argument bundle, and create attaches the
 * fragment with showNow. On first creation onCreate reads those arguments, and onStart hides the
 * dialog again at once. The slider only appears when show computes a SliderPositioning from the
 * safe area, its matching offset and the configuration, applies it to the window and loads the
 * campaign URL. Each finished page load then gets a sizing script and the config script. A
 * rotation dismisses the slider and publishes the offer id, and most lifecycle overrides run
 * inside safeExecute, which logs exceptions.
 */
package com.garnora.granifysdk.campaigns.slider

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.garnora.granifysdk.R
import com.garnora.granifysdk.campaigns.CampaignWidgetViewController
import com.garnora.granifysdk.campaigns.LayoutType
import com.garnora.granifysdk.campaigns.slider.sliderPositions.MinimumSizes
import com.garnora.granifysdk.campaigns.webview.SliderWebViewDelegate
import com.garnora.granifysdk.campaigns.webview.campaignUpdaters.WebViewSizeCampaignUpdater
import com.garnora.granifysdk.config.CloseButtonStyle
import com.garnora.granifysdk.extensions.screen
import com.garnora.granifysdk.helpers.OfferEventNotifier
import com.garnora.granifysdk.helpers.SliderWasRotatedNotifier
import com.garnora.granifysdk.helpers.ViewClosedNotifier
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger
import com.garnora.granifysdk.models.OfferEventInfo
import com.garnora.granifysdk.models.PageType
import com.garnora.granifysdk.models.SliderMargins
import com.garnora.granifysdk.requests.matching.offerEvents.OfferEventType
import com.garnora.granifysdk.util.ThreadDispatcher


/**
 * Versatile slider that can show campaigns.
 */
class SliderViewController() : DialogFragment(), CampaignWidgetViewController {
    /**
     * The campaign URL is loaded only when both it and the web view are non-null.
     */
    private var assetURL: String? = null
    private var configScript: String? = null
    /**
     * This is handed to the positioning factory on every show or layout change, so changes take
     * effect the next time positioning() runs.
     */
    var sliderConfiguration: SliderConfiguration = SliderConfiguration()
    private var closeButtonStyle: CloseButtonStyle? = null
    /**
     * This is set by setupLayout or setLayoutType. Calling getLayoutType before either one throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var layoutType: LayoutType
    /**
     * setupLayout reads this, so it must be set before show to affect the window flags.
     */
    var captureKeyboard: Boolean = false
    private var safeArea: SliderMargins? = null
    /**
     * Only the first entry valid for the current orientation, page type and device type is
     * applied.
     */
    private var safeAreaOffsets: ArrayList<SafeAreaOffsets> = arrayListOf()
    private var pageType: PageType? = null
    private var offerId: String? = null
    private var minWidgetDimensions = MinimumSizes()
    /**
     * This is nulled in onDestroyView, and every use goes through safe calls, so work that arrives
     * after the view is gone does nothing.
     */
    internal var _sliderViews: SliderViews? = null
    private val sliderViews: SliderViews? get() = _sliderViews
    /**
     * This stays null until the first show records the screen orientation, and
     * onConfigurationChanged compares against it.
     */
    private var orientation: Int? = null

    /**
     * This overload rethrows after logging, for callers that need a return value, such as
     * onCreateView.
     */
    private fun <T> safeExecute(function: () -> T): T {
        try {
            return function()
        } catch (ex: Exception) {
            Logger.write(SliderViewControllerSafeExecuteClosure(ex), Level.WARN)

            throw ex
        }
    }

    /**
     * Lambdas returning Unit resolve to this more specific overload, so exceptions in those
     * lifecycle bodies are logged and dropped instead of propagating.
     */
    private fun safeExecute(function: () -> Unit) {
        try {
            function()
        } catch (ex: Exception) {
            Logger.write(SliderViewControllerSafeExecuteClosure2(ex), Level.WARN)
        }
    }

    /**
     * Example: 10 dp at density 2.75 gives 27.5, which truncates to 27. Without a context the
     * density falls back to 0, so every offset becomes 0.
     */
    private fun convertDpToPixel(dp: Int, context: Context?) = (dp * (context?.screen?.metrics?.density ?: 0f)).toInt()

    private fun executeConfigScript() {
        configScript?.let { evaluateJavaScript(it) }
    }

    /**
     * The web content is sized to the window minus the shadow padding. For example, a height of
     * 400 with 20 top and 20 bottom padding sends 360. It returns early without a context or a
     * layout, and the script result is ignored.
     */
    private fun loadWidgetSizing(positioning: SliderPositioning) {
        val density = context?.resources?.displayMetrics?.density ?: return
        val layout = sliderViews?.constraintLayout ?: return
        val height = positioning.height - (layout.paddingBottom + layout.paddingTop)
        val width = positioning.width - (layout.paddingLeft + layout.paddingRight)

        val script = WebViewSizeCampaignUpdater.getScript(height, width, density)

        sliderViews?.webView?.evaluateJavascript(script) {
            // Do nothing
        }
    }

    /**
     * Only IllegalStateException, which requireContext throws when the fragment is detached,
     * becomes null. Callers treat null as "do not lay out".
     */
    internal fun positioning(): SliderPositioning? {
        return try {
            SliderPositioning.Factory.create(
                context = requireContext(),
                margins = safeAreaWithOffsets(),
                minimumSizes = minWidgetDimensions,
                sliderConfiguration = sliderConfiguration,
            )
        } catch (ex: IllegalStateException) {
            Logger.write("Slider: positioning attempted without context! Returning null", Level.WARN)

            null
        }
    }

    internal fun prepareAndLoadWebView(positioning: SliderPositioning) {
        val webView = sliderViews?.webView

        if (assetURL != null && webView != null) {
            webView.loadCampaignUrl(
                assetURL = assetURL!!,
                campaignWidget = this,
                delegate = SliderWebViewDelegate(this, offerId)
            )
        }

        // This runs on every finished load, including reloads from onLayoutChange, and always uses
        // the positioning captured here rather than any later one. Sizing goes in before the
        // config script.
        webView?.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {

                loadWidgetSizing(positioning)

                executeConfigScript()
            }
        }
    }

    /**
     * Example: with a safe-area left of 16 and a matching offset left of 10 dp at density 2, the
     * result is 36. A matching offset with no safe area yields all-zero margins, and no match
     * returns the safe area unchanged, which may be null.
     */
    private fun safeAreaWithOffsets(): SliderMargins? {
        val maybeOffset = safeAreaOffsets.firstOrNull {
            it.isValid(context?.screen?.orientation, pageType, context?.screen?.getDeviceType())
        }

        maybeOffset?.let { offsets ->
            val margins = safeArea ?: return SliderMargins(0, 0, 0, 0)

            return SliderMargins(
                left = margins.left + convertDpToPixel(offsets.sliderMargins?.left ?: 0, context),
                top = margins.top + convertDpToPixel(offsets.sliderMargins?.top ?: 0, context),
                right = margins.right + convertDpToPixel(offsets.sliderMargins?.right ?: 0, context),
                bottom = margins.bottom + convertDpToPixel(offsets.sliderMargins?.bottom ?: 0, context)
            )
        }

        return safeArea
    }

    internal fun setButtonStyle() {

        // A missing style falls back to the default drawable.
        val closeButtonResource = when (closeButtonStyle) {
            com.garnora.granifysdk.config.CloseButtonStyle.PLAIN -> R.drawable.ic_close_plain
            com.garnora.granifysdk.config.CloseButtonStyle.OUTLINE -> R.drawable.ic_close_outline
            com.garnora.granifysdk.config.CloseButtonStyle.DEFAULT -> R.drawable.ic_close_default
            null -> R.drawable.ic_close_default
        }

        sliderViews?.closeButton?.setImageResource(closeButtonResource)
    }

    @SuppressLint("ClickableViewAccessibility")
    internal fun setupClickListeners() {
        // The broadcast is limited to the host app's package. Both touch listeners return false,
        // so the touch still reaches normal handling and the close click fires.
        val intent = Intent("com.garnora.granifysdk.activityTrackerTap")
        intent.setPackage(context?.packageName)
        // Close notifications are published only when an offer id exists, but the slider is
        // dismissed either way.
        sliderViews?.closeButton?.setOnClickListener {
            offerId?.let { id ->
                ViewClosedNotifier.publish(id)

                val closeEvent = OfferEventInfo(OfferEventType.CLKCLOSE, id, null, null)

                OfferEventNotifier.publish(closeEvent)
            }

            destroy()
        }

        sliderViews?.closeButton?.setOnTouchListener { _, _ ->
            context?.applicationContext?.sendBroadcast(intent)

            false
        }

        sliderViews?.webView?.setOnTouchListener { _, _ ->
            context?.applicationContext?.sendBroadcast(intent)

            false
        }
    }

    internal fun setupLayout(positioning: SliderPositioning) {
        // This is stored before the window check, so the layout type is updated even when there is
        // no dialog window yet.
        layoutType = positioning.layoutType

        val window = dialog?.window
        if (window == null) {
            Logger.write(SliderViewControllerSetupLayoutClosure, Level.DEBUG)

            return
        }

        // The x and y values offset the window relative to the gravity edge set from the
        // positioning.
        window.attributes = window.attributes.apply {
            gravity = positioning.gravity
            x = positioning.leftMargin
            y = positioning.topMargin
            width = positioning.width
            height = positioning.height
            windowAnimations = positioning.animationStyle
        }

        // This padding leaves room for the shadow drawable, and loadWidgetSizing subtracts the
        // same padding from the size sent to the page.
        sliderViews?.constraintLayout?.setPadding(
            positioning.shadowPadding.left,
            positioning.shadowPadding.top,
            positioning.shadowPadding.right,
            positioning.shadowPadding.bottom
        )

        sliderViews?.constraintLayout?.background = ResourcesCompat.getDrawable(
            resources, R.drawable.shadow_left_top_right_bottom, null
        )

        // When capturing the keyboard, the window becomes focusable so the web view can receive
        // text input, while NOT_TOUCH_MODAL still passes outside touches to the activity behind.
        // Otherwise NOT_FOCUSABLE keeps focus and the keyboard with the activity.
        if (captureKeyboard) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            )

            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)

            sliderViews?.webView?.isFocusableInTouchMode = true
            sliderViews?.webView?.isFocusable = true
            sliderViews?.webView?.isClickable = true
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
        }

        // This lets the window's position and size extend past the normal screen bounds set by the
        // system.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
    }

    override fun destroy() {
        Logger.write(SliderViewControllerDestroyClosure, Level.DEBUG)

        try {
            // State loss is allowed so dismissal works even after the activity has saved its
            // state. An IllegalStateException here, for example when the fragment is not attached,
            // is only logged.
            dismissAllowingStateLoss()
        } catch (ex: IllegalStateException) {
            Logger.write(SliderViewControllerDestroyClosure2(ex), Level.DEBUG)
        }
    }

    override fun evaluateJavaScript(scriptSource: String) {
        // Scripts are dropped when there are no views. Otherwise they are posted to the main
        // thread, as WebView requires.
        _sliderViews?.let { views -> ThreadDispatcher().runOnMain(SliderViewControllerEvaluateJavaScriptClosure1x1(views, scriptSource)) }
    }

    override fun getLayoutType(): LayoutType {
        return layoutType
    }

    fun setLayoutType(layoutType: LayoutType) {
        this.layoutType = layoutType
    }

    override fun getPageType(): PageType? {
        return pageType
    }

    override fun getSafeArea(): SliderMargins? {
        return safeAreaWithOffsets()
    }

    override fun hide() {
        Logger.write(SliderViewControllerHideClosure, Level.DEBUG)

        ThreadDispatcher().runOnMain {
            Logger.write(SliderViewControllerHideClosure2x1, Level.DEBUG)

            // This hides only the dialog. The fragment stays attached and can be shown again.
            dialog?.hide()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        safeExecute {
            Logger.write(SliderViewControllerOnConfigurationChangedClosure1x1, Level.DEBUG)

            super.onConfigurationChanged(newConfig)

            // Dismissal and notification is only done when the stored orientation differs from the new one
            if (orientation == newConfig.orientation) {
                // A configuration change that keeps the same orientation just hides the slider.
                // Before the first show the stored orientation is null, so any change is treated
                // as a rotation.
                hide()
            } else {
                orientation = newConfig.orientation

                hide()
                destroy()

                // The offer id tells listeners which slider was dismissed by the rotation.
                offerId?.let { sliderWasRotated ->
                    SliderWasRotatedNotifier.publish(sliderWasRotated)
                }
            }

            Logger.write(SliderViewControllerOnConfigurationChangedClosure1x3, Level.DEBUG)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        safeExecute {
            Logger.write(SliderViewControllerOnCreateClosure1x1, Level.DEBUG)

            super.onCreate(savedInstanceState)

            // A restored instance is dismissed rather than rebuilt, so its fields keep their
            // defaults.
            if (savedInstanceState == null) {
                assetURL = arguments?.getString(URL_KEY)
                // prepareArgs always stores a non-null style. A bundle without one makes this cast
                // throw, the enclosing safeExecute logs it, and the remaining fields and the style
                // are left unset.
                closeButtonStyle = arguments?.getSerializable(CLOSE_BUTTON_STYLE_KEY) as CloseButtonStyle
                safeArea = arguments?.getParcelable(SAFE_AREA_KEY)
                minWidgetDimensions = arguments?.getParcelable(MIN_WIDGET_KEY) ?: MinimumSizes()
                offerId = arguments?.getString(OFFER_ID_KEY)
                // The nullable cast accepts an initial page type put as null, which prepareArgs
                // allows.
                pageType = arguments?.getSerializable(INITIAL_PAGE_TYPE_KEY) as PageType?
                configScript = arguments?.getString(CONFIG_SCRIPT_KEY)
                // A missing or null list leaves no offsets, so safeAreaWithOffsets returns the
                // plain safe area.
                safeAreaOffsets = arguments?.getParcelableArrayList(SAFE_AREA_OFFSETS_KEY) ?: arrayListOf()

                // Theme 0 lets DialogFragment pick its default theme for the frameless style.
                val style = STYLE_NO_FRAME
                setStyle(
                    style,
                    0
                )

                Logger.write(SliderViewControllerOnCreateClosure1x2, Level.DEBUG)
            } else {
                Logger.write("Slider: Already created, activity is restoring state", Level.DEBUG)

                try {
                    dismissAllowingStateLoss()
                } catch (ex: IllegalStateException) {
                    Logger.write(SliderViewControllerOnCreateClosure1x3(ex), Level.DEBUG)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The rethrowing overload is used because a View must be returned; no fallback exists.
        return SliderViewControllerOnCreateViewClosure(inflater, container, this).run { safeExecute(this) }
    }

    override fun onDestroyView() {
        safeExecute {
            Logger.write(SliderViewControllerOnDestroyViewClosure1x1, Level.DEBUG)

            super.onDestroyView()

            _sliderViews = null

            Logger.write(SliderViewControllerOnDestroyViewClosure1x2, Level.DEBUG)
        }
    }

    /**
     * The new margins replace the old safe area. The web view is reloaded even when positioning
     * fails, and the reload reruns the sizing script with the positioning from the last show.
     */
    override fun onLayoutChange(margins: SliderMargins?) {
        safeExecute {
            Logger.write(SliderViewControllerOnLayoutChangeClosure1x1, Level.DEBUG)

            safeArea = margins

            val positioning = positioning()
            if (positioning != null) {
                setupLayout(positioning)
            } else {
                Logger.write(SliderViewControllerOnLayoutChangeClosure1x2, Level.DEBUG)
            }

            sliderViews?.webView?.reload()
        }
    }

    override fun onStart() {
        safeExecute {
            Logger.write(SliderViewControllerOnStartClosure1x1, Level.DEBUG)

            super.onStart()

            // The dialog is hidden after super.onStart, so it stays invisible after attachment
            // until show is called.
            hide()

            view?.visibility = View.INVISIBLE

            Logger.write(SliderViewControllerOnStartClosure1x2, Level.DEBUG)
        }
    }

    override fun setCaptureKeyboardFlag(captureKeyboard: Boolean) {
        this.captureKeyboard = captureKeyboard;
    }

    /**
     * Positioning is computed on the caller's thread. True means the display work was queued on
     * the main thread, not that it has finished.
     */
    override fun show(): Boolean {
        val positioning = positioning()

        if (positioning == null) {
            Logger.write(SliderViewControllerShowClosure, Level.DEBUG)

            return false
        }

        ThreadDispatcher().runOnMain {
            Logger.write(SliderViewControllerShowClosure2x1, Level.DEBUG)

            this.view?.visibility = View.VISIBLE

            // The dialog is shown before the window attributes are applied and before the web view
            // starts loading.
            dialog?.show()

            setupLayout(positioning)

            prepareAndLoadWebView(positioning)

            // Only the first show records the orientation, and later rotations are judged against
            // it.
            if (orientation == null)
                orientation = context?.screen?.orientation
        }

        return true
    }

    override fun updatePageType(pageType: PageType) {
        this.pageType = pageType
    }

    companion object {

        private const val TAG = "GranifySlider"

        const val URL_KEY = "assetURL"
        const val CONFIG_SCRIPT_KEY = "configScript"
        const val CLOSE_BUTTON_STYLE_KEY = "closeButtonStyle"
        const val SAFE_AREA_KEY = "safeArea"
        const val SAFE_AREA_OFFSETS_KEY = "safeAreaOffsets"
        const val OFFER_ID_KEY = "offerId"
        const val INITIAL_PAGE_TYPE_KEY = "initialPageType"
        const val MIN_WIDGET_KEY = "minWidgetDimensions"

        /**
         * showNow commits synchronously, so a returned fragment is already attached and created.
         * When the manager has saved its state, the commit would throw, so null is returned early.
         */
        fun create(fragmentManager: FragmentManager, argBundle: Bundle): SliderViewController? {
            if (fragmentManager.isStateSaved) {
                Logger.write(SliderViewControllerCompanionCreateClosure, Level.DEBUG)
                return null
            }

            try {
                val fragment = SliderViewController()
                fragment.arguments = argBundle
                fragment.showNow(fragmentManager, TAG)

                return fragment
            } catch (exception: IllegalStateException) {
                Logger.write("Slider creation was prevented by IllegalStateException: ${exception.stackTraceToString()}", Level.ERROR)
            }

            return null
        }

        /**
         * Each key matches one read in onCreate. The safe area, minimum sizes and initial page
         * type may be null, and onCreate tolerates each of them.
         */
        fun prepareArgs(
            assetURL: String,
            closeButtonStyle: CloseButtonStyle,
            safeArea: SliderMargins?,
            minDimensions: MinimumSizes?,
            offerId: String,
            initialPageType: PageType?,
            configScript: String,
            safeAreaOffsets: ArrayList<SafeAreaOffsets>
        ): Bundle {
            val bundle = Bundle()

            bundle.putString(URL_KEY, assetURL)
            bundle.putSerializable(CLOSE_BUTTON_STYLE_KEY, closeButtonStyle)
            bundle.putParcelable(SAFE_AREA_KEY, safeArea)
            bundle.putParcelable(MIN_WIDGET_KEY, minDimensions)
            bundle.putString(OFFER_ID_KEY, offerId)
            bundle.putSerializable(INITIAL_PAGE_TYPE_KEY, initialPageType)
            bundle.putString(CONFIG_SCRIPT_KEY, configScript)
            bundle.putParcelableArrayList(SAFE_AREA_OFFSETS_KEY, safeAreaOffsets)

            return bundle
        }
    }
}
