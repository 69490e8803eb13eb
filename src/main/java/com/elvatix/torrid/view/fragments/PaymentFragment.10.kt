package com.elvatix.torrid.view.fragments

import app.api3.CartActionListener
import app.api3.DataSelectionListener
import app.api3.PaymentTypeListener
import app.api3.SizeSelectionListener
import callbacks.ObjectReadyListener
import checkout.PaymentViewModel
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.PaymentInstruments
import com.elvatix.torrid.model.PaymentMethodsModel
import com.elvatix.torrid.utils.GlobalFunctions
import com.torrid.android.R
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference
import java.util.Locale
import app.network.ResponseListener
import app.util.AppSession
import util.CoroutineLauncher

class PaymentFragment : BaseFragment(), PaymentTypeListener, CartActionListener, ResponseListener,
    DataSelectionListener, SizeSelectionListener, ObjectReadyListener {

    /**
     * The view model is created directly with the fragment, so its state is lost whenever the
     * fragment is recreated.
     */
    val viewModel: PaymentViewModel = PaymentViewModel()
    private var orderAmount = 0.0f

    /**
     * A weak reference keeps the sheet from being held after dismissal; get() may return null,
     * which is why every call on it is null-safe.
     */
    lateinit var addCreditCardFragment: WeakReference<AddCreditCardFragment>
    /**
     * A soft reference can be cleared under memory pressure, and the chooser can then be shown
     * again.
     */
    lateinit var chooseNewCreditCardFragment: SoftReference<ChooseNewCreditCardFragment>

    override fun paymentType(int: Int, type: String?) {
        when (type) {
            "Paypal" -> {
                // The order of steps matters: the loader is shown only after the token fetch has
                // been started, and only when the payment button state update succeeds. Otherwise
                // a billing address error is shown.
                if (viewModel.updatePaymentButtonState(true)) {
                    CoroutineLauncher.launch(fragment = this) {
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
                // A missing order total is treated as 0.0, so with gift cards applied the amount
                // passed on can go negative.
                var amountAddItemResponse =
                    if (viewModel.getAddItemResponse4()?.orderTotal != null) viewModel.getAddItemResponse4()?.orderTotal!! else 0.0f
                val paymentGiftInstrument: ArrayList<PaymentInstruments> = ArrayList()
                if (!viewModel.getAddItemResponse4()?.paymentInstruments.isNullOrEmpty()) {
                    viewModel.getAddItemResponse4()?.paymentInstruments?.let {
                        paymentGiftInstrument.addAll(it)
                    }
                }
                // Amounts already covered by gift cards are taken off the amount to pay
                paymentGiftInstrument.forEach {
                    if (it.paymentMethodId?.contains("GIFT") == true) {
                        // Each gift card's amount is subtracted from the order total, so several
                        // gift cards reduce it cumulatively; amount must be non-null here or this
                        // throws. Example: total 100.0 with gift cards of 30.0 and 20.0 leaves
                        // 50.0 to pay.
                        amountAddItemResponse -= it.amount!!
                    }
                }
                if (AppSession.isSignedIn()) {
                    // If the fragment is not visible or the signed-in user has no saved
                    // instruments, the add-card sheet opens directly.
                    if (isVisible && !viewModel.getSignInResponse().paymentInstruments.isNullOrEmpty()) {
                        val savedCards = arrayListOf<PaymentMethodsModel>()
                        val signedInCards = arrayListOf<PaymentMethodsModel>()
                        viewModel.getSignInResponse().paymentInstruments?.forEach {
                            // Only cards whose type is not "Brand" (case-insensitive) count as
                            // ordinary credit or debit cards here; a null card or null type also
                            // passes this test.
                            if (!it.paymentCard?.cardType.equals("Brand", true)) {
                                signedInCards.add(it)
                            }
                        }
                        signedInCards.forEach {
                            // Cards without a masked number cannot be listed for selection, so
                            // they are dropped.
                            if (it.paymentCard != null && it.paymentCard?.maskedNumber != null &&
                                !it.paymentCard?.maskedNumber.equals("")
                            ) {
                                savedCards.add(it)
                            }
                        }
                        // When no card can be listed, the add-card sheet opens instead of the
                        // chooser.
                        if (savedCards.isEmpty()) {
                            // An add-card sheet that is still added blocks a second one on
                            // repeated taps; the weak reference returns null once the old sheet is
                            // collected, and then a new one is shown.
                            if (::addCreditCardFragment.isInitialized && addCreditCardFragment.get()?.isAdded == true) {
                                return
                            }
                            addCreditCardFragment = WeakReference(
                                AddCreditCardFragment.getInstance(
                                    "credit_clicked",
                                    amountAddItemResponse,
                                    paymentGiftInstrument,
                                    isCreditCard = true
                                )
                            )
                            addCreditCardFragment.get()?.setListener(this)
                            addCreditCardFragment.get()?.show(
                                requireActivity().supportFragmentManager,
                                "pick_up"
                            )
                        } else {
                            // Guards against stacking a second chooser while one is still shown.
                            if (::chooseNewCreditCardFragment.isInitialized && chooseNewCreditCardFragment.get()?.isAdded == true) {
                                return
                            }
                            // The chooser is shown on childFragmentManager, unlike the add-card
                            // sheet, which uses the activity's fragment manager.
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
                    // Guests never see saved cards and go straight to card creation.
                    openCreateCreditCardFragment(amountAddItemResponse, paymentGiftInstrument)
                }
            }
            "Torrid Credit Card" -> {
                // When orderTotal is null, orderAmount keeps whatever value it held from an
                // earlier call instead of dropping to zero.
                if (viewModel.getAddItemResponse4()?.orderTotal != null) {
                    orderAmount = viewModel.getAddItemResponse4()?.orderTotal!!
                }
                val paymentGiftInstrument: ArrayList<PaymentInstruments> = ArrayList()
                if (!viewModel.getAddItemResponse4()?.paymentInstruments.isNullOrEmpty()) {
                    viewModel.getAddItemResponse4()?.paymentInstruments?.let {
                        paymentGiftInstrument.addAll(it)
                    }
                }
                // Amounts already covered by gift cards are taken off the amount to pay
                paymentGiftInstrument.forEach {
                    if (it.paymentMethodId?.contains("GIFT") == true) {
                        // Same gift card deduction as the credit card branch, but it writes into
                        // the orderAmount field, which keeps its value between calls; if
                        // orderTotal is null it is not reset first.
                        orderAmount -= it.amount!!
                    }
                }
                if (AppSession.isSignedIn()) {
                    if (isVisible) {
                        if (viewModel.getSignInResponse().paymentInstruments.isNullOrEmpty()) {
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
                            viewModel.getSignInResponse().paymentInstruments?.forEach {
                                // This branch is the opposite of the credit card filter: only
                                // "Brand" cards are kept, and a null card or type is excluded.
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
                                        isCreditCard = false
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
                if (viewModel.updatePaymentButtonState(true)) {
                    // The coupon code is set only when a Klarna card is among the applied cards.
                    // The id is compared after lowercasing it with the default locale.
                    viewModel.getAppliedCards().forEach {
                        if (it.id?.lowercase(Locale.getDefault()) == "klarna") {
                            // The entry whose identifier matches the chosen Klarna option sets the
                            // selected coupon code; if more than one matches, the last one wins.
                            if (MyApplication.maxRetries.isNotEmpty()) {
                                MyApplication.maxRetries.forEach {
                                    if (it.identifier == "pay_later") {
                                        viewModel.setSelectedCouponCode(it.name)
                                    }
                                }
                            }
                        }
                    }

                    // Klarna is started even when no applied card matched, so the selected coupon
                    // code stays as it was.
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
                            if (MyApplication.maxRetries.isNotEmpty()) {
                                MyApplication.maxRetries.forEach {
                                    if (it.identifier == "pay_over_time") {
                                        viewModel.setSelectedCouponCode(it.name)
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
     * Picks the email value from the card brand, then redraws the card UI and turns the payment
     * button state off.
     */
    fun reloadData() {
        // The comparison with "Brand" is case-sensitive here, unlike the checks in paymentType.
        if (viewModel.getCardBrand() == "Brand") {
            viewModel.setEmail("torrid_credit_card")
        } else {
            viewModel.setEmail("credit_card")
        }
        settingCardUI()
        viewModel.updatePaymentButtonState(false)
    }

    companion object {}

    enum class KlarnaPaymentCategories {
        PAY_LATER,
        PAY_OVER_TIME
    }
}
