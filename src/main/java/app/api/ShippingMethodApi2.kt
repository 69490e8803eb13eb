/*
 * Sends the chosen shipping method for a basket and returns the billing address response as a
 * Result. selectShippingMethod wraps sendShippingMethod in runCatching. sendShippingMethod
 * serializes the input model with Gson and POSTs it to a URL built from environment, basketId and
 * id. It then suspends until the single callback resumes it. Errors with details are returned as
 * data, while other failures are thrown and turned into Result.failure.
 */
package app.api

import app.network.post
import app.api3.BaseShippingMethodService
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.google.gson.Gson
import com.elvatix.torrid.model.BillingAddressResponse
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.ShippingMethodInputModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class ShippingMethodApi2 : BaseShippingMethodService() {

    override suspend fun selectShippingMethod(
        basketId: String,
        id: String,
        model: ShippingMethodInputModel,
        listener: ResponseListener?
    ): Result<CustomApiResult<BillingAddressResponse>> {
        return runCatching {
            sendShippingMethod(basketId, id, model, listener)
        }
    }

    /**
     * basketId and id are nullable here, although the override passes non-null values; both go
     * straight into the URL builder.
     */
    suspend fun sendShippingMethod(
        basketId: String?,
        id: String?,
        model: ShippingMethodInputModel,
        listener: ResponseListener?
    ): CustomApiResult<BillingAddressResponse> {
        return suspendCoroutine<CustomApiResult<BillingAddressResponse>> { cont ->
            val headers = GlobalFunctions.getRequestHeaders()
            val client = VolleyApiClient(BillingAddressResponse::class.java)
            val requestService = DelegatingRequestService(client)

            var isResumed = false // local flag for this request

            // The model travels as a JSON string body, and the two class arguments give the
            // success and error types for the response.
            requestService.post<BillingAddressResponse, ErrorModel>(
                ServiceUrls.accountShippingMethodUrl(environment, basketId, id),
                Gson().toJson(model),
                BillingAddressResponse::class.java,
                ErrorModel::class.java,
                headers,
                listener
            ) { response, err ->
                if (isResumed) return@post
                // The flag is set before resuming, so any later callback for this request returns
                // early instead of resuming twice, which would throw.
                isResumed = true

                when {
                    err != null -> {
                        // An error with details resumes normally with only the error set. An error
                        // with empty details is treated like getting no response at all.
                        if (err.errorDetails.isNotEmpty()) {
                            cont.resume(CustomApiResult(null, err))
                        } else {
                            cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
                        }
                    }

                    response != null -> {
                        cont.resume(CustomApiResult(response, null))
                    }

                    else -> {
                        cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                }
            }
        }
    }

}
