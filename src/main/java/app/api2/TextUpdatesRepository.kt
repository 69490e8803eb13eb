/*
 * Loads the text-updates order preference with a GET through a RetrofitApiClient over a
 * VolleyApiClient and returns it from the calculateCartTotal override. The callback is turned into
 * a suspending call that yields a CustomApiResult holding a GetTextUpdatesModel or an ErrorModel.
 * runCatching turns any thrown error into a failed Result.
 */
package app.api2

import app.network.get
import app.api3.BaseCartSummaryService
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.GetTextUpdatesModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class TextUpdatesRepository: BaseCartSummaryService() {

    override suspend fun calculateCartTotal(
        headers: MutableMap<String, String>,
        listener: ResponseListener
    ) = runCatching {
        suspendCoroutine {
            // The session cookie is set before the defaults are merged, so a cookie key from
            // getRequestHeaders(false) would replace it. Both end up in the caller's map, which
            // stays changed after the call.
            headers["cookie"] = AppSession.sessionCookie
            val map = GlobalFunctions.getRequestHeaders(false)
            headers.putAll(map)
            val client = RetrofitApiClient(
                VolleyApiClient(
                    GetTextUpdatesModel::class.java
                ))
            val api = ServiceUrls.addOrderPreferenceUrl(environment)
            // the continuation is resumed only once
            var isResumed = false
            // The merged headers go in the fifth argument, and an empty map goes in the second.
            client.get<GetTextUpdatesModel, ErrorModel>(
                api,
                emptyMap(),
                GetTextUpdatesModel::class.java,
                ErrorModel::class.java,
                headers,
                listener
            ){
                             model,
                             errorModel,
                         ->
                if (!isResumed) {
                    isResumed = true
                    // For example, an ErrorModel with empty errorDetails gives Result.failure with
                    // the generic message rather than a result that carries the error.
                    if (errorModel != null) {
                        if (errorModel.errorDetails.isNotEmpty()) {

                           it.resume(CustomApiResult(apiResponse = null, error = errorModel))
                        } else {

                            it.resumeWithException(
                                Exception("Something went wrong! Please try again!!")
                            )
                        }
                    } else if (model != null) {
                        val result = CustomApiResult(apiResponse = model, error = null)
                        it.resume(result)
                    } else {

                        it.resumeWithException(
                            Exception("Something went wrong! Please try again!!")
                        )
                    }
                }
            }
        }
    }
}
