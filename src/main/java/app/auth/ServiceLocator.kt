/*
 * Applies coupon codes through two backend paths, a primary one (applyCoupon, via
 * updateSubscription) and an alternate one (applyAltCoupon, via verifyCode). The implementations
 * behind both paths are chosen together from MyApplication.sfccApiEnabled at construction. Access
 * goes through the lazily built companion instance, since the constructor is private. Both calls
 * run on the IO dispatcher and return the backend's Result as is.
 */
package app.auth

import app.api.AddItemRepository
import app.api.CouponApi
import app.api2.CartRepository
import app.api2.CouponService
import app.api3.BaseVerificationService
import app.api3.SubscriptionSource
import app.network.ResponseListener
import com.elvatix.torrid.MyApplication.MyApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ServiceLocator private constructor() {
    private val couponApi: SubscriptionSource?
    private val altCouponApi: BaseVerificationService?

    suspend fun applyCoupon(
        addCoupon: Boolean?, couponCode: String,
        couponType: String,
        responseListener: ResponseListener
    ): Result<Any?> = withContext(Dispatchers.IO) {
        // addCoupon may be null and is forwarded unchanged, along with the code, type and
        // listener.
        if (couponApi != null) couponApi.updateSubscription(
            addCoupon, couponCode,
            couponType, responseListener
        ) else throw IllegalStateException("applyCouponService is NULL")
    }

    suspend fun applyAltCoupon(
        addCoupon: Boolean?, couponCode: String,
        couponType: String,
        responseListener: ResponseListener
    ): Result<Any?> = withContext(Dispatchers.IO) {
        if (altCouponApi != null) altCouponApi.verifyCode(
            addCoupon, couponCode, couponType,
            responseListener
        ) else throw IllegalStateException("applyCouponService is NULL")
    }

    companion object {
        private var currentInstance: ServiceLocator? = null

        // Lazily creates the shared instance on first access.
        val instance: ServiceLocator
            get() {
                if (currentInstance == null) currentInstance = ServiceLocator()
                return currentInstance!!
            }
    }

    init {
        // Each branch assigns both vals, so the two backends always come from the same family:
        // CouponService with CartRepository, or CouponApi with AddItemRepository.
        if (MyApplication.sfccApiEnabled) {
            couponApi = CouponService()
            altCouponApi = CartRepository()
        } else {
            couponApi = CouponApi()
            altCouponApi = AddItemRepository()
        }
    }
}
