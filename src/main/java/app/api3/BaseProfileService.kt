/*
 * Abstract profile update: a mutable map of string fields goes in, and the suspend call returns a
 * CustomApiResult whose SignInResponse may be null.
 */
package app.api3

import app.network.ResponseListener
import app.util.AppSession
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.SignInResponse

abstract class BaseProfileService {
    @JvmField
    val environment: String = AppSession.environment.let { if (it.isNullOrEmpty()) "prod" else it }

    fun getEnvironment(): String = environment

    abstract suspend fun updateProfile(
        profileMap: MutableMap<String, String>,
        responseListener: ResponseListener
    ): Result<CustomApiResult<out SignInResponse?>>
}
