/*
 * Declares the catalog search: a query string, an optional map, a required filter map and a
 * listener go in, and a Result over a possibly null product detail model comes back.
 */
package app.api3

import app.network.ResponseListener
import app.util.AppSession
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ProductDetailModel

abstract class BaseCatalogService {
    @JvmField
    val environment: String = AppSession.environment.let { if (it.isNullOrEmpty()) "prod" else it }

    fun getEnvironment(): String = environment

    abstract suspend fun searchCatalog(
        query: String,
        map: Map<String, String>?,
        filterMaps: Map<String, String>,
        resource: ResponseListener
    ): Result<CustomApiResult<out ProductDetailModel?>>
}
