/*
 * Runs an order-tracking lookup as a suspend call on top of a callback-based HTTP client.
 * trackOrder wraps fetchCustomerJson in runCatching. fetchCustomerJson builds headers and a URL,
 * issues a GET, and suspends until the callback resumes it with a CustomApiResult or an exception.
 */
package app.api2

import app.api3.OrderTrackingSource
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import com.google.gson.JsonObject
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.utils.GlobalFunctions
import java.util.Collections
import java.util.HashMap
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class CustomerService : OrderTrackingSource() {

    override suspend fun trackOrder(
        orderNumber: String,
        email: String,
        authToken: String,
        postalCode: String,
        siteId: String,
        lastName: String,
        firstName: String,
        phone: String,
        listener: ResponseListener
    ): Result<CustomApiResult<Any>> {
        // Any exception resumed by fetchCustomerJson becomes Result.failure here, while an
        // ErrorModel that has details arrives as a successful Result with the error in its second
        // slot.
        return runCatching {
            fetchCustomerJson(
                orderNumber = orderNumber,
                email = email,
                authToken = authToken,
                postalCode = postalCode,
                siteId = siteId,
                lastName = lastName,
                firstName = firstName,
                phone = phone,
                listener = listener
            )
        }
    }

    suspend fun fetchCustomerJson(
        orderNumber: String,
        email: String,
        authToken: String,
        postalCode: String,
        siteId: String,
        lastName: String,
        firstName: String,
        phone: String,
        listener: ResponseListener
    ): CustomApiResult<Any> = suspendCoroutine { cont ->
        val headers = HashMap<String, String>()
        // The session cookie is set first. The entries from getRequestHeaders(true) are added
        // after it, so any entry of theirs with the same key replaces it.
        headers["cookie"] = AppSession.sessionCookie
        headers.putAll(GlobalFunctions.getRequestHeaders(true))
        val queryMap = Collections.emptyMap<String, String>()
        // Only the postal code is trimmed before the URL is built, so " 90210 " is sent as
        // "90210", while the other values pass through as given.
        val url = ServiceUrls.nearestStoresSiteUrl(
            environment,
            authToken,
            postalCode.trim(),

            siteId,

            orderNumber,
            email,
            lastName,
            phone
        )

        // Only the first callback resumes the coroutine.
        var requestCompleted = false
        val apiClient = RetrofitApiClient(VolleyApiClient(JsonObject::class.java))
        apiClient.get2<JsonObject, ErrorModel>(
            url,
            queryMap,
            JsonObject::class.java,
            ErrorModel::class.java,
            headers,
            listener
        ) { response, error ->
            if (requestCompleted) return@get2
            // The flag is set before resuming so that any later callback returns early. Resuming
            // the same continuation twice would throw IllegalStateException.
            requestCompleted = true
            when {
                error != null -> {
                    // An error carrying details is handed back as data so the caller can show it.
                    // An error with an empty details list is treated like no answer at all.
                    if (error.errorDetails.isNotEmpty()) {
                        cont.resume(CustomApiResult(null, error))
                    } else {
                        cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                }

                // A response body is returned with a null error, giving the caller exactly one
                // non-null side.
                response != null -> cont.resume(CustomApiResult(response, null))
                else -> cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
            }

        }
    }


}
