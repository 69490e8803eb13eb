/*
 * Fetches a customer's basket and returns it through the ShippingSource contract.
 * fetchShippingMethods calls basketAPICall, which suspends until the client callback delivers a
 * response or an error. A response is wrapped as a BasketResponseModel in the data slot. An error
 * with details goes in the error slot. Any other outcome is thrown and caught into Result.failure.
 */
package app.api2

import app.api3.ShippingSource
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.elvatix.torrid.model.BasketResponse
import com.elvatix.torrid.model.BasketResponseModel
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class BasketService : ShippingSource() {
    private suspend fun basketAPICall(
        customerId: String,
        listener: ResponseListener?
    ) = suspendCoroutine<CustomApiResult<BasketResponseModel>> { continuation ->

        val manager = RetrofitApiClient(VolleyApiClient(BasketResponse::class.java))

        // Left empty; the common request headers from GlobalFunctions go to get2 in a separate
        // argument.
        val headers: Map<String, String?> = emptyMap()

        val url = ServiceUrls.shopCustomerBasketsUrl(environment, customerId)

        // Only the first callback counts, because resuming a continuation a second time throws
        // IllegalStateException.
        var hasResumed = false // Tracks whether we've already resumed the coroutine

        manager.get2<BasketResponse, ErrorModel>(
            url, headers, BasketResponse::class.java, ErrorModel::class.java,
            GlobalFunctions.getRequestHeaders(false), listener
        ) { response: BasketResponse?, error: ErrorModel? ->
            if (hasResumed) return@get2 // Ignore subsequent callbacks
            hasResumed = true // Mark the coroutine as resumed

            when {
                error != null -> {
                    // An error with at least one detail is returned as a value, so the caller gets
                    // Result.success with data null. An error with an empty details list becomes
                    // an exception and ends up as Result.failure.
                    if (error.errorDetails.isNotEmpty()) {
                        continuation.resume(CustomApiResult(null, error))
                    } else {
                        continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                }
                response != null -> {
                    val data = BasketResponseModel(response)
                    continuation.resume(CustomApiResult(data, null))
                }
                else -> {
                    // Handle a scenario where both error and response are null
                    continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                }
            }
        }
    }

    override suspend fun fetchShippingMethods(
        customerId: String,
        listener: ResponseListener?
    ): Result<CustomApiResult<BasketResponseModel>> = try {
        // An exception passed to resumeWithException is rethrown here at the suspension point, and
        // the catch below turns it into Result.failure.
        Result.success(basketAPICall(customerId, listener))
    } catch (error: Throwable) {
        Result.failure(error)
    }
}
