package checkout

import app.network.ApiResponseListener
import app.util.AppSession
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.AddItemResponse
import com.elvatix.torrid.model.Addresses
import com.elvatix.torrid.model.BillingAddress
import com.elvatix.torrid.model.BillingAddressRequest
import com.elvatix.torrid.model.BillingAddressResponse
import com.elvatix.torrid.model.PaymentInstruments
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Checkout payment view model: removes basket payment instruments and saves the billing
// address, reporting the outcome through the event flow.
class PaymentViewModel2 : BaseViewModel(), ApiResponseListener {

    var addItemResponse: AddItemResponse? = null
    var appliedCoupons: java.util.ArrayList<Any> = ArrayList()
    var paymentInstruments: java.util.ArrayList<PaymentInstruments> = ArrayList()
    var isProcessing2: Boolean = false
    /**
     * Immediate main dispatcher: a launched block starts at once when already on the main thread,
     * before addBillingAddress continues past the launch.
     */
    val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main.immediate)

    var selectedPaymentId: String? = null
    var selectedAddressId: String? = null

    /**
     * Removes one instrument per call and recurses until the relevant list is empty; flag is an
     * index into appliedCoupons, and -1 (the default) means no coupon entry is dropped.
     */
    suspend fun removePaymentInstrument(paymentInstrumentId: String, action: String, flag: Int = -1) {
        val result = getConfigHelper().removeBasketPaymentInstrument(paymentInstrumentId, this)
        result.onSuccess { updatedBasket ->
            val data = updatedBasket.apiResponse as AddItemResponse?
            if (data?.paymentInstruments != null) {
                data.resourceState?.let { MyApplication.updateResourceState(it) }
                // The bounds check keeps a stale or out-of-range flag from throwing; a flag equal
                // to the list size is ignored.
                if (flag != -1 && flag < appliedCoupons.size) {
                    appliedCoupons.removeAt(flag)
                }
                when (action) {
                    "remove" -> {
                        getPaymentMethods()
                        loadCart(reloadFragment = false, updateViewOnly = false, updateCart = false)
                    }
                    "Multiple" -> {
                        // Both lists drop their head so they stay aligned; this assumes the
                        // instrument just removed was at index 0 of paymentInstruments.
                        paymentInstruments.removeAt(0)
                        addItemResponse?.paymentInstruments?.removeAt(0)
                        val arrays = paymentInstruments
                        if (arrays.size > 0) {
                            // Keep removing until no instrument is left
                            arrays[0].paymentInstrumentId?.let {
                                // Later calls pass -1, so at most one coupon entry is removed per
                                // chain.
                                removePaymentInstrument(it, "Multiple", -1)
                            }
                        } else {
                            // Once every instrument is gone a gift-card selection no longer
                            // applies, so it is cleared before the follow-up requests.
                            if (paymentMethod == "gift_card") paymentMethod = ""
                            isProcessing2 = true
                            if (appliedCoupons.size > 0) {
                                // Remaining coupons are re-applied instead of reloading the cart
                                // directly.
                                applyGiftCards(null, true)
                            } else {
                                getPaymentMethods()
                                loadCart(
                                    reloadFragment = false,
                                    updateViewOnly = false,
                                    updateCart = false
                                )
                            }

                        }
                    }
                    "remove_coupon" -> {
                        addItemResponse?.paymentInstruments?.let { currentList ->
                            if (currentList.isNotEmpty()) {
                                // Matches by containment rather than equality, so an id that
                                // merely contains the removed id also matches; only the first such
                                // entry is dropped.
                                val index = currentList.indexOfFirst {
                                    it.paymentInstrumentId.contains(paymentInstrumentId)
                                }
                                if (index >= 0) {
                                    addItemResponse?.paymentInstruments?.removeAt(index)
                                }
                            }
                        }

                        val remainingList = addItemResponse?.paymentInstruments
                        // Continues with whatever is now first in the local copy, so the chain
                        // ends only when that list is empty or its first entry has a null id.
                        if (!remainingList.isNullOrEmpty()) {
                            remainingList[0].paymentInstrumentId?.let { nextId ->
                                removePaymentInstrument(nextId, action, -1)
                            }
                        } else {
                            if (paymentMethod == "gift_card") paymentMethod = ""
                            isProcessing2 = true
                            // Unlike the "remove" branch, this reload passes updateViewOnly =
                            // true.
                            getPaymentMethods()
                            loadCart(
                                reloadFragment = false,
                                updateViewOnly = true,
                                updateCart = false
                            )
                        }
                    }
                    "tcc" -> {
                        submitPayment2()
                    }
                    else -> {
                        // Fallback for any other action string; the action is passed on unchanged
                        // and is finally handed to applyPromoCode, so it carries the promo code
                        // here.
                        addItemResponse?.paymentInstruments?.let { currentList ->
                            if (currentList.isNotEmpty()) {
                                addItemResponse?.paymentInstruments?.removeAt(0)
                            }
                        }
                        val remainingList = addItemResponse?.paymentInstruments
                        if (!remainingList.isNullOrEmpty()) {
                            remainingList[0].paymentInstrumentId?.let { nextId ->
                                removePaymentInstrument(nextId, action, -1)
                            }
                        } else {
                            if (paymentMethod == "gift_card") paymentMethod = ""
                            isProcessing2 = true
                            applyPromoCode(action)
                        }
                    }
                }
            }
            // The error is checked even when the instrument list was present; only errors that
            // carry details are shown.
            updatedBasket.error?.let { error ->
                if (!error.errorDetails.isNullOrEmpty()) {
                    showPaymentError("removingPaymentInstrumentSFCC", error)
                }
            }
        }
        // A failed call emits the generic event; a successful call that returns an error body does
        // not reach this branch.
        if (result.exceptionOrNull() != null) {
            getEventFlow().emit("error_remove_card")
        }
    }
    var observableFields = androidx.databinding.k_2()
    var paymentMethod: String  = ""
    var countryCode: String = "US"
    var countryCategory: String = ""

    var addressLine2: String = ""
    var addressSaved = false
    var action: String = ""


    suspend fun addBillingAddress(sameAsShipping: Boolean, address: Addresses?) {
        val addressData = AppSession.getTracker().toString().trim()

        var billingRequest = BillingAddressRequest()
        billingRequest = if (sameAsShipping) {
            BillingAddressRequest(
                BillingAddress(
                    countryCode = countryCode,
                    firstName = address?.getFirstName(),
                    city = address?.getCity(),
                    lastName = address?.getLastName(),
                    phone = address?.getPhone(),
                    postalCode = address?.getPostalCode(),
                    state = findStateValue(address?.stateCode.toString()),
                    title = address?.title,
                    address1 = address?.getAddress1(),
                    address2 = address?.getAddress2(),
                    preferred = false
                )
            )
        } else {
            // Despite its name, this holds the full name and is sent as address2; it is empty when
            // the field is null or blank.
            val addressCity = if (getAddressViewModel().getFullName().get() != null &&
                getAddressViewModel().getFullName().get().toString().isNotEmpty()
            ) getAddressViewModel().getFullName().get().toString() else ""

            // Any country other than US, CA or CAN sends a fixed category in place of the state
            // name. countryCategory is never reset here, so a later US save still sends it.
            if (countryCode != "US" && countryCode != "CA" && countryCode != "CAN") {
                countryCategory = "Non-Us/Other"
            }

            BillingAddressRequest(
                BillingAddress(
                    countryCode = countryCode,
                    firstName = getAddressViewModel().getFirstName().get().toString(),
                    city = getAddressViewModel().getZipCodeState().get().toString(),
                    lastName = getAddressViewModel().getLastName().get().toString(),
                    phone = getAddressViewModel().getPhone().get().toString(),
                    postalCode = getAddressViewModel().getZipCode().get().toString(),
                    state = countryCategory.ifEmpty { getAddressViewModel().getStateName().get().toString() },
                    title = getAddressViewModel().getFirstName().get().toString(),
                    address1 = getAddressViewModel().getAddressLine1().get().toString(),
                    address2 = addressCity,
                    preferred = false
                )
            )
        }

        val result = getConfig().saveBillingAddress(billingRequest, this)
        result.onSuccess {
            it.apiResponse?.let { response ->
                val resp = response as BillingAddressResponse
                resp.basketResponse?.let { basket ->
                    basket.resourceState?.let { apiResponse ->
                        MyApplication.updateResourceState(apiResponse)
                    }
                }
                // Payment submission is started on the main scope without waiting for it to
                // finish.
                coroutineScope.launch(block = PaymentSubmitLambda(this))

                // A same-as-shipping save only sets a flag; a separately entered address emits a
                // success event.
                if (sameAsShipping) {
                    addressSaved = true
                } else {
                    getEventFlow().emit("success_billing_address")
                }
            }
            it.error?.let { error ->
                if (!error.errorDetails.isNullOrEmpty()) {
                    showPaymentError("addBillingAddressSFCC", error)
                }
            }
        }
        // Thrown failures emit the error event, and this can happen alongside a success path that
        // has already run.
        if (result.exceptionOrNull() != null)
            getEventFlow().emit("error_billing_address")
    }

}
