/*
 * Fetches the shipping methods of one shipment in the current session and maps the reply into a
 * CustomApiResult. submitExchange wraps requestShippingMethods in a Result. The request path uses
 * the session id from AppSession. The session cookie is copied into the caller's header map before
 * the shared request headers are merged in. The callback resolves errors first: a detailed error
 * is returned as a value, other failures are thrown. A successful reply is wrapped in
 * ShippingMethodModel.
 */
package app.api2

import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.ShippingMethodModel
import com.elvatix.torrid.model.ShippingMethods
import com.elvatix.torrid.utils.GlobalFunctions
import app.api3.ExchangeSource
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import java.util.Collections
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Loads the shipping methods of a shipment and wraps the reply in a [CustomApiResult].
 */
class ShippingMethodsService : ExchangeSource() {

    override suspend fun submitExchange(
        headers: MutableMap<String, String>,
        shipmentId: String,
        listener: ResponseListener
    ): Result<CustomApiResult<out Any>> {
        return try {
            val response = requestShippingMethods(headers, shipmentId, listener)
            Result.success(response)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * The headers argument is changed in place, so the caller's map keeps the cookie and shared
     * headers after this call returns.
     */
    suspend fun requestShippingMethods(
        headers: MutableMap<String, String>,
        shipmentId: String,
        listener: ResponseListener
    ): CustomApiResult<out Any> = suspendCoroutine { continuation ->
        val client = VolleyApiClient(ShippingMethods::class.java)
        val retrofitClient = RetrofitApiClient(client)

        // The session id is trimmed because it becomes a segment of the request URL built below.
        val sessionId = AppSession.sessionId.toString().trim()
        // The cookie headers are set only when a session cookie exists. The same value is sent
        // under both the sfcc-cookie and Cookie names.
        if (AppSession.sessionCookie.isNotEmpty()) {
            headers["sfcc-cookie"] = AppSession.sessionCookie
            headers["Cookie"] = AppSession.sessionCookie
        }
        // This runs after the cookie step, so a Cookie or sfcc-cookie key returned by
        // getRequestHeaders would replace the session values.
        headers.putAll(GlobalFunctions.getRequestHeaders(false))

        // The callback may fire more than once; only the first call resumes.
        var resumed = false
        val url = ServiceUrls.shopShippingMethodsUrl(
            environment,
            sessionId,
            shipmentId
        )

        // The GET carries no query parameters, so an empty map is passed. Every part of the
        // request is in the path.
        retrofitClient.get2(
            url,
            Collections.emptyMap<String, String>(),
            ShippingMethods::class.java,
            ErrorModel::class.java,
            headers,
            listener
        ) { basketsResponse, errorResponse ->
            if (!resumed) {
                // The flag blocks a second resume, which the continuation does not allow.
                resumed = true
                when {
                    errorResponse != null && errorResponse.errorDetails.isNotEmpty() -> {
                        continuation.resume(
                            CustomApiResult(
                                null,
                                errorResponse
                            )
                        )
                    }
                    errorResponse != null -> {
                        continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                    // A non-null ShippingMethods body is wrapped in ShippingMethodModel. It is
                    // reached only when errorResponse is null.
                    basketsResponse != null -> {
                        continuation.resume(
                            CustomApiResult(
                                ShippingMethodModel(basketsResponse),
                                null
                            )
                        )
                    }
                    else -> {
                        // With neither an error nor a body, the call fails with a generic
                        // exception, which submitExchange returns as Result.failure.
                        continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                }
            }
        }
    }
}
