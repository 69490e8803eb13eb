/*
 * Delivers a sign-in result from a callback to a suspended coroutine, typed on SignInResponseSFCC.
 * A response resumes with a CustomApiResult that carries it. Otherwise the ErrorModel, or a
 * generic Exception when both arguments are null, is thrown into the coroutine.
 */
package app.api2

import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.SignInResponseSFCC
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class SignInAltCallback(
    private val done: AtomicReference<Boolean?>,
    private val cont: Continuation<CustomApiResult<SignInResponseSFCC>>
) : (SignInResponseSFCC?, ErrorModel?) -> Unit {

    override operator fun invoke(
        response: SignInResponseSFCC?,
        err: ErrorModel?
    ) {
        // Resume the continuation only once
        if (done.get() == true) return
        // Any later call that shares this flag returns at the check above.
        done.set(true)

        when {
            err != null -> cont.resumeWithException(err)
            response != null ->
                cont.resume(CustomApiResult(response, null))
            else ->
                cont.resumeWithException(
                    Exception("Something went wrong! Please try again!!")
                )
        }
    }
}
