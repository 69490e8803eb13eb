package checkout

import com.elvatix.torrid.model.AddItemResponse
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.GiftCardDetailResponseModel
import com.elvatix.torrid.model.GiftCardResponse
import com.elvatix.torrid.model.RoundUpDonationModel
import com.elvatix.torrid.utils.GlobalFunctions
import app.network.ResponseListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.AppSession

/**
 * Reports payment-button state through getEventFlow() as "enable_button_payment" /
 * "disable_button_payment" events; the Boolean return value does not always match the emitted
 * event.
 */
class PaymentViewModel : BaseViewModel(), ResponseListener {
    var addItemResponse: AddItemResponse? = null
    lateinit var addressViewModel: BillingFormState
    var addressSaved = false
    var isProcessing2 = false
    var inputValue: String? = ""
    var inputLabel: String? = ""
    var paymentMethod: String = ""
    var appliedCoupons = ArrayList<GiftCardResponse>()
    var defaultCode = "434"
    var defaultCount = 12
    var paymentType = "CREDIT_CARD"
    var selectedValue = ""
    var selectedLabel = ""
    var itemList = ArrayList<Any>()
    private val coroutineScope =
        CoroutineScope(Dispatchers.Main.immediate)
    var isEnabled = true
    var resultValue = ""
    /**
     * Returns without waiting for the launched emits, so a caller reading the return value may run
     * before collectors see the event. When fetchingPaymentMethod is true, an empty paymentMethod
     * still passes the first check.
     */
    fun updatePaymentButtonState(fetchingPaymentMethod: Boolean): Boolean {
        if (AppSession.isSessionActive() == true) {
            // A signed-in user needs a payment method (or a fetch in progress), a billing postal
            // code or a saved address, and isProcessing2 set; all three are required.
            if ((paymentMethod != "" || fetchingPaymentMethod) && (addItemResponse?.billingAddress?.postal_code != null || addressSaved) && isProcessing2) {
                coroutineScope.launch {
                    val newCard = paymentMethod == "default_card"
                    // A "default_card" selection enables the button only once promoCodes holds at
                    // least 3 characters. Otherwise a nonzero product or order total disables it.
                    if (newCard && !promoCodes.e()
                            .isNullOrEmpty() && promoCodes.e()?.length!! >= 3
                    ) {
                        getEventFlow().emit("enable_button_payment")
                    } else if (paymentMethod == "default_card" && (addItemResponse?.productTotal != 0.0.toFloat() || addItemResponse?.orderTotal != 0.0.toFloat())) {
                        getEventFlow().emit("disable_button_payment")
                    } else {
                        getEventFlow().emit("enable_button_payment")
                    }
                }
                return true
            } else if (addItemResponse?.productTotal == 0.0.toFloat() && addItemResponse?.orderTotal == 0.0.toFloat()) {
                coroutineScope.launch {
                    getEventFlow().emit("enable_button_payment")
                }
                return true
            } else {
                coroutineScope.launch {
                    getEventFlow().emit("disable_button_payment")
                }
                return false
            }

        } else {
            // Fills a blank state name from the billing address state_code before the field check,
            // so a stored state can satisfy the check.
            if (addressViewModel.stateName.e()
                    .isNullOrBlank()
            ) {
                addressViewModel.stateName.f(addItemResponse?.billingAddress?.state_code)
            }
            // guest: every billing address field must be filled and the phone valid
            if ((((addressViewModel.firstName.e() == null && !(addressViewModel.firstName.e()
                    .toString().isNotEmpty())) || addressViewModel.firstName.e().toString()
                    .trim() == "null")) ||
                ((addressViewModel.lastName.e() == null && !(addressViewModel.lastName.e()
                    .toString()
                    .isNotEmpty())) || addressViewModel.lastName.e().toString()
                    .trim() == "null") || ((addressViewModel.country.e() == null && !(addressViewModel.country.e()
                    .toString()
                    .isNotEmpty())) || addressViewModel.country.e().toString()
                    .trim() == "null") || ((addressViewModel.zipCode.e() == null && !(addressViewModel.zipCode.e()
                    .toString()
                    .isNotEmpty())) || addressViewModel.zipCode.e().toString()
                    .trim() == "null") ||
                !(addressViewModel.addressLine1.e().toString().trim()
                    .isNotEmpty()) || addressViewModel.addressLine1.e().toString() == "null" ||
                !(addressViewModel.zipCodeState.e().toString().trim()
                    .isNotEmpty()) || addressViewModel.zipCodeState.e()
                    .toString().trim() == "null" || !(addressViewModel.stateName.e().toString().trim()
                    .isNotEmpty()) || addressViewModel.stateName.e()
                    .toString().trim() == "null" || ((addressViewModel.phone.e() == null && !(addressViewModel.phone.e()
                    .toString()
                    .isNotEmpty())) || addressViewModel.phone.e().toString()
                    .trim().length < 10 || addressViewModel.phone.e().toString()
                    .trim().length > 15 || !GlobalFunctions.isValidPhone(addressViewModel.phone.e())
                )
            ) {
                coroutineScope.launch {
                    getEventFlow().emit("disable_button_payment")
                }
                return false
            } else if (fetchingPaymentMethod) {
                return true
            } else if (paymentMethod != "") {
                coroutineScope.launch {
                    getEventFlow().emit("enable_button_payment")
                }
                return true
            } else {
                coroutineScope.launch {
                    getEventFlow().emit("disable_button_payment")
                    // Emitted after the disable event, because the address is valid but no payment
                    // method has been chosen yet.
                    getEventFlow().emit("validated")
                }
                return false
            }
        }
    }


    var discount = 0F
    suspend fun applyRoundUp() {

        val data = billingData.getRoundUpDonation(
            this as ResponseListener,
        )
        if (data.isFailure) {
            getEventFlow().emit("error_roundup_applied")
            return
        }
        // Cast without a check; a success result whose value is not a CustomApiResult throws here.
        val apiResponse = data.getOrNull() as CustomApiResult
        if (apiResponse.apiResponse == null)
            // An empty response returns silently, with no error event and no refresh.
            return

        var ValueRound =
            (apiResponse.apiResponse as RoundUpDonationModel).addRoundupDonationResponse?.roundupValue
        if (ValueRound == null) {
            getEventFlow().emit("error_roundup_applied")
            return
        } else
            discount = ValueRound
        // The discount is stored before the payment methods and cart reload, so those reloads can
        // use the new round-up value.
        getPaymentMethods()
        loadCart(forceRefresh = false, refreshCart = false, refreshAddress = false)
        getEventFlow().emit("success_roundup_appled")
    }

    suspend fun fetchGiftCardBalance(code: String) {
        val data = adjustmentsRepo.fetchGiftCardBalance(code, this as ResponseListener)

        if (data.isSuccess) {
            val apiResponse = data.getOrNull() as CustomApiResult
            if (apiResponse.apiResponse != null) {
                for (d in appliedCoupons) {
                    if (d.code == code)
                        // Updates every applied card whose code matches, including duplicates. A
                        // missing balance is stored as the text "null".
                        d.currentBalance =
                            (apiResponse.apiResponse as GiftCardDetailResponseModel?)?.giftCardResponse?.currentBalance.toString()
                }
                getEventFlow().emit("card_detail_fetched")

            }
        }
        if (data.isFailure) {
            getEventFlow().emit("error")
        }
    }


}
