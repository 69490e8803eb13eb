package com.elvatix.torrid.view.fragments

import android.telephony.PhoneNumberUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.api3.CartActionListener
import app.api3.DataSelectionListener
import app.api3.PaymentTypeListener
import app.api3.SizeSelectionListener
import app.binding.PaymentFragmentBinding
import app.network.ResponseListener
import events.ObjectReadyListener
import extensions.hide
import extensions.isFragmentActive
import app.util.AppSession
import common.CoroutineLauncher
import checkout.PaymentViewModel2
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
import webcheckout.PayPalWebCheckoutRequest
import webcheckout.CheckoutUtils
import payments.PaymentsClient
import app.ui2.RewardsAdapter
import app.ui2.PaymentMethodsAdapter2
import app.ui2.BannerAdapter
import adapters.DiscountAdapter
import adapters.AppliedPromosAdapter
import pickers.StatesAdapter
import suggestions.AddressSuggestionAdapter
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

class PaymentFragment : BaseFragment(), PaymentTypeListener, CartActionListener, ResponseListener,
    DataSelectionListener, SizeSelectionListener, ObjectReadyListener {

    companion object

    lateinit var binding: PaymentFragmentBinding
    private lateinit var layoutManagerHeader: LinearLayoutManager
    lateinit var addressesFragment: AddressesFragment
    lateinit var addCreditCardFragment: WeakReference<AddCreditCardFragment>
    lateinit var chooseNewCreditCardFragment: SoftReference<ChooseNewCreditCardFragment>
    private var addGiftCardFragment: WeakReference<AddGiftCardFragment>? = null
    private var createAddressPaymentFragment: CreateAddressFragment? = null
    private var displayedAddress: Addresses? = null
    lateinit var rewardAdapter: RewardsAdapter
    lateinit var paymentAdapter: PaymentMethodsAdapter2
    val viewModel = PaymentViewModel2()
    private var city = ""
    lateinit var adapterHeader: SoftReference<BannerAdapter>
    private var adapterDiscount: SoftReference<DiscountAdapter>? = null
    private var appliedGiftCardAdapter: RewardsAdapter? = null
    private var appliedPromosAdapter: AppliedPromosAdapter? = null
    private var statesAdapter: StatesAdapter? = null
    lateinit var countryArray: Array<CountriesModel>
    private val LOAD_PAYMENT_DATA_REQUEST_CODE = 991
    private var paymentsClient: PaymentsClient? = null
    private val paymentsUtil = GooglePayRequestBuilder()

    private var isFirstLaunch = AtomicBoolean(true)
    private var klarnaPaymentCategory: String = ""
    private var payPalWebCheckoutClient: CheckoutUtils? = null
    private var payPalWebCheckoutRequest: PayPalWebCheckoutRequest? = null
    lateinit var informationFragment: InformationFragment
    private var loadingDialogFragment = SoftReference(LoadingDialogFragment())
    private val paymentList = ArrayList<ApplicablePaymentMethods>()

    private var selectedCardNumber = ""
    private var selectedExpiryDate = ""
    lateinit var klarnaIntermediateFragment: KlarnaIntermediateFragment
    private var selectedCardType = ""
    private var selectedCardBrandType = ""
    private var currentFocusField = ""
    private var isJustLaunched = false
    private var addressSuggestionAdapter: AddressSuggestionAdapter? = null
    private var isAddressVerified: Boolean? = false
    private var authState: String? = null
    private var orderAmount = 0.0F

    /*
    * Show address in the address area
    * */
    private fun showAddress(address: BillingAddress) {
        // Stores the billing address converted to the Addresses model so later steps have one
        // address type to work with.
        displayedAddress = GlobalFunctions.toAddress(address)
        binding.tvFullName.text = address.full_name
        // A blank full name hides the name row rather than showing an empty line.
        if (address.full_name?.trim().equals("")) {
            binding.tvFullName.visibility = View.GONE
        }
        // address2 is left out when it is null, empty or the literal text "null", which the
        // backend may send in place of a missing value.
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
        // The joined address always contains separators and so is never empty; the content
        // container is therefore always hidden here.
        if (completeAddress.isNotEmpty()) {
            hide(binding.contentContainer)
        }
        binding.tvAddress.text = completeAddress
        if (address.phone.isNullOrEmpty().not()) {
            binding.tvPhone.text = address.phone
        }
        if (address.phone?.trim().equals("")) {
            binding.tvPhone.visibility = View.GONE
        }
        var phoneNumber: String? = ""
        if (address.phone.isNullOrEmpty().not()) {
            phoneNumber = address.phone
        }
        if (phoneNumber.isNullOrEmpty().not()) {
            // The phone number is shown formatted with US conventions, whatever the address
            // country.
            binding.tvPhone.text = PhoneNumberUtils.formatNumber(phoneNumber, "US")
        }
        binding.layoutSavedAddress.visibility = View.VISIBLE
        viewModel.addressSaved = true
        viewModel.addressViewModel.firstName.set(address.first_name)
        viewModel.addressViewModel.lastName.set(address.last_name)
        viewModel.addressViewModel.city.set(address.city)
        viewModel.addressViewModel.countryCode.set(address.country_code)
        viewModel.addressViewModel.stateCode.set(address.state_code)
        viewModel.addressViewModel.phone.set(address.phone)
        viewModel.addressViewModel.postalCode.set(address.postal_code)
        viewModel.addressViewModel.address1.set(address.address1)
        viewModel.addressViewModel.address2.set(address.address2)
        binding.layoutNoAddress.visibility = View.GONE
        binding.layoutAddressForm.layoutAddressInput.visibility = View.GONE
        // toString turns a null city into the text "null".
        city = address.city.toString()
    }

    private fun showAddress(address: Addresses) {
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
            hide(binding.contentContainer)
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
        // Unlike the BillingAddress overload, firstName is filled from fullName here.
        viewModel.addressViewModel.firstName.set(address.fullName)
        viewModel.addressViewModel.lastName.set(address.lastName)
        viewModel.addressViewModel.city.set(address.city)
        viewModel.addressViewModel.countryCode.set(address.countryCode)
        if (address.stateCode != null) {
            viewModel.firstName = address.stateCode!!
        }
        // Replace the state code with its label from the states list
        var stateCodeUS = address.stateCode
        for (stateUS in viewModel.giftCardErrors) {
            if (stateUS.value.lowercase() == stateCodeUS?.lowercase()) {
                stateCodeUS = stateUS.label
                break
            }
        }
        viewModel.countryCode = address.countryCode.toString()
        viewModel.addressViewModel.stateCode.set(stateCodeUS?.uppercase())
        viewModel.addressViewModel.city.set(address.city)
        viewModel.addressViewModel.phone.set(address.phone)
        viewModel.addressViewModel.postalCode.set(address.postalCode)
        viewModel.addressViewModel.address1.set(address.address1)
        viewModel.addressViewModel.address2.set(address.address2)
        binding.layoutAddressForm.layoutAddressInput.visibility = View.GONE
        binding.layoutNoAddress.visibility = View.GONE
        city = address.city.toString()
        // After the form is filled, the address is also sent to the server as the billing address;
        // the loader stays up until that request answers.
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
        // Logged-in users choose from their saved addresses; guests get the manual entry form with
        // the place suggestions hidden.
        if (AppSession.isLoggedIn()) {
            openAddressesList()
        } else {
            binding.layoutNoAddress.visibility = View.GONE
            binding.layoutSavedAddress.visibility = View.GONE
            binding.layoutAddressForm.layoutAddressSummary.visibility = View.GONE
            binding.layoutAddressForm.layoutAddressInput.visibility = View.VISIBLE
            hide(binding.layoutAddressForm.recyclerViewPlaces)
            setTopLayoutParams()
            // Editing the address again resets verification, so it has to be verified anew before
            // it is used.
            isAddressVerified = false
        }
    }

    lateinit var klarnaJson: JSONObject

    private val klarnaCallback = object : KlarnaPaymentViewCallback {
        override fun onAuthorized(
            view: KlarnaPaymentView,
            approved: Boolean,
            authToken: String?,
            shouldFinalize: Boolean?
        ) {
            // On approval the Klarna auth token is carried in promoCode and the literal "klarna"
            // in email, with the session email in paypalEmail; the launched closure reads these
            // fields, so they must be set before the launch.
            if (approved) {
                viewModel.promoCode = authToken
                viewModel.email = "klarna"
                viewModel.paypalEmail = AppSession.getEmail().toString()
                CoroutineLauncher.launch(
                    this@PaymentFragment,
                    PaymentFragmentKlarnaCallbackOnAuthorizedClosure1x1(this@PaymentFragment)
                )
                // The loader is shown after the coroutine is launched; a rejected authorization
                // instead hides it so the screen is not left blocked.
                showLoader()
            }else{
                hideLoader()
            }
            // Finalizing is delegated to the intermediate fragment only while it is still
            // attached; if it has been dismissed, no finalize request is issued and onFinalized
            // will not follow.
            if (shouldFinalize == true) {
                if (klarnaIntermediateFragment.isFragmentActive()) {
                    klarnaIntermediateFragment.finalizePayment()
                }
            }
            // Runs after every authorization result, approved or not, so the Klarna view is
            // cleared and the dialog dismissed once the SDK answers; dismissAllowingStateLoss
            // avoids a crash when the callback arrives after state has been saved.
            if (klarnaIntermediateFragment.isFragmentActive()) {
                klarnaIntermediateFragment.clearKlarnaView()
                klarnaIntermediateFragment.dismissAllowingStateLoss()
                viewModel.updatePaymentButtonState(false)
            }
        }

        // Any SDK error only releases the loader; the payment button state and the intermediate
        // dialog are left as they are.
        override fun onErrorOccurred(view: KlarnaPaymentView, error: KlarnaPaymentsSDKError) {
            hideLoader()
        }

        // Mirrors the approved path of onAuthorized but launches the finalize closure, for flows
        // where Klarna asked for a separate finalize step.
        override fun onFinalized(view: KlarnaPaymentView, approved: Boolean, authToken: String?) {
            if (approved) {
                viewModel.promoCode = authToken
                viewModel.email = "klarna"
                viewModel.paypalEmail = AppSession.getEmail().toString()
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
            // Loading starts as soon as the view is initialized; passing null sends no extra
            // session data at this step.
            view.load(null)
        }

        override fun onLoadPaymentReview(view: KlarnaPaymentView, showForm: Boolean) {
        }

        @Throws(JSONException::class)
        override fun onLoaded(view: KlarnaPaymentView) {
            // klarnaJson is rebuilt on every load, so billing and shipping from an earlier load
            // never carry over.
            klarnaJson = JSONObject()
            val shippingJson = JSONObject()

            // Guest users have no session email, so the value comes from the hosting
            // OrderDetailsActivity; this cast throws if the fragment is hosted by any other
            // activity.
            val email: String? = if (AppSession.isLoggedIn()) {
                AppSession.getEmail()
            } else {
                (activity as OrderDetailsActivity).selectedValue
            }
            // Billing data prefers the address already returned by the server; only without one
            // does it fall back to the values currently held in the address form view model.
            val billingJson = if (viewModel.addItemResponse4?.billingAddress != null) {
                klarnaJsonObject(
                    "", viewModel.addItemResponse4?.billingAddress?.first_name,
                        viewModel.addItemResponse4?.billingAddress?.last_name,
                        email,
                        viewModel.addItemResponse4?.billingAddress?.phone,
                        viewModel.addItemResponse4?.billingAddress?.address1,
                        viewModel.addItemResponse4?.billingAddress?.address2,
                        viewModel.addItemResponse4?.billingAddress?.city,
                        viewModel.addItemResponse4?.billingAddress?.state_code,
                        viewModel.addItemResponse4?.billingAddress?.postal_code,
                        viewModel.addItemResponse4?.billingAddress?.country_code)
            } else {
                klarnaJsonObject("", viewModel.addressViewModel.firstName.get(),
                    viewModel.addressViewModel.lastName.get(),
                    email,
                    viewModel.addressViewModel.phone.get(),
                    viewModel.addressViewModel.address1.get(),
                    viewModel.addressViewModel.address2.get(),
                    viewModel.addressViewModel.city.get(),
                    viewModel.addressViewModel.stateCode.get(),
                    viewModel.addressViewModel.postalCode.get(),
                    viewModel.countryCode)
            }

            // isCartAllBopisOrSts is evaluated twice here; when its first value is true the
            // shipping address becomes the pickup store address given by its second value.
            if (BaseFragment.isCartAllBopisOrSts().first) {
                setBopisStoreAddressAsShipping(shippingJson, BaseFragment.isCartAllBopisOrSts().second)
            } else {
                setShippingAddress(shippingJson)
            }
            // klarnaJson was assigned at the top of this method, so this check always passes here.
            if (this@PaymentFragment::klarnaJson.isInitialized) {
                klarnaJson.put("billing_address", billingJson)
                klarnaJson.put("shipping_address", shippingJson)
            }
            // The authorize button is enabled only after both addresses are attached, so
            // authorization cannot start with an incomplete payload.
            if (klarnaIntermediateFragment?.isFragmentActive() == true) {
                klarnaIntermediateFragment?.enableAuthorizeButton()
            }
        }

        override fun onReauthorized(view: KlarnaPaymentView, approved: Boolean, authToken: String?) {

        }

    }

}
