/*
 * Loads the banner content for a named slot with a GET request and returns it as a coroutine
 * result. fetchSizeGuide wraps requestGlobalBanner in runCatching, so the generic exception
 * becomes a failed Result. The request sends no query parameters and uses the global request
 * headers. A server error that carries details still resolves as a successful result that holds
 * that error.
 */
package app.api

import app.network.get
import app.api3.BaseSizeGuideService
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

class GlobalBannerApi : BaseSizeGuideService() {

    override suspend fun fetchSizeGuide(
        responseListener: ResponseListener,
        slot: String
    ): Result<CustomApiResult<GlobalBannerModel>> =
        runCatching { requestGlobalBanner(responseListener, slot) }

    suspend fun requestGlobalBanner(
        responseListener: ResponseListener,
        slot: String
    ): CustomApiResult<GlobalBannerModel> =
        suspendCoroutine { continuation ->

            val queryParams = HashMap<String, String>()
            // The client is typed to GlobalBannerModel, which matches the success class passed to
            // get below.
            val apiService = DelegatingRequestService(VolleyApiClient(GlobalBannerModel::class.java))


            // Resume only on the first callback.
            var isResumed = false

            // The URL is built from the environment value and the slot name, so each slot string
            // selects its own endpoint.
            apiService.get<GlobalBannerModel, ErrorModel>(
                ServiceUrls.slotUrl(environment, slot),
                queryParams,
                GlobalBannerModel::class.java,
                ErrorModel::class.java,
                GlobalFunctions.getRequestHeaders(),
                responseListener
            ) { response, error ->
                if (!isResumed) {
                    // The flag is set before resuming so that any later callback is ignored,
                    // because a second resume of the same continuation would throw.
                    isResumed = true
                    when {
                        error != null -> {
                            // An error with an empty errorDetails list is handled like a missing
                            // response and surfaces as the generic exception instead of a result.
                            if (error.errorDetails.isNotEmpty()) {
                                continuation.resume(
                                    CustomApiResult(
                                        apiResponse = null,
                                        error = error
                                    )
                                )
                            } else {
                                continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                            }
                        }

                        response != null -> continuation.resume(
                            CustomApiResult(
                                apiResponse = response,
                                error = null
                            )
                        )

                        else -> continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                }
            }
        }
}
