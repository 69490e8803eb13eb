package com.elvatix.torrid.view.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import callbacks.ObjectReadyListener
import checkout.BillingFormState
import checkout.PaymentViewModel
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.garnora.granifysdk.models.PageType
import com.elvatix.torrid.model.Addresses
import com.elvatix.torrid.model.EpRewards
import com.elvatix.torrid.utils.GlobalFunctions
import com.torrid.android.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.api3.CartActionListener
import app.api3.DataSelectionListener
import app.api3.PaymentTypeListener
import app.api3.SizeSelectionListener
import app.network.ResponseListener
import ui.hide
import app.util.AppSession
import util.CoroutineLauncher

// This file shows part 9 of 12 of the PaymentFragment class. This part handles the
// Google Pay result, address selection, view creation, data and response callbacks,
// resume and view setup, and opening the create-address screen.
// Members used here but declared in other parts:
//   private fun showAddress(displayedAddress: Addresses)
//   private fun handleError(i: Int)
//   private fun initViewTreeObserver()
//   private fun removeViewTreeObserver()
//   private fun settingCardUI()
//   fun checkForPayPalAuthCompletion(intent: Intent): Any?
//   var binding: PaymentFragmentBinding
//   fun init()
//   fun showLoader()
class PaymentFragment : BaseFragment(), PaymentTypeListener, CartActionListener, ResponseListener,
    DataSelectionListener, SizeSelectionListener, ObjectReadyListener {

    val viewModel = PaymentViewModel()
    private var isJustLaunched = false
    private var createAddressPaymentFragment: CreateAddressFragment? = null
    private val LOAD_PAYMENT_DATA_REQUEST_CODE: Int
    private var displayedAddress: Addresses? = null
    private var authState : String? = null

    /** Checks whether the applied rewards have reached the available redeemable Torrid Cash. */
    fun isMaxTCApplied(): Boolean {
        // A missing or non-numeric redeemable amount counts as 0, so any applied total of 0 or
        // more reports the maximum as reached.
        val availableTC: Float = viewModel.getEpsilonRewardsResponse().availbleReedemTorridCash?.toFloatOrNull() ?: 0f
        val tcApplied =
            EpRewards.totalApplied(viewModel.getEpsilonRewardsResponse().epRewards?.epRewards, viewModel.getAddItemResponse4()?.couponItems,
                viewModel.getAddItemResponse4()?.orderPriceAdjustments)
        return tcApplied >= availableTC
    }

    /**
     * Only the Google Pay request code is handled; results for any other request code fall through
     * with no action.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        when (requestCode) {
            LOAD_PAYMENT_DATA_REQUEST_CODE -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        intent?.let {
                            // On RESULT_OK with a non-null intent, the payment data is asserted
                            // present; a missing payload throws here instead of being skipped.
                            val paymentData = PaymentData.getFromIntent(it)!!
                            viewModel.parsePaymentData(paymentData)
                            // The "google_pay" key is recorded before the billing address is
                            // saved, so the save runs with Google Pay as the selected payment
                            // type.
                            viewModel.setEmail("google_pay")
                            showLoader()
                            viewModel.saveBillingAddress()
                        }
                    }
                    // A cancelled sheet only turns the payment button state off; no error is
                    // shown.
                    Activity.RESULT_CANCELED -> viewModel.updatePaymentButtonState(false)
                    AutoResolveHelper.RESULT_ERROR -> {
                        // The status is read from the intent only for RESULT_ERROR, and
                        // handleError runs only when a status is present.
                        val status = AutoResolveHelper.getStatusFromIntent(intent)
                        status?.let {
                            handleError(status.statusCode)
                        }
                    }
                }
            }
        }
    }

    override fun onAddressSelected(s: String?) {
        showLoader()
        activity?.let {
            GlobalFunctions.hideKeyboard(binding.paymentContent.topLayout, it)
        }
        CoroutineLauncher.launch(this, PaymentFragmentOnAddressSelectedClosure2(s, this@PaymentFragment))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is assigned before init() and before the event collector runs, since both go
        // through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_payment, container, false)
        binding.setViewModel(viewModel)
        viewModel.setView(BillingFormState())
        binding.setAddressViewModel(viewModel.getAddressViewModel())

        // flowWithLifecycle pauses collection below STARTED, and collectLatest cancels a handler
        // still running when a newer event arrives.
        lifecycleScope.launch {
            viewModel.getViewEvents().flowWithLifecycle(lifecycle)
                .collectLatest(PaymentFragmentOnCreateViewClosure1x1(this@PaymentFragment))
        }
        init()
        // This is set on every view creation, not only the first.
        isJustLaunched = true
        return binding.root
    }

    override fun onDataSelected(addresses: Addresses?) {
        CoroutineLauncher.launch(this) {
            viewModel.loadCustomerProfile(false)
        }
        // A "Brand" card is recorded as torrid_credit_card; every other brand is recorded as
        // credit_card. onObjectReady uses the same rule.
        if (viewModel.getCardBrand() == "Brand") viewModel.setEmail("torrid_credit_card")
        else viewModel.setEmail("credit_card")
        viewModel.updatePaymentButtonState(false)
        settingCardUI()
      }

    override fun onDestroyView() {
        // The tree observer is removed before super.onDestroyView so that it is detached while the
        // view still exists.
        removeViewTreeObserver()
        super.onDestroyView()
        displayedAddress = null
        authState = null
    }

    override fun onObjectReady(message: String?) {
        // A null message leaves the payment state unchanged.
        message?.let {
            if (viewModel.getCardBrand() == "Brand") viewModel.setEmail("torrid_credit_card")
            else viewModel.setEmail("credit_card")
            viewModel.updatePaymentButtonState(false)
            settingCardUI()}
    }

    override fun onResponse(message: String?) {
        // The message is asserted non-null. Replies containing "Internet", or "Success" in any
        // case, never trigger a sign-in retry.
        if(!message!!.contains("Internet") && !message.contains("Success",ignoreCase = true)){
            val session = AppSession
            // A logged-in session signs in again only when both the auth token and the refresh
            // token are present; otherwise nothing happens. A guest session always falls back to
            // the default sign-in.
            if (session.isLoggedIn()) {
                val authToken = session.getAuthToken()
                if (authToken != null) {
                    val refreshToken = session.getRefreshToken()
                    if (refreshToken != null) {
                        viewModel.signInWithCredentials(authToken, refreshToken)
                    }
                }
            } else {
                viewModel.signInDefault()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        trackGranifyPageView(PageType.OTHER, "page_payment")
        // The activity intent is checked on every resume, so a PayPal return is picked up whenever
        // the fragment comes back to the foreground.
        activity?.intent?.let {
            checkForPayPalAuthCompletion(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewTreeObserver()
        binding.actionButton.setOnClickListener {
            showLoader()
        }
    }

    fun openCreateAddressFragment(
        fromExistingAddress: Boolean?
    ): CreateAddressFragment {
        val createAddressPaymentFragment: CreateAddressFragment
        // Unless the caller asks for the existing-address flow, a user who already has saved
        // addresses gets a dialog. In every other case the form is embedded inline.
        if (fromExistingAddress != true && viewModel.getSignInResponse().addresses.isNotEmpty()) {
            createAddressPaymentFragment = CreateAddressFragment(null, true, false, true, false, false,null)
            val fragManager = requireActivity().supportFragmentManager
            createAddressPaymentFragment.show(fragManager, "address_fragment")
        } else {
            if (binding.addressText.text.isEmpty()) binding.addressView.visibility = View.GONE
            createAddressPaymentFragment = CreateAddressFragment.newInstance(true,true,true)
            val ft = childFragmentManager.beginTransaction()
            // The inline form is added only once: it is skipped if a fragment with the tag exists,
            // or if the createAddressPaymentFragment property is set. The property is never
            // assigned here.
            if (childFragmentManager.findFragmentByTag("create_address_fragment") == null &&
                this.createAddressPaymentFragment == null) {
                binding.btnChangeAddressBilling.hide()
                ft.c(R.id.contentContainer, createAddressPaymentFragment, "create_address_fragment").k()
            }
        }
        // The listener is attached even when the transaction was skipped, so the returned instance
        // always reports back.
        createAddressPaymentFragment.setCustomObjectListener(object : DataSelectionListener {
            override fun onDataSelected(addresses: Addresses?) {
                addresses?.let {
                    viewModel.setAddressSaved(true)
                    showAddress(addresses)
                    if (AppSession.isLoggedIn()) {
                        CoroutineLauncher.launch(this@PaymentFragment,
                            PaymentFragmentOpenCreateAddressFragmentOnDataSelectedClosure1x1(this@PaymentFragment))
                    }
                }
            }

            override fun onObjectReady(message: String?) {
                // "disable_button" starts one block; any other non-null message starts the other.
                // A null message does nothing.
                if (message != null) {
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
}
