package checkout

import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.AddItemResponse
import com.elvatix.torrid.model.AddItemResponseModel
import com.elvatix.torrid.model.ApplicablePaymentMethods
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.OrderPlacedModel
import com.elvatix.torrid.model.PaymentCard
import com.elvatix.torrid.model.PaymentInstrument
import com.elvatix.torrid.model.PaymentInstruments
import com.elvatix.torrid.model.PaymentMethodModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.network.ResponseListener
import app.util.EmbraceLogger
import java.util.Calendar

class PaymentViewModel : BaseViewModel(), ResponseListener {
    var observableFields: androidx.databinding.k_2 = androidx.databinding.k_2()
    var isProcessing: Boolean = false
    var isProcessing2: Boolean = false
    var isReviewed: Boolean = false
    var applicablePaymentMethods: ArrayList<ApplicablePaymentMethods> = ArrayList<ApplicablePaymentMethods>()
    var billingSameAsShipping: Boolean = true
    var cardNumber: String = ""
    var addressLine2: String = ""
    var addItemResponse: AddItemResponse? = null
    var orderPlaced: OrderPlacedModel? = null
    var paymentInstruments: ArrayList<PaymentInstruments> = ArrayList()
    var paymentMethodType: String = "CREDIT_CARD"

    var klarnaClientToken: String? = null
    var klarnaSessionId: String? = null

    val coroutineScope = CoroutineScope(Dispatchers.Main.immediate)

    fun updateProcessing(processing: Boolean) {
        this.isProcessing = processing
    }

    fun updateReviewed(reviewed: Boolean) {
        this.isReviewed = reviewed
    }
    override fun onResponse(result: String?) {
        // A null result throws here rather than being treated as an error.
        if (result!!.contains("Internet")) {
            coroutineScope.launch {
                getPriceEvents().emit("error_internet")
            }
            return
        }
        if (result.equals("Success")) {
            // Removal works through both lists from the front in step, one instrument per
            // response; index 0 is always the instrument whose removal just succeeded. Anything
            // other than a result containing "Internet" or equal to "Success" counts as an auth
            // error.
            paymentInstruments.removeAt(0)
            if (addItemResponse?.paymentInstruments != null) {
                addItemResponse?.paymentInstruments?.removeAt(0)
            }
            if (paymentInstruments.size > 0) {
                // Go on with the next remaining instrument.
                val paymentInstrumentId = paymentInstruments[0].paymentInstrumentId
                if (paymentInstrumentId != null) {
                    coroutineScope.launch {
                        // The -1 and "Multiple" arguments chain the next removal, which comes back
                        // through onResponse and ends when the list is empty.
                        removePaymentInstrument(paymentInstrumentId, "Multiple", -1)
                    }
                }
            } else {
                // Set only once every queued instrument has been removed.
                isProcessing2= true
                coroutineScope.launch {
                    getPriceEvents().emit("success_remove_card")
                }
            }
        } else {
            coroutineScope.launch {
                getPriceEvents().emit("error_auth")
            }
        }
    }

    suspend fun getPaymentMethods() {
        EmbraceLogger.startMoment("GET_PAYMENT_METHODS", "CART_API")
        val result = getPricing().requestPaymentMethod(this)
        if (result.isSuccess) {
            if (null != (result.getOrNull() as CustomApiResult).apiResponse) {
                EmbraceLogger.stopMoment("GET_PAYMENT_METHODS", "CART_API")
                // The list is rebuilt on every call, so methods from an earlier response never
                // linger.
                applicablePaymentMethods = ArrayList()
                for (i in ((result.getOrNull() as CustomApiResult).apiResponse as PaymentMethodModel).getPaymentMethodResponse.applicablePaymentMethods) {
                    // Only methods flagged with cIsNGAEnabled equal to "true" are offered; a
                    // disabled CREDIT_CARD entry turns billingSameAsShipping off.
                    if (null != i.cIsNGAEnabled && i.cIsNGAEnabled.equals("true")) {
                        if (i.id.equals("CREDIT_CARD")) {
                            billingSameAsShipping = true
                        }
                        applicablePaymentMethods.add(i)
                        if (i.id.equals("PayPal")) {
                            if (null != i.payPalECToken) {
                                // The PayPal token is kept in cardNumber and replaces any earlier
                                // value only when it is present.
                                cardNumber = i.payPalECToken
                            }
                        } else if (i.id.equals("Klarna")) {
                            if (null != i.klarnaObjects) {
                              klarnaClientToken = i.klarnaObjects.clientToken
                                klarnaSessionId = i.klarnaObjects.sessionID
                            }
                        }

                    } else {
                        if (i.id.equals("CREDIT_CARD")) {
                            billingSameAsShipping = false
                        }
                    }

                }
                getPriceEvents().emit("success_get_payment")
            }
            // Error details are shown even when an apiResponse was also returned, after the
            // success event.
            if ((result.getOrNull() as CustomApiResult).error != null && (result.getOrNull() as CustomApiResult).error.errorDetails != null && (result.getOrNull() as CustomApiResult).error.errorDetails.isNotEmpty()) {
                showPaymentError("getPaymentMethodsSFCC", (result.getOrNull() as CustomApiResult).error)
            }
        }
        // An exception result emits the error event in addition to, never instead of, the checks
        // above.
        if (result.exceptionOrNull() != null) {
            getPriceEvents().emit("erroe_get_payment")
        }
    }

    suspend fun addGooglePayPaymentMethod() {
        // Example: an order total of 50 with a gift card of 20 leaves 30 to charge here; a missing
        // total counts as 0, so the request is skipped.
        var amount: Float = if (addItemResponse?.orderTotal != null) addItemResponse?.orderTotal!! else 0f
        // Gift card payments lower the amount left to charge.
        if (addItemResponse?.paymentInstruments != null) {
            for (i in addItemResponse?.paymentInstruments!!) {
                if (i.paymentMethodId != null && i.paymentMethodId!!.contains("GIFT")) {
                    // A gift instrument with a null amount throws here.
                    amount -= i.amount!!
                }
            }
        }
        // When gift cards cover the whole total, no wallet instrument is added and the order is
        // reported as already validated.
        if(amount<=0){
            getPriceEvents().emit("validated")
            return
        }
        val paymentInstrument = PaymentInstrument(
            amount,
            paymentMethodType, PaymentCard(
                null,
                null,
                "Not Provides",
                "Visa",
                12,
                Calendar.getInstance().get(Calendar.YEAR) + 1
            )
        )
        val result: Result<CustomApiResult> = getPaymentAccount().addPaymentInstrument(paymentInstrument, this)
        if (result.isSuccess) {
            if (((result.getOrNull()) as CustomApiResult).apiResponse != null) {
                val paymentInstrumentResponse = (result.getOrNull() as CustomApiResult).apiResponse as AddItemResponseModel
                // The resource state is stored only when the response carries one.
                paymentInstrumentResponse.addItemResponse?.resourceState?.let {
                    MyApplication.setResourceState(
                        it
                    )
                }
                getPriceEvents().emit("success_payment_instrument")
            }else {
                EmbraceLogger.logInfoWithProps("addPaymentMethodGooglePaySFCC Error",mapOf(Pair("PaymentViewModel","1815")))
                getPriceEvents().emit("error_invalid_payment_instrument")
            }

        }
        if (result.exceptionOrNull() != null) {
            EmbraceLogger.logInfoWithProps("addPaymentMethodGooglePaySFCC Error",mapOf(Pair("PaymentViewModel","1820")))
            getPriceEvents().emit("error_invalid_payment_instrument")
        }

    }
}
