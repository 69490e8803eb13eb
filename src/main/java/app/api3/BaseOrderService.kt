/*
 * Declares a suspend order-tracking call that takes query parameters, mutable headers and a string
 * payload, and returns a StoreDetail inside CustomApiResult, wrapped in Result.
 */
package app.api3

import app.network.ResponseListener
import app.util.AppSession
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.StoreDetail

abstract class BaseOrderService {
    /**
     * Copied once when the object is built, so a later change to AppSession.environment does not
     * reach this instance; a null or empty value yields "prod".
     */
    @JvmField
    val environment: String = AppSession.environment.let { if (it.isNullOrEmpty()) "prod" else it }

    fun getEnvironment(): String = environment

    abstract suspend fun trackOrder(
        queryParams: Map<String, Any>,
        headers: MutableMap<String, Any>,
        payload: String,
        resource: ResponseListener
    ): Result<CustomApiResult<StoreDetail>>
}
