/*
 * Drives a forgot-password screen by sending string events on priceEvents. A send tap first
 * validates the bound email field, then emits either a message or "forgot_password" and logs
 * analytics. forgotPassword requests a reset from the repository and emits a success or api_error
 * event. signInAsGuest authenticates a logged-out shopper under the shared
 * MyApplication.isLoginInProgress flag and posts the results to the AuthManager live data.
 * errorMessage holds the first error detail for whoever handles api_error.
 */
package checkout

import app.analytics2.AnalyticsEvent2
import app.analytics2.TealiumTracker
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.auth.AuthManager
import app.auth.ForgotPasswordRepository
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.SignInResponseSFCC
import com.elvatix.torrid.utils.GlobalFunctions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.network.ResponseListener
import app.util.AppSession
import app.util.EmbraceLogger

class ForgotPasswordViewModel() : BaseViewModel(), ResponseListener {

    val email = ObservableField<String>()
    var emailValid = false
    var signInResponse = SignInResponseSFCC()
    var errorMessage: String = ""

    val repository by lazy {
        ForgotPasswordRepository.getInstance()
    }

    /**
     * The argument s is not read; validity is worked out from the bound email field, and an empty
     * or null field leaves emailValid false.
     */
    fun validateEmail(s: CharSequence) {
        emailValid = false
        if (!this.email.get().isNullOrEmpty()) {
            emailValid = GlobalFunctions.isValidEmail(this.email.get().toString())
        }

        viewModelScope.launch {
            priceEvents.emit("email_typing")
        }
    }

    fun onSendPasswordClicked() {
        viewModelScope.launch {
            priceEvents.emit("send_password_clicked")
            // The checks run in order: a null or whitespace-only email gets "Email is required.",
            // a badly formed one gets the format message, and only a valid address reaches
            // "forgot_password" and the analytics call.
            if (email.get() == null || email.get().toString()
                    .trim()
                    .isEmpty()) {
                priceEvents.emit("Email is required.")
            } else if (!GlobalFunctions.isValidEmail(email.get().toString())) {
                priceEvents.emit("Please provide a valid Email.")
            } else {
                priceEvents.emit("forgot_password")

                sendForgotPasswordAnalytics()
            }
        }
    }

    suspend fun forgotPassword() {
        // This view model is passed as the listener, and its onResponse does nothing.
        val result = repository.requestPasswordReset(email.get().toString(), this)
        result.onSuccess {
            if (it?.apiResponse != null){
                priceEvents.emit("forgot_password_success")
            }
            // Only the message of the first error detail is kept in errorMessage, so the observer
            // of api_error can show it.
            if (it?.error != null && !it.error?.errorDetails.isNullOrEmpty()){
                errorMessage = it?.error?.errorDetails?.get(0)?.message.toString()
                priceEvents.emit("api_error")
            }else if (it?.apiResponse == null){
                priceEvents.emit("forgot_password_success")
            }
        }

        result.onFailure {
            priceEvents.emit("api_error")
        }
    }

    fun signInAsGuest() {
        // Returning here stops a second guest sign-in from starting while one is still running;
        // the flag is cleared once the results have been posted.
        if (MyApplication.isLoginInProgress){
            return
        }
        MyApplication.isLoginInProgress = true
        val authManager by lazy { AuthManager.getInstance() }
        GlobalScope.launch(context = Dispatchers.Default) {
            val custom: MutableMap<String, String> = HashMap()
            MyApplication.isLoginInProgress = true
            val loggedOutShopperResponse = authManager.authenticate(
                false,
                AppSession.isSessionActive,
                custom,
                object : ResponseListener {
                    override fun onResponse(responseBody: String?) {
                        EmbraceLogger.logInfo("Forgot pwd vm, on response error $responseBody")
                    }
                }
            )
            authManager.errorLiveData.postValue(loggedOutShopperResponse.getOrNull()?.apiResponse)
            authManager.resultLiveData.postValue(loggedOutShopperResponse.isSuccess)
            MyApplication.isLoginInProgress = false
            // A response body counts as success, then error details give api_error, and anything
            // else, including a failed Result, gives error_guest.
            if (loggedOutShopperResponse.getOrNull()?.apiResponse?.response != null){
                signInResponse = loggedOutShopperResponse.getOrNull()?.apiResponse?.response!!
                priceEvents.emit("success_guest")
            }else if (loggedOutShopperResponse.getOrNull()?.error != null && !loggedOutShopperResponse.getOrNull()?.error?.errorDetails.isNullOrEmpty()){
                errorMessage = loggedOutShopperResponse.getOrNull()?.error?.errorDetails?.get(0)?.message.toString()
                priceEvents.emit("api_error")
            }else{
                priceEvents.emit("error_guest")
            }
        }
    }

    override fun onResponse(responseBody: String?) {

    }

    private fun sendForgotPasswordAnalytics(){
        // The event_action text starts with a space, as written.
        val payload = mapOf(
            "event_action" to " forgot password - send password",
            "event_category" to "login",
            "event_label" to "myaccount"
        )

        TealiumTracker.trackEvent(AnalyticsEvent2.FORGOT_PASSWORD_SEND_PASSWORD.value, payload)
    }

}
