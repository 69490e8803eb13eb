/*
 * Runs a product search GET with query data and headers supplied by the caller, exposed as a
 * suspending call. fetchProductList merges the shared request headers into the caller's map, calls
 * RetrofitApiClient.get2, and suspends until ProductListCallback resumes it. updateCart, the
 * CartUpdateSource override, is the public entry point and converts thrown exceptions into
 * Result.failure.
 */
package app.api2

import app.api3.CartUpdateSource
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.ProductListModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class ProductListRepo : CartUpdateSource() {

    private suspend fun fetchProductList(
        map: Map<String, String>,
        headers: MutableMap<String, String>,
        listener: ResponseListener
    ): CustomApiResult<ProductListModel> =
        suspendCoroutine { continuation ->
            val volleyApiClient = VolleyApiClient(ProductListModel::class.java)
            val retrofitApiClient = RetrofitApiClient(volleyApiClient)
            // apply mutates and returns the caller's own map, so prepareHeaders and headers are
            // the same object and the caller sees the added entries afterward. putAll runs after
            // the caller's entries, so a shared header with the same key replaces the caller's
            // value. For example, a key the caller set that getRequestHeaders also returns ends up
            // holding the shared value.
            val prepareHeaders: MutableMap<String, String> = headers.apply {
                this.putAll(GlobalFunctions.getRequestHeaders(false))
            }
            retrofitApiClient.get2<ProductListModel, ErrorModel>(
                ServiceUrls.shopProductSearchUrl(getEnvironment()),
                map,
                ProductListModel::class.java,
                ErrorModel::class.java,
                prepareHeaders,
                listener,
                ProductListCallback(continuation)
            )
        }

    override suspend fun updateCart(
        map: Map<String, String>,
        headers10: MutableMap<String, String>,
        listener: ResponseListener
    ): Result<CustomApiResult<ProductListModel>> =
        try {
            // Delegates to the private fetch, handing over headers10 as the map that will be
            // mutated.
            Result.success(fetchProductList(map, headers10, listener))
        } catch (exception: Throwable) {
            Result.failure(exception)
        }

    class ProductListCallback(
        private val continuation: Continuation<CustomApiResult<ProductListModel>>
    ) : (ProductListModel?,ErrorModel?) -> Unit {
        /**
         * Stays true after the first call so that the continuation is never resumed twice.
         */
        private var invoked = false
        override fun invoke(model: ProductListModel?, error: ErrorModel?) {
            if (!invoked) {
                invoked = true
                // An error with details is returned as data, not thrown. An error with empty
                // details and a missing model both end in the same generic exception.
                if (error != null) {
                    if (!error.errorDetails.isEmpty()) {
                        continuation.resume(CustomApiResult(null, error))
                    } else {
                        continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                } else if (model != null) {
                    continuation.resume(CustomApiResult(model, null))
                } else {
                    continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                }
            }
        }

    }
}
