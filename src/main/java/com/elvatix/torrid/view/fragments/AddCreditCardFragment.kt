/*
 * Bottom-sheet form for entering a payment card in one of two modes. The brand-card mode hides
 * expiry and CVV, sets saveCard, and only checks that the number is detected as "Brand". The
 * credit-card mode checks the number pattern, checksum, expiry and CVV. init reads the arguments
 * written by getInstance, sets up the layout for the chosen mode, finds the payment screen by tag
 * and starts collecting the view model's UI state. Watchers attached in onActivityCreated then
 * reformat the number and expiry as the user types and clear field errors. update dispatches
 * string events: it toggles the save button, shows field errors, and on submit validates in order
 * before copying the card into both this view model and the payment screen's. A checked save box
 * for a logged-in user submits through the view model, waiting for a token refresh when the
 * session has expired; otherwise the sheet closes at once.
 */
package com.elvatix.torrid.view.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.content.ContextCompat.getDrawable
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.elvatix.torrid.model.PaymentInstruments
import com.elvatix.torrid.utils.GlobalFunctions
import com.torrid.android.R
import checkout.PaymentCardViewModel
import app.binding.PaymentDataBindingBase
import kotlinx.coroutines.launch
import app.api3.DataSelectionListener
import app.network.ResponseListener
import app.ui.hide
import app.ui.isFragmentActive
import app.ui.show
import app.util.AppSession
import app.util.CardTypeDetector
import app.util.CoroutineLauncher
import java.util.Calendar

/**
 * Network results arrive through the ResponseListener callback onResponse; screen events arrive as
 * strings through update.
 */
class AddCreditCardFragment : BaseBottomSheetFragment(), ResponseListener {
    private var listener: DataSelectionListener? = null
    /**
     * Mode string from the arguments. init compares it with two literals to choose the brand-card
     * or credit-card layout; any other value leaves the layout as inflated.
     */
    var cardType: String? = null
        private set
    /**
     * Recomputed by creditWatcher on each edit of the number; submit copies it to the payment
     * screen's selectedCardType.
     */
    var cardBrandType: String? = null
    /**
     * Null when getInstance got no amount, which it stores as -1f. When set, it is passed to
     * viewModel.fontScale, and it stops a token refresh from submitting on its own unless
     * submitAfterRefresh is set.
     */
    private var amount: Float? = null
    /**
     * init copies only instruments whose paymentMethodId is non-null and does not contain "GIFT"
     * into viewModel.paymentCards.
     */
    private var instrumentList: ArrayList<PaymentInstruments> = ArrayList()
    /**
     * When true, a finished add also closes the sheet tagged "pick_up" through
     * dismissParentFragment.
     */
    private var isCameFromChoose = false
    /**
     * Read after the mode branches in init, so it decides the CVV field's final visibility.
     */
    private var showCVVField = false
    /**
     * Set when a save has to wait for a token refresh; the "token_refreshed"/"login" branch of
     * update clears it and submits.
     */
    private var submitAfterRefresh = false
    /**
     * Payment screen found by tag in init. It stays null when no fragment has that tag, and every
     * use goes through ?. so the form still runs without it.
     */
    private var paymentFragment: PaymentFragment? = null
    lateinit var binding: PaymentDataBindingBase
    /**
     * Built with a plain constructor call, so each new fragment instance starts with a fresh view
     * model.
     */
    val viewModel = PaymentCardViewModel()
    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_credit_card, container, false)
        // The view model must be on the binding before init, which reads and writes fields the
        // layout is bound to.
        binding.viewModel = viewModel
        val listFields: MutableList<TextInputEditText> = ArrayList()
        listFields.add(binding.edtNameOnCard)
        listFields.add(binding.edtCardNumber)
        listFields.add(binding.edtExpiryDate)
        listFields.add(binding.etCvv)

        // init needs binding, so it must follow the inflate. The text watchers are attached later,
        // in onActivityCreated.
        init()
        return binding.root
    }
    fun init(){
        // flowWithLifecycle pauses collection while the fragment is below STARTED and resumes it
        // afterwards.
        lifecycleScope.launch {
            viewModel.uiState
                .flowWithLifecycle(lifecycle)
                .collect(AddCreditCardFragmentInitClosure1x1(this@AddCreditCardFragment))
        }
        // Bundle written by getInstance. Without it every field keeps its default and neither card
        // mode is chosen.
        val args = arguments
        if (args != null) {
            cardType = args.getString("cardType")
            // -1f is what getInstance stores for a null amount, so a real amount of exactly -1
            // also reads back as null.
            amount =
                if (args.getFloat("amount") == -1.0f) null else args
                    .getFloat("amount")
            // The safe cast turns a missing or null list into an empty one.
            instrumentList =
                args.getSerializable("instrumentList") as? ArrayList<PaymentInstruments> ?: ArrayList()
            isCameFromChoose = args.getBoolean("isCameFromChoose")
            showCVVField = args.getBoolean("showCVVField")
        }
        amount?.let {
            viewModel.fontScale = it
        }
        if (instrumentList.isNotEmpty()) {
            for (instruments in instrumentList) {
                val id = instruments.paymentMethodId
                if (id != null && !id.contains("GIFT")) viewModel.paymentCards.add(instruments)
            }
        }
        // Fetch payment fragment
        val paymentFragmentByTag : Fragment? = activity?.
        supportFragmentManager?.findFragmentByTag(getString(R.string.fragment_id_payment))
        if(paymentFragmentByTag!=null) {
            paymentFragment = activity?.supportFragmentManager!!.
            findFragmentByTag(getString(R.string.fragment_id_payment)) as PaymentFragment?
        }
        viewModel.cardLabel = AppSession.cardLabel.toString().trim()
        // Brand-card mode forces saveCard and hides expiry, CVV and the CVV info icon. It also
        // puts the method id and the type "Brand" on both view models, so validation and submit
        // take their save-card paths.
        if (cardType == "torrid_credit_clicked") {
            viewModel.saveCard = true
            binding.inputExpiryDate.visibility = View.GONE
            binding.inputCVV.visibility = View.GONE
            binding.ivCvvInfo.visibility = View.GONE
            paymentFragment?.viewModel?.paymentMethod = "TORRID_CREDIT_CARD"
            viewModel.paymentMethodId = "TORRID_CREDIT_CARD"
            paymentFragment?.viewModel?.cardType = "Brand"
            viewModel.cardType="Brand"
            binding.edtCardNumber.imeOptions = 6
            binding.tvTitle.text = getString(R.string.title_add_torrid_credit_card)
        } else if (cardType == "credit_clicked") {
            viewModel.saveCard = false
            binding.inputCVV.visibility = View.VISIBLE
            paymentFragment?.viewModel?.paymentMethod = "CREDIT_CARD"
            viewModel.paymentMethodId = "CREDIT_CARD"
            binding.tvTitle.text = getString(R.string.add_credit_card_caps)
        }
        //Hide Save Card checkbox if user is not logged in.
        if (!AppSession.isLoggedIn) binding.cbSaveCard.visibility = View.GONE
        // Runs after both mode branches, so showCVVField overrides the CVV visibility they set.
        if(showCVVField) binding.inputCVV.visibility= View.VISIBLE
        else {
            binding.inputCVV.visibility= View.GONE
            binding.ivCvvInfo.visibility= View.GONE
        }
        setSpannable()
        binding.ivCvvInfo.setOnClickListener {
            val bottomsheet = InformationFragment("cvv")
            activity?.apply {
                bottomsheet.show(this.supportFragmentManager, requireContext().getString(R.string.bottom_sheet_id));
            }
        }
        // Each focus listener fires on both gaining and losing focus, and each calls a different
        // view-model validator.
        binding.edtCardNumber.setOnFocusChangeListener { _, _ ->
            viewModel.validateAddCardOnChange()
        }
        binding.edtExpiryDate.setOnFocusChangeListener { _, _ ->
            viewModel.validateAddCardOnBlur()
        }
        binding.etCvv.setOnFocusChangeListener { _, _ ->
            viewModel.validateAddCardOnInput()
        }
        viewModel.trackAddPaymentScreen(activity)
    }
    /**
     * Watchers are attached only after init has set the mode, visibilities and hints. The
     * letters-only filter on the name field is installed before nameWatcher.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.edtCardNumber.addTextChangedListener(creditWatcher)
        binding.edtExpiryDate.addTextChangedListener(textWatcher)
        binding.etCvv.addTextChangedListener(cvvWatcher)
        GlobalFunctions.setLettersOnlyFilter(binding.edtNameOnCard)
        binding.edtNameOnCard.addTextChangedListener(nameWatcher)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // When the dialog shows, its sheet container is found and forced to STATE_EXPANDED, so the
        // form opens at full height instead of the collapsed peek height. findViewById returns
        // null if that id is absent, and the !! below then throws.
        dialog.setOnShowListener {
            val d = it as BottomSheetDialog
            val bottomSheetInternal =
                d.findViewById<View>(com.melrifen.ui.R.id.design_bottom_sheet) as FrameLayout?
            BottomSheetBehavior.from(bottomSheetInternal!!).state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    /**
     * Any edit of the name clears the name error. The empty key sent to removeError falls to its
     * else branch, which belongs to the name field.
     */
    private val nameWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            //do nothing.
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            removeError("")
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }
    /**
     * Keeps the number as space-separated groups of four digits. current holds the last text this
     * watcher wrote, so when its own replace call re-enters afterTextChanged, the text equals
     * current and nothing runs a second time.
     */
    private val creditWatcher: TextWatcher = object : TextWatcher {
        private var current = ""
        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
            //do nothing.
        }
        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
            // Runs on every change, including the watcher's own reformat. The CVV is cleared
            // because setCardImages may change its length limit for the newly detected type.
            removeError("CardNumber")
            binding.etCvv.text?.clear()
        }
        override fun afterTextChanged(editable: Editable?) {
            if (editable.toString() != current) {
                cardBrandType = ""
                // userInput keeps digits only, but type detection on the next line still reads the
                // spaced, trimmed text.
                val userInput = nonDigits.replace(editable.toString(),"")
                cardBrandType = CardTypeDetector.detectCardType(editable.toString().trim())
                // In credit-card mode, setCardImages also resets the CVV length limit. In
                // brand-card mode only the brand image, or no image, is shown.
                if(!viewModel.saveCard)
                    setCardImages(cardBrandType)
                else {
                    if (cardBrandType == "Brand") {
                        binding.ivCardType.setImageDrawable(
                            context?.let {
                                getDrawable(
                                    it,
                                    R.drawable.torrid_credit_card
                                )
                            })
                    } else {
                        binding.ivCardType.setImageDrawable(null)
                    }
                }
                // Example: pasting "4111111" gives userInput "4111111", chunked and joined as
                // "4111 111". Past 16 digits, current is not updated, so the replace below
                // restores the previous text and the extra digit is dropped.
                if (userInput.length <= 16) {
                    // Inserting space after every 4 characters
                    val chunked = userInput.chunked(4)
                    val chunkedString = chunked.joinToString(" ")
                    current = chunkedString
                    // An empty filter array removes every InputFilter on the Editable, so no
                    // length filter can cut the spaced text written next.
                    val inputFilters1 = arrayOfNulls<InputFilter>(0)
                    editable?.filters = inputFilters1
                }
                // Writes current back into the field. When the digit count is over 16, this is the
                // earlier text.
                editable?.replace(0, editable.length, current, 0, current.length)
            }
        }
    }
    private val cvvWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            //do nothing.
        }
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Clears the CVV error on each edit.
            removeError("cvv")
        }
        override fun afterTextChanged(s: Editable?) {}
    }
    /**
     * Rebuilds the expiry field as MM/YY on every change. Missing digits are filled from the
     * template "MMYY", and the cursor is placed after the last typed digit. As in creditWatcher,
     * current stops the re-entrant call caused by its own setText.
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        private var current = ""
        private val mmyy = "MMYY"
        private val cal = Calendar.getInstance()
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            //do nothing.
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (s.toString() != current) {
                // The pattern removes every non-digit character, dots included, so only digits
                // remain; cleanC is the same for the previous text.
                var clean = s.toString().replace("[^\\d.]|\\.".toRegex(), "")
                val cleanC = current.replace("[^\\d.]|\\.".toRegex(), "")
                val cl = clean.length
                // The loop adds one to the cursor position once two or more digits exist, to step
                // over the slash. With "12" the cursor lands at 3, just after "12/".
                var sel = cl
                var i = 2
                while (i <= cl && i < 4) {
                    sel++
                    i += 2
                }
                // Digits unchanged (e.g. the slash was deleted): step the cursor back
                if (clean == cleanC) sel--
                if (clean.length < 4) {
                    // Fewer than four digits are padded from the template: "1" becomes "1MYY",
                    // shown as "1M/YY". No digits gives "MM/YY", the placeholder the validators
                    // test for.
                    clean = clean + mmyy.substring(clean.length)
                } else {
                    // Only the first four digits are used, so "12345" becomes "12/34". The month
                    // is not range-checked here; the validators and submit do that.
                    val mon = clean.substring(0, 2).toInt()
                    val year = clean.substring(2, 4).toInt()
                    cal[Calendar.MONTH] = mon - 1
                    clean = String.format("%02d%02d", mon, year)
                }
                clean = String.format(
                    "%s/%s",
                    clean.substring(0, 2),
                    clean.substring(2, 4)
                )
                // The step-back above can make sel negative on an empty field. It is clamped to 0
                // here and to the text length in setSelection.
                sel = if (sel < 0) 0 else sel
                current = clean
                binding.edtExpiryDate.setText(current)
                binding.edtExpiryDate.setSelection(if (sel < current.length) sel else current.length)
            }
            // Runs on every call, including the re-entrant one from setText.
            removeError("date")
        }

        override fun afterTextChanged(s: Editable) {

        }
    }

    /**
     * Starts each call by resetting the CVV limit to 3 characters. It then picks the card image by
     * comparing the detected type with localized names from resources. Only the R.string.amex
     * match raises the limit to 4, and an unmatched type clears the image.
     */
    private fun setCardImages(cardType: String?) {
        binding.etCvv.filters = arrayOf(InputFilter.LengthFilter(3))
        binding.inputCVV.counterMaxLength = 3
        when {
            cardType.equals(context?.getString(R.string.visa_caps)) -> {
                binding.ivCardType.setImageDrawable(
                    context?.let {
                        getDrawable(
                            it,
                            R.drawable.ic_visa_cc
                        )
                    })
            }
            cardType.equals(context?.getString(R.string.master_card_caps)) -> {
                binding.ivCardType.setImageDrawable(
                    context?.let {
                        getDrawable(
                            it,
                            R.drawable.ic_mastercard_cc
                        )
                    })
            }
            cardType.equals(context?.getString(R.string.discover_caps)) -> {
                binding.ivCardType.setImageDrawable(
                    context?.let {
                        getDrawable(
                            it,
                            R.drawable.ic_discover_cc
                        )
                    })
            }
            cardType.equals(context?.getString(R.string.amex)) -> {
                binding.etCvv.filters = arrayOf(InputFilter.LengthFilter(4))
                binding.inputCVV.counterMaxLength = 4
                binding.ivCardType.setImageDrawable(
                    context?.let {
                        getDrawable(
                            it,
                            R.drawable.ic_amex_cc
                        )
                    })
            }
            cardType.equals(context?.getString(R.string.brand)) -> {
                binding.ivCardType.setImageDrawable(
                    context?.let {
                        getDrawable(
                            it,
                            R.drawable.torrid_credit_card
                        )
                    })
            }
            else -> {
                binding.ivCardType.setImageDrawable(null)
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun setSpannable() {
        val spannableNameOnCard = SpannableString(getString(R.string.name_on_card))
        spannableNameOnCard.setSpan(context?.resources?.getColor(R.color.pure_red,null)?.let { ForegroundColorSpan(it) }, spannableNameOnCard.length - 1, spannableNameOnCard.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val spannableCardNumber = SpannableString(getString(R.string.card_number))
        spannableCardNumber.setSpan(context?.resources?.getColor(R.color.pure_red,null)?.let { ForegroundColorSpan(it) }, spannableCardNumber.length - 1, spannableCardNumber.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val spannableCVV = SpannableString(getString(R.string.cvv))
        spannableCVV.setSpan(context?.resources?.getColor(R.color.pure_red,null)?.let { ForegroundColorSpan(it) }, spannableCVV.length - 1, spannableCVV.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.inputNameOnCard.hint = spannableNameOnCard
        binding.inputCardNumber.hint = spannableCardNumber
        binding.inputCVV.hint = spannableCVV
        addSpanToExpiryDate()
    }

    private fun addSpanToExpiryDate() {
        // The expiry hint is the localized label followed by " (MM/YY)". setErrorSpanExpiry colors
        // a fixed range, and the size span shrinks everything after the label and its space to
        // expiryDateSizeProportion.
        val spannableExpiryDate = SpannableString(context?.getString(R.string.expiry) + " (MM/YY)")
        setErrorSpanExpiry(context, spannableExpiryDate)
        spannableExpiryDate.setSpan(RelativeSizeSpan(expiryDateSizeProportion),
            (context?.getString(R.string.expiry)?.length?.plus(1)) ?: 0, spannableExpiryDate.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        binding.inputExpiryDate.hint = spannableExpiryDate
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun setErrorSpanExpiry(context: Context?, spannableExpiryDate: SpannableString) {
        // The colored range is offsets 10 to 11 of the hint text, whatever the label's length.
        val errorSpanColor = context?.resources?.let { ForegroundColorSpan(it.getColor(R.color.pure_red, null)) }
        spannableExpiryDate.setSpan(
            errorSpanColor,
            10,
            11,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Show Loader
     */
    private fun showLoader() {
        binding.progressBar.visibility = View.VISIBLE
    }

    /**
     * Hide Loader
     */
    private fun hideLoader() {
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Each error helper shows its label and swaps the field's background to the error border.
     * removeError reverses both for the same field.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun errorCardNumber() {
        binding.lblCardNumberError.apply {
            this.show()
            this.text = context?.getString(R.string.add_card_number_error)
            binding.inputCardNumber.apply {
                background = null
                background = context?.let { getDrawable(it, R.drawable.border_curved_edit_text_error) }
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun errorCardName() {
        binding.lblNameError.apply {
            this.show()
            this.text = context?.getString(R.string.card_name_error)
            binding.inputNameOnCard.apply {
                background = null
                background = context?.let { getDrawable(it, R.drawable.border_curved_edit_text_error) }
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun errorCardExpiry(message: String?) {
        binding.lblExpiryDateError.apply {
            this.show()
            this.text = message
            binding.inputExpiryDate.apply {
                background = null
                background = context?.let { getDrawable(it, R.drawable.border_curved_edit_text_error) }
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun errorCardCvv(message: String?) {
        binding.lblCvvError.apply {
            this.show()
            this.text = message
            binding.inputCVV.apply {
                background = null
                background = context?.let { getDrawable(it, R.drawable.border_curved_edit_text_error) }
            }
        }
    }
    /**
     * Remove error message and hide it
     */
    private fun removeError(view: String) {
        // Any key other than "date", "cvv" and "CardNumber" falls to the name field. Nothing
        // changes unless that field's error label is visible, so calling this on every keystroke
        // does not reload drawables.
        when (view) {
            "date" -> {
                if (binding.lblExpiryDateError.visibility == View.VISIBLE) {
                    binding.lblExpiryDateError.hide()
                    binding.inputExpiryDate.apply {
                        background = null
                        background = context?.let { getDrawable(it, R.drawable.border_curved_edit_text) }
                    }
                }
            }
            "cvv" -> {
                if (binding.lblCvvError.visibility == View.VISIBLE) {
                    binding.lblCvvError.hide()
                    binding.inputCVV.apply {
                        background = null
                        background = context?.let { getDrawable(it, R.drawable.border_curved_edit_text) }
                    }
                }
            }
            "CardNumber" -> {
                if (binding.lblCardNumberError.visibility == View.VISIBLE) {
                    binding.lblCardNumberError.hide()
                    binding.inputCardNumber.apply {
                        background = null
                        background = context?.let { getDrawable(it, R.drawable.border_curved_edit_text) }
                    }
                }
            }
            else -> {
                if (binding.lblNameError.visibility == View.VISIBLE) {
                    binding.lblNameError.hide()
                    binding.inputNameOnCard.apply {
                        background = null
                        background = context?.let { getDrawable(it, R.drawable.border_curved_edit_text) }
                    }
                }
            }
        }
    }
    /**
     * Compares the detected type with the literal "Amex". For that type, a CVV shorter than 4
     * characters fails; every other type passes. The enable_button branch pairs this with its own
     * 3-character minimum.
     */
    private fun validateCvvForAmexCard(cardNumber: String): Boolean {
        val cardType = CardTypeDetector.detectCardType(cardNumber)
        val t = "Amex"
        return if (cardType == t) {
            // If it's an Amex card, require a minimum length of 4 for CVV
            binding.etCvv.text.toString().length >= 4
        } else {
            // For other card types, no specific requirement, return true
            true
        }
    }

    /**
     * Shows errors only and returns nothing. It does anything only in credit-card mode, and it is
     * reached through the "validate_add_card" event.
     */
    private fun validateDateCVV() {
        val cal = android.icu.util.Calendar.getInstance()
        val currentMonth = cal[android.icu.util.Calendar.MONTH] + 1
        var currentYear = 0
        try {
            // The two-digit current year is cut from the four-digit calendar year. If that fails,
            // currentYear stays 0 and no parsed year counts as past.
            currentYear = cal[android.icu.util.Calendar.YEAR].toString().substring(2, 4)
                .toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val expiryDate = binding.edtExpiryDate.text.toString()
        if(!viewModel.saveCard) {
            // An empty CVV raises no error here, only one that is non-empty and shorter than 3
            // characters.
            if (!binding.etCvv.text.isNullOrEmpty() && binding.etCvv.text.toString().length < 3) {
                errorCardCvv(context?.getString(R.string.cvv_validation))
            }
            // The untouched "MM/YY" placeholder means nothing was typed, so it is skipped rather
            // than flagged.
            if (binding.inputExpiryDate.visibility == View.VISIBLE && expiryDate.isNotEmpty()
                && expiryDate != "MM/YY"
            ) {
                val expDate: List<String> = expiryDate.split("/")
                // A year still showing template letters while the month part is not "MM" means a
                // partly typed date, e.g. "12/YY" or "1M/YY".
                if (expDate[1].contains("Y", ignoreCase = true) && !expDate[0].contains(
                        "MM",
                        ignoreCase = true
                    )
                ) {
                    errorCardExpiry(context?.getString(R.string.add_card_expiry_validation))
                    return
                }
                // Both halves are all digits by here, because the expiry watcher fills the
                // template left to right. There is no return after the month check, so for a bad
                // month the expired check may replace its message.
                viewModel.expirationMonth = expDate[0].toInt()
                viewModel.expirationYear = expDate[1].toInt()
                if (viewModel.expirationMonth !in 1..12) errorCardExpiry(context?.getString(R.string.add_card_expiry_validation))
                // Past means an earlier two-digit year, or the current year with an earlier month;
                // the current month itself passes.
                if (viewModel.expirationYear < currentYear || (viewModel.expirationYear == currentYear && viewModel.expirationMonth < currentMonth)) errorCardExpiry(
                    context?.getString(com.torrid.android.R.string.add_card_expired_validation)
                )
            }
        }
    }

    /**
     * Applies the same rules as validateDateCVV but returns false instead of showing an error, and
     * here "MM/YY" fails too. It writes the parsed month and year into the view model as it goes.
     * In brand-card mode, or when expiry is hidden or empty, it returns true.
     */
    private fun validateExpiryForSaveButton(): Boolean {
        val cal = android.icu.util.Calendar.getInstance()
        val currentMonth = cal[android.icu.util.Calendar.MONTH] + 1
        var currentYear = 0
        try {
            currentYear = cal[android.icu.util.Calendar.YEAR].toString().substring(2, 4)
                .toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val expiryDate = binding.edtExpiryDate.text.toString()
        if(!viewModel.saveCard) {
            if (expiryDate == "MM/YY") {
                return false
            }
            if (binding.inputExpiryDate.visibility == View.VISIBLE && expiryDate.isNotEmpty()
                && expiryDate != "MM/YY"
            ) {
                val expDate: List<String> = expiryDate.split("/")
                if (expDate[1].contains("Y", ignoreCase = true) && !expDate[0].contains(
                        "MM",
                        ignoreCase = true
                    )
                ) {
                    return false
                }
                viewModel.expirationMonth = expDate[0].toInt()
                viewModel.expirationYear = expDate[1].toInt()
                if (viewModel.expirationMonth !in 1..12) return false
                if (viewModel.expirationYear < currentYear || (viewModel.expirationYear == currentYear && viewModel.expirationMonth < currentMonth)) return false
            }
        }
        return true
    }


    /**
     * validate card number after removing white space if any.
     */
    private fun validateCardNumber() {
        // An empty field clears the error, and 13 or fewer digits is an error in both modes. Over
        // 13 digits, credit-card mode needs a pattern match and a passing checksum. Brand-card
        // mode needs detectCardType to return "Brand", and a failure there also disables the save
        // button.
        val cardNo = binding.edtCardNumber.text.toString().replace("\\s".toRegex(), "")
        if (cardNo.isNotEmpty()) {
            if (cardNo.length > 13) {
                if(!viewModel.saveCard) {
                    if (isValidCard(cardNo) && checkCardSum(cardNo)) {
                        removeError("CardNumber")
                    } else {
                        errorCardNumber()
                    }
                }
                else {
                    if (CardTypeDetector.detectCardType(cardNo) == "Brand") {
                        removeError("CardNumber")
                    } else {
                        errorCardNumber()
                        binding.btnSave.isEnabled = false
                        binding.btnSave.background = context?.let { getDrawable(it, R.drawable.btn_disable_new) }
                    }
                }
            } else errorCardNumber()
        } else removeError("CardNumber")
    }

    /**
     * Luhn checksum: it doubles every second digit counting left from the last one, subtracts 9
     * from doubled values over 9, and needs a total divisible by 10. Example "4242424242424242":
     * parity 0, so the eight 4s at even indexes become 8s (64), plus eight 2s (16), giving 80,
     * which is valid. Non-digits add nothing but still take an index, so callers strip spaces
     * first.
     */
    fun checkCardSum(value: String): Boolean {
        var sum = 0
        val length: Int = value.length
        val parity = length % 2;
        for (i in 0 until length) {
            val c: Char = value.get(i)
            if (Character.isDigit(c)) {
                var digit = c.toString().toInt()
                if (i % 2 == parity) {
                    digit = 2 * digit
                }
                if (digit > 9) {
                    digit -= 9
                }
                sum += digit
            }
        }
        return sum % 10 == 0
    }

    /**
     * Accepts only whole-string matches of these prefix and length patterns: 34 or 37 with 15
     * digits, 4 with 13 or 16, 51–55 or 22–27 with 16, 6011 with 16, and one fixed 8-digit prefix
     * with 16. Any other length fails.
     */
    private fun isValidCard(cardNumber: String): Boolean {
        val ptn = "3[47][0-9]{13}"
        if (cardNumber.matches(ptn.toRegex())) return true
        val ptn1 = "4(?:[0-9]{12}|[0-9]{15})"
        if (cardNumber.matches(ptn1.toRegex())) return true
        val ptn2 = "5[1-5][0-9]{14}|2[2-7][0-9]{14}"
        if (cardNumber.matches(ptn2.toRegex())) return true
        val ptn3 = "6011[0-9]{12}"
        if (cardNumber.matches(ptn3.toRegex())) return true
        val ptn4 = "58563795[0-9]{8}"
        return cardNumber.matches(ptn4.toRegex())
    }

    /**
     * The nullable equals test for "login_failed" comes first, and that branch logs out only while
     * the sheet is visible. Responses containing "Internet" (case-sensitive) or "Success" (any
     * case) are ignored. Anything else signs in again: with the session's email and password when
     * logged in, returning without a sign-in if either is null, and otherwise with signInDefault.
     */
    override fun onResponse(response: String?) {
        when {
            response.equals("login_failed") -> {
                hideLoader()
                if (isVisible) context?.let { GlobalFunctions.logoutUser(it, true) }
            }
            response!!.contains("Internet") -> return
            response.contains("Success", true) -> return
            else -> {
                when {
                    AppSession.isLoggedIn -> {
                        viewModel.signInWithCredentials(AppSession.userEmail
                            ?: return, AppSession.userPassword
                            ?: return)
                    }
                    else -> {
                        viewModel.signInDefault()
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On API 30 and later, the root is padded by the keyboard's bottom inset minus the
        // navigation bar's, never below 0. A 900 px keyboard with a 120 px bar gives 780 px. The
        // insets are returned unconsumed; older versions use SOFT_INPUT_ADJUST_RESIZE instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ViewCompat.setOnApplyWindowInsetsListener(requireDialog().window?.decorView!!) { _, insets ->
                val displayCutout = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                val nav = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                binding.root.setPadding(0, 0, 0, (displayCutout - nav).coerceAtLeast(0))
                insets
            }
        } else {
            requireDialog().window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }
    /**
     * Dispatches on o.toString(); strings with no branch do nothing.
     */
    fun update(o: Any?) {
        when (o.toString()) {
            "enable_button" -> {
                // cardNo here is read from the name field, and cardNumer from the number field.
                val cardNo = binding.edtNameOnCard.text.toString()
                val cardNumer = binding.edtCardNumber.text.toString()
                val expiry = binding.edtExpiryDate.text.toString()
                val formattedCardNumber = cardNumer.replace("\\s".toRegex(), "")
                // In both modes, a non-empty name and more than 13 number digits are required;
                // otherwise the button is disabled.
                if (cardNo.isNotEmpty() && formattedCardNumber.isNotEmpty() && formattedCardNumber.length > 13) {
                    if (!viewModel.saveCard) {
                        // Credit-card mode enables the button only when CVV is visible with at
                        // least 3 characters and expiry is visible and non-empty. Pattern,
                        // checksum, validateExpiryForSaveButton and the Amex CVV rule must all
                        // pass; that path returns early.
                        if (binding.inputCVV.visibility == View.VISIBLE && binding.etCvv.text.toString().isNotEmpty()
                            && binding.etCvv.text.toString().length >= 3
                        ) {
                            if (binding.inputExpiryDate.visibility == View.VISIBLE && expiry.isNotEmpty()) {
                                if (isValidCard(formattedCardNumber) && checkCardSum(
                                        formattedCardNumber
                                    ) && validateExpiryForSaveButton() && validateCvvForAmexCard(
                                        formattedCardNumber
                                    )
                                ) {
                                    binding.btnSave.isEnabled = true
                                    binding.btnSave.background = context?.let {
                                        getDrawable(
                                            it,
                                            R.drawable.btn_curved_background
                                        )
                                    }
                                    return
                                }
                            }
                        }
                        // Reached when a credit-card check above did not pass. With the CVV
                        // visible the button is disabled; with it hidden the button is enabled at
                        // this point.
                        if (binding.inputCVV.visibility == View.VISIBLE) {
                            binding.btnSave.isEnabled = false
                            binding.btnSave.background = context?.let {
                                getDrawable(
                                    it,
                                    R.drawable.btn_disable_new
                                )
                            }
                        } else {
                            binding.btnSave.isEnabled = true
                            binding.btnSave.background = context?.let {
                                getDrawable(
                                    it,
                                    R.drawable.btn_curved_background
                                )
                            }
                        }
                    } else {
                        // Brand-card mode enables once the name and length pass; the brand check
                        // itself is in validateCardNumber.
                        binding.btnSave.isEnabled = true
                        binding.btnSave.background = context?.let {
                            getDrawable(
                                it,
                                R.drawable.btn_curved_background
                            )
                        }
                    }
                } else {
                    binding.btnSave.isEnabled = false
                    binding.btnSave.background = context?.let { getDrawable(it, R.drawable.btn_disable_new) }
                }
            }
            "token_refreshed", "login" -> {
                // A token refresh or login has completed. With no amount, or with a save waiting,
                // the flag is cleared before submitting, so a later refresh with an amount set
                // does not submit again.
                if (context?.let { GlobalFunctions.isNetworkAvailable(it) } == true) {
                    // Submits on its own only when no amount was passed in, or when a save is
                    // waiting on this refresh.
                    if (amount == null || submitAfterRefresh) {
                        submitAfterRefresh = false
                        CoroutineLauncher.launch(this) {
                            viewModel.submitPayment()
                        }
                    }
                }
                else context?.let { GlobalFunctions.showToastSafely(it, getString(R.string.internet_connection_issue)) }

            }
            "success" -> {
                // The loader shown by submit is hidden here. Both ids are copied to the payment
                // screen's view model before it is reloaded, so the reload sees them.
                hideLoader()
                paymentFragment?.viewModel?.lastName= viewModel.paymentInstrumentId.orEmpty()
                paymentFragment?.viewModel?.paymentInstrumentId = viewModel.lastPaymentInstrumentId.orEmpty()
                listener?.onDataSelected(null)
                // dismissAllowingStateLoss lets the sheet close even after its state has been
                // saved.
                dismissAllowingStateLoss()
                if (isCameFromChoose) dismissParentFragment()
                if (paymentFragment?.isFragmentActive() == true) {
                    paymentFragment?.reloadData()
                }
                BaseFragment.accountSettingsProfileResponse=null
            }
            "error" -> {
                hideLoader()
                Toast.makeText(context,context?.getString(R.string.card_add_error), Toast.LENGTH_LONG).show()
            }

            "api_error" -> {
                hideLoader()
                context?.let { GlobalFunctions.showToastSafely(it, viewModel.errorMessage) }
            }
            "error_auth" -> {
                // Once refreshed, the "token_refreshed" branch decides whether to submit.
                viewModel.refreshTokenWithDefaults()
            }

            "validate_add_card" -> {
                // Shows errors for number, expiry and CVV without changing the save button.
                validateCardNumber()
                validateDateCVV()
            }


            "login_failed" -> {
                context?.let { GlobalFunctions.logoutUser(it, true) }
            }
            "submit_clicked" -> {
                // Checks run in a fixed order, and the first failure shows one error and returns.
                // Month and year are parsed first because the expiry checks further down read them
                // from the view model.
                val cal = android.icu.util.Calendar.getInstance()
                val currentMonth = cal[android.icu.util.Calendar.MONTH] + 1
                var currentYear = 0
                try {
                    currentYear = cal[android.icu.util.Calendar.YEAR].toString().substring(2, 4)
                        .toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val cvv = binding.etCvv.text
                val cvvLength = if (cvv.isNullOrEmpty()) null else cvv.length
                val nameOnCard = binding.edtNameOnCard.text.toString()
                val cardNo = binding.edtCardNumber.text.toString()
                val expiryDate = binding.edtExpiryDate.text.toString()
                val formattedCardNumber = cardNo.replace("\\s".toRegex(), "")
                if (binding.inputExpiryDate.visibility == View.VISIBLE && expiryDate.isNotEmpty()) {
                    val expDate: List<String> = expiryDate.split("/")
                    // A year still containing the template letter, as in the untouched "MM/YY",
                    // stops submit with date_error. This test is case-sensitive.
                    if (expDate[1].contains("Y")) {
                        errorCardExpiry(context?.getString(R.string.date_error))
                        return
                    }
                    viewModel.expirationMonth = expDate[0].toInt()
                    viewModel.expirationYear = expDate[1].toInt()
                }
                // Pattern and checksum apply only in credit-card mode; brand numbers skip them.
                if (!viewModel.saveCard) {
                    if (!isValidCard(formattedCardNumber)) {
                        errorCardNumber()
                        return
                    } else {
                        if (!checkCardSum(formattedCardNumber)) {
                            errorCardNumber()
                            return
                        }
                    }
                }
                if (nameOnCard.isEmpty()) {
                    errorCardName()
                    return
                }
                // Brand-card numbers rely on this length check; a credit-card number that got here
                // already matched a pattern of 13 or more digits.
                if (formattedCardNumber.length < 13) {
                    errorCardNumber()
                    return
                }
                if (binding.inputExpiryDate.visibility == View.VISIBLE && expiryDate.isEmpty() && !viewModel.saveCard) {
                    errorCardExpiry(context?.getString(R.string.card_expiry_error))
                    return
                }
                if ((binding.inputExpiryDate.visibility == View.VISIBLE && viewModel.expirationYear < currentYear) || (viewModel.expirationYear == currentYear && viewModel.expirationMonth < currentMonth)) {
                    errorCardExpiry(context?.getString(R.string.card_expiry_validation))
                    return
                }
                // A month outside 1..12, such as "13/30", is rejected after the expired check.
                if(viewModel.expirationMonth !in 1..12){
                    errorCardExpiry(context?.getString(R.string.card_expiry_validation))
                    return
                }
                // Without showCVVField, an empty CVV passes this check.
                if (showCVVField && binding.etCvv.text.toString()
                        .isEmpty() && !viewModel.saveCard
                ) {
                    errorCardCvv(context?.getString(R.string.cvv_error))
                    return
                }
                // validateCardNumber returns either an error message or the card type. The two
                // known messages are matched as exact strings, and any other result is stored as
                // the type below. It is called three times with the same arguments.
                if (CardTypeDetector.validateCardNumber(formattedCardNumber,cvvLength,viewModel.saveCard) == "Please check your Credit Card number.") {
                    errorCardNumber()
                    return
                }
                if(CardTypeDetector.validateCardNumber(formattedCardNumber,cvvLength,viewModel.saveCard) == "Please enter valid CVV"){
                    errorCardCvv(context?.getString(R.string.cvv_validation))
                    return
                }
                paymentFragment?.viewModel?.cardType =CardTypeDetector.validateCardNumber(formattedCardNumber,cvvLength,viewModel.saveCard)
                viewModel.cardType= (paymentFragment?.viewModel?.cardType).toString()
                paymentFragment?.viewModel?.cardNumber = formattedCardNumber
                viewModel.cardNumber=formattedCardNumber
                paymentFragment?.viewModel?.cardHolderName = nameOnCard
                val cvvText = binding.etCvv.text.toString()
                paymentFragment?.viewModel?.cardCode = cvvText
                viewModel.nameOnCard=nameOnCard
                if (binding.inputExpiryDate.visibility == View.VISIBLE && expiryDate.isNotEmpty()) {
                    val expDate: List<String> = expiryDate.split("/")
                    if (expDate[1].contains("Y")) {
                        errorCardExpiry(context?.getString(R.string.date_error))
                        return
                    }
                    paymentFragment?.viewModel?.expirationMonth = expDate[0].toInt()
                    viewModel.expirationMonth= expDate[0].toInt()
                    // page receives the two-digit year; the stored expirationYear becomes 2000
                    // plus that value whenever it is below 100.
                    var year = expDate[1].toInt()
                    paymentFragment?.viewModel?.page = year
                    if (year < 100) year += 2000
                    paymentFragment?.viewModel?.expirationYear= year
                    viewModel.expirationYear=year
                }
                paymentFragment?.viewModel?.selectedCardType = cardBrandType
                //If the checkbox save card is checked means we need to save this card on server
                if (binding.cbSaveCard.isChecked && AppSession.isLoggedIn) {
                    // The loader stays visible until the "success", "error" or "api_error" branch
                    // hides it.
                    showLoader()
                    // An expired session refreshes first; submitAfterRefresh makes the
                    // "token_refreshed"/"login" branch submit afterwards.
                    if (AppSession.isSessionExpired()) {
                        submitAfterRefresh = true
                        viewModel.refreshTokenWithDefaults()
                    }
                    else {
                        CoroutineLauncher.launch(this) {
                            viewModel.submitPayment()
                        }
                    }
                } else {
                    // Without a server save, the card lives only in the payment screen's view
                    // model fields filled above, so that screen is reloaded before this sheet
                    // closes.
                    paymentFragment?.reloadData()
                    if (isCameFromChoose) {
                        dismissAllowingStateLoss()
                        dismissParentFragment()
                    } else {
                        listener?.onObjectReady("success")
                        dismissAllowingStateLoss()
                    }
                }
            }

            "cancel_clicked" -> dismissAllowingStateLoss()
            "clear_clicked" -> dismissAllowingStateLoss()
        }

    }
    /**
     * Closes the fragment tagged "pick_up" only when it is a BottomSheetDialogFragment; otherwise
     * nothing happens.
     */
    private fun dismissParentFragment() {
        val addressBottomSheet =
            activity?.supportFragmentManager?.findFragmentByTag("pick_up")
        if (addressBottomSheet is BottomSheetDialogFragment) addressBottomSheet.dismissAllowingStateLoss()
    }

    fun setListener(listener: DataSelectionListener?) {
        this.listener = listener
    }

    companion object{
        /**
         * Digit-stripping pattern shared by creditWatcher.
         */
        val nonDigits = "[^\\d]".toRegex()
        /**
         * A Bundle float cannot hold null, so a null amount is stored as -1f, and a null
         * isCameFromChoose is stored as false; init reads these back. A null instrumentList is
         * stored as is and becomes an empty list in init.
         */
        fun getInstance(
            cardType: String, amount: Float? = null,
            instrumentList: ArrayList<PaymentInstruments>? = null,
            isCameFromChoose: Boolean? = false,
            showCVVField:Boolean
        ): AddCreditCardFragment {
            val paymentCard = AddCreditCardFragment()
            val bundle = Bundle()
            bundle.putString("cardType", cardType)
            bundle.putFloat("amount", amount ?: -1f)
            bundle.putSerializable("instrumentList", instrumentList)
            bundle.putBoolean("isCameFromChoose", isCameFromChoose ?: false)
            bundle.putBoolean("showCVVField", showCVVField)
            paymentCard.arguments = bundle
            return paymentCard
        }
    }
    /**
     * Read only by addSpanToExpiryDate, which runs from init after construction, so its place at
     * the end of the class does not change its value there.
     */
    private var expiryDateSizeProportion: Float = 0.75f

}
