/*
 * Declares a product search call whose implementations each capture the app environment once, at
 * construction.
 */
package app.api3

import app.network.ResponseListener
import app.util.AppSession
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.SearchItemsResponseModel

abstract class ProductDataSource {
    /**
     * A null or empty session environment becomes "prod"; later session changes don't reach this
     * instance.
     */
    @JvmField
    val environment: String = AppSession.environment.let { if (it.isNullOrEmpty()) "prod" else it }

    fun getEnvironment(): String = environment

    abstract suspend fun fetchProducts(
        queryParams: Map<String, String>,
        headers: MutableMap<String, String>,
        responseListener: ResponseListener
    ): Result<CustomApiResult<out SearchItemsResponseModel?>>
}
