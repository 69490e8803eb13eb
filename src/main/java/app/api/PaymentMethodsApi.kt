/*
 * Fetches the payment methods for the current basket with a GET and returns them as a suspending
 * Result of CustomApiResult. fetchReturns wraps callPaymentMethodsApi, which builds its client and
 * request service per call and then suspends until PaymentMethodsCallback resumes it. The callback
 * resumes at most once. Detailed errors become a CustomApiResult with only the error, a model
 * becomes one with only data, and anything else becomes an exception that fetchReturns turns into
 * Result.failure.
 */
package app.api

import app.network.get
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.PaymentMethodModel
import com.elvatix.torrid.utils.GlobalFunctions
import app.api3.ReturnsSource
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

class PaymentMethodsApi : ReturnsSource() {

    override suspend fun fetchReturns(listener: ResponseListener): Result<CustomApiResult<PaymentMethodModel>> {
        return try {
            Result.success(callPaymentMethodsApi(listener))
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * This method is public, so it can be called directly. Called that way, it throws rather than
     * returning a failure Result.
     */
    suspend fun callPaymentMethodsApi(listener: ResponseListener): CustomApiResult<PaymentMethodModel> = suspendCoroutine { continuation ->
        val basketId = AppSession.basketId.toString().trim()

        val apiClient = VolleyApiClient(PaymentMethodModel::class.java)
        val service = DelegatingRequestService(apiClient)
        val responded = Ref.BooleanRef()

        // This is a GET with a null body; both the listener and the callback are passed to the
        // request service.
        service.get<PaymentMethodModel, ErrorModel>(
            ServiceUrls.paymentMethodsUrl(getEnvironment(), basketId),
            null,
            PaymentMethodModel::class.java,
            ErrorModel::class.java,
            GlobalFunctions.getRequestHeaders(),
            listener,
            PaymentMethodsCallback(responded, continuation)
        )
    }

    private class PaymentMethodsCallback(
        private val responded: Ref.BooleanRef,
        private val continuation: Continuation<CustomApiResult<PaymentMethodModel>>
    ) : ((PaymentMethodModel?, ErrorModel?) -> Unit) {
        override fun invoke(data: PaymentMethodModel?, error: ErrorModel?) {
            if (responded.element) {
                return
            }
            responded.element = true

            // For example, an ErrorModel with two errorDetails entries resumes with
            // CustomApiResult(null, error). An ErrorModel with none, or a reply with neither data
            // nor error, fails with the generic message.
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
