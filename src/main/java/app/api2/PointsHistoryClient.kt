/*
 * Fetches points history with a GET to the points URL and suspends until the reply arrives. The
 * headers and query parameters come from the caller. cancelOrder wraps requestPoints in
 * runCatching, so an exception raised on failure becomes Result.failure. The response is parsed as
 * PointsModel and, on success, wrapped in a PointsHistoryResponseModel. Errors with details come
 * back as a result with a null payload.
 */
package app.api2

import app.api3.CancellationSource
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.PointsHistoryResponseModel
import com.elvatix.torrid.model.PointsModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class PointsHistoryClient : CancellationSource() {
    override suspend fun cancelOrder(
        consolidationResponseHeaders: MutableMap<String, String>,
        consolidationResponseParams: MutableMap<String, String>,
        listener: ResponseListener,
    ): Result<CustomApiResult<PointsHistoryResponseModel>> {
       return runCatching { requestPoints(consolidationResponseHeaders,consolidationResponseParams,listener) }
    }

    private suspend fun requestPoints(consolidationResponseHeaders: MutableMap<String, String>,
                                      consolidationResponseParams: MutableMap<String, String>, listener: ResponseListener): CustomApiResult<PointsHistoryResponseModel> {
        return suspendCoroutine { cont ->
            consolidationResponseHeaders.putAll(GlobalFunctions.getRequestHeaders(false))
            val responseClient = VolleyApiClient<PointsModel>(PointsModel::class.java)
            val apiClient = RetrofitApiClient(responseClient)

            var pointsHistoryUrl: String = ServiceUrls.epsilonPointsUrl(environment)


            // Only the first callback resumes the continuation.
            var completed = false
            apiClient.get2<PointsModel, ErrorModel>(
                pointsHistoryUrl,
                consolidationResponseParams,
                PointsModel::class.java,
                ErrorModel::class.java,
                consolidationResponseHeaders,
                listener
            ) { data, error ->
                if (completed) {
                    return@get2
                }
                completed = true
                if (error != null) {
                    if (!error.errorDetails.isNullOrEmpty()) {
                        cont.resume(CustomApiResult(null, error))
                    } else {
                        cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                } else {
                    // A reply with no error and no payload counts as a failure. It raises an
                    // exception instead of returning an empty PointsHistoryResponseModel.
                    if (data != null) {
                        cont.resume(CustomApiResult(apiResponse = PointsHistoryResponseModel(data), null))
                    } else {
                        cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                }
            }

        }
    }
}
