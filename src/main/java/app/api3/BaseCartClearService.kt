/*
 * Declares clearing the cart, a suspend call taking only a ResponseListener; its Result wraps a
 * possibly null GlobalBannerModel payload.
 */
package app.api3

import app.network.ResponseListener
import app.util.AppSession
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.GlobalBannerModel

abstract class BaseCartClearService {
    /**
     * "prod" when the session names no environment.
     */
    @JvmField
    val environment: String = AppSession.environment.let { if (it.isNullOrEmpty()) "prod" else it }

    fun getEnvironment(): String = environment

    abstract suspend fun clearCart(
        resource: ResponseListener
    ): Result<CustomApiResult<out GlobalBannerModel?>>
}
