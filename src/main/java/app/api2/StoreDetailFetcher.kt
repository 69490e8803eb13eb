/*
 * Fetches one store's details by suspending a callback-based GET until it answers. The request
 * goes through a RetrofitApiClient built on a VolleyApiClient, and a local callback resumes the
 * coroutine. runCatching turns the exceptions it resumes with into a failed Result, while an error
 * with details arrives as a successful Result whose CustomApiResult holds that error.
 */
package app.api2

import app.api3.BaseOrderService
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.StoreDetail
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class StoreDetailFetcher : BaseOrderService() {
    override suspend fun trackOrder(
        params: Map<String, Any>,
        headers: MutableMap<String, Any>,
        storeId: String,
        listener: ResponseListener
    ): Result<CustomApiResult<StoreDetail>> = runCatching {
        suspendCoroutine { continuation ->
            val volleyService = VolleyApiClient(StoreDetail::class.java)
            val apiClient = RetrofitApiClient(volleyService)
            // A plain local flag, read and written only by the callback below, keeps a repeated
            // callback from resuming twice.
            var resumed = false
            val callback = callback@{ response: StoreDetail?, error: ErrorModel? ->
                // Resume the continuation only once
                if (resumed) return@callback
                resumed = true
                if (error != null) {
                    if (error.errorDetails.isNotEmpty()) {
                        continuation.resume(CustomApiResult(null, error))
                    } else {
                        continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                    // Returning here stops a response sent along with the error from being used.
                    return@callback
                }
                when {
                    response != null -> {
                        continuation.resume(CustomApiResult(response, null))
                    }

                    else -> {
                        continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                }
            }
            // Standard request headers are added into the caller's map before sending, so that map
            // is changed in place.
            headers.putAll(GlobalFunctions.getRequestHeaders(false))
            apiClient.get2<StoreDetail, ErrorModel>(
                ServiceUrls.shopStoreUrl(environment, storeId),
                params, StoreDetail::class.java, ErrorModel::class.java, headers, listener, callback
            )
        }
    }
}
