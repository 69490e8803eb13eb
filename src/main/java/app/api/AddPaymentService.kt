/*
 * Posts a payment request as JSON to the current customer's payment-instruments URL and suspends
 * until the callback answers. savePaymentMethod wraps addPaymentMethod in runCatching, so
 * exceptions resumed by AddPaymentCallback become Result.failure. A server error that carries
 * errorDetails still counts as success, holding the ErrorModel.
 */
package app.api

import app.network.post
import app.api3.PaymentMethodSource
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import com.google.gson.Gson
import com.elvatix.torrid.model.AddCustomerPaymentRequest
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.PaymentMethodRequest
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class AddPaymentService : PaymentMethodSource() {

    override suspend fun savePaymentMethod(paymentRequest: PaymentMethodRequest, listener: ResponseListener): Result<CustomApiResult<AddCustomerPaymentRequest>> {
        return runCatching { addPaymentMethod(paymentRequest, listener) }
    }

    suspend fun addPaymentMethod(paymentRequest: PaymentMethodRequest, listener: ResponseListener) =
        suspendCoroutine { continuation ->
            val customerId = AppSession.customerId.orEmpty().trim()

            VolleyApiClient(
                AddCustomerPaymentRequest::class.java,
            ).apply {
                val service = DelegatingRequestService(this)
                val callback = AddPaymentCallback(continuation)
                val url = ServiceUrls.customerPaymentInstrumentsUrl(environment, customerId)

                // The whole PaymentMethodRequest is serialized with a fresh Gson instance, so its
                // field names become the JSON keys of the POST body.
                val request = Gson().toJson(paymentRequest)

                service.post<AddCustomerPaymentRequest, ErrorModel>(
                    url,
                    request,
                    AddCustomerPaymentRequest::class.java,
                    ErrorModel::class.java,
                    GlobalFunctions.getRequestHeaders(),
                    listener,
                    callback
                )
            }
        }

    class AddPaymentCallback(private val continuation: Continuation<CustomApiResult<AddCustomerPaymentRequest>>) :
        Function2<AddCustomerPaymentRequest?, ErrorModel?, Unit> {
        // Ensures the continuation is resumed only once
        private var isCancelled = false
        /**
         * Decision order: an error with details resumes normally carrying the error, an error
         * without details throws, then a non-null response resumes as success, and if both are
         * null it throws.
         */
        override fun invoke(response: AddCustomerPaymentRequest?, error: ErrorModel?) {
            if (isCancelled) {
                return
            }

            // The flag is flipped before resuming, so any later call returns early instead of
            // resuming the continuation twice.
            isCancelled = true

            if (error != null) {
                if (error.errorDetails.isNotEmpty()) {
                    return continuation.resume(
                        CustomApiResult(null, error)
                    )
                }
                return continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
            }

            if (response != null) {
                return continuation.resume(CustomApiResult(response, null))
            }

            return continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
        }
    }
}
