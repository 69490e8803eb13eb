/*
 * Fetches swatch prices for a product and color through a GET request and returns them as a
 * suspending call wrapped in a Result. submitReview hands the work to fetchPrices, which merges
 * the shared request headers into the given map. It then sends the request with no query
 * parameters and suspends until the callback first fires.
 */
package app.api2

import app.api3.ReviewSource
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.ProdPricesModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class PriceRepository : ReviewSource() {

    override suspend fun submitReview(
        productId: String,
        colorId: String,
        map: MutableMap<String, String>,
        responseListener: ResponseListener
    ): Result<CustomApiResult<ProdPricesModel?>?> = runCatching {
        fetchPrices(productId, colorId, map, responseListener)
    }

    private suspend fun fetchPrices(
        productId: String,
        colorId: String,
        map: MutableMap<String, String>,
        responseListener: ResponseListener?
    ): CustomApiResult<ProdPricesModel?>? = suspendCoroutine {

        var isCalled = false
        val client = RetrofitApiClient(VolleyApiClient(ProdPricesModel::class.java))
        // No copy is made, so the caller's own map is filled with the request headers and stays
        // changed after the call. Any of its keys that the shared headers also contain are
        // overwritten.
        val headers = map
        headers.putAll(GlobalFunctions.getRequestHeaders(false))
        client.get2(
            ServiceUrls.swatchPriceUrl(environment, productId, colorId),
            emptyMap<String, Any>(),
            ProdPricesModel::class.java,
            ErrorModel::class.java,
            headers,
            responseListener
        ) { result, errorModel ->
            if (!isCalled) {
                isCalled = true
                // An error with details resumes with the ErrorModel. An error without details
                // fails with a generic exception, and so does a reply with neither result nor
                // error, and runCatching returns that as a failure.
                if (errorModel != null) {
                    if (errorModel.errorDetails.isNotEmpty()) {
                        it.resume(CustomApiResult(null, errorModel))
                    } else {
                        it.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                } else if (result != null) {
                    it.resume(CustomApiResult(result, null))
                } else {
                    it.resumeWithException(Exception("Something went wrong! Please try again!!"))
                }
            }
        }
    }

}
