package checkout

import analytics.AnalyticsTracker
import androidx.databinding.ObservableField
import com.google.gson.Gson
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.AddItemResponse
import com.elvatix.torrid.model.AddItemResponseModel
import com.elvatix.torrid.model.CreatePaymentMethodInputModel
import com.elvatix.torrid.model.CreatePaymentMethodMaskedModel
import com.elvatix.torrid.model.OrderPlacedModel
import com.elvatix.torrid.model.PaymentCard
import com.elvatix.torrid.model.PaymentInstrument
import com.elvatix.torrid.model.PaymentInstrumentMaskedCard
import com.elvatix.torrid.utils.GlobalFunctions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.ApiResponseListener

class PaymentViewModel : BaseViewModel(), ApiResponseListener {
    var isProcessing2 = false

    var addItemResponse: AddItemResponse? = null
    val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main.immediate)
    var hasAddress = false
    var productItems: ArrayList<Any?> = ArrayList()
    var totalAmount = 0f
    var appliedCoupons: ArrayList<Any?> = ArrayList()
    var couponErrorMessage: String = ""
    var paymentMethod: String = ""
    var action: String = ""
    var cartId: String = ""
    var observableValue = ObservableField<String>()
    var enteredCardNumber: String = ""
    var billingId: String? = null
    var orderPlacedModel: OrderPlacedModel? = null
    var cardHolder: String = ""
    var defaultCount = 12
    var cardType: String = "Visa"
    var maskedCardNumber: String? = ""
    var displayText: String = ""
    var secondaryText: String = ""
    var paypalEmail: String = ""

    fun emitCvvTyping() {
        coroutineScope.launch {
            getPaymentEvents().emit("cvv_typing")
        }
    }

    suspend fun submitPayment2() {
        hasAddress = false
        val itemResponse = addItemResponse
        // A missing cart response or order total starts from 0, which reaches the early
        // "validated" return below without any payment call.
        var totalPurchaseAmount = itemResponse?.orderTotal ?: 0.0f
        var body = ""
        val list = itemResponse?.paymentInstruments
        if (list != null && list.isNotEmpty()) {
            // Gift card payments reduce the amount left to charge
            for (instrument in list) {
                val id = instrument.paymentMethodId

                // Any method id containing "GIFT" counts as a gift card; its amount is
                // force-unwrapped, so a gift instrument without an amount throws here. Example:
                // total 50.0 with a 20.0 gift card leaves 30.0 to charge.
                if (id?.contains("GIFT") == true)
                { totalPurchaseAmount -= instrument.amount!!
                 }
            }
        }

        // Gift cards that cover the whole order total (or more) leave nothing to charge, so no
        // card is submitted and the flow is treated as validated straight away.
        if (totalPurchaseAmount <= 0f) {
            getPaymentEvents().emit("validated")
            return
        }

        val cardNumber = getCardNumber()

        // A masked card number, or a saved card with tokenization switched on, is sent in masked form
        if (cardNumber.contains("*") ||
            (MyApplication.getKillSwitchModel()?.isNGAPaymentTokenizationEnabledAndroid() == true &&
                billingId != null && !maskedCardNumber.isNullOrBlank())
        ) {
            val maskedCard = PaymentInstrumentMaskedCard(
                totalPurchaseAmount,
                "CREDIT_CARD",
                maskedCardNumber
            )
            // With tokenization on, the instrument is sent bare; otherwise it is wrapped in the
            // create-payment-method model the endpoint expects.
            body = if (MyApplication.isTokenizationEnabled()) {
                Gson().toJson(maskedCard)
            } else {
                Gson().toJson(CreatePaymentMethodMaskedModel(maskedCard))
            }
        } else {
            // getCardNumber() is read again here and run through formatCardNumber before it goes
            // into the request.
            val rawNumber = GlobalFunctions.formatCardNumber(getCardNumber())
            val paymentInstrument = PaymentInstrument()
            val paymentCard = PaymentCard()
            paymentCard.cardNumber = rawNumber
            // The holder name is trimmed so stray spaces from input are not sent.
            paymentCard.holder = cardHolder.trim()
            paymentCard.cardType = cardType
            paymentInstrument.amount = totalPurchaseAmount
            paymentInstrument.paymentMethodId = "CREDIT_CARD"
            paymentInstrument.cardDetails = paymentCard

            body = if (MyApplication.isTokenizationEnabled()) {
                Gson().toJson(paymentInstrument)
            } else {
                Gson().toJson(CreatePaymentMethodInputModel(paymentInstrument))
            }
        }

        val result = getPaymentAccount().submitPaymentInstrument(body, this)
        if (result.isFailure) {
            getPaymentEvents().emit("error_invalid_payment_instrument")
            return
        }
        val response = result.getOrThrow()
        // A success with no API response ends silently: no event is emitted and the cart is not
        // reloaded.
        if (response.getApiResponse() == null) return

        val data =
            (response.getApiResponse() as AddItemResponseModel).addPaymentInstrumentsResponse

        if (paymentMethod == "paypal") {
            // Only the first returned instrument is read; if the chain is null, toString() stores
            // the text "null" rather than an empty string.
            paypalEmail = data?.paymentInstruments?.get(0)?.paypalEmail.toString()
        }

        data?.resourceState?.let {
            MyApplication.saveResourceState(it)
        }

        // The cart is reloaded before "validated" is emitted, so listeners see the state refreshed
        // after the instrument was added.
        loadCart(false, false, false)
        getPaymentEvents().emit("validated")
    }

    /**
     * Reports its outcome only through payment events; a transport failure emits the generic "not
     * recognized" message.
     */
    suspend fun applyPromoCode(promoCode: String?) {
        val errorMessage = "The code is not recognized, please try again."
        val result = getPaymentSource().applyCoupon(false, promoCode, cartId, this)

        if (result.isFailure) {
            getPaymentEvents().emit(errorMessage)
            return
        }

        val paymentResponse = result.getOrThrow()

        paymentResponse.getApiResponse()?.let {
            it.getResourceState()?.let { state ->
                MyApplication.saveResourceState(state)
            }
            getPaymentMethods()
            // The second loadCart flag is set only when coupons were already applied before this
            // one.
            if(appliedCoupons.size != 0)
                loadCart(false, true, false)
            else
                loadCart(false, false, false)

            getPaymentEvents().emit("success_promo_code")
            AnalyticsTracker.trackPromoCode(true, promoCode)
        }

        // The success and error blocks are independent, so a response carrying both runs both.
        paymentResponse.getError()?.let { error ->
            val details = error.getErrorDetails() ?: return
            val errorDetail = details.firstOrNull() ?: return

            // Hook exceptions only surface the T&C exclusion case; other hook errors end with no
            // event at all.
            if (errorDetail.type == "HookStatusException") {
                val args = errorDetail.arguments
                if (args?.statusCode == "TC_EXCLUSION_COUPON") {
                    couponErrorMessage = args?.statusMessage ?: ""
                    AnalyticsTracker.trackPromoCode(false)
                    getPaymentEvents().emit("coupon_tc_error")
                }
            } else {
                // errorType is preferred, falling back to type when it is absent.
                val type = errorDetail.errorType ?: errorDetail.type

                if (type == "InvalidCouponCodeException") {
                    AnalyticsTracker.trackPromoCode(false, promoCode)
                    getPaymentEvents().emit(errorMessage)
                } else if (errorDetail.statusCode == "TC_EXCLUSION_COUPON") {
                    couponErrorMessage = errorDetail.statusMessage ?: ""
                    AnalyticsTracker.trackPromoCode(false)
                    getPaymentEvents().emit("coupon_tc_error")
                } else {
                    // Anything unrecognised goes to the shared error handler, tagged with the API
                    // name.
                    showPaymentError("applyCouponSFCCApi", error)
                }
            }
        }
    }

}
