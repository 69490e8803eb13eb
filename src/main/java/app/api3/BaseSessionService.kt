/*
 * Declares a suspend session load that returns a plain String in Result, with the environment
 * fixed at construction.
 */
package app.api3

import app.network.ResponseListener
import app.util.AppSession

abstract class BaseSessionService {
    @JvmField
    val environment: String = AppSession.environment.let { if (it.isNullOrEmpty()) "prod" else it }

    fun getEnvironment(): String = environment

    abstract suspend fun loadSession(
        resource: ResponseListener
    ): Result<String>
}
