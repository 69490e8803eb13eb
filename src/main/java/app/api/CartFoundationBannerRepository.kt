/*
 * Fetches the cart foundation banner slot as a GlobalBannerModel and returns it as a Result.
 * logout wraps the private suspending request in try/catch. Exceptions thrown there become
 * Result.failure, while server errors that carry details come back as a successful Result holding
 * an error CustomApiResult. suspendCoroutine turns the callback-based DelegatingRequestService.get
 * into a suspending call, and the caller's ResponseListener is passed straight through.
 */
package app.api

import app.network.get
import app.api3.LogoutSource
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

class CartFoundationBannerRepository : LogoutSource() {
    override suspend fun logout(listener: ResponseListener):
            Result<CustomApiResult<GlobalBannerModel>> {
        // An exception passed to resumeWithException below is rethrown at this suspension point
        // and caught here, so callers receive it only as a failure.
        return try {
            val result = requestFoundationBanner(listener)
            Result.success(result)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
    private suspend fun requestFoundationBanner(
        listener: ResponseListener
    ): CustomApiResult<GlobalBannerModel> =
        suspendCoroutine { continuation ->
            val params: MutableMap<String, String> = HashMap()
            val apiClient =
                VolleyApiClient(GlobalBannerModel::class.java)

            val service = DelegatingRequestService(apiClient)
            val url =
                ServiceUrls.slotUrl(
                    getEnvironment(), "ngaconnect-cart-foundation-banner"
                )

            val responseClass =
                GlobalBannerModel::class.java

            // Resume the continuation only on the first callback
            var resumed = false

            // An error is checked before the model, so it wins if both arrive. An error with
            // non-empty errorDetails resumes with (null, error). An error with empty details, or
            // neither value, ends in an exception.
            service.get(
                url, params,
                responseClass,
                ErrorModel::class.java,
                GlobalFunctions.getRequestHeaders(),
                listener
            ) { model: GlobalBannerModel?, error: ErrorModel? ->
                if (!resumed) {
                    // This is set before resuming because resuming the same continuation twice
                    // throws IllegalStateException.
                    resumed = true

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
