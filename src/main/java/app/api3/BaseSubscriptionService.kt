/*
 * Declares a suspend subscribe call whose single input, map, is a nullable String. The result
 * carries KeysResponseModel, and the environment defaults to "prod".
 */
package app.api3

import app.network.ResponseListener
import app.util.AppSession
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.KeysResponseModel

abstract class BaseSubscriptionService {
    @JvmField
    val environment: String = AppSession.environment.let { if (it.isNullOrEmpty()) "prod" else it }

    fun getEnvironment(): String = environment

    abstract suspend fun subscribe(
        map: String?,
        resource: ResponseListener
    ): Result<CustomApiResult<KeysResponseModel>>
}
