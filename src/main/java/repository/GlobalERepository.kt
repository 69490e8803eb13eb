package repository

import app.api2.CatalogRepository
import app.network.ResponseListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Global-e markets for checkout: the merchant's countries, currencies and price configuration.
 * They come only from the storefront's Global-e endpoints, so the catalogue service of that side
 * is used whatever the back-end switch says.
 */
class GlobalERepository private constructor() {
    private val service = CatalogRepository()

    suspend fun fetchCountries(merchantId: String, listener: ResponseListener) =
        withContext(Dispatchers.IO) { service.removeCard(merchantId, listener) }

    suspend fun fetchCurrencies(merchantId: String, listener: ResponseListener) =
        withContext(Dispatchers.IO) { service.selectCard(merchantId, listener) }

    suspend fun fetchPriceConfig(params: MutableMap<String, String>, listener: ResponseListener) =
        withContext(Dispatchers.IO) { service.updateCard(params, listener) }

    companion object {
        private var instance: GlobalERepository? = null

        // Not synchronized: two first calls at once can each build an instance.
        fun getInstance() = instance ?: GlobalERepository().also { instance = it }
    }
}
