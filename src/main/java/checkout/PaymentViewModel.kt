/*
 * Runs the checkout payment screen. It loads the profile, cart and payment methods through
 * singleton repositories resolved lazily, recalculates promo, reward, cash and round-up totals
 * from the stored AddItemResponse, and builds JSON bodies for card, gift card, Klarna, PayPal and
 * Google Pay instruments. Results reach the screen only as string events emitted on priceEvents,
 * mostly launched on a main-thread scope. Nearly every basket call reads and then replaces the
 * shared MyApplication.resourceState and the stored addItemResponse. A typical flow is
 * loadCustomerProfile, which loads the cart, then getPaymentMethods, then onReviewClicked, which
 * patches the basket until isReviewed is set and submits the payment after that.
 */
package checkout

import android.content.Context
import android.view.View
import app.binding.AddressFormBindingBase
import androidx.lifecycle.viewModelScope
import app.auth.ProfileRepository
import app.network.ResponseListener
import app.api.BasketsPatchService
import app.api.BasketPatchService
import app.util.AppSession
import com.elvatix.torrid.model.CustomerProfileModel
import kotlinx.coroutines.launch
import app.auth.BillingProvider
import app.auth.CartRepository
import app.auth.DonationHandler
import app.auth.PaymentInstrumentRemover
import app.auth.PaymentMethodRepository
import app.auth.PaymentMethodSecondaryRepository
import app.auth.ServiceLocator
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.AddItemResponse
import com.elvatix.torrid.model.BillingAddressResponse
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.GetEpsilonRewardsAndCashResponse
import com.elvatix.torrid.model.PaymentTokenModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.GiftCardDetailResponseModel
import com.elvatix.torrid.model.GiftCardResponse
import com.elvatix.torrid.model.RoundUpDonationModel
import com.elvatix.torrid.utils.GlobalFunctions
import app.analytics2.AnalyticsEvent2
import app.analytics2.TealiumTracker
import com.elvatix.torrid.model.PaymentInstruments
import com.elvatix.torrid.model.ProductItemsAddItem
import com.elvatix.torrid.model.RewardsList
import com.elvatix.torrid.model.StatesListModel
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.abs
import android.text.TextUtils
import java.util.Locale
import app.util.EmbraceLogger
import com.elvatix.torrid.model.BasketsPatchResponse
import com.elvatix.torrid.model.OrderPlacedModel
import com.elvatix.torrid.model.ResourceStates
import com.elvatix.torrid.model.AddItemResponseModel
import com.elvatix.torrid.model.ApplicablePaymentMethods
import com.elvatix.torrid.model.PaymentMethodsModel
import com.elvatix.torrid.model.PaymentCard
import com.elvatix.torrid.model.PaymentInstrument
import com.elvatix.torrid.model.PaymentMethodModel
import java.util.Calendar
import com.google.gson.Gson
import com.elvatix.torrid.model.CreatePaymentMethodInputModel
import com.elvatix.torrid.model.CreatePaymentMethodMaskedModel
import com.elvatix.torrid.model.KlarnaResponse
import com.elvatix.torrid.model.KlarnaResponseObject
import com.elvatix.torrid.model.PayPalObject
import com.elvatix.torrid.model.PaymentInstrumentMaskedCard
import com.elvatix.torrid.model.PaypalResponse
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.util.PaymentTokenizer
import java.util.HashMap
import app.util.AnalyticsTracker
import androidx.databinding.ObservableField
import com.elvatix.torrid.model.AddTorridRewardCashModel
import com.elvatix.torrid.model.CashList
import com.elvatix.torrid.model.PaypalECToknResponseModel
import com.elvatix.torrid.model.ProductRewardListModel
import com.elvatix.torrid.model.ResourceState
import com.elvatix.torrid.model.TorridCashListModel
import com.elvatix.torrid.model.TorridRewardListModel
import androidx.databinding.ObservableArrayMap
import com.elvatix.torrid.model.EpRewards
import com.elvatix.torrid.model.OrderPriceAdjustmentModel
import com.elvatix.torrid.model.SbRewards
import com.elvatix.torrid.model.ShippingItemsAddItem
import com.elvatix.torrid.model.SignInResponse
import app.auth.GiftCardRepository
import app.auth.CartRepository2
import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.elvatix.torrid.model.Addresses
import com.elvatix.torrid.model.BillingAddress
import com.elvatix.torrid.model.BillingAddressRequest
import com.elvatix.torrid.model.GiftCardPaymentInstrument
import com.elvatix.torrid.model.GiftCardPaymentMethodModel
import kotlinx.coroutines.suspendCancellableCoroutine
import com.elvatix.torrid.model.StateUS
import app.network.VolleyApiClient
import app.auth.RewardCashRepository
import com.google.android.gms.wallet.PaymentData

// The payment view model, one class: saved cards, payment methods, gift cards, coupons, rewards,
// round-up donation, billing address, card tokenisation and payment submission, with the totals
// calculated from the add-item response.
class PaymentViewModel : CheckoutViewModel(), ResponseListener {

    /**
     * Resolved on first use through createRepository, which returns the ProfileRepository
     * singleton. In this class only loadPaymentInstruments reads it; loadCustomerProfile uses the
     * separate promoRepoLazy handle.
     */
    private val repository: ProfileRepository by lazy { createRepository() }

    var selectedCardType: String? = null

    /**
     * Replaced rather than appended: loadPaymentInstruments first sets a fresh empty list and
     * then, when the profile has instruments, points this field at the profile's own list object.
     */
    var savedCards: ArrayList<PaymentMethodsModel> = ArrayList()
    /**
     * Holds the first error detail's message from the last failed call. showPaymentError and
     * loadPaymentInstruments write it before they emit their error events.
     */
    var errorMessage = ""

    var cardList: ArrayList<Any?> = ArrayList()
    var cardNumber: String = ""
    /**
     * Starts at 12. The expirationMonth setter copies each new month here as well, so after a
     * month is set this holds that month.
     */
    var pageSize = 12
    /**
     * Starts at 20. The expirationYear setter copies each new year here as well, so after a year
     * is set this holds that year.
     */
    var maxLength = 20
    var paymentType: String = "CREDIT_CARD"
    var cardLabel: String = ""
    var processing = false

    private fun createRepository(): ProfileRepository {
        return ProfileRepository.getInstance()
    }

    /**
     * Fetches the profile for AppSession.customerId and publishes its saved cards. A body with
     * profile data emits "success" even when the card list is empty. An error with details emits
     * "api_error", and a thrown failure emits "error". The body and the error are checked
     * separately, so one result can emit two events.
     */
    suspend fun loadPaymentInstruments() {
        val loyalty = AppSession.customerId
        repository.getCustomerProfile(loyalty, this@PaymentViewModel).onSuccess { response ->
            ((response.apiResponse as CustomerProfileModel?)?.getCustomerProfileResponse)?.let { profileData ->
                savedCards = ArrayList()
                // isNullOrEmpty guards the !! below. An absent or empty list leaves savedCards as
                // the fresh empty list set just above.
                if (!profileData.paymentInstruments.isNullOrEmpty()) {
                    savedCards = profileData.paymentInstruments!!
                }
                priceEvents.emit("success")

            }

            response.error?.let {
                if (!it.errorDetails.isNullOrEmpty()) {
                    // Only the first detail's message is kept; any later details are dropped.
                    errorMessage = it.errorDetails!!.first().message.toString()
                    priceEvents.emit("api_error")
                }
            }
        }.onFailure {
            priceEvents.emit("error")
        }

    }


    /**
     * Click handlers like this one only emit an event name, and the screen reacts to it. These
     * first three launch on viewModelScope, so their emissions end once the view model is cleared;
     * the other click handlers launch on coroutineScope.
     */
    fun onAddCardClicked() {
        viewModelScope.launch {
            priceEvents.emit("add_card_clicked")
        }
    }

    fun onCrossClicked() {
        viewModelScope.launch {
            priceEvents.emit("cross_clicked")
        }

    }

    fun onProceedToReviewClicked() {
        viewModelScope.launch {
            priceEvents.emit("proceed_to_review_clicked")
        }

    }

    /**
     * Accessors for the singletons that the lazy properties resolve from, plus static callbacks
     * used by request clients that report a response and an error model.
     */
    companion object {
        /**
         * Backs gatewayLazy, which getConfigHelper returns when removePaymentInstrument removes a
         * basket payment instrument.
         */
        fun getInstance(): PaymentInstrumentRemover {
            return PaymentInstrumentRemover.instance
        }

        /**
         * Backs billingData, used to add a round-up donation in applyRoundUp and to cancel it in
         * cancelRoundUpApplied.
         */
        fun getDonationHandler(): DonationHandler {
            return DonationHandler.instance
        }

        /**
         * Launches GiftCardSuccessLambda on the given view model's main-thread coroutineScope, not
         * on viewModelScope.
         */
        fun launchGiftCardSuccess(viewModel: PaymentViewModel) {
            viewModel.coroutineScope.launch(block = GiftCardSuccessLambda(viewModel))
        }

        /**
         * Resolved by both paymentMethodLazy and the pricing property, so both yield the same
         * singleton; getPaymentMethods calls requestPaymentMethod on it through getPricing.
         */
        fun getPaymentMethodRepository(): PaymentMethodRepository {
            return PaymentMethodRepository.instance
        }

        /**
         * Backs paymentAccount, through which card, gift card and Google Pay instruments are all
         * added to the basket.
         */
        fun getBillingProvider(): BillingProvider {
            return BillingProvider.getInstance()
        }

        // Hands the first payment token's data (or null) on to the pay call.
        fun continueWithPaymentToken(
            continuePayCall: (String?) -> Unit,
            model: PaymentTokenModel?,
            errorModel: ErrorModel?
        ) {
            // The error model is not read: a failed token request and a response without tokens
            // both reach continuePayCall as null.
            continuePayCall(model?.paymentTokens?.firstOrNull()?.tokenData)
        }

        /**
         * Backs the rewardsProvider property, whose getCart call feeds loadCart.
         */
        fun getCartRepository(): CartRepository {
            return CartRepository.getInstance()
        }

        /**
         * Backs rewardRepoLazy; fetchPaypalEcToken requests the PayPal EC token through it.
         */
        fun getPaymentMethodSecondaryRepository(): PaymentMethodSecondaryRepository {
            return PaymentMethodSecondaryRepository.instance
        }

        /**
         * Callback for the PUT in saveBillingAddress. A response stores the basket's resource
         * state when one is present, sets addressSaved, which lets updatePaymentButtonState count
         * the billing address as present, and launches LoadLambda. An error is only shown when it
         * has details; if both arguments are null, nothing happens.
         */
        fun onBillingAddressResult(
            viewModel: PaymentViewModel,
            response: BillingAddressResponse?,
            model: ErrorModel?
        ) {
            if (response != null) {
                response.basketResponse?.resourceState?.let { MyApplication.resourceState = it }
                viewModel.addressSaved = true
                viewModel.coroutineScope.launch(block = LoadLambda(viewModel))
            } else if (model != null) {
                if (!model.errorDetails.isNullOrEmpty()) {
                    viewModel.showPaymentError("setGooglePayBillingAddress", model)
                }
            }
        }

        /**
         * Backs paymentSource, which applies coupons in applyPromoCode and removes them through
         * applyAltCoupon in removeCoupon.
         */
        fun getServiceLocator(): ServiceLocator {
            return ServiceLocator.instance
        }
        /**
         * Posted on the main looper one second after trackPageView sends its checkout event.
         */
        fun logBillingStep() {
            AnalyticsTracker.log("4: billing")
        }
        /**
         * Backs config, whose saveBilling call stores the billing address in addBillingAddress.
         */
        fun createConfig(): CartRepository2 {
            return CartRepository2.getInstance()
        }

        /**
         * Backs paymentRepo, used by applyRewards to add reward cash to the basket.
         */
        fun createPaymentRepo(): RewardCashRepository = RewardCashRepository.getInstance()

        /**
         * Backs adjustmentsRepo, which fetchGiftCardBalance queries for a card's balance.
         */
        fun createAdjustments(): GiftCardRepository {
            return GiftCardRepository.instance
        }

        /**
         * Backs promoRepoLazy; loadCustomerProfile reaches it through getRepositoryHelper.
         */
        fun createPromoRepo(): ProfileRepository {
            return ProfileRepository.getInstance()
        }
    }

    /**
     * Gate in updatePaymentButtonState's logged-in path: the button can only be enabled there once
     * this is true. loadCart, removeCoupon, onResponse and the instrument-removal chains set it
     * after the basket has no instrument left to strip.
     */
    var isProcessing2: Boolean = false
    /**
     * Message that the screen reads through getErrorMessage2(). Coupon, gift card, patch and
     * showPaymentError failures all write it, and setApplyPromoState(false) clears it.
     */
    var couponErrorMessage: String = ""
    /**
     * Reward and cash data from the last loadCustomerProfile. calculateTotals and applyRewards
     * change the applied and error fields of its entries in place, and the reward list helpers
     * read those fields back.
     */
    var rewardsResponse: GetEpsilonRewardsAndCashResponse = GetEpsilonRewardsAndCashResponse()
    /**
     * Basket id sent with every cart, coupon, reward, instrument and patch call. setSecurityCode
     * also writes it. An empty value makes the first patchBasket stop at once with
     * "baseket_not_found".
     */
    var cartId: String = ""
    /**
     * Holds the typed promo code text; promoCodes returns this same field object.
     */
    var observableFields = ObservableField<String>()
    var addressLine2: String = ""
    var selectedCouponCode: String = ""
    /**
     * Both handles resolve their singletons through companion accessors on first use, the first
     * from getConfigHelper and the second from getRepositoryHelper.
     */
    private val gatewayLazy = lazy { PaymentViewModel.getInstance() }
    private val promoRepoLazy = lazy { createPromoRepo() }

    /**
     * Removes a coupon through applyAltCoupon, passing false and the given state. On success it
     * stores the resource state. If the basket still has payment instruments, it starts removing
     * them with action "remove_coupon", and that chain reloads the cart at its end; otherwise it
     * reloads the cart directly. It then clears reward error messages that mention codeName.
     */
    suspend fun removeCoupon(state: String, codeName: String) {
        paymentSource.applyAltCoupon(false, state, cartId, this@PaymentViewModel)
            .onSuccess { result ->
                val apiResponse = (result as CustomApiResult<*>).apiResponse as AddItemResponse? ?: return@onSuccess
                apiResponse.resourceState?.let { MyApplication.resourceState = it }
                // With a saved payment instrument the instrument is removed, otherwise the cart is reloaded.
                if (addItemResponse?.paymentInstruments != null && addItemResponse?.paymentInstruments?.size!! > 0) {
                    // Only the first instrument is removed here; the "remove_coupon" branch of
                    // removePaymentInstrument removes the rest one at a time.
                    addItemResponse?.paymentInstruments!![0].paymentInstrumentId?.let {
                        removePaymentInstrument(it, "remove_coupon", -1)
                    }
                } else {
                    // Marks the basket as ready for the button check and drops cardSaved before a
                    // reload without reset.
                    isProcessing2 = true
                    cardSaved = false
                    loadCart(false, false, false)
                }
                // Both removePaymentInstrument and loadCart are awaited inside onSuccess, so this
                // event follows the completed removal or reload.
                priceEvents.emit("success_remove_coupon")
                // The match ignores case: for codeName "abc10", a reward message "ABC10 cannot be
                // combined" is blanked.
                rewardsResponse.epRewards?.epRewards?.filter {
                    it.errorMessage?.contains(codeName, ignoreCase = true) == true
                }?.forEach { it.errorMessage = "" }
            }
            .onFailure { error ->
                couponErrorMessage = error.message.toString()
                // Unlike the server-error paths, a thrown failure stores the exception's message
                // as the coupon error text.
                priceEvents.emit("api_error")
            }
    }

    private fun getRepositoryHelper(): ProfileRepository {
        return promoRepoLazy.value
    }

    private fun getConfigHelper(): PaymentInstrumentRemover {
        return gatewayLazy.value
    }

    /**
     * Reports payment-button state through priceEvents as "enable_button_payment" /
     * "disable_button_payment" events; the Boolean return value does not always match the emitted
     * event.
     */

    var addItemResponse: AddItemResponse? = null
    /**
     * Set once a billing address is stored, by onBillingAddressResult or by addBillingAddress with
     * sameAsShipping. It stands in for a billing postal code in the logged-in button check and
     * skips guest field validation in onReviewClicked.
     */
    var addressSaved = false
    var inputValue: String? = ""
    var inputLabel: String? = ""
    /**
     * Lower-case key of the chosen method, such as "default_card", "credit_card",
     * "torrid_credit_card", "klarna", "paypal", "gift_card" or "google_pay". submitPayment and the
     * button checks branch on it, and an empty string means no method is chosen.
     */
    var paymentMethod: String = ""
    /**
     * Gift card entries whose balance fetchGiftCardBalance updates. removePaymentInstrument drops
     * the entry at its flag index, and the list size decides whether gift cards are applied again
     * after removals or a promo code.
     */
    var appliedCoupons = ArrayList<GiftCardResponse>()
    var defaultCode = "434"
    var defaultCount = 12
    var selectedValue = ""
    var selectedLabel = ""
    var itemList = ArrayList<Any>()
    var isEnabled = true
    var resultValue = ""
    /**
     * Logged-in path: it needs a chosen method or fetchingPaymentMethod, a billing postal code or
     * addressSaved, and isProcessing2. With all three, a "default_card" with a promo code of at
     * least 3 characters enables, a "default_card" with any nonzero total disables, and anything
     * else enables. Without them, a product total and an order total of exactly zero still enable.
     * The guest path checks the address form instead.
     */
    fun updatePaymentButtonState(fetchingPaymentMethod: Boolean): Boolean {
        if (AppSession.isSessionActive == true) {
            if ((paymentMethod != "" || fetchingPaymentMethod) && (addItemResponse?.billingAddress?.postal_code != null || addressSaved) && isProcessing2) {
                // The event is launched asynchronously, while the return value is decided
                // synchronously before that event is emitted.
                coroutineScope.launch {
                    val newCard = paymentMethod == "default_card"
                    // Example with nonzero totals: promo "AB" falls through to the disable branch,
                    // and "ABC" enables.
                    if (newCard && !promoCodes.get()
                            .isNullOrEmpty() && promoCodes.get()?.length!! >= 3
                    ) {
                        priceEvents.emit("enable_button_payment")
                    } else if (paymentMethod == "default_card" && (addItemResponse?.productTotal != 0.0.toFloat() || addItemResponse?.orderTotal != 0.0.toFloat())) {
                        priceEvents.emit("disable_button_payment")
                    } else {
                        priceEvents.emit("enable_button_payment")
                    }
                }
                return true
            } else if (addItemResponse?.productTotal == 0.0.toFloat() && addItemResponse?.orderTotal == 0.0.toFloat()) {
                coroutineScope.launch {
                    priceEvents.emit("enable_button_payment")
                }
                return true
            } else {
                coroutineScope.launch {
                    priceEvents.emit("disable_button_payment")
                }
                return false
            }

        } else {
            // Guest path: when the form has no state, it is filled from the basket's billing state
            // code before the checks below read it.
            if (addressViewModel.stateName.get()
                    .isNullOrBlank()
            ) {
                addressViewModel.stateName.set(addItemResponse?.billingAddress?.state_code)
            }
            // guest: every billing address field must be filled and the phone valid
            if ((((addressViewModel.firstName.get() == null && !(addressViewModel.firstName.get()
                    .toString().isNotEmpty())) || addressViewModel.firstName.get().toString()
                    .trim() == "null")) ||
                ((addressViewModel.lastName.get() == null && !(addressViewModel.lastName.get()
                    .toString()
                    .isNotEmpty())) || addressViewModel.lastName.get().toString()
                    .trim() == "null") || ((addressViewModel.country.get() == null && !(addressViewModel.country.get()
                    .toString()
                    .isNotEmpty())) || addressViewModel.country.get().toString()
                    .trim() == "null") || ((addressViewModel.zipCode.get() == null && !(addressViewModel.zipCode.get()
                    .toString()
                    .isNotEmpty())) || addressViewModel.zipCode.get().toString()
                    .trim() == "null") ||
                !(addressViewModel.addressLine1.get().toString().trim()
                    .isNotEmpty()) || addressViewModel.addressLine1.get().toString() == "null" ||
                !(addressViewModel.zipCodeState.get().toString().trim()
                    .isNotEmpty()) || addressViewModel.zipCodeState.get()
                    .toString().trim() == "null" || !(addressViewModel.stateName.get().toString().trim()
                    .isNotEmpty()) || addressViewModel.stateName.get()
                    .toString().trim() == "null" || ((addressViewModel.phone.get() == null && !(addressViewModel.phone.get()
                    .toString()
                    .isNotEmpty())) || addressViewModel.phone.get().toString()
                    .trim().length < 10 || addressViewModel.phone.get().toString()
                    .trim().length > 15 || !GlobalFunctions.isValidPhone(addressViewModel.phone.get())
                )
            ) {
                // Any failed field check, including a phone shorter than 10 or longer than 15
                // characters after trimming, disables payment and returns false.
                coroutineScope.launch {
                    priceEvents.emit("disable_button_payment")
                }
                return false
            } else if (fetchingPaymentMethod) {
                // Returns true without emitting, so the current button state stays as it was.
                return true
            } else if (paymentMethod != "") {
                coroutineScope.launch {
                    priceEvents.emit("enable_button_payment")
                }
                return true
            } else {
                coroutineScope.launch {
                    // The form passed but no method is chosen: the button is disabled and
                    // "validated" is emitted afterwards, in the same coroutine.
                    priceEvents.emit("disable_button_payment")
                    priceEvents.emit("validated")
                }
                return false
            }
        }
    }


    /**
     * Round-up donation amount. applyRoundUp sets it from the donation response, calculateTotals
     * then overwrites it with the basket's cRoundUpDonation, and getSavings subtracts it.
     */
    var discount = 0F
    /**
     * Adds the round-up donation, stores its value in discount, then refreshes payment methods and
     * the cart before emitting the success event. A failed call or a response without roundupValue
     * emits "error_roundup_applied"; a result with neither a body nor an exception returns with no
     * event.
     */
    suspend fun applyRoundUp() {

        val data = billingData.getRoundUpDonation(
            this as ResponseListener,
        )
        if (data.isFailure) {
            priceEvents.emit("error_roundup_applied")
            return
        }
        // getOrNull is non-null here because the failure case has already returned above.
        val apiResponse = data.getOrNull() as CustomApiResult<*>
        if (apiResponse.apiResponse == null)
            return

        var ValueRound =
            (apiResponse.apiResponse as RoundUpDonationModel).addRoundupDonationResponse?.roundupValue
        if (ValueRound == null) {
            priceEvents.emit("error_roundup_applied")
            return
        } else
            discount = ValueRound
        // Both refreshes are awaited, so the success event comes after them; a successful
        // non-reset cart load recalculates discount from the basket, replacing the value set just
        // above.
        getPaymentMethods()
        loadCart(false, false, false)
        priceEvents.emit("success_roundup_appled")
    }

    /**
     * Looks up a gift card balance and writes it as text into every appliedCoupons entry with the
     * same code. A body emits "card_detail_fetched" even if no entry matched; a thrown failure
     * emits "error"; a body-less success emits nothing.
     */
    suspend fun fetchGiftCardBalance(code: String) {
        val data = adjustmentsRepo.fetchGiftCardBalance(code, this as ResponseListener)

        if (data.isSuccess) {
            val apiResponse = data.getOrNull() as CustomApiResult<*>
            if (apiResponse.apiResponse != null) {
                for (d in appliedCoupons) {
                    if (d.code == code)
                        d.currentBalance =
                            (apiResponse.apiResponse as GiftCardDetailResponseModel?)?.giftCardResponse?.currentBalance.toString()
                }
                priceEvents.emit("card_detail_fetched")

            }
        }
        if (data.isFailure) {
            priceEvents.emit("error")
        }
    }

    // Remote Data
    var statesListModel: StatesListModel? = null

    // Flags
    @set:JvmName("setIsProcessing")
    var isProcessing = false
    /**
     * Busy flag around gift card application: applyGiftCards sets it true on entry and false on
     * its success and error outcomes; submitPayment and submitPayment2 also reset it on entry.
     */
    var hasAddress: Boolean = false
    var isPlaceOrderScreenVisible: Boolean = false

    //cart values
    var productSubTotal: Float? = 0.0f
    /**
     * Sum of priceAfterOrderDiscount over the cart's items, rebuilt by every loadCart that has
     * items.
     */
    var cartPriceTotal = 0f
    /**
     * Sum of applied epRewards cash values, rebuilt by calculateTotals and returned by
     * getCashTotal.
     */
    var totalAmount = 0f
    /**
     * Sum of absolute prices of order adjustments that are neither flagged as promo codes nor
     * given a cbRewardType.
     */
    var orderAdjustmentTotal = 0f
    /**
     * Sum of order adjustment prices matched to plain coupon codes. It is kept with its sign, and
     * getGrandTotal takes its absolute value.
     */
    var promoTotal = 0f
    /**
     * Sum of absolute loyalty reward adjustment prices; each reward id is counted only once per
     * calculation.
     */
    var loyaltyRewardTotal = 0f
    /**
     * Sum of cTotalListPrice over the cart items; getSavings compares it with productSubTotal.
     */
    var cartListTotal = 0f
    /**
     * When non-null and tokenization is on, a card with a masked number is sent in masked form
     * instead of being tokenized again.
     */
    var billingId: String? = null

    /**
     * Replaced by each loadCustomerProfile that returns a body.
     */
    var customerProfile: CustomerProfileModel = CustomerProfileModel()

    // Cart fields
    var productItems: ArrayList<ProductItemsAddItem> = ArrayList()
    /**
     * Queue of instruments waiting to be removed: loadCart with multiple appends the basket's
     * instruments, and removal of the head repeats until the queue is empty. addAll appends rather
     * than replaces, so entries already queued stay in front.
     */
    var paymentInstruments: ArrayList<PaymentInstruments> = ArrayList()

    // UI state
    var countryCategory = ""
    /**
     * Card security code, also reachable as cardCvv; it goes into the raw card body and into the
     * tokenization payload as securityCode.
     */
    var cardCode = "434"
    /**
     * Card type used in raw card bodies until the card form sets another.
     */
    var cardType = "Visa"

    // Google Pay billing address
    var billingName = ""
    var addressLine1 = ""
    var accountNumber = ""
    /**
     * Selects the state list in findStateValue and the postal code rules in onReviewClicked;
     * parsePaymentData overwrites it with the Google Pay country code.
     */
    var countryCode = "US"
    var billingPostalCode = ""
    var billingArea = ""

    // Alternative payments
    var paypalEmail = ""
    /**
     * Shipping phone number taken from the Google Pay payload by parsePaymentData.
     */
    var phone = ""
    /**
     * Receives the Google Pay tokenization token in parsePaymentData.
     */
    var basketName: String = ""

    var action = ""

    // Misc
    var couponCode: String? = ""

    var giftCardEnabled = true

    /**
     * Builds the request list for loyalty (product) rewards: the rewardDetails entries that are
     * applied locally and flagged isLoyaltyReward, with no count cap, unlike getAppliedRewards.
     * rewardValue is truncated to Int, so 7.9 becomes 7.
     */
    fun getLoyaltyRewards(): ArrayList<RewardsList> {
        val arr = ArrayList<RewardsList>()
        if (rewardsResponse.rewardDetails != null) {
            for (reward in rewardsResponse.rewardDetails!!) {
                if (reward.isAppliedLocal) {
                    val rew = RewardsList().apply {
                        name = reward.rewardName
                        rewardId = reward.rewardID
                        rewardType = reward.rewardType
                        value = reward.rewardValue.toInt()
                    }
                    if (reward.isLoyaltyReward != null && reward.isLoyaltyReward == true) {
                        arr.add(rew)
                    }
                }
            }
        }
        return arr
    }
    /**
     * Counterpart of getLoyaltyRewards for non-loyalty rewards: the maxRCApplicable cap is applied
     * first, then entries that are applied locally and whose isLoyaltyReward is null or false are
     * kept. With cap 2 and the applied list [loyalty A, B, C], only B is sent: A is a loyalty
     * reward and C lies past the cap.
     */
    fun getAppliedRewards(): ArrayList<RewardsList> {
        val arr = ArrayList<RewardsList>()
        if (rewardsResponse.rewardDetails != null) {
            // A limit of -1 means every reward may be applied
            val list = if (rewardsResponse.maxRCApplicable != null) {
                // -1 means there is no cap, so the whole reward list is used. Any other value
                // keeps only the first N rewards, or all of them when N is larger than the list
                // size; subList throws if N is negative.
                if (rewardsResponse.maxRCApplicable?.toInt() == -1) {
                    rewardsResponse.rewardDetails
                } else {
                    rewardsResponse.maxRCApplicable?.toInt()?.let {
                        rewardsResponse.rewardDetails
                            ?.subList(
                                0,
                                it.coerceAtMost(rewardsResponse.rewardDetails?.size ?: 0)
                            )
                    }
                }
            } else {
                rewardsResponse.rewardDetails
            }
            list?.forEach {
                if (it.isAppliedLocal) {
                    val rew = RewardsList().apply {
                        name = it.rewardName
                        rewardId = it.rewardID
                        rewardType = it.rewardType
                        value = it.rewardValue.toInt()
                    }
                    if (it.isLoyaltyReward == null || it.isLoyaltyReward == false) {
                        arr.add(rew)
                    }
                }
            }
        }
        return arr
    }

    /**
     * Absolute difference between productSubTotal and cartListTotal, minus the round-up discount.
     * Example: subtotal 80, list total 100 and discount 0.40 give 20 − 0.40 = 19.60. A null
     * subtotal counts as 0.
     */
    fun getSavings(): Float {
        return (abs((productSubTotal ?: 0F) - cartListTotal) - discount)
    }

    // ================= Roundup Update =================
    suspend fun cancelRoundUpApplied(roundUp: Boolean) {
        // Cancels the donation first. With roundUp true a new round-up is applied afterwards;
        // otherwise payment methods and the cart are reloaded. A body-less success and a thrown
        // failure both emit "error_cancel_roundup_applied".
        billingData.cancelDonation(this)
            .onSuccess { retVal ->
                if ((retVal as CustomApiResult<*>).apiResponse != null) {
                    if (roundUp) {
                        applyRoundUp()
                    } else {
                        getPaymentMethods()
                        loadCart(false, false, false)
                    }
                } else
                    priceEvents.emit("error_cancel_roundup_applied")
            }
            .onFailure {
                priceEvents.emit("error_cancel_roundup_applied")
            }
    }

    // ================= Cart Update =================
    suspend fun loadCart(multiple: Boolean, reset: Boolean, vCallTCC: Boolean) {
        // Fetches the basket and rebuilds the cart totals. multiple queues the basket's
        // instruments for removal, reset applies gift cards again instead of recalculating, and
        // vCallTCC removes the first credit card instrument, whose "tcc" branch then submits
        // through submitPayment2. A basket without product items changes nothing and emits no
        // success event.
        rewardsProvider.getCart(cartId, this)
            .onSuccess { retVal ->
                if (retVal.apiResponse != null) {
                    val data = retVal.apiResponse as AddItemResponse
                    if ((data.productItems != null) && data.productItems!!.isNotEmpty()) {
                        // The response is only stored for a basket that has items, so an emptied
                        // cart keeps the previous response.
                        addItemResponse = data
                        if (data.resourceState != null)
                            MyApplication.resourceState = data.resourceState!!
                        data.productSubTotal?.let { productSubTotal = it }
                        // Both sums restart from zero on every load, and a missing price adds 0.
                        // Items with list prices 50 and 30 give cartListTotal 80.
                        cartListTotal = 0.0f
                        cartPriceTotal = 0.0f
                        for (item in data.productItems!!) {
                            cartListTotal += (item.cTotalListPrice ?: 0.0f)
                            cartPriceTotal += (item.priceAfterOrderDiscount ?: 0.0f)
                        }
                        if (vCallTCC) {
                            // Only the first instrument whose method id, lower-cased, is
                            // "credit_card" is removed; if there is none, nothing further happens
                            // and no event is emitted.
                            val instrument = data.paymentInstruments?.firstOrNull {
                                it.paymentMethodId?.lowercase().equals("credit_card")
                            }
                            instrument?.paymentInstrumentId?.let { removePaymentInstrument(it, "tcc", -1) }
                        } else {
                            // Copied into a new list, so later changes to the response's list do
                            // not change productItems.
                            productItems = ArrayList(data.productItems!!)
                            if (data.paymentInstruments != null && data.paymentInstruments!!.size > 0) {
                                if (multiple) {
                                    paymentInstruments.addAll(data.paymentInstruments!!)
                                    if (paymentInstruments.size > 0) {
                                        paymentInstruments[0].paymentInstrumentId?.let {
                                            removePaymentInstrument(
                                                it, "Multiple", -1
                                            )
                                            // This return skips the totals and events below; the
                                            // "Multiple" removal chain ends with its own reload or
                                            // gift card application.
                                            return
                                        }
                                    } else isProcessing2 = true
                                } else
                                    isProcessing2 = true
                            } else
                                isProcessing2 = true
                            // With reset, applyGiftCards(null, true) takes over; on success it
                            // reloads the cart without reset, which recalculates the totals.
                            if (!reset) {
                                if (paymentMethod != "") {
                                    // The button state is refreshed only when a method is already
                                    // chosen.
                                    updatePaymentButtonState(false)
                                }
                                calculateTotals()
                                // Two events in this order: first a literal message string, then
                                // "success".
                                priceEvents.emit("We did not get any changes in Email, First Name and Last Name")
                                priceEvents.emit("success")
                            } else {
                                applyGiftCards(null, true)
                            }
                        }
                    }
                }
                // Error details are reported even when a body was also handled above.
                if (retVal.error != null) {
                    if (retVal.error?.errorDetails != null && retVal.error?.errorDetails!!.isNotEmpty())
                        showPaymentError("getCartSFCCAPI", retVal.error!!)
                }
            }
            .onFailure {
                priceEvents.emit("error")
            }
    }

    // Torrid Cash (Epsilon rewards), loyalty rewards and the round-up donation, as summed by the totals pass.
    fun getCashTotal(): Float = totalAmount

    fun getRewardsTotal(): Float = loyaltyRewardTotal

    fun getRoundUpTotal(): Float = discount

    fun getAppliedCards(): ArrayList<ApplicablePaymentMethods> = applicablePaymentMethods

    /**
     * Sum of absolute cash, promo, loyalty and order adjustment totals plus getSavings. Example:
     * cash −5, promo −10, loyalty 3, savings 19.60 and adjustments −2 give 5 + 10 + 3 + 19.60 + 2
     * = 39.60.
     */
    fun getGrandTotal(): Float {
        return abs(totalAmount) + abs(promoTotal) + abs(loyaltyRewardTotal) + getSavings() + abs(orderAdjustmentTotal)
    }

    /**
     * Copies the Google Pay result into the billing fields: token, billing name, address parts,
     * email and shipping phone. A missing key throws JSONException, which is caught, so fields
     * read before that key keep their new values and later ones keep their old values. The button
     * state is refreshed either way.
     */
    fun parsePaymentData(paymentData: PaymentData) {
        // toJson may return null; then nothing is parsed and the button state is not refreshed.
        val paymentInformation = paymentData.toJson() ?: return
        try {
            val paymentMethodData = JSONObject(paymentInformation).getJSONObject("paymentMethodData")
            basketName = paymentMethodData.getJSONObject("tokenizationData").getString("token")
            val cardInfo = paymentMethodData.getJSONObject("info")
            billingName = cardInfo.getJSONObject("billingAddress").getString("name")
            addressLine1 = cardInfo.getJSONObject("billingAddress").getString("address1")
            accountNumber = cardInfo.getJSONObject("billingAddress").getString("address2")
            countryCode = cardInfo.getJSONObject("billingAddress").getString("countryCode")
            addressLine2 = cardInfo.getJSONObject("billingAddress").getString("locality")
            billingPostalCode = cardInfo.getJSONObject("billingAddress").getString("postalCode")
            billingArea = cardInfo.getJSONObject("billingAddress").getString("administrativeArea")
            paypalEmail = JSONObject(paymentInformation).getString("email")
            phone = JSONObject(paymentInformation).getJSONObject("shippingAddress").getString("phoneNumber")


        } catch (e: JSONException) {
            e.printStackTrace()
        }
        updatePaymentButtonState(false)

    }

    /* Rewards: true when every applicable reward is applied locally */
    fun isRewardCountUnchanged(): Boolean {
        // True when every reward within the maxRCApplicable cap is applied locally. With three
        // capped rewards all applied, 3 == 3 is true; without rewardDetails both counts are null
        // and the result is also true.
        val rewards = if (rewardsResponse.maxRCApplicable != null) {
            // This applies the same cap as getAppliedRewards(); a cap over the list size keeps
            // the whole list.
            if (rewardsResponse.maxRCApplicable!!.toInt() == -1) {
                rewardsResponse.rewardDetails
            } else {
                rewardsResponse.rewardDetails?.subList(
                    0,
                    rewardsResponse.maxRCApplicable!!.toInt()
                        .coerceAtMost(rewardsResponse.rewardDetails?.size ?: 0)
                )!!
            }
        } else {
            rewardsResponse.rewardDetails
        }
        val unSelectedRewards = rewards?.size
        val selectedRewards = rewards?.filter { it.isAppliedLocal }?.size
        return unSelectedRewards == selectedRewards
    }

    /* utag data */
    fun sendTealiumEvent(type: String) {
        // Sends only when the analytics keys hold a clientId; type becomes the event action, and
        // the label is the fixed "applied".
        if (MyApplication.keysModelCache.tealiumAndorid != null && MyApplication.keysModelCache.tealiumAndorid!!.clientId != null) {
            val map = mutableMapOf(
                "event_category" to "engagement",
                "event_action" to type,
                "event_label" to "applied",
            )
            TealiumTracker.trackEvent(AnalyticsEvent2.CHECKOUT_EVENT.value, map)
        }
    }

    /**
     * onReviewClicked sets it true on the patch pass and false on the submit pass; removeCoupon
     * clears it before reloading.
     */
    var cardSaved: Boolean = false
    /**
     * Main-thread scope with immediate dispatch: a launch made from the main thread starts running
     * at once, before the launching function returns, up to its first suspension.
     */
    val coroutineScope = CoroutineScope(Dispatchers.Main.immediate)
    /**
     * Defaults to 12; updateExpiryMonth and expirationMonth set it, and tokenizeCard pads it to
     * two digits.
     */
    var expiryMonth: Int = 12
    /**
     * Splits onReviewClicked into two passes: false means patch the basket first, true means
     * submit. updateReviewed sets it, and the submit pass sets it back to false.
     */
    var isReviewed: Boolean = false



    // Handles the review button: validates the billing address fields, reports the first problem
    // through the event flow, and otherwise submits the payment or, for Google Pay, saves the billing address.
    fun onReviewClicked() {
        EmbraceLogger.logInfoWithProps("onReviewClicked")
        // Guests always get this event first, whichever pass follows.
        if (!AppSession.isLoggedIn) {
            coroutineScope.launch{
                priceEvents.emit("check billing address validated")
            }
        }
        // Patch pass: the loader and the patch are launched as two separate coroutines, so the
        // loader event is not tied to the patch's completion.
        if (!isReviewed) {
            cardSaved = true
            isProcessing = false
            coroutineScope.launch {
                priceEvents.emit("show_loader")
            }
            coroutineScope.launch {
                patchBasket(null)
            }
        } else {
            // Submit pass: the flags are reset, so the next click starts again with a patch.
            cardSaved = false
            isProcessing = false
            isReviewed = false
            coroutineScope.launch {
                priceEvents.emit("payment_button_clicked")
            }
            if (AppSession.isLoggedIn) {
                coroutineScope.launch {
                    priceEvents.emit("show_loader")
                }
                // Google Pay stores its billing address, and the address callback continues the
                // flow; every other method adds its instrument directly.
                when (paymentMethod.lowercase(Locale.getDefault())) {
                    "google_pay" -> saveBillingAddress()
                    else -> coroutineScope.launch { submitPayment() }
                }
            } else {
                // Both checks read AppSession.isLoggedIn, but this branch runs only when the
                // user is not logged in, so the first operand is always false here. Validation
                // therefore runs only when the basket response has no billing address and the
                // address has not been saved yet.
                if ((AppSession.isLoggedIn || addItemResponse?.billingAddress == null) && !addressSaved) {
                    // The guest checks run in order and stop at the first failure, each emitting
                    // the message or key that the screen shows.
                    if (addressViewModel.firstName.get() == null || addressViewModel.firstName.get()
                            .toString().isEmpty()
                    ) {
                        coroutineScope.launch {
                            priceEvents.emit("First Name is required")
                        }
                        return
                    }
                    if (addressViewModel.lastName.get() == null || addressViewModel.lastName.get()
                            .toString().isEmpty()
                    ) {
                        coroutineScope.launch {
                            priceEvents.emit("Last Name is required")
                        }
                        return
                    }
                    if (addressViewModel.country.get() == null || addressViewModel.country.get()
                            .toString().isEmpty()
                    ) {
                        coroutineScope.launch {
                            priceEvents.emit("Country is required.")
                        }
                        return
                    }
                    if (addressViewModel.zipCodeState.get() == null || addressViewModel.zipCodeState.get()
                            .toString().isEmpty()
                    ) {
                        coroutineScope.launch {
                            priceEvents.emit("city")
                        }
                        return
                    }
                    if (addressViewModel.zipCode.get() == null || addressViewModel.zipCode.get()
                            .toString().isEmpty()
                    ) {
                        coroutineScope.launch {
                            priceEvents.emit("zip code")
                        }
                        return
                    }
                    // Length rule: "1234" and "99999-9999" pass, while "123" and an 11-character
                    // code fail.
                    if (addressViewModel.zipCode.get()
                            .toString().length !in 4..10
                    ) {
                        coroutineScope.launch {
                            priceEvents.emit("Zip code range must be in 4-10 .")
                        }
                        return
                    }

                    if (addressViewModel.zipCode.get() == null || addressViewModel.zipCode.get()
                            .toString().isBlank()
                    ) {
                        if (addressViewModel.zipCode.get()?.length!! < 4) {
                            if (countryCode == "US") {
                                coroutineScope.launch {
                                    priceEvents.emit("Zip code must be in 99999 or 99999-9999 format.")
                                }
                                return
                            } else if (countryCode == "CA" || countryCode == "CAN") {
                                coroutineScope.launch {
                                    priceEvents.emit("Postal code must be in A9A 9A9 format.")
                                }
                                return
                            } else {
                                coroutineScope.launch {
                                    priceEvents.emit("Zip code must be in 99999 or 99999-9999 format.")
                                }
                                return
                            }
                        }
                    }


                    // An all-digit postal code is rejected for Canada: "12345" with countryCode
                    // "CA" fails here.
                    if (addressViewModel.zipCode.get() != null && !addressViewModel.zipCode.get()
                            .toString().isBlank() && TextUtils.isDigitsOnly(
                            addressViewModel.zipCode.get()
                                .toString()
                        ) && (countryCode == "CA" || countryCode == "CAN")
                    ) {
                        coroutineScope.launch {
                            priceEvents.emit("Postal code must be in A9A 9A9 format.")
                        }
                        return
                    }


                    // The literal text "null", which is what toString gives for a null value,
                    // counts as empty.
                    if (addressViewModel.addressLine1.get() == null || addressViewModel.addressLine1.get()
                            .toString().isEmpty() || addressViewModel.addressLine1.get().toString() == "null"
                    ) {
                        coroutineScope.launch {
                            priceEvents.emit("street_address")
                        }
                        return
                    }

                    if (addressViewModel.stateName.get() == null || addressViewModel.stateName.get()
                            .toString().isEmpty()
                    ) {
                        coroutineScope.launch {
                            priceEvents.emit("state")
                        }
                        return
                    }

                    if (addressViewModel.phone.get() == null || addressViewModel.phone.get()
                            .toString().isEmpty()
                    ) {
                        coroutineScope.launch {
                            priceEvents.emit("Phone Number is required.")
                        }
                        return
                    }
                    else if (addressViewModel.phone.get()
                            .toString().length < 10
                    ) {
                        // A number shorter than 10 characters is rejected before isValidPhone is
                        // asked.
                        coroutineScope.launch {
                            priceEvents.emit("Please enter a valid phone number.")
                        }
                        return
                    }
                    else if (!GlobalFunctions.isValidPhone(addressViewModel.phone.get())
                    ) {
                        coroutineScope.launch {
                            priceEvents.emit("Please enter a valid phone number.")
                        }
                        return
                    }
                    // The loader is shown only after every check has passed.
                    coroutineScope.launch {
                        priceEvents.emit("show_loader")
                    }
                    when (paymentMethod.lowercase()) {
                        "google_pay" -> saveBillingAddress()
                        else -> coroutineScope.launch { submitPayment() }
                    }
                }
                else {
                    // The address is already on the basket or saved, so validation is skipped.
                    // Here the loader event follows the awaited submitPayment, so it is emitted
                    // after the submission has finished.
                    when (paymentMethod.lowercase()) {
                        "google_pay" -> saveBillingAddress()
                        else -> coroutineScope.launch {
                            submitPayment()
                            priceEvents.emit("show_loader")
                        }
                    }
                }
            }
        }
    }

    var isOrderPlaced: Boolean = false
    var orderTotal: Float = 0f
    val observableState = ObservableField<String>()
    var orderId: String? = ""
    var shippingId: String = ""
    var paymentId: String = ""

    private var privateBasketName = ""

    var orderStatus: String = ""

    // Patches the basket's resource state and reports the outcome as events.
    suspend fun patchBasket(isCoupon: (() -> Unit)? = null) {
        // An empty cartId stops before any request is made.
        if (cartId.isEmpty()) {
            priceEvents.emit("baseket_not_found")
            return
        }
        // c_action carries MyApplication.lazyCountryIso; the patch goes through
        // BasketPatchService.updateResourceState with two empty strings for its other text
        // arguments.
        val resourceState = ResourceStates()
        resourceState.c_action = MyApplication.lazyCountryIso
        val basketsPatchResult = BasketPatchService().updateResourceState(cartId, resourceState, "","", this)
        if(basketsPatchResult.isSuccess){
            val mResult = basketsPatchResult.getOrNull()
            if (mResult?.apiResponse != null) {
                val mRes = mResult.apiResponse as BasketsPatchResponse
                mRes.addItemResponse?.resourceState?.let {
                    MyApplication.resourceState = it
                }
                // isCoupon runs before "patch_success" is emitted.
                isCoupon?.invoke()
                priceEvents.emit("patch_success")
            }
            if(mResult?.error != null){
                if(mResult.error != null && mResult?.error!!.errorDetails != null && !mResult?.error!!.errorDetails.isNullOrEmpty()){
                // The first detail's message is kept for the screen even when a more specific
                // branch follows.
                couponErrorMessage = mResult.error!!.errorDetails[0].message.toString()

                    if (mResult.error!!.errorDetails?.isNotEmpty()!!) {
                        val type = mResult.error!!.errorDetails.first()
                        // errorType takes precedence over type when both are present.
                        if ((type.errorType ?: type.type) == "BasketNotFoundException") {
                            priceEvents.emit("baseket_not_found")
                            return
                        }
                    }
                    // A conflict message carries the expected resource state between quotes
                    if(mResult.error.errorDetails!=null && mResult.error.errorDetails?.firstOrNull()?.message!=null &&
                        mResult.error.errorDetails?.firstOrNull()?.message!!.contains("There is a conflicting resource server state. Expected was")){
                        // Example: a message "...Expected was 'abc' but ..." splits after the
                        // marker and then at the first quote, storing abc as the resource state;
                        // this branch emits no event.
                        var remoteResourceState = mResult.error.errorDetails?.firstOrNull()?.message?.split("There is a conflicting resource server state. Expected was '")
                        remoteResourceState?.getOrNull(1)?.let {
                            var remoteResourceState = it.split("'")
                            remoteResourceState.getOrNull(0)?.let {
                                MyApplication.resourceState = it
                            }
                        }


                    }else{
                        priceEvents.emit("api_error")
                    }

                }
            }
        }
        // A thrown failure is checked apart from the success branch and emits the global banner
        // event.
        if (basketsPatchResult.exceptionOrNull() != null){
            priceEvents.emit("error_global_banner")
        }
    }

    /**
     * Rebuilt by getPaymentMethods with only the methods whose cIsNGAEnabled is "true";
     * getAppliedCards returns it.
     */
    var applicablePaymentMethods: ArrayList<ApplicablePaymentMethods> = ArrayList<ApplicablePaymentMethods>()
    /**
     * getPaymentMethods sets it true when CREDIT_CARD is enabled and false when CREDIT_CARD is
     * listed but not enabled; isBillingSameAsShipping returns it.
     */
    var billingSameAsShipping: Boolean = true
    var orderPlaced: OrderPlacedModel? = null
    /**
     * Method id placed into card request bodies by submitPayment and addGooglePayPaymentMethod.
     */
    var paymentMethodType: String = "CREDIT_CARD"

    /**
     * Client token and session id of the Klarna entry from getPaymentMethods; both stay unchanged
     * when that entry has no klarnaObjects.
     */
    var klarnaClientToken: String? = null
    var klarnaSessionId: String? = null
    // Set when the pay-later sheet is cancelled.
    var isCancelled = false


    fun updateProcessing(processing: Boolean) {
        this.isProcessing = processing
    }

    fun updateReviewed(reviewed: Boolean) {
        this.isReviewed = reviewed
    }
    /**
     * ResponseListener callback. A message containing "Internet" emits "error_internet". "Success"
     * drops the head of both the removal queue and the basket's instrument list, then removes the
     * next queued instrument, or, once the queue is empty, sets isProcessing2 and emits
     * "success_remove_card". Any other text emits "error_auth".
     */
    override fun onResponse(result: String?) {
        if (result!!.contains("Internet")) {
            coroutineScope.launch {
                priceEvents.emit("error_internet")
            }
            return
        }
        // equals is case-sensitive here, so "success" in lower case takes the "error_auth" branch.
        if (result.equals("Success")) {
            paymentInstruments.removeAt(0)
            if (addItemResponse?.paymentInstruments != null) {
                addItemResponse?.paymentInstruments?.removeAt(0)
            }
            if (paymentInstruments.size > 0) {
                // Go on with the next remaining instrument.
                val paymentInstrumentId = paymentInstruments[0].paymentInstrumentId
                if (paymentInstrumentId != null) {
                    coroutineScope.launch {
                        removePaymentInstrument(paymentInstrumentId, "Multiple", -1)
                    }
                }
            } else {
                isProcessing2= true
                coroutineScope.launch {
                    priceEvents.emit("success_remove_card")
                }
            }
        } else {
            coroutineScope.launch {
                priceEvents.emit("error_auth")
            }
        }
    }

    /**
     * Fetches the applicable payment methods through getPricing() and keeps only those with
     * cIsNGAEnabled equal to "true", also taking in the PayPal EC token and the Klarna token and
     * session id. A body emits "success_get_payment" and a thrown failure emits
     * "erroe_get_payment"; error details go to showPaymentError.
     */
    suspend fun getPaymentMethods() {
        // The timing moment is stopped only when a body arrives.
        EmbraceLogger.startMoment("GET_PAYMENT_METHODS", "CART_API")
        val result = getPricing().requestPaymentMethod(this)
        if (result.isSuccess) {
            if (null != (result.getOrNull() as CustomApiResult<*>).apiResponse) {
                EmbraceLogger.stopMoment("GET_PAYMENT_METHODS", "CART_API")
                applicablePaymentMethods = ArrayList()
                for (i in ((result.getOrNull() as CustomApiResult<*>).apiResponse as PaymentMethodModel).getPaymentMethodResponse.applicablePaymentMethods) {
                    if (null != i.cIsNGAEnabled && i.cIsNGAEnabled.equals("true")) {
                        if (i.id.equals("CREDIT_CARD")) {
                            billingSameAsShipping = true
                        }
                        applicablePaymentMethods.add(i)
                        if (i.id.equals("PayPal")) {
                            if (null != i.payPalECToken) {
                                // The PayPal EC token is stored in cardNumber, the same field
                                // fetchPaypalEcToken writes.
                                cardNumber = i.payPalECToken
                            }
                        } else if (i.id.equals("Klarna")) {
                            if (null != i.klarnaObjects) {
                              klarnaClientToken = i.klarnaObjects.clientToken
                                klarnaSessionId = i.klarnaObjects.sessionID
                            }
                        }

                    } else {
                        if (i.id.equals("CREDIT_CARD")) {
                            billingSameAsShipping = false
                        }
                    }

                }
                priceEvents.emit("success_get_payment")
            }
            if ((result.getOrNull() as CustomApiResult<*>).error != null && (result.getOrNull() as CustomApiResult<*>).error?.errorDetails != null && (result.getOrNull() as CustomApiResult<*>).error?.errorDetails?.isNotEmpty() == true) {
                showPaymentError("getPaymentMethodsSFCC", (result.getOrNull() as CustomApiResult<*>).error!!)
            }
        }
        if (result.exceptionOrNull() != null) {
            priceEvents.emit("erroe_get_payment")
        }
    }

    /**
     * Adds a card instrument for Google Pay covering the order total less gift card amounts.
     * Example: a total of 100 with a 30 gift card adds 70; when gift cards cover everything, it
     * emits "validated" without a request. The card has fixed holder text and type, month 12, and
     * the next calendar year as expiry.
     */
    suspend fun addGooglePayPaymentMethod() {
        var amount: Float = if (addItemResponse?.orderTotal != null) addItemResponse?.orderTotal!! else 0f
        // Gift card payments lower the amount left to charge.
        if (addItemResponse?.paymentInstruments != null) {
            for (i in addItemResponse?.paymentInstruments!!) {
                if (i.paymentMethodId != null && i.paymentMethodId!!.contains("GIFT")) {
                    amount -= i.amount!!
                }
            }
        }
        if(amount<=0){
            priceEvents.emit("validated")
            return
        }
        val paymentInstrument = PaymentInstrument(
            amount,
            paymentMethodType, PaymentCard(
                null,
                null,
                "Not Provides",
                "Visa",
                12,
                Calendar.getInstance().get(Calendar.YEAR) + 1
            )
        )
        // A body stores the resource state and emits "success_payment_instrument"; a body-less
        // result or a thrown failure emits "error_invalid_payment_instrument".
        val result: Result<CustomApiResult<*>> = paymentAccount.addPaymentInstrument(paymentInstrument, this)
        if (result.isSuccess) {
            if (((result.getOrNull()) as CustomApiResult<*>).apiResponse != null) {
                val paymentInstrumentResponse = (result.getOrNull() as CustomApiResult<*>).apiResponse as AddItemResponseModel
                paymentInstrumentResponse.addItemResponse?.resourceState?.let {
                    MyApplication.resourceState = it
                }
                priceEvents.emit("success_payment_instrument")
            }else {
                EmbraceLogger.logInfoWithProps("addPaymentMethodGooglePaySFCC Error",mapOf(Pair("PaymentViewModel","1815")))
                priceEvents.emit("error_invalid_payment_instrument")
            }

        }
        if (result.exceptionOrNull() != null) {
            EmbraceLogger.logInfoWithProps("addPaymentMethodGooglePaySFCC Error",mapOf(Pair("PaymentViewModel","1820")))
            priceEvents.emit("error_invalid_payment_instrument")
        }

    }

    // Part of the PaymentViewModel class: the payment submission flow, the token request
    // and the card-related state. Members used here and declared in other parts:
    //   fun paymentAccount: BillingProvider
    //   fun getCardNumber(): String
    //   fun onPaymentTokenFetched(function: (PaymentTokenModel) -> Unit, model: PaymentTokenModel?, model1: ErrorModel?): Unit
    //   suspend fun loadCart(p1: Boolean, q1: Boolean, r1: Boolean)
    //   fun showPaymentError(s1: String, model: ErrorModel?)
    //   suspend fun tokenizeCard(o: Float, p: String): String

    var conflictHandled = false
    var paymentTotal = 0f
    /**
     * Passed, together with the PayPal fields below, to PayPalObject in submitPayment, in the
     * constructor order shown there.
     */
    var paypalReference: String = ""
    var giftCardPin: String = ""
    var pageName: String = "PaymentPage"
    var paymentMethodName: String = "PayPal"
    var paypalToken: String = ""
    var verificationStatus: String = "unverified"
    var authorizationType: String = "Authorization"
    /**
     * Holder name for raw card bodies and tokenization; cardHolderName reads and writes it.
     */
    var cardHolder: String = ""
    /**
     * Expiry year used until the card form sets it through expirationYear or setExpirationYear.
     */
    var expiryYear: Int = 2025
    /**
     * Sent as the masked card identifier; the paymentInstrumentId property reads and writes this
     * same field.
     */
    var maskedCardNumber: String? = ""
    var savedCardId: String = ""
    var creditCardId: String = ""
    var cardDisplayName: String = ""

    // region Payment submission
    suspend fun submitPayment() {
        // Builds the instrument body for paymentMethod, adds it to the basket and reloads the
        // cart. A method with no branch below builds no body and returns without an event.
        hasAddress = false
        // A missing basket counts as a zero total, which goes straight to "validated".
        val orderTotal: Float = addItemResponse?.orderTotal ?: 0f
        val giftCartId = "GIFT"

        // Subtract gift card amounts
        val remaining = orderTotal - (
                addItemResponse?.paymentInstruments
                    ?.filter { it.paymentMethodId?.contains(giftCartId) == true }
                    ?.fold(0f) { total, instrument -> total + instrument.amount!! }
                    ?: 0f
                )

        // Example: a total of 100 with gift instruments of 60 and 40 leaves 0, so review opens
        // without adding another instrument.
        if (remaining <= 0f) {
            EmbraceLogger.startMoment("ORDER_REVIEW_PAGE", "LAUNCH")
            priceEvents.emit("validated")
            return
        }

        // Build request JSON by method
        val requestJson: String? = when (paymentMethod) {
            "default_card", "credit_card" -> {
                // Read from the kill-switch model; a null model counts as off.
                val tokenizationEnabled = MyApplication.killSwitchModel?.isNGAPaymentTokenizationEnabledAndroid == true

                when {
                    // A masked number (containing "*"), or a saved card with tokenization on and a
                    // billingId, is sent in masked form. Otherwise, with tokenization on, the raw
                    // card is tokenized; with tokenization off, the raw card details are sent.
                    cardNumber.contains("*") ||
                            (tokenizationEnabled && billingId != null && !maskedCardNumber.isNullOrBlank()) -> {
                        val request = PaymentInstrumentMaskedCard(remaining, paymentMethodType, maskedCardNumber)
                        // With sfccApiEnabled the bare object is sent; otherwise it is wrapped in
                        // the create-model object.
                        if (MyApplication.sfccApiEnabled) {
                            Gson().toJson(request)
                        } else {
                            Gson().toJson(CreatePaymentMethodMaskedModel(request))
                        }
                    }

                    // tokenizeCard returns a nullable String, so a null result becomes a null body
                    // and submitPayment returns without adding an instrument.
                    tokenizationEnabled -> {
                        // Tokenizes the card and returns the request body for the instrument call
                        tokenizeCard(remaining, paymentMethodType)
                    }

                    else -> {
                        Gson().toJson(
                            PaymentInstrument(
                                remaining, paymentMethodType,
                                PaymentCard(
                                    GlobalFunctions.formatCardNumber(cardNumber),
                                    cardCode, cardHolder, cardType, expiryMonth, expiryYear, null
                                )
                            )
                        )
                    }
                }
            }
            "torrid_credit_card" -> {
                // The "torrid_credit_card" method always sends the "CREDIT_CARD" id instead of
                // paymentMethodType, and its raw form carries no code or expiry.
                val paymentCard = if (cardNumber.contains("*")) {
                    val requestCard = PaymentInstrumentMaskedCard(remaining, "CREDIT_CARD", maskedCardNumber)
                    if (MyApplication.sfccApiEnabled) {
                        Gson().toJson(requestCard)
                    } else {
                        Gson().toJson(CreatePaymentMethodMaskedModel(requestCard))
                    }
                } else {
                    val paymentInstrument = PaymentInstrument()
                    val card = PaymentCard()
                    card.cardNumber = GlobalFunctions.formatCardNumber(cardNumber)
                    card.holder = cardHolder.toString().trim()
                    card.cardType = cardType
                    paymentInstrument.amount = remaining
                    paymentInstrument.paymentMethodId = "CREDIT_CARD"
                    paymentInstrument.cardDetails = card

                    if (MyApplication.sfccApiEnabled) {
                        Gson().toJson(paymentInstrument)
                    } else {
                        Gson().toJson(CreatePaymentMethodInputModel(paymentInstrument))
                    }
                }
                paymentCard
            }
            "klarna" -> {
                // Klarna sends only the amount and the method name.
                val klarna = KlarnaResponseObject(remaining, "Klarna")
                if (MyApplication.sfccApiEnabled) {
                    Gson().toJson(klarna)
                } else {
                    Gson().toJson(KlarnaResponse(klarna))
                }
            }
            "paypal" -> {
                val paypal = PayPalObject(
                    remaining,
                    paymentMethodName,
                    pageName,
                    paypalToken,
                    giftCardPin,
                    verificationStatus,
                    authorizationType,
                    paypalReference
                )
                if (MyApplication.sfccApiEnabled) {
                    Gson().toJson(paypal)
                } else {
                    Gson().toJson(PaypalResponse(paypal))
                }
            }
            else -> null
        }

        // A null body covers unmatched methods and a tokenization that produced nothing.
        if (requestJson == null) return

        // Add instrument
        val result = paymentAccount.addPaymentInstrument(requestJson, this)
        // One success can carry both a body and error details; each is handled in turn.
        result.onSuccess { res ->
            if (res.apiResponse != null) {
                EmbraceLogger.startMoment("ORDER_REVIEW_PAGE", "LAUNCH")
                val apiResponse =
                    (res.apiResponse as AddItemResponseModel).addPaymentInstrumentsResponse
                apiResponse?.resourceState?.let { state -> MyApplication.resourceState = state }

                if (paymentMethod == "paypal") {
                    val pis =
                        (res.apiResponse as AddItemResponseModel).addPaymentInstrumentsResponse?.paymentInstruments
                    if (!pis.isNullOrEmpty()) {
                        paypalEmail = pis[0].paypalEmail.toString()
                    }
                }

                // This path reloads with vCallTCC, which removes the added credit card and submits
                // again through submitPayment2; "validated" then comes from submitPayment2.
                if (paymentMethod == "torrid_credit_card") {
                    loadCart(false, false, true)
                } else {
                    loadCart(false, false, false)
                    priceEvents.emit("validated")
                }
            }

            res.error?.errorDetails?.let { errors ->
                if (!errors.isNullOrEmpty()) {
                    val errorMsg = errors.first().message ?: ""
                    // Only the first conflict is retried: once conflictHandled is set, a later
                    // conflict goes to showPaymentError.
                    if (errorMsg.contains("There is a conflicting resource server state. Expected was") && !conflictHandled) {
                        // Take the server's actual resource state from the message and retry with it
                        val actualState = errorMsg.split("but the actual was '").getOrNull(1)
                        // Example: "...Expected was 'a1' but the actual was 'b2'." stores b2.
                        MyApplication.resourceState = actualState?.split("'")?.getOrNull(0)
                        if (!actualState.isNullOrEmpty() && !MyApplication.resourceState
                                .isNullOrEmpty()
                        ) {
                            conflictHandled = true
                            coroutineScope.launch(block = ReloadLambda(this))
                        }
                    } else {
                        showPaymentError("addPaymentMethodSFCC", res.error!!)
                    }
                }
            }
        }.onFailure {
            this.priceEvents.emit("error_invalid_payment_instrument")
        }
    }
    // endregion

    // region Tokenized Card Flow
    /**
     * Request payment token from the API.
     *
     * @param payment Payment request body
     * @param paymentId Payment ID used for the request headers
     * @param messageId Message ID used for the request headers
     * @param onTokenFetched Callback with the payment token
     */
    suspend fun requestPaymentToken(
        payment: Map<String, Any?>,
        paymentId: String?,
        messageId: String?,
        onTokenFetched: (String?) -> Unit
    ) {
        // The response type goes to VolleyApiClient, which RetrofitApiClient wraps for the POST.
        val responseTypeHolder = VolleyApiClient(PaymentTokenModel::class.java)
        val myRetrofit = RetrofitApiClient(responseTypeHolder)
        val paymentHeaders = HashMap<String, String>()
        // PaymentTokenizer computes the auth headers over the payload map from the id and message
        // id; a null id is passed as the text "null".
        paymentHeaders.putAll(
            PaymentTokenizer.buildAuthHeaders(paymentId.toString(), messageId.toString(), payment)
        )

        // The payload is serialised with Gson as the body; the callback hands the first token, or
        // null, to onTokenFetched.
        myRetrofit.post(
            ServiceUrls.tokenizationUrl(),
            Gson().toJson(payment),
            PaymentTokenModel::class.java,
            ErrorModel::class.java,
            paymentHeaders,
            this
        ) { response, error ->
            continueWithPaymentToken(onTokenFetched, response, error)
        }

    }
    // endregion

    var observableValue = ObservableField<String>()
    var enteredCardNumber: String = ""
    var displayText: String = ""
    var secondaryText: String = ""

    fun emitCvvTyping() {
        coroutineScope.launch {
            priceEvents.emit("cvv_typing")
        }
    }

    /**
     * Credit-card-only submission that follows the "tcc" removal. It charges the order total less
     * gift cards, always as "CREDIT_CARD", in masked form when the number contains "*" or a
     * tokenized saved card applies, and otherwise raw without code or expiry. A failure emits
     * "error_invalid_payment_instrument", a body-less result returns silently, and a body leads to
     * a reload and "validated".
     */
    suspend fun submitPayment2() {
        hasAddress = false
        val itemResponse = addItemResponse
        var totalPurchaseAmount = itemResponse?.orderTotal ?: 0.0f
        var body = ""
        val list = itemResponse?.paymentInstruments
        if (list != null && list.isNotEmpty()) {
            // Gift card payments reduce the amount left to charge
            for (instrument in list) {
                val id = instrument.paymentMethodId

                if (id?.contains("GIFT") == true)
                { totalPurchaseAmount -= instrument.amount!!
                 }
            }
        }

        if (totalPurchaseAmount <= 0f) {
            priceEvents.emit("validated")
            return
        }

        val cardNumber = this.cardNumber

        // A masked card number, or a saved card with tokenization switched on, is sent in masked form
        if (cardNumber.contains("*") ||
            (MyApplication.killSwitchModel?.isNGAPaymentTokenizationEnabledAndroid == true &&
                billingId != null && !maskedCardNumber.isNullOrBlank())
        ) {
            val maskedCard = PaymentInstrumentMaskedCard(
                totalPurchaseAmount,
                "CREDIT_CARD",
                maskedCardNumber
            )
            // Here the choice between the bare and the wrapped body follows isTokenizationEnabled,
            // whereas submitPayment bases it on sfccApiEnabled.
            body = if (MyApplication.isTokenizationEnabled) {
                Gson().toJson(maskedCard)
            } else {
                Gson().toJson(CreatePaymentMethodMaskedModel(maskedCard))
            }
        } else {
            val rawNumber = GlobalFunctions.formatCardNumber(cardNumber)
            val paymentInstrument = PaymentInstrument()
            val paymentCard = PaymentCard()
            paymentCard.cardNumber = rawNumber
            paymentCard.holder = cardHolder.trim()
            paymentCard.cardType = cardType
            paymentInstrument.amount = totalPurchaseAmount
            paymentInstrument.paymentMethodId = "CREDIT_CARD"
            paymentInstrument.cardDetails = paymentCard

            body = if (MyApplication.isTokenizationEnabled) {
                Gson().toJson(paymentInstrument)
            } else {
                Gson().toJson(CreatePaymentMethodInputModel(paymentInstrument))
            }
        }

        val result = paymentAccount.addPaymentInstrument(body, this)
        if (result.isFailure) {
            priceEvents.emit("error_invalid_payment_instrument")
            return
        }
        val response = result.getOrThrow()
        if (response.apiResponse == null) return

        val data =
            (response.apiResponse as AddItemResponseModel).addPaymentInstrumentsResponse

        if (paymentMethod == "paypal") {
            paypalEmail = data?.paymentInstruments?.get(0)?.paypalEmail.toString()
        }

        data?.resourceState?.let {
            MyApplication.resourceState = it
        }

        loadCart(false, false, false)
        priceEvents.emit("validated")
    }

    /**
     * Applies promoCode to the basket. A thrown failure emits the not-recognized text itself as
     * the event. A body refreshes payment methods, reloads the cart, with reset when
     * appliedCoupons is non-empty so gift cards are applied again, and emits "success_promo_code".
     * Error details map as follows: an exclusion status emits "coupon_tc_error",
     * InvalidCouponCodeException emits the not-recognized text, and anything else goes to
     * showPaymentError.
     */
    suspend fun applyPromoCode(promoCode: String?) {
        val errorMessage = "The code is not recognized, please try again."
        // A null code is sent as an empty string.
        val result = paymentSource.applyCoupon(false, promoCode.orEmpty(), cartId, this)

        if (result.isFailure) {
            priceEvents.emit(errorMessage)
            return
        }

        val paymentResponse = result.getOrThrow() as CustomApiResult<*>

        (paymentResponse.apiResponse as AddItemResponse?)?.let {
            it.resourceState?.let { state ->
                MyApplication.resourceState = state
            }
            getPaymentMethods()
            if(appliedCoupons.size != 0)
                loadCart(false, true, false)
            else
                loadCart(false, false, false)

            priceEvents.emit("success_promo_code")
            AnalyticsTracker.trackPromoCode(true, promoCode.orEmpty())
        }

        paymentResponse.error?.let { error ->
            val details = error.errorDetails ?: return
            val errorDetail = details.firstOrNull() ?: return

            // A HookStatusException with any other status code is dropped with no event.
            if (errorDetail.type == "HookStatusException") {
                val args = errorDetail.arguments
                if (args?.statusCode == "TC_EXCLUSION_COUPON") {
                    couponErrorMessage = args?.statusMessage ?: ""
                    AnalyticsTracker.trackPromoCode(false)
                    priceEvents.emit("coupon_tc_error")
                }
            } else {
                val type = errorDetail.errorType ?: errorDetail.type

                if (type == "InvalidCouponCodeException") {
                    AnalyticsTracker.trackPromoCode(false, promoCode.orEmpty())
                    priceEvents.emit(errorMessage)
                } else if (errorDetail.statusCode == "TC_EXCLUSION_COUPON") {
                    couponErrorMessage = errorDetail.statusMessage ?: ""
                    AnalyticsTracker.trackPromoCode(false)
                    priceEvents.emit("coupon_tc_error")
                } else {
                    showPaymentError("applyCouponSFCCApi", error)
                }
            }
        }
    }

    // Part of the payment view model. It covers fetching the PayPal EC token,
    // applying reward and cash options, and the page and expiry setters. It uses these
    // members, declared in other parts of the class:
    //   private fun paymentRepo: RewardCashRepository
    //   fun getLoyaltyRewards(): ArrayList<*>
    //   fun getAppliedRewards(): ArrayList<*>
    //   fun getRewards(): PaymentMethodSecondaryRepository
    //   fun showPaymentError(apiName: String, error: ErrorModel)
    //   suspend fun getPaymentMethods()
    //   suspend fun loadCustomerProfile(flag: Boolean)

  var page: Int = 0
  /**
   * Requests a PayPal EC token through the secondary payment method repository and stores it in
   * cardNumber, or an empty string when the token is null. A body emits "success_paypal_ectoken"
   * and a thrown failure emits "error_paypal_ectoken".
   */
  suspend fun fetchPaypalEcToken() {
      val response = getRewardRepo().requestPaymentMethodSecondary(this)
      if (response.isSuccess) {
          val apiResult = response.getOrNull() as CustomApiResult<*>
          if (apiResult.apiResponse != null) {
              cardNumber = (apiResult.apiResponse as PaypalECToknResponseModel).ecToken ?: ""
              priceEvents.emit("success_paypal_ectoken")
          }
          apiResult.error?.let { errorModel ->
              if (errorModel.errorDetails?.isNotEmpty() == true) {
                  showPaymentError("getPaypalECTokenSFCC", errorModel)
              }
          }
      }
      if (response.isFailure) {
          priceEvents.emit("error_paypal_ectoken")
      }
  }

  fun updatePage(value: Int) {
      page = value
  }

  /**
   * Sends the locally applied reward choices as request headers, then adds reward cash to the
   * basket. Every flag starts as "false" and every list starts with its default, and type switches
   * on the parts it covers: "reward" the capped non-loyalty list, "product_reward" the loyalty
   * list, "cash" the applied epRewards ids, and "max reward" both reward lists.
   */
  suspend fun applyRewards(type: String) {
      val headerParamMap = HashMap<String, String>()

      // With sfccApiEnabled, all headers use x-nga names and the list JSON is wrapped by
      // ServiceUrls.quoteJsonString. Otherwise, reward and cash use x-ps names with raw JSON,
      // while the product reward keeps its x-nga names.
      if (MyApplication.sfccApiEnabled) {
          headerParamMap.put("x-nga-reward-flag", "false")
          headerParamMap.put("x-nga-cash-reward-flag", "false")
          headerParamMap.put("x-nga-product-reward-flag", "false")
          headerParamMap.put("x-nga-reward-list", "\"\\\"\\\\\\\"{}\\\\\\\"\\\"\"")
          headerParamMap.put("x-nga-cash-reward-list", "\"\\\"\\\\\\\"{}\\\\\\\"\\\"\"")
          headerParamMap.put("x-nga-product-reward-list", "\"\\\"\\\\\\\"{}\\\\\\\"\\\"\"")
          // An unmatched type sends only the all-false defaults.
          when (type) {
              "reward" -> {
                  // The flag turns true even when the list below is empty, in which case the
                  // default list value stays.
                  headerParamMap.put("x-nga-reward-flag", true.toString())
                  val rewardList = getAppliedRewards()
                  if (rewardList.isNotEmpty()) {
                      val rewardsListModel = TorridRewardListModel(rewardList)
                      val json = Gson().toJson(rewardsListModel)
                      headerParamMap.put("x-nga-reward-list", ServiceUrls.quoteJsonString(json))
                  }
              }
              "product_reward" -> {
                  headerParamMap.put("x-nga-product-reward-flag", true.toString())
                  val rewardList = getLoyaltyRewards()
                  if (rewardList.isNotEmpty()) {
                      val loyaltyRewardsListModel = ProductRewardListModel(rewardList)
                      val json = Gson().toJson(loyaltyRewardsListModel)
                      headerParamMap.put("x-nga-product-reward-list", ServiceUrls.quoteJsonString(json))
                  }
              }
              "cash" -> {
                  val rewardList = ArrayList<CashList>()
                  headerParamMap.put("x-nga-cash-reward-flag", true.toString())
                  if (rewardsResponse.epRewards != null && rewardsResponse.epRewards!!.epRewards != null) {
                      for (epReward in rewardsResponse.epRewards!!.epRewards!!) {
                          // Only cash rewards marked as applied locally are sent, each as a
                          // CashList whose code is the reward id.
                          if (epReward.isAppliedLocal == true) {
                              val rewardListData = CashList()
                              rewardListData.code = epReward.rewardID
                              rewardList.add(rewardListData)
                          }
                      }
                  }
                  if (rewardList.isNotEmpty()) {
                      val cashRewardsListModel = TorridCashListModel(rewardList)
                      val json = Gson().toJson(cashRewardsListModel)
                      headerParamMap.put("x-nga-cash-reward-list", ServiceUrls.quoteJsonString(json))
                  }
              }
              "max reward" -> {
                  // Both kinds at once: the loyalty list goes under the product headers and the
                  // capped list under the reward headers.
                  headerParamMap.put("x-nga-product-reward-flag", true.toString())
                  val rewardList = getLoyaltyRewards()
                  if (rewardList.isNotEmpty()) {
                      val loyaltyRewardsListModel = ProductRewardListModel(rewardList)
                      val json = Gson().toJson(loyaltyRewardsListModel)
                      headerParamMap.put("x-nga-product-reward-list", ServiceUrls.quoteJsonString(json))
                  }
                  headerParamMap.put("x-nga-reward-flag", true.toString())
                  val rewardList1 = getAppliedRewards()
                  if (rewardList1.isNotEmpty()) {
                      val rewardsListModel = TorridRewardListModel(rewardList1)
                      val json = Gson().toJson(rewardsListModel)
                      headerParamMap.put("x-nga-reward-list", ServiceUrls.quoteJsonString(json))
                  }
              }
          }
      } else {
          headerParamMap.put("x-ps-reward-flag", "false")
          headerParamMap.put("x-ps-cash-reward-flag", "false")
          headerParamMap.put("x-nga-product-reward-flag", "false")
          headerParamMap.put("x-ps-reward-list", "{}")
          headerParamMap.put("x-ps-cash-reward-list", "{}")
          headerParamMap.put("x-nga-product-reward-list", "{}")

          when (type) {
              "reward" -> {
                  headerParamMap.put("x-ps-reward-flag", true.toString())
                  val rewardList = getAppliedRewards()
                  if (rewardList.isNotEmpty()) {
                      val rewardsListModel = TorridRewardListModel(rewardList)
                      val json = Gson().toJson(rewardsListModel)
                      headerParamMap.put("x-ps-reward-list", json)
                  }
              }
              "product_reward" -> {
                  headerParamMap.put("x-nga-product-reward-flag", true.toString())
                  val rewardList = getLoyaltyRewards()
                  if (rewardList.isNotEmpty()) {
                      val loyaltyRewardsListModel = ProductRewardListModel(rewardList)
                      val json = Gson().toJson(loyaltyRewardsListModel)
                      headerParamMap.put("x-nga-product-reward-list", json)
                  }
              }
              "cash" -> {
                  val rewardList = ArrayList<CashList>()
                  headerParamMap.put("x-ps-cash-reward-flag", true.toString())
                  if (rewardsResponse.epRewards != null && rewardsResponse.epRewards!!.epRewards != null) {
                      for (epReward in rewardsResponse.epRewards!!.epRewards!!) {
                          if (epReward.isAppliedLocal == true) {
                              val rewardListData = CashList()
                              rewardListData.code = epReward.rewardID
                              rewardList.add(rewardListData)
                          }
                      }
                  }
                  if (rewardList.isNotEmpty()) {
                      val cashRewardsListModel = TorridCashListModel(rewardList)
                      val json = Gson().toJson(cashRewardsListModel)
                      headerParamMap.put("x-ps-cash-reward-list", json)
                  }
              }
              "max reward" -> {
                  headerParamMap.put("x-nga-product-reward-flag", true.toString())
                  val rewardList = getLoyaltyRewards()
                  if (rewardList.isNotEmpty()) {
                      val loyaltyRewardsListModel = ProductRewardListModel(rewardList)
                      val json = Gson().toJson(loyaltyRewardsListModel)
                      headerParamMap.put("x-nga-product-reward-list", json)
                  }
                  headerParamMap.put("x-ps-reward-flag", true.toString())
                  val rewardList1 = getAppliedRewards()
                  if (rewardList1.isNotEmpty()) {
                      val rewardsListModel = TorridRewardListModel(rewardList1)
                      val json = Gson().toJson(rewardsListModel)
                      headerParamMap.put("x-ps-reward-list", json)
                  }
              }
          }
      }

      // The body carries only a resource state built from MyApplication.lazyCountryIso.
      val addTorridRewardCashModel = AddTorridRewardCashModel(ResourceState(MyApplication.lazyCountryIso))
      val response = paymentRepo.addRewardCash(false, headerParamMap, addTorridRewardCashModel, type, cartId, this)
      if (response.isSuccess) {
          (response.getOrNull() as CustomApiResult<*>).run {
              // A body refreshes payment methods and reloads the profile, whose cart load
              // recalculates totals, before "torrid_cash" is emitted.
              apiResponse?.let {
                  getPaymentMethods()
                  loadCustomerProfile(true)
                  priceEvents.emit("torrid_cash")
              }
              error?.let { errorModel ->
                  if (errorModel.errorDetails?.isNotEmpty() == true) {
                      val code = errorModel.errorDetails!!.first().arguments?.statusCode
                      // An exclusion status unapplies every locally applied cash reward and gives
                      // each the server's status message, so the cash list can show it.
                      if (code?.contains("TC_EXCLUSION_COUPON") == true) {
                          if (rewardsResponse.epRewards?.epRewards != null) {
                              for (item in rewardsResponse.epRewards!!.epRewards!!) {
                                  if (item.isAppliedLocal == true) {
                                      item.errorMessage = errorModel.errorDetails!!.first().arguments?.statusMessage.toString()
                                      item.isAppliedLocal = false
                                  }
                              }
                          }
                          priceEvents.emit("tc_coupon_error")
                      } else {
                          showPaymentError("applyTorridRewardSFCCApi", errorModel)
                      }
                  }
              }
          }
      }
      if (response.isFailure) {
          priceEvents.emit("error_apply_torrid_reward")
      }
  }

  fun updateExpiryMonth(value: Int) {
      expiryMonth = value
  }

    // Payment view model: holds the payment state, the lazily resolved services
    // and the calculation of order totals from the add-item response.

    private val billingDataLazy = lazy { getDonationHandler() }
    /**
     * Each lazy here resolves its singleton through a companion accessor on first use; the
     * delegated properties below read them.
     */
    private val paymentSourceLazy = lazy { getServiceLocator() }
    private val adjustmentsLazy = lazy { createAdjustments() }
    private val paymentAccountLazy = lazy { getBillingProvider() }
    private val paymentMethodLazy = lazy { getPaymentMethodRepository() }
    private val paymentRepoLazy = lazy { createPaymentRepo() }
    private val couponRepoLazy = lazy { getCartRepository() }
    private val configLazy = lazy { createConfig() }
    var above50: String = ""
    var signInResponse: SignInResponse = SignInResponse()
    var discountDetails: String = ""
    var cartDetails: String = ""
    var selectedGiftCards: ArrayList<String> = ArrayList()
    var isAddressVerified: Boolean = false
    var withoutAddress: String = ""
    var willPayByCash: String = ""
    var itemDeleted: String = ""
    var transactionType: String = "Authorization"
    var shippingItems: ArrayList<ShippingItemsAddItem> = ArrayList()
    var priceDropItemId: String? = null
    var priceDropTrackingCode: String? = null
    var cartItemsText: String = ""
    var city: String = ""
    var stateCode: String = ""
    var postalCode: String = ""
    var phoneNumber: String = ""
    var firstName: String = ""
    var lastName: String = ""
    var email: String = ""
    var cardId: String = ""
    var isCardNumberValid: Boolean = false
    var isExpiryValid: Boolean = false
    var isSecurityCodeValid: Boolean = false
    var isFirstLoad: Boolean = true
    var isPaymentEditable: Boolean = true
    var isPaymentSubmitted: Boolean = false
    var selectedPaymentId: String = ""
    var selectedCardPosition: Int = 0
    var paymentStatusMessage: String? = null


    /**
     * Delegated to the lazies above, so each repository is looked up only when a method first uses
     * it.
     */
    private val billingData: DonationHandler by billingDataLazy
    private val paymentAccount: BillingProvider by paymentAccountLazy
    private val paymentRepo: RewardCashRepository by paymentRepoLazy
    private val adjustmentsRepo: GiftCardRepository by adjustmentsLazy
    private val paymentSource: ServiceLocator by paymentSourceLazy
    private val config: CartRepository2 by configLazy

    /**
     * Backed by couponRepoLazy, the CartRepository singleton; loadCart calls getCart on it.
     */
    private val rewardsProvider: CartRepository by couponRepoLazy

    /**
     * Recomputes totalAmount, promoTotal, loyaltyRewardTotal, orderAdjustmentTotal and discount
     * from addItemResponse and rewardsResponse, and marks reward entries as applied. The first
     * pass goes over coupon items: plain promo totals, cash rewards, loyalty rewards, and the
     * promo flag on each coupon's adjustment. The second pass handles promotion-based loyalty
     * adjustments, and the last sums the leftover adjustments.
     */
    private fun calculateTotals(){
        //recalculating total amount
        totalAmount = 0f
        promoTotal =  0f
        loyaltyRewardTotal = 0f
        // sbRewards holds loyalty reward ids already summed, and epsRewards holds coupon codes
        // whose cash value is already summed, so no reward is counted twice.
        val sbRewards = ArrayList<String?>()
        val epsRewards = ArrayList<String?>()


        if (addItemResponse?.couponItems != null) {
            //Coupon Objects in AddItem Response
            for (items in addItemResponse!!.couponItems!!){
                // Only plain coupons qualify: no cash reward number and a code containing neither
                // "TC" nor "RC". "SAVE10" qualifies, and "TC123" does not.
                if (items.cTorridCashRCNumber == null || items.cTorridCashRCNumber == ""){
                    if (items.code != null && !items.code!!.contains("TC") && !items.code!!.contains("RC"))
                     {
                        var coupModel = OrderPriceAdjustmentModel()
                        coupModel.couponCode = items.code
                        // A probe holding only couponCode is searched with indexOf, so whether it
                        // matches depends on how OrderPriceAdjustmentModel defines equals.
                        val indOf = addItemResponse?.orderPriceAdjustments?.indexOf(coupModel)

                        //Coupons with Price Adjustments
                        if(indOf != null && indOf != -1){
                            if (addItemResponse?.orderPriceAdjustments?.get(indOf)?.price != null) {
                                // Added with its sign; getGrandTotal takes the absolute value.
                                promoTotal +=
                                    (addItemResponse?.orderPriceAdjustments?.get(indOf)?.price)!!
                            }
                        }

                        //get total price for promo applied
                        var textPrice = 0.0f
                        var text_: String = ""
                        // textPrice sums this coupon's adjustments across product and shipping
                        // items, and the message is the item text of the last match. Product
                        // prices are text read with toFloatOrNull, so an unreadable price adds 0;
                        // shipping prices are already numbers.
                        if(addItemResponse?.productItems != null &&
                                addItemResponse!!.productItems!!.isNotEmpty()) {
                            val textItem = addItemResponse!!.productItems!!.iterator()
                            while (textItem.hasNext()) {
                                val text = textItem.next().priceAdjustments
                                    ?.find { it.couponCode == items.code }

                                if (text != null) {
                                    text_ = text.itemText ?: ""
                                    textPrice += text.price?.toFloatOrNull() ?: 0.0f
                                }
                            }
                        }

                        //check shipping promo total
                        if(addItemResponse != null && addItemResponse?.shippingItems != null) {
                            val shipItem = addItemResponse?.shippingItems?.iterator()
                            while (shipItem != null && shipItem.hasNext()) {
                                val shipping = shipItem.next().priceAdjustments
                                    ?.find { it.couponCode == items.code }

                                if (shipping != null) {
                                    text_ = shipping.itemText ?: ""
                                    textPrice += shipping.price ?: 0.0f
                                }
                            }
                        }

                        // Written back onto the coupon item each time, as 0 and empty text when no
                        // adjustment matched.
                        items.productPromoTotal = textPrice
                        items.productPromoMessage = text_
                    }
                }

                //EPS REWARDS
                //Check Epsilon Rewards in Coupon Object ids exist
                if (items.cTorridCashRCNumber != null && items.cTorridCashRCNumber != ""){
                    //get index of coupon, -1 if not exists
                    var epsReward = EpRewards()
                    // The lookup uses a probe EpRewards holding only the reward id.
                    epsReward.rewardID = items.cTorridCashRCNumber

                    //check value and applied value
                    val rewardInd = rewardsResponse.epRewards?.epRewards?.indexOf(epsReward)
                    var coupModel = OrderPriceAdjustmentModel()
                    coupModel.couponCode = items.code
                    val indOf = addItemResponse?.orderPriceAdjustments?.indexOf(coupModel)

                    if (rewardInd != null && rewardInd != -1){
                        // Counted only when the coupon has an order adjustment and cCouponApplied
                        // is true, and the reward's own rewardValue is added rather than the
                        // adjustment price. Two coupon items with the same code and a reward value
                        // of 5 add 5 once.
                        if (indOf != null && indOf != -1 && items.cCouponApplied != null && items.cCouponApplied!!){
                            val epRedemeed = rewardsResponse.epRewards?.epRewards?.get(rewardInd)?.rewardValue
                            if (epRedemeed!=null && !epsRewards.contains(items.code)){
                                items.code?.let { epsRewards.add(it) }
                                totalAmount += rewardsResponse.epRewards?.epRewards?.get(rewardInd)?.rewardValue!!
                            }
                            rewardsResponse.epRewards?.epRewards?.get(rewardInd)?.isAppliedSuccess = true
                        } else {
                            rewardsResponse.epRewards?.epRewards?.get(rewardInd)?.isAppliedSuccess = false
                        }
                        // Any coupon that references a known cash reward marks it as applied
                        // locally, whether or not the server applied it; isAppliedSuccess records
                        // the server's side.
                        rewardsResponse.epRewards?.epRewards?.get(rewardInd)?.isAppliedLocal = true
                    }
                }

                //SB REWARDS
                //Check SB Rewards in Coupon Object ids exist
                if (items.cLoyaltyRewardRCNumber != null && items.cLoyaltyRewardRCNumber != ""){
                    //get index of coupon, -1 if not exists
                    var sbReward = SbRewards()
                    // Same lookup for loyalty rewards, with a probe SbRewards holding only the
                    // reward id.
                    sbReward.rewardID = items.cLoyaltyRewardRCNumber

                    //check value and applied value
                    val rewardInd = rewardsResponse.rewardDetails?.indexOf(sbReward)
                    var coupModel = OrderPriceAdjustmentModel()
                    coupModel.couponCode = items.code
                    val indOf = addItemResponse?.orderPriceAdjustments?.indexOf(coupModel)

                    if (rewardInd != null && rewardInd != -1){
                        if (indOf != null && indOf != -1 && items.cCouponApplied != null && items.cCouponApplied!!){
                            // Unlike cash rewards, loyalty rewards add the absolute adjustment
                            // price: a price of −10 adds 10.
                            val sbRedemeed = addItemResponse?.orderPriceAdjustments?.get(indOf)?.price
                            if (sbRedemeed!=null && !sbRewards.contains(items.cLoyaltyRewardRCNumber)){
                                sbRewards.add(items.cLoyaltyRewardRCNumber)
                                loyaltyRewardTotal += abs((addItemResponse?.orderPriceAdjustments?.get(indOf)?.price ?: 0f))
                                rewardsResponse.rewardDetails?.get(rewardInd)?.isAppliedLocal = true
                            }
                            rewardsResponse.rewardDetails?.get(rewardInd)?.isAppliedSuccess = true
                        } else {
                            rewardsResponse.rewardDetails?.get(rewardInd)?.isAppliedSuccess = false
                        }
                        rewardsResponse.rewardDetails?.get(rewardInd)?.isAppliedLocal = true
                    }
                }

                // Mark the coupon's order adjustment as a promo code
                val item = addItemResponse?.orderPriceAdjustments?.find { c -> c.couponCode == items.code }
                // This flag keeps the adjustment out of the leftover sum below, whatever kind of
                // coupon it came from.
                item?.isPromoCode = true
            }
        }



        // This pass counts loyalty rewards applied as promotions: an adjustment whose promotionId
        // equals a loyalty reward id adds its absolute price, unless the coupon pass already
        // counted that id.
        if (addItemResponse?.orderPriceAdjustments != null) {
            for (item in addItemResponse?.orderPriceAdjustments?.iterator()!!) {
                if (item.promotionId != null && item.promotionId != "") {

                    var sbRewardItem = SbRewards()
                    sbRewardItem.rewardID = item.promotionId

                    val indForSBReward = rewardsResponse.rewardDetails?.indexOf(sbRewardItem)
                    if (indForSBReward != null && indForSBReward != -1){
                        val inValue = rewardsResponse.rewardDetails?.get(indForSBReward)?.rewardValue
                        if (inValue!=null && !sbRewards.contains(item.promotionId)){
                            sbRewards.add(item.promotionId)
                            item.price?.let {
                                loyaltyRewardTotal += abs(it)
                            }
                            rewardsResponse.rewardDetails?.get(indForSBReward)?.isAppliedLocal = true
                            rewardsResponse.rewardDetails?.get(indForSBReward)?.isAppliedSuccess = true
                        }
                    }
                }
            }
        }

        // Order adjustments that are neither promo codes nor cash back rewards
        val cashBackList: ArrayList<OrderPriceAdjustmentModel>? =
            ArrayList(addItemResponse?.orderPriceAdjustments?.filter {
                // The leftover adjustments are those not flagged as promo codes and without a
                // cbRewardType.
                !it.isPromoCode && it.cbRewardType.isNullOrEmpty()
            } ?: emptyList())

        // sum of the remaining order adjustments
        orderAdjustmentTotal = 0.0f
        // Example: leftover prices of −3 and 2 give 5.
        for (item in cashBackList ?: emptyList()) {
            orderAdjustmentTotal += abs(item.price ?: 0.0f)
        }
        // round-up donation
        discount = addItemResponse?.cRoundUpDonation ?: 0.0f
    }

    // The saved-card row sets the holder, CVV and expiry under these names; the card request reads cardHolder, cardCode and expiryMonth/expiryYear.
    var cardHolderName: String
        get() = cardHolder
        set(value) { cardHolder = value }
    var cardCvv: String
        get() = cardCode
        set(value) { cardCode = value }
    // The card chooser's expiry check reads the month and short year back as pageSize and maxLength.
    var expirationMonth: Int
        get() = expiryMonth
        set(value) { expiryMonth = value; pageSize = value }
    var expirationYear: Int
        get() = expiryYear
        @JvmName("updateExpirationYear") set(value) { expiryYear = value; maxLength = value }
    var expirationYearShort: Int = 0
    // The chosen saved card's id is sent as the masked-card request's customer_payment_instrument_id.
    var paymentInstrumentId: String
        get() = maskedCardNumber.orEmpty()
        set(value) { maskedCardNumber = value }



    var cardHolderName2 = ObservableField<String>()
    /**
     * Resolves the same PaymentMethodRepository singleton as paymentMethodLazy, on the first
     * getPricing call.
     */
    private val pricing by lazy { getPaymentMethodRepository() }

    /**
     * Sends a checkout analytics event with the given category and action and the fixed label
     * "checkout", only when a clientId is configured.
     */
    fun trackCheckoutEvent(type: String, name: String) {
        if (MyApplication.keysModelCache
                .tealiumAndorid != null && MyApplication.keysModelCache
                .tealiumAndorid!!.clientId != null
        ) {
            var map = mapOf(
                "event_category" to type,
                "event_action" to name,
                "event_label" to "checkout"
            )
            TealiumTracker.trackEvent(AnalyticsEvent2.CHECKOUT_EVENT.value, map)
        }
    }



    fun isPromoEnabled(): Boolean = isEnabled

    /**
     * Builds the billing page data layer for analytics. Page names differ for logged-in and guest
     * sessions, and checkout_options joins the guest flag, the login mode, the shipment method
     * names and, for "klarna", the method. Product promotion ids and coupon labels are added, then
     * the event is sent and the billing step is logged.
     */
    fun trackPageView(activity: Activity?) {
        val pageType = "onepagecheckout"
        val hashMap = TealiumTracker.buildPageDataLayer("checkout", activity)
        val pageCategory = if (AppSession.isLoggedIn) " $pageType/Logged-In" else "$pageType/Not-Logged-In"
        val billingPageName = if (AppSession.isLoggedIn) " $pageType/Logged-In/billing" else "$pageType/Not-Logged-In/billing"
        hashMap["page_category"] = pageCategory
        hashMap["page_id"] = billingPageName
        hashMap["page_name"] = billingPageName
        hashMap["screen_title"] = billingPageName
        hashMap["page_type"] = pageType
        hashMap["sale_stage"] = "open"
        val loggedIn = AppSession.isLoggedIn
        if (loggedIn) {
            hashMap["Torrid_cash_available"] = if (rewardsResponse.epRewards != null) "YES" else "NO"
        }
        // True for guests.
        hashMap["account_option"] = !AppSession.isLoggedIn
        // Shipping method names of the order's shipments, joined with "/" for checkout_options
        val addResp = addItemResponse
        val shippingPathLabel =
            addResp?.shipments?.map { ship ->
                val sm = ship.shippingMethod
                val nm = sm?.name
                // Renames the method in the stored basket response itself, so later reads of that
                // shipment see "BOPIS".
                if (nm != null && nm == "BOPIS PICKUP IN STORE") ship.shippingMethod?.name = "BOPIS"
                ship.shippingMethod?.name?.lowercase(Locale.ROOT)
            }?.joinToString("/")
        // Build checkout_options strictly of booleans and strings
        val isGuest = !loggedIn
        val authMethod = if (loggedIn) "login" else "guest"
        // Include payment method for Klarna (adds payment method into checkout_options)
        if (paymentMethod == "klarna") {
            // Example: a guest with one shipment method "Ground" paying with Klarna gives
            // "true,guest, ground, klarna".
            hashMap["checkout_options"] =
                "$isGuest,${authMethod}, $shippingPathLabel, $paymentMethod"
        } else {
            hashMap["checkout_options"] = "$isGuest,${authMethod}, $shippingPathLabel"
        }

        // Step 4, the same step as the "4: billing" log posted below.
        hashMap["checkout_step"] = 4
        hashMap["order_payment_type"] = emptyArray<String>()


        // Product-level promo codes from priceAdjustments, falling back to the order's product items
        val productPromoCodes = productItems
            .flatMap { it.priceAdjustments ?: emptyList() }
            .map { it.promotionId?.lowercase() }
            .toTypedArray()
            .ifEmpty { null }
            ?: addItemResponse
                ?.productItems
                ?.flatMap { it.priceAdjustments ?: emptyList() }
                ?.map { it.promotionId?.lowercase() }
                ?.toTypedArray() ?: arrayOf()

        // Takes productItems' promotion ids when there are any, otherwise those of the basket
        // response's items, otherwise an empty array; null ids stay as null entries.
        hashMap["product_promo_code"] = productPromoCodes

// Coupon display names
        val couponDisplayCodes: List<String?>? = addItemResponse?.couponItems
            ?.map { item ->
                // With a Torrid cash RC number: the matching reward's name, else the
                // item text of the order price adjustment for this coupon code.
                // Without one: the coupon code.
                if (!item.cTorridCashRCNumber.isNullOrEmpty()) {
                    rewardsResponse.epRewards?.epRewards
                        ?.firstOrNull { it.rewardID == item.cTorridCashRCNumber }
                        ?.rewardName
                        ?: addItemResponse!!.orderPriceAdjustments
                            ?.firstOrNull { it.couponCode == item.code }
                            ?.itemText
                } else {
                    item.code
                }
            }
        hashMap["coupon_codes"] = couponDisplayCodes

// Coupon promo names, built the same way
        val promoArgs: List<String?>? = addItemResponse?.couponItems
            ?.map { item ->
                // With a Torrid cash RC number: the matching reward's name, else the
                // item text of the order price adjustment for this coupon code.
                // Without one: the coupon code.
                if (!item.cTorridCashRCNumber.isNullOrEmpty()) {
                    rewardsResponse.epRewards?.epRewards
                        ?.firstOrNull { it.rewardID == item.cTorridCashRCNumber }
                        ?.rewardName
                        ?: addItemResponse!!.orderPriceAdjustments
                            ?.firstOrNull { it.couponCode == item.code }
                            ?.itemText
                } else {
                    item.code
                }
            }
        // The same values as coupon_codes, stored again under this key.
        hashMap["order_coupon_promo"] = promoArgs

        TealiumTracker.addProductArrays(addItemResponse, hashMap)
        // Product and coupon data of the order
        hashMap.putAll(TealiumTracker.buildProductCouponMap(addItemResponse))
        // Fire tealium "checkout" event
        TealiumTracker.trackEventDirect("checkout", hashMap)
        Handler(Looper.getMainLooper())
            .postDelayed({ logBillingStep() }, 1000)
    }


    var selectedTab = 0



    private val rewardRepoLazy: Lazy<PaymentMethodSecondaryRepository> =
        lazy {
            getPaymentMethodSecondaryRepository()
        }

    fun getRewardRepo(): PaymentMethodSecondaryRepository {
        return rewardRepoLazy.value
    }






    fun isGiftCardEnabled(): Boolean {
        return giftCardEnabled
    }


    fun onApplyGiftCardClicked() {
        coroutineScope.launch {
            priceEvents.emit("apply_gift_card_clicked")
        }
    }

    // Express checkout places the order straight from the payment screen.
    fun placeOrder() {
        // Runs the same submission as the review flow's submit pass, without its address checks or
        // loader event.
        coroutineScope.launch { submitPayment() }
    }

    /**
     * Goes through the same two-pass flow as the review button.
     */
    fun handleAction() = onReviewClicked()

    // The guest's address is saved again as the billing address.
    fun editAddress() = saveBillingAddress()

    // Before a promo code is applied the last promo error is dropped.
    fun setApplyPromoState(showError: Boolean) {
        if (!showError) couponErrorMessage = ""
    }

    // The guest form is saved again: its error labels go until validation finds a new problem.
    fun removeErrorFields(form: AddressFormBindingBase, context: Context) {
        listOf(
            form.addressError, form.cityError, form.lblErrorPhone, form.lblFirstNameError, form.lblLastNmError,
            form.stateError, form.streetAddressError, form.tvCountryError
        ).forEach { it.visibility = View.GONE }
    }

    fun getErrorMessage2(): String? {
        return couponErrorMessage
    }

    fun onBackClicked() {
        TealiumTracker.trackCheckoutAction("back")
        coroutineScope.launch {
            priceEvents.emit("back_clicked")
        }
    }

    /**
     * Logs the action before emitting the same "cross_clicked" event as onCrossClicked, but on
     * coroutineScope.
     */
    fun onCancelClicked() {
        TealiumTracker.trackCheckoutAction("cancel")
        coroutineScope.launch {
            priceEvents.emit("cross_clicked")
        }
    }

    fun onPaymentGiftCardClicked() {
        coroutineScope.launch {
            priceEvents.emit("payment_gift_card_clicked")
        }
    }

    fun onGooglePayClicked() {
        coroutineScope.launch {
            priceEvents.emit("google_pay_clicked")
        }
    }


    @JvmName("getPricingRepository")
    fun getPricing(): PaymentMethodRepository {
        return pricing
    }


    fun onAddressChanged() {
        coroutineScope.launch {
            priceEvents.emit("address_change")
        }
    }


    /**
     * Alias of observableFields: reading promoCodes returns that same field object.
     */
    val promoCodes: ObservableField<String>
        get() = observableFields






    fun isBillingSameAsShipping(): Boolean {
        return billingSameAsShipping
    }


    @JvmName("getCardHolderNameValue")
    fun getCardHolderName(): String {
        return paypalEmail
    }




    /**
     * Copies the first error detail's message into errorMessage and couponErrorMessage, logs it
     * with the origin tag, and launches ApiErrorEmitLambda for the event. Every caller in this
     * class first checks that errorDetails is not empty, since index 0 of an empty list throws.
     */
    fun showPaymentError(origin: String?, model: ErrorModel) {
        errorMessage = model.errorDetails[0].message.toString()
        // The payment screen shows its API errors from getErrorMessage2().
        couponErrorMessage = errorMessage
        EmbraceLogger.logInfoWithProps(" Payment Screen Error origin:$origin", mapOf("Message" to errorMessage))
        coroutineScope.launch(block = ApiErrorEmitLambda(model, this))
    }

    // Checkout payment view model: removes basket payment instruments and saves the billing
    // address, reporting the outcome through the event flow.

    var selectedAddressId: String? = null

    /**
     * Removes one basket instrument, then continues by action. "remove" reloads methods and cart.
     * "Multiple" pops the queue head and repeats until the queue is empty, then applies gift cards
     * again or reloads. "remove_coupon" drops the matching basket entry and repeats, then reloads
     * with reset. "tcc" submits through submitPayment2. Any other action is a promo code applied
     * once no instrument is left. A valid flag index also drops that appliedCoupons entry.
     */
    suspend fun removePaymentInstrument(paymentInstrumentId: String, action: String, flag: Int = -1) {
        val result = getConfigHelper().removeBasketPaymentInstrument(paymentInstrumentId, this)
        result.onSuccess { basket ->
            val updatedBasket = basket as CustomApiResult<*>
            // A result without a body, or with a null instrument list, skips every branch; error
            // details are still reported below.
            val data = updatedBasket.apiResponse as AddItemResponse?
            if (data?.paymentInstruments != null) {
                data.resourceState?.let { MyApplication.resourceState = it }
                // −1 means no applied coupon is dropped; with two entries, flag 1 drops the
                // second.
                if (flag != -1 && flag < appliedCoupons.size) {
                    appliedCoupons.removeAt(flag)
                }
                when (action) {
                    "remove" -> {
                        getPaymentMethods()
                        loadCart(false, false, false)
                    }
                    "Multiple" -> {
                        // Both heads are dropped, so the queue and the basket's list stay in step.
                        paymentInstruments.removeAt(0)
                        addItemResponse?.paymentInstruments?.removeAt(0)
                        val arrays = paymentInstruments
                        if (arrays.size > 0) {
                            // Keep removing until no instrument is left
                            arrays[0].paymentInstrumentId?.let {
                                removePaymentInstrument(it, "Multiple", -1)
                            }
                        } else {
                            // A "gift_card" selection is cleared once no instrument remains on the
                            // basket.
                            if (paymentMethod == "gift_card") paymentMethod = ""
                            isProcessing2 = true
                            if (appliedCoupons.size > 0) {
                                // With applied coupons left, gift cards are applied again through
                                // applyGiftCards.
                                applyGiftCards(null, true)
                            } else {
                                getPaymentMethods()
                                loadCart(false, false, false)
                            }

                        }
                    }
                    "remove_coupon" -> {
                        addItemResponse?.paymentInstruments?.let { currentList ->
                            if (currentList.isNotEmpty()) {
                                val index = currentList.indexOfFirst {
                                    // contains rather than equals: the first basket instrument
                                    // whose id includes the removed id is dropped.
                                    it.paymentInstrumentId?.contains(paymentInstrumentId) == true
                                }
                                if (index >= 0) {
                                    addItemResponse?.paymentInstruments?.removeAt(index)
                                }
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
                            getPaymentMethods()
                            // The reset reload passes control to applyGiftCards.
                            loadCart(false, true, false)
                        }
                    }
                    "tcc" -> {
                        submitPayment2()
                    }
                    else -> {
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
                            // Here action carries the promo code to apply once the basket has no
                            // instruments left.
                            applyPromoCode(action)
                        }
                    }
                }
            }
            updatedBasket.error?.let { error ->
                if (!error.errorDetails.isNullOrEmpty()) {
                    showPaymentError("removingPaymentInstrumentSFCC", error)
                }
            }
        }
        if (result.exceptionOrNull() != null) {
            priceEvents.emit("error_remove_card")
        }
    }



    /**
     * Saves a billing address. With sameAsShipping it copies the given address, mapping its state
     * name to a code through findStateValue; otherwise it reads the address form. On success it
     * stores the resource state, launches PaymentSubmitLambda, and then either sets addressSaved
     * (same as shipping) or emits "success_billing_address".
     */
    suspend fun addBillingAddress(sameAsShipping: Boolean, address: Addresses?) {
        val addressData = AppSession.billingAddressData.toString().trim()

        var billingRequest = BillingAddressRequest()
        billingRequest = if (sameAsShipping) {
            BillingAddressRequest(
                BillingAddress(
                    country_code = countryCode,
                    first_name = address?.firstName,
                    city = address?.city,
                    last_name = address?.lastName,
                    phone = address?.phone,
                    postal_code = address?.postalCode,
                    state_code = address?.stateCode?.let { findStateValue(it) },
                    title = address?.title,
                    address1 = address?.address1,
                    address2 = address?.address2
                )
            )
        } else {
            // The form's fullName, when present, is sent as address2.
            val addressCity = if (addressViewModel.fullName.get() != null &&
                addressViewModel.fullName.get().toString().isNotEmpty()
            ) addressViewModel.fullName.get().toString() else ""

            // Outside the US and Canada, the state code sent becomes "Non-Us/Other".
            // countryCategory is a field, so once set it also applies to later calls.
            if (countryCode != "US" && countryCode != "CA" && countryCode != "CAN") {
                countryCategory = "Non-Us/Other"
            }

            BillingAddressRequest(
                BillingAddress(
                    country_code = countryCode,
                    first_name = addressViewModel.firstName.get().toString(),
                    city = addressViewModel.zipCodeState.get().toString(),
                    last_name = addressViewModel.lastName.get().toString(),
                    phone = addressViewModel.phone.get().toString(),
                    postal_code = addressViewModel.zipCode.get().toString(),
                    state_code = countryCategory.ifEmpty { addressViewModel.stateName.get().toString() },
                    title = addressViewModel.firstName.get().toString(),
                    address1 = addressViewModel.addressLine1.get().toString(),
                    address2 = addressCity
                )
            )
        }

        val result = config.saveBilling(billingRequest, this)
        result.onSuccess {
            it.apiResponse?.let { response ->
                val resp = response as BillingAddressResponse
                resp.basketResponse?.let { basket ->
                    basket.resourceState?.let { apiResponse ->
                        MyApplication.resourceState = apiResponse
                    }
                }
                coroutineScope.launch(block = PaymentSubmitLambda(this))

                if (sameAsShipping) {
                    addressSaved = true
                } else {
                    priceEvents.emit("success_billing_address")
                }
            }
            it.error?.let { error ->
                if (!error.errorDetails.isNullOrEmpty()) {
                    showPaymentError("addBillingAddressSFCC", error)
                }
            }
        }
        if (result.exceptionOrNull() != null)
            priceEvents.emit("error_billing_address")
    }

    private var cardholderName = ""
    var paymentError = ObservableField<String?>()

    fun getOrderPlacedModel(): OrderPlacedModel? = orderPlaced

   var cardNumber2: String? = null


    /**
     * Points the guest checks and form-based billing requests at the given form view model.
     */
    fun setView(view: CreateAddressViewModel) {
        addressViewModel = view
    }

    fun setSecurityCode(securityCode: String) {
        this.cartId = securityCode
    }


    // Resumes once the callback has received the result of the payment token request
    suspend fun tokenizeCard(orderTotal: Float, securityCode: String): String? =
        suspendCancellableCoroutine { continuation ->
            CoroutineScope(Dispatchers.IO).launch {
                // The card fields are read when the IO coroutine runs. The month is padded to two
                // digits, so 3 becomes "03", while the year goes in as a number.
                val cardData = mapOf(
                    "cardData" to cardNumber,
                    "nameOnCard" to cardHolder,
                    "expirationMonth" to expiryMonth.toString().padStart(2, '0'),
                    "expirationYear" to expiryYear,
                    "securityCode" to cardCode
                )
                // keyId and publicKey of MyApplication.tokenizationModal serve as the request and
                // organisation ids; a null model turns them into the text "null".
                val requestId = MyApplication.tokenizationModal?.keyId.toString()
                val orgId = MyApplication.tokenizationModal?.publicKey.toString()
                val payload = PaymentTokenizer.buildTokenizationRequest(requestId, orgId, cardData)

                // The caller resumes only when CardJsonCallback resumes the continuation.
                // Cancelling the caller ends the suspension but not this IO launch, which runs in
                // its own scope.
                requestPaymentToken(
                    payload,
                    MyApplication.tokenizationModal?.key.toString(), MyApplication.tokenizationModal?.secret.toString(),
                    CardJsonCallback(continuation, orderTotal, securityCode, this@PaymentViewModel)
                )

            }
        }

    /**
     * Gift cards to apply in order. applyGiftCards walks them by index, and each newly applied
     * code is appended here, which starts a balance fetch.
     */
    val giftCards: kotlin.collections.ArrayList<GiftCardResponse> = ArrayList()

    /**
     * Typed gift card code, used when giftCards is empty or isAddCard is false.
     */
    val appliedCoupons2 = androidx.databinding.ObservableField<String>()
    /**
     * Adds a gift card instrument for the amount still unpaid after existing gift cards. The code
     * comes from giftCards (index giftCardNumber, or 0) when isAddCard is set and the list is
     * non-empty, and otherwise from appliedCoupons2 with whitespace removed. With no code or
     * nothing left to pay, it patches the basket instead. If gift cards then cover the total,
     * paymentMethod becomes "gift_card"; otherwise it moves on to the next card.
     */
    suspend fun applyGiftCards(giftCardNumber: Int?, isAddCard: Boolean) {
        hasAddress = true
        // Example: a total of 100 with a 40 gift card already applied leaves 60 for this card.
        var paymentAmount =addItemResponse?.orderTotal ?: 0f
        addItemResponse?.paymentInstruments?.let {
            for (paymentInstrument in it) {
                if (paymentInstrument.paymentMethodId?.contains("GIFT") == true) {
                    paymentAmount -= paymentInstrument.amount!!
                }
            }
        }
        var mGiftCardCode = ""
        val paymentInstrument = GiftCardPaymentInstrument()
        paymentInstrument._type = "order_payment_instrument"
        if (giftCards.size != 0 && isAddCard) {
            if (giftCardNumber != null) {
                mGiftCardCode = giftCards[giftCardNumber].code
            } else {
                mGiftCardCode = giftCards[0].code
            }
        } else {
            // Whitespace inside is removed: "1234 5678" becomes "12345678".
            mGiftCardCode = appliedCoupons2.get()?.replace("\\s".toRegex(), "")?.trim().toString()
        }
        if (mGiftCardCode != "" && (paymentAmount > 0)) {

            paymentInstrument.giftCertificateCode = mGiftCardCode
            paymentInstrument.amount = paymentAmount.toFloat()
            paymentInstrument.paymentMethodId = "GIFT_CERTIFICATE"
            val gsonAddPaymentRequest = Gson()
            val createAddPaymentMethodModel = GiftCardPaymentMethodModel()
            createAddPaymentMethodModel.paymentInstrument = paymentInstrument
            var orderJson = ""


            // The bare instrument or the wrapped model is chosen by isTokenizationEnabled, as in
            // submitPayment2.
            if (MyApplication.isTokenizationEnabled) {
                orderJson = gsonAddPaymentRequest.toJson(createAddPaymentMethodModel.paymentInstrument)
            } else {
                orderJson = gsonAddPaymentRequest.toJson(createAddPaymentMethodModel)

            }
            val result = paymentAccount.addPaymentInstrument(orderJson, this)

            if (result.exceptionOrNull() != null) {
                hasAddress = false
                priceEvents.emit("error_gift_card_instrument")
                return
            }

            val response = result.getOrThrow()

            if (response.apiResponse != null) {
                val model = response.apiResponse as AddItemResponseModel
                // The resource state comes from addItemResponse first;
                // addPaymentInstrumentsResponse replaces it when it has one.
                MyApplication.resourceState = model.addItemResponse?.resourceState
                model.addPaymentInstrumentsResponse?.resourceState?.let {
                    MyApplication.resourceState = it
                }
                // The stored basket becomes this response, so the orderTotal read below is the
                // latest one from the server.
                addItemResponse = model.addPaymentInstrumentsResponse
                var existingGiftCardTotal = 0.00F
                if (model.addPaymentInstrumentsResponse?.paymentInstruments != null) {
                    for (instrument in model.addPaymentInstrumentsResponse!!.paymentInstruments!!) {
                        if (instrument.paymentMethodId?.contains("GIFT") == true) {
                            existingGiftCardTotal += instrument.amount!!
                        }
                    }
                }
                val currentOrderTotal = addItemResponse?.orderTotal
                // Example: an order of 100 with gift instruments of 60 and 40 gives 100 ≤ 100, so
                // gift cards pay in full.
                if (currentOrderTotal != null && currentOrderTotal <= existingGiftCardTotal) {
                    paymentMethod = "gift_card"
                } else {
                    val orderTotal = addItemResponse?.orderTotal ?: 0F
                    //apply another gift card if exists
                    if (giftCards.size > 1 && isAddCard) {
                        if (giftCardNumber == null) {
                            if (orderTotal - existingGiftCardTotal > 0.00F) {
                                applyGiftCards(1, isAddCard)
                                return
                            }
                        } else {
                            if (giftCardNumber < giftCards.size - 1 && orderTotal - existingGiftCardTotal > 0.00F) {
                                applyGiftCards(giftCardNumber + 1, isAddCard)
                                return
                            }
                        }
                    }
                }
                // A code not yet in giftCards is appended with empty other fields, and its balance
                // is fetched.
                if(giftCards.find{ it.code == mGiftCardCode } == null){
                    giftCards.add(GiftCardResponse("", "", "", "", mGiftCardCode))
                    fetchGiftCardBalance(mGiftCardCode)
                }

                // Payment methods are refreshed before the success event, and the cart reload
                // comes after it.
                getPaymentMethods()
                hasAddress = false
                priceEvents.emit("success_gift_card_instrument")
                loadCart(false,false,false)
            }

            val error = response.error
            if (error != null && error.errorDetails.isNotEmpty()) {
                val first = error.errorDetails[0]
                val statusCode = first.statusCode
                val statusMessage = first.statusMessage
                // A ZERO_BALANCE status with a message shows that message; any other error emits
                // the generic gift card error.
                if (!statusCode.isNullOrEmpty() && statusCode == "ZERO_BALANCE" && !statusMessage.isNullOrEmpty()) {
                    hasAddress = false
                    couponErrorMessage = statusMessage.toString()
                    priceEvents.emit("error_gift_card_zero_balance")
                } else {
                    hasAddress = false
                    priceEvents.emit("error_gift_card_instrument")
                }
            }
            return
        }
        // Nothing to apply: the basket is patched through the overload with a Boolean callback,
        // and launchRefresh runs from that callback without reading its Boolean.
        patchBasket { _ -> launchRefresh() }

    }

    // Payment view model: patches the basket, loads the customer profile,
    // saves the billing address and looks up state values.

    var isPaypalCheckout = false
    var selectedOption: String? = null
    var infoMessage: String? = null

    private var sessionToken: String? = null

    // Patches the basket with the Klarna session flag; on a resource state conflict
    // the expected state is taken from the error message and the patch is reported as done once.
    suspend fun patchBasket(onResult: (Boolean) -> Unit) {
        // Unlike the other patchBasket, this sends the stored basket's resource state and a Klarna
        // session header through updateShipping.
        val resourceState = ResourceState(addItemResponse?.resourceState)
        val headerMap = HashMap<String, String>()
        headerMap["x-nga-create-klarnasession-flag"] = "true"
        val patchResult =
            BasketsPatchService().updateShipping(cartId, resourceState, "", this, headerMap)
        patchResult.onSuccess { result ->
            if(result.apiResponse != null){
                val addItemResponse = (result.apiResponse as BasketsPatchResponse).addItemResponse
                addItemResponse?.resourceState?.let {
                    MyApplication.resourceState = it
                }
                onResult(true)
            }else if(result.error?.errorDetails?.isNotEmpty() == true && !conflictHandled) {
                // Only a conflict message is handled. Other errors, and any error once
                // conflictHandled is set, never call onResult.
                val eDetails = result.error.errorDetails?.first()
                if (eDetails?.message?.contains("There is a conflicting resource server state. Expected was") == true) {
                    //Parse the expected state from the error message and store it.
                    val messageParts = result.error.errorDetails?.first()?.message?.split("There is a conflicting resource server state. Expected was '")
                    // Example: "...Expected was 'abc' but ..." yields abc; get(1) cannot fail here
                    // because the contains check above found the marker.
                    val stateParts = messageParts?.get(1)?.split("'")
                    val expectedState = stateParts?.get(0)

                    MyApplication.resourceState = expectedState

                    //Read the stored state back
                    val currentSession = MyApplication.resourceState
                    if (!currentSession.isNullOrEmpty()) {
                        conflictHandled = true
                        onResult(true)
                    }
                }
            }
        }
        patchResult.onFailure {
            onResult(false)
        }
    }

    /**
     * A plain function beside the expirationYear property; unlike that property's setter, it does
     * not copy the year into maxLength.
     */
    fun setExpirationYear(text: Int) {
        expiryYear = text
    }

    fun enableButton() {
        coroutineScope.launch {
            priceEvents.emit("enable_button")
        }
    }


    var billingState = ""
    /**
     * Set by findStateValue from statesListModel for the US or CA.
     */
    var stateOptions: ArrayList<StateUS>? = arrayListOf()

    /**
     * PUTs the Google Pay billing address for AppSession.customerNo and hands the result to
     * onBillingAddressResult. The body uses the fields parsePaymentData filled, with billingState
     * as the state code.
     */
    fun saveBillingAddress() {
        val customerNo = AppSession.customerNo.toString().trim()
        // Only the first two space-separated words are used: "A B C" gives first name "A" and last
        // name "B", and a single word leaves the last name empty.
        val name = billingName.split(" ")
        val firstName = if (name.isNotEmpty()) name[0] else ""
        val lastName = if (name.size > 1) name[1] else ""
        val stateCode = billingState
        val billingAddress = BillingAddress(
            null,
            addressLine1,
            null,
            addressLine2,
            countryCode,
            firstName,
            lastName,
            stateCode,
            billingPostalCode,
            billingArea,
            "",
            false,
            null,
            null
        )

        val payload = BillingAddressRequest(
            billingAddress
        )
        // An empty or missing environment selects "prod" for the URL.
        val clientId =
            if (AppSession.environment.isNullOrEmpty()) "prod" else AppSession.environment.toString()

        val volleyApiClient = VolleyApiClient(BillingAddressResponse::class.java)
        val apiService = RetrofitApiClient(volleyApiClient)
        apiService.put(
            ServiceUrls.billingAddressUrl(clientId, customerNo),
            Gson().toJson(payload),
            BillingAddressResponse::class.java,
            ErrorModel::class.java,
            GlobalFunctions.getRequestHeaders(),
            this
        ) { data, error ->
            onBillingAddressResult(this, data as BillingAddressResponse?, error)
        }
    }

    /**
     * Loads the profile, keeps its sign-in part and reward data, and filters rewardDetails down to
     * rewards whose expired, redeemed and cancelled flags are all 0. It then loads the cart,
     * passing isload as multiple.
     */
    suspend fun loadCustomerProfile(isload: Boolean) {
        val accessToken: String = AppSession.customerId ?: ""

        val profileResult =
            getRepositoryHelper().getCustomerProfile(accessToken, this, true)
        profileResult.onSuccess { result ->
            if(result.apiResponse != null){
                customerProfile = result.apiResponse as CustomerProfileModel
                // Rewards are replaced only when the profile part is present too; otherwise the
                // previous rewardsResponse stays.
                customerProfile?.getCustomerProfileResponse?.let {
                    signInResponse = it
                    customerProfile?.getEpsilonRewardsAndCashResponse?.let {
                        rewardsResponse = it
                        val tempCards = ArrayList<SbRewards>()
                        it.rewardDetails?.forEach {
                            if (it.isExpired == 0 && it.isRedeemed == 0 && it.isCancelled == 0) {
                                tempCards.add(it)
                            }
                        }
                        // rewardsResponse and the profile's reward object are the same object, so
                        // the filtered list replaces rewardDetails in both.
                        rewardsResponse!!.rewardDetails = ArrayList()
                        rewardsResponse!!.rewardDetails!!.addAll(tempCards)
                    }
                }
                // Runs whenever a body arrives, even when the profile part is missing.
                loadCart(isload, false, false);
            }
            result.error?.let {error->
                if(error.errorDetails?.isNotEmpty() == true) {
                    showPaymentError("getProfileSFCCApi" , error)
                }
            }
        }
        profileResult.onFailure {
            priceEvents.emit("error_profile")
        }
    }

    /**
     * Maps a state name to its code. For the US or CA it loads that country's list from
     * statesListModel, then returns the value whose label equals the lower-cased name. Otherwise,
     * or when nothing matches, it returns the trimmed name. For other countries stateOptions keeps
     * whatever list was loaded before.
     */
    fun findStateValue(stateName: String): String {
        if (countryCode == "US") {
            stateOptions = statesListModel?.stateUS!!
        } else if (countryCode == "CA") {
            stateOptions = statesListModel?.stateCA!!
        }
        val trimmedName = stateName.trim()
        stateOptions?.let { states ->
            for (state in states) {
                // The match uses the lower-cased name without trimming, and a label matches only
                // when it is exactly equal to that string.
                if (stateName.lowercase(Locale.ROOT) == state.label) {
                    return state.value
                }
            }
        }
        return trimmedName
    }

    fun getSessionToken(): String? {
        return sessionToken
    }
}
