/*
 * Shared base for the app's screens, covering system-bar styling, loading remote feature switches,
 * deep-link navigation, analytics events and the Granify navigator callbacks.
 * fetchSfccRemoteConfig sends the request and hands its result to onSfccRemoteConfigResult. On
 * success, applyRemoteConfig writes the parsed switches into MyApplication's companion and calls
 * the onSfccRemoteConfigLoaded hook. On failure, firebaseRcFallback initializes RemoteConfigUtils
 * instead. trackGranifyPageView reads the killSwitchModel stored there, so Granify page views are
 * only sent after a successful config has been applied. deepLinkNavigation pushes fragments into
 * R.id.rlHomeFromStore, so it only works in activities whose layout has that container.
 */
package com.elvatix.torrid.view.activities

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment

import com.garnora.granifysdk.Granify
import com.garnora.granifysdk.models.Navigator
import com.garnora.granifysdk.models.PageIdentifier
import com.garnora.granifysdk.models.PageType
import com.garnora.granifysdk.models.SliderMargins
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.LHNCategoriesModel
import com.elvatix.torrid.model.SfccRemoteConfig
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.utils.RemoteConfigUtils
import com.elvatix.torrid.view.fragments.ContactUsFragment
import com.elvatix.torrid.view.fragments.ProductListMasterFragment
import com.elvatix.torrid.view.fragments.WebViewFragment
import com.elvatix.torrid.view.fragments.pdp.ProductDetailFragment
import com.torrid.android.R

import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient

import androidx.activity.enableEdgeToEdge

import app.analytics2.AnalyticsEvent2
import app.analytics2.TealiumTracker
import app.util.AppSession
import app.util.EmbraceLogger

import java.util.Collections
import java.util.Locale

/**
 * Abstract activity that subclasses extend; it implements Granify's Navigator so Granify can route
 * cart and product actions back into the app.
 */
abstract class CommonBaseActivity : AppCompatActivity(), Navigator {

    /**
     * Called only after a successful remote config response has been applied, so overrides can
     * read the updated MyApplication values.
     */
    open fun onSfccRemoteConfigLoaded() {
        // Default no-op; subclasses can override if needed
    }

    open fun onNetworkStateChanged() {}

    /**
     * On API 35 and above, the window draws behind the system bars and coloured scrim views fill
     * the bar areas. Below API 35, the window keeps fitting system windows and the status bar is
     * painted white, except on the splash screen.
     */
    fun setupEdgeToEdge(rootView: ViewGroup?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // Android 15+: Opt-in to edge-to-edge and apply insets through scrim views
            rootView?.let { ViewCompat.requestApplyInsets(it) }
            window?.let { window ->
                WindowCompat.setDecorFitsSystemWindows(window, false)

                // Enable edge-to-edge
                enableEdgeToEdge()

                // Light status and nav icons for consistency
                val windowsController = WindowInsetsControllerCompat(window, window.decorView)
                // Dark icons are requested on both bars, which suits the white top scrim; on the
                // splash screen's black scrims this setting is unchanged.
                windowsController.isAppearanceLightStatusBars = true
                windowsController.isAppearanceLightNavigationBars = true
                // Scrims go into the decor view so they sit above the activity content; the cast
                // assumes the decor view is a ViewGroup.
                val root = window.decorView as ViewGroup
                val isSplash = this is SplashActivity
                val topColor = if (isSplash) Color.BLACK else Color.WHITE
                val bottomColor = if (isSplash) Color.BLACK else
                    ContextCompat.getColor(this, R.color.bottom_nav_fallback)
                // The scrims are found or created by tag, so calling setupEdgeToEdge again reuses
                // the same two views instead of stacking new ones.
                val topScrim = addScrimView(root, this, "status_scrim", Gravity.TOP, topColor)
                val bottomScrim = addScrimView(root, this, "nav_scrim", Gravity.BOTTOM, bottomColor)
                // Every insets pass resizes both scrims to the current bar heights and pads
                // rootView by the same amounts.
                ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
                    applyInsetsToScrims(topScrim, bottomScrim, rootView, root, insets)
                }
            }
        } else {
            // On older versions the splash screen returns before any window changes, so it keeps
            // the theme's default bars.
            if (this is SplashActivity) return
            // Older versions: white status bar with light appearance
            window?.let { win ->
                WindowCompat.setDecorFitsSystemWindows(win, true)
                val c = WindowInsetsControllerCompat(win, win.decorView)
                c.isAppearanceLightStatusBars = true
                win.statusBarColor = Color.WHITE
            }
        }
    }

    /**
     * Fetches feature switches for the current environment; a null or empty AppSession.environment
     * falls back to "prod".
     */
    fun fetchSfccRemoteConfig() {
        val envName = AppSession.environment.let { if(it.isNullOrEmpty()) "prod" else it.toString() }
        // Build headers
        val headers: MutableMap<String, String> = GlobalFunctions.getRequestHeaders()
        // UAT environment requires basic auth
        if(envName == "uat"){
            // Only the "uat" environment gets a Basic Authorization header, built by
            // Base64-encoding ServiceUrls.devAuth without line wraps.
            val basicAuth: String =
                "Basic " + Base64.encodeToString(ServiceUrls.devAuth.toByteArray(), Base64.NO_WRAP)

            headers["Authorization"] = basicAuth
        }
        // Build clients
        val parser = VolleyApiClient(SfccRemoteConfig::class.java)
        val api = RetrofitApiClient(parser)

        // The no-op object fills the client's callback parameter, while the trailing lambda below
        // is what routes the result into onSfccRemoteConfigResult.
        val noopCallback = NoOpResponseCallback()

        api.get2(
            ServiceUrls.featureSwitchesUrl(envName),
            Collections.emptyMap<String, String>(),
            SfccRemoteConfig::class.java,
            ErrorModel::class.java,
            headers,
            noopCallback
        ) { model, error ->
            onSfccRemoteConfigResult(model, error)
        }
    }

    /**
     * Checks the success model first, so if both arguments are non-null the error is ignored. An
     * error with no details, or a response with neither model, uses the fallback's default
     * message.
     */
    private fun onSfccRemoteConfigResult(preferencesModel: SfccRemoteConfig?, errorModel: ErrorModel?) {
        if (preferencesModel != null) {
            EmbraceLogger.logInfo("SFCC Remote Config Success")
            applyRemoteConfig(preferencesModel)
            onSfccRemoteConfigLoaded()
        } else if (errorModel != null) {
            val errs = errorModel.errorDetails
            if (!errs.isNullOrEmpty()) {
                // If the first detail has no message, the default
                // message is used.
                val first = errs.firstOrNull()
                // For example, details whose first entry has message "timeout" log "timeout",
                // while a first entry with a null message logs the default text.
                val msg = first?.message ?: "Error in loading SFCC RC preferences"
                firebaseRcFallback(msg)
            } else {
                firebaseRcFallback()
            }
        } else {
            firebaseRcFallback()
        }
    }

    /**
     * Copies each non-null section of ngaFeatureSwitches into MyApplication's companion. Missing
     * sections leave the previously stored values in place, and a null model changes only the
     * country code.
     */
    fun applyRemoteConfig(preferencesModel: SfccRemoteConfig?) {
        MyApplication.Companion.let {
            preferencesModel?.ngaFeatureSwitches?.killSwitches?.let { killSwitchModel ->
                it.killSwitchModel = killSwitchModel
                // Swatch refresh is forced on whatever the config says, and a missing popup
                // interval becomes 30.
                it.killSwitchModel?.pdpIsRefreshSwatchesEnabled = true
                // Default pushNotificationDaysPopup to 30 if the config didn't provide it
                if (it.killSwitchModel?.pushNotificationDaysPopup == null) {
                    it.killSwitchModel?.pushNotificationDaysPopup = 30
                }
            }
            preferencesModel?.ngaFeatureSwitches?.forceUpgrade?.let { forceUpgradeModel ->
                it.forceUpdateModel = forceUpgradeModel
            }
            preferencesModel?.ngaFeatureSwitches?.PDPAvailability?.let { pdpAvailability ->
                it.pdpAvailability = pdpAvailability
            }
            preferencesModel?.ngaFeatureSwitches?.addToBagButtonColor?.let { buttonColor ->
                it.addToBagButtonColor = buttonColor
            }
            preferencesModel?.ngaFeatureSwitches?.StaticContentAndUrls?.let { staticContentAndUrls ->
                it.staticContent = staticContentAndUrls
            }
            preferencesModel?.ngaFeatureSwitches?.paymentMethodCategories?.let { paymentMethods ->
                if (paymentMethods.isNotEmpty()) {
                    // The shared list is replaced in place rather than reassigned; an empty or
                    // missing list from the config keeps the old categories.
                    if (it.klarnaPaymentCategories.isNotEmpty()) {
                        it.klarnaPaymentCategories.clear()
                    }
                    it.klarnaPaymentCategories.addAll(paymentMethods)
                }
            }
            preferencesModel?.ngaFeatureSwitches?.einsteinConfig?.let { einsteinConfig ->
                it.einsteinConfig = einsteinConfig
            }

            //Set country code
            if(!it.isCountryCodeOverridden()) {
                // An empty or missing country code is stored as null, so AppSession never holds
                // "". This is skipped entirely when the country code has been overridden.
                val countryCode = preferencesModel?.countryCode.let { code -> if(code.isNullOrEmpty()) null else code }
                AppSession.countryCode = countryCode
            }

            // Get notification message
            preferencesModel?.ngaFeatureSwitches?.notificationPopUpMessage?.let { msg ->
                if (msg.isNotEmpty()) {
                    it.notificationPopUpMessage = msg
                }
            }

            // Crash reporting is initialized after the switches are stored; the fallback path does
            // the same once Firebase Remote Config connects.
            MyApplication.getInstance().initCrashReporting()
        }
    }

    /**
     * Page names are matched case-insensitively with Locale.ROOT, so "PLP" and "plp" both match.
     * Null or unrecognised pages do nothing. When isPres is true, the current content is replaced
     * instead of stacked.
     */
    fun deepLinkNavigation(page: String?, value: String?, isPres: Boolean? = false) {
        when (page?.lowercase(Locale.ROOT)) {
            "store" -> {
                EmbraceLogger.logInfo(
                    "Store Location Activity opened",
                    mapOf(
                        "line" to "CommonBaseActivity 143: DeepLinkLogic"
                    )
                )
                val storeIntent = Intent(this@CommonBaseActivity, StoreLocationActivity::class.java).putExtra("src","home")
                // A missing default store passes a null storeId extra.
                storeIntent.putExtra("storeId", AppSession.defaultStore?.id)
                startActivity(storeIntent)
            }

            "plp" -> {
                // Builds a minimal category with an empty name and the deep-link value as its id,
                // for ProductListMasterFragment to load.
                val plc = LHNCategoriesModel()
                plc.name = ""
                plc.id = value
                val fragment: Fragment = ProductListMasterFragment()
                val mArg = Bundle()
                mArg.putSerializable("categories", plc)
                fragment.arguments = mArg
                val fList = supportFragmentManager.fragments
                // The duplicate check looks at the most recent fragment whose tag equals this
                // literal string. When none exists, currentId is null, so any non-null category id
                // opens a new list.
                val fragmentPL = fList.lastOrNull { it.tag == "fragment id product list" } as? ProductListMasterFragment
                val cc = fragmentPL?.csCategoriesObj
                val currentId = cc?.id
                // For example, if the top product list already shows id "123", a deep link with
                // value "123" does nothing, while "456" pushes a new list.
                if (currentId != plc.id) {
                    // When isPres is true the transaction uses replace instead of add. Both put the
                    // fragment to the back stack under the same tag.
                    if(isPres == true){
                        supportFragmentManager.beginTransaction().setCustomAnimations(R.anim.fragment_in, R.anim.exit, R.anim.exit, R.anim.fragment_out).replace(R.id.rlHomeFromStore, fragment,
                            getString(R.string.fragment_id_product_list)).addToBackStack(getString(R.string.fragment_id_product_list)).commit()
                    }else
                    supportFragmentManager.beginTransaction().setCustomAnimations(R.anim.fragment_in, R.anim.exit, R.anim.exit, R.anim.fragment_out).add(R.id.rlHomeFromStore, fragment,
                        getString(R.string.fragment_id_product_list)).addToBackStack(getString(R.string.fragment_id_product_list)).commit()
                }
            }

            "pdp" -> {
                val nextFragment: Fragment = ProductDetailFragment()
                val mBundle = Bundle()
                mBundle.putString("item_id", "")
                mBundle.putString("product_id", value)
                nextFragment.arguments = mBundle

                val fList = supportFragmentManager.fragments
                val fragment = fList.lastOrNull { it.tag == "fragment id product detail" }
                val pdFragment = fragment as? ProductDetailFragment
                val globalBannerProductID = pdFragment?.globalBannerProductID
                // The new value is compared with the existing detail fragment's
                // globalBannerProductID, not with its product_id argument. A matching id skips the
                // transaction.
                if (globalBannerProductID != value) {
                    if(isPres == true){
                        supportFragmentManager.beginTransaction().setCustomAnimations(R.anim.fragment_in, R.anim.exit, R.anim.exit, R.anim.fragment_out)
                            .replace(R.id.rlHomeFromStore, nextFragment,
                                getString(R.string.fragment_id_product_detail)).addToBackStack(getString(R.string.fragment_id_product_detail)).commit()
                    }else
                    supportFragmentManager.beginTransaction().setCustomAnimations(R.anim.fragment_in, R.anim.exit, R.anim.exit, R.anim.fragment_out)
                        .add(R.id.rlHomeFromStore, nextFragment,
                            getString(R.string.fragment_id_product_detail)).addToBackStack(getString(R.string.fragment_id_product_detail)).commit()
                }
            }
            "web view", "faq", "webview" -> {
                // Web view and contact-us pages are always added, with no duplicate check, so
                // repeated links stack more entries on the back stack.
                val fragmentWebView: Fragment = WebViewFragment()
                val mWebView = Bundle()
                mWebView.putString("url", value)
                fragmentWebView.arguments = mWebView
                supportFragmentManager.beginTransaction().setCustomAnimations(R.anim.fragment_in, R.anim.exit, R.anim.exit, R.anim.fragment_out).add(R.id.rlHomeFromStore, fragmentWebView,
                    getString(R.string.fragment_id_webview)).addToBackStack(getString(R.string.fragment_id_webview)).commit()
            }
            "contactus" -> {
                supportFragmentManager.beginTransaction().setCustomAnimations(R.anim.fragment_in, R.anim.exit, R.anim.exit, R.anim.fragment_out).add(R.id.rlHomeFromStore, ContactUsFragment(),
                    getString(R.string.fragment_id_contact_us)).addToBackStack(getString(R.string.fragment_id_contact_us)).commit()
            }
        }
    }

    /**
     * Falls back to Firebase Remote Config through RemoteConfigUtils. Crash reporting is
     * initialized and the error is logged only when the callback reports a connection. A null
     * message is logged as the text "null".
     */
    fun firebaseRcFallback(e: String? = "Error in loading SFCC RC preferences") {
        RemoteConfigUtils.initialize { connected ->

            if(connected) {
                MyApplication.getInstance().let {
                    it.initCrashReporting()
                    EmbraceLogger.logInfo(
                        "SFCC Remote Config Loading Error",
                        mapOf(
                            "SFCC_RC_ERROR" to e.toString()
                        )
                    )
                }
            }
        }
    }


    /**
     * Joins the rewards prompt and the learn-more text, making only the trailing learn-more part
     * clickable. For example, with a 40-character prompt and a 10-character link, the span covers
     * indices 40 to 50.
     */
    fun buildRewardsText(webViewFragment: WebViewFragment): SpannableStringBuilder {
        val sb = SpannableStringBuilder()
        val learnMore = getString(R.string.str_rewards_learn_more)
        sb.append(getString(R.string.str_join_our_rewards_program_to_earn_points))
        sb.append(learnMore)
        // Flag 0 leaves the span's default inclusive/exclusive behaviour.
        sb.setSpan(RewardsLinkSpan(webViewFragment, this@CommonBaseActivity), sb.length - learnMore.length, sb.length, 0)
        return sb
    }

    fun hideNavButtons(imgBtnBack: ImageButton, imgBtnNext: ImageButton) {
        imgBtnBack.visibility = View.GONE
        imgBtnNext.visibility = View.GONE
    }


    fun showNavButtons(imgBtnBack: ImageButton, imgBtnNext: ImageButton) {
        imgBtnBack.visibility = View.VISIBLE
        imgBtnNext.visibility = View.VISIBLE
    }

    fun trackGranifyPageView(pageType: PageType,uniquePath: String) {
        // Nothing is tracked until a kill-switch model has been stored by applyRemoteConfig, and a
        // null Granify flag counts as disabled.
        MyApplication.killSwitchModel?.let {
            if (it.isNGAGranifyEnabledAndroid == true) {
                // The activity is passed both as context and as the Navigator; the lambda supplies
                // zero slider margins.
                Granify.trackPageView(PageIdentifier(pageType = pageType, path = uniquePath), this@CommonBaseActivity, this, {
                    zeroSliderMargins()
                })
            }
        }
    }

    // Default Granify navigator implementation
    override fun navigateToCart() {
        // Prefer app-specific cart fragment when available
        (this as? BaseActivity)?.openCart()
    }

    /**
     * This navigates only inside BaseActivity. sku is not used.
     */
    override fun navigateToProduct(productId: String, sku: String?) {
        // Prefer app-specific PDP path when available
        (this as? BaseActivity)?.deepLinkNavigation("pdp", productId)
    }

    fun pushSignUpEvent(action: String, method: String) {
        val params = mapOf("event_action" to action, "event_label" to method)
        TealiumTracker.trackEvent(AnalyticsEvent2.PUSH_SIGN_UP.value, params)
    }

    /**
     * The toggle state is added to the action, so "on" gives "show in stock stores only-on" and
     * null gives "...-null".
     */
    fun trackShowInStockStores(eventLabel: String?, toggleState: String?) {
        val params = mapOf(
            "event_action" to "show in stock stores only-$toggleState",
            "event_category" to "store locator",
            "event_label" to eventLabel
        )
        TealiumTracker.trackEvent(AnalyticsEvent2.STORE_LOCATOR_CHECK_SHOW_IN_STOCK_STORES.value, params)
    }

    fun trackSetStore(eventLabel: String?) {
        val params = mapOf(
            "event_action" to "set store",
            "event_category" to "store locator",
            "event_label" to eventLabel
        )
        TealiumTracker.trackEvent(AnalyticsEvent2.STORE_LOCATOR_SET_STORE.value, params)
    }

    /**
     * Helpers are kept static so the insets listener captures only the views it needs.
     */
    companion object {
        /**
         * A newly created scrim starts with zero height and is resized by applyInsetsToScrims. The
         * colour is only set on creation, so a reused scrim keeps its first colour.
         */
        private fun addScrimView(root: ViewGroup, ctx: Context, tag: String, gravity: Int, color: Int): View {
            var v = root.findViewWithTag<View>(tag)
            if (v == null) {
                v = View(ctx)
                v.tag = tag
                v.setBackgroundColor(color)
                // FrameLayout params let gravity pin the scrim to the top or bottom edge; the
                // later cast in applyInsetsToScrims depends on this type.
                val lp = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    0,
                    gravity
                )
                root.addView(v, lp)
            }
            return v
        }

        private fun applyInsetsToScrims(
            topScrim: View,
            bottomScrim: View,
            rootView: ViewGroup?,
            root: ViewGroup,
            insets: WindowInsetsCompat
        ): WindowInsetsCompat {
            // For example, a 24 px status bar and 48 px navigation bar give scrim heights of 24
            // and 48, and rootView gets top and bottom padding of 24 and 48, with its left and
            // right padding kept.
            val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom

            (topScrim.layoutParams as FrameLayout.LayoutParams).height = top
            topScrim.requestLayout()

            (bottomScrim.layoutParams as FrameLayout.LayoutParams).height = bottom
            bottomScrim.requestLayout()

            rootView?.setPadding(
                rootView.paddingLeft,
                top,
                rootView.paddingRight,
                bottom
            )

            // Returning CONSUMED stops child views from receiving these insets, so rootView's
            // padding is the only spacing applied for the bars.
            return WindowInsetsCompat.CONSUMED
        }
        /**
         * Granify's slider is given no extra margin on any side.
         */
        private fun zeroSliderMargins() = SliderMargins(0, 0, 0, 0)
    }
}
