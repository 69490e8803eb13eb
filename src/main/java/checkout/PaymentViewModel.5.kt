package checkout

import android.text.TextUtils
import com.elvatix.torrid.model.AddItemResponse
import com.elvatix.torrid.utils.GlobalFunctions
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.network.ResponseListener
import app.util.AppSession
import app.util.EmbraceLogger
import xz.c1_2

class PaymentViewModel : BaseViewModel(), ResponseListener {

    var isProcessing: Boolean = false
    var cardSaved: Boolean = false
    var addressSaved = false
    /**
     * Every emit and submission in this class is launched on this scope, so the order in which
     * launched emits run depends on its dispatcher.
     */
    val coroutineScope = CoroutineScope(c1_2.c().A())
    var paymentMethod: String = ""
    var accountNumber: String = ""
    var expiryMonth: Int = 12
    var countryCode: String = "US"
    var addressLine2: String = ""
    var addItemResponse: AddItemResponse? = null
    var giftCardEnabled = true
    var isReviewed: Boolean = false



    // Handles the review button: validates the billing address fields, reports the first problem
    // through the event flow, and otherwise submits the payment or, for Google Pay, saves the billing address.
    fun onReviewClicked() {
        EmbraceLogger.logInfoWithProps("onReviewClicked")
        // This emit is launched without returning, so for a guest it always runs, alongside
        // whichever branch below is taken.
        if (!AppSession.isLoggedIn()) {
            coroutineScope.launch{
                eventFlow.emit("check billing address validated")
            }
        }
        // The first click (isReviewed false) only patches the basket behind a loader. The click
        // after that, with isReviewed set, clears the flags and performs validation and
        // submission.
        if (!isReviewed) {
            cardSaved = true
            isProcessing = false
            coroutineScope.launch {
                eventFlow.emit("show_loader")
            }
            coroutineScope.launch {
                patchBasket(null)
            }
        } else {
            cardSaved = false
            isProcessing = false
            // isReviewed is reset here, so each submission needs a fresh review pass before the
            // next click can submit again.
            isReviewed = false
            coroutineScope.launch {
                eventFlow.emit("payment_button_clicked")
            }
            if (AppSession.isLoggedIn()) {
                coroutineScope.launch {
                    eventFlow.emit("show_loader")
                }
                // Google Pay saves the billing address rather than submitting the payment
                // directly. Every other method calls submitPayment.
                when (paymentMethod.lowercase(Locale.getDefault())) {
                    "google_pay" -> saveBillingAddress()
                    else -> coroutineScope.launch { submitPayment() }
                }
            } else {
                // Both checks read AppSession.isLoggedIn(), but this branch runs only when the
                // user is not logged in, so the first operand is always false here. Validation
                // therefore runs only when the basket response has no billing address and the
                // address has not been saved yet.
                if ((AppSession.isLoggedIn() || addItemResponse?.getBillingAddress() == null) && !addressSaved) {
                    if (getLocalAdvanceAddressObject().firstName.get() == null || getLocalAdvanceAddressObject().firstName.get()
                            .toString().isEmpty()
                    ) {
                        coroutineScope.launch {
                            eventFlow.emit("First Name is required")
                        }
                        return
                    }
                    if (getLocalAdvanceAddressObject().lastName.get() == null || getLocalAdvanceAddressObject().lastName.get()
                            .toString().isEmpty()
                    ) {
                        coroutineScope.launch {
                            eventFlow.emit("Last Name is required")
                        }
                        return
                    }
                    if (getLocalAdvanceAddressObject().country.get() == null || getLocalAdvanceAddressObject().country.get()
                            .toString().isEmpty()
                    ) {
                        coroutineScope.launch {
                            eventFlow.emit("Country is required.")
                        }
                        return
                    }
                    if (getLocalAdvanceAddressObject().zipCodeState.get() == null || getLocalAdvanceAddressObject().zipCodeState.get()
                            .toString().isEmpty()
                    ) {
                        coroutineScope.launch {
                            eventFlow.emit("city")
                        }
                        return
                    }
                    if (getLocalAdvanceAddressObject().zipCode.get() == null || getLocalAdvanceAddressObject().zipCode.get()
                            .toString().isEmpty()
                    ) {
                        coroutineScope.launch {
                            eventFlow.emit("zip code")
                        }
                        return
                    }
                    // The null and empty cases already returned above, so this length check sees a
                    // non-empty string. For example, "123" fails and so do 11 characters, while
                    // "12345-6789" (10 characters) passes.
                    if (getLocalAdvanceAddressObject().zipCode.get()
                            .toString().length !in 4..10
                    ) {
                        coroutineScope.launch {
                            eventFlow.emit("Zip code range must be in 4-10 .")
                        }
                        return
                    }

                    // The emptiness checks above have already returned for null and empty values,
                    // so this block is reached only for a non-empty all-whitespace zip. Such a
                    // value already passed the length check with at least 4 characters, so the
                    // inner < 4 test cannot hold.
                    if (getLocalAdvanceAddressObject().zipCode.get() == null || getLocalAdvanceAddressObject().zipCode.get()
                            .toString().isBlank()
                    ) {
                        if (getLocalAdvanceAddressObject().zipCode.get()?.length!! < 4) {
                            if (countryCode == "US") {
                                coroutineScope.launch {
                                    eventFlow.emit("Zip code must be in 99999 or 99999-9999 format.")
                                }
                                return
                            } else if (countryCode == "CA" || countryCode == "CAN") {
                                coroutineScope.launch {
                                    eventFlow.emit("Postal code must be in A9A 9A9 format.")
                                }
                                return
                            } else {
                                coroutineScope.launch {
                                    eventFlow.emit("Zip code must be in 99999 or 99999-9999 format.")
                                }
                                return
                            }
                        }
                    }


                    // For Canada an all-digit value is rejected, since a postal code in A9A 9A9
                    // form contains letters. Mixed input such as "K1A0B1" passes this check
                    // unchanged.
                    if (getLocalAdvanceAddressObject().zipCode.get() != null && !getLocalAdvanceAddressObject().zipCode.get()
                            .toString().isBlank() && TextUtils.isDigitsOnly(
                            getLocalAdvanceAddressObject().zipCode.get()
                                .toString()
                        ) && (countryCode == "CA" || countryCode == "CAN")
                    ) {
                        coroutineScope.launch {
                            eventFlow.emit("Postal code must be in A9A 9A9 format.")
                        }
                        return
                    }


                    // The literal text "null" is also rejected, which catches a null that was
                    // turned into a string before it reached the field.
                    if (getLocalAdvanceAddressObject().addressLine1.get() == null || getLocalAdvanceAddressObject().addressLine1.get()
                            .toString().isEmpty() || getLocalAdvanceAddressObject().addressLine1.get().toString() == "null"
                    ) {
                        coroutineScope.launch {
                            eventFlow.emit("street_address")
                        }
                        return
                    }

                    if (getLocalAdvanceAddressObject().stateName.get() == null || getLocalAdvanceAddressObject().stateName.get()
                            .toString().isEmpty()
                    ) {
                        coroutineScope.launch {
                            eventFlow.emit("state")
                        }
                        return
                    }

                    if (getLocalAdvanceAddressObject().phone.get() == null || getLocalAdvanceAddressObject().phone.get()
                            .toString().isEmpty()
                    ) {
                        coroutineScope.launch {
                            eventFlow.emit("Phone Number is required.")
                        }
                        return
                    }
                    else if (getLocalAdvanceAddressObject().phone.get()
                            .toString().length < 10
                    ) {
                        coroutineScope.launch {
                            eventFlow.emit("Please enter a valid phone number.")
                        }
                        return
                    }
                    else if (!GlobalFunctions.isPhoneValid(getLocalAdvanceAddressObject().phone.get())
                    ) {
                        coroutineScope.launch {
                            eventFlow.emit("Please enter a valid phone number.")
                        }
                        return
                    }
                    coroutineScope.launch {
                        eventFlow.emit("show_loader")
                    }
                    // This uses lowercase() with the default root locale, while the logged-in path
                    // uses Locale.getDefault(). The two can differ under locales with special case
                    // rules, such as Turkish.
                    when (paymentMethod.lowercase()) {
                        "google_pay" -> saveBillingAddress()
                        else -> coroutineScope.launch { submitPayment() }
                    }
                }
                else {
                    when (paymentMethod.lowercase()) {
                        "google_pay" -> saveBillingAddress()
                        else -> coroutineScope.launch {
                            // In this path the loader event is emitted only after submitPayment
                            // returns inside the coroutine, which is the reverse of the other
                            // paths, where show_loader is launched first.
                            submitPayment()
                            eventFlow.emit("show_loader")
                        }
                    }
                }
            }
        }
    }


}
