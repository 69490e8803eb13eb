/*
 * Backs the order review checkout step: it loads the basket, sorts its items into pickup and
 * ship-to-store groups, computes coupon, reward and adjustment totals, and places the order.
 * loadBasket fills the shared basket and rebuilds the item lists and totals, which the getters and
 * trackReviewPage then read. To place an order, placeOrder goes through checkCustomerEmail. On the
 * card-token path, createPlaceOrder stores the order number and the card instrument id, and
 * startThreeDsAuth posts a signed payload to the payment gateway. onGooglePayResponse then stores
 * the card and bank fields that validateAndPlaceOrder sends, so those steps depend on running in
 * that order. Every outcome is reported as a string event on priceEvents, with details left in
 * errorMessage or addressValidationMessage.
 */
package checkout

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Base64
import app.analytics2.CheckoutAnalytics
import app.analytics2.TealiumTracker
import app.auth.CartRepository
import app.auth.CustomerServices
import app.auth.OrderRepository
import app.auth.PaymentGateway
import app.auth.ShipmentIdRepository
import app.ui.findFirstSthItemOrNull
import app.ui.toBopisInventoryJson
import app.ui.toBopisInventoryJsonWithFlag
import app.ui.toJsonArrayString
import app.ui.toJsonString
import app.network.ResponseListener
import app.network.VolleyApiClient
import app.network.RetrofitApiClient
import app.payment.PayeezyConfigs
import app.util.AnalyticsTracker
import app.util.AppSession
import app.util.DeliveryType
import app.util.EmbraceLogger
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.AddItemResponse
import com.elvatix.torrid.model.BasketsPatchResponse
import com.elvatix.torrid.model.BillingAddress
import com.elvatix.torrid.model.BopisInventoryRequestParamModel
import com.elvatix.torrid.model.BopisItemsModel
import com.elvatix.torrid.model.CheckInventory
import com.elvatix.torrid.model.CouponItems
import com.elvatix.torrid.model.CustomerRequestModel
import com.elvatix.torrid.model.Email
import com.elvatix.torrid.model.EpRewards
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.GetEpsilonRewardsAndCashResponse
import com.elvatix.torrid.model.GooglePayResponseModel
import com.elvatix.torrid.model.OrderPlacedUpdatedModel
import com.elvatix.torrid.model.OrderPriceAdjustmentModel
import com.elvatix.torrid.model.PaymentCard
import com.elvatix.torrid.model.PaymentInstrument
import com.elvatix.torrid.model.PaymentInstruments
import com.elvatix.torrid.model.ProductItemsAddItem
import com.elvatix.torrid.model.SbRewards
import com.elvatix.torrid.model.ShipmentAddItem
import com.elvatix.torrid.utils.EncryptedDatabase
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.fragments.BaseFragment
import java.math.BigDecimal
import java.nio.charset.Charset
import java.security.SecureRandom
import java.util.Calendar
import java.util.Locale
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements ResponseListener so repositories can pass raw response text to onResponse, and
 * CartActionListener so inventory results arrive through setBopisInventory. The suppression covers
 * deprecated calls used below, such as BigDecimal.ROUND_HALF_EVEN in formatAmount.
 */
@Suppress("DEPRECATION")
class OrderReviewViewModel : BaseViewModel(), ResponseListener, CartActionListener {
    /**
     * Set only by createPlaceOrder from the placed order. It is the merchant_ref in the payload
     * and the order id in validateAndPlaceOrder, so both read an empty value unless
     * createPlaceOrder has succeeded first.
     */
    private var orderNumber = ""
    /**
     * Set by createPlaceOrder to the id of the last instrument whose method id is exactly
     * CREDIT_CARD; it stays empty when there is none.
     */
    private var paymentInstrumentId = ""
    /**
     * JSON text that startThreeDsAuth parses. It must hold signedMessage, protocolVersion and
     * signature strings; otherwise a JSONException is caught there and no gateway request is sent.
     */
    var threeDsPayload = ""
    var pendingMessage = ""
    var orderStatus = ""
    /**
     * Sent as the x-nga-payment-cvv header only in the fallback branch of submitPurchase, when the
     * selected method matches none of the named cases.
     */
    var cvv = "123"
    /**
     * Replaced by createPlaceOrder with the placed order's instruments, which are scanned for the
     * credit card instrument id.
     */
    private var paymentInstrumentList: ArrayList<PaymentInstruments> = arrayListOf()
    /**
     * Holds the first error detail message, set by handleApiError or fetchInventory before the
     * matching error event is emitted.
     */
    var errorMessage = ""
    /**
     * Rebuilt from scratch on each loadBasket. Items enter it only after the basket is synced and
     * their matching shipment type is STS; it is sorted by BopisStoreIdComparatorSecond when it
     * has more than one item.
     */
    var stsItems: ArrayList<BopisItemsModel> = arrayListOf()
        private set

    /**
     * Replaced on every successful loadBasket. The totals, item lists, payment amounts and
     * analytics below all read from it, and some of them write flags and names back into its
     * objects.
     */
    var basket = AddItemResponse()
        private set
    private val encryptedDatabase = EncryptedDatabase
    /**
     * Assigned from outside this class. calculateTotals writes isAppliedSuccess and isAppliedLocal
     * onto its reward entries in place, and couponRewardName reads reward names from it.
     */
    var rewardsResponse: GetEpsilonRewardsAndCashResponse = GetEpsilonRewardsAndCashResponse()
    /**
     * Rebuilt on each loadBasket. Before the basket is synced it takes every matched item whatever
     * its type; after that it takes only BOPIS matches. It is sorted by
     * BopisStoreIdComparatorFirst when it has more than one item.
     */
    var bopisItems: ArrayList<BopisItemsModel> = arrayListOf()
        private set
    /**
     * Filled by addBopisPromoItem and reset on each load; no store fields are set on its entries
     * because no shipment matched them.
     */
    private var promoBopisItems = arrayListOf<BopisItemsModel>()
    /**
     * Starts as "me" and changes only when the STS failsafe in loadBasket finds a shipment id
     * through findFirstSthItemOrNull.
     */
    var shipmentId = "me"
        private set

    /**
     * Set by the UI. submitPurchase switches on its lowercase form, checkCustomerEmail compares it
     * to "google_pay", and trackReviewPage passes it to the payment option builder.
     */
    var selectedPaymentMethod = ""

    // Payment method of the loaded basket, gift cards excluded
    var basketPaymentMethod = ""
        private set
    /**
     * Card expiry sent in the PaymentCard built by validateAndPlaceOrder; onGooglePayResponse
     * overwrites both fields.
     */
    private var expiryMonth = 12
    private var expiryYear = 2025

    /**
     * Sent as the instrument type in validateAndPlaceOrder and never reassigned in this class.
     */
    private var instrumentType = "CREDIT_CARD"
    /**
     * Overwritten from the gateway response and converted by mapCardType before sending.
     * trackReviewPage also passes it to the payment option builder.
     */
    private var cardType = "Visa"
    /**
     * Updated only when the loaded basket carries a non-null productSubTotal, so an earlier value
     * survives a basket that omits it. getAmountDue treats null as 0.
     */
    private var productSubTotal: Float? = 0f
    /**
     * Null until setBopisInventory runs, which happens after a successful inventory query or
     * through the listener callback.
     */
    var inventoryItems: ArrayList<CheckInventory>? = null
        private set

    /**
     * Set only on the success paths of createPlaceOrder and submitPurchase, before their success
     * handling goes on.
     */
    var orderPlacedModel: OrderPlacedUpdatedModel? = null
        private set

    /**
     * Gateway configuration looked up by environment name for the service URL, API key, token and
     * secret.
     */
    private val payeezyConfigs = PayeezyConfigs()

    private var cardHolderName: String = ""
    /**
     * lateinit and assigned only by onGooglePayResponse. Reading it in validateAndPlaceOrder
     * before any gateway response throws UninitializedPropertyAccessException.
     */
    lateinit var cardNumber: String
    /**
     * The nullable gateway result fields below are sent as headers through toString, so a null one
     * is sent as the text "null".
     */
    private var transactionId: String? = ""
    private var transactionTag: String? = ""
    private var bankResponseCode: String? = ""
    private var bankMessage: String = ""
    private var paymentToken: String? = ""
    /**
     * trackReviewPage uses it only to decide whether each basket instrument's category becomes
     * "klarna".
     */
    var klarnaCategory: String? = ""
    /**
     * The three tokens are sent as headers only in the "klarna" case of submitPurchase.
     */
    var klarnaCToken = ""
    var klarnaAuthToken = ""
    var klarnaSessionId = ""
    var paymentEmail = ""
    var paymentAmount = ""

    /**
     * Uses Main.immediate, so a launch made on the main thread starts at once instead of being
     * posted. The non-suspending methods use it to emit events.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate)

    /**
     * The lazy repositories come from their singletons on first use. The field names differ from
     * the types: checkoutApi is a PaymentGateway, orderRepository a ShipmentIdRepository and
     * paymentRepository an OrderRepository.
     */
    private val checkoutApi by lazy {
        provideCheckoutApi()
    }

    private val orderRepository by lazy {
        provideOrderRepository()
    }

    private val paymentRepository by lazy {
        providePaymentRepository()
    }

    private val basketRepository by lazy {
        provideBasketRepository()
    }

    private val customerRepository by lazy {
        provideCustomerRepository()
    }

    companion object {
        @JvmStatic
        fun providePaymentRepository(): OrderRepository =
            OrderRepository.getInstance()

        @JvmStatic
        fun provideCheckoutApi(): PaymentGateway =
            PaymentGateway.getInstance()

        @JvmStatic
        fun provideBasketRepository(): CartRepository =
            CartRepository.getInstance()

        @JvmStatic
        fun provideCustomerRepository(): CustomerServices =
            CustomerServices.getInstance()

        @JvmStatic
        fun provideOrderRepository(): ShipmentIdRepository =
            ShipmentIdRepository.getInstance()

        /**
         * Run from trackReviewPage through a delayed main-looper post, one second after the page
         * event is sent.
         */
        @JvmStatic
        private fun logReviewStep() {
            AnalyticsTracker.log("5: review")
        }

    }

    /**
     * Requires a non-empty errorDetails list, because both [0] and first() throw on an empty one;
     * every caller checks this first. The error type falls back to type when errorType is null.
     * The two known exceptions map to their own events, and anything else becomes "api_error".
     */
    private fun handleApiError(errorMappedErrors: ErrorModel) {
        scope.launch {
            // This runs inside the coroutine, so errorMessage is set before the event is emitted
            // and observers can read it when the event arrives.
            errorMessage = errorMappedErrors.errorDetails[0].message.toString()

            val errorType = errorMappedErrors.errorDetails.first().errorType
                ?: errorMappedErrors.errorDetails.first().type
            if (errorType == "BasketNotFoundException") {
                priceEvents.emit("baseket_not_found")
            } else if (errorType == "ProductItemNotAvailableException") {
                priceEvents.emit("Item not available")
            } else {
                priceEvents.emit("api_error")
            }

        }
    }

    /**
     * Depends on basket.productItems being non-null, which loadBasket checks before calling. Items
     * whose delivery type is BOPIS, in any case, are matched as BOPIS; every other type, including
     * null, is matched as STS.
     */
    private fun categorizeProductItem(deliveryType: String?, index: Int, storeId: String?, productId: String) {
        val productItems = basket.productItems!!
        if (deliveryType.equals("BOPIS", ignoreCase = true)) {
            collectShipmentItems(productItems[index], basket.shipments, storeId, DeliveryType.BOPIS)
        } else {
            collectShipmentItems(productItems[index], basket.shipments, storeId, DeliveryType.STS)
        }

        // An item with no store whose product id contains 10958804 is also copied into
        // promoBopisItems. The id is matched by contains, not by equality.
        if (storeId.isNullOrEmpty()) {
            when {
                productId.contains("10958804") -> {
                    addBopisPromoItem(productItems[index])
                }
            }
        }
    }

    /**
     * Handle card token response from Android Pay (Google Pay).
     */
    private fun onGooglePayResponse(
        android: GooglePayResponseModel?,
        errorModel: ErrorModel?
    ) {
        // The first two characters of expDate become the month and the rest plus 2000 the year, so
        // "0930" gives month 9 and year 2030. Any expDate shorter than two characters or holding
        // non-digits throws.
        if (android != null) {
            cardHolderName = android.card.cardHolderName
            cardNumber = android.card.cardNumber
            expiryMonth = android.card.expDate.substring(0, 2).toInt()
            expiryYear = android.card.expDate.substring(2, android.card.expDate.length).toInt() + 2000
            Calendar.getInstance().get(Calendar.YEAR)
            cardType = android.card.type
            transactionId = android.transactionId
            transactionTag = android.transactionTag
            bankResponseCode = android.bankRespCode
            paymentToken = android.token.tokenData.value
            bankMessage = android.bankMessage
            scope.launch(block = GoogleSignInSuccessEmitter(this))
        } else {
            // With no response, fixed card values are stored and bankMessage is set to "REJECT",
            // then the error emitter is launched. For a four-digit year, taking the last two
            // digits of next year and adding 2000 gives back next year's number.
            cardHolderName = "Not Provides"
            cardNumber = "1111"
            cardType = "VISA"
            expiryMonth = 12
            val currentYear = Calendar.getInstance().get(Calendar.YEAR) + 1
            expiryYear = currentYear.toString().substring(2, currentYear.toString().length).toInt() + 2000
            transactionId = ""
            transactionTag = ""
            bankResponseCode = ""
            paymentToken = ""
            bankMessage = "REJECT"
            scope.launch(block = GoogleSignInErrorEmitter(this))
        }
    }

    /**
     * Collect shipment items eligible for BOPIS/STS groups.
     */
    private fun collectShipmentItems(
        productItems: ProductItemsAddItem,
        shipments: List<ShipmentAddItem>?,
        storeId: String?,
        deliveryType: DeliveryType
    ) {
        // A shipment matches when its store id equals storeId, where two nulls also count as
        // equal, and its shipment type equals the item's delivery type. An item that matches
        // several shipments is added once per match.
        val list = shipments ?: emptyList()
        for (i in list.indices) {
            if (list[i].c_fromStoreId == storeId &&
                list[i].c_shipmentType == productItems.cDeliveryType
            ) {
                // Until the basket is synced, every match goes to bopisItems whatever its type.
                // After that, a match goes to the list for deliveryType only when that enum's name
                // equals the shipment type; other matches are dropped.
                if (!MyApplication.basketSynced) {
                    bopisItems.add(
                        buildBopisItem(productItems, list[i])
                    )
                } else if (deliveryType == DeliveryType.BOPIS && deliveryType.name == list[i].c_shipmentType) {
                    bopisItems.add(
                        buildBopisItem(productItems, list[i])
                    )
                } else if (deliveryType == DeliveryType.STS && deliveryType.name == list[i].c_shipmentType) {
                    stsItems.add(
                        buildBopisItem(productItems, list[i])
                    )
                }
            }
        }
    }

    /**
     * Create BOPIS promo item block when 10958804 is found with empty storeId.
     */
    private fun addBopisPromoItem(productItems: ProductItemsAddItem) {
        // Only the product fields are copied; the eight store fields are empty strings because no
        // shipment was matched.
        promoBopisItems.add(
            BopisItemsModel(
                productItems.productName,
                productItems.productId,
                productItems.cAvailability,
                productItems.cAttributes,
                productItems.cListPrice,
                productItems.quantity,
                productItems.cInternetOnly,
                productItems.priceAfterItemDiscount,
                productItems.cDeliveryType,
                productItems.cItemImage,
                productItems.cItemPromoMessages,
                productItems.cTotalListPrice, "", "", "", "", "", "", "", "", null, null, false, null, null, null, productItems.cIsClearance,
                cReturnByMailOnly = productItems.cReturnByMailOnly
            )
        )
    }

    /**
     * Called both by the listener and by fetchInventory after it parses a response. Passing null
     * clears the cached inventory.
     */
    override fun setBopisInventory(inventory: ArrayList<CheckInventory>?) {
        this.inventoryItems = inventory
    }

    /**
     * Build a BopisItemsModel from ProductItemsAddItem + ShipmentAddItem.
     */
    private fun buildBopisItem(
        productItems: ProductItemsAddItem,
        addItem: ShipmentAddItem
    ): BopisItemsModel {
        // The arguments are positional, so their order must follow the BopisItemsModel
        // constructor. Product fields come from the item and store name, address and phone come
        // from the matched shipment.
        return BopisItemsModel(
            productItems.productName,
            productItems.productId,
            productItems.cAvailability,
            productItems.cAttributes,
            productItems.cListPrice,
            productItems.quantity,
            productItems.cInternetOnly,
            productItems.priceAfterItemDiscount,
            productItems.cDeliveryType,
            productItems.cItemImage,
            productItems.cItemPromoMessages,
            productItems.cTotalListPrice,
            productItems.cFromStoreId,
            addItem.c_storeName,
            addItem.c_storeAddress1,
            addItem.c_storeAddress2,
            addItem.c_storeState,
            addItem.c_storeCity,
            addItem.c_storePostalCode,
            addItem.c_storePhone,
            null,
            null,
            false,
            null,
            null,
            null, productItems.cIsClearance,
            cReturnByMailOnly = productItems.cReturnByMailOnly
        )
    }

    /**
     * The coupon, loyalty and reward totals are recomputed by calculateTotals. productListTotal is
     * recomputed by loadBasket as the sum of the items' total list prices.
     */
    var couponTotal = 0.0F
        private set
    var loyaltyRewardTotal = 0.0F
        private set
    var epRewardTotal = 0.0F
        private set
    private var adjustmentTotal = 0F
    private var productDiscountTotal = 0.0F
    var productListTotal = 0.0F
        private set
    private var roundUpDonation = 0.0F

    /**
     * Subtracts the list total from the subtotal, takes the absolute value, then removes the
     * donation. For a subtotal of 80, a list total of 100 and a donation of 1, the result is 20 −
     * 1 = 19.
     */
    fun getAmountDue(): Float =
        (productSubTotal ?: 0.0F).minus(productListTotal).absoluteValue.minus(roundUpDonation)

    /**
     * Each part is taken as an absolute value except getAmountDue. For example, rewards −5,
     * coupons −10, loyalty 0, amount due 19 and adjustments −3 give 5 + 10 + 0 + 19 + 3 = 37.
     */
    fun getTotalDiscount(): Float = epRewardTotal.absoluteValue.plus(couponTotal.absoluteValue).plus(loyaltyRewardTotal.absoluteValue).plus(getAmountDue()).plus(adjustmentTotal.absoluteValue)

    fun getPromoDiscount(): Float = couponTotal

    fun getOrderAdjustment(): Float = adjustmentTotal

    fun getProductAdjustment(): Float = productDiscountTotal

    /** Google Pay orders go through the AndroidPay order call; every other method is submitted as a purchase. */
    suspend fun placeOrder(email: String, isGooglePay: Boolean) = checkCustomerEmail(email, isGooglePay)

    // ===================== Rewards + Coupons Math =====================
    private fun calculateTotals() {
        // The three totals are cleared first because the basket is recounted from scratch on each
        // call, so repeated loads never add up.
        couponTotal = 0.0f
        loyaltyRewardTotal = 0.0f
        epRewardTotal = 0.0f

        // couponRewards keeps loyalty reward ids already counted in either pass, and usedRc keeps
        // RC coupon codes already counted, so each reward adds to a total at most once.
        val couponRewards = ArrayList<String?>()
        val usedRc = ArrayList<String>()

        //COUPON CODES
        if (basket.couponItems != null) {
            for (items in basket.couponItems!!) {
                // A plain coupon has no RC number and a code containing neither "TC" nor "RC". For
                // example, "SAVE10" passes, while "RC55" and a null code do not.
                if ((items.cTorridCashRCNumber == null || items.cTorridCashRCNumber == "") && (items.code != null && (!items.code.contains("TC") && !items.code.contains(
                        "RC"
                    )))
                ) {
                    // The adjustment is found with indexOf and an object holding only the coupon
                    // code, so the match depends on how OrderPriceAdjustmentModel defines
                    // equality.
                    val orderPriceAdjustmentModel = OrderPriceAdjustmentModel()
                    orderPriceAdjustmentModel.couponCode = items.code
                    val couponObjIndex =
                        basket.orderPriceAdjustments?.indexOf(orderPriceAdjustmentModel)
                    if (couponObjIndex != null && couponObjIndex != -1) {
                        if (basket.orderPriceAdjustments?.get(couponObjIndex)?.price != null) {
                            // The signed price is added as it is; getTotalDiscount and
                            // getPromoDiscount take care of the sign later.
                            couponTotal += basket.orderPriceAdjustments?.get(couponObjIndex)?.price!!
                        }
                    }

                    // Sums the item-level adjustments for this code over product and shipping
                    // items, and keeps the text of the last match. Product prices are strings that
                    // count as 0 when they do not parse; shipping prices are floats.
                    var fetchedPromoPrice = 0.0f
                    var fetchedText = ""

                    basket.productItems?.forEach { productItem ->
                        productItem.priceAdjustments?.firstOrNull { it.couponCode == items.code }
                            ?.let {
                                fetchedText = it.itemText ?: ""
                                fetchedPromoPrice += it.price?.toFloatOrNull() ?: 0.0f
                            }
                    }

                    basket.shippingItems?.forEach { shippingItem ->
                        shippingItem.priceAdjustments?.firstOrNull { it.couponCode == items.code }
                            ?.let {
                                fetchedText = it.itemText ?: ""
                                fetchedPromoPrice += it.price ?: 0.0f
                            }
                    }

                    // Written into the coupon item itself, so the values stay on the basket's
                    // objects for whoever displays them.
                    items.productPromoTotal = fetchedPromoPrice
                    items.productPromoMessage = fetchedText
                }

                //GET EPSILON RC REWARDS
                if (items.cTorridCashRCNumber != null && items.cTorridCashRCNumber != "") {
                    val epRewardsModelObj = EpRewards()
                    epRewardsModelObj.rewardID = items.cTorridCashRCNumber
                    val epRewardsObjIndex = rewardsResponse.epRewards?.epRewards?.indexOf(epRewardsModelObj)
                    val orderPriceAdjustmentModel = OrderPriceAdjustmentModel()
                    orderPriceAdjustmentModel.couponCode = items.code
                    val couponObjIndex =
                        basket.orderPriceAdjustments?.indexOf(orderPriceAdjustmentModel)
                    if (epRewardsObjIndex != null && epRewardsObjIndex != -1) {
                        if (couponObjIndex == null || couponObjIndex == -1 || (items.cCouponApplied == null || !items.cCouponApplied!!)) {
                            rewardsResponse.epRewards?.epRewards?.get(epRewardsObjIndex)?.isAppliedSuccess = false
                        } else {
                            // The reward's own rewardValue is added, not the adjustment price, and
                            // only the first time its code appears.
                            if (!usedRc.contains(items.code) && rewardsResponse.epRewards?.epRewards?.get(
                                    epRewardsObjIndex
                                )?.rewardValue != null
                            ) {
                                items.code?.let { usedRc.add(it) }
                                epRewardTotal += rewardsResponse.epRewards?.epRewards?.get(epRewardsObjIndex)?.rewardValue!!
                            }

                            rewardsResponse.epRewards?.epRewards?.get(epRewardsObjIndex)?.isAppliedSuccess = true
                        }
                        rewardsResponse.epRewards?.epRewards?.get(epRewardsObjIndex)?.isAppliedLocal = true
                    }
                }

                //LOYALTY REWARD RC CODES
                if (items.cLoyaltyRewardRCNumber != null && items.cLoyaltyRewardRCNumber != "") {
                    val rewardDetailsObj = SbRewards()
                    rewardDetailsObj.rewardID = items.cLoyaltyRewardRCNumber
                    val rewardsObjIndex = rewardsResponse.rewardDetails?.indexOf(rewardDetailsObj)
                    val orderPriceAdjustmentModel = OrderPriceAdjustmentModel()
                    orderPriceAdjustmentModel.couponCode = items.code
                    val couponObjIndex =
                        basket.orderPriceAdjustments?.indexOf(orderPriceAdjustmentModel)
                    if (rewardsObjIndex != null && rewardsObjIndex != -1) {
                        if (couponObjIndex == null || couponObjIndex == -1 || (items.cCouponApplied == null || !items.cCouponApplied!!)) {
                            rewardsResponse.rewardDetails?.get(rewardsObjIndex)?.isAppliedSuccess = false
                        } else {
                            if ((basket.orderPriceAdjustments?.get(couponObjIndex)?.price) != null && !couponRewards.contains(
                                    items.cLoyaltyRewardRCNumber
                                )
                            ) {
                                couponRewards.add(items.cLoyaltyRewardRCNumber)
                                val absPrice = basket.orderPriceAdjustments?.get(couponObjIndex)?.price ?: 0F
                                loyaltyRewardTotal += Math.abs(absPrice)
                                rewardsResponse.rewardDetails?.get(rewardsObjIndex)?.isAppliedLocal = true
                            }
                            rewardsResponse.rewardDetails?.get(rewardsObjIndex)?.isAppliedSuccess = true
                        }
                        rewardsResponse.rewardDetails?.get(rewardsObjIndex)?.isAppliedLocal = true
                    }
                }
                // Marking the adjustment as a promo code keeps it out of adjustmentTotal below,
                // which relies on this loop having run first.
                basket.orderPriceAdjustments?.find { it.couponCode == items.code }?.let {
                    it.isPromoCode = true
                }
            }
        }

        //LOYALTY REWARDS CODES
        if (basket.orderPriceAdjustments != null) {
            for (orderPriceAdjustmentModel in basket.orderPriceAdjustments!!) {
                if (orderPriceAdjustmentModel.promotionId != null && orderPriceAdjustmentModel.promotionId != "") {
                    val rewardDetailsObj = SbRewards()
                    rewardDetailsObj.rewardID = orderPriceAdjustmentModel.promotionId
                    val rewardsObjIndex = rewardsResponse.rewardDetails?.indexOf(rewardDetailsObj)
                    if (rewardsObjIndex != null && rewardsObjIndex != -1) {
                        if (rewardsResponse.rewardDetails?.get(rewardsObjIndex)?.rewardValue == null || couponRewards.contains(
                                orderPriceAdjustmentModel.promotionId
                            )
                        ) {
                        } else {
                            couponRewards.add(orderPriceAdjustmentModel.promotionId)
                            orderPriceAdjustmentModel.price?.let {
                                loyaltyRewardTotal += Math.abs(it)
                            }
                            rewardsResponse.rewardDetails?.get(rewardsObjIndex)?.isAppliedLocal = true
                            rewardsResponse.rewardDetails?.get(rewardsObjIndex)?.isAppliedSuccess = true
                        }
                    }
                }
            }
        }

        // Adjustments that are neither promo codes nor reward-type adjustments
        val orderList = basket.orderPriceAdjustments?.filterNot {
            it.isPromoCode || !it.cbRewardType.isNullOrEmpty()
        }

        adjustmentTotal = 0.0f
        orderList?.forEach {
                orderAdjustmentPrice->adjustmentTotal+= abs(orderAdjustmentPrice.price ?: 0.0f)
        }

        // A null donation is treated as 0.
        roundUpDonation = basket.cRoundUpDonation ?: 0.0f
    }

    /**
     * Query inventory service and cache result.
     */
    private suspend fun fetchInventory(query: String, ids: String, storeId: String) {
        // The "products" object is keyed per product, and each value is parsed into a
        // CheckInventory. Entries that raise a JSONException are skipped. Success is emitted
        // whenever apiResponse is present, even if it has no products object.
        checkoutApi.queryInventory(null, query, ids, storeId, this, this).onSuccess { response ->
            if (response.apiResponse != null) {
                val jsonObject =
                    (response.apiResponse as JsonObject).getAsJsonObject("products")
                if (jsonObject != null) {
                    val jsonObject1 = JSONObject(jsonObject.toString())
                    val iterator = jsonObject1.keys()
                    val inventoryList = ArrayList<CheckInventory>()
                    while (iterator.hasNext()) {
                        val key = iterator.next()
                        try {
                            inventoryList.add(
                                Gson().fromJson(
                                    jsonObject1.getJSONObject(key).toString(),
                                    CheckInventory::class.java
                                )
                            )
                        } catch (e: JSONException) {
                        }
                    }
                    setBopisInventory(inventoryList)
                }
                priceEvents.emit("success_check_inventory")
            }
            // An error emits "api_error" only when its first detail has a non-empty message;
            // otherwise nothing is emitted for it.
            if (response.error != null) {
                if (response.error.errorDetails != null && response.error.errorDetails.isNotEmpty() &&
                    !response.error.errorDetails[0].message.isNullOrEmpty()
                ) {
                    errorMessage = response.error.errorDetails[0].message.toString()
                    priceEvents.emit("api_error")
                }
            }
        }.onFailure {
            priceEvents.emit("error")
        }
    }

    /**
     * Build the BOPIS inventory request for the given items and query the inventory service.
     */
    suspend fun checkBopisInventory(productItems: List<ProductItemsAddItem>?) {
        // No parameter is added unless the enableBopis flag is true, so with the flag off, or a
        // null list, no request is made and nothing is emitted.
        val requestParams = ArrayList<BopisInventoryRequestParamModel>()
        productItems?.forEach { item ->
            if (MyApplication.killSwitchModel?.enableBopis == true) {
                requestParams.add(BopisInventoryRequestParamModel(item.productId, "true", item.cFromStoreId))
            }
        }
        if (requestParams.isNotEmpty()) {
            val defaultStoreId = AppSession.defaultStore?.id
            for (param in requestParams) {
                // Only a null store id is replaced with the default store; an empty-string one
                // stays as it is and is filtered out below.
                if (param.storeId == null) {
                    if (param.storeId.isNullOrEmpty() && !defaultStoreId.isNullOrEmpty()) {
                        param.storeId = defaultStoreId
                    }
                }
            }
            // The pids and store ids of items that have a store are sent as parallel JSON arrays.
            // If none has a store, every parameter gets the default store id, all pids are sent,
            // and the store parameter is the default id alone.
            val pids = requestParams.filter { it.storeId != null && !it.storeId.isNullOrEmpty() }.map { it.pid }
            val storeIds = requestParams.filter { it.storeId != null && !it.storeId.isNullOrEmpty() }.map { it.storeId }
            val storeIdParam = if (storeIds.isEmpty()) defaultStoreId.toJsonString() else storeIds.toJsonArrayString()
            val pidParam = if (pids.isEmpty()) {
                requestParams.forEach { it.storeId = defaultStoreId }
                requestParams.map { it.pid }.toJsonArrayString()
            } else {
                pids.toJsonArrayString()
            }
            // The flag chooses between the two query builders; both read the same adjusted
            // parameters.
            fetchInventory(
                if (MyApplication.useAlternateInventoryQuery) requestParams.toBopisInventoryJsonWithFlag else requestParams.toBopisInventoryJson,
                pidParam,
                storeIdParam
            )
        }
    }

    /**
     * The amount is the order total minus every instrument whose method id contains "GIFT", then
     * turned into cents by formatAmount. For example, 59.99 − 20 = 39.99 becomes "3999". A gift
     * instrument with a null amount throws.
     */
    fun buildThreeDsPayload(
        encryptedData: String,
        protocolVersion: String,
        signature: String
    ): JSONObject {
        var amount = if (basket.orderTotal != null) basket.orderTotal!! else 0.0f
        if (basket.paymentInstruments != null && basket.paymentInstruments!!.isNotEmpty()) {
            for (paymentInstruments in basket.paymentInstruments!!) {
                if (paymentInstruments.paymentMethodId != null && paymentInstruments.paymentMethodId!!.contains("GIFT")) {
                    amount -= paymentInstruments.amount!!
                }
            }
        }
        val map = HashMap<String, Any>()
        map["merchant_ref"] = orderNumber
        map["transaction_type"] = "authorize"
        map["method"] = "3DS"
        map["amount"] = formatAmount(amount.toString())
        map["currency_code"] = "USD"
        map["3DS"] = hashMapOf(
            "type" to "G",
            "version" to protocolVersion,
            "data" to encryptedData,
            "signature" to signature
        )
        // The nested map under "3DS" becomes a nested JSON object in the returned payload.
        return JSONObject(map)
    }

    /**
     * Returns null when the environment has no configuration; startThreeDsAuth then posts to the
     * text "null".
     */
    fun getPaymentApiUrl(environment: String) =
        payeezyConfigs.getServiceUrl(environment)?.url

    /* ---------- Public entry points ---------- */
    fun onBackClicked() {
        // Each of these handlers sends its event from the scope, so it can be called from ordinary
        // click code without suspending.
        TealiumTracker.trackCheckoutAction("back")
        scope.launch {
            priceEvents.emit("back_clicked")
        }

    }

    fun onCancelClicked() {
        TealiumTracker.trackCheckoutAction("cancel")
        scope.launch {
            priceEvents.emit("cross_clicked")
        }
    }

    fun onViewExpanded() {
        scope.launch {
            priceEvents.emit("on_view_expanded")
        }
    }

    fun onOrderPlaced() {
        scope.launch {
            priceEvents.emit("order_placed")
        }
    }

    /**
     * The amount left after gift cards is computed as in buildThreeDsPayload. When gift cards
     * cover the whole total, or the total is null, "validated" is emitted and no update is sent.
     */
    suspend fun validateAndPlaceOrder(isError: Boolean) {
        var amount = if (basket.orderTotal != null) basket.orderTotal!! else 0.0f
        val instruments = basket.paymentInstruments

        if (!instruments.isNullOrEmpty()) {
            for (paymentInstruments in instruments) {
                if (paymentInstruments.paymentMethodId?.contains("GIFT") == true) {
                    amount -= paymentInstruments.amount!!
                }
            }
        }

        if (amount <= 0.0f) {
            priceEvents.emit("validated")
            return
        }
        // These headers carry what onGooglePayResponse stored, so this step sends the gateway's
        // result only after that response has been handled.
        val paymentGatewayMaps = HashMap<String, String>()
        paymentGatewayMaps["x-nga-payment-type"] = "AndroidPay"
        paymentGatewayMaps["x-nga-payment-tranid"] = transactionId.toString()
        paymentGatewayMaps["x-nga-payment-requesttoken"] = transactionTag.toString()
        paymentGatewayMaps["x-nga-payment-transactiontoken"] = paymentToken.toString()
        paymentGatewayMaps["x-nga-payment-reasoncode"] = bankResponseCode.toString()
        paymentGatewayMaps["x-nga-payment-decision"] = bankMessage

        // The card amount is the remainder after gift cards. The second card field is sent empty,
        // and the card type is converted by mapCardType.
        val paymentInstrument = PaymentInstrument(
            amount,
            instrumentType,
            PaymentCard(
                cardNumber,
                "",
                cardHolderName,
                mapCardType(cardType),
                expiryMonth,
                expiryYear
            )
        )

        // The instrument is updated for the order number and instrument id set by
        // createPlaceOrder. isError only decides which event a successful response emits.
        paymentRepository.updatePaymentInstrument(
            paymentGatewayMaps,
            paymentInstrumentId,
            orderNumber,
            paymentInstrument,
            this
        ).onSuccess { response ->
            if (response.apiResponse != null) {
                if (isError)
                    priceEvents.emit("error_order_placed")
                else
                    priceEvents.emit("success_order_placed")
            }
            if (response.error != null) {
                if (response.error.errorDetails != null && response.error.errorDetails.isNotEmpty()) {
                    handleApiError(response.error)
                }
            }
        }.onFailure {
            priceEvents.emit("error_order_placed")
        }
    }

    private var shippingAddress: BillingAddress? = null

    /**
     * Fetch the basket, then compute the BOPIS list, STS list and the rewards/coupons totals.
     */
    suspend fun loadBasket() {
        // AppSession.basketId is turned into text and trimmed before it is used as the cart id.
        val trimmedBasketId = AppSession.basketId.toString().trim()

        basketRepository.getCart(trimmedBasketId, this).onSuccess { response ->
            if (response.apiResponse != null) {
                basket = response.apiResponse as AddItemResponse
                basket.resourceState?.let {
                    MyApplication.resourceState = it
                }
                if ((response.apiResponse as AddItemResponse).productSubTotal != null) {
                    productSubTotal = (response.apiResponse as AddItemResponse).productSubTotal
                }

                // Both sums are reset and rebuilt from the new items, with null prices counted as
                // 0.
                productListTotal = 0f
                productDiscountTotal = 0f

                (response.apiResponse as AddItemResponse).productItems?.forEach {
                    productListTotal += it.cTotalListPrice ?: 0.0f
                    productDiscountTotal += it.priceAfterOrderDiscount ?: 0.0f
                }

                val paymentInstruments = (response.apiResponse as AddItemResponse).paymentInstruments
                // For example, a gift card followed by "CREDIT_CARD" gives "CREDIT_CARD", and gift
                // cards alone leave "gift_card".
                if (paymentInstruments != null && paymentInstruments.size > 0) {
                    basketPaymentMethod = "gift_card"
                    for (instrument in paymentInstruments) {
                        if (instrument.paymentMethodId != null && !instrument.paymentMethodId!!.contains(
                                "GIFT"
                            )
                        ) {
                            basketPaymentMethod = instrument.paymentMethodId.toString()
                            break
                        }
                    }
                }

                // STS failsafe: check the first shipment's address before continuing
                if (MyApplication.killSwitchModel != null) {
                    if (MyApplication.killSwitchModel?.isSTSFailsafeEnable == true) {
                        if (!basket.resourceState.isNullOrEmpty()) {
                            MyApplication.resourceState = basket.resourceState
                        }
                        shippingAddress = basket.shipments?.findFirstSthItemOrNull()?.shippingAddress
                        if ((basket.shipments != null && basket.shipments!!.size > 0) && basket.shipments?.findFirstSthItemOrNull()?.shipmentId != null) {
                            shipmentId = basket.shipments?.findFirstSthItemOrNull()?.shipmentId!!
                        }

                        if (basket.shipments?.firstOrNull()?.shippingMethod != null &&
                            !basket.shipments.isNullOrEmpty() &&
                            basket.shipments?.firstOrNull()!!.shippingAddress != null
                        ) {
                            // Only for carts that are neither mixed BOPIS and STS nor all BOPIS or
                            // STS: ship-to-store shipments store their store id and launch
                            // AddressLoadTask, and others launch AddressValidationChecker.
                            if (!BaseFragment.isCartContainsBopisAndSts &&
                                !BaseFragment.isCartAllBopisOrSts.first
                            ) {
                                if (basket.shipments?.firstOrNull()?.shippingMethod?.cShipToStoreEnabled == true) {
                                    basket.shipments?.firstOrNull()?.c_fromStoreId?.let {
                                        AppSession.selectedStoreId = it
                                    }
                                    scope.launch(block = AddressLoadTask(this))
                                } else {
                                    scope.launch(block = AddressValidationChecker(this))
                                }
                            }
                        } else {
                            // A first shipment without a method or an address clears the message
                            // and emits the validation error, but loading still goes on.
                            addressValidationMessage = ""
                            priceEvents.emit("Address_validate_error")
                        }
                    }
                }

                // New lists are made for each load, so repeated loads never duplicate items.
                bopisItems = ArrayList()
                promoBopisItems = ArrayList()
                stsItems = ArrayList()
                if (!basket.productItems.isNullOrEmpty()) {
                    val len = basket.productItems!!.size
                    for (index in 0 until len) {
                        val storeId = basket.productItems!![index].cFromStoreId
                        val productItemsType = basket.productItems!![index].cDeliveryType
                        val productId = basket.productItems!![index].productId
                        this.categorizeProductItem(productItemsType, index, storeId, productId)
                    }
                    if (bopisItems.isNotEmpty() && bopisItems.size > 1) {
                        bopisItems.sortWith(BopisStoreIdComparatorFirst())
                    }
                    if (stsItems.isNotEmpty() && stsItems.size > 1) {
                        stsItems.sortWith(BopisStoreIdComparatorSecond())
                    }
                }
                // Totals are computed after the basket and lists are in place and before success
                // is emitted, so observers read fresh values.
                calculateTotals()
                priceEvents.emit("success_add_to_bag")
            }
            // Error details are passed on only when present; a response with neither an error nor
            // a body emits nothing.
            if (response.error != null) {
                if (response.error.errorDetails != null && response.error.errorDetails.isNotEmpty()) {
                    handleApiError(response.error)
                }
            }
        }.onFailure {
            // A failed request closes the logging moment before reporting "error_create_basket".
            EmbraceLogger.stopMoment("ORDER_REVIEW_PAGE", "LAUNCH")
            priceEvents.emit("error_create_basket")
        }
    }

    /**
     * Set to "" by the failsafe in loadBasket, or by patchBasket to "Validated" or to the list of
     * missing address fields.
     */
    var addressValidationMessage: String? = null
        private set

    /**
     * Convert selected shipments into "order type strings" for analytics/UI flags.
     */
    fun getShipmentTypes(): Array<String?> {
        // Each shipment yields one entry: "STH" for id "me" when ship-to-store is false, "STS"
        // when it is true, and otherwise the shipment id. For example, id "me" with a null flag
        // gives "me". A shipment without a method name or id gives "".
        basket.shipments?.let { shipmentItems ->
            val orderTypes = ArrayList<String?>()
            for (item in shipmentItems) {
                if (item.shippingMethod?.name != null && item.shipmentId != null) {
                    orderTypes.add(
                        if (item.shipmentId == "me" && item.shippingMethod.cShipToStoreEnabled == false) {
                            "STH"
                        } else if (item.shippingMethod.cShipToStoreEnabled == true) {
                            "STS"
                        } else {
                            item.shipmentId
                        }
                    )
                } else {
                    orderTypes.add("")
                }
            }
            return orderTypes.toTypedArray()
        }
        return arrayOf()
    }

    /**
     * A null response throws at the !! check. Any text that contains neither "Internet", which is
     * case-sensitive, nor "success" in any case emits "error_auth".
     */
    override fun onResponse(response: String?) {
        if (!response!!.contains("Internet") && !response.contains("Success", ignoreCase = true)) {
            scope.launch {
                priceEvents.emit("error_auth")
            }
        }
    }

    /* ---------- Analytics ---------- */

    /**
     * Review page tracking.
     */
    fun trackReviewPage(activity: Activity) {
        // Fills the page data layer from login state, basket and rewards. Some steps also write
        // back into the basket's instruments and shipment method names.
        val evt = TealiumTracker.buildPageDataLayer("checkout/review", activity)
        val category = if (AppSession.isLoggedIn) {
            "onepagecheckout/Logged-In"
        } else {
            "onepagecheckout/Not-Logged-In"
        }
        val id = if (AppSession.isLoggedIn) {
            "onepagecheckout/Logged-In/Review"
        } else {
            "onepagecheckout/Not-Logged-In/Review"
        }

        evt["page_context_title"] = "checkout"
        evt["page_context_type"] = "checkout"
        evt["page_category"] = category
        evt["page_id"] = id
        evt["page_name"] = id
        evt["screen_title"] = id
        evt["page_type"] = "onepagecheckout"
        evt["sale_stage"] = "open"
        evt["checkout_step"] = 5

        val isLoggedIn = AppSession.isLoggedIn
        if (isLoggedIn) {
            // The cash flag is set only for logged-in users and is "YES" whenever the reward list
            // exists, even if it is empty.
            evt["Torrid_cash_available"] =
                if (rewardsResponse.epRewards?.epRewards != null) "YES" else "NO"
        }
        // account_option is true for guests.
        evt["account_option"] = !isLoggedIn

        // Each basket instrument's category becomes "klarna" when klarnaCategory is non-empty;
        // otherwise it is set to klarnaCategory itself, null or "".
        basket.paymentInstruments?.forEach { paymentInstruments ->
            paymentInstruments.klarnaPaymentCategory =
                if (!klarnaCategory.isNullOrEmpty()) {
                    "klarna"
                } else klarnaCategory
        }

        // "BOPIS PICKUP IN STORE" is renamed to "BOPIS" on the basket's own shipment method, then
        // names are lowercased and joined. For example, that name and "Standard" give
        // "bopis/standard".
        val deliveryChannel = basket.shipments?.let { shipments ->
            shipments.joinToString("/") { shipment ->
                shipment.shippingMethod?.name?.let { name ->
                    if (name == "BOPIS PICKUP IN STORE") {
                        shipment.shippingMethod.name = "BOPIS"
                    }
                }
                shipment.shippingMethod?.name?.lowercase(Locale.ROOT).orEmpty()
            }
        }

        // For a guest this gives "true, guest, " followed by the channel and the payment option.
        evt["checkout_options"] = listOf(
            (!isLoggedIn).toString(),
            if (isLoggedIn) "login" else "guest",
            deliveryChannel,
            CheckoutAnalytics.buildPaymentOption(selectedPaymentMethod, cardType, basket.paymentInstruments)
        ).joinToString(", ")

        evt["order_payment_type"] =
            TealiumTracker.getPaymentTypes(basket, rewardsResponse)

        TealiumTracker.addProductArrays(basket, evt)

        // Product delivery types are used when any item has one; otherwise the shipment types are
        // used.
        val types = basket.productItems?.takeIf { items ->
            items.any { it.cDeliveryType != null }
        }?.let { items ->
            items.map { it.cDeliveryType }.toTypedArray()
        } ?: getShipmentTypes()

        val itemCount = basket.productItems?.size ?: 0
        // When there are more products than types, the first type is repeated once per product, so
        // a single "STS" for three products becomes three "STS" entries.
        if (itemCount > types.size) {
            val size = basket.productItems?.size ?: 0

            // Repeat the first type for every product
            val shipmentCount = Array(size) {
                types[0] ?: ""
            }
            evt["product_shipping_options"] = shipmentCount
        } else {
            evt["product_shipping_options"] = types
        }

        // Both keys get the same list of names from couponRewardName.
        evt["coupon_codes"] =
            basket.couponItems?.map { couponRewardName(it) }
        evt["order_coupon_promo"] =
            basket.couponItems?.map { couponRewardName(it) }

        evt.putAll(TealiumTracker.buildProductCouponMap(basket))

        TealiumTracker.trackEventDirect("checkout", evt)
        // The step log is posted on the main looper with a delay of 1000 ms, after the checkout
        // event has been sent.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                logReviewStep()
            },
            1000
        )
    }

    /**
     * Plain coupons use their code. RC coupons use the matching reward's name, then fall back to
     * the text of the order adjustment with the same code, and the result can be null.
     */
    private fun couponRewardName(couponItem: CouponItems): String? {
        return if (couponItem.cTorridCashRCNumber.isNullOrEmpty()) {
            couponItem.code
        } else {
            rewardsResponse.epRewards?.epRewards?.find {
                it.rewardID == couponItem.cTorridCashRCNumber
            }?.rewardName ?: basket.orderPriceAdjustments?.find {
                it.couponCode == couponItem.code
            }?.itemText
        }
    }

    /**
     * The source store header is set to the selected store only when isError is true, and for
     * logged-in users only when the shipping address has an id. In every other case it is empty.
     */
    suspend fun patchBasket(shipmentId: String, isError: Boolean) {
        val basketMap = HashMap<String, String>()
        if (AppSession.isLoggedIn) {
            if (isError) {
                if (!shippingAddress?.addressId.isNullOrEmpty()) {
                    // A missing store emits "store_id_is_missing" and logs it, but the patch
                    // request is still sent with an empty header.
                    if (AppSession.selectedStoreId.toString().isEmpty()) {
                        basketMap["x-nga-source-storeid"] = ""
                        EmbraceLogger.logWithProperty(
                            "STS order",
                            "Store Id is missing for STS order.",
                            mapOf("Store Id" to "Store Id is missing for STS order.")
                        )
                        priceEvents.emit("store_id_is_missing")
                    } else {
                        basketMap["x-nga-source-storeid"] = AppSession.selectedStoreId.toString()
                    }
                } else {
                    basketMap["x-nga-source-storeid"] = ""
                }
            } else {
                basketMap["x-nga-source-storeid"] = ""
            }
        } else {
            if (isError) {
                if (AppSession.selectedStoreId.toString().isEmpty()) {
                    basketMap["x-nga-source-storeid"] = ""
                    EmbraceLogger.logWithProperty(
                        "STS order",
                        "Store Id is missing for STS order.",
                        mapOf("Store Id" to "Store Id is missing for STS order.")
                    )
                    priceEvents.emit("store_id_is_missing")
                } else {
                    basketMap["x-nga-source-storeid"] = AppSession.selectedStoreId.toString()
                }
            } else {
                basketMap["x-nga-source-storeid"] = ""
            }
        }

        // Patches the shipment with the given id; this argument shadows the shipmentId property.
        orderRepository.updateShipmentId(shipmentId, basketMap, this).onSuccess { basketsPatchResponse ->
            if (basketsPatchResponse.error != null) {
                if (basketsPatchResponse.error.errorDetails != null && basketsPatchResponse.error.errorDetails.isNotEmpty()) {
                    // The expected state is the text between the quotes after the fixed prefix.
                    // For example, "...Expected was 'ab12' but..." splits to "ab12' but...", and
                    // splitting that at the quote gives "ab12".
                    if (basketsPatchResponse.error.errorDetails[0].message != null && (basketsPatchResponse.error.errorDetails[0].message!!.contains("There is a conflicting resource server state. Expected was"))) {
                        // Take the expected resource state out of the error message
                        val message = basketsPatchResponse.error.errorDetails[0].message?.split("There is a conflicting resource server state. Expected was '")
                        val currentMessage = message?.get(1)?.split("'")
                        MyApplication.resourceState = currentMessage?.get(0)
                        EmbraceLogger.logInfo(
                            "Shipment ID Error",
                            mapOf("line" to "OrderReviewViewModel 972 ${basketsPatchResponse.error.errorDetails[0].message}")
                        )
                    }
                }
            }
            // This runs after the conflict parsing and on every success. When apiResponse carries
            // no resource state, the parsed state is kept.
            (basketsPatchResponse.apiResponse as BasketsPatchResponse?)?.addItemResponse?.resourceState?.let {
                MyApplication.resourceState = it
            }
            // The extension accepts null. A null response lists all ten shipping and billing
            // fields as missing instead of returning "Validated".
            addressValidationMessage = ((basketsPatchResponse.apiResponse as BasketsPatchResponse?)?.addItemResponse).buildAddressErrorMessage()
        }.onFailure { t ->
            if (t.stackTraceToString().isNotEmpty()) {
                if (!t.message.isNullOrEmpty()) {
                    EmbraceLogger.logInfo("Shipment ID Error", mapOf("line" to "OrderReviewViewModel 976 ${t.stackTraceToString()}"))
                    EmbraceLogger.logInfo("Shipment ID Error", mapOf("line" to "OrderReviewViewModel 976 ${t.message}"))
                }
            }
            priceEvents.emit("api_error")
        }
    }

    /**
     * Reads the first STH shipment's address and the billing address. Blank values and the literal
     * "null" count as missing. The first missing field of each group carries that group's name,
     * and the billing group's name is prefixed with "And" when shipping fields were already
     * listed.
     */
    fun AddItemResponse?.buildAddressErrorMessage(): String {
        val sthShippingAddress = this?.shipments?.filter {
            it.c_shipmentType == "STH"
        }?.firstOrNull()?.shippingAddress
        val fields = mutableListOf<String>()
        var prefixAdded = false

        fun addField(value: String?, fieldName: String, addressName: String) {
            if (value.isNullOrBlank() || value == "null") {
                if (!prefixAdded) {
                    if (addressName.startsWith("Billing", ignoreCase = true) && fields.isNotEmpty()) {
                        // For example, a missing shipping city and billing zip give "Please verify
                        // address fields: Shipping Address's City, And Billing Address's Zip
                        // Code".
                        fields.add("And $addressName $fieldName")
                    } else {
                        fields.add("$addressName $fieldName")
                    }
                    prefixAdded = true
                } else {
                    fields.add(fieldName)
                }
            }
        }
        addField(sthShippingAddress?.address1, "Address1", "Shipping Address's")
        addField(sthShippingAddress?.city, "City", "Shipping Address's")
        addField(sthShippingAddress?.postal_code, "Zip Code", "Shipping Address's")
        addField(sthShippingAddress?.state_code, "State", "Shipping Address's")
        addField(sthShippingAddress?.country_code, "Country", "Shipping Address's")
        // Resetting the flag lets the billing group's first missing field get its own prefix.
        prefixAdded = false
        addField(this?.billingAddress?.address1, "Address1", "Billing Address's")
        addField(this?.billingAddress?.city, "City", "Billing Address's")
        addField(this?.billingAddress?.postal_code, "Zip Code", "Billing Address's")
        addField(this?.billingAddress?.state_code, "State", "Billing Address's")
        addField(this?.billingAddress?.country_code, "Country", "Billing Address's")
        return if (fields.isEmpty()) {
            "Validated"
        } else {
            "Please verify address fields: ${fields.joinToString(", ")}"
        }
    }

    // region: --- Signing + 3DS Payload ---
    fun buildSignedHeaders(payload: String, environment: String): Map<String, String> {
        // The returned map is empty when there is no secret, or when an exception is thrown before
        // the headers are put, because all three are added only after signing succeeds.
        val serviceUrl = payeezyConfigs.getServiceUrl(environment)
        val apiSecret = serviceUrl?.apiSecret()
        val apiKey = serviceUrl?.apiKey
        val token = serviceUrl?.token ?: null
        val authHeaders = HashMap<String, String>().also { headers ->
            val secret = apiSecret ?: return@also
            try {
                val nonce = abs(SecureRandom.getInstance("SHA1PRNG").nextLong()).toString()
                val timestamp = System.currentTimeMillis().toString()
                val hmac = Mac.getInstance("HmacSHA256").apply {
                    init(SecretKeySpec(secret.toByteArray(Charsets.UTF_8), "HmacSHA256"))
                }
                // The HMAC-SHA256 input is apiKey, nonce, timestamp, token and payload joined with
                // no separators; null parts appear as "null". The digest becomes lowercase hex,
                // and the hex text is then Base64-encoded without line breaks.
                val mac = hmac.doFinal("${apiKey}${nonce}${timestamp}${token}$payload".toByteArray(
                    Charset.forName("UTF-8")))
                val signedString = bytesToHex(mac)
                val base64 = Base64.encodeToString(
                    signedString.toByteArray(Charsets.UTF_8),
                    Base64.NO_WRAP
                )
                headers["nonce"] = nonce
                headers["timestamp"] = timestamp
                headers["Authorization"] = base64
            } catch (_: Exception) {
            }
        }
        return authHeaders
    }

    /**
     * %02x prints each byte as two lowercase hex digits, and negative bytes as their unsigned
     * value, so the bytes 0x0A and −1 give "0aff".
     */
    fun bytesToHex(bytes: ByteArray): String {
        val sb = StringBuilder(bytes.size * 2)
        for (b in bytes) sb.append(String.format("%02x", b))
        return sb.toString()
    }

    /** Format amount as minor units (cents). */
    fun formatAmount(amount: String): String =
        BigDecimal(amount).setScale(2, BigDecimal.ROUND_HALF_EVEN).toString().replace(".", "")

    /**
     * The common request headers are extended with the payment type and a flag telling the server
     * not to save the card.
     */
    suspend fun createPlaceOrder() {
        var requestParams: MutableMap<String, String> = HashMap()
        requestParams = GlobalFunctions.getRequestHeaders()
        requestParams["x-nga-payment-type"] = "AndroidPay"
        requestParams["x-nga-save-card"] = "false"

        paymentRepository.placeOrder(requestParams, this).onSuccess { response ->
            if (response.apiResponse != null) {
                val placeOrder = (response.apiResponse as OrderPlacedUpdatedModel).createPlaceOrderResponse

                // Null fields become the text "null" through toString, so they match none of the
                // statuses below.
                val recommendationCode = placeOrder?.cRecommendationCode.toString().lowercase()
                val paymentStatus = placeOrder?.cPaymentStatus.toString().lowercase()

                when {
                    // These three combinations are declines: a "reject" recommendation, or
                    // "review" or "accept" with a "declined" payment status.
                    recommendationCode == "reject" ||
                            (recommendationCode == "review" && paymentStatus == "declined") ||
                            (recommendationCode == "accept" && paymentStatus == "declined") -> {

                        priceEvents.emit("error_order_placed")
                    }

                    else -> {
                        // Any other outcome still fails when the confirmation status contains
                        // "reject".
                        val confirmationStatus = placeOrder?.confirmationStatus.toString().lowercase()
                        val isRejected = confirmationStatus.contains("reject")

                        if (isRejected) {
                            priceEvents.emit("error_order_placed")
                        } else {
                            // On acceptance the order is stored and the session basket and cart
                            // count are cleared before 3DS starts, so a failed 3DS step does not
                            // restore them.
                            orderPlacedModel = response.apiResponse as OrderPlacedUpdatedModel

                            AppSession.basketId = ""
                            AppSession.cartCount = 0

                            orderNumber = placeOrder?.orderNo.toString()

                            // The placed order must carry a payment instruments list; a null list
                            // throws here.
                            paymentInstrumentList = placeOrder?.paymentInstruments!!

                            paymentInstrumentList.forEach {
                                if (it.paymentMethodId == "CREDIT_CARD") {
                                    paymentInstrumentId = it.paymentInstrumentId!!
                                }
                            }
                            // Runs after orderNumber and paymentInstrumentId are set, because the
                            // payload and the later instrument update both read them.
                            startThreeDsAuth()
                        }
                    }
                }
            }

            if (response.error != null &&
                response.error.errorDetails != null &&
                response.error.errorDetails.isNotEmpty()
            ) {
                handleApiError(response.error)
            }
        }.onFailure {
            priceEvents.emit("error_order_placed")
        }
    }

    /**
     * Builds the purchase headers for the selected method, places the order, and reports either a
     * placed order or an unconfirmed one. Error details are logged along with the basket's payment
     * and shipping summary.
     */
    suspend fun submitPurchase() {
        var requestParams: MutableMap<String, String> = HashMap()
        requestParams = GlobalFunctions.getRequestHeaders()

        requestParams["x-nga-save-card"] = "false"
        requestParams["x-nga-subscription-email"] = "false"
        EmbraceLogger.startMoment("PURCHASE_API", "API")

        // "klarna" adds its three tokens. "paypal" sets PayPal. "torrid_credit_card" and
        // "gift_card" send CreditCard without a CVV. Any other method sends CreditCard with the
        // cvv field.
        when (selectedPaymentMethod.lowercase()) {
            "klarna" -> {
                requestParams["x-nga-payment-type"] = "Klarna"
                requestParams["x-nga-klarna-ctoken"] = klarnaCToken
                requestParams["x-nga-klarna-authtoken"] = klarnaAuthToken
                requestParams["x-nga-klarna-sid"] = klarnaSessionId
            }

            "paypal" -> {
                requestParams["x-nga-payment-type"] = "PayPal"
            }

            "torrid_credit_card" -> {
                requestParams["x-nga-payment-type"] = "CreditCard"
            }

            "gift_card" -> {
                requestParams["x-nga-payment-type"] = "CreditCard"
            }

            else -> {
                requestParams["x-nga-payment-cvv"] = cvv
                requestParams["x-nga-payment-type"] = "CreditCard"
            }
        }

        paymentRepository.placeOrder(requestParams, this).onSuccess { response ->
            if (response.apiResponse != null) {
                EmbraceLogger.stopMoment("PURCHASE_API", "API")
                val placeOrder = (response.apiResponse as OrderPlacedUpdatedModel).createPlaceOrderResponse
                val deliveryType = placeOrder?.cItemCountsByDeliveryType ?: ""

                val deliveryTypeMap = mapOf("DeliveryDetails" to deliveryType)
                deliveryTypeMap?.let { EmbraceLogger.logInfo("PURCHASE CLICK", it) }

                // These locals shadow the properties of the same names, which stay unchanged.
                // get(0) throws if the returned instrument or shipment list is empty.
                val selectedPaymentMethod =
                    placeOrder?.paymentInstruments?.get(0)?.paymentMethodId ?: ""
                val paymentAmount: Any =
                    placeOrder?.paymentInstruments?.get(0)?.amount ?: ""
                val cardType =
                    placeOrder?.paymentInstruments?.get(0)?.paymentCard?.cardType ?: "NA"
                val shippingType = shippingSummary(placeOrder?.shipments?.get(0))
                EmbraceLogger.logInfo(
                    "PURCHASE CLICK",
                    mapOf(
                        "PaymentMethod" to selectedPaymentMethod,
                        "Payment Amount" to paymentAmount.toString(),
                        "PaymentType" to cardType,
                        "Shipping" to shippingType
                    )
                )

                val confirmationStatus = placeOrder?.confirmationStatus
                // A not-confirmed order awaiting a payment retry counts as placed
                if (confirmationStatus == "confirmed" ||
                    (confirmationStatus == "not_confirmed" &&
                            placeOrder?.cPaymentStatus?.lowercase() == "retry")
                ) {
                    orderPlacedModel = response.apiResponse as OrderPlacedUpdatedModel
                    AppSession.basketId = ""
                    AppSession.cartCount = 0
                    priceEvents.emit("success_order_placed")
                } else {
                    priceEvents.emit("status_not_confirmed")
                }
            }

            if (response.error != null &&
                response.error.errorDetails != null &&
                response.error.errorDetails.isNotEmpty()
            ) {
                // getOrNull keeps an empty basket list from throwing while the error is logged.
                val selectedPaymentMethod =
                    basket.paymentInstruments?.getOrNull(0)?.paymentMethodId ?: ""
                val paymentAmount: Any = basket.paymentInstruments?.getOrNull(0)?.amount ?: ""
                val cardType = basket.paymentInstruments?.getOrNull(0)?.paymentCard?.cardType ?: "NA"
                val shippingType = shippingSummary(basket.shipments?.getOrNull(0))
                val deliveryType = basket.cItemCountsByDeliveryType ?: ""
                val shippingTypeMap = mapOf(
                    "PaymentMethod" to selectedPaymentMethod,
                    "Payment Amount" to paymentAmount.toString(),
                    "PaymentType" to cardType,
                    "Shipping" to shippingType,
                    "DeliveryDetails" to deliveryType
                )
                EmbraceLogger.logInfo("ERROR PURCHASE CLICK", shippingTypeMap)
                EmbraceLogger.logInfo(
                    "Error PURCHASE_API",
                    mapOf("PURCHASE_API" to response.error.errorDetails.first().message.toString())
                )
                handleApiError(response.error)
            }
        }.onFailure { t ->
            EmbraceLogger.logInfo("Error PURCHASE_API", mapOf("PURCHASE_API" to t.message.toString()))
            priceEvents.emit("error_order_placed")
        }
    }

    /**
     * Joins shipment id, method id and method name with dashes, using empty text for missing
     * parts. For example, id "me" with no method gives "me--".
     */
    private fun shippingSummary(shipment: ShipmentAddItem?): String {
        if (shipment == null) return ""
        val id = shipment.shipmentId.orEmpty()
        val method = shipment.shippingMethod?.id.orEmpty()
        val name = shipment.shippingMethod?.name.orEmpty()

        return "$id-$method-$name"
    }

    /**
     * Only JSONException is caught, so other exceptions thrown while building the request reach
     * the caller.
     */
    fun startThreeDsAuth() {
        try {
            val environment =
                MyApplication.keysModelCache.payeezy?.environment.toString()
            val payload = JSONObject(threeDsPayload)
            val encryptedData = payload.getString("signedMessage")
            val protocolVersion = payload.getString("protocolVersion")
            val signature = payload.getString("signature")

            // The exact string that is signed is also sent as the body, so changing one without
            // the other would break the signature.
            val payloadJson = buildThreeDsPayload(encryptedData, protocolVersion, signature)
            val payloadMap = payloadJson.toString()
            val headers = buildSignedHeaders(payloadMap, environment)
            val payeezyHeader: MutableMap<String, String?> = HashMap(headers)

            // The key and token headers are added after signing and become "null" when the
            // environment is unknown.
            payeezyHeader["apikey"] =
                payeezyConfigs.getServiceUrl(environment)?.apiKey.toString()
            payeezyHeader["token"] =
                payeezyConfigs.getServiceUrl(environment)?.token.toString()

            val body = payloadMap
            val responseTypeHolder = VolleyApiClient<GooglePayResponseModel>(
                GooglePayResponseModel::class.java
            )
            val retrofitApiClient = RetrofitApiClient(
                responseTypeHolder
            )
            // The gateway's answer, or its absence, goes straight to onGooglePayResponse, which
            // stores the card fields and launches the success or error emitter.
            retrofitApiClient.post(
                getPaymentApiUrl(environment).toString(),
                body,
                GooglePayResponseModel::class.java,
                ErrorModel::class.java,
                payeezyHeader,
                this
            ) { response: GooglePayResponseModel?, errorModel: ErrorModel? ->
                onGooglePayResponse(response, errorModel)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    suspend fun checkCustomerEmail(email: String, isInitialLoad: Boolean) {
        val requestModel = CustomerRequestModel(Email(email))
        // Updates the customer's email first. Only on success does it emit "Email Validated." for
        // google_pay and launch the load task chosen by isInitialLoad.
        customerRepository.updateCustomerInfo(requestModel, this).onSuccess { response ->
            if (response.apiResponse != null) {
                if (selectedPaymentMethod == "google_pay") {
                    priceEvents.emit("Email Validated.")
                }
                if (isInitialLoad) {
                    scope.launch(block = InitialLoadTask(this))
                } else {
                    scope.launch(block = SecondaryLoadTask(this))
                }
            }
            // Errors are checked separately from success, so a response with both a body and error
            // details does both.
            if (response.error != null &&
                response.error.errorDetails != null &&
                response.error.errorDetails.isNotEmpty()
            ) {
                handleApiError(response.error)
            }
        }.onFailure {
            // A failed request is reported as "error_order_placed", the same event used for order
            // failures.
            priceEvents.emit("error_order_placed")
        }
    }

    /**
     * The match is exact and case-sensitive, so any spelling not listed, such as "Mastercard",
     * maps to "Visa".
     */
    fun mapCardType(cardType: String): String {
        return when (cardType) {
            "DISCOVER" -> "Discover"
            "MASTERCARD" -> "Master Card"
            "AMERICAN EXPRES" -> "Amex"
            else -> "Visa"
        }
    }

    /**
     * Returns false for a null or empty list; otherwise true when every item that is
     * neither BOPIS nor STS is the 10958804 product.
     */
    fun isPickupOrStsOnly(productItems: List<ProductItemsAddItem>?): Boolean {
        if (productItems == null || productItems.isEmpty()) return false
        val filteredItems = mutableListOf<ProductItemsAddItem>()
        for (item in productItems) {
            // The filter collects every item that is neither BOPIS nor STS, plus the 10958804
            // product whatever its type. For example, a BOPIS item and an STH item give false,
            // while a BOPIS item and an STS item holding 10958804 give true.
            if ((!item.cDeliveryType.equals("BOPIS", true) && !item.cDeliveryType.equals("STS", true)) || item.productId.contains("10958804")) {
                filteredItems.add(item)
            }
        }
        if (filteredItems.isEmpty()) return true
        for (item in filteredItems) {
            if (!item.productId.contains("10958804")) {
                return false
            }
        }

        return true
    }
}
