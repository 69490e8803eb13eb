/*
 * Builds the callback for the gift terms request. The first call resumes the coroutine and later
 * calls are dropped; a null in calledOnce counts as not yet called.
 */
package app.api2

import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.GiftTCResponseModel
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

fun GiftTcCallback(
    calledOnce: AtomicReference<Boolean?>,
    cont: Continuation<CustomApiResult<GiftTCResponseModel>>,
): (GiftTCResponseModel?, ErrorModel?) -> Unit = { response, err ->
    // Only the first invocation resumes the continuation.
    if (calledOnce.get() != true) {
        calledOnce.set(true)
        when {
            err != null -> {
                // Only an error that carries errorDetails is handed back as data. An empty detail
                // list resumes with a generic exception, as a call with both arguments null does.
                if (err.errorDetails.isNotEmpty()) cont.resume(CustomApiResult(null, err))
                else cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
            }
            response != null -> cont.resume(CustomApiResult(response, null))
            else -> cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
        }
    }
}
