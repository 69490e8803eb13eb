/*
 * Runs a sign-up screen's logic: the observable email, zip code and phone fields are checked as
 * the user types, and each outcome goes out as a string key emitted on priceEvents for the screen
 * to act on. checkEmailExists asks whether the email already has an account, and when it has none
 * and create was pressed it calls createAccountRequest. A new account's temporary password is
 * passed to signInWithTempPassword, which gets a token and copies the returned user data into
 * AppSession. Both sign-in paths share MyApplication.isLoginInProgress, so a request made while
 * another is pending is dropped.
 */
package checkout

import com.elvatix.torrid.utils.storeCustomerNo
import android.app.Activity
import android.util.Base64
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.analytics2.TealiumTracker
import app.auth.AuthManager
import app.network.ResponseListener
import app.util.AppSession
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.CheckEmailResponseModel
import com.elvatix.torrid.model.SignInResponseSFCC
import com.elvatix.torrid.model.SignUp.SignUpInputModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

/**
 * Holds the form state and the last server results, which the validation methods and the network
 * calls read and overwrite.
 */
class SignUpViewModel : BaseViewModel(), ResponseListener {

    val email = ObservableField<String>()
    val zipCode = ObservableField<String>()
    val phone = ObservableField<String>()
    lateinit var inputModel: SignUpInputModel
    var signInResponse = SignInResponseSFCC()
    /**
     * Assigned only in checkEmailExists and only when the reply carries an apiResponse, so reading
     * it before that throws.
     */
    lateinit var checkEmailResponse: CheckEmailResponseModel
    /**
     * Holds the first server error detail message and is set just before "api_error" is emitted,
     * so listeners can read it when that event arrives.
     */
    var errorMessage = ""
    var termsAccepted = false
    /**
     * Set only in createAccountRequest after the server reports a new account, then passed
     * straight to signInWithTempPassword.
     */
    lateinit var tempPass: String
    /**
     * Read once when the view model is built; falls back to "US" when MyApplication.lazyCountryIso
     * is empty.
     */
    val country: String = MyApplication.lazyCountryIso.ifEmpty { "US" }

    private fun hasZipCode(): Boolean {
        // Null, empty and whitespace-only zip codes all count as missing.
        return !zipCode.get().isNullOrBlank()
    }

    /**
     * Signs in with the temporary password returned when the account was created,
     * sending the email and password as a Basic authorization header.
     */
    fun signInWithTempPassword(tempPassword: String) {
        // While another login is in progress, this returns at once, with no event and no change to
        // the login-in-progress flag.
        if (MyApplication.isLoginInProgress) return
        // The flag is raised on the caller's thread before the coroutine starts, so a second call
        // made before the coroutine runs already sees it and returns.
        MyApplication.isLoginInProgress = true

        val signApi by lazy { AuthManager.getInstance() }
        // GlobalScope is not tied to the view model, so the request keeps running and still emits
        // events after the view model is cleared.
        GlobalScope.launch(Dispatchers.Default) {

            val params = hashMapOf<String, String>()
            val credentials = "${email.get()}:$tempPassword"
            params["Authorization"] =
                "Basic " + Base64.encodeToString(credentials.toByteArray(), Base64.NO_WRAP)
            MyApplication.isLoginInProgress = true

            val tokenAPIResult = signApi.authenticate(
                true,
                AppSession.isRememberMeEnabled,
                params,
                RegisterTokenErrorCallback()
            )
            // Both LiveData values are posted before the local handling, so observers of
            // AuthManager learn the outcome whatever branch follows; postValue is needed because
            // this runs off the main thread.
            signApi.errorLiveData.postValue(
                tokenAPIResult.getOrNull()
                    ?.apiResponse
            )
            signApi.resultLiveData.postValue(tokenAPIResult.isSuccess)
            // The flag is cleared as soon as authenticate returns, before the reply is parsed.
            MyApplication.isLoginInProgress = false
            val apiRes = tokenAPIResult.getOrNull()?.apiResponse
            // Only a non-null response counts as a login; a successful Result whose apiResponse
            // has no response falls into the error branch.
            apiRes?.response?.let { loginResponse ->
                signInResponse = loginResponse
                signInResponse.email?.let {
                    AppSession.userEmail = it
                }

                // Store customerId from login response
                signInResponse.customerId?.let { customerId ->
                    AppSession.customerId = customerId
                }

                // Store customerNo from login response
                signInResponse.customerNo?.let { customerNo ->
                    storeCustomerNo(customerNo)
                }

                // Credentials are saved with the temporary password before "pos" is emitted, so a
                // listener that reacts to "pos" finds them stored.
                AppSession.saveCredentials("${email.get()}", tempPassword)
                priceEvents.emit("pos")
            } ?: run {
                // Example: errorDetails [m1, m2] set errorMessage to "m1" and emit "api_error"; a
                // missing or empty list emits "login_failed".
                val apiError = tokenAPIResult.getOrNull()?.error
                if (apiError != null && !apiError.errorDetails.isNullOrEmpty()) {
                    errorMessage = "${apiError.errorDetails?.get(0)?.message}"
                    priceEvents.emit("api_error")
                } else {
                    priceEvents.emit("login_failed")
                }
            }
        }
    }


    /**
     * Builds the sign-up model from the three fields and leaves every other profile and address
     * value empty. The phone loses its dashes, so "123-456-7890" becomes "1234567890", and the
     * email is used as both login and email.
     */
    fun createAccount() {
        viewModelScope.launch {
            priceEvents.emit("create_account_clicked")
        }
        val data = SignUpInputModel(
            profile = SignUpInputModel.Profile(
                birthday = "",
                firstName = "",
                lastName = "",
                addresses = arrayListOf(
                    SignUpInputModel.Profile.Address(
                        lastName = "",
                        firstName = "",
                        phone = "",
                        city = "",
                        countryCode = "",
                        postalCode = "${zipCode.get()}",
                        addressLine1 = "",
                        addressLine2 = "",
                        state = "",
                        addressId = ""
                    )
                ),
                phoneHome = "${phone.get()}".replace("-", ""),
                login = "${email.get()}",
                email = "${email.get()}"
            ),
            password = ""
        )
        // inputModel is assigned before "account_placed" is emitted, so a listener reacting to
        // that event can read it.
        inputModel = data
        viewModelScope.launch {
            priceEvents.emit("account_placed")
        }
    }

    fun trackScreenView(activity: Activity) {
        val tealiumTracker = TealiumTracker

        // Builds the page data with fixed page and section names, adds the location entry, then
        // sends the event at once.
        val payload = tealiumTracker.buildPageDataLayer(
            "account signup",
            activity,
            null,
            "my account",
            "myaccount"
        )
        tealiumTracker.addOtLocation(payload)
        tealiumTracker.trackEventDirect(
            name = "account signup",
            data = payload
        )

    }

    /**
     * Each typing handler emits its own key and then recomputes the button state, which emits
     * "enable_button" or "disable_button".
     */
    fun onEmailTyping() {
        viewModelScope.launch {
            priceEvents.emit("email_typing")
        }
        updateButtonState()
    }

    fun onPhoneTyping() {
        viewModelScope.launch {
            priceEvents.emit("phone_number_typing")
        }
        updateButtonState()
    }

    fun onZipCodeTyping() {
        viewModelScope.launch {
            priceEvents.emit("zip_code_typing")
        }
        updateButtonState()
    }

    /**
     * A null or blank email is rejected before the format check runs.
     */
    fun isEmailValid(): Boolean {
        return email.get() != null && "${email.get()}".isNotBlank() &&
                GlobalFunctions.isValidEmail("${email.get()}")
    }

    fun onDismissKeyboard() {
        viewModelScope.launch {
            priceEvents.emit("dismiss_keyboard")
        }
    }

    /**
     * Each check fires only when fieldName matches "Email", "Phone" or "ZipCode" exactly, case
     * included, and the field is blank; the message text itself is the emitted key.
     */
    fun validateRequiredField(fieldName: String) {
        if (email.get().isNullOrBlank() && fieldName == "Email") {
            viewModelScope.launch {
                priceEvents.emit("Email is required.")
            }
        }

        if (phone.get().isNullOrBlank() && fieldName == "Phone") {
            viewModelScope.launch {
                priceEvents.emit("Phone Number is required.")
            }
        }

        if (zipCode.get().isNullOrBlank()) {
            if (fieldName == "ZipCode") {
                viewModelScope.launch {
                    priceEvents.emit("Zip Code is required.")
                }
            }
        }
    }

    /**
     * Enabling needs a valid email, a zip code, a phone string 10 to 15 characters long and
     * accepted terms. The length counts dashes, so "123-456-789" has 11 characters and passes. The
     * returned Job is the coroutine that emits the key.
     */
    fun updateButtonState(): Job {
        return if ("${email.get()}".length > 0 && GlobalFunctions.isValidEmail("${email.get()}")
            && zipCode.get() != null && "${zipCode.get()}".length > 0 && hasZipCode()
            && phone.get() != null && "${phone.get()}".length > 0
            && "${phone.get()}".length >= 10 && "${phone.get()}".length <= 15 && termsAccepted
        ) {
            viewModelScope.launch {
                priceEvents.emit("enable_button")
            }
        } else {
            viewModelScope.launch {
                priceEvents.emit("disable_button")
            }
        }
    }

    /**
     * A blank field emits nothing here, since emptiness is left to validateRequiredField.
     */
    fun validateFieldFormat(fieldName: String) {
        if (email.get()
                .isNullOrBlank() == false && !GlobalFunctions.isValidEmail("${email.get()}") && fieldName == "Email") {
            viewModelScope.launch {
                priceEvents.emit("Please provide a valid Email.")
            }
        }

        // The length is taken after removing dashes, so "123-45" becomes "12345" with 5 digits and
        // gets the message.
        if (phone.get()
                .isNullOrBlank() == false && "${phone.get()}".replace("-", "").length < 10 && fieldName == "Phone"
        ) {
            viewModelScope.launch {
                priceEvents.emit("Please enter a valid phone number.")
            }
        }

        // Both phone checks can match the same input, so the same message may be emitted twice.
        if (phone.get()
                .isNullOrBlank() == false && !GlobalFunctions.isValidPhone("${phone.get()}".replace("-", ""))
            && fieldName == "Phone"
        ) {
            viewModelScope.launch {
                priceEvents.emit("Please enter a valid phone number.")
            }
        }
    }

    override fun onResponse(result: String?) {
        // The result text is handed to AuthErrorEmitter, which runs as the coroutine body inside
        // viewModelScope.
        viewModelScope.launch(block = AuthErrorEmitter(result, this))
    }

    /**
     * The email is sent in the x-nga-email header. isCustomerExists must be exactly true to block
     * sign-up, so null is treated as a new customer. A failed Result, or a reply with neither a
     * response nor error details, emits "error".
     */
    suspend fun checkEmailExists(isCreateAccountClicked: Boolean) {
        val emailCheckApi by lazy { AuthManager.getInstance() }
        val params = GlobalFunctions.getRequestHeaders(true)
        params["x-nga-email"] = "${email.get()}"
        val data = emailCheckApi.checkAccountExists(params, AccountExistCallback())
        data.getOrNull()?.let {
            val apiResponse = it.apiResponse
            if (apiResponse != null) {
                checkEmailResponse = CheckEmailResponseModel(
                    isCustomerExists = apiResponse.isCustomerExists
                )

                if (apiResponse.isCustomerExists != true) {
                    if (isCreateAccountClicked)
                        createAccountRequest()
                    else
                        priceEvents.emit("Email Validated.")
                } else {
                    // An existing customer gets the message and then "disable_button", so the form
                    // cannot be submitted with that email.
                    priceEvents.emit("You’re already an Insider! Click “Sign In” now. Need help? Call customer service at (555) 010-0100")
                    priceEvents.emit("disable_button")
                }

            } else {
                val apiError = it.error
                if (apiError != null && !apiError.errorDetails.isNullOrEmpty()) {
                    errorMessage = "${apiError.errorDetails?.get(0)?.message}"
                    priceEvents.emit("api_error")
                } else {
                    priceEvents.emit("error")
                }
            }
        }
        data.exceptionOrNull()?.let {
            priceEvents.emit("error")
        }
    }


    /**
     * Sends the email, the dash-free phone number and the stored customerId as headers. A new
     * account needs customerCreated to be true and customerExistsInSFCC to be exactly false.
     * Otherwise a phone already in use emits its message, and any other reply emits "success".
     */
    suspend fun createAccountRequest() {
        val accountApi by lazy { AuthManager.getInstance() }
        val params = GlobalFunctions.getRequestHeaders(true)
        params["x-nga-email"] = "${email.get()}"
        params["x-nga-phone-number"] = "${phone.get()}".replace("-", "")
        params["customerID"] = AppSession.customerId.toString()
        val data = accountApi.validateEpsilon(params, ValidateEpsilonCallback())
        data.getOrNull()?.let {
            val apiResponse = it.apiResponse
            if (apiResponse != null) {
                if (apiResponse.customerCreated == true && apiResponse.customerExistsInSFCC == false) {
                    val emailData = apiResponse.emailData
                    // signInWithTempPassword only launches its coroutine and returns, so its
                    // outcome comes later as "pos", "api_error" or "login_failed".
                    tempPass = "${emailData?.tempPassword}"
                    apiResponse.emailData?.FirstName?.let {
                        AppSession.firstName = it
                    }
                    signInWithTempPassword(tempPassword = tempPass)
                } else if (apiResponse.primaryPhoneExists == true) {
                    priceEvents.emit("The phone number is already in use.")
                } else {
                    priceEvents.emit("success")
                }
            } else {
                val apiError = it.error
                if (apiError != null && !apiError.errorDetails.isNullOrEmpty()) {
                    errorMessage = "${apiError.errorDetails?.get(0)?.message}"
                    priceEvents.emit("api_error")
                } else {
                    priceEvents.emit("err_epsilon")
                }
            }
        }
        // A failed Result emits the same key as a reply with no usable error details.
        data.exceptionOrNull()?.let {
            priceEvents.emit("err_epsilon")
        }
    }

    /**
     * Requests a guest token without credentials.
     */
    fun signInAsGuest() {
        // Like the temporary-password sign-in, a guest request is skipped silently while another
        // login is in progress.
        if (MyApplication.isLoginInProgress) return
        MyApplication.isLoginInProgress = true

        val guestApi by lazy { AuthManager.getInstance() }
        // Works like the temporary-password sign-in, but passes false, sends no headers and stores
        // only the returned email.
        GlobalScope.launch(Dispatchers.Default) {

            val params = hashMapOf<String, String>()
            MyApplication.isLoginInProgress = true

            val tokenAPIResult =
                guestApi.authenticate(
                    false,
                    AppSession.isRememberMeEnabled,
                    params,
                    GuestTokenErrorCallback("Signup First VM, Guest token")
                )
            guestApi.errorLiveData.postValue(
                tokenAPIResult.getOrNull()
                    ?.apiResponse
            )
            guestApi.resultLiveData.postValue(tokenAPIResult.isSuccess)
            MyApplication.isLoginInProgress = false
            val apiRes = tokenAPIResult.getOrNull()?.apiResponse
            // A returned response emits "success_guest"; otherwise the first error detail goes to
            // errorMessage with "api_error", or "error_guest" is emitted when there are none.
            apiRes?.response?.let { loginResponse ->
                signInResponse = loginResponse
                signInResponse.email?.let {
                    AppSession.userEmail = it
                }

                priceEvents.emit("success_guest")
            } ?: run {
                val apiError = tokenAPIResult.getOrNull()?.error
                if (apiError != null && !apiError.errorDetails.isNullOrEmpty()) {
                    errorMessage = "${apiError.errorDetails?.get(0)?.message}"
                    priceEvents.emit("api_error")
                } else {
                    priceEvents.emit("error_guest")
                }
            }
        }
    }


}
