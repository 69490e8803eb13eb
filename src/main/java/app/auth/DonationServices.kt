/*
 * Picks one bag-service implementation from MyApplication.sfccApiEnabled and exposes it through a
 * lazily created shared instance. Its fetchDonations runs fetchBag on Dispatchers.IO and reports
 * through the caller's ResponseListener.
 */
package app.auth

import com.elvatix.torrid.MyApplication.MyApplication
import app.api.DonationFetcher
import app.api2.ProductVariationRepo
import app.api3.BaseBagService
import app.network.ResponseListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DonationServices {

    private var donationsService: BaseBagService? = null

    // The implementation is picked once, by the application's content flag
    init {
        if (MyApplication.sfccApiEnabled) {
            donationsService = ProductVariationRepo()
        } else {
            donationsService = DonationFetcher()
        }
    }

   companion object {

        private var instance: DonationServices? = null

        /**
         * The first call builds the instance and so fixes the implementation; every later call
         * returns that same object.
         */
        fun getInstance(): DonationServices {
            if (instance == null) {
                setInstance(DonationServices())
            }
            return instance!!
        }

        private fun setInstance(obj: DonationServices) {
            instance = obj
        }
    }

    /**
     * The value of fetchBag becomes this function's result once the IO context returns.
     */
    suspend fun fetchDonations(responseListener: ResponseListener) = withContext(Dispatchers.IO) {
        val service = donationsService ?: throw IllegalStateException("getDonationsService is NULL")
        service.fetchBag(responseListener)
    }
}
