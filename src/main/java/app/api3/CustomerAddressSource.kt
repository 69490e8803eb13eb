/*
 * Abstract update of one customer address by id. The suspend call returns Result<Any?>, so callers
 * must check the value's type themselves.
 */
package app.api3

import app.network.ResponseListener
import app.util.AppSession
import com.elvatix.torrid.model.CustomerAddresses

abstract class CustomerAddressSource {
    @JvmField
    val environment: String = AppSession.environment.let { if (it.isNullOrEmpty()) "prod" else it }

    fun getEnvironment(): String = environment

    abstract suspend fun updateCustomerAddress(
        customerAddresses: CustomerAddresses,
        addressId: String,
        responseListener: ResponseListener
    ): Result<Any?>
}
