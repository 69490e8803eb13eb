/*
 * Shows a bottom sheet for typing and applying a gift card number during payment, relying on the
 * parent PaymentFragment's view model for all data and network calls. onCreateView takes the
 * parent as PaymentFragment and binds its view model, then init wires the price flow collector,
 * the close click, touch handling and the hint. The public update method takes action strings for
 * apply, success, errors and button state, and switches the loader, submit button, error text and
 * the parent's applied or not-applied labels. onResponse handles network results by logging the
 * user out or signing in again. GlobalFunctions.granifyRestriction is set true in onResume and set
 * back to false only in onDestroyView.
 */
package com.elvatix.torrid.view.fragments

import app.util.CoroutineLauncher
import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.binding.AbstractAddCardBinding
import app.network.ResponseListener
import app.ui.hide
import app.ui.isFragmentActive
import app.ui.show
import app.util.AppSession
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.utils.GlobalFunctions
import com.torrid.android.R
import kotlinx.coroutines.launch

class AddGiftCardFragment : BaseBottomSheetFragment(), ResponseListener {

    lateinit var binding: AbstractAddCardBinding
    /**
     * Stays null when the sheet is not hosted by a PaymentFragment, so every view model and parent
     * binding call below is skipped through its safe calls.
     */
    private var paymentFragment: PaymentFragment? = null
    /**
     * Created with the fragment and attached to edtGiftCard in onViewCreated.
     */
    private var creditWatcher: TextWatcher = AddGiftCardFragmentCreditWatcherClosure()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // The cast throws if super returns a dialog that is not a BottomSheetDialog.
        val d = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // Each time the dialog shows, the sheet container is looked up by id and its behavior is
        // forced to expanded, so the sheet opens at full height instead of a partial peek.
        d.setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(com.melrifen.ui.R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return d
    }

    fun getPaymentFragment() = paymentFragment

    override fun onCreateView(
        inflater: LayoutInflater, parentView: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        if (parentFragment != null) {
            // A parent of any other type gives null, leaving the binding's view model null.
            paymentFragment = parentFragment as? PaymentFragment
        }
        binding = DataBindingUtil.inflate(
            inflater, R.layout.layout_gift_card_payments, parentView, false
        )
        binding.viewModel = paymentFragment?.viewModel
        init()
        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun init() {
        lifecycleScope.launch {

            // flowWithLifecycle collects only while the lifecycle is at least STARTED and restarts
            // on return; with no parent or view model the chain is null and nothing is collected.
            paymentFragment?.viewModel?.priceFlow?.flowWithLifecycle(lifecycle)?.collect(
                AddGiftCardFragmentInitClosure1x1(this@AddGiftCardFragment)
            )
        }

        binding.imgCardType.setOnClickListener {
            // The card image acts as a close button; dismissAllowingStateLoss does not throw if
            // the state was already saved.
            this@AddGiftCardFragment.dismissAllowingStateLoss()
        }

        // Returning false lets the field still handle the touch for focus and cursor; the error
        // state is cleared only when the finger lifts.
        binding.edtGiftCard.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                binding.tvInvalidGiftCard.hide()
                removeError()
            }
            false
        }

        val str = SpannableString(getString(R.string.enter_card_number_caps))
        // Only the last character of the hint is coloured red; for a 20-character hint the span
        // covers index 19 to 20.
        str.setSpan(
            context?.resources?.getColor(R.color.pure_red, null)?.let { ForegroundColorSpan(it) },
            str.length - 1,
            str.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tilCardInput.hint = str
    }

    /**
     * Removes error from input field when user types the value again
     */
    private fun removeError() {
        binding.tilCardInput.background = null
        // Restores the normal border after showGcCardError put the error border on the same input
        // layout.
        binding.tilCardInput.background = binding.tilCardInput.context?.let {
            ContextCompat.getDrawable(it, R.drawable.border_curved_edit_text)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The text is cleared and the binding unbound; the lateinit binding stays assigned until
        // onCreateView inflates a new one.
        binding.edtGiftCard.setText("")
        binding.edtGiftCard.clearFocus()
        binding.unbind()
        GlobalFunctions.granifyRestriction = false
    }

    override fun onResume() {
        super.onResume()
        GlobalFunctions.granifyRestriction = true
    }

    /**
     * Depending on the action value, update the UI.
     * Along with that perform other operation which is required.
     */
    fun update(data: Any?) {
        // Matching is on data.toString(), so a null argument becomes "null" and, like any unknown
        // string, matches no branch and does nothing.
        when (data.toString()) {
            "success_gift_card_instrument" -> {

                // Success is handled while this sheet is visible or the parent is active; it
                // returns only when both are off.
                if (!isVisible && (paymentFragment == null || !paymentFragment!!.isFragmentActive())) {
                    return
                }
                hideLoader()
                binding.btnSubmit.isEnabled = true
                binding.edtGiftCard.setText("")
                binding.edtGiftCard.clearFocus()
                // The parent's labels follow whether the view model holds any gift cards after the
                // success.
                if (paymentFragment?.viewModel?.giftCards.isNullOrEmpty()) {
                    paymentFragment?.binding?.txtAppliedGc?.hide()
                    paymentFragment?.binding?.txtNotAppliedGc?.show()
                } else {
                    paymentFragment?.binding?.txtAppliedGc?.show()
                    paymentFragment?.binding?.txtNotAppliedGc?.hide()
                }

                // When round-up is checked in the parent's order summary, a newly applied gift
                // card makes the view model cancel the round-up, launched on the parent.
                if (paymentFragment?.binding?.layoutOrderSummary?.checkboxRoundUp?.isChecked == true) {
                    paymentFragment?.let {
                        CoroutineLauncher.launch(it) {
                            paymentFragment?.viewModel?.cancelRoundUpApplied(true)
                        }
                    }
                }
            }

            "error_gift_card_zero_balance", "error_gift_card_instrument" -> {
                // Errors change the UI only while the sheet is visible; zero balance takes its
                // message from the view model, any other error uses the invalid_gift_card string.
                if (isVisible) {
                    hideLoader()
                    binding.btnSubmit.isEnabled = true
                    binding.edtGiftCard.clearFocus()
                    binding.tvInvalidGiftCard.visibility = View.VISIBLE
                    showGcCardError()
                    binding.tvInvalidGiftCard.text = when (data.toString()) {
                        "error_gift_card_zero_balance" -> paymentFragment?.viewModel?.getErrorMessage2()
                        else -> context?.getString(R.string.invalid_gift_card)
                    }
                }
            }

            "apply_gift_card_clicked" -> {
                binding.tvInvalidGiftCard.visibility = View.GONE
                removeError()
                if (!paymentFragment?.viewModel?.giftCards.isNullOrEmpty()) {
                    // With a kill switch model present, applying is refused once the applied count
                    // reaches its GiftCard limit; a limit of 2 with 2 cards applied shows
                    // gift_card_limit and returns before the keyboard is hidden.
                    if (MyApplication.killSwitchModel != null && MyApplication.killSwitchModel?.GiftCard!! <= paymentFragment?.viewModel?.giftCards?.size!!) {
                        binding.tvInvalidGiftCard.visibility = View.VISIBLE
                        binding.tvInvalidGiftCard.text = context?.getString(R.string.gift_card_limit)
                        showGcCardError()
                        return
                    }
                }
                context?.let { GlobalFunctions.hideKeyboard(binding.edtGiftCard, it) }
                // Empty or whitespace-only input skips the network and shows the
                // enter-a-valid-card message.
                if (binding.edtGiftCard.text.toString().trim() != "") {
                    // All whitespace is removed, so "1234 5678" is compared as "12345678" against
                    // codes already applied.
                    val str = binding.edtGiftCard.text?.replace("\\s".toRegex(), "")?.trim()
                    val item =
                        paymentFragment?.viewModel?.giftCards?.find { it.code == str }
                    // A code already in the view model's list is reported as already applied
                    // without any network call.
                    if (item != null) {
                        binding.edtGiftCard.clearFocus()
                        binding.tvInvalidGiftCard.visibility = View.VISIBLE
                        binding.tvInvalidGiftCard.text =
                            context?.getString(R.string.gift_card_already_applied)
                        showGcCardError()
                    } else {
                        // The loader stays on and the button disabled until a success or error
                        // action re-enables them through this method.
                        showLoader()
                        binding.btnSubmit.isEnabled = false
                        paymentFragment?.let {
                            CoroutineLauncher.launch(it) {
                                paymentFragment?.viewModel?.applyGiftCards(null, false)
                            }
                        }
                    }
                } else {
                    binding.edtGiftCard.clearFocus()
                    binding.tvInvalidGiftCard.visibility = View.VISIBLE
                    binding.tvInvalidGiftCard.text =
                        context?.getString(R.string.please_enter_a_valid_gift_card)
                    showGcCardError()
                }
            }

            "enable_button" -> {
                val str = binding.edtGiftCard.text?.replace("\\s".toRegex(), "").toString()
                // The button enables only above 13 characters once whitespace is removed: 14
                // digits enable it, 13 keep it disabled.
                if (str.length > 13) {
                    val stringForegroundSpan: Spannable = SpannableString(str)
                    stringForegroundSpan.setSpan(
                        context?.resources?.getColor(
                            R.color.hint, null
                        )?.let { ForegroundColorSpan(it) },
                        0,
                        stringForegroundSpan.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    binding.btnSubmit.isEnabled = true
                    binding.btnSubmit.background =
                        context?.let { ContextCompat.getDrawable(it, R.drawable.btn_curved_background) }
                } else {
                    binding.btnSubmit.isEnabled = false
                    binding.btnSubmit.background =
                        context?.let { ContextCompat.getDrawable(it, R.drawable.btn_disable_new) }
                }
            }
        }
    }

    /**
     * Mirror of removeError that swaps the input border to the error drawable.
     */
    private fun showGcCardError() {
        binding.tilCardInput.background = null
        binding.tilCardInput.background = binding.tilCardInput.context?.let {
            ContextCompat.getDrawable(it, R.drawable.border_curved_edit_text_error)
        }
    }

    override fun onResponse(response: String?) {
        // Only "login_failed" logs the user out, and only while the sheet is visible; the loader
        // is hidden either way.
        if (response.equals("login_failed")) {
            hideLoader()
            if (isVisible) {
                context?.let { GlobalFunctions.logoutUser(it, true) }
            }
        } else if (!response!!.contains("Internet") && !response.contains("Success", ignoreCase = true)) {
            // Any other failure signs the user in again
            if (AppSession.isLoggedIn) {
                // Re-sign-in with stored credentials happens only when both email and password are
                // present; a logged-out session uses the default sign-in instead.
                val email = AppSession.userEmail
                if (email != null) {
                    val password = AppSession.userPassword
                    if (password != null) {
                        paymentFragment?.viewModel?.signInWithCredentials(email, password)
                    }
                }
            } else {
                paymentFragment?.viewModel?.signInDefault()
            }
        }
    }

    /**
     * To Show Loader
     */
    private fun showLoader() {
        // The billing layout and the loading animation always toggle together, here and in
        // hideLoader.
        binding.layoutBillingInfo.visibility = View.VISIBLE
        binding.animationLoading.visibility = View.VISIBLE
    }

    /**
     * To Hide Loader
     */
    private fun hideLoader() {
        binding.layoutBillingInfo.visibility = View.GONE
        binding.animationLoading.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // API 30 and above pad the root from window insets; older versions rely on the window's
        // adjust-resize soft input mode instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val decorView = requireDialog().window?.decorView
            // Keeps the sheet content above the keyboard
            ViewCompat.setOnApplyWindowInsetsListener(decorView!!) { _, windowInsets ->
                val imeBottomInset = windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                val systemBarsBottomInset = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                // The root is padded by the keyboard height less the system bar height, never below
                // zero, since the sheet already sits above the bars; with keyboard 900 and bars 48
                // the padding is 852.
                binding.root.setPadding(0, 0, 0, (imeBottomInset - systemBarsBottomInset).coerceAtLeast(0))

                // Returning the insets unchanged passes them on to other listeners rather than
                // consuming them.
                windowInsets
            }

        } else {
            requireDialog().window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        // Added on each onViewCreated, so every newly inflated edtGiftCard receives the watcher.
        binding.edtGiftCard.addTextChangedListener(creditWatcher)
    }
}
