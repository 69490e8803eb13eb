package com.elvatix.torrid.view.fragments

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.api3.CartActionListener
import app.api3.DataSelectionListener
import app.api3.PaymentTypeListener
import app.api3.SizeSelectionListener
import app.network.ResponseListener
import util.launchCoroutine
import checkout.PaymentViewModel
import com.elvatix.torrid.utils.GlobalFunctions
import com.torrid.android.R
import kotlinx.coroutines.launch
import callbacks.ObjectReadyListener
import adapters.AppliedPromosAdapter

class PaymentFragment : BaseFragment(), PaymentTypeListener, CartActionListener,
    ResponseListener,
    DataSelectionListener, SizeSelectionListener, ObjectReadyListener {

    private val viewModel = PaymentViewModel()

    private lateinit var layoutManagerHeader: LinearLayoutManager
    private lateinit var appliedPromosAdapter: AppliedPromosAdapter

    private var createAddressPaymentFragment: CreateAddressFragment? = null
    lateinit var informationFragment: InformationFragment
    private var displayedAddress: com.elvatix.torrid.model.Addresses? = null

    companion object

    private fun handlePaymentsBackPress() {
        // The root must be focusable and hold focus, or its key listener never receives the back
        // key.
        binding.root.isFocusableInTouchMode = true
        binding.root.requestFocus()
        binding.root.setOnKeyListener({ v, keyCode, event ->
            if (v != null && event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                onBackPressedPayments()
                // Consuming the event keeps the default back handling from running as well.
                return@setOnKeyListener true
            }
            // Every other key passes through to normal handling.
            false
        })
    }

    private fun handleError(reqId: Int) {
        val tag = String.format("Error code: %d", reqId)
    }

    private fun handlingEditTextEndEvent() {
        (binding.layoutAddress.edtFrstName).let {
            GlobalFunctions.setLettersOnlyFilter(binding.layoutAddress.edtFrstName)

            it.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_NEXT ||
                    actionId == EditorInfo.IME_ACTION_DONE ||
                    actionId == EditorInfo.IME_ACTION_PREVIOUS
                ) {
                    enableReviewButton()
                }
                // Returning false leaves the editor action unconsumed, so the keyboard still moves
                // focus or closes as usual after the review button state is refreshed.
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
                        // Runs only while the zip code has not already been checked, so the same
                        // code is not looked up twice. Lengths 4 to 10 after trimming are
                        // accepted, for example "12345" (5) or "K1A 0B1" (7).
                        val zipcodeLength =
                            viewModel.addressViewModel.zipCode.value.toString().trim().length
                        // Only US and CA addresses are looked up, and the trimmed value is the one
                        // sent, so stray spaces neither count toward the length nor reach the
                        // lookup.
                        if (zipcodeLength in 4..10
                            && (viewModel.countryCode == "US"
                                    || (viewModel.countryCode == "CA"))
                        ) {
                            viewModel.addressViewModel.lookupZipCode(
                                viewModel.addressViewModel.zipCode.value.toString()
                                    .trim(),
                                viewModel.countryCode, viewModel
                            )
                        }
                    }
                    // Runs for every next, done or previous action, even when no lookup is made or
                    // the lookup is skipped.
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

    private fun onCountrySelected(item: Any): Unit {
        lifecycleScope.launch(block = PaymentFragmentInitCountryAdapterClosure1x1(this, item))
        return Unit
    }

    private fun onViewModelActionClicked(view: View) {
        viewModel.handleAction()
    }

    // Scrolls the banner header one item back
    private fun scrollBannerBack(view: View) {
        val position = layoutManagerHeader.findFirstVisibleItemPosition()
        // At the first item there is nothing before it, so no scroll happens.
        if (position != 0) {
            binding.layoutHeader.rvBannerHeader.smoothScrollToPosition(position - 1)
            // The indicators are read from the layout manager right after the smooth scroll
            // starts, so they may still show the old first visible position.
            adapterHeader.get()?.updateIndicators(layoutManagerHeader)
        }
    }

    // Scrolls the banner header one item forward
    private fun scrollBannerForward(listBanners: ArrayList<*>, view: View) {
        val position = layoutManagerHeader.findFirstVisibleItemPosition()
        // At the last item, index size - 1, nothing follows it. For example, with 3 banners no
        // forward scroll happens at position 2.
        if (position != listBanners.size - 1) {
            binding.layoutHeader.rvBannerHeader.smoothScrollToPosition(position + 1)
            adapterHeader.get()?.updateIndicators(layoutManagerHeader)
        }
    }

    private fun showRoundUpInfo(view: View) {
        // Guards against showing a second sheet while one is already attached. All four info
        // sheets share this field, so any open sheet blocks the others.
        if (::informationFragment.isInitialized && informationFragment.isAdded) {
            return
        }
        // The key passed to InformationFragment selects which information it shows.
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

    private fun onReviewClicked(view: View) {
        showLoader()
        // In express checkout the order is placed directly. The checkbox and the other review
        // paths are skipped, and the loader shown above is left to the rest of the flow to hide.
        if (GlobalFunctions.isExpressCheckout()) {
            viewModel.placeOrder()
            return
        }
        // The checked and unchecked states take different coroutine paths. Exactly one of them
        // runs.
        if (binding.layoutSummary.checkBox.isChecked) {
            launchCoroutine(this, PaymentFragmentInitClosure12x1(this))
            return
        }
        launchCoroutine(this, PaymentFragmentInitClosure12x2(this))
    }

    private fun closeActivity(view: View) {
        requireActivity().finish()
    }

    private fun launchFirstAction(view: View) {
        lifecycleScope.launch(block = PaymentFragmentInitClosure15x1(this))
    }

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

    private fun initCreateAddressCheckoutFrag() {
        // Cleared first, so a failed open leaves null rather than the fragment opened last time.
        createAddressPaymentFragment = null

        if (displayedAddress != null) {
            // A displayed address with a null or empty first line opens the same empty form as
            // when no address is displayed.
            if (displayedAddress?.address1 != null && (displayedAddress?.address1?.length ?: 0) > 0) {

                createAddressPaymentFragment = openCreateAddressFragment(true)
                // setAddress is called only when the open returned a fragment.
                if (createAddressPaymentFragment != null)
                    createAddressPaymentFragment?.setAddress(displayedAddress)
                return

            }

        }
        createAddressPaymentFragment = openCreateAddressFragment(true)
    }

    private fun initSummary() {
        originalTextChanges()

        binding.layoutSummary.editInputPromo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Fires on every edit, including programmatic changes to the promo field.
                update("promo_typing")

            }
        })
        binding.layoutSummary.btnApplyPromo.setOnClickListener({

            // An empty coupon code reports that a promo is required, and no apply request is made.
            if (viewModel.couponCode.isEmpty())
                update("Promo is required.")
            else
                update("apply_clicked")
        })

        binding.layoutSummary.rvAppliedPromos.layoutManager = LinearLayoutManager(this.context)
        // isPayment = true marks this list as shown on the payment screen. This fragment receives
        // the adapter's callbacks.
        appliedPromosAdapter = AppliedPromosAdapter(listener = this, isPayment = true)
        binding.layoutSummary.rvAppliedPromos.adapter = appliedPromosAdapter

    }

}
