/*
 * Holds a placed order for the order confirmation screen, works out its discount and amount-due
 * figures, reports the purchase to analytics, and sends follow-up requests for SMS order updates,
 * tracking preferences and subscription checks. The screen sets orderModel, addItemResponse and
 * epRewardsResponse, then calls calculateTotals, which resets and recomputes the discount fields
 * that amountDue and totalDiscount read on every access. calculateTotals also sets flags on reward
 * entries and add-to-cart adjustments, and adjustmentTotal depends on those flags. Network calls
 * go through lazily created repositories and report their outcome by emitting string keys on
 * priceEvents, with errorMessage set before an "api_error" key is sent.
 */
package checkout

import android.app.Activity
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsEvent2
import app.analytics2.CheckoutAnalytics
import app.analytics2.TealiumTracker
import app.auth.AppPreferencesRepository
import app.auth.OrderRepository
import app.auth.ProfileRepository
import app.auth.RecommendationRepository
import app.network.ResponseListener
import app.util.AppSession
import io.branch.indexing.BranchUniversalObject
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.AddItemResponse
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.EpRewards
import com.elvatix.torrid.model.GetEpsilonRewardsAndCashResponse
import com.elvatix.torrid.model.GetTextUpdatesModel
import com.elvatix.torrid.model.OrderPlacedUpdatedModel
import com.elvatix.torrid.model.OrderPriceAdjustmentModel
import com.elvatix.torrid.model.ProductItemsAddItem
import com.elvatix.torrid.model.SbRewards
import io.branch.referral.util.BRANCH_STANDARD_EVENT
import io.branch.referral.util.BranchContentSchema
import io.branch.referral.util.BranchEvent
import io.branch.referral.util.ContentMetadata
import io.branch.referral.util.CurrencyType
import kotlinx.coroutines.launch
import com.cordial.api.CordialApi
import kotlin.math.abs
import kotlin.math.absoluteValue

class OrderConfirmationViewModel : BaseViewModel(), ResponseListener {

    /**
     * Reward data matched against the order's coupons in calculateTotals; its reward entries get
     * their applied flags changed in place.
     */
    var epRewardsResponse = GetEpsilonRewardsAndCashResponse()
    /**
     * These discount and total fields are outputs of calculateTotals and stay at their old values
     * until it runs again.
     */
    var sbRewardsDiscount = 0.0f
    var epRewardsDiscount = 0.0f
    var promoDiscount = 0.0f
    var roundUpDonation = 0.0f
    var adjustmentTotal = 0.0f
    var pageTitle: String? = ""

    var listTotal = 0.0f
    var priceAfterDiscountTotal = 0.0f
    /**
     * Only replaced when the placed order carries a product subtotal, so a missing value keeps the
     * previous subtotal.
     */
    var subTotal: Float? = 0.0f
    var orderModel: OrderPlacedUpdatedModel? = null
    var addItemResponse = AddItemResponse()

    /**
     * Computed on each read from fields that calculateTotals fills in. For example, subTotal 80,
     * listTotal 100 and roundUpDonation 1 give abs(80 - 100) - 1 = 19.
     */
    val amountDue: Float
        get() =
            abs((subTotal ?: 0.0f) - listTotal) - roundUpDonation


    /**
     * Adds the absolute values of the reward, promo and adjustment amounts to amountDue. With
     * amountDue 19, a promo of -5 and a loyalty reward of 10, the result is 19 + 5 + 10 = 34.
     */
    val totalDiscount: Float
        get() =
            epRewardsDiscount.absoluteValue + promoDiscount.absoluteValue + sbRewardsDiscount.absoluteValue +
                    amountDue + adjustmentTotal.absoluteValue

    /**
     * Each emit helper starts a coroutine in viewModelScope, because emit suspends. The coroutine
     * is cancelled if the view model is cleared before the key is delivered.
     */
    fun emitClicked() {
        viewModelScope.launch {
            priceEvents.emit("clicked")
        }
    }

    fun emitDatePicker() {
        viewModelScope.launch {
            priceEvents.emit("date_picker")
        }
    }

    fun emitBirthday() {
        viewModelScope.launch {
            priceEvents.emit("birthday")
        }
    }

    fun emitConfirmPass() {
        viewModelScope.launch {
            priceEvents.emit("confirm_pass")
        }
    }

    fun emitPass() {
        viewModelScope.launch {
            priceEvents.emit("pass")
        }
    }

    fun emitPhone() {
        viewModelScope.launch {
            priceEvents.emit("phone")
        }
    }

    var paymentType = ""
    var shippingMethodName = ""
    val summaryVisibility = ObservableField<String>()
    val rewardsVisibility = ObservableField<String>()
    val promoVisibility = ObservableField<String>()
    val donationVisibility = ObservableField<String>()
    val couponVisibility = ObservableField<String>()
    var errorMessage = ""
    var cardType = ""
    var phoneNumber = ""
    var klarnaCategory = ""
    /**
     * Repositories are fetched lazily, so getInstance runs on first use and not when the view
     * model is built.
     */
    private val customersRepositoryLazy = lazy { ProfileRepository.getInstance() }
    private val userRepositoryLazy = lazy { RecommendationRepository.getInstance() }
    val deepLinkRouter = CordialApi()

    private val cartRepositoryLazy = lazy { AppPreferencesRepository.instance }

    private val customersRepository: ProfileRepository
        get() = customersRepositoryLazy.value
    /**
     * This getter reads paymentServiceLazy, which is declared further down. That works because the
     * getter runs only when called, after construction has initialised every field.
     */
    private val ngaPaymentService: OrderRepository
        get() = paymentServiceLazy.value


    val cartRepository: AppPreferencesRepository
        get() = cartRepositoryLazy.value

    private val paymentServiceLazy = lazy { OrderRepository.getInstance() }

    fun trackEmail(email: String) {
        // The address is passed with an "email:" prefix to set the contact on the CordialApi
        // instance.
        deepLinkRouter.setContact("email:" + email)
    }

    fun trackPurchase(activity: Activity?) {

        val revenue =
            orderModel?.createPlaceOrderResponse?.productTotal?.toString()?.toDouble()
        val shipping =
            orderModel?.createPlaceOrderResponse?.shippingTotal?.toString()?.toDouble()
        val tax =
            orderModel?.createPlaceOrderResponse?.taxTotal?.toDouble()
        // Despite its name, this holds the first coupon item's id, or a single space when the
        // order has no coupon items.
        val orderId =
            if (orderModel?.createPlaceOrderResponse?.couponItems.isNullOrEmpty()) " " else {
                orderModel?.createPlaceOrderResponse?.couponItems?.get(
                    0
                )?.couponItemId
            }

        // Only the billing address, condition and schema are set on this content item. No product
        // fields are added.
        val productTrackingdata = BranchUniversalObject()
            .setContentMetadata(
                ContentMetadata().setAddress(
                    orderModel?.createPlaceOrderResponse?.billingAddress?.address1,
                    orderModel?.createPlaceOrderResponse?.billingAddress?.city,
                    orderModel?.createPlaceOrderResponse?.billingAddress?.state_code,
                    orderModel?.createPlaceOrderResponse?.billingAddress?.country_code,
                    orderModel?.createPlaceOrderResponse?.billingAddress?.postal_code
                ).setProductCondition(ContentMetadata.CONDITION.EXCELLENT)
                    .setContentSchema(BranchContentSchema.COMMERCE_PRODUCT)
            )

        // The purchase event is logged only when revenue is known. Missing shipping or tax are
        // sent as 0.00.
        revenue?.let {
            BranchEvent(BRANCH_STANDARD_EVENT.PURCHASE)
                .setCoupon(orderId)
                .setCurrency(CurrencyType.USD)
                .setDescription("Customer placed the order.")
                .setShipping(shipping ?: 0.00)
                .setTax(tax ?: 0.00)
                .setRevenue(it)
                .addContentItems(productTrackingdata)
                .logEvent(activity)
        }
    }


    fun trackOrderStatusLinkClick() {
        // Both tracking methods send nothing unless the cached Tealium keys and their clientId are
        // present.
        if (MyApplication.keysModelCache.tealiumAndorid != null &&
            MyApplication.keysModelCache.tealiumAndorid!!.clientId != null
        ) {
            val tealiumData = mutableMapOf(
                "event_category" to "ecommerce",
                "event_action" to "order confirmation",
                "event_label" to "order status link click"
            )

            TealiumTracker.trackEvent(
                AnalyticsEvent2.ORDER_STATUS.value,
                tealiumData
            )
        }
    }

    fun trackSmsUpdate(status: String) {
        if (MyApplication.keysModelCache.tealiumAndorid != null &&
            MyApplication.keysModelCache.tealiumAndorid!!.clientId != null
        ) {
            // The label carries the outcome passed in, for example "sms order updates - success".
            val tealiumData = mutableMapOf(
                "event_category" to "ecommerce",
                "event_action" to "order confirmation",
                "event_label" to "sms order updates - $status"
            )

            TealiumTracker.trackEvent(
                AnalyticsEvent2.ORDER_STATUS.value,
                tealiumData
            )
        }
    }


    fun trackOrderConfirmation(activity: Activity?) {
        // Starts from the shared page data layer for "confirmation" and adds order-specific keys
        // before sending it as a "purchase" event.
        val map = TealiumTracker.buildPageDataLayer("confirmation", activity)

        val pageCategory = if (AppSession.isLoggedIn) {
            "onepage order confirmation/Logged-In"
        } else {
            "onepage order confirmation/Not-Logged-In"
        }
        val isLoggedIn = AppSession.isLoggedIn

        val addItem = orderModel?.createPlaceOrderResponse

        // The payment instruments are changed here, before buildPaymentOption reads them below.
        addItem?.paymentInstruments?.forEach {
            it.klarnaPaymentCategory =
                if (klarnaCategory.isEmpty()) klarnaCategory else "klarna"
        }

        // Formats with two decimals, so a product total of 59.5 becomes "59.50", and a missing
        // total becomes "0.00".
        val cartTotal = String.format("%.2f", orderModel?.createPlaceOrderResponse?.productTotal ?: 0f)
        map["cart_total"] = cartTotal
        map["page_category"] = pageCategory
        map["page_context_title"] = "order confirmation"
        map["page_context_type"] = "orderconfirmation"
        map["page_id"] = pageCategory
        map["sale_stage"] = "closed"

        // joinToString uses ", " between the parts. A logged-in order paid by card might give
        // "false, login, ground, " followed by the payment option text.
        map["checkout_options"] = arrayOf(
            (!isLoggedIn).toString(),
            if (isLoggedIn) "login" else "guest",
            addItem?.shipments?.get(0)?.shippingMethod?.name?.lowercase(),
            CheckoutAnalytics.buildPaymentOption(
                addItem?.paymentInstruments?.firstOrNull()?.paymentMethodId,
                addItem?.paymentInstruments?.firstOrNull()?.paymentCard?.cardType,
                addItem?.paymentInstruments
            )
        ).joinToString()

        if (isLoggedIn) {
            // Set only for logged-in users. It reports whether the rewards response carries ep
            // rewards at all, not whether any were applied.
            map["Torrid_cash_available"] =
                if (epRewardsResponse.epRewards != null) "YES" else "NO"
        }
        addItem?.let { placeOrderResponse ->
            TealiumTracker.addProductArrays(
                addItemResponse,
                map,
                placeOrderResponse.productItems
            )
            TealiumTracker.addOrderData(
                placeOrderResponse,
                map,
                epRewardsResponse
            )

            // Build purchase_product_ids
            map["purchase_product_ids"] =
                placeOrderResponse.productItems
                    ?.joinToString { it.productId }
                    .orEmpty()
        }

        // Coupon keys come from addItemResponse, not the placed order, and may overwrite keys of
        // the same name set above.
        val productCouponMap = TealiumTracker.buildProductCouponMap(addItemResponse)
        map.putAll(productCouponMap)

        TealiumTracker.trackEventDirect("purchase", map)
    }


    /**
     * Every value is turned into a string before sending. One response can emit both the success
     * key and "api_error" if it carries an apiResponse and error details together.
     */
    suspend fun saveOrderTrackingPrefs(orderTrackingMap: MutableMap<String, Any>) {
        customersRepository.sendPreferences(orderTrackingMap.mapValues { it.value.toString() }.toMutableMap(), this)
            .onSuccess { response ->
                response.apiResponse?.let {
                    priceEvents.emit("success_order_tracking_prefs")
                }

                response.error?.errorDetails?.let {
                    if (it.isNotEmpty()) {
                        // errorMessage is set before the emit so observers that react to
                        // "api_error" can read it.
                        errorMessage = "${it[0]?.message}"
                        priceEvents.emit("api_error")
                    }
                }

            }.onFailure {
                priceEvents.emit("error")
            }
    }

    // The ordered items as purchase lines for the recommendation service.
    fun toMonetateCartLines(items: List<ProductItemsAddItem>?): List<Map<String, Any>> =
        items.orEmpty().map {
            // productId is used for both pid and sku. A null quantity is sent as 0 and a null
            // price as "0.00".
            mapOf(
                "pid" to it.productId,
                "sku" to it.productId,
                "quantity" to (it.quantity ?: 0),
                "value" to String.format("%.2f", it.price ?: 0f),
                "currency" to "USD"
            )
        }

    /**
     * Needs orderModel, addItemResponse and epRewardsResponse to be set first. Only the three
     * discount fields, the two list totals, adjustmentTotal and roundUpDonation are reset. The
     * applied and promo flags set on shared objects are kept between calls.
     */
    fun calculateTotals() {
        promoDiscount = 0.0f
        sbRewardsDiscount = 0.0f
        epRewardsDiscount = 0.0f
        // These sets record reward codes or ids already counted during this call, so a reward seen
        // twice is only counted once.
        val sbRewardsSet: ArrayList<String> = arrayListOf()
        val epRewardsSet: ArrayList<String> = arrayListOf()
        if (orderModel?.createPlaceOrderResponse?.productSubTotal != null) {
            subTotal =
                orderModel?.createPlaceOrderResponse?.productSubTotal
        }

        listTotal = 0.0F

        priceAfterDiscountTotal = 0.0F

        // For example, two items with list prices 60 and 40 give listTotal 100, which amountDue
        // then compares with subTotal.
        orderModel?.createPlaceOrderResponse?.productItems?.forEach {
            listTotal += it.cTotalListPrice ?: 0f
            priceAfterDiscountTotal += it.priceAfterOrderDiscount ?: 0f
        }



        orderModel?.createPlaceOrderResponse?.couponItems?.forEach {
            val type = it.cTorridCashRCNumber
            val code = it.code


            // A coupon takes this promo branch only if it has no cash RC number and a non-null
            // code that contains neither "TC" nor "RC". A null code skips the branch, because null
            // == false is false.
            if (type.isNullOrEmpty() && code?.contains(
                    "TC"
                ) == false && code.contains(
                    "RC"
                ) == false
            ) {
                val coupon =
                    OrderPriceAdjustmentModel().also { it.couponCode = code }
                // indexOf compares with equals, so whether a probe object with only couponCode set
                // finds an entry depends on how OrderPriceAdjustmentModel defines equality. The
                // same applies to the EpRewards and SbRewards probes below.
                val index =
                    orderModel?.createPlaceOrderResponse?.orderPriceAdjustments?.indexOf(coupon)
                if (index != null && index != -1)
                    orderModel?.createPlaceOrderResponse?.orderPriceAdjustments?.get(index)?.price?.let { price ->
                        promoDiscount += price
                    }

                var promoApplied = 0f
                var promoText = ""
                // Adds up this coupon's adjustments on product lines, where the price is text
                // parsed with toFloatOrNull, and on shipping lines, where it is already a float.
                // When several lines match, the text of the last one wins.
                addItemResponse.productItems?.forEach {
                    it.priceAdjustments?.find {
                        it.couponCode == code
                    }?.let { adjustment ->
                        promoText = adjustment.itemText ?: ""
                        promoApplied += adjustment.price?.toFloatOrNull() ?: 0.0f
                    }
                }
                addItemResponse.shippingItems?.forEach {
                    it.priceAdjustments?.find {
                        it.couponCode == code
                    }?.let { adjustment ->
                        promoText = adjustment.itemText ?: ""
                        promoApplied += adjustment.price ?: 0.0f
                    }
                }

                it.productPromoTotal = promoApplied
                it.productPromoMessage = promoText

            }

            // A coupon with a cash RC number is matched to an ep reward by that number and to an
            // order adjustment by its code.
            if (!type.isNullOrEmpty()) {

                val epRewards = EpRewards().also { it.rewardID = type }
                val epRewardsIndex =
                    epRewardsResponse.epRewards?.epRewards?.indexOf(epRewards)

                val coupon =
                    OrderPriceAdjustmentModel().also { it.couponCode = code }
                val cindex =
                    orderModel?.createPlaceOrderResponse?.orderPriceAdjustments?.indexOf(coupon)

                if (epRewardsIndex != null && epRewardsIndex != -1) {
                    // The reward's value is added only when the order adjustment exists and the
                    // coupon is marked applied, and only once per code. Otherwise the reward is
                    // flagged as not applied, but it is still marked as seen locally.
                    if (cindex != -1 && cindex != null && it.cCouponApplied == true) {
                        epRewardsResponse.epRewards?.epRewards?.get(epRewardsIndex)?.rewardValue?.let {
                            if (!epRewardsSet.contains(
                                    code
                                )
                            ) {
                                code?.let { rewardCode -> epRewardsSet.add(rewardCode) }
                                epRewardsDiscount += epRewardsResponse.epRewards?.epRewards?.get(
                                    epRewardsIndex
                                )?.rewardValue!!
                            }
                        }
                        epRewardsResponse.epRewards?.epRewards?.get(epRewardsIndex)?.isAppliedSuccess =
                            true
                    } else {
                        epRewardsResponse.epRewards?.epRewards?.get(epRewardsIndex)?.isAppliedSuccess =
                            false
                    }

                    epRewardsResponse.epRewards?.epRewards?.get(epRewardsIndex)?.isAppliedLocal = true
                }
            }

            // Loyalty rewards are matched through rewardDetails. The amount taken is the absolute
            // order adjustment price, not the reward's own value, and it is counted once per
            // reward number.
            if (!it.cLoyaltyRewardRCNumber.isNullOrEmpty()) {

                val type = it.cLoyaltyRewardRCNumber

                val rewards = SbRewards().also { it.rewardID = type }
                val index =
                    epRewardsResponse.rewardDetails?.indexOf(rewards)

                val coupon =
                    OrderPriceAdjustmentModel().also { it.couponCode = code }

                val cindex =
                    orderModel?.createPlaceOrderResponse?.orderPriceAdjustments?.indexOf(coupon)

                if (index != null && index != -1) {
                    if (cindex != -1 && cindex != null && it.cCouponApplied == true) {
                        // The index cindex comes from the placed-order adjustments and is read
                        // from the same list.
                        orderModel?.createPlaceOrderResponse?.orderPriceAdjustments?.get(cindex)?.price?.let { price ->
                            if (!sbRewardsSet.contains(type)) {
                                if (type != null) {
                                    sbRewardsSet.add(type)
                                }
                                sbRewardsDiscount += price.absoluteValue
                                epRewardsResponse.rewardDetails?.get(index)?.isAppliedLocal = true
                            }
                        }
                        epRewardsResponse.rewardDetails?.get(index)?.isAppliedSuccess = true
                    } else {
                        epRewardsResponse.rewardDetails?.get(index)?.isAppliedSuccess = false
                    }
                    epRewardsResponse.rewardDetails?.get(index)?.isAppliedLocal = true
                }

            }
            // Every coupon's code, whatever branch it took, marks the matching add-to-cart
            // adjustment as a promo code. This keeps it out of adjustmentTotal below.
            addItemResponse.orderPriceAdjustments?.find { addToCartPriceAdjustment ->
                addToCartPriceAdjustment.couponCode == code
            }?.isPromoCode = true
        }

        // Rewards applied as promotions, not coupons, are found by promotionId. Because
        // sbRewardsSet is shared with the coupon loop, an id already counted there is not added
        // again.
        orderModel?.createPlaceOrderResponse?.orderPriceAdjustments?.forEach { priceAdjustment ->
            if (!priceAdjustment.promotionId.isNullOrEmpty()) {

                val type = priceAdjustment.promotionId
                val rewards = SbRewards().also { it.rewardID = type }
                val index =
                    epRewardsResponse.rewardDetails?.indexOf(rewards)

                if (index != null && index != -1) {
                    val rewardValue =
                        epRewardsResponse.rewardDetails?.get(index)?.rewardValue
                    // A reward is counted only when its rewardValue is present, but the amount
                    // added is the adjustment's absolute price.
                    if (rewardValue != null) {
                        if (!sbRewardsSet.contains(type)) {
                            if (type != null) {
                                sbRewardsSet.add(type)
                            }

                            priceAdjustment.price?.absoluteValue?.let { price ->
                                sbRewardsDiscount += price
                            }

                            epRewardsResponse.rewardDetails?.get(index)?.isAppliedLocal = true
                            epRewardsResponse.rewardDetails?.get(index)?.isAppliedSuccess = true

                        }
                    }

                }

            }

        }

        // What is left after removing promo codes and reward-typed entries counts as other
        // adjustments. For example, prices -3 and -2 give adjustmentTotal 5.
        val orderPriceAdjustmentList =
            addItemResponse.orderPriceAdjustments?.filter { !it.isPromoCode && it.cbRewardType.isNullOrEmpty() }

        adjustmentTotal = 0.0f
        orderPriceAdjustmentList?.forEach {
            adjustmentTotal += it.price?.absoluteValue ?: 0.0f
        }

        roundUpDonation = addItemResponse.cRoundUpDonation ?: 0.0f

    }

    /**
     * pid comes from cMasterId and sku from productId, with the price sent as its text form.
     */
    fun buildProductMaps(items: List<ProductItemsAddItem>?): List<Map<String, Any?>> {
        val list = mutableListOf<Map<String, Any?>>()
        items?.forEach { item ->
            val productMap = hashMapOf<String, Any?>(
                "value" to item.price.toString(),
                "sku" to item.productId.toString(),
                "pid" to item.cMasterId.toString(),
                "quantity" to (item.quantity ?: 0),
                "currency" to "USD"
            )
            list.add(productMap)
        }
        return list
    }

    override fun onResponse(response: String?) {
        // AuthErrorSignal receives the response and this listener.
        viewModelScope.launch(block = AuthErrorSignal(response, this))
    }

    suspend fun sendOrderStatusRequest(orderNumber: String) {
        val orderTrackingMap = HashMap<String, String>()
        orderTrackingMap["requestIdentifier"] = "UUID"
        // The phone number is read from rewardsVisibility.get().
        orderTrackingMap["x-nga-phone-number"] = rewardsVisibility.get().toString()
        // A new transaction id is made on each call.
        orderTrackingMap["transactionId"] = AppSession.generateTransactionId().toString()
        orderTrackingMap["x-nga-order-number"] = orderNumber
        orderTrackingMap["x-nga-request-type"] = "POST"

        ngaPaymentService.sendRequest(
            orderTrackingMap, this
        ).onSuccess { response ->
            response.apiResponse?.let {
                // The success body is cast to GetTextUpdatesModel. A failed validation or an error
                // flag is tracked as an SMS error and emits a message key, not "api_error".
                if ((it as GetTextUpdatesModel).validationFailed || it.isError) {
                    trackSmsUpdate("error")
                    priceEvents.emit("Please provide a valid Email.")
                } else {
                    trackSmsUpdate("success")
                    priceEvents.emit("success_get_text")
                }
            }

            // Error details are checked separately from the success body, so one response can
            // trigger both paths.
            response.error?.errorDetails?.let {
                if (it.isNotEmpty()) {
                    trackSmsUpdate("error")
                    errorMessage = "${it[0].message}"
                    priceEvents.emit("api_error")
                }
            }
        }.onFailure {
            priceEvents.emit("error")
        }

    }

    suspend fun checkSubscription(email: String) {
        // The repository result is cast so that onSuccess can read apiResponse and error.
        @Suppress("UNCHECKED_CAST")
        (cartRepository.savePreference(
            email,
            null, this
        ) as Result<CustomApiResult<*>>).onSuccess { response ->
            response.apiResponse?.let {
                priceEvents.emit("success_subscription")
            }
            // Here let is called without a safe call, so null error details reach the block and
            // are handled by the it?. check.
            response.error?.errorDetails.let {
                if (it?.isNotEmpty() == true) {
                    errorMessage = "${it[0]?.message}"
                    priceEvents.emit("api_error")
                }
            }
        }.onFailure {
            priceEvents.emit("error")
        }
    }
}
