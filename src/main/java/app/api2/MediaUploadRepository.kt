/*
 * Turns two callback-based network calls into suspending functions: a GET that loads a Curalate
 * media model and a POST that sends a media upload request as JSON. Each call builds its own
 * client, issues the request and resumes the coroutine from the callback. An error with details
 * comes back as a CustomApiResult holding that error, a response comes back as one holding the
 * response, and any other outcome throws a generic exception. The Result variants wrap these calls
 * in runCatching, so thrown exceptions arrive as a failed Result instead of propagating to the
 * caller.
 */
package app.api2

import app.network.post
import app.api3.BaseConfigService
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.google.gson.Gson
import com.elvatix.torrid.model.BvUgcMediaUploadRequestModel
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.bvcuralate.BvCuralateApiModel
import com.elvatix.torrid.model.bvcuralate.MediaSubmitResponse
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class MediaUploadRepository : BaseConfigService() {

    suspend fun fetchCuralate(mediaId: String?, curalateFetchUrl: String?, responseListener: ResponseListener?): CustomApiResult<BvCuralateApiModel> = suspendCoroutine { cont ->
        val client = RetrofitApiClient(VolleyApiClient(BvCuralateApiModel::class.java))
        // Resuming a continuation a second time throws IllegalStateException, so this flag makes
        // any later callback invocation a no-op.
        var hasResumed = false
        // A media id takes precedence over the given fetch URL
        val url = if (!mediaId.isNullOrEmpty()) {
            // An empty mediaId counts as absent, so mediaId "" with a fetch URL "u" requests "u".
            ServiceUrls.curalateMediaUrl(mediaId)
        } else {
            curalateFetchUrl
        }

        // The URL is null only when mediaId is null or empty and curalateFetchUrl is null, and
        // then no request is made.
        if (url != null) {
            client.get2<BvCuralateApiModel, ErrorModel>(
                url,
                emptyMap(),
                BvCuralateApiModel::class.java,
                ErrorModel::class.java,
                emptyMap(),
                responseListener
            ) { apiResponse, apiError ->
                if (hasResumed) return@get2

                // The flag is set before resuming, so a callback that fires again during the
                // resume is ignored.
                hasResumed = true
                if (apiError != null) {
                    // An error without details is not returned to the caller but thrown as a
                    // generic exception.
                    if (apiError.errorDetails.isNotEmpty()) {
                        cont.resume(CustomApiResult(apiResponse = null, error = apiError))
                    } else {
                        cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                } else if (apiResponse != null) {
                    cont.resume(CustomApiResult(apiResponse = apiResponse, error = null))
                } else {
                    cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
                }
            }
        } else {
            cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
        }
    }

    /**
     * runCatching turns the exceptions raised through resumeWithException into Result.failure,
     * while an error with details stays a successful Result whose error field is set.
     */
    suspend fun fetchCuralateResult(mediaId: String?, curalateFetchUrl: String?, responseListener: ResponseListener?) = kotlin.runCatching {
        fetchCuralate(mediaId, curalateFetchUrl, responseListener)
    }

    suspend fun submitMedia(mediaId: String, bvUgcMediaUploadRequestModel: BvUgcMediaUploadRequestModel, responseListener: ResponseListener?): CustomApiResult<MediaSubmitResponse> = suspendCoroutine { cont ->
        val client = RetrofitApiClient(VolleyApiClient(MediaSubmitResponse::class.java))
        var hasResumed = false
        // The body is the request model serialized by a fresh Gson instance, and mediaId only
        // selects the upload URL.
        client.post<MediaSubmitResponse, ErrorModel>(ServiceUrls.curalateUploadUrl(mediaId),
                Gson().toJson(bvUgcMediaUploadRequestModel).toString(),
                MediaSubmitResponse::class.java,
                ErrorModel::class.java,
                emptyMap(),
                responseListener
        ) { apiResponse, apiError ->
            if (hasResumed) return@post

            hasResumed = true
            // Uses the same outcome mapping as fetchCuralate: an error with details is returned, a
            // response is returned, and anything else is thrown.
            if (apiError != null) {
                if (apiError.errorDetails.isNotEmpty()) {
                    cont.resume(CustomApiResult(apiResponse = null, error = apiError))
                } else {
                    cont.resumeWithException(java.lang.Exception("Something went wrong! Please try again!!"))
                }
            } else if (apiResponse != null) {
                cont.resume(CustomApiResult(apiResponse = apiResponse, error = null))
            } else {
                cont.resumeWithException(java.lang.Exception("Something went wrong! Please try again!!"))
            }
        }
    }

    suspend fun submitMediaResult(mediaId: String, bvUgcMediaUploadRequestModel: BvUgcMediaUploadRequestModel, responseListener: ResponseListener?) = kotlin.runCatching {
        submitMedia(mediaId, bvUgcMediaUploadRequestModel, responseListener)
    }

}
