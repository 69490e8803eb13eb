/*
 * Runs a product site search as a GET to the BloomReach search URL for the current environment and
 * returns the parsed SearchItemsResponseModel. fetchProducts wraps fetchSearchItems in
 * runCatching, so exceptions become a failed Result. An ErrorModel with details is returned inside
 * a successful CustomApiResult.
 */
package app.api2

import app.api3.ProductDataSource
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

/**
 * Repository for searching items.
 */
class SearchItemsRepository : ProductDataSource() {

    override suspend fun fetchProducts(
        params: Map<String, String>,
        headers: MutableMap<String, String>,
        listener: ResponseListener
    ): Result<CustomApiResult<SearchItemsResponseModel?>> = runCatching {
        fetchSearchItems(params, headers, listener)
    }

    private suspend fun fetchSearchItems(
        params: Map<String, String>,
        headers: MutableMap<String, String>,
        listener: ResponseListener
    ): CustomApiResult<SearchItemsResponseModel?> = suspendCoroutine { continuation ->
        val volleyClient = VolleyApiClient(SearchItemsResponseModel::class.java)
        val retrofitApiClient = RetrofitApiClient(volleyClient)
        // The caller's header map is mutated, and the shared request headers overwrite any entry
        // with the same key.
        headers.putAll(GlobalFunctions.getRequestHeaders(false))
        // Only the first callback resumes the continuation, since a second resume would throw
        // IllegalStateException.
        var isResumed = false
        // The params map is sent as the query parameters of the search request.
        retrofitApiClient.get2<SearchItemsResponseModel, ErrorModel>(
            ServiceUrls.bloomReachSiteSearchUrl(environment),
            params,
            SearchItemsResponseModel::class.java,
            ErrorModel::class.java,
            headers,
            listener
        ) { response, errorModel ->
            if (!isResumed) {
                isResumed = true
                // An ErrorModel with an empty errorDetails list, or a reply with neither a body
                // nor an error, becomes an exception and therefore a failed Result in
                // fetchProducts.
                if (errorModel != null) {
                    if (errorModel.errorDetails.isNotEmpty()) {
                        continuation.resume(CustomApiResult(null, errorModel))
                    } else {
                        continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                } else if (response != null) {
                    continuation.resume(CustomApiResult(response, null))
                } else {
                    continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                }
            }
        }
    }
}
