/*
 * Submits a payment instrument for an order by sending a PATCH request through the patch extension
 * and waiting for its callback inside suspendCoroutine. The instrument is serialized with Gson as
 * the request body. The caller's map is used as the header map after the standard request headers
 * are added to it. submitPayment wraps the private call in runCatching, so exceptions resumed from
 * the callback become Result.failure.
 */
package app.api2

import app.network.patch
import app.api3.PaymentSource
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.google.gson.Gson
import com.elvatix.torrid.model.CreatePlaceOrderResponse
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.OrderPlacedModel
import com.elvatix.torrid.model.PaymentInstrument
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class OrderApi : PaymentSource() {
    /**
     * Mutates the caller's body map by adding the request headers to it, and passes that map in
     * the headers position of patch. Because suspendCoroutine is not cancellable, the caller waits
     * until the callback fires.
     */
    private suspend fun submitPlaceOrder(
        body: MutableMap<String, String>,
        basketId: String,
        orderNumber: String,
        postBody: PaymentInstrument,
        requestListener: ResponseListener
    ): CustomApiResult<OrderPlacedModel> = suspendCoroutine { cont ->

        body.putAll(GlobalFunctions.getRequestHeaders(false))
        val client = RetrofitApiClient(VolleyApiClient(CreatePlaceOrderResponse::class.java))
        // The callback may fire more than once; only the first call resumes
        var isResumed = false
        client.patch<CreatePlaceOrderResponse, ErrorModel>(
            ServiceUrls.shopOrderPaymentInstrumentUrl(getEnvironment(), basketId, orderNumber),
            Gson().toJson(postBody),
            CreatePlaceOrderResponse::class.java,
            ErrorModel::class.java,
            body,
            requestListener
        ) { response, error ->
            if (!isResumed) {
                // Set before resuming so a repeated callback skips this block, because resuming a
                // continuation twice throws IllegalStateException.
                isResumed = true
                when {
                    error != null -> {
                        // An ErrorModel with details is returned as data inside a successful
                        // Result, while one with empty errorDetails becomes an exception.
                        if (error.errorDetails.isNotEmpty())
                            cont.resume(CustomApiResult(null, error))
                        else
                            cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                    // A successful CreatePlaceOrderResponse is wrapped in OrderPlacedModel before
                    // it is returned.
                    response != null -> cont.resume(CustomApiResult(OrderPlacedModel(response), null))
                    else -> cont.resumeWithException(Exception("Something went wrong! Please try again!!"))

                }
            }

        }
    }

    override suspend fun submitPayment(
        body: MutableMap<String, String>,
        basketId: String,
        orderNumber: String,
        postBody: PaymentInstrument,
        requestListener: ResponseListener
    ) = runCatching { submitPlaceOrder(body, basketId, orderNumber, postBody, requestListener) }
}
