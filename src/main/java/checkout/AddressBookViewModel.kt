/*
 * Address book logic for checkout. It turns an Addresses entry into a billing or shipping request
 * for the basket repository. It loads the customer profile and picks a default address for the
 * session. It reports each outcome as a string event on the inherited priceEvents flow, and sends
 * loaded profiles to eventState. Repository calls take this object as their ResponseListener, and
 * raw responses come back through onResponse. Before any US or CA address is saved, statesList
 * must be set, because resolveStateValue reads it and writes the shared stateList field.
 */
package checkout

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.Addresses
import com.elvatix.torrid.model.BillingAddress
import com.elvatix.torrid.model.BillingAddressRequest
import com.elvatix.torrid.model.BillingAddressResponse
import com.elvatix.torrid.model.CustomerProfileModel
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.ShippingAddressRequest
import com.elvatix.torrid.model.SignInResponse
import com.elvatix.torrid.model.StateUS
import com.elvatix.torrid.model.StatesListModel
import com.elvatix.torrid.view.fragments.BaseFragment
import app.network.ResponseListener
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.auth.CartRepository2
import app.auth.ProfileRepository
import app.util.AppSession
import app.analytics2.TealiumTracker

class AddressBookViewModel : CheckoutViewModel(), ResponseListener {
    /**
     * Holds the text of the last failure, taken from an exception message or from the first API
     * error detail; a null exception message becomes the string "null".
     */
    var errorMessage: String = ""
    var responseMessage: String = ""
    var profileResponse: SignInResponse = SignInResponse()
    /**
     * Must be set before resolveStateValue runs for country "US" or "CA"; otherwise the !! there
     * throws NullPointerException.
     */
    var statesList: StatesListModel? = null
    /**
     * Each repository singleton is fetched on first use and then reused.
     */
    private val basketApi: Lazy<CartRepository2> = lazy { CartRepository2.getInstance() }
    private fun getBasketApi(): CartRepository2 = basketApi.value
    private val profileApi: Lazy<ProfileRepository> = lazy { ProfileRepository.getInstance() }
    fun getProfileApi(): ProfileRepository = profileApi.value
    /**
     * Default MutableSharedFlow has no replay, so a profile emitted while nothing collects
     * eventState is dropped.
     */
    private val profileFlow = MutableSharedFlow<SignInResponse>()
    val eventState: SharedFlow<SignInResponse> = profileFlow.asSharedFlow()
    /**
     * Decides the value of the skip-qas header sent by saveShippingAddress.
     */
    var skipQas = false
    fun trackScreen(activity: Activity) {
        val data = TealiumTracker.buildPageDataLayer(
            "addressbook",
            activity,
            null,
            "my account",
            "myaccount"
        )
        TealiumTracker.addOtLocation(data)
        TealiumTracker.trackEventDirect("addressbook", data)
    }

    /**
     * state_code is resolved only when both stateCode and countryCode are present; otherwise it is
     * sent as null.
     */
    suspend fun saveBillingAddress(addresses: Addresses) {
        val _request = BillingAddressRequest(
            BillingAddress(
                address1 = addresses.address1,
                city = addresses.city,
                country_code = addresses.countryCode,
                first_name = addresses.firstName,
                last_name = addresses.lastName,
                phone = addresses.phone,
                postal_code = addresses.postalCode,
                state_code = addresses.stateCode?.let { state ->
                    addresses.countryCode?.let { country ->
                        resolveStateValue(
                            state,
                            country
                        )
                    }
                },
                title = addresses.title,
                c_QASVerified = addresses.cQasverified,
                full_name = addresses.fullName
            )
        )

        // On success, the basket resourceState is copied to MyApplication only when the response
        // carries one, and the success event is the same one saveShippingAddress emits.
        getBasketApi().saveBilling(_request, this@AddressBookViewModel)
            .onSuccess { result ->
                (result.apiResponse as BillingAddressResponse?)
                    ?.basketResponse?.resourceState?.let { MyApplication.resourceState = it }
                priceEvents.emit("success_shiping_address")
            }
            .onFailure { e ->
                errorMessage = e.message.toString()
                priceEvents.emit("error_billing_address")
            }
    }

    // Picks the state list for the country and maps a state label to its value
    fun resolveStateValue(stateName: String, countryCode: String): String {
        // Countries other than US and CA leave stateList as the last call left it. For example,
        // "MX" after a "CA" call still matches against the Canadian labels, and before any call it
        // matches against the empty list, so the name comes back unchanged.
        when (countryCode) {
            "US" -> {
                stateList = statesList?.stateUS!!
            }
            "CA" -> {
                stateList = statesList?.stateCA!!
            }
        }

        // The input and each label are compared ignoring case, so mixed-case labels
        // can match. With no match the input name is returned unchanged, so a value that is
        // already a code passes through.
        stateList?.forEach { state ->
            if (stateName.equals(state.label, ignoreCase = true)) {
                return state.value
            }
        }
        return stateName
    }

    suspend fun loadProfile() {
        // A missing customer id is sent as an empty string.
        val response = getProfileApi().getCustomerProfile(AppSession.customerId ?: "", this)
        response.onSuccess { result ->
            val apiResponse = result.apiResponse as CustomerProfileModel?
            if (apiResponse?.getCustomerProfileResponse != null) {
                profileResponse = apiResponse.getCustomerProfileResponse
                BaseFragment.accountSettingsProfileResponse = apiResponse.getCustomerProfileResponse
                val addresses = apiResponse.getCustomerProfileResponse.addresses
                if (addresses != null && addresses.isNotEmpty()) {
                    // Addresses explicitly flagged preferred win; a null flag counts as not
                    // preferred.
                    var preferredAddressList: List<Addresses> = addresses.filter {
                        it.preferred == true
                    }
                    // Without a preferred address, fall back to the addresses ordered by date
                    if (preferredAddressList.isEmpty()) {
                        // The pattern quotes Z as a literal, so timestamps are parsed without a
                        // zone offset; the resulting order comes from DateOrderComparator.
                        val sdf =
                            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                        preferredAddressList =
                            addresses.sortedWith(DateOrderComparator(sdf)).toMutableList()
                    }
                    if (preferredAddressList.isNotEmpty()) {
                        // The first entry of the chosen list supplies the session country and
                        // postal code, with null stored as an empty string.
                        AppSession.countryCode = preferredAddressList.first().countryCode ?: ""
                        AppSession.postalCode = preferredAddressList.first().postalCode ?: ""
                    } else {
                        AppSession.countryCode = ""
                        AppSession.postalCode = ""
                    }
                    // Set whenever the profile has at least one address, whichever branch ran.
                    AppSession.isAddressChanged = true
                }
                // Emitted after the session fields are updated, so collectors already see the new
                // country and postal code.
                profileFlow.emit(this.profileResponse)
            }
            // Runs even after a successful profile load, so a result can yield both a profile and
            // an error event.
            result.error?.let { handleApiError(it) }
        }.onFailure {
            priceEvents.emit("error_profile")
        }
    }

    fun onAddAddressClicked() {
        viewModelScope.launch {
            priceEvents.emit("add_address_clicked")
        }
    }

    fun onCrossClicked() {
        viewModelScope.launch {
            priceEvents.emit("cross_clicked")
        }
    }

    /**
     * Emits the same event as onCrossClicked, so collectors cannot tell the two apart.
     */
    fun onCrossButtonClicked() {
        viewModelScope.launch {
            priceEvents.emit("cross_clicked")
        }
    }

    /**
     * Expects at least one error detail, and only the first is read. The error type falls back to
     * the type field. The comparison is case-sensitive, and a null type fails the match, so it
     * yields "api_error".
     */
    fun handleApiError(errorModel: ErrorModel) {
        viewModelScope.launch {
            errorMessage = errorModel.errorDetails[0].message.toString()
            val errorType =
                errorModel.errorDetails.first().errorType ?: errorModel.errorDetails.first().type

            if (errorType.equals("BasketNotFoundException", false)) {
                priceEvents.emit("baseket_not_found")
            } else {
                priceEvents.emit("api_error")
            }
        }
    }

    fun onSaveClicked() {
        viewModelScope.launch {
            priceEvents.emit("save_clicked")
        }
    }

    fun onEditClicked() {
        viewModelScope.launch {
            priceEvents.emit("edit_clicked")
        }
    }

    fun onOriginalAddressClicked() {
        viewModelScope.launch {
            priceEvents.emit("original_address_clicked")
        }
    }
    override fun onResponse(response: String?) {
        // Runs the ErrorEventEmitter block, built from the raw response and this view model, in
        // viewModelScope.
        viewModelScope.launch(block = ErrorEventEmitter(response, this@AddressBookViewModel))
    }

    /**
     * Scratch list rewritten by resolveStateValue and shared by the billing and shipping paths.
     */
    var stateList: ArrayList<StateUS>? = ArrayList()

    suspend fun saveShippingAddress(addresses: Addresses) {

            // The header is always sent, as "true" or "false", following skipQas.
            val headers: HashMap<String, String> = HashMap()
            if (skipQas) {
                headers["skip-qas"] = "true"
            } else {
                headers["skip-qas"] = "false"
            }
            val _request = ShippingAddressRequest(
                BillingAddress(
                    address1 = addresses.address1,
                    city = addresses.city,
                    country_code = addresses.countryCode,
                    first_name = addresses.firstName,
                    last_name = addresses.lastName,
                    phone = addresses.phone,
                    postal_code = addresses.postalCode,
                    state_code = addresses.countryCode?.let {
                        // As on the billing path, the state is resolved only when both stateCode
                        // and countryCode are present; otherwise it is sent as null.
                        addresses.stateCode?.let { state -> resolveStateValue(state, it) }
                    },
                    title = addresses.title,
                    c_QASVerified = addresses.cQasverified,
                    full_name = addresses.fullName
                )
            )
            // The customer segment "me" and the false flag are passed unchanged to the repository.
            getBasketApi().saveShipping(
                headers,
                "me",
                _request,
                false,
                this@AddressBookViewModel
            ).onSuccess {
                priceEvents.emit("success_shiping_address")
            }.onFailure { e ->
                errorMessage = e.message.toString()

                // Failure emits two events in this order: the generic API error first, then the
                // billing-address error.
                priceEvents.emit("api_error")
                priceEvents.emit("error_billing_address")
            }

    }
}
