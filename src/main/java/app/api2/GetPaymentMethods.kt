/*
 * Fetches the payment methods for the current session and returns them as a PaymentMethodModel
 * inside a CustomApiResult. fetchReturns runs fetchPaymentMethods inside runCatching.
 * fetchPaymentMethods issues a GET through get2 and suspends via suspendCoroutine until
 * GetPaymentMethodsCallback resumes it. Unlike the add and update calls, no session check or extra
 * header is applied before the request.
 */
package app.api2

import app.api3.ReturnsSource
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.PaymentMethodModel
import com.elvatix.torrid.model.PaymentMethodResponse
import com.elvatix.torrid.utils.GlobalFunctions
import java.util.Collections
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine

class GetPaymentMethods : ReturnsSource() {

    override suspend fun fetchReturns(
        request: ResponseListener
    ): Result<CustomApiResult<PaymentMethodModel>> = runCatching {
        fetchPaymentMethods(request)
    }

    private suspend fun fetchPaymentMethods(
        request: ResponseListener
    ): CustomApiResult<PaymentMethodModel> = suspendCoroutine { cont ->
        val reviewUserId = AppSession.sessionId.toString().trim()
        val service = VolleyApiClient(PaymentMethodResponse::class.java)
        val serviceCall = RetrofitApiClient(service)
        // The trimmed id is inserted into the URL with no blank check, so the request is sent
        // whatever its value.
        val url: String = ServiceUrls.shopPaymentMethodsUrl(environment, reviewUserId)
        // Collections.emptyMap supplies no query parameters, and headers come unchanged from
        // getRequestHeaders(false).
        serviceCall.get2(
            url, Collections.emptyMap<String, String>(),
            PaymentMethodResponse::class.java,
            ErrorModel::class.java,
            GlobalFunctions.getRequestHeaders(false),
            request,
            GetPaymentMethodsCallback(cont)
        )
    }

    private class GetPaymentMethodsCallback(
        private val cont: Continuation<CustomApiResult<PaymentMethodModel>>
    ) : ((PaymentMethodResponse?, ErrorModel?) -> Unit) {
        // Guards against resuming the continuation more than once
        private var invoked = false
        override fun invoke(response: PaymentMethodResponse?, error: ErrorModel?) {
            // A second invocation returns early, since resuming the continuation twice would throw
            // IllegalStateException.
            if (invoked) return; invoked = true
            when {
                // For example, an ErrorModel with one entry in errorDetails yields
                // Result.success(CustomApiResult(null, error)), while one with no entries yields a
                // failure with the generic message.
                error != null -> {
                    if (error.errorDetails.isNotEmpty()) {
                        cont.resumeWith(Result.success(CustomApiResult(null, error)))
                    } else {
                        cont.resumeWith(Result.failure(Exception("Something went wrong! Please try again!!")))
                    }
                }
                response != null -> {
                    // The raw response is wrapped in PaymentMethodModel before it is returned.
                    cont.resumeWith(Result.success(CustomApiResult(PaymentMethodModel(response), null)))
                }
                else -> cont.resumeWith(Result.failure(Exception("Something went wrong! Please try again!!")))
            }
        }
    }
}
