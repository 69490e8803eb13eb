/*
 * Declares a suspend product fetch where the query parameters are passed as a single string. The
 * payload type of the returned CustomApiResult is left unspecified.
 */
package app.api3

import app.network.ResponseListener
import app.util.AppSession
import com.elvatix.torrid.model.CustomApiResult

abstract class BaseProductService {
    @JvmField
    val environment: String = AppSession.environment.let { if (it.isNullOrEmpty()) "prod" else it }

    fun getEnvironment(): String = environment

    abstract suspend fun fetchProduct(
        queryParams: String,
        resource: ResponseListener
    ): Result<CustomApiResult<*>>
}
