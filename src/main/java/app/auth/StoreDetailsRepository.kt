/*
 * Fetches store details through one of two order services picked by the application's API flag
 * when the shared instance is created. fetchStoreDetails takes query parameters, headers, a store
 * id and a listener and forwards them on the IO dispatcher. fetchStoreDetailsWithZip builds the
 * parameters from a postal and country code and takes the headers from GlobalFunctions before
 * delegating to it.
 */
package app.auth

import app.api.StoreDetailService
import app.api2.StoreDetailFetcher
import app.api3.BaseOrderService
import app.network.ResponseListener
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.MyApplication.MyApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StoreDetailsRepository private constructor() {
    private var storeDetailsService: BaseOrderService? = null

    init {
        if (MyApplication.sfccApiEnabled) {
            storeDetailsService = StoreDetailFetcher()
        } else {
            storeDetailsService = StoreDetailService()
        }
    }

    suspend fun fetchStoreDetails(
        param: Map<String, Any>,
        headers: Map<String, String>,
        storeId: String,
        listener: ResponseListener
    ) = withContext(Dispatchers.IO) {
        if (storeDetailsService == null) {
            throw IllegalStateException("getStoreDetailsService is null")
        } else {
            // trackOrder takes the headers as HashMap<String, Any>, so the string map is copied
            // into a new HashMap, and changes the service makes to that copy do not reach the
            // caller's map.
            storeDetailsService!!.trackOrder(param, HashMap<String, Any>(headers), storeId, listener)
        }
    }

    /**
     * The stores near a postal code of a country: the stores search, with the code and country as
     * query parameters.
     */
    suspend fun fetchStoreDetailsWithZip(zipCode: String, countryCode: String, listener: ResponseListener) =
        fetchStoreDetails(
            mapOf("postal_code" to zipCode, "country_code" to countryCode),
            GlobalFunctions.getRequestHeaders(), "", listener
        )

    companion object {

        private var INSTANCE: StoreDetailsRepository? = null

        /**
         * Returns the shared repository instance, creating it on first use.
         */
        val instance: StoreDetailsRepository
            get() {
                // The first access builds the repository and stores it, and every later access
                // returns that same object.
                if (null == INSTANCE) {
                    INSTANCE = StoreDetailsRepository()
                }
                return INSTANCE!!
            }
    }
}
