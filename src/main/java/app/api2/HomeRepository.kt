/*
 * Loads content-slot responses from the render endpoint and decodes them either as home-page
 * content or as a deals banner, depending on which method is called. register leads to
 * fetchHomePage and login leads to fetchDealsBanner; each wraps the call in runCatching so thrown
 * failures become Result.failure. Both fetchers turn the callback-based get2 call into a suspend
 * function that resumes once with the decoded data, a server error carrying details, or an
 * exception. Both write into the caller's header map, so the caller sees the added cookie and
 * shared headers afterwards.
 */
package app.api2

import app.api3.AuthSource
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.DealsBannerModel
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.HomePageResponseModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class HomeRepository : AuthSource() {

    /**
     * Uses the same URL as fetchDealsBanner for the same queryId and productId; only the response
     * class differs.
     */
    private suspend fun fetchHomePage(
        headerParams: MutableMap<String, String>,
        queryId: String,
        productId: String,
        listener: ResponseListener,
    ): CustomApiResult<HomePageResponseModel> = suspendCoroutine { continuation ->
        // Only the first callback invocation resumes the continuation
        var settled = false

        // The cookie is set before putAll, so if the shared headers contain a cookie key, their
        // value wins. Any caller entry with a shared key is overwritten the same way.
        headerParams["cookie"] = AppSession.sessionCookie
        headerParams.putAll(GlobalFunctions.getRequestHeaders(false))

        val volleyClient = VolleyApiClient(HomePageResponseModel::class.java)
        val client = RetrofitApiClient(volleyClient)
        val url = ServiceUrls.renderContentSlotUrl(environment, queryId, productId)

        client.get2<HomePageResponseModel, ErrorModel>(
            url,
            emptyMap(),
            HomePageResponseModel::class.java,
            ErrorModel::class.java,
            headerParams,
            listener) { data, error ->
            if (settled) return@get2
            // Guards against a second resume, which would throw IllegalStateException.
            settled = true

            when {
                error != null -> {
                    // For example, an ErrorModel with two errorDetails entries resumes normally
                    // with apiResponse null. One with an empty list is thrown and ends up as
                    // Result.failure in register.
                    if (error.errorDetails.isNotEmpty()) {
                        continuation.resume(CustomApiResult(apiResponse = null, error = error))
                    } else {
                        continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                }

                data != null -> {
                    continuation.resume(CustomApiResult(apiResponse = data, error = null))
                }

                else -> {
                    // Reached when the callback gives neither data nor error.
                    continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                }
            }
        }
    }

    override suspend fun register(
        headerParams: MutableMap<String, String>,
        queryId: String,
        productId: String,
        listener: ResponseListener,
    ): Result<CustomApiResult<HomePageResponseModel>> = runCatching {
        fetchHomePage(headerParams, queryId, productId, listener)
    }

    /**
     * Returns the deals banner, not the home page, for the same slot parameters.
     */
    override suspend fun login(
        headerParams: MutableMap<String, String>,
        queryId: String,
        productId: String,
        listener: ResponseListener,
    ): Result<CustomApiResult<DealsBannerModel>> = runCatching {
        fetchDealsBanner(headerParams, queryId, productId, listener)
    }

    /**
     * This method is public, so callers can use it directly; unlike login, it does not catch its
     * exceptions, and they propagate to the caller.
     */
    suspend fun fetchDealsBanner(
        headerParams: MutableMap<String, String>,
        queryId: String,
        productId: String,
        listener: ResponseListener,
    ): CustomApiResult<DealsBannerModel> = suspendCoroutine { continuation ->
        // Only the first callback invocation resumes the continuation
        var settled = false

        headerParams["cookie"] = AppSession.sessionCookie
        headerParams.putAll(GlobalFunctions.getRequestHeaders(false))

        val volleyClient = VolleyApiClient(DealsBannerModel::class.java)
        val client = RetrofitApiClient(volleyClient)
        val url = ServiceUrls.renderContentSlotUrl(environment, queryId, productId)

        client.get2<DealsBannerModel, ErrorModel>(
            url,
            emptyMap(),
            DealsBannerModel::class.java,
            ErrorModel::class.java,
            headerParams,
            listener) { data, error ->
            if (settled) return@get2
            settled = true

            when {
                error != null -> {
                    if (error.errorDetails.isNotEmpty()) {
                        continuation.resume(CustomApiResult(apiResponse = null, error = error))
                    } else {
                        continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                }

                data != null -> {
                    continuation.resume(CustomApiResult(apiResponse = data, error = null))
                }

                else -> {
                    continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                }
            }
        }
    }
}
