/*
 * Fetches the signed-in user's order list and the details of one order over HTTP, and hands each
 * back to coroutine callers. Each fetch builds request headers that carry the session cookie. It
 * then issues a GET through a RetrofitApiClient wrapped around a VolleyApiClient and suspends
 * until the callback fires. The callback turns the outcome into a CustomApiResult or a failure.
 * The StoreSource overrides wrap these calls in runCatching, so a thrown failure comes back as
 * Result.failure. Both store-named overrides serve order data: the store list is the order list,
 * and the store id is used as the order id.
 */
package app.api2

import app.api3.StoreSource
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.GetMyOrdersResponse
import com.elvatix.torrid.model.GetOrderDetailsStatusResponse
import com.elvatix.torrid.model.MyOrdersResponseModel
import com.elvatix.torrid.model.OrderDetailResponseModel
import com.elvatix.torrid.utils.GlobalFunctions
import java.util.Collections
import kotlin.coroutines.suspendCoroutine

class OrderRepository: StoreSource() {

    override suspend fun fetchStores(listener: ResponseListener): Result<CustomApiResult<MyOrdersResponseModel>> {
        // A failure resumed by fetchMyOrders is rethrown at this suspension point, and runCatching
        // turns it into Result.failure, while an error model that has details stays inside a
        // successful Result.
        return runCatching {
            fetchMyOrders(listener)
        }
    }

    override suspend fun fetchStoreById(
        storeId: String,
        listener: ResponseListener
    ): Result<CustomApiResult<OrderDetailResponseModel>> {
        return runCatching {
           // storeId is passed on unchanged as the order id given to orderDetailUrl.
           fetchOrderDetailsStatus(storeId,listener)
        }
    }

    suspend fun fetchOrderDetailsStatus(orderId: String, listener: ResponseListener): CustomApiResult<OrderDetailResponseModel> {
        return suspendCoroutine { continuation ->
            val headers = GlobalFunctions.getRequestHeaders(false)
            // The map returned by getRequestHeaders must be mutable for this assignment, and the
            // cookie entry sends the request under AppSession.sessionCookie.
            headers["cookie"] = AppSession.sessionCookie
            // The same response class goes to the VolleyApiClient and to get below, so keep the
            // two in step if the response type changes.
            val apiClient = VolleyApiClient(GetOrderDetailsStatusResponse::class.java)
            val retrofitApiClient = RetrofitApiClient(apiClient)
            // Resume the continuation only on the first callback
            var hasResponded = false
            retrofitApiClient.get(ServiceUrls.orderDetailUrl(environment, orderId),
                Collections.emptyMap<String, String>(), GetOrderDetailsStatusResponse::class.java,
                ErrorModel::class.java, headers,listener) { response, errorModel ->
                if (!hasResponded) {
                    // A continuation from suspendCoroutine may be resumed only once, and a second
                    // resume throws IllegalStateException, so the flag drops every callback after
                    // the first.
                    hasResponded = true
                    // The error model is checked first, so if both an error and a response arrive,
                    // only the error is reported.
                    if (errorModel != null) {
                        // An error with details comes back as a normal result with a null payload
                        // so callers can show those details, while an error with an empty details
                        // list becomes a generic failure.
                        if (!errorModel.errorDetails.isEmpty()) {
                            continuation.resumeWith(Result.success(CustomApiResult(null, errorModel)))
                        } else {
                            continuation.resumeWith(
                                Result.failure(
                                    Exception(
                                        "Something went wrong! Please try again!!"
                                    )
                                )
                            )
                        }
                    } else if (response != null) {
                        // The raw GetOrderDetailsStatusResponse is wrapped in
                        // OrderDetailResponseModel before it is returned.
                        continuation.resumeWith(
                            Result.success(
                                CustomApiResult(
                                    OrderDetailResponseModel(
                                        response
                                    ), null
                                )
                            )
                        )
                    } else {
                        // A callback with neither an error nor a response carries nothing usable,
                        // so it is treated as a failure.
                        continuation.resumeWith(
                            Result.failure(
                                Exception(
                                    "Something went wrong! Please try again!!"
                                )
                            )
                        )
                    }
                }
            }

        }
    }

    /**
     * Follows the same flow as fetchOrderDetailsStatus, but uses the order list URL and wraps
     * GetMyOrdersResponse in MyOrdersResponseModel.
     */
    suspend fun fetchMyOrders(listener: ResponseListener): CustomApiResult<MyOrdersResponseModel> {
        return suspendCoroutine { continuation ->
            val headers = GlobalFunctions.getRequestHeaders(false)
            headers["cookie"] = AppSession.sessionCookie
            val apiClient = VolleyApiClient(GetMyOrdersResponse::class.java)
            val retrofitApiClient = RetrofitApiClient(apiClient)
            val url = ServiceUrls.orderListUrl(environment)
            // Resume the continuation only on the first callback
            var hasResponded = false
            retrofitApiClient.get(url,
                Collections.emptyMap<String, String>(), GetMyOrdersResponse::class.java,
                ErrorModel::class.java, headers,listener) { getMyOrdersResponse, errorModel ->
                if (!hasResponded) {
                    // The same single-resume guard as in fetchOrderDetailsStatus applies here.
                    hasResponded = true
                    if (errorModel != null) {
                        // An error with details becomes a value, and one without details becomes
                        // the generic exception.
                        if (!errorModel.errorDetails.isEmpty()) {
                            continuation.resumeWith(Result.success(CustomApiResult(null, errorModel)))
                        } else {
                            continuation.resumeWith(
                                Result.failure(
                                    Exception("Something went wrong! Please try again!!")
                                )
                            )
                        }
                    } else if (getMyOrdersResponse != null) {
                        continuation.resumeWith(
                            Result.success(
                                CustomApiResult(
                                    MyOrdersResponseModel(
                                        getMyOrdersResponse
                                    ), null
                                )
                            )
                        )
                    } else {
                        // Neither payload nor error ends in the generic failure.
                        continuation.resumeWith(
                            Result.failure(
                                Exception(
                                    "Something went wrong! Please try again!!"
                                )
                            )
                        )
                    }
                }
            }
        }
    }

}
