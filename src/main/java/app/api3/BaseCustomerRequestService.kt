/*
 * Declares sending a customer request model, a suspend call with a ResponseListener whose Result
 * wraps a CouponModel. The environment field defaults to "prod" when the session gives none.
 */
package app.api3

import app.network.ResponseListener
import app.util.AppSession
import com.elvatix.torrid.model.CouponModel
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.CustomerRequestModel

abstract class BaseCustomerRequestService {
    @JvmField
    val environment: String = AppSession.environment.let { if (it.isNullOrEmpty()) "prod" else it }

    fun getEnvironment(): String = environment

    abstract suspend fun submitCustomerRequest(
        requestModel: CustomerRequestModel,
        responseListener: ResponseListener
    ): Result<CustomApiResult<CouponModel>>
}
