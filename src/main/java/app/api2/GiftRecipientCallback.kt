/*
 * Builds the response callback for the verify-gift-recipient request, which resumes the waiting
 * coroutine at most once with the outcome.
 */
package app.api2

import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.VerifyGiftRecipientResponseModel
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

fun GiftRecipientCallback(
    calledOnce: AtomicReference<Boolean?>,
    cont: Continuation<CustomApiResult<VerifyGiftRecipientResponseModel>>,
): (VerifyGiftRecipientResponseModel?, ErrorModel?) -> Unit = { response, err ->
    // Only the first invocation resumes the continuation.
    if (calledOnce.get() != true) {
        calledOnce.set(true)
        when {
            // The error is checked before the response, so an error wins when both arrive. An
            // error with details becomes a normal result carrying the error, while an error
            // without details fails the coroutine.
            err != null -> {
                if (err.errorDetails.isNotEmpty()) cont.resume(CustomApiResult(null, err))
                else cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
            }
            response != null -> cont.resume(CustomApiResult(response, null))
            else -> cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
        }
    }
}
