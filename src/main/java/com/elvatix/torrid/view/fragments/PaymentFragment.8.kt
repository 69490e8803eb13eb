package com.elvatix.torrid.view.fragments

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.v_2
import ap.ObjectReadyListener
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.CountriesModel
import com.elvatix.torrid.view.activities.OrderDetailsActivity
import com.selviren.mobile.sdk.api.payments.KlarnaPaymentViewCallback
import com.torrid.android.R
import checkout.PaymentViewModel2
import app.network.ResponseListener
import app.binding.PaymentFragmentBinding
import app.ui.hide
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference
import java.util.Locale
import app.api3.CartActionListener
import app.api3.DataSelectionListener
import app.api3.PaymentTypeListener
import app.api3.SizeSelectionListener
import app.util.AppSession
import app.util.CoroutineLauncher
import app.util.EmbraceLogger
import org.json.JSONObject
import app.ui2.BannerAdapter
import app.ui2.DiscountAdapter
import app.ui2.PaymentMethodsAdapter2
import app.ui2.RewardsAdapter
import xo.StatesAdapter
import zo.AddressSuggestionAdapter

class PaymentFragment : BaseFragment(), PaymentTypeListener, CartActionListener, ResponseListener, DataSelectionListener, SizeSelectionListener, ObjectReadyListener {
    val viewModel = PaymentViewModel2()
    private lateinit var appliedGiftCardAdapter: RewardsAdapter
    private var payPalWebCheckoutClient: qq.b_2? = null
    private var authState: String? = null
    lateinit var klarnaJson: JSONObject
    lateinit var klarnaCallback: KlarnaPaymentViewCallback

    lateinit var countryArray: Array<CountriesModel>
    lateinit var adapterHeader: SoftReference<BannerAdapter>
    lateinit var addCreditCardFragment: WeakReference<AddCreditCardFragment>
    lateinit var klarnaIntermediateFragment: KlarnaIntermediateFragment
    lateinit var addressesFragment: AddressesFragment
    lateinit var informationFragment: InformationFragment
    private lateinit var adapterDiscount: SoftReference<DiscountAdapter>
    lateinit var chooseNewCreditCardFragment: SoftReference<ChooseNewCreditCardFragment>
    lateinit var paymentAdapter: PaymentMethodsAdapter2
    lateinit var rewardAdapter: RewardsAdapter

    private lateinit var layoutManagerHeader: LinearLayoutManager
    private var addressSuggestionAdapter: AddressSuggestionAdapter? = null


    companion object


    /**
     * Runs only while an auth state is held; with no state, or no PayPal client, the call returns
     * null and nothing changes.
     */
    fun checkForPayPalAuthCompletion(intent: Intent) = authState?.let { authState ->

        when (val result: qq.c_2? = payPalWebCheckoutClient?.a(intent, authState)) {
            is qq.c_2.a_2 -> {
                EmbraceLogger.logInfoWithProps(
                    "Paypal",
                    mapOf("Paypal error" to "${result.a()?.message} and ${result.a()}")
                )
                viewModel.updatePaymentButtonState(false)
                // The state is cleared on failure so a later intent cannot be matched against a
                // finished challenge.
                this.authState = null
            }

            qq.c_2.b_2 -> {
                EmbraceLogger.logInfoWithProps(
                    "Paypal",
                    mapOf("Paypal Not enough Info" to "there isn't enough information to determine the state of the auth challenge for this payment method")
                )
                // The auth state is kept here, so a later intent can still complete the same
                // challenge.
                viewModel.updatePaymentButtonState(false)
            }

            is qq.c_2.c_3 -> {
                // The success result's two values are stored through the gift card pin and coupon
                // code setters, and the email is set to "paypal", before submitPayment runs, so
                // the submission reads them.
                viewModel.setGiftCardPin(result.b())
                viewModel.setCouponCode(result.a())
                viewModel.setEmail("paypal")

                // The loader is shown before the coroutine starts; hiding it is left to whatever
                // handles the payment response.
                showLoader()
                CoroutineLauncher.launch(this) {
                    viewModel.submitPayment()
                }
                settingCardUI()
                // Clearing the state makes a repeated call with the same intent a no-op, so the
                // payment is not submitted twice.
                this.authState = null
            }

            null -> {}
        }
    }


    lateinit var binding: PaymentFragmentBinding

    fun clearFocus() {
        binding.layoutGuestUserInfo.editZipCode.clearFocus()
        binding.layoutGuestUserInfo.editPhone.clearFocus()
        binding.layoutGuestUserInfo.editCity.clearFocus()
        binding.layoutGuestUserInfo.editAddressLine2.clearFocus()
        binding.layoutGuestUserInfo.editAddressLine1.clearFocus()
        binding.layoutGuestUserInfo.editEmail.clearFocus()
        binding.layoutGuestUserInfo.editLastName.clearFocus()
        binding.layoutGuestUserInfo.editFirstName.clearFocus()
        // The email field is cleared twice; calling clearFocus again on it has no further effect.
        binding.layoutGuestUserInfo.editEmail.clearFocus()
    }

    val amount: Float get() {
        var value: Float = if (viewModel.getAddItemResponse4()?.orderTotal != null) {
            viewModel.getAddItemResponse4()?.orderTotal!!
        }else{
            0.0f
        }
        // Gift card payments are already covered, so they don't count towards the amount due
        if (viewModel.getAddItemResponse4()?.paymentInstruments != null && viewModel.getAddItemResponse4()?.paymentInstruments!!.isNotEmpty()) {
            for (i in viewModel.getAddItemResponse4()?.paymentInstruments!!) {
                if (i.paymentMethodId!=null && i.paymentMethodId.contains("GIFT")) {
                    value -= i.amount!!
                }
            }
        }
        return value
    }

    fun showLoader() {
        binding.progressBar.visibility = View.VISIBLE
        binding.progressBackground.visibility=View.VISIBLE

    }

    fun hideLoader() {
        binding.progressBar.visibility = View.GONE
        binding.progressBackground.visibility=View.GONE
    }

    fun init() {
        // A missing kill switch model keeps the promo input visible; it is hidden only when
        // hasPromotion is explicitly false.
        if (MyApplication.killSwitchModel != null) {
            if (MyApplication.killSwitchModel!!.hasPromotion==false) {
                binding.summary.editInputPromo.hide()
                binding.summary.btnApply.hide()
            }
        }
        // The adapter and the soft references below use !! on context, so init must only run while
        // the fragment is attached or it throws.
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
        val getEpsilonRewardsAndCashResponse = OrderDetailsActivity.rewardsResponse
        if (getEpsilonRewardsAndCashResponse != null) {
            viewModel.setRewardsResponse(getEpsilonRewardsAndCashResponse)
        }
        // Only the United States is offered, so the states list is built for that one country.
        countryArray = arrayOf(CountriesModel("UNITED STATES"))

        val adapter = StatesAdapter(cityObserve = null, countryName = countryArray) { state ->
            binding.layoutGuestUserInfo.regionID.setText(state.text)
            // The state value is upper-cased with Locale.ROOT so the result does not depend on the
            // device language.
            viewModel.getAddressViewModel().setStateField(state.value.uppercase(Locale.ROOT))
            binding.shippingAddressError.visibility = View.GONE
            // Choosing a state triggers a checkout re-evaluation right away.
            viewModel.onCheckout()
        }
        binding.layoutGuestUserInfo.recyclerview.setHasFixedSize(true)
        binding.layoutGuestUserInfo.recyclerview.layoutManager = LinearLayoutManager(context)
        binding.layoutGuestUserInfo.recyclerview.adapter = adapter

        binding.payments.layoutManager = LinearLayoutManager(requireContext())
        paymentAdapter = PaymentMethodsAdapter2(requireContext(), this, arrayListOf())
        binding.payments.adapter = paymentAdapter
        // With no kill switch model the round-up and gift card sections default to visible, and
        // only an explicit false hides them.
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
        // listBanners is shared with the banner adapter and filled only on the SFCC path.
        val listBanners: ArrayList<Any> = ArrayList()

        // Soft references let the adapters be reclaimed under memory pressure, so each get() may
        // return null and the banner calls below are skipped when it does.
        adapterDiscount = context?.let {
            SoftReference(DiscountAdapter(it, ArrayList()))
        }!!
        binding.summary.discountRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.summary.discountRecyclerView.adapter = adapterDiscount.get()


        adapterHeader = SoftReference(context?.let {
            BannerAdapter(it, listBanners, ArrayList(), this)
        }!!)

        layoutManagerHeader = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.header.header.layoutManager = layoutManagerHeader
        binding.header.header.adapter = adapterHeader.get()
        val snapHelper: SnapHelper = v_2()
        // Attaching the snap helper fails while another fling listener is set
        binding.header.header.onFlingListener = null
        snapHelper.attachToRecyclerView(binding.header.header)

        // With Amplience disabled the banners come from SFCC
        if (MyApplication.killSwitchModel?.isAmplienceEnabledAndroid==false) {
            if (!AppSession.sfccBanners.isEmpty()) {
                listBanners.addAll(AppSession.sfccBanners)
                binding.header.root.visibility = View.VISIBLE
                adapterHeader.get()?.submitBanners(listBanners)
                sfccGlobalBannerArrowsState()
            } else {
                binding.header.root.visibility = View.GONE
            }
        } else {
            if (!AppSession.amplienceBanners.isEmpty()) {
                binding.header.root.visibility = View.VISIBLE
                binding.header.header.visibility = View.VISIBLE
                adapterHeader.get()?.submitBannersWithView(AppSession.amplienceBanners,binding.header.root)
                ampGlobalBannerArrowsState()
            } else {
                binding.header.root.visibility = View.GONE
            }
        }
        binding.revolve.root.background =
            g4.b_2.getDrawable(requireContext(), R.drawable.edit_text_pink_border)
        binding.shippingSummary.btnEdit.visibility = View.GONE
        binding.billingSummary.btnEdit.visibility = View.GONE

        binding.header.leftArrow.setOnClickListener {
            // This mixes an item position with a pixel width, so the target position is usually
            // negative or far off.
            var xScroll=layoutManagerHeader.findFirstVisibleItemPosition()
            xScroll -= binding.header.leftArrow.measuredWidth
            binding.header.header.smoothScrollToPosition(xScroll)
        }
        binding.header.rightArrow.setOnClickListener {
            var xScroll: Int = binding.header.header.computeHorizontalScrollOffset()
            // smoothScrollBy takes a distance, so adding the current offset scrolls further than
            // one page width once the list has already moved.
            xScroll += binding.header.header.measuredWidth
            binding.header.header.smoothScrollBy(xScroll, 0)
        }

        binding.summary.showPromoCode.setOnClickListener {
            rewardsAndCash()
        }

        binding.layoutGuestUserInfo.save.setOnClickListener {
            showLoader()
            // Marking the address as changed before editAddress lets the view model treat the save
            // as an edit; the loader is hidden in the QAS format callback.
            viewModel.getAddressViewModel().addressIsChanged = true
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

        rewardAdapter = RewardsAdapter(requireContext(), viewType = 1, listener = this, isExpanded = false)
        binding.summary.btnCpnRewards.setOnClickListener {
            binding.summary.priceView.visibility = View.VISIBLE
            // The removed gift card's name is shown in the price view before the gift card is set
            // to null, because it cannot be read afterwards.
            binding.summary.expiryDateTemp.text = "-${viewModel.getGiftCardName()}"
            viewModel.setGiftCard(null)
            binding.toggleSwipeButton.isChecked = false
            binding.summary.couponLayout.visibility = View.GONE
            binding.summary.btnCloseOrangeCoupon.visibility = View.GONE
        }
        binding.appliedGiftCards.layoutManager = LinearLayoutManager(requireContext())
        appliedGiftCardAdapter = RewardsAdapter(
            requireContext(),
            giftCards = viewModel.getAppliedGiftCards(),
            viewType = 4,
            listener = this,
            isExpanded = false
        )
        binding.appliedGiftCards.adapter = appliedGiftCardAdapter
        binding.summary.btnCloseOrangeCoupon.visibility = View.VISIBLE
        binding.summary.btnCloseOrangeCoupon.setOnClickListener {
            binding.summary.btnCpnRewards.visibility = View.INVISIBLE
            viewModel.setCouponCode(null)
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
                if(!viewModel.getAddressViewModel().isLookupDisabled()){
                    // A lookup is made only when lookup is enabled, the trimmed zip is 4 to 10
                    // characters long and the field has focus, so programmatic fills of the field
                    // do not start a lookup.
                    if (viewModel.getAddressViewModel().getZipField().text.toString().trim().length in 4..10 && binding.layoutGuestUserInfo.editZipCode.hasFocus()) {
                        viewModel.getAddressViewModel()
                            .lookupZip(viewModel.getAddressViewModel().getZipField().text.toString().trim(),viewModel.getCountryCode(),viewModel)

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

        // The suggestions list is set up before the QAS search and format handlers are wired to
        // the address view model.
        addressSuggestionsListInit()
        onQasSearchApiCall(viewModel.getAddressViewModel())
        populateSuggestionsDropDown(
            viewModel.getAddressViewModel(),
            binding.layoutGuestUserInfo,
            addressSuggestionAdapter
        )
        onQasFormatApiCall(viewModel.getAddressViewModel(), binding.layoutGuestUserInfo, viewModel) {
            hideLoader()
        }

        binding.root.setOnClickListener {
            clearFocus()
        }

        afterTextChangedListener(binding.layoutGuestUserInfo, viewModel.getAddressViewModel(), viewModel)
        handlePaymentsBackPress()

        binding.backPayIcon.setOnClickListener {
            // The back icon goes through the dispatcher, so the handler registered by
            // handlePaymentsBackPress also runs for it.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }


}
