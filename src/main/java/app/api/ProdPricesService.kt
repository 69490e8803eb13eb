/*
 * Fetches prices for one product variant with a GET and returns them as a CustomApiResult. The
 * submitReview override only delegates to requestProdPrices through runCatching, so exceptions
 * surface as a failed Result. requestProdPrices merges the shared headers into the caller's map,
 * builds the variation price URL from the product and variant ids, and suspends until the callback
 * reports.
 */
package app.api

import app.network.get
import app.api3.ReviewSource
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.ProdPricesModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class ProdPricesService : ReviewSource() {
    override suspend fun submitReview(productId: String, variantId: String, headers: MutableMap<String, String>, listener: ResponseListener): Result<CustomApiResult<ProdPricesModel>> {
        return runCatching { requestProdPrices(productId, variantId, headers, listener) }
    }

    suspend fun requestProdPrices(productId: String, variantId: String, headers: MutableMap<String, String>, listener: ResponseListener): CustomApiResult<ProdPricesModel> = suspendCoroutine { cont ->
        val client = VolleyApiClient(ProdPricesModel::class.java)
        val service = DelegatingRequestService(client)
        // Mutates the caller's map in place. For a key present in both maps, the value from
        // getRequestHeaders wins, since putAll overwrites existing entries.
        headers.putAll(GlobalFunctions.getRequestHeaders())
        val url = ServiceUrls.variationPriceUrl(environment, productId, variantId)
        var resumed = false
        service.get<ProdPricesModel, ErrorModel>(url, null, ProdPricesModel::class.java, ErrorModel::class.java, headers, listener) { success: ProdPricesModel?, error: ErrorModel? ->
            if (resumed) return@get
            resumed = true
            when {
                error != null -> {
                    // When details are present this resumes with (null, error); otherwise it
                    // throws, and runCatching in submitReview turns that into Result.failure.
                    if (error.errorDetails.isNotEmpty()) cont.resume(CustomApiResult(null, error))
                    else cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
                }
                success != null -> cont.resume(CustomApiResult(success, null))
                else -> cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
            }
        }
    }
}
