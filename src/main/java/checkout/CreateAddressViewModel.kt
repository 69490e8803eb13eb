package checkout

import android.text.Editable
import android.text.TextUtils
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The address form shared by shipping, billing and the address book: one observable field per
 * input, read by the checks in CheckoutViewModel.validateFormField. Field checks report on
 * [priceEvents]; a form shown inside checkout reports through the checkout view model instead.
 */
class CreateAddressViewModel : BaseViewModel() {
    val firstName = ObservableField<String>()
    val lastName = ObservableField<String>()
    val fullName = ObservableField<String>()
    val country = ObservableField<String>()
    val zipCode = ObservableField<String>()
    // The city; the form fills it from the zip code lookup.
    val zipCodeState = ObservableField<String>()
    val addressLine1 = ObservableField<String>()
    val stateName = ObservableField<String>()
    val phone = ObservableField<String>()
    val defaultAddressFlag = ObservableField<Boolean>()
    val billingDefaultFlag = ObservableField<Boolean>()
    val billingSameFlag = ObservableField<Boolean>()
    var countryCode = "US"
    // The state's code, as the state list and the address lookup give it.
    private var selectedStateCode: String? = null
    val stateCode get() = selectedStateCode

    fun setStateCode(code: String?) {
        selectedStateCode = code
    }

    fun onFirstNameChanged(value: CharSequence) {
        viewModelScope.launch(block = FirstNameValidator(null, this, value))
    }

    fun onLastNameChanged(value: CharSequence) {
        viewModelScope.launch(block = LastNameValidator(null, this, value))
    }

    /**
     * Checks a filled zip code the same way the review step does: 4 to 10 characters, and for
     * Canada not digits only. The message goes to [listener]'s events.
     */
    fun validateAddressZip(listener: BaseViewModel = this) {
        val zip = zipCode.get().toString()
        val message = when {
            zip.length !in 4..10 -> "Zip code range must be in 4-10 ."
            (countryCode == "CA" || countryCode == "CAN") && TextUtils.isDigitsOnly(zip) ->
                "Postal code must be in A9A 9A9 format."
            else -> return
        }
        viewModelScope.launch { listener.priceEvents.emit(message) }
    }

    fun launchZipValidation(listener: BaseViewModel) {
        if (!zipCode.get().isNullOrEmpty()) validateAddressZip(listener)
    }

    // The form's own buttons, one to five from the top: each tells the screen which was pressed.
    fun onButtonOneClicked() = emitEvent("button_one_clicked")
    fun onButtonTwoClicked() = emitEvent("button_two_clicked")
    fun onButtonThreeClicked() = emitEvent("button_three_clicked")
    fun onButtonFourClicked() = emitEvent("button_four_clicked")
    fun onButtonFiveClicked() = emitEvent("button_five_clicked")

    // The street address search: the same 100-character check as the street address line.
    fun onSearchInputChanged(value: CharSequence) {
        addressLine1.set(value.toString())
        viewModelScope.launch(block = StreetAddressValidator(null, this, value))
    }

    fun onFullNameChanged(value: CharSequence) {
        fullName.set(value.toString())
        if (value.length > 100) emitEvent("full_name_too_long")
    }

    fun onZipCodeChanged(value: Editable?) {
        zipCode.set(value?.toString())
        viewModelScope.launch(block = ZipCodeEmitter(null, this))
    }

    fun triggerZipValidation() {
        if (!zipCode.get().isNullOrEmpty()) validateAddressZip()
    }

    // The state was picked: the screen checks it.
    fun triggerValidation() {
        viewModelScope.launch(block = StateEmitter(null, this))
    }

    // The city comes from the zip code lookup, so a changed lookup clears it.
    fun resetAddressForm() {
        zipCodeState.set("")
        viewModelScope.launch(block = CityEmitter(null, this))
    }

    fun emitAddressEvent() {
        viewModelScope.launch(block = VerifyAddressCheckEmitter(this))
    }

    fun emitSaveAndValidatedEvents() {
        viewModelScope.launch {
            priceEvents.emit("save")
            priceEvents.emit("validated")
        }
    }

    private fun emitEvent(event: String) {
        viewModelScope.launch { priceEvents.emit(event) }
    }
}

// The payment screen names the billing address form so.
typealias BillingFormState = CreateAddressViewModel
