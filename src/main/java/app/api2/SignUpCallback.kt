/*
 * Completes a suspended sign-up from its callback and, on success, updates the shared session
 * before resuming. Unlike the other callbacks, the response is checked first, so it wins over an
 * error. Errors with details come back inside the CustomApiResult, while errors without details
 * and two nulls are thrown.
 */
package app.api2

import app.util.AppSession
import app.util.EmbraceLogger
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.SignUpResponse
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class SignUpCallback(
    private val done: AtomicReference<Boolean?>,
    private val cont: Continuation<CustomApiResult<SignUpResponse>>
) : (SignUpResponse?, ErrorModel?) -> Unit {

    override operator fun invoke(
        response: SignUpResponse?,
        err: ErrorModel?
    ) {
        // Resume the continuation only once
        if (done.get() == true) return
        done.set(true)

        when {
            response != null -> {
                EmbraceLogger.stopMoment("SIGNUP_Third_API", "Third_API")
                // The stored email is replaced only when the response carries one, but the
                // logged-in flag is set either way.
                response.email?.let { AppSession.userEmail = it }
                AppSession.isLoggedIn = true
                cont.resume(CustomApiResult(response, null))
            }
            err != null -> {
                // An empty detail list is treated as an unknown failure.
                if (err.errorDetails.isNotEmpty())
                    cont.resume(CustomApiResult(null, err))
                else
                    cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
            }
            else -> {
                // Both null -> treat as error
                cont.resumeWithException(Exception("error_signup"))
            }
        }
    }
}
