/*
 * Loads one basket by its id and returns the outcome as a Result. fetchShippingMethods wraps
 * fetchBasket in runCatching. fetchBasket builds the request headers, a Volley client and a
 * delegating service, sends a GET to the customer baskets URL, and suspends until the callback
 * resumes it. A server error that has details comes back as a success holding only the error. An
 * error with empty details, or a response with neither part, ends as a failure.
 */
package app.api

import app.network.get
import app.api3.ShippingSource
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.elvatix.torrid.model.BasketResponseModel
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class BasketApi : ShippingSource() {

    override suspend fun fetchShippingMethods(
        basketId: String,
        listener: ResponseListener?
    ): Result<CustomApiResult<BasketResponseModel>> {
        // Any exception from fetchBasket, including the ones it resumes with, becomes
        // Result.failure, so callers never see a throw.
        return runCatching {
            fetchBasket(basketId, listener)
        }
    }

    suspend fun fetchBasket(
        basketId: String,
        listener: ResponseListener?
    ): CustomApiResult<BasketResponseModel> {
        return suspendCoroutine<CustomApiResult<BasketResponseModel>> { cont ->
            val headers = GlobalFunctions.getRequestHeaders()
            val client = VolleyApiClient(BasketResponseModel::class.java)
            val requestService = DelegatingRequestService(client)

            // environment comes from the base class and is combined with the basket id to build
            // the address.
            val url = ServiceUrls.customerBasketsUrl(environment, basketId)

            // Local flag per request
            var isResumed = false

            requestService.get<BasketResponseModel, ErrorModel>(
                url,
                null,
                BasketResponseModel::class.java,
                ErrorModel::class.java,
                headers,
                listener
            ) { result, err ->
                if (isResumed) return@get   // ignore duplicate callbacks
                // A continuation may be resumed only once, and a second resume throws
                // IllegalStateException, so any later callback returns early above.
                isResumed = true

                when {
                    // The error is checked first, so when both an error and a body arrive, the
                    // error wins.
                    err != null -> {
                        if (err.errorDetails.isNotEmpty()) {
                            cont.resume(CustomApiResult(null, err))
                        } else {
                            cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
                        }
                    }

                    result != null -> {
                        cont.resume(CustomApiResult(result, null))
                    }

                    else -> {
                        cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                }
            }
        }
    }
}
