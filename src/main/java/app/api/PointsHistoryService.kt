/*
 * Issues a GET for points history with caller-supplied parameters and suspends until the callback
 * answers. cancelOrder wraps fetchPointsHistory in runCatching, so resumed exceptions become
 * Result.failure. The caller's headers map is extended in place with the shared request headers
 * before the request is sent.
 */
package app.api

import app.network.get
import app.api3.CancellationSource
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.PointsHistoryResponseModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class PointsHistoryService : CancellationSource() {
    override suspend fun cancelOrder(headers: MutableMap<String, String>, params: MutableMap<String, String>, listener: ResponseListener): Result<CustomApiResult<PointsHistoryResponseModel>> {
        return runCatching { fetchPointsHistory(headers, params, listener) }

    }

    suspend fun fetchPointsHistory(headers: MutableMap<String, String>, params: Map<String, String>, listener: ResponseListener) =
        suspendCoroutine { continuation ->
            headers.putAll(GlobalFunctions.getRequestHeaders())

            VolleyApiClient(
                PointsHistoryResponseModel::class.java,
            ).apply {
                val service = DelegatingRequestService(this)
                val url = ServiceUrls.pointsHistoryUrl(environment)
                val callback = PointsHistoryCallback(continuation)

                // The URL depends only on environment. The caller's params map and the merged
                // headers go to the request unchanged, and the coroutine stays suspended until
                // PointsHistoryCallback resumes it.
                service.get<PointsHistoryResponseModel, ErrorModel>(
                    url,
                    params,
                    PointsHistoryResponseModel::class.java,
                    ErrorModel::class.java,
                    headers,
                    listener,
                    callback
                )
            }
        }

    class PointsHistoryCallback(private val continuation: Continuation<CustomApiResult<PointsHistoryResponseModel>>) :
        Function2<PointsHistoryResponseModel?, ErrorModel?, Unit> {
        // Ensures the continuation is resumed only once
        private var isCancelled = false
        /**
         * An error with errorDetails resumes normally carrying the error, while an error with
         * empty errorDetails fails. Without an error, a non-null response resumes as success and a
         * null one fails.
         */
        override fun invoke(response: PointsHistoryResponseModel?, error: ErrorModel?) {
            if (isCancelled) {
                return
            }

            // The flag is set before resuming, so a repeated callback returns early and the
            // continuation is resumed no more than once.
            isCancelled = true

            if (error != null) {
                if (error.errorDetails.isNotEmpty()) {
                    return continuation.resume(
                        CustomApiResult(null, error)
                    )
                }
                return continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
            }

            if (response != null) {
                return continuation.resume(CustomApiResult(response, null))
            }

            return continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
        }
    }
}
