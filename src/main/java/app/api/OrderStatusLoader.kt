/*
 * Requests a GetOrderDetailsStatusResponse for an order number and email and returns it in a
 * CustomApiResult, either as the response or as an ErrorModel. redeemGiftCard delegates to
 * requestOrderStatus. That method sends the two values as request headers on a get to
 * orderLookupUrl, suspends until the callback runs and maps the outcome: a body becomes success, a
 * detailed error becomes an error value, and anything else becomes an exception that
 * redeemGiftCard folds into Result.failure.
 */
package app.api

import app.network.get
import app.api3.GiftCardSource
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.GetOrderDetailsStatusResponse
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class OrderStatusLoader : GiftCardSource() {
    override suspend fun redeemGiftCard(
        orderNo: String,
        orderEmail: String,
        listener: ResponseListener,
    ): Result<CustomApiResult<GetOrderDetailsStatusResponse>> = try {
        // Anything thrown from the suspended request, including the generic exception, is returned
        // as Result.failure instead of being thrown.
        Result.success(requestOrderStatus(orderNo, orderEmail, listener))
    } catch (error: Throwable) {
        Result.failure(error)
    }

    suspend fun requestOrderStatus(
        orderNo: String,
        orderEmail: String,
        listener: ResponseListener,
    ): CustomApiResult<GetOrderDetailsStatusResponse> =
        suspendCoroutine { continuation ->
            val headers = GlobalFunctions.getRequestHeaders().apply {
                // The lookup values are added to the shared request headers as headers named
                // orderNo and orderEmail; they are not placed in the URL.
                put("orderNo", orderNo)
                put("orderEmail", orderEmail)
            }
            val requestService = DelegatingRequestService(VolleyApiClient(GetOrderDetailsStatusResponse::class.java))
            // Makes sure only the first callback resumes the continuation, because a second resume
            // would throw IllegalStateException.
            var settled = false

            requestService.get<GetOrderDetailsStatusResponse, ErrorModel>(
                ServiceUrls.orderLookupUrl(environment),
                null,
                GetOrderDetailsStatusResponse::class.java,
                ErrorModel::class.java,
                headers,
                listener) { successResponse, errorResponse ->
                if (!settled) {
                    settled = true
                    if (errorResponse != null) {
                        // An ErrorModel with a non-empty errorDetails list is returned as data in
                        // CustomApiResult(null, error). With an empty list it becomes a generic
                        // exception.
                        if (errorResponse.errorDetails.isNotEmpty())
                            continuation.resume(CustomApiResult(null, errorResponse))
                        else
                           continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    } else {
                        // A callback with neither an error nor a body, such as (null, null), also
                        // resumes with the generic exception.
                        if (successResponse != null)
                            continuation.resume(CustomApiResult(successResponse, null))
                        else
                            continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                }
            }
        }
}
