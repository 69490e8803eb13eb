package checkout

import android.text.Editable
import android.text.TextUtils
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.api2.AddressApi
import app.api2.AddressRepository2
import app.api2.CookieJsonRequest
import app.auth.CartRepository2
import app.binding.AddressFormBindingBase
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.Addresses
import com.elvatix.torrid.model.BillingAddress
import com.elvatix.torrid.model.BillingAddressRequest
import com.elvatix.torrid.model.CityStateModel
import com.elvatix.torrid.model.Components
import com.elvatix.torrid.model.CreateAddressInputModel
import com.elvatix.torrid.model.CustomerAddresses
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.ExperianSearchResponse
import com.elvatix.torrid.model.FormattedAddress
import com.elvatix.torrid.model.SearchAddressRequestModel
import com.elvatix.torrid.utils.GlobalFunctions
import java.util.Collections
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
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
        searchInput.value = value.toString()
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

    // The shipping form's buttons and fields (ShippingAddressBinding).
    fun onCountryClicked() = emitEvent("view_countries")

    fun onStateClicked() = emitEvent("view_states")

    fun onConfirmClicked() = emitSaveAndValidatedEvents()

    fun onAddressFieldChanged() {
        addressIsChanged = true
    }

    fun emitSaveAndValidatedEvents() {
        viewModelScope.launch {
            priceEvents.emit("save")
            priceEvents.emit("validated")
        }
    }

    // The address picked in the verification sheet; a save sends it as the street address.
    val searchInputFlowT = ObservableField<String>()
    // The address the last save stored, handed back to the screen on "address_saved".
    var savedAddress: Addresses? = null
    // Set when the billing form was edited, so the payment screen saves it again.
    var addressIsChanged = false
    private var errorMessage = ""
    // The zip code the last city/state lookup answered for.
    private var checkedZip: String? = null
    private val searchInput = MutableStateFlow("")
    val qasSearchInput: Flow<String> = searchInput
    val qasSearchFlow = MutableStateFlow<ExperianSearchResponse?>(null)
    private val formatFlow = MutableSharedFlow<FormattedAddress>()
    val qasFormatFlow: Flow<FormattedAddress> = formatFlow
    private val addressApi by lazy { AddressRepository2() }
    private val errorListener = ResponseListener { response -> errorMessage = response.toString() }

    fun getApiErrorMessage() = errorMessage

    // The QAS session token the verification sheet is opened with.
    fun getSessionToken(): String? = MyApplication.keysModelCache.QAS?.token

    fun updateSearchInput(value: Editable) {
        searchInput.value = value.toString()
    }

    // Each typed street address (not empty) asks for 5 suggestions near the last known location.
    suspend fun qasSearchApiCall() {
        qasSearchInput.collect { value ->
            if (value.isNotEmpty()) {
                val location = MyApplication.getInstance().lastLocation
                searchAddressSuggestions(value, location?.let { "${it.latitude},${it.longitude}" } ?: "", 5)
            }
        }
    }

    // The street address search (US addresses); the answer goes to [qasSearchFlow].
    suspend fun searchAddressSuggestions(value: String, location: String, maxSuggestions: Int) {
        val request = SearchAddressRequestModel("USA", maxSuggestions, Components(arrayListOf(value)), location)
        addressApi.searchAddress(request, errorListener)
            .onSuccess { result ->
                result.error?.let { setApiError(it) } ?: run { qasSearchFlow.value = result.apiResponse }
            }
            .onFailure { setApiError(it) }
    }

    // A picked suggestion's format URL; the formatted address goes to [qasFormatFlow].
    suspend fun formatAddress(formatUrl: String) {
        addressApi.lookupAddress(formatUrl, errorListener)
            .onSuccess { result ->
                result.error?.let { setApiError(it) }
                    ?: result.apiResponse?.result?.address?.let { formatFlow.emit(it) }
            }
            .onFailure { setApiError(it) }
    }

    /**
     * Fills the form from each formatted address: the suggestion list closes, the loader is
     * hidden and [listener] turns the state code into its name ("state_from_code").
     */
    suspend fun qasFormatApiCall(form: AddressFormBindingBase?, onHideLoader: () -> Unit, listener: BaseViewModel?) {
        qasFormatFlow.collect { address ->
            onHideLoader()
            form?.rvSuggestions?.visibility = View.GONE
            form?.searchInput?.clearFocus()
            zipCodeState.set(address.locality)
            setStateCode(address.region)
            stateName.set(address.region)
            zipCode.set(address.postalCode)
            addressLine1.set(address.addressLine1)
            fullName.set(address.addressLine2)
            form?.editAddressLine1?.setText(address.addressLine1)
            form?.editAddressLine2?.setText(address.addressLine2)
            form?.editCity?.setText(address.locality)
            form?.editZipCode?.setText(address.postalCode)
            form?.regionID?.text = address.region
            (listener ?: this).priceEvents.emit("state_from_code")
        }
    }

    private suspend fun setApiError(error: Throwable) {
        errorMessage = (error as? ErrorModel)?.errorDetails?.firstOrNull()?.message ?: error.message.toString()
        priceEvents.emit("api_error")
    }

    // Every field of the guest address filled, and a phone of 10 to 15 characters that the phone check accepts.
    fun isFormComplete(listener: BaseViewModel): Boolean {
        val fields = listOf(firstName, lastName, country, zipCode, addressLine1, zipCodeState, stateName)
        if (fields.any { it.get()?.trim().isNullOrEmpty() || it.get()?.trim() == "null" }) return false
        val phoneText = phone.get()?.trim() ?: return false
        return phoneText.length in 10..15 && GlobalFunctions.isValidPhone(phoneText)
    }

    // Each change in the guest address form re-checks the listener's button.
    fun validateGuestUserInfo(listener: BaseViewModel) {
        if (isFormComplete(listener) && listener is PaymentViewModel) {
            listener.updatePaymentButtonState(false)
        } else {
            viewModelScope.launch { listener.priceEvents.emit("disable_button_payment") }
        }
    }

    // The street address search field was tapped: the listener clears the street address error.
    fun launchAddressEvent(listener: BaseViewModel) {
        viewModelScope.launch { listener.priceEvents.emit("street_address") }
    }

    // The edited phone is kept without surrounding spaces, as the phone checks read it.
    fun resetPhone(listener: BaseViewModel) {
        phone.set(phone.get()?.trim())
    }

    // Only US and Canadian zip codes are looked up.
    fun isLookupDisabled() = countryCode != "US" && countryCode != "CA"

    fun isZipCodeChecked() = checkedZip != null && checkedZip == zipCode.get()?.trim()

    // The zip code as typed in the form.
    fun getZipField() = ZipField(zipCode.get())

    class ZipField(val text: String?)

    /**
     * Looks up the city and state of [zip]; the answer fills the city and the state code, and
     * [listener] turns the code into the state's name ("state_from_code").
     */
    fun lookupZipCode(zip: String, country: String, listener: BaseViewModel) {
        val environment = AppSession.environment
        val url = ServiceUrls.cityStateUrl(zip, country, if (!environment.isNullOrEmpty()) environment.toString() else "prod")
        RetrofitApiClient(VolleyApiClient(CityStateModel::class.java)).get2(
            url, Collections.emptyMap(), CityStateModel::class.java, ErrorModel::class.java,
            GlobalFunctions.getRequestHeaders(true), errorListener
        ) { response: CityStateModel?, error: ErrorModel? ->
            if (response != null && error == null) {
                checkedZip = zip
                zipCodeState.set(response.city)
                setStateCode(response.state)
                stateName.set(response.state)
                viewModelScope.launch { listener.priceEvents.emit("state_from_code") }
            }
        }
    }

    /**
     * Saves the form as the basket's billing address (after the address check, so marked
     * verified); an address picked in the check replaces the street address.
     */
    suspend fun saveBillingAddress(isDefault: Boolean) {
        val address = Addresses(
            city = zipCodeState.get(),
            address1 = searchInputFlowT.get()?.takeIf { it.isNotEmpty() } ?: addressLine1.get(),
            address2 = fullName.get(),
            cQasverified = true,
            title = firstName.get(),
            countryCode = countryCode,
            phone = phone.get(),
            postalCode = zipCode.get(),
            stateCode = stateCode,
            firstName = firstName.get(),
            lastName = lastName.get(),
            preferred = isDefault
        )
        val billing = BillingAddress(
            address1 = address.address1, address2 = address.address2, city = address.city,
            country_code = countryCode, first_name = address.firstName, last_name = address.lastName,
            phone = address.phone, postal_code = address.postalCode, state_code = address.stateCode,
            title = address.title, c_QASVerified = true
        )
        CartRepository2.getInstance().saveBilling(BillingAddressRequest(billing), errorListener)
            .onSuccess { result ->
                result.error?.let { setApiError(it) } ?: run {
                    savedAddress = address
                    priceEvents.emit("address_saved")
                }
            }
            .onFailure { setApiError(it) }
    }

    /** Saves the form to the signed-in customer's addresses (the account's address book). */
    suspend fun saveCustomerAddress(isDefault: Boolean) {
        val address = CustomerAddresses(
            preferred = isDefault, address2 = fullName.get(), city = zipCodeState.get(),
            address1 = searchInputFlowT.get()?.takeIf { it.isNotEmpty() } ?: addressLine1.get(),
            lastName = lastName.get(), countryCode = countryCode, phone = phone.get(),
            postalCode = zipCode.get(), stateCode = stateCode, firstName = firstName.get()
        )
        AddressApi().createAddress(CreateAddressInputModel(listOf(address)), errorListener)
            .onSuccess {
                savedAddress = Addresses(
                    city = address.city, address1 = address.address1, address2 = address.address2,
                    countryCode = countryCode, phone = address.phone, postalCode = address.postalCode,
                    stateCode = stateCode, firstName = address.firstName, lastName = address.lastName,
                    preferred = isDefault, title = address.firstName, cQasverified = false
                )
                priceEvents.emit("address_saved")
            }
            .onFailure { setApiError(it) }
    }

    /** Saves the edited form over the customer's saved address [addressId]. */
    suspend fun updateCustomerAddress(addressId: String, isDefault: Boolean) {
        val address = CustomerAddresses(
            preferred = isDefault, address2 = fullName.get(), city = zipCodeState.get(),
            address1 = searchInputFlowT.get()?.takeIf { it.isNotEmpty() } ?: addressLine1.get(),
            lastName = lastName.get(), countryCode = countryCode, phone = phone.get(),
            postalCode = zipCode.get(), stateCode = stateCode, firstName = firstName.get(), addressId = addressId
        )
        CartRepository2.getInstance().updateAddress(address, addressId, errorListener)
            .onSuccess {
                savedAddress = Addresses(
                    city = address.city, address1 = address.address1, address2 = address.address2,
                    countryCode = countryCode, phone = address.phone, postalCode = address.postalCode,
                    stateCode = stateCode, firstName = address.firstName, lastName = address.lastName,
                    preferred = isDefault, title = address.firstName, cQasverified = false, addressId = addressId
                )
                priceEvents.emit("address_saved")
            }
            .onFailure { setApiError(it) }
    }

    /** Deletes the customer's saved address; the answer comes as "success_remove_address". */
    suspend fun removeCustomerAddress(addressId: String) {
        CookieJsonRequest().deleteAccount(addressId) { value -> viewModelScope.launch(block = RemoveAddressResultEmitter(value, this)) }
    }

    private fun emitEvent(event: String) {
        viewModelScope.launch { priceEvents.emit(event) }
    }
}

// The payment screen names the billing address form so.
typealias BillingFormState = CreateAddressViewModel
