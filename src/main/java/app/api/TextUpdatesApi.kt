/*
 * Reads a GetTextUpdatesModel with a GET to the text-updates URL and returns it as a suspend
 * result through the calculateCartTotal override. The call carries no body, adds the common
 * request headers to the caller's map, and resolves the callback once: detailed errors are
 * returned, while other failures become exceptions that runCatching wraps.
 */
package app.api

import app.network.get
import app.api3.BaseCartSummaryService
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.GetTextUpdatesModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class TextUpdatesApi : BaseCartSummaryService() {
    override suspend fun calculateCartTotal(headers: MutableMap<String, String>, listener: ResponseListener): Result<CustomApiResult<GetTextUpdatesModel?>> {
        return runCatching { fetchTextUpdates(headers, listener) }
    }

    /**
     * The headers argument is changed in place. The common request headers overwrite any caller
     * entries that have the same key before the GET is sent.
     */
    suspend fun fetchTextUpdates(headers: MutableMap<String, String>, listener: ResponseListener): CustomApiResult<GetTextUpdatesModel?> {
        return suspendCoroutine { cont ->
            headers.putAll(GlobalFunctions.getRequestHeaders())
            val client = VolleyApiClient(GetTextUpdatesModel::class.java)
            val delegatingRequest = DelegatingRequestService(client)
            // only the first callback invocation resumes the continuation
            var resumed = false
            // The null argument sends the GET without a request body. The URL depends only on
            // environment.
            delegatingRequest.get<GetTextUpdatesModel, ErrorModel>(ServiceUrls.textUpdatesUrl(environment), null, GetTextUpdatesModel::class.java, ErrorModel::class.java, headers, listener,
                { model, error ->
                    if (!resumed) {
                        // Only the first callback is acted on, since resuming the continuation
                        // twice would throw.
                        resumed = true
                        when {
                            error != null && error.errorDetails.isNotEmpty() -> cont.resume(CustomApiResult(null, error))
                            error != null -> cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
                            // A parsed model is returned only when error is null. Otherwise the
                            // error branches above have already resumed or failed the call.
                            model != null -> cont.resume(CustomApiResult(model, null))
                            else -> cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
                        }
                    }
                })
        }
    }
}
