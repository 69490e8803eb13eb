/*
 * Turns the add-address callback into a coroutine result. When invoked with a JSON response or an
 * error, it resumes the waiting continuation with a CustomApiResult that holds whichever one
 * arrived. Failures come back inside the result rather than being thrown, and they are also logged
 * under a sign-up label.
 */
package app.api2

import app.util.EmbraceLogger
import com.google.gson.JsonObject
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class AddAddressCallback(
    private val done: AtomicReference<Boolean?>,
    private val cont: Continuation<CustomApiResult<JsonObject>>
) : (JsonObject?, ErrorModel?) -> Unit {

    override operator fun invoke(
        response: JsonObject?,
        err: ErrorModel?
    ) {
        // Resume the continuation only once
        if (done.get() == true) return
        // Once this is set, a later call that shares the same flag returns early instead of
        // resuming again.
        done.set(true)

        when {
            err != null -> {
                cont.resume(CustomApiResult(null, err))
                err.errorDetails?.firstOrNull()?.let {
                    EmbraceLogger.logInfoWithProps("SignUp Add address fails", mapOf("Error" to (it.message ?: "Unknown Error")))
                }
            }
            response != null -> {
                cont.resume(CustomApiResult(response, null))
            }
            else -> {
                // Two nulls still resume normally, with a result that holds neither value.
                cont.resume(CustomApiResult(null, null))
                EmbraceLogger.logInfoWithProps("SignUp Add address fails", mapOf("Error" to "Something went wrong! Please try again!!"))
            }
        }
    }
}
