/*
 * Routes product list, search and price calls to one of two sets of three services and runs each
 * call on the IO dispatcher. The init block reads MyApplication.sfccApiEnabled once and fills all
 * three fields from the same branch. getInstance keeps the first instance, so that choice holds
 * afterwards. Each suspend function throws IllegalStateException if its field is null and
 * otherwise returns what the delegated call returns.
 */
package app.auth

import app.api.ProdPricesService
import app.api.ProductListRepository
import app.api.SearchItemsFetcher
import app.api2.PriceRepository
import app.api2.ProductListRepo
import app.api2.SearchItemsRepository
import app.api3.CartUpdateSource
import app.api3.ProductDataSource
import app.api3.ReviewSource
import app.network.ResponseListener
import com.elvatix.torrid.MyApplication.MyApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Product lists: the category list, search results and their prices.
 * Each service is picked once, when the instance is built, from sfccApiEnabled.
 */
class ProductRepository private constructor() {
    private val listService: CartUpdateSource?
    private val searchService: ProductDataSource?
    private val priceService: ReviewSource?

    init {
        if (MyApplication.sfccApiEnabled) {
            listService = ProductListRepo()
            searchService = SearchItemsRepository()
            priceService = PriceRepository()
        } else {
            listService = ProductListRepository()
            searchService = SearchItemsFetcher()
            priceService = ProdPricesService()
        }
    }

    /**
     * fetchProducts and searchProducts take the same params and headers but reach different
     * services: updateCart on listService and fetchProducts on searchService.
     */
    suspend fun fetchProducts(params: Map<String, String>, headers: MutableMap<String, String>, listener: ResponseListener) =
        withContext(Dispatchers.IO) {
            val service = listService ?: throw IllegalStateException("listService is null")
            service.updateCart(params, headers, listener)
        }

    suspend fun searchProducts(params: Map<String, String>, headers: MutableMap<String, String>, listener: ResponseListener) =
        withContext(Dispatchers.IO) {
            val service = searchService ?: throw IllegalStateException("searchService is null")
            service.fetchProducts(params, headers, listener)
        }

    /**
     * The category and the ids string are passed as they are to submitReview; no splitting or
     * encoding happens here.
     */
    suspend fun fetchPrices(category: String, ids: String, headers: MutableMap<String, String>, listener: ResponseListener) =
        withContext(Dispatchers.IO) {
            val service = priceService ?: throw IllegalStateException("priceService is null")
            service.submitReview(category, ids, headers, listener)
        }

    companion object {
        private var instance: ProductRepository? = null

        // Not synchronized: two first calls at once can each build an instance.
        fun getInstance() = instance ?: ProductRepository().also { instance = it }
    }
}
