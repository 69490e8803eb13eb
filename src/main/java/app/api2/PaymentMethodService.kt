/*
 * Saves a payment method for the signed-in customer as a suspend call. savePaymentMethod wraps
 * postPaymentMethod in runCatching. postPaymentMethod POSTs the request as JSON to a URL keyed by
 * the session's customer id, and suspends until the callback resumes it.
 */
package app.api2

import app.network.post
import app.api3.PaymentMethodSource
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import com.google.gson.Gson
import com.elvatix.torrid.model.AddCustomerPaymentRequest
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.PaymentMethodRequest
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Payment method submission implementation.
 */
class PaymentMethodService : PaymentMethodSource() {

    override suspend fun savePaymentMethod(
        request: PaymentMethodRequest,
        listener: ResponseListener
    ): Result<CustomApiResult<Any>> = runCatching { postPaymentMethod(request, listener) }

    private suspend fun postPaymentMethod(
        request: PaymentMethodRequest,
        listener: ResponseListener
    ): CustomApiResult<Any> = suspendCoroutine { k ->
        val customerId = AppSession.customerId.orEmpty().trim()
        val api = RetrofitApiClient(VolleyApiClient(PaymentMethodRequest::class.java))
        // Only the first callback resumes the coroutine.
        var done = false
        // The body is the Gson JSON of the whole request, and the response is parsed back into a
        // PaymentMethodRequest.
        api.post<PaymentMethodRequest, ErrorModel>(
            ServiceUrls.shopCustomerPaymentInstrumentsUrl(environment, customerId),
            Gson().toJson(request),
            PaymentMethodRequest::class.java,
            ErrorModel::class.java,
            GlobalFunctions.getRequestHeaders(false),
            listener
        ) { response, errorModel ->
            if (done) return@post
            // Guards against a second callback, since a continuation can be resumed only once.
            done = true
            when {
                errorModel != null -> {
                    // An error with details is returned as a successful CustomApiResult. One with
                    // no details becomes an exception, which runCatching turns into
                    // Result.failure.
                    if (errorModel.errorDetails.isNotEmpty()) k.resume(CustomApiResult(null, errorModel))
                    else k.resumeWithException(Exception("Something went wrong! Please try again!!"))
                }
                // The parsed response is wrapped in AddCustomerPaymentRequest before it reaches
                // the caller.
                response != null -> k.resume(
                    CustomApiResult(
                        AddCustomerPaymentRequest(response),
                        null
                    )
                )
                else -> k.resumeWithException(Exception("Something went wrong! Please try again!!"))
            }
        }
    }
}
