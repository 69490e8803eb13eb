/*
 * Abstract pair of suspend calls that save and update a shipping address. Both take the same
 * headers, payload, ShippingAddressRequest and isSave flag, but they return different models.
 */
package app.api3

import app.network.ResponseListener
import app.util.AppSession
import com.elvatix.torrid.model.BillingAddressResponse
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ShippingAddressRequest
import com.elvatix.torrid.model.ShippingResponseModel

abstract class BaseShippingAddressSaveService {
    /**
     * Evaluated once per instance; a null or empty AppSession.environment becomes "prod".
     */
    @JvmField
    val environment: String = AppSession.environment.let { if (it.isNullOrEmpty()) "prod" else it }

    fun getEnvironment(): String = environment

    /**
     * The result wraps a nullable BillingAddressResponse, while updateShippingAddress returns a
     * nullable ShippingResponseModel.
     */
    abstract suspend fun saveShippingAddress(
        headers: MutableMap<String, String>,
        payload: String,
        responseType: ShippingAddressRequest,
        isSave: Boolean,
        resource: ResponseListener
    ): Result<CustomApiResult<out BillingAddressResponse?>>

    abstract suspend fun updateShippingAddress(
        headers: MutableMap<String, String>,
        payload: String,
        responseType: ShippingAddressRequest,
        isSave: Boolean,
        resource: ResponseListener
    ): Result<CustomApiResult<out ShippingResponseModel?>>
}
