/*
 * Runs a product search as a GET with the given query parameters and returns the outcome as a
 * suspending Result. registerGuest wraps requestSearchItems in runCatching, so exceptions resumed
 * by the callback come back as failed Results instead of being thrown. requestSearchItems merges
 * default headers into the caller's map and suspends until SearchItemsCallback receives the
 * outcome of the request. The callback then sorts it into success, a reported error, or an
 * exception.
 */
package app.api

import app.network.get
import app.api3.BaseGuestService
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.SearchItemsResponseModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Loads search items for the given query params.
 */
class SearchItemsService : BaseGuestService() {

    override suspend fun registerGuest(
        map: MutableMap<String, String>,
        queryParams: Map<String, String>,
        listener: ResponseListener
    ): Result<CustomApiResult<SearchItemsResponseModel>> {
        return runCatching { requestSearchItems(map, queryParams, listener) }
    }

    private suspend fun requestSearchItems(
        map: MutableMap<String, String>,
        queryParams: Map<String, String>,
        listener: ResponseListener
    ): CustomApiResult<SearchItemsResponseModel> {
        return suspendCoroutine { continuation ->
            val volleyClient = VolleyApiClient(SearchItemsResponseModel::class.java)
            val requestService = DelegatingRequestService(volleyClient)
            // The caller's map is mutated in place, and defaults win over caller entries with the
            // same key.
            val headersWithDefaults = map.apply {
                val defaultHeaders = GlobalFunctions.getRequestHeaders(false)
                putAll(defaultHeaders)
            }
            val url = ServiceUrls.productSearchUrl(environment)
            val callback = SearchItemsCallback(continuation)
            requestService.get<SearchItemsResponseModel, ErrorModel>(
                url,
                queryParams,
                SearchItemsResponseModel::class.java,
                ErrorModel::class.java,
                headersWithDefaults,
                listener,
                callback
            )
        }
    }

    private class SearchItemsCallback(
        private val continuation: Continuation<CustomApiResult<SearchItemsResponseModel>>
    ) : Function2<SearchItemsResponseModel?, ErrorModel?, Unit> {

        private var called = false
        override fun invoke(response: SearchItemsResponseModel?, error: ErrorModel?) {
            // Any later invocation is ignored, which keeps the continuation from being resumed
            // twice.
            if (called) return
            called = true
            if (error != null) {
                // For example, an ErrorModel whose errorDetails holds one entry resumes with
                // apiResponse null and error set. One whose errorDetails is empty becomes an
                // exception.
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
                // The parsed response is passed through unchanged as apiResponse.
                continuation.resume(
                    CustomApiResult(
                        apiResponse = successResult,
                        error = null
                    )
                )
            } else {
                // A null response with no error is reported as an exception, so the caller never
                // receives a result where both fields are null.
                continuation.resumeWithException(
                    Exception("Something went wrong! Please try again!!")
                )
            }
        }
    }
}
