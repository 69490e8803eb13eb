package app.auth

import app.api.ProductDetailApi
import app.api2.ProductRepository
import app.api3.BaseCatalogService
import app.network.ResponseListener
import com.elvatix.torrid.MyApplication.MyApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * One product's detail by id.
 * Each service is picked once, when the instance is built, from sfccApiEnabled.
 */
class ProductDetailRepository private constructor() {
    private val productService: BaseCatalogService?

    init {
        if (MyApplication.sfccApiEnabled) {
            productService = ProductRepository()
        } else {
            productService = ProductDetailApi()
        }
    }

    suspend fun fetchProductDetail(productId: String, params: Map<String, String>?, headerParams: Map<String, String>, listener: ResponseListener) =
        withContext(Dispatchers.IO) {
            val service = productService ?: throw IllegalStateException("productService is null")
            service.searchCatalog(productId, params, headerParams, listener)
        }

    companion object {
        private var instance: ProductDetailRepository? = null

        // Not synchronized: two first calls at once can each build an instance.
        fun getInstance() = instance ?: ProductDetailRepository().also { instance = it }
    }
}
