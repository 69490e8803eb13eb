/*
 * Removes an item with an HTTP DELETE built from the session's customer id and the two string
 * arguments, and turns the client's callback reply into a suspending call. verifyOtp is the public
 * entry: it runs fetchBasket and folds any thrown failure into a Result, so callers get either a
 * success holding a CouponModel-wrapped result or a failure.
 */
package app.api2

import app.network.delete
import app.api3.BaseOtpService
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import com.elvatix.torrid.model.BasketResponseData
import com.elvatix.torrid.model.CouponModel
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class BasketApi : BaseOtpService() {
    /**
     * Request failures do not escape as exceptions. An exception passed to resumeWithException
     * inside fetchBasket surfaces here as Result.failure. A server error with details arrives as
     * Result.success, whose result holds the ErrorModel.
     */
    override suspend fun verifyOtp(
        secondaryConfig: String,
        env: String,
        listener: ResponseListener
    ): Result<CustomApiResult<CouponModel>> {
        return try {
            Result.success(fetchBasket(secondaryConfig, env, listener))
        } catch (t: Throwable) {
            Result.failure(t)
        }
    }




    private suspend fun fetchBasket(
        secondaryConfig: String,
        env: String,
        listener: ResponseListener
    ): CustomApiResult<CouponModel> {

        // suspendCoroutine suspends the caller until the callback resumes the continuation, and
        // the DELETE is started inside its block.
        return suspendCoroutine { continuation ->
            val userId = AppSession.customerId
            val client = RetrofitApiClient(VolleyApiClient(BasketResponseData::class.java))
            // The continuation may be resumed only once, even if the callback fires again
            var called = false
            // DELETE with no body; env is passed as the item id and secondaryConfig as the
            // last URL part.
            client.delete<BasketResponseData, ErrorModel>(ServiceUrls.shopWishlistItemUrl(environment, userId, env, secondaryConfig),
                null,
                BasketResponseData::class.java,
                ErrorModel::class.java, GlobalFunctions.getRequestHeaders(false),
                listener,
                { response, error ->
                    if (!called) {
                        called = true
                        // The checks run in this order. An error with non-empty errorDetails gives
                        // a result with apiResponse null. An error with empty details gives an
                        // exception. The response is looked at only when error is null; for
                        // example, error null and response non-null yields CouponModel(response).
                        error?.let {
                            if (it.errorDetails.isNotEmpty()) {
                                continuation.resume(CustomApiResult(apiResponse = null, error = it))
                            } else {
                                continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                            }
                        } ?: run {
                            // The elvis after let runs only for a null response, because resume
                            // returns Unit, which is not null.
                            response?.let {
                                continuation.resume(CustomApiResult(apiResponse = CouponModel(it), error = null))
                            }
                                ?: continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                        }
                    }
                })
        }

    }


}
