/*
 * Declares account deletion at a given path, a suspend call whose Result carries a raw JsonObject.
 */
package app.api3

import app.network.ResponseListener
import app.util.AppSession
import com.google.gson.JsonObject

abstract class BaseAccountService {
    @JvmField
    val environment: String = AppSession.environment.let { if (it.isNullOrEmpty()) "prod" else it }

    fun getEnvironment(): String = environment

    abstract suspend fun deleteAccount(
        path: String,
        resource: ResponseListener
    ): Result<JsonObject>
}
