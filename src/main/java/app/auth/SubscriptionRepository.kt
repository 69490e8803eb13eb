/*
 * Sends a string map of options to a BaseProfileService's updateProfile from one shared instance,
 * running the call on the IO dispatcher and reporting through the caller's ResponseListener.
 */
package app.auth

import app.api.SignInService
import app.api2.SignInApi
import app.api3.BaseProfileService
import app.network.ResponseListener
import com.elvatix.torrid.MyApplication.MyApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SubscriptionRepository private constructor() {
    companion object {
        private var instance: SubscriptionRepository? = null

        fun getInstance(): SubscriptionRepository {
            if (instance == null) {
                instance = SubscriptionRepository()
            }
            return instance!!
        }
    }
    /**
     * Chosen when the instance is first built; later changes to sfccApiEnabled do not affect it.
     */
    private var service: BaseProfileService? = if(MyApplication.sfccApiEnabled){
        SignInApi()
    }else{
        SignInService()
    }


    suspend fun updateSubscription(
        option: MutableMap<String, String>,
        callback: ResponseListener
    ) = withContext(
        Dispatchers.IO
    ) {
        // The exception is also thrown when the call yields null.
        service?.updateProfile(option, callback) ?: throw IllegalStateException("updateSubscriptionService is NULL")
    }

}
