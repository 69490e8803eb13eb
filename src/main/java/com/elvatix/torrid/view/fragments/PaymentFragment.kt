/*
 * Runs the payment step of checkout: it shows and edits the billing address, lists the payment
 * methods the cart allows, applies promo codes, loyalty rewards and cash rewards, renders the
 * order summary, and starts the card, gift card, PayPal, Google Pay and Klarna flows. onCreateView
 * binds the layout to a PaymentViewModel, starts collecting its priceFlow and calls init, which
 * wires the listeners and, through evaluateToken, starts loading the profile or the cart. Results
 * come back as short string events that update() dispatches on, and most branches redraw views
 * from viewModel.addItemResponse and viewModel.rewardsResponse, which the fragment and the view
 * model share. The chosen payment is kept in viewModel.paymentMethod, and once billing is saved or
 * a payment is attached, continueToReview pushes the review fragment on top of this one. External
 * payment sheets report back in different places: Google Pay through onActivityResult, PayPal
 * through onResume, and Klarna through klarnaCallback.
 */
package com.elvatix.torrid.view.fragments

import android.telephony.PhoneNumberUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.api3.CartActionListener
import app.api3.DataSelectionListener
import app.api3.PaymentTypeListener
import app.api3.SizeSelectionListener
import binding.PaymentFragmentBinding
import app.network.ResponseListener
import events.ObjectReadyListener
import app.ui.hide
import app.ui.isFragmentActive
import app.util.AppSession
import app.util.CoroutineLauncher
import checkout.PaymentViewModel
import com.elvatix.torrid.model.Addresses
import com.elvatix.torrid.model.ApplicablePaymentMethods
import com.elvatix.torrid.model.BillingAddress
import com.elvatix.torrid.model.CountriesModel
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.activities.OrderDetailsActivity
import com.selviren.mobile.sdk.api.payments.KlarnaPaymentView
import com.selviren.mobile.sdk.api.payments.KlarnaPaymentViewCallback
import com.selviren.mobile.sdk.api.payments.KlarnaPaymentsSDKError
import org.json.JSONException
import org.json.JSONObject
import app.payment.GooglePayRequestBuilder
import com.paypal.android.paypalwebpayments.PayPalWebCheckoutRequest
import com.paypal.android.paypalwebpayments.PayPalWebCheckoutFinishStartResult
import com.google.android.gms.wallet.PaymentsClient
import app.ui2.RewardsAdapter
import app.ui2.PaymentMethodsAdapter2
import app.ui2.BannerAdapter
import app.ui2.PromoAdjustmentAdapter
import app.ui2.AppliedPromosAdapter
import pickers.StatesAdapter
import suggestions.AddressSuggestionAdapter
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.elvatix.torrid.model.EpRewards
import com.elvatix.torrid.model.ProductItemsAddItem
import com.torrid.android.R
import app.util.EmbraceLogger
import app.util.readAssetText
import app.ui.roundToTwoDecimals
import java.text.SimpleDateFormat
import kotlin.math.abs
import kotlinx.coroutines.launch
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.SbRewards
import com.paypal.android.paypalwebpayments.PayPalPresentAuthChallengeResult
import com.paypal.android.paypalwebpayments.PayPalWebCheckoutClient
import app.ui.show
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentDataRequest
import java.util.Locale
import android.graphics.Color
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import util.setBottomDrawable
import com.elvatix.torrid.model.CouponItems
import com.elvatix.torrid.model.PaymentInstruments
import com.elvatix.torrid.model.ShipmentAddItem
import com.elvatix.torrid.utils.setVisibleOrGone
import android.graphics.drawable.Drawable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.setVisible
import com.elvatix.torrid.model.AddItemResponse
import android.content.Intent
import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.PagerSnapHelper
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.flowWithLifecycle
import checkout.BillingFormState
import com.google.android.gms.wallet.PaymentData
import com.garnora.granifysdk.models.PageType
import kotlinx.coroutines.flow.collectLatest
import com.elvatix.torrid.model.PaymentMethodsModel
import android.os.Handler
import android.os.Looper
import android.text.Spanned
import android.widget.Toast
import com.elvatix.torrid.model.CustomerTierInfo
import com.elvatix.torrid.model.CustomerTierInfoResponse
import com.elvatix.torrid.model.OrderPriceAdjustmentModel
import com.elvatix.torrid.model.StateUS
import com.paypal.android.paypalwebpayments.PayPalWebCheckoutFundingSource
import app.util.fragmentDrawable
import app.analytics2.TealiumTracker


/**
 * The fragment passes itself as the listener to its adapters, card sheets and pickers, so their
 * callbacks arrive here. Payment method taps reach paymentType, reward toggles reach
 * applyTorridReward, coupon and card removals reach removePromotion and removePaymentInstrument,
 * picker choices reach changingSizeAndInseam, and card or address results reach onDataSelected and
 * onObjectReady.
 */
class PaymentFragment : BaseFragment(), PaymentTypeListener, CartActionListener, ResponseListener,
    DataSelectionListener, SizeSelectionListener, ObjectReadyListener,
    AddressSuggestionAdapter.AddressSelectionListener {

    /**
     * Each helper takes the fragment explicitly and only toggles views on its binding, so it must
     * be called after onCreateView has set binding. updateLambda82 and updateLambda96 do the same
     * thing: they show the not-applied gift card text and hide the applied one.
     */
    companion object {


        private fun updateLambda68(fragment: PaymentFragment) {
            fragment.binding.layoutOrderSummary.viewUpdateNotice.visibility = View.GONE
        }

        private fun updateLambda82(fragment: PaymentFragment) {
            fragment.binding.txtNotAppliedGc.show()
            fragment.binding.txtAppliedGc.hide()
        }

        private fun updateLambda96(fragment: PaymentFragment) {
            fragment.binding.txtNotAppliedGc.show()
            fragment.binding.txtAppliedGc.hide()
        }
    }

    /**
     * Assigned in onCreateView. Any method that touches binding before that throws
     * UninitializedPropertyAccessException, which is why initViewTreeObserver and
     * removeViewTreeObserver check ::binding.isInitialized first.
     */
    lateinit var binding: PaymentFragmentBinding
    private lateinit var layoutManagerHeader: LinearLayoutManager
    /**
     * Created in openAddressesList. The isInitialized and isAdded checks there keep a second tap,
     * while the sheet is still open, from stacking another picker on top.
     */
    lateinit var addressesFragment: AddressesFragment

    /**
     * The card sheets are held only through weak or soft references, so get() can return null once
     * a sheet has been collected. Every caller checks ::isInitialized before reading the lateinit
     * field and uses get()?. afterwards, so a collected sheet simply means a new one is created
     * next time.
     */
    lateinit var addCreditCardFragment: WeakReference<AddCreditCardFragment>
    lateinit var chooseNewCreditCardFragment: SoftReference<ChooseNewCreditCardFragment>
    /**
     * Stays null until the first "payment_gift_card_clicked" event. The "success" branch of update
     * dismisses the sheet when it is still active, so applying a gift card closes the sheet once
     * the cart reloads.
     */
    private var addGiftCardFragment: WeakReference<AddGiftCardFragment>? = null
    /**
     * Set back to null before each call to openCreateAddressFragment, because that method adds the
     * embedded form only while this field is null.
     */
    private var createAddressPaymentFragment: CreateAddressFragment? = null
    /**
     * The last address drawn by either showAddress overload. initCreateAddressCheckoutFrag uses it
     * to prefill the create-address form, and onDestroyView drops it.
     */
    private var displayedAddress: Addresses? = null
    lateinit var rewardAdapter: RewardsAdapter
    lateinit var paymentAdapter: PaymentMethodsAdapter2

    /**
     * Constructed directly along with the fragment rather than through a ViewModelProvider, so its
     * state lives exactly as long as this fragment object and a recreated fragment starts with a
     * new one.
     */
    val viewModel = PaymentViewModel()
    /**
     * City of the last address passed to showAddress. The "state_from_code" branch of update
     * writes it back into zipCodeState when the billing form is hidden.
     */
    private var city = ""
    lateinit var adapterHeader: SoftReference<BannerAdapter>
    private var adapterDiscount: SoftReference<PromoAdjustmentAdapter>? = null
    private var appliedGiftCardAdapter: RewardsAdapter? = null
    private var appliedPromosAdapter: AppliedPromosAdapter? = null
    private var statesAdapter: StatesAdapter? = null
    lateinit var countryArray: Array<CountriesModel>
    /**
     * Request code handed to AutoResolveHelper in initializeGooglePay; onActivityResult acts only
     * on results that carry this code and ignores all others.
     */
    private val LOAD_PAYMENT_DATA_REQUEST_CODE = 991
    private var paymentsClient: PaymentsClient? = null
    /**
     * Builds both the Google Pay client and the JSON payment request in initializeGooglePay, and
     * supplies the price divisor used to convert the amount.
     */
    private val paymentsUtil = GooglePayRequestBuilder()

    /**
     * compareAndSet(true, false) in the "success" branch of update lets trackPageView run for the
     * first successful cart load only, however many "success" events follow for this fragment
     * instance.
     */
    private var isFirstLaunch = AtomicBoolean(true)
    private var klarnaPaymentCategory: String = ""
    /**
     * The client built in launchPayPalCheckout is kept here so checkForPayPalAuthCompletion can
     * call finishStart on the same client when the browser flow returns to the app.
     */
    private var payPalWebCheckoutClient: PayPalWebCheckoutClient? = null
    /**
     * Built on the "success_paypal_ectoken" event and read by launchPayPalCheckout. It stays null
     * when viewModel.cardNumber is null, and then no checkout is started.
     */
    private var payPalWebCheckoutRequest: PayPalWebCheckoutRequest? = null
    lateinit var informationFragment: InformationFragment
    /**
     * Shown by evaluateToken while the first load runs and dismissed by the error, profile and
     * basket branches of update. get() may return null if the soft reference was cleared, and then
     * neither call does anything.
     */
    private var loadingDialogFragment = SoftReference(LoadingDialogFragment())
    /**
     * Rebuilt from scratch on every "success_get_payment" event and also handed to paymentAdapter
     * by settingCardUI, so the adapter always receives the same list object.
     */
    private val paymentList = ArrayList<ApplicablePaymentMethods>()

    /**
     * Display strings for the chosen card, filled by settingCardUI and passed to paymentAdapter
     * together with paymentList. clearCardSelection empties them when the review screen opens.
     */
    private var selectedCardNumber = ""
    private var selectedExpiryDate = ""
    lateinit var klarnaIntermediateFragment: KlarnaIntermediateFragment
    private var selectedCardType = ""
    private var selectedCardBrandType = ""
    /**
     * Name of the address field that last gained focus, set by editTextFocused. The focus-lost
     * handlers pass it to the view model's validation, and a null value is sent as an empty
     * string.
     */
    private var currentFocusField: String? = ""
    /**
     * True from onCreateView until the first "view_states" event. While it is true, the
     * "state_drop_down_focus" branch of update does not raise the "State is required." error.
     */
    private var isJustLaunched = false
    private var addressSuggestionAdapter: AddressSuggestionAdapter? = null
    /**
     * Guards the "verify address" and "check billing address validated" branches so
     * addBillingAddress(false, null) runs once per verification round. addressChangeClicked and
     * continueToReview reset it to false so the next round can send the address again.
     */
    private var isAddressVerified: Boolean? = false
    /**
     * Set by a successful PayPal start. While it is non-null, onResume passes the activity intent
     * to finishStart; failure and success clear it, NoResult keeps it, and onDestroyView drops it.
     */
    private var authState: String? = null
    /**
     * Amount handed to the store-card sheets: the order total minus gift card instruments. The
     * store-card branch of paymentType resets it from orderTotal at the start of every tap.
     */
    private var orderAmount = 0.0F

    /*
    * Show address in the address area
    * */
    private fun showAddress(address: BillingAddress) {
        // Keeps the address converted to Addresses so initCreateAddressCheckoutFrag can prefill
        // the edit form. Unlike the Addresses overload below, this one only fills views and form
        // fields and sends nothing to the server.
        displayedAddress = GlobalFunctions.toAddresses(address)
        binding.tvFullName.text = address.full_name
        if (address.full_name?.trim().equals("")) {
            binding.tvFullName.visibility = View.GONE
        }
        // address2 counts as absent when it is null, empty or the literal text "null". With
        // address1 "A1", address2 "A2", city "C", state "ST" and postal code "P" the text is "A1,
        // A2,\nC,ST P"; without address2 it is "A1,\nC,ST P".
        val completeAddress: String = if (address.address2 != null &&
            !address.address2.equals("") &&
            !address.address2.equals("null")
        ) {
            address.address1 + ", " + address.address2 + ",\n" + address.city + ("," +
                    address.state_code + " " + address.postal_code)
        } else {
            (address.address1 + ",\n" + address.city + ("," +
                    address.state_code) + " " + address.postal_code)
        }
        // completeAddress always contains at least ",\n", so this check always passes and the
        // embedded create-address container is hidden whenever an address is shown.
        if (completeAddress.isNotEmpty()) {
            binding.contentContainer.hide()
        }
        binding.tvAddress.text = completeAddress
        if (address.phone.isNullOrEmpty().not()) {
            binding.tvPhone.text = address.phone
        }
        // A phone that is blank after trimming hides the row. A null phone neither hides it nor
        // changes its text, because null?.trim() compared with "" is false.
        if (address.phone?.trim().equals("")) {
            binding.tvPhone.visibility = View.GONE
        }
        var phoneNumber: String? = ""
        if (address.phone.isNullOrEmpty().not()) {
            phoneNumber = address.phone
        }
        // The raw phone set above is replaced by the form PhoneNumberUtils gives for the US
        // region, whatever country the address itself has.
        if (phoneNumber.isNullOrEmpty().not()) {
            binding.tvPhone.text = PhoneNumberUtils.formatNumber(phoneNumber, "US")
        }
        // Shows the saved-address card, marks the address as saved in the view model, and then
        // hides both the "no address" state and the input form.
        binding.layoutSavedAddress.visibility = View.VISIBLE
        viewModel.addressSaved = true
        viewModel.addressViewModel.firstName.set(address.first_name)
        viewModel.addressViewModel.lastName.set(address.last_name)
        viewModel.addressViewModel.zipCodeState.set(address.city)
        viewModel.addressViewModel.countryCode = address.country_code.toString()
        viewModel.addressViewModel.stateName.set(address.state_code)
        viewModel.addressViewModel.phone.set(address.phone)
        viewModel.addressViewModel.zipCode.set(address.postal_code)
        viewModel.addressViewModel.addressLine1.set(address.address1)
        viewModel.addressViewModel.fullName.set(address.address2)
        binding.layoutNoAddress.visibility = View.GONE
        binding.layoutAddressForm.layoutAddressInput.visibility = View.GONE
        city = address.city.toString()
    }

    private fun showAddress(address: Addresses) {
        // Besides drawing the address, this overload maps the state code to its label, sets the
        // view model's country and launches addBillingAddress(true, address) with the loader
        // showing, so selecting an address here also saves it as the billing address.
        displayedAddress = address
        binding.tvFullName.text = address.fullName
        if (address.fullName?.trim().equals("")) {
            binding.tvFullName.visibility = View.GONE
        }
        val completeAddress: String = if (address.address2 != null &&
            !address.address2.equals("") &&
            !address.address2.equals("null")
        ) {
            address.address1 + ", " + address.address2 + ",\n" + address.city + ("," +
                    address.stateCode + " " + address.postalCode)
        } else {
            (address.address1 + ",\n" + address.city + ("," +
                    address.stateCode) + " " + address.postalCode)
        }
        if (completeAddress.isNotEmpty()) {
            binding.contentContainer.hide()
        }
        binding.tvAddress.text = completeAddress
        if (address.phone.isNullOrEmpty().not()) {
            binding.tvPhone.text = PhoneNumberUtils.formatNumber(address.phone, "US")
        }
        if (address.phone?.trim().equals("")) {
            binding.tvPhone.visibility = View.GONE
        }
        binding.layoutSavedAddress.visibility = View.VISIBLE
        viewModel.addressSaved = true
        viewModel.addressViewModel.firstName.set(address.fullName)
        viewModel.addressViewModel.lastName.set(address.lastName)
        viewModel.addressViewModel.zipCodeState.set(address.city)
        viewModel.addressViewModel.countryCode = address.countryCode.toString()
        if (address.stateCode != null) {
            viewModel.firstName = address.stateCode!!
        }
        // Replace the state code with its label from the states list
        var stateCodeUS = address.stateCode
        // The match ignores case and stops at the first hit. When stateOptions is null or nothing
        // matches, the original code is kept and later stored uppercased.
        for (stateUS in viewModel.stateOptions.orEmpty()) {
            if (stateUS.value.lowercase() == stateCodeUS?.lowercase()) {
                stateCodeUS = stateUS.label
                break
            }
        }
        viewModel.countryCode = address.countryCode.toString()
        viewModel.addressViewModel.stateName.set(stateCodeUS?.uppercase())
        viewModel.addressViewModel.zipCodeState.set(address.city)
        viewModel.addressViewModel.phone.set(address.phone)
        viewModel.addressViewModel.zipCode.set(address.postalCode)
        viewModel.addressViewModel.addressLine1.set(address.address1)
        viewModel.addressViewModel.fullName.set(address.address2)
        binding.layoutAddressForm.layoutAddressInput.visibility = View.GONE
        binding.layoutNoAddress.visibility = View.GONE
        city = address.city.toString()
        // The loader shown here is not hidden in this method; it stays up until a later event
        // handler calls hideLoader.
        showLoader()
        CoroutineLauncher.launch(this) {
            viewModel.addBillingAddress(true, address)
        }
    }

    /*
    * When Change Button is clicked on Address area:
    * logged-in users get the list of saved addresses,
    * otherwise the address entry layout is displayed.
    * */
    private fun addressChangeClicked() {
        // Logged-in users pick from their saved addresses. Guests get the inline form with the
        // suggestion list hidden, and isAddressVerified is reset so the next "verify address"
        // event sends the address again.
        if (AppSession.isLoggedIn) {
            openAddressesList()
        } else {
            binding.layoutNoAddress.visibility = View.GONE
            binding.layoutSavedAddress.visibility = View.GONE
            binding.layoutAddressForm.layoutAddressSummary.visibility = View.GONE
            binding.layoutAddressForm.layoutAddressInput.visibility = View.VISIBLE
            binding.layoutAddressForm.recyclerViewPlaces.hide()
            setTopLayoutParams()
            isAddressVerified = false
        }
    }

    /**
     * Rebuilt on every onLoaded call of klarnaCallback with "billing_address" and
     * "shipping_address" objects; the isInitialized check there always passes because the field is
     * assigned a few lines earlier in the same call.
     */
    lateinit var klarnaJson: JSONObject

    /**
     * Receives the Klarna payment view's events: onInitialized starts loading, onLoaded assembles
     * the address JSON and enables the authorize button, and onAuthorized and onFinalized record
     * the token and submit. Every callback that touches klarnaIntermediateFragment assumes
     * klarnaPaymentInit has already assigned it, since the field is lateinit.
     */
    val klarnaCallback = object : KlarnaPaymentViewCallback {
        override fun onAuthorized(
            view: KlarnaPaymentView,
            approved: Boolean,
            authToken: String?,
            shouldFinalize: Boolean?
        ) {
            // An approved authorization stores the token as viewModel.orderId, sets the payment
            // method to "klarna" with the session email, and launches the follow-up closure before
            // showing the loader. A declined one only hides the loader.
            if (approved) {
                viewModel.orderId = authToken
                viewModel.paymentMethod = "klarna"
                viewModel.paypalEmail = AppSession.userEmail.toString()
                CoroutineLauncher.launch(
                    this@PaymentFragment,
                    PaymentFragmentKlarnaCallbackOnAuthorizedClosure1x1(this@PaymentFragment)
                )
                showLoader()
            }else{
                hideLoader()
            }
            // The intermediate sheet is asked to finalize only when the SDK reports shouldFinalize
            // == true and the sheet is still active.
            if (shouldFinalize == true) {
                if (klarnaIntermediateFragment.isFragmentActive()) {
                    klarnaIntermediateFragment.finalizePayment()
                }
            }
            // Runs after every authorization result, approved or not: the Klarna view is cleared,
            // the sheet is dismissed allowing state loss, and the payment button state is
            // refreshed.
            if (klarnaIntermediateFragment.isFragmentActive()) {
                klarnaIntermediateFragment.clearKlarnaView()
                klarnaIntermediateFragment.dismissAllowingStateLoss()
                viewModel.updatePaymentButtonState(false)
            }
        }

        // An SDK error only hides the loader; the sheet stays open and nothing in the view model
        // changes.
        override fun onErrorOccurred(view: KlarnaPaymentView, error: KlarnaPaymentsSDKError) {
            hideLoader()
        }

        // Mirrors the approved path of onAuthorized, but without finalizing or closing the
        // intermediate sheet.
        override fun onFinalized(view: KlarnaPaymentView, approved: Boolean, authToken: String?) {
            if (approved) {
                viewModel.orderId = authToken
                viewModel.paymentMethod = "klarna"
                viewModel.paypalEmail = AppSession.userEmail.toString()
                CoroutineLauncher.launch(
                    this@PaymentFragment,
                    PaymentFragmentKlarnaCallbackOnFinalizedClosure1x1(this@PaymentFragment)
                )
                showLoader()
            }else{
                hideLoader()
            }
        }

        override fun onInitialized(view: KlarnaPaymentView) {
            // The view is loaded with no extra session data as soon as it reports it is
            // initialized.
            view.load(null)
        }

        override fun onLoadPaymentReview(view: KlarnaPaymentView, showForm: Boolean) {
        }

        @Throws(JSONException::class)
        override fun onLoaded(view: KlarnaPaymentView) {
            // A fresh object each time, so addresses from an earlier load never carry over into a
            // new one.
            klarnaJson = JSONObject()
            val shippingJson = JSONObject()

            // Guests have no session email, so the value the activity stored is used instead. The
            // cast assumes the fragment is hosted by OrderDetailsActivity and throws
            // ClassCastException otherwise.
            val email: String? = if (AppSession.isLoggedIn) {
                AppSession.userEmail
            } else {
                (activity as OrderDetailsActivity).selectedValue
            }
            val billingJson = if (viewModel.addItemResponse?.billingAddress != null) {
                klarnaJsonObject(
                    "", viewModel.addItemResponse?.billingAddress?.first_name,
                        viewModel.addItemResponse?.billingAddress?.last_name,
                        email,
                        viewModel.addItemResponse?.billingAddress?.phone,
                        viewModel.addItemResponse?.billingAddress?.address1,
                        viewModel.addItemResponse?.billingAddress?.address2,
                        viewModel.addItemResponse?.billingAddress?.city,
                        viewModel.addItemResponse?.billingAddress?.state_code,
                        viewModel.addItemResponse?.billingAddress?.postal_code,
                        viewModel.addItemResponse?.billingAddress?.country_code)
            } else {
                klarnaJsonObject("", viewModel.addressViewModel.firstName.get(),
                    viewModel.addressViewModel.lastName.get(),
                    email,
                    viewModel.addressViewModel.phone.get(),
                    viewModel.addressViewModel.addressLine1.get(),
                    viewModel.addressViewModel.fullName.get(),
                    viewModel.addressViewModel.zipCodeState.get(),
                    viewModel.addressViewModel.stateName.get(),
                    viewModel.addressViewModel.zipCode.get(),
                    viewModel.countryCode)
            }

            // When the pair's first flag is set, shipping comes from the shipment whose type
            // equals the pair's second value. Otherwise it comes from the first shipment's
            // address.
            if (BaseFragment.isCartAllBopisOrSts.first) {
                setBopisStoreAddressAsShipping(shippingJson, BaseFragment.isCartAllBopisOrSts.second)
            } else {
                setShippingAddress(shippingJson)
            }
            if (this@PaymentFragment::klarnaJson.isInitialized) {
                klarnaJson.put("billing_address", billingJson)
                klarnaJson.put("shipping_address", shippingJson)
            }
            // The authorize button is enabled only after both address objects have been put into
            // klarnaJson.
            if (klarnaIntermediateFragment?.isFragmentActive() == true) {
                klarnaIntermediateFragment?.enableAuthorizeButton()
            }
        }

        override fun onReauthorized(view: KlarnaPaymentView, approved: Boolean, authToken: String?) {

        }

    }


    /**
     * Wires the search field and its suggestion list. Every text change launches the suggestion
     * closure and mirrors the text into addressLine1, while afterTextChanged forwards the text to
     * the view model's search only for a focused field with country "US".
     */
    private fun addressSuggestionsListInit() {
        binding.layoutAddress.rvSuggestions.setHasFixedSize(true)
        binding.layoutAddress.rvSuggestions.layoutManager = LinearLayoutManager(requireContext())
        binding.layoutAddress.rvSuggestions.adapter = addressSuggestionAdapter
        binding.layoutAddress.rvSuggestions.bringToFront()
        // Search input TextWatcher
        binding.layoutAddress.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Emptying the field clears the suggestion list first, but the closure is still
                // launched for the empty text.
                if (s.toString().length == 0) {
                    onClearAddressList(binding.layoutAddress)
                }
                CoroutineLauncher.launch(
                    this@PaymentFragment,
                    PaymentFragmentAddressSuggestionsListInitOnTextChangedClosure1x1(this@PaymentFragment)
                )
                // Mirroring keeps addressLine1 equal to what was typed even when the user never
                // picks a suggestion.
                viewModel.addressViewModel.addressLine1.set(s.toString())
            }

            override fun afterTextChanged(s: Editable) {
                if (binding.layoutAddress.etSearch.isFocused && viewModel.countryCode == "US") {
                    viewModel.addressViewModel.onSearchInputChanged(s)
                }
            }
        })
    }

    /**
     * One banner hides both arrows and more than one shows them; a null or empty list leaves the
     * arrows as they were.
     */
    private fun ampGlobalBannerArrowsState() {

        if (!AppSession.sfccBanners.isNullOrEmpty() && AppSession.sfccBanners.size == 1) {
            val btnBack = binding.layoutGlobalBanner.imgBtnBack
            val btnNext = binding.layoutGlobalBanner.imgBtnNext
            hideGlobalBannerArrows(btnBack, btnNext)
        } else if (!AppSession.sfccBanners.isNullOrEmpty() && AppSession.sfccBanners.size > 1) {
            val btnBack = binding.layoutGlobalBanner.imgBtnBack
            val btnNext = binding.layoutGlobalBanner.imgBtnNext
            showGlobalBannerArrows(btnBack, btnNext)
        }
    }

    /**
     * Switches the cash list between its long form and its first three entries depending on
     * viewModel.isPromoEnabled(), and sets the toggle label to the opposite action. A new adapter
     * is created each time, so local selections live in the entries themselves, not in the
     * adapter.
     */
    private fun cashShowMoreOnClick() {
        var subList: MutableList<EpRewards>?
        if (!viewModel.isPromoEnabled()) {
            // A blank maxTCApplicable or the value -1 means the full rewards list is shown; any
            // other value is parsed as an int and caps the list at that many entries, or at the
            // list size when the cap is larger. A non-numeric value throws NumberFormatException.
            if (viewModel.rewardsResponse.maxTCApplicable.isNullOrEmpty() || viewModel.rewardsResponse.maxTCApplicable!!.toInt() == -1) {
                subList =
                    viewModel.rewardsResponse.epRewards?.epRewards
            } else {
                subList =
                    viewModel.rewardsResponse.epRewards?.epRewards?.subList(
                        0,
                        viewModel.rewardsResponse.maxTCApplicable!!.toInt()
                            .coerceAtMost(viewModel.rewardsResponse.epRewards?.epRewards?.size ?: 0)
                    )
            }
            binding.layoutRewards.rvRewardsCodeList.layoutManager = LinearLayoutManager(context)
            rewardAdapter =
                RewardsAdapter(
                    requireContext(),
                    null,
                    subList,
                    null,
                    null,
                    null,
                    2,
                    this,
                    false,
                    true
                )
            binding.layoutRewards.rvRewardsCodeList.adapter = rewardAdapter
            binding.layoutRewards.tvShowMore.text =
                requireContext().getString(R.string.rewards_less_details)
        } else {
            // The short form is always the first three entries. subList(0, 3) needs at least
            // three, which holds when this runs from initTorridCash because it is called there
            // only for lists longer than three.
            subList = viewModel.rewardsResponse.epRewards?.epRewards!!.subList(
                0,
                3
            )
            binding.layoutRewards.rvRewardsCodeList.layoutManager =
                LinearLayoutManager(requireContext())
            rewardAdapter =
                RewardsAdapter(
                    requireContext(),
                    null,
                    subList,
                    null,
                    null,
                    null,
                    2,
                    this,
                    false,
                    true
                )
            binding.layoutRewards.rvRewardsCodeList.adapter = rewardAdapter
            binding.layoutRewards.tvShowMore.text =
                requireContext().getString(R.string.show_more)
        }
    }

    /**
     * Runs just before the review fragment opens, so coming back to this screen starts with no
     * card shown as selected and an empty payment method.
     */
    private fun clearCardSelection() {
        // Clear stored card register details
        selectedExpiryDate = ""
        selectedCardType = ""
        selectedCardNumber = ""
        selectedCardBrandType = ""
        viewModel.paymentMethod = ""
    }

    /**
     * Opens the order review screen with the payment details in its arguments, unless no payment
     * method is set and the applied rewards, cash and round-up do not exactly cover the product
     * subtotal.
     */
    private fun continueToReview() {
        EmbraceLogger.logInfo("Continue To Order Review screen")

        val amount = viewModel.addItemResponse?.orderTotal ?: 0f
        EmbraceLogger.logInfoWithProps("Payment Order Total", mapOf("Order Total" to amount.toString()))
        // With no payment method the order may only go on when credits cover it exactly: subtotal
        // 50.00 with rewards 30.00, cash 20.00 and no round-up sums to 50.00 and continues, while
        // rewards 30.00 alone sums to 30.00 and returns without navigating. The sum is rounded to
        // two decimals before the comparison.
        if (viewModel.paymentMethod == "" && ((viewModel.getRewardsTotal() + viewModel.getCashTotal() + abs(viewModel.getRoundUpTotal())).roundToTwoDecimals() != (viewModel.addItemResponse?.productSubTotal ?: 0.00))) {
            return
        }
        val newFragment: Fragment = OrderReviewFragment()

        // Prepare the data to pass to the new fragment
        val bundle = Bundle()
        bundle.putString("klarna_auth", viewModel.orderId ?: "")
        bundle.putString("klarna_session", viewModel.klarnaSessionId ?: "")
        bundle.putString("klarna_token", viewModel.klarnaClientToken ?: "")
        bundle.putString("payment_method", viewModel.paymentMethod)
        bundle.putString("google_token", viewModel.basketName)
        bundle.putString("payment_email", viewModel.getCardHolderName())
        // Uses the amount property, which subtracts gift card instruments from the order total: a
        // total of 100 with 40 on a gift card passes "60.0".
        bundle.putString("payment_amount", this.amount.toString())
        bundle.putString("cvv", viewModel.cardCode)
        bundle.putString("klarna_payment_category", klarnaPaymentCategory)

        // Set the data bundle to the new fragment
        newFragment.arguments = bundle

        // Clearing createAddressPaymentFragment lets openCreateAddressFragment add a new embedded
        // form after the user comes back from review.
        isAddressVerified = false
        createAddressPaymentFragment = null
        hideLoader()
        clearCardSelection()
        // Begin the transaction that adds the new fragment on top of the current one
        val fm = requireActivity().supportFragmentManager
        if (fm != null) {
            // add keeps this fragment alive underneath, so going back from review shows it again
            // without rebuilding; the back-stack entry named by fragment_id_order is what the back
            // press pops.
            fm.beginTransaction()
                .setCustomAnimations(
                    R.anim.fragment_in,
                    R.anim.exit,
                    R.anim.exit,
                    R.anim.fragment_out
                )
                .add(R.id.rlHome, newFragment, getString(R.string.fragment_id_order))
                .addToBackStack(getString(R.string.fragment_id_order)).commit()
        }
    }

    /**
     * Reformats text in the "yyyy-MM-dd'T'HH:mm" pattern into "dd/MM/yyyy". Both formats use the
     * default locale, and any parse failure is printed and returns an empty string.
     */
    private fun convertDateFormat(dateString: String): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm")
        val outputFormat = SimpleDateFormat("dd/MM/yyyy")

        try {
            return outputFormat.format(inputFormat.parse(dateString))
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * Records which field has focus, gives its input layout the black rounded border unless the
     * error view beside it is showing, emits "state_drop_down_focus", and closes the address
     * suggestion list.
     */
    private fun editTextFocused(
        v: String?,
        view: TextView,
        text: TextInputLayout
    ) {
        currentFocusField = v
        // If dropdown is not visible, set the rounded-corner background for the text input layout
        if (view.visibility != View.VISIBLE) {
            text.background = context?.let {
                ContextCompat.getDrawable(it, R.drawable.bg_black_rounded_corner)
            }
        }
        lifecycleScope.launch {
            viewModel.events.emit("state_drop_down_focus")
        }
        onClearAddressList(binding.layoutAddress)
    }

    /**
     * A complete form refreshes the payment button. An incomplete one emits
     * "disable_button_payment"; the update branch of that name disables the continue button.
     */
    private fun enableReviewButton() {
        if (viewModel.addressViewModel.isFormComplete(viewModel)) {
            viewModel.updatePaymentButtonState(false)
        } else {
            lifecycleScope.launch {
                viewModel.events.emit("disable_button_payment")
            }
        }
    }

    /**
     * Starts the first load: an expired session refreshes the token, a logged-in user loads the
     * profile and a guest loads the cart, all behind the loading dialog. Without network every
     * loader is hidden and a connection toast is shown instead.
     */
    private fun evaluateToken() {
        viewModel.setSecurityCode(AppSession.securityCode.toString().trim())
        // Guests never see the rewards and loyalty panels, whatever the load returns later.
        if (!AppSession.isLoggedIn) {
            binding.layoutRewards.root.visibility = View.GONE
            binding.layoutLoyalty.root.visibility = View.GONE
        }
        context?.let {
            if (GlobalFunctions.isNetworkAvailable(it)) {
                activity?.let { activity ->
                    loadingDialogFragment.get()?.let { dialog -> GlobalFunctions.showLoadingDialog(dialog, activity) }
                }
                if (AppSession.isSessionExpired()) {
                    viewModel.refreshTokenWithDefaults()
                } else {
                    if (AppSession.isLoggedIn) {
                        CoroutineLauncher.launch(this@PaymentFragment) {
                            viewModel.loadCustomerProfile(true)
                        }
                    } else {
                        CoroutineLauncher.launch(this@PaymentFragment) {
                            viewModel.loadCart(true, false, false)
                        }
                    }
                }
                // Returning here keeps the offline cleanup below from running once a load has been
                // started.
                return
            }
        }
        hideLoader()
        activity?.let { activity ->
            loadingDialogFragment.get()?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, activity) }
        }
        context?.let {
            GlobalFunctions.showToastSafely(
                it,
                getString(R.string.internet_connection_issue)
            )
        }
    }

    /**
     * Returns null when either the price or the session price model is missing, so callers fall
     * back to an empty string.
     */
    private fun formatProductPrice(price: Float?): String? {
        return price?.let { price ->
            AppSession.gePriceModel
                ?.let { GlobalFunctions.formatPrice(price, it) }
        }
    }

    /**
     * A digits-only number shows only its last four digits, so "1234567812345678" becomes "••••
     * •••• •••• 5678", and substring needs at least four characters. Any other value keeps all of
     * its digits after the dots, so a masked "************1234" also ends in "1234".
     */
    private fun getDisplayCardNumber(): String {
        val cardNumber = viewModel.cardNumber
        return if (TextUtils.isDigitsOnly(cardNumber)) {
            // format as last 4 digits
            val last4 = cardNumber.substring(cardNumber.length - 4)
            "\u2022\u2022\u2022\u2022 \u2022\u2022\u2022\u2022 \u2022\u2022\u2022\u2022 $last4"
        } else {
            // keep only the digits of the stored value
            "\u2022\u2022\u2022\u2022 \u2022\u2022\u2022\u2022 \u2022\u2022\u2022\u2022 " + cardNumber.filter { it.isDigit() }
        }
    }

    /**
     * A sale price is returned only when the list total is non-zero and the discounted price
     * exists and differs from it. List 40 with discounted 30 gives the formatted 30; equal values
     * or a missing price give "".
     */
    private fun getSalePrice(productItem: ProductItemsAddItem): String {
        return if (productItem.cTotalListPrice != 0.0f && productItem.cTotalListPrice != null
            && productItem.priceAfterOrderDiscount != null && productItem.cTotalListPrice != productItem.priceAfterOrderDiscount
        ) {
            formatProductPrice(productItem.priceAfterOrderDiscount) ?: ""
        } else {
            ""
        }
    }

    /**
     * Parses the bundled states asset into statesListModel and picks the US or Canadian list as
     * stateOptions; for any other country stateOptions keeps its previous value. If the asset
     * can't be read, Gson returns null for the null text and the !! throws for US and CA.
     */
    private fun getStateJson() {
        val jsonFileString = activity?.let { readAssetText(it, "StatesList.json") }
        val gson = Gson()
        // The closure supplies the generic Type that Gson needs to build the states model from
        // JSON.
        val listUserType = PaymentFragmentGetStateJsonListPersonTypeClosure().type

        viewModel.statesListModel = gson.fromJson(jsonFileString, listUserType)
        if (viewModel.countryCode == "US") {
            viewModel.stateOptions = viewModel.statesListModel!!.stateUS
        } else if (viewModel.countryCode == "CA") {
            viewModel.stateOptions = viewModel.statesListModel!!.stateCA
        }

        // Picking a state launches a closure with the choice on lifecycleScope, so the work is
        // cancelled when the fragment's lifecycle ends.
        statesAdapter = StatesAdapter(
            viewModel.stateOptions,
            null,
            "States"
        ) { state ->
            lifecycleScope.launch(block = PaymentFragmentGetStateJsonClosure1x1(this@PaymentFragment, state))
        }

        binding.layoutAddress.rvAstates.setHasFixedSize(true)
        binding.layoutAddress.rvAstates.layoutManager = LinearLayoutManager(requireContext())
        binding.layoutAddress.rvAstates.adapter = statesAdapter
    }

    /**
     * The root must be focusable in touch mode and hold focus to receive key events. Only
     * ACTION_DOWN of the back key is handled and consumed, so each press calls
     * onBackPressedPayments once; other keys return false and pass on.
     */
    private fun handlePaymentsBackPress() {
        binding.root.isFocusableInTouchMode = true
        binding.root.requestFocus()
        binding.root.setOnKeyListener({ v, keyCode, event ->
            if (v != null && event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                onBackPressedPayments()
                return@setOnKeyListener true
            }
            false
        })
    }

    /**
     * Every Google Pay error code gets the same invalid-payment toast, shown only while a context
     * is attached.
     */
    private fun handleError(reqId: Int) {
        val tag = String.format("Error code: %d", reqId)
        context?.let { GlobalFunctions.showToastSafely(it, getString(R.string.invalid_payment_method)) }
    }

    /**
     * Gives the name fields a letters-only filter and makes Next, Done and Previous on each
     * address field re-check the form through enableReviewButton; the zip field also starts a
     * lookup first.
     */
    private fun handlingEditTextEndEvent() {
        (binding.layoutAddress.edtFrstName).let {
            GlobalFunctions.setLettersOnlyFilter(binding.layoutAddress.edtFrstName)

            // Returning false leaves the keyboard action to its default handling, so focus still
            // moves to the next field or the keyboard closes.
            it.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_NEXT ||
                    actionId == EditorInfo.IME_ACTION_DONE ||
                    actionId == EditorInfo.IME_ACTION_PREVIOUS
                ) {
                    enableReviewButton()
                }
                false
            }
        }

        (binding.layoutAddress.edtLastName).let {
            GlobalFunctions.setLettersOnlyFilter(binding.layoutAddress.edtLastName)
            it.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_NEXT ||
                    actionId == EditorInfo.IME_ACTION_DONE ||
                    actionId == EditorInfo.IME_ACTION_PREVIOUS
                ) {
                    enableReviewButton()
                }
                false
            }
        }
        (binding.layoutAddress.edtPhone).let {
            it.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_NEXT ||
                    actionId == EditorInfo.IME_ACTION_DONE ||
                    actionId == EditorInfo.IME_ACTION_PREVIOUS
                ) {
                    enableReviewButton()
                }
                false
            }
        }
        (binding.layoutAddress.edtAddress1).let {
            it.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_NEXT ||
                    actionId == EditorInfo.IME_ACTION_DONE ||
                    actionId == EditorInfo.IME_ACTION_PREVIOUS
                ) {
                    enableReviewButton()
                }
                false
            }
        }
        binding.layoutAddress.edtZipCode.let {
            it.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_NEXT ||
                    actionId == EditorInfo.IME_ACTION_DONE ||
                    actionId == EditorInfo.IME_ACTION_PREVIOUS
                ) {
                    // Look up the entered zip code for US and Canadian addresses
                    if (!viewModel.addressViewModel.isZipCodeChecked()) {
                        // The lookup runs only when the view model has not checked the code yet,
                        // the country is US or CA, and the trimmed length is 4 to 10: "12345" (5)
                        // qualifies, "123" (3) does not.
                        val zipcodeLength =
                            viewModel.addressViewModel.zipCode.get().toString().trim().length
                        if (zipcodeLength in 4..10
                            && (viewModel.countryCode == "US"
                                    || (viewModel.countryCode == "CA"))
                        ) {
                            viewModel.addressViewModel.lookupZipCode(
                                viewModel.addressViewModel.zipCode.get().toString()
                                    .trim(),
                                viewModel.countryCode, viewModel
                            )
                        }
                    }
                    enableReviewButton()
                }
                false
            }

        }
        (binding.layoutAddress.edtCity).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT ||
                actionId == EditorInfo.IME_ACTION_DONE ||
                actionId == EditorInfo.IME_ACTION_PREVIOUS
            ) {
                enableReviewButton()
            }
            false
        }

        (binding.layoutAddress.edtAddress2).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT ||
                actionId == EditorInfo.IME_ACTION_DONE ||
                actionId == EditorInfo.IME_ACTION_PREVIOUS
            ) {
                enableReviewButton()
            }
            false
        }
        (binding.layoutAddress.edtEmail).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT ||
                actionId == EditorInfo.IME_ACTION_DONE ||
                actionId == EditorInfo.IME_ACTION_PREVIOUS
            ) {
                enableReviewButton()
            }
            false
        }
    }

    /**
     * Returns Unit explicitly so it can be passed as a function value; the country is handled in a
     * closure launched on lifecycleScope.
     */
    private fun onCountrySelected(item: Any): Unit {
        lifecycleScope.launch(block = PaymentFragmentInitCountryAdapterClosure1x1(this, item))
        return Unit
    }

    private fun onViewModelActionClicked(view: View) {
        viewModel.handleAction()
    }

    // Scrolls the banner header one item back
    private fun scrollBannerBack(view: View) {
        // Nothing scrolls at the first position; otherwise the list moves one item back and the
        // adapter syncs its own position with the layout manager.
        val position = layoutManagerHeader.findFirstVisibleItemPosition()
        if (position != 0) {
            binding.layoutHeader.rvBannerHeader.smoothScrollToPosition(position - 1)
            adapterHeader.get()?.scrollToPosition(layoutManagerHeader)
        }
    }

    // Scrolls the banner header one item forward
    private fun scrollBannerForward(listBanners: ArrayList<*>, view: View) {
        val position = layoutManagerHeader.findFirstVisibleItemPosition()
        // Nothing happens at the last index of listBanners, so the forward arrow stops at the
        // final banner.
        if (position != listBanners.size - 1) {
            binding.layoutHeader.rvBannerHeader.smoothScrollToPosition(position + 1)
            adapterHeader.get()?.scrollToPosition(layoutManagerHeader)
        }
    }

    /**
     * The four info methods share informationFragment, so while any one of their sheets is added,
     * tapping another info icon does nothing.
     */
    private fun showRoundUpInfo(view: View) {
        if (::informationFragment.isInitialized && informationFragment.isAdded) {
            return
        }
        informationFragment = InformationFragment("round_up_info")
        informationFragment.show(
            requireActivity().supportFragmentManager,
            requireContext().getString(R.string.bottom_sheet_id)
        )
    }

    private fun showApoInfo(view: View) {
        if (::informationFragment.isInitialized && informationFragment.isAdded) {
            return
        }
        informationFragment = InformationFragment("apo_info")
        informationFragment.show(
            requireActivity().supportFragmentManager,
            requireContext().getString(R.string.bottom_sheet_id)
        )
    }

    private fun showPhoneInfo(view: View) {
        if (::informationFragment.isInitialized && informationFragment.isAdded) {
            return
        }
        informationFragment = InformationFragment("phone_info")
        informationFragment.show(
            requireActivity().supportFragmentManager,
            requireContext().getString(R.string.bottom_sheet_id)
        )
    }

    private fun showCvvInfo(view: View) {
        if (::informationFragment.isInitialized && informationFragment.isAdded) {
            return
        }
        informationFragment = InformationFragment("cvv")
        informationFragment.show(
            requireActivity().supportFragmentManager,
            requireContext().getString(R.string.bottom_sheet_id)
        )
    }

    /**
     * Express checkout skips the review path and places the order at once. Otherwise the checkbox
     * state decides which of two closures runs, with the loader already showing.
     */
    private fun onReviewClicked(view: View) {
        showLoader()
        if (GlobalFunctions.isExpressCheckout()) {
            viewModel.placeOrder()
            return
        }
        if (binding.layoutSummary.checkBox.isChecked) {
            CoroutineLauncher.launch(this, PaymentFragmentInitClosure12x1(this))
            return
        }
        CoroutineLauncher.launch(this, PaymentFragmentInitClosure12x2(this))
    }

    private fun closeActivity(view: View) {
        requireActivity().finish()
    }

    /**
     * Bound to the state button in init; the closure runs on lifecycleScope.
     */
    private fun launchFirstAction(view: View) {
        lifecycleScope.launch(block = PaymentFragmentInitClosure15x1(this))
    }

    /**
     * Bound to the country button in init; the closure runs on lifecycleScope.
     */
    private fun launchSecondAction(view: View) {
        lifecycleScope.launch(block = PaymentFragmentInitClosure16x1(this))
    }

    private fun hideLoaderCallback(): Unit {
        hideLoader()
        return Unit
    }

    private fun onClearAddressClicked(view: View) {
        onClearAddressList(binding.layoutAddress)
    }

    private fun onAddressChangeClicked(view: View) {
        addressChangeClicked()
    }

    /**
     * A displayed address with a non-empty address1 opens the create-address form prefilled with
     * it; otherwise the form opens empty.
     */
    private fun initCreateAddressCheckoutFrag() {
        // Clearing the field first matters because openCreateAddressFragment adds its embedded
        // form only while this field is null.
        createAddressPaymentFragment = null

        if (displayedAddress != null) {
            if (displayedAddress?.address1 != null && (displayedAddress?.address1?.length ?: 0) > 0) {

                createAddressPaymentFragment = openCreateAddressFragment(true)
                if (createAddressPaymentFragment != null)
                    createAddressPaymentFragment?.setAddress(displayedAddress)
                return

            }

        }
        createAddressPaymentFragment = openCreateAddressFragment(true)
    }

    /**
     * Wires the promo input: typing sends "promo_typing" to update, and the apply button sends
     * "apply_clicked", or "Promo is required." when no code has been typed. The applied-promos
     * list uses this fragment as its listener.
     */
    private fun initSummary() {
        originalTextChanges()

        binding.layoutSummary.editInputPromo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                update("promo_typing")

            }
        })
        binding.layoutSummary.btnApplyPromo.setOnClickListener({

            // couponCode is filled by the "promo_typing" branch, so tapping the button with an
            // empty field reports the required-field message instead of applying.
            if (viewModel.couponCode.isNullOrEmpty())
                update("Promo is required.")
            else
                update("apply_clicked")
        })

        binding.layoutSummary.rvAppliedPromos.layoutManager = LinearLayoutManager(this.context)
        appliedPromosAdapter = AppliedPromosAdapter(listener = this, isPayment = true)
        binding.layoutSummary.rvAppliedPromos.adapter = appliedPromosAdapter

    }

    /**
     * Decides which klarna_key string klarnaObjHelper writes when no identifier is passed; every
     * value other than PAY_OVER_TIME falls through to pay later.
     */
    enum class KlarnaPaymentCategories {
        PAY_LATER,
        PAY_OVER_TIME
    }

    /**
     * Hides the cash panel when its kill switch is off or there are no cash entries. Otherwise it
     * sets up the apply-max switch, the list capped by maxTCApplicable, and the available amount
     * label.
     */
    private fun initTorridCash() {
        if (MyApplication.killSwitchModel?.showTorridCash == false) {
            binding.layoutTorridCash.root.visibility = View.GONE
            return
        }
        val tcResponse = viewModel.rewardsResponse?.epRewards

        if (tcResponse == null || tcResponse.epRewards.isNullOrEmpty()) {

            binding.vLine.hide()

            binding.layoutTorridCash.root.visibility = View.GONE

            return
        } else {
            binding.layoutTorridCash.root.visibility = View.VISIBLE
            showCashTopPanel()
        }


        // A missing or zero value falls back to 25, which also keeps the division below from
        // dividing by zero.
        val tCCouponAmount: Int = MyApplication.killSwitchModel?.TCCouponAmount?.let {
            if (it == 0) {
                25
            } else
                it
        } ?: 25

        val availbleReedemTorridCash =
            viewModel.rewardsResponse?.availbleReedemTorridCash


        // Each entry already applied on the server counts as one coupon of tCCouponAmount, so two
        // applied entries at 25 give 50.
        var alreadyAppliedAmount = 0;
        tcResponse.epRewards?.forEach {
            if (it.isAppliedSuccess == true) {
                alreadyAppliedAmount += tCCouponAmount
            }
        }
        // How many whole coupons the redeemable balance covers: "60" at 25 gives 2, "20" gives 0.
        // toInt() on the string throws NumberFormatException for text such as "60.5".
        var adjustedApplicableCardCount: Int? =
            availbleReedemTorridCash?.toInt()?.div(tCCouponAmount)

        val isMaxTCApplicable = alreadyAppliedAmount > 0 && isMaxTCApplied()

        // When nothing more fits but applied coupons already reach the redeemable cash, the count
        // is forced to 1 so the switch stays visible instead of being hidden.
        if ((adjustedApplicableCardCount ?: 0) <= 0 && isMaxTCApplicable) {
            adjustedApplicableCardCount = 1
        }
        binding.layoutTorridCash.layoutCashTopPanel.tVApplyOrRemoveCashSwitch.show()

        // The listener is removed first so setting isChecked below does not fire the apply flow.
        binding.layoutTorridCash.layoutCashTopPanel.tVApplyOrRemoveCashSwitch.setOnCheckedChangeListener(null)


        if (adjustedApplicableCardCount != null) {
            if (adjustedApplicableCardCount > 0) {
                if (availbleReedemTorridCash != null) {
                    // The switch is on when the applied coupons reach the redeemable cash: two
                    // applied at 25 against "60" gives 50 < 60, so it stays off and its text
                    // offers to apply the maximum.
                    binding.layoutTorridCash.layoutCashTopPanel.tVApplyOrRemoveCashSwitch.isChecked =
                        (alreadyAppliedAmount >= availbleReedemTorridCash.toInt())
                }
                if (availbleReedemTorridCash != null) {
                    binding.layoutTorridCash.layoutCashTopPanel.tVApplyOrRemoveCashSwitch.text =
                        getString(
                            if (alreadyAppliedAmount >= availbleReedemTorridCash.toInt())
                                R.string.maxApplied
                            else
                                R.string.apply_max_tc_not_underlined
                        )
                }
            } else {
                binding.layoutTorridCash.layoutCashTopPanel.tVApplyOrRemoveCashSwitch.hide()
            }
        }

        // The lambda reads adjustedApplicableCardCount when it fires, not when it was set, so
        // later changes to that local are seen.
        binding.layoutTorridCash.layoutCashTopPanel.tVApplyOrRemoveCashSwitch.setOnCheckedChangeListener { _, isChecked ->
            showLoader()
            if (isChecked) { // index is checked
                // Turning the switch on marks the first adjustedApplicableCardCount entries as
                // applied, so a count of 2 selects indices 0 and 1 and clears the rest; turning it
                // off clears every entry. The closure then sends the change.
                viewModel.rewardsResponse?.epRewards?.epRewards?.forEachIndexed { index, epRewards ->
                    epRewards.isAppliedLocal = adjustedApplicableCardCount?.let { index >= 0 && index < it } == true
                }
            } else { // unchecked, remove all
                viewModel.rewardsResponse?.epRewards?.epRewards?.forEach { epRewards ->
                    epRewards.isAppliedLocal = false
                }
            }
            if (isChecked) {
                viewModel.sendTealiumEvent("Max Torrid Cash")
            }
            CoroutineLauncher.launch(this, PaymentFragmentInitTorridCashClosure4x3(this))
        }
        // Same cap rule as in cashShowMoreOnClick; the !! calls cannot fail here because the empty
        // case already returned above.
        var list: List<EpRewards>?
        if (viewModel.rewardsResponse?.maxTCApplicable.isNullOrEmpty() || (viewModel.rewardsResponse?.maxTCApplicable?.toInt() == -1)) {
            list = viewModel.rewardsResponse?.epRewards?.epRewards
        } else {
            list = viewModel.rewardsResponse?.epRewards?.epRewards!!.subList(
                0,
                viewModel.rewardsResponse?.maxTCApplicable!!.toInt()
                    .coerceAtMost(viewModel.rewardsResponse?.epRewards?.epRewards!!.size)
            )
        }


        binding.layoutTorridCash.rvTorridCash.layoutManager = LinearLayoutManager(requireContext())
        binding.layoutTorridRewards.rvTorridRewards.adapter = rewardAdapter
        rewardAdapter = RewardsAdapter(
            requireContext(),
            epRewards = list?.toMutableList(),
            rewardType = 2,
            listener = this,
            cashMode = false,
            refreshMode = true
        )
        // More than three entries shows the show-more row and lets cashShowMoreOnClick choose the
        // long or short form; otherwise the list gets a bottom margin of value_16.
        if (!list.isNullOrEmpty() && list.size > 3) {
            binding.layoutTorridCash.rLayoutShowMore.show()
            cashShowMoreOnClick()
        } else {
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(
                0, 0, 0,
                resources.getDimension(R.dimen.value_16).toInt()
            )
            binding.layoutTorridCash.rvTorridCash.layoutParams = params
        }
        // The adapter is attached to the cash list only when availableTorridCash is non-empty,
        // together with its currency label.
        viewModel.rewardsResponse?.apply {
            if (!availableTorridCash.isNullOrEmpty()) {
                val label = GlobalFunctions.currencySymbol + availableTorridCash
                binding.layoutTorridCash.rvTorridCash.adapter = rewardAdapter
                binding.layoutTorridCash.layoutCashTopPanel.tvAvailableAmount.text = label
            }
        }
    }


    /**
     * Mirrors the cash panel for reward entries: it hides the panel when its kill switch is off or
     * there are no entries, shows the apply-max switch only when rewardsAvailble reaches 25, and
     * caps the list by maxRCApplicable. rewardsResponse must already be loaded.
     */
    private fun initTorridRewards() {
        if (MyApplication.killSwitchModel?.showTorridReward == false) {
            binding.layoutTorridRewards.root.visibility = View.GONE
            return
        }

        // The response is asserted non-null here, so this must only run after rewardsResponse
        // has been loaded.
        if (viewModel.rewardsResponse!!.rewardDetails.isNullOrEmpty()) {
            binding.vLine.hide()
            binding.layoutTorridRewards.root.visibility = View.GONE
            binding.layoutTorridRewards.tvRewardsTotal.text = GlobalFunctions.currencySymbol + "0"
            return
        } else {
            binding.vLine.show()
            showRewardsTopPanel()
        }
        viewModel.rewardsResponse?.apply {
            var rewardList = viewModel.rewardsResponse!!.rewardDetails
            if (rewardsAvailble != null) {
                // 25 per step: "40" gives 1 and shows the switch, "20" gives 0 and hides it; a
                // non-integer string throws NumberFormatException.
                val enableTorridRewardRadioButtons =
                    rewardsAvailble!!.toInt() / 25

                var alreadyAppliedAmount = 0F
                if (!rewardList.isNullOrEmpty()) {
                    rewardList!!.forEach {
                        if (it.isAppliedSuccess == true) {
                            alreadyAppliedAmount += it.rewardValue
                        }
                    }
                }

                binding.layoutTorridRewards.layoutRewardsTopPanel.tVApplyOrRemoveCashSwitch.visibility =
                    if (enableTorridRewardRadioButtons > 0) View.VISIBLE else View.GONE

                // Removing the listener first keeps the programmatic isChecked change from
                // triggering the apply flow.
                binding.layoutTorridRewards.layoutRewardsTopPanel.tVApplyOrRemoveCashSwitch.setOnCheckedChangeListener(null)
                val rewardCountAlreadySelected = viewModel.isRewardCountUnchanged()
                binding.layoutTorridRewards.layoutRewardsTopPanel.tVApplyOrRemoveCashSwitch.isChecked = rewardCountAlreadySelected
                binding.layoutTorridRewards.layoutRewardsTopPanel.tVApplyOrRemoveCashSwitch.text =
                    getString(
                        if (rewardCountAlreadySelected)
                            R.string.maxApplied
                        else
                            R.string.apply_max_tc_not_underlined
                    )

                // Toggling marks every reward entry as applied or not, all at once, and the
                // closure then sends the change.
                binding.layoutTorridRewards.layoutRewardsTopPanel.tVApplyOrRemoveCashSwitch.setOnCheckedChangeListener { _, isChecked ->
                    showLoader()
                    viewModel.rewardsResponse?.rewardDetails?.forEach { epRewards ->
                        epRewards.isAppliedLocal = isChecked
                    }
                    if(isChecked){
                        viewModel.sendTealiumEvent("Max Torrid Rewards")
                    }

                    CoroutineLauncher.launch(this@PaymentFragment, PaymentFragmentInitTorridRewardsClosure1x2x2(this@PaymentFragment))
                }
            }
            binding.layoutTorridRewards.root.visibility = View.VISIBLE
            var list: MutableList<SbRewards>?
            if (maxRCApplicable != null) {
                if (maxRCApplicable!!.toInt() != -1) {
                    list = viewModel.rewardsResponse!!.rewardDetails?.subList(
                        0,
                        maxRCApplicable!!.toInt()
                            .coerceAtMost(viewModel.rewardsResponse!!.rewardDetails?.size ?: 0)
                    )
                } else {
                    list = viewModel.rewardsResponse!!.rewardDetails!!
                }
            } else {
                list = viewModel.rewardsResponse!!.rewardDetails!!
            }
            binding.layoutTorridRewards.rvTorridRewards.layoutManager = LinearLayoutManager(requireContext())
            rewardAdapter =
                RewardsAdapter(
                    requireContext(),
                    cashRewards = list,
                    rewardType = 1,
                    listener = this@PaymentFragment,
                    cashMode = false,
                    refreshMode = true
                )
            binding.layoutTorridRewards.rvTorridRewards.adapter = rewardAdapter
            // Same show-more rule as the cash list: more than three entries lets
            // rewardsShowMoreOnClick choose the visible slice, otherwise the list gets a bottom
            // margin.
            if (!list.isNullOrEmpty() && list.size > 3) {
                binding.layoutTorridRewards.rLayoutShowMore.visibility = View.VISIBLE
                rewardsShowMoreOnClick()
            } else {
                val params = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
                params.setMargins(
                    0, 0, 0,
                    resources.getDimension(R.dimen.value_16).toInt()
                )
                binding.layoutTorridRewards.rvTorridRewards.layoutParams = params
            }

            if (!rewardsAvailble.isNullOrEmpty()) {
                val label = GlobalFunctions.currencySymbol + rewardsAvailble
                binding.layoutTorridRewards.layoutRewardsTopPanel.tvAvailableAmount.text = label
            }

        }
    }

    //region ****** viewtreeobserver and keyboard showing/hiding pane height adjustments *******
    private fun initViewTreeObserver() {
        // The null check on the inherited viewTreeObserver field keeps repeat calls from
        // registering a second global layout listener. The keyboard callback refocuses the root
        // and re-checks the review button.
        if (::binding.isInitialized && viewTreeObserver == null) {
            isFragmentVisible = true
            checkKeyboardStateListener(binding) {
                binding.root.isFocusableInTouchMode = true
                binding.root.requestFocus()
                enableReviewButton()
            }
            if (binding.root.viewTreeObserver.isAlive)
                binding.root.viewTreeObserver.addOnGlobalLayoutListener(
                    viewTreeObserver
                )
        }
    }
    //endregion ****** viewtreeobserver and keyboard showing/hiding pane height adjustments *******

    private fun initializeGooglePay() {
        // Builds the Google Pay client, asks for payment data for the amount due in minor units,
        // and lets AutoResolveHelper show the sheet; the result arrives in onActivityResult with
        // LOAD_PAYMENT_DATA_REQUEST_CODE.
        val mainActivity: FragmentActivity = requireActivity()
        paymentsClient = paymentsUtil.getPaymentsClient2(mainActivity)

        // Converts to minor units with the builder's divisor: with a divisor of 100, an amount due
        // of 12.34 becomes 1234.
        val totalPrice = Math.round(amount * paymentsUtil.getPriceDivisor().toLong())
        val paymentDataRequestJson = paymentsUtil.getPaymentDataRequest(totalPrice.toLong())

        // When the builder can't build a request, nothing is shown and no result comes back.
        if (paymentDataRequestJson == null) {
            return
        }
        val request = PaymentDataRequest.fromJson(paymentDataRequestJson.toString())
        AutoResolveHelper.resolveTask(paymentsClient!!.loadPaymentData(request), requireActivity(), LOAD_PAYMENT_DATA_REQUEST_CODE)
    }
    //region ****** Klarna Payment Flow *******
    @Throws(JSONException::class)
    private fun klarnaJsonObject(
        title: String?,
        givenName: String?,
        familyName: String?,
        email: String?,
        phone: String?,
        streetAddress: String?,
        streetAddress2: String?,
        city: String?,
        state: String?,
        postalCode: String?,
        country: String?
    ): JSONObject {
        // Builds one Klarna address object; with org.json on Android a null value leaves its key
        // out. The region maps a state code to its label by a case-insensitive match, keeping the
        // code when nothing matches or stateOptions is null.
        return JSONObject().put("title", title)
            .put("given_name", givenName)
            .put("family_name", familyName)
            .put("email", email)
            .put("phone", phone)
            .put("street_address", streetAddress)
            .put("street_address2", streetAddress2)
            .put("city", city)
            .put("region", if (state.isNullOrEmpty()) state else run {
                // Replace the state code with its label when a matching US state is known
                viewModel.stateOptions?.forEach { s ->
                    if (s.value.lowercase(Locale.ROOT) == state.lowercase(Locale.ROOT)) {
                        return@run s.label
                    }
                }
                state
            })
            .put("postal_code", postalCode)
            .put("country", country)
    }

    /**
     * Sets the Klarna category on the given copy and appends it to the list. A non-empty data
     * string, such as an identifier from klarnaPaymentCategories, is used as is; without one the
     * enum picks the pay-over-time or pay-later resource string.
     */
    private fun klarnaObjHelper(
        it: ApplicablePaymentMethods,
        arrayList: ArrayList<ApplicablePaymentMethods>,
        klarnaPaymentCategory: KlarnaPaymentCategories,
        data: String? = ""
    ) {
        if (!data.isNullOrEmpty()) {
            it.klarnaPaymentCategory = data
            arrayList.add(it)
            return
        }
        when (klarnaPaymentCategory) {
            KlarnaPaymentCategories.PAY_OVER_TIME -> {
                it.klarnaPaymentCategory = getString(R.string.klarna_key_pay_over_time)
                arrayList.add(it)
            }
            else -> {
                it.klarnaPaymentCategory = getString(R.string.klarna_key_pay_later)
                arrayList.add(it)
            }
        }

    }

    /**
     * A new intermediate sheet is created for each start, and klarnaCallback always talks to the
     * one made last.
     */
    private fun klarnaPaymentInit(data: String) {
        klarnaIntermediateFragment = KlarnaIntermediateFragment()
        showKlarnaFragment(klarnaIntermediateFragment, data, viewModel.klarnaClientToken ?: "")
    }


    /**
     * Starts PayPal web checkout when both the configured client and the request exist. A
     * successful start saves authState, which onResume later uses to finish the flow; a failure is
     * only logged.
     */
    private fun launchPayPalCheckout() {

        // The client is null when there is no activity or no PayPal config, and then nothing is
        // started.
        val payPalWebCheckoutClient = getActivity()?.let { context ->
            MyApplication.getInstance().getPayPalConfig()?.let { config ->
                PayPalWebCheckoutClient(
                    context,
                    config,
                    requireContext().packageName
                )
            }
        }
        this.payPalWebCheckoutClient = payPalWebCheckoutClient
        val payPalWebCheckoutRequest = this.payPalWebCheckoutRequest
        var result: PayPalPresentAuthChallengeResult? = null

        if (payPalWebCheckoutRequest != null && payPalWebCheckoutClient != null) {
            result = payPalWebCheckoutClient.start(
                requireActivity(),
                payPalWebCheckoutRequest
            )
        }

        if (result != null) {
            when (result) {
                is PayPalPresentAuthChallengeResult.Success -> {
                    authState = result.authState
                }

                is PayPalPresentAuthChallengeResult.Failure -> {
                    EmbraceLogger.logInfoWithProps(
                        "Paypal",
                        mapOf("Paypal PayPalPresentAuthChallengeResult Failure"
                                to
                                "${result.error?.message} and ${result.error}")
                    )
                }
            }
        }
    }

    /**
     * Tells the checkout fragment under the profile tag, of either checkout type, that the payment
     * screen is closed, but only when it is visible and added, then forwards the back press to the
     * activity.
     */
    private fun onBackPressedPayments() {
        if (activity?.supportFragmentManager?.findFragmentByTag(getString(com.torrid.android.R.string.fragment_id_profile)) != null) {
            val fragment: Fragment? = activity?.supportFragmentManager?.findFragmentByTag(
                    getString(com.torrid.android.R.string.fragment_id_profile)
            )
            if (fragment is CheckoutFragment) {
                if (fragment.isVisible() && fragment.isAdded()) fragment.setPaymentScreenOpened(false)
            } else if (fragment is InsiderCheckoutFragment) {
                if (fragment.isVisible() && fragment.isAdded()) fragment.setPaymentScreenOpened(false)
            }
        }
        (activity as? OrderDetailsActivity)?.onBackPressed()
    }

    /**
     * Shows the invalid-coupon label, marks the basket as updating, removes the coupon using
     * position 0, and flags the view model as processing.
     */
    private fun onInvalidCouponFound(items: CouponItems?) {
        binding.lblInvalidCoupon.visibility = View.VISIBLE
        MyApplication.getInstance().basketUpdating = true
        removePromotion(0, items)
        viewModel.isProcessing = true
    }

    private fun onReviewClickListener(it: View?) {
        EmbraceLogger.logInfoWithProps("onReviewClicked setOnClickListener ")
        viewModel.onReviewClicked()
    }

    /**
     * With saved addresses, opens the picker sheet unless it is already added and shows whatever
     * the user picks. Without any, reveals the embedded container and opens the create-address
     * form.
     */
    private fun openAddressesList() {
        if (viewModel.signInResponse.addresses.isNotEmpty()) {
            if (this::addressesFragment.isInitialized && addressesFragment.isAdded)
                return
            addressesFragment =
                    AddressesFragment.getInstance(
                            viewModel.signInResponse.addresses,
                            true
                    )
            addressesFragment.show(
                    requireActivity().supportFragmentManager, "bottom_sheet"
            )
            addressesFragment.setCustomObjectListener(object : DataSelectionListener {
                override fun onDataSelected(responseData: Addresses?) {
                    responseData?.let {
                        viewModel.addressSaved = true
                        showAddress(responseData)
                    }
                    return Unit
                }

                override fun onObjectReady(title: String?) {
                    return Unit
                }

            })
        } else {
            if (viewModel.signInResponse.addresses.isEmpty()) {
                binding.contentContainer.show()
                binding.savedAddressLayout.visibility = View.GONE
            }
            initCreateAddressCheckoutFrag()
        }
    }

    /**
     * Returns true when the add-card sheet is already showing and nothing new is opened, and false
     * after opening a new one.
     */
    private fun openCreateCreditCardFragment(dueNowValue: Float, giftCardList: ArrayList<PaymentInstruments>?): Boolean {
        if (this::addCreditCardFragment.isInitialized &&
                addCreditCardFragment.get()?.isAdded == true) {
            return true
        }
        addCreditCardFragment = WeakReference(AddCreditCardFragment.getInstance("credit_clicked", dueNowValue, giftCardList, false, true))
        addCreditCardFragment.get()?.setListener(this)
        addCreditCardFragment.get()?.show(requireActivity().supportFragmentManager, "pick_up")
        return false
    }

    /**
     * Chooses the label for the original-total line from isCompValueApplied, which applyPromo
     * sets.
     */
    private fun originalTextChanges() {
        if (BaseFragment.isCompValueApplied) {
            binding.orderSummary.lblOriginalTotal.text = context?.getString(com.torrid.android.R.string.total_before_savings)
        } else {
            binding.orderSummary.lblOriginalTotal.text = context?.getString(com.torrid.android.R.string.original_total)
        }
    }


    /**
     * Removes the global layout listener only when binding exists, the observer is alive and a
     * listener is set, then clears the field so initViewTreeObserver can register again.
     */
    private fun removeViewTreeObserver() {
        if (this::binding.isInitialized && binding.root.viewTreeObserver.isAlive && null != viewTreeObserver) {
            val onGlobalLayoutListener1 = viewTreeObserver
            binding.root.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener1)
            viewTreeObserver = null
            isFragmentVisible = false
        }
    }

    /**
     * The show-more text is underlined; each tap flips the gift card flag and redraws the rewards
     * list in the other form.
     */
    private fun rewardsShowMoreListener() {
        binding.rewardsLayout.btnShowMore.paintFlags = binding.rewardsLayout.btnShowMore.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.rewardsLayout.btnShowMore.setOnClickListener {
            viewModel.giftCardEnabled = !viewModel.isGiftCardEnabled()
            rewardsShowMoreOnClick()
        }
    }

    /**
     * Works like cashShowMoreOnClick but for reward entries, driven by
     * viewModel.isGiftCardEnabled().
     */
    private fun rewardsShowMoreOnClick() {
        var mRewardDetails: List<SbRewards>? = null
        if (!viewModel.isGiftCardEnabled()) {
            // A maxRCApplicable of -1 means no cap, so the full rewardDetails list is shown.
            // Otherwise the list is cut to that many entries, or to the list size when the cap
            // is larger.
            mRewardDetails = if (viewModel.rewardsResponse.maxRCApplicable != null && viewModel.rewardsResponse.maxRCApplicable!!.toInt() != -1) {
                val mMaxRCApplicableLocal = viewModel.rewardsResponse.maxRCApplicable
                viewModel.rewardsResponse.rewardDetails?.subList(0, mMaxRCApplicableLocal!!.toInt()
                    .coerceAtMost(viewModel.rewardsResponse.rewardDetails?.size ?: 0))!!
            } else {
                viewModel.rewardsResponse.rewardDetails!!
            }
            val layoutManager1 = LinearLayoutManager(context)
            binding.rewardsLayout.rvRewards.layoutManager = layoutManager1
            rewardAdapter = RewardsAdapter(context, mRewardDetails?.toMutableList(), rewardType = 1, listener = this, cashMode = false,
                    refreshMode = true)
            binding.rewardsLayout.rvRewards.adapter = rewardAdapter
            binding.rewardsLayout.btnShowMore.text = requireContext().getString(com.torrid.android.R.string.rewards_less_details)
        } else {
            // The short form is always the first three entries; subList throws
            // IndexOutOfBoundsException when fewer exist.
            val mMaxRCApplicableLocal = 3
            mRewardDetails = viewModel.rewardsResponse.rewardDetails?.subList(0, mMaxRCApplicableLocal)
            val layoutManager1 = LinearLayoutManager(context)
            binding.rewardsLayout.rvRewards.layoutManager = layoutManager1
            rewardAdapter = RewardsAdapter(context, mRewardDetails?.toMutableList(), rewardType = 1, listener = this, cashMode = false,
                    refreshMode = true)
            binding.rewardsLayout.rvRewards.adapter = rewardAdapter
            binding.rewardsLayout.btnShowMore.text = requireContext().getString(com.torrid.android.R.string.show_more)
        }
    }

    /**
     * Loads the states lazily, then sets up the state field for the chosen country: the US and
     * Canada get a picker with their own list, any other country a disabled field filled with the
     * other-states text. A null countryCode is stored as "US".
     */
    private fun selectedCountryLogic(countryName: String?, countryCode: String?) {
        if (viewModel.statesListModel == null) {
            getStateJson()
        }
        binding.addressForm.edtState.setEnabled(true);
        var string: SpannableString? = null
        if (!countryName.equals("united states", ignoreCase = true)
                && !countryName.equals("canada", ignoreCase = true)) {
            setArrowViewState(true, true)
            viewModel.addressViewModel.stateName.set(getString(com.torrid.android.R.string.other_states))
            string = SpannableString(getString(com.torrid.android.R.string.other_states))
            binding.addressForm.txtState.setHint(string)
            binding.addressForm.edtState.setEnabled(false)
            binding.addressForm.recyclerViewStates.visibility = View.GONE
            binding.addressForm.btnState.hide()
        } else {
            if (countryName.equals("united states", ignoreCase = true)) {
                string = SpannableString(getString(com.torrid.android.R.string.state))
                // The last character of the label is coloured red; the country's state list is
                // then handed to the adapter.
                string.setSpan(ForegroundColorSpan(Color.RED), string.length - 1, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.addressForm.btnState.show()
                statesAdapter?.submitStates(viewModel.statesListModel?.stateUS)
            } else {
                string = SpannableString(getString(com.torrid.android.R.string.province))
                string.setSpan(ForegroundColorSpan(Color.RED), string.length - 1, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.addressForm.btnState.show()
                statesAdapter?.submitStates(viewModel.statesListModel?.stateCA)
            }
            binding.addressForm.edtState.setText("")
        }
        binding.addressForm.txtState.setHint(string)
        viewModel.countryCode = countryCode ?: "US"
        viewModel.addressViewModel.countryCode = viewModel.countryCode
        binding.addressForm.edtCountry.setText(countryName)
    }

    /**
     * Closes the state list, restores the address fields, and stores the state name uppercased in
     * both viewModel.firstName and stateName.
     */
    private fun selectedStateLogic(stateName: String) {
        binding.addressForm.stateListLayout.setVisibility(View.GONE)
        binding.addressForm.btnState.setBottomDrawable(ContextCompat.getDrawable(requireContext(), com.torrid.android.R.drawable.right_chevron))
        var string: SpannableString
        if (viewModel.countryCode == "US") string = SpannableString(getString(com.torrid.android.R.string.state)) else string = SpannableString(getString(com.torrid.android.R.string.province))
        string.setSpan(ForegroundColorSpan(Color.RED), string.length - 1, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.addressForm.recyclerViewStates.visibility = View.GONE
        binding.addressForm.txtState.hint = string
        binding.addressForm.txtZipCode.setVisibility(View.VISIBLE)
        binding.addressForm.txtState.setVisibility(View.VISIBLE)
        binding.addressForm.txtStreetAddress.setVisibility(View.VISIBLE)
        binding.addressForm.txtStreetAddress2.setVisibility(View.VISIBLE)
        binding.addressForm.txtCity.setVisibility(View.VISIBLE)
        viewModel.firstName = stateName.uppercase(Locale.ROOT)
        viewModel.addressViewModel.stateName.set(stateName.uppercase(Locale.ROOT))
    }

    /**
     * Open pickers show an up arrow and closed ones a right chevron, on either the state button or
     * the country button.
     */
    private fun setArrowViewState(isRightChevron: Boolean, isStateButton: Boolean) {
        if (!isRightChevron) {
            if (isStateButton) {
                binding.addressForm.btnState.setBottomDrawable(ContextCompat.getDrawable(requireContext(), com.torrid.android.R.drawable.ic_upward_arrow))
            } else {
                binding.addressForm.btnCountry.setBottomDrawable(ContextCompat.getDrawable(requireContext(), com.torrid.android.R.drawable.ic_upward_arrow))
            }
        } else {
            if (isStateButton) {
                binding.addressForm.btnState.setBottomDrawable(ContextCompat.getDrawable(requireContext(), com.torrid.android.R.drawable.right_chevron))
            } else {
                binding.addressForm.btnCountry.setBottomDrawable(ContextCompat.getDrawable(requireContext(), com.torrid.android.R.drawable.right_chevron))
            }
        }
    }

    /**
     * Fills jsonObject in place with the shipping address of the first shipment whose
     * c_shipmentType matches shipmentId, ignoring case. If no shipment matches, or
     * addItemResponse is null, jsonObject is left unchanged.
     */
    private fun setBopisStoreAddressAsShipping(jsonObject: JSONObject, shipmentId: String) {
        for (shipment: ShipmentAddItem in viewModel.addItemResponse
                ?.shipments ?: emptyList()) {
            if (shipment.c_shipmentType.equals(shipmentId, ignoreCase = true)) {
                jsonObject.put("title", "")
                jsonObject.put("given_name", shipment.shippingAddress?.first_name)
                jsonObject.put("family_name", shipment.shippingAddress?.last_name)
                if (AppSession.isLoggedIn) {
                    jsonObject.put("email", AppSession.userEmail)
                } else {
                    jsonObject.put("email", (activity as OrderDetailsActivity).selectedValue)

                }
                // Strips hyphens and parentheses, so "(555) 123-4567" becomes "555 1234567" with
                // the space kept; a missing phone throws because of the !!.
                jsonObject.put("phone", shipment.shippingAddress?.phone?.replace("-", "")!!.replace("(", "").replace(")", ""))
                jsonObject.put(
                        "street_address", shipment.shippingAddress?.address1
                )
                jsonObject.put(
                        "street_address2", shipment.shippingAddress?.address2
                )
                jsonObject.put("city", shipment.shippingAddress?.city)
                val stateCode = shipment.shippingAddress?.state_code
                var region = stateCode

                // Replace the state code with its label when it is a known state
                if (stateCode != null) {
                    for (state in viewModel.stateOptions.orEmpty()) {
                        if (state.value.lowercase() == stateCode.lowercase()) {
                            region = state.label
                            break
                        }
                    }
                }
                jsonObject.put("region", region)

                jsonObject.put("postal_code", shipment.shippingAddress?.postal_code)
                jsonObject.put("country", shipment.shippingAddress?.country_code)

                break
            }
        }
    }

    /**
     * On focus each field gets the focused look; on focus loss its border resets and the view
     * model validates the field named by currentFocusField.
     */
    private fun setFocusableListener() {
        binding.addressForm.edtFirstName.setOnFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (hasFocus) {
                editTextFocused("FirstName", binding.addressForm.lblFirstNameError, binding.addressForm.inputFirstName)
            } else {
                binding.addressForm.inputFirstName.setBackground(setInitialBorder())
                viewModel.validateFormField(viewModel.addressViewModel, currentFocusField ?: "", viewModel)
            }
        }
        binding.addressForm.edtLastName.onFocusChangeListener = View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (hasFocus) {
                editTextFocused("LastName", binding.addressForm.lblLastNmError, binding.addressForm.inputLastNm)
            } else {
                binding.addressForm.inputLastNm.background = setInitialBorder()
                viewModel.validateFormField(viewModel.addressViewModel, currentFocusField ?: "", viewModel)
            }
        }

        binding.addressForm.edtPhone.onFocusChangeListener = View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (hasFocus)
                editTextFocused("Phone", binding.addressForm.lblErrorPhone, binding.addressForm.inputPhone)
            else {
                binding.addressForm.inputPhone.background = setInitialBorder()
                viewModel.validateFormField(viewModel.addressViewModel, currentFocusField ?: "", viewModel)
            }
        }
        binding.addressForm.edtCity.onFocusChangeListener = View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (hasFocus)
                editTextFocused("City", binding.addressForm.cityError, binding.addressForm.txtCity)
            else {
                binding.addressForm.txtCity.background = setInitialBorder()
                viewModel.validateFormField(viewModel.addressViewModel, currentFocusField ?: "", viewModel)
            }
        }

        // While focused the state field hints at picking a state or province. When it is left
        // empty, it goes back to the red-marked state, province or other-states hint depending on
        // the country.
        binding.addressForm.edtState.onFocusChangeListener = View.OnFocusChangeListener { view: View?, hasFocus: Boolean ->
            if (hasFocus) binding.addressForm.edtState.hint = getString(com.torrid.android.R.string.select_state_province)
            else {
                if (binding.addressForm.edtState.text?.isNotEmpty() != true) {
                    val string: SpannableString
                    val stateCountry = binding.addressForm.edtCountry.getText().toString()
                    if (stateCountry == getString(com.torrid.android.R.string.other_states)) string =
                            SpannableString(getString(com.torrid.android.R.string.other_states)) else if (viewModel.countryCode == "US") {
                        string = SpannableString(getString(com.torrid.android.R.string.state))
                        string.setSpan(
                                ForegroundColorSpan(-0x10000),
                                string.length - 1,
                                string.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    } else {
                        string = SpannableString(getString(com.torrid.android.R.string.province))
                        string.setSpan(
                                ForegroundColorSpan(-0x10000),
                                string.length - 1,
                                string.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    binding.addressForm.edtState.hint = string

                }
            }
        }
        binding.addressForm.edtZipCode.onFocusChangeListener = View.OnFocusChangeListener { view: View?, hasFocus: Boolean ->
        }
        binding.addressForm.edtAddress1.onFocusChangeListener = View.OnFocusChangeListener { view: View?, hasFocus: Boolean ->
        }
        binding.addressForm.edtAddress2.onFocusChangeListener = View.OnFocusChangeListener { view: View?, hasFocus: Boolean ->
        }
    }


    /**
     * Returns null once the fragment is detached from its context, which clears the field border.
     */
    // "Apply promo code" opens the coupon entry; its close button hides it again.
    private fun rewardsAndCash() {
        binding.summary.couponLayout.visibility = View.VISIBLE
        binding.summary.btnCloseOrangeCoupon.visibility = View.VISIBLE
    }

    /**
     * Returns the plain input border drawable, used to undo the focused and error styles.
     */
    private fun setInitialBorder(): Drawable? {
        val currentEditText: Drawable?
        context?.let {
            currentEditText = ContextCompat.getDrawable(it, R.drawable.bg_input_text_field)
            return currentEditText
        }
        return null
    }
    /**
     * The zip, street and state handlers differ from those in setFocusableListener by calling
     * validateFieldOnFocus rather than validateFormField.
     */
    private fun onZipCodeFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            editTextFocused("ZipCode", binding.addressLayout.zipCodeError, binding.addressLayout.txtZipCode)
        }
        else{
            binding.addressLayout.txtZipCode.background = setInitialBorder()
            viewModel.validateFieldOnFocus(viewModel.addressViewModel, currentFocusField ?: "", viewModel)


        }
    }

    private fun onStreetAddressFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            editTextFocused("StreetAddress", binding.addressLayout.streetAddressError, binding.addressLayout.txtStreetAddress)
        }
        else{
            binding.addressLayout.txtStreetAddress.background=setInitialBorder()
            viewModel.validateFieldOnFocus(viewModel.addressViewModel, currentFocusField ?: "", viewModel)
        }
    }

    private fun onStateFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {

            editTextFocused("State", binding.addressLayout.stateError,binding.addressLayout.txtState)

        }
        else{
            binding.addressLayout.txtState.background=setInitialBorder()
            viewModel.validateFieldOnFocus(viewModel.addressViewModel, currentFocusField ?: "", viewModel)

        }

    }

    /**
     * On focus the search field gets the black border, a closure is launched and the suggestions
     * are cleared; on focus loss only the border is reset.
     */
    private fun onAddressSearchFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {

            binding.addressLayout.addressSearchField.background = context?.let {
                ContextCompat.getDrawable(it, R.drawable.bg_black_rounded_corner)
            }
            lifecycleScope.launch(block = PaymentFragmentSetFocusableListenerClosure8x2(this))
            onClearAddressList(binding.addressLayout)
        }
        else{
            binding.addressLayout.addressSearchField.background = setInitialBorder()

        }


    }

    /**
     * Places the recycler view below the view with refId, full width with wrapped height and the
     * given top margin, replacing any earlier layout params.
     */
    private fun setLayoutParams(refId: Int, recyclerView: RecyclerView, margin: Int) {
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(0, margin, 0, 0)
        layoutParams.addRule(RelativeLayout.BELOW, refId)
        recyclerView.layoutParams = layoutParams
    }

    /**
     * An empty list changes nothing. Otherwise the gift card list sits below liGiftCards with a
     * value_8 margin and the payment methods list below the gift card list with a value_2 margin.
     */
    private fun setMarginsToRecyclerview(otheerPaymentMethodList: List<PaymentInstruments>) {
        if (otheerPaymentMethodList.isNotEmpty()) {
            var view = binding.recyclerViewGiftCard
            setLayoutParams(
                R.id.liGiftCards,
                view,
                resources.getDimension(R.dimen.value_8).toInt()
            )
            view = binding.recyclerViewPaymentMethods
            setLayoutParams(
                R.id.recyclerViewGiftCard,
                view,
                resources.getDimension(R.dimen.value_2).toInt()
            )
        }
    }

    private fun setShippingAddress(addressObject: JSONObject) {
        // Reads only the first shipment; get(0) throws IndexOutOfBoundsException on an empty list,
        // and the !! requires cShipToStoreEnabled to be present.
        if (viewModel.addItemResponse?.shipments?.get(0)?.shippingAddress != null) {
            viewModel.addItemResponse?.shipments?.get(0)?.shippingMethod?.cShipToStoreEnabled!!.let { it1 ->

                    addressObject.put("title", "")
                    addressObject.put(
                        "given_name",
                        viewModel.addItemResponse?.shipments?.get(0)?.shippingAddress?.first_name
                    )
                    addressObject.put(
                        "family_name",
                        viewModel.addItemResponse?.shipments?.get(0)?.shippingAddress?.last_name
                    )

                    if (AppSession.isLoggedIn) {
                        addressObject.put("email", AppSession.userEmail)
                    } else {
                        addressObject.put("email", (activity as OrderDetailsActivity).selectedValue)
                    }
                    var contact =
                        viewModel.addItemResponse?.shipments?.get(0)?.shippingAddress?.phone

                    // Same phone cleanup as the store-pickup path: "(555) 123-4567" becomes "555
                    // 1234567", and a null phone throws.
                    contact = contact?.replace("-", "")
                    contact = contact!!.replace("(", "")
                    contact = contact.replace(")", "")

                    addressObject.put("phone", contact)
                    addressObject.put(
                        "street_address",
                        viewModel.addItemResponse?.shipments?.get(0)?.shippingAddress?.address1
                    )
                    addressObject.put(
                        "street_address2",
                        viewModel.addItemResponse?.shipments?.get(0)?.shippingAddress?.address2
                    )
                    addressObject.put(
                        "city",
                        viewModel.addItemResponse?.shipments?.get(0)?.shippingAddress?.city
                    )
                    var bDLogo= viewModel.addItemResponse?.shipments?.get(0)?.shippingAddress?.state_code

                    // Replaces the state code with its label by a case-insensitive match, leaving
                    // it unchanged when stateOptions is null or nothing matches.
                    if(viewModel.stateOptions!=null && bDLogo!=null){
                        for(BuyDropDownModel in viewModel.stateOptions!!){
                            if(BuyDropDownModel.value.toString().lowercase() == bDLogo?.lowercase()){
                                bDLogo=BuyDropDownModel.label
                                break
                            }
                        }
                    }
                    addressObject.put("region",bDLogo)
                    addressObject.put(
                        "postal_code",
                        viewModel.addItemResponse?.shipments?.get(0)?.shippingAddress?.postal_code
                    )
                    addressObject.put(
                        "country",
                        viewModel.addItemResponse?.shipments?.get(0)?.shippingAddress?.country_code
                    )

            }
        }
    }

    /**
     * Fills the list total, savings, grand total and estimated cash earned lines of the order
     * summary from the view model.
     */
    private fun setSummaryDetails() {
        with(binding.layoutOrderSummary) {
            tvListPriceTotal.text = AppSession.gePriceModel?.let {
                GlobalFunctions.formatPrice(this@PaymentFragment.viewModel.cartListTotal, it)
            }

            var todaysSave: Float? = 0.0f
            // Rounding through a two-decimal string hides tiny amounts: savings of 0.004 become
            // "0.00", parse to 0 and hide both savings views. Locale.US keeps the dot that
            // toFloatOrNull expects.
            val format = String.format(Locale.US, "%.2f", this@PaymentFragment.viewModel.getSavings())
            todaysSave = format.toFloatOrNull() ?: 0.0f
            tvTodaysSavings.setVisible(todaysSave > 0.0)
            tvTodaysSavingsCharges.setVisible(todaysSave > 0.0)

            tvTodaysSavingsCharges.text =
                "-" + AppSession.gePriceModel?.let {
                    GlobalFunctions.formatPrice(this@PaymentFragment.viewModel.getSavings(), it)
                }

            var grandtotalSaving: Float? = 0.0f
            val df = String.format(Locale.US, "%.2f", this@PaymentFragment.viewModel.getGrandTotal())
            grandtotalSaving = df.toFloatOrNull() ?: 0.0f

            tvTotalSavingsCharges.setVisible(grandtotalSaving > 0.0)
            tvTotalSavings.setVisible(grandtotalSaving > 0.0)
            tvTotalSavingsCharges.text = AppSession.gePriceModel?.let {
                GlobalFunctions.formatPrice(this@PaymentFragment.viewModel.getGrandTotal(), it)
            }
            //estimated tc earned
            val isESTTorridCashDisplay = AppSession.isLoggedIn || MyApplication.killSwitchModel?.isESTTorridCashDisplay == true

            // The estimate is hidden only for guests when the kill switch flag is not true; the
            // note text is cleared in both branches.
            if(!isESTTorridCashDisplay){
                tvEstTCEarned.hide()
                tvEstTCEarnedCharges.hide()
                tvTorridCashNote.text = ""
                tvTorridCashNote.visibility = View.GONE

            } else{

                // A missing estimate is shown as a formatted zero.
                val value = this@PaymentFragment.viewModel.addItemResponse?.cEstimatedTorridCashEarned?:0.0f
                tvEstTCEarned.show()
                tvEstTCEarnedCharges.show()
                tvEstTCEarnedCharges.text = AppSession.gePriceModel?.let {
                    GlobalFunctions.formatPrice(value, it)
                }

                tvTorridCashNote.text = ""
                tvTorridCashNote.visibility = View.GONE

            }
        }

    }


    /**
     * Gives the address container side margins of value_8 when a context is attached.
     */
    private fun setTopLayoutParams() {
        val params = binding.addressLayout.addressContainer.layoutParams as? ConstraintLayout.LayoutParams
        params.let {
            val margin = context?.resources?.getDimension(R.dimen.value_8)?.toInt()
            if (margin != null) {
                it?.setMargins(margin, 0, margin, 0)
            }
        }
        binding.addressLayout.addressContainer.layoutParams = params
    }

    /**
     * Resets the card panels first, then shows the part that matches viewModel.paymentMethod,
     * compared in lower case; PayPal, Klarna and Google Pay keep the reset state.
     */
    private fun settingCardUI() {
        binding.cardOptions.defaultCardView.visibility = View.GONE
        binding.googlePayPanel.visibility = View.GONE
        binding.giftCardPanel.visibility = View.GONE
        binding.cardPanel.visibility = View.VISIBLE
        binding.recyclerViewPaymentMethods.visibility = View.VISIBLE
        binding.paymentSummaryPanel.visibility = View.VISIBLE
        binding.bottomBarBinding.root.setVisibleOrGone(MyApplication.killSwitchModel?.GooglePay == true)

        when (viewModel.paymentMethod.lowercase()) {

            "default_card" -> {
                // The default card view is shown only when billing matches shipping.
                if (viewModel.isBillingSameAsShipping()) {
                    binding.cardOptions.defaultCardView.visibility = View.VISIBLE

                } else {
                    binding.cardOptions.defaultCardView.visibility = View.GONE
                }
            }
            "credit_card" -> {
                selectedCardNumber = ""
                selectedExpiryDate = ""
                selectedCardBrandType = ""
                val length = viewModel.cardNumber.length

                selectedCardNumber = if (length > 0) getDisplayCardNumber() else ""

                val yearInString = viewModel.expiryYear.toString()
                //two digits month of card expiration month
                var unFormattedMonthInString = viewModel.expiryMonth.toString()
                // Single-digit months get a leading zero, so month 3 shows as "Expires 03/"
                // followed by the year.
                unFormattedMonthInString =
                    if (viewModel.expiryMonth < 10) "0$unFormattedMonthInString"
                    else "$unFormattedMonthInString"
                val expMonthInString = "Expires $unFormattedMonthInString/$yearInString"

                selectedExpiryDate = expMonthInString
                selectedCardType = "credit card"

                selectedCardBrandType = viewModel.cardType
                paymentAdapter.replaceMethods(
                    paymentList,
                    selectedCardNumber,
                    selectedExpiryDate,
                    selectedCardType,
                    selectedCardBrandType
                )

            }

            "torrid_credit_card" -> {

                // The store card is shown only when the feature value is "on" in any case;
                // otherwise the list is left as it is.
                val isTorridCardEnabled = MyApplication.keysModelCache.galdaVanAndroid?.feature
                    ?.lowercase()

                if (isTorridCardEnabled.equals("on")) {
                    selectedCardNumber = ""
                    val length = viewModel.cardNumber.length
                    selectedCardNumber = if (length > 0) getDisplayCardNumber() else ""
                    selectedCardType = "torrid credit card"
                    paymentAdapter.replaceMethods(
                        paymentList,
                        selectedCardNumber,
                        "",
                        selectedCardType,
                        ""
                    )
                }
            }
            "gift_card" -> {
                binding.cardSectionBinding.root.visibility = View.GONE
                binding.recyclerViewPaymentMethods.visibility = View.GONE
                binding.giftCardPanel.visibility = View.VISIBLE
                binding.cardPanel.visibility = View.GONE
                binding.bottomBarBinding.root.visibility =
                    View.GONE
            }
            "paypal" -> {
            }
            "klarna" -> {
            }

            "google_pay" -> {
            }
            else -> {
                // Any other method, an empty one included, hides the card section and disables the
                // continue button.
                binding.cardSectionBinding.root.visibility = View.GONE
                binding.recyclerViewPaymentMethods.visibility = View.VISIBLE
                binding.bottomBarBinding.root.setVisibleOrGone(MyApplication.killSwitchModel?.GooglePay == true)

                binding.continueButton.isEnabled = false
                binding.continueButton.background = context?.let {
                    ContextCompat.getDrawable(
                        it,
                        R.drawable.btn_disable_new
                    )
                }
            }
        }

    }

    /**
     * Same arrow rule as ampGlobalBannerArrowsState: one banner hides the arrows, more than one
     * shows them.
     */
    private fun sfccGlobalBannerArrowsState() {
            if (AppSession.sfccBanners != null && AppSession.sfccBanners!!.isNotEmpty() && AppSession.sfccBanners!!.size == 1) {
                hideGlobalBannerArrows(binding.layoutGlobalBanner.imgBtnBack, binding.layoutGlobalBanner.imgBtnNext)
            } else if (AppSession.sfccBanners != null && AppSession.sfccBanners!!.isNotEmpty() && AppSession.sfccBanners!!.size > 1) {
                showGlobalBannerArrows(binding.layoutGlobalBanner.imgBtnBack, binding.layoutGlobalBanner.imgBtnNext)
            }
    }

    // Shows the cash top panel and places the cash content below it.
    private fun showCashTopPanel() {
        binding.layoutTorridCash.layoutCashTopPanel.root.show()
        val params = binding.layoutTorridCash.layoutCashContent.layoutParams as? RelativeLayout.LayoutParams
        params?.addRule(
            RelativeLayout.BELOW, R.id.relCashTopPanelPayments
        )
        binding.layoutTorridCash.layoutCashContent.layoutParams = params
    }

    /**
     * Opens the country picker with type 5, which changingSizeAndInseam routes to
     * selectedCountryLogic. A fragment already under "country_chooser" blocks a second one, and
     * showNow adds it at once.
     */
    internal fun showCountryPopup() {
        val myDialogFragment2 = SelectSizeFragment()
        if (!myDialogFragment2.isFragmentActive()) {
            val bundle = Bundle().apply {
                putInt("type", 5)
            }
            myDialogFragment2.arguments = bundle
            myDialogFragment2.listener = this
            val dbf = activity?.supportFragmentManager?.findFragmentByTag("country_chooser")
            if (dbf == null) {
                activity?.supportFragmentManager?.let {
                    myDialogFragment2.showNow(
                        it,
                        "country_chooser"
                    )
                }
            }
        }
    }

    /**
     * Switches the shipping and tax labels to their estimated forms and shows the shipping info
     * icon, which opens an explanation sheet.
     */
    private fun showInfoSection(){
        binding.layoutOrderSummary.txtShippingLabel.text = getString(com.torrid.android.R.string.estimated_shipping)
        binding.layoutOrderSummary.txtTaxLabel.text = getString(com.torrid.android.R.string.estimated_tax)
        binding.layoutOrderSummary.imgViewShippingInfo.show()
        binding.layoutOrderSummary.imgViewShippingInfo.setOnClickListener {
            CustomInfoFragment.newInstance(
                getString(com.torrid.android.R.string.estimated_shipping_cost_text),
                true
            )
                .show(
                    requireActivity().supportFragmentManager,
                    requireContext().getString(com.torrid.android.R.string.bottom_sheet_id)
                )
        }
    }

    // Shows the rewards top panel and places the rewards content below it.
    private fun showRewardsTopPanel(){
        binding.layoutTorridRewards.layoutRewardsTopPanel.root.show()
        val params = binding.layoutTorridRewards.layoutRewardsContent.layoutParams as? RelativeLayout.LayoutParams
        params?.addRule(
            RelativeLayout.BELOW, R.id.relRewardsTopPanelPayments
        )
        binding.layoutTorridRewards.layoutRewardsContent.layoutParams = params
    }
    /**
     * Splits the regional fee out of tax when it is positive and below the tax total: tax 10.00
     * with a fee of 1.50 shows 1.50 on its own row and 8.50 as tax. Otherwise the whole tax is
     * shown, and a missing tax shows the "TBD" text.
     */
    private fun showTaxRdfCharges(response: AddItemResponse?) {
        val rawTax = response?.cRDFCalculatedTax ?: 0.0F
        binding.layoutOrderSummary.apply {
            rlRdfTax.hide()
            if (MyApplication.killSwitchModel?.isShippingFeatureEnableOnCart == true) {
                imgViewTaxInfo.show()
                imgViewTaxInfo.setOnClickListener{
                    CustomInfoFragment.newInstance(
                        getString(com.torrid.android.R.string.estimated_tax_is_based)
                    )
                        .show(
                            requireActivity().supportFragmentManager,
                            requireContext().getString(com.torrid.android.R.string.bottom_sheet_id)
                        )
                }
            }
            if (response != null && response.taxTotal != null) {
                // The RDF part is shown on its own row and taken out of the tax total
                if (response.taxTotal!! > rawTax && rawTax > 0.0f) {
                    tvRdfTaxCharges.text = AppSession.gePriceModel?.let {
                        GlobalFunctions.formatPrice(rawTax, it)
                    }
                    tvRdfTax.text = response.cRDFCalculatedTaxLabel ?: ""
                    rlRdfTax.show()
                    val actualTax: Float = response.taxTotal!! - rawTax
                    tvTaxCharges.text = AppSession.gePriceModel?.let {
                        GlobalFunctions.formatPrice(actualTax, it)
                    }
                } else {
                    tvTaxCharges.text = AppSession.gePriceModel?.let {
                        GlobalFunctions.formatPrice(response.taxTotal!!, it)
                    }
                }
            } else {
                tvTaxCharges.text = getString(R.string.tbd)
            }
        }

    }

    /**
     * The show-more text is underlined; each tap sets viewModel.isEnabled to the negation of
     * isPromoEnabled() and redraws the cash list.
     */
    private fun torridCashShowMoreListener() {
        binding.layoutTorridCash.txtCashShowMore.apply {
            this.paintFlags =
                this.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
        binding.layoutTorridCash.txtCashShowMore.setOnClickListener {
            viewModel.isEnabled = !viewModel.isPromoEnabled()
            cashShowMoreOnClick()
        }
    }

    /**
     * Sets isCompValueApplied to true when some item's sale price differs from its list price and
     * to false otherwise; an empty cart leaves the earlier value. The original-total label is then
     * updated from it.
     */
    override fun applyPromo() {
        for (productItem in viewModel.addItemResponse?.productItems.orEmpty()) {
            var originalPrice: String = formatProductPrice(productItem.cListPrice) ?: ""
            // The per-unit discounted price: 50.00 over two units gives 25.00. A quantity of zero
            // divides a Float by zero and gives Infinity rather than throwing.
            val discountPrice: String = formatProductPrice(productItem.quantity?.let { quantity ->
                productItem.priceAfterItemDiscount?.div(quantity.toInt())
            }) ?: ""
            val salePrice: String = getSalePrice(productItem)
            // Items whose unit discount equals their list price reset the flag; only a qualifying
            // sale price sets it and ends the loop.
            if (originalPrice == discountPrice) {
                isCompValueApplied = false
            } else {
                if (salePrice.isNotBlank() && originalPrice != salePrice) {
                    isCompValueApplied = true
                    break
                } else {
                    isCompValueApplied = false
                }
            }
        }
        originalTextChanges()
    }

    /**
     * Writes the toggled entry back into the rewards response, picks the coupon type from
     * whichever argument is non-null, and asks the view model to apply rewards of that type. When
     * both are non-null, the cash values overwrite the reward ones.
     */
    override fun applyTorridReward(
        position: Int,
        sbRewardsDetails: SbRewards?,
        epRewardsDetail: EpRewards?
    ) {
        showLoader()
        var couponType = ""
        var couponCode = ""
        var couponSelected = ""
        // Loyalty rewards use "product_reward". The code is sent only when the entry is now
        // applied, so un-applying leaves couponCode empty.
        if (sbRewardsDetails != null) {
            couponType = "reward"
            if (sbRewardsDetails.isLoyaltyReward == true) couponType =
                "product_reward"
            couponCode = if (sbRewardsDetails.isAppliedLocal) sbRewardsDetails.rewardName
                ?: "" else ""
            viewModel.rewardsResponse.rewardDetails?.set(position, sbRewardsDetails)
            couponSelected = "Brightline Rewards"
        }
        if (epRewardsDetail != null) {
            couponType = "cash"
            if (epRewardsDetail.isAppliedLocal == true) couponCode = epRewardsDetail.rewardName
                ?: ""
            viewModel.rewardsResponse.epRewards?.epRewards?.set(position, epRewardsDetail)
            couponSelected = "Brightline Cash"
        }
        // Analytics records only entries being applied, since couponCode is empty otherwise.
        if (couponCode.isNotEmpty()) {
            viewModel.trackCheckoutEvent(couponSelected, couponCode)
        }
        // An expired session refreshes the token instead, and the rewards change is not sent from
        // here in that case.
        if (AppSession.isSessionExpired()) {
            viewModel.refreshTokenWithDefaults()
        } else {
            CoroutineLauncher.launch(this) {
                viewModel.applyRewards(couponType)
            }
        }
    }

    fun basketsPatchCall() {
        // An empty cart id is logged and reported as "baseket_not_found", which update turns into
        // the invalid-bag error.
        if (viewModel.cartId.isNotEmpty()) {
            CoroutineLauncher.launch(this) {
                // The Klarna-session patch, whose result loads the payment methods; the coupon
                // patch would answer "patch_success", which reloads the cart and comes back here.
                viewModel.patchBasket { _ ->
                    CoroutineLauncher.launch(
                        this@PaymentFragment,
                        PaymentFragmentBasketsPatchCallClosure1x1x1(this@PaymentFragment)
                    )
                }
            }
        } else {
            EmbraceLogger.logInfoWithProps(
                "Basket",
                mapOf("Basket Id Empty" to " basketsPatchCall- PaymentFragment")
            )
            CoroutineLauncher.launch(this) {
                viewModel.priceEvents.emit("baseket_not_found")
            }
        }
    }
    /**
     * Type 5 comes from showCountryPopup; every other type, including 6 from "view_states", is
     * handled as a state choice.
     */
    override fun changingSizeAndInseam(
        type: Int,
        strTitle: String,
        itemPosition: Int,
        selectedSizeInseam: String?
    ) {
        when(type){
            5 -> {
                selectedCountryLogic(strTitle, selectedSizeInseam)
            }
            else ->{
                selectedStateLogic(strTitle)
            }
        }
    }


    /**
     * Does nothing unless authState is set. Failure and NoResult refresh the payment button, and
     * failure also clears authState; success stores payerId in viewModel.giftCardPin and the order
     * id in viewModel.couponCode, sets "paypal", submits the payment and redraws the card panel.
     */
    fun checkForPayPalAuthCompletion(intent: Intent) = authState?.let { authState ->

        when (val result: PayPalWebCheckoutFinishStartResult? = payPalWebCheckoutClient?.finishStart(intent, authState)) {
            is PayPalWebCheckoutFinishStartResult.Failure -> {
                EmbraceLogger.logInfoWithProps(
                    "Paypal",
                    mapOf("Paypal error" to "${result.error.message} and ${result.error}")
                )
                viewModel.updatePaymentButtonState(false)
                this.authState = null
            }

            PayPalWebCheckoutFinishStartResult.NoResult -> {
                EmbraceLogger.logInfoWithProps(
                    "Paypal",
                    mapOf("Paypal Not enough Info" to "there isn't enough information to determine the state of the auth challenge for this payment method")
                )
                viewModel.updatePaymentButtonState(false)
            }

            is PayPalWebCheckoutFinishStartResult.Success -> {
                viewModel.giftCardPin = result.payerId.orEmpty()
                viewModel.couponCode = result.orderId
                viewModel.paymentMethod = "paypal"
                showLoader()
                CoroutineLauncher.launch(this) {
                    viewModel.submitPayment()
                }
                settingCardUI()
                this.authState = null
            }

            null -> {}
        }
    }

    /**
     * Clears focus from each guest address field, so no field keeps the focused style or the
     * keyboard.
     */
    fun clearFocus() {
        binding.layoutGuestUserInfo.editZipCode.clearFocus()
        binding.layoutGuestUserInfo.editPhone.clearFocus()
        binding.layoutGuestUserInfo.editCity.clearFocus()
        binding.layoutGuestUserInfo.editAddressLine2.clearFocus()
        binding.layoutGuestUserInfo.editAddressLine1.clearFocus()
        binding.layoutGuestUserInfo.editEmail.clearFocus()
        binding.layoutGuestUserInfo.editLastName.clearFocus()
        binding.layoutGuestUserInfo.editFirstName.clearFocus()
        binding.layoutGuestUserInfo.editEmail.clearFocus()
    }

    /**
     * The amount still due after gift cards: a total of 100 with a 40 gift card gives 60, and no
     * total gives 0 minus gift cards. Each gift instrument must carry an amount, since the !!
     * throws otherwise.
     */
    val amount: Float get() {
        var value: Float = if (viewModel.addItemResponse?.orderTotal != null) {
            viewModel.addItemResponse?.orderTotal!!
        }else{
            0.0f
        }
        // Gift card payments are already covered, so they don't count towards the amount due
        if (viewModel.addItemResponse?.paymentInstruments != null && viewModel.addItemResponse?.paymentInstruments!!.isNotEmpty()) {
            for (i in viewModel.addItemResponse?.paymentInstruments!!) {
                if (i.paymentMethodId!=null && i.paymentMethodId.contains("GIFT")) {
                    value -= i.amount!!
                }
            }
        }
        return value
    }

    /**
     * The progress overlay; each showLoader relies on a later event handler calling hideLoader.
     */
    fun showLoader() {
        binding.progressBar.visibility = View.VISIBLE
        binding.progressBackground.visibility=View.VISIBLE

    }

    fun hideLoader() {
        binding.progressBar.visibility = View.GONE
        binding.progressBackground.visibility=View.GONE
    }

    /**
     * Runs from onCreateView after binding is set. It hides features the kill switch turns off,
     * starts the first load, sets up adapters and banners, and wires buttons, fields and back
     * handling; requireContext and the !! on context assume the fragment is attached.
     */
    fun init() {
        if (MyApplication.killSwitchModel != null) {
            if (MyApplication.killSwitchModel!!.hasPromotion==false) {
                binding.summary.editInputPromo.hide()
                binding.summary.btnApply.hide()
            }
        }
        addressSuggestionAdapter = context?.let {
            AddressSuggestionAdapter(
                it,
                ArrayList(),
                this
            )

        }!!

        binding.revolve.phone2.visibility=View.INVISIBLE
        evaluateToken()
        setSpannable()
        setFocusableListener()
        // Rewards preloaded by the activity are reused instead of waiting for a fetch.
        val getEpsilonRewardsAndCashResponse = OrderDetailsActivity.epsilonRewards
        if (getEpsilonRewardsAndCashResponse != null) {
            viewModel.rewardsResponse = getEpsilonRewardsAndCashResponse
        }
        // The guest country list offers only the United States.
        countryArray = arrayOf(CountriesModel("UNITED STATES"))

        // Choosing a state in the guest form writes its text, stores it uppercased, hides the
        // shipping error and refreshes the payment button.
        val adapter = StatesAdapter(cityObserve = null, countryName = countryArray) { state ->
            binding.layoutGuestUserInfo.regionID.setText(state.toString())
            viewModel.addressViewModel.stateName.set(state.toString().uppercase(Locale.ROOT))
            binding.shippingAddressError.visibility = View.GONE
            viewModel.updatePaymentButtonState(false)
        }
        binding.layoutGuestUserInfo.recyclerview.setHasFixedSize(true)
        binding.layoutGuestUserInfo.recyclerview.layoutManager = LinearLayoutManager(context)
        binding.layoutGuestUserInfo.recyclerview.adapter = adapter

        binding.payments.layoutManager = LinearLayoutManager(requireContext())
        paymentAdapter = PaymentMethodsAdapter2(requireContext(), this, arrayListOf())
        binding.payments.adapter = paymentAdapter
        // Without a kill switch model the round-up and gift card sections stay visible; each hides
        // only when its flag is explicitly false.
        if (MyApplication.killSwitchModel != null) {
            if (MyApplication.killSwitchModel!!.showRoundUpDonation==false) {
                binding.summary.roundupLayout.visibility = View.GONE
            } else {
                binding.summary.roundupLayout.visibility = View.VISIBLE
            }
        } else {
            binding.summary.roundupLayout.visibility = View.VISIBLE
        }
        if (MyApplication.killSwitchModel != null) {
            if (MyApplication.killSwitchModel!!.hasGiftCard == false) {
                binding.rewardCard.visibility = View.GONE
            } else {
                binding.rewardCard.visibility = View.VISIBLE
            }
        } else {
            binding.rewardCard.visibility = View.VISIBLE
        }

        binding.layoutGooglePay.root.setOnClickListener {
        }
        binding.layoutGuestUserInfo.addressButtonsLayout.visibility = View.GONE
        binding.shippingAddressError.visibility = View.GONE
        getStateJson()
        val listBanners: ArrayList<Any> = ArrayList()

        adapterDiscount = context?.let {
            SoftReference(PromoAdjustmentAdapter(it, ArrayList()))
        }!!
        binding.summary.discountRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.summary.discountRecyclerView.adapter = adapterDiscount?.get()


        adapterHeader = SoftReference(context?.let {
            BannerAdapter(it, listBanners, ArrayList(), this)
        }!!)

        layoutManagerHeader = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.header.header.layoutManager = layoutManagerHeader
        binding.header.header.adapter = adapterHeader.get()
        val snapHelper: SnapHelper = PagerSnapHelper()
        // Attaching the snap helper fails while another fling listener is set
        binding.header.header.onFlingListener = null
        snapHelper.attachToRecyclerView(binding.header.header)

        // With Amplience disabled the banners come from SFCC
        if (MyApplication.killSwitchModel?.isAmplienceEnabledAndroid==false) {
            // The banners in AppSession.sfccBanners are copied into listBanners, the list the
            // adapter was built with, before the adapter is told about them.
            if (!AppSession.sfccBanners.isEmpty()) {
                listBanners.addAll(AppSession.sfccBanners)
                binding.header.root.visibility = View.VISIBLE
                adapterHeader.get()?.setBanners(listBanners)
                sfccGlobalBannerArrowsState()
            } else {
                binding.header.root.visibility = View.GONE
            }
        } else {
            // The other source's banners go to the adapter together with the header root view.
            if (!AppSession.amplienceBanners.isEmpty()) {
                binding.header.root.visibility = View.VISIBLE
                binding.header.header.visibility = View.VISIBLE
                adapterHeader.get()?.setBanners(AppSession.amplienceBanners,binding.header.root)
                ampGlobalBannerArrowsState()
            } else {
                binding.header.root.visibility = View.GONE
            }
        }
        binding.revolve.root.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.edit_text_pink_border)
        binding.shippingSummary.btnEdit.visibility = View.GONE
        binding.billingSummary.btnEdit.visibility = View.GONE

        binding.header.leftArrow.setOnClickListener {
            // Steps back one item position, stopping at the first banner.
            var xScroll=layoutManagerHeader.findFirstVisibleItemPosition()
            xScroll = (xScroll - 1).coerceAtLeast(0)
            binding.header.header.smoothScrollToPosition(xScroll)
        }
        binding.header.rightArrow.setOnClickListener {
            var xScroll: Int = 0
            // smoothScrollBy takes a distance, so only one page width is scrolled from the
            // current position.
            xScroll += binding.header.header.measuredWidth
            binding.header.header.smoothScrollBy(xScroll, 0)
        }

        binding.summary.showPromoCode.setOnClickListener {
            rewardsAndCash()
        }

        // Saving the guest form clears old error fields and focus before editAddress runs, with
        // the loader showing.
        binding.layoutGuestUserInfo.save.setOnClickListener {
            showLoader()
            viewModel.addressViewModel.addressIsChanged = true
            viewModel.removeErrorFields(binding.layoutGuestUserInfo, requireContext())
            clearFocus()
            viewModel.editAddress()
        }

        binding.layoutGuestUserInfo.cancel.setOnClickListener {
            binding.header.root.visibility= View.VISIBLE
            binding.layoutGuestUserInfo.root.visibility = View.GONE
            clearFocus()
        }

        binding.layoutCreditCard.cvvInputLayout.setEndIconOnClickListener {
        }

        // A default adapter so rewardAdapter is set before any rewards arrive; the
        // "tc_coupon_error" branch calls notifyDataSetChanged on it.
        rewardAdapter = RewardsAdapter(requireContext(), rewardType = 1, listener = this, cashMode = false)
        // Moves the applied coupon text into the price view, clears it in the view model, unchecks
        // the toggle and closes the coupon entry.
        binding.summary.btnCpnRewards.setOnClickListener {
            binding.summary.priceView.visibility = View.VISIBLE
            binding.summary.expiryDateTemp.text = "-${viewModel.appliedCoupons2.get()}"
            viewModel.appliedCoupons2.set(null)
            binding.toggleSwipeButton.isChecked = false
            binding.summary.couponLayout.visibility = View.GONE
            binding.summary.btnCloseOrangeCoupon.visibility = View.GONE
        }
        binding.appliedGiftCards.layoutManager = LinearLayoutManager(requireContext())
        appliedGiftCardAdapter = RewardsAdapter(
            requireContext(),
            giftCards = viewModel.giftCards,
            rewardType = 4,
            listener = this,
            cashMode = false
        )
        binding.appliedGiftCards.adapter = appliedGiftCardAdapter
        binding.summary.btnCloseOrangeCoupon.visibility = View.VISIBLE
        // Closing the coupon entry drops the typed code and restores the apply-promo label.
        binding.summary.btnCloseOrangeCoupon.setOnClickListener {
            binding.summary.btnCpnRewards.visibility = View.INVISIBLE
            viewModel.couponCode = null
            binding.summary.couponLayout.visibility = View.GONE
            binding.summary.btnCloseOrangeCoupon.visibility = View.GONE
            binding.summary.showPromoCode.text=getString(R.string.apply_promo_code_dollar)
        }

        binding.layoutGooglePay.imgPaymentGPay.hide()
        binding.layoutGooglePay.imgPaymentMode.hide()
        binding.layoutGooglePay.imgPaymentLogo.setImageResource(R.drawable.ic_google_pay_mark)
        binding.layoutGooglePay.tvPayWith.text = getString(R.string.pay_with)
        handlingEditTextEndEvent()
        rewardsShowMoreListener()
        torridCashShowMoreListener()
        initSummary()
        binding.layoutGuestUserInfo.editZipCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The lookup runs only when lookups are enabled, the field has focus, and the
                // trimmed text is 4 to 10 characters long.
                if(!viewModel.addressViewModel.isLookupDisabled()){
                    if (viewModel.addressViewModel.getZipField().text.toString().trim().length in 4..10 && binding.layoutGuestUserInfo.editZipCode.hasFocus()) {
                        viewModel.addressViewModel
                            .lookupZipCode(viewModel.addressViewModel.getZipField().text.toString().trim(),viewModel.countryCode,viewModel)

                    }
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        binding.layoutGuestUserInfo.countrySelector.setOnClickListener {
        }

        binding.layoutGuestUserInfo.stateSelector.setOnClickListener {
        }

        // Suggestion search, the dropdown and address formatting are wired to the guest form; the
        // format callback hides the loader.
        addressSuggestionsListInit()
        onQasSearchApiCall(viewModel.addressViewModel)
        populateSuggestionsDropDown(
            viewModel.addressViewModel,
            binding.layoutGuestUserInfo,
            addressSuggestionAdapter
        )
        onQasFormatApiCall(viewModel.addressViewModel, binding.layoutGuestUserInfo, viewModel) {
            hideLoader()
        }

        binding.root.setOnClickListener {
            clearFocus()
        }

        afterTextChangedListener(binding.layoutGuestUserInfo, viewModel.addressViewModel, viewModel)
        handlePaymentsBackPress()

        // Continue goes through the view model's review flow, while the checkbox calls
        // onReviewClicked directly.
        binding.btnContinue.setOnClickListener { onReviewClickListener(it) }
        binding.layoutSummary.checkBox.setOnClickListener(::onReviewClicked)
        binding.addressForm.btnState.setOnClickListener(::launchFirstAction)
        binding.addressForm.btnCountry.setOnClickListener(::launchSecondAction)

        // The back icon says "back_clicked", whose handler tells the step that payment is closed, as the Back key does.
        binding.backPayIcon.setOnClickListener { viewModel.onBackClicked() }
    }

    /** Checks whether the applied rewards have reached the available redeemable Torrid Cash. */
    fun isMaxTCApplied(): Boolean {
        // A missing or non-numeric balance counts as 0.
        val availableTC: Float = viewModel.rewardsResponse.availbleReedemTorridCash?.toFloatOrNull() ?: 0f
        val tcApplied =
            EpRewards.totalApplied(viewModel.rewardsResponse.epRewards?.epRewards, viewModel.addItemResponse?.couponItems,
                viewModel.addItemResponse?.orderPriceAdjustments)
        return tcApplied >= availableTC
    }

    /**
     * Handles only the Google Pay request: OK parses the data, sets "google_pay" and saves the
     * billing address with the loader up; cancel refreshes the button; errors show the
     * invalid-payment toast. getFromIntent's !! throws if the intent holds no payment data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        when (requestCode) {
            LOAD_PAYMENT_DATA_REQUEST_CODE -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        intent?.let {
                            val paymentData = PaymentData.getFromIntent(it)!!
                            viewModel.parsePaymentData(paymentData)
                            viewModel.paymentMethod = "google_pay"
                            showLoader()
                            viewModel.saveBillingAddress()
                        }
                    }
                    Activity.RESULT_CANCELED -> viewModel.updatePaymentButtonState(false)
                    AutoResolveHelper.RESULT_ERROR -> {
                        val status = AutoResolveHelper.getStatusFromIntent(intent)
                        status?.let {
                            handleError(status.statusCode)
                        }
                    }
                }
            }
        }
    }

    /**
     * Hides the keyboard and resolves the chosen suggestion in a closure, with the loader showing.
     */
    override fun onAddressSelected(s: String?) {
        showLoader()
        activity?.let {
            GlobalFunctions.hideKeyboard(binding.paymentContent.topLayout, it)
        }
        CoroutineLauncher.launch(this, PaymentFragmentOnAddressSelectedClosure2(s, this@PaymentFragment))
    }

    /**
     * The binding gets the view model and its address model before init runs, and priceFlow is
     * collected through flowWithLifecycle, which pauses collection when the lifecycle drops below
     * STARTED.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_payment, container, false)
        binding.setViewModel(viewModel)
        viewModel.setView(BillingFormState())
        binding.setAddressViewModel(viewModel.addressViewModel)

        lifecycleScope.launch {
            viewModel.priceFlow.flowWithLifecycle(lifecycle)
                .collectLatest(PaymentFragmentOnCreateViewClosure1x1(this@PaymentFragment))
        }
        init()
        // Set after init so the first focus on the state field does not raise the required-state
        // error.
        isJustLaunched = true
        return binding.root
    }

    /**
     * A card chosen from the saved list reloads the profile and sets the method: "Brand" cards
     * become "torrid_credit_card", all others "credit_card".
     */
    override fun onDataSelected(addresses: Addresses?) {
        CoroutineLauncher.launch(this) {
            viewModel.loadCustomerProfile(false)
        }
        if (viewModel.cardType == "Brand") viewModel.paymentMethod = "torrid_credit_card"
        else viewModel.paymentMethod = "credit_card"
        viewModel.updatePaymentButtonState(false)
        settingCardUI()
      }

    /**
     * The layout listener is removed before super.onDestroyView, while binding is still usable.
     */
    override fun onDestroyView() {
        removeViewTreeObserver()
        super.onDestroyView()
        displayedAddress = null
        authState = null
    }

    /**
     * Any non-null message from a card sheet is treated as a saved card and sets the method as
     * onDataSelected does; a null message changes nothing.
     */
    override fun onObjectReady(message: String?) {
        message?.let {
            if (viewModel.cardType == "Brand") viewModel.paymentMethod = "torrid_credit_card"
            else viewModel.paymentMethod = "credit_card"
            viewModel.updatePaymentButtonState(false)
            settingCardUI()}
    }

    /**
     * Any message that mentions neither "Internet" nor "Success" (the second test ignores case)
     * signs in again: with stored tokens for logged-in users, by default for guests. A null
     * message throws.
     */
    override fun onResponse(message: String?) {
        if(!message!!.contains("Internet") && !message.contains("Success",ignoreCase = true)){
            val session = AppSession
            if (AppSession.isLoggedIn) {
                val authToken = AppSession.authToken
                if (authToken != null) {
                    val refreshToken = AppSession.refreshToken
                    if (refreshToken != null) {
                        viewModel.signInWithCredentials(authToken, refreshToken)
                    }
                }
            } else {
                viewModel.signInDefault()
            }
        }
    }

    /**
     * Checks on every resume whether the activity intent holds a PayPal return;
     * checkForPayPalAuthCompletion ignores it unless authState is set.
     */
    override fun onResume() {
        super.onResume()
        trackGranifyPageView(PageType.OTHER, "page_payment")
        activity?.intent?.let {
            checkForPayPalAuthCompletion(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewTreeObserver()
        // The action button only shows the loader.
        binding.actionButton.setOnClickListener {
            showLoader()
        }
    }

    /**
     * Without an existing address but with saved ones, the form opens as its own sheet; otherwise
     * it is embedded in contentContainer through the child fragment manager, added only when no
     * tagged form exists and the field is null. In both cases its listener shows a picked address
     * and, for logged-in users, launches a follow-up closure.
     */
    fun openCreateAddressFragment(
        fromExistingAddress: Boolean?
    ): CreateAddressFragment {
        val createAddressPaymentFragment: CreateAddressFragment
        if (fromExistingAddress != true && viewModel.signInResponse.addresses.isNotEmpty()) {
            createAddressPaymentFragment = CreateAddressFragment(null, true, false, true, false, false,null)
            val fragManager = requireActivity().supportFragmentManager
            createAddressPaymentFragment.show(fragManager, "address_fragment")
        } else {
            if (binding.addressText.text.isEmpty()) binding.addressView.visibility = View.GONE
            createAddressPaymentFragment = CreateAddressFragment.newInstance(true,true,true)
            val ft = childFragmentManager.beginTransaction()
            if (childFragmentManager.findFragmentByTag("create_address_fragment") == null &&
                this.createAddressPaymentFragment == null) {
                binding.btnChangeAddressBilling.hide()
                ft.add(R.id.contentContainer, createAddressPaymentFragment, "create_address_fragment").commitAllowingStateLoss()
            }
        }
        createAddressPaymentFragment.setCustomObjectListener(object : DataSelectionListener {
            override fun onDataSelected(addresses: Addresses?) {
                addresses?.let {
                    viewModel.addressSaved = true
                    showAddress(addresses)
                    if (AppSession.isLoggedIn) {
                        CoroutineLauncher.launch(this@PaymentFragment,
                            PaymentFragmentOpenCreateAddressFragmentOnDataSelectedClosure1x1(this@PaymentFragment))
                    }
                }
            }

            override fun onObjectReady(message: String?) {
                if (message != null) {
                    // "disable_button" launches one closure and every other message launches
                    // another.
                    if (message == "disable_button") {
                        lifecycleScope.launch(block = PaymentFragmentOpenCreateAddressFragmentOnObjectReadyClosure1x1(this@PaymentFragment))
                    } else {
                        lifecycleScope.launch(block = PaymentFragmentOpenCreateAddressFragmentOnObjectReadyClosure1x2(this@PaymentFragment))
                    }
                }
            }
        })
        return createAddressPaymentFragment
    }

    /**
     * Routes a tapped payment method: PayPal and Klarna first need a usable billing address, while
     * the card types compute the amount due after gift cards and open either the add-card or the
     * choose-card sheet.
     */
    override fun paymentType(int: Int, type: String?) {
        when (type) {
            "Paypal" -> {
                // updatePaymentButtonState(true) reports whether a billing address is available;
                // without one a toast asks for it.
                if (viewModel.updatePaymentButtonState(true)) {
                    CoroutineLauncher.launch(owner = this) {
                        viewModel.fetchPaypalEcToken()
                    }
                    showLoader()
                } else {
                    context?.let {
                        GlobalFunctions.showToastSafely(it, getString(R.string.billing_address_error))
                    }
                }
            }
            "Google Pay" -> {
            }
            "Debit Card", "Credit Card" -> {
                // The amount due after gift cards: a total of 80 with a 30 gift card gives 50 for
                // the sheet.
                var amountAddItemResponse =
                    if (viewModel.addItemResponse?.orderTotal != null) viewModel.addItemResponse?.orderTotal!! else 0.0f
                val paymentGiftInstrument: ArrayList<PaymentInstruments> = ArrayList()
                if (!viewModel.addItemResponse?.paymentInstruments.isNullOrEmpty()) {
                    viewModel.addItemResponse?.paymentInstruments?.let {
                        paymentGiftInstrument.addAll(it)
                    }
                }
                // Amounts already covered by gift cards are taken off the amount to pay
                paymentGiftInstrument.forEach {
                    if (it.paymentMethodId?.contains("GIFT") == true) {
                        amountAddItemResponse -= it.amount!!
                    }
                }
                // Logged-in users with saved non-"Brand" cards that have a masked number get the
                // choose-card sheet. With none of those, or when the fragment isn't visible or has
                // no instruments, they get the add-card sheet; guests always do.
                if (AppSession.isLoggedIn) {
                    if (isVisible && !viewModel.signInResponse.paymentInstruments.isNullOrEmpty()) {
                        val savedCards = arrayListOf<PaymentMethodsModel>()
                        val signedInCards = arrayListOf<PaymentMethodsModel>()
                        viewModel.signInResponse.paymentInstruments?.forEach {
                            if (!it.paymentCard?.cardType.equals("Brand", true)) {
                                signedInCards.add(it)
                            }
                        }
                        signedInCards.forEach {
                            if (it.paymentCard != null && it.paymentCard?.maskedNumber != null &&
                                !it.paymentCard?.maskedNumber.equals("")
                            ) {
                                savedCards.add(it)
                            }
                        }
                        if (savedCards.isEmpty()) {
                            // A sheet that is already added blocks a second one. The add-card
                            // sheet uses the activity's fragment manager, while the choose-card
                            // sheet uses this fragment's child manager.
                            if (::addCreditCardFragment.isInitialized && addCreditCardFragment.get()?.isAdded == true) {
                                return
                            }
                            addCreditCardFragment = WeakReference(
                                AddCreditCardFragment.getInstance(
                                    "credit_clicked",
                                    amountAddItemResponse,
                                    paymentGiftInstrument,
                                    showCVVField = true
                                )
                            )
                            addCreditCardFragment.get()?.setListener(this)
                            addCreditCardFragment.get()?.show(
                                requireActivity().supportFragmentManager,
                                "pick_up"
                            )
                        } else {
                            if (::chooseNewCreditCardFragment.isInitialized && chooseNewCreditCardFragment.get()?.isAdded == true) {
                                return
                            }
                            chooseNewCreditCardFragment =
                                SoftReference(
                                    ChooseNewCreditCardFragment.getInstance(
                                        "credit_clicked",
                                        amountAddItemResponse,
                                        ArrayList(savedCards)
                                    )
                                )
                            chooseNewCreditCardFragment.get()?.setCustomObjectListener(this)
                            chooseNewCreditCardFragment.get()?.show(
                                childFragmentManager,
                                "pick_up"
                            )
                        }
                    } else {
                        if (::addCreditCardFragment.isInitialized && addCreditCardFragment.get()?.isAdded == true) {
                            return
                        }
                        addCreditCardFragment = WeakReference(
                            AddCreditCardFragment.getInstance(
                                "credit_clicked",
                                amountAddItemResponse,
                                paymentGiftInstrument,
                                false,
                                true
                            )
                        )
                        addCreditCardFragment.get()?.setListener(this)
                        addCreditCardFragment.get()?.show(
                            requireActivity().supportFragmentManager,
                            "pick_up"
                        )
                    }
                } else {
                    openCreateCreditCardFragment(amountAddItemResponse, paymentGiftInstrument)
                }
            }
            "Torrid Credit Card" -> {
                // When orderTotal is null, orderAmount is reset to zero, as in the credit card
                // branch.
                orderAmount = viewModel.addItemResponse?.orderTotal ?: 0.0f
                val paymentGiftInstrument: ArrayList<PaymentInstruments> = ArrayList()
                if (!viewModel.addItemResponse?.paymentInstruments.isNullOrEmpty()) {
                    viewModel.addItemResponse?.paymentInstruments?.let {
                        paymentGiftInstrument.addAll(it)
                    }
                }
                // Amounts already covered by gift cards are taken off the amount to pay
                paymentGiftInstrument.forEach {
                    if (it.paymentMethodId?.contains("GIFT") == true) {
                        // Same gift card deduction as the credit card branch, but it writes into
                        // the orderAmount field, which is reset from orderTotal at the start of
                        // each call.
                        orderAmount -= it.amount!!
                    }
                }
                // Same layout as the card branch but for saved "Brand" cards only, and the
                // add-card sheet opens without the CVV field.
                if (AppSession.isLoggedIn) {
                    if (isVisible) {
                        if (viewModel.signInResponse.paymentInstruments.isNullOrEmpty()) {
                            if (::addCreditCardFragment.isInitialized && addCreditCardFragment.get()?.isAdded == true) {
                                return
                            }
                            addCreditCardFragment = WeakReference(
                                AddCreditCardFragment.getInstance(
                                    "torrid_credit_clicked",
                                    orderAmount,
                                    paymentGiftInstrument,
                                    false,
                                    false
                                )
                            )
                            addCreditCardFragment.get()?.setListener(this)
                            addCreditCardFragment.get()?.show(
                                requireActivity().supportFragmentManager,
                                "pick_up"
                            )
                        } else {
                            val savedTorridCards = arrayListOf<PaymentMethodsModel>()
                            val signedInCards = arrayListOf<PaymentMethodsModel>()
                            viewModel.signInResponse.paymentInstruments?.forEach {
                                if (it.paymentCard?.cardType.equals("Brand", true)) {
                                    signedInCards.add(it)
                                }
                            }
                            signedInCards.forEach {
                                if (it.paymentCard != null && it.paymentCard?.maskedNumber != null &&
                                    !it.paymentCard?.maskedNumber.equals("")
                                ) {
                                    savedTorridCards.add(it)
                                }
                            }
                            if (savedTorridCards.isEmpty()) {
                                if (::addCreditCardFragment.isInitialized && addCreditCardFragment.get()?.isAdded == true) {
                                    return
                                }
                                addCreditCardFragment = WeakReference(
                                    AddCreditCardFragment.getInstance(
                                        "torrid_credit_clicked",
                                        orderAmount,
                                        paymentGiftInstrument,
                                        showCVVField = false
                                    )
                                )
                                addCreditCardFragment.get()?.setListener(this)
                                addCreditCardFragment.get()?.show(
                                    requireActivity().supportFragmentManager,
                                    "pick_up"
                                )
                            } else if (signedInCards.isNotEmpty()) {
                                if (::chooseNewCreditCardFragment.isInitialized && chooseNewCreditCardFragment.get()?.isAdded == true) {
                                    return
                                }
                                chooseNewCreditCardFragment =
                                    SoftReference(
                                        ChooseNewCreditCardFragment.getInstance(
                                            "torrid_credit_clicked",
                                            orderAmount,
                                            ArrayList(savedTorridCards)
                                        )
                                    )
                                chooseNewCreditCardFragment.get()?.setCustomObjectListener(this)
                                chooseNewCreditCardFragment.get()?.show(
                                    childFragmentManager,
                                    "pick_up"
                                )
                            }
                        }
                    } else {
                        if (::addCreditCardFragment.isInitialized && addCreditCardFragment.get()?.isAdded == true) {
                            return
                        }
                        addCreditCardFragment = WeakReference(
                            AddCreditCardFragment.getInstance(
                                "torrid_credit_clicked",
                                orderAmount,
                                paymentGiftInstrument,
                                false,
                                false
                            )
                        )
                        addCreditCardFragment.get()?.setListener(this)
                        addCreditCardFragment.get()?.show(
                            requireActivity().supportFragmentManager,
                            "pick_up"
                        )
                    }
                } else {
                    if (::addCreditCardFragment.isInitialized && addCreditCardFragment.get()?.isAdded == true) {
                        return
                    }
                    addCreditCardFragment = WeakReference(
                        AddCreditCardFragment.getInstance(
                            "torrid_credit_clicked",
                            orderAmount,
                            paymentGiftInstrument,
                            false,
                            false
                        )
                    )
                    addCreditCardFragment.get()?.setListener(this)
                    addCreditCardFragment.get()?.show(
                        requireActivity().supportFragmentManager,
                        "pick_up"
                    )
                }
            }
            "pay_later" -> {
                // Records the name of the pay-later Klarna category when Klarna is an applied
                // method, then opens the Klarna sheet; without a billing address a toast is shown.
                if (viewModel.updatePaymentButtonState(true)) {
                    viewModel.getAppliedCards().forEach {
                        if (it.id?.lowercase(Locale.getDefault()) == "klarna") {
                            if (MyApplication.klarnaPaymentCategories.isNotEmpty()) {
                                MyApplication.klarnaPaymentCategories.forEach {
                                    if (it.identifier == "pay_later") {
                                        viewModel.selectedCouponCode = it.name
                                    }
                                }
                            }
                        }
                    }

                    klarnaPaymentInit("pay_later")
                } else {
                    context?.let {
                        GlobalFunctions.showToastSafely(
                            it,
                            getString(R.string.billing_address_error)
                        )
                    }
                }
            }
            "pay_over_time" -> {
                if (viewModel.updatePaymentButtonState(true)) {
                    viewModel.getAppliedCards().forEach {
                        if (it.id?.lowercase(Locale.getDefault()) == "klarna") {
                            if (MyApplication.klarnaPaymentCategories.isNotEmpty()) {
                                MyApplication.klarnaPaymentCategories.forEach {
                                    if (it.identifier == "pay_over_time") {
                                        viewModel.selectedCouponCode = it.name
                                    }
                                }
                            }
                        }
                    }
                    klarnaPaymentInit("pay_over_time")
                } else {
                    context?.let {
                        GlobalFunctions.showToastSafely(
                            it,
                            getString(R.string.billing_address_error)
                        )
                    }
                }
            }

            else -> {

            }
        }
    }

    /**
     * Sets the method from the card type, redraws the card panel and then refreshes the button
     * state.
     */
    fun reloadData() {
        if (viewModel.cardType == "Brand") {
            viewModel.paymentMethod = "torrid_credit_card"
        } else {
            viewModel.paymentMethod = "credit_card"
        }
        settingCardUI()
        viewModel.updatePaymentButtonState(false)
    }

    override fun removePaymentInstrument(position: Int, paymentInstruments: PaymentInstruments?) {
        showLoader()
        // Nothing is removed when the instrument or its id is null.
        paymentInstruments?.paymentInstrumentId?.let { paymentInstrumentId ->
            CoroutineLauncher.launch(this) {
                viewModel.removePaymentInstrument(
                    paymentInstrumentId,
                    "remove_coupon",
                    position
                )
            }
        }
    }

    /**
     * The closure removes the coupon; position is not passed on.
     */
    override fun removePromotion(position: Int, data: CouponItems?) {
        showLoader()
        CoroutineLauncher.launch(this, PaymentFragmentRemovePromotionClosure(data, this))
    }

    // Colours the required-field marker of each label red.
    fun setSpannable() {
        val email = SpannableString(context?.getString(com.torrid.android.R.string.email))
        email.setSpan(ForegroundColorSpan(Color.RED), email.length - 1, email.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val firstName = SpannableString(context?.getString(com.torrid.android.R.string.first_name))
        // The name and phone labels colour a fixed character index instead of the last one, so a
        // label shorter than that index throws IndexOutOfBoundsException.
        firstName.setSpan(ForegroundColorSpan(Color.RED), 10, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val lastName = SpannableString(context?.getString(com.torrid.android.R.string.last_name))
        lastName.setSpan(ForegroundColorSpan(Color.RED), 9, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val primaryPhone = SpannableString(context?.getString(com.torrid.android.R.string.primary_phone))
        primaryPhone.setSpan(ForegroundColorSpan(Color.RED), 13, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.addressLayout.firstNameLayout.hint = firstName
        binding.addressLayout.primaryPhoneLayout.hint = primaryPhone
        binding.addressLayout.lastNameLayout.hint = lastName
        val country = SpannableString(context?.getString(com.torrid.android.R.string.country))
        country.setSpan(ForegroundColorSpan(Color.RED), country.length - 1, country.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val zipCode = SpannableString(context?.getString(com.torrid.android.R.string.zip_code))
        zipCode.setSpan(ForegroundColorSpan(Color.RED), zipCode.length - 1, zipCode.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val state = SpannableString(context?.getString(com.torrid.android.R.string.state))
        state.setSpan(ForegroundColorSpan(Color.RED), state.length - 1, state.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val streetAddress = SpannableString(context?.getString(com.torrid.android.R.string.street_address))
        streetAddress.setSpan(ForegroundColorSpan(Color.RED), streetAddress.length - 1, streetAddress.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val city = SpannableString(context?.getString(com.torrid.android.R.string.city))
        city.setSpan(ForegroundColorSpan(Color.RED), city.length - 1, city.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val cvv = SpannableString(getString(com.torrid.android.R.string.cvv))
        cvv.setSpan(ForegroundColorSpan(Color.RED), cvv.length - 1, cvv.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.paymentCardLayout.cvvLayout.hint = cvv

        binding.addressLayout.btnCountry.setBottomDrawable(ContextCompat.getDrawable(requireContext(), com.torrid.android.R.drawable.right_chevron))
        binding.addressLayout.zipCodeLayout.hint = zipCode
        binding.addressLayout.stateLayout.hint = state
        binding.addressLayout.streetAddressLayout.hint = streetAddress
        binding.addressLayout.streetAddress2Layout.hint = context?.getString(com.torrid.android.R.string.street_address_2)
        binding.addressLayout.cityLayout.hint = city
        binding.addressLayout.countryLayout.hint = country
    }

    /**
     * The single event handler for this screen. A StateUS value completes the billing state
     * picker; any other value is compared by its text, and unknown text is treated as a picked
     * country name. While the fragment isn't visible every event is dropped.
     */
    fun update(`object`: Any?) {
        if (!isVisible) {
            return
        }
        // Restores the state hint and the address fields, and keeps the state's value in
        // viewModel.firstName and its label uppercased in stateName.
        if (`object` is StateUS) {
            binding.layoutBillingAddress.tvStateError.visibility = View.GONE
            binding.layoutBillingAddress.btnState.setBottomDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.right_chevron)
            )

            val hintText: SpannableString = if (viewModel.countryCode == "US") {
                SpannableString(getString(R.string.state))
            } else {
                SpannableString(getString(R.string.province))
            }

            hintText.setSpan(
                ForegroundColorSpan(Color.RED),
                hintText.length - 1,
                hintText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.layoutBillingAddress.recyclerViewStates.visibility = View.GONE
            binding.layoutBillingAddress.layoutState.hint = hintText
            binding.layoutBillingAddress.layoutZipCode.visibility = View.VISIBLE
            binding.layoutBillingAddress.layoutState.visibility = View.VISIBLE
            binding.layoutBillingAddress.layoutStreetAddress.visibility = View.VISIBLE
            binding.layoutBillingAddress.layoutAddressLine2.visibility = View.VISIBLE
            binding.layoutBillingAddress.layoutCity.visibility = View.VISIBLE
            viewModel.firstName = `object`.value
            viewModel.addressViewModel
                .stateName.set(`object`.label.uppercase(Locale.ROOT))
            return
        }
        when (`object`.toString()) {

            "success_get_payment" -> {

                // The list is cleared and rebuilt on each payment methods result.
                paymentList.clear()

                if (viewModel.getAppliedCards().isNotEmpty()) {
                    viewModel.getAppliedCards().forEach { row ->

                        if (row.id?.lowercase().equals("credit_card")) {
                            // A credit card row with a saved "brand" card adds one synthetic
                            // "Brand" entry before the row itself when the feature value is "on";
                            // the break stops after the first such card.
                            for (value in row.cards) {

                                if (value.cardType.lowercase() == "brand") {
                                    val gePricesAllianceValue =
                                        MyApplication.keysModelCache.galdaVanAndroid?.feature?.lowercase()

                                    if (gePricesAllianceValue.equals("on")) {
                                        val modelBrandCardPayment = ApplicablePaymentMethods()
                                        modelBrandCardPayment.id = "Brand"
                                        modelBrandCardPayment.name = "Store Credit Card"
                                        paymentList.add(modelBrandCardPayment)
                                        break
                                    }
                                }
                            }
                        }

                        // Gift card and Klarna rows are not added as they are; the !! requires
                        // every row to have an id.
                        if (!row.id?.lowercase()?.contains("gift")!! &&
                            row.id?.lowercase() != "klarna"
                        ) {
                            paymentList.add(row)
                        }

                        // Klarna is split into copies, one per enabled category: each category
                        // whose identifier matches a resource key and whose cIsNGAEnabled is
                        // "true" adds a copy tagged with that identifier.
                        if (row.id?.lowercase().equals("klarna")) {

                            val id_change_pay_over_time = row.copy()

                            val id_change_pay_later = row.copy()

                            if (MyApplication.klarnaPaymentCategories.isNotEmpty()) {

                                MyApplication.klarnaPaymentCategories.forEach { exclusionsValue ->
                                    if (exclusionsValue.identifier == getString(R.string.klarna_key_pay_over_time) && exclusionsValue.cIsNGAEnabled == "true") {

                                        klarnaObjHelper(
                                            id_change_pay_over_time,
                                            paymentList,
                                            KlarnaPaymentCategories.PAY_OVER_TIME,
                                            exclusionsValue.identifier
                                        )
                                    }
                                    if (exclusionsValue.identifier == getString(R.string.klarna_key_pay_later) && exclusionsValue.cIsNGAEnabled == "true") {

                                        klarnaObjHelper(
                                            id_change_pay_later,
                                            paymentList,
                                            KlarnaPaymentCategories.PAY_LATER,
                                            exclusionsValue.identifier
                                        )
                                    }
                                }
                            } else {
                                // With no categories loaded, a pay-later copy is added only when
                                // the row reports a non-empty klarnaError.
                                if (row.klarnaObjects?.klarnaError?.isNotEmpty() == true) {
                                    klarnaObjHelper(
                                        id_change_pay_later,
                                        paymentList,
                                        KlarnaPaymentCategories.PAY_LATER
                                    )
                                }
                            }
                        }
                    }
                }

                // Google Pay follows the kill switch only when there are methods, the product
                // total is not zero and the method list is visible.
                if (paymentList.size > 0 && viewModel.addItemResponse?.productTotal != 0.0f) {
                    if (binding.recyclerViewPaymentMethods.visibility == View.VISIBLE) {
                        binding.layoutGooglePay.root.setVisible(
                            MyApplication.killSwitchModel != null &&
                                    MyApplication.killSwitchModel?.GooglePay == true
                        )
                    }
                }

                var amount = 0.0f
                amount = viewModel.addItemResponse?.orderTotal ?: 0.0f

                // The adapter gets the full order total here, not the amount after instruments
                // that the button events use.
                paymentAdapter.updateOrderTotal(amount)
                paymentAdapter.replaceMethodsAndNotify(
                    paymentList, selectedCardNumber,
                    selectedExpiryDate,
                    selectedCardType,
                    selectedCardBrandType
                )

                // A zero product total with the summary showing "$0.00" hides every payment method
                // view; the check reads the rendered text, so it depends on the price format.
                if (viewModel.addItemResponse?.productTotal == 0.0f &&
                    binding.layoutOrderSummary.tvOrderTotal.text.toString() == "$0.00"
                ) {
                    binding.layoutPaymentHeader.root.visibility = View.GONE
                    binding.tvPaymentMethodsTitle.visibility = View.GONE
                    binding.recyclerViewPaymentMethods.visibility = View.GONE
                    binding.layoutGooglePay.root.visibility = View.GONE
                }
                // A saved card that isn't being processed moves straight into the review flow.
                if (viewModel.cardSaved && !viewModel.isProcessing) {
                    viewModel.updateReviewed(true)
                    EmbraceLogger.logInfo("onReviewClicked PaymentFragment success ")
                    viewModel.onReviewClicked()
                }
            }

            "street_address" -> {
                // The field events reset their field's border and hide its error; "phone" also
                // resets the phone in the form and refreshes the button.
                binding.layoutBillingAddress.recyclerViewCountry.visibility = View.GONE
                binding.layoutBillingAddress.layoutStreetAddress.background = setInitialBorder()
                binding.layoutBillingAddress.tvStreetAddressError.visibility = View.GONE
            }

            "city" -> {
                binding.layoutBillingAddress.recyclerViewCountry.visibility = View.GONE
                binding.layoutBillingAddress.layoutCity.background = context?.let {
                    ContextCompat.getDrawable(it, R.drawable.bg_input_text_field)
                }
                binding.layoutBillingAddress.tvCityError.visibility = View.GONE
            }

            "state" -> {
                binding.layoutBillingAddress.layoutState.background = context?.let {
                    ContextCompat.getDrawable(it, R.drawable.bg_input_text_field)
                }
                binding.layoutBillingAddress.tvStateError.visibility = View.GONE
            }

            "first name" -> {
                binding.layoutBillingAddress.layoutFirstName.background = setInitialBorder()
                binding.layoutBillingAddress.tvFirstNameError.visibility = View.GONE
            }

            "last name" -> {
                binding.layoutBillingAddress.layoutLastName.background = setInitialBorder()
                binding.layoutBillingAddress.tvLastNameError.visibility = View.GONE
            }

            "phone" -> {
                binding.layoutBillingAddress.layoutPhone.background = setInitialBorder()
                binding.layoutBillingAddress.tvPhoneError.visibility = View.GONE
                viewModel.addressViewModel.resetPhone(viewModel)
                viewModel.updatePaymentButtonState(false)
            }

            "zip code" -> {
                // Unlike the other fields, the zip code gets the black focused border rather than
                // the plain one.
                binding.layoutBillingAddress.layoutZipCode.background = context?.let {
                    ContextCompat.getDrawable(it, R.drawable.bg_black_rounded_corner)
                }
                binding.layoutBillingAddress.tvZipCodeError.visibility = View.GONE
            }

            "back_clicked" -> {
                onBackPressedPayments()
            }

            "payment_gift_card_clicked" -> {
                // A sheet still active blocks a second one; a new sheet is shown through the child
                // fragment manager.
                if (addGiftCardFragment?.get()
                        ?.let { it.isFragmentActive() } == true
                ) return
                addGiftCardFragment = WeakReference(AddGiftCardFragment())
                addGiftCardFragment?.get()
                    ?.show(childFragmentManager, "add_gift_card")
            }

            "google_pay_clicked" -> {
                // Google Pay starts only when a billing address is available.
                val isAddressAvailable = viewModel.updatePaymentButtonState(true)
                if (isAddressAvailable) {
                    initializeGooglePay()
                } else {
                    context?.let {
                        GlobalFunctions.showToastSafely(
                            it,
                            getString(R.string.billing_address_error)
                        )
                    }
                }
            }

            "show_loader" -> {
                showLoader()
            }

            "disable_button_payment" -> {
                // The amount due after every payment instrument, not only gift cards: a total of
                // 100 with instruments of 30 and 20 gives 50. Each instrument must carry an
                // amount.
                var amount = 0.0f
                amount = viewModel.addItemResponse?.orderTotal ?: 0.0f

                if (viewModel.addItemResponse != null) {
                    val paymentInstruments =
                        viewModel.addItemResponse?.paymentInstruments
                    if (paymentInstruments != null) {
                        for (paymentInstrument in paymentInstruments) {
                            amount -= paymentInstrument.amount!!

                        }
                    }
                }

                paymentAdapter.updateOrderTotal(amount)

                // Shows the method list and disables the continue button.
                binding.tvPaymentMethodsTitle.visibility = View.VISIBLE
                binding.recyclerViewPaymentMethods.visibility = View.VISIBLE
                binding.layoutGooglePay.root.setVisible(
                    MyApplication.killSwitchModel != null &&
                            MyApplication.killSwitchModel?.GooglePay == true
                )
                binding.btnContinue.isEnabled = false

                binding.btnContinue.background =
                    context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.btn_disable_new
                        )
                    }
            }

            "token_refreshed", "login" -> {
                // Reloads after a token refresh or login: the profile for logged-in users, the
                // cart for guests.
                if (AppSession.isLoggedIn) {
                    CoroutineLauncher.launch(this) {
                        viewModel.loadCustomerProfile(false)
                    }
                } else {
                    CoroutineLauncher.launch(this) {
                        viewModel.loadCart(false, false, false)
                    }
                }
            }

            "login_failed" -> {
            }

            "enable_button_payment" -> {
                var amount = 0.0f
                amount = viewModel.addItemResponse?.orderTotal ?: 0.0f

                if (viewModel.addItemResponse != null) {
                    val paymentInstruments =
                        viewModel.addItemResponse?.paymentInstruments
                    if (paymentInstruments != null) {
                        for (paymentInstrument in paymentInstruments) {
                            amount -= paymentInstrument.amount!!

                        }
                    }
                }

                paymentAdapter.updateOrderTotal(amount)
                settingCardUI()
                binding.btnContinue.isEnabled = true
                binding.btnContinue.background = context?.let {
                    ContextCompat.getDrawable(it, R.drawable.bg_cornered_solid_checkout)
                }

                if (viewModel.addItemResponse?.productTotal == 0.0f &&
                    binding.layoutOrderSummary.tvOrderTotal.text.toString() == "$0.00"
                ) {
                    binding.layoutPaymentHeader.root.visibility = View.GONE
                    binding.tvPaymentMethodsTitle.visibility = View.GONE
                    binding.recyclerViewPaymentMethods.visibility = View.GONE
                    binding.layoutGooglePay.root.visibility = View.GONE
                    binding.layoutOtherPayments.visibility = View.GONE
                }
            }

            "success_billing_address" -> {
                clearFocus()
                hideLoader()
                continueToReview()
            }

            "cvv_typing" -> {
                // The one card type checked by name needs four digits and every other type three.
                // A complete CVV selects the saved card with this code and refreshes the button;
                // anything else clears the method and disables continue.
                if ((viewModel.cardType == "Amex" &&
                            binding.layoutSavedCard.editCvv.text!!.length == 4) ||
                    (viewModel.cardType != "Amex" &&
                            binding.layoutSavedCard.editCvv.text!!.length == 3)
                ) {
                    viewModel.paymentMethod = "default_card"
                    viewModel.paymentMethod = "CREDIT_CARD"
                    viewModel.cardCode = binding.layoutSavedCard.editCvv.text.toString()
                    viewModel.updatePaymentButtonState(false)
                } else {
                    viewModel.paymentMethod = ""
                    binding.btnContinue.isEnabled = false
                    binding.btnContinue.background =
                        context?.let {
                            ContextCompat.getDrawable(
                                it,
                                R.drawable.btn_disable_new
                            )
                        }
                }
            }

            "success_paypal_instrument", "error_paypal_instrument", "error" -> {
                // Ends the loading state for these outcomes and marks the payment page launch
                // moment in the log.
                hideLoader()
                activity?.let {
                    loadingDialogFragment.get()
                        ?.let { dialog ->
                            GlobalFunctions.dismissLoadingDialog(
                                dialog, it
                            )
                        }
                }
                EmbraceLogger.startMoment("PAYMENT_PAGE", "LAUNCH")
            }

            "state_from_code" -> {
                // Maps the state code to its label. With the billing form visible and a US or
                // Canadian country the label is shown uppercased; otherwise the last shown city is
                // put back into zipCodeState.
                viewModel.firstName = viewModel.addressViewModel.stateName.get().toString()
                var state = viewModel.addressViewModel.stateName.get().toString()
                for (it in viewModel.stateOptions.orEmpty()) {
                    if (it.value.lowercase(Locale.ROOT) == state.lowercase(Locale.ROOT)) {
                        state = it.label
                        break
                    }
                }
                if (binding.layoutBillingAddress.topLayout.visibility == View.VISIBLE) {
                    if (viewModel.countryCode == "US" || viewModel.countryCode == "CA" || viewModel.countryCode == "CAN") {
                        viewModel.addressViewModel.stateName.set(state.uppercase(Locale.ROOT))
                    }
                } else {
                    if (city.isNotEmpty()) {
                        viewModel.addressViewModel.zipCodeState.set(city)
                    }
                }
            }

            "coupon_tc_error" -> {
                hideLoader()
                activity?.let {
                    loadingDialogFragment.get()
                        ?.let { dialog ->
                            GlobalFunctions.dismissLoadingDialog(
                                dialog, it
                            )
                        }
                }

                // Shows the error from the view model and clears the promo input.
                binding.layoutOrderSummary.tvCouponError.visibility = View.VISIBLE
                binding.layoutOrderSummary.tvCouponError.text = viewModel.getErrorMessage2()
                binding.layoutOrderSummary.editInputPromo.setText("")
                binding.layoutOrderSummary.editInputPromo.clearFocus()
            }

            "success_promo_code" -> {
                if (!isVisible) return
                binding.layoutOrderSummary.tvCouponError.text = ""
                binding.layoutOrderSummary.tvCouponError.visibility = View.GONE

                hideLoader()
                binding.layoutOrderSummary.editInputPromo.setText("")
                binding.layoutOrderSummary.editInputPromo.clearFocus()
                // Applying a promo, like removing a coupon, cancels an applied round-up.
                if (binding.layoutOrderSummary.checkboxRoundUp.isChecked) {
                    CoroutineLauncher.launch(this) {
                        viewModel.cancelRoundUpApplied(true)
                    }
                }
            }

            "success_remove_coupon" -> {
                if (!isVisible) return
                if (binding.layoutOrderSummary.checkboxRoundUp.isChecked) {
                    CoroutineLauncher.launch(this) {
                        viewModel.cancelRoundUpApplied(true)
                    }
                }
            }

            "success_roundup_appled" -> {
                binding.layoutOrderSummary.tvRoundUpAmount.visibility = View.VISIBLE
                binding.layoutOrderSummary.tvRoundUpAmount.text = AppSession.gePriceModel?.let {
                    GlobalFunctions.formatPrice(
                        viewModel.getRoundUpTotal(),
                        it
                    )
                }
            }

            "success_cancel_roundup_appled" -> {
                binding.layoutOrderSummary.tvRoundUpAmount.visibility = View.GONE
            }

            "error_roundup_applied" -> {
                hideLoader()
            }

            "error_cancel_roundup_applied" -> {
                hideLoader()
            }

            "success" -> {
                // Main redraw after the cart loads. In order it handles promo state, the basket
                // patch, round-up, amount due, gift cards, shipping, tax, totals, subtotal,
                // applied gift cards, the billing address, rewards and cash totals, coupons and
                // discounts, the summary, the card panel, first-load tracking and the zero-total
                // layout.
                if (!isVisible) return
                applyPromo()
                if (!viewModel.isProcessing) {
                    binding.layoutNoChanges.visibility = View.GONE
                }

                basketsPatchCall()

                // The round-up checkbox is derived from the cart. Any non-null, non-zero donation
                // ticks it and shows it (it shows the basket's round-up; the step's own box adds one).
                if (viewModel.addItemResponse?.cRoundUpDonation != null &&
                    viewModel.addItemResponse?.cRoundUpDonation != 0.0f
                ) {
                    binding.layoutOrderSummary.checkboxRoundUp.isChecked = true
                    binding.layoutOrderSummary.checkboxRoundUp.visibility = View.VISIBLE
                    binding.layoutOrderSummary.tvRoundUpAmount.visibility = View.VISIBLE
                    binding.layoutOrderSummary.tvRoundUpAmount.text =
                        viewModel.addItemResponse?.cRoundUpDonation?.let { value ->
                            AppSession.gePriceModel?.let {
                                GlobalFunctions.formatPrice(value, it)
                            }
                        }
                } else {
                    binding.layoutOrderSummary.checkboxRoundUp.isChecked = false
                    binding.layoutOrderSummary.checkboxRoundUp.visibility = View.GONE
                    binding.layoutOrderSummary.tvRoundUpAmount.visibility = View.GONE
                }

                // The amount due for the adapter subtracts every payment instrument: a total of 90
                // with a 20 gift card gives 70.
                var amount = 0.0f
                if (viewModel.addItemResponse?.orderTotal != null) {
                    amount = viewModel.addItemResponse?.orderTotal ?: 0.0f
                }
                if (viewModel.addItemResponse != null) {
                    val paymentInstruments =
                        viewModel.addItemResponse?.paymentInstruments
                    if (paymentInstruments != null) {
                        for (paymentInstrument in paymentInstruments) {
                            amount -= paymentInstrument.amount!!

                        }
                    }
                }

                paymentAdapter.updateOrderTotal(amount)

                // Only gift instruments count toward the gift card line, which is shown as a
                // negative amount.
                var giftCardTotal = 0f
                if (viewModel.addItemResponse?.paymentInstruments != null && viewModel.addItemResponse?.paymentInstruments
                    ?.isNotEmpty() == true
                ) {
                    viewModel.addItemResponse?.paymentInstruments?.filter {
                        it.paymentMethodId?.contains("GIFT") == true
                    }
                        ?.forEach {
                            giftCardTotal += it.amount!!
                        }
                }

                if (giftCardTotal == 0.0f) {
                    binding.layoutOrderSummary.layoutGiftCardTotal.visibility = View.GONE
                } else {
                    binding.layoutOrderSummary.tvGiftCardTotal.text =
                        "-" + AppSession.gePriceModel?.let {
                            GlobalFunctions.formatPrice(
                                giftCardTotal,
                                it
                            )
                        }
                    binding.layoutOrderSummary.layoutGiftCardTotal.visibility = View.VISIBLE
                }
                if (viewModel.addItemResponse?.shippingTotal != null) {
                    // The shipping label replaces the amount only when the feature flag is on and
                    // the shipping total is exactly 0. Any other total is formatted, with the info
                    // icon added when the feature is on.
                    if (MyApplication.killSwitchModel?.isShippingFeatureEnableOnCart == true && (MyApplication.killSwitchModel?.isShippingFeatureEnableOnCart != true || viewModel.addItemResponse?.shippingTotal == 0.0f)) {
                        showInfoSection()
                        binding.layoutOrderSummary.tvShippingTotal.text = MyApplication.shippingLabel ?: "FREE"
                    } else {
                        binding.layoutOrderSummary.tvShippingTotal.text =
                            viewModel.addItemResponse?.shippingTotal?.let { value ->
                                AppSession.gePriceModel?.let {
                                    GlobalFunctions.formatPrice(value, it)
                                }
                            }
                        if (MyApplication.killSwitchModel?.isShippingFeatureEnableOnCart == true) {
                            showInfoSection()
                        }
                    }
                } else {
                    // Without a shipping total, the label is used when the feature is on, and
                    // "TBD" with no icon otherwise.
                    if (MyApplication.killSwitchModel?.isShippingFeatureEnableOnCart == true) {
                        showInfoSection()
                        binding.layoutOrderSummary.tvShippingTotal.text = MyApplication.shippingLabel ?: "FREE"
                    } else {
                        binding.layoutOrderSummary.imgViewShippingInfo.hide()
                        binding.layoutOrderSummary.tvShippingTotal.text = "TBD"
                    }
                }
                showTaxRdfCharges(viewModel.addItemResponse)
                var paidTotal: Float? = null
                // The total shown subtracts gift cards: 100 with 30 on gift cards shows 70.
                // Without an order total the product total is shown, and without either the "TBD"
                // text.
                if (viewModel.addItemResponse?.orderTotal != null) {
                    paidTotal = viewModel.addItemResponse?.orderTotal
                    if (giftCardTotal != 0.0f && paidTotal != null) {
                        paidTotal -= giftCardTotal

                    }
                    binding.layoutOrderSummary.tvOrderTotal.text =
                        paidTotal?.let { value ->
                            AppSession.gePriceModel?.let {
                                GlobalFunctions.formatPrice(value, it)
                            }
                        }
                } else {
                    if (viewModel.addItemResponse?.productTotal != null) {
                        binding.layoutOrderSummary.tvOrderTotal.text =
                            viewModel.addItemResponse?.productTotal?.let { value ->
                                AppSession.gePriceModel?.let {
                                    GlobalFunctions.formatPrice(value, it)
                                }
                            }
                    } else {
                        binding.layoutOrderSummary.tvOrderTotal.text = getString(R.string.tbd)
                    }

                }

                if (viewModel.addItemResponse?.productSubTotal != null) {
                    binding.layoutOrderSummary.tvSubtotal.text =
                        viewModel.addItemResponse?.productSubTotal?.let { value ->
                            AppSession.gePriceModel?.let {
                                GlobalFunctions.formatPrice(value, it)
                            }
                        }
                } else {
                    binding.layoutOrderSummary.tvSubtotal.text = "TBD"
                }


                // The !! requires each instrument to have a payment method id.
                if (viewModel.addItemResponse?.paymentInstruments?.isNotEmpty() == true) {
                    viewModel.addItemResponse?.paymentInstruments?.filter {
                        it.paymentMethodId!!.contains("GIFT")
                    }?.let { giftCards ->
                        appliedGiftCardAdapter?.updateData(
                            giftCards,
                            viewModel.giftCards,
                            viewModel.addItemResponse?.orderTotal.toString()
                        )
                        setMarginsToRecyclerview(otheerPaymentMethodList = giftCards)
                    }
                } else {
                    // Without instruments the applied list is emptied, the view model's gift cards
                    // are cleared and the margins are left as they are.
                    binding.recyclerViewAppliedGiftCards.visibility = View.GONE
                    appliedGiftCardAdapter?.updateData(
                        ArrayList(),
                        ArrayList(),
                        ""
                    )
                    viewModel.giftCards.clear()
                    activity?.runOnUiThread {
                        run { setMarginsToRecyclerview(otheerPaymentMethodList = ArrayList()) }
                    }
                }
                // A cart billing address with a city is drawn directly; otherwise guests see the
                // billing form.
                if (viewModel.addItemResponse?.billingAddress != null &&
                    !viewModel.addItemResponse?.billingAddress?.city.isNullOrEmpty()
                ) {
                    viewModel.addItemResponse?.billingAddress?.let { showAddress(it) }
                } else {
                    if (!AppSession.isLoggedIn) {
                        binding.layoutBillingAddress.layoutSavedAddress.visibility = View.GONE
                        binding.layoutBillingAddress.topLayout.visibility = View.VISIBLE
                        setTopLayoutParams()
                        binding.btnEditBillingAddress.visibility = View.GONE
                    }
                    if (binding.tvBillingAddress.text.isEmpty()) {
                        binding.layoutBillingAddressSummary.visibility = View.GONE
                    }
                }

                // Logged-in users without a billing city are sent to the create-address form.
                if (viewModel.addItemResponse?.billingAddress?.city.isNullOrEmpty() &&
                    AppSession.isLoggedIn
                ) {
                    initCreateAddressCheckoutFrag()
                }
                // Rewards are shown capped: subtotal, shipping and tax form the base, and when
                // rewards plus cash plus round-up exceed it, the base minus cash and round-up is
                // shown instead. A base of 40 with rewards 30 and cash 15 gives 45 > 40, so
                // rewards show as 25.
                if (viewModel.getRewardsTotal() != 0.0f) {
                    binding.layoutOrderSummary.layoutRewardsTotal.visibility = View.VISIBLE
                    var baseAmount = 0.0f
                    if (viewModel.addItemResponse?.productSubTotal != null) {
                        baseAmount += viewModel.addItemResponse?.productSubTotal ?: 0f
                    }
                    if (viewModel.addItemResponse?.shippingTotal != null) {
                        baseAmount += viewModel.addItemResponse?.shippingTotal ?: 0f
                    }

                    if (viewModel.addItemResponse?.taxTotal != null) {
                        baseAmount += viewModel.addItemResponse?.taxTotal ?: 0f
                    }

                    var techReward = viewModel.getRewardsTotal()
                    if (viewModel.getCashTotal() != 0.0f) {
                        techReward += viewModel.getCashTotal()

                    }
                    if (viewModel.getRoundUpTotal() != 0.0f) {
                        techReward += abs(viewModel.getRoundUpTotal())
                    }
                    // Rewards are capped at what is left of the order after cash and round-up.
                    if (baseAmount < techReward) {
                        if (viewModel.getCashTotal() != 0.0f) {
                            baseAmount -= viewModel.getCashTotal()
                        }
                        if (viewModel.getRoundUpTotal() != 0.0f) {
                            baseAmount -= abs(viewModel.getRoundUpTotal())
                        }

                        binding.layoutOrderSummary.tvRewardsTotal.text =
                            "-" + AppSession.gePriceModel?.let {
                                GlobalFunctions.formatPrice(
                                    baseAmount,
                                    it, true
                                )
                            }
                    } else {
                        binding.layoutOrderSummary.tvRewardsTotal.text =
                            "-" + AppSession.gePriceModel?.let {
                                GlobalFunctions.formatPrice(
                                    viewModel.getRewardsTotal(),
                                    it, true
                                )
                            }
                    }

                } else {
                    binding.layoutOrderSummary.layoutRewardsTotal.visibility = View.GONE
                }
                if (viewModel.getCashTotal() != 0.0f) {
                    binding.layoutOrderSummary.layoutCashTotal.visibility = View.VISIBLE
                    binding.layoutOrderSummary.tvCashTotal.text =
                        "-" + AppSession.gePriceModel?.let {
                            GlobalFunctions.formatPrice(
                                viewModel.getCashTotal(),
                                it, true
                            )
                        }
                } else {
                    binding.layoutOrderSummary.layoutCashTotal.visibility = View.GONE
                }
                // Coupons with a non-empty cTorridCashRCNumber, no code, or a code containing "TC"
                // or "RC" are left out of the promo list.
                val couponItems: ArrayList<CouponItems> = ArrayList()
                val appliedCouponList: MutableList<OrderPriceAdjustmentModel> = ArrayList()

                if (viewModel.addItemResponse != null) {
                    viewModel.addItemResponse?.couponItems?.let {
                        for (couponItem in it) {
                            if (couponItem.cTorridCashRCNumber == null || couponItem.cTorridCashRCNumber == "") {
                                if (couponItem.code != null && !couponItem.code!!
                                        .contains("TC") && !couponItem.code!!.contains(
                                        "RC"
                                    )
                                ) {
                                    // Invalid coupons whose status is inactive or disabled are
                                    // removed through onInvalidCouponFound and not listed.
                                    if (couponItem.valid == false && (couponItem.statusCode == "no_active_promotion" || couponItem.statusCode == "coupon_disabled")) {
                                        onInvalidCouponFound(couponItem)
                                    } else {
                                        val orderPriceAdjustmentModel =
                                            OrderPriceAdjustmentModel()
                                        orderPriceAdjustmentModel.couponCode = couponItem.code
                                        // indexOf compares with equals, so a match depends on how
                                        // OrderPriceAdjustmentModel compares a model that has only
                                        // couponCode set.
                                        val indexValue = viewModel.addItemResponse
                                            ?.orderPriceAdjustments?.indexOf(
                                                orderPriceAdjustmentModel
                                            )
                                        if (indexValue != null && indexValue != -1) {
                                            couponItem.isAppliedSuccess = true
                                            viewModel.addItemResponse?.orderPriceAdjustments?.get(
                                                indexValue
                                            )?.let { res ->
                                                appliedCouponList.add(
                                                    res
                                                )
                                            }
                                            couponItem.itemTextLocal =
                                                viewModel.addItemResponse
                                                    ?.orderPriceAdjustments?.get(indexValue)?.itemText
                                        } else {
                                            couponItem.isAppliedSuccess = false
                                        }
                                        couponItems.add(couponItem)
                                    }
                                }
                            }
                        }
                    }
                }

                // Adjustments whose couponCode and cbRewardType are both empty strings are added
                // too; null values fail the == true check and are skipped.
                if (viewModel.addItemResponse?.orderPriceAdjustments?.isNotEmpty() == true) {
                    appliedCouponList.addAll(
                        viewModel.addItemResponse?.orderPriceAdjustments?.filter {
                            it.couponCode?.isEmpty() == true && it.cbRewardType?.isEmpty() == true
                        } ?: arrayListOf()
                    )
                }

                // Adjustments matching a listed coupon are flagged as promo codes and left out of
                // the discount list.
                if (appliedCouponList.isNotEmpty()) {
                    couponItems.forEach { couponItem ->
                        appliedCouponList.find { it.couponCode == couponItem.code }?.let { item ->
                            item.isPromoCode = true
                        }
                    }

                    val filteredListWithoutPromoCode = appliedCouponList.filter {
                        !it.isPromoCode
                    }

                    adapterDiscount?.get()?.setItems(filteredListWithoutPromoCode)
                    binding.layoutOrderSummary.recyclerViewDiscounts.visibility = View.VISIBLE
                } else {
                    binding.layoutOrderSummary.recyclerViewDiscounts.visibility = View.GONE
                }

                // The promo adapter gets both lists, flagged entries included.
                appliedPromosAdapter?.updatePromos(couponItems, appliedCouponList)

                setSummaryDetails()

                // A typed CVV with no method chosen selects the saved card and refreshes the
                // button.
                if (binding.layoutSavedCard.editCvv.text?.isNotEmpty() == true && viewModel.paymentMethod == "") {
                    viewModel.paymentMethod = "default_card"
                    viewModel.paymentMethod = "CREDIT_CARD"
                    viewModel.updatePaymentButtonState(false)
                }
                settingCardUI()

                // The page view is tracked once per fragment instance.
                if (isFirstLaunch.compareAndSet(true, false)) {
                    viewModel.trackPageView(activity)
                }
                // A "$0.00" total enables continue and hides every payment method view.
                if (binding.layoutOrderSummary.tvOrderTotal.text.toString() == "$0.00") {
                    binding.btnContinue.isEnabled = true
                    binding.btnContinue.background =
                        context?.let { ContextCompat.getDrawable(it, R.drawable.bg_cornered_solid_checkout) }
                    binding.layoutPaymentHeader.root.visibility = View.GONE
                    binding.tvPaymentMethodsTitle.visibility = View.GONE
                    binding.recyclerViewPaymentMethods.visibility = View.GONE
                    binding.layoutGooglePay.root.visibility = View.GONE
                }
                // A successful load closes the add-gift-card sheet if it is still open.
                addGiftCardFragment?.get()
                    ?.let {
                        if (it.isFragmentActive()) {
                            addGiftCardFragment?.get()?.dismissAllowingStateLoss()
                        }
                    }

                if (viewModel.giftCards.isEmpty()) {
                    activity?.runOnUiThread {
                        run {
                            binding.recyclerViewAppliedGiftCards.visibility = View.GONE
                            binding.layoutGooglePay.root
                                .setVisible(
                                    MyApplication.killSwitchModel?.GooglePay == true
                                )
                        }
                    }
                }
            }

            "patch_success" -> {
                // After a patch, logged-in users reload their profile and guests reload the cart.
                if (AppSession.isLoggedIn) {
                    CoroutineLauncher.launch(this) {
                        viewModel.loadCustomerProfile(false)
                    }
                } else {
                    CoroutineLauncher.launch(this) {
                        viewModel.loadCart(false, false, false)
                    }
                }
            }

            "success_paypal_ectoken" -> {
                // viewModel.cardNumber is passed as the checkout request's order id with PayPal as
                // funding source; any exception while building or starting is only printed.
                hideLoader()
                try {
                    val cardNumber = viewModel.cardNumber

                    payPalWebCheckoutRequest = cardNumber?.let {
                        PayPalWebCheckoutRequest(
                            it, PayPalWebCheckoutFundingSource.PAYPAL
                        )
                    }
                    launchPayPalCheckout()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            "error_paypal_ectoken" -> {
                hideLoader()
                Toast.makeText(
                    requireContext(), getString(R.string.invalid_address_paypal), Toast.LENGTH_LONG
                ).show()
            }

            "success_payment_instrument" -> {
                hideLoader()
                continueToReview()
            }

            "error_invalid_payment_instrument" -> {
                hideLoader()
                Toast.makeText(
                    context, getString(R.string.invalid_payment_method), Toast.LENGTH_SHORT
                ).show()
            }

            "promo_typing" -> {
                binding.layoutOrderSummary.tvPromoError.visibility = View.GONE
                viewModel.couponCode = binding.layoutOrderSummary.editInputPromo.text.toString()

            }

            "apply_clicked" -> {
                // Hides the keyboard first. With a gift card applied, that card is removed and the
                // trimmed code passed along; otherwise the code is applied in upper case, so "
                // save10 " is sent as "SAVE10".
                viewModel.setApplyPromoState(false)
                context?.let {
                    GlobalFunctions.hideKeyboard(
                        binding.layoutOrderSummary.editInputPromo, it
                    )
                }
                if (binding.layoutOrderSummary.editInputPromo.text.toString().trim().isNotEmpty()) {
                    var giftCardId = ""

                    if (viewModel.addItemResponse?.paymentInstruments?.isNotEmpty() == true) {
                        for (paymentInstrument in viewModel.addItemResponse?.paymentInstruments!!) {
                            if (paymentInstrument.paymentMethodId?.contains("GIFT") == true) {
                                giftCardId = paymentInstrument.paymentInstrumentId!!
                                break
                            }
                        }
                    }
                    showLoader()
                    if (giftCardId != "") {
                        CoroutineLauncher.launch(this) {
                            viewModel.removePaymentInstrument(
                                giftCardId,
                                binding.layoutOrderSummary.editInputPromo.text.toString().trim(),
                                -1
                            )
                        }
                    } else {
                        CoroutineLauncher.launch(this) {
                            viewModel.applyPromoCode(
                                binding.layoutOrderSummary.editInputPromo.text.toString().trim()
                                    .uppercase(Locale.ROOT)
                            )
                        }
                    }
                } else {
                    Toast.makeText(
                        context, "Please Enter a Valid Coupon Code", Toast.LENGTH_SHORT
                    ).show()
                }
            }

            "error_shiping_address" -> {
                hideLoader()
            }

            "cross_clicked" -> {
                activity?.finish()
            }

            "error_auth" -> {
                viewModel.refreshTokenWithDefaults()
            }

            "error_profile" -> {
                // A profile failure hides both panels and resets their amounts to zero.
                hideLoader()

                binding.layoutRewards.root.visibility = View.GONE
                binding.layoutRewards.tvAmount.text = GlobalFunctions.currencySymbol + "0"
                binding.layoutCash.root.visibility = View.GONE
                binding.layoutCash.tvAmount.text = GlobalFunctions.currencySymbol + "0"
            }

            "success_order_placed" -> {
                // After the order is placed the cart screen reloads if present, or the token is
                // refreshed if expired, and the confirmation fragment is added on top with the
                // order details.
                hideLoader()
                if (requireActivity().supportFragmentManager.findFragmentByTag(
                        getString(R.string.fragment_id_cart)
                    ) != null
                ) {
                    val cartFragment = requireActivity().supportFragmentManager.findFragmentByTag(
                        getString(
                            R.string.fragment_id_cart
                        )
                    ) as CartFragment?
                    if (cartFragment != null) {
                        if (AppSession.isSessionExpired())
                            viewModel.refreshTokenWithDefaults()
                        else
                            cartFragment.callCartApi()
                    }
                }
                isOCPScreenAlreadyDisplayed = false
                val orderConfirmationFragment = OrderConfirmationFragment()
                val bundle = Bundle()
                bundle.putSerializable("order_info", viewModel.getOrderPlacedModel())
                orderConfirmationFragment.arguments = bundle
                requireActivity().supportFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        R.anim.fragment_in, R.anim.exit, R.anim.exit, R.anim.fragment_out
                    )
                    .add(
                        R.id.rlHome,
                        orderConfirmationFragment,
                        getString(R.string.fragment_id_order_confirmation)
                    )
                    .addToBackStack(getString(R.string.fragment_id_order_confirmation)).commit()
            }

            "error_order_placed" -> {
                hideLoader()
                Toast.makeText(
                    context,
                    "Your order could not be submitted. Please review your payment settings and try again. Thank you for your patience!",
                    Toast.LENGTH_SHORT
                ).show()
            }

            "error_apply_torrid_reward" -> {
                hideLoader()
            }

            "card_detail_fetched" -> {
                // Redraws the applied gift cards when card details arrive; each instrument must
                // have a payment method id.
                viewModel.addItemResponse?.paymentInstruments?.filter {
                    it.paymentMethodId!!.contains("GIFT")
                }?.let { giftCards ->
                    appliedGiftCardAdapter?.updateData(
                        giftCards,
                        viewModel.giftCards,
                        viewModel.addItemResponse?.orderTotal.toString()
                    )
                    setMarginsToRecyclerview(otheerPaymentMethodList = giftCards)
                }
            }

            "torrid_cash" -> {
                // Changing cash cancels an applied round-up.
                if (binding.layoutOrderSummary.checkboxRoundUp.isChecked) {
                    CoroutineLauncher.launch(this) {
                        viewModel.cancelRoundUpApplied(true)
                    }
                }
            }

            "view_states" -> {
                // Opens the state picker for the current country with type 6 unless one is already
                // under "state_chooser"; isJustLaunched is cleared here, so later empty focus
                // raises the error.
                val fragment: SelectSizeFragment = SelectSizeFragment()
                isJustLaunched = false
                clearFocus()
                if (!fragment.isFragmentActive()) {
                    val bundle = Bundle()
                    bundle.putInt("type", 6)
                    bundle.putString("countryCode", viewModel.countryCode)
                    fragment.arguments = bundle
                    fragment.listener = this
                    val existingFragment =
                        activity?.supportFragmentManager?.findFragmentByTag("state_chooser")
                    if (existingFragment == null) {
                        activity?.supportFragmentManager?.let {
                            fragment.showNow(
                                it, "state_chooser"
                            )
                        }
                    }
                }
            }

            "view_countries" -> {
                showCountryPopup()
            }

            "error_remove_card" -> {
                hideLoader()
            }

            "check billing address validated" -> {
                // The address is sent for verification once per round, and only while the billing
                // form is visible.
                if (binding.layoutBillingAddress.topLayout.visibility == View.VISIBLE) {
                    if (isAddressVerified != true) {
                        CoroutineLauncher.launch(this) {
                            viewModel.addBillingAddress(false, null)
                        }
                        isAddressVerified = true
                    }
                }
            }

            "verify address" -> {
                if (isAddressVerified != true) {
                    CoroutineLauncher.launch(this) {
                        viewModel.addBillingAddress(false, null)
                    }
                    isAddressVerified = true
                }
            }

            "validated" -> {
                // Logged-in users and guests whose form is hidden go straight to review; guests
                // with the form open first get "verify address" emitted.
                clearFocus()
                hideLoader()
                if (AppSession.isLoggedIn || binding.layoutBillingAddress.topLayout.visibility != View.VISIBLE) {
                    continueToReview()
                } else {
                    lifecycleScope.launch { viewModel.eventFlow.emit("verify address") }
                }
            }

            "baseket_not_found" -> {
                // An invalid bag shows the activity's error, but only inside OrderDetailsActivity.
                hideLoader()
                activity?.let {
                    loadingDialogFragment.get()
                        ?.let { dialog ->
                            GlobalFunctions.dismissLoadingDialog(
                                dialog, it
                            )
                        }
                }

                if (activity != null && activity is OrderDetailsActivity) {
                    EmbraceLogger.logInfoWithProps("DELETE CART", mapOf("line" to "PaymentFragment 2410"))
                    (activity as? OrderDetailsActivity)?.showInvalidBagError()
                }
            }

            "First Name is required" -> {
                // The required-field messages show the generic required error under their field;
                // street, zip, city and state first check the field and clear the error when it
                // has text.
                binding.layoutBillingAddress.tvFirstNameError.visibility = View.VISIBLE
                binding.layoutBillingAddress.tvFirstNameError.text = context?.getString(R.string.this_field_is_required_error_msg)
                binding.layoutBillingAddress.layoutFirstName.background = ContextCompat.getDrawable(
                    requireContext(), R.drawable.field_error_bg
                )
            }

            "Last Name is required" -> {
                binding.layoutBillingAddress.tvLastNameError.visibility = View.VISIBLE
                binding.layoutBillingAddress.tvLastNameError.text = context?.getString(R.string.this_field_is_required_error_msg)
                binding.layoutBillingAddress.layoutLastName.background = ContextCompat.getDrawable(
                    requireContext(), R.drawable.field_error_bg
                )
            }

            "Street Address is required." -> {
                binding.layoutBillingAddress.recyclerViewCountry.visibility = View.GONE
                if (binding.layoutBillingAddress.editStreetAddress.text.isNullOrBlank()) {
                    binding.layoutBillingAddress.tvStreetAddressError.visibility = View.VISIBLE
                    binding.layoutBillingAddress.tvStreetAddressError.text = context?.getString(R.string.this_field_is_required_error_msg)
                    binding.layoutBillingAddress.layoutStreetAddress.background = ContextCompat.getDrawable(
                        requireContext(), R.drawable.field_error_bg
                    )
                } else {
                    binding.layoutBillingAddress.layoutStreetAddress.background = context?.let {
                        ContextCompat.getDrawable(it, R.drawable.bg_input_text_field)
                    }
                    binding.layoutBillingAddress.tvStreetAddressError.visibility = View.GONE
                }
            }

            "Zip Code is required." -> {
                if (binding.layoutBillingAddress.editZipCode.text.isNullOrBlank()) {
                    binding.layoutBillingAddress.tvZipCodeError.visibility = View.VISIBLE
                    binding.layoutBillingAddress.tvZipCodeError.text = context?.getString(R.string.this_field_is_required_error_msg)
                    binding.layoutBillingAddress.layoutZipCode.background = ContextCompat.getDrawable(
                        requireContext(), R.drawable.field_error_bg
                    )
                } else {
                    binding.layoutBillingAddress.layoutZipCode.background = context?.let {
                        ContextCompat.getDrawable(it, R.drawable.bg_input_text_field)
                    }
                    binding.layoutBillingAddress.tvZipCodeError.visibility = View.GONE
                }
            }

            "Phone Number is required." -> {
                binding.layoutBillingAddress.tvPhoneError.visibility = View.VISIBLE
                binding.layoutBillingAddress.tvPhoneError.text = context?.getString(R.string.this_field_is_required_error_msg)
                binding.layoutBillingAddress.layoutPhone.background = ContextCompat.getDrawable(
                    requireContext(), R.drawable.field_error_bg
                )
            }

            "City is required." -> {
                binding.layoutBillingAddress.recyclerViewCountry.visibility = View.GONE
                if (binding.layoutBillingAddress.editCity.text.isNullOrBlank()) {
                    binding.layoutBillingAddress.tvCityError.visibility = View.VISIBLE
                    binding.layoutBillingAddress.tvCityError.text = context?.getString(R.string.this_field_is_required_error_msg)
                    binding.layoutBillingAddress.layoutCity.background = ContextCompat.getDrawable(
                        requireContext(), R.drawable.field_error_bg
                    )
                } else {
                    binding.layoutBillingAddress.layoutCity.background = context?.let {
                        ContextCompat.getDrawable(it, R.drawable.bg_input_text_field)
                    }
                    binding.layoutBillingAddress.tvCityError.visibility = View.GONE
                }
            }

            "State is required." -> {
                if (binding.layoutBillingAddress.editState.text.isNullOrBlank()) {
                    binding.layoutBillingAddress.tvStateError.visibility = View.VISIBLE
                    binding.layoutBillingAddress.tvStateError.text = context?.getString(R.string.this_field_is_required_error_msg)
                    binding.layoutBillingAddress.layoutState.background = ContextCompat.getDrawable(
                        requireContext(), R.drawable.field_error_bg
                    )
                } else {
                    binding.layoutBillingAddress.layoutState.background = context?.let {
                        ContextCompat.getDrawable(it, R.drawable.bg_input_text_field)
                    }
                    binding.layoutBillingAddress.tvStateError.visibility = View.GONE
                }
            }

            "Country is required." -> {
                binding.layoutBillingAddress.tvCountryError.visibility = View.VISIBLE
                binding.layoutBillingAddress.tvCountryError.text = context?.getString(R.string.this_field_is_required_error_msg)
            }

            "Promo is required." -> {
                // Shows the promo message and reports a failed promo code to analytics.
                binding.layoutOrderSummary.tvPromoError.visibility = View.VISIBLE
                binding.layoutOrderSummary.tvPromoError.text = `object`.toString()
                TealiumTracker.trackPromoCode(false)
            }

            "The code is not recognized, please try again." -> {
                // Clears the input and shows the message for two seconds; Looper.myLooper() must
                // not be null, so this has to run on a looper thread.
                if (!isVisible) return
                hideLoader()
                binding.layoutOrderSummary.editInputPromo.setText("")
                binding.layoutOrderSummary.editInputPromo.clearFocus()
                binding.layoutOrderSummary.tvInvalidCode.text = `object`.toString()
                binding.layoutOrderSummary.tvInvalidCode.visibility = View.VISIBLE
                Handler(Looper.myLooper()!!).postDelayed({
                    binding.layoutOrderSummary.tvInvalidCode.visibility = View.GONE
                }, 2000)
            }

            "We did not get any changes in Email, First Name and Last Name" -> {
                // After the profile loads it picks the tier tag, keeps the sign-in response,
                // rebuilds the rewards and cash panels, and shows a default address when the cart
                // has none.
                if (!isVisible) return
                if (AppSession.isLoggedIn) {
                    // The tag checks "loyalist" before "vip", ignoring case, and falls back to the
                    // insider tag.
                    if (viewModel.customerProfile.getCustomerProfileResponse?.loyaltyMembershipTier?.contains(
                            "loyalist", true
                        ) == true
                    ) {
                        binding.imgLoyaltyTag.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.loyalist_tag
                            )
                        )
                    } else if (viewModel.customerProfile.getCustomerProfileResponse?.loyaltyMembershipTier?.contains(
                            "vip", true
                        ) == true
                    ) {
                        binding.imgLoyaltyTag.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.vip_tag
                            )
                        )
                    } else {
                        binding.imgLoyaltyTag.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.insider_tag
                            )
                        )
                    }
                    orderScreenProfileResponse = viewModel.signInResponse
                }
                val customerTierInfoResponse: CustomerTierInfoResponse? =
                    viewModel.customerProfile.getCustomerTierInfoResponse
                val customerTierInfo: CustomerTierInfo? =
                    customerTierInfoResponse?.customerTierInfo
                if (customerTierInfo != null) {
                    val deadetier = customerTierInfo.nextTierSpendDeadline
                    if (!deadetier.isNullOrEmpty()) {
                        convertDateFormat(deadetier)
                    }
                }

                // Rewards are built before cash.
                initTorridRewards()
                initTorridCash()

                // Preferred addresses are used first.
                viewModel.customerProfile.getCustomerProfileResponse?.addresses?.let { allAddresses ->
                    var addresses: List<Addresses> =
                        allAddresses.filter { item -> item.preferred == true }
                    // Without a preferred address, fall back to the addresses ordered newest first.
                    if (addresses.isEmpty() && allAddresses.isNotEmpty()) {
                        val sdf = SimpleDateFormat(
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US
                        )
                        addresses = allAddresses.sortedWith(
                            PaymentFragmentUpdateLambdaInlinedSortedByClosure62x1(sdf)
                        ).reversed()
                    }

                    // A cart billing address with a city is never replaced; only without one is
                    // the first address shown, which also saves it as billing.
                    if (addresses.isNotEmpty()) {
                        if (viewModel.addItemResponse?.billingAddress != null &&
                            !viewModel.addItemResponse?.billingAddress?.city.isNullOrEmpty()
                        ) {
                        } else {
                            showAddress(addresses.first())
                        }
                    }
                }
                hideLoader()
                activity?.let {
                    loadingDialogFragment.get()
                        ?.let { dialog ->
                            GlobalFunctions.dismissLoadingDialog(
                                dialog, it
                            )
                        }
                }
            }

            "Incorrect address" -> {
                hideLoader()
                val sessionToken = viewModel.getSessionToken()
                val bottomSheetDialog =
                    QASVerificationFragment(
                        this, false,
                        sessionToken, "PAYMENT_PAGE"
                    )
                var list: ArrayList<String> = arrayListOf()
                list.add(binding.layoutBillingAddress.editStreetAddress.text.toString())
                list.add(binding.layoutBillingAddress.editAddressLine2.text.toString())
                list.add(binding.layoutBillingAddress.editCity.text.toString())
                list.add(binding.layoutBillingAddress.editState.text.toString())
                list.add(binding.layoutBillingAddress.editZipCode.text.toString())

                val bundle = Bundle()
                bundle.putStringArrayList("entered_array", list)
                viewModel.findStateValue(binding.layoutBillingAddress.editState.text.toString())

                bundle.putString(
                    "entered_address", binding.layoutBillingAddress.editStreetAddress.text.toString()
                        + " " + binding.layoutBillingAddress.editAddressLine2.text.toString()
                        + ", " + binding.layoutBillingAddress.editCity.text.toString()
                        + " " + binding.layoutBillingAddress.editState.text.toString()
                        + " " + binding.layoutBillingAddress.editZipCode.text.toString()
                )
                bottomSheetDialog.arguments = bundle
                bottomSheetDialog.show(requireActivity().supportFragmentManager, "bottom_sheet")

                bottomSheetDialog.setCustomObjectListener(object : DataSelectionListener {
                    override fun onDataSelected(addresses: Addresses?) {

                    }

                    // "original" keeps the typed street and any other non-empty value replaces
                    // addressLine1; in both cases the closure then continues.
                    override fun onObjectReady(`object`: String?) {
                        if (`object` != null && `object`.isNotEmpty()) {
                            if (!`object`.equals("original", true)) {
                                viewModel.addressViewModel.addressLine1.set(`object`)
                            }

                            CoroutineLauncher.launch(
                                this@PaymentFragment,
                                PaymentFragmentUpdateOnObjectReadyClosure6x1(this@PaymentFragment)
                            )
                        }
                    }

                })
            }

            "Zip code range must be in 4-10 ." -> {
                // Format errors show the message itself under the zip field with the error
                // background.
                binding.layoutBillingAddress.tvZipCodeError.visibility = View.VISIBLE
                binding.layoutBillingAddress.tvZipCodeError.text = `object`.toString()
                binding.layoutBillingAddress.layoutZipCode.background = ContextCompat.getDrawable(
                    requireContext(), R.drawable.error_bg
                )
            }

            "Zip code must be in 99999 or 99999-9999 format." -> {
                binding.layoutBillingAddress.tvZipCodeError.visibility = View.VISIBLE
                binding.layoutBillingAddress.tvZipCodeError.text = `object`.toString()
                binding.layoutBillingAddress.layoutZipCode.background = ContextCompat.getDrawable(
                    requireContext(), R.drawable.error_bg
                )
            }

            "Postal code must be in A9A 9A9 format." -> {
                binding.layoutBillingAddress.tvZipCodeError.visibility = View.VISIBLE
                binding.layoutBillingAddress.layoutZipCode.background = ContextCompat.getDrawable(
                    requireContext(), R.drawable.error_bg
                )
                binding.layoutBillingAddress.tvZipCodeError.text = `object`.toString()
            }

            "Please enter a valid phone number." -> {
                binding.layoutBillingAddress.tvPhoneError.visibility = View.VISIBLE
                binding.layoutBillingAddress.tvPhoneError.text = `object`.toString()
                binding.layoutBillingAddress.layoutPhone.background = context?.let {
                    ContextCompat.getDrawable(it, R.drawable.field_error_bg)
                }
            }

            "state_drop_down_focus" -> {
                // Raises the required-state error when the state is empty, except right after
                // launch.
                if (!isJustLaunched) {
                    if (binding.layoutBillingAddress.editState.text.isNullOrEmpty()) {
                        lifecycleScope.launch { viewModel.eventFlow.emit("State is required.") }
                    }
                }
            }

            "tc_coupon_error" -> {
                // A cash coupon failure ends loading and redraws the reward list.
                hideLoader()
                activity?.let {
                    loadingDialogFragment.get()
                        ?.let { dialog ->
                            GlobalFunctions.dismissLoadingDialog(
                                dialog, it
                            )
                        }
                }
                rewardAdapter.notifyDataSetChanged()
            }

            "api_error" -> {
                hideLoader()
                activity?.let {
                    loadingDialogFragment.get()
                        ?.let { dialog ->
                            GlobalFunctions.dismissLoadingDialog(
                                dialog, it
                            )
                        }
                }
                // Conflicting-resource errors get a generic message; any other error message is
                // shown as it is.
                if (viewModel.getErrorMessage2().orEmpty().contains("There is a conflicting resource server", ignoreCase = true)) {
                    context?.let {
                        GlobalFunctions.showToastSafely(
                            it,
                            "Something went wrong. Please try again later.."
                        )
                    }
                } else {
                    context?.let { GlobalFunctions.showToastSafely(it, viewModel.getErrorMessage2()) }
                }
            }

            // Any other value is the name of the country picked from the country list.
            else -> {
                // A picked country restores the hint and every address field; only names
                // containing "UNITED" are written into the country field.
                if (isVisible) {
                    binding.layoutBillingAddress.tvCountryError.visibility = View.GONE
                    binding.layoutBillingAddress.btnCountry.setBottomDrawable(
                        fragmentDrawable(R.drawable.right_chevron)
                    )
                    val countryHint = SpannableString(getString(R.string.country))
                    countryHint.setSpan(
                        ForegroundColorSpan(Color.RED),
                        countryHint.length - 1,
                        countryHint.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    binding.layoutBillingAddress.recyclerViewCountry.visibility = View.GONE
                    binding.layoutBillingAddress.layoutCountry.hint = countryHint
                    binding.layoutBillingAddress.layoutZipCode.visibility = View.VISIBLE
                    binding.layoutBillingAddress.layoutState.visibility = View.VISIBLE
                    binding.layoutBillingAddress.layoutStreetAddress.visibility = View.VISIBLE
                    binding.layoutBillingAddress.layoutAddressLine2.visibility = View.VISIBLE
                    binding.layoutBillingAddress.layoutCity.visibility = View.VISIBLE
                    binding.layoutBillingAddress.layoutAddressFields.visibility = View.VISIBLE
                    binding.layoutBillingAddress.layoutAddressFooter.visibility = View.VISIBLE
                    if (`object`.toString().contains("UNITED")) {
                        binding.layoutBillingAddress.editCountry.setText(`object`.toString())
                    }
                }
            }

        }
    }
}
