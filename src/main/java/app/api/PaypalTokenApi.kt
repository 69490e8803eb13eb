/*
 * Requests the token response from the paypal token URL with a GET and returns it as a suspending
 * Result of CustomApiResult. refreshSession wraps requestPaypalEcToken, which differs from the
 * other calls here by adding session headers. It adds a customer id header when the session's
 * customer id is not empty, and the session cookie on every call. The request then suspends until
 * PaypalTokenCallback resumes it once, mapping detailed errors and data into CustomApiResult and
 * every other outcome into an exception.
 */
package app.api

import app.network.get
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.PaypalECToknResponseModel
import com.elvatix.torrid.utils.GlobalFunctions
import app.api3.SessionSource
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref

class PaypalTokenApi : SessionSource() {

    override suspend fun refreshSession(listener: ResponseListener): Result<CustomApiResult<PaypalECToknResponseModel>> {
        return try {
            Result.success(requestPaypalEcToken(listener))
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * This method is public. Callers who use it directly get thrown exceptions, not a failure
     * Result.
     */
    suspend fun requestPaypalEcToken(listener: ResponseListener): CustomApiResult<PaypalECToknResponseModel> = suspendCoroutine { continuation ->
        val headers = GlobalFunctions.getRequestHeaders()

        val session = AppSession
        if (AppSession.customerId != "") {
            headers["x-nga-customer-id"] = AppSession.customerId.toString()
        }
        // The cookie header is set on every call, whether or not a customer id header was added
        // above.
        headers["cookie"] = AppSession.sessionCookie

        val apiClient = VolleyApiClient(PaypalECToknResponseModel::class.java)
        val service = DelegatingRequestService(apiClient)
        val responded = Ref.BooleanRef()

        // Unlike the other requests here, this one passes the extended header map instead of the
        // plain common headers.
        service.get<PaypalECToknResponseModel, ErrorModel>(
            ServiceUrls.paypalTokenUrl(getEnvironment()),
            null,
            PaypalECToknResponseModel::class.java,
            ErrorModel::class.java,
            headers,
            listener,
            PaypalTokenCallback(responded, continuation)
        )
    }

    private class PaypalTokenCallback(
        private val responded: Ref.BooleanRef,
        private val continuation: Continuation<CustomApiResult<PaypalECToknResponseModel>>
    ) : ((PaypalECToknResponseModel?, ErrorModel?) -> Unit) {
        override fun invoke(data: PaypalECToknResponseModel?, error: ErrorModel?) {
            // Late or repeated callbacks stop here, because the continuation may only be resumed
            // once.
            if (responded.element) {
                return
            }
            responded.element = true
            if (error != null) {
                if (error.errorDetails.isNotEmpty()){
                    continuation.resume(CustomApiResult(null, error))
                } else {
                    continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                }
            } else if (data != null) {
                continuation.resume(CustomApiResult(data, null))
            } else {
                continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
            }
        }
    }
}
