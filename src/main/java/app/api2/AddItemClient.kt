/*
 * Sends a DELETE request for the session's customer and a given type, and turns the callback-based
 * reply into a suspending call. fetchReviews wraps requestAddItem in runCatching, so exceptions
 * passed to resumeWithException come back as Result.failure instead of propagating. requestAddItem
 * wraps a VolleyApiClient for AddItemResponse in a RetrofitApiClient and maps the callback to one
 * of three outcomes: data, a server error model, or an exception.
 */
package app.api2

import app.network.delete
import app.api3.BaseReviewService
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import com.elvatix.torrid.model.AddItemResponse
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class AddItemClient : BaseReviewService() {
    override suspend fun fetchReviews(type: String, listener: ResponseListener): Result<CustomApiResult<AddItemResponse>> {
        return runCatching { requestAddItem(type, listener) }
    }

    private suspend fun requestAddItem(type: String, listener: ResponseListener): CustomApiResult<AddItemResponse> {
        return suspendCoroutine { continuation ->
            val id = AppSession.customerId.toString()
            val clz = AddItemResponse::class.java
            val responseClient = VolleyApiClient<AddItemResponse>(clz)
            val apiClient = RetrofitApiClient(responseClient)
            val header: MutableMap<String, String> = GlobalFunctions.getRequestHeaders(false)
            // Only the first callback resumes the continuation.
            var completed = false
            apiClient.delete<AddItemResponse, ErrorModel>(
                ServiceUrls.shopCustomerPaymentItemUrl(environment, id ,type),
                null,
                clz,
                ErrorModel::class.java,
                header,
                listener
            ) { data, error ->
                if (completed) {
                    return@delete
                }
                completed = true
                // An error that carries details is returned as a normal result with a null payload
                // so the caller can show it. An error without details, or a reply with neither
                // error nor data, raises a generic exception, which runCatching turns into a
                // failed Result.
                if (error != null) {
                    if (!error.errorDetails.isNullOrEmpty()) {
                        continuation.resume(CustomApiResult(null, error))
                    } else {
                        continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                } else {
                    if (data != null) {
                        continuation.resume(CustomApiResult(data, null))
                    } else {
                        continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                }
            }

        }
    }
}
