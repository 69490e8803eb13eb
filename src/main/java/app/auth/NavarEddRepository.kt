/*
 * Passes a postal code and session id to a BaseLocationService's fetchLocation from one shared
 * instance, running the call on the IO dispatcher; the result reaches the caller through its
 * ResponseListener.
 */
package app.auth

import app.api.DeliveryDateService
import app.api3.BaseLocationService
import app.api2.DeliveryDateRepo
import app.network.ResponseListener
import com.elvatix.torrid.MyApplication.MyApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NavarEddRepository private constructor() {
    companion object {
        private var instance: NavarEddRepository? = null

        fun getInstance(): NavarEddRepository {
            if (instance == null) {
                instance = NavarEddRepository()
            }
            return instance!!
        }
    }

    /**
     * Fixed at construction from sfccApiEnabled: DeliveryDateRepo when set, DeliveryDateService
     * otherwise.
     */
    private var service: BaseLocationService? = if (MyApplication.sfccApiEnabled) {
        DeliveryDateRepo()
    } else {
        DeliveryDateService()
    }

    suspend fun fetchNavarEdd(
        postalCode: String,
        sessionId: String,
        responseListener: ResponseListener
    ) = withContext(Dispatchers.IO) {
        // The same exception is raised if the call itself yields null.
        service?.fetchLocation(postalCode, sessionId, responseListener)
            ?: throw IllegalStateException("getNavarEDDService is NULL")
    }
}
