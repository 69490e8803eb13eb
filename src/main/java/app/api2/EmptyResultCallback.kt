package app.api2

import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.EmptyModel
import com.elvatix.torrid.model.ErrorModel
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Bridges a callback whose payload is unused to a suspending call.
 */
class EmptyResultCallback(
    private val done: AtomicReference<Boolean?>,
    private val cont: Continuation<CustomApiResult<EmptyModel>>
) : (EmptyModel?, ErrorModel?) -> Unit {

    /**
     * Both arguments are ignored, so even an error from the call resumes the caller with a success
     * result.
     */
    override operator fun invoke(
        response: EmptyModel?,
        err: ErrorModel?
    ) {
        // Resume the continuation only once
        if (done.get() == true) return
        done.set(true)

        // Always reports success with an empty model
        cont.resume(CustomApiResult(EmptyModel(""), null))
    }
}
