/*
 * Drives the sign-in screens: it checks the typed e-mail and password, signs in either without
 * credentials (start browsing, join now) or with a Basic header built from them, and reports each
 * outcome to the screen as a string on priceEvents. Both sign-ins run in GlobalScope on
 * Dispatchers.IO. Each sets MyApplication.isLoginInProgress for the length of
 * AuthManager.authenticate and posts its result to the manager's LiveData. It then copies the
 * answer into signInResponse and AppSession. updateCordialProfile and the success tracking use
 * whatever the latest successful sign-in stored in signInResponse.
 */
package checkout

import com.cordial.api.CordialApi
import com.cordial.feature.upsertcontact.model.attributes.StringValue
import app.analytics2.AnalyticsEvent2
import app.analytics2.TealiumTracker
import android.app.Activity
import android.util.Base64
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.auth.AuthManager
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.SignInResponseSFCC
import com.elvatix.torrid.model.StoreDetail
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.utils.storeCustomerNo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.network.ResponseListener
import app.util.AnalyticsHost
import app.util.AppSession
import app.util.EmbraceLogger

class LoginViewModel : CheckoutViewModel(), ResponseListener, AnalyticsHost {
    /**
     * Only checkEmailValidity and checkPasswordValidity recompute these two flags; the screen
     * reads them after the matching typing event.
     */
    var emailValid = false
    var passwordValid = false
    val email = ObservableField<String>()
    val password = ObservableField<String>()
    private val cordialTracker = CordialApi()
    /**
     * Starts checked; it is read only after a successful credential sign-in.
     */
    val rememberMe = ObservableField<Boolean>(true)

    /**
     * Holds the last successful sign-in answer; until one arrives it is an empty model.
     */
    var signInResponse = SignInResponseSFCC()
    var errorMessage = ""
    var storeDetail: StoreDetail? = null
        /**
         * Only onStoreDetail writes it.
         */
        private set

    fun trackLoginFailed() {
        TealiumTracker.trackEvent(
            AnalyticsEvent2.LOGIN_FAILED.value, mapOf(
                "event_action" to "failed",
                "event_category" to "login",
                "event_label" to "myaccount"
            )
        )
    }
    fun trackLoginSuccess() {
        TealiumTracker.trackEvent(
            AnalyticsEvent2.LOGIN_SUCCESS.value, mapOf(
                "event_action" to "success",
                "event_category" to "login",
                "event_label" to "myaccount"
            )
        )
    }

    override fun trackAccountScreen(activity: Activity) {
        // The page data gets its location from addOtLocation before the single direct track call.
        val page = TealiumTracker.buildPageDataLayer(
            "account login",
            activity,
            null,
            "my account",
            "myaccount"
        )
        TealiumTracker.addOtLocation(page)
        TealiumTracker.trackEventDirect("account login", page)
    }

    suspend fun updateCordialProfile() {
        // The contact key is the e-mail from the last sign-in answer. It is set before the upsert
        // of the first and last names, which come from the same answer.
        cordialTracker.setContact("email:" + signInResponse.email)

        val updates = mapOf(
            "first_name" to StringValue(signInResponse.firstName),
            "last_name" to StringValue(signInResponse.lastName)

        )
        cordialTracker.upsertContact(updates)
        EmbraceLogger.logInfo("Cordial updated Data")

    }

    override fun onStoreDetail(storeDetail: StoreDetail) {
        this.storeDetail = storeDetail
    }

    fun checkEmailValidity() {
        // Reset first so that a null or empty field leaves the flag false. The emitted event tells
        // the screen to re-read it even when it did not change.
        emailValid = false
        email.get()?.let {
            if(!it.isNullOrEmpty())
                emailValid = GlobalFunctions.isValidEmail(it.toString())
        }
        viewModelScope.launch {
            priceEvents.emit("email_typing")
        }
    }

    fun checkPasswordValidity() {
        passwordValid = false
        password.get()?.let {
            if(!it.isNullOrEmpty()) {
                // The password needs at least eight characters and must not be all whitespace:
                // "abcdefgh" passes, while eight spaces and "abc1234" do not.
                passwordValid = !it.isBlank() && it.length >= 8
            }
        }
        viewModelScope.launch {
            priceEvents.emit("password_typing")
        }
    }

    // The sign-in sheet's checks of what was typed; unlike the two above they emit nothing.
    fun checkEmailValid(): Boolean = GlobalFunctions.isValidEmail(email.get().orEmpty())

    /**
     * Same rule as checkPasswordValidity, but returned instead of stored.
     */
    fun checkPasswordLongEnough(): Boolean = !password.get().isNullOrBlank() && password.get()!!.length >= 8

    fun signInWithIdentifier(identifier: String) {
        // A delegated local: the AuthManager instance is fetched on first use inside the
        // coroutine.
        val loginApi by lazy { AuthManager.getInstance() }
        GlobalScope.launch(Dispatchers.IO) {
            val headers = HashMap<String, String>()
            MyApplication.isLoginInProgress = true
            // The first argument false with empty headers asks for a session without credentials.
            // GuestTokenErrorCallback receives its failures.
            val result = loginApi.authenticate(
                false,
                AppSession.isRememberMeEnabled,
                headers,
                GuestTokenErrorCallback()
            )
            val customResult = result.getOrNull()
            // Posted rather than set because this runs on Dispatchers.IO. The in-progress flag is
            // cleared only after authenticate has returned.
            loginApi.errorLiveData.postValue(customResult?.apiResponse)
            loginApi.resultLiveData.postValue(result.isSuccess)
            MyApplication.isLoginInProgress = false

            val response = customResult?.apiResponse?.response
            if (response != null) {
                signInResponse = response
                signInResponse.email?.let { email -> AppSession.userEmail = email }
                // Signed in when the answer is a shopper's (a remembered session refreshed), not a guest token's.
                AppSession.isLoggedIn = response.authType == "registered"
                // The identifier is the click event that started this sign-in; any other value
                // gets no success event.
                when (identifier) {
                    "start_browsing_clicked" -> {
                        priceEvents.emit("success_guest")
                    }

                    "join_now_clicked" -> {
                        priceEvents.emit("success_join_now")
                    }
                }
            } else {
                // The first error detail's message is kept in errorMessage for the screen. An
                // empty list, or no error at all, becomes the generic "error_guest".
                customResult?.error?.errorDetails?.let {
                    if (it.isNotEmpty()) {
                        errorMessage = it[0]?.message.toString()
                        priceEvents.emit("api_error")
                    } else {
                        priceEvents.emit("error_guest")
                    }
                } ?: run {
                    priceEvents.emit("error_guest")
                }
            }
        }
    }

    // Signs in again with the stored e-mail and password.
    fun signIn(storedEmail: String, storedPassword: String) {
        // The fields are set first because signInWithCredentials reads the credentials only from
        // them.
        email.set(storedEmail)
        password.set(storedPassword)
        signInWithCredentials()
    }

    fun signInWithCredentials() {
        val basicLoginApi by lazy { AuthManager.getInstance() }
        GlobalScope.launch(Dispatchers.IO) {
            val headers = HashMap<String, String>()
            val authHeader = Base64.encodeToString(
                "${email.get().toString().trim()}:${password.get().toString()}".toByteArray(),
                Base64.NO_WRAP
            )
            headers["Authorization"] = "Basic $authHeader"
            MyApplication.isLoginInProgress = true
            // true marks a credential sign-in; SignInErrorCallback gets this view model for its
            // failures.
            val result = basicLoginApi.authenticate(
                true,
                AppSession.isRememberMeEnabled,
                headers,
                SignInErrorCallback(this@LoginViewModel)
            )
            val customResult = result.getOrNull()

            basicLoginApi.errorLiveData.postValue(customResult?.apiResponse)
            basicLoginApi.resultLiveData.postValue(result.isSuccess)
            MyApplication.isLoginInProgress = false

            // Ends the LOGIN_LAUNCH_API_HOME timing moment whatever the outcome.
            EmbraceLogger.stopMoment("LOGIN_LAUNCH_API_HOME", "login")

            val response = customResult?.apiResponse?.response
            // Same error mapping as the guest sign-in, except that the fallback event is "error".
            if (response == null) {
                customResult?.error?.errorDetails?.let {
                    if (it.isNotEmpty()) {
                        errorMessage = it[0]?.message.toString()
                        priceEvents.emit("api_error")
                    } else {
                        priceEvents.emit("error")
                    }
                } ?: run {
                    priceEvents.emit("error")
                }
            } else {
                // Each AppSession value is copied only when the answer carries it, so a missing
                // field keeps the earlier session's value.
                signInResponse = response
                signInResponse.email?.let { email -> AppSession.userEmail = email }
                signInResponse.customerId?.let { id -> AppSession.customerId = id }
                signInResponse.customerNo?.let { no -> storeCustomerNo(no) }
                signInResponse.firstName?.let { f -> AppSession.firstName = f }

                if (rememberMe.get() == true) {
                    AppSession.saveCredentials(
                        email.get().toString().trim(),
                        password.get().toString()
                    )
                } else {
                    AppSession.saveCredentials("", "")
                }

                AppSession.saveCredentials(
                    email.get().toString().trim(),
                    password.get().toString()
                )

                // Only the exact text "true" takes this branch: the shopper gets "pos" and is not
                // marked signed in.
                if (!signInResponse.requiresPasswordReset.equals("") &&
                    signInResponse.requiresPasswordReset.equals("true")
                ) {
                    priceEvents.emit("pos")
                } else {
                    // The signed-in flag is set before "success" is emitted, so the screen's
                    // collector already sees it when it handles the event.
                    AppSession.isLoggedIn = true
                    priceEvents.emit("success")
                    trackLoginSuccess()

                }
            }
        }
    }


    fun resetState() {

    }


    fun emitCrossClicked() {
        viewModelScope.launch {
            priceEvents.emit("cross_clicked")
        }
    }

    // The checkout sign-in's "continue as guest".
    fun emitCheckoutFragmentClicked() {
        viewModelScope.launch {
            priceEvents.emit("checkout_fragment_clicked")
        }
    }

    fun emitJoinNowClicked() {
        viewModelScope.launch {
            priceEvents.emit("join_now_clicked")
        }
    }

    /**
     * Checks run in order and only the first failure is emitted, with the message itself as the
     * event; "login" is emitted only when every check passes. For example, a valid e-mail with a
     * seven-character password yields "Please provide a valid Password.".
     */
    fun validateInput() {
        viewModelScope.launch {
            val emailInput = email.get()
            if (emailInput.isNullOrBlank()) {
                priceEvents.emit("Email is required.")
                return@launch
            }
            if (!GlobalFunctions.isValidEmail(emailInput)) {
                priceEvents.emit("Please provide a valid Email.")
                return@launch
            }

            val passwordInput = password.get()
            if (passwordInput.isNullOrBlank()) {
                priceEvents.emit("Password is required.")
                return@launch
            }
            if (!passwordInput.isBlank() && passwordInput.length < 8) {
                priceEvents.emit("Please provide a valid Password.")
                return@launch
            }

            priceEvents.emit("login")
        }

    }

    fun emitResetPasswordClicked() {
        viewModelScope.launch {
            priceEvents.emit("reset_password_clicked")
        }
    }

    fun emitStartBrowsingClicked() {
        viewModelScope.launch {
            priceEvents.emit("start_browsing_clicked")
        }
    }

    /**
     * Any text here counts as an auth failure. The event is launched and the failed-login event is
     * tracked at once, without waiting for the emission.
     */
    override fun onResponse(response: String?) {
        viewModelScope.launch {
            priceEvents.emit("error_auth")
        }
        trackLoginFailed()
    }
}
