package com.elvatix.torrid.view.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.elvatix.torrid.model.EpRewards
import com.elvatix.torrid.model.ProductItemsAddItem
import com.elvatix.torrid.utils.GlobalFunctions
import com.torrid.android.R
import callbacks.ObjectReadyListener
import app.util.AppSession
import app.util.EmbraceLogger
import common.launchInFragment
import common.readAssetText
import formatting.roundToTwoDecimals
import app.api3.CartActionListener
import app.api3.DataSelectionListener
import app.api3.PaymentTypeListener
import app.api3.SizeSelectionListener
import app.network.ResponseListener
import app.ui2.RewardsAdapter
import selectors.StatesAdapter
import suggestions.AddressSuggestionAdapter
import viewmodels.PaymentViewModel
import java.lang.ref.SoftReference
import java.text.SimpleDateFormat
import kotlin.math.abs
import kotlinx.coroutines.launch

class PaymentFragment : BaseFragment(), PaymentTypeListener, CartActionListener,
    ResponseListener, DataSelectionListener, SizeSelectionListener, ObjectReadyListener {

    val viewModel = PaymentViewModel()
    private lateinit var loadingDialogFragment: SoftReference<LoadingDialogFragment>
    private var selectedCardNumber: String? = null
    private var selectedExpiryDate: String? = null
    private var selectedCardType: String? = null
    private var selectedCardBrandType: String? = null
    private var currentFocusField: String? = null
    private var isAddressVerified: Boolean? = null
    private var createAddressPaymentFragment: CreateAddressFragment? = null
    private lateinit var statesAdapter: StatesAdapter

    private var addressSuggestionAdapter: AddressSuggestionAdapter? = null

    companion object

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
                // An empty query clears the suggestion list, but the suggestion job below still
                // launches and addressLine1 is still set to the empty string.
                if (s.toString().length == 0) {
                    onClearAddressList(binding.layoutAddress)
                }
                launchInFragment(
                    this@PaymentFragment,
                    PaymentFragmentAddressSuggestionsListInitOnTextChangedClosure1x1(this@PaymentFragment)
                )
                viewModel.getAddressViewModel().getAddressLine1().value = s.toString()
            }

            override fun afterTextChanged(s: Editable) {
                // Address lookup input is forwarded only while the search field has focus and the
                // country is US, so programmatic text changes and other countries never trigger a
                // lookup.
                if (binding.layoutAddress.etSearch.isFocused && viewModel.getCountryCode() == "US") {
                    viewModel.getAddressViewModel().updateSearchInput(s)
                }
            }
        })
    }

    private fun ampGlobalBannerArrowsState() {

        // One banner hides both arrows and more than one shows them. A null or empty list leaves
        // the arrows as they are.
        if (!AppSession.getBannerList().isNullOrEmpty() && AppSession.getBannerList().size == 1) {
            val v1 = binding.layoutGlobalBanner.imgBtnBack
            val v2 = binding.layoutGlobalBanner.imgBtnNext
            hideGlobalBannerArrows(v1, v2)
        } else if (!AppSession.getBannerList().isNullOrEmpty() && AppSession.getBannerList().size > 1) {
            val v1 = binding.layoutGlobalBanner.imgBtnBack
            val v2 = binding.layoutGlobalBanner.imgBtnNext
            showGlobalBannerArrows(v1, v2)
        }
    }

    private fun cashShowMoreOnClick() {
        var subList: MutableList<EpRewards>?
        if (!viewModel.isPromoEnabled()) {
            // A blank maxTCApplicable or the value -1 means the full rewards list is shown; any
            // other value is parsed as an int and caps the list at that many entries. A
            // non-numeric value throws NumberFormatException, and a cap larger than the list size
            // throws IndexOutOfBoundsException.
            if (viewModel.getEpsilonRewardsResponse().maxTCApplicable.isNullOrEmpty() || viewModel.getEpsilonRewardsResponse().maxTCApplicable!!.toInt() == -1) {
                subList =
                    viewModel.getEpsilonRewardsResponse().epRewards?.epRewards
            } else {
                subList =
                    viewModel.getEpsilonRewardsResponse().epRewards?.epRewards?.subList(
                        0,
                        viewModel.getEpsilonRewardsResponse().maxTCApplicable!!.toInt()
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
            // The collapsed view takes the first three rewards. It throws when epRewards is null
            // or holds fewer than three entries.
            subList = viewModel.getEpsilonRewardsResponse().epRewards?.epRewards!!.subList(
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

    private fun clearCardSelection() {
        // Clear stored card register details
        selectedExpiryDate = ""
        selectedCardType = ""
        selectedCardNumber = ""
        selectedCardBrandType = ""
        viewModel.setEmail("")
    }

    private fun continueToReview() {
        EmbraceLogger.logInfo("Continue To Order Review screen")

        // A missing response is logged as an order total of 0.
        val amount = viewModel.getAddItemResponse4()?.orderTotal ?: 0f
        EmbraceLogger.logInfoWithProps("Payment Order Total", mapOf("Order Total" to amount.toString()))
        // Leaves without navigating only when no payment type is selected and rewards plus cash
        // plus the absolute round-up, rounded to two decimals, differ from the product subtotal.
        // For example, a rewards total of 10.0 plus a cash total of 5.0 against a 15.0 subtotal
        // still proceeds with an empty payment type, while a 20.0 subtotal stops here.
        if (viewModel.getSelectedPaymentType() == "" && (roundToTwoDecimals(viewModel.getRewardsTotal() + viewModel.getCashTotal() + abs(viewModel.getRoundUpTotal())) != (viewModel.getAddItemResponse4()?.productSubTotal ?: 0.00))) {
            return
        }
        val newFragment: Fragment = OrderReviewFragment()

        // Prepare the data to pass to the new fragment
        val bundle = Bundle()
        bundle.putString("klarna_auth", viewModel.getOrderId() ?: "")
        bundle.putString("klarna_session", viewModel.getSelectedAddressId() ?: "")
        bundle.putString("klarna_token", viewModel.getSelectedPaymentId() ?: "")
        bundle.putString("payment_method", viewModel.getSelectedPaymentType())
        bundle.putString("google_token", viewModel.getBasketName())
        bundle.putString("payment_email", viewModel.getCardHolderName())
        bundle.putString("payment_amount", this.amount.toString())
        bundle.putString("cvv", viewModel.getDefaultRegionCode())
        bundle.putString("klarna_payment_category", viewModel.getStatusText())

        // Set the data bundle to the new fragment
        newFragment.arguments = bundle

        // Verification and the create-address fragment are reset, and the card fields are blanked,
        // before the review screen is added. Returning through the back stack therefore starts
        // from an unverified, empty card state.
        isAddressVerified = false
        createAddressPaymentFragment = null
        hideLoader()
        clearCardSelection()
        // Begin the transaction that adds the new fragment on top of the current one
        val fm = requireActivity().supportFragmentManager
        if (fm != null) {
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

    private fun convertDateFormat(dateString: String): String {
        // Both formats use the default locale. An unparseable input, or one not matching this
        // pattern, yields an empty string rather than throwing.
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm")
        val outputFormat = SimpleDateFormat("dd/MM/yyyy")

        try {
            return outputFormat.format(inputFormat.parse(dateString))
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    private fun editTextFocused(
        v: String?,
        view: TextView,
        text: TextInputLayout
    ) {
        currentFocusField = v
        // If dropdown is not visible, set the rounded-corner background for the text input layout
        if (view.visibility != View.VISIBLE) {
            text.background = context?.let {
                g4.b_2.getDrawable(it, R.drawable.bg_black_rounded_corner)
            }
        }
        lifecycleScope.launch {
            viewModel.getEvents().emit("state_drop_down_focus")
        }
        // Focusing any field closes the address suggestion list.
        onClearAddressList(binding.layoutAddress)
    }

    private fun enableReviewButton() {
        // A complete form enables the payment button directly; otherwise disabling is signalled
        // through the event flow.
        if (viewModel.getAddressViewModel().isFormComplete(viewModel)) {
            viewModel.updatePaymentButtonState(false)
        } else {
            lifecycleScope.launch {
                viewModel.getEvents().emit("disable_button_payment")
            }
        }
    }

    private fun evaluateToken() {
        viewModel.setSecurityCode(AppSession.getSecurityCode().toString().trim())
        // Guests never see the rewards or loyalty sections.
        if (!AppSession.isLoggedIn()) {
            binding.layoutRewards.root.visibility = View.GONE
            binding.layoutLoyalty.root.visibility = View.GONE
        }
        context?.let {
            if (GlobalFunctions.isNetworkAvailable(it)) {
                activity?.let { it1 ->
                    loadingDialogFragment.get()?.let { dialog -> GlobalFunctions.showLoadingDialog(dialog, it1) }
                }
                // An expired cache refreshes the token first. Otherwise a logged-in user reloads
                // the profile and a guest reloads the cart.
                if (GlobalFunctions.isCacheExpired()) {
                    viewModel.refreshTokenWithDefaults()
                } else {
                    if (AppSession.isLoggedIn()) {
                        launchInFragment(this@PaymentFragment) {
                            viewModel.loadCustomerProfile(true)
                        }
                    } else {
                        launchInFragment(this@PaymentFragment) {
                            viewModel.loadCart(true, false, false)
                        }
                    }
                }
                // Returning here skips the offline handling below, which runs only when there is
                // no context or no network.
                return
            }
        }
        hideLoader()
        activity?.let { it1 ->
            loadingDialogFragment.get()?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it1) }
        }
        context?.let {
            GlobalFunctions.showToastSafely(
                it,
                getString(R.string.internet_connection_issue)
            )
        }
    }

    private fun formatProductPrice(price: Float?): String? {
        return price?.let { price ->
            AppSession.getPriceModel()
                ?.let { GlobalFunctions.formatPrice(price, it) }
        }
    }

    private fun getDisplayCardNumber(): String {
        val cardNumber = viewModel.getCardNumber()
        return if (TextUtils.isDigitsOnly(cardNumber)) {
            // format as last 4 digits
            val last4 = cardNumber.substring(cardNumber.length - 4)
            "\u2022\u2022\u2022\u2022 \u2022\u2022\u2022\u2022 \u2022\u2022\u2022\u2022 $last4"
        } else {
            // keep only the digits of the stored value
            "\u2022\u2022\u2022\u2022 \u2022\u2022\u2022\u2022 \u2022\u2022\u2022\u2022 " + cardNumber.filter { it.isDigit() }
        }
    }

    private fun getSalePrice(productItem: ProductItemsAddItem): String {
        // The discounted price is shown only when a nonzero list price exists and differs from the
        // price after order discount; otherwise the sale price is empty.
        return if (productItem.cTotalListPrice != 0.0f && productItem.cTotalListPrice != null
            && productItem.priceAfterOrderDiscount != null && productItem.cTotalListPrice != productItem.priceAfterOrderDiscount
        ) {
            formatProductPrice(productItem.priceAfterOrderDiscount) ?: ""
        } else {
            ""
        }
    }

    private fun getStateJson() {
        val jsonFileString = activity?.let { readAssetText(it, "StatesList.json") }
        val gson = Gson()
        val listUserType = PaymentFragmentGetStateJsonListPersonTypeClosure().type

        // Only US and CA pick a state list, and both throw if the asset failed to parse. Other
        // country codes leave the previous selection unchanged.
        viewModel.setStatesListModel(gson.fromJson(jsonFileString, listUserType))
        if (viewModel.getCountryCode() == "US") {
            viewModel.setSelectedGiftCards(viewModel.getStatesListModel()!!.stateUS)
        } else if (viewModel.getCountryCode() == "CA") {
            viewModel.setSelectedGiftCards(viewModel.getStatesListModel()!!.stateCA)
        }

        statesAdapter = StatesAdapter(
            viewModel.getGiftCardErrors(),
            null,
            "States"
        ) { state ->
            lifecycleScope.launch(block = PaymentFragmentGetStateJsonClosure1x1(this@PaymentFragment, state))
        }

        binding.layoutAddress.rvAstates.setHasFixedSize(true)
        binding.layoutAddress.rvAstates.layoutManager = LinearLayoutManager(requireContext())
        binding.layoutAddress.rvAstates.adapter = statesAdapter
    }

}
