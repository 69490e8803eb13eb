/*
 * Forwards password-reset requests, given as a raw JSON string, from one shared instance to an
 * AddressDetailsSource on the IO dispatcher; replies reach the caller through its
 * ResponseListener.
 */
package app.auth

import app.api.EmailIdentifier
import app.api3.AddressDetailsSource
import app.api2.CustomerLookupRepository
import app.network.ResponseListener
import com.elvatix.torrid.MyApplication.MyApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ForgotPasswordRepository private constructor() {
    companion object {
        private var instance: ForgotPasswordRepository? = null
        fun getInstance(): ForgotPasswordRepository {
            if (instance == null) {
                instance = ForgotPasswordRepository()
            }
            return instance!!
        }
    }
    /**
     * Chosen once, when getInstance first builds the instance, so a later change to sfccApiEnabled
     * keeps the old source.
     */
    private var service: AddressDetailsSource? = if(MyApplication.sfccApiEnabled){
        CustomerLookupRepository()
    }else{
        EmailIdentifier()
    }

    suspend fun requestPasswordReset(
        rawJsonString: String,
        callback: ResponseListener
    ) = withContext(
        Dispatchers.IO
    ) {
        // The exception is also thrown if the call itself yields null.
        service?.fetchAddressDetails(rawJsonString, callback) ?: throw IllegalStateException("getForgotPasswordService is NULL")
    }

}
