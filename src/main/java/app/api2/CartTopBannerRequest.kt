/*
 * Fetches the cart-top banner slot as a suspend call and wraps the outcome in a Result.
 * fetchCartTopBanner turns the callback-based get2 request into a coroutine, and fetchOrders, the
 * OrderDataSource override, catches anything it throws. There are three outcomes: a payload built
 * from i, a CustomApiResult carrying j when j lists error details, or a failure holding a generic
 * exception.
 */
package app.api2

import app.api3.OrderDataSource
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.GlobalBannerModel
import com.elvatix.torrid.model.GlobalBannerResponseModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class CartTopBannerRequest : OrderDataSource() {

    private suspend fun fetchCartTopBanner(
        listener: ResponseListener,
    ): CustomApiResult<GlobalBannerModel> =
        suspendCoroutine { cont ->
            var resumed = false
            RetrofitApiClient(VolleyApiClient(GlobalBannerResponseModel::class.java)).get2<GlobalBannerResponseModel, ErrorModel>(
                ServiceUrls.renderSlotUrl(environment, "ngaconnect-cart-top-banner"),
                emptyMap(),
                GlobalBannerResponseModel::class.java,
                ErrorModel::class.java,
                GlobalFunctions.getRequestHeaders(true),
                listener
            ) { i, j ->
                if (!resumed) {
                    resumed = true
                    // j is tested before i, so a response where both are non-null yields the error
                    // result.
                    when {
                        // A j with error details still resumes normally, so callers find it inside
                        // CustomApiResult rather than in Result.failure. An empty errorDetails is
                        // treated like no answer at all.
                        j != null -> if (j.errorDetails.isNotEmpty()) {
                            cont.resume(
                                CustomApiResult(
                                    null, j
                                )
                            )
                        } else {
                            cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
                        }
                        i != null -> cont.resume(
                            CustomApiResult(
                                GlobalBannerModel(i), null
                            )
                        )
                        else -> cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                }
            }
        }

    override suspend fun fetchOrders(listener: ResponseListener): Result<CustomApiResult<GlobalBannerModel>> =
        try {
            // Any exception from the suspended call, including the generic one, becomes
            // Result.failure here, so fetchOrders itself does not throw.
            val body = fetchCartTopBanner(listener)
            Result.success(body)
        } catch (e: Throwable) {
            Result.failure(e)
        }

}
