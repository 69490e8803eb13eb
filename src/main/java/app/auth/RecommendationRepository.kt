/*
 * Exposes one shared repository that forwards recommendation requests to a service chosen from
 * MyApplication.sfccApiEnabled when the repository is built, and runs each call on Dispatchers.IO.
 */
package app.auth

import app.api.RecommendedListLoader
import app.api2.RecommendationService
import app.api3.BasePaymentService
import app.network.ResponseListener
import com.elvatix.torrid.MyApplication.MyApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecommendationRepository private constructor() {

    private var service: BasePaymentService?
    companion object {
        private var instance: RecommendationRepository? = null
        // The instance is built on first use and kept for every later call, so the chosen
        // implementation stays fixed.
        fun getInstance() = instance ?: RecommendationRepository().also { instance = it }
    }

    init {
        // Static-content mode uses its own service implementation
        if (MyApplication.sfccApiEnabled) {
            service = RecommendationService()
        } else {
            service = RecommendedListLoader()
        }
    }

    /**
     * Passes apiName, apiKey and the listener unchanged to submitPayment and returns its result; a
     * null service raises IllegalStateException.
     */
    suspend fun fetchRecommendations(apiName: String, apiKey: String, responseListener: ResponseListener) =
        withContext(Dispatchers.IO) {
            val api = service
                ?: throw java.lang.IllegalStateException("getRecommendationService is Null")
            api.submitPayment(apiName, apiKey, responseListener)
        }
}
