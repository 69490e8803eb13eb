/*
 * Builds the callback for the customer tier info request. Unlike the gift callbacks, it never
 * resumes with an exception.
 */
package app.api2

import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.CustomerTierInfoResponse
import com.elvatix.torrid.model.ErrorModel
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

fun TierInfoCallback(
    calledOnce: AtomicReference<Boolean?>,
    cont: Continuation<CustomApiResult<CustomerTierInfoResponse>>,
): (CustomerTierInfoResponse?, ErrorModel?) -> Unit = { response, err ->
    // Only the first invocation resumes the continuation.
    if (calledOnce.get() != true) {
        calledOnce.set(true)
        when {
            err != null -> {
                // An error without details and a call with both values null both resume with
                // CustomApiResult(null, null), so callers must handle an empty result.
                if (err.errorDetails.isNotEmpty()) cont.resume(CustomApiResult(null, err))
                else cont.resume(CustomApiResult(null, null))
            }
            response != null -> cont.resume(CustomApiResult(response, null))
            else -> cont.resume(CustomApiResult(null, null))
        }
    }
}
