/*
 * Signs a guest in on a background coroutine and reports the outcome as string events on the
 * inherited priceEvents flow. loginAsGuest calls the auth manager, posts the result to its live
 * data, stores the response and copies customer id and email into AppSession, then emits
 * success_guest, api_error or error_guest. The response and error message are set before their
 * event is emitted, so observers can read them on receipt.
 */
package checkout

import androidx.lifecycle.viewModelScope
import app.auth.AuthManager
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.SignInResponseSFCC
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.network.ResponseListener
import app.util.AppSession

class GuestSignInViewModel : CheckoutViewModel(), ResponseListener {
    /**
     * Starts empty and is replaced only when a login returns a response body.
     */
    private var signInResponse = SignInResponseSFCC()
    /**
     * Set only for API errors with details and never reset by later attempts.
     */
    private var errorMessage: String = ""

    fun getErrorMessage(): String {
        return errorMessage;
    }

    fun getSignInResponse(): SignInResponseSFCC {
        return signInResponse;
    }

    override fun onResponse(data: String?) {
    }

    fun loginAsGuest() {

        // Skips the guest login entirely while another login is in progress, so no event is
        // emitted and callers get no result.
        if (MyApplication.isLoginInProgress) return
        val authManager by lazy { AuthManager.getInstance() }
        // GlobalScope keeps this work running after the view model is cleared.
        GlobalScope.launch(Dispatchers.IO) {
            val params: HashMap<String, String> = HashMap<String, String>()
            MyApplication.getInstance().loginPending = true
            val result = authManager.authenticate(
                isBuiltIn = false,
                isSignIn = AppSession.isGuestUser,
                header = params,
                ForgotPwdErrorCallback()
            )

            // The API response is posted on success and failure alike.
            authManager.errorLiveData.postValue(result?.getOrNull()?.apiResponse)
            authManager.resultLiveData.postValue(result?.isSuccess)

            MyApplication.getInstance().loginPending = false
            val signInResponse = result.getOrNull()?.apiResponse?.response

            // A non-null body counts as success even without customer id or email; each is copied
            // to AppSession only if present, otherwise the earlier value stays.
            if (signInResponse != null) {
                setSignInResponse(result.getOrNull()?.apiResponse?.response!!)

                var customerId = result.getOrNull()?.apiResponse?.response?.customerId
                if (customerId != null) {
                    AppSession.customerId = customerId
                }

                var email = getSignInResponse().email
                if (email != null) {
                    AppSession.userEmail = email
                }
                priceEvents.emit("success_guest")
            } else {

                // Only the first detail's message is kept, e.g. two details give the first message
                // and api_error, while an empty details list falls through to error_guest.
                if (result.getOrNull()?.error != null && result.getOrNull()?.error?.errorDetails?.isNotEmpty() == true) {
                    setErrorMessage(result.getOrNull()?.error?.errorDetails?.get(0)?.message.toString())
                    priceEvents.emit("api_error")
                } else {
                    priceEvents.emit("error_guest")
                }
            }
        }

    }

    fun setErrorMessage(message: String) {
        errorMessage = message
    }

    fun setSignInResponse(signInResponse: SignInResponseSFCC) {
        this.signInResponse = signInResponse
    }

    /**
     * Emitted on viewModelScope, so it stops when the view model is cleared.
     */
    fun onSignInClicked() {
        viewModelScope.launch {
            priceEvents.emit("sign_in")
        }
    }

    fun onShopNowClicked() {
        viewModelScope.launch {
            priceEvents.emit("shop_now")
        }
    }


}
