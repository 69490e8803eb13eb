package com.elvatix.torrid.view.fragments

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.Addresses
import com.elvatix.torrid.model.ApplicablePaymentMethods
import com.elvatix.torrid.model.CouponItems
import com.elvatix.torrid.model.CustomerTierInfo
import com.elvatix.torrid.model.CustomerTierInfoResponse
import com.elvatix.torrid.model.OrderPriceAdjustmentModel
import com.elvatix.torrid.model.StateUS
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.utils.visible
import com.elvatix.torrid.view.activities.OrderDetailsActivity
import com.paypal.android.paypalwebpayments.PayPalWebCheckoutFundingSource
import com.paypal.android.paypalwebpayments.PayPalWebCheckoutRequest
import com.torrid.android.R
import checkout.PaymentViewModel2
import app.network.ResponseListener
import app.api3.CartActionListener
import app.api3.DataSelectionListener
import app.api3.PaymentTypeListener
import app.api3.SizeSelectionListener
import callbacks.ObjectReadyListener
import app.util.AppSession
import util.CoroutineLauncher
import app.util.EmbraceLogger
import util.getDrawableCompat
import util.setBottomDrawable
import extensions.hide
import extensions.isFragmentActive
import adapters.AppliedPromosAdapter
import adapters.DiscountAdapter
import app.ui2.RewardsAdapter
import app.analytics2.TealiumTracker
import kotlinx.coroutines.launch
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs

/**
 * Checkout payment screen. It receives string events and `StateUS` picks through `update`, and
 * keeps the billing address form, the payment method list and the order summary in step with the
 * view model.
 */
class PaymentFragment : BaseFragment(), PaymentTypeListener, CartActionListener, ResponseListener,
    DataSelectionListener, SizeSelectionListener, ObjectReadyListener {


    private lateinit var appliedPromosAdapter: AppliedPromosAdapter
    private lateinit var appliedGiftCardAdapter: RewardsAdapter
    private lateinit var adapterDiscount: SoftReference<DiscountAdapter>
    private var isJustLaunched = false
    private val viewModel: PaymentViewModel2 = PaymentViewModel2()
    private var city = ""
    private val isFirstLaunch: AtomicBoolean = AtomicBoolean(true)
    private var isAddressVerified: Boolean? = null
    private var loadingDialogFragment: SoftReference<LoadingDialogFragment> =
        SoftReference(LoadingDialogFragment())
    private var payPalWebCheckoutRequest: PayPalWebCheckoutRequest? = null
    private var selectedCardNumber: String? = null
    private var selectedExpiryDate: String? = null
    private var selectedCardType: String? = null
    private var selectedCardBrandType: String? = null
    private val paymentList: ArrayList<ApplicablePaymentMethods> = ArrayList()
    private var addGiftCardFragment: WeakReference<AddGiftCardFragment>? = null

    /**
     * Single entry point for view-model events. A `StateUS` is a state pick. Anything else is
     * matched by its `toString()`, and an unmatched string is taken as a country name.
     */
    override fun update(`object`: Any?) {
        // Events that arrive while the fragment is not visible are dropped whole, so none of the
        // bindings below are touched then.
        if (!isVisible) {
            return
        }
        if (`object` is StateUS) {
            binding.layoutBillingAddress.tvStateError.visibility = View.GONE
            binding.layoutBillingAddress.btnState.setBottomDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.right_chevron)
            )

            // The field is labelled "state" for US and "province" for every other country code.
            val hintText: SpannableString = if (viewModel.getCountryCode() == "US") {
                SpannableString(getString(R.string.state))
            } else {
                SpannableString(getString(R.string.province))
            }

            // Only the last character of the hint is coloured red. The resource string therefore
            // needs at least one character, or the span start goes negative.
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
            // The picked state's `value` goes through `setFirstName` and its upper-cased `label`
            // becomes the selected state.
            viewModel.setFirstName(`object`.value)
            viewModel.getAddressViewModel()
                .getSelectedState().set(`object`.label.uppercase(Locale.ROOT))
            return
        }
        // Plain string matching: an event renamed on the sender's side falls through to the
        // country branch at the end.
        when (`object`.toString()) {

            "success_get_payment" -> {

                // The list is rebuilt from scratch on every payment fetch, so entries never pile
                // up across fetches.
                paymentList.clear()

                if (viewModel.getAppliedCards().isNotEmpty()) {
                    viewModel.getAppliedCards().forEach { row ->

                        if (row.id?.lowercase().equals("credit_card")) {
                            for (value in row.cards) {

                                // For a credit-card row, at most one "Store Credit Card" entry is
                                // added. It is added only when a card of type "brand" exists and
                                // the alliance feature flag reads "on", and `break` stops after
                                // the first match.
                                if (value.cardType.lowercase() == "brand") {
                                    val gePricesAllianceValue =
                                        MyApplication.getGePriceModelOrNull().galdaVanAndroid?.feature?.lowercase()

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

                        // Gift card and Klarna rows are never listed as they are. Gift cards are
                        // handled separately, and Klarna is replaced by one entry per enabled
                        // category below. `!!` throws if a row has a null id.
                        if (!row.id?.lowercase()?.contains("gift")!! &&
                            row.id?.lowercase() != "klarna"
                        ) {
                            paymentList.add(row)
                        }

                        if (row.id?.lowercase().equals("klarna")) {

                            // Separate copies let each Klarna category carry its own id without
                            // changing the row or each other.
                            val id_change_pay_over_time = row.copy()

                            val id_change_pay_later = row.copy()

                            // When an exceptions list exists, a category is added only if its
                            // identifier matches the resource key and `cIsNGAEnabled` is the
                            // string "true". With no list, pay-later alone is added, and only when
                            // the row carries a non-empty `klarnaError`.
                            if (MyApplication.getExceptionsList().isNotEmpty()) {

                                MyApplication.getExceptionsList().forEach { exclusionsValue ->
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

                // Google Pay is shown only when there is at least one method, the product total is
                // not zero, and the method list is already on screen.
                if (paymentList.size > 0 && viewModel.getAddItemResponse4()?.productTotal != 0.0f) {
                    if (binding.recyclerViewPaymentMethods.visibility == View.VISIBLE) {
                        binding.layoutGooglePay.root.visible(
                            MyApplication.getKillSwitch() != null &&
                                    MyApplication.getKillSwitch()?.googlePay == true
                        )
                    }
                }

                var amount = 0.0f
                amount = viewModel.getAddItemResponse4()?.orderTotal ?: 0.0f

                // The order total must be set before `updateList` so the adapter's new rows see
                // the current amount. A missing response counts as 0.
                getPaymentAdapter().setOrderTotal(amount)
                getPaymentAdapter().updateList(
                    paymentList, selectedCardNumber,
                    selectedExpiryDate,
                    selectedCardType,
                    selectedCardBrandType
                )

                // A free order hides the whole payment section. The check compares the displayed
                // total with the literal "$0.00", so it depends on that formatting.
                if (viewModel.getAddItemResponse4()?.productTotal == 0.0f &&
                    binding.layoutOrderSummary.tvOrderTotal.text.toString() == "$0.00"
                ) {
                    binding.layoutPaymentHeader.root.visibility = View.GONE
                    binding.tvPaymentMethodsTitle.visibility = View.GONE
                    binding.recyclerViewPaymentMethods.visibility = View.GONE
                    binding.layoutGooglePay.root.visibility = View.GONE
                }
                // A saved card goes straight to review unless the no-change flag is set. The
                // loader is raised first because the review call is asynchronous.
                if (viewModel.isCardSaved() && !viewModel.getNoChangeFlag()) {
                    viewModel.setLoading5(true)
                    EmbraceLogger.logInfo("onReviewClicked PaymentFragment success ")
                    viewModel.onReviewClicked()
                }
            }

            "street_address" -> {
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
                // Editing the phone resets it in the address model and re-checks the payment
                // button without the address requirement.
                viewModel.getAddressViewModel().resetPhone(viewModel)
                viewModel.updatePaymentButtonState(false)
            }

            "zip code" -> {
                binding.layoutBillingAddress.layoutZipCode.background = context?.let {
                    ContextCompat.getDrawable(it, R.drawable.bg_black_rounded_corner)
                }
                binding.layoutBillingAddress.tvZipCodeError.visibility = View.GONE
            }

            "back_clicked" -> {
                onBackPressedPayments()
            }

            "payment_gift_card_clicked" -> {
                // A second tap while the gift card dialog is still active is ignored, so the
                // dialog is never stacked.
                if (addGiftCardFragment?.get()
                        ?.let { isFragmentActive(it) } == true
                ) return
                addGiftCardFragment = WeakReference(AddGiftCardFragment())
                addGiftCardFragment?.get()
                    ?.show(childFragmentManager, "add_gift_card")
            }

            "google_pay_clicked" -> {
                // `updatePaymentButtonState(true)` also reports whether a billing address exists.
                // Google Pay starts only if it does.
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
                // Remaining amount equals the order total minus every applied instrument. For
                // example, a total of 80.00 with a 30.00 gift card leaves 50.00. An instrument
                // with a null amount throws.
                var amount = 0.0f
                amount = viewModel.getAddItemResponse4()?.orderTotal ?: 0.0f

                if (viewModel.getAddItemResponse4() != null) {
                    val paymentInstruments =
                        viewModel.getAddItemResponse4()?.paymentInstruments
                    if (paymentInstruments != null) {
                        for (paymentInstrument in paymentInstruments) {
                            amount -= paymentInstrument.amount!!

                        }
                    }
                }

                getPaymentAdapter().setRemainingAmount(amount)

                binding.tvPaymentMethodsTitle.visibility = View.VISIBLE
                binding.recyclerViewPaymentMethods.visibility = View.VISIBLE
                binding.layoutGooglePay.root.visible(
                    MyApplication.getKillSwitch() != null &&
                            MyApplication.getKillSwitch()?.googlePay == true
                )
                // The button is disabled here but the payment list stays visible, so the user can
                // still pick another method.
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
                // After a login or token refresh, signed-in users reload their profile and guests
                // reload only the cart, in both cases without the loader.
                if (AppSession.isLoggedIn()) {
                    CoroutineLauncher.launch(this) {
                        viewModel.loadCustomerProfile(false)
                    }
                } else {
                    CoroutineLauncher.launch(this) {
                        viewModel.loadCart(false, isViewCart = false, enableLoader = false)
                    }
                }
            }

            "login_failed" -> {
            }

            "enable_button_payment" -> {
                // Same remaining-amount rule as "disable_button_payment": the total minus all
                // instruments.
                var amount = 0.0f
                amount = viewModel.getAddItemResponse4()?.orderTotal ?: 0.0f

                if (viewModel.getAddItemResponse4() != null) {
                    val paymentInstruments =
                        viewModel.getAddItemResponse4()?.paymentInstruments
                    if (paymentInstruments != null) {
                        for (paymentInstrument in paymentInstruments) {
                            amount -= paymentInstrument.amount!!

                        }
                    }
                }

                getPaymentAdapter().setRemainingAmount(amount)
                settingCardUI()
                binding.btnContinue.isEnabled = true
                binding.btnContinue.background = context?.let {
                    ContextCompat.getDrawable(it, R.drawable.bg_cornered_solid_checkout)
                }

                // A free order hides every payment area, including other payments, even though the
                // continue button stays enabled.
                if (viewModel.getAddItemResponse4()?.productTotal == 0.0f &&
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
                // CVV is complete at 4 digits for Amex and 3 for any other brand. Only then is the
                // saved card chosen as the payment method. Any other length clears the selection
                // and disables the button.
                if ((viewModel.getCardBrand() == "Amex" &&
                            binding.layoutSavedCard.editCvv.text!!.length == 4) ||
                    (viewModel.getCardBrand() != "Amex" &&
                            binding.layoutSavedCard.editCvv.text!!.length == 3)
                ) {
                    // The string "default_card" passed to `setEmail` marks the saved card as the
                    // choice. An empty string clears it.
                    viewModel.setEmail("default_card")
                    viewModel.setPaymentMethod("CREDIT_CARD")
                    viewModel.setCardCode(binding.layoutSavedCard.editCvv.text.toString())
                    viewModel.updatePaymentButtonState(false)
                } else {
                    viewModel.setEmail("")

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
                hideLoader()
                activity?.let {
                    loadingDialogFragment.get()
                        ?.let { it1 ->
                            GlobalFunctions.dismissLoadingDialog(
                                it1, it
                            )
                        }
                }
                EmbraceLogger.logView("PAYMENT_PAGE", "LAUNCH")
            }

            "state_from_code" -> {
                // The stored code is looked up case-insensitively among the state values. A match
                // is replaced by its label, and an unmatched code is kept as it is.
                viewModel.setFirstName(viewModel.getAddressViewModel().getPhone())
                var state = viewModel.getAddressViewModel().getPhone()
                for (it in viewModel.getStatesListModel()) {
                    if (it.value.lowercase(Locale.ROOT) == state.lowercase(Locale.ROOT)) {
                        state = it.label
                        break
                    }
                }
                if (binding.layoutBillingAddress.topLayout.visibility == View.VISIBLE) {
                    // The state name is written back only for US and Canadian codes, both "CA" and
                    // "CAN". Other countries leave it unchanged.
                    if (viewModel.getCountryCode() == "US" || viewModel.getCountryCode() == "CA" || viewModel.getCountryCode() == "CAN") {
                        viewModel.getAddressViewModel().setStateName(state.uppercase(Locale.ROOT))
                    }
                } else {
                    // With the form hidden, the saved city fills the zip-code state field, but
                    // only when it is not empty.
                    if (city.isNotEmpty()) {
                        viewModel.getAddressViewModel().zipCodeState.set(city)
                    }
                }
            }

            "coupon_tc_error" -> {
                hideLoader()
                activity?.let {
                    loadingDialogFragment.get()
                        ?.let { it1 ->
                            GlobalFunctions.dismissLoadingDialog(
                                it1, it
                            )
                        }
                }

                // The coupon error text comes from the view model's last error message, and the
                // promo input is cleared.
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
                // Applying a promo changes the total, so an active round-up is cancelled to be
                // recalculated.
                if (binding.layoutOrderSummary.checkboxRoundUp.isChecked) {
                    CoroutineLauncher.launch(this) {
                        viewModel.cancelRoundUpApplied(true)
                    }
                }
            }

            "success_remove_coupon" -> {
                // Removing a coupon likewise cancels an active round-up.
                if (!isVisible) return
                if (binding.layoutOrderSummary.checkboxRoundUp.isChecked) {
                    CoroutineLauncher.launch(this) {
                        viewModel.cancelRoundUpApplied(true)
                    }
                }
            }

            "success_roundup_appled" -> {
                binding.layoutOrderSummary.tvRoundUpAmount.visibility = View.VISIBLE
                // The round-up stays blank when no price model is set.
                binding.layoutOrderSummary.tvRoundUpAmount.text = AppSession.getGePriceModel()?.let {
                    GlobalFunctions.formatPriceValue(
                        viewModel.getRoundUpValue(),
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
                if (!isVisible) return
                // The full summary refresh. It rebuilds round-up, totals, shipping, gift cards,
                // billing address, rewards, cash and coupons from the latest cart response.
                applyPromo()
                if (!viewModel.getNoChangeFlag()) {
                    binding.layoutNoChanges.visibility = View.GONE
                }

                basketsPatchCall()

                // The round-up checkbox is derived from the cart. Any non-null, non-zero donation
                // ticks it.
                if (viewModel.getAddItemResponse4()?.cRoundUpDonation != null &&
                    viewModel.getAddItemResponse4()?.cRoundUpDonation != 0.0f
                ) {
                    binding.layoutOrderSummary.checkboxRoundUp.isChecked = true
                    binding.layoutOrderSummary.tvRoundUpAmount.visibility = View.VISIBLE
                    binding.layoutOrderSummary.tvRoundUpAmount.text =
                        viewModel.getAddItemResponse4()?.cRoundUpDonation?.let { value ->
                            AppSession.getGePriceModel()?.let {
                                GlobalFunctions.formatPriceValue(value, it)
                            }
                        }
                } else {
                    binding.layoutOrderSummary.checkboxRoundUp.isChecked = false
                    binding.layoutOrderSummary.tvRoundUpAmount.visibility = View.GONE
                }

                // Same remaining-amount rule as above: the order total minus all instruments, or 0
                // minus instruments when no total exists.
                var amount = 0.0f
                if (viewModel.getAddItemResponse4()?.orderTotal != null) {
                    amount = viewModel.getAddItemResponse4()?.orderTotal ?: 0.0f
                }
                if (viewModel.getAddItemResponse4() != null) {
                    val paymentInstruments =
                        viewModel.getAddItemResponse4()?.paymentInstruments
                    if (paymentInstruments != null) {
                        for (paymentInstrument in paymentInstruments) {
                            amount -= paymentInstrument.amount!!

                        }
                    }
                }

                getPaymentAdapter().setRemainingAmount(amount)

                // Only instruments whose method id contains "GIFT" count toward the gift card
                // total.
                var giftCardTotal = 0f
                if (viewModel.getAddItemResponse4()?.paymentInstruments != null && viewModel.getAddItemResponse4()?.paymentInstruments
                    ?.isNotEmpty() == true
                ) {
                    viewModel.getAddItemResponse4()?.paymentInstruments?.filter {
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
                        "-" + AppSession.getGePriceModel()?.let {
                            GlobalFunctions.formatPriceValue(
                                giftCardTotal,
                                it
                            )
                        }
                    binding.layoutOrderSummary.layoutGiftCardTotal.visibility = View.VISIBLE
                }
                if (viewModel.getAddItemResponse4()?.shippingTotal != null) {
                    // This reduces to: shipping shows the free-shipping text only when the cart
                    // shipping flag is on and the shipping total is exactly 0. Otherwise the
                    // formatted amount is shown.
                    if (MyApplication.getKillSwitch()?.isShippingFeatureEnableOnCart == true && (MyApplication.getKillSwitch()?.isShippingFeatureEnableOnCart != true || viewModel.getAddItemResponse4()?.shippingTotal == 0.0f)) {
                        showInfoSection()
                        binding.layoutOrderSummary.tvShippingTotal.text = MyApplication.getFreeShippingText() ?: "FREE"
                    } else {
                        binding.layoutOrderSummary.tvShippingTotal.text =
                            viewModel.getAddItemResponse4()?.shippingTotal?.let { value ->
                                AppSession.getGePriceModel()?.let {
                                    GlobalFunctions.formatPriceValue(value, it)
                                }
                            }
                        if (MyApplication.getKillSwitch()?.isShippingFeatureEnableOnCart == true) {
                            showInfoSection()
                        }
                    }
                } else {
                    // With no shipping total, the flag decides between free text and "TBD".
                    if (MyApplication.getKillSwitch()?.isShippingFeatureEnableOnCart == true) {
                        showInfoSection()
                        binding.layoutOrderSummary.tvShippingTotal.text = MyApplication.getFreeShippingText() ?: "FREE"
                    } else {
                        binding.layoutOrderSummary.imgViewShippingInfo.hide()
                        binding.layoutOrderSummary.tvShippingTotal.text = "TBD"
                    }
                }
                showTaxRdfCharges(viewModel.getAddItemResponse4())
                // The displayed total is the order total minus gift cards. For example, 100.00
                // with 40.00 in gift cards shows 60.00. Without an order total, the product total
                // or "TBD" is shown.
                var paidTotal: Float? = null
                if (viewModel.getAddItemResponse4()?.orderTotal != null) {
                    paidTotal = viewModel.getAddItemResponse4()?.orderTotal
                    if (giftCardTotal != 0.0f && paidTotal != null) {
                        paidTotal -= giftCardTotal

                    }
                    binding.layoutOrderSummary.tvOrderTotal.text =
                        paidTotal?.let { value ->
                            AppSession.getGePriceModel()?.let {
                                GlobalFunctions.formatPriceValue(value, it)
                            }
                        }
                } else {
                    if (viewModel.getAddItemResponse4()?.productTotal != null) {
                        binding.layoutOrderSummary.tvOrderTotal.text =
                            viewModel.getAddItemResponse4()?.productTotal?.let { value ->
                                AppSession.getGePriceModel()?.let {
                                    GlobalFunctions.formatPriceValue(value, it)
                                }
                            }
                    } else {
                        binding.layoutOrderSummary.tvOrderTotal.text = getString(R.string.tbd)
                    }

                }

                if (viewModel.getAddItemResponse4()?.productSubTotal != null) {
                    binding.layoutOrderSummary.tvSubtotal.text =
                        viewModel.getAddItemResponse4()?.productSubTotal?.let { value ->
                            AppSession.getGePriceModel()?.let {
                                GlobalFunctions.formatPriceValue(value, it)
                            }
                        }
                } else {
                    binding.layoutOrderSummary.tvSubtotal.text = "TBD"
                }


                // Every instrument must have a non-null `paymentMethodId` here, or the filter
                // throws.
                if (viewModel.getAddItemResponse4()?.paymentInstruments?.isNotEmpty() == true) {
                    viewModel.getAddItemResponse4()?.paymentInstruments?.filter {
                        it.paymentMethodId!!.contains("GIFT")
                    }?.let { giftCards ->
                        appliedGiftCardAdapter.updateGiftCards(
                            giftCards,
                            viewModel.getGiftCards(),
                            viewModel.getAddItemResponse4()?.orderTotal.toString()
                        )
                        setMarginsToRecyclerview(payList = giftCards)
                    }
                } else {
                    binding.recyclerViewAppliedGiftCards.visibility = View.GONE
                    appliedGiftCardAdapter.updateGiftCards(
                        ArrayList(),
                        ArrayList(),
                        ""
                    )
                    // With no instruments, the view model's gift card list is emptied too, so the
                    // later empty check hides the list.
                    viewModel.getGiftCards().clear()
                    activity?.runOnUiThread {
                        run { setMarginsToRecyclerview(payList = ArrayList()) }
                    }
                }
                // A cart billing address counts only when it has a city. Otherwise guests get the
                // entry form.
                if (viewModel.getAddItemResponse4()?.billingAddress != null &&
                    !viewModel.getAddItemResponse4()?.billingAddress?.city.isNullOrEmpty()
                ) {
                    viewModel.getAddItemResponse4()?.billingAddress?.let { showAddress(it) }
                } else {
                    if (!AppSession.isLoggedIn()) {
                        binding.layoutBillingAddress.layoutSavedAddress.visibility = View.GONE
                        binding.layoutBillingAddress.topLayout.visibility = View.VISIBLE
                        setTopLayoutParams()
                        binding.btnEditBillingAddress.visibility = View.GONE
                    }
                    if (binding.tvBillingAddress.text.isEmpty()) {
                        binding.layoutBillingAddressSummary.visibility = View.GONE
                    }
                }

                // A signed-in user with no billing city is sent to address creation.
                if (viewModel.getAddItemResponse4()?.billingAddress?.city.isNullOrEmpty() &&
                    AppSession.isLoggedIn()
                ) {
                    initCreateAddressCheckoutFrag()
                }
                // Example of the cap: with a base of 50.00 (subtotal + shipping + tax), rewards of
                // 45, cash of 10 and round-up of 1, the sum of 56 exceeds the base. Rewards then
                // show 50 − 10 − 1 = 39. Otherwise the full rewards are shown.
                if (viewModel.getRewardsTotal() != 0.0f) {
                    binding.layoutOrderSummary.layoutRewardsTotal.visibility = View.VISIBLE
                    var baseAmount = 0.0f
                    if (viewModel.getAddItemResponse4()?.productSubTotal != null) {
                        baseAmount += viewModel.getAddItemResponse4()?.productSubTotal ?: 0f
                    }
                    if (viewModel.getAddItemResponse4()?.shippingTotal != null) {
                        baseAmount += viewModel.getAddItemResponse4()?.shippingTotal ?: 0f
                    }

                    if (viewModel.getAddItemResponse4()?.taxTotal != null) {
                        baseAmount += viewModel.getAddItemResponse4()?.taxTotal ?: 0f
                    }

                    var techReward = viewModel.getRewardsTotal()
                    if (viewModel.getCashTotal() != 0.0f) {
                        techReward += viewModel.getCashTotal()

                    }
                    if (viewModel.getRoundUpTotal() != 0.0f) {
                        // Round-up is added as an absolute value, whatever its sign.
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
                            "-" + AppSession.getGePriceModel()?.let {
                                GlobalFunctions.formatPriceValue(
                                    baseAmount,
                                    it, true
                                )
                            }
                    } else {
                        binding.layoutOrderSummary.tvRewardsTotal.text =
                            "-" + AppSession.getGePriceModel()?.let {
                                GlobalFunctions.formatPriceValue(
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
                        "-" + AppSession.getGePriceModel()?.let {
                            GlobalFunctions.formatPriceValue(
                                viewModel.getCashTotal(),
                                it, true
                            )
                        }
                } else {
                    binding.layoutOrderSummary.layoutCashTotal.visibility = View.GONE
                }
                val couponItems: ArrayList<CouponItems> = ArrayList()
                val appliedCouponList: MutableList<OrderPriceAdjustmentModel> = ArrayList()

                if (viewModel.getAddItemResponse4() != null) {
                    viewModel.getAddItemResponse4()?.couponItems?.let {
                        for (couponItem in it) {
                            // Coupons with a reward-cash number, or codes containing "TC" or "RC",
                            // are left out of the promo list.
                            if (couponItem.cTorridCashRCNumber == null || couponItem.cTorridCashRCNumber == "") {
                                if (couponItem.code != null && !couponItem.code!!
                                        .contains("TC") && !couponItem.code!!.contains(
                                        "RC"
                                    )
                                ) {
                                    // A code that is invalid because no promotion is active or the
                                    // coupon is disabled goes to `onInvalidCouponFound` and is not
                                    // listed.
                                    if (couponItem.valid == false && (couponItem.statusCode == "no_active_promotion" || couponItem.statusCode == "coupon_disabled")) {
                                        onInvalidCouponFound(couponItem)
                                    } else {
                                        val orderPriceAdjustmentModel =
                                            OrderPriceAdjustmentModel()
                                        orderPriceAdjustmentModel.couponCode = couponItem.code
                                        // Matching uses `indexOf` on a model that holds only the
                                        // coupon code, so whether it finds the cart's entry rests
                                        // on how that model defines equality.
                                        val indexValue = viewModel.getAddItemResponse4()
                                            ?.orderPriceAdjustments?.indexOf(
                                                orderPriceAdjustmentModel
                                            )
                                        if (indexValue != null && indexValue != -1) {
                                            couponItem.appliedSuccess = true
                                            viewModel.getAddItemResponse4()?.orderPriceAdjustments?.get(
                                                indexValue
                                            )?.let { res ->
                                                appliedCouponList.add(
                                                    res
                                                )
                                            }
                                            couponItem.itemTextLocal =
                                                viewModel.getAddItemResponse4()
                                                    ?.orderPriceAdjustments?.get(indexValue)?.itemText
                                        } else {
                                            couponItem.appliedSuccess = false
                                        }
                                        couponItems.add(couponItem)
                                    }
                                }
                            }
                        }
                    }
                }

                if (viewModel.getAddItemResponse4()?.orderPriceAdjustments?.isNotEmpty() == true) {
                    // Adjustments with an empty coupon code and an empty reward type are added to
                    // the list. A null field does not count as empty.
                    appliedCouponList.addAll(
                        viewModel.getAddItemResponse4()?.orderPriceAdjustments?.filter {
                            it.couponCode?.isEmpty() == true && it.cbRewardType?.isEmpty() == true
                        } ?: arrayListOf()
                    )
                }

                if (appliedCouponList.isNotEmpty()) {
                    // Entries that belong to an entered promo code are flagged, so the discount
                    // list shows only the remaining adjustments.
                    couponItems.forEach { couponItem ->
                        appliedCouponList.find { it.couponCode == couponItem.code }?.let { item ->
                            item.isPromoCode = true
                        }
                    }

                    val filteredListWithoutPromoCode = appliedCouponList.filter {
                        !it.isPromoCode
                    }

                    adapterDiscount.get()?.setDiscounts(filteredListWithoutPromoCode)
                    binding.layoutOrderSummary.recyclerViewDiscounts.visibility = View.VISIBLE
                } else {
                    binding.layoutOrderSummary.recyclerViewDiscounts.visibility = View.GONE
                }

                appliedPromosAdapter.updatePromos(couponItems, appliedCouponList)

                setSummaryDetails()

                // A CVV already typed with no payment type chosen selects the saved card again
                // after the refresh.
                if (binding.layoutSavedCard.editCvv.text?.isNotEmpty() == true && viewModel.getSelectedPaymentType() == "") {
                    viewModel.setEmail("default_card")
                    viewModel.setPaymentMethod("CREDIT_CARD")
                    viewModel.updatePaymentButtonState(false)
                }
                settingCardUI()

                // `compareAndSet` makes sure the page view is tracked once per fragment instance,
                // however many refreshes follow.
                if (isFirstLaunch.compareAndSet(true, false)) {
                    viewModel.trackPageView(activity)
                }
                // A displayed total of "$0.00" enables continuing without any payment method.
                if (binding.layoutOrderSummary.tvOrderTotal.text.toString() == "$0.00") {
                    binding.btnContinue.isEnabled = true
                    binding.btnContinue.background =
                        context?.let { ContextCompat.getDrawable(it, R.drawable.bg_cornered_solid_checkout) }
                    binding.layoutPaymentHeader.root.visibility = View.GONE
                    binding.tvPaymentMethodsTitle.visibility = View.GONE
                    binding.recyclerViewPaymentMethods.visibility = View.GONE
                    binding.layoutGooglePay.root.visibility = View.GONE
                }
                // A successful refresh closes an open gift card dialog, using state-loss-tolerant
                // dismissal.
                addGiftCardFragment?.get()
                    ?.let {
                        if (isFragmentActive(it)) {
                            addGiftCardFragment?.get()?.dismissAllowingStateLoss()
                        }
                    }

                if (viewModel.getGiftCards().isEmpty()) {
                    activity?.runOnUiThread {
                        run {
                            binding.recyclerViewAppliedGiftCards.visibility = View.GONE
                            binding.layoutGooglePay.root
                                .visible(
                                    MyApplication.getKillSwitch()?.googlePay == true
                                )
                        }
                    }
                }
            }

            "patch_success" -> {
                // After a patch, the data is reloaded the same way as after a login.
                if (AppSession.isLoggedIn()) {
                    CoroutineLauncher.launch(this) {
                        viewModel.loadCustomerProfile(false)
                    }
                } else {
                    CoroutineLauncher.launch(this) {
                        viewModel.loadCart(false, isViewCart = false, enableLoader = false)
                    }
                }
            }

            "success_paypal_ectoken" -> {
                hideLoader()
                try {
                    val cardNumber = viewModel.getCardNumber2()

                    // The PayPal request is built from `getCardNumber2()`. If that is null, the
                    // request is null too.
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
                viewModel.setPromoCode(binding.layoutOrderSummary.editInputPromo.text.toString())

            }

            "apply_clicked" -> {
                viewModel.setApplyPromoState(false)
                context?.let {
                    GlobalFunctions.hideKeyboard(
                        binding.layoutOrderSummary.editInputPromo, it
                    )
                }
                // A blank code never reaches the server.
                if (binding.layoutOrderSummary.editInputPromo.text.toString().trim().isNotEmpty()) {
                    var giftCardId = ""

                    if (viewModel.getAddItemResponse4()?.paymentInstruments?.isNotEmpty() == true) {
                        for (paymentInstrument in viewModel.getAddItemResponse4()?.paymentInstruments!!) {
                            if (paymentInstrument.paymentMethodId?.contains("GIFT") == true) {
                                giftCardId = paymentInstrument.paymentInstrumentId!!
                                break
                            }
                        }
                    }
                    showLoader()
                    // When a gift card is applied, the first one is removed and the promo code is
                    // passed with the removal call (index -1), so the code is applied after
                    // removal. Otherwise the upper-cased code is applied directly.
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
                viewModel.reloadBasket()
            }

            "error_profile" -> {
                hideLoader()

                binding.layoutRewards.root.visibility = View.GONE
                binding.layoutRewards.tvAmount.text = GlobalFunctions.getCurrencySymbol() + "0"
                binding.layoutCash.root.visibility = View.GONE
                binding.layoutCash.tvAmount.text = GlobalFunctions.getCurrencySymbol() + "0"
            }

            "success_order_placed" -> {
                hideLoader()
                // When a cart fragment exists, it is refreshed after the order: the basket is
                // reloaded if the cache has expired, and the cart API is called otherwise.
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
                        if (GlobalFunctions.isCacheExpired())
                            viewModel.reloadBasket()
                        else
                            cartFragment.callCartApi()
                    }
                }
                // The confirmation screen is added on top with a back-stack entry. The flag is
                // reset first.
                setOCPScreenAlreadyDisplayed(false)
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
                viewModel.getAddItemResponse4()?.paymentInstruments?.filter {
                    it.paymentMethodId!!.contains("GIFT")
                }?.let { giftCards ->
                    appliedGiftCardAdapter.updateGiftCards(
                        giftCards,
                        viewModel.getGiftCards(),
                        viewModel.getAddItemResponse4()?.orderTotal.toString()
                    )
                    setMarginsToRecyclerview(payList = giftCards)
                }
            }

            "torrid_cash" -> {
                if (binding.layoutOrderSummary.checkboxRoundUp.isChecked) {
                    CoroutineLauncher.launch(this) {
                        viewModel.cancelRoundUpApplied(true)
                    }
                }
            }

            "view_states" -> {
                val fragment: SelectSizeFragment = SelectSizeFragment()
                isJustLaunched = false
                clearFocus()
                // A picker is shown only when none is already registered under "state_chooser".
                // `showNow` adds it synchronously, so the tag check is current for the next tap.
                if (!isFragmentActive(fragment)) {
                    val bundle = Bundle()
                    // Type 6 is the value the picker receives for this state list.
                    bundle.putInt("type", 6)
                    bundle.putString("countryCode", viewModel.getCountryCode())
                    fragment.arguments = bundle
                    fragment.setListener(this)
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
                if (binding.layoutBillingAddress.topLayout.visibility == View.VISIBLE) {
                    // `isAddressVerified` makes sure `addBillingAddress` runs at most once per
                    // fragment.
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
                clearFocus()
                hideLoader()
                // Signed-in users and users with a hidden form go to review. Guests filling the
                // form are routed through "verify address" first.
                if (AppSession.isLoggedIn() || binding.layoutBillingAddress.topLayout.visibility != View.VISIBLE) {
                    continueToReview()
                } else {
                    lifecycleScope.launch { viewModel.eventFlow.emit("verify address") }
                }
            }

            "baseket_not_found" -> {
                hideLoader()
                activity?.let {
                    loadingDialogFragment.get()
                        ?.let { it1 ->
                            GlobalFunctions.dismissLoadingDialog(
                                it1, it
                            )
                        }
                }

                // The basket-not-found handling runs only inside `OrderDetailsActivity`.
                if (activity != null && activity is OrderDetailsActivity) {
                    EmbraceLogger.logEvent("DELETE CART", mapOf("line" to "PaymentFragment 2410"))
                    (activity as? OrderDetailsActivity)?.handleBasketNotFound()
                }
            }

            "First Name is required" -> {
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
                // The error is shown only if the field is still blank when the event arrives.
                // Otherwise it is cleared.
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
                binding.layoutOrderSummary.tvPromoError.visibility = View.VISIBLE
                binding.layoutOrderSummary.tvPromoError.text = `object`.toString()
                TealiumTracker.trackEvent(false)
            }

            "The code is not recognized, please try again." -> {
                if (!isVisible) return
                hideLoader()
                binding.layoutOrderSummary.editInputPromo.setText("")
                binding.layoutOrderSummary.editInputPromo.clearFocus()
                binding.layoutOrderSummary.tvInvalidCode.text = `object`.toString()
                binding.layoutOrderSummary.tvInvalidCode.visibility = View.VISIBLE
                // The message is hidden after 2000 ms. `myLooper()!!` requires this to run on a
                // looper thread.
                Handler(Looper.myLooper()!!).postDelayed({
                    binding.layoutOrderSummary.tvInvalidCode.visibility = View.GONE
                }, 2000)
            }

            "We did not get any changes in Email, First Name and Last Name" -> {
                if (!isVisible) return
                // The loyalty tag is picked by a case-insensitive substring of the tier:
                // "loyalist", then "vip", and anything else gets the insider tag.
                if (AppSession.isLoggedIn()) {
                    if (viewModel.getCustomerProfile().getGetCustomerProfileResponse()?.loyaltyMembershipTier?.contains(
                            "loyalist", true
                        ) == true
                    ) {
                        binding.imgLoyaltyTag.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.loyalist_tag
                            )
                        )
                    } else if (viewModel.getCustomerProfile().getGetCustomerProfileResponse()?.loyaltyMembershipTier?.contains(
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
                    setOrderScreenProfileResponse(viewModel.getSignInResponse())
                }
                val customerTierInfoResponse: CustomerTierInfoResponse? =
                    viewModel.getCustomerProfile().getGetCustomerTierInfoResponse()
                val customerTierInfo: CustomerTierInfo? =
                    customerTierInfoResponse?.customerTierInfo
                if (customerTierInfo != null) {
                    val deadetier = customerTierInfo.nextTierSpendDeadline
                    // The deadline is converted only when it is present and not empty.
                    if (!deadetier.isNullOrEmpty()) {
                        convertDateFormat(deadetier)
                    }
                }

                initTorridRewards()
                initTorridCash()

                viewModel.getCustomerProfile().getGetCustomerProfileResponse()?.addresses?.let { allAddresses ->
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

                    // A profile address fills the form only when the cart has no billing address
                    // with a city.
                    if (addresses.isNotEmpty()) {
                        if (viewModel.getAddItemResponse4()?.billingAddress != null &&
                            !viewModel.getAddItemResponse4()?.billingAddress?.city.isNullOrEmpty()
                        ) {
                        } else {
                            // Uses the preferred address, or else the first of the date-sorted
                            // list.
                            showAddress(addresses.first())
                        }
                    }
                }
                hideLoader()
                activity?.let {
                    loadingDialogFragment.get()
                        ?.let { it1 ->
                            GlobalFunctions.dismissLoadingDialog(
                                it1, it
                            )
                        }
                }
            }

            "Incorrect address" -> {
                hideLoader()
                val sessionToken = viewModel.getSessionToken()
                val bottomSheetDialog =
                    QASVerificationFragment(
                        objListener = this, isFromShippingAddress = false,
                        sessionToken = sessionToken, screenName = "PAYMENT_PAGE"
                    )
                // Entered fields in order: street, line 2, city, state, zip. The dialog reads them
                // by position.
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

                    override fun onObjectReady(`object`: String?) {
                        if (`object` != null && `object`.isNotEmpty()) {
                            // "original" keeps the typed address. Any other non-empty value is the
                            // chosen suggestion and replaces the search input before continuing.
                            if (!`object`.equals("original", true)) {
                                viewModel.getAddressViewModel().searchInputFlowT.set(`object`)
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
                // Leaving the state field empty raises "State is required.", but only once the
                // screen is no longer just launched.
                if (!isJustLaunched) {
                    if (binding.layoutBillingAddress.editState.text.isNullOrEmpty()) {
                        lifecycleScope.launch { viewModel.eventFlow.emit("State is required.") }
                    }
                }
            }

            "tc_coupon_error" -> {
                hideLoader()
                activity?.let {
                    loadingDialogFragment.get()
                        ?.let { it1 ->
                            GlobalFunctions.dismissLoadingDialog(
                                it1, it
                            )
                        }
                }
                getRewardAdapter().notifyDataSetChanged()
            }

            "api_error" -> {
                hideLoader()
                activity?.let {
                    loadingDialogFragment.get()
                        ?.let { it1 ->
                            GlobalFunctions.dismissLoadingDialog(
                                it1, it
                            )
                        }
                }
                // A "conflicting resource server" message is replaced by a generic toast. Other
                // errors are shown as they are.
                if (viewModel.getErrorMessage2().contains("There is a conflicting resource server", ignoreCase = true)) {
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
                if (isVisible) {
                    binding.layoutBillingAddress.tvCountryError.visibility = View.GONE
                    binding.layoutBillingAddress.btnCountry.setBottomDrawable(
                        getDrawableCompat(R.drawable.right_chevron)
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
                    // The country text is written only for names containing "UNITED". The address
                    // fields are revealed for every pick.
                    if (`object`.toString().contains("UNITED")) {
                        binding.layoutBillingAddress.editCountry.setText(`object`.toString())
                    }
                }
            }

        }
    }

    companion object {}

    /**
     * The Klarna categories that can appear as separate payment entries.
     */
    enum class KlarnaPaymentCategories {
        PAY_LATER,
        PAY_OVER_TIME
    }

}
