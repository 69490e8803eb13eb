/*
 * Places an order for the session's current basket by POSTing the basket id to the shop orders
 * endpoint, and exposes this through the updateSettings override. createOrder turns the
 * callback-based post call into a suspend function and wraps the decoded response in
 * OrderPlacedUpdatedModel. updateSettings wraps createOrder in runCatching so thrown failures
 * become Result.failure. Unlike the content fetches, this request adds no cookie header.
 */
package app.api2

import app.network.post
import app.api3.SettingsSource
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import com.google.gson.Gson
import com.elvatix.torrid.model.CreatePlaceOrderResponse
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.OrderPlacedUpdatedModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class PlaceOrderRemote : SettingsSource() {
    private suspend fun createOrder(
        headerParams: MutableMap<String, String>,
        listener: ResponseListener
    ): CustomApiResult<OrderPlacedUpdatedModel> = suspendCoroutine { continuation ->
        // Only the first callback invocation resumes the continuation
        var settled = false

        // Shared headers are written into the caller's map and override any caller entry with the
        // same key; the map stays changed after the call.
        headerParams.putAll(GlobalFunctions.getRequestHeaders(false))

        // The body is a single-field JSON object. For example, a basket id of " b123 " is trimmed
        // and sent as {"basket_id":"b123"}.
        val basketId = AppSession.basketId.toString().trim()
        val requestBody = HashMap<String, String>()
        requestBody["basket_id"] = basketId

        val volleyClient = VolleyApiClient(CreatePlaceOrderResponse::class.java)
        val client = RetrofitApiClient(volleyClient)
        val url = ServiceUrls.shopOrdersUrl(environment)

        client.post<CreatePlaceOrderResponse, ErrorModel>(
            url,
            Gson().toJson(requestBody),
            CreatePlaceOrderResponse::class.java,
            ErrorModel::class.java,
            headerParams,
            listener) { data, error ->
            if (settled) return@post
            // Later callbacks are dropped so the continuation resumes only once.
            settled = true

            when {
                error != null -> {
                    // Errors with details are returned as data; an empty details list is thrown,
                    // like a missing response.
                    if (error.errorDetails.isNotEmpty()) {
                        continuation.resume(CustomApiResult(apiResponse = null, error = error))
                    } else {
                        continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                }

                data != null -> {
                    continuation.resume(
                        CustomApiResult(
                            apiResponse = OrderPlacedUpdatedModel(data),
                            error = null
                        )
                    )
                }

                else -> {
                    continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                }
            }
        }
    }

    override suspend fun updateSettings(
        headerParams: MutableMap<String, String>,
        listener: ResponseListener
    ): Result<CustomApiResult<OrderPlacedUpdatedModel>> = runCatching {
        createOrder(headerParams, listener)
    }
}
