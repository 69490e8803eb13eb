/*
 * Drives the sign-up address step: observable fields bound to the screen hold zip, state, street,
 * city, apartment and the email opt-in, and every outcome goes to the screen as a string event on
 * priceEvents. Field-change handlers call updateButtonState, which emits enable or disable events.
 * A valid zip also triggers fetchCityState, and its callback fills the city and stateName.
 * onSignUpClicked validates the fields, replaces the first profile address and calls submitSignUp,
 * which sends inputModel with the address built by buildCreateAddressInput. inputModel must be set
 * before any submit or tracking call, and MyApplication.isLoginInProgress is the guard shared by
 * submitSignIn and submitSignUp.
 */
package checkout

import androidx.core.os.ConfigurationCompat
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import android.app.Activity
import android.content.res.Resources
import android.util.Base64
import app.analytics2.AnalyticsEvent2
import app.analytics2.TealiumTracker
import app.auth.AppPreferencesRepository
import app.auth.AuthManager
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import app.util.EmbraceLogger
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.AddressFormatResponseModel
import com.elvatix.torrid.model.AddressResponseModel
import com.elvatix.torrid.model.CityStateModel
import com.elvatix.torrid.model.CreateAddressInputModel
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.CustomerAddresses
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.LoginResponseSFCCModel
import com.elvatix.torrid.model.SignUp
import com.elvatix.torrid.model.SignUpResponse
import com.elvatix.torrid.model.SignUpSFCCResponseModel
import com.elvatix.torrid.model.StateUS
import com.elvatix.torrid.model.StatesListModel
import com.elvatix.torrid.utils.GlobalFunctions
import java.util.Collections
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.cordial.api.CordialApi

/**
 * Implements ResponseListener so that it can pass itself as the listener to savePreference and to
 * the city/state request, and its onResponse turns those error callbacks into "error_auth".
 */
class SignUpViewModel3 : BaseViewModel(), ResponseListener {
    lateinit var verifyAddressResponse: AddressResponseModel
    /**
     * Loaded from outside; findStateValue unwraps it with !! for "US" and "CA", so it must be set
     * before that call for those countries.
     */
    var statesList: StatesListModel? = null
    /**
     * onSignUpClicked checks isInitialized, but submitSignIn, submitSignUp,
     * buildCreateAddressInput and trackSignUpSuccess read it directly and throw if it is unset.
     */
    lateinit var inputModel: SignUp.SignUpInputModel
    /**
     * Holds the first error-detail message from the latest failing call, and the events
     * "api_error" and "SignUpFailed" tell the screen to read it.
     */
    var errorMessage: String = ""
    val zipCodeField = ObservableField<String>()
    var stateField = ObservableField<String>()
    var streetAddressField = ObservableField<String>()
    var cityField = ObservableField<String>()
    /**
     * Null means the user has made no choice: updateButtonState keeps the button disabled in that
     * case when the kill switch asks for opt-in, and submitSignUp sends "false".
     */
    var optInEmailField = ObservableField<Boolean>()
    val phoneNumberField = ObservableField<String>()
    val apartmentField = ObservableField<String>()
    val inputText = MutableLiveData("")
    var responseLiveData: MutableLiveData<Any?> = MutableLiveData()
    var pendingItems = arrayListOf<Any?>()
    var signUpResponse: SignUpResponse =SignUpResponse()
    /**
     * When non-empty, this code wins over the typed stateField text in both onSignUpClicked and
     * buildCreateAddressInput.
     */
    var stateCode = ""
    /**
     * Written by cityStateCoroutine with the state code from the zip lookup.
     */
    var stateName = ""
    private val apiService by lazy { AppPreferencesRepository.instance }
    lateinit var addressFormatResponse: AddressFormatResponseModel

    /**
     * Chooses the zip pattern in isZipCodeValid, the state list in findStateValue, whether the
     * state is kept in onSignUpClicked, and the country of each built address.
     */
    var countryCode = "US";
    /**
     * Filled after a successful sign-in, and trackSignUpSuccess sends an empty string while it is
     * null or empty.
     */
    var loyaltyId: String? = ""

    fun submitSignIn() {
        // authInProgress is a process-wide flag read and written without synchronization. It is
        // set before the coroutine below starts, so a second tap returns early.
        if (MyApplication.isLoginInProgress) return
        MyApplication.isLoginInProgress = true
        val service by lazy { AuthManager.Companion.getInstance() }
        GlobalScope.launch(Dispatchers.IO) {
            val authHeaders = HashMap<String, String>()
            val credentials = "${inputModel.profile?.email}:${inputModel.password}"
            val encodedCredentials =
                Base64.encodeToString(credentials.toByteArray(), Base64.NO_WRAP)
            authHeaders["Authorization"] = "Basic $encodedCredentials"
            // Already set before launch; set again here on the IO thread.
            MyApplication.isLoginInProgress = true
            val result = service.authenticate(
                true,
                AppSession.isRememberMeEnabled,
                authHeaders,
                object : ResponseListener {
                    override fun onResponse(errorResponse: String?) {
                    }
                }
            )
            val response = result.getOrNull()
            // postValue is used because this runs on the IO dispatcher, not the main thread.
            service.errorLiveData.postValue(response?.apiResponse as LoginResponseSFCCModel?)
            service.resultLiveData.postValue(result.isSuccess)
            // Cleared as soon as authenticate returns, before the outcome is examined.
            MyApplication.isLoginInProgress = false

            // A present body counts as success, so a null body or a null inner response falls
            // through to the error branches.
            if ((response?.apiResponse as LoginResponseSFCCModel?)?.response != null) {
                loyaltyId = (response?.apiResponse as LoginResponseSFCCModel?)?.response?.loyaltyID
                // Refreshes the basket state after sign-in, before "next_clicked" is emitted.
                MyApplication.getInstance().refreshBasketState()

                priceEvents.emit("next_clicked")
            } else {
                if (response?.error?.errorDetails?.isNotEmpty() == true) {
                    errorMessage = response.error?.errorDetails?.get(0)?.message.toString()
                    priceEvents.emit("api_error")
                    return@launch
                } else priceEvents.emit("error")
            }
        }
    }

    /**
     * Saves the email opt-in. onSuccess and onFailure are inline, so emit can be called inside
     * them. A result that carries both a body and error details emits "success_subscription" and
     * then "api_error".
     */
    suspend fun checkSubscription(optInEmailField: Boolean?) {
        @Suppress("UNCHECKED_CAST")
        val result = apiService.savePreference(null, optInEmailField, this) as Result<CustomApiResult<*>>

        result.onSuccess { response ->
            if (response.apiResponse != null) {
                priceEvents.emit("success_subscription")
            }

            if (response.error != null) {
                if (response.error?.errorDetails?.isNotEmpty() == true) {
                    errorMessage = response.error?.errorDetails?.get(0)?.message.toString()
                    priceEvents.emit("api_error")
                }
            }
        }
        result.onFailure {
            priceEvents.emit("error")
        }

    }

    /**
     * Registers with the profile in inputModel, a freshly built address list and the opt-in as the
     * string "true" or "false". It returns at once if a login or sign-up is already running.
     */
    fun submitSignUp() {
        if (MyApplication.isLoginInProgress) return
        MyApplication.isLoginInProgress = true
        val authService by lazy { AuthManager.Companion.getInstance() }
        GlobalScope.launch(Dispatchers.IO) {
            MyApplication.isLoginInProgress = true
            val result = authService.signUp(
                inputModel, buildCreateAddressInput(), (optInEmailField.get()
                    ?: false).toString(),
                object : ResponseListener {
                    override fun onResponse(errorResponse: String?) {
                    }
                }
            )
            // Cleared before the result is handled, so a later tap can start a new request while
            // the events are still being emitted.
            MyApplication.isLoginInProgress = false
            result.onSuccess { response ->
                if ((response.apiResponse as SignUpSFCCResponseModel?)?.signUp != null) {
                    EmbraceLogger.stopMoment("SIGNUP_Third_API", "Third_API")
                    (response.apiResponse as SignUpSFCCResponseModel?)?.signUp?.let { signUpResponse = it }
                    priceEvents.emit("SignUpComplete")
                } else {
                    // Error details give "SignUpFailed" with errorMessage set; a response with
                    // neither a body nor details gives "error_signup".
                    if (response.error?.errorDetails?.isNotEmpty() == true) {
                        val errorMsg = response.error?.errorDetails?.get(0)?.message.toString()
                        errorMessage = errorMsg
                        priceEvents.emit("SignUpFailed")
                        return@launch
                    }


                    priceEvents.emit("error_signup")
                }
            }
            result.onFailure { ex ->
                if (ex is ErrorModel && ex.errorDetails.isNotEmpty()) {
                    errorMessage = ex.errorDetails.first().message.toString()
                }
                priceEvents.emit("SignUpFailed")
            }
        }
    }


    fun onBackClicked() {
        viewModelScope.launch {
            priceEvents.emit("back_clicked")
        }
    }

    fun refreshSubmitState() {
        updateButtonState()
    }

    /**
     * "sign_up_clicked" is emitted before validation, so it fires even when a check fails. The
     * checks run in order, and the first one that fails emits its message and returns.
     */
    fun onSignUpClicked() {
        viewModelScope.launch {
            priceEvents.emit("sign_up_clicked")
        }
        val state = stateCode
        if (zipCodeField.get().isNullOrEmpty()) {
            viewModelScope.launch {
                priceEvents.emit("Zip Code is required.")
            }
            return
        }
        // Length only, and the pattern check is not applied here: "1234" (length 4) and
        // "12345-6789" (length 10) pass, while 3 or 12 characters fail.
        if (zipCodeField.get().toString().length !in 4..11) {
            viewModelScope.launch {
                priceEvents.emit("Zip code range must be in 4-10 .")
            }
            return
        }
        if (stateField.get().isNullOrEmpty()) {
            viewModelScope.launch {
                priceEvents.emit("State is required.")
            }
            return
        }
        if (streetAddressField.get().isNullOrEmpty()) {
            viewModelScope.launch {
                priceEvents.emit("Street Address is required.")
            }
            return
        }
        if (cityField.get().isNullOrEmpty()) {
            viewModelScope.launch {
                priceEvents.emit("City is required.")
            }
            return
        }
        val apartment = if (apartmentField.get().isNullOrEmpty()) {
            ""
        } else {
            apartmentField.get().toString()
        }
        // For example, stateCode "NY" with typed "New York" gives "NY", and an empty stateCode
        // uses the typed text.
        val stateValue = if (state.isNotEmpty()) {
            state
        } else {
            stateField.get().toString()
        }

        // Only US and Canadian addresses keep their state
        val finalState = if (countryCode == "US" || countryCode == "CA" || countryCode == "CAN") {
            stateValue
        } else {
            "Non-Us/Other"
        }


        // Without inputModel nothing is submitted and neither "sign_up" nor
        // "update_term_condition" is emitted.
        if (this::inputModel.isInitialized) {
            // Reads the first address, so addresses must hold at least one entry here.
            val originalAddress = inputModel.profile?.addresses?.get(0)
            val updatedAddress = originalAddress?.let {
                val lastName = it.lastName
                val firstName = it.firstName
                if (lastName != null && firstName != null) {
                    // Keeps the old address's names and the profile's phoneHome and fills the rest
                    // from the fields. The id is "home_" plus the zip plus the current millis, for
                    // example "home_10001" followed by the clock value.
                    SignUp.SignUpInputModel.Profile.Address(
                        lastName,
                        firstName,
                        inputModel.profile!!.phoneHome,
                        cityField.get().toString(),
                        countryCode,
                        zipCodeField.get().toString(),
                        streetAddressField.get().toString(),
                        addressLine2 = apartment,
                        finalState,
                        "home_" + zipCodeField.get() + System.currentTimeMillis()
                    )
                } else {
                    null
                }
            }

            // When a new address was built, the add at index 0 and the removeAt(1) together
            // replace the first entry: [old, b] becomes [new, old, b] and then [new, b].
            if (updatedAddress != null) {
                inputModel.profile?.addresses?.add(0, updatedAddress)
            }
            inputModel.profile?.addresses?.removeAt(1)

            viewModelScope.launch {
                priceEvents.emit("sign_up")
                priceEvents.emit("update_term_condition")
            }
            val streetAddress = streetAddressField.get()
            val city = cityField.get()
            val zip = zipCodeField.get()
            submitSignUp()
        }
    }

    fun onShopNowClicked() {
        viewModelScope.launch {
            priceEvents.emit("shop_now")
        }
    }

    suspend fun sendEmailAnalytics(email: String?) {
        analytics.setContact("email:$email")
    }

    /**
     * Initialized at construction like any property initializer, whatever its place among the
     * methods.
     */
    val analytics = CordialApi()

    /**
     * Only the check whose id matches fieldId can fail, and an unknown id returns false. Returns
     * true when that field is missing. City is trimmed first, so "  " fails for City, while the
     * other fields accept whitespace.
     */
    fun validateField(fieldId: String?): Boolean {
        var isError = false

        if (zipCodeField.get().isNullOrEmpty() && fieldId == "ZipCode") {
            viewModelScope.launch {
                priceEvents.emit("Zip Code is required.")
            }
            isError = true
        }
        if (streetAddressField.get().isNullOrEmpty() && fieldId == "StreetAddress") {
            viewModelScope.launch {
                priceEvents.emit("Street Address is required.")
            }
            isError = true
        }
        if (cityField.get()?.trim().isNullOrEmpty() && fieldId == "City") {
            viewModelScope.launch {
                priceEvents.emit("City is required.")
            }
            isError = true
        }
        if (stateField.get().isNullOrEmpty() &&
            fieldId == "State"
        ) {
            viewModelScope.launch {
                priceEvents.emit("State is required.")
            }
            isError = true
        }


        return isError
    }

    fun onCityChanged(s: CharSequence) {
        viewModelScope.launch {
            priceEvents.emit("city")
        }
        updateButtonState()
    }

    fun selectState(stateName: String) {
        stateField.set(stateName)
    }

    fun onStreetChanged() {
        viewModelScope.launch {
            priceEvents.emit("state")
        }
        updateButtonState()
    }

    /**
     * Builds the Tealium page data and sends the registration-failed event with the failed action.
     */
    fun trackSignUpFailure(getActivity : Activity?) {
        val data = TealiumTracker.buildPageDataLayer("signup succes", getActivity, null, "my account", "myaccount")
        data["event_action"] = "failed"
        data["event_category"] = "registration"
        data["event_label"] = "myaccount"
        TealiumTracker.trackEvent(AnalyticsEvent2.REGISTRATION_FAILED.value, data)
    }

    /**
     * Blank input is stored as "", so whitespace-only text counts as empty in the required checks.
     */
    fun onStreetAddressChanged(e: CharSequence) {
        if (e.isBlank()) {
            streetAddressField.set("")
        } else {
            streetAddressField.set(e.toString())
        }
        viewModelScope.launch {
            priceEvents.emit("street_address")
        }
        updateButtonState()
    }

    /**
     * Reads the first profile address, so it reflects the address written by onSignUpClicked; a
     * null part becomes the text "null" through toString.
     */
    fun trackSignUpSuccess(getActivity:Activity?) {
        val data = TealiumTracker.buildPageDataLayer("signup succes", getActivity, null, "my account", "myaccount")
        data["event_action"] = "success"
        data["event_category"] = "registration"
        data["event_label"] = "myaccount"
        data["page_id"] = "my account"
        data["page_name"] = "my account"

        data["customer_city"] =  inputModel.profile?.addresses?.get(0)?.city.toString()
        data["customer_state"] = inputModel.profile?.addresses?.get(0)?.state.toString()
        data["customer_postal_code"] = inputModel.profile?.addresses?.get(0)?.postalCode.toString()
        data["customer_country"] = inputModel.profile?.addresses?.get(0)?.countryCode.toString()
        data["customer_email"] = inputModel.profile?.email.toString()
        data["customer_nickname"] = "${inputModel.profile?.firstName} ${inputModel.profile?.lastName}"
        val country =
            ConfigurationCompat.getLocales(Resources.getSystem().configuration).get(0)?.country
        // The locale is sent only when the system locale has a country, for example "en_US"; a
        // bare "en" sends "".
        val customerLocale = if(!country.isNullOrEmpty()) {
            ConfigurationCompat.getLocales(Resources.getSystem().configuration).get(0).toString()
        }else {
            ""
        }
        val customerLyalityId = if(!loyaltyId.isNullOrEmpty()) {
           loyaltyId as String
        }else {
            ""
        }

        data["customer_locale"] =customerLocale
        data["loyalty_id"] = customerLyalityId
        TealiumTracker.trackEvent(AnalyticsEvent2.REGISTRATION_SUCCESS.value, data)
    }

    /**
     * Reads zipCodeField, not s. A blank zip does nothing further, and a zip that passes
     * isZipCodeValid starts the city/state lookup for the current countryCode.
     */
    fun onZipCodeChanged(s: CharSequence) {
        viewModelScope.launch {
            val zip = zipCodeField.get()
            if (zip.isNullOrBlank()) return@launch
            if (isZipCodeValid()) {
                priceEvents.emit("Zip Code validated.")
                priceEvents.emit("state_city_call")
                fetchCityState(zipCodeField.get().toString(), countryCode)
            }
        }
        updateButtonState()
    }

    /**
     * Sends the "account signup" page event, adding the location data to the page layer first.
     */
    fun trackAccountSignUp(activity: Activity?) {
        val data = TealiumTracker.buildPageDataLayer("account signup", activity, null, "my account", "myaccount")
        TealiumTracker.addOtLocation(data)
        TealiumTracker.trackEventDirect("account signup", data)
    }

    lateinit var zipCode: String

    /**
     * Always emits "disable_button" first and ends with "enable_button" only when the zip is
     * present and valid and state, street and city are non-empty. Calling isZipCodeValid here also
     * emits its format message when the zip fails.
     */
    fun updateButtonState() {
        viewModelScope.launch {
            priceEvents.emit("disable_button")
            if (!zipCodeField.get().isNullOrEmpty() && isZipCodeValid()) {
                if (stateField.get().isNullOrEmpty()) {
                    priceEvents.emit("disable_button")
                } else {
                    if (streetAddressField.get().isNullOrEmpty()) {
                        priceEvents.emit("disable_button")
                    } else {
                        if (cityField.get().isNullOrEmpty()) {
                            priceEvents.emit("disable_button")
                        } else {
                            val flag = MyApplication.killSwitchModel
                            if (flag != null) {
                                // With the kill switch asking for opt-in, the button stays
                                // disabled until the user has made a choice, true or false.
                                if (flag.hasOptInEmail == true && optInEmailField.get() == null) {
                                    priceEvents.emit("disable_button")
                                    return@launch
                                }
                            }
                            priceEvents.emit("enable_button")
                        }
                    }
                }
            } else {
                priceEvents.emit("disable_button")
            }
        }

    }

    fun onViewCountries() {
        viewModelScope.launch {
            priceEvents.emit("view_countries")
        }
    }

    /**
     * Checks the zip by country. For US, "12345" and "12345-6789" pass and "1234" fails. For CA
     * and CAN, "K1A 0B1", "k1a-0b1" and "K1A0B1" pass, since case is ignored. Any other country
     * needs 3 to 10 letters or digits, so "AB 12" fails. Each failure also emits its message.
     */
    fun isZipCodeValid(): Boolean {
        when (countryCode) {
            "US" -> {
                val usZipPattern = Regex("^\\d{5}(-\\d{4})?$")
                if (!usZipPattern.matches(zipCodeField.get().toString())) {
                    viewModelScope.launch {
                        priceEvents.emit("Zip code must be in 99999 or 99999-9999 format.")
                    }
                    return false
                }
            }
            "CA", "CAN" -> {
                val caPostalPattern =
                    Regex(
                        "^[ABCEGHJ-NPRSTVXY]\\d[ABCEGHJ-NPRSTV-Z][ -]?\\d[ABCEGHJ-NPRSTV-Z]\\d$",
                        RegexOption.IGNORE_CASE
                    )
                if (!caPostalPattern.matches(zipCodeField.get().toString())) {
                    viewModelScope.launch {
                        priceEvents.emit("Postal code must be in A9A 9A9 format.")
                    }
                    return false
                }
            }

            else -> {
                val pattern = Regex("^[a-zA-Z0-9]{3,10}$")
                if (!pattern.matches(zipCodeField.get().toString())) {
                    viewModelScope.launch {
                        priceEvents.emit("Zip code must contain only alphanumeric symbols and be 3-10 chars long.")
                    }
                    return false
                }
            }
        }


        return true
    }

    fun onViewStates() {
        viewModelScope.launch {
            priceEvents.emit("view_states")
        }
    }

    /**
     * Maps a state label to its value, matching the trimmed input without regard to case. Only
     * "US" and "CA" pick a list; "CAN" and other codes search an empty list. No match returns the
     * trimmed input, for example " Texas " gives "Texas".
     */
    fun findStateValue(stateName: String): String {
        var list = arrayListOf<StateUS>()
        if (countryCode == "US") {
            list = statesList?.stateUS!!
        } else if (countryCode == "CA") {
            list = statesList?.stateCA!!
        }
        val cleanInput = stateName.trim()
        list.forEach { item ->
            if (item.label.equals(cleanInput, ignoreCase = true)) {
                return item.value
            }
        }

        return cleanInput
    }

    fun dismissKeyboard() {
        viewModelScope.launch {
            priceEvents.emit("dismiss_keyboard")
        }
    }

    /**
     * Builds one preferred address, with the names and phoneMobile from the profile. Its id uses
     * its own clock reading, so it can differ from the id written by onSignUpClicked.
     */
    fun buildCreateAddressInput(): CreateAddressInputModel {
        val apartment =
            if (apartmentField.get() == null || apartmentField.get().toString().isEmpty()) {
                ""
            } else {
                apartmentField.get().toString()
            }

        val address = CustomerAddresses(
            preferred = true,
            address2 = apartment,
            city = cityField.get().toString(),
            address1 = streetAddressField.get().toString(),
            addressId = "home_" + zipCodeField.get() + System.currentTimeMillis(),
            countryCode = countryCode,
            firstName = inputModel.profile?.firstName ?: "",
            lastName = inputModel.profile?.lastName ?: "",
            phone = inputModel.profile?.phoneMobile ?: "",
            stateCode = stateCode.ifEmpty { stateField.get().toString() },
            postalCode = zipCodeField.get().toString()
        )
        return CreateAddressInputModel(arrayListOf(address))
    }


    /**
     * Every error callback from a request that was given this view model as its listener emits
     * "error_auth".
     */
    override fun onResponse(errorResponse: String?) {
        viewModelScope.launch {
            priceEvents.emit("error_auth")
        }
    }

    /**
     * Uses "prod" when the session has no environment set. The callback launches a coroutine
     * because cityStateCoroutine emits events, which needs a suspending context.
     */
    fun fetchCityState(zipCode: String, countryCode: String) {
        val environment = AppSession.environment
        var url = ServiceUrls.cityStateUrl(
            zipCode, countryCode,
            if (!environment.isNullOrEmpty()) AppSession.environment.toString() else "prod"
        )
        RetrofitApiClient(VolleyApiClient(CityStateModel::class.java)).get2(
            url, Collections.emptyMap()
            , CityStateModel::class.java, ErrorModel::class.java, GlobalFunctions.getRequestHeaders(true)
            , this
        ) { response: CityStateModel?, errorResponse: ErrorModel? ->
            viewModelScope.launch {
                cityStateCoroutine(
                    response, zipCode, errorResponse
                )
            }
        }
    }

    /**
     * The lookup's answer for [zipCode]: the city goes into its field and the state code into
     * stateName, which the screen turns into a label on "state_from_code". No answer, or an error
     * answer, leaves both fields as they are.
     */
    private suspend fun cityStateCoroutine(response: CityStateModel?, zipCode: String, errorResponse: ErrorModel?) {
        if (response != null && errorResponse == null) {
            cityField.set(response.city)
            stateName = response.state
            priceEvents.emit("success_state_city")
            priceEvents.emit("state_from_code")
        } else {
            priceEvents.emit("error_state_city")
        }
    }

}
