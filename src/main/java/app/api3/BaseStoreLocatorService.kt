/*
 * Abstract store search by a query string. The callback may be null, and the suspend call returns
 * a CustomApiResult carrying WishListResponseModel.
 */
package app.api3

import app.network.ResponseListener
import app.util.AppSession
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.WishListResponseModel

abstract class BaseStoreLocatorService {
    @JvmField
    val environment: String = AppSession.environment.let { if (it.isNullOrEmpty()) "prod" else it }

    fun getEnvironment(): String = environment

    abstract suspend fun findStores(
        query: String,
        callback: ResponseListener?
    ): Result<CustomApiResult<WishListResponseModel>>
}
