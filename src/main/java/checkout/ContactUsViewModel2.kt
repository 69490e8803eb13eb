/*
 * Backs a contact form whose input lives in data-bound ObservableFields. Each UI callback reports
 * through a string event on priceEvents, launched in viewModelScope because emit suspends, and
 * returns nothing. onSubmitClicked checks the fields in a fixed order and stops at the first
 * failure. Only a form that passes every check produces "submit_clicked". submitForm does no
 * checking of its own: it reads the same fields into a parameter map, sends them through
 * ContactUsHandler, and reports "success" or "error", keeping any failure message in errorMessage.
 */
package checkout

import com.elvatix.torrid.model.ContactUsModel
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.auth.ContactUsHandler
import app.network.ResponseListener
import com.elvatix.torrid.utils.GlobalFunctions
import kotlinx.coroutines.launch

class ContactUsViewModel2 : BaseViewModel(), ResponseListener {

    /**
     * lateinit, so reading it before something assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var selectedSubject: String

    var subject = ObservableField<String>()
    val firstName = ObservableField<String>()
    val lastName = ObservableField<String>()
    val confirmEmail = ObservableField<String>()
    val email = ObservableField<String>()
    val orderPhone = ObservableField<String>()
    val orderNumber = ObservableField<String>()
    val orderType = ObservableField<String>()
    val comments = ObservableField<String>()

    /**
     * Written only in submitForm's failure branch; the private setter keeps outside code from
     * changing it.
     */
    var errorMessage = ""
        private set

    /**
     * Resolved on first access, so ContactUsHandler.instance is not read until submitForm runs.
     */
    val repository: ContactUsHandler by lazy { ContactUsHandler.instance }

    fun onSubjectSelected() {
        viewModelScope.launch {
            priceEvents.emit("subject_selected")
        }
    }

    fun onBackClicked() {
        viewModelScope.launch {
            priceEvents.emit("back_clicked")
        }
    }

    /**
     * The typed text s is ignored, so listeners learn only that typing happened.
     */
    fun onFirstNameTyping(s: CharSequence) {
        viewModelScope.launch {
            priceEvents.emit("first_name_typing")
        }
    }

    fun onLastNameTyping(s: CharSequence) {
        viewModelScope.launch {
            priceEvents.emit("last_name_typing")
        }
    }

    fun onPhoneNumberTyping() {
        viewModelScope.launch {
            priceEvents.emit("phone_number_typing")
        }
    }

    fun onOrderNumberChanged() {
        viewModelScope.launch {
            priceEvents.emit("order_number_typing")
        }
    }

    fun onEmailTyping(s: CharSequence) {
        viewModelScope.launch {
            priceEvents.emit("email_email_typing")
        }
    }

    fun onConfirmEmailTyping(s: CharSequence) {
        viewModelScope.launch {
            priceEvents.emit("email_typing")
        }
    }

    /**
     * For example, "" emits comment_empty and "a" emits comment_typing.
     */
    fun onCommentChanged(s: CharSequence) {
        viewModelScope.launch {
            if (s.toString().isNotEmpty()) priceEvents.emit("comment_typing")
            else priceEvents.emit("comment_empty")
        }
    }

    /**
     * Each failed check returns from the launch block, so a click emits exactly one event.
     */
    fun onSubmitClicked() {
        viewModelScope.launch {
            if (subject.get().isNullOrEmpty()) {
                priceEvents.emit("subject_required")
                return@launch
            }
            if (firstName.get().isNullOrEmpty()) {
                priceEvents.emit("first_name_reqired")
                return@launch
            }
            if (lastName.get().isNullOrEmpty()) {
                priceEvents.emit("last_name_requires")
                return@launch
            }
            // A blank email and a malformed one emit the same event text.
            if (email.get().isNullOrEmpty()) {
                priceEvents.emit("Email is required.")
                return@launch
            } else {
                if (!GlobalFunctions.isValidEmail(email.get().toString())) {
                    priceEvents.emit(
                        "Email is required."
                    )
                    return@launch
                }
            }
            if (confirmEmail.get().isNullOrEmpty() && !GlobalFunctions.isValidEmail(confirmEmail.get().toString())) {
                priceEvents.emit("confirm_email_requied")
                return@launch
            }
            else if (!GlobalFunctions.isValidEmail(confirmEmail.get().toString())) {
                priceEvents.emit("confirm_email_requied")
                return@launch
            }
            else if (email.get().toString() != confirmEmail.get().toString()) {
                priceEvents.emit("email_not_matching")
                return@launch
            }
            if (comments.get().isNullOrEmpty()) {
                priceEvents.emit("comments_required")
                return@launch
            }
            // Reached only after every field above has passed.
            priceEvents.emit("submit_clicked")
        }
    }

    suspend fun submitForm() {
        val requestHeaders = HashMap<String, String>()
        requestHeaders["Content-Type"] = "application/json"
        val requestParams = HashMap<String, String>()
        // get() can return null, and toString() then gives the text "null", which is why the
        // optional fields below are compared against that text.
        requestParams["x-nga-subject-line"] = subject.get().toString()
        requestParams["x-nga-first-name"] = firstName.get().toString()
        requestParams["x-nga-last-name"] = lastName.get().toString()
        requestParams["x-nga-email"] = email.get().toString()
        requestParams["x-nga-confirm-email"] = confirmEmail.get().toString()
        val phone = orderPhone.get().toString()
        // The phone number is sent only when it was actually entered; an unset field reads as
        // "null" and is left out.
        if (!(phone.isEmpty() || phone == "null" || phone == ""))
            requestParams.put("x-nga-order-phone", phone)
        val orderId = orderNumber.get().toString()
        if (!(orderId.isEmpty() || orderId == "null" || orderId == ""))
            requestParams.put("x-nga-order-number", orderId)

        // Join the comment into a single line and replace non-printable-ASCII characters with spaces
        var encodedComment = comments.get().toString().lines().joinToString(separator = " ")
        val regex = "[^\\x20-\\x7E]"

        // For example, "Hi\nthéré" is joined to "Hi théré" and then becomes "Hi th r ".
        encodedComment = encodedComment.replace(regex.toRegex(), " ")
        requestParams.put("x-nga-comment", encodedComment)

        // The success value is cast to ContactUsModel?; a null model emits nothing at all.
        repository.submitContactUs(requestHeaders, requestParams, this)
            .onSuccess { contactUsModel ->
                (contactUsModel as ContactUsModel?)?.apply {
                    // The server's isValidForm flag, not the HTTP outcome alone, decides between
                    // success and error.
                    if (this.isValidForm) {
                        priceEvents.emit("success")
                    } else {
                        priceEvents.emit("error")
                    }
                }
            }
            .onFailure { e ->
                errorMessage = e.message.toString()
                // The message is stored before emitting so that a listener reacting to "error" can
                // read errorMessage.
                priceEvents.emit("error")
            }
    }

    /**
     * Results are taken from the value that submitContactUs returns, so this callback has an empty
     * body.
     */
    override fun onResponse(response: String?) {

    }

    /**
     * Has an empty body, so returning to the screen refreshes no state.
     */
    fun onResume() {

    }
}
