/*
 * Shows a bottom-sheet form for entering a payment card in either a regular card mode or a mode
 * whose card type is fixed to "Brand", then either hands the result back to a caller or saves the
 * card through PaymentCardViewModel. getInstance packs the arguments, and onCreateView binds the
 * layout and calls init, which reads them, picks the mode and wires focus and click listeners.
 * onViewCreated then adds the formatting watchers, keyboard tracking and inset handling. While the
 * user types, watchers reformat the card number and expiry, clear errors and re-evaluate the
 * submit button, and losing focus or closing the keyboard shows required-field errors. Submitting
 * validates in a fixed order, copies the values into viewModel and into a PaymentFragment's view
 * model when one is found; results of saving come back as strings through update and onResponse.
 */
package com.elvatix.torrid.view.fragments

import android.app.Dialog
import android.content.Context
import android.graphics.Rect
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
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputLayout
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.PaymentInstruments
import com.elvatix.torrid.utils.GlobalFunctions
import com.torrid.android.R

import checkout.PaymentCardViewModel

import app.network.ResponseListener

import app.binding.AccountFormBinding

import app.api3.DataSelectionListener

import app.ui.hide
import app.ui.show

import app.util.AppSession
import app.util.CardTypeDetector
import app.util.CoroutineLauncher

import java.lang.ref.SoftReference
import java.util.Calendar
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.launch

/**
 * Implements ResponseListener so sign-in and network outcomes reach onResponse. Form state lives
 * in the fields below and in viewModel, and every helper that touches binding assumes onCreateView
 * has already inflated it.
 */
class AddPaymentMethodFragment : BaseBottomSheetFragment(), ResponseListener {
    /**
     * Receives "success" once the card is accepted. That happens right after validation when no
     * save is needed, or after update reports a saved card; a null listener means success only
     * closes the sheet.
     */
    private var listener: DataSelectionListener? = null
    /**
     * Null means the card is saved through viewModel on submit. getInstance encodes null as -1f,
     * so a passed amount of exactly -1 also reads back as null.
     */
    private var amount: Float? = null
    lateinit var binding: AccountFormBinding
    /**
     * Launch mode string from the arguments. init acts only on the two mode strings it checks for,
     * and any other value leaves the layout defaults in place.
     */
    private var cardType: String? = null
    /**
     * Saved instruments passed in. Only those whose paymentMethodId is non-null and lacks "GIFT"
     * are copied into viewModel.paymentCards.
     */
    private var instrumentList: ArrayList<PaymentInstruments> = ArrayList()
    /**
     * Relative size applied to the "(MM/YY)" part of the expiry hint; 0.75 draws it at three
     * quarters of the hint size.
     */
    private var expiryDateSizeProportion = 0.75f
    /**
     * In the "credit_clicked" launch mode, either this flag or showCVVField hides headerLayout.
     */
    private var isCameFromChoose = false
    /**
     * Decides whether emailLayout, which holds the CVV input, is shown. When true in regular mode,
     * an empty CVV blocks submission.
     */
    private var showCVVField = false
    /**
     * Last keyboard state seen by the layout listener, so errors are checked once per
     * open-to-closed change rather than on every layout pass.
     */
    private var isKeyboardShowing = false
    /**
     * Holds the keyboard listener built in checkKeyboardStateListener. The same instance is passed
     * to both add and remove, so it is kept here and set to null after removal.
     */
    private var viewTreeObserver: SoftReference<ViewTreeObserver.OnGlobalLayoutListener>? = null
    /**
     * Found by tag in init. When present, its view model receives the same card fields as
     * viewModel; when absent, every write to it is skipped by the safe calls.
     */
    private var paymentFragment: PaymentFragment? = null

    /**
     * Bound to the layout. It holds the card values, runs submission, sign-in and token refresh,
     * and its outcomes are handled in update.
     */
    val viewModel: PaymentCardViewModel = PaymentCardViewModel()
    /**
     * Read by showErrorMessages from both the focus listeners and the keyboard listener. Losing
     * focus never resets it; only another field gaining focus changes it.
     */
    private var currentFocusField = "" // Track the current focused field: "CardNumber", "ExpiryDate", "NameOnCard"

    /**
     * Call before the sheet is shown, or the success notifications in btnSubmitClicked and update
     * reach no one.
     */
    fun setListener(listener: DataSelectionListener?) {
        this.listener = listener
    }

    /**
     * Inflates through DataBindingUtil so the layout can bind viewModel, then runs init. Because
     * init runs here, its text watchers are registered before the formatting watchers added in
     * onViewCreated, and they are called first in each round.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_add_payment_method,
            container,
            false
        )
        binding.viewModel = viewModel
        // Run the view closure while the view is at least started
        lifecycleScope.launch {
            // repeatOnLifecycle starts the closure each time the view lifecycle reaches STARTED
            // and cancels it when the lifecycle drops below it. The launching coroutine stays
            // suspended until that lifecycle is destroyed.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(
                Lifecycle.State.STARTED,
                AddPaymentMethodFragmentOnCreateViewClosure1x1(this@AddPaymentMethodFragment)
            )
        }
        // Read the fragment arguments and set up the form
        init()
        return binding.root
    }

    /**
     * Needs binding to exist, since it writes to views directly. In order, it reads the arguments,
     * filters the instruments, finds PaymentFragment, applies the launch mode and the feature
     * flag, and then wires focus, editor, hint and click handling.
     */
    @Suppress("DEPRECATION")
    fun init() {
        arguments?.let {
            cardType = it.getString("cardType")
            // Turns the -1f sentinel from getInstance back into null. For example, 25.0 stays 25.0
            // and -1 becomes null.
            amount = if (it.getFloat("amount") == -1f) null else it.getFloat("amount")
            // getInstance may store a null list; that case falls back to an empty list.
            instrumentList = it.getSerializable("instrumentList") as? ArrayList<PaymentInstruments> ?: ArrayList()
            isCameFromChoose = it.getBoolean("isCameFromChoose")
            showCVVField = it.getBoolean("showCVVField")
        }

        // A non-null amount is copied into viewModel.fontScale; a null amount leaves that field
        // untouched.
        amount?.let { viewModel.fontScale = it }
        if (instrumentList.isNotEmpty()) {
            instrumentList.forEach { instrument ->
                val paymentMethodId = instrument.paymentMethodId
                // The contains check is case-sensitive, so an id with "GIFT" is dropped but one
                // with "gift" is kept.
                if (paymentMethodId != null && !paymentMethodId.contains("GIFT")) {
                    viewModel.paymentCards.add(instrument)
                }
            }
        }

        // Initialize PaymentFragment
        val fragment =
            activity?.supportFragmentManager?.findFragmentByTag(getString(R.string.fragment_id_payment))
        // The first lookup only tests whether a fragment with the payment tag exists. The second
        // repeats it and casts the result to PaymentFragment.
        fragment?.let {
            paymentFragment =
                activity?.supportFragmentManager!!.findFragmentByTag(getString(R.string.fragment_id_payment)) as PaymentFragment?
        }

        // The card label is the session customer id, turned into text and trimmed.
        viewModel.cardLabel = AppSession.customerId.toString().trim()
        // Handle different card types and their respective UI visibility
        when {
            // This mode needs the feature flag to equal "on" in any letter case. A missing flag
            // makes lowercase() return null, equals then gives false, and the mode is skipped.
            cardType == "torrid_credit_clicked" && MyApplication.keysModelCache.galdaVanAndroid?.feature?.lowercase()
                .equals("on") -> {
                // saveCard set to true is the switch every validator reads for brand mode. The
                // expiry is hidden, the card number must be detected as "Brand" instead of
                // matching a pattern and checksum, and submit needs only a name and more than 13
                // digits.
                viewModel.saveCard = true
                binding.clearPasswordButton.setImageResource(R.drawable.radio_btn_unselected)
                binding.togglePasswordButton.setImageResource(R.drawable.radio_btn_selected)
                binding.emailLayout.visibility = View.GONE
                binding.inputExpiryDate.visibility = View.GONE
                binding.edtCardNumber.imeOptions = EditorInfo.IME_ACTION_DONE
                paymentFragment?.viewModel?.paymentMethod = "CREDIT_CARD"
                viewModel.paymentMethodId = "CREDIT_CARD"
                binding.edtCardNumber.imeOptions = EditorInfo.IME_ACTION_DONE
                binding.linkText.text = getString(R.string.torrid_credit_card_small)
                binding.lblExpiryDateError.visibility = View.GONE
            }
            // Regular card mode. The radio images swap to mark the plain card option, and both
            // view models get "CREDIT_CARD".
            cardType == "credit_clicked" -> {
                viewModel.saveCard = false
                binding.clearPasswordButton.setImageResource(R.drawable.radio_btn_selected)
                binding.togglePasswordButton.setImageResource(R.drawable.radio_btn_unselected)
                paymentFragment?.viewModel?.paymentMethod = "CREDIT_CARD"
                viewModel.paymentMethodId = "CREDIT_CARD"
                if (isCameFromChoose) binding.headerLayout.visibility = View.GONE
                if (showCVVField) binding.headerLayout.visibility = View.GONE
                binding.linkText.text = getString(R.string.credit_card)
            }
        }

        // Hide the torrid credit option if the feature is off
        if (MyApplication.keysModelCache.galdaVanAndroid?.feature?.lowercase()
                .equals("off")
        ) {
            // Only an explicit "off" hides the mode toggle. A missing flag leaves the toggle
            // visible, while brand launch mode above requires an explicit "on".
            binding.buttonsLayout.visibility = View.GONE
        }

        // This runs after the mode branch, so showCVVField set to true makes the CVV visible again
        // even after brand mode hid it.
        if (showCVVField) {
            // Show CVV field
            binding.emailLayout.visibility = View.VISIBLE
        } else {
            binding.emailLayout.visibility = View.GONE
        }

        // Limits the name field to letters through the shared helper before any text can be
        // entered.
        GlobalFunctions.setLettersOnlyFilter(binding.edtNameOnCard)

        // On gain, each listener records its field and asks viewModel to enable the button. On
        // loss, it flags the field still named in currentFocusField if that field is empty.
        binding.edtNameOnCard.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                currentFocusField = "NameOnCard"
                viewModel.enableButtonOnFocus()
            } else showErrorMessages(currentFocusField)
        }

        // The card number and expiry listeners also ask viewModel for on-blur validation; the name
        // listener does not.
        binding.edtCardNumber.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                currentFocusField = "CardNumber"
                viewModel.enableButtonOnFocus()
            } else {
                showErrorMessages(currentFocusField)
                viewModel.validateAddCardOnBlur()
            }
        }

        binding.edtExpiryDate.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                currentFocusField = "ExpiryDate"
                viewModel.enableButtonOnFocus()
            } else {
                showErrorMessages(currentFocusField)
                viewModel.validateAddCardOnBlur()
            }
        }
        // Runs viewModel's input validation on any editor action and returns false, so the default
        // action, such as moving focus or hiding the keyboard, still runs.
        binding.edtExpiryDate.setOnEditorActionListener { _, _, _ ->
            viewModel.validateAddCardOnInput()
            false
        }

        // Apply spannable text and set up click listeners
        setSpannable()
        handleClickEvents()
        viewModel.trackAddPaymentScreen(requireActivity())
    }

    /**
     * Flags only the field named by the argument, and only when it is empty; for the expiry, the
     * bare "MM/YY" placeholder also counts as empty. For example, "CardNumber" with empty text
     * shows the required message and returns true, while a partly typed number returns false.
     */
    private fun showErrorMessages(field: String): Boolean {
        var returnStatus = false
        if (binding.edtCardNumber.text.isNullOrEmpty() && field == "CardNumber") {
            returnStatus = setErrorToField(binding.lblCardNumberError, binding.inputCardNumber)
        }

        if ((binding.edtExpiryDate.text.isNullOrEmpty() || binding.edtExpiryDate.text.toString() == "MM/YY") && field == "ExpiryDate") {
            returnStatus = setErrorToField(binding.lblExpiryDateError, binding.inputExpiryDate)
        }

        if (binding.edtNameOnCard.text.isNullOrEmpty() && field == "NameOnCard") {
            returnStatus = setErrorToField(
                binding.lblNameError,
                binding.inputNameOnCard
            )
        }

        return returnStatus
    }

    /**
     * Adds the formatting watchers after init's watchers, registers the keyboard listener, then
     * chooses how the sheet makes room for the keyboard based on the platform level.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set up the credit card number input watcher
        binding.edtCardNumber.addTextChangedListener(creditWatcher)

        // Set up the date field watcher
        binding.edtExpiryDate.addTextChangedListener(textWatcher)

        // Show field errors when the keyboard closes
        checkKeyboardStateListener(binding)

        // Registers the listener that checkKeyboardStateListener just stored; onDestroyView
        // removes it through the same reference.
        if (binding.root.viewTreeObserver.isAlive) {
            binding.root.viewTreeObserver.addOnGlobalLayoutListener(viewTreeObserver?.get())
        }

        // From Android 11 on, the root is padded by the keyboard inset minus the bottom system
        // bar, with a floor of zero. A 900px keyboard with a 120px bar gives 780px of padding;
        // with the keyboard closed, 0 minus 120 is clamped to 0. Older levels use resize mode
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ViewCompat.setOnApplyWindowInsetsListener(
                requireDialog().window?.decorView!!
            ) { _, insets: WindowInsetsCompat ->
                val bottomInsets = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                val navBarInsets =
                    insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom

                binding.root.setPadding(
                    0,
                    0,
                    0,
                    (bottomInsets - navBarInsets).coerceAtLeast(0)
                ) // Apply padding to the root view
                insets // Return the insets
            }
        } else {
            @Suppress("DEPRECATION")
            requireDialog().window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            )
        }
    }

    /**
     * Builds, but does not register, a layout listener that infers the keyboard from how much of
     * the root view lies below the visible frame. The keyboard counts as open above 15% of the
     * height: a 2000px view whose frame ends at 1200 hides 800px, which is over 300, so it is
     * open.
     */
    private fun checkKeyboardStateListener(binding: ViewDataBinding) {
        // Stays true until the keyboard is first seen open, so this listener never shows errors
        // before the user has opened the keyboard once.
        val ab = AtomicBoolean(true)
        viewTreeObserver =
            SoftReference(ViewTreeObserver.OnGlobalLayoutListener {
                val rect = Rect()
                binding.root?.getWindowVisibleDisplayFrame(rect)

                val screenHeight = binding.root?.rootView?.height
                val keypadHeight = screenHeight?.minus(rect.bottom)

                if (keypadHeight != null && binding.root.visibility == View.VISIBLE) {
                    if (keypadHeight > screenHeight!! * 0.15) {
                        ab.set(false)
                        if (!isKeyboardShowing) {
                            isKeyboardShowing = true
                            // Keyboard is opened
                        }
                    } else {
                        // Only a change from open to closed runs the error check, so further
                        // layout passes while the keyboard is closed do nothing.
                        if (isKeyboardShowing) {
                            isKeyboardShowing = false
                            // Keyboard is closed
                            if (!ab.get()) {
                                showErrorMessages(currentFocusField)
                            }
                        }
                    }
                }

            })

    }

    /**
     * Expands the sheet every time it is shown, so it never opens in the collapsed state. The
     * sheet frame is found by its design_bottom_sheet id.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheetInternal =
                bottomSheetDialog.findViewById<FrameLayout>(com.melrifen.ui.R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(bottomSheetInternal!!)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onDestroyView() {
        removeViewTreeObserver()
        super.onDestroyView()
    }

    /**
     * The isInitialized check covers a fragment whose view was never inflated. Setting the field
     * to null makes a second call do nothing.
     */
    private fun removeViewTreeObserver() {
        if (this::binding.isInitialized && binding.root.viewTreeObserver.isAlive) {
            viewTreeObserver?.let {
                binding.root.viewTreeObserver.removeOnGlobalLayoutListener(it.get())
                viewTreeObserver = null
            }
        }
    }

    /**
     * Switches to regular mode. Inputs and errors are cleared first so text entered for one mode
     * does not carry into the other, and the expiry field is shown again; CVV visibility and
     * imeOptions are left as they are.
     */
    private fun creditCardClicked() {
        clearFields()
        viewModel.saveCard = false
        binding.clearPasswordButton.setImageResource(R.drawable.radio_btn_selected)
        binding.togglePasswordButton.setImageResource(R.drawable.radio_btn_unselected)
        binding.inputExpiryDate.visibility = View.VISIBLE
        paymentFragment?.viewModel?.paymentMethod = "CREDIT_CARD"
        viewModel.paymentMethodId = "CREDIT_CARD"
        binding.linkText.text = getString(R.string.credit_card)
    }

    /**
     * Switches to brand mode. It also hides the expiry and the CVV, fixes the card type to "Brand"
     * on both view models, and gives the card number the Done action because it is now the last
     * field.
     */
    private fun torridCreditCardClicked() {
        clearFields()
        viewModel.saveCard = true
        binding.clearPasswordButton.setImageResource(R.drawable.radio_btn_unselected)
        binding.togglePasswordButton.setImageResource(R.drawable.radio_btn_selected)
        binding.inputExpiryDate.visibility = View.GONE
        binding.emailLayout.visibility = View.GONE
        paymentFragment?.viewModel?.paymentMethod = "TORRID_CREDIT_CARD"
        viewModel.paymentMethodId = "TORRID_CREDIT_CARD"
        paymentFragment?.viewModel?.cardType = "Brand"
        viewModel.cardType = "Brand"
        binding.edtCardNumber.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.linkText.text = getString(R.string.torrid_credit_card_small)
    }

    /**
     * When a field holds text, clearing it triggers its watchers, so enableButton and the error
     * clearing run again. Clearing the expiry passes through textWatcher, which refills it with
     * "MM/YY" unless its stored text was already empty.
     */
    private fun clearFields() {
        // Clear input fields
        binding.edtNameOnCard.text?.clear()
        binding.edtCardNumber.text?.clear()
        binding.edtExpiryDate.text?.clear()
        // Clear visual indicators for errors
        binding.lblCardNumberError.hide()
        binding.lblExpiryDateError.hide()
        binding.lblNameError.hide()

        binding.badgeImage.background = null

        // Reset borders to default
        setInitialCardBorder()
        setInitialDateBorder()
        setInitialNameBorder()
    }

    /**
     * Run for "validate_add_card". An empty field is ignored and 13 or fewer digits is an error.
     * Regular mode needs a known pattern and a passing checksum; brand mode needs detectCardType
     * to return "Brand", and a failure there also disables submit.
     */
    private fun validateCardNumber() {
        val cardNumber = binding.edtCardNumber.text.toString()
        // Strips the spaces that creditWatcher inserts, so "4111 1111 1111 1111" counts as 16
        // digits.
        val cardNo = cardNumber.replace("\\s".toRegex(), "")
        if (cardNo.isNotEmpty()) {
            if (cardNo.length > 13) {
                // Check for save card or credit card validation
                if (!viewModel.saveCard) {
                    if (isValidCard(cardNo) && checkCardSum(cardNo)) {
                        removeError("CardNumber")  // Valid card
                    } else {
                        errorCardNumber()  // Invalid card
                    }
                } else {
                    if (CardTypeDetector.detectCardType(cardNo) == "Brand") {
                        removeError("CardNumber")  // Valid save card
                    } else {
                        errorCardNumber()  // Invalid save card
                        binding.submitButton.isEnabled = false
                        binding.submitButton.background =
                            context?.let { context ->
                                ContextCompat.getDrawable(
                                    context,
                                    R.drawable.bg_cornered_solid_grey
                                )
                            }
                    }
                }
            } else {
                errorCardNumber()  // If card number is too short
            }
        }

    }

    /**
     * Checks only in regular mode and only while the expiry is visible; an empty field or the bare
     * placeholder is left alone. A value like "05/YY" gets the format message, a month outside
     * 1..12 gets the same message, and a month before the current one in the current year gets the
     * expired message. Each successful parse is also written to viewModel.
     */
    private fun validateExpiryDate() {
        // validate payment expiry date
        val cal = android.icu.util.Calendar.getInstance()
        // ICU months count from zero, hence the +1.
        val currentMonth: Int = cal.get(android.icu.util.Calendar.MONTH) + 1
        var currentYear = 0
        try {
            val year = cal.get(android.icu.util.Calendar.YEAR).toString()
            // Keeps the last two digits of the year so it can be compared with the two-digit year
            // the user types. If this fails, the catch leaves 0, and no typed year then counts as
            // past.
            currentYear = year.substring(2, 4).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val strMonthYear = binding.edtExpiryDate.text.toString()
        if (!viewModel.saveCard) {

            if (binding.inputExpiryDate.visibility == View.VISIBLE) {
                if (strMonthYear.isNotEmpty() && strMonthYear != "MM/YY") {
                    val arr = strMonthYear.split("/").toTypedArray()
                    // Flags a year that still shows a Y only when the month is not the untouched
                    // "MM". "MM/YY" itself was already excluded above.
                    if (arr[1].contains("Y", ignoreCase = true) && !arr[0].contains(
                            "MM", true
                        )
                    ) {
                        errorCardExpiry(context?.getString(R.string.add_card_expiry_validation))
                    } else {
                        viewModel.expirationMonth = arr[0].toInt()
                        viewModel.expirationYear = arr[1].toInt()
                        if (viewModel.expirationMonth !in 1..12) {
                            errorCardExpiry(context?.getString(R.string.add_card_expiry_validation))
                        } else if (((viewModel.expirationYear < currentYear)
                                    || ((viewModel.expirationYear
                                    == currentYear) && (viewModel.expirationMonth < currentMonth)))
                        ) {
                            errorCardExpiry(context?.getString(R.string.add_card_expired_validation))
                        }
                    }
                }

            }
        }

    }

    /**
     * Applies the same rules as validateExpiryDate but returns a verdict for enableButton instead
     * of showing errors. It returns false for the placeholder, a partly typed value, a bad month
     * or a past date, and true otherwise, including in brand mode, with a hidden field or with an
     * empty field. It still writes the parsed month and year into viewModel.
     */
    private fun validateExpiryForSaveButton():Boolean{
        val cal = android.icu.util.Calendar.getInstance()
        val currentMonth: Int = cal.get(android.icu.util.Calendar.MONTH) + 1
        var currentYear = 0
        try {
            val year = cal.get(android.icu.util.Calendar.YEAR).toString()
            currentYear = year.substring(2, 4).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val strMonthYear = binding.edtExpiryDate.text.toString()
        if (!viewModel.saveCard) {
            if (strMonthYear == "MM/YY"){
                return false
            } else if (binding.inputExpiryDate.visibility == View.VISIBLE) {
                if (strMonthYear.isNotEmpty() && strMonthYear != "MM/YY") {
                    val arr = strMonthYear.split("/").toTypedArray()
                    return if (arr[1].contains("Y", ignoreCase = true) && !arr[0].contains(
                            "MM", true
                        )
                    ) {
                        false
                    } else {
                        viewModel.expirationMonth = arr[0].toInt()
                        viewModel.expirationYear = arr[1].toInt()
                        if (viewModel.expirationMonth !in 1..12) {
                            false
                        } else if (((viewModel.expirationYear < currentYear)
                                    || ((viewModel.expirationYear
                                    == currentYear) && (viewModel.expirationMonth < currentMonth)))
                        ) {
                            false
                        } else {
                            true
                        }
                    }
                }

            }
            return true
        }else{
            return true
        }
    }

    /**
     * Checks run in a fixed order, and the first failure returns: regular-mode pattern and
     * checksum, expiry format, name present, at least 13 digits, expiry present and not past,
     * month range, CVV present when shown, then CardTypeDetector's verdict. Values are copied and
     * the card is saved or handed back only after all of them pass.
     */
    private fun btnSubmitClicked() {
        // set values and call validation logic
        val cal = android.icu.util.Calendar.getInstance()
        val currentMonth: Int = cal.get(android.icu.util.Calendar.MONTH) + 1
        var currentYear = 0
        try {
            val year = cal.get(android.icu.util.Calendar.YEAR).toString()
            currentYear = year.substring(2, 4).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //get payment data entered
        val strCVV =
            if (binding.phoneInput.text.isNullOrEmpty()) null else binding.phoneInput.text.toString().length
        val strCardName = binding.edtNameOnCard.text.toString()
        val strCardNumber = binding.edtCardNumber.text.toString()
        val strMonthYear = binding.edtExpiryDate.text.toString()
        val cardNumber = strCardNumber.replace("\\s".toRegex(), "")

        // Validate the card number
        if (!viewModel.saveCard) {
            if (!isValidCard(cardNumber)) {
                errorCardNumber()
                return
            } else if (!(checkCardSum(cardNumber))) {
                errorCardNumber()
                return
            }
        }

        if (binding.inputExpiryDate.visibility == View.VISIBLE && strMonthYear.isNotEmpty()) {
            // Unlike the helper validators, this test is case-sensitive and fails any year still
            // holding a Y, including the bare "MM/YY" placeholder and "05/YY".
            val arr = strMonthYear.split("/").toTypedArray()
            // Validate the expiry date format
            if (arr[1].contains("Y")) {
                errorCardExpiry(context?.getString(R.string.add_card_expiry_validation))
                return
            } else {
                viewModel.expirationMonth = arr[0].toInt()
                viewModel.expirationYear = arr[1].toInt()
            }
        }

        // Show error if name or card number is empty or invalid
        if (strCardName.isEmpty()) {
            Toast.makeText(
                requireContext(),
                requireContext().getString(R.string.card_name_error),
                Toast.LENGTH_SHORT
            ).show()
            return
        } else if (cardNumber.length < 13) {
            errorCardNumber()
            return
        }
        // Validate card expiry if the expiry layout is visible
        else if (binding.inputExpiryDate.visibility == View.VISIBLE && strMonthYear.isEmpty() && !viewModel.saveCard) {
            errorCardExpiry(context?.getString(R.string.card_expiry_error))
            return
        } else if (binding.inputExpiryDate.visibility == View.VISIBLE && (viewModel.expirationYear < currentYear || viewModel.expirationYear == currentYear && viewModel.expirationMonth < currentMonth)) {
            errorCardExpiry(context?.getString(R.string.add_card_expired_validation))
            return
        } else if (viewModel.expirationMonth !in 1..12) {
            // The month check runs in both modes. In brand mode the parse above was skipped, so it
            // tests whatever month viewModel already holds.
            errorCardExpiry(context?.getString(R.string.add_card_expiry_validation))
            return
        } else if (showCVVField && binding.phoneInput.text.toString().isEmpty() && !viewModel.saveCard) {
            GlobalFunctions.showToastSafely(requireContext(), requireContext().getString(R.string.cvv_error))
            return
        } else if (CardTypeDetector
                .validateCardNumber(cardNumber, strCVV, viewModel.saveCard) == "Please check your Credit Card number."
        ) {
            errorCardNumber()
            return
        } else if(CardTypeDetector
                .validateCardNumber(cardNumber, strCVV, viewModel.saveCard) == "Please enter valid CVV") {
            GlobalFunctions.showToastSafely(requireContext(), requireContext().getString(R.string.cvv_validation))
            return
        }else {
            // Update view model with entered payment details
            paymentFragment?.viewModel?.cardType = CardTypeDetector
                .validateCardNumber(cardNumber, strCVV, viewModel.saveCard)
            // validateCardNumber returns either one of the two message strings checked above or,
            // when the card is accepted, a card type. Each check calls it again with the same
            // inputs, and the value stored here is its accepted result.
            viewModel.cardType = CardTypeDetector
                .validateCardNumber(cardNumber, strCVV, viewModel.saveCard)

            // The stripped number goes into orderId on PaymentFragment's view model and into
            // cardNumber on this one.
            paymentFragment?.viewModel?.orderId = cardNumber
            viewModel.cardNumber = cardNumber
            paymentFragment?.viewModel?.cardHolderName = strCardName
            viewModel.nameOnCard = strCardName

            // The expiry is parsed again so that both view models get the month and year.
            // PaymentFragment's view model stores the month in pageSize and also receives the CVV
            // text. In brand mode the field is hidden and none of these are written.
            if (binding.inputExpiryDate.visibility == View.VISIBLE && strMonthYear.isNotEmpty()) {
                val arr = strMonthYear.split("/").toTypedArray()
                // Validate the expiry date format
                if (arr[1].contains("Y")) {
                    errorCardExpiry(context?.getString(R.string.add_card_expiry_validation))
                    return
                } else {
                    paymentFragment?.viewModel?.cardCode = binding.phoneInput.text.toString()
                    paymentFragment?.viewModel?.pageSize = arr[0].toInt()
                    viewModel.expirationMonth = arr[0].toInt()
                    paymentFragment?.viewModel?.expirationYear = arr[1].toInt()
                    viewModel.expirationYear = arr[1].toInt()
                }
            }

            // If no amount is set and the user is logged in, submit the card
            if (amount == null && AppSession.isLoggedIn) {
                // The save path runs only with no amount and a logged-in session. An expired
                // session refreshes the token first, and the "token_refreshed" branch of update
                // then submits. Every other case notifies the listener at once and saves nothing
                // here.
                showLoader()
                // Refresh the token if the cache expired, otherwise submit the card
                if (AppSession.isSessionExpired()) {
                    viewModel.refreshTokenWithDefaults()
                } else {
                    CoroutineLauncher.launch(this) {
                        viewModel.submitPayment()
                    }
                }
            } else {
                listener?.onObjectReady("success")
                dismissAllowingStateLoss()
            }
        }
    }


    /**
     * Keeps the expiry in MM/YY form while the user types, filling missing positions from the
     * "MMYY" mask. Typing "0" gives "0M/YY" with the cursor after the 0; typing "5" next gives
     * "05/YY" with the cursor after the slash, because reaching two digits adds one position for
     * the separator. Four digits are re-padded to two digits each.
     */
    private var textWatcher: TextWatcher = object : TextWatcher {
        // The last text this watcher wrote. setText re-enters onTextChanged, and matching this
        // value stops the recursion.
        private var current = ""
        private val mmyy = "MMYY"
        private val cal = Calendar.getInstance()

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (s.toString() != current) {
                // Removes every non-digit, so placeholder letters and the slash disappear: "05/YY"
                // leaves "05".
                var clean = s.toString().replace("[^\\d.]|\\.".toRegex(), "")
                val cl = current.replace("[^\\d.]|\\.".toRegex(), "")
                var cl1 = clean.length
                var sel = cl1
                run {
                    var i = 2
                    while (i <= cl1 && i < 4) {
                        sel++
                        i += 2
                    }
                }

                // Step the cursor back when only the separator changed
                if (clean == cl) sel--
                clean = if (clean.length < 4) {
                    clean + mmyy.substring(clean.length)
                } else {
                    // Re-format the complete month and year with two digits each
                    val mon = clean.substring(0, 2).toInt()
                    val year = clean.substring(2, 4).toInt()
                    cal[Calendar.MONTH] = mon - 1
                    String.format("%02d%02d", mon, year)
                }
                clean = String.format(
                    "%s/%s", clean.substring(0, 2),
                    clean.substring(2, 4)
                )
                // Keeps the cursor index at zero or above, and setSelection below limits it to the
                // text length.
                sel = if (sel < 0) 0 else sel
                current = clean
                binding.edtExpiryDate.setText(current)
                binding.edtExpiryDate.setSelection(if (sel < current.length) sel else current.length)
            }

            // Runs on every change, including the watcher's own setText, so any shown expiry error
            // is hidden.
            removeError("date")
        }

        override fun afterTextChanged(s: Editable) {
        }
    }


    /**
     * The keys are "CardNumber" and "date". Any other key, such as the "" passed by the name
     * watcher, clears the name field's error. Borders are reset only when the label was visible.
     */
    private fun removeError(field: String) {
        when (field) {
            "CardNumber" -> {
                if (binding.lblCardNumberError.visibility == View.VISIBLE) {
                    binding.lblCardNumberError.hide()
                    setInitialCardBorder()
                }
            }

            "date" -> {
                if (binding.lblExpiryDateError.visibility == View.VISIBLE) {
                    binding.lblExpiryDateError.hide()
                    setInitialDateBorder()
                }
            }

            else -> {
                if (binding.lblNameError.visibility == View.VISIBLE) {
                    binding.lblNameError.hide()
                    setInitialNameBorder()
                }
            }
        }
    }

    /**
     * Replaces whichever border is shown, error or not, with the default curved border; a null
     * context leaves no background. The date and card helpers below follow the same pattern.
     */
    private fun setInitialNameBorder() {
        binding.inputNameOnCard.background = null
        binding.inputNameOnCard.background = binding.inputNameOnCard.context?.let {
            ContextCompat.getDrawable(
                it,
                R.drawable.border_curved_edit_text
            )
        }
    }

    private fun setInitialDateBorder() {
        binding.inputExpiryDate.background = null
        binding.inputExpiryDate.background = binding.inputExpiryDate.context?.let {
            ContextCompat.getDrawable(
                it,
                R.drawable.border_curved_edit_text
            )
        }
    }

    private fun setInitialCardBorder() {
        binding.inputCardNumber.background = null
        binding.inputCardNumber.background = binding.inputCardNumber.context?.let {
            ContextCompat.getDrawable(
                it,
                R.drawable.border_curved_edit_text
            )
        }
    }

    /**
     * Shows the given message under the expiry and puts on the error border. A null message, as
     * when the context is gone, shows an empty label.
     */
    private fun errorCardExpiry(errorString: String?) {
        binding.lblExpiryDateError.show()
        binding.lblExpiryDateError.text = errorString
        binding.inputExpiryDate.background = null
        binding.inputExpiryDate.background = binding.inputExpiryDate.context?.let {
            ContextCompat.getDrawable(
                it,
                R.drawable.border_curve_edit_text_error_payments
            )
        }
    }

    /**
     * The required-field label appears only when the layout is visible, but the error border is
     * applied either way. It always returns true, and showErrorMessages passes that value on.
     */
    private fun setErrorToField(tv: TextView, layout: TextInputLayout): Boolean {
        if (layout.visibility == View.VISIBLE) {
            tv.show()
            tv.text = context?.getString(R.string.this_field_is_required_error_msg)
        }

        layout.background = null
        layout.background = layout.context?.let {
            ContextCompat.getDrawable(
                it,
                R.drawable.border_curve_edit_text_error_payments
            )
        }
        return true
    }

    /**
     * Always uses the same card-number message, whether the number is too short, fails a pattern
     * or fails the checksum.
     */
    private fun errorCardNumber() {
        binding.lblCardNumberError.show()
        binding.lblCardNumberError.text = binding.lblCardNumberError.context?.getString(R.string.add_card_number_error)
        binding.inputCardNumber.background = null
        binding.inputCardNumber.background = binding.inputCardNumber.context?.let {
            ContextCompat.getDrawable(
                it,
                R.drawable.border_curve_edit_text_error_payments
            )
        }
    }

    /**
     * Groups the digits in fours and updates the card badge. Up to 16 digits are reformatted, so
     * "411111111" becomes "4111 1111 1". At 17 or more, current keeps its old text and the replace
     * below writes it back, so extra digits are rejected. The replace triggers this watcher again,
     * which then finds the text equal to current and stops.
     */
    private var creditWatcher: TextWatcher = object : TextWatcher {
        private var current = ""
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // Not used
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            removeError("CardNumber")
        }

        override fun afterTextChanged(s: Editable?) {
            if (s.toString() != current) {
                val digits = s.toString().replace(nonDigits, "")
                // Type detection receives the spaced text, trimmed, not the stripped digits.
                val cardType = CardTypeDetector.detectCardType(s.toString().trim())
                // In regular mode the badge follows the detected type. In brand mode it shows the
                // brand badge only for "Brand" and is cleared otherwise.
                if (!viewModel.saveCard) {
                    setCardImages(cardType)
                } else {
                    if (cardType == "Brand") {
                        binding.badgeImage.setImageDrawable(
                            context?.let {
                                ContextCompat.getDrawable(
                                    it,
                                    R.drawable.torrid_credit_card
                                )
                            })
                    } else {
                        binding.badgeImage.setImageDrawable(null)
                    }
                }

                if (digits.length <= 16) {
                    val formatted = digits.chunked(4).joinToString(" ")
                    current = formatted
                    // Filters on an Editable also apply to replace, so clearing them lets the
                    // whole formatted text be written.
                    s?.filters = arrayOf()
                }

                // Replace the content of the Editable with the formatted text
                s?.replace(0, s.length, current, 0, current.length)
            }
        }
    }

    /**
     * Resets the CVV input to 3 characters first, and only a match with the amex string raises it
     * to 4. Types are compared with localized strings, and with a null context every branch leaves
     * the badge empty.
     */
    private fun setCardImages(cardType: String?) {
        binding.phoneInput.filters = arrayOf(InputFilter.LengthFilter(3))
        binding.emailLayout.counterMaxLength = 3
        when (cardType) {
            context?.getString(R.string.visa_caps) -> {
                binding.badgeImage.setImageDrawable(
                    context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.ic_visa_cc
                        )
                    })
            }

            context?.getString(R.string.master_card_caps) -> {
                binding.badgeImage.setImageDrawable(
                    context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.ic_mastercard_cc
                        )
                    })
            }

            context?.getString(R.string.discover_caps) -> {
                binding.badgeImage.setImageDrawable(
                    context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.ic_discover_cc
                        )
                    })
            }

            context?.getString(R.string.amex) -> {
                binding.phoneInput.filters = arrayOf(InputFilter.LengthFilter(4))
                binding.emailLayout.counterMaxLength = 4
                binding.badgeImage.setImageDrawable(
                    context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.ic_amex_cc
                        )
                    })
            }
            context?.getString(R.string.brand) -> {
                binding.badgeImage.setImageDrawable(context?.let { ContextCompat.getDrawable(it, R.drawable.torrid_credit_card) })
            }

            else -> {
                binding.badgeImage.setImageDrawable(null)
            }
        }
    }

    companion object {
        /**
         * Matches any character that is not a digit; creditWatcher uses it to reduce the input to
         * digits.
         */
        private val nonDigits = Regex("[^\\d]")

        /**
         * Packs the arguments into a Bundle so they survive recreation. A null amount becomes -1f
         * and a null isCameFromChoose becomes false. A null instrumentList is stored as null and
         * read back in init as an empty list.
         */
        fun getInstance(
            cardType: String,
            amount: Float? = null,
            instrumentList: ArrayList<PaymentInstruments>? = null,
            isCameFromChoose: Boolean?=false,
            showCVVField: Boolean
        ): AddPaymentMethodFragment {
            val fragment = AddPaymentMethodFragment()
            val bundle = Bundle()
            bundle.putString("cardType", cardType)
            bundle.putFloat("amount", amount ?: -1f)
            bundle.putSerializable("instrumentList", instrumentList)
            bundle.putBoolean("isCameFromChoose", isCameFromChoose ?: false)
            bundle.putBoolean("showCVVField", showCVVField)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Builds the expiry hint as the localized label plus " (MM/YY)". The size span starts one
     * character after the label, so only "(MM/YY)" is drawn at 75%.
     */
    private fun addSpanToExpiryDate() {
        val strAdd = StringBuilder()
        strAdd.append(context?.getString(R.string.expiry)).append(" (MM/YY)")
        val expiryDate = SpannableString(strAdd.toString())
        setErrorSpanExpiry(context, expiryDate)
        val foregroundSpanExpiry =
            RelativeSizeSpan(expiryDateSizeProportion)
        expiryDate.setSpan(
            foregroundSpanExpiry,
            context?.getString(R.string.expiry)?.length
                ?.plus(1) ?: 0, strAdd.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        val spannable = expiryDate
        binding.inputExpiryDate.hint = spannable
    }

    /**
     * Colors the character at offsets 10 to 11 red. The offset is fixed and does not depend on the
     * label's actual length.
     */
    private fun setErrorSpanExpiry(context: Context?, expiryDate: SpannableString) {
        expiryDate.setSpan(
            context?.resources?.getColor(R.color.torrid_red, null)
                ?.let { ForegroundColorSpan(it) }, 10, 11,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Colors the last character of the name, card number and CVV labels red, so each of those
     * strings must be non-empty. It then builds the expiry hint last.
     */
    private fun setSpannable() {
        val spannable = SpannableString(getString(R.string.name_on_card))
        val foregroundSpan: ForegroundColorSpan? =
            context?.resources?.getColor(R.color.torrid_red, null)
                ?.let { ForegroundColorSpan(it) }

        spannable.setSpan(
            foregroundSpan,
            spannable.length - 1,
            spannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val spannable1 = SpannableString(getString(R.string.card_number))
        val foregroundSpan1: ForegroundColorSpan? =
            context?.resources?.getColor(R.color.torrid_red, null)
                ?.let { ForegroundColorSpan(it) }

        spannable1.setSpan(
            foregroundSpan1,
            spannable1.length - 1,
            spannable1.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val spannable2 = SpannableString(getString(R.string.cvv))
        val foregroundSpan2: ForegroundColorSpan? =
            context?.resources?.getColor(R.color.torrid_red, null)
                ?.let { ForegroundColorSpan(it) }

        spannable2.setSpan(
            foregroundSpan2,
            spannable2.length - 1,
            spannable2.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.inputNameOnCard.hint = spannable
        binding.inputCardNumber.hint = spannable1
        binding.emailLayout.hint = spannable2
        //Add span to Expiry Date at last position
        addSpanToExpiryDate()
    }

    /**
     * Both the toggle rows and the radio images switch modes, so tapping either one works. The
     * extra watchers only re-evaluate the submit button, and the name watcher also clears its
     * error. clearEmailButton closes the sheet.
     */
    private fun handleClickEvents() {
        binding.buttonsLayout.setOnClickListener {
            torridCreditCardClicked()
        }
        binding.formContainer.setOnClickListener {
            creditCardClicked()
        }
        binding.togglePasswordButton.setOnClickListener {
            torridCreditCardClicked()
        }
        binding.clearPasswordButton.setOnClickListener {
            creditCardClicked()
        }
        binding.clearEmailButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.edtNameOnCard.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                removeError("")
                enableButton()
            }
        })
        binding.edtCardNumber.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                enableButton()
            }
        })
        binding.edtExpiryDate.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                enableButton()
            }
        })
        binding.submitButton.setOnClickListener {
            btnSubmitClicked()
        }
    }

    /**
     * Mod-10 checksum. Counting from the left, digits at indices with the same parity as the
     * length are doubled, and 9 is subtracted from any result over 9. For "4111111111111111",
     * parity 0 doubles the 4 and seven 1s, giving 8 + 14, plus eight undoubled 1s, for a total of
     * 30, which divides by 10. Non-digits are skipped, and an empty string sums to 0 and passes.
     */
    private fun checkCardSum(cardNo: String): Boolean {
        var sum = 0
        val parity = cardNo.length % 2
        for (i in cardNo.indices) {
            if (i == cardNo.length || !Character.isDigit(cardNo[i])) {

            } else {
                val number = cardNo[i].toString().toInt()
                var int = number
                if (i % 2 == parity) {
                    int = number * 2
                }
                if (int > 9) {
                    int -= 9
                }
                sum += int
            }
        }
        if ((sum % 10) == 0) {
            return true
        }
        return false
    }

    /**
     * Accepts whole-string matches only: 15 digits starting with 34 or 37; 13 or 16 starting with
     * 4; 16 starting with 51–55 or 22–27; 16 starting with 6011; or 16 digits beginning with one
     * fixed eight-digit prefix. Spaces must already be removed, and the checksum is checked
     * separately.
     */
    private fun isValidCard(cardNumber: String): Boolean {
        return when {
            //AMEX
            Regex("3[47][0-9]{13}").matches(cardNumber) -> {
                true
            }
            //VISA
            Regex("4(?:[0-9]{12}|[0-9]{15})").matches(cardNumber) -> {
                true
            }
            //Master Card
            Regex("5[1-5][0-9]{14}|2[2-7][0-9]{14}").matches(cardNumber) -> {
                true
            }
            //DISCOVER
            Regex("6011[0-9]{12}").matches(cardNumber) -> {
                true
            }
            Regex("58563795[0-9]{8}").matches(cardNumber) -> {
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * Recomputes the submit state after each text change. Both modes need a name and more than 13
     * digits, and brand mode needs nothing more. Regular mode also needs a visible, filled and
     * valid expiry, a known pattern and a passing checksum; a hidden expiry in regular mode always
     * disables submit.
     */
    private fun enableButton() {
        val cardName = binding.edtNameOnCard.text.toString()
        val cardNo = binding.edtCardNumber.text.toString()
        val strMonthYear = binding.edtExpiryDate.text.toString()
        val cardNumber = cardNo.replace("\\s".toRegex(), "")
        if (cardName.isNotEmpty() && cardNumber.isNotEmpty() && cardNumber.length > 13) {
            if (!viewModel.saveCard) {
                if (binding.inputExpiryDate.visibility != View.VISIBLE) {
                    disableSaveButton()
                } else {
                    if (strMonthYear.isNotEmpty() && isValidCard(cardNumber) && validateExpiryForSaveButton() && checkCardSum(cardNumber)) {
                        enableSaveButton()
                    } else {
                        disableSaveButton()
                    }
                }
            } else {
                enableSaveButton()
            }
        } else {
            disableSaveButton()
        }
    }

    /**
     * The enabled state and the background change together, so the button's look matches whether a
     * tap reaches btnSubmitClicked.
     */
    private fun enableSaveButton() {
        binding.submitButton.isEnabled = true
        binding.submitButton.background =
            context?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.btn_curved_background
                )
            }
    }

    private fun disableSaveButton() {
        binding.submitButton.isEnabled = false
        binding.submitButton.background =
            context?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.btn_disable_payments_new
                )
            }
    }

    /**
     * Shown only on the save path. The "success", "error" and "api_error" outcomes and a login
     * failure in onResponse hide it.
     */
    private fun showLoader() {
        binding.loaderView.visibility = View.VISIBLE
    }

    private fun hideLoader() {
        binding.loaderView.visibility = View.GONE
    }

    /**
     * A login failure hides the loader and logs the user out only while the sheet is visible.
     * Responses containing "Internet", or "Success" in any letter case, are ignored. Any other
     * response signs in again with the stored email and password when logged in, skipping this if
     * either is missing, or uses the default sign-in otherwise.
     */
    override fun onResponse(response: String?) {
        when {
            response.equals("login_failed") -> {
                hideLoader()
                if (isVisible) context?.let { GlobalFunctions.logoutUser(it, true) }
            }
            response!!.contains("Internet") ||
                    response.contains("Success", ignoreCase = true) -> {
                //Do nothing
            }
            else -> {
                //Make repeated auth call
                if (AppSession.isLoggedIn) {
                    val email = AppSession.userEmail
                    if (email != null) {
                        val password = AppSession.userPassword
                        if (password != null)
                            viewModel.signInWithCredentials(email, password)
                    }
                } else {
                    viewModel.signInDefault()
                }
            }
        }
    }

    /**
     * Matches on value.toString(), so a null value becomes "null" and no branch runs.
     * "validate_add_card" shows errors, the outcome strings hide the loader, and "success",
     * "cancel_clicked" and "clear_clicked" close the sheet.
     */
    fun update(value: Any?) {
        when (value.toString()) {
            "validate_add_card" -> {
                validateCardNumber()
                validateExpiryDate()
            }
            "success" -> {
                hideLoader()
                // paymentInstrumentId goes into lastName and lastPaymentInstrumentId goes into
                // paymentInstrumentId on PaymentFragment's view model, with empty text standing in
                // for nulls.
                paymentFragment?.viewModel?.lastName = viewModel.paymentInstrumentId ?: ""
                paymentFragment?.viewModel?.paymentInstrumentId = viewModel.lastPaymentInstrumentId.orEmpty()
                listener?.onObjectReady("success")
                dismissAllowingStateLoss()
            }
            "error" -> {
                hideLoader()
                Toast.makeText(context, requireContext().getString(R.string.card_add_error), Toast.LENGTH_LONG).show()
            }
            "api_error" -> {
                hideLoader()
                context?.let { GlobalFunctions.showToastSafely(it, viewModel.errorMessage) }
            }
            "token_refreshed", "login" -> {

                // Submit the card if no amount is set and the network is available
                if (context != null && GlobalFunctions.isNetworkAvailable(requireContext())) {
                    // Submits only when no amount was given; with an amount, this branch does
                    // nothing even when the network is available.
                    if (amount == null) {
                        CoroutineLauncher.launch(this) {
                            viewModel.submitPayment()
                        }
                    }
                } else {
                    context?.let { GlobalFunctions.showToastSafely(it, getString(R.string.internet_connection_issue)) }
                }
            }
            "cancel_clicked" -> {
                // Dismiss the dialog when user cancels
                dismissAllowingStateLoss()
            }
            "clear_clicked" ->{
                dismissAllowingStateLoss()
            }
            "error_auth" -> {
                // An auth error asks viewModel for a token refresh with its default values.
                viewModel.refreshTokenWithDefaults()
            }
            "login_failed" -> {
                context?.let { GlobalFunctions.logoutUser(it, true) }
            }
        }
    }
}
