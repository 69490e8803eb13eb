/*
 * Posts a billing address for the current customer and suspends until the callback reports back.
 * saveBillingAddress wraps requestBillingAddress in runCatching, which turns the exceptions below
 * into a failed Result. A server error that carries details comes back as a CustomApiResult
 * holding only the error. The request object is serialized with Gson as the body, and the selected
 * store id is sent as an extra header.
 */
package app.api

import app.api3.BillingAddressSource
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import com.google.gson.Gson
import com.elvatix.torrid.model.BillingAddressRequest
import com.elvatix.torrid.model.BillingAddressResponse
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class BillingAddressService : BillingAddressSource() {
    override suspend fun saveBillingAddress(
        request: BillingAddressRequest,
        responseListener: ResponseListener
    ): Result<CustomApiResult<BillingAddressResponse?>> {
        return runCatching { requestBillingAddress(request, responseListener) }
    }

    suspend fun requestBillingAddress(
        request: BillingAddressRequest,
        responseListener: ResponseListener
    ): CustomApiResult<BillingAddressResponse?> {
        return suspendCoroutine { continuation ->
            val headers = GlobalFunctions.getRequestHeaders()
            val appSession = AppSession
            // Writes into the map returned by getRequestHeaders before it is handed to post, so
            // the store header travels with this request.
            headers["x-nga-source-storeid"] = AppSession.selectedStoreId.toString()

            val client = VolleyApiClient(BillingAddressResponse::class.java)
            val service = DelegatingRequestService(client)
            val url = ServiceUrls.billingAddressUrl(environment, AppSession.customerId.toString().trim())
            val responseType = BillingAddressResponse::class.java
            val errorType = ErrorModel::class.java
            val body = Gson().toJson(request)
            var hasCompleted = false

            service.post(url, body, responseType, errorType, headers, responseListener) { response, error ->
                if (hasCompleted) return@post
                hasCompleted = true
                if (error != null) {
                    // Detailed server errors become data; an error with no details raises the
                    // generic exception instead.
                    if (error.errorDetails.isNotEmpty()) {
                        continuation.resume(CustomApiResult(null, error))
                    } else {
                        continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                } else {
                    if (response != null) {
                        continuation.resume(CustomApiResult(response, null))
                    } else {
                        // Neither a response nor an error arrived, so this is treated as a
                        // failure.
                        continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                }
            }
        }
    }
}
