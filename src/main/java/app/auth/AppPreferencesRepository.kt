/*
 * Sends a preference save (an email plus a nullable subscribe flag) to one of two subscription
 * backends, chosen once from MyApplication.sfccApiEnabled when the object is built. Callers
 * normally go through the companion instance and call savePreference from a coroutine, which runs
 * the backend call on the IO dispatcher and hands back its Result.
 */
package app.auth

import app.api.SubscriptionApi
import app.api3.BaseAddressValidationService
import app.network.ResponseListener
import com.elvatix.torrid.MyApplication.MyApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppPreferencesRepository {
    /**
     * Fixed at construction, so later changes to sfccApiEnabled do not affect an instance that
     * already exists.
     */
    private val appMainPreferencesApi: BaseAddressValidationService?

    suspend fun savePreference(
        email: String?,
        iSubscribe: Boolean?,
        responseListener: ResponseListener
    ): Result<Any?> = withContext(Dispatchers.IO) {
        if (appMainPreferencesApi != null) appMainPreferencesApi.validateAddress(
            email, iSubscribe,
            responseListener
        ) else throw IllegalStateException("appMainPreferencesApi is NULL")
    }

    companion object {
        private var currentInstance: AppPreferencesRepository? = null

        // Lazily creates the shared instance on first access.
        val instance: AppPreferencesRepository
            get() {
                if (currentInstance == null) currentInstance = AppPreferencesRepository()
                return currentInstance!!
            }
    }

    init {
        appMainPreferencesApi =
            if (MyApplication.sfccApiEnabled) app.api2.SfmcSubscriptionApi() else SubscriptionApi()
    }
}
