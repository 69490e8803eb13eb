/*
 * Declares the location lookup, which takes latitude and longitude as strings plus a listener and
 * returns a Result over a DeliveryDateModel.
 */
package app.api3

import app.network.ResponseListener
import app.util.AppSession
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.DeliveryDateModel

abstract class BaseLocationService {
    /**
     * An empty session environment means "prod".
     */
    @JvmField
    val environment: String = AppSession.environment.let { if (it.isNullOrEmpty()) "prod" else it }

    fun getEnvironment(): String = environment

    abstract suspend fun fetchLocation(
        latitude: String,
        longitude: String,
        resource: ResponseListener
    ): Result<CustomApiResult<DeliveryDateModel>>
}
