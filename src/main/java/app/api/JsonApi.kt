/*
 * Sends the user input, which only shapes the URL built by ServiceUrls.deleteBagUrl, through the
 * patch extension on a DelegatingRequestService wrapping a VolleyApiClient, with a null body. It
 * turns the callback into a suspend result. requestPasswordReset then wraps that in a Result, so a
 * thrown error becomes a failure value and is not thrown to the caller.
 */
package app.api

import app.network.patch
import app.api3.BasePasswordResetService
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.google.gson.JsonObject
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class JsonApi : BasePasswordResetService() {

    override suspend fun requestPasswordReset(input: String, api: ResponseListener): Result<JsonObject> {

        // Any Throwable thrown by requestJson is caught here, including the generic exception
        // raised when the callback carries neither payload nor error.
        return try {
            Result.success(requestJson(input, api))
        } catch (ex: Throwable) {
            Result.failure(ex)
        }
    }

    /**
     * Suspends until the patch callback fires and resumes the continuation exactly once.
     */
    suspend fun requestJson(userInput: String, api: ResponseListener): JsonObject =

        suspendCoroutine { cont ->
            var settled = false

            DelegatingRequestService(
                VolleyApiClient(
                    JsonObject::class.java
                )
            ).patch<JsonObject, ErrorModel>(
                ServiceUrls.deleteBagUrl(environment, userInput),
                null,
                JsonObject::class.java,
                ErrorModel::class.java,
                GlobalFunctions.getRequestHeaders(),
                api
            ) { payload, err ->
                if (settled) return@patch
                // A continuation may be resumed only once, and a second resume throws
                // IllegalStateException, so any callback after the first is dropped.
                settled = true
                // The error is checked first, so a callback carrying both err and payload fails
                // with err.
                when {
                    err != null ->
                        cont.resumeWithException(err)

                    payload != null ->
                        cont.resume(payload)

                    else ->
                        cont.resumeWithException(
                            Exception("Something went wrong! Please try again!!")
                        )
                }
            }
        }
}
