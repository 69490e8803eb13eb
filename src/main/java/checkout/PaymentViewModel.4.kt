package checkout

import app.analytics2.AnalyticsEvent2
import app.analytics2.TealiumTracker
import androidx.databinding.k_2
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.AddItemResponse
import com.elvatix.torrid.model.CustomerProfileModel
import com.elvatix.torrid.model.GetEpsilonRewardsAndCashResponse
import com.elvatix.torrid.model.PaymentInstruments
import com.elvatix.torrid.model.ProductItemsAddItem
import com.elvatix.torrid.model.RewardsList
import com.elvatix.torrid.model.StatesListModel
import ej.n_2
import app.network.ResponseListener
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.abs

class PaymentViewModel : BaseViewModel(), ResponseListener {
    // Remote Data
    var addItemResponse: AddItemResponse? = null
    var statesListModel: StatesListModel? = null

    // Flags
    var isProcessing = false
    var isProcessing2 = false
    var hasAddress: Boolean = false
    var isPlaceOrderScreenVisible: Boolean = false

    //cart values
    var productSubTotal: Float? = 0.0f
    var cartPriceTotal = 0f
    var discount = 0f
    var totalAmount = 0f
    var orderAdjustmentTotal = 0f
    var promoTotal = 0f
    var loyaltyRewardTotal = 0f
    var cartListTotal = 0f
    var billingId: String? = null

    var customerProfile: CustomerProfileModel = CustomerProfileModel()
    var rewardsResponse: GetEpsilonRewardsAndCashResponse = GetEpsilonRewardsAndCashResponse()

    // Cart fields
    var productItems: ArrayList<ProductItemsAddItem> = ArrayList()
    var paymentInstruments: ArrayList<PaymentInstruments> = ArrayList()
    var observableFields = k_2<String, Any>()
    var cartId = ""

    // UI state
    var paymentMethod = ""
    var countryCategory = ""
    var cardCode = "434"
    var cardType = "Visa"
    var maskedCardNumber = ""
    lateinit var cardNumber: String

    // Google Pay billing address
    var billingName = ""
    var addressLine1 = ""
    var accountNumber = ""
    var countryCode = "US"
    var addressLine2 = ""
    var billingPostalCode = ""
    var billingArea = ""

    // Alternative payments
    var paypalEmail = ""
    var phone = ""
    var basketName: String = ""

    var action = ""

    // Misc
    var isEnabled = true
    var couponCode: String? = ""

    var giftCardEnabled = true

    fun getLoyaltyRewards(): ArrayList<RewardsList> {
        val arr = ArrayList<RewardsList>()
        if (rewardsResponse.getRewardDetails() != null) {
            for (reward in rewardsResponse.getRewardDetails()!!) {
                if (reward.isAppliedLocal()) {
                    val rew = RewardsList().apply {
                        name = reward.rewardName
                        rewardId = reward.rewardID
                        rewardType = reward.rewardType
                        // rewardValue is truncated toward zero, so 4.99 becomes 4.
                        value = reward.rewardValue.toInt()
                    }
                    // Only loyalty rewards go here. getAppliedRewards() takes the opposite set,
                    // where a null flag counts as not loyalty.
                    if (reward.isLoyaltyReward() != null && reward.isLoyaltyReward() == true) {
                        arr.add(rew)
                    }
                }
            }
        }
        return arr
    }
    fun getAppliedRewards(): ArrayList<RewardsList> {
        val arr = ArrayList<RewardsList>()
        if (rewardsResponse.getRewardDetails() != null) {
            // A limit of -1 means every reward may be applied
            val list = if (rewardsResponse.getMaxRCApplicable() != null) {
                // -1 means there is no cap, so the whole reward list is used. Any other value
                // keeps only the first N rewards, and subList throws if N is larger than the list
                // size or negative.
                if (rewardsResponse.getMaxRCApplicable()?.toInt() == -1) {
                    rewardsResponse.getRewardDetails()
                } else {
                    rewardsResponse.getMaxRCApplicable()?.toInt()?.let {
                        rewardsResponse.getRewardDetails()
                            ?.subList(
                                0,
                                it
                            )
                    }
                }
            } else {
                rewardsResponse.getRewardDetails()
            }
            list?.forEach {
                if (it.isAppliedLocal()) {
                    val rew = RewardsList().apply {
                        name = it.rewardName
                        rewardId = it.rewardID
                        rewardType = it.rewardType
                        value = it.rewardValue.toInt()
                    }
                    if (it.isLoyaltyReward() == null || it.isLoyaltyReward() == false) {
                        arr.add(rew)
                    }
                }
            }
        }
        return arr
    }

    fun getSavings(): Float {
        // Savings are the gap between the subtotal and the summed list prices, less the discount.
        // For example, a subtotal of 80 against list prices of 100 with a discount of 5 gives 20 -
        // 5 = 15. A null subtotal counts as 0, so the savings are then the list total minus the
        // discount.
        return (abs((productSubTotal ?: 0F) - cartListTotal) - discount)
    }

    // ================= Roundup Update =================
    suspend fun cancelRoundUpApplied(roundUp: Boolean) {
        getBillingData().cancelDonation(this)
            .onSuccess { retVal ->
                if (retVal.getApiResponse() != null) {
                    // The donation must be cancelled first, then either the round-up is applied
                    // again or the payment methods and cart are reloaded. A null response counts
                    // as a failure.
                    if (roundUp) {
                        applyRoundUp()
                    } else {
                        getPaymentMethods()
                        loadCart(
                            multiple = false,
                            reset = false,
                            vCallTCC = false
                        )
                    }
                } else
                    getStatusFlow().emit("error_cancel_roundup_applied")
            }
            .onFailure {
                getStatusFlow().emit("error_cancel_roundup_applied")
            }
    }

    // ================= Cart Update =================
    suspend fun loadCart(multiple: Boolean, reset: Boolean, vCallTCC: Boolean) {
        getStoreRepoField().getCart(cartId, this)
            .onSuccess { retVal ->
                if (retVal.getApiResponse() != null) {
                    val data = retVal.getApiResponse() as AddItemResponse
                    // An empty or missing item list leaves all cart state untouched, and no status
                    // is emitted unless the error branch below runs.
                    if ((data.getProductItems() != null) && data.getProductItems()!!.isNotEmpty()) {
                        addItemResponse = data
                        if (data.getResourceState() != null)
                            MyApplication.setResourceState(data.getResourceState()!!)
                        data.getProductSubTotal()?.let { productSubTotal = it }
                        // The totals are reset before summing so repeated loads don't add on top
                        // of earlier values. Items with a null price add 0.
                        cartListTotal = 0.0f
                        cartPriceTotal = 0.0f
                        for (item in data.getProductItems()!!) {
                            cartListTotal += (item.getCTotalListPrice() ?: 0.0f)
                            cartPriceTotal += (item.getPriceAfterOrderDiscount() ?: 0.0f)
                        }
                        if (vCallTCC) {
                            // With vCallTCC set, the first credit card instrument is removed and
                            // the rest of the cart update is skipped, including productItems, the
                            // totals and the status emits.
                            val instrument = data.getPaymentInstruments()?.firstOrNull {
                                it.getPaymentMethodId()?.lowercase().equals("credit_card")
                            }
                            instrument?.getPaymentInstrumentId()?.let { removePaymentInstrument(it, "tcc", -1) }
                        } else {
                            productItems = ArrayList(data.getProductItems()!!)
                            if (data.getPaymentInstruments() != null && data.getPaymentInstruments()!!.size > 0) {
                                if (multiple) {
                                    // Instruments are appended, not replaced, so earlier entries
                                    // stay in the list. Only index 0 is removed, and the return
                                    // skips the status emits.
                                    paymentInstruments.addAll(data.getPaymentInstruments()!!)
                                    if (paymentInstruments.size > 0) {
                                        paymentInstruments[0].getPaymentInstrumentId()?.let {
                                            removePaymentInstrument(
                                                it, "Multiple", -1
                                            )
                                            return
                                        }
                                    } else isProcessing2 = true
                                } else
                                    isProcessing2 = true
                            } else
                                isProcessing2 = true
                            // With reset set, completion goes through applyGiftCards and no
                            // success is emitted here.
                            if (!reset) {
                                if (paymentMethod != "") {
                                    updatePaymentButtonState(false)
                                }
                                calculateTotals()
                                // This message is emitted before "success", so collectors see
                                // both, in this order.
                                getStatusFlow().emit("We did not get any changes in Email, First Name and Last Name")
                                getStatusFlow().emit("success")
                            } else {
                                applyGiftCards(null, true)
                            }
                        }
                    }
                }
                // The error check runs even after a successful update, but it only reports when
                // there are error details.
                if (retVal.getError() != null) {
                    if (retVal.getError()?.getErrorDetails() != null && retVal.getError()?.getErrorDetails()!!.isNotEmpty())
                        showPaymentError("getCartSFCCAPI", retVal.getError()!!)
                }
            }
            .onFailure {
                getStatusFlow().emit("error")
            }
    }

    fun getGrandTotal(): Float {
        // Every part is taken as an absolute value, so negative promo, reward and adjustment
        // totals add to the grand total rather than reduce it. getSavings() is the only part left
        // signed.
        return abs(totalAmount) + abs(promoTotal) + abs(loyaltyRewardTotal) + getSavings() + abs(orderAdjustmentTotal)
    }

    fun parsePaymentData(paymentData: n_2) {
        // A null payload returns without touching the button state.
        val paymentInformation = paymentData.a1() ?: return
        try {
            // Fields are read in order, and the first missing key throws JSONException. The fields
            // set before that keep their new values, and the later ones keep their old values.
            val paymentMethodData = JSONObject(paymentInformation).getJSONObject("paymentMethodData")
            basketName = paymentMethodData.getJSONObject("tokenizationData").getString("token")
            val cardInfo = paymentMethodData.getJSONObject("info")
            billingName = cardInfo.getJSONObject("billingAddress").getString("name")
            addressLine1 = cardInfo.getJSONObject("billingAddress").getString("address1")
            accountNumber = cardInfo.getJSONObject("billingAddress").getString("address2")
            countryCode = cardInfo.getJSONObject("billingAddress").getString("countryCode")
            addressLine2 = cardInfo.getJSONObject("billingAddress").getString("locality")
            billingPostalCode = cardInfo.getJSONObject("billingAddress").getString("postalCode")
            billingArea = cardInfo.getJSONObject("billingAddress").getString("administrativeArea")
            // email and shippingAddress are read from the top level of the payload, not from
            // paymentMethodData.
            paypalEmail = JSONObject(paymentInformation).getString("email")
            phone = JSONObject(paymentInformation).getJSONObject("shippingAddress").getString("phoneNumber")


        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // This runs whether or not parsing succeeded.
        updatePaymentButtonState(false)

    }

    /* Rewards: true when every applicable reward is applied locally */
    fun isRewardCountUnchanged(): Boolean {
        val rewards = if (rewardsResponse.getMaxRCApplicable() != null) {
            // This applies the same cap as getAppliedRewards(). Here a cap over the list size
            // throws instead of being skipped, because of the !! and subList.
            if (rewardsResponse.getMaxRCApplicable()!!.toInt() == -1) {
                rewardsResponse.getRewardDetails()
            } else {
                rewardsResponse.getRewardDetails()?.subList(
                    0,
                    rewardsResponse.getMaxRCApplicable()!!.toInt()
                )!!
            }
        } else {
            rewardsResponse.getRewardDetails()
        }
        // Despite the name, this is the count of all capped rewards, not of the unselected ones.
        // With no reward details both counts are null, so the result is true.
        val unSelectedRewards = rewards?.size
        val selectedRewards = rewards?.filter { it.isAppliedLocal() }?.size
        return unSelectedRewards == selectedRewards
    }

    /* utag data */
    fun sendTealiumEvent(type: String) {
        // Events are sent only when an Android Tealium client id is configured. Otherwise the call
        // does nothing.
        if (MyApplication.getAppConfig().getTealiumAndorid() != null && MyApplication.getAppConfig().getTealiumAndorid()!!.clientId != null) {
            val map = mutableMapOf(
                "event_category" to "engagement",
                "event_action" to type,
                "event_label" to "applied",
            )
            TealiumTracker.trackEvent(AnalyticsEvent2.CHECKOUT_EVENT.value, map)
        }
    }
}
