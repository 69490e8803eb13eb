/*
 * Loads a MyOrdersResponseModel from myOrdersUrl and returns it in a CustomApiResult that carries
 * either the response or an ErrorModel. fetchStores calls requestMyOrders, which suspends on the
 * callback-based get request and resumes once. A server error that has details comes back as a
 * normal value. Only empty errors or missing bodies raise exceptions, and fetchStores turns those
 * into Result.failure.
 */
package app.api

import app.network.get
import app.api3.StoreSource
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.MyOrdersResponseModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class MyOrdersLoader : StoreSource() {
    /**
     * A CustomApiResult that holds an ErrorModel still counts as Result.success, so callers must
     * also check its error side.
     */
    override suspend fun fetchStores(listener: ResponseListener): Result<CustomApiResult<MyOrdersResponseModel>> = try {
        Result.success(requestMyOrders(listener))
    } catch (error: Throwable) {
        Result.failure(error)
    }

    override suspend fun fetchStoreById(
        storeId: String,
        listener: ResponseListener,
    ): CustomApiResult<MyOrdersResponseModel> {
        TODO("Not yet implemented")
    }

    suspend fun requestMyOrders(listener: ResponseListener): CustomApiResult<MyOrdersResponseModel> =
        suspendCoroutine { continuation ->
            val requestService = DelegatingRequestService(VolleyApiClient(MyOrdersResponseModel::class.java))
            // Set on the first callback so later callbacks are ignored, because resuming the same
            // continuation twice throws.
            var settled = false

            requestService.get<MyOrdersResponseModel, ErrorModel>(
                ServiceUrls.myOrdersUrl(environment),
                null,
                MyOrdersResponseModel::class.java,
                ErrorModel::class.java,
                GlobalFunctions.getRequestHeaders(),
                listener) { successResponse, errorResponse ->
                if (!settled) {
                    settled = true
                    if (errorResponse != null) {
                        // An error with at least one entry in errorDetails resumes with
                        // CustomApiResult(null, error) so the caller can show it. An empty list
                        // has nothing to show and becomes a generic exception.
                        if (errorResponse.errorDetails.isNotEmpty())
                            continuation.resume(CustomApiResult(null, errorResponse))
                        else
                            continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    } else {
                        // When there is no error and no body, the result is treated as a failure,
                        // not as an empty response.
                        if (successResponse != null)
                            continuation.resume(CustomApiResult(successResponse, null))
                        else
                            continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                }
            }
        }
}
