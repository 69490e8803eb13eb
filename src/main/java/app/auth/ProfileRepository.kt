/*
 * Routes customer account calls to one of two sets of four services and runs each call on the IO
 * dispatcher. The init block reads MyApplication.sfccApiEnabled once and fills all four fields
 * from the same branch, and getInstance keeps the first instance, so that choice holds afterwards.
 * profileService backs four functions and accountService three, while slotService and
 * preferencesService back one each. Each function throws IllegalStateException if its field is
 * null, passes its arguments through and returns the delegated call's result.
 */
package app.auth

import app.api.AccountSlotIdLoader
import app.api.CustomerProfileApi
import app.api.TextUpdatesApi
import app.api.UserApi
import app.api2.CustomerProfileRepository
import app.api2.SlotConfigService
import app.api2.TextUpdatesRepository
import app.api2.UserAccountApi
import app.api3.AccountSource
import app.api3.BaseAddressService
import app.api3.BaseCartSummaryService
import app.api3.BaseWishlistService
import app.network.ResponseListener
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.GiftingTCModel
import com.elvatix.torrid.model.UpdatePasswordModel
import com.elvatix.torrid.model.UpdateProfileModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The signed-in customer: profile, last order, gift-recipient checks, profile and password
 * updates and the account content slot.
 * Each service is picked once, when the instance is built, from sfccApiEnabled.
 */
class ProfileRepository private constructor() {
    private val profileService: BaseWishlistService?
    private val accountService: AccountSource?
    private val slotService: BaseAddressService?
    private val preferencesService: BaseCartSummaryService?

    init {
        if (MyApplication.sfccApiEnabled) {
            profileService = CustomerProfileRepository()
            accountService = UserAccountApi()
            slotService = SlotConfigService()
            preferencesService = TextUpdatesRepository()
        } else {
            profileService = CustomerProfileApi()
            accountService = UserApi()
            slotService = AccountSlotIdLoader()
            preferencesService = TextUpdatesApi()
        }
    }

    /**
     * The tier and last-order flags ask the profile call to include those parts.
     */
    suspend fun getCustomerProfile(customerId: String?, listener: ResponseListener, includePaymentInstruments: Boolean = false, includeEpsilonResponse: Boolean = false) =
        withContext(Dispatchers.IO) {
            // A null customerId is sent on as an empty string. Both include flags default to false
            // and reach updateWishlistItem in the order includePaymentInstruments, then
            // includeEpsilonResponse, ahead of the listener.
            val service = profileService ?: throw IllegalStateException("profileService is null")
            service.updateWishlistItem(customerId.orEmpty(), includePaymentInstruments, includeEpsilonResponse, listener)
        }

    suspend fun getLastOrder(listener: ResponseListener) =
        withContext(Dispatchers.IO) {
            val service = profileService ?: throw IllegalStateException("profileService is null")
            // getLastOrder passes no id of its own; only the listener reaches fetchWishlist.
            service.fetchWishlist(listener)
        }

    suspend fun giftTc(giftingTCModel: GiftingTCModel, listener: ResponseListener) =
        withContext(Dispatchers.IO) {
            val service = profileService ?: throw IllegalStateException("profileService is null")
            service.submitGiftingTerms(giftingTCModel, listener)
        }

    suspend fun verifyGiftRecipient(email: String, listener: ResponseListener) =
        withContext(Dispatchers.IO) {
            val service = profileService ?: throw IllegalStateException("profileService is null")
            // The email is the only input to removeWishlistItem here. giftTc, by contrast, sends a
            // whole GiftingTCModel to submitGiftingTerms on the same service.
            service.removeWishlistItem(email, listener)
        }

    /**
     * The request map is sent as the body of the customer update.
     */
    suspend fun updateCustomerProfile(request: Map<*, *>, listener: ResponseListener) =
        withContext(Dispatchers.IO) {
            // The map is typed Map<*, *>, so keys and values of any type reach fetchAccountInfo
            // without any conversion here.
            val service = accountService ?: throw IllegalStateException("accountService is null")
            service.fetchAccountInfo(request, listener)
        }

    suspend fun updateProfile(updateProfileModel: UpdateProfileModel, listener: ResponseListener) =
        withContext(Dispatchers.IO) {
            // updateProfile and updatePassword each pass their model object straight to the method
            // of the same name on accountService.
            val service = accountService ?: throw IllegalStateException("accountService is null")
            service.updateProfile(updateProfileModel, listener)
        }

    suspend fun updatePassword(updatePasswordModel: UpdatePasswordModel, listener: ResponseListener) =
        withContext(Dispatchers.IO) {
            val service = accountService ?: throw IllegalStateException("accountService is null")
            service.updatePassword(updatePasswordModel, listener)
        }

    suspend fun getSlotId(listener: ResponseListener) =
        withContext(Dispatchers.IO) {
            val service = slotService ?: throw IllegalStateException("slotService is null")
            // getSlotId needs no input: the listener alone goes to fetchAddresses on slotService.
            service.fetchAddresses(listener)
        }

    suspend fun sendPreferences(preferences: MutableMap<String, String>, listener: ResponseListener) =
        withContext(Dispatchers.IO) {
            // The preferences map goes to calculateCartTotal on a TextUpdatesRepository or
            // TextUpdatesApi built for this repository. OrderRepository builds its own instance of
            // the same class for sendRequest.
            val service = preferencesService ?: throw IllegalStateException("preferencesService is null")
            service.calculateCartTotal(preferences, listener)
        }

    companion object {
        private var instance: ProfileRepository? = null

        // Not synchronized: two first calls at once can each build an instance.
        fun getInstance() = instance ?: ProfileRepository().also { instance = it }
    }
}
