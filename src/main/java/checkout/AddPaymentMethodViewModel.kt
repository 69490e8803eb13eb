/*
 * Loads the signed-in customer's profile and splits its payment instruments into default and
 * non-default lists. It also removes a card and sets a card as the default, reporting each outcome
 * as a string event on priceEvents for the screen to act on. Taps on the payment button, back
 * button and banner are forwarded the same way, and openWallet sends a wallet page event to
 * Tealium. The view model passes itself to each repository call as the ResponseListener, and
 * onResponse turns the string it receives into removal, internet or auth events. errorMessage is
 * set before "api_error" is emitted, so observers should read it after that event.
 */
package checkout

import android.app.Activity
import androidx.lifecycle.viewModelScope
import app.analytics2.TealiumTracker
import app.auth.BillingProvider
import app.auth.PaymentInstrumentRemover
import app.auth.ProfileRepository
import app.network.ResponseListener
import app.util.AppSession
import app.util.EmbraceLogger
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.CustomerProfileModel
import com.elvatix.torrid.model.PaymentMethodsModel
import com.elvatix.torrid.model.SignInResponse
import com.elvatix.torrid.model.UpdatePaymentResponseModel
import kotlinx.coroutines.launch

class AddPaymentMethodViewModel : CheckoutViewModel(), ResponseListener {

    var signInResponse: SignInResponse = SignInResponse()
    var otherPaymentInstruments: MutableList<PaymentMethodsModel>? = mutableListOf()
    var paymentInstruments: MutableList<PaymentMethodsModel>? = mutableListOf()
    var errorMessage: String = ""
    var defaultPaymentInstruments: MutableList<PaymentMethodsModel>? = mutableListOf()
    val apiRepository: PaymentInstrumentRemover by lazy { PaymentInstrumentRemover.instance }
    private val paymentRepository: ProfileRepository by lazy { ProfileRepository.getInstance() }
    private val paymentUpdateRepository: BillingProvider by lazy { BillingProvider.getInstance() }

    /**
     * Uses AppSession.customerId as the token for the profile request.
     */
    suspend fun fetchCustomerProfile() {
        val sessionToken = AppSession.customerId
        val response = paymentRepository.getCustomerProfile(
            sessionToken,
            this@AddPaymentMethodViewModel
        )
        response.onSuccess { result ->
            val apiResponse = result?.apiResponse as CustomerProfileModel?
            val profileResponse = apiResponse?.getCustomerProfileResponse
            // With no profile in the response, the lists and signInResponse keep their previous
            // values and no "success" is emitted, but the error branch below is still checked.
            if (profileResponse != null) {
                signInResponse = profileResponse
                // Resetting the lists first means a profile with no instruments yields empty lists
                // instead of cards left over from an earlier fetch.
                otherPaymentInstruments = mutableListOf()
                paymentInstruments = mutableListOf()
                defaultPaymentInstruments= mutableListOf()
                val paymentInstrument = profileResponse.paymentInstruments
                if (paymentInstrument != null) {
                    if (paymentInstrument.isNotEmpty()) {
                        paymentInstruments = paymentInstrument
                        // Both filters compare with a Boolean, so a card whose isDefault is null
                        // lands in neither list; for cards with isDefault true, false and null,
                        // each list gets one card.
                        defaultPaymentInstruments= paymentInstruments?.filter { it.isDefault==true }?.toMutableList()
                        otherPaymentInstruments = paymentInstruments?.filter { it.isDefault==false }?.toMutableList()
                    }
                }
                priceEvents.emit("success")
            }
            // This is checked separately from the profile branch, so a result carrying both a
            // profile and an error emits "success" and then "api_error".
            if (result?.error != null) {
                val errorAPI = result.error
                if (errorAPI != null) {
                    var errorDetails = errorAPI.errorDetails
                    if (errorDetails != null) {
                        if (errorDetails.isNotEmpty()) {
                            // Only the first error detail's message is kept, and an empty detail
                            // list emits nothing.
                            errorMessage = errorDetails[0].message.toString()
                            priceEvents.emit("api_error")
                        }
                    }
                }
            }
        }
        response.onFailure {
            priceEvents.emit("error")
        }
    }

    fun onPaymentButtonClicked() {
        viewModelScope.launch {
            priceEvents.emit("payment_button_clicked")
        }
    }

    fun onBackButtonClicked() {
        viewModelScope.launch {
            priceEvents.emit("back_button_clicked")
        }

    }

    fun onBannerClicked() {
        viewModelScope.launch {
            priceEvents.emit("banner")

        }

    }

    /**
     * "show_loader" goes out before the request, so every path below should end in an event that
     * clears the loader.
     */
    suspend fun removeCard(cardId: String) {
        priceEvents.emit("show_loader")
        val response = apiRepository.removePaymentInstrument(
            cardId,
            this@AddPaymentMethodViewModel
        )
        response.onSuccess { res ->
            val result = res as CustomApiResult<*>?

            if (result?.apiResponse != null) {
                priceEvents.emit("success_remove_card")

            }
            if (result?.error != null) {
                val errorAPI = result.error
                if (errorAPI != null) {
                    var errorDetails = errorAPI.errorDetails
                    if (errorDetails != null) {
                        if (errorDetails.isNotEmpty()) {
                            errorMessage = errorDetails[0].message.toString()
                            priceEvents.emit("api_error")
                        }
                    }
                }
            }
        }
        response.onFailure {
             // This failure event differs from the "error" used by fetchCustomerProfile, which
             // lets the screen tell the two apart.
             priceEvents.emit("error_remove_card")
        }
    }
    fun openWallet(activity : Activity){
        val map =
            TealiumTracker.buildPageDataLayer(" wallet", activity, null, "my account", "myaccount")

        TealiumTracker.addOtLocation(map)
        TealiumTracker.trackEventDirect(" wallet", map)
    }
    override fun onResponse(result: String?) {
        viewModelScope.launch {
            // Only the exact text "Success" counts as a successful removal.
            if (result.equals("Success")) {
                priceEvents.emit("success_remove_card")
            } else {
                // The match is case-sensitive, and any other text is treated as an auth error.
                if (result!!.contains("Internet")) {
                    priceEvents.emit("error_internet")
                } else {
                    priceEvents.emit("error_auth")
                }
            }
        }
    }


    suspend fun updateDefaultPayment(cardId: String) {
        val response = paymentUpdateRepository
            .updateDefaultPayment(
                cardId,
                this@AddPaymentMethodViewModel
            )
        response.onSuccess { result ->
            val res = result.apiResponse as UpdatePaymentResponseModel?
            if (res?.success != null) {
                    if (res.success==true){
                        priceEvents.emit("success default payment update")
                    }else{
                        priceEvents.emit("failed default payment update")
                    }
                }
            }

        response.onFailure {
            // Logs the failure message before telling the screen that the update failed.
            EmbraceLogger.logInfoWithProps("updateDefaultPaymentSFCCApi",
                mapOf("line" to "AddPaymentMethodViewModel 241:"+it?.message))
            priceEvents.emit("error default payment update")
        }
    }
}
