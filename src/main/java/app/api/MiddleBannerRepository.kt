/*
 * Fetches the content of a fixed banner slot with a GET and returns it as a suspending result,
 * with the clearCart override as its entry point. clearCart wraps requestBanner in runCatching;
 * requestBanner sends an empty parameter map with the global headers and maps the callback's
 * response and error pair onto CustomApiResult.
 */
package app.api

import app.network.get
import app.api3.BaseCartClearService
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

class MiddleBannerRepository : BaseCartClearService() {
    /**
     * Failures come back as Result.failure; a detailed server error is a success whose error field
     * is set.
     */
    override suspend fun clearCart(listener: ResponseListener): Result<CustomApiResult<GlobalBannerModel>> =
        runCatching { requestBanner(listener) }

    private suspend fun requestBanner(
        listener: ResponseListener
    ): CustomApiResult<GlobalBannerModel> {
        return suspendCoroutine { continuation ->
            val params: MutableMap<String, String> = HashMap()
            val service = DelegatingRequestService(VolleyApiClient(GlobalBannerModel::class.java))

            // Only the first callback resumes the continuation; a second resume would throw from
            // suspendCoroutine.
            var isResumed = false
            service.get<GlobalBannerModel, ErrorModel>(
                ServiceUrls.slotUrl(environment, "ngaconnect-cart-middle-banner"),
                params,
                GlobalBannerModel::class.java,
                ErrorModel::class.java,
                GlobalFunctions.getRequestHeaders(),
                listener
            ) { response, errorModel ->
                if (!isResumed) {
                    isResumed = true
                    // The error is checked first, so a reply carrying both an error model and a
                    // response is reported as the error.
                    when {
                        errorModel != null -> {
                            if (errorModel.errorDetails.isNotEmpty()) {
                                continuation.resume(
                                    CustomApiResult(
                                        apiResponse = null, error = errorModel
                                    )
                                )
                            } else {
                                // An error model with empty details fails with the generic message
                                // rather than reaching the caller as data.
                                continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                            }
                        }

                        response != null -> continuation.resume(
                            CustomApiResult(
                                apiResponse = response, error = null
                            )
                        )

                        else -> continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                }
            }
        }

    }
}
