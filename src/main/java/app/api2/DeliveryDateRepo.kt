/*
 * Fetches delivery dates for a shipping ID and delivery mode by turning a callback-based GET into
 * a suspending call. fetchDeliveryDate builds the headers, hands a DeliveryDateCallback to
 * RetrofitApiClient.get2, and suspends until that callback resumes it. The callback resumes at
 * most once, with a model, with an error model, or with an exception. fetchLocation, the
 * BaseLocationService override, wraps that call so anything thrown comes back as Result.failure
 * rather than propagating.
 */
package app.api2

import app.api3.BaseLocationService
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.DeliveryDateModel
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.utils.GlobalFunctions
import app.util.AppSession
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class DeliveryDateRepo(): BaseLocationService() {
    suspend fun fetchDeliveryDate(
        shippingID: String,
        deliveryMode: String,
        networkListener: ResponseListener?): CustomApiResult<DeliveryDateModel> =
        suspendCoroutine { continuation ->
            val volleyApiClient = VolleyApiClient(DeliveryDateModel::class.java)
            val headers = GlobalFunctions.getRequestHeaders(offLine = true)
            // customerId falls back to an empty string when absent, so this header is set on every
            // request.
            headers["x-nga-customer-id"] = AppSession.customerId.orEmpty()
            headers["cookie"] = AppSession.sessionCookie
            // The callback holds the only reference to the continuation, so the suspension ends
            // only when get2 invokes it; if it is never invoked, the coroutine stays suspended.
            RetrofitApiClient(volleyApiClient).get2<DeliveryDateModel,ErrorModel>(
                ServiceUrls.deliveryDatesUrl(getEnvironment(), shippingID,deliveryMode),
                emptyMap<String, String>(),
                DeliveryDateModel::class.java,
                ErrorModel::class.java,
                headers,
                networkListener,
                DeliveryDateCallback(continuation)
            )
        }

    override suspend fun fetchLocation(shippingID: String,
                                       deliveryMode: String,
                                       listener: ResponseListener ): Result<CustomApiResult<DeliveryDateModel>> =
        try {
            // An exception resumed by DeliveryDateCallback is rethrown here by the suspending call
            // and caught below.
            Result.success(fetchDeliveryDate(shippingID, deliveryMode, listener))
        } catch (exception: Throwable) {
            Result.failure(exception)
        }

    class DeliveryDateCallback(
        private val continuation: Continuation<CustomApiResult<DeliveryDateModel>>
    ) : (DeliveryDateModel?,ErrorModel?) -> Unit {
        /**
         * Guards against a second invocation, because a continuation from suspendCoroutine may be
         * resumed only once and a second resume throws IllegalStateException.
         */
        private var invoked = false
        override fun invoke(model: DeliveryDateModel?, error: ErrorModel?) {
            if (!invoked) {
                invoked = true
                // The error takes precedence over the model when both are present. An error with
                // non-empty errorDetails is returned as a normal result carrying the error. An
                // error with empty details becomes a generic exception, and so does the case with
                // no error and no model.
                if (error != null) {
                    if (!error.errorDetails.isEmpty()) {
                        continuation.resume(CustomApiResult(null, error))
                    } else {
                        continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                } else if (model != null) {
                    continuation.resume(CustomApiResult(model, null))
                } else {
                    continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                }
            }
        }
    }

}
