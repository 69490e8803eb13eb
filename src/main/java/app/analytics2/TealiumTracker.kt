/*
 * Builds Tealium analytics data layers for the shopping app and sends them as events or page
 * views. initialize reads the client id, profile and environment from MyApplication.keysModelCache
 * and creates the shared Tealium instance. trackEvent and trackEventDirect check the kill switch
 * and send on an IO coroutine; anything sent before the instance exists is dropped. The builder
 * methods fill mutable maps with string keys: page, device and customer fields; order totals,
 * coupons, payment types and shipping; and product fields as parallel lists or one-element arrays.
 * The add methods write into the map they are given and return that same map, so their calls can
 * be chained.
 */
package app.analytics2

import android.app.Activity
import android.app.Application
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.AddItemResponse
import com.elvatix.torrid.model.CouponItems
import com.elvatix.torrid.model.CreatePlaceOrderResponse
import com.elvatix.torrid.model.CustomerProfileModel
import com.elvatix.torrid.model.GetEpsilonRewardsAndCashResponse
import com.elvatix.torrid.model.ProductItemsAddItem
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.activities.BaseActivity
import com.elvatix.torrid.view.activities.OrderDetailsActivity
import com.elvatix.torrid.view.activities.StoreLocationActivity
import com.tealium.core.Collectors
import com.tealium.core.Environment
import com.tealium.core.Modules
import com.tealium.core.Tealium
import com.tealium.core.TealiumConfig
import com.tealium.core.collection.App
import com.tealium.core.collection.Connectivity
import com.tealium.core.collection.Device
import com.tealium.dispatcher.TealiumEvent
import com.tealium.dispatcher.TealiumView
import com.tealium.lifecycle.Lifecycle
import app.util.AppSession
import app.util.getNonEmptyArray
import app.util.readAssetText
import java.io.IOException
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

object TealiumTracker {

    /**
     * Set only by initialize. The send helpers check isInitialized, so a track call made before
     * initialize is dropped instead of throwing.
     */
    lateinit var tealium: Tealium

    /**
     * Maps each payment instrument to a short label, keeping first-seen order and skipping
     * repeats, then appends TC and TR when rewards back them. Example: a Visa card, a gift
     * certificate and a second Visa give [VIS, GC]; any number of unknown methods add a single
     * null.
     */
    fun getPaymentTypes(addItemResponse: AddItemResponse, rews: GetEpsilonRewardsAndCashResponse): List<String?> {
        val paymentLabels = mutableListOf<String?>()
        addItemResponse.paymentInstruments?.forEach { instrument ->
            val label = when (instrument.paymentMethodId?.lowercase()) {
                "gift_certificate", "gift" -> "GC"
                "credit_card" -> {
                    // A credit card whose type is missing or is not one of the four listed falls
                    // to TCC.
                    val cardType = instrument.paymentCard?.cardType?.lowercase()
                    when (cardType) {
                        "visa" -> "VIS"
                        "amex" -> "AE"
                        "master card", "master_card" -> "MAS"
                        "discover" -> "DIS"
                        else -> "TCC"
                    }
                }
                "klarna" -> "klarna"
                "paypal" -> "PPL"
                else -> null
            }
            // Unknown payment methods are recorded once as null
            if (!paymentLabels.contains(label)) {
                // contains also matches null, so a second unknown method does not add another
                // null.
                paymentLabels.add(label)
            }
        }

        // Torrid Cash coupon backed by a successfully applied reward
        val list =
            addItemResponse.couponItems?.find { coupon ->
                !coupon.cTorridCashRCNumber.isNullOrEmpty() &&
                    rews.epRewards?.epRewards?.find { it.rewardID == coupon.cTorridCashRCNumber && (it.isAppliedSuccess == true) } != null
            }

        // TC is added when some coupon has a Torrid Cash RC number that matches a reward in rews
        // whose isAppliedSuccess is true. The name list holds that first matching coupon, or null.
        if (list != null && !paymentLabels.contains("TC")) {
            paymentLabels.add("TC")
        }

        // Torrid Rewards
        val rewardApplied = rews.rewardDetails?.any { it.isAppliedSuccess == true } == true
        // TR needs at least one rewardDetails entry with isAppliedSuccess true; a null
        // rewardDetails counts as none.
        if (rewardApplied && !paymentLabels.contains("TR")) {
            paymentLabels.add("TR")
        }

        // Returns a read-only copy, so later changes to the working list do not reach the caller.
        return paymentLabels.toList()

    }


    /**
     * Builds two lists from productItems: a per-unit discount for each item and the flattened
     * promotion ids of all price adjustments. The discount list has exactly one entry per item,
     * but an item can add zero, one or many promo ids, so indexes in the two lists need not line
     * up.
     */
    fun buildProductCouponMap(response: AddItemResponse?): Map<String, List<String?>> {
        val discounts = mutableListOf<String?>()
        val promos = mutableListOf<String?>()

        response?.productItems?.forEach {
            // The per-unit discount is basePrice minus the after-discount line total divided by
            // quantity, and a quantity of 0 gives 0 instead of dividing. Example: basePrice 30,
            // priceAfterItemDiscount 50 and quantity 2 give 30 - 25 = 5.
            val discount = it.quantity.takeIf { q -> q != 0 }?.let { qty ->
                (it.basePrice ?: 0f ) - ((it.priceAfterItemDiscount ?: 0f) / qty)
            } ?: 0f

            // A zero or negative discount becomes an empty string, which keeps one slot per item.
            discounts.add(if (discount > 0) abs(discount).toString() else "")

            // An item with null priceAdjustments adds one empty string, while an item with an
            // empty adjustment list adds nothing.
            val promoList = it.priceAdjustments.takeIf { it != null }?.map { adj -> adj.promotionId }?.toMutableList()
                ?: mutableListOf("")

            promos.addAll(promoList)
        }

        val result = mutableMapOf<String, List<String?>>()
        // Both keys are left out when there are no product items, so a null response gives an
        // empty map.
        if (discounts.toList().isNotEmpty()) result["product_coupon_discount"] = discounts.toList()
        if (promos.toList().isNotEmpty()) result["product_coupon_promo"] = promos.toList()
        return result
    }


    /**
     * The environment defaults to PROD, and only the names dev and qa switch it to DEV or QA.
     */
    @Throws(IOException::class)
    fun initialize(application: Application  ) {
        var environment = Environment.PROD
        val environmentName = MyApplication.keysModelCache.tealiumAndorid?.environment
        if (environmentName == "dev")
        {

            environment = Environment.DEV
        }

        else if (environmentName == "qa")
        {

            environment = Environment.QA
        }

        val tealiumAndroid = MyApplication.keysModelCache.tealiumAndorid
        val clientId = tealiumAndroid?.clientId
        val profile = tealiumAndroid?.profile

        // A config is built only when the settings block, clientId and profile are all present.
        val tealiumConfig = if (tealiumAndroid != null && clientId != null && profile != null) {
            TealiumConfig(
                application,
                clientId,
                profile,
                environment,
                "",
                mutableSetOf(
                    Collectors.App,
                    Collectors.Connectivity,
                    Collectors.Device
                ),
                mutableSetOf(Modules.Lifecycle)
            )
        } else {
            null
        }

        // The creation callback sends an init page view through trackEventDirect, so that view
        // also passes the kill-switch check.
        val tealiumBuilder =
            tealiumConfig?.let { Tealium.create("main", it) { trackEventDirect("init") } }

        // Requires clientId and profile. Without them the config is null and !! throws, tealium
        // stays unset, and every later send is dropped.
        tealium = tealiumBuilder!!
    }

    // Sends nothing before initialize has created the instance.
    private fun sendTealiumEvent(data: Map<String, Any?>?, name: String) {
        // Keys with null values are removed before sending, and a null map is passed on as null.
        if (::tealium.isInitialized) tealium.track(TealiumEvent(name, data?.filterNotNullValues()))
    }

    // Direct events are page views.
    private fun sendTealiumEventDirect(data: Map<String, Any?>?, name: String) {
        // Uses the same null filtering as sendTealiumEvent, but sends a TealiumView.
        if (::tealium.isInitialized) tealium.track(TealiumView(name, data?.filterNotNullValues()))
    }

    /**
     * The unchecked cast holds because filterValues has just removed every null value.
     */
    @Suppress("UNCHECKED_CAST")
    private fun Map<String, Any?>.filterNotNullValues(): Map<String, Any> = filterValues { it != null } as Map<String, Any>

    fun trackEvent(
        name: String,
        data: Map<String, Any?>?
    ) {
        // Tracking runs when no kill-switch model is loaded or when hasTealium is true or null;
        // only an explicit false turns it off.
        if (MyApplication.killSwitchModel == null || MyApplication.killSwitchModel?.hasTealium != false) {

            // Each call starts its own coroutine on the IO dispatcher, so the caller does not
            // wait. Events from separate calls can reach Tealium in any order.
            CoroutineScope(Dispatchers.IO).launch {
                sendTealiumEvent(
                    data,
                    name
                )

            }

        }
    }

    /**
     * Uses the same kill-switch rule and IO dispatch as trackEvent but sends a view. data defaults
     * to null, so a bare name can be sent, as initialize does.
     */
    fun trackEventDirect(
        name: String,
        data: Map<String, Any?>? = null
    ) {
        if (MyApplication.killSwitchModel == null || MyApplication.killSwitchModel?.hasTealium != false) {

            CoroutineScope(Dispatchers.IO).launch {
                sendTealiumEventDirect(
                    data,
                    name
                )

            }

        }
    }


    /**
     * Builds page fields from title, category and type, then device, session and customer profile
     * fields. Caller data is put last, so its keys override anything set earlier.
     */
    fun buildPageDataLayer(
        title: String,
        activity: Activity?,
        data: Map<String, Any?>? = null,
        category: String= "",
        type: String= "",
    ): MutableMap<String, Any?> {

        val dataLayer = mutableMapOf<String, Any?>()

        // Required page environment
        if (category.isNotEmpty()){
            dataLayer["page_category"] = category
        }else{
            dataLayer["page_category"] = title
        }
        if (category.isNotEmpty()){
            dataLayer["page_context_title"] = category
        }else{
            dataLayer["page_context_title"] = title
        }
        if (type.isNotEmpty()){
            dataLayer["page_context_type"] = type
        }else{
            dataLayer["page_context_type"] = title
        }
        dataLayer["page_id"] = title
        dataLayer["page_name"] = title
        dataLayer["screen_title"] = title
        if (type.isNotEmpty()){
            dataLayer["page_type"] = type
        }else{
            dataLayer["page_type"] = title
        }
        dataLayer["page_country_code"] = "US"

        // Device info
        dataLayer["is_mobile"] = !MyApplication.getInstance().isTablet
        // is_mobile and is_tablet come from the same isTablet flag, so they are always opposite.
        dataLayer["is_tablet"] = MyApplication.getInstance().isTablet
        dataLayer["device_type"] = if (MyApplication.getInstance().isTablet) "tablet" else "mobile"

        // Customer/user session data
        dataLayer["customer_group"] = MyApplication.customerGroups.split(",")

        // granify_group is set only when the Granify flag is true; a missing kill-switch model
        // leaves it out.
        if (MyApplication.killSwitchModel ?.isNGAGranifyEnabledAndroid == true)
            dataLayer["granify_group"] = MyApplication.granifyGroup

        val userLoggedIn = AppSession.isLoggedIn
        // All three user flags come from AppSession.isLoggedIn, so a logged-in user counts as both
        // authenticated and registered.
        dataLayer["user_anonymous"] = !userLoggedIn
        dataLayer["user_authenticated"] = userLoggedIn
        dataLayer["user_registered"] = userLoggedIn
        // Both branches give AppSession.customerId, so anonymous sessions send it too.
        dataLayer["customer_id"] = if (AppSession.isLoggedIn) AppSession.customerId else AppSession.customerId
        // The when branches are checked in order, so any activity that is a BaseActivity takes the
        // first branch even if a later one also matches. Any other activity, or a null one, gives
        // no profile.
        val customerProfileModel: CustomerProfileModel? =
            when (activity) {
                is BaseActivity -> {
                    BaseActivity.customerProfile
                }
                is OrderDetailsActivity -> {
                    activity.lazyProfile
                }
                is StoreLocationActivity -> {
                    BaseActivity.customerProfile
                }
                else -> {
                    null
                }
            }
        customerProfileModel?.let { customerProfileModel ->
            customerProfileModel.getCustomerProfileResponse?.let { customerProfileResponse ->
                val address = customerProfileResponse.addresses?.find { it.preferred == true }
                address?.let {
                    dataLayer["customer_city"] = address.city
                    dataLayer["customer_state"] = address.stateCode
                    dataLayer["customer_postal_code"] = address.postalCode
                    dataLayer["customer_country"] = address.countryCode
                }
            }
            // String concatenation writes a null first or last name as the text null in
            // customer_nickname.
            customerProfileModel.getCustomerProfileResponse?.let { customerProfileResponse ->
                dataLayer["customer_nickname"] =
                    customerProfileResponse.firstName + " " + customerProfileResponse.lastName
                customerProfileResponse.cCustomerGroups?.let {
                    // When the profile has its own group string, it replaces the
                    // MyApplication.customerGroups list set above; both are split on commas.
                    dataLayer["customer_group"] = it.split(",")
                }
                dataLayer["customer_email"] = customerProfileResponse.email
                dataLayer["loyalty_id"] = customerProfileResponse.loyaltyID
                dataLayer["customer_locale"] = MyApplication.siteId
            }

        }

        // Optional custom data
        data?.let { dataLayer.putAll(it) }

        return dataLayer


    }



    /**
     * Writes the two ot_ location keys into the given map and returns that same map.
     */
    fun addOtLocation(dataLayer: MutableMap<String, Any?>): MutableMap<String, Any?> {
        dataLayer["ot_continent"] = MyApplication.lazyRegionCode
        dataLayer["ot_country"] = MyApplication.lazyCountryIso
        return dataLayer
    }

    /**
     * Sends only when the Tealium settings with a client id are present. An empty promo is
     * labelled N/A. Example: trackPromoCode(false, "SAVE") sends event_action "promo code - fail"
     * and event_label SAVE.
     */
    fun trackPromoCode(success: Boolean, promo: String = "") {
        if (MyApplication.keysModelCache.tealiumAndorid != null && MyApplication.keysModelCache.tealiumAndorid!!.clientId!=null)
        {

            val statusString = if (success) "success" else "fail"
            val category = "engagement"
            val action = "promo code - $statusString"
            val label = promo.ifEmpty { "N/A" }
            trackEvent(

                AnalyticsEvent2.CHECKOUT_EVENT.value, mutableMapOf(

                    "event_category" to category,

                    "event_action" to action,

                    "event_label" to label
                )

            )
        }

    }
    /**
     * Uses the same settings check as trackPromoCode; the label is type followed by " button", so
     * apply gives "apply button".
     */
    fun trackCheckoutAction(type: String) {
        if (MyApplication.keysModelCache.tealiumAndorid != null && MyApplication.keysModelCache.tealiumAndorid!!.clientId!=null) {
            val category = "engagement"

            val action = "checkout action"

            val label = "$type button"

            trackEvent(AnalyticsEvent2.CHECKOUT_EVENT.value, mutableMapOf(

                    "event_category" to category,

                    "event_action" to action,

                    "event_label" to label

                )

            )
        }
    }

    /**
     * Most values are wrapped in one-element arrays, while event_label and event_category stay
     * plain strings. A null product gives an empty map.
     */
    fun buildProductData(
        it: ProductItemsAddItem?,
        position: Int? = null

    ): MutableMap<String, Any?> {

        if (it == null) return mutableMapOf()

        // Here the discount is an absolute value, so a price above basePrice also reads as a
        // discount. Example: basePrice 20, priceAfterItemDiscount 30 and quantity 1 give 10,
        // formatted as 10.00.
        val discount = it.quantity.takeIf { q -> q != 0 }?.let { qty ->
            abs((it.basePrice ?: 0f) - ((it.priceAfterItemDiscount ?: 0f) / qty))
        } ?: 0f
        // Final unit price is priceAfterOrderDiscount divided by quantity, so 45 over 3 gives
        // 15.0. Zero or negative results are sent as an empty string.
        val finalPrice = it.quantity.takeIf { q -> q != 0 }?.let { qty ->
            (it.priceAfterOrderDiscount ?: 0f) /qty
        } ?: 0f

        // product_id is cMasterId, or productId when that is null, then a dash and cColorCode or
        // nothing. When position is given, it replaces quantity in product_quantity.
        // product_shipping_options defaults to STH.
        return mutableMapOf(

            "product_color" to arrayOf(it.cAttributes?.color),

            "product_final_price" to arrayOf(
                if (finalPrice > 0) finalPrice.toString() else ""
            ),

            "product_id" to arrayOf("${it.cMasterId ?: it.productId}-${it.cColorCode ?: ""}"),
            "product_name" to arrayOf(it.productName),
            "product_original_price" to arrayOf(it.cListPrice),
            "product_price" to arrayOf(it.basePrice),
            "product_size" to arrayOf(it.cAttributes?.size),
            "product_sku" to arrayOf(it.productId),

            "event_label" to "${it.productId} : ${it.productName}",

            "subclass_code" to arrayOf(it.cSubclassCode),
            "dept_code" to arrayOf(it.cDeptCode),
            "product_brand" to arrayOf(it.cProductBrand),

            "product_category" to arrayOf(it.productCategory1),
            "product_category2" to arrayOf(it.productCategory2),
            "product_category3" to arrayOf(it.productCategory3),
            "product_category4" to arrayOf(it.productCategory4),
            "product_category5" to arrayOf(it.productCategory5),

            "product_is_clearance" to arrayOf(it.cIsClearance?.toString()),
            "product_primary_category" to arrayOf(it.cProductPrimaryCategory),

            "product_promo_code" to (it.priceAdjustments?.map { it.promotionId?.lowercase() }?.toTypedArray() ?: arrayOf<String?>()),
            "product_quantity" to arrayOf(
                position?.toString() ?: it.quantity?.toString()
            ),
            "product_shipping_options" to arrayOf(it.cDeliveryType ?: "STH"),
            "product_subcategory" to arrayOf(it.cProductCategory),
            "class_code" to arrayOf(it.cClassCode),

            "event_category" to "ecommerce",

            "product_coupon_discount" to arrayOf(if (discount > 0) String.format("%.2f", discount) else ""),
            "product_coupon_promo" to (it.priceAdjustments?.map { it.promotionId?.lowercase() }?.toTypedArray() ?: arrayOf<String?>()),

            "product_subbrand" to arrayOf(it.cSubBrand ?:"")
        )

    }

    /**
     * Reuses buildProductData, then adds a one-based product_position and drops quantity and
     * shipping options. Position 0 becomes "1". A null product gives an empty map.
     */
    fun buildListProductData(
        product: ProductItemsAddItem?, position: Int
    ): MutableMap<String, Any?> {

        val b = product?.let { buildProductData(it) }


        b?.put("product_position", arrayOf((position + 1).toString()))
        b?.remove("product_quantity")
        b?.remove("product_shipping_options")
        return b ?: mutableMapOf<String, Any?>()
    }

    fun addOrderData(
        it: CreatePlaceOrderResponse?,
        dataLayer: MutableMap<String, Any?>,
        rews: GetEpsilonRewardsAndCashResponse
    ): MutableMap<String, Any?> {
        // A null order leaves dataLayer unchanged.
        it?.let {
            dataLayer["merch_subtotal"] =  it.productSubTotal?.toString()
            dataLayer["order_currency"] = it.currency
            dataLayer["order_id"] = it.orderNo
            // One discount string per order price adjustment, with an empty string for a null
            // price.
            var list =it.orderPriceAdjustments?.map { it.price?.toString() ?: "" }
            dataLayer["order_coupon_discount"] = list
            // order_discount is the sum of the adjustment prices, or an empty string when the
            // order has no adjustment list.
            dataLayer["order_discount"] = it.orderPriceAdjustments?.sumOf { it.price?.toDouble() ?: 0.0 }?.toString()
                ?: ""
            val couponItems = it.couponItems?.filter { it?.cLoyaltyRewardRCNumber!=null }?.map { it.code }
            // A coupon without a Torrid Cash number is named by its code. Otherwise the name is
            // the matching reward's rewardName, then the itemText of the order adjustment with the
            // same coupon code, or null.
            fun getCouponName(coupon: CouponItems): String? {
                val rcNumber = coupon.cTorridCashRCNumber
                if (rcNumber.isNullOrEmpty()) return coupon.code

                rews.epRewards?.epRewards?.find{it.rewardID == coupon.cTorridCashRCNumber }?.rewardName?.let { return it }
                return it.orderPriceAdjustments?.find { it.couponCode == coupon.code }?.itemText
            }
            // coupon_codes and order_coupon_promo receive the same list of names.
            dataLayer["coupon_codes"] =   it.couponItems?.map {getCouponName(it)   }
            dataLayer["order_coupon_promo"] =   it.couponItems?.map {getCouponName(it)   }

            // A fresh AddItemResponse is filled with the order's instruments and coupons so
            // getPaymentTypes can read them. If its lists start out null, the ?. and as? calls
            // skip the copy. putIfAbsent keeps any order_payment_type already in the map.
            val total = AddItemResponse()
            total.paymentInstruments?.addAll(it.paymentInstruments ?: arrayListOf())
            (total.couponItems as? ArrayList<CouponItems>)?.addAll(it.couponItems ?: arrayListOf())

            (dataLayer.putIfAbsent("order_payment_type", getPaymentTypes(total,rews)))
            // The postal code comes from the first shipment that has a shipping address, or is
            // empty if none does.
            dataLayer["order_postal_code"] = it.shipments?.find { it?.shippingAddress != null }?.shippingAddress?.postal_code ?: ""
            dataLayer["order_shipping"] = it.shippingTotal?.toString()
            // The BOPIS PICKUP IN STORE method is renamed to BOPIS on the shipment object itself
            // before its name is read, so the order response keeps the change.
            dataLayer["order_shipping_method"] =it.shipments?.map { it ->
                it.shippingMethod?.let { method ->
                    if (method.name == "BOPIS PICKUP IN STORE") method.name = "BOPIS"
                }
                it.shippingMethod?.name ?: ""}
            dataLayer["order_subtotal"] = it.productTotal?.toString()
            dataLayer["order_tax"] = it.taxTotal?.toString()
            dataLayer["order_total"] = it.orderTotal?.toString()
            // Counts applied Torrid Cash coupons: those with a Torrid Cash number and statusCode
            // applied.
            var torridCashListId = it.couponItems?.filter {
                !it.cTorridCashRCNumber.isNullOrEmpty()
                        && it.statusCode == "applied"
            }?.map { it.code }
            dataLayer["Torrid_cash_applied"] =torridCashListId?.size?:0
            // The discount is the sum of absolute prices of adjustments whose couponCode is one of
            // those codes, so -5 and -10 give 15.0. With no adjustment list it is a formatted zero
            // from GlobalFunctions.formatPrice. With no coupon items, or no price model, it is $0.
            dataLayer["Torrid_cash_discount"] =torridCashListId?.let { torridCashCodes ->
                it.orderPriceAdjustments?.let { adjustments ->
                    var sum=0.0
                    adjustments.filter { adjustment -> torridCashCodes.contains(adjustment.couponCode)  }.forEach  { adjustment ->
                        sum+= (abs(adjustment.price ?: 0f))

                    }
                    sum
                } ?: AppSession.gePriceModel?.let { gePriceModel ->
                    GlobalFunctions.formatPrice(
                        0, gePriceModel,
                        roundOff = true,
                    )
                }
            } ?: "$0"


            // Both shipping keys start as empty arrays and are replaced only if both lists end up
            // non-empty.
            dataLayer["order_shipping_options"] =  arrayOf<String>()
            dataLayer["order_shipping_destination"] =  arrayOf<String>()
            val order_shipping_destination: ArrayList<String> = ArrayList()
            val order_shipping_options: ArrayList<String> = ArrayList()
            // BOPIS items add BOPIS once but add their store id every time, so one store can
            // appear more than once. Foundation items add FUND once to both lists.
            it.productItems?.forEach {
                if (it.cDeliveryType == "BOPIS")
                {
                    if (!order_shipping_options.contains("BOPIS")) {
                        order_shipping_options.add("BOPIS")
                    }
                    it.cFromStoreId?.let {
                        order_shipping_destination.add(
                            it
                        )
                    }
                }

                if(it.cProductPrimaryCategory =="torrid_foundation")
                {
                    if(!order_shipping_options.contains("FUND"))
                        order_shipping_options.add("FUND")
                    if(!order_shipping_destination.contains("FUND"))
                        order_shipping_destination.add("FUND")
                }
            }

            // cItemCountsByDeliveryType is parsed as JSON. When getNonEmptyArray returns an STH
            // array, STH is added to both lists. Each key of a non-empty STS object is added as a
            // destination.
            it.cItemCountsByDeliveryType?.let {
                try {


                    var jsonObj = JSONObject(
                        it
                    )
                    val shipToHomeArray =
                        jsonObj.getNonEmptyArray("STH")
                    if (shipToHomeArray != null) {
                        order_shipping_options.add("STH")
                        order_shipping_destination.add("STH")
                    }
                    // getJSONObject throws when STS is absent, and the catch only logs it. STH,
                    // added just before, stays in the lists.
                    if (jsonObj.getJSONObject("STS").length() != 0) {
                        order_shipping_options.add("STS")
                        val ii = jsonObj.getJSONObject("STS").keys()
                        while (ii.hasNext()) {
                            order_shipping_destination.add(ii.next())

                        }

                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            // product_shipping_options falls back to the order options only when it is missing or
            // an empty List. An array or a non-empty list is left as it is.
            if(order_shipping_options.isNotEmpty() && order_shipping_destination.isNotEmpty())
            {
                dataLayer["order_shipping_options"] = order_shipping_options
                dataLayer["order_shipping_destination"] = order_shipping_destination
                if (dataLayer["product_shipping_options"]!= null && dataLayer["product_shipping_options"] is List<*> && (dataLayer["product_shipping_options"] as List<*>).isEmpty()) {
                    dataLayer["product_shipping_options"] = order_shipping_options
                }else if (dataLayer["product_shipping_options"]== null){
                    dataLayer["product_shipping_options"] = order_shipping_options
                }
            }
        }
        return  dataLayer
    }

    /**
     * Writes one list per product field, with one slot per product, taken from
     * products.productItems or, when that is null, from product. Coupon discounts are gathered per
     * promotion rather than per product, so those two lists can differ in length from the rest.
     */
    fun addProductArrays(
        products: AddItemResponse?,
        dataLayer: MutableMap<String, Any?>,
        product: List<ProductItemsAddItem>? = null
    ): MutableMap<String, Any?> {
        var productItems = products?.productItems
        // size follows the same source choice as productList below, so every loop index fits the
        // arrays.
        var size =if (productItems!=null) productItems.size else  product?.size ?: 0

        val class_code  =arrayOfNulls<String>(size)
        val dept_code  = arrayOfNulls<String>(size)
        val is_clearance  = arrayOfNulls<String>(size)
        val subclass_code   = arrayOfNulls<String>(size)

        val product_brand = arrayOfNulls<String>(size)
        val product_final_price = arrayOfNulls<String>(size)
        val product_original_price = arrayOfNulls<String>(size)
        val product_price = arrayOfNulls<String>(size)
        val product_promo_code     = arrayOfNulls<String>(size)



        val product_shipping_options      = arrayOfNulls<String>(size)
        val product_sku       = arrayOfNulls<String>(size)
        val product_id         = arrayOfNulls<String>(size)
        val product_image_url         = arrayOfNulls<String>(size)
        val product_name         = arrayOfNulls<String>(size)
        val product_quantity         = arrayOfNulls<String>(size)
        val product_size        = arrayOfNulls<String>(size)
        val product_color       = arrayOfNulls<String>(size)
        val product_primary_category  = arrayOfNulls<String>(size)
        val product_subcategory  = arrayOfNulls<String>(size)
        val product_category  = arrayOfNulls<String>(size)
        val product_category2   = arrayOfNulls<String>(size)
        val product_category3    = arrayOfNulls<String>(size)
        val product_category4   = arrayOfNulls<String>(size)
        val product_category5  = arrayOfNulls<String>(size)
        val subbrand = arrayOfNulls<String>(size)
        // The value is a List when adjustments exist and an empty Array otherwise.
        val order_coupon_discount=products?.orderPriceAdjustments?.map { it.price?.toString() ?: "" }?: arrayOf<String>()
        dataLayer["order_coupon_discount"] = order_coupon_discount

        val couponItems = products?.couponItems?.filter { it.cLoyaltyRewardRCNumber!=null }?.map { it.code }
        val couponDiscountSet: MutableMap<String, String> = mutableMapOf()
        // Coupons whose code starts with tc, in any case, are skipped. For every other coupon, the
        // first order adjustment with that code gives the promotion id and price. Failing that,
        // the first matching adjustment on each product item is used. A repeated promotion id
        // overwrites the earlier price, and a null id is stored under an empty key.
        products?.couponItems?.filter{
            !(it.code?.lowercase()?.startsWith("tc") ?: false)
        }?.forEach {
            items->
            val orderAdjustment = products?.orderPriceAdjustments?.filter {
                it.couponCode == items.code
            }?.firstOrNull()
            if (orderAdjustment != null) {
                couponDiscountSet.put(orderAdjustment.promotionId?:"",(orderAdjustment.price ?: 0.0).toString())
            } else {
                products?.productItems?.forEach {prodItem->
                    prodItem.priceAdjustments?.filter {
                        it.couponCode == items.code
                    }?.firstOrNull()?.let {
                        couponDiscountSet.put(it.promotionId?:"",it.price?:"")
                    }

                }
            }
        }

        // mutableMapOf keeps insertion order, so the two arrays stay paired by index: discount[i]
        // belongs to promo[i].
        val product_coupon_discount2=arrayOfNulls<String>(couponDiscountSet.size)
        val product_coupon_promo2=arrayOfNulls<String>(couponDiscountSet.size)
        var index= 0
        couponDiscountSet.entries.forEach {
            product_coupon_discount2[index] = it.value
            product_coupon_promo2[index] =it.key
            index += 1
        }
        val productList = products?.productItems ?: product
        productList?.forEachIndexed { index, item ->
            val t = (item.cDeliveryType ?:"").ifEmpty { "" }
            class_code[index]= item.cClassCode
            dept_code[index]=item.cDeptCode
            is_clearance[index]=item.cIsClearance?.toString()
            product_brand[index]=item.cProductBrand
            product_price[index]=item.basePrice?.toString()
            // A null quantity is treated as 1. A null priceAfterOrderDiscount is stored as the
            // text null, because toString runs on the null result.
            product_final_price[index] = (item.priceAfterOrderDiscount?.div (item.quantity ?:1)).toString()
            product_original_price[index]=item.cListPrice?.toString()
            subclass_code[index]=item.cSubclassCode
            // Each product's promotion ids are lowercased and joined into one string with ", "
            // between them.
            product_promo_code[index]=item.priceAdjustments?.joinToString { adjustment -> adjustment.promotionId?.lowercase() ?: "" }?:""
            product_sku[index]=item.productId
            product_shipping_options[index]= t
            // Unlike buildProductData, there is no fallback to productId or an empty color, so a
            // null part is written as null.
            product_id[index]=  "${item.cMasterId}-${item.cColorCode}"
            product_image_url[index]=item.cItemImage
            product_name[index]=item.productName
            product_quantity[index]=item.quantity?.toString()
            product_size[index]=item.cAttributes?.size
            product_color[index]=item.cAttributes?.color
            product_primary_category[index]=item.cProductPrimaryCategory
            product_subcategory[index]=item.cProductCategory
            product_category[index]=item.productCategory1
            product_category2[index]=item.productCategory2
            product_category3[index]=item.productCategory3
            product_category4[index]=item.productCategory4
            product_category5[index]=item.productCategory5
            subbrand[index] =item.cSubBrand ?:""

        }



        dataLayer["class_code"]=class_code.toList()
        dataLayer["dept_code"]=dept_code.toList()
        dataLayer["is_clearance"]=is_clearance.toList()
        dataLayer["product_brand"]=product_brand.toList()
        dataLayer["product_subbrand"]=subbrand.toList()
        dataLayer["product_price"]=product_price.toList()
        dataLayer["product_final_price"]=product_final_price.toList()
        dataLayer["product_original_price"]=product_original_price.toList()
        dataLayer["subclass_code"]=subclass_code.toList()
        // Coupon keys are written only when some coupon produced an entry; otherwise any earlier
        // value in the map stays.
        if(product_coupon_discount2.isNotEmpty()) dataLayer["product_coupon_discount"]=product_coupon_discount2.toList()
        if(product_coupon_promo2.isNotEmpty())dataLayer["product_coupon_promo"]=product_coupon_promo2.toList()
        dataLayer["product_promo_code"]=product_promo_code.toList()
        // Always overwritten here. Because addOrderData fills this key only when it is missing or
        // an empty List, a non-empty list written here survives a later addOrderData call.
        dataLayer["product_shipping_options"]=product_shipping_options.toList()
        dataLayer["product_sku"]=product_sku.toList()
        dataLayer["product_id"]=product_id.toList()
        dataLayer["product_image_url"]=product_image_url.toList()
        dataLayer["product_name"]=product_name.toList()
        dataLayer["product_quantity"]=product_quantity.toList()
        dataLayer["product_size"]=product_size.toList()
        dataLayer["product_color"]=product_color.toList()
        dataLayer["product_primary_category"]=product_primary_category.toList()
        dataLayer["product_category"]=product_category.toList()
        dataLayer["product_category2"]=product_category2.toList()
        dataLayer["product_category3"]=product_category3.toList()
        dataLayer["product_category4"]=product_category4.toList()
        dataLayer["product_category5"]=product_category5.toList()

        // These are the same ot_ keys that addOtLocation writes.
        dataLayer["ot_country"]= MyApplication.lazyCountryIso
        dataLayer["ot_continent"]=MyApplication.lazyRegionCode

        return dataLayer

    }


}
