/*
 * Runs a password-change form. It checks the typed password against five rules and validates the
 * form fields. It then sends a password update, followed by a profile update, through the profile
 * repository. Every outcome is reported as a plain string on priceEvents, so rule states,
 * validation messages and result keys all share one stream. resetPassword calls updateProfile only
 * after the password response carries a body, and onResponse receives the repository's callbacks
 * because the view model passes itself to both calls.
 */
package checkout

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.auth.ProfileRepository
import app.network.ResponseListener
import app.util.AppSession
import com.elvatix.torrid.model.UpdatePasswordModel
import com.elvatix.torrid.model.UpdateProfileModel
import com.elvatix.torrid.utils.storeCustomerNo
import com.elvatix.torrid.utils.GlobalFunctions
import kotlinx.coroutines.launch

class PasswordViewModel : BaseViewModel(), ResponseListener {
    val password = ObservableField<String>()
    val confirmPassword = ObservableField<String>()
    /**
     * True only when all five rule checks pass on the trimmed password; it is assigned inside the
     * coroutine that checkPasswordRules launches, not during the call itself.
     */
    var passwordValid = false
    val repository = ProfileRepository.getInstance()
    /**
     * When left empty, resetPassword sends the password held in AppSession as the current password
     * instead.
     */
    var currentPassword = ""
    /**
     * Holds the first error detail message from a failed profile update and is set just before
     * "api_error" is emitted.
     */
    var errorMessage = ""

    // Emits an enable or disable event for every password rule.
    private fun checkPasswordRules() {
        viewModelScope.launch {
            passwordValid = GlobalFunctions.hasUppercase(password.get().toString().trim()) &&
                    GlobalFunctions.hasSpecialChar(password.get().toString().trim()) && GlobalFunctions.hasDigit(
                password.get().toString().trim()
            ) &&
                    GlobalFunctions.hasLowercase(password.get().toString().trim()) && GlobalFunctions.isPasswordLengthValid(
                password.get().toString().trim()
            )
            // Events are emitted in a fixed order: length, lowercase, number, special character,
            // uppercase.
            if (GlobalFunctions.isPasswordLengthValid(password.get().toString().trim())) {
                priceEvents.emit("enable_password_length")
            } else {
                priceEvents.emit("disable_password_length")
            }

            if (GlobalFunctions.hasLowercase(password.get().toString().trim())) {
                priceEvents.emit("enable_password_lowercase")
            } else {
                priceEvents.emit("disable_password_lowercase")
            }

            if (GlobalFunctions.hasDigit(password.get().toString().trim())) {
                priceEvents.emit("enable_password_number")
            } else {
                priceEvents.emit("disable_password_number")
            }

            if (GlobalFunctions.hasSpecialChar(password.get().toString().trim())) {
                priceEvents.emit("enable_password_special_char")
            } else {
                priceEvents.emit("disable_password_special_char")
            }

            if (GlobalFunctions.hasUppercase(password.get().toString().trim())) {
                priceEvents.emit("enable_password_uppercase")
            } else {
                priceEvents.emit("disable_password_uppercase")
            }
        }
    }

    fun notifyConfirmPassword() {
        viewModelScope.launch { priceEvents.emit("confirm_pass") }
    }

    fun validatePassword() {
        checkPasswordRules()
        // This launch is separate from the one in checkPasswordRules, so nothing here orders
        // "pass" after the rule events.
        viewModelScope.launch { priceEvents.emit("pass") }
    }

    fun validateAndResetPassword() {
        viewModelScope.launch {
            // Emitted first on every call, before any validation message.
            priceEvents.emit("sign_up_clicked")
            // Checks stop at the first failure: an empty password, fewer than 8 characters, an
            // empty confirmation, then a mismatch. For example, "abc" with confirmation "abc" gets
            // only the length message, and the length here counts untrimmed text.
            if (password.get() == null || password.get().toString().isBlank()) {
                priceEvents.emit("Password is required.")
            } else if (password.get().toString().length < 8) {
                priceEvents.emit("Password must be 8 characters or more.")
            } else if (confirmPassword.get() == null || confirmPassword.get()
                    .toString().isBlank()
            ) {
                priceEvents.emit("Confirm Password is required.")
            } else if (password.get().toString() != confirmPassword.get().toString()) {
                priceEvents.emit("Passwords doesn't match.")
            } else {
                priceEvents.emit("reset_password_clicked")
            }
        }
    }

    suspend fun resetPassword() {
        AppSession.userEmail.toString().trim()
        val request = UpdatePasswordModel()
        if (currentPassword == "") {
            request.currentPassword = AppSession.userPassword.toString()
        } else request.currentPassword = currentPassword
        request.password = password.get().toString()
        // A response without apiResponse counts as a failure and skips the profile update; a
        // success runs updateProfile in the same coroutine.
        repository.updatePassword(request, this).onSuccess { login ->
            if (login.apiResponse != null) {
                updateProfile()
            } else {
                priceEvents.emit("error")
            }
        }.onFailure {
            priceEvents.emit("error")
        }
    }

    suspend fun updateProfile() {
        val request = UpdateProfileModel()
        request.email = AppSession.userEmail.toString()
        request.cRequiredPasswordRest = false
        repository.updateProfile(request, this).onSuccess { success ->
            if (success.apiResponse != null) {
                val respData = success.apiResponse
                // Each returned field updates the session only when present, so a missing
                // customerNo is never passed to storeCustomerNo.
                respData?.email?.let { AppSession.userEmail = it }
                respData?.customerId?.let { AppSession.customerId = it }
                respData?.customerNo?.let { storeCustomerNo(it) }
                priceEvents.emit("success")
            } else {
                val error = success.error
                // Only the first detail's message is kept; an error with no details, or no error
                // at all, emits the generic "error".
                if (error?.errorDetails != null && error.errorDetails?.isNotEmpty() == true) {
                    errorMessage = error.errorDetails?.get(0)?.message.toString()
                    priceEvents.emit("api_error")
                } else {
                    priceEvents.emit("error")
                }
            }
        }.onFailure {
            priceEvents.emit("error")
        }
    }

    override fun onResponse(response: String?) {
        viewModelScope.launch {
            // Responses mentioning the internet connection emit no event.
            if (response?.startsWith("Success") == true) priceEvents.emit("update_profile_clicked")
            else if (response?.contains("internet", true) != true) priceEvents.emit("error_auth")
        }
    }
}
