/*
 * Declares a suspend password-reset request keyed by one identifier string. It returns the raw
 * Gson JsonObject in a Result, with the environment resolved at construction.
 */
package app.api3

import app.network.ResponseListener
import app.util.AppSession
import com.google.gson.JsonObject

abstract class BasePasswordResetService {
    @JvmField
    val environment: String = AppSession.environment.let { if (it.isNullOrEmpty()) "prod" else it }

    fun getEnvironment(): String = environment

    abstract suspend fun requestPasswordReset(
        identifier: String,
        responseListener: ResponseListener
    ): Result<JsonObject>
}
