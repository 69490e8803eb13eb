/*
 * Shows a bottom sheet where the user reviews a stored payment card, completes the missing fields
 * and submits them. The arguments give a mode string, an optional amount and a
 * PaymentMethodsModel, and init uses them to prefill the fields and pick which inputs and card
 * icon to show. init also collects the view model's priceFlow and passes each value to update,
 * which acts on its string form: network and token outcomes, validation on submit, and mode
 * switches. A valid submit copies the values into this view model and into the view model of the
 * PaymentFragment found by tag, reloads that fragment, sends "success" to the listener and
 * dismisses the sheet. onResponse handles results from the network layer: a failed login logs the
 * user out, and other results that are neither about the Internet nor a success start a new
 * sign-in.
 */
package com.elvatix.torrid.view.fragments

import app.util.CoroutineLauncher
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.garnora.granifysdk.models.PageType
import com.elvatix.torrid.model.PaymentMethodsModel
import com.elvatix.torrid.utils.GlobalFunctions
import com.torrid.android.R
import app.api3.DataSelectionListener
import app.binding.ReviewFormBinding
import app.network.ResponseListener
import app.util.AppSession
import app.util.CardTypeDetector
import util.setBottomDrawable
import checkout.PaymentCardViewModel
import java.util.Calendar
import kotlinx.coroutines.launch

/**
 * Acts as both the sheet's UI controller and a ResponseListener, so results reach it through
 * priceFlow values in update and through onResponse.
 */
class VerifyCardFragment : BaseBottomSheetFragment(), ResponseListener {

    /**
     * Inflated in onCreateView, so the watchers, init and update may only run after that point.
     */
    lateinit var binding: ReviewFormBinding
    /**
     * Each fragment object builds its own instance here; init binds it to the layout and collects
     * its priceFlow.
     */
    val viewModel: PaymentCardViewModel = PaymentCardViewModel()
    /**
     * Gets "success" after a valid submit or a "success" value from the flow; it stays null unless
     * setListener is called.
     */
    private var listener: DataSelectionListener? = null
    /**
     * The mode string from the arguments; init picks its branch by substring match on it.
     */
    lateinit var cardType: String
    /**
     * The card being verified, read from the "instrumentList" argument, or an empty model when
     * that argument is missing.
     */
    private lateinit var paymentMode: PaymentMethodsModel
    /**
     * Null when getInstance got no amount (stored as -1f); when set, it goes to
     * viewModel.fontScale and stops update from calling submitPayment after a token refresh.
     */
    private var amount: Float? = null
    /**
     * Found by tag in init; while it is null, every write to its view model is skipped through the
     * safe calls.
     */
    private var paymentFragment: PaymentFragment? = null

    // Formats the expiry date input as MM/YY
    private var textWatcher: TextWatcher = object : TextWatcher {
        // Holds the last formatted text; the equality check in onTextChanged relies on it to
        // ignore the callback fired by its own setText.
        private var current = ""
        // Placeholder letters that fill missing digits, e.g. one typed digit "1" becomes "1" +
        // "MYY" and is shown as "1M/YY".
        private val mmyy = "MMYY"
        // Receives the clamped month as a zero-based Calendar.MONTH value.
        private val cal = Calendar.getInstance()

        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // setText below fires this callback again with the formatted text, so this return is
            // what stops endless recursion.
            if (s.toString() == current) return

            // The pattern removes every character that is not a digit, including the slash and the
            // M/Y placeholders, so "12/YY" becomes "12".
            val clean = s.toString().replace(Regex("[^\\d.]|\\."), "")
            // The digits of the previous text; if they match the new digits, the user only deleted
            // the slash or a placeholder.
            val cleanC = current.replace(Regex("[^\\d.]|\\."), "")
            val cl = clean.length
            // The cursor starts after the typed digits and moves one place right once there are at
            // least two digits, to pass the slash; e.g. 3 digits gives position 4, after "12/3".
            var sel = cl
            var i = 2
            // Runs at most once, since i goes from 2 to 4.
            while (i <= cl && i < 4) {
                sel++
                i += 2
            }
            // No digit changed, so the cursor moves back one; deleting the slash of "12/YY" puts
            // the cursor at 2, before the slash that was put back.
            if (clean == cleanC) sel--
            val clean1 = if (clean.length < 4) {
                // Pads with the remaining placeholder letters; zero digits give "MMYY", shown as
                // "MM/YY".
                clean + mmyy.substring(clean.length)
            } else {
                // With four or more digits, only the first four are used: two for the month and
                // two for the year.
                var mon = clean.substring(0, 2).toInt()
                val year = clean.substring(2, 4).toInt()
                // Clamps the month to 1..12, e.g. "1525" becomes 12/25 and "0025" becomes 01/25.
                mon = when {
                    mon < 1 -> 1
                    mon > 12 -> 12
                    else -> mon
                }
                cal[Calendar.MONTH] = mon - 1
                // Both parts come from two digits, so %02d always gives exactly four characters.
                String.format("%02d%02d", mon, year)
            }
            current = String.format("%s/%s", clean1.substring(0, 2), clean1.substring(2, 4))
            // sel is -1 when the field is empty and was empty before: 0 digits, then minus one
            // because the digits did not change.
            if (sel < 0) {
                sel = 0
            }
            binding.emailInput.setText(current)
            // Caps the cursor at the end of the five-character MM/YY text.
            binding.emailInput.setSelection(if (sel < current.length) sel else current.length)
        }

        override fun afterTextChanged(s: Editable) {}
    }
    private var creditWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {}
    }


    /**
     * Called by most outcome branches of update; "error_auth" keeps the loader showing.
     */
    private fun hideLoader() {
        binding.loadingAnimation.visibility = View.GONE
    }


    /**
     * Colours the last character of each hint red; every label string must be non-empty, because
     * each span starts at length - 1.
     */
    private fun setSpannable() = with(binding) {
        val nameCard = SpannableString(getString(R.string.name_on_card))
        nameCard.setSpan(
            ForegroundColorSpan(Color.RED), nameCard.length - 1, nameCard.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val cardNo = SpannableString(getString(R.string.card_number))
        cardNo.setSpan(
            ForegroundColorSpan(Color.RED), cardNo.length - 1, cardNo.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val exp = SpannableString(getString(R.string.expiry))
        exp.setSpan(
            ForegroundColorSpan(Color.RED), exp.length - 1, exp.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val cvv = SpannableString(getString(R.string.cvv))
        cvv.setSpan(
            ForegroundColorSpan(Color.RED), cvv.length - 1, cvv.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        titleLayout.hint = nameCard
        emailLayout.hint = cardNo
        inputExpiryDate.hint = exp
        inputCVV.hint = cvv
    }

    /**
     * Must be called before the sheet produces a result, or the "success" notice is lost.
     */
    fun setListener(listener: DataSelectionListener?) {
        this.listener = listener
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The expiry watcher is attached here, after onCreateView has set binding.
        binding.emailInput.addTextChangedListener(this.textWatcher)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // On show, the sheet opens fully expanded so the whole form is visible; the !! throws if
        // the design_bottom_sheet view cannot be found.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet: FrameLayout? =
                bottomSheetDialog.findViewById(com.melrifen.ui.R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?
    ): View {

        // Inflates without attaching to the parent; binding must exist before init runs below.
        this.binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_verify_card, group, false
        )
        binding.viewModel = viewModel
        init()
        return binding.root
    }

    /**
     * Reads the arguments, prefills the card fields and sets up the mode-specific inputs, then
     * applies the red hint markers last.
     */
    fun init() {

        // Use lifecycleScope for launching coroutines
        lifecycleScope.launch {
            val priceFlow = viewModel.priceFlow

            // flowWithLifecycle collects only while the lifecycle is at least STARTED and starts
            // collecting again after a restart; each value goes to update.
            priceFlow.flowWithLifecycle(lifecycle).collect { state ->
                update(state)
            }
        }


        // Turns the -1f marker from getInstance back into null; if the key is missing, Bundle
        // returns 0f, which is kept as a real amount.
        amount = arguments?.getFloat("amount")?.takeIf { it != -1f }
        cardType = arguments?.getString("cardType", "") ?: ""
        paymentMode = arguments?.getParcelable<PaymentMethodsModel>("instrumentList") ?: PaymentMethodsModel()

        if (amount != null) {
            viewModel.fontScale = amount!!
        }


        // The fragment under this tag must be a PaymentFragment, or the cast throws.
        if (requireActivity().supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_payment)) != null) {
            paymentFragment =
                requireActivity().supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_payment)) as PaymentFragment?
        }

        val card = paymentMode.paymentCard

        // The masked number is shown only when there is one; otherwise the view model keeps its
        // current value.
        if (!card?.maskedNumber.isNullOrEmpty()) {
            viewModel.cardNumberVisible.set(paymentMode.paymentCard?.maskedNumber)
        }
        // messageInput is the name-on-card field, which submit checks for emptiness.
        binding.messageInput.setText(card?.holder?.toString() ?: "")

        var year = card?.expirationYear
        // Turns a four-digit year into two digits, e.g. 2027 becomes 27; years of 2000 or less are
        // kept as they are.
        if (year != null && year > 2000) {
            year -= 2000
        }
        // Pads single-digit months, e.g. 3 becomes "03", so with year 27 the view model gets
        // "0327".
        val month = card?.expirationMonth?.toString()?.let {
            if (card.expirationMonth!! < 10) "0$it" else it
        }
        viewModel.cvvVisible.set("$month$year")

        // Use trim() to remove leading/trailing spaces
        viewModel.cardLabel = AppSession.cardLabel.toString().trim()
        // The CVV field's end icon opens an information sheet for "cvv".
        binding.inputCVV.setEndIconOnClickListener {
            val informationFragment = InformationFragment("cvv")
            informationFragment.show(
                requireActivity().supportFragmentManager,
                this@VerifyCardFragment.requireContext().getString(R.string.bottom_sheet_id)
            )
        }

        when {
            // Must stay before the "credit_clicked" check: "torrid_credit_clicked" also contains
            // "credit_clicked" and would otherwise match that branch.
            cardType.contains("torrid_credit_clicked") -> {
                // Enabled at once because expiry and CVV are hidden, and "enable_button" only
                // changes the button when saveCard is false.
                binding.submitButton.isEnabled = true
                binding.submitButton.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.btn_background)
                // With saveCard true, submit skips the empty-expiry and CVV checks.
                viewModel.saveCard = true

                binding.inputExpiryDate.visibility = View.GONE
                binding.inputCVV.visibility = View.GONE
                paymentFragment?.viewModel?.paymentMethod = "TORRID_CREDIT_CARD"
                viewModel.paymentMethodId = "TORRID_CREDIT_CARD"
                paymentFragment?.viewModel?.cardType = "Brand"
                viewModel.cardType = "Brand"
                // Replaces "Brand" with the stored type when there is one; paymentFragment's copy
                // stays "Brand".
                if (!paymentMode.paymentCard?.cardType.isNullOrEmpty()) {
                    viewModel.cardType = paymentMode.paymentCard?.cardType.toString()
                }
                binding.edtCardNumber.setBottomDrawable(
                    context?.let { ContextCompat.getDrawable(it, R.drawable.torrid_credit_card) }
                )
            }
            cardType.contains("credit_clicked") -> {
                if (!paymentMode.paymentCard?.cardType.isNullOrEmpty()) {
                    viewModel.cardType = paymentMode.paymentCard?.cardType.toString()
                }

                // Compares against the type just copied from the stored card, or the view model's
                // earlier value when the card has no type; Amex allows a 4-digit CVV, others 3.
                if (viewModel.cardType == "Amex"){
                    binding.titleInput.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(4)))
                    binding.inputCVV.counterMaxLength = 4
                }else{
                    binding.titleInput.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(3)))
                    binding.inputCVV.counterMaxLength = 3
                }


                viewModel.saveCard = false
                binding.inputCVV.visibility = View.VISIBLE
                paymentFragment?.viewModel?.paymentMethod = "CREDIT_CARD"
                viewModel.paymentMethodId = "CREDIT_CARD"
                paymentFragment?.viewModel?.cardType = "Visa"
                // Only lasts until the end of this branch, where viewModel.cardType is set from
                // the stored card again.
                viewModel.cardType = "Visa"
                // Matches the stored type exactly against string resources; any other value, or
                // none, falls back to the torrid_credit_card icon.
                when (paymentMode.paymentCard?.cardType) {
                    getContext()?.getString(R.string.visa_caps) -> binding.edtCardNumber.setBottomDrawable(
                        getContext()?.let { ContextCompat.getDrawable(it, R.drawable.ic_visa_cc) }
                    )
                    getContext()?.getString(R.string.master_card_caps) -> binding.edtCardNumber.setBottomDrawable(
                        getContext()?.let { ContextCompat.getDrawable(it, R.drawable.ic_mastercard_cc) }
                    )
                    getContext()?.getString(R.string.discover_caps) -> binding.edtCardNumber.setBottomDrawable(
                        getContext()?.let { ContextCompat.getDrawable(it, R.drawable.ic_discover_cc) }
                    )
                    getContext()?.getString(R.string.amex) -> binding.edtCardNumber.setBottomDrawable(
                        getContext()?.let { ContextCompat.getDrawable(it, R.drawable.ic_amex_cc) }
                    )
                    else -> binding.edtCardNumber.setBottomDrawable(
                        getContext()?.let { ContextCompat.getDrawable(it, R.drawable.torrid_credit_card) }
                    )
                }

                // paymentFragment's type is replaced only when the card has a type; otherwise it
                // keeps "Visa".
                if (!paymentMode.paymentCard?.cardType.isNullOrEmpty()) {
                    paymentFragment?.viewModel?.cardType = paymentMode.paymentCard?.cardType.toString()
                }
                // Unlike the line above, this assignment always runs, so viewModel.cardType ends
                // as the stored type's toString().
                viewModel.cardType = paymentMode.paymentCard?.cardType.toString()
            }
            else -> {
                viewModel.saveCard = false
                binding.inputCVV.visibility = View.VISIBLE
                paymentFragment?.viewModel?.paymentMethod = "DEBIT_CARD"
                viewModel.paymentMethodId = "DEBIT_CARD"
                if (!paymentMode.paymentCard?.cardType.isNullOrEmpty()) {
                    paymentFragment?.viewModel?.cardType = paymentMode.paymentCard?.cardType.toString()
                }
                // Same always-run assignment as in the credit branch.
                viewModel.cardType = paymentMode.paymentCard?.cardType.toString()

                // Case-sensitive substring matches; if none fits, no icon is set, because this
                // when has no else.
                when {
                    paymentMode.paymentCard?.cardType?.contains("Visa") == true ->
                        binding.edtCardNumber.setBottomDrawable(
                            context?.let { ContextCompat.getDrawable(it, R.drawable.ic_visa_cc) }
                        )
                    paymentMode.paymentCard?.cardType?.contains("Mastercard") == true ->
                        binding.edtCardNumber.setBottomDrawable(
                            context?.let { ContextCompat.getDrawable(it, R.drawable.ic_mastercard_cc) }
                        )
                    paymentMode.paymentCard?.cardType?.contains("American express") == true ->
                        binding.edtCardNumber.setBottomDrawable(
                            context?.let { ContextCompat.getDrawable(it, R.drawable.ic_amex_cc) }
                        )
                    paymentMode.paymentCard?.cardType?.contains("Discover") == true ->
                        binding.edtCardNumber.setBottomDrawable(
                            context?.let { ContextCompat.getDrawable(it, R.drawable.ic_discover_cc) }
                        )
                }
            }
        }

        setSpannable()
    }

    /**
     * Takes each priceFlow value and acts on its string form; a null value becomes "null" and
     * matches no branch.
     */
    fun update(obj: Any?) {
        val calendar = android.icu.util.Calendar.getInstance()
        val month = calendar.get(android.icu.util.Calendar.MONTH) + 1
        var year = 0
        try {
            // The last two digits of the current year, e.g. 2025 gives 25, to compare with the
            // two-digit expiry; it stays 0 if parsing fails.
            year = calendar.get(android.icu.util.Calendar.YEAR).toString().substring(2, 4).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        when (obj.toString()) {
            "login_failed" -> {
                val context = context
                if (context != null) {
                    GlobalFunctions.logoutUser(context, true)
                }
            }
            "token_refreshed", "login" -> {
                hideLoader()
                val context = context
                // Submits only when there is no amount; with an amount, a refreshed token only
                // hides the loader.
                if (context != null && GlobalFunctions.isNetworkAvailable(context)) {
                    if (amount == null) {
                        CoroutineLauncher.launch(this) {
                            viewModel.submitPayment()
                        }
                    }
                } else {
                    // Runs when there is no network or no context; with no context, nothing is
                    // shown.
                    context?.let {
                        val msg = getString(R.string.internet_connection_issue)
                        GlobalFunctions.showToastSafely(it, msg)
                    }
                }
            }
            "error" -> {
                hideLoader()
                // requireContext throws if the fragment is no longer attached.
                Toast.makeText(context, requireContext().getString(R.string.card_add_error), Toast.LENGTH_LONG)
                    .show()
            }
            "success" -> {
                // dismissAllowingStateLoss avoids an exception when the fragment state has already
                // been saved.
                hideLoader()
                paymentFragment?.reloadData()
                if (listener != null) listener!!.onObjectReady("success")
                dismissAllowingStateLoss()
            }
            "error_auth" -> {
                // The loader stays visible; only this refresh call is made.
                viewModel.refreshTokenWithDefaults()
            }
            "api_error" -> {
                hideLoader()
                val context = context
                if (context != null) {
                    GlobalFunctions.showToastSafely(context, viewModel.errorMessage)
                }
            }
            "submit_clicked" -> {
                // cardExpiry ends up holding the edtCardNumber text without whitespace, and
                // cardType holds the emailInput text, which the expiry watcher formats as MM/YY.
                val cardName = binding.messageInput.text.toString()
                var cardExpiry = binding.edtCardNumber.text.toString()
                val cardType = binding.emailInput.text.toString()
                cardExpiry = cardExpiry.replace("\\s".toRegex(), "")
                if (binding.inputExpiryDate.visibility == View.VISIBLE && cardType.isNotEmpty()) {
                    // The watcher always adds a slash, so split gives two parts; a "Y" left in the
                    // year part means fewer than four digits were typed.
                    val expiry = cardType.split("/").toTypedArray()
                    if (expiry[1].contains("Y")) {
                        Toast.makeText(
                            requireContext(),
                            requireContext().getString(R.string.date_error),
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                    // These two-digit values are used only for the expiry check below; they become
                    // four-digit years later.
                    viewModel.expirationMonth = expiry[0].toInt()
                    viewModel.expirationYear = expiry[1].toInt()
                }
                if (cardName.isEmpty()){
                    Toast.makeText(requireContext(), requireContext().getString(R.string.card_name_error), Toast.LENGTH_SHORT).show()
                    return
                }
                // saveCard mode allows an empty expiry.
                if (binding.inputExpiryDate.visibility == View.VISIBLE && cardType.isEmpty() && !viewModel.saveCard) {
                    Toast.makeText(
                        requireContext(),
                        requireContext().getString(R.string.card_expiry_error),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                // E.g. with current month 6 and two-digit year 30, 05/30 is rejected and 06/30
                // passes; the check is skipped while the expiry field is hidden.
                if (binding.inputExpiryDate.visibility == View.VISIBLE &&
                    (viewModel.expirationYear < year
                            || (viewModel.expirationYear == year && viewModel.expirationMonth < month))
                ) {
                    Toast.makeText(
                        requireContext(),
                        requireContext().getString(R.string.card_expiry_validation),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                if (binding.titleInput.text.toString().isEmpty() && !viewModel.saveCard) {
                    Toast.makeText(
                        requireContext(),
                        requireContext().getString(R.string.cvv_error),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                // Checks the CVV length against the stored card type; an empty result from
                // CardTypeDetector means the length is wrong. The check is skipped when the card
                // has no type.
                if (!viewModel.saveCard){
                    val cardType1 = paymentMode.paymentCard?.cardType
                    if (cardType1 != null) {
                        val isCvvValid = CardTypeDetector.validateCardTypeCvv(cardType1, binding.titleInput.length())
                        if (isCvvValid.isEmpty()){
                            Toast.makeText(requireContext(), requireContext().getString(R.string.cvv_validation), Toast.LENGTH_SHORT).show()
                            return
                        }
                    }
                }


                // The model must carry a paymentInstrumentId, or the !! throws before any value is
                // handed over.
                paymentFragment?.viewModel?.orderId = paymentMode.paymentInstrumentId!!
                paymentFragment?.viewModel?.paypalEmail = cardExpiry
                viewModel.cardNumber = cardExpiry
                paymentFragment?.viewModel?.cardHolderName = cardName
                paymentFragment?.viewModel?.cardCode = binding.titleInput.text.toString()
                viewModel.nameOnCard = cardName
                if (binding.inputExpiryDate.visibility == View.VISIBLE && cardType.isNotEmpty()) {
                    // Parses again and now stores full years: 27 becomes 2027, and values of 100
                    // or more are kept as they are.
                    val expiry = cardType.split("/").toTypedArray()
                    if((expiry[1].contains("Y"))){
                        Toast.makeText(
                            requireContext(),
                            requireContext().getString(R.string.date_error),
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }

                    // paymentFragment's pageSize receives the expiry month.
                    paymentFragment?.viewModel?.pageSize = expiry[0].toInt()
                    viewModel.expirationMonth = expiry[0].toInt()
                    paymentFragment?.viewModel?.setExpirationYear(if(expiry[1].toInt() < 100)expiry[1].toInt() + 2000 else expiry[1].toInt())
                    viewModel.expirationYear = if(expiry[1].toInt() < 100)expiry[1].toInt() + 2000 else expiry[1].toInt()
                }
                // Submit does not send anything itself; it hands the values to the payment
                // fragment, reports "success" and closes.
                paymentFragment?.reloadData()
                if (listener != null) {
                    listener!!.onObjectReady("success")
                }
                dismissAllowingStateLoss()
            }
            "torrid_credit_clicked" -> {
                // Switches to the torrid mode after the sheet is shown; unlike init, it does not
                // enable the button or set an icon.
                viewModel.saveCard = true
                binding.inputExpiryDate.visibility = View.GONE
                binding.inputCVV.visibility = View.GONE
                paymentFragment?.viewModel?.paymentMethod = "TORRID_CREDIT_CARD"
                viewModel.paymentMethodId = "TORRID_CREDIT_CARD"
                paymentFragment?.viewModel?.cardType = "Brand"
                viewModel.cardType = "Brand"
            }
            "credit_clicked" -> {
                viewModel.saveCard = false
                // Shows the expiry again, which init's credit branch leaves untouched.
                binding.inputExpiryDate.visibility = View.VISIBLE
                binding.inputCVV.visibility = View.VISIBLE
                paymentFragment?.viewModel?.paymentMethod = "CREDIT_CARD"
                viewModel.paymentMethodId = "CREDIT_CARD"
                paymentFragment?.viewModel?.cardType = "Visa"
                viewModel.cardType = "Visa"
            }
            "cancel_clicked" -> {
                dismissAllowingStateLoss()
            }
            "clear_clicked" -> {
                dismissAllowingStateLoss()
            }
            "enable_button" -> {
                // Enables the button when name, a number longer than 13 characters, CVV and expiry
                // are all present; if the name or number fails, or saveCard is true, the button
                // keeps its current state.
                val cardName = binding.messageInput.text.toString()
                var cardExpiry = binding.edtCardNumber.text.toString()
                val cardType = binding.emailInput.text.toString()
                cardExpiry = cardExpiry.replace("\\s".toRegex(), "")
                if (cardName.isNotEmpty() && cardExpiry.isNotEmpty() &&
                    cardExpiry.length > 13 && !viewModel.saveCard) {
                    if (binding.inputCVV.visibility == View.VISIBLE && !binding.titleInput.text.isNullOrEmpty() &&
                        binding.inputExpiryDate.visibility == View.VISIBLE && cardType.isNotEmpty()) {
                        binding.submitButton.isEnabled = true
                        binding.submitButton.background =
                            ContextCompat.getDrawable(requireContext(), R.drawable.btn_background)
                    } else {
                        binding.submitButton.isEnabled = false
                        binding.submitButton.background =
                            ContextCompat.getDrawable(requireContext(), R.drawable.btn_disable)
                    }
                }
            }
        }
    }

    override fun onResponse(str: String?) {
        when {
            // A failed login logs the user out only while the sheet is visible.
            str.equals("login_failed") -> {
                hideLoader()
                val context = context
                if (isVisible && context != null) {
                    GlobalFunctions.logoutUser(context, true)
                }
            }
            // Case-sensitive "Internet" and case-insensitive "Success" results are ignored; any
            // other result starts a new sign-in.
            !str!!.contains("Internet") && !str.contains("Success", true) -> {
                // Obtain stored credentials from AppSession
                if (AppSession.hasSavedCredentials()) {
                    // Both saved email and password must be non-null; if either is missing, no
                    // sign-in runs at all.
                    AppSession.userEmail?.let { email ->
                        AppSession.userPassword?.let { password ->
                            viewModel.signInWithCredentials(email, password)
                        }
                    }
                } else {
                    viewModel.signInDefault()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Records a page view on every resume, not only the first time the sheet opens.
        trackGranifyPageView(PageType.OTHER, "page_verify_card")
    }

    companion object {
        private val nonDigits = Regex("[^\\d]")

        /**
         * Use this to build the sheet: a null amount is stored as -1f, and init turns it back into
         * null.
         */
        fun getInstance(
            cardType: String,
            amount: Float?,
            paymentMode: PaymentMethodsModel
        ): VerifyCardFragment {
            val verifyCardFragment = VerifyCardFragment()
            val bundle = Bundle()
            bundle.putString("cardType", cardType)
            bundle.putFloat("amount", amount ?: -1f)
            bundle.putParcelable("instrumentList", paymentMode)
            verifyCardFragment.arguments = bundle
            return verifyCardFragment
        }
    }

}
