/*
 * Backs an address-verification screen: each button handler emits a fixed string on priceEvents,
 * and signIn logs the user in with the entered email and password. signIn builds a Basic
 * Authorization header and sets authPending while AuthManager.authenticate runs on a background
 * coroutine. It then posts the raw result to the manager's LiveData, updates AppSession, and emits
 * "next_clicked", "api_error" or "error". Authentication reports go to a separate listener that
 * only logs them.
 */
package checkout

import android.util.Base64
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.auth.AuthManager
import app.network.ResponseListener
import app.util.AppSession
import app.util.EmbraceLogger
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.LoginResponseSFCCModel
import com.elvatix.torrid.model.SignUp
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class VerifyAddressViewModel : BaseViewModel(), ResponseListener {

    lateinit var inputModel: SignUp.SignUpInputModel
    val observable = ObservableField<String>()

    fun onEditClicked() {
        viewModelScope.launch {
            priceEvents.emit("edit_clicked")
        }
    }

    fun onStreetAddressClicked() {
        viewModelScope.launch {
            priceEvents.emit("street_address")
        }
    }
    fun onOriginalAddressClicked() {
        viewModelScope.launch {
            priceEvents.emit("original_address_clicked")
        }
    }
    fun onAcceptClicked() {
        viewModelScope.launch {
            priceEvents.emit("accpet_clicked")
        }
    }
    fun onCrossClicked() {
        viewModelScope.launch {
            priceEvents.emit("cross_clicked")
        }
    }

    fun onSubmitClicked() {
        viewModelScope.launch {
            priceEvents.emit("submit_clicked")
        }
    }

    /**
     * Listener callbacks addressed to this view model are ignored, because signIn passes its own
     * logging listener to authenticate.
     */
    override fun onResponse(error: String?) {

    }

    /**
     * Holds the first error detail's message from the last failed sign-in. It is set before
     * "api_error" is emitted so collectors can read it.
     */
    var errorMessage=""
    fun signIn(signUpInputModel: SignUp.SignUpInputModel) {
        // Sign-in is skipped entirely while another login is in progress, and no
        // event is emitted in that case.
        if (MyApplication.isLoginInProgress) return
        val service by lazy { AuthManager.getInstance() }
        // Because GlobalScope is not tied to viewModelScope, the login keeps running after the
        // view model is cleared.
        GlobalScope.launch(Dispatchers.Default) {
            val map: HashMap<String, String> = HashMap()
            map["Authorization"] = "Basic " + Base64.encodeToString(
                ("${signUpInputModel.profile?.email}" + ":" + "${signUpInputModel.password}").toByteArray(
                    Charsets.UTF_8),
                Base64.NO_WRAP)
            // authPending is true only while authenticate runs and the results are posted. It is
            // cleared before the session is updated.
            MyApplication.getInstance().authPending = true
            val loginResult = service.authenticate(
                true,
                AppSession.isRememberMeEnabled,
                map,
                object : ResponseListener {
                    override fun onResponse(error: String?) {
                        EmbraceLogger.logInfo("VerifyAddress VM, sign in user,on response error "+error)
                    }
                })
            // postValue is used because this code runs off the main thread. errorLiveData gets the
            // response model whether or not login succeeded, or null when the result cannot be
            // cast.
            service.errorLiveData.postValue((loginResult.getOrNull() as? CustomApiResult<*>)?.apiResponse as? LoginResponseSFCCModel)
            service.resultLiveData.postValue(loginResult.isSuccess)
            MyApplication.getInstance().authPending = false
            // Success means a non-null response in the parsed model, not just Result.isSuccess. A
            // successful Result without a response takes the error branch.
            if (((loginResult.getOrNull() as? CustomApiResult<*>)?.apiResponse as? LoginResponseSFCCModel)?.response != null) {
                if (!signUpInputModel.profile?.email.isNullOrEmpty()) {
                    signUpInputModel.profile?.email?.let { AppSession.userEmail = it }
                }
                AppSession.isLoggedIn = true
                // A successful login resets the failed-attempt counter.
                AppSession.failedAttempts = 0
                priceEvents.emit("next_clicked")
            } else
            {
                // Check if there is an error response
                val checkApiResponse2 = loginResult.getOrNull() as? CustomApiResult<*>
                if (checkApiResponse2?.error != null) {
                    val errorResponse = loginResult.getOrNull() as? CustomApiResult<*>
                    val hasErrorDetails = errorResponse?.error?.errorDetails?.isNotEmpty()
                    // "api_error" is emitted only when at least one error detail exists, and
                    // return@launch skips the generic emit. An empty list falls through to
                    // "error".
                    if (hasErrorDetails == true) {
                        val errorResponse = loginResult.getOrNull() as? CustomApiResult<*>
                        val errorDetail = errorResponse?.error?.errorDetails?.get(0)
                        errorMessage = errorDetail?.message.toString()
                        priceEvents.emit("api_error")
                        return@launch
                    }
                }
                priceEvents.emit("error")
            }
        }
    }
}
