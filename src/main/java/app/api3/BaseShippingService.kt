/*
 * Abstract shipping update for one cart item. It takes a ResourceState, a resource URL and a
 * mutable parameter map, and returns a CustomApiResult with an unspecified payload.
 */
package app.api3

import app.network.ResponseListener
import app.util.AppSession
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ResourceState

abstract class BaseShippingService {
    @JvmField
    val environment: String = AppSession.environment.let { if (it.isNullOrEmpty()) "prod" else it }

    fun getEnvironment(): String = environment

    /**
     * The listener comes before params here rather than last, so mind the argument order.
     */
    abstract suspend fun updateShipping(
        cartItemId: String,
        state: ResourceState,
        resourceUrl: String,
        resource: ResponseListener,
        params: MutableMap<String, String>
    ): Result<CustomApiResult<*>>
}
