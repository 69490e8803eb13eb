/*
 * Runs a guest login in the background and reports its outcome, and also emits click events and
 * sends tracking calls for the welcome screen. loginAsGuest is guarded by the shared
 * MyApplication.isLoginInProgress flag. It calls AuthManager.authenticate, posts the result to the
 * repository's LiveData, then emits an onboarding event on priceEvents. The click handlers emit
 * plain strings on the same flow, and the tracking methods pass fixed labels to TealiumTracker.
 */
package checkout

import android.app.Activity
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsEvent2
import app.analytics2.TealiumTracker
import app.auth.AuthManager
import app.network.ResponseListener
import app.util.AnalyticsTracker
import app.util.EmbraceLogger
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.view.activities.OnBoardingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class WelcomeFragment : CheckoutViewModel(), ResponseListener {
    fun loginAsGuest() {
        // Returns at once while another login is in progress, so no login request or
        // onboarding event is produced.
        if (MyApplication.isLoginInProgress) return
        MyApplication.isLoginInProgress = true
        val repository by lazy { AuthManager.getInstance() }
        // GlobalScope keeps this coroutine outside viewModelScope, so clearing this object does
        // not cancel the login.
        GlobalScope.launch(Dispatchers.Default) {
            val customerDataParams = HashMap<String, String>()
            MyApplication.isLoginInProgress = true
            val authResult = repository.authenticate(
                isBuiltIn = false,
                isSignIn = AnalyticsTracker.isLoginFlagEnabled(),
                header = customerDataParams,
                listener = object : ResponseListener {
                    override fun onResponse(msg: String?) {
                        EmbraceLogger.logInfo("hitOnBoardGuestLoginApi, on response error " + msg)
                    }
                }
            )
            with(repository) {
                // postValue is needed because this runs on Dispatchers.Default, off the main
                // thread; a failed Result posts null here and false below.
                errorLiveData.postValue(
                    authResult.getOrNull()?.apiResponse
                )
                resultLiveData.postValue(authResult.isSuccess)
            }
            // Cleared after the LiveData posts, whatever the outcome, so a later call can log in
            // again.
            MyApplication.isLoginInProgress = false
            // Success is judged by a non-null response, not by isSuccess: a successful Result
            // whose apiResponse.response is null still emits onboarding_failure after true was
            // posted above.
            if (authResult.getOrNull()?.apiResponse?.response != null) {
                val customerId = authResult.getOrNull()?.apiResponse?.response?.customerId
                // A null customerId stores and tracks nothing, but onboarding_success is still
                // emitted.
                customerId?.let {
                    OnBoardingActivity.onBoardingCustomerId = it
                    AnalyticsTracker.setCustomerId(it)
                }
                priceEvents.emit("onboarding_success")
            } else {
                priceEvents.emit("onboarding_failure")
            }
        }
    }

    fun onSkipClicked() {
        viewModelScope.launch {
            priceEvents.emit("skip_clicked")
        }
    }

    fun trackNotificationSettingsClick(notificationSettingsLabel: String) {
        val dataLayer = mapOf(
            "event_action" to "notification settings",
            "event_category" to "welcome screen",
            "event_label" to notificationSettingsLabel
        )
        TealiumTracker.trackEvent(AnalyticsEvent2.WELCOME_NOTIFICATION_SETTINGS.value, dataLayer)
    }

    fun trackWelcomeScreen(activity: Activity?, event: Any?) {
        // event must be a non-null String; any other value makes this cast throw.
        val pageName: String = event as String
        TealiumTracker.trackEventDirect(
            pageName,
            TealiumTracker.buildPageDataLayer(
                pageName,
                activity,
                null,
                "welcome",
                "welcome"
            )
        )
    }



    override fun onResponse(msg: String?) {
    }

    fun onNextClicked() {
        viewModelScope.launch {
            priceEvents.emit("next_clicked")
        }
    }
}
