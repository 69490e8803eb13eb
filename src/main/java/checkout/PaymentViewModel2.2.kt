package checkout

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.databinding.k_2
import app.analytics2.AnalyticsEvent2
import app.analytics2.TealiumTracker
import app.auth.PaymentMethodRepository
import app.auth.PaymentMethodSecondaryRepository
import app.util.AppSession
import app.util.EmbraceLogger
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.AddItemResponse
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.GetEpsilonRewardsAndCashResponse
import com.elvatix.torrid.model.ProductItemsAddItem
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.network.ResponseListener

class PaymentViewModel2(application: Application) : BaseViewModel(application),
    ResponseListener {
    /**
     * Main.immediate runs emits right away when already on the main thread instead of re-posting
     * them.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main.immediate)

    private var cardHolderName: String? = ""
    private var couponErrorMessage: String? = ""

    var observableFields = k_2<String>()

    var addItemResponse: AddItemResponse? = null

    var cardHolderName2 = k_2<String>()
    private val pricing by lazy { getSessionManager() }

    fun trackCheckoutEvent(type: String, name: String) {
        // The event is sent only when the app config has a Tealium client ID; otherwise the call
        // does nothing.
        if (MyApplication.Companion.getAppConfig()
                .getTealiumAndorid() != null && MyApplication.Companion.getAppConfig()
                .getTealiumAndorid()!!.getClientId() != null
        ) {
            var map = mapOf(
                "event_category" to type,
                "event_action" to name,
                "event_label" to "checkout"
            )
            TealiumTracker.trackEvent(AnalyticsEvent2.CHECKOUT_EVENT.getValue(), map)
        }
    }

    var rewardsResponse = GetEpsilonRewardsAndCashResponse()
    var productItems: ArrayList<ProductItemsAddItem> = ArrayList<ProductItemsAddItem>()

    private var errorMessage: String? = ""

    fun isPromoEnabled(): Boolean = isEnabled

    override fun trackPageView(activity: Activity?) {
        val d = "onepagecheckout"
        val hashMap = TealiumTracker.buildPageDataLayer("checkout", activity)
        // The logged-in values start with a space and the not-logged-in values do not, so the two
        // differ by more than the suffix.
        val c = if (AppSession.isLoggedIn()) " $d/Logged-In" else "$d/Not-Logged-In"
        val str = if (AppSession.isLoggedIn()) " $d/Logged-In/billing" else "$d/Not-Logged-In/billing"
        hashMap["page_category"] = c
        hashMap["page_id"] = str
        hashMap["page_name"] = str
        hashMap["screen_title"] = str
        hashMap["page_type"] = d
        hashMap["sale_stage"] = "open"
        val loggedIn = AppSession.isLoggedIn()
        if (loggedIn) {
            // "YES" only when the rewards response carries an EpRewards object; set only for
            // logged-in sessions.
            hashMap["Torrid_cash_available"] = if (rewardsResponse.getEpRewards() != null) "YES" else "NO"
        }
        hashMap["account_option"] = !AppSession.isLoggedIn()
        // Shipping method names of the order's shipments, joined with "/" for checkout_options
        val addResp = addItemResponse
        // Null when addItemResponse or its shipments are null; the template below then writes the
        // text "null" into checkout_options.
        val shippingPathLabel =
            addResp?.shipments?.map { ship ->
                val sm = ship.shippingMethod
                val nm = sm?.name
                // Renames the shipment's method in place, so the shortened "BOPIS" name stays on
                // addItemResponse after this call, not only in the tracking label.
                if (nm != null && nm == "BOPIS PICKUP IN STORE") ship.shippingMethod?.name = "BOPIS"
                ship.shippingMethod?.name?.lowercase(Locale.ROOT)
            }?.joinToString("/")
        // Build checkout_options strictly of booleans and strings
        val isGuest = !loggedIn
        val authMethod = if (loggedIn) "login" else "guest"
        // Include payment method for Klarna (adds payment method into checkout_options)
        if (paymentMethod == "klarna") {
            // Interpolated values are separated by ", " except after the first one, e.g.
            // "true,guest, standard/bopis, klarna".
            hashMap["checkout_options"] =
                "$isGuest,${authMethod}, $shippingPathLabel, $paymentMethod"
        } else {
            hashMap["checkout_options"] = "$isGuest,${authMethod}, $shippingPathLabel"
        }

        // Fixed step number of this checkout screen (the billing step) in the checkout analytics
        // data.
        hashMap["checkout_step"] = 4
        hashMap["order_payment_type"] = emptyArray<String>()


        // Product-level promo codes from priceAdjustments, falling back to the order's product items
        val productPromoCodes = productItems
            .flatMap { it.priceAdjustments ?: emptyList() }
            .map { it.promotionId?.lowercase() }
            .toTypedArray()
            .ifEmpty { null }
            ?: addItemResponse
                ?.productItems
                ?.flatMap { it.priceAdjustments ?: emptyList() }
                ?.map { it.promotionId?.lowercase() }
                ?.toTypedArray() ?: arrayOf()

        hashMap["product_promo_code"] = productPromoCodes

// Coupon display names
        val couponDisplayCodes: List<String?>? = addItemResponse?.couponItems
            ?.map { item ->
                // With a Torrid cash RC number: the matching reward's name, else the
                // item text of the order price adjustment for this coupon code.
                // Without one: the coupon code.
                if (!item.cTorridCashRCNumber.isNullOrEmpty()) {
                    // A coupon with an RC number but no matching reward and no matching adjustment
                    // maps to null in the list.
                    rewardsResponse.getEpRewards()?.getEpRewards()
                        ?.firstOrNull { it.rewardID == item.cTorridCashRCNumber }
                        ?.rewardName
                        ?: addItemResponse!!.orderPriceAdjustments
                            ?.firstOrNull { it.couponCode == item.code }
                            ?.itemText
                } else {
                    item.code
                }
            }
        // Null when the response or its coupon items are null.
        hashMap["coupon_codes"] = couponDisplayCodes

// Coupon promo names, built the same way
        val promoArgs: List<String?>? = addItemResponse?.couponItems
            ?.map { item ->
                // With a Torrid cash RC number: the matching reward's name, else the
                // item text of the order price adjustment for this coupon code.
                // Without one: the coupon code.
                if (!item.cTorridCashRCNumber.isNullOrEmpty()) {
                    rewardsResponse.getEpRewards()?.getEpRewards()
                        ?.firstOrNull { it.rewardID == item.cTorridCashRCNumber }
                        ?.rewardName
                        ?: addItemResponse!!.orderPriceAdjustments
                            ?.firstOrNull { it.couponCode == item.code }
                            ?.itemText
                } else {
                    item.code
                }
            }
        // Same values as coupon_codes, sent under a second key.
        hashMap["order_coupon_promo"] = promoArgs

        // Cart data is added before the product and coupon map, so keys of the same name from
        // buildProductCouponMap overwrite those from addCartData and the ones set above.
        TealiumTracker.addCartData(addItemResponse, hashMap)
        // Product and coupon data of the order
        hashMap.putAll(TealiumTracker.buildProductCouponMap(addItemResponse))
        // Fire tealium "checkout" event
        TealiumTracker.trackEventDirect("checkout", hashMap)
        // The billing step is logged one second after the page view, on the main thread,
        // regardless of whether the screen is still shown.
        Handler(Looper.getMainLooper())
            .postDelayed({ logBillingStep() }, 1000)
    }


    var selectedTab = 0

    /**
     * Defaults used until the user picks an expiry month and year.
     */
    var expiryMonth = 12

    var expiryYear = 2025

    /**
     * The repository is created on first use, not when the view model is built.
     */
    private val rewardRepoLazy: Lazy<PaymentMethodSecondaryRepository> =
        lazy {
            getPaymentHelper()
        }

    fun getRewardRepo(): PaymentMethodSecondaryRepository {
        return rewardRepoLazy.value
    }


    private var isEnabled = true

    fun getErrorMessage(): String? {
        return errorMessage
    }


    private var giftCardEnabled = true

    fun isGiftCardEnabled(): Boolean {
        return giftCardEnabled
    }


    fun onApplyGiftCardClicked() {
        // Button actions are sent as string events through the shared price event flow; listeners
        // match on these exact strings.
        coroutineScope.launch {
            getPriceEvents().emit("apply_gift_card_clicked")
        }
    }

    fun getErrorMessage2(): String? {
        return couponErrorMessage
    }

    fun onBackClicked() {
        TealiumTracker.trackCheckoutAction("back")
        coroutineScope.launch {
            getPriceEvents().emit("back_clicked")
        }
    }

    fun onCancelClicked() {
        TealiumTracker.trackCheckoutAction("cancel")
        coroutineScope.launch {
            getPriceEvents().emit("cross_clicked")
        }
    }

    fun onPaymentGiftCardClicked() {
        coroutineScope.launch {
            getPriceEvents().emit("payment_gift_card_clicked")
        }
    }

    fun onGooglePayClicked() {
        coroutineScope.launch {
            getPriceEvents().emit("google_pay_clicked")
        }
    }


    fun getPricing(): PaymentMethodRepository {
        return pricing
    }


    fun onAddressChanged() {
        coroutineScope.launch {
            getPriceEvents().emit("address_change")
        }
    }


    val promoCodes: k_2<String>
        get() = observableFields


    private var billingSameAsShipping = true


    private var paypalEmail = ""


    fun isBillingSameAsShipping(): Boolean {
        return billingSameAsShipping
    }


    fun getCardHolderName(): String {
        return paypalEmail
    }


    var paymentMethod: String? = ""
        get() = field
        set(value) {
            field = value
        }


    fun onPaymentError(origin: String?, model: ErrorModel) {
        // Only the first error detail is read; an empty errorDetails list throws
        // IndexOutOfBoundsException.
        errorMessage = model.errorDetails[0].message.toString()
        EmbraceLogger.logError(" Payment Screen Error origin:$origin", mapOf("Message" to errorMessage))
        // Emits the API error to observers after it has been logged.
        coroutineScope.launch(block = ApiErrorEmitLambda(model, this))
    }
}
