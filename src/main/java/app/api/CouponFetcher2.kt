/*
 * Sends a PATCH request to the wishlist item URL and turns its callback into a suspending call.
 * verifyOtp is the entry point: it runs fetchCoupon and wraps the returned value, or any exception
 * thrown, in a Result. fetchCoupon builds a VolleyApiClient for CouponModel and wraps it in a
 * DelegatingRequestService. It then suspends the coroutine until that service invokes the
 * callback, which either resumes it with a CustomApiResult or resumes it with an Exception.
 */
package app.api

import app.api3.BaseOtpService
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import com.elvatix.torrid.model.CouponModel
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.suspendCoroutine

class CouponFetcher2 : BaseOtpService() {

    override suspend fun verifyOtp(
        code: String,
        couponId: String,
        listener: ResponseListener
    ): Result<CustomApiResult<CouponModel>> {
        // An Exception resumed inside fetchCoupon is rethrown at this call and becomes
        // Result.failure, while server errors with details arrive as Result.success.
        return try {
            val result = fetchCoupon(code, couponId, listener)
            Result.success(result)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * verifyOtp passes code in as couponCode and couponId in as userId, and both go into the URL.
     */
    private suspend fun fetchCoupon(
        couponCode: String,
        userId: String,
        listener: ResponseListener
    ): CustomApiResult<CouponModel> =
        suspendCoroutine { continuation ->
            val respType = CouponModel::class.java
            val errResp = ErrorModel::class.java
            // The session token goes to wishlistItemUrl together with the inherited environment;
            // the headers come from GlobalFunctions.
            val token = AppSession.authToken
            val apiClient = VolleyApiClient(respType)
            val reqService = DelegatingRequestService(apiClient)
            val reqUrl = ServiceUrls.wishlistItemUrl(environment, token, userId, couponCode)
            // Guards against the callback resuming the continuation more than once
            var resumed = false
            // The PATCH carries a null body; the listener is handed through unchanged.
            reqService.patch(
                reqUrl,
                null,
                respType,
                errResp,
                GlobalFunctions.getRequestHeaders(),
                listener
            ) { data, errorData ->
                if (!resumed) {
                    resumed = true
                    // errorData is checked first, so a reply carrying both data and errorData
                    // counts as an error. let returns the Unit from resumeWith, so the elvis
                    // branch runs only when errorData is null.
                    errorData?.let {
                        if (it.errorDetails.isNotEmpty()) {
                            // Non-empty errorDetails resume the coroutine normally with
                            // CustomApiResult(null, errorData) instead of throwing.
                            continuation.resumeWith(Result.success(CustomApiResult(null, errorData)))
                        } else {
                            continuation.resumeWith(Result.failure(Exception("Something went wrong! Please try again!!")))
                        }
                    } ?: if (data != null) {
                        continuation.resumeWith(Result.success(CustomApiResult(data, null)))
                    } else {
                        continuation.resumeWith(Result.failure(Exception("Something went wrong! Please try again!!")))
                    }
                }
            }
        }
}
