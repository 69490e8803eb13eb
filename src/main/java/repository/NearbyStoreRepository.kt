package repository

import app.api2.ResourceFetcher
import app.network.ResponseListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The stores nearest to a point, as the storefront's nearest-stores JSON ("stores" keyed by store
 * id), at most limit away.
 */
class NearbyStoreRepository private constructor() {
    private val service = ResourceFetcher()

    suspend fun fetchNearbyStores(latitude: String, longitude: String, limit: String, listener: ResponseListener) =
        withContext(Dispatchers.IO) { service.fetchLoyaltyDetails(latitude, longitude, limit, listener) }

    companion object {
        private var instance: NearbyStoreRepository? = null

        // Not synchronized: two first calls at once can each build an instance.
        fun getInstance() = instance ?: NearbyStoreRepository().also { instance = it }
    }
}
