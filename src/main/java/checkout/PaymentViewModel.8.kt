package checkout

import com.google.gson.Gson
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.AddItemResponse
import com.elvatix.torrid.model.AddItemResponseModel
import com.elvatix.torrid.model.CreatePaymentMethodInputModel
import com.elvatix.torrid.model.CreatePaymentMethodMaskedModel
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.KlarnaResponse
import com.elvatix.torrid.model.KlarnaResponseObject
import com.elvatix.torrid.model.OrderPlacedModel
import com.elvatix.torrid.model.PayPalObject
import com.elvatix.torrid.model.PaymentCard
import com.elvatix.torrid.model.PaymentInstrument
import com.elvatix.torrid.model.PaymentInstrumentMaskedCard
import com.elvatix.torrid.model.PaymentTokenModel
import com.elvatix.torrid.model.PaypalResponse
import com.elvatix.torrid.utils.GlobalFunctions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.network.ResponseListener
import network.ResponseTypeHolder
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.util.EmbraceLogger
import app.util.PaymentTokenizer
import java.util.HashMap

// Part of the PaymentViewModel class: the payment submission flow, the token request
// and the card-related state. Members used here and declared in other parts:
//   fun getPaymentAccount(): BillingProvider
//   fun getCardNumber(): String
//   fun onPaymentTokenFetched(function: (PaymentTokenModel) -> Unit, model: PaymentTokenModel?, model1: ErrorModel?): Unit
//   suspend fun loadCart(p1: Boolean, q1: Boolean, r1: Boolean)
//   fun showPaymentError(s1: String, model: ErrorModel?)
//   suspend fun tokenizeCard(o: Float, p: String): String
class PaymentViewModel : BaseViewModel(), ResponseListener {

    var addItemResponse: AddItemResponse? = null
    var conflictHandled = false
    var billingId: String? = null
    var hasAddress = false
    var orderPlaced: OrderPlacedModel? = null
    var paymentTotal = 0f
    var productItems: ArrayList<Any> = ArrayList()
    var observableFields = androidx.databinding.k_2()
    var paypalReference: String = ""
    var giftCardPin: String = ""
    var pageName: String = "PaymentPage"
    var paymentMethodName: String = "PayPal"
    var paypalToken: String = ""
    var verificationStatus: String = "unverified"
    var authorizationType: String = "Authorization"
    var paymentMethod: String = ""
    var cardCode: String = "434"
    var cardHolder: String = ""
    var expiryMonth: Int = 12
    var expiryYear: Int = 2025
    var paymentMethodType: String = "CREDIT_CARD"
    var cardType: String = "Visa"
    var maskedCardNumber: String? = ""
    var savedCardId: String = ""
    var creditCardId: String = ""
    var cardDisplayName: String = ""
    var paypalEmail: String = ""
    /**
     * Dispatchers.Main.immediate runs a launched retry at once when already on the main thread.
     */
    val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main.immediate)

    // region Payment submission
    suspend fun submitPayment() {
        hasAddress = false
        val orderTotal: Float = addItemResponse?.orderTotal ?: 0f
        val giftCartId = "GIFT"

        // Subtract gift card amounts
        val remaining = orderTotal - (
                addItemResponse?.paymentInstruments
                    ?.filter { it.paymentMethodId?.contains(giftCartId) == true }
                    ?.fold(0f) { total, instrument -> total + instrument.amount!! }
                    ?: 0f
                )

        // Once gift cards cover the whole order total (or no cart response is loaded, so the total
        // reads as 0), no new instrument is added and the flow goes straight to review. Example:
        // total 50.0 with gift cards of 30.0 and 20.0 leaves 0.0.
        if (remaining <= 0f) {
            EmbraceLogger.logEvent("ORDER_REVIEW_PAGE", "LAUNCH")
            getEventFlow().emit("validated")
            return
        }

        // Build request JSON by method
        val requestJson: String? = when (paymentMethod) {
            "default_card", "credit_card" -> {
                val tokenizationEnabled = MyApplication.getKillSwitchModel()?.isNGAPaymentTokenizationEnabledAndroid == true

                when {
                    // A card number containing "*" is treated as already saved and sent masked.
                    // With tokenization on, a billing id plus a non-blank masked number also takes
                    // this path instead of tokenizing again.
                    getCardNumber().contains("*") ||
                            (tokenizationEnabled && billingId != null && !maskedCardNumber.isNullOrBlank()) -> {
                        val request = PaymentInstrumentMaskedCard(remaining, paymentMethodType, maskedCardNumber)
                        // With the SFCC API on, the instrument is posted bare; otherwise it is
                        // wrapped in the create-payment-method model. Every method branch below
                        // follows the same rule.
                        if (MyApplication.isSfccApiEnabled()) {
                            Gson().toJson(request)
                        } else {
                            Gson().toJson(CreatePaymentMethodMaskedModel(request))
                        }
                    }

                    // Here the body comes from tokenizeCard rather than Gson, so its shape is
                    // whatever that call returns.
                    tokenizationEnabled -> {
                        // Tokenizes the card and returns the request body for the instrument call
                        tokenizeCard(remaining, paymentMethodType)
                    }

                    else -> {
                        Gson().toJson(
                            PaymentInstrument(
                                remaining, paymentMethodType,
                                PaymentCard(
                                    GlobalFunctions.formatCardNumber(getCardNumber()),
                                    cardCode, cardHolder, cardType, expiryMonth, expiryYear, null
                                )
                            )
                        )
                    }
                }
            }
            "torrid_credit_card" -> {
                // The masked path hard-codes "CREDIT_CARD" instead of paymentMethodType, and the
                // new-card path sends no CVV or expiry.
                val paymentCard = if (getCardNumber().contains("*")) {
                    val requestCard = PaymentInstrumentMaskedCard(remaining, "CREDIT_CARD", maskedCardNumber)
                    if (MyApplication.isSfccApiEnabled()) {
                        Gson().toJson(requestCard)
                    } else {
                        Gson().toJson(CreatePaymentMethodMaskedModel(requestCard))
                    }
                } else {
                    val pi = PaymentInstrument()
                    val card = PaymentCard()
                    card.cardNumber = GlobalFunctions.formatCardNumber(getCardNumber())
                    card.holder = cardHolder.toString().trim()
                    card.cardType = cardType
                    pi.amount = remaining
                    pi.paymentMethodId = "CREDIT_CARD"
                    pi.cardDetails = card

                    if (MyApplication.isSfccApiEnabled()) {
                        Gson().toJson(pi)
                    } else {
                        Gson().toJson(CreatePaymentMethodInputModel(pi))
                    }
                }
                paymentCard
            }
            "klarna" -> {
                val klarna = KlarnaResponseObject(remaining, "Klarna")
                if (MyApplication.isSfccApiEnabled()) {
                    Gson().toJson(klarna)
                } else {
                    Gson().toJson(KlarnaResponse(klarna))
                }
            }
            "paypal" -> {
                val paypal = PayPalObject(
                    remaining,
                    paymentMethodName,
                    pageName,
                    paypalToken,
                    giftCardPin,
                    verificationStatus,
                    authorizationType,
                    paypalReference
                )
                if (MyApplication.isSfccApiEnabled()) {
                    Gson().toJson(paypal)
                } else {
                    Gson().toJson(PaypalResponse(paypal))
                }
            }
            else -> null
        }

        // An unrecognised paymentMethod ends the flow silently, with no event emitted.
        if (requestJson == null) return

        // Add instrument
        val result = getPaymentAccount().addPaymentInstrument(requestJson, this)
        result.onSuccess { res ->
            if (res.apiResponse != null) {
                EmbraceLogger.logEvent("ORDER_REVIEW_PAGE", "LAUNCH")
                val apiResponse =
                    (res.apiResponse as AddItemResponseModel).addPaymentInstrumentsResponse
                apiResponse?.resourceState?.let { state -> MyApplication.setResourceState(state) }

                // Only the first returned instrument's email is kept; a null email becomes the
                // text "null" through toString().
                if (paymentMethod == "paypal") {
                    val pis =
                        (res.apiResponse as AddItemResponseModel).addPaymentInstrumentsResponse?.paymentInstruments
                    if (!pis.isNullOrEmpty()) {
                        paypalEmail = pis[0].paypalEmail.toString()
                    }
                }

                // The Torrid credit card path reloads the cart with the third flag set and does
                // not emit "validated"; the other methods emit it after the reload.
                if (paymentMethod == "torrid_credit_card") {
                    loadCart(false, false, true)
                } else {
                    loadCart(false, false, false)
                    getEventFlow().emit("validated")
                }
            }

            // A response may carry both apiResponse and an error, so the success and error
            // handling can both run.
            res.error?.errorDetails?.let { errors ->
                if (!errors.isNullOrEmpty()) {
                    val errorMsg = errors.first().message ?: ""
                    // conflictHandled allows a single retry per view model instance; a second
                    // conflict falls through to showPaymentError.
                    if (errorMsg.contains("There is a conflicting resource server state. Expected was") && !conflictHandled) {
                        // Take the server's actual resource state from the message and retry with it
                        val actualState = errorMsg.split("but the actual was '").getOrNull(1)
                        // The stored resource state is overwritten even when parsing fails, before
                        // the emptiness check below.
                        MyApplication.setResourceState(actualState?.split("'")?.getOrNull(0))
                        if (!actualState.isNullOrEmpty() && !MyApplication.getResourceState()
                                .isNullOrEmpty()
                        ) {
                            conflictHandled = true
                            coroutineScope.launch(block = ReloadLambda(this))
                        }
                    } else {
                        // Non-null is implied here because errorDetails was reached through
                        // res.error.
                        showPaymentError("addPaymentMethodSFCC", res.error!!)
                    }
                }
            }
        }.onFailure {
            // Any failure of the add call, whatever its cause, is reported as an invalid
            // instrument.
            this.getEventFlow().emit("error_invalid_payment_instrument")
        }
    }
    // endregion

    // region Tokenized Card Flow
    /**
     * Request payment token from the API.
     *
     * @param payment Payment request body
     * @param paymentId Payment ID used for the request headers
     * @param messageId Message ID used for the request headers
     * @param onTokenFetched Callback with the payment token
     */
    suspend fun requestPaymentToken(
        payment: Map<String?, Any?>,
        paymentId: String?,
        messageId: String?,
        onTokenFetched: (PaymentTokenModel) -> Unit
    ) {
        // A new client is built for each token request, typed to PaymentTokenModel.
        val responseTypeHolder = ResponseTypeHolder(PaymentTokenModel::class.java)
        val myRetrofit = RetrofitApiClient(responseTypeHolder)
        val paymentHeaders = HashMap<String, String>()
        // Headers are derived from the same payment map that is serialised as the body.
        paymentHeaders.putAll(
            PaymentTokenizer.buildHeaders(paymentId, messageId, payment)
        )

        // The callback hands both response and error to onPaymentTokenFetched, which decides
        // whether onTokenFetched is invoked.
        myRetrofit.post(
            ServiceUrls.tokenizationUrl(),
            Gson().toJson(payment),
            PaymentTokenModel::class.java,
            ErrorModel::class.java,
            paymentHeaders,
            this
        ) { response, error ->
            onPaymentTokenFetched(onTokenFetched, response, error)
        }

    }
    // endregion

}
