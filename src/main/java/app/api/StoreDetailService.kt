/*
 * Fetches the details of one store with a GET and returns them as a suspending Result. trackOrder
 * wraps requestStoreDetail in runCatching, so exceptions produced in the callback become failed
 * Results. requestStoreDetail merges default headers into the caller's header map and builds the
 * URL from storeId. It suspends until StoreDetailCallback resumes it once with the store, the
 * server error, or an exception.
 */
package app.api

import app.network.get
import app.api3.BaseOrderService
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.StoreDetail
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Looks up the details of a store by its id.
 */
class StoreDetailService : BaseOrderService() {

    override suspend fun trackOrder(
        map: Map<String, Any>,
        headers: MutableMap<String, Any>,
        storeId: String,
        listener: ResponseListener
    ): Result<CustomApiResult<StoreDetail>> {
        return runCatching { requestStoreDetail(map, headers, storeId, listener) }
    }

    private suspend fun requestStoreDetail(
        map: Map<String, Any>,
        headers: MutableMap<String, Any>,
        storeId: String,
        listener: ResponseListener
    ): CustomApiResult<StoreDetail> {
        return suspendCoroutine { continuation ->
            val volleyClient = VolleyApiClient(StoreDetail::class.java)
            val requestService = DelegatingRequestService(volleyClient)
            // apply writes the defaults into the caller's own map and returns that same map, so
            // the caller sees them afterwards, and a caller value under the same key is replaced.
            val headersWithDefaults = headers.apply {
                val defaultHeaders = GlobalFunctions.getRequestHeaders()
                putAll(defaultHeaders)
            }
            val url = ServiceUrls.storeUrl(environment, storeId)
            val callback = StoreDetailCallback(continuation)
            requestService.get<StoreDetail, ErrorModel>(
                url,
                map,
                StoreDetail::class.java,
                ErrorModel::class.java,
                headersWithDefaults,
                listener,
                callback
            )
        }
    }

    private class StoreDetailCallback(
        private val continuation: Continuation<CustomApiResult<StoreDetail>>
    ) : Function2<StoreDetail?, ErrorModel?, Unit> {

        private var called = false
        override fun invoke(response: StoreDetail?, error: ErrorModel?) {
            // Guards against a second callback, since a second resume of the continuation would
            // throw.
            if (called) return
            called = true
            if (error != null) {
                // An error with details is returned as data inside CustomApiResult. An error
                // without details is turned into an exception, and from there into a failed
                // Result.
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
                continuation.resume(
                    CustomApiResult(
                        apiResponse = successResult,
                        error = null
                    )
                )
            } else {
                // Neither a store nor an error is treated as a failure.
                continuation.resumeWithException(
                    Exception("Something went wrong! Please try again!!")
                )
            }
        }
    }
}
