/*
 * Searches products with a GET to the product search URL, passing the caller's params and headers,
 * and returns the reply as a suspending result. updateCart wraps requestProducts in runCatching,
 * so the generic exceptions become Result failures, while a detailed server error becomes a
 * success carrying the ErrorModel.
 */
package app.api

import app.network.get
import app.api3.CartUpdateSource
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.ProductListModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class ProductListRepository : CartUpdateSource() {
    override suspend fun updateCart(
        params: Map<String, String>, headers: MutableMap<String, String>, listener: ResponseListener
    ): Result<CustomApiResult<ProductListModel>> =
        runCatching { requestProducts(params, headers, listener) }

    /**
     * params is declared with nullable values, so the non-null map from updateCart is accepted as
     * it is.
     */
    private suspend fun requestProducts(
        params: Map<String, String?>, headers: MutableMap<String, String>, listener: ResponseListener
    ): CustomApiResult<ProductListModel> {
        return suspendCoroutine { continuation ->
            val service = DelegatingRequestService(VolleyApiClient(ProductListModel::class.java))
            // Mutates the caller's headers: global headers are added and replace any entries with
            // the same key.
            headers.putAll(GlobalFunctions.getRequestHeaders())
            val queryParams = params.entries.joinToString("&") { "${it.key}=${it.value}" }
            val url = "${ServiceUrls.productSearchApiUrl(environment)}?$queryParams"
            // Set on the first callback so later invocations cannot resume the continuation a
            // second time, which would throw.
            var isResumed = false
            service.get<ProductListModel, ErrorModel>(
                ServiceUrls.productSearchApiUrl(environment),
                params,
                ProductListModel::class.java,
                ErrorModel::class.java,
                headers,
                listener
            ) { response, errorModel ->
                if (!isResumed) {
                    isResumed = true
                    // Outcome order: a detailed error resumes with the ErrorModel, an error
                    // without details fails, then a present response resumes with data, and a
                    // reply with neither fails.
                    when {
                        errorModel != null -> {
                            if (errorModel.errorDetails.isNotEmpty()) {
                                continuation.resume(
                                    CustomApiResult(apiResponse = null, error = errorModel)
                                )
                            } else {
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
