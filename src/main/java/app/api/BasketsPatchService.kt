/*
 * Sends a PATCH to a basket URL with a JSON body built from the given ResourceState, then suspends
 * until the callback answers. updateShipping wraps patchBasket in runCatching, which turns resumed
 * exceptions into Result.failure. The caller's headers map is mutated in place with the shared
 * request headers before the request goes out.
 */
package app.api

import app.network.patch
import app.api3.BaseShippingService
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.google.gson.Gson
import com.elvatix.torrid.model.AddTorridRewardCashModel
import com.elvatix.torrid.model.BasketsPatchResponse
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.ResourceState
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class BasketsPatchService : BaseShippingService() {
    override suspend fun updateShipping(
        basketId: String,
        state: ResourceState,
        shipping: String,
        listener: ResponseListener,
        headers: MutableMap<String, String>
    ): Result<CustomApiResult<BasketsPatchResponse>> {
        // Every argument is passed straight through. Callers get Result.success for both a normal
        // response and an ErrorModel that has details.
        return runCatching { patchBasket(basketId, state, shipping, listener, headers) }
    }

    suspend fun patchBasket(basketId: String,  state: ResourceState,shipping: String, listener: ResponseListener, headers: MutableMap<String, String>) =
        suspendCoroutine { continuation ->
            val addRewardsPostBody = AddTorridRewardCashModel(state)
            // putAll writes into the caller's own map, so the caller sees the added entries
            // afterwards. Where a key is already present, the value from getRequestHeaders(false)
            // replaces the caller's value.
            headers.putAll(GlobalFunctions.getRequestHeaders(false))
            VolleyApiClient(
                BasketsPatchResponse::class.java,
            ).apply {
                val service = DelegatingRequestService(this)
                val callback = BasketsPatchCallback(continuation)
                val url = ServiceUrls.patchBasketUrl(environment, basketId)

                val body = Gson().toJson(addRewardsPostBody)

                // The request is sent with the headers map prepared above.
                service.patch<BasketsPatchResponse, ErrorModel>(url,
                    body,
                    BasketsPatchResponse::class.java,
                    ErrorModel::class.java,
                    headers,
                    listener,
                    callback)
            }
        }

    class BasketsPatchCallback(private val continuation: Continuation<CustomApiResult<BasketsPatchResponse>>) :
        Function2<BasketsPatchResponse?, ErrorModel?, Unit> {
        // Ensures the continuation is resumed only once
        private var isCancelled = false
        /**
         * Error is checked before response. An error with non-empty errorDetails resumes with
         * CustomApiResult(null, error), and an error with empty errorDetails fails. A non-null
         * response resumes with CustomApiResult(response, null), and if both are null it fails.
         */
        override fun invoke(response: BasketsPatchResponse?, error: ErrorModel?) {
            if (isCancelled) {
                return
            }

            // The flag is marked before resuming, so a second callback invocation returns early
            // rather than resuming the continuation again.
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
