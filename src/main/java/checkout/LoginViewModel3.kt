/*
 * Turns login-screen clicks into string events on the inherited priceEvents flow, and also runs
 * guest login. loginGuest runs authentication on GlobalScope with the Default dispatcher, so it is
 * not cancelled with the view model. It sets the app-wide isLoginInProgress flag around the call
 * and posts the raw response and success flag to the auth manager's LiveData. It then stores the
 * guest's email, customer id and number in AppSession. GuestLoginCallback only logs repository
 * messages, and the view model's own onResponse ignores them.
 */
package checkout

import com.elvatix.torrid.utils.storeCustomerNo
import androidx.lifecycle.viewModelScope
import app.auth.AuthManager
import app.network.ResponseListener
import app.util.AppSession
import app.util.EmbraceLogger
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.LoginResponseSFCCModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class LoginViewModel3: BaseViewModel(), ResponseListener{

    /**
     * Emits the join-now click event.
     */
    fun onJoinNowClicked() {
        viewModelScope.launch {
            priceEvents.emit("join_now_clicked")
        }
    }

    /**
     * Emits the reset-password click event.
     */
    fun onResetPasswordClicked() {
        viewModelScope.launch {
            priceEvents.emit("reset_password_clicked")
        }
    }

     /**
     * Emits the sign-in event.
     */
    fun onSignInClicked() {
        viewModelScope.launch {
            priceEvents.emit("sign_in")
        }
    }
    fun onTryAgainClicked(){
        viewModelScope.launch {
            priceEvents.emit("try_again_clicked")
        }
    }
    override fun onResponse(message: String?) {

    }
    /**
     * Guest login action.
     */
    fun loginGuest(identifier: String) {
        // When skipping, no event is emitted and the LiveData is left untouched.
        if(MyApplication.shouldSkipGuestLogin())
            return
        // A fresh Lazy is built on each call, so provideLoginRepository runs at most once per
        // loginGuest invocation.
        val loginRepositoryLazy  = lazy {
            provideLoginRepository()
        }
        GlobalScope.launch(Dispatchers.Default) {
            // The credentials map stays empty, so the guest request carries no user credentials.
            val credentials = HashMap<String, String>()
            MyApplication.isLoginInProgress = true
            val guest = loginRepositoryLazy.loginRepositoryFrom().authenticate(
                false, AppSession.loginFlag, credentials, GuestLoginCallback()
            )
            // postValue is used because this runs on a background dispatcher, not the main thread.
            loginRepositoryLazy.loginRepositoryFrom().errorLiveData
                .postValue(guest.getOrNull()?.apiResponse as LoginResponseSFCCModel?)
            loginRepositoryLazy.loginRepositoryFrom().resultLiveData
                .postValue(guest.isSuccess)
            MyApplication.isLoginInProgress = false
            (guest.getOrNull()?.apiResponse as? LoginResponseSFCCModel)?.response?.let {
                it.email?.let { email -> AppSession.userEmail = email };
                AppSession.isGuestUser = true;
                it.customerId?.let { customerId -> AppSession.customerId = customerId };
                it.customerNo?.let { customerNo -> storeCustomerNo(customerNo) };
                   // Only the join-now path emits a success event. Other identifiers finish
                   // without one.
                   if(identifier == "join_now_clicked"){
                       priceEvents.emit("success_join_now")
                   }
            } ?: run {
                // There is no parsed response here. api_error is emitted when the result carries
                // non-empty error details. Otherwise error_guest is emitted, which covers a failed
                // Result where getOrNull is null.
                if (guest.getOrNull()?.error != null && guest.getOrNull()?.error?.errorDetails?.isNotEmpty() == true) {
                    priceEvents.emit("api_error");
                } else {
                    priceEvents.emit("error_guest");
                }
            }
        }
    }

    /**
     * Reads the lazy value, so the first of the three calls above creates the manager.
     */
    private fun Lazy<AuthManager>.loginRepositoryFrom(): AuthManager {
        return value
    }
    private fun provideLoginRepository():AuthManager = AuthManager.getInstance()

    /**
     * Passed to authenticate so that repository messages from guest login are logged with a fixed
     * prefix.
     */
    class GuestLoginCallback: ResponseListener {
        override fun onResponse(message: String?) {
            EmbraceLogger.logInfo("GlobalErrorVM" + " guest login: " + "on response error " + message)
        }
    }
}
