/*
 * Loads the cart top banner slot as a GlobalBannerModel and hands it to callers of fetchOrders as
 * a Result. fetchOrders delegates to requestTopBanner, which suspends until the network callback
 * arrives and then resumes once with either a CustomApiResult or an exception. The surrounding try
 * turns that exception into Result.failure.
 */
package app.api

import app.network.get
import app.api3.OrderDataSource
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.GlobalBannerModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class CartTopBannerRepository : OrderDataSource() {
    override suspend fun fetchOrders(listener: ResponseListener): Result<CustomApiResult<GlobalBannerModel>> {
        return try {
            val result = requestTopBanner(listener)
            Result.success(result)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    private suspend fun requestTopBanner(
        listener: ResponseListener
    ): CustomApiResult<GlobalBannerModel> =
        suspendCoroutine { continuation ->

            val apiClient =
                VolleyApiClient(GlobalBannerModel::class.java)

            val service = DelegatingRequestService(apiClient)
            // ServiceUrls.slotUrl combines the slot key with the value from getEnvironment to
            // build the request URL.
            val url =
                ServiceUrls.slotUrl(
                    getEnvironment(), "ngaconnect-cart-top-banner"
                )

            val responseClass =
                GlobalBannerModel::class.java

            // Resume the continuation only on the first callback
            var resumed = false

            // The parameter map is null here. The headers come from
            // GlobalFunctions.getRequestHeaders, and the listener is forwarded unchanged.
            service.get(
                url, null,
                responseClass,
                ErrorModel::class.java,
                GlobalFunctions.getRequestHeaders(),
                listener
            ) { model: GlobalBannerModel?, error: ErrorModel? ->
                if (!resumed) {
                    resumed = true

                    // Example: an ErrorModel whose errorDetails list is empty is not returned as
                    // data. It becomes an exception, and so a Result.failure from fetchOrders.
                    if (error != null) {
                        if (error.errorDetails.isNotEmpty()) {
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
