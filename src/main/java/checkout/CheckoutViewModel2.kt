package checkout

import androidx.databinding.ObservableField
import app.api.AccountSlotIdLoader
import app.auth.CartRepository2
import app.network.ResponseListener
import app.util.EmbraceLogger
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.AccountSlotIdResponse
import com.elvatix.torrid.model.Addresses
import com.elvatix.torrid.model.BillingAddress
import com.elvatix.torrid.model.BillingAddressRequest
import com.elvatix.torrid.model.BillingAddressResponse
import com.elvatix.torrid.model.ShippingAddressRequest

/**
 * The shipping step of checkout: the guest e-mail, the shipping and billing addresses it saves to
 * the basket, and the messages of the address checks, all reported on [priceEvents].
 */
class CheckoutViewModel2 : CheckoutViewModel(), ResponseListener {
    // The guest e-mail of the shipping form; validateFormField checks it under the "Email" key.
    val postalCode = ObservableField<String>()
    var addresses: Addresses? = null
    var accountSlot: AccountSlotIdResponse? = null
    private val basketApi by lazy { CartRepository2.instance() }

    // Saves the given billing address, else the shipping address (the current one by default).
    suspend fun saveAddresses(addresses: Addresses? = this.addresses, billingAddress: BillingAddress? = null) {
        if (billingAddress != null) {
            saveBillingAddress(billingAddress)
            return
        }
        val address = addresses ?: return
        val request = ShippingAddressRequest(
            BillingAddress(
                address1 = address.address1,
                city = address.city,
                country_code = address.countryCode,
                first_name = address.firstName,
                last_name = address.lastName,
                phone = address.phone,
                postal_code = address.postalCode,
                state_code = address.stateCode,
                title = address.title,
                c_QASVerified = address.cQasverified,
                full_name = address.fullName
            )
        )
        basketApi.saveShipping(hashMapOf("skip-qas" to "false"), "me", request, false, this)
            .onSuccess { priceEvents.emit("success_shiping_address") }
            .onFailure { priceEvents.emit("error_shiping_address") }
    }

    // A zero-dollar order has nothing left to pay, so it goes on to review once the address is saved.
    suspend fun saveBillingAddress(address: BillingAddress, isZeroDollarOrder: Boolean = false) {
        basketApi.saveBilling(BillingAddressRequest(address), this)
            .onSuccess { result ->
                (result.apiResponse as BillingAddressResponse?)
                    ?.basketResponse?.resourceState?.let { MyApplication.resourceState = it }
                priceEvents.emit(if (isZeroDollarOrder) "validated" else "success_billing_address")
            }
            .onFailure { priceEvents.emit("error_billing_address") }
    }

    // With validation on, a missing form field stops the save; validateFormField reports which.
    suspend fun submitShippingAddress(validate: Boolean = true) {
        if (validate && REQUIRED_FIELDS.any { validateFormField(addressViewModel, it, this) }) return
        saveAddresses()
    }

    suspend fun fetchAccountSlotId() {
        runCatching { AccountSlotIdLoader().requestAccountSlotId(this) }
            .onSuccess { accountSlot = it }
    }

    override fun onResponse(response: String?) {
        EmbraceLogger.logInfo("Checkout shipping, on response error $response")
    }

    companion object {
        val REQUIRED_FIELDS = listOf("Email", "FirstName", "LastName", "Country", "ZipCode", "StreetAddress", "City", "State", "Phone")
    }
}
