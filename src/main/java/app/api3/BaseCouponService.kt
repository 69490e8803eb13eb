/*
 * Declares coupon application: a boolean resource type, the coupon code, a query string and a
 * listener go in, and a Result over an AddItemResponse comes back.
 */
package app.api3

import app.network.ResponseListener
import app.util.AppSession
import com.elvatix.torrid.model.AddItemResponse
import com.elvatix.torrid.model.CustomApiResult

abstract class BaseCouponService {
    @JvmField
    val environment: String = AppSession.environment.let { if (it.isNullOrEmpty()) "prod" else it }

    fun getEnvironment(): String = environment

    abstract suspend fun applyCoupon(
        resourceType: Boolean,
        couponCode: String,
        queryParams: String,
        resource: ResponseListener
    ): Result<CustomApiResult<AddItemResponse>>
}
