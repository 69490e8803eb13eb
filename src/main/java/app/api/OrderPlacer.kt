/*
 * Sends a payment instrument for an order and exposes the callback response as a suspending call.
 * submitPayment wraps postOrder in runCatching. Exceptions resumed from the callback therefore
 * become Result.failure, while an error model with details comes back as a success holding
 * CustomApiResult(null, error). postOrder merges the shared request headers into the caller's map
 * and builds the URL from the environment, callUrl and orderId. It then suspends until the first
 * callback arrives.
 */
package app.api

import app.network.patch
import app.api3.PaymentSource
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.google.gson.Gson
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.OrderPlacedModel
import com.elvatix.torrid.model.PaymentInstrument
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class OrderPlacer : PaymentSource() {

    override suspend fun submitPayment(
        map: MutableMap<String, String>,
        callUrl: String,
        orderId: String,
        body: PaymentInstrument,
        listener: ResponseListener
    ): Result<CustomApiResult<OrderPlacedModel>> {
        return runCatching { postOrder(map, callUrl, orderId, body, listener) }
    }

    /**
     * The caller's map is mutated: global headers are added and overwrite entries with the same
     * key, so the map still holds them after this call returns.
     */
    suspend fun postOrder(
        map: MutableMap<String, String>,
        callUrl: String,
        orderId: String,
        body: PaymentInstrument,
        listener: ResponseListener
    ): CustomApiResult<OrderPlacedModel> = suspendCoroutine { continuation ->
        map.putAll(GlobalFunctions.getRequestHeaders())
        // Only the first callback may resume the continuation, since a second resume of a
        // suspendCoroutine continuation throws IllegalStateException.
        var responseCalled = false
        val apiClient = VolleyApiClient(OrderPlacedModel::class.java)
        val requestService = DelegatingRequestService(apiClient)
        // The payment instrument is sent as a JSON body on a PATCH request to the order's payment
        // instrument URL.
        requestService.patch<OrderPlacedModel, ErrorModel>(
            ServiceUrls.orderPaymentInstrumentUrl(
                environment,
                callUrl,
                orderId
            ),
            Gson().toJson(body),
            OrderPlacedModel::class.java,
            ErrorModel::class.java,
            map,
            listener
        ) { t, u ->
            // Checking if the response has already been called to avoid multiple resumes
            if (!responseCalled) {
                responseCalled = true

                when {
                    // The error model is checked first, so when both values arrive the
                    // OrderPlacedModel is discarded.
                    u != null -> {
                        // With empty errorDetails the call fails instead of returning the error
                        // model; for example, u present without details gives Result.failure from
                        // submitPayment.
                        if (u.errorDetails.isNotEmpty()) {
                            // Resuming with an error message if present

                            continuation.resume(CustomApiResult(null, u))
                        } else {
                            // Resuming with an exception if no error message
                            continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                        }
                    }

                    t != null -> {
                        // Resuming with a successful response

                        continuation.resume(CustomApiResult(t, null))
                    }

                    else -> {
                        // With no payload and no error model, the generic exception becomes
                        // Result.failure in submitPayment.
                        continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                }
            }
        }
    }
}
