/*
 * Sends a payment update as a suspending POST, putting the request string into the URL built by
 * ServiceUrls.setDefaultPaymentUrl. updatePayment passes a PaymentUpdateCallback to
 * RetrofitApiClient.post and suspends until that callback resumes it, at most once, with a success
 * model, an error model or an exception. fetchTracking, the TrackingSource override, is the
 * wrapping entry point and turns any thrown exception into Result.failure.
 */
package app.api2

import app.network.post
import app.api3.TrackingSource
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.UpdatePaymentResponseModel
import com.elvatix.torrid.utils.GlobalFunctions
import app.util.AppSession
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class PaymentUpdateRepo() : TrackingSource() {

    suspend fun updatePayment(request: String, listener: ResponseListener): CustomApiResult<UpdatePaymentResponseModel> =
        suspendCoroutine { continuation ->
            val headers = GlobalFunctions.getRequestHeaders(offLine = false)
            // The user's email is added on top of the shared request headers.
            headers["x-nga-email"] = AppSession.userEmail.toString()
            val volleyApiClient = VolleyApiClient(UpdatePaymentResponseModel::class.java)
            RetrofitApiClient(volleyApiClient).post<UpdatePaymentResponseModel, ErrorModel>(
                ServiceUrls.setDefaultPaymentUrl(getEnvironment(), request),
                "",
                UpdatePaymentResponseModel::class.java,
                ErrorModel::class.java,
                headers,
                listener,
                PaymentUpdateCallback(continuation)
            )
        }
    override suspend fun fetchTracking(
        request: String,
        listener: ResponseListener
    ): Result<CustomApiResult<UpdatePaymentResponseModel>> =
        try {
            // An exception from PaymentUpdateCallback's resumeWithException surfaces here and is
            // caught below.
            Result.success(updatePayment(request, listener))
        } catch (exception: Throwable) {
            Result.failure(exception)
        }

    class PaymentUpdateCallback(
        private val continuation: Continuation<CustomApiResult<UpdatePaymentResponseModel>>
    ) : (UpdatePaymentResponseModel?,ErrorModel?) -> Unit {
        /**
         * Set on the first call so that any later invocation is ignored; resuming the same
         * continuation twice would throw.
         */
        private var invoked = false
        override fun invoke(model: UpdatePaymentResponseModel?, error: ErrorModel?) {
            if (!invoked) {
                invoked = true
                // The outcomes are checked in this order. An error with details gives
                // CustomApiResult(null, error), and an error without details throws. Otherwise a
                // non-null model gives CustomApiResult(model, null), and a null model throws.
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
