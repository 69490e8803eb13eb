/*
 * Resumes a suspended requestJson call with a network callback's outcome: an ErrorModel, which
 * must be a Throwable here, is thrown, a JsonObject is returned, and neither gives a generic
 * exception.
 */
package app.api

import com.google.gson.JsonObject
import com.elvatix.torrid.model.ErrorModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class JsonResponseCallback(private val continuation: Continuation<JsonObject>) :
    (JsonObject?, ErrorModel?) -> Unit {
    // the continuation may only be resumed once
    private var resumed = false
    override fun invoke(response: JsonObject?, error: ErrorModel?) {
        // Later calls are ignored, because resuming a continuation twice throws
        // IllegalStateException.
        if (resumed) return
        resumed = true
        when {
            error != null -> continuation.resumeWithException(error)
            response != null -> continuation.resume(response)
            else -> continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
        }
    }
}
