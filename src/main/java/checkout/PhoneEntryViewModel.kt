/*
 * Backs a phone-entry checkout screen by turning UI actions into priceEvents strings, each emitted
 * in a coroutine on viewModelScope. Sign-up checks phoneNumber before emitting either a message or
 * "sign_up_clicked". Repository responses surface only as an auth error event.
 */
package checkout

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.auth.OrderRepository
import app.network.ResponseListener
import kotlinx.coroutines.launch

class PhoneEntryViewModel : CheckoutViewModel(), ResponseListener {

    var selectedItems = ArrayList<Any>()
    var pendingItems = ArrayList<Any>()
    var addressList = ArrayList<Any>()
    val phoneNumber = ObservableField<String>()
    private var message: String = ""

    private val repository: OrderRepository by lazy {
        OrderRepository.getInstance()
    }

    fun onBackPressed() {
        viewModelScope.launch {
            priceEvents.emit("back_button_clicked")
        }
    }

    fun onCrossClicked() {
        viewModelScope.launch {
            priceEvents.emit("cross_clicked")
        }
    }

    fun onReturnUrlClicked() {
        viewModelScope.launch {
            priceEvents.emit("return_url")
        }
    }

    fun onPhoneNumberTyping() {
        viewModelScope.launch {
            priceEvents.emit("phone_number_typing")
        }
    }

    fun onSignUpClicked() {
        viewModelScope.launch {
            // Null or empty input gives the required message; for example "12345" (5 characters)
            // gets the invalid message, while any text of 10 or more characters passes, digits or
            // not.
            if (phoneNumber.get() != null && phoneNumber.get().toString().length != 0) {
                if (phoneNumber.get().toString().length < 10) { // Needs at least 10 characters
                    priceEvents.emit("Please enter a valid phone number.")
                } else {
                    priceEvents.emit("sign_up_clicked")
                }
            } else {
                priceEvents.emit("Phone Number is required.")
            }
        }
    }

    override fun onResponse(response: String?) {
        // Only a response with neither "Internet" nor a case-insensitive "Success" emits
        // error_auth; network errors and successes are ignored here, and a null response throws.
        if (!response!!.contains("Internet") && !response.contains("Success", ignoreCase = true)) {
            viewModelScope.launch {
                priceEvents.emit("error_auth")
            }
        }
    }
}
