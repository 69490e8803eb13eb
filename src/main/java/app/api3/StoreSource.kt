/*
 * Declares two store calls, one by id and one without arguments, sharing an environment fixed at
 * construction.
 */
package app.api3

import app.network.ResponseListener
import app.util.AppSession
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.MyOrdersResponseModel

abstract class StoreSource {
    @JvmField
    val environment: String = AppSession.environment.let { if (it.isNullOrEmpty()) "prod" else it }

    fun getEnvironment(): String = environment

    /**
     * Returns an untyped Any?, so callers must cast the result themselves.
     */
    abstract suspend fun fetchStoreById(
        storeId: String,
        responseListener: ResponseListener
    ): Any?

    abstract suspend fun fetchStores(
        responseListener: ResponseListener
    ): Result<CustomApiResult<MyOrdersResponseModel>>
}
