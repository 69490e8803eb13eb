/*
 * Declares a resource state update in a basket, with the environment fixed at construction.
 */
package app.api3

import app.network.ResponseListener
import app.util.AppSession
import com.elvatix.torrid.model.BasketsPatchResponse
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ResourceStates

abstract class ResourceStateSource {
    @JvmField
    val environment: String = AppSession.environment.let { if (it.isNullOrEmpty()) "prod" else it }

    fun getEnvironment(): String = environment

    /**
     * A success may hold null, or a result whose body is null, so a caller must handle both.
     */
    abstract suspend fun updateResourceState(
        resourceId: String,
        resourceStates: ResourceStates,
        customerId: String,
        basketId: String,
        responseListener: ResponseListener
    ): Result<CustomApiResult<out BasketsPatchResponse?>?>
}
