/*
 * Handles the account settings screen. It records the screen view with the analytics tracker,
 * saves an edited address, and sets the default payment method. Outcomes are reported as string
 * events on the inherited priceEvents flow. Both repositories are singletons fetched lazily on
 * first use. The view model passes itself as the ResponseListener, so repository messages arrive
 * at onResponse. A successful address save also updates the shared AppSession postal code, country
 * code and address-changed flag.
 */
package checkout

import android.app.Activity
import androidx.lifecycle.viewModelScope
import app.analytics2.TealiumTracker
import app.auth.BillingProvider
import app.auth.CartRepository2
import app.network.ResponseListener
import app.util.AppSession
import app.util.EmbraceLogger
import com.elvatix.torrid.model.Addresses
import com.elvatix.torrid.model.CustomerAddresses
import kotlinx.coroutines.launch

class AccountSettingsViewModel2 : BaseViewModel(), ResponseListener{
    private var message: String = ""
    /**
     * The lazy wrappers mean neither getInstance runs until an update method first reads
     * addressRepository or paymentRepository.
     */
    private val addressRepositoryLazy = lazy(::provideAddressRepository)
    private val paymentRepositoryLazy = lazy(::provideDefaultPaymentRepository)
    private val addressRepository get() = addressRepositoryLazy.value
    private val paymentRepository get() = paymentRepositoryLazy.value
    private fun provideDefaultPaymentRepository(): BillingProvider = BillingProvider.getInstance()
    private fun provideAddressRepository(): CartRepository2 = CartRepository2.getInstance()
    fun trackMyAccountScreen(activity: Activity?) {
        val screenData = TealiumTracker.buildPageDataLayer(
            "myaccount settings",
            activity,
            null,
            "my account",
            "myaccount"
        )
        TealiumTracker.addOtLocation(screenData)
        TealiumTracker.trackEventDirect(
            "myaccount settings",
            screenData
        )
    }

    suspend fun updateAddress(address: Addresses) {
        // Arguments follow the CustomerAddresses constructor order, so address2 and city come
        // before address1. The first argument is always true.
        val customerAddress=   CustomerAddresses(true,
            address.address2,
            address.city,
            address.address1,
            address.lastName,
            address.countryCode,
            address.phone,
            address.postalCode,
            address.stateCode,
            address.firstName,
            address.addressId,
            address.cQasverified
        )

        // A null addressId skips the request and leaves response null, so neither branch below
        // runs and no event is emitted.
        val response = address.addressId?.let { addressRepository.updateAddress(customerAddress, it, this) }
        response?.getOrNull()?.let {
            // A null postal or country code keeps the previous session value instead of clearing
            // it.
            address.postalCode?.let { postalCode -> AppSession.postalCode = postalCode }
            address.countryCode?.let { countryCode -> AppSession.countryCode = countryCode }
            AppSession.isAddressChanged = true
            priceEvents.emit("success address update")
        }

        response?.exceptionOrNull()?.let {
            // Logging needs a non-empty exception message, but the error event below is emitted
            // either way.
            if (it.stackTraceToString().length > 0 && !it.message.isNullOrEmpty()) {
                EmbraceLogger.logInfoWithProps(
                    "Update Address Error",
                    mapOf(
                        "line" to "AccountSettingsViewModel 69 " + it.stackTraceToString()
                    )
                )
            }

            priceEvents.emit("error_shiping_address")
        }
    }
    suspend fun updateDefaultPayment(listValue: String) {
        val result = paymentRepository.updateDefaultPayment(listValue, this)
        if (result.isSuccess) {
           val data=result.getOrNull()
            // A successful call whose success flag is null emits nothing. True emits the success
            // event and false emits the failed event.
            if (data?.apiResponse?.success != null) {
               if (data.apiResponse?.success == true){
                   priceEvents.emit("success default payment update")
               }else{
                   priceEvents.emit("failed default payment update")
               }
            }
        }
        // On failure only the exception message is logged, not the stack trace.
        result.exceptionOrNull()?.let {
            EmbraceLogger.logInfoWithProps(

                "updateDefaultPaymentSFCCApi",
                mapOf(
                    "line" to "AccountSettingsMethodViewModel 88:" + it.message
                )
            )
            priceEvents.emit("error default payment update")
        }
    }
    /**
     * A null message throws because of the non-null assertion. "Internet" is matched
     * case-sensitively, while "Success" ignores case. For example, "Login success" is ignored, but
     * "Session expired" emits error_auth.
     */
    override fun onResponse(message: String?) {
        if (!(message!!.contains("Internet") || message.contains(
                "Success", ignoreCase = true
            ))
        ) {
            // onResponse is not a suspend function, so the emit is launched in viewModelScope.
            viewModelScope.launch {
                priceEvents.emit("error_auth")
            }
        }
    }
}
