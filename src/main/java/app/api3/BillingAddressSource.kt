/*
 * Declares a suspend billing-address save that takes a BillingAddressRequest and returns a
 * CustomApiResult with a nullable BillingAddressResponse.
 */
package app.api3

import app.network.ResponseListener
import app.util.AppSession
import com.elvatix.torrid.model.BillingAddressRequest
import com.elvatix.torrid.model.BillingAddressResponse
import com.elvatix.torrid.model.CustomApiResult

abstract class BillingAddressSource {
    @JvmField
    val environment: String = AppSession.environment.let { if (it.isNullOrEmpty()) "prod" else it }

    fun getEnvironment(): String = environment

    abstract suspend fun saveBillingAddress(
        billingAddressRequest: BillingAddressRequest,
        responseListener: ResponseListener
    ): Result<CustomApiResult<out BillingAddressResponse?>>
}
