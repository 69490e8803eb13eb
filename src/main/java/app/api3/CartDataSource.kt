/*
 * Declares a suspend cart fetch by cart id that returns AddItemResponse inside CustomApiResult.
 * The environment comes from AppSession, or "prod" when it is unset.
 */
package app.api3

import app.network.ResponseListener
import app.util.AppSession
import com.elvatix.torrid.model.AddItemResponse
import com.elvatix.torrid.model.CustomApiResult

abstract class CartDataSource {
    @JvmField
    val environment: String = AppSession.environment.let { if (it.isNullOrEmpty()) "prod" else it }

    fun getEnvironment(): String = environment

    abstract suspend fun fetchCart(
        cartId: String,
        responseListener: ResponseListener
    ): Result<CustomApiResult<AddItemResponse>>
}
