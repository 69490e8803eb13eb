/*
 * Runs a site search and returns the parsed results through the BaseGuestService contract.
 * registerGuest forwards to requestSearchItems and wraps its outcome in a Result, so any thrown
 * exception becomes Result.failure. requestSearchItems merges the common request headers into the
 * query parameters, issues a GET, and suspends until the first callback. A successful response is
 * returned unchanged, without being wrapped in another model.
 */
package app.api2

import app.api3.BaseGuestService
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.SearchItemsResponseModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class SearchItemsService : BaseGuestService() {
    override suspend fun registerGuest(
        params: MutableMap<String, String>,
        headers: Map<String, String>,
        listener: ResponseListener
    ): Result<CustomApiResult<SearchItemsResponseModel>> = try {
        Result.success(requestSearchItems(params, headers, listener))
    } catch (error: Throwable) {
        Result.failure(error)
    }
    suspend fun requestSearchItems(
        params: MutableMap<String, String>,
        headers: Map<String, String?>?,
        listener: ResponseListener?
    ): CustomApiResult<SearchItemsResponseModel> = suspendCoroutine { continuation ->

        val webServiceManager = RetrofitApiClient(VolleyApiClient(SearchItemsResponseModel::class.java))

        // This changes the caller's map: afterwards the params passed in also hold the
        // getRequestHeaders entries, and for a key present in both, the header value replaces the
        // original.
        params.putAll(GlobalFunctions.getRequestHeaders(false))

        // Set on the first callback; any later callback is ignored because a continuation can be
        // resumed only once.
        var hasResumed = false

        // The caller's headers go in the headers slot, and the merged params fill the slot that
        // the other services use for getRequestHeaders.
        webServiceManager.get2<SearchItemsResponseModel, ErrorModel>(ServiceUrls.bloomReachSiteSearchUrl(environment),
            headers,
            SearchItemsResponseModel::class.java,
            ErrorModel::class.java,
            params,
            listener
        ) { response, error ->
            if (!hasResumed) {
                hasResumed = true // Ensure the callback is handled only once

                when {
                    error != null -> {
                        // An error with details resumes with data null and ends up as
                        // Result.success. An error with an empty details list throws and ends up
                        // as Result.failure.
                        if (error.errorDetails.isNotEmpty()) {
                            continuation.resume(CustomApiResult(null, error))
                        } else {
                            continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                        }
                    }
                    response != null -> {
                        continuation.resume(CustomApiResult(response, null))
                    }
                    else -> {
                        // Handle a scenario where both error and response are null
                        continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                }
            }
        }

    }
}
