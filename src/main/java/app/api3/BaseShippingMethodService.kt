/*
 * Declares a suspend call that selects a shipping method for an order from a shipping type string
 * and a ShippingMethodInputModel.
 */
package app.api3

import app.network.ResponseListener
import app.util.AppSession
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ShippingMethodInputModel

abstract class BaseShippingMethodService {
    @JvmField
    val environment: String = AppSession.environment.let { if (it.isNullOrEmpty()) "prod" else it }

    fun getEnvironment(): String = environment

    /**
     * resource has the type ResponseListener?, so callers may pass null and an implementation
     * cannot assume a listener is present.
     */
    abstract suspend fun selectShippingMethod(
        shippingType: String,
        orderId: String,
        arg: ShippingMethodInputModel,
        resource: ResponseListener?
    ): Result<CustomApiResult<*>>
}
