package checkout

import androidx.databinding.ObservableArrayMap
import com.elvatix.torrid.model.AddItemResponse
import com.elvatix.torrid.model.CustomerProfileModel
import com.elvatix.torrid.model.EpRewards
import com.elvatix.torrid.model.GetEpsilonRewardsAndCashResponse
import com.elvatix.torrid.model.OrderPlacedModel
import com.elvatix.torrid.model.OrderPriceAdjustmentModel
import com.elvatix.torrid.model.ProductItemsAddItem
import com.elvatix.torrid.model.SbRewards
import com.elvatix.torrid.model.ShippingItemsAddItem
import com.elvatix.torrid.model.SignInResponse
import com.elvatix.torrid.model.StatesListModel
import app.network.ResponseListener
import app.auth.DonationHandler
import app.auth.ServiceLocator
import app.auth.TorridRewardCashRepository
import app.auth.GiftCardRepository
import app.auth.ProfileRepository
import app.auth.BillingProvider
import app.auth.CartRepository
import app.auth.CartRepository2
import app.analytics2.AnalyticsTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.math.abs

// Payment view model: holds the payment state, the lazily resolved services
// and the calculation of order totals from the add-item response.
class PaymentViewModel2 : CheckoutViewModel(), ResponseListener {
    private val billingDataLazy = lazy { getAnalyticsHelper() }
    private val paymentSourceLazy = lazy { getPaymentApi() }
    private val adjustmentsLazy = lazy { createAdjustments() }
    private val paymentAccountLazy = lazy { getBillingProvider() }
    private val paymentMethodLazy = lazy { getSessionManager() }
    private val paymentRepoLazy = lazy { createPaymentRepo() }
    private val couponRepoLazy = lazy { getRewardsProvider() }
    private val gatewayLazy = lazy { getConfigStore() }
    private val rewardRepoLazy = lazy { getPaymentHelper() }
    private val promoRepoLazy = lazy { createPromoRepo() }
    private val configLazy = lazy { createConfig() }
    /**
     * Dispatchers.Main.immediate runs work right away when already on the main thread, instead of
     * posting it for later.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main.immediate)
    var cartId: String = ""
    var orderAdjustmentTotal: Float = 0.0f
    var cartListTotal: Float = 0.0f
    var cartPriceTotal: Float = 0.0f
    var productSubTotal: Float? = 0.0f
    var above50: String = ""
    var observableFields: ObservableArrayMap<Any, Any> = ObservableArrayMap<Any, Any>()
    var addressViewModel: CreateAddressViewModel? = null
    var isProcessing2: Boolean = false
    var customerProfile: CustomerProfileModel = CustomerProfileModel()
    var signInResponse: SignInResponse = SignInResponse()
    var rewardsResponse: GetEpsilonRewardsAndCashResponse = GetEpsilonRewardsAndCashResponse()
    var discountDetails: String = ""
    var cartDetails: String = ""
    var addItemResponse: AddItemResponse? = null
    var selectedGiftCards: ArrayList<String> = ArrayList()
    var productItems: ArrayList<ProductItemsAddItem> = ArrayList()
    var isAddressVerified: Boolean = false
    var appliedCoupons2: ObservableArrayMap<String, String> = ObservableArrayMap<String, String>()
    var withoutAddress: String = ""
    var willPayByCash: String = ""
    var pageName: String = "PaymentPage"
    var paymentMethod: String = "PayPal"
    var itemDeleted: String = ""
    var verificationStatus: String = "unverified"
    var transactionType: String = "Authorization"
    var shippingItems: ArrayList<ShippingItemsAddItem> = ArrayList()
    var priceDropItemId: String? = null
    var priceDropTrackingCode: String? = null
    var couponErrorMessage: String? = null
    var couponCode: String = ""
    var isOrderPlaced: Boolean = false
    var orderPlaced: OrderPlacedModel? = null
    var appliedCoupons: ArrayList<String> = ArrayList()
    var cartItemsText: String = ""
    var selectedCouponCode: String? = null
    var securityCode: String = "434"
    var cardNumber: String = ""
    var expiryMonth: Int = 12
    var expiryYear: Int = 2025
    var paymentType: String = "CREDIT_CARD"
    var cardType: String = "Visa"
    var giftCardPin: String = ""
    var discount: Float = 0.0f
    var loyaltyRewardTotal: Float = 0.0f
    var totalAmount: Float = 0.0f
    var promoTotal: Float = 0.0f
    var addressLine1: String = ""
    var addressLine2: String = ""
    var city: String = ""
    var countryCode: String = "US"
    var stateCode: String = ""
    var postalCode: String = ""
    var phoneNumber: String = ""
    var firstName: String = ""
    var lastName: String = ""
    var email: String = ""
    var isBillingSameAsShipping: Boolean = true
    var applicablePaymentMethods: ArrayList<String> = ArrayList()
    var statesListModel: StatesListModel? = null
    var cardId: String = ""
    var isCardNumberValid: Boolean = false
    var isExpiryValid: Boolean = false
    var isSecurityCodeValid: Boolean = false
    var orderId: String? = null
    var isFirstLoad: Boolean = true
    var isPaymentEditable: Boolean = true
    var isPaymentSubmitted: Boolean = false
    var selectedPaymentId: String = ""
    var selectedCardPosition: Int = 0
    var paymentStatusMessage: String? = null

    companion object {
        fun logBillingStep() {
            AnalyticsTracker.log("4: billing")
        }
        fun createConfig(): CartRepository2 {
            return CartRepository2.getInstance()
        }

        fun createPaymentRepo(): TorridRewardCashRepository = TorridRewardCashRepository.getInstance()

        fun createAdjustments(): GiftCardRepository {
            return GiftCardRepository.getInstance()
        }

        fun createPromoRepo(): ProfileRepository {
            return ProfileRepository.getInstance()
        }
    }

    /**
     * Delegating to the Lazy holders defers each service lookup until first use.
     */
    private val billingData: DonationHandler by billingDataLazy
    private val paymentAccount: BillingProvider by paymentAccountLazy
    private val paymentRepo: TorridRewardCashRepository by paymentRepoLazy
    private val adjustmentsRepo: GiftCardRepository by adjustmentsLazy
    private val paymentSource: ServiceLocator by paymentSourceLazy
    private val config: CartRepository2 by configLazy

    private val rewardsProvider: CartRepository by couponRepoLazy

    /**
     * Recomputes totalAmount, promoTotal, loyaltyRewardTotal, orderAdjustmentTotal and discount
     * from addItemResponse and rewardsResponse. Runs as a side effect too: it writes per-coupon
     * promo totals and messages, isPromoCode flags, and the applied flags on the reward entries.
     */
    private fun calculateTotals(){
        //recalculating total amount
        totalAmount = 0f
        promoTotal =  0f
        loyaltyRewardTotal = 0f
        // Reward IDs already counted in loyaltyRewardTotal. The list is shared by the coupon loop
        // and the promotionId loop below, so a reward found by both is added only once.
        val sbRewards = ArrayList<String?>()
        // Coupon codes already counted in totalAmount. A code repeated in couponItems is added
        // once, though its reward is still flagged again.
        val epsRewards = ArrayList<String?>()


        if (addItemResponse?.couponItems != null) {
            //Coupon Objects in AddItem Response
            for (items in addItemResponse!!.couponItems!!){
                // Plain promo coupons have no Torrid Cash number. Codes containing "TC" or "RC"
                // are also left out, so those coupons never get a promo total or message.
                if (items.getCTorridCashRCNumber() == null || items.getCTorridCashRCNumber() == ""){
                    if (items.getCode() != null && !items.getCode()!!.contains("TC") && !items.getCode()!!.contains("RC"))
                     {
                        var coupModel = OrderPriceAdjustmentModel()
                        coupModel.couponCode = items.getCode()
                        // indexOf finds the adjustment with this coupon code by equals on
                        // OrderPriceAdjustmentModel. A -1 result means the coupon adds nothing to
                        // promoTotal. promoTotal keeps the sign of the adjustment price.
                        val indOf = addItemResponse?.orderPriceAdjustments?.indexOf(coupModel)

                        //Coupons with Price Adjustments
                        if(indOf != null && indOf != -1){
                            if (addItemResponse?.orderPriceAdjustments?.get(indOf)?.price != null) {
                                promoTotal +=
                                    (addItemResponse?.orderPriceAdjustments?.get(indOf)?.price)!!
                            }
                        }

                        //get total price for promo applied
                        var textPrice = 0.0f
                        // If several product or shipping adjustments match, the message comes from
                        // the last match found, while textPrice sums all of them. For example, -5
                        // on a product and -2 on shipping give -7.
                        var text_: String = ""
                        if(addItemResponse?.productItems != null &&
                                addItemResponse!!.productItems!!.isNotEmpty()) {
                            val textItem = addItemResponse!!.productItems!!.iterator()
                            while (textItem.hasNext()) {
                                val text = textItem.next().priceAdjustments
                                    ?.find { it.couponCode == items.getCode() }

                                if (text != null) {
                                    text_ = text.itemText ?: ""
                                    // Product adjustment prices are strings. A value that does not
                                    // parse as a float counts as 0, and no exception is thrown.
                                    textPrice += text.price?.toFloatOrNull() ?: 0.0f
                                }
                            }
                        }

                        //check shipping promo total
                        if(addItemResponse != null && addItemResponse?.shippingItems != null) {
                            val shipItem = addItemResponse?.shippingItems?.iterator()
                            while (shipItem != null && shipItem.hasNext()) {
                                val shipping = shipItem.next().priceAdjustments
                                    ?.find { it.couponCode == items.getCode() }

                                if (shipping != null) {
                                    text_ = shipping.itemText ?: ""
                                    // Shipping adjustment prices are already numbers and are added
                                    // as they are.
                                    textPrice += shipping.price ?: 0.0f
                                }
                            }
                        }

                        items.setProductPromoTotal(textPrice)
                        items.setProductPromoMessage(text_)
                    }
                }

                //EPS REWARDS
                //Check Epsilon Rewards in Coupon Object ids exist
                if (items.getCTorridCashRCNumber() != null && items.getCTorridCashRCNumber() != ""){
                    //get index of coupon, -1 if not exists
                    var epsReward = EpRewards()
                    epsReward.rewardID = items.getCTorridCashRCNumber()

                    //check value and applied value
                    val rewardInd = rewardsResponse.epRewards?.epRewards?.indexOf(epsReward)
                    var coupModel = OrderPriceAdjustmentModel()
                    coupModel.couponCode = items.getCode()
                    val indOf = addItemResponse?.orderPriceAdjustments?.indexOf(coupModel)

                    if (rewardInd != null && rewardInd != -1){
                        // The reward counts as applied only if it has an order adjustment and the
                        // coupon reports applied == true. A null applied flag is treated as not
                        // applied. appliedLocal is set in both cases.
                        if (indOf != null && indOf != -1 && items.getCCouponApplied() != null && items.getCCouponApplied()!!){
                            val epRedemeed = rewardsResponse.epRewards?.epRewards?.get(rewardInd)?.rewardValue
                            if (epRedemeed!=null && !epsRewards.contains(items.getCode())){
                                items.getCode()?.let { epsRewards.add(it) }
                                // Adds the reward's own rewardValue, not the adjustment price.
                                // totalAmount therefore sums Epsilon reward values, not the order
                                // total.
                                totalAmount += rewardsResponse.epRewards?.epRewards?.get(rewardInd)?.rewardValue!!
                            }
                            rewardsResponse.epRewards?.epRewards?.get(rewardInd)?.appliedSuccess = true
                        } else {
                            rewardsResponse.epRewards?.epRewards?.get(rewardInd)?.appliedSuccess = false
                        }
                        rewardsResponse.epRewards?.epRewards?.get(rewardInd)?.appliedLocal = true
                    }
                }

                //SB REWARDS
                //Check SB Rewards in Coupon Object ids exist
                if (items.getCLoyaltyRewardRCNumber() != null && items.getCLoyaltyRewardRCNumber() != ""){
                    //get index of coupon, -1 if not exists
                    var sbReward = SbRewards()
                    sbReward.rewardID = items.getCLoyaltyRewardRCNumber()

                    //check value and applied value
                    val rewardInd = rewardsResponse.rewardDetails?.indexOf(sbReward)
                    var coupModel = OrderPriceAdjustmentModel()
                    coupModel.couponCode = items.getCode()
                    val indOf = addItemResponse?.orderPriceAdjustments?.indexOf(coupModel)

                    if (rewardInd != null && rewardInd != -1){
                        if (indOf != null && indOf != -1 && items.getCCouponApplied() != null && items.getCCouponApplied()!!){
                            val sbRedemeed = addItemResponse?.orderPriceAdjustments?.get(indOf)?.price
                            // SB rewards use the adjustment price rather than rewardValue. abs
                            // makes a negative price count as a positive amount: a price of -10
                            // adds 10.
                            if (sbRedemeed!=null && !sbRewards.contains(items.getCLoyaltyRewardRCNumber())){
                                sbRewards.add(items.getCLoyaltyRewardRCNumber())
                                loyaltyRewardTotal += abs((addItemResponse?.orderPriceAdjustments?.get(indOf)?.price ?: 0f))
                                // appliedLocal is set here and again below, so every reward that
                                // matches ends up locally applied, whether or not it succeeded.
                                rewardsResponse.rewardDetails?.get(rewardInd)?.appliedLocal = true
                            }
                            rewardsResponse.rewardDetails?.get(rewardInd)?.appliedSuccess = true
                        } else {
                            rewardsResponse.rewardDetails?.get(rewardInd)?.appliedSuccess = false
                        }
                        rewardsResponse.rewardDetails?.get(rewardInd)?.appliedLocal = true
                    }
                }

                // Mark the coupon's order adjustment as a promo code
                val item = addItemResponse?.orderPriceAdjustments?.find { c -> c.couponCode == items.getCode() }
                item?.isPromoCode = true
            }
        }



        // A second pass catches SB rewards linked by promotionId instead of by coupon. The
        // sbRewards list stops a reward already counted above from being counted again. Only
        // rewards with a non-null rewardValue are counted here.
        if (addItemResponse?.orderPriceAdjustments != null) {
            for (item in addItemResponse?.orderPriceAdjustments?.iterator()!!) {
                if (item.promotionId != null && item.promotionId != "") {

                    var sbRewardItem = SbRewards()
                    sbRewardItem.rewardID = item.promotionId

                    val indForSBReward = rewardsResponse.rewardDetails?.indexOf(sbRewardItem)
                    if (indForSBReward != null && indForSBReward != -1){
                        val inValue = rewardsResponse.rewardDetails?.get(indForSBReward)?.rewardValue
                        if (inValue!=null && !sbRewards.contains(item.promotionId)){
                            sbRewards.add(item.promotionId)
                            item.price?.let {
                                // A null price still marks the reward as applied and counted, but
                                // adds nothing to the total.
                                loyaltyRewardTotal += abs(it)
                            }
                            rewardsResponse.rewardDetails?.get(indForSBReward)?.appliedLocal = true
                            rewardsResponse.rewardDetails?.get(indForSBReward)?.appliedSuccess = true
                        }
                    }
                }
            }
        }

        // Order adjustments that are neither promo codes nor cash back rewards
        val cashBackList: ArrayList<OrderPriceAdjustmentModel>? =
            ArrayList(addItemResponse?.orderPriceAdjustments?.filter {
                // This depends on the isPromoCode flags set in the coupon loop above, so it must
                // run after that loop. cbRewardType set to an empty string is treated the same as
                // null.
                !it.isPromoCode && it.cbRewardType.isNullOrEmpty()
            } ?: emptyList())

        // sum of the remaining order adjustments
        orderAdjustmentTotal = 0.0f
        for (item in cashBackList ?: emptyList()) {
            // The absolute value is summed, so mixed signs do not cancel each other. For example,
            // -3 and -2 give 5.
            orderAdjustmentTotal += abs(item.price ?: 0.0f)
        }
        // round-up donation
        discount = addItemResponse?.cRoundUpDonation ?: 0.0f
    }
}
