/*
 * Sends a put to recommendationsUrl, built from environment, resource and requestId, and returns
 * the decoded RecommendedListDataModel. submitPayment wraps requestRecommendedList in a Result.
 * The inner method adds a JSON content type to the shared headers, suspends on the callback-based
 * request and resumes once, throwing either the ErrorModel or a generic exception on failure.
 */
package app.api

import app.network.put
import app.api3.BasePaymentService
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.RecommendedListDataModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class RecommendedListLoader : BasePaymentService() {
    override suspend fun submitPayment(
        resource: String,
        requestId: String,
        listener: ResponseListener,
    ): Result<RecommendedListDataModel> = try {
        // Exceptions from the suspended request, including the ErrorModel, come back as
        // Result.failure.
        Result.success(requestRecommendedList(resource, requestId, listener))
    } catch (error: Throwable) {
        Result.failure(error)
    }

    suspend fun requestRecommendedList(
        resource: String,
        requestId: String,
        listener: ResponseListener,
    ): RecommendedListDataModel =
        suspendCoroutine { continuation ->
            val requestService = DelegatingRequestService(VolleyApiClient(RecommendedListDataModel::class.java))
            // Only the first callback is honoured, because resuming the continuation twice would
            // throw.
            var settled = false
            val headers = GlobalFunctions.getRequestHeaders().apply {
                // Marks the request as JSON, using the header name and value from the companion
                // object below.
                put(PARAM_CONTENT_TYPE, CONTENT_TYPE_JSON)
            }

            requestService.put<RecommendedListDataModel, ErrorModel>(
                ServiceUrls.recommendationsUrl(environment, resource, requestId),
                null,
                RecommendedListDataModel::class.java,
                ErrorModel::class.java,
                headers,
                listener) { successResponse, errorResponse ->
                if (!settled) {
                    settled = true
                    if (errorResponse != null) {
                        // ErrorModel is a Throwable, so the caller receives the server error
                        // itself, and it takes priority over any body.
                        continuation.resumeWithException(errorResponse)
                    } else {
                        // A callback with neither a body nor an error ends in a generic exception
                        // rather than a null model.
                        if (successResponse != null)
                            continuation.resume(successResponse)
                        else
                            continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                }
            }
        }

    /**
     * Header name and value used when building the headers for the put request.
     */
    companion object {
        private const val PARAM_CONTENT_TYPE = "Content-Type"
        private const val CONTENT_TYPE_JSON = "application/json"
    }
}
