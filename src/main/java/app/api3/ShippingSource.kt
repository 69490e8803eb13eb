/*
 * Declares a shipping method fetch by store id, with the environment captured when the instance is
 * built.
 */
package app.api3

import app.network.ResponseListener
import app.util.AppSession
import com.elvatix.torrid.model.BasketResponseModel
import com.elvatix.torrid.model.CustomApiResult

abstract class ShippingSource {
    @JvmField
    val environment: String = AppSession.environment.let { if (it.isNullOrEmpty()) "prod" else it }

    fun getEnvironment(): String = environment

    /**
     * Unlike its siblings, this call accepts a null listener.
     */
    abstract suspend fun fetchShippingMethods(
        storeId: String,
        responseListener: ResponseListener?
    ): Result<CustomApiResult<BasketResponseModel>>
}
