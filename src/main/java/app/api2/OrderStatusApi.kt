/*
 * Looks up an order's status by order number and email with a GET request and returns the reply as
 * a suspending result. The public override wraps the private call in a Result, turning thrown
 * exceptions into failures. The callback resumes the coroutine once. An ErrorModel with details
 * yields a CustomApiResult holding it, and a decoded response yields one holding
 * GetOrderDetailsStatusResponse. Anything else becomes an exception.
 */
package app.api2

import app.api3.GiftCardSource
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.GetOrderDetailsStatusResponse
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class OrderStatusApi() : GiftCardSource() {

    override suspend fun redeemGiftCard(
        orderNumber: String,
        email: String,
        responseListener: ResponseListener
    ): Result<CustomApiResult<GetOrderDetailsStatusResponse>> {
        return try {
            Result.success(RedeemGiftCard(orderNumber, email, responseListener))
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    private suspend fun RedeemGiftCard(
        orderNumber: String,
        email: String,
        responseListener: ResponseListener
    ): CustomApiResult<GetOrderDetailsStatusResponse> = suspendCoroutine { continuation ->
        val headers = GlobalFunctions.getRequestHeaders(false).apply {
            // The session cookie is the only header added to the defaults.
            put("cookie", AppSession.sessionCookie)
        }

        val responseClass = GetOrderDetailsStatusResponse::class.java
        val apiClient = RetrofitApiClient(VolleyApiClient(responseClass))
        // Ensures the continuation is resumed only once
        var isResponseHandled = false

        apiClient.get2(
            ServiceUrls.orderLookupSiteUrl(environment, orderNumber, email),
            emptyMap(),
            responseClass,
            ErrorModel::class.java,
            headers,
            responseListener
        ) { response: GetOrderDetailsStatusResponse?, error: ErrorModel? ->
            if (!isResponseHandled) {
                // Set before resuming so that a repeated callback cannot resume the continuation
                // twice.
                isResponseHandled = true
                when {
                    error != null -> {
                        if (error.errorDetails.isNotEmpty()) {
                            continuation.resume(CustomApiResult(null, error))
                        } else {
                            continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                        }
                    }
                    // Unlike the billing flow, the decoded response is returned as is, with no
                    // wrapping type.
                    response != null -> continuation.resume(CustomApiResult(response, null))
                    else -> continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                }
            }
        }
    }
}
