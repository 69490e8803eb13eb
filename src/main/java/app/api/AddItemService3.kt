/*
 * Sends an add-to-cart POST and exposes it as a suspending call that returns a Result.
 * submitCheckout wraps requestAddItem in runCatching, so any exception thrown there becomes a
 * failed Result, including the exceptions the callback resumes with. requestAddItem merges default
 * headers into the caller's map, serializes the body with Gson and builds the URL from the session
 * id. It then suspends until AddItemCallback resumes it exactly once, with either the parsed
 * response or the server error.
 */
package app.api

import app.network.post
import app.api3.CheckoutSource
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import com.google.gson.Gson
import com.elvatix.torrid.model.AddItemResponseModel
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class AddItemService3 : CheckoutSource() {

    override suspend fun submitCheckout(
        items: java.util.ArrayList<kotlin.Any>,
        map: MutableMap<String, String>,
        body: MutableMap<String, String>,
        listener: ResponseListener
    ): Result<CustomApiResult<AddItemResponseModel>> {
        return runCatching { requestAddItem(items, map, body, listener) }
    }

    private suspend fun requestAddItem(
        items: java.util.ArrayList<kotlin.Any>,
        map: MutableMap<String, String>,
        body: Map<String, String>,
        listener: ResponseListener
    ): CustomApiResult<AddItemResponseModel> {
        return suspendCoroutine { continuation ->
            val headersWithDefaults = map.apply {
                val defaultHeaders = GlobalFunctions.getRequestHeaders()
                putAll(defaultHeaders)
            }
            val sessionId = AppSession.sessionId.toString()
            val volleyClient = VolleyApiClient(AddItemResponseModel::class.java)
            val requestService = DelegatingRequestService(volleyClient)
            val url = ServiceUrls.addToCartUrl(environment, sessionId)
            val callback = AddItemCallback(continuation)
            requestService.post<AddItemResponseModel, ErrorModel>(
                url,
                Gson().toJson(body),
                AddItemResponseModel::class.java,
                ErrorModel::class.java,
                headersWithDefaults,
                listener,
                callback
            )
        }
    }

    private class AddItemCallback(
        private val continuation: Continuation<CustomApiResult<AddItemResponseModel>>
    ) : Function2<AddItemResponseModel?, ErrorModel?, Unit> {

        private var called = false
        override fun invoke(response: AddItemResponseModel?, error: ErrorModel?) {
            // The flag makes invoke act only on its first call, because resuming the same
            // continuation a second time throws IllegalStateException.
            if (called) return
            called = true
            if (error != null) {
                // An error with details resumes normally so the caller can read it from
                // CustomApiResult.error. An error with an empty details list becomes an exception,
                // which runCatching turns into a failed Result.
                if (error.errorDetails.isNotEmpty()) {
                    continuation.resume(
                        CustomApiResult(
                            apiResponse = null,
                            error = error
                        )
                    )
                } else {
                    continuation.resumeWithException(
                        Exception("Something went wrong! Please try again!!")
                    )
                }
                return
            }
            val successResult = response
            if (successResult != null) {
                // Only addItemResponse is copied into a new model, and the second constructor
                // argument is set to null.
                continuation.resume(
                    CustomApiResult(
                        apiResponse = AddItemResponseModel(successResult.addItemResponse, null),
                        error = null
                    )
                )
            } else {
                // A call with neither an error nor a response is treated as a failure rather than
                // as an empty success.
                continuation.resumeWithException(
                    Exception("Something went wrong! Please try again!!")
                )
            }
        }
    }
}
