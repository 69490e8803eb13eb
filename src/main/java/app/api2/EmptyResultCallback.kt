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
     * The response payload is ignored; an error from the call is passed on to the caller in the
     * result.
     */
    override operator fun invoke(
        response: EmptyModel?,
        err: ErrorModel?
    ) {
        // Resume the continuation only once
        if (done.get() == true) return
        done.set(true)

        // Reports an empty model together with any error from the call
        cont.resume(CustomApiResult(EmptyModel(""), err))
    }
}
