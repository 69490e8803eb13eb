/*
 * Looks up order tracking data with a GET request and returns the body as a raw Gson JsonObject
 * instead of a typed model. trackOrder forwards its arguments to requestJson inside runCatching,
 * so exceptions raised through the continuation become a failed Result. requestJson builds the
 * URL, issues the request and maps the single callback to either a CustomApiResult or an
 * exception.
 */
package app.api

import app.api3.OrderTrackingSource
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.google.gson.JsonObject
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class JsonRequestService : OrderTrackingSource() {

    override suspend fun trackOrder(
        storeId: String,
        orderId: String,
        orderTotal: String,
        orderSource: String,
        orderSubmittedDate: String,
        fulfillmentType: String,
        country: String,
        language: String,
        responseListener: ResponseListener
    ): Result<CustomApiResult<JsonObject?>> {
        return runCatching {
            // Exceptions thrown by requestJson, including the generic ones resumed below, end up
            // as Result.failure here.
            requestJson(
                storeId,
                orderId,
                orderTotal,
                orderSource,
                orderSubmittedDate,
                fulfillmentType,
                country,
                language,
                responseListener
            )
        }
    }

    private suspend fun requestJson(
        storeId: String,
        orderId: String,
        orderTotal: String,
        orderSource: String,
        orderSubmittedDate: String,
        fulfillmentType: String,
        country: String,
        language: String,
        responseListener: ResponseListener,
    ): CustomApiResult<JsonObject?> {
        // Suspends the caller until the request callback resumes the continuation exactly once.
        return suspendCoroutine { continuation ->
            val client = VolleyApiClient(JsonObject::class.java)
            val service = DelegatingRequestService(client)
            // The URL takes its values in a different order from the parameter list: total,
            // trimmed source, submitted date, store id, order id, fulfillment type, then language.
            val url = ServiceUrls.storeInventoryByProductUrl(
                environment, orderTotal, orderSource.trim(), orderSubmittedDate,
                storeId, orderId, fulfillmentType, language
            )
            val responseType = JsonObject::class.java
            val errorType = ErrorModel::class.java
            // Guards the continuation, which throws if it is resumed more than once, against
            // repeated callback invocations.
            var hasCompleted = false

            service.get(
                url, null, responseType, errorType,
                GlobalFunctions.getRequestHeaders(), responseListener
            ) { response, error ->
                if (!hasCompleted) {
                    hasCompleted = true
                    when {
                        error != null -> {
                            // An error with details is passed back as data with a null
                            // apiResponse; one with an empty details list is treated as an unknown
                            // failure.
                            if (error.errorDetails.isNotEmpty()) {
                                continuation.resume(
                                    CustomApiResult(
                                        apiResponse = null,
                                        error = error
                                    )
                                )
                            } else {
                                continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                            }
                        }

                        // Only reached when error is null, so a callback that carries both values
                        // reports the error.
                        response != null -> {
                            continuation.resume(
                                CustomApiResult(
                                    apiResponse = response,
                                    error = null
                                )
                            )
                        }

                        else -> {
                            // Neither a response nor an error was delivered.
                            continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                        }
                    }
                }
            }
        }
    }
}
