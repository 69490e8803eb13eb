/*
 * Abstract OTP verification: the caller supplies the endpoint URL and a payload string, and the
 * suspend result carries a CouponModel inside CustomApiResult.
 */
package app.api3

import app.network.ResponseListener
import app.util.AppSession
import com.elvatix.torrid.model.CouponModel
import com.elvatix.torrid.model.CustomApiResult

abstract class BaseOtpService {
    @JvmField
    val environment: String = AppSession.environment.let { if (it.isNullOrEmpty()) "prod" else it }

    fun getEnvironment(): String = environment

    abstract suspend fun verifyOtp(
        endpointUrl: String,
        payload: String,
        resource: ResponseListener
    ): Result<CustomApiResult<CouponModel>>
}
