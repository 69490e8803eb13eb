/*
 * Routes round-up donation calls to one of two pairs of service classes, picked in init from
 * MyApplication.sfccApiEnabled when the shared instance is first built. Both methods switch to
 * Dispatchers.IO, pass the ResponseListener to their service and return its Result. Any exception
 * from the service reaches the suspending caller. The flag is read only once, so changing it later
 * does not switch the services of an existing instance.
 */
package app.auth

import com.elvatix.torrid.MyApplication.MyApplication
import app.api.RoundUpDonationApi
import app.api.RoundUpDonationRepository
import app.api2.RoundUpDonationPoster
import app.api3.BaseLogoutService
import app.api3.BaseNotificationService
import app.network.ResponseListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DonationHandler private constructor() {
    private val roundUpDonationService: BaseLogoutService?
    private val cancelDonationService: BaseNotificationService?

    init {
        // Both fields are set in the same branch, so the round-up and cancel services always come
        // from the same set.
        if (MyApplication.sfccApiEnabled) {
            roundUpDonationService = RoundUpDonationPoster()
            cancelDonationService = app.api2.RoundUpDonationApi()

        } else {
            roundUpDonationService = RoundUpDonationApi()
            cancelDonationService = RoundUpDonationRepository()
        }
    }

    suspend fun cancelDonation(responseListener: ResponseListener): Result<Any?> {
        return withContext(Dispatchers.IO) {
            if (cancelDonationService != null) {
                cancelDonationService.fetchNotifications(responseListener)
            } else {
                throw IllegalStateException("cancelDonationService is null")
            }
        }
    }

    suspend fun getRoundUpDonation(responseListener: ResponseListener): Result<Any?> {
        return withContext(Dispatchers.IO) {
            if (roundUpDonationService != null) {
                // getRoundUpDonation delegates to the service's logout method as the
                // BaseLogoutService type names it, and returns that call's Result unchanged.
                roundUpDonationService.logout(responseListener)
            } else {
                throw IllegalStateException("getRoundUpDonationService is null")
            }
        }
    }

    companion object {
        private var INSTANCE: DonationHandler? = null

        // Shared instance, created on first access
        val instance: DonationHandler
            get() {
                if (INSTANCE == null) {
                    INSTANCE = DonationHandler()
                }
                return INSTANCE!!
            }
    }
}
