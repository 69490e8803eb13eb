/*
 * Loads a signed-in customer's last order, profile, slot id and wishlist through repository calls,
 * keeps each result in a public field, and reports the outcome as a string event on priceEvents,
 * which comes from CheckoutViewModel. Each fetch suspends on a Result: a success fills a field and
 * emits a success event, and a thrown failure emits an error event. The view model passes itself
 * as the ResponseListener, so string callbacks from the repositories arrive in onResponse.
 * fetchCustomerProfile reads signInResponse before replacing it, so its group values come from the
 * previously stored sign-in data.
 */
package checkout

import android.app.Activity
import androidx.lifecycle.viewModelScope
import app.analytics2.TealiumTracker
import app.auth.ProfileRepository
import app.auth.WishlistApi
import app.network.ResponseListener
import app.util.AnalyticsEvents
import app.util.AppSession
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.AccountSlotIdResponse
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.CustomerProfileModel
import com.elvatix.torrid.model.CustomerTierInfo
import com.elvatix.torrid.model.GetCustomerWishlistResponse
import com.elvatix.torrid.model.GetEpsilonRewardsAndCashResponse
import com.elvatix.torrid.model.LastOrderInfo
import com.elvatix.torrid.model.SignInResponse
import com.elvatix.torrid.model.WishListResponseModel
import kotlinx.coroutines.launch

internal class ProfileViewModel : CheckoutViewModel(), ResponseListener {
    var lastOrderInfo: LastOrderInfo? = null
    var signInResponse = SignInResponse()
    var tierInfo: CustomerTierInfo = CustomerTierInfo()
    /**
     * Replaced only when a profile response carries a non-empty list, so an empty or missing list
     * keeps the earlier value.
     */
    private var paymentInstruments: ArrayList<*> = ArrayList<Any?>()
    var errorMessage: String = ""
    var epsilonRewards: GetEpsilonRewardsAndCashResponse =
        GetEpsilonRewardsAndCashResponse()
    var customerProfile: CustomerProfileModel = CustomerProfileModel()
    var wishlist: GetCustomerWishlistResponse = GetCustomerWishlistResponse()
    var slotIdResponse: AccountSlotIdResponse = AccountSlotIdResponse()
    /**
     * Both repository singletons are fetched lazily, on the first call that needs them.
     */
    private val wishlistRepository by lazy {
        WishlistApi.getInstance()
    }
    private val accountRepository: Lazy<ProfileRepository> =
        lazy {
            ProfileRepository.getInstance()
        }

    suspend fun fetchLastOrder() {
        val lastOrderResponse: Result<CustomApiResult<*>> =
            accountRepository.value.getLastOrder(this)
        if (lastOrderResponse.isSuccess) {
            val resp: CustomApiResult<*> =
                lastOrderResponse.getOrThrow()
            // An apiResponse with a non-empty error string counts as a failure even though the
            // call succeeded; a null apiResponse falls to the else branch, clearing lastOrderInfo
            // and still emitting "success_last_order".
            if (!(resp.apiResponse as LastOrderInfo?)?.error.isNullOrEmpty()) {
                priceEvents.emit("error_last_order")
            } else {
                this@ProfileViewModel.lastOrderInfo = resp.apiResponse as LastOrderInfo?
                priceEvents.emit("success_last_order")
            }
        }
        // A non-null exception exists only when isSuccess is false, so exactly one of the two
        // outcome branches runs.
        lastOrderResponse
            .exceptionOrNull()
            ?.let {
                priceEvents.emit("error_last_order")
            }
    }

    suspend fun fetchCustomerProfile() {
        val lastOrderResponse: Result<CustomApiResult<*>> =
            accountRepository.value.getCustomerProfile(
                AppSession.customerId ?: "",
                this,
                true,
                true
            )
        if (lastOrderResponse.isSuccess) {
            val resp: CustomApiResult<*> =
                lastOrderResponse.getOrThrow()
            if (resp.apiResponse != null) {
                customerProfile = resp.apiResponse as CustomerProfileModel
                var customerGroups = ""

                // These group values come from signInResponse as it stood before this call,
                // because it is replaced further down from the new profile.
                if (signInResponse.cCustomerGroups.isNullOrEmpty().not()) {
                    customerGroups = signInResponse.cCustomerGroups!!
                    customerGroups.apply { MyApplication.customerGroups = this }
                }
                var activeCustomerGroups = ""
                if (!signInResponse.cActiveCustomerGroups.isNullOrEmpty()) {
                    activeCustomerGroups = signInResponse.cActiveCustomerGroups!!
                    activeCustomerGroups.apply { MyApplication.activeCustomerGroups = this }
                }
                // A missing tier name is stored as an empty string.
                MyApplication.loyaltyTier = customerProfile.getCustomerTierInfoResponse?.customerTierInfo?.tierName?.toString() ?: ""
            }
            (resp.apiResponse as CustomerProfileModel?)?.let {
                if (it.getCustomerProfileResponse != null) {
                    signInResponse = it.getCustomerProfileResponse
                    it.getCustomerTierInfoResponse?.customerTierInfo?.let { info -> tierInfo = info }
                    if (!it.getCustomerProfileResponse.paymentInstruments.isNullOrEmpty()) {
                        paymentInstruments =
                            it.getCustomerProfileResponse.paymentInstruments
                    }
                    if (it.getEpsilonRewardsAndCashResponse != null) {
                        epsilonRewards = it.getEpsilonRewardsAndCashResponse
                    }
                    priceEvents.emit("success")
                }
            }
            (resp as? CustomApiResult<*>)?.let {
                if (!it.error?.errorDetails.isNullOrEmpty()) {
                    errorMessage =
                        it
                            .error
                            ?.errorDetails
                            ?.get(0)
                            ?.message
                            .toString()
                    priceEvents.emit("api_error")
                }
            }
        }
        if (lastOrderResponse
                .exceptionOrNull() != null
        ) {
            priceEvents.emit("error")
        }
    }

    suspend fun fetchSlotId() {
        val slotIdCall: Result<AccountSlotIdResponse> =
            accountRepository.value
                .getSlotId(this)
        if (slotIdCall.isSuccess) {
            this@ProfileViewModel.slotIdResponse = slotIdCall.getOrThrow()
            priceEvents.emit("success_account_slotid")
        }
        if (slotIdCall
                .exceptionOrNull() != null
        ) {
            priceEvents.emit("error")
        }
    }

    suspend fun fetchWishlist(wishlistID: String) {
        val slotIdCall: Result<CustomApiResult<*>> =
            wishlistRepository.getWishlist(
                wishlistID,
                this
            )
        if (slotIdCall.isSuccess) {
            val resp: CustomApiResult<*> =
                slotIdCall.getOrThrow()
            // As in fetchCustomerProfile, a response carrying both a wishlist and error details
            // emits "success_get_wishlist" and then "api_error".
            if (resp.apiResponse != null) {
                wishlist =
                    (
                        resp
                            .apiResponse as WishListResponseModel
                    ).getCustomerWishlistResponse
                priceEvents.emit("success_get_wishlist")
            }
            resp.let {
                val errorDetails = it.error?.errorDetails
                if (!errorDetails.isNullOrEmpty()) {
                    errorMessage =
                        it
                            .error
                            ?.errorDetails
                            ?.get(0)
                            ?.message
                            .toString()
                    priceEvents.emit("api_error")
                }
            }
        }
        if (slotIdCall
                .exceptionOrNull() != null
        ) {
            priceEvents.emit("error")
        }
    }

    // Anything other than a connectivity message or a success reply is reported as an auth error.
    override fun onResponse(response: String?) {
        // "Internet" is matched case-sensitively and "Success" ignoring case, so "request SUCCESS"
        // is ignored while "Timeout" emits "error_auth"; the emit is launched in viewModelScope
        // because this callback cannot suspend.
        if (!response!!.contains("Internet") && !response.contains("Success", true)) {
            viewModelScope.launch {
                priceEvents.emit("error_auth")
            }
        }
    }

    fun emitDefaultEvent() {
        viewModelScope.launch {
            // The event name is taken from AnalyticsEvents rather than fixed here, unlike the
            // other emits.
            priceEvents.emit(AnalyticsEvents.getDefaultEvent())
        }
    }

    fun emitSignInEvent() {
        viewModelScope.launch {
            priceEvents.emit("sign_in")
        }
    }

    fun reset() {}

    fun logProfileEvent(activity: Activity?) {
        // Builds the profile page data map, lets addOtLocation work on that same map because also
        // passes it through unchanged, then sends it as a "profile" event.
        TealiumTracker.buildPageDataLayer(
            "profile",
            activity,
            null,
            "my account",
            "myaccount",
        ).also(
            TealiumTracker::addOtLocation,
        ).also { map -> TealiumTracker.trackEventDirect("profile", map) }
    }
}
