/*
 * Declares the token refresh, a suspend call taking only a ResponseListener and returning a Result
 * over a CreateCartModel.
 */
package app.api3

import app.network.ResponseListener
import app.util.AppSession
import com.elvatix.torrid.model.CreateCartModel
import com.elvatix.torrid.model.CustomApiResult

abstract class BaseLoginService {
    @JvmField
    val environment: String = AppSession.environment.let { if (it.isNullOrEmpty()) "prod" else it }

    fun getEnvironment(): String = environment

    abstract suspend fun refreshToken(
        resource: ResponseListener
    ): Result<CustomApiResult<CreateCartModel>>
}
