/*
 * Builds one shared holder that picks its order-tracking backend when it is first created:
 * JsonRequestService when MyApplication.sfccApiEnabled is true, CustomerService otherwise. Callers
 * get the holder through getInstance and then call the suspend fetchStoresData. That call switches
 * to the IO dispatcher and passes its eight strings, in order, plus the listener to trackOrder.
 */
package app.auth

import app.api.JsonRequestService
import app.api2.CustomerService
import app.api3.OrderTrackingSource
import com.elvatix.torrid.MyApplication.MyApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network.ResponseListener

class NbStoresHolder {

    /**
     * The flag is read only when the instance is constructed, so changing it later does not switch
     * the backend of an existing holder.
     */
    private var service: OrderTrackingSource? =
        if (MyApplication.sfccApiEnabled)
            JsonRequestService()
        else
            CustomerService()

    companion object {
        private var instance: NbStoresHolder? = null

        fun getInstance(): NbStoresHolder {
            if (instance == null)
                instance = NbStoresHolder()

            return instance!!
        }
    }

    suspend fun fetchStoresData(
        first: String,
        second: String,
        third: String,
        fourth: String,
        fifth: String,
        sixth: String,
        seventh: String,
        eighth: String,
        listener: ResponseListener
    ): Result<Any?> {
        return withContext(Dispatchers.IO) {
            // A null backend makes the IllegalStateException propagate out of withContext to the
            // coroutine that called fetchStoresData.
            val storesService = service
                ?: throw IllegalStateException("getNBStoresService is null")

            storesService.trackOrder(
                first,
                second,
                third,
                fourth,
                fifth,
                sixth,
                seventh,
                eighth,
                listener
            )
        }
    }
}
