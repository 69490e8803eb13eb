/*
 * Declares guest registration: mutable parameters, a read-only payload map and a listener go in,
 * and a Result over a SearchItemsResponseModel comes back. Its environment is fixed when the
 * instance is built.
 */
package app.api3

import app.network.ResponseListener
import app.util.AppSession
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.SearchItemsResponseModel

abstract class BaseGuestService {
    @JvmField
    val environment: String = AppSession.environment.let { if (it.isNullOrEmpty()) "prod" else it }

    fun getEnvironment(): String = environment

    abstract suspend fun registerGuest(
        params: MutableMap<String, String>,
        payload: Map<String, String>,
        resource: ResponseListener
    ): Result<CustomApiResult<SearchItemsResponseModel>>
}
