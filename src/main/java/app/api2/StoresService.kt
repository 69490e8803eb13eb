/*
 * Looks up stores matching location and filter values and returns them through the
 * BaseCheckoutService contract. placeOrder forwards its arguments to requestStores and wraps the
 * outcome in a Result, so any thrown exception becomes Result.failure. requestStores builds the
 * stores URL, issues a GET with an empty headers map plus the common request headers, and suspends
 * until the first callback. A GetStoresResponse is converted into a StoresResponseModel. Errors
 * with details are returned as values, and all other failures are thrown.
 */
package app.api2

import app.api3.BaseCheckoutService
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.GetStoresResponse
import com.elvatix.torrid.model.StoresResponseModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class StoresService : BaseCheckoutService() {
    override suspend fun placeOrder(
        city: String,
        state: String,
        zipCode: String,
        radius: String,
        latitude: String,
        longitude: String,
        brand: String,
        category: String,
        sortOrder: String,
        limit: String,
        listener: ResponseListener
    ): Result<CustomApiResult<StoresResponseModel>> = try {
        // requestStores declares limit before sortOrder, the reverse of this method's parameters,
        // so the arguments are passed in that order to match each parameter by position.
        Result.success(
            requestStores(
                city,
                state,
                zipCode,
                radius,
                latitude,
                longitude,
                brand,
                category,
                limit,
                sortOrder,
                listener
            )
        )
    } catch (error: Throwable) {
        Result.failure(error)
    }

    suspend fun requestStores(
        city: String,
        state: String,
        zipCode: String,
        radius: String,
        latitude: String,
        longitude: String,
        brand: String,
        category: String,
        limit: String,
        sortOrder: String,
        listener: ResponseListener?
    ): CustomApiResult<StoresResponseModel> = suspendCoroutine { continuation ->
        val retrofitApiClient = RetrofitApiClient(VolleyApiClient(GetStoresResponse::class.java))
        val headers: Map<String, String?> = emptyMap()
        // Only radius is trimmed; the other values reach shopStoresUrl as given, with zipCode
        // first and the coordinates ahead of city and state.
        val url = ServiceUrls.shopStoresUrl(
            environment,
            zipCode,
            radius.trim(),
            latitude, longitude, city, state, brand, category, limit
        )
        // A second callback would otherwise resume the continuation again, which throws
        // IllegalStateException.
        var hasResumed = false // Tracks whether we've already resumed the coroutine

        retrofitApiClient.get2<GetStoresResponse, ErrorModel>(
            url,
            headers,
            GetStoresResponse::class.java,
            ErrorModel::class.java,
            GlobalFunctions.getRequestHeaders(false),
            listener
        ) { response, error ->
            if (hasResumed) return@get2 // Ignore subsequent callbacks
            hasResumed = true // Mark the coroutine as resumed

            when {
                error != null -> {
                    // For example, an ErrorModel with one errorDetails entry yields
                    // CustomApiResult(null, error), and placeOrder returns it inside
                    // Result.success. An empty list throws the generic exception instead.
                    if (error.errorDetails.isNotEmpty()) {
                        continuation.resume(CustomApiResult(null, error))
                    } else {
                        continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                }
                response != null -> {
                    // The response is converted only on this success path, so callers never see
                    // the raw GetStoresResponse.
                    continuation.resume(CustomApiResult(StoresResponseModel(response), null))
                }
                else -> {
                    // Handle a scenario where both error and response are null
                    continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                }
            }
        }
    }
}
