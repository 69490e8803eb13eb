/*
 * Declares sign-in and registration. Both are suspend calls that take mutable headers, an email, a
 * password and a ResponseListener; login's payload type is left open, while registration's is a
 * home page model.
 */
package app.api3

import app.network.ResponseListener
import app.util.AppSession
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.HomePageResponseModel

abstract class AuthSource {
    /**
     * A null or empty session environment falls back to "prod".
     */
    @JvmField
    val environment: String = AppSession.environment.let { if (it.isNullOrEmpty()) "prod" else it }

    fun getEnvironment(): String = environment

    abstract suspend fun login(
        headers: MutableMap<String, String>,
        email: String,
        password: String,
        responseListener: ResponseListener
    ): Result<CustomApiResult<*>>

    abstract suspend fun register(
        headers: MutableMap<String, String>,
        email: String,
        password: String,
        responseListener: ResponseListener
    ): Result<CustomApiResult<HomePageResponseModel>>
}
