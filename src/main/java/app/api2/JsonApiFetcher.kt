/*
 * Sends a DELETE request for an order's bag and returns the raw JsonObject reply as a Kotlin
 * Result. requestPasswordReset calls sendBasketOrderId, which turns the callback of
 * RetrofitApiClient.delete into a suspend call with suspendCoroutine. Any thrown exception becomes
 * Result.failure.
 */
package app.api2

import app.network.delete
import app.api3.BasePasswordResetService
import app.network.RetrofitApiClient
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.google.gson.JsonObject
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class JsonApiFetcher : BasePasswordResetService() {
    override suspend fun requestPasswordReset(
        orderId: String,
        responseListener: ResponseListener
    ): Result<JsonObject> {
        return try {
            val response =
                sendBasketOrderId(orderId, responseListener)
            Result.success(response)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    private suspend fun sendBasketOrderId(
        orderId: String?,
        responseListener: ResponseListener
    ): JsonObject {
        return suspendCoroutine { continuation ->
            val volleyApiClient = VolleyApiClient(JsonObject::class.java)
            val restApiClient = RetrofitApiClient(volleyApiClient)
            // Guards against the callback resuming the continuation more than once
            var isFinished = false
            // No request body is sent, and the URL depends only on the order id.
            restApiClient.delete<JsonObject, ErrorModel>(
                ServiceUrls.shopDeleteBagUrl(environment, orderId),
                null,
                JsonObject::class.java,
                ErrorModel::class.java,
                GlobalFunctions.getRequestHeaders(false),
                responseListener
            ) { response: JsonObject?, error: ErrorModel? ->
                if (!isFinished) {
                    isFinished = true
                    // The ErrorModel itself is passed to resumeWithException, so it must be a
                    // Throwable. It is checked first, so an error wins even when a response also
                    // arrived.
                    error?.let { continuation.resumeWithException(it) }
                        ?: response?.let {
                            continuation.resume(it)
                        }
                        ?: continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                }
            }
        }
    }
}
