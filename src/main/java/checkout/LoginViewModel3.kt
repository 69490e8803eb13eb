package checkout

import androidx.lifecycle.viewModelScope
import app.auth.AuthManager
import app.network.ResponseListener
import app.util.AppSession
import app.util.EmbraceLogger
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.LoginResponseSFCCModel
import com.elvatix.torrid.utils.TorridUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import xz.c1_2

class LoginViewModel3: BaseViewModel(), ResponseListener{

    /**
     * Emits the join-now click event.
     */
    fun onJoinNowClicked() {
        viewModelScope.launch {
            _event.emit("join_now_clicked")
        }
    }

    /**
     * Emits the reset-password click event.
     */
    fun onResetPasswordClicked() {
        viewModelScope.launch {
            _event.emit("reset_password_clicked")
        }
    }

     /**
     * Emits the sign-in event.
     */
    fun onSignInClicked() {
        viewModelScope.launch {
            _event.emit("sign_in")
        }
    }
    fun onTryAgainClicked(){
        viewModelScope.launch {
            _event.emit("try_again_clicked")
        }
    }
    override fun onResponse(message: String?) {

    }
    /**
     * Guest login action.
     */
    fun loginGuest(identifier: String) {
        // Returns without emitting any event when guest login should be skipped.
        if(MyApplication.Companion.shouldSkipGuestLogin())
            return
        val loginRepositoryLazy  = lazy {
            provideLoginRepository()
        }
        // Runs on GlobalScope, so the login continues and the events below are still emitted after
        // this view model is cleared.
        GlobalScope.launch(c1_2.a()) {
            val credentials = HashMap<String, Any>()
            // The running flag is cleared only after both live data posts; an exception from
            // authenticate leaves it set.
            MyApplication.Companion.setGuestLoginRunning(true)
            val guest = loginRepositoryLazy.loginRepositoryFrom().authenticate(
                false, AppSession.getLoginFlag(), credentials, GuestLoginCallback()
            )
            // The nullable cast posts null when the response is missing; a non-null response of
            // another type makes the cast throw.
            loginRepositoryLazy.loginRepositoryFrom().errorLiveData
                .postValue(guest.getOrNull()?.apiResponse as LoginResponseSFCCModel?)
            loginRepositoryLazy.loginRepositoryFrom().resultLiveData
                .postValue(guest.isSuccess)
            MyApplication.Companion.setGuestLoginRunning(false)
            (guest.getOrNull()?.apiResponse as? LoginResponseSFCCModel)?.response?.let {
                it.email?.let { it1 -> AppSession.saveEmail(it1) };
                AppSession.setGuestLoggedIn(true);
                it.customerId?.let { it1 -> AppSession.saveCustomerId(it1) };
                it.customerNo?.let { it1 -> TorridUtils.storeCustomerNo(it1) };
                   // Only the join-now flow gets a success event; other callers see success only
                   // through resultLiveData.
                   if(identifier == "join_now_clicked"){
                       _event.emit("success_join_now")
                   }
            } ?: run {
                // api_error requires a non-empty errorDetails list; every other failure, including
                // a thrown exception, maps to error_guest.
                if (guest.getOrNull()?.error != null && guest.getOrNull()?.error?.errorDetails?.isNotEmpty() == true) {
                    _event.emit("api_error");
                } else {
                    _event.emit("error_guest");
                }
            }
        }
    }

    private fun Lazy<AuthManager>.loginRepositoryFrom(): AuthManager {
        return value
    }
    private fun provideLoginRepository():AuthManager = AuthManager.getInstance()

    /**
     * Only logs the message; guest login errors reach the UI through the events above, not through
     * this callback.
     */
    class GuestLoginCallback: ResponseListener {
        override fun onResponse(message: String?) {
            EmbraceLogger.logInfo("GlobalErrorVM" + " guest login: " + "on response error " + message)
        }
    }
}
