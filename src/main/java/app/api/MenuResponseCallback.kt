/*
 * Resumes a suspended requestMenu call at most once, mapping the callback's outcome onto
 * CustomApiResult so that server errors with details reach the caller as data rather than as
 * exceptions.
 */
package app.api

import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.MenuModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class MenuResponseCallback(private val continuation: Continuation<CustomApiResult<MenuModel>>) :
    (MenuModel?, ErrorModel?) -> Unit {
    // the continuation may only be resumed once
    private var resumed = false
    override fun invoke(response: MenuModel?, error: ErrorModel?) {
        if (resumed) return
        resumed = true
        when {
            error != null -> {
                when {
                    // Only errors carrying details are returned; an ErrorModel with empty
                    // errorDetails, or a callback with neither value, throws a generic exception.
                    error.errorDetails.isNotEmpty() -> continuation.resume(CustomApiResult(null, error))
                    else -> continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                }

            }
            response != null -> continuation.resume(CustomApiResult(response, null))
            else -> continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
        }
    }
}
