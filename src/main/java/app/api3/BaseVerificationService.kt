/*
 * Abstract code verification that takes a verify flag, a path and an optional string; the suspend
 * result wraps a nullable AddItemResponse.
 */
package app.api3

import app.network.ResponseListener
import app.util.AppSession
import com.elvatix.torrid.model.AddItemResponse
import com.elvatix.torrid.model.CustomApiResult

abstract class BaseVerificationService {
    @JvmField
    val environment: String = AppSession.environment.let { if (it.isNullOrEmpty()) "prod" else it }

    fun getEnvironment(): String = environment

    /**
     * verify is Boolean?, so null is a third state alongside true and false.
     */
    abstract suspend fun verifyCode(
        verify: Boolean?,
        path: String,
        optional: String,
        resource: ResponseListener
    ): Result<CustomApiResult<out AddItemResponse?>>
}
