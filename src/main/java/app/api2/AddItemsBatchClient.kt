/*
 * Posts a list of items as one JSON body to the add-to-cart URL for the session's basket, then
 * suspends until the reply arrives. submitCheckout wraps postItems in runCatching, so exceptions
 * come back as Result.failure. postItems merges the common request headers into the caller's
 * header map and sends the request. A successful AddItemResponse is wrapped in an
 * AddItemResponseModel whose addPaymentInstrumentsResponse is null.
 */
package app.api2

import app.network.post
import app.api3.CheckoutSource
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import com.google.gson.Gson
import com.elvatix.torrid.model.AddItemResponse
import com.elvatix.torrid.model.AddItemResponseModel
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class AddItemsBatchClient : CheckoutSource() {
    override suspend fun submitCheckout(
        requestBody: ArrayList<Any>,
        consolidationResponseHeaders: MutableMap<String, String>,
        headers: MutableMap<String, String>,
        listener: ResponseListener,
    ): Result<CustomApiResult<AddItemResponseModel>> {
       return runCatching { postItems(requestBody, consolidationResponseHeaders, listener) }
    }

    suspend fun postItems(requestBody: ArrayList<Any>, consolidationResponseHeaders: MutableMap<String, String>,listener: ResponseListener): CustomApiResult<AddItemResponseModel> {
        return suspendCoroutine { continuation ->
            val responseClient = VolleyApiClient<AddItemResponse>(AddItemResponse::class.java)
            val apiClient = RetrofitApiClient(responseClient)
            val shopId = AppSession.basketId.toString()
            // Only the first callback resumes the continuation.
            var completed = false
            // pair is the same map object as consolidationResponseHeaders, not a copy. putAll
            // therefore changes the caller's map, and that same map is the one sent. Where a key
            // appears in both, the value from getRequestHeaders replaces the caller's value.
            var pair = consolidationResponseHeaders
            pair.putAll(GlobalFunctions.getRequestHeaders(false))
            apiClient.post<AddItemResponse, ErrorModel>(
                ServiceUrls.shopAddToCartUrl(environment, shopId),
                Gson().toJson(requestBody),
                AddItemResponse::class.java,
                ErrorModel::class.java,
                consolidationResponseHeaders,listener
            ) { data, error ->
                if (completed) {
                    return@post
                }
                completed = true
                // An error with details is returned as a result with a null payload. An error
                // without details, or a missing payload, raises an exception that submitCheckout's
                // runCatching turns into a failure.
                if (error != null) {
                    if (!error.errorDetails.isNullOrEmpty()) {
                        continuation.resume(CustomApiResult(null, error))
                    } else {
                        continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                } else {
                    if (data != null) {
                        continuation.resume(CustomApiResult(AddItemResponseModel(addItemResponse = data, addPaymentInstrumentsResponse = null), null))
                    } else {
                        continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                }
            }
        }
    }
}
