/*
 * Sends a raw JSON body and a string map of options to a ContactSource's submitContactForm from
 * one shared instance, on the IO dispatcher, with replies through the caller's ResponseListener.
 */
package app.auth

import app.api.BasketPatchRepository
import app.api2.AddItemRepository
import app.api3.ContactSource
import app.network.ResponseListener
import com.elvatix.torrid.MyApplication.MyApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShipmentIdRepository  private constructor() {
    companion object {
        private var instance: ShipmentIdRepository? = null
        /**
         * Lazily creates the single instance on first use and returns it on every later call.
         */
        fun getInstance(): ShipmentIdRepository {
            if (instance == null) {
                instance = ShipmentIdRepository()
            }
            return instance!!
        }
    }
    /**
     * Set once from sfccApiEnabled: AddItemRepository when true, BasketPatchRepository otherwise.
     */
    private var service: ContactSource? = if(MyApplication.sfccApiEnabled){
        AddItemRepository()
    }else{
        BasketPatchRepository()
    }

    suspend fun updateShipmentId(
        rawJsonString: String,
        options: MutableMap<String, String>,
        callback: ResponseListener
    ) = withContext(Dispatchers.IO) {
        service?.submitContactForm(rawJsonString, options, callback) ?: throw IllegalStateException("updateShipmentIdService is NULL")
    }


}
