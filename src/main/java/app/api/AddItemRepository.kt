/*
 * Applies a coupon to an item by sending a PATCH with no body to the coupon item URL, and turns
 * the callback reply into a suspending result. verifyCode wraps requestAddItem in runCatching, so
 * exceptions raised while resuming become Result failures. requestAddItem bridges the callback
 * with suspendCoroutine.
 */
package app.api

import app.network.patch
import app.api3.BaseVerificationService
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.elvatix.torrid.model.AddItemResponse
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class AddItemRepository : BaseVerificationService() {
    /**
     * A server error with details comes back as Result.success carrying the ErrorModel, so callers
     * must check error as well as isSuccess.
     */
    override suspend fun verifyCode(
        isRedeem: Boolean?, itemMrin: String, couponCode: String, listener: ResponseListener
    ): Result<CustomApiResult<AddItemResponse>> =
        runCatching { requestAddItem(itemMrin, couponCode, listener) }

    private suspend fun requestAddItem(
        itemMrin: String?, couponCode: String?, listener: ResponseListener
    ): CustomApiResult<AddItemResponse> {
        return suspendCoroutine { continuation ->
            val service = DelegatingRequestService(VolleyApiClient(AddItemResponse::class.java))
            // Resuming a suspendCoroutine continuation twice throws, so this flag lets only the
            // first callback invocation resume and ignores any later ones.
            var isResumed = false
            service.patch<AddItemResponse, ErrorModel>(
                ServiceUrls.couponItemUrl(environment, couponCode, itemMrin),
                null,
                AddItemResponse::class.java,
                ErrorModel::class.java,
                GlobalFunctions.getRequestHeaders(),
                listener
            ) { response, errorModel ->
                if (!isResumed) {
                    isResumed = true
                    // The error model is checked first, so a reply carrying both an error and a
                    // response is reported only as the error.
                    when {
                        errorModel != null -> {
                            if (errorModel.errorDetails.isNotEmpty()) {
                                continuation.resume(
                                    CustomApiResult(apiResponse = null, error = errorModel)
                                )
                            } else {
                                // An error model with empty details counts as no usable answer and
                                // fails with the generic message.
                                continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                            }
                        }

                        response != null -> continuation.resume(
                            CustomApiResult(apiResponse = response, error = null)
                        )

                        else -> continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                }
            }
        }
    }
}
