/*
 * Sends a PATCH for one product to the customer payment item endpoint and turns the callback-based
 * reply into a suspending result. fetchReviews wraps requestAddItem in runCatching, so any
 * exception raised through the continuation comes back as a failed Result instead of propagating.
 * A server error that carries details comes back as a successful Result whose CustomApiResult
 * holds only the error.
 */
package app.api

import app.api3.BaseReviewService
import app.network.DelegatingRequestService
import app.network.ResponseListener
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

class AddItemService : BaseReviewService() {
    override suspend fun fetchReviews(
        productId: String,
        responseListener: ResponseListener
    ): Result<CustomApiResult<AddItemResponse?>> {
        // Exceptions from resumeWithException below are caught here, so callers see Result.failure
        // for detail-less errors and missing responses.
        return runCatching { requestAddItem(productId, responseListener) }
    }

    suspend fun requestAddItem(
        productId: String,
        responseListener: ResponseListener
    ): CustomApiResult<AddItemResponse?> {
        return suspendCoroutine { continuation ->
            val storeId = AppSession.customerId.orEmpty().trim()
            val client = VolleyApiClient(AddItemResponse::class.java)
            val service = DelegatingRequestService(client)
            val url = ServiceUrls.customerPaymentItemUrl(environment, storeId, productId)
            val responseType = AddItemResponse::class.java
            val errorType = ErrorModel::class.java
            // A continuation may be resumed only once, and a second resume throws
            // IllegalStateException; this flag makes any later callback invocation a no-op.
            var hasCompleted = false

            service.patch(url, null, responseType, errorType,
                GlobalFunctions.getRequestHeaders(), responseListener) {
                response, error -> if (!hasCompleted) {
                hasCompleted = true

                when {
                    error != null -> {
                        // Only errors carrying details are returned as data; an error with an
                        // empty details list is treated like an unknown failure.
                        if (error.errorDetails.isNotEmpty()) {
                            continuation.resume(
                                CustomApiResult(null, error)
                            )
                        } else {
                            continuation.resumeWithException(
                                Exception("Something went wrong! Please try again!!")
                            )
                        }
                    }

                    response != null -> {
                        continuation.resume(
                            CustomApiResult(response, null)
                        )
                    }

                    else -> {
                        // Reached when the callback reports neither a response nor an error.
                        continuation.resumeWithException(
                            Exception("Something went wrong! Please try again!!")
                        )
                    }
                }
            }
            }
        }
    }
}
