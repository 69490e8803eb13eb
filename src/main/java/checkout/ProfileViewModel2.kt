/*
 * Backs a profile-editing screen. It holds data-binding ObservableFields for email, names,
 * birthday and passwords, checks them, and sends profile, password and subscription updates
 * through repositories. Every outcome is pushed into priceEvents as a plain string for observers
 * to branch on, from click and validation messages to API results. A save runs updateProfile and
 * then, only when that reply has a body, updatePassword, which stores the new credentials in
 * AppSession. The class is also a ResponseListener and is passed to each repository call, so
 * repository callbacks are re-emitted as events too.
 */
package checkout

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.auth.ProfileRepository
import app.auth.SubscriptionRepository
import app.network.ResponseListener
import app.util.AppSession
import app.util.EmbraceLogger
import com.elvatix.torrid.model.UpdatePasswordModel
import com.elvatix.torrid.model.UpdateProfileModel
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.activities.BaseActivity
import kotlinx.coroutines.launch

/**
 * Errors from the API are written to errorMessage before the matching api_error event is emitted,
 * so observers reading it on that event see the first error detail's message.
 */
class ProfileViewModel2(
) : BaseViewModel(), ResponseListener {
    /**
     * Nothing is created until the first getApiService call, which sendSubscription makes; only
     * then is the subscription repository instance fetched.
     */
    private val apiClient = lazy { createApiService() }
    private val repository: ProfileRepository = ProfileRepository.getInstance()
    var enabled: Boolean=false
    lateinit var  title: String
    var loading: Boolean=false
    lateinit var userId: String
    lateinit var token: String
    val emailField = ObservableField<String>()
    val passwordField = ObservableField<String>()
    val confirmPasswordField = ObservableField<String>()
    val firstNameField = ObservableField<String>()
    val lastNameField = ObservableField<String>()
    val birthdayField = ObservableField<String>()
    val currentPasswordField = ObservableField<String>()
    var errorMessage: String=""
    /**
     * Sends the new password with AppSession.userPassword as the current one. A body in the reply
     * saves the email and new password and emits success. A non-empty error detail list then sets
     * errorMessage from its first entry and emits api_error, so a reply carrying both gives both
     * events. A reply with neither a body nor details emits error.
     */
    private suspend fun updatePassword() {
        loading=false

        val updatePasswordModel = UpdatePasswordModel().apply {
            currentPassword=AppSession.userPassword.toString()
            password = passwordField.get().toString()
          }
   repository.updatePassword(updatePasswordModel, this).fold(
      onSuccess = { response ->
          if (response.apiResponse != null) {
              AppSession.saveCredentials(emailField.get().toString(), passwordField.get().toString())
              priceEvents.emit("success")
          }
          val details = response.error?.errorDetails
          if (!details.isNullOrEmpty()) {
              errorMessage = details[0].message.toString()
              priceEvents.emit("api_error")
          } else if (response.apiResponse == null) {
              priceEvents.emit("error")
          }
         },
       onFailure = {
           EmbraceLogger.logInfo("update password call on failure")
           priceEvents.emit("error")
       }
      )    }
    /**
     * Emits update_profile_clicked, then exactly one message from the first failing check, in the
     * order email, email format, first name, last name, password, password length, confirmation,
     * confirmation length, match, birthday. For example, a valid email, filled names and password
     * abc emit the 8-character message. If every earlier check passes, a non-empty birthday gives
     * the no-changes message and an empty one gives Birthday is required.
     */
    fun validateProfileInput() {
        viewModelScope.launch {
            priceEvents.emit("update_profile_clicked")
            // Null is checked before toString because toString on a null value gives the text
            // null, which would pass isBlank.
            if (emailField.get() == null || emailField.get().toString().isBlank()) {
                priceEvents.emit("Email is required.")
            } else if (!GlobalFunctions.isValidEmail(emailField.get().toString())) {
                priceEvents.emit("Please provide a valid Email.")
            } else if (firstNameField.get() == null || firstNameField.get().toString()
                    .isBlank()
            ) {
                priceEvents.emit("First Name is required")
            } else if (lastNameField.get() == null || lastNameField.get().toString()
                    .isBlank()
            ) {
                priceEvents.emit("Last Name is required")
            } else if (passwordField.get() == null || passwordField.get()
                    .toString().isBlank()
            ) {
                priceEvents.emit("Password is required.")
            } else if (passwordField.get().toString()
                    .length < 8
            ) {
                priceEvents.emit(
                    "Password must be 8 characters or more."
                )
            } else if (confirmPasswordField.get() == null || confirmPasswordField.get().toString()
                    .isBlank()
            ) {
                priceEvents.emit("Confirm Password is required.")
            } else if (confirmPasswordField.get().toString().length < 8) {
                priceEvents.emit("Confirm password must be 8 characters or more.")
            } else if (passwordField.get().toString() != confirmPasswordField.get().toString()) {
                priceEvents.emit("Passwords doesn't match.")
            } else if (birthdayField.get() != null && birthdayField.get().toString().isNotEmpty())
            {
                priceEvents.emit("We did not get any changes in Email, First Name and Last Name")
            } else {
                priceEvents.emit("Birthday is required.")
            }
        }
    }
    /**
     * Sends the names, email and birthday from the fields. Only a reply with a body goes on to
     * updatePassword in the same coroutine, so password events follow a successful profile update.
     * A reply with neither a body nor error details emits nothing.
     */
    suspend fun updateProfile(isBymail:Boolean) {

        loading=false
        AppSession.userEmail.toString().trim()
        val updateProfileModel = UpdateProfileModel().apply {
            this.firstName = firstNameField.get().toString()
            this.lastName = lastNameField.get().toString()
            this.email = emailField.get().toString()
            this.birthday = birthdayField.get().toString()
        }
        repository.updateProfile(updateProfileModel, this).fold(
            onSuccess = { response ->
                if (response.apiResponse != null) {
                    updatePassword()
                }
                response.error?.errorDetails?.let { errorDetails ->
                    if (errorDetails.isNotEmpty()) {
                        errorMessage = errorDetails[0].message.toString()
                        priceEvents.emit("api_error")
                    }
                }
            },
            onFailure = {
                priceEvents.emit("error")
            }
        )
    }
    /**
     * Sets loading and builds the headers by hand: the bymail flag as text, a JSON content type
     * and the session cookie. Authorization is added only when the stored token is both non-null
     * and non-empty.
     */
    suspend fun sendSubscription(isBymail:Boolean) {
        loading=true
        val headers = HashMap<String, String>()
        headers["x-nga-bymail"] = isBymail.toString()
        headers["Content-Type"] = "application/json"
        headers["Cookie"] = AppSession.sessionCookie
        val token=AppSession.authToken
        if(token!=null) {
            if (!token.isNullOrEmpty()) {
                headers["Authorization"] = AppSession.authToken.toString()
            }
        }
        // Reaching getApiService here creates the lazily held repository on first use. A body
        // emits success_subscription, and the first error detail, if any, becomes errorMessage
        // with api_error.
        getApiService().updateSubscription(headers,this).fold(
            onSuccess = { response ->
                if (response.apiResponse != null) {
                    priceEvents.emit("success_subscription")

                }
                response.error?.errorDetails?.let { errorDetails ->
                    if (errorDetails.isNotEmpty()) {
                        errorMessage = errorDetails[0].message.toString()
                        priceEvents.emit("api_error")
                    }
                }
            },
            onFailure = {
               priceEvents.emit("error")
            }
        )
    }


    /**
     * Each click handler from here on launches a coroutine that emits one fixed event name and
     * carries no field value.
     */
    fun onBirthdayClicked(){
        viewModelScope.launch {
            priceEvents.emit("birthday")  // Emit event
        }    }
    /**
     * Being private, the repository factory and the match-event helper are reachable only from
     * this class.
     */
    private companion object {
        private fun createApiService(): SubscriptionRepository =
            SubscriptionRepository.getInstance()

        /**
         * As an extension on the view model, it can read an instance's fields from inside the
         * companion, and it delegates to computePasswordMatchEvent.
         */
        private fun ProfileViewModel2.passwordMatchEvent(): String =
            computePasswordMatchEvent()

    }
    /**
     * Returns confirm_pass only when the password is non-empty and equals the confirmation as
     * text. For example, Abc123!x against Abc123!x gives confirm_pass, while empty against empty
     * gives the mismatch message because the empty check comes first.
     */
    private fun ProfileViewModel2.computePasswordMatchEvent(): String =
        when {
            passwordField.get().isNullOrEmpty() ->
                "Passwords doesn't match."

            passwordField.get().toString() ==
                    confirmPasswordField.get().toString() ->
                "confirm_pass"

            else ->
                "Passwords doesn't match."
        }
    /**
     * Runs updatePasswordRules, whose coroutine ends with its own match event, then launches
     * another coroutine that emits the match event, so observers get the match result twice per
     * call.
     */
    fun validatePasswordMatch() {
        updatePasswordRules()
        viewModelScope.launch {
            priceEvents.emit(passwordMatchEvent())

        }
    }
    fun onBackClicked()
    {
        viewModelScope.launch {
            priceEvents.emit("back_button_clicked")  // Emit event

        }

    }
    fun onCheckBoxClicked()
    { viewModelScope.launch {
        priceEvents.emit("check_box_clicked")  // Emit event

    }  }
    fun onCrossClicked()
    { viewModelScope.launch {
        priceEvents.emit("cross_clicked")  // Emit event

    } }
    fun onDatePickerClicked()
    { viewModelScope.launch {
        priceEvents.emit("date_picker")  // Emit event

    } }

    fun onEmailTyping()
    {
        viewModelScope.launch {
            priceEvents.emit("email_typing")
        }
    }
    fun onFirstNameClicked()
    {
        viewModelScope.launch {
            priceEvents.emit("first name")
        }
    }
    fun onLastNameClicked()
    {
        viewModelScope.launch {
            priceEvents.emit("last name")
        }
    }

    /**
     * The pass event comes from a third coroutine, launched after the two started by
     * validatePasswordMatch.
     */
    fun onPasswordSubmit() {
        validatePasswordMatch()
        viewModelScope.launch {
            priceEvents.emit("pass")

        }
    }

    /**
     * Recomputes enabled and emits an enable_ or disable_ event for each rule in the fixed order
     * length, lowercase, number, special character, uppercase, followed by the match event.
     */
    fun updatePasswordRules() {
        viewModelScope.launch {
            val password = passwordField.get().toString().trim() // Trim to remove spaces

            // The rules run on the trimmed password, but the match compares untrimmed texts. So
            // Abc123!x with a trailing space against Abc123!x leaves enabled false even when every
            // rule check passes.
            enabled=GlobalFunctions.hasUppercase(password) && GlobalFunctions.hasSpecialChar(password) &&
                    GlobalFunctions.hasDigit(password) && GlobalFunctions.hasLowercase(password) &&
                    GlobalFunctions.isPasswordLengthValid(password) &&
                    passwordField.get().toString() == confirmPasswordField.get().toString()
            // Emit event for password length
            if (GlobalFunctions.isPasswordLengthValid(password)) {
                priceEvents.emit("enable_password_length")
            } else {
                priceEvents.emit("disable_password_length")
            }
            // Emit event for lowercase
            if (GlobalFunctions.hasLowercase(passwordField.get().toString().trim())) {
                priceEvents.emit("enable_password_lowercase")
            } else {
                priceEvents.emit("disable_password_lowercase")
            }

            // Emit event for number
            if (GlobalFunctions.hasDigit(passwordField.get().toString().trim())) {
                priceEvents.emit("enable_password_number")
            } else {
                priceEvents.emit("disable_password_number")
            }

            // Emit event for special character
            if (GlobalFunctions.hasSpecialChar(passwordField.get().toString().trim())) {
                priceEvents.emit("enable_password_special_char")
            } else {
                priceEvents.emit("disable_password_special_char")
            }

            // Emit event for uppercase
            if (GlobalFunctions.hasUppercase(passwordField.get().toString().trim())) {
                priceEvents.emit("enable_password_uppercase")
            } else {
                priceEvents.emit("disable_password_uppercase")
            }

            // Emit event for password match
            priceEvents.emit(passwordMatchEvent())
        }
    }
    /**
     * Looks up the profile for AppSession.customerId and uses an empty id when none is stored. A
     * body is stored in BaseActivity.customerProfile before profile_info is emitted, so observers
     * of that event can read the shared copy.
     */
    suspend fun fetchProfileInfo() {
       var customerId= AppSession.customerId ?: ""
            repository.getCustomerProfile(customerId,this,true,true).fold(
                onSuccess = { response ->
                    if (response.apiResponse != null) {
                        BaseActivity.customerProfile = response.apiResponse
                        priceEvents.emit("profile_info")
                    }
                    response.error?.let { error ->
                        if (error.errorDetails.isNotEmpty()) {
                            errorMessage = error.errorDetails[0].message.toString()
                            priceEvents.emit("api_error")
                        }
                    }
                },
                onFailure = {
                    priceEvents.emit("error")
                }
            )
         }
    /**
     * Repositories receive this view model as their listener. Each callback string is emitted as
     * an event from a coroutine in viewModelScope, and a null response becomes an empty string.
     */
    override fun onResponse(response: String?) {
        viewModelScope.launch {
            priceEvents.emit(response.orEmpty())
        }
    }
    /**
     * The first call creates the repository through the lazy holder, and later calls return that
     * same instance.
     */
    fun getApiService(): SubscriptionRepository = apiClient.value

}
