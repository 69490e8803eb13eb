package com.elvatix.torrid.view.fragments

import android.graphics.Color
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.StatesAdapter
import app.api3.CartActionListener
import app.api3.DataSelectionListener
import app.api3.DiscountAdapter
import app.api3.SizeSelectionListener
import app.binding.PaymentFragmentBinding
import app.compat.ResourceLoader
import app.listeners.ObjectReadyListener
import app.network.ResponseListener
import app.ui.hide
import app.ui.show
import app.ui2.RewardsAdapter
import app.util.AppSession
import app.util.EmbraceLogger
import app.util.setBottomDrawable
import checkout.PaymentViewModel2
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.Addresses
import com.elvatix.torrid.model.CouponItems
import com.elvatix.torrid.model.PaymentInstruments
import com.elvatix.torrid.model.SbRewards
import com.elvatix.torrid.model.ShipmentAddItem
import com.elvatix.torrid.view.activities.OrderDetailsActivity
import java.lang.ref.WeakReference
import java.util.Locale
import org.json.JSONObject

class PaymentFragment : BaseFragment(), DiscountAdapter, CartActionListener,
        ResponseListener, DataSelectionListener,
        SizeSelectionListener, ObjectReadyListener {

    lateinit var addCreditCardFragment: WeakReference<AddCreditCardFragment>
    lateinit var addressesFragment: AddressesFragment
    lateinit var binding: PaymentFragmentBinding
    val viewModel: PaymentViewModel2 = PaymentViewModel2()
    private lateinit var statesAdapter: StatesAdapter
    private var currentFocusField: String? = null

    companion object

    /**
     * Before the activity handles back, the checkout screen registered under the profile tag is
     * told that payment is no longer open. This happens only if that screen is visible and added.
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
     * Shows the invalid-coupon label and removes the coupon. basketUpdating is raised before the
     * removal starts, and isProcessing is set afterwards.
     */
    private fun onInvalidCouponFound(items: CouponItems?) {
        binding.lblInvalidCoupon.visibility = View.VISIBLE
        MyApplication.getInstance().basketUpdating = true
        removePromotion(0, items)
        viewModel.isProcessing = true
    }

    private fun onReviewClickListener(it: View?) {
        EmbraceLogger.log("onReviewClicked setOnClickListener ")
        viewModel.onReviewClicked()
    }

    /**
     * With saved addresses, opens a bottom sheet to pick one, and returns early if that sheet is
     * already added so no second copy stacks up. Without saved addresses, it shows the inline form
     * for a new address.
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
                        // addressSaved is set only when a non-null address was picked. Dismissing
                        // with null leaves the state unchanged.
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
     * Returns true when the card sheet is already showing and nothing new is created. Returns
     * false after a new sheet is created and shown.
     */
    private fun openCreateCreditCardFragment(dueNowValue: Float, giftCardList: ArrayList<PaymentInstruments>?): Boolean {
        if (this::addCreditCardFragment.isInitialized &&
                addCreditCardFragment.get()?.isAdded == true) {
            return true
        }
        // The sheet is held only weakly. Once it is collected, get() gives null, and the next call
        // creates a new one.
        addCreditCardFragment = WeakReference(AddCreditCardFragment.getInstance("credit_clicked", dueNowValue, giftCardList, false, true))
        addCreditCardFragment.get()?.setListener(this)
        addCreditCardFragment.get()?.show(requireActivity().supportFragmentManager, "pick_up")
        return false
    }

    /**
     * The label reads "total before savings" when a comp value is applied, and "original total"
     * otherwise.
     */
    private fun originalTextChanges() {
        if (BaseFragment.isCompValueApplied()) {
            binding.orderSummary.lblOriginalTotal.text = context?.getString(com.torrid.android.R.string.total_before_savings)
        } else {
            binding.orderSummary.lblOriginalTotal.text = context?.getString(com.torrid.android.R.string.original_total)
        }
    }


    /**
     * Runs only when the binding exists, the observer is alive and a listener is stored. It clears
     * the stored listener and fragmentVisible so that a repeat call does nothing.
     */
    private fun removeViewTreeObserver() {
        if (this::binding.isInitialized && binding.root.viewTreeObserver.isAlive && null != viewTreeObserver) {
            val onGlobalLayoutListener1 = viewTreeObserver
            binding.root.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener1)
            viewTreeObserver = null
            fragmentVisible = false
        }
    }

    private fun rewardsShowMoreListener() {
        binding.rewardsLayout.btnShowMore.paintFlags = binding.rewardsLayout.btnShowMore.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.rewardsLayout.btnShowMore.setOnClickListener {
            // The flag is flipped before rewardsShowMoreOnClick runs, so that call reads the new
            // state and toggles between the full and the collapsed list.
            viewModel.enabled = !viewModel.isGiftCardEnabled
            rewardsShowMoreOnClick()
        }
    }

    private fun rewardsShowMoreOnClick() {
        var mRewardDetails: List<SbRewards>? = null
        if (!viewModel.isGiftCardEnabled) {
            // A maxRCApplicable of -1 means no cap, so the full rewardDetails list is shown.
            // Otherwise the list is cut to that many entries, and subList throws if the cap is
            // larger than the list size.
            mRewardDetails = if (viewModel.epsilonRewardsResponse.maxRCApplicable != null && viewModel.epsilonRewardsResponse.maxRCApplicable!!.toInt() != -1) {
                val mMaxRCApplicableLocal = viewModel.epsilonRewardsResponse.maxRCApplicable
                viewModel.epsilonRewardsResponse.rewardDetails?.subList(0, mMaxRCApplicableLocal!!.toInt())!!
            } else {
                viewModel.epsilonRewardsResponse.rewardDetails!!
            }
            val layoutManager1 = LinearLayoutManager(context)
            binding.rewardsLayout.rvRewards.layoutManager = layoutManager1
            rewardAdapter = RewardsAdapter(context, mRewardDetails, viewType = 1, listener = this, multiselect = false,
                    isCheckout = true)
            binding.rewardsLayout.rvRewards.adapter = rewardAdapter
            binding.rewardsLayout.btnShowMore.text = requireContext().getString(com.torrid.android.R.string.rewards_less_details)
        } else {
            // The collapsed view shows at most three rewards. subList(0, 3) throws when fewer than
            // three rewards exist.
            val mMaxRCApplicableLocal = 3
            mRewardDetails = viewModel.epsilonRewardsResponse.rewardDetails?.subList(0, mMaxRCApplicableLocal)
            val layoutManager1 = LinearLayoutManager(context)
            binding.rewardsLayout.rvRewards.layoutManager = layoutManager1
            rewardAdapter = RewardsAdapter(context, mRewardDetails, viewType = 1, listener = this, multiselect = false,
                    isCheckout = true)
            binding.rewardsLayout.rvRewards.adapter = rewardAdapter
            binding.rewardsLayout.btnShowMore.text = requireContext().getString(com.torrid.android.R.string.show_more)
        }
    }

    /**
     * Countries other than the US and Canada get a fixed other-states value, a disabled state
     * field and a hidden picker. The US and Canada get a required-style hint and their own state
     * list.
     */
    private fun selectedCountryLogic(countryName: String?, countryCode: String?) {
        if (viewModel.statesListModel == null) {
            // The state list is loaded lazily on first use. Because getStateJson runs first,
            // statesListModel may still be null below, and submitStates then receives null.
            getStateJson()
        }
        binding.addressForm.edtState.setEnabled(true);
        var string: SpannableString? = null
        if (!countryName.equals("united states", ignoreCase = true)
                && !countryName.equals("canada", ignoreCase = true)) {
            setArrowViewState(true, true)
            viewModel.addressViewModel.state.set(getString(com.torrid.android.R.string.other_states))
            string = SpannableString(getString(com.torrid.android.R.string.other_states))
            binding.addressForm.txtState.setHint(string)
            binding.addressForm.edtState.setEnabled(false)
            binding.addressForm.recyclerViewStates.visibility = View.GONE
            binding.addressForm.btnState.hide()
        } else {
            if (countryName.equals("united states", ignoreCase = true)) {
                string = SpannableString(getString(com.torrid.android.R.string.state))
                // Colours only the last character of the hint red, which assumes the label
                // resource ends with a required-field marker.
                string.setSpan(ForegroundColorSpan(Color.RED), string.length - 1, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.addressForm.btnState.show()
                statesAdapter.submitStates(viewModel.statesListModel?.stateUS)
            } else {
                string = SpannableString(getString(com.torrid.android.R.string.province))
                string.setSpan(ForegroundColorSpan(Color.RED), string.length - 1, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.addressForm.btnState.show()
                statesAdapter.submitStates(viewModel.statesListModel?.stateCA)
            }
            binding.addressForm.edtState.setText("")
        }
        binding.addressForm.txtState.setHint(string)
        // A null countryCode falls back to "US".
        viewModel.countryCode = countryCode ?: "US"
        viewModel.addressViewModel.updateCountryCode(viewModel.countryCode)
        binding.addressForm.edtCountry.setText(countryName)
    }

    /**
     * Closes the state picker, restores the required-style hint for the current country and shows
     * the rest of the address fields again. The chosen state is stored in upper case using
     * Locale.ROOT, so the result does not depend on the device language.
     */
    private fun selectedStateLogic(stateName: String) {
        binding.addressForm.stateListLayout.setVisibility(View.GONE)
        binding.addressForm.btnState.setBottomDrawable(ResourceLoader.getDrawable(requireContext(), com.torrid.android.R.drawable.right_chevron))
        var string: SpannableString
        // Any country code other than "US" gets the province label here, including the
        // other-states case.
        if (viewModel.countryCode == "US") string = SpannableString(getString(com.torrid.android.R.string.state)) else string = SpannableString(getString(com.torrid.android.R.string.province))
        string.setSpan(ForegroundColorSpan(Color.RED), string.length - 1, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.addressForm.recyclerViewStates.visibility = View.GONE
        binding.addressForm.txtState.hint = string
        binding.addressForm.txtZipCode.setVisibility(View.VISIBLE)
        binding.addressForm.txtState.setVisibility(View.VISIBLE)
        binding.addressForm.txtStreetAddress.setVisibility(View.VISIBLE)
        binding.addressForm.txtStreetAddress2.setVisibility(View.VISIBLE)
        binding.addressForm.txtCity.setVisibility(View.VISIBLE)
        viewModel.firstName = stateName.toUpperCase(Locale.ROOT)
        viewModel.addressViewModel.state.set(stateName.toUpperCase(Locale.ROOT))
    }

    /**
     * The upward arrow marks an open picker and the right chevron a closed one. isStateButton
     * selects the state button or the country button.
     */
    private fun setArrowViewState(isRightChevron: Boolean, isStateButton: Boolean) {
        if (!isRightChevron) {
            if (isStateButton) {
                binding.addressForm.btnState.setBottomDrawable(ResourceLoader.getDrawable(requireContext(), com.torrid.android.R.drawable.ic_upward_arrow))
            } else {
                binding.addressForm.btnCountry.setBottomDrawable(ResourceLoader.getDrawable(requireContext(), com.torrid.android.R.drawable.ic_upward_arrow))
            }
        } else {
            if (isStateButton) {
                binding.addressForm.btnState.setBottomDrawable(ResourceLoader.getDrawable(requireContext(), com.torrid.android.R.drawable.right_chevron))
            } else {
                binding.addressForm.btnCountry.setBottomDrawable(ResourceLoader.getDrawable(requireContext(), com.torrid.android.R.drawable.right_chevron))
            }
        }
    }

    /**
     * Fills jsonObject in place with the shipping address of the first shipment whose
     * c_shipmentType matches shipmentId, ignoring case. If no shipment matches, or
     * addItemResponse4 is null, jsonObject is left unchanged.
     */
    private fun setBopisStoreAddressAsShipping(jsonObject: JSONObject, shipmentId: String) {
        for (shipment: ShipmentAddItem in viewModel.addItemResponse4
                ?.shipments ?: emptyList()) {
            if (shipment.c_shipmentType.equals(shipmentId, ignoreCase = true)) {
                jsonObject.put("title", "")
                jsonObject.put("given_name", shipment.shippingAddress?.first_name)
                jsonObject.put("family_name", shipment.shippingAddress?.last_name)
                if (AppSession.isLoggedIn()) {
                    jsonObject.put("email", AppSession.getEmail())
                } else {
                    // For a guest the email comes from the host activity, so this cast throws if
                    // the fragment is attached to any other activity.
                    jsonObject.put("email", (activity as OrderDetailsActivity).selectedValue)

                }
                // Strips dashes and parentheses from the phone so only digits and spaces remain,
                // e.g. "(555) 123-4567" becomes "555 1234567". The !! throws if the matched
                // shipment has no phone.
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
                    // Each entry is matched against stateCode by value, ignoring case, and its
                    // label is used. If nothing matches, region keeps the raw state code.
                    for (state in viewModel.giftCardErrors) {
                        if (state.value.lowercase() == stateCode.lowercase()) {
                            region = state.label
                            break
                        }
                    }
                }
                jsonObject.put("region", region)

                jsonObject.put("postal_code", shipment.shippingAddress?.postal_code)
                jsonObject.put("country", shipment.shippingAddress?.country_code)

                // Only the first matching shipment is used; later matches are ignored.
                break
            }
        }
    }

    private fun setFocusableListener() {
        binding.addressForm.edtFirstName.setOnFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (hasFocus) {
                editTextFocused("FirstName", binding.addressForm.lblFirstNameError, binding.addressForm.inputFirstName)
            } else {
                binding.addressForm.inputFirstName.setBackground(setInitialBorder())
                viewModel.addressViewModel.validateField(viewModel.addressViewModel, currentFocusField, viewModel)
            }
        }
        binding.addressForm.edtLastName.onFocusChangeListener = View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (hasFocus) {
                editTextFocused("LastName", binding.addressForm.lblLastNmError, binding.addressForm.inputLastNm)
            } else {
                binding.addressForm.inputLastNm.background = setInitialBorder()
                viewModel.addressViewModel.validateField(viewModel.addressViewModel, currentFocusField, viewModel)
            }
        }

        binding.addressForm.edtPhone.onFocusChangeListener = View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (hasFocus)
                editTextFocused("Phone", binding.addressForm.lblErrorPhone, binding.addressForm.inputPhone)
            else {
                binding.addressForm.inputPhone.background = setInitialBorder()
                viewModel.addressViewModel.validateField(viewModel.addressViewModel, currentFocusField, viewModel)
            }
        }
        binding.addressForm.edtCity.onFocusChangeListener = View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (hasFocus)
                editTextFocused("City", binding.addressForm.cityError, binding.addressForm.txtCity)
            else {
                binding.addressForm.txtCity.background = setInitialBorder()
                viewModel.addressViewModel.validateField(viewModel.addressViewModel, currentFocusField, viewModel)
            }
        }

        binding.addressForm.edtState.onFocusChangeListener = View.OnFocusChangeListener { view: View?, hasFocus: Boolean ->
            if (hasFocus) binding.addressForm.edtState.hint = getString(com.torrid.android.R.string.select_state_province)
            else {
                // When focus leaves an empty state field, its hint goes back to the label for the
                // country: the other-states text without colouring, or the state or province label
                // with a red last character.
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
        // These empty listeners replace any focus listener set earlier, so these fields get no
        // border reset or validation on focus change.
        binding.addressForm.edtZipCode.onFocusChangeListener = View.OnFocusChangeListener { view: View?, hasFocus: Boolean ->
        }
        binding.addressForm.edtAddress1.onFocusChangeListener = View.OnFocusChangeListener { view: View?, hasFocus: Boolean ->
        }
        binding.addressForm.edtAddress2.onFocusChangeListener = View.OnFocusChangeListener { view: View?, hasFocus: Boolean ->
        }
    }
}
