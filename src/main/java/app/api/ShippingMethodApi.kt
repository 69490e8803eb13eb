/*
 * Loads the shipping methods for one SKU and the current session user with a GET, and returns them
 * from a suspend call. submitExchange is the inherited entry point, and it runs
 * requestShippingMethods inside runCatching, so the generic exceptions become a failed Result. The
 * URL is built from the inherited environment, the AppSession user id and the sku, and the request
 * has no body and uses the standard headers. The callback resumes the coroutine once with the
 * parsed ShippingMethodModel, a detailed server error or an exception.
 */
package app.api

import app.network.get
import app.api3.ExchangeSource
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.ShippingMethodModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class ShippingMethodApi : ExchangeSource() {

    override suspend fun submitExchange(
        payload: MutableMap<String, String>,
        sku: String,
        errorListener: ResponseListener
    ): Result<CustomApiResult<ShippingMethodModel>?> {
        return runCatching {
            requestShippingMethods(payload, sku, errorListener)
        }
    }

    /**
     * The sku only shapes the URL built by accountShippingMethodsUrl, since the request itself has
     * a null body.
     */
    suspend fun requestShippingMethods(
        payload: MutableMap<String, String>,
        sku: String,
        errorListener: ResponseListener
    ): CustomApiResult<ShippingMethodModel> =
        suspendCoroutine { continuation ->
            val userId = AppSession.userId.toString().trim()
            val volleyApiClient = VolleyApiClient(
                ShippingMethodModel::class.java
            )
            val requestService = DelegatingRequestService(volleyApiClient)
            payload.putAll(GlobalFunctions.getRequestHeaders())
            // Ensures the continuation is resumed only on the first callback, because resuming it
            // twice throws IllegalStateException.
            var resumed = false
            requestService.get<ShippingMethodModel, ErrorModel>(
                ServiceUrls.accountShippingMethodsUrl(
                    environment,
                    userId,
                    sku,
                ),
                null,
                ShippingMethodModel::class.java,
                ErrorModel::class.java,
                GlobalFunctions.getRequestHeaders(),
                errorListener
            ) { response, errorMap ->
                if (!resumed) {
                    resumed = true
                    when {
                        // Checked before the response, so a reply carrying both a body and an
                        // error map is treated as an error.
                        errorMap != null -> {

                            // Non-empty details come back as CustomApiResult(null, errorMap) for
                            // the caller to show, while empty details are turned into the generic
                            // exception.
                            if (!errorMap.errorDetails.isEmpty()) {

                                continuation.resume(
                                    CustomApiResult(
                                        null,
                                        errorMap
                                    )
                                )
                            } else {
                                continuation.resumeWithException(
                                    Exception("Something went wrong! Please try again!!")
                                )
                            }

                        }

                        // The success path: the body is wrapped with a null error.
                        response != null -> {
                            continuation.resume(CustomApiResult(response, null))
                        }

                        else -> {

                            // Neither a body nor an error map was delivered, so the coroutine
                            // fails with the generic message.
                            continuation.resumeWithException(
                                Exception(
                                    "Something went wrong! Please try again!!"
                                )
                            )
                        }
                    }
                }

            }
        }
}
