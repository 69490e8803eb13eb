/*
 * Requests a PayPal EC token with a GET and suspends until the reply arrives. The request sends
 * the session cookie and, when one is set, the customer id as headers. refreshSession wraps
 * requestEcToken in runCatching, so an exception raised on failure becomes Result.failure. The
 * reply comes back as data, as a detailed error model with a null payload, or as an exception.
 */
package app.api2

import app.api3.SessionSource
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.PaypalECToknResponseModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class PaypalEcTokenClient : SessionSource() {
    override suspend fun refreshSession(listener: ResponseListener): Result<CustomApiResult<PaypalECToknResponseModel>> {
        return runCatching { requestEcToken(listener) }
    }

    private suspend fun requestEcToken(listener: ResponseListener): CustomApiResult<PaypalECToknResponseModel> {
        return suspendCoroutine { continuation ->
            var headerMap: MutableMap<String, String> =
                GlobalFunctions.getRequestHeaders(false)
            // The customer-id header is added only when AppSession.customerId is not equal to the
            // empty string.
            if (AppSession.customerId != "") {
                headerMap["x-nga-customer-id"] = AppSession.customerId.toString()
            }

            // Setting cookie after the map is built replaces any cookie value that
            // getRequestHeaders may have supplied.
            headerMap["cookie"] = AppSession.sessionCookie

            val responseClient = VolleyApiClient<PaypalECToknResponseModel>(PaypalECToknResponseModel::class.java)
            val apiClient = RetrofitApiClient(responseClient)
            // Only the first callback resumes the continuation.
            var completed = false
            // An empty parameter map is passed, so this client adds no query parameters to the
            // token URL.
            apiClient.get2<PaypalECToknResponseModel, ErrorModel>(
                ServiceUrls.paypalSiteTokenUrl(
                    environment,
                ),
                hashMapOf(),
                PaypalECToknResponseModel::class.java,
                ErrorModel::class.java,
                headerMap,
                listener
            ) { data, error ->
                if (completed) {
                    return@get2
                }
                // The flag is set before resuming because resuming the same continuation a second
                // time would throw IllegalStateException.
                completed = true
                if (error != null) {
                    if (!error.errorDetails.isNullOrEmpty()) {
                        continuation.resume(CustomApiResult(null, error))
                    } else {
                        continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                } else {
                    if (data != null) {
                        continuation.resume(CustomApiResult(data, null))
                    } else {
                        continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                }
            }
        }
    }
}
