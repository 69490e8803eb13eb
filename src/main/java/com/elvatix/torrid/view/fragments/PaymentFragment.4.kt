package com.elvatix.torrid.view.fragments

import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui2.RewardsAdapter
import callbacks.ObjectReadyListener
import checkout.PaymentViewModel2
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.ApplicablePaymentMethods
import com.elvatix.torrid.model.EpRewards
import com.elvatix.torrid.model.SbRewards
import com.elvatix.torrid.utils.GlobalFunctions
import com.torrid.android.R
import app.binding.PaymentFragmentBinding
import app.api3.CartActionListener
import app.api3.DataSelectionListener
import app.api3.PaymentTypeListener
import app.api3.SizeSelectionListener
import app.network.ResponseListener
import org.json.JSONException
import org.json.JSONObject
import app.payment.GooglePayRequestBuilder
import paypal.PayPalPresentAuthChallengeResult
import paypal.PayPalWebCheckoutClient
import paypal.PayPalWebCheckoutRequest
import ui.hide
import ui.show
import app.util.EmbraceLogger
import util.launch
import wallet.AutoResolveHelper
import wallet.PaymentDataRequest
import wallet.PaymentsClient
import java.util.Locale

class PaymentFragment : BaseFragment(), PaymentTypeListener, CartActionListener, ResponseListener,
    DataSelectionListener, SizeSelectionListener, ObjectReadyListener {
    private val viewModel = PaymentViewModel2()
    lateinit var binding: PaymentFragmentBinding
    private lateinit var paymentsClient: PaymentsClient

    private val LOAD_PAYMENT_DATA_REQUEST_CODE: Int
    private val paymentsUtil = GooglePayRequestBuilder

    private var payPalWebCheckoutClient: PayPalWebCheckoutClient? = null
    private var payPalWebCheckoutRequest: PayPalWebCheckoutRequest? = null
    private var authState: String? = null

    companion object {}

    enum class KlarnaPaymentCategories {
        PAY_LATER,
        PAY_OVER_TIME
    }

    private fun initTorridCash() {
        if (MyApplication.killSwitchModel?.showTorridCash == false) {
            binding.layoutTorridCash.root.visibility = View.GONE
            return
        }
        val tcResponse = viewModel.epRewardsResponse?.epRewards

        if (tcResponse == null || tcResponse.epRewards.isNullOrEmpty()) {

            binding.vLine.hide()

            binding.layoutTorridCash.root.visibility = View.GONE

            return
        } else {
            binding.layoutTorridCash.root.visibility = View.VISIBLE
            showCashTopPanel()
        }


        // A missing or zero coupon amount falls back to 25, which also keeps the division below
        // from dividing by zero.
        val tCCouponAmount: Int = MyApplication.killSwitchModel?.tCCouponAmount?.let {
            if (it == 0) {
                25
            } else
                it
        } ?: 25

        val availbleReedemTorridCash =
            viewModel.epRewardsResponse?.availbleReedemTorridCash


        // Each successfully applied cash coupon counts as one coupon amount, e.g. two applied
        // coupons at 25 give 50.
        var alreadyAppliedAmount = 0;
        tcResponse.epRewards?.forEach {
            if (it.isAppliedSuccess == true) {
                alreadyAppliedAmount += tCCouponAmount
            }
        }
        // Number of coupons the redeemable balance covers, with integer division: a balance of 60
        // at 25 per coupon gives 2. Null when the balance is unknown.
        var adjustedApplicableCardCount: Int? =
            availbleReedemTorridCash?.toInt()?.div(tCCouponAmount)

        val isMaxTCApplicable = alreadyAppliedAmount > 0 && isMaxTCApplied()

        // When the balance no longer covers a coupon but coupons are already applied at the
        // maximum, one is still counted so the switch stays visible and can be turned off.
        if ((adjustedApplicableCardCount ?: 0) <= 0 && isMaxTCApplicable) {
            adjustedApplicableCardCount = 1
        }
        binding.layoutTorridCash.layoutCashTopPanel.tVApplyOrRemoveCashSwitch.show()

        // The listener is cleared before isChecked is set programmatically, so restoring the
        // switch state does not fire the apply/remove flow and show the loader.
        binding.layoutTorridCash.layoutCashTopPanel.tVApplyOrRemoveCashSwitch.setOnCheckedChangeListener(null)


        if (adjustedApplicableCardCount != null) {
            if (adjustedApplicableCardCount > 0) {
                if (availbleReedemTorridCash != null) {
                    // The switch shows as on once the applied amount reaches the redeemable
                    // balance, e.g. 50 applied against 50 redeemable.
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

        binding.layoutTorridCash.layoutCashTopPanel.tVApplyOrRemoveCashSwitch.setOnCheckedChangeListener { _, isChecked ->
            showLoader()
            if (isChecked) { // index is checked
                // Checking applies the first adjustedApplicableCardCount coupons in list order and
                // clears the rest; with a count of 2, indexes 0 and 1 are marked.
                viewModel.epRewardsResponse?.epRewards?.epRewards?.forEachIndexed { index, epRewards ->
                    epRewards.appliedLocal = adjustedApplicableCardCount?.let { index >= 0 && index < it }
                }
            } else { // unchecked, remove all
                viewModel.epRewardsResponse?.epRewards?.epRewards?.forEach { epRewards ->
                    epRewards.appliedLocal = false
                }
            }
            if (isChecked) {
                viewModel.sendTealiumEvent("Max Torrid Cash")
            }
            launch(this, PaymentFragmentInitTorridCashClosure4x3(this))
        }
        var list: List<EpRewards>?
        if (viewModel.epRewardsResponse?.maxTCApplicable.isNullOrEmpty() || (viewModel.epRewardsResponse?.maxTCApplicable?.toInt() == -1)) {
            list = viewModel.epRewardsResponse?.epRewards?.epRewards
        } else {
            list = viewModel.epRewardsResponse?.epRewards?.epRewards!!.subList(
                0,
                viewModel.epRewardsResponse?.maxTCApplicable!!.toInt()
            )
        }


        binding.layoutTorridCash.rvTorridCash.layoutManager = LinearLayoutManager(requireContext())
        // This assigns the adapter as it was before it is rebuilt below; the cash list gets the
        // new adapter only further down, and only when availableTorridCash is non-empty.
        binding.layoutTorridRewards.rvTorridRewards.adapter = rewardAdapter
        rewardAdapter = RewardsAdapter(
            requireContext(),
            rewardTorridCashList = list,
            rewardType = 2,
            listener = this,
            isReadOnly = false,
            radio = true
        )
        // More than three entries show the "show more" control; otherwise the list gets a bottom
        // margin in its place.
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
        viewModel.epRewardsResponse?.apply {
            if (!availableTorridCash.isNullOrEmpty()) {
                val label = GlobalFunctions.currencySymbol + availableTorridCash
                binding.layoutTorridCash.rvTorridCash.adapter = rewardAdapter
                binding.layoutTorridCash.layoutCashTopPanel.tvAvailableAmount.text = label
            }
        }
    }


    private fun initTorridRewards() {
        if (MyApplication.killSwitchModel?.showTorridReward == false) {
            binding.layoutTorridRewards.root.visibility = View.GONE
            return
        }

        // The response is asserted non-null here, so this must only run after epRewardsResponse
        // has been loaded.
        if (viewModel.epRewardsResponse!!.rewardDetails.isNullOrEmpty()) {
            binding.vLine.hide()
            binding.layoutTorridRewards.root.visibility = View.GONE
            binding.layoutTorridRewards.tvRewardsTotal.text = GlobalFunctions.currencySymbol + "0"
            return
        } else {
            binding.vLine.show()
            showRewardsTopPanel()
        }
        viewModel.epRewardsResponse?.apply {
            var rewardList = viewModel.epRewardsResponse!!.rewardDetails
            if (rewardsAvailble != null) {
                // Rewards are counted in units of 25 with integer division: 60 available gives 2,
                // and anything under 25 gives 0, which hides the switch.
                val enableTorridRewardRadioButtons =
                    rewardsAvailble!!.toInt() / 25

                var alreadyAppliedAmount = 0
                if (!rewardList.isNullOrEmpty()) {
                    rewardList!!.forEach {
                        if (it.isAppliedSuccess == true) {
                            alreadyAppliedAmount += it.rewardValue
                        }
                    }
                }

                binding.layoutTorridRewards.layoutRewardsTopPanel.tVApplyOrRemoveCashSwitch.visibility =
                    if (enableTorridRewardRadioButtons > 0) View.VISIBLE else View.GONE

                // Cleared for the same reason as the cash switch: setting isChecked below must not
                // trigger the apply flow.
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

                binding.layoutTorridRewards.layoutRewardsTopPanel.tVApplyOrRemoveCashSwitch.setOnCheckedChangeListener { _, isChecked ->
                    showLoader()
                    // Rewards have no count limit here: checking marks every reward as applied,
                    // unchecking clears them all.
                    viewModel.epRewardsResponse?.rewardDetails?.forEach { epRewards ->
                        epRewards.appliedLocal = isChecked
                    }
                    if(isChecked){
                        viewModel.sendTealiumEvent("Max Torrid Rewards")
                    }

                    launch(this@PaymentFragment, PaymentFragmentInitTorridRewardsClosure1x2x2(this@PaymentFragment))
                }
            }
            binding.layoutTorridRewards.root.visibility = View.VISIBLE
            var list: MutableList<SbRewards>?
            if (maxRCApplicable != null) {
                if (maxRCApplicable!!.toInt() != -1) {
                    list = viewModel.epRewardsResponse!!.rewardDetails?.subList(
                        0,
                        maxRCApplicable!!.toInt()
                    )
                } else {
                    list = viewModel.epRewardsResponse!!.rewardDetails!!
                }
            } else {
                list = viewModel.epRewardsResponse!!.rewardDetails!!
            }
            binding.layoutTorridRewards.rvTorridRewards.layoutManager = LinearLayoutManager(requireContext())
            rewardAdapter =
                RewardsAdapter(
                    requireContext(),
                    rewardList = list,
                    rewardType = 1,
                    listener = this@PaymentFragment,
                    isReadOnly = false,
                    radio = true
                )
            binding.layoutTorridRewards.rvTorridRewards.adapter = rewardAdapter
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
        // Runs only once the binding exists and no layout listener has been set up yet, so
        // repeated calls do not register the listener twice.
        if (::binding.isInitialized && viewTreeObserver == null) {
            setFragmentVisible(true)
            checkKeyboardStateListener(binding) {
                binding.root.isFocusableInTouchMode = true
                binding.root.requestFocus()
                enableReviewButton()
            }
            // A dead ViewTreeObserver throws when a listener is added, so the registration is
            // skipped in that case.
            if (binding.root.viewTreeObserver.isAlive)
                binding.root.viewTreeObserver.addOnGlobalLayoutListener(
                    viewTreeObserver
                )
        }
    }
    //endregion ****** viewtreeobserver and keyboard showing/hiding pane height adjustments *******

    private fun initializeGooglePay() {
        val mainActivity: FragmentActivity = requireActivity()
        paymentsClient = paymentsUtil.getPaymentsClient2(mainActivity)

        // The amount is scaled by the price divisor and rounded to a whole number before the
        // request is built, e.g. 12.345 with a divisor of 100 gives 1235 (rounded, not truncated).
        val totalPrice = Math.round(amount * paymentsUtil.getPriceDivisor().toLong())
        val paymentDataRequestJson = paymentsUtil.getPaymentDataRequest(totalPrice)

        // With no request JSON the Google Pay sheet is never opened and nothing is reported to the
        // user.
        if (paymentDataRequestJson == null) {
            return
        }
        val request = PaymentDataRequest.fromJson(paymentDataRequestJson.toString())
        // The result comes back to the activity under LOAD_PAYMENT_DATA_REQUEST_CODE, so that
        // handler has to use the same code.
        AutoResolveHelper.resolveTask(paymentsClient.loadPaymentData(request), requireActivity(), LOAD_PAYMENT_DATA_REQUEST_CODE)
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
        // JSONObject.put drops the key when the value is null, so missing fields are left out
        // rather than sent as null.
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
                viewModel.giftCardErrors.forEach { s ->
                    if (s.value.lowercase(Locale.ROOT) == state.lowercase(Locale.ROOT)) {
                        // The state match ignores case, and the first matching entry wins; with no
                        // match the original state value is sent unchanged.
                        return@run s.label
                    }
                }
                state
            })
            .put("postal_code", postalCode)
            .put("country", country)
    }

    private fun klarnaObjHelper(
        it: ApplicablePaymentMethods,
        arrayList: ArrayList<ApplicablePaymentMethods>,
        klarnaPaymentCategory: KlarnaPaymentCategories,
        data: String? = ""
    ) {
        // An explicit category string takes priority over the enum and is stored as given.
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

    private fun klarnaPaymentInit(data: String) {
        klarnaIntermediateFragment = KlarnaIntermediateFragment()
        // An empty string is passed when no payment method is selected.
        showKlarnaFragment(klarnaIntermediateFragment, data, viewModel.selectedPaymentId ?: "")
    }


    private fun launchPayPalCheckout() {

        // The client is null when the fragment is detached or no PayPal config is available; in
        // that case checkout is not started.
        val payPalWebCheckoutClient = getActivity()?.let { context ->
            MyApplication.getApp().createPayPalConfig()?.let { config ->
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

        // Checkout starts only when a request has been set beforehand as well as a client built
        // here.
        if (payPalWebCheckoutRequest != null && payPalWebCheckoutClient != null) {
            result = payPalWebCheckoutClient.start(
                requireActivity(),
                payPalWebCheckoutRequest
            )
        }

        if (result != null) {
            when (result) {
                is PayPalPresentAuthChallengeResult.Success -> {
                    // The auth state is kept so the later result of the browser flow can be
                    // matched to this attempt.
                    authState = result.authState
                }

                is PayPalPresentAuthChallengeResult.Failure -> {
                    // A failure is only logged; the user gets no message from here.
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


}
