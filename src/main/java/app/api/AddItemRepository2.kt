/*
 * Sends an add-to-cart GET request for one cart id and turns the callback-style response into a
 * suspending result. fetchCart wraps postAddItem in runCatching. An exception resumed from the
 * callback therefore becomes Result.failure. An error model with details comes back as a
 * successful Result holding CustomApiResult(null, error).
 */
package app.api

import app.network.get
import app.api3.CartDataSource
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.elvatix.torrid.model.AddItemResponse
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class AddItemRepository2 : CartDataSource() {
    override suspend fun fetchCart(
        itemPlace: String,
        listener: ResponseListener
    ): Result<CustomApiResult<AddItemResponse>> {
        // itemPlace is passed unchanged as the cart id used to build the add-to-cart URL.
        return runCatching { postAddItem(itemPlace, listener) }
    }

    // Function to make the request using suspendCoroutine
    suspend fun postAddItem(
        cartId: String,
        listener: ResponseListener
    ): CustomApiResult<AddItemResponse> = suspendCoroutine { continuation ->
        // Create the API client and request service
        val apiClient = VolleyApiClient(AddItemResponse::class.java)
        val requestService = DelegatingRequestService(apiClient)
        // This flag lets only the first callback resume the continuation, because resuming a
        // suspendCoroutine continuation twice throws IllegalStateException.
        var responseCalled = false
        // Making the request and handling the response

        requestService.get<AddItemResponse, ErrorModel>(
            ServiceUrls.addToCartUrl(environment, cartId),
            null,
            AddItemResponse::class.java,
            ErrorModel::class.java,
            GlobalFunctions.getRequestHeaders(),  // Passing headers as needed
            listener
        ) { t, u ->
            if (!responseCalled) {
                responseCalled = true

                when {
                    // The error model is checked before the payload, so if both arrive the
                    // AddItemResponse is dropped.
                    u != null -> {
                        // An error model with empty errorDetails is treated as an unknown failure:
                        // u without details and a non-null t still ends in an exception.
                        if (u.errorDetails.isNotEmpty()) {
                            // Resuming with an error message if present

                            continuation.resume(CustomApiResult(null, u))
                        } else {
                            // Resuming with an exception if no error message
                            continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                        }
                    }

                    t != null -> {
                        // Resuming with a successful response

                        continuation.resume(CustomApiResult(t, null))
                    }

                    else -> {
                        // When neither value arrived, the generic exception reaches fetchCart's
                        // caller as Result.failure.
                        continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                }
            }
        }
    }

}
