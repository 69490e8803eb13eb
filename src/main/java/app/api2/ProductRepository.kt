/*
 * Builds a product page result from two HTTP calls: the product's detail data and the shop's
 * shipping and returns data. searchCatalog runs the detail fetch and then the shipping fetch, and
 * packs both into one ProductDetailModel with a single error field. Each fetch suspends on a GET
 * callback and resumes once, with a payload, an error model that has details, or an exception. The
 * runCatching in searchCatalog turns an exception from either call into Result.failure.
 */
package app.api2

import app.network.get
import app.api3.BaseCatalogService
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.ProductDetailData
import com.elvatix.torrid.model.ProductDetailModel
import com.elvatix.torrid.model.ProductDetailResponseModel
import com.elvatix.torrid.model.ProductShippingResponseModel
import java.util.Collections
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class ProductRepository : BaseCatalogService() {
    override suspend fun searchCatalog(
        query: String,
        param: Map<String, String>?,
        header: Map<String, String>,
        listener: ResponseListener
    ): Result<CustomApiResult<ProductDetailModel>> {

        // The two calls run one after the other, because each suspends until its callback resumes
        // it, so if the detail fetch throws, the shipping request is never sent.
        return runCatching {
            val productDetailResponse = fetchProductDetailData(
                query,
                param,
                header,
                listener
            )
            // Fetch Shipping Return Data
            val shippingResponse = fetchProductShipping(listener)
            // The detail payload always becomes a one-entry list, so the count is 1 even when the
            // detail call returned an error model and a null payload. The returned error is the
            // detail error if there is one, otherwise the shipping error: if the detail call
            // succeeds and the shipping call returns an error model, the shipping error is
            // reported next to the detail data.
            val ProductDetailModel = ProductDetailModel(
                ProductDetailResponseModel(
                    "",
                    "",
                    listOf(productDetailResponse.apiResponse).size,
                    // A product the shop doesn't know stays the one (null) entry, which the callers check.
                    @Suppress("UNCHECKED_CAST") (listOf(productDetailResponse.apiResponse) as List<ProductDetailData>)
                ),
                shippingResponse.apiResponse
            )
            // Create final result
            CustomApiResult(
                apiResponse = ProductDetailModel,
                error = productDetailResponse.error ?: shippingResponse.error
            )
        }
    }

    // Fetch Product Detail Data
    suspend fun fetchProductDetailData(
        productId: String,
        params: Map<String, String>?,
        headers: Map<String, String>,
        listener: ResponseListener
    ): CustomApiResult<ProductDetailData> = suspendCoroutine { continuation ->
        // Resume the continuation only on the first callback
        var hasResponded = false
        // ProductDetailData serves as both the Volley client's type and the parsed response class.
        val getRequest = VolleyApiClient(ProductDetailData::class.java)
        val retrofitClient = RetrofitApiClient(getRequest)
        // The query from searchCatalog arrives here as productId, and params, which may be null,
        // are passed through to get unchanged.
        val url = ServiceUrls.shopProductDetailUrl(environment, productId)

        // Explicit type arguments fix the response and error types for the get function imported
        // from app.network.
        retrofitClient.get<ProductDetailData, ErrorModel>(
            url,
            params,
            ProductDetailData::class.java,
            ErrorModel::class.java,
            headers,
            listener
        ) { response, error ->
            if (!hasResponded) {
                // A second resume of this continuation would throw IllegalStateException, so
                // callbacks after the first are ignored.
                hasResponded = true

                when {
                    // The error is checked before the response, so an error model hides any
                    // response that came with it.
                    error != null -> {
                        if (error.errorDetails.isNotEmpty()) {
                            continuation.resume(CustomApiResult(apiResponse = null, error = error))
                        } else {
                            continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                        }
                    }
                    response != null -> {
                        // Unlike the order fetches, the payload is returned as it came, with no
                        // wrapper.
                        continuation.resume(CustomApiResult(apiResponse = response, error = null))
                    }
                    else -> {
                        // A callback with neither a response nor an error is treated as a failure.
                        continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                }
            }
        }
    }

    // Fetch Shipping Return Data
    suspend fun fetchProductShipping(
        listener: ResponseListener
    ): CustomApiResult<ProductShippingResponseModel> = suspendCoroutine { continuation ->
        // Resume the continuation only on the first callback
        var hasResponded = false
        val getRequest = VolleyApiClient(ProductShippingResponseModel::class.java)
        val retrofitClient = RetrofitApiClient(getRequest)
        // The shipping URL depends only on the environment, so the result does not vary with the
        // product.
        val url = ServiceUrls.shippingReturnsUrl(environment)

        // Empty parameters and empty headers are sent here rather than the caller's headers.
        retrofitClient.get(
            url,
            Collections.emptyMap<String, String>(),
            ProductShippingResponseModel::class.java,
            ErrorModel::class.java,
            Collections.emptyMap<String, String>(),
            listener
        ) { response, error ->
            if (!hasResponded) {
                // The same single-resume guard as in the detail fetch applies.
                hasResponded = true

                when {
                    error != null -> {
                        if (error.errorDetails.isNotEmpty()) {
                            // Only an error with details becomes a value, and one without details
                            // throws the generic exception.
                            continuation.resume(CustomApiResult(apiResponse = null, error = error))
                        } else {
                            continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                        }
                    }
                    response != null -> {
                        // The shipping payload is returned unwrapped, and searchCatalog places it
                        // beside the detail list.
                        continuation.resume(CustomApiResult(apiResponse = response, error = null))
                    }
                    else -> {
                        // Neither payload nor error makes searchCatalog's runCatching return a
                        // failure.
                        continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                }
            }
        }
    }
}
