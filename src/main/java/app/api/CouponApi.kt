/*
 * Applies a coupon code to a cart by sending a PUT to the cart's coupons URL and exposes the reply
 * as a suspend result. updateSubscription forwards couponCode and cartId to applyCoupon inside
 * runCatching. applyCoupon bridges the callback with suspendCoroutine and maps detailed errors,
 * bare errors and results in the same order as the address calls.
 */
package app.api

import app.network.put
import app.api3.SubscriptionSource
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.google.gson.Gson
import com.elvatix.torrid.model.AddItemResponse
import com.elvatix.torrid.model.CouponCode
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class CouponApi : SubscriptionSource() {
    override suspend fun updateSubscription(enabled: Boolean?, couponCode: String, cartId: String, listener: ResponseListener): Result<CustomApiResult<AddItemResponse>> {
        // Only couponCode, cartId and listener reach applyCoupon; generic callback failures come
        // back as Result.failure.
        return runCatching { applyCoupon(couponCode, cartId, listener) }
    }

    suspend fun applyCoupon(couponCode: String?, cartId: String?, listener: ResponseListener?): CustomApiResult<AddItemResponse> {
        return suspendCoroutine { cont ->
            val couponData = CouponCode()
            // A null couponCode becomes an empty string, so the PUT is still sent with an empty
            // code.
            couponData.code = couponCode.orEmpty()
            val client = VolleyApiClient(AddItemResponse::class.java)
            val delegatingRequest = DelegatingRequestService(client)
            // only the first callback invocation resumes the continuation
            var resumed = false
            // Headers come only from getRequestHeaders, so no caller map is changed here. cartId
            // and listener may be null and are passed on as they are.
            delegatingRequest.put<AddItemResponse, ErrorModel>(ServiceUrls.couponsUrl(environment, cartId), Gson().toJson(couponData), AddItemResponse::class.java, ErrorModel::class.java, GlobalFunctions.getRequestHeaders(), listener,
                { result, error ->
                    if (!resumed) {
                        // Marking the continuation before resuming keeps a repeated callback from
                        // resuming it a second time.
                        resumed = true
                        when {
                            // Error details take priority over a result. An error without details,
                            // or a reply with neither error nor result, fails with the generic
                            // message.
                            error != null && error.errorDetails.isNotEmpty() -> cont.resume(CustomApiResult(null, error))
                            error != null -> cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
                            result != null -> cont.resume(CustomApiResult(result, null))
                            else -> cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
                        }
                    }
                })
        }
    }
}
