package app.api

import app.api3.BaseCatalogService
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.ProductDetailModel
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * A service class that fetches [ProductDetailModel] using Volley and coroutines.
 *
 * Implements [BaseCatalogService] with proper error handling and ensures
 * that continuation is resumed only once.
 */
class ProductDetailApi : BaseCatalogService() {
    /**
     * Fetches product details from the given [productId].
     *
     * @param productId The identifier of the product to fetch.
     * @param body Optional body parameters for the request.
     * @param headers Optional headers to include in the request.
     * @param listener A [ResponseListener] to observe the response.
     * @return A [Result] containing [CustomApiResult] on success or failure.
     */
    override suspend fun searchCatalog(
        productId: String,
        body: Map<String, String>?,
        headers: Map<String, String>,
        listener: ResponseListener
    ): kotlin.Result<CustomApiResult<ProductDetailModel?>> =
        runCatching { requestProductDetail(productId, body, headers, listener) }

    /**
     * Sends a GET request via VolleyApiClient and returns the [ProductDetailModel] or [ErrorModel].
     * Ensures [continuation] is resumed only once.
     */
    suspend fun requestProductDetail(
        productId: String,
        body: Map<String, Any?>?,
        headers: Map<String, Any?>?,
        listener: ResponseListener
    ): CustomApiResult<ProductDetailModel?> {
        // The request body and headers come from the caller as given, unlike the other calls,
        // which send null and the stored headers.
        return suspendCoroutine { continuation ->
            val client = VolleyApiClient(ProductDetailModel::class.java)
            val requestService = DelegatingRequestService(client)

            val apiUrl = ServiceUrls.productDetailUrl(environment, productId)
            val model = ProductDetailModel::class.java
            val errorModel = ErrorModel::class.java

            // suspendCoroutine throws IllegalStateException on a second resume, so this flag keeps
            // a repeated or late callback from crashing the coroutine.
            var alreadyResumed = false // flag to prevent duplicate resumes

            requestService.get(
                apiUrl,
                body,
                model,
                errorModel,
                headers,
                listener
            ) { result, error ->
                if (alreadyResumed) return@get
                // Set before any resume so that even a callback arriving while this one is still
                // running is ignored.
                alreadyResumed = true

                if (error != null) {
                    // A non-empty errorDetails list means the server reported a usable error; it
                    // is handed back as data with a null model so the caller can show it.
                    if (error.errorDetails.isNotEmpty()) {
                        continuation.resume(CustomApiResult(null, error))
                    } else {
                        // An error with no details cannot be shown meaningfully, so it becomes an
                        // exception that searchCatalog's runCatching turns into Result.failure.
                        continuation.resumeWithException(
                            Exception("Something went wrong! Please try again!!")
                        )
                    }
                } else {
                    // Neither an error nor a model arrived; this is treated as a generic failure,
                    // never as a successful empty result.
                    result?.let {
                        continuation.resume(CustomApiResult(it, null))
                    } ?: continuation.resumeWithException(
                        Exception("Something went wrong! Please try again!!")
                    )
                }
            }
        }
    }
}
