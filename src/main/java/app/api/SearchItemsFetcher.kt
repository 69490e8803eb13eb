/*
 * Runs a product search as a GET request and returns the reply as a suspending Result.
 * fetchProducts delegates to searchItems and converts any thrown exception into Result.failure.
 * searchItems merges the shared request headers into the caller's header map and sends the query
 * parameters. It then suspends until DelegatingRequestService calls back with a
 * SearchItemsResponseModel or an ErrorModel.
 */
package app.api

import app.network.get
import app.api3.ProductDataSource
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.SearchItemsResponseModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.suspendCoroutine

class SearchItemsFetcher : ProductDataSource() {

    override suspend fun fetchProducts(
        queryParams: Map<String, String>,
        headers: MutableMap<String, String>,
        listener: ResponseListener
    ): Result<CustomApiResult<SearchItemsResponseModel>> {
        return try {
            // Failures resumed from searchItems are caught here, so callers only inspect the
            // Result.
            val result = searchItems(queryParams, headers, listener)
            Result.success(result)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    private suspend fun searchItems(
        queryParams: Map<String, String>,
        headers: MutableMap<String, String>,
        listener: ResponseListener
    ): CustomApiResult<SearchItemsResponseModel> =
        suspendCoroutine { continuation ->
            val apiClient = VolleyApiClient(SearchItemsResponseModel::class.java)
            val reqService = DelegatingRequestService(apiClient)
            val searchUrl = ServiceUrls.productSearchUrl(environment)
            // This mutates the map the caller passed in. Entries from getRequestHeaders replace
            // caller entries with the same key; for example, a caller value for a key that the
            // shared headers also contain is overwritten.
            headers.putAll(GlobalFunctions.getRequestHeaders())
            // Guards against the callback resuming the continuation more than once
            var resumed = false
            // The type arguments are written out because the callback is passed as a regular
            // argument, not as a trailing lambda. queryParams go to the service unchanged.
            reqService.get<SearchItemsResponseModel, ErrorModel>(
                searchUrl,
                queryParams,
                SearchItemsResponseModel::class.java,
                ErrorModel::class.java,
                headers,
                listener,
                { data, errorData ->
                    if (!resumed) {
                        resumed = true
                        // errorData wins over data. Non-empty errorDetails resume normally with
                        // CustomApiResult(null, errorData); empty details throw the generic
                        // Exception.
                        errorData?.let {
                            if (it.errorDetails.isNotEmpty()) {
                                continuation.resumeWith(Result.success(CustomApiResult(null, errorData)))
                            } else {
                                continuation.resumeWith(Result.failure(Exception("Something went wrong! Please try again!!")))
                            }
                        } ?: if (data != null) {
                            continuation.resumeWith(Result.success(CustomApiResult(data, null)))
                        } else {
                            continuation.resumeWith(Result.failure(Exception("Something went wrong! Please try again!!")))
                        }
                    }
                }
            )
        }
}
