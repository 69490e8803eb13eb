package com.garnora.granifysdk

import androidx.fragment.app.FragmentActivity
import com.garnora.granifysdk.config.GranifyConfiguration
import com.garnora.granifysdk.models.Carter
import com.garnora.granifysdk.models.DisplayStatus
import com.garnora.granifysdk.models.ErrorType
import com.garnora.granifysdk.models.MatchingGroup
import com.garnora.granifysdk.models.Navigator
import com.garnora.granifysdk.models.Order
import com.garnora.granifysdk.models.PageIdentifier
import com.garnora.granifysdk.models.Product
import com.garnora.granifysdk.models.RestrictionState
import com.garnora.granifysdk.models.ScrollableView
import com.garnora.granifysdk.models.SiteIdentifier
import com.garnora.granifysdk.models.SliderMargins
import com.garnora.granifysdk.models.WishListItem
import com.garnora.granifysdk.processor.SDKProcessor

/**
 * Granify SDK class
 */
object Granify {

    /**
     * Single SDK instance backing every public entry point; it is created once, on first access of
     * this object, and each function below only forwards to it, so its behaviour lives in SDK and
     * SDKProcessor.
     */
    internal val instance = SDK(SDKProcessor())

    /**
     * Granify SDK core function used to track page views.
     *
     * @param pageIdentifier Mandatory [PageIdentifier] that includes the type and the content of the view.
     * @param activity Mandatory activity on which the Granify SDK Inline Message should be attached. If you have multiple the currently visible and most "in front" at the moment should be passed.
     * @param navigator Mandatory [Navigator] of the page.
     * @param sliderMargins Optional provider of the [SliderMargins] that should be applied to the slider overlay.
     * @param scrollableView Optional [ScrollableView] of the page.
     * @param pageRestrictionState Optional [RestrictionState] of the page.
     */
    @JvmStatic
    @JvmOverloads
    fun trackPageView(
        pageIdentifier: PageIdentifier,
        activity: FragmentActivity,
        navigator: Navigator,
        sliderMargins: (() -> SliderMargins?)? = null,
        scrollableView: ScrollableView? = null,
        pageRestrictionState: RestrictionState = RestrictionState.UNRESTRICTED,
    ) {
        // The margins are passed on as a provider, not a value, so they can be read when the
        // slider is laid out rather than fixed when the page view is tracked.
        instance.trackPageView(
            pageIdentifier,
            activity,
            navigator,
            sliderMargins,
            scrollableView,
            pageRestrictionState,
        )
    }

    /**
     * Variant of [trackPageView] taking fixed [SliderMargins] instead of a provider.
     */
    @Deprecated("Use the overload taking a SliderMargins provider.")
    @JvmStatic
    fun trackPageView(
        pageIdentifier: PageIdentifier,
        activity: FragmentActivity,
        navigator: Navigator,
        safeArea: SliderMargins? = null,
        scrollableView: ScrollableView? = null,
        pageRestrictionState: RestrictionState = RestrictionState.UNRESTRICTED,
    ) {
        // Wraps the fixed margins in a lambda so both overloads share one path; the provider
        // returns the same captured value, which may be null, on every call.
        instance.trackPageView(
            pageIdentifier,
            activity,
            navigator,
            { safeArea },
            scrollableView,
            pageRestrictionState,
        )
    }

    /**
     * Granify SDK core function used to initialize SDK for a given [GranifyConfiguration].
     *
     * @param configuration Mandatory [GranifyConfiguration]
     */
    @JvmStatic
    fun activateGranify(configuration: GranifyConfiguration) {
        // Configuration is handed straight to the instance; this object keeps no copy of it and
        // holds no activation state of its own.
        instance.activateGranify(configuration)
    }

    /**
     * Granify SDK core function used to clear shopper ID.
     */
    @JvmStatic
    fun clearShopperId() {
        instance.clearShopperId()
    }

    /**
     * Allows overriding the Granify inline view label value.
     *
     * @param key Label string used for the Granify inline view.
     */
    @JvmStatic
    fun overrideGranifyInlineView(key: String?) {
        // A null key is passed through unchanged to the instance.
        instance.overrideInlineViewLabelString(key)
    }

    /**
     * Registers a provider function that can return a group to which the shopper is assigned.
     *
     * @param provider Provider function returning a [MatchingGroup]
     */
    @JvmStatic
    fun registerGroupAssignmentProvider(provider: () -> MatchingGroup?) {
        // The provider may return null, meaning no group is supplied at that moment.
        instance.registerGroupAssignmentProvider(provider)
    }

    /**
     * Resets the stored session.
     */
    private fun resetSession() {
        // Private and not @JvmStatic, so callers outside this object cannot reset the session
        // through the public API.
        instance.resetSession()
    }

    /**
     * Setter for Child Site ID
     *
     * @param childSiteIdentifier Child Site Identifier object.
     */
    @JvmStatic
    fun setChildSiteId(childSiteIdentifier: SiteIdentifier?) {
        // Accepts null, which is forwarded as is to the instance.
        instance.setChildSiteId(childSiteIdentifier)
    }

    /**
     * Allows to set current product.
     *
     * @param sku Product SKU.
     * @param productId Product ID.
     */
    @JvmStatic
    fun setCurrentProduct(sku: String, productId: String) {
        instance.setCurrentProduct(sku, productId)
    }

    /**
     * Allows to set current page restriction state.
     */
    @JvmStatic
    fun setRestrictionState(restrictionState: RestrictionState) {
        // Sets the restriction state apart from a page view; trackPageView also carries its own
        // state, which defaults to UNRESTRICTED.
        instance.setRestrictionState(restrictionState)
    }

    /**
     * Setter for the shopper ID.
     *
     * @param shopperId Shopper ID.
     */
    @JvmStatic
    fun setShopperId(shopperId: String) {
        instance.setShopperId(shopperId)
    }

    /**
     * Allows showing campaign by id
     *
     * @param campaignId Mandatory [String] campaignId.
     */
    @JvmStatic
    fun showCampaign(campaignId: String) {
        instance.showCampaign(campaignId)
    }

    /**
     * Instantiates Granify SDK error callback code block
     *
     * @param handler Handler - 'ErrorType' to 'String'
     */
    @JvmStatic
    fun subscribeErrorReporting(handler: (error: ErrorType, message: String) -> Unit) {
        // Registers the error callback; how many handlers are kept is up to the instance.
        instance.subscribeErrorReporting(handler)
    }

    /**
     * Instantiates Granify SDK matching group callback code block
     *
     * @param handler Callback receiving 'MatchingGroup'
     */
    @JvmStatic
    fun subscribeGroupAssigned(handler: (group: MatchingGroup) -> Unit) {
        instance.subscribeGroupAssigned(handler)
    }

    /**
     * Instantiates Granify SDK message shown code block
     *
     * @param handler Message shown handler
     */
    @JvmStatic
    fun subscribeMessageShown(handler: (id: DisplayStatus) -> Unit) {
        instance.subscribeMessageShown(handler)
    }

    /**
     * Granify SDK core function used to track Cart.
     *
     * @param items Mandatory map of Products and quantities
     */
    @JvmStatic
    fun trackCart(items: Map<Product, Int?>) {
        // Quantities may be null per product; the map is passed on as given, so the SDK decides
        // how a null quantity is treated.
        instance.trackCart(items.mapValues { it.value ?: 0 })
    }

    /**
     * Granify SDK core function used to track Order.
     *
     * @param details Mandatory order details
     */
    @JvmStatic
    fun trackOrder(details: Order) {
        instance.trackOrder(details)
    }

    /**
     * Granify SDK core function used to track Products.
     *
     * @param products Mandatory list of Products
     * @param carter Mandatory [Carter]
     */
    @JvmStatic
    fun trackProduct(products: List<Product>, carter: Carter) {
        instance.trackProduct(products, carter)
    }

    /**
     * Granify SDK core function used to track Wish List.
     *
     * @param name Mandatory wish list name
     * @param contents Mandatory list of wish list items
     */
    @JvmStatic
    fun trackWishList(name: String, contents: List<WishListItem>) {
        instance.trackWishList(name, contents)
    }
}
