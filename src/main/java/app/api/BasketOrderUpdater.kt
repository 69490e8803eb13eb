/*
 * Updates the order for the session's basket with a PUT request and exposes the callback-based
 * response as a suspending call. updateSettings wraps postOrderUpdate in runCatching. A generic
 * failure therefore becomes Result.failure, while an error model with details arrives as a
 * successful Result holding CustomApiResult(null, errorModel). postOrderUpdate merges the shared
 * request headers into the caller's map and builds a JSON body from the basket id. It then
 * suspends until the first callback arrives.
 */
package app.api

import app.api3.SettingsSource
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.OrderPlacedUpdatedModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class BasketOrderUpdater : SettingsSource() {
    override suspend fun updateSettings(
        map: MutableMap<String, String>,
        listener: ResponseListener
    ): Result<CustomApiResult<OrderPlacedUpdatedModel>> {
        return runCatching { postOrderUpdate(map, listener) }
    }

    suspend fun postOrderUpdate(
        map: MutableMap<String, String>,
        listener: ResponseListener
    ): CustomApiResult<OrderPlacedUpdatedModel> {
        // The caller's map is changed in place: the global headers are added to it and replace any
        // entry with the same key, and the whole map is then sent as the headers.
        return suspendCoroutine { continuation ->
            map.putAll(GlobalFunctions.getRequestHeaders())
            // Surrounding whitespace is trimmed, so a basket id of " abc " produces the body
            // {"basket_id":"abc"}.
            val basketId = AppSession.basketId.toString().trim()
            val body = HashMap<String, String>()
            body["basket_id"] = basketId
            val apiClient = VolleyApiClient(OrderPlacedUpdatedModel::class.java)
            val requestService = DelegatingRequestService(apiClient)
            // Guards the continuation so that only the first callback resumes it; a second resume
            // would throw IllegalStateException.
            var responseCalled = false
            requestService.put(
                ServiceUrls.ordersBaseUrl(environment),
                com.google.gson.Gson().toJson(body),  // Passing the body as a JSON-formatted string
                OrderPlacedUpdatedModel::class.java,
                ErrorModel::class.java,
                map,  // Passing headers as needed
                listener
            ) { bulkImportResult, errorModel ->
                // Checking if the response has already been called to avoid multiple resumes
                if (!responseCalled) {
                    responseCalled = true

                    when {
                        // The error model takes precedence over the payload, and one with empty
                        // errorDetails ends in an exception even when bulkImportResult is also
                        // set.
                        errorModel != null -> {
                            if (errorModel.errorDetails.isNotEmpty()) {
                                // Resuming with an error message if present
                                continuation.resume(CustomApiResult(null, errorModel))
                            } else {
                                // Resuming with an exception if no error message
                                continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                            }
                        }

                        bulkImportResult != null -> {
                            // Resuming with a successful response
                            continuation.resume(CustomApiResult(bulkImportResult, null))
                        }

                        else -> {
                            // If neither value is present, this exception reaches updateSettings'
                            // caller as Result.failure.
                            continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                        }
                    }
                }
            }
        }

    }
}
