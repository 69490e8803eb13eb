/*
 * Searches for stores by passing location, size, country and paging values with a listener to one
 * of two checkout services, chosen by the application's API flag when the shared instance is
 * built. fetchStores hands its arguments as strings to placeOrder on the IO dispatcher, and the
 * caller gets back whatever placeOrder returns.
 */
package app.auth

import app.api.StoresFetcher
import app.api2.StoresService
import app.api3.BaseCheckoutService
import app.network.ResponseListener
import com.elvatix.torrid.MyApplication.MyApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StoresRepository private constructor() {
    private var storesService: BaseCheckoutService? = null

    init {
        if (MyApplication.sfccApiEnabled) {
            storesService = StoresService()
        } else {
            storesService = StoresFetcher()
        }
    }

    /**
     * Every input is a string and none is parsed or checked here, so a latitude of "40.7" reaches
     * placeOrder as that same text.
     */
    suspend fun fetchStores(
        searchRadius: String,
        sizeSystem: String,
        sizeProfile: String,
        height: String,
        waistSize: String,
        country: String,
        latitude: String,
        longitude: String,
        pageSize: String,
        nextPage: String,
        listener: ResponseListener
    ) = withContext(Dispatchers.IO) {
        if (storesService == null) {
            throw IllegalStateException("getStoresService is NULL")
        } else {
            storesService!!.placeOrder(
                searchRadius,
                sizeSystem,
                sizeProfile,
                height,
                waistSize,
                country,
                latitude,
                longitude,
                nextPage,
                pageSize,
                listener
            )
        }
    }

    companion object {

        private var INSTANCE: StoresRepository? = null

        /**
         * Returns the shared repository instance, creating it on first use.
         */
        val instance: StoresRepository
            get() {
                // The first access builds the repository and stores it, and every later access
                // returns that same object.
                if (null == INSTANCE) {
                    INSTANCE = StoresRepository()
                }
                return INSTANCE!!
            }
    }
}
