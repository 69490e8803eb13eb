/*
 * Sends one PATCH that applies a resource state to an item in a basket, then turns the reply into
 * a result value. updateShipping calls requestAddItem and catches anything it throws, so callers
 * get a Result instead of an exception. requestAddItem suspends until the network callback runs
 * once. A reply whose error has details comes back as a normal CustomApiResult carrying that
 * error. An error without details, or a reply with neither body nor error, becomes an exception.
 */
package app.api2

import app.network.patch
import com.google.gson.Gson
import com.elvatix.torrid.model.AddItemResponse
import com.elvatix.torrid.model.BasketsPatchResponse
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.ResourceState
import com.elvatix.torrid.utils.GlobalFunctions
import app.api3.BaseShippingService
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Patches a basket item with a resource state and wraps the reply in a [CustomApiResult].
 */
class BasketItemService : BaseShippingService() {

    private suspend fun requestAddItem(
        id: String,
        state: ResourceState,
        basketId: String,
        listener: ResponseListener,
        hdrs: MutableMap<String, String>
    ): CustomApiResult<out Any> = suspendCoroutine { continuation ->
        val headers = hdrs
        // headers is the same map object as hdrs, so this also changes the caller's map. Any key
        // that getRequestHeaders also returns replaces the caller's value for that key.
        headers.putAll(GlobalFunctions.getRequestHeaders(false))
        val client = VolleyApiClient(AddItemResponse::class.java)
        val retrofitClient = RetrofitApiClient(client)

        // The callback may fire more than once; only the first call resumes.
        var resumed = false
        retrofitClient.patch<AddItemResponse, ErrorModel>(
            ServiceUrls.basketItemUrl(environment, basketId, id),
            Gson().toJson(state),
            AddItemResponse::class.java,
            ErrorModel::class.java,
            headers,
            listener
        ) { addItemResponse, errorResponse ->

            if (!resumed) {
                // The flag is set before resuming because a continuation can be resumed only once.
                // A second resume would throw, so later callbacks are ignored.
                resumed = true
                when {
                    // This case must be checked before the detail-less error case. Server errors
                    // that carry details reach the caller as a value, not as a failure.
                    errorResponse != null && errorResponse.errorDetails.isNotEmpty() -> {
                        continuation.resume(
                            CustomApiResult(
                                null,
                                errorResponse
                            )
                        )
                    }
                    // An error with an empty errorDetails gives no useful message, so it is raised
                    // as a generic exception. updateShipping then turns that into Result.failure.
                    errorResponse != null -> {
                        continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                    // On success the raw AddItemResponse is wrapped in BasketsPatchResponse before
                    // it is returned.
                    addItemResponse != null -> {
                        continuation.resume(
                            CustomApiResult(
                                BasketsPatchResponse(addItemResponse),
                                null
                            )
                        )
                    }
                    else -> {
                        continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                }
            }
        }
    }

    override suspend fun updateShipping(
        id: String,
        state: ResourceState,
        basketId: String,
        listener: ResponseListener,
        hdrs: MutableMap<String, String>
    ): Result<CustomApiResult<out Any>> {
        // Exceptions passed to resumeWithException are rethrown from requestAddItem at this call
        // and become Result.failure.
        return try {
            val response = requestAddItem(id, state, basketId, listener, hdrs)
            Result.success(response)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
