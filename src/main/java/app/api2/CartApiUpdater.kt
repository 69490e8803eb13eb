/*
 * Sends a PATCH request that changes a basket's shipping method for an order and returns the
 * outcome as a Kotlin Result. updateNotifications calls sendUpdateBasket, which turns the callback
 * of RetrofitApiClient.patch into a suspend call with suspendCoroutine. The callback either
 * resumes with a CustomApiResult or throws, and updateNotifications turns any thrown exception
 * into Result.failure.
 */
package app.api2

import app.network.patch
import app.api3.NotificationSource
import app.network.RetrofitApiClient
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.UpdateBasketResponse
import com.elvatix.torrid.model.UpdateCartModel
import com.elvatix.torrid.utils.GlobalFunctions
import app.util.AppSession
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class CartApiUpdater : NotificationSource() {
    override suspend fun updateNotifications(
        freeShipping: Boolean,
        shippingMethod: String,
        orderNo: String,
        responseListener: ResponseListener
    ): Result<CustomApiResult<UpdateCartModel>> {
        // Every exception from the callback, including the generic ones, ends up here, so callers
        // get Result.failure rather than a throw.
        return try {
            val response =
                sendUpdateBasket(shippingMethod, orderNo, responseListener)
            Result.success(response)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    private suspend fun sendUpdateBasket(
        shippingMethod: String?, orderNo: String?,
        responseListener: ResponseListener
    ): CustomApiResult<UpdateCartModel> {
        return suspendCoroutine { continuation ->
            val session = AppSession.sessionId
            val volleyApiClient = VolleyApiClient(UpdateBasketResponse::class.java)
            val restApiClient = RetrofitApiClient(volleyApiClient)
            // Guards against the callback resuming the continuation more than once
            var isFinished = false
            // The shipping method string is the request body, and the URL is built from the
            // session id and the order number.
            restApiClient.patch<UpdateBasketResponse, ErrorModel>(
                ServiceUrls.shopUpdateBasketItemUrl(environment, session.toString(), orderNo),
                shippingMethod,
                UpdateBasketResponse::class.java,
                ErrorModel::class.java,
                GlobalFunctions.getRequestHeaders(false),
                responseListener
            ) { response: UpdateBasketResponse?, error: ErrorModel? ->
                if (!isFinished) {
                    isFinished = true
                    // An error that has details still resumes normally, with the error inside
                    // CustomApiResult, so the caller gets Result.success carrying an error. An
                    // error with empty details is thrown instead.
                    error?.let {
                        if (it.errorDetails.isNotEmpty()) {
                            continuation.resume(CustomApiResult(null, it))
                        } else {
                            continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                        }
                    } ?: response?.let {
                        // This runs only when there is no error. If both response and error are
                        // null, the call fails with a generic exception.
                        continuation.resume(CustomApiResult(UpdateCartModel(it), null))
                    } ?: continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                }
            }
        }
    }
}
