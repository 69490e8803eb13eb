/*
 * Screens call refreshRewards directly, or through fetchRewards, retry or refreshSession, each of
 * which first suspends on AuthManager.refreshToken and then emits its event; loadRewards fills
 * headerItems. The state fields are overwritten only on a successful answer. After a failure the
 * screen still sees the previous profile, rewards and banners alongside the error event.
 */
package checkout

import android.app.Activity
import androidx.lifecycle.viewModelScope
import app.analytics2.TealiumTracker
import app.api2.GlobalBannerRequest
import app.auth.AuthManager
import app.auth.ProfileRepository
import app.network.ResponseListener
import app.util.AppSession
import com.elvatix.torrid.model.BannerModel
import com.elvatix.torrid.model.CustomerProfileModel
import com.elvatix.torrid.model.GetEpsilonRewardsAndCashResponse
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * The rewards screens: the shopper's rewards, cash and tier (from the customer profile) and the
 * how-to-earn page's header banners. Results are reported on [priceEvents].
 */
class RewardsViewModel : BaseViewModel(), ResponseListener {

    /**
     * An empty model until the first profile arrives.
     */
    var responseState = CustomerProfileModel()
    var rewardsData = GetEpsilonRewardsAndCashResponse()
    var headerItems: List<BannerModel> = emptyList()
    var errorMessage = ""
    var showAll = false

    val updateFlow: SharedFlow<String> get() = priceEvents

    /**
     * Any answer containing "Internet" becomes "error_internet"; for example, "No Internet
     * connection" maps there, while every other text, null included, becomes "api_error".
     */
    override fun onResponse(response: String?) {
        viewModelScope.launch {
            priceEvents.emit(if (response?.contains("Internet") == true) "error_internet" else "api_error")
        }
    }

    fun initialize(activity: Activity, pageName: String) {
        val data = TealiumTracker.buildPageDataLayer(pageName, activity, null, "my account", "myaccount")
        TealiumTracker.trackEventDirect(pageName, data)
    }

    /** The profile with its rewards and tier; the screen matches the success message as sent. */
    suspend fun refreshRewards() {
        ProfileRepository.getInstance().getCustomerProfile(AppSession.customerId.orEmpty(), this, true, true)
            .onSuccess { result ->
                val profile = result.apiResponse as CustomerProfileModel?
                if (profile != null) {
                    responseState = profile
                    profile.getEpsilonRewardsAndCashResponse?.let { rewardsData = it }
                    // A non-null profile that also carries error details yields two events: this
                    // success message first, then "api_error".
                    priceEvents.emit("We did not get any changes in Email, First Name and Last Name")
                }
                result.error?.errorDetails?.firstOrNull()?.let {
                    errorMessage = it.message.toString()
                    priceEvents.emit("api_error")
                }
            }
            .onFailure { priceEvents.emit("error_profile") }
    }

    /** An expired session is renewed first; the event then tells the screen to load the rewards. */
    fun fetchRewards(event: String) {
        viewModelScope.launch {
            // The token refresh completes before the event is emitted, so the screen gets the
            // event before any of refreshRewards' events.
            AuthManager.getInstance().refreshToken()
            priceEvents.emit(event)
            refreshRewards()
        }
    }

    fun retry() {
        viewModelScope.launch {
            AuthManager.getInstance().refreshToken()
            // retry and refreshSession differ only in the event sent after the refresh.
            priceEvents.emit("login")
        }
    }

    fun refreshSession(sessionId: String, customerId: String) {
        viewModelScope.launch {
            AuthManager.getInstance().refreshToken()
            priceEvents.emit("token_refreshed")
        }
    }

    /** The how-to-earn page: its header banners. */
    suspend fun loadRewards() {
        GlobalBannerRequest().fetchSizeGuide(this, "ngaconnect-global-banner")
            .onSuccess { result ->
                headerItems = result.apiResponse?.slotConfigurationResponse?.banners.orEmpty()
                // headerItems is already replaced, possibly with an empty list, when this event
                // arrives.
                priceEvents.emit("success_global_banner")
            }
            .onFailure { priceEvents.emit("api_error") }
    }
}
