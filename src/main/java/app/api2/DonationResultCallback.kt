/*
 * Turns a two-argument response/error callback into a single resumption of a suspended round-up
 * donation request. A shared boolean flag makes sure the continuation is resumed only once. An
 * error that has details comes back as a normal result carrying that error. A response comes back
 * as a result wrapping a RoundUpDonationModel. Any other case resumes with an exception instead.
 */
package app.api2

import com.elvatix.torrid.model.AddRoundUpResponse
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.RoundUpDonationModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Ref

class DonationResultCallback(
    private val called: Ref.BooleanRef,
    private val continuation: Continuation<CustomApiResult<RoundUpDonationModel?>>
) : (AddRoundUpResponse?, ErrorModel?) -> Unit {

    override fun invoke(p1: AddRoundUpResponse?, p2: ErrorModel?) {
        // Only the first callback resumes the continuation
        if (called.element) return
        // The flag is set before resuming, so a later invoke returns early. Resuming a
        // Continuation a second time would throw IllegalStateException.
        called.element = true

        // The error is checked first, so when both arguments are non-null the error wins and the
        // response is ignored.
        when {
            p2 != null -> {
                // An error with an empty details list is not handed to the caller as data. It is
                // thrown through the continuation as a generic exception instead.
                if (p2.errorDetails.isNotEmpty()) {
                    continuation.resume(CustomApiResult(null, p2))
                } else {
                    continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                }
            }
            p1 != null -> {
                continuation.resume(CustomApiResult(RoundUpDonationModel(p1), null))
            }
            else -> {
                continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
            }
        }
    }
}
