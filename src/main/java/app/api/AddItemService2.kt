/*
 * Sends a body-less PATCH through a Volley-backed client and suspends the caller until the request
 * callback answers. applyCoupon wraps addItem in runCatching, so a failure resumed into the
 * coroutine becomes a failed Result. AddItemCallback bridges the callback to the suspended
 * continuation and resumes it at most once.
 */
package app.api

import app.network.patch
import app.api3.BaseCouponService
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.elvatix.torrid.model.AddItemResponse
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class AddItemService2 : BaseCouponService() {
    override suspend fun applyCoupon(
        productId: Boolean,
        couponCode: String,
        token: String,
        listener: ResponseListener
    ): Result<CustomApiResult<AddItemResponse>> {

        return runCatching { addItem(couponCode, token, listener) }
    }

    /**
     * Builds the URL from environment, couponCode and basketId, then stays suspended until
     * AddItemCallback resumes it; if the request service never invokes the callback, the coroutine
     * never resumes.
     */
    suspend fun addItem(basketId: String, couponCode: String, listener: ResponseListener) =
        suspendCoroutine { continuation ->
            VolleyApiClient(
                AddItemResponse::class.java,
            ).apply {
                val service = DelegatingRequestService(this)
                val callback = AddItemCallback(continuation)
                val url = ServiceUrls.removeBasketItemUrl(environment, couponCode, basketId)

                service.patch<AddItemResponse, ErrorModel>(
                    url,
                    null,
                    AddItemResponse::class.java,
                    ErrorModel::class.java,
                    GlobalFunctions.getRequestHeaders(),
                    listener,
                    callback
                )
            }
        }

    class AddItemCallback(private val continuation: Continuation<CustomApiResult<AddItemResponse>>) :
        Function2<AddItemResponse?, ErrorModel?, Unit> {
        // Ensures the continuation is resumed only once
        private var isCancelled = false
        /**
         * A non-null error takes precedence: with errorDetails it resumes with
         * CustomApiResult(null, error), and with empty errorDetails it fails. Otherwise a non-null
         * response resumes with CustomApiResult(response, null), and both null fails.
         */
        override fun invoke(response: AddItemResponse?, error: ErrorModel?) {
            if (isCancelled) {
                return
            }

            // The flag is set before any resume, so a repeated invocation returns early and never
            // resumes the continuation a second time, which would throw IllegalStateException.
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
