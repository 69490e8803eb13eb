/*
 * Loads and updates the signed-in customer's profile through a lazily obtained ProfileRepository,
 * and reports each outcome as a string event on priceEvents. loadProfile fetches the profile for
 * AppSession.customerId and publishes it on BaseFragment.accountSettingsProfileResponse.
 * submitPreferences sends an update and, when the update returns a body, calls loadProfile so the
 * published profile is refreshed. The view model passes itself as the ResponseListener to both
 * repository calls, and onResponse turns some messages into an auth error event. The remaining
 * methods send a contact email to Cordial and a communication preferences page event to Tealium.
 */
package checkout

import android.app.Activity

import androidx.lifecycle.viewModelScope

import app.analytics2.TealiumTracker
import app.auth.ProfileRepository
import app.network.ResponseListener
import app.util.AppSession

import com.elvatix.torrid.model.AccountSlotIdResponse
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.CustomerProfileModel
import com.elvatix.torrid.model.CustomerTierInfo
import com.elvatix.torrid.model.GetCustomerWishlistResponse
import com.elvatix.torrid.model.GetEpsilonRewardsAndCashResponse
import com.elvatix.torrid.model.SignInResponse
import com.elvatix.torrid.view.fragments.BaseFragment

import kotlinx.coroutines.launch

import com.cordial.api.CordialApi

class AccountSettingsViewModel : CheckoutViewModel(), ResponseListener {
    var signInResponse: SignInResponse = SignInResponse()
    private var customerTierInfo: CustomerTierInfo = CustomerTierInfo()
    private var items: ArrayList<Any> = arrayListOf()
    private var epsilonRewards: GetEpsilonRewardsAndCashResponse = GetEpsilonRewardsAndCashResponse()
    private var customerProfile: CustomerProfileModel = CustomerProfileModel()
    // The last API error message; it stays empty until one arrives and later successes keep it.
    var errorMessage: String = ""
    private var wishlistResponse: GetCustomerWishlistResponse = GetCustomerWishlistResponse()
    private var slotIdResponse: AccountSlotIdResponse = AccountSlotIdResponse()

    private val tracker: CordialApi = CordialApi()

    /**
     * Lazy delays ProfileRepository.getInstance() until the first profile load or update. Every later
     * call reuses that one instance.
     */
    private val repository: Lazy<ProfileRepository> =
        lazy {
            createRepository()
        }

    private fun getRepository(): ProfileRepository {
        return repository.value
    }

    private fun createRepository(): ProfileRepository = ProfileRepository.getInstance()


    /**
     * The success check and the error-detail check run independently. A result that carries both a
     * profile and error details therefore emits "success" and then "api_error". A failed Result
     * emits only "error".
     */
    suspend fun loadProfile() {
        val sourceToken = AppSession.customerId
        val result: Result<Any> = getRepository().getCustomerProfile(
            sourceToken,
            this@AccountSettingsViewModel
        )
        if (result.isSuccess) {
            val apiResult = result.getOrThrow() as CustomApiResult<*>

            // The cast succeeds only when apiResponse is a CustomerProfileModel or null. Any other
            // type throws here instead of skipping the block.
            if (apiResult.apiResponse as CustomerProfileModel? != null && (apiResult.apiResponse as CustomerProfileModel).getCustomerProfileResponse != null) {
                BaseFragment.accountSettingsProfileResponse =
                    (apiResult.apiResponse as CustomerProfileModel).getCustomerProfileResponse
                priceEvents.emit("success")
            }

            if (apiResult.error != null && apiResult.error!!.errorDetails != null &&
                apiResult.error!!.errorDetails!!.isNotEmpty()
            ) {
                // When there are several error details, only the first message is kept.
                errorMessage = apiResult.error!!.errorDetails!!.first().message.toString()
                priceEvents.emit("api_error")
            }
        }
        result.exceptionOrNull()?.let {
            priceEvents.emit("error")
        }
    }

    fun logEmail(email: String) {
        // The contact key is the literal "email:" followed by the raw address.
        tracker.setContact(
            "email:" +
                    email,
        )
    }

    fun setCustomerProfile(customerProfileModel: CustomerProfileModel) {
        customerProfile = customerProfileModel
    }


    fun showCommunicationPreferences(activity: Activity?) {
        val data =
            TealiumTracker.buildPageDataLayer(
                "communication preferences",
                activity,
                null,
                "my account",
                "myaccount"
            )
        // This runs on the data layer before trackEventDirect, so anything it adds is sent with
        // the event.
        TealiumTracker.addOtLocation(data)

        TealiumTracker.trackEventDirect("communication preferences", data)
    }

    /**
     * Any non-null body is treated as a SignInResponse. The awaited loadProfile call then emits
     * its own events before this method reports the update's API error, so listeners can see
     * "success" followed by "api_error".
     */
    suspend fun submitPreferences(request: Map<*, *>) {
        val result: Result<Any> = getRepository().updateCustomerProfile(request, this)
        if (result.isSuccess) {
            val apiResult = result.getOrThrow() as CustomApiResult<*>

            if (apiResult.apiResponse != null) {
                signInResponse = apiResult.apiResponse as SignInResponse
                loadProfile()
            }

            if (apiResult.error != null && apiResult.error!!.errorDetails.isNotEmpty()) {
                errorMessage = apiResult.error!!.errorDetails.first().message.toString()
                priceEvents.emit("api_error")
            }
        }

        // Error
        result.exceptionOrNull()?.let {
            priceEvents.emit("error")
        }
    }

    override fun onResponse(responseObj: String?) {
        // Report an auth error unless the response is a connectivity message or a success.
        if (!responseObj!!.contains("Internet") && !responseObj.contains(
                "Success",
                ignoreCase = true
            )
        ) {
            // emit suspends and onResponse does not, so the event is launched in viewModelScope.
            // It arrives asynchronously and is dropped if the scope is already cancelled.
            viewModelScope.launch { priceEvents.emit("error_auth") }
        }
    }
}
