/*
 * Sends a PATCH request with no body to the basket payment item URL for the given item and returns
 * the outcome as a suspending Result. fetchReviews wraps postAddItem, which builds a
 * VolleyApiClient and a DelegatingRequestService for each call, then suspends until
 * AddItemCallback resumes it. The callback handles three outcomes: an error with details becomes a
 * CustomApiResult holding only the error, data becomes one holding only data, and anything else
 * becomes an exception that fetchReviews returns as Result.failure.
 */
package app.api

import app.network.patch
import com.elvatix.torrid.model.AddItemResponse
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.utils.GlobalFunctions
import app.api3.BaseReviewService
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref

class AddItemApi : BaseReviewService() {

    override suspend fun fetchReviews(itemId: String, listener: ResponseListener): Result<CustomApiResult<AddItemResponse>> {
        // Any exception raised while postAddItem is suspended comes back here as Result.failure
        // instead of propagating. This includes the generic exception from AddItemCallback.
        return try {
            Result.success(postAddItem(itemId, listener))
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    private suspend fun postAddItem(itemId: String, listener: ResponseListener): CustomApiResult<AddItemResponse> = suspendCoroutine { continuation ->
        val basketId = AppSession.basketId.toString().trim()

        val apiClient = VolleyApiClient(AddItemResponse::class.java)
        val service = DelegatingRequestService(apiClient)
        // The callback shares this flag so that only its first invocation resumes the
        // continuation. suspendCoroutine throws IllegalStateException if a continuation is resumed
        // a second time.
        val responded = Ref.BooleanRef()

        // The arguments, in order, are: a URL built from the environment, basket id and item id; a
        // null body; the response and error classes; the common headers; the listener; and the
        // callback that ends the suspension.
        service.patch<AddItemResponse, ErrorModel>(
            ServiceUrls.basketPaymentItemUrl(getEnvironment(), basketId, itemId),
            null,
            AddItemResponse::class.java,
            ErrorModel::class.java,
            GlobalFunctions.getRequestHeaders(),
            listener,
            AddItemCallback(responded, continuation)
        )
    }

    private class AddItemCallback(
        private val responded: Ref.BooleanRef,
        private val continuation: Continuation<CustomApiResult<AddItemResponse>>
    ) : ((AddItemResponse?, ErrorModel?) -> Unit) {
        override fun invoke(data: AddItemResponse?, error: ErrorModel?) {
            if (responded.element) {
                return
            }
            responded.element = true
            if (error != null) {
                // An error with an empty errorDetails list is not handed to the caller. It becomes
                // the generic exception instead, so a CustomApiResult from this callback only
                // carries an ErrorModel that has details.
                if (error.errorDetails.isNotEmpty()){
                    continuation.resume(CustomApiResult(null, error))
                } else {
                    continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                }
            } else if (data != null) {
                continuation.resume(CustomApiResult(data, null))
            } else {
                continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
            }
        }
    }
}
