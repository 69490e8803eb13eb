/*
 * Collects the fields of an add-card form and submits them as a new customer payment method
 * through BillingProvider. submitPayment takes one of two paths. When saveCard is set, it sends
 * the masked number, holder and type straight away. Otherwise it turns the expiration year into
 * four digits and, if a kill-switch flag allows it, first fetches a payment token through a
 * callback-based HTTP post that is wrapped as a suspend call. Results and UI triggers go out as
 * fixed string events on priceEvents. Coroutines launched from the main-thread scope end when
 * onCleared cancels it.
 */
package checkout

import app.analytics2.TealiumTracker
import android.app.Activity
import androidx.databinding.ObservableField
import app.auth.BillingProvider
import com.google.gson.Gson
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.AddCustomerPaymentRequest
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.PaymentCardDetails
import com.elvatix.torrid.model.PaymentMethodRequest
import com.elvatix.torrid.model.PaymentTokenModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.network.ResponseListener
import app.network.VolleyApiClient
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.util.PaymentTokenizer

/**
 * Implements ResponseListener so it can be passed as the listener to repository calls and to the
 * tokenization post; onResponse can then start a submission.
 */
class PaymentCardViewModel : BaseViewModel(), ResponseListener {
    /**
     * Must be assigned before submitPayment, because reading a lateinit property that was never
     * set throws.
     */
    lateinit var cardNumber: String
    var nameOnCard = ""
    var expirationMonth = 12
    /**
     * Holds two digits until submitPayment's non-save path adds 2000 (20 becomes 2020); a year of
     * 2000 or more is left as is, so repeated calls do not add it twice.
     */
    var expirationYear = 20
    var cardType = ""
    var cardLabel = ""

    /**
     * Created on first use by getInstance rather than when the view model is built.
     */
    private val repository: BillingProvider by lazy { BillingProvider.getInstance() }

    val cardNumberVisible: ObservableField<String> = ObservableField()
    val cvvVisible: ObservableField<String> = ObservableField()
    val buttonEnabled: ObservableField<Boolean> = ObservableField()
    val defaultChecked: ObservableField<Boolean> = ObservableField()
    var saveCard: Boolean = false
    val cardTypeVisible: ObservableField<String> = ObservableField()
    var errorMessage = ""
    var paymentCards = ArrayList<Any>()
    /**
     * Only the non-save path reads this; the saveCard path sets "CREDIT_CARD" directly.
     */
    var paymentMethodId = "CREDIT_CARD"
    /**
     * Set to the token used for the last successful add, or null when that add ran without
     * tokenization.
     */
    var lastPaymentInstrumentId: String? = null
    var paymentInstrumentId: String? = null

    var fontScale: Float? = 1.0f

    /**
     * Main.immediate runs launched code at once when the caller is already on the main thread,
     * instead of posting it.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate)

    init {
        // New cards are marked as the default payment method unless the user unchecks it
        defaultChecked.set(true)
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels pending event emits and any submitPayment started from onResponse.
        scope.cancel()
    }

    /**
     * Builds a page data layer for the add payment screen, adds location data to it, then sends it
     * as a tracked event.
     */
    fun trackAddPaymentScreen(paymentActivity: Activity?) {
        val state = TealiumTracker.buildPageDataLayer("add payment", paymentActivity, null, "my account", "myaccount")
        TealiumTracker.addOtLocation(state)
        TealiumTracker.trackEventDirect("add payment", state)
    }

    suspend fun submitPayment() {
        val addCustomerPaymentRequest = AddCustomerPaymentRequest()
        // Computed once and used by both paths.
        val maskedCardNumber = GlobalFunctions.maskCardNumber(cardNumber)
        if (saveCard) {
            val paymentCardDetails = PaymentCardDetails()
            paymentCardDetails.cardNumber = maskedCardNumber
            paymentCardDetails.holder = nameOnCard
            paymentCardDetails.cardType = cardType
            addCustomerPaymentRequest.paymentMethodRequest.cardDetails = paymentCardDetails
            addCustomerPaymentRequest.paymentMethodRequest.paymentMethodId = "CREDIT_CARD"
            // The comparison maps a null checkbox value to false.
            addCustomerPaymentRequest.paymentMethodRequest.isDefault = defaultChecked.get() == true
            val result = repository.requestPaymentMethod(addCustomerPaymentRequest.paymentMethodRequest, this)
            // A Result is either a success or a failure, so exactly one of these two events is
            // emitted.
            if (result.isSuccess) { priceEvents.emit("success") }
            if (result.exceptionOrNull() != null) { priceEvents.emit("api_error") }
        } else {
            // Two-digit years are turned into four-digit ones
            if (expirationYear < 2000) { expirationYear += 2000 }
            val killSwitchModel = MyApplication.killSwitchModel
            // A missing kill-switch model, or a null flag, counts as disabled and takes the path
            // without a token.
            if (killSwitchModel?.isNGAPaymentTokenizationEnabledAndroid == true) {
                // The month is padded to two digits (3 becomes "03"), while the year is sent as a
                // number.
                val card = mapOf(
                    "cardData" to cardNumber,
                    "nameOnCard" to nameOnCard,
                    "expirationMonth" to expirationMonth.toString().padStart(2, '0'),
                    "expirationYear" to expirationYear
                )
                val tokenRequest = PaymentTokenizer.buildTokenizationRequest(
                    MyApplication.tokenizationModal?.keyId.toString(),
                    MyApplication.tokenizationModal?.publicKey.toString(),
                    card
                )
                // Suspends until the callback resumes with a token or null.
                val pmtToken = requestPaymentToken(
                    tokenRequest,
                    MyApplication.tokenizationModal?.key.toString(),
                    MyApplication.tokenizationModal?.secret.toString()
                )
                addCustomerPayment(pmtToken, maskedCardNumber)
            } else {
                // With no token, buildPaymentCardDetails falls back to the masked card number.
                addCustomerPayment(null, maskedCardNumber)
            }
        }
    }

    /**
     * Sets exactly one of card number and token and passes null for the other; the expiration
     * fields are read as submitPayment already normalized them.
     */
    suspend fun buildPaymentCardDetails(pmtToken: String?, maskedCardNumber: String): PaymentCardDetails {
        // A payment token replaces the card number when tokenization produced one
        return if (!pmtToken.isNullOrEmpty()) {
            PaymentCardDetails(null, nameOnCard, cardType, expirationMonth, expirationYear, pmtToken)
        } else {
            PaymentCardDetails(maskedCardNumber, nameOnCard, cardType, expirationMonth, expirationYear, null)
        }
    }

    suspend fun addCustomerPayment(pmtToken: String?, maskedCardNumber: String) {
        // A null checkbox value leaves the request null instead of treating it as false.
        val isDefault = defaultChecked.get()
        val paymentMethodRequest = if (isDefault != null) {
            val paymentCardDetails = buildPaymentCardDetails(pmtToken, maskedCardNumber)
            PaymentMethodRequest(paymentCardDetails, paymentMethodId, isDefault, null)
        } else {
            null
        }
        val addCustomerPayment = AddCustomerPaymentRequest(paymentMethodRequest!!)
        val result = repository.requestPaymentMethod(addCustomerPayment.paymentMethodRequest, this)
        if (result.isSuccess) {
            // The token is stored only after a successful add.
            lastPaymentInstrumentId = pmtToken
            // The response is cast first to CustomApiResult and then to AddCustomerPaymentRequest;
            // a null at any step leaves paymentInstrumentId null.
            val paymentMethodResponse = result.getOrNull() as CustomApiResult<*>?
            paymentInstrumentId = (paymentMethodResponse?.apiResponse as AddCustomerPaymentRequest?)?.paymentMethodRequest?.paymentInstrumentId
            priceEvents.emit("success")
        }
        if (result.exceptionOrNull() != null) {
            priceEvents.emit("api_error")
        }
    }

    /**
     * Wraps a callback-based post as a suspend call: the continuation goes to
     * PaymentTokenCallback, and the caller gets whatever value that callback resumes it with.
     */
    suspend fun requestPaymentToken(
        tokenRequest: Map<String, Any?>,
        key: String,
        secretKey: String
    ): String? = suspendCoroutine { continuation ->
        val gson = Gson()
        val responseModel: VolleyApiClient<PaymentTokenModel> = VolleyApiClient(PaymentTokenModel::class.java)

        val retrofitApiClient = RetrofitApiClient(responseModel)

        val headers: MutableMap<String, Any?> = HashMap()
        // The auth headers are built from the same request map that is then serialized as the
        // body.
        headers.putAll(PaymentTokenizer.buildAuthHeaders(key, secretKey, tokenRequest))

        val postJson = gson.toJson(tokenRequest)
        retrofitApiClient.post(
            ServiceUrls.tokenizationUrl(),
            postJson,
            PaymentTokenModel::class.java,
            ErrorModel::class.java,
            headers,
            this@PaymentCardViewModel,
            PaymentTokenCallback(continuation)
        )
    }

    /**
     * Several triggers (start, resume, focus, after validation) emit the same "enable_button"
     * event, so whoever receives it cannot tell which one fired.
     */
    fun enableButtonOnStart() {
        scope.launch {
            priceEvents.emit("enable_button")
        }
    }

    fun enableButtonOnResume() {
        scope.launch {
            priceEvents.emit("enable_button")
        }
    }

    fun enableButtonOnFocus() {
        scope.launch {
            priceEvents.emit("enable_button")
        }
    }

    /**
     * Input, blur and change all emit the same "validate_add_card" event.
     */
    fun validateAddCardOnInput() {
        scope.launch {
            priceEvents.emit("validate_add_card")
        }
    }

    fun validateAddCardOnBlur() {
        scope.launch {
            priceEvents.emit("validate_add_card")
        }
    }

    fun validateAddCardOnChange() {
        scope.launch {
            priceEvents.emit("validate_add_card")
        }
    }

    fun enableButtonAfterValidation() {
        scope.launch {
            priceEvents.emit("enable_button")
        }
    }

    /**
     * Each click handler only emits its event and does not submit or clear anything itself.
     */
    fun onClearClicked() {
        scope.launch {
            priceEvents.emit("clear_clicked")
        }
    }

    fun onCancelClicked() {
        scope.launch {
            priceEvents.emit("cancel_clicked")
        }
    }

    fun onSubmitClicked() {
        scope.launch {
            priceEvents.emit("submit_clicked")
        }
    }

    /**
     * A case-sensitive substring check: any response containing "Success" starts submitPayment,
     * and a null or any other response emits "error_auth".
     */
    override fun onResponse(response: String?) {
        if (response?.contains("Success") == true) {
            scope.launch {
                submitPayment()
            }
        } else {
            scope.launch {
                priceEvents.emit("error_auth")
            }
        }
    }
}
