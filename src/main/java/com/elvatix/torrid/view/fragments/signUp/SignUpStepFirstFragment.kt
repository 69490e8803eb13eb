/*
 * Drives the first sign-up step: email, phone and zip entry, per-field validation feedback, and
 * the hand-off to the next step. The view model does the checking and reports outcomes as string
 * events, which update() turns into error labels, borders, the progress bar, the loading dialog
 * and button state. Focus changes, IME actions, a keyboard-state layout listener and a debounced
 * email watcher all feed the view model, and currentFocusedField tells it which field to check.
 * onCreateView assigns the binding before calling init(), because init() reads it; the layout
 * listener is attached on view creation or when menu visibility turns on, and detached when it
 * turns off or the view is destroyed.
 */
package com.elvatix.torrid.view.fragments.signUp

import androidx.core.content.ContextCompat
import app.util.CoroutineLauncher
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.garnora.granifysdk.models.PageType
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.fragments.BaseFragment
import com.elvatix.torrid.view.fragments.LoadingDialogFragment
import com.torrid.android.R
import checkout.SignUpViewModel
import app.network.ResponseListener
import binding.FragmentSignUpStepFirstBinding
import app.util.AppSession
import app.util.fragmentDrawable
import kotlinx.coroutines.launch

/**
 * Implements ResponseListener so network callbacks can clear the loading indicators. The parent
 * registers itself through setListener to receive back presses and step results.
 */
class SignUpStepFirstFragment : BaseFragment(), ResponseListener {

    /**
     * Assigned in onCreateView and read by almost every method after that, which is why
     * removeViewTreeObserver and initViewTreeObserver check isInitialized first.
     */
    lateinit var binding: FragmentSignUpStepFirstBinding
    /**
     * One dialog instance is reused for the fragment's whole life; showLoader and hideLoader check
     * whether it is added or showing instead of creating new ones.
     */
    private var loadingDialogFragment = LoadingDialogFragment()

    // init view model
    var viewModel = SignUpViewModel()

    /**
     * Set by the parent through setListener. Every use in this class checks isInitialized first,
     * so events that arrive before it is set reach no one.
     */
    private lateinit var listener: SignUpStepFirstListener

    /**
     * Debounce window for the email field: the check runs this many milliseconds after the last
     * keystroke that leaves a valid email.
     */
    var delay: Long = 1000 // 1 seconds after user stops typing
    /**
     * Time of the last edit that left a valid email, read by inputFinishChecker.
     */
    var lastTextEdit: Long = 0
    /**
     * Uses the main looper so the posted check runs on the UI thread and may touch views.
     */
    var handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Posted by afterTextChanged, and removed by onTextChanged on any further keystroke, so it
     * runs only after a pause in typing. The guard needs more than delay - 500 ms since
     * lastTextEdit: with an edit at t=0, the run at t=1000 passes because 1000 > 500.
     */
    private val inputFinishChecker = Runnable {
        if (System.currentTimeMillis() > lastTextEdit + delay - 500) {
            // Validity is checked again at run time before the closure is launched and the
            // progress bar is shown; later result events or onResponse hide the bar.
            if (viewModel.isEmailValid()) {
                CoroutineLauncher.launch(this@SignUpStepFirstFragment, SignUpStepFirstFragmentInputFinishCheckerClosure1x1(this@SignUpStepFirstFragment))
                binding.progressBar.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Key of the field that last gained focus, set only to "Email", "Phone" or "ZipCode". It stays
     * empty until a field is first focused, and the keyboard callback passes it to the view model
     * as it is.
     */
    private var currentFocusedField: String = ""

    fun setListener(listener: SignUpStepFirstListener) {
        this.listener = listener
    }

    /**
     * The phone formatter is attached here, after onCreateView has created the binding.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.phoneField.addTextChangedListener(textWatcher)
    }

    /**
     * Dismisses only when the dialog fragment is added. Allowing state loss lets this run after
     * state has been saved without throwing.
     */
    private fun hideLoader() {
        if (loadingDialogFragment.isAdded) {
            loadingDialogFragment.dismissAllowingStateLoss()
        }
    }

    /**
     * Wires the view model's state flow, the back button, the hint labels and the focus listeners,
     * then records the screen view. It must run after binding is assigned, since every step here
     * reads it.
     */
    private fun init() {
        lifecycleScope.launch {
            // flowWithLifecycle on the fragment's lifecycle stops collection when the fragment
            // drops below STARTED and restarts it when the fragment starts again.
            viewModel.uiStateFlow.flowWithLifecycle(lifecycle)
                .collect(SignUpStepFirstFragmentInitClosure1x1(this@SignUpStepFirstFragment))
        }

        binding.backButton.setOnClickListener {
            if (this::listener.isInitialized) {
                listener.onSignUpStepFirstBackPress()
            }
        }
        setSpannable()
        setFocusableListener()
        viewModel.trackScreenView(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflated with attachToParent set to false; the fragment framework adds the root view to
        // the container.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_sign_up_step_first, container, false
        )
        // Giving the binding the view model lets layout expressions bind to its fields.
        binding.viewModel = viewModel

        init()
        return binding.root
    }

    /**
     * Treats menu visibility as the signal that this step is on screen: the keyboard layout
     * listener stays registered only while visible, and isFragmentVisible follows the same state.
     */
    @Suppress("DEPRECATION")
    override fun setMenuVisibility(visible: Boolean) {
        super.setMenuVisibility(visible)

        if (!visible) {
            isFragmentVisible = false
            removeViewTreeObserver()
        } else {
            isFragmentVisible = true
            initViewTreeObserver()
        }
    }

    // Formats the phone number as XXX-XXX-XXXX while typing
    private var textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

        // Rebuilds the whole text on every change. It keeps a hyphen only at indexes 3 and 7 and
        // drops hyphens typed anywhere else. Example: typing 4 after 123 gives "1234", which is
        // rebuilt as "123-4"; typing 1234567890 ends as "123-456-7890".
        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            if (!charSequence.isNullOrEmpty()) {
                try {
                    val str = StringBuilder()
                    for (i in 0 until charSequence.length) {
                        if (i == 3 || i == 7 || charSequence[i] != '-') {
                            str.append(charSequence[i])
                            // At length 4 or 8, the character just appended sits where a hyphen
                            // belongs, so a hyphen is inserted before it and the character moves
                            // to index 4 or 8.
                            if (str.length == 4 || str.length == 8) {
                                if (str[str.length - 1] != '-') {
                                    str.insert(str.length - 1, '-')
                                }
                            }
                        }
                    }
                    // setText calls this watcher again. The rebuilt text then equals the input, so
                    // this comparison ends the recursion. Tracing "123-4": every character is
                    // kept, nothing is inserted, and setText is not called again.
                    if (str.toString() != charSequence.toString()) {
                        // Places the cursor. When an insertion (before = 0) lands on a new hyphen,
                        // the cursor skips the hyphen and the typed digit: start 3 in "1234" gives
                        // 5, the end of "123-4". A one-character delete keeps start, and any other
                        // change moves one past start.
                        var editStart = start
                        if (str[start] == '-') {
                            if (before == 0) {
                                editStart = start + 2
                            }
                        } else if (before != 1) {
                            editStart = start + 1
                        }
                        binding.phoneField.setText(str.toString())
                        binding.phoneField.setSelection(editStart)
                    }
                } catch (e: Exception) {
                }
            }
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    /**
     * Clearing focus makes whichever field held it run its focus-lost branch from
     * setFocusableListener.
     */
    private fun clearFocus() {
        binding.phoneField.clearFocus()
        binding.emailField.clearFocus()
        binding.zipField.clearFocus()
    }

    /**
     * Both border helpers load the same bg_input_text_field drawable and return null once the
     * fragment has no context.
     */
    private fun focusedFieldBorder(): Drawable? {
        return context?.let { ContextCompat.getDrawable(it, R.drawable.bg_input_text_field) }
    }

    private fun initFieldsBorder(): Drawable? {
        return context?.let { ContextCompat.getDrawable(it, R.drawable.bg_input_text_field) }
    }

    /**
     * The guards are checked in order: there is no binding before onCreateView, a dead
     * ViewTreeObserver throws on removal, and a null listener means nothing is registered.
     * Clearing the field lets initViewTreeObserver register a new one later.
     */
    private fun removeViewTreeObserver() {
        if (this::binding.isInitialized) {
            if (binding.root.viewTreeObserver.isAlive) {
                if (viewTreeObserver != null) {
                    binding.root.viewTreeObserver.removeOnGlobalLayoutListener(viewTreeObserver)
                    viewTreeObserver = null
                    isFragmentVisible = false
                }
            }
        }
    }

    /**
     * The null check keeps the keyboard-state layout listener from being added twice when both
     * onViewCreated and setMenuVisibility(true) call this.
     */
    private fun initViewTreeObserver() {
        if (this::binding.isInitialized) {
            if (viewTreeObserver == null) {
                // The callback checks whichever field currentFocusedField names for being required
                // and for its format. After this call, the listener held in viewTreeObserver is
                // the one registered below.
                checkKeyboardStateListener(binding) {
                    viewModel.validateRequiredField(currentFocusedField)
                    viewModel.validateFieldFormat(currentFocusedField)
                }
                if (binding.root.viewTreeObserver.isAlive) {
                    binding.root.viewTreeObserver.addOnGlobalLayoutListener(viewTreeObserver)
                }
            }
        }
    }

    /**
     * All three fields follow one pattern. Gaining focus records the field key and shows the focus
     * border, unless that field's error label is visible, in which case the error border stays.
     * Losing focus resets the border, then runs a lifecycle-scoped closure when the value is
     * blank, or a format check otherwise.
     */
    private fun setFocusableListener() {
        binding.emailField.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                currentFocusedField = "Email"

                if (binding.lblEmailError.visibility == View.VISIBLE) {
                    return@setOnFocusChangeListener // Keep the error border while the error is visible
                }

                binding.emailInputLayout.background = focusedFieldBorder() // Apply focus border
            } else {
                binding.emailInputLayout.background = initFieldsBorder()

                // Email adds a third path: a valid address shows the progress bar and launches the
                // closure in the background instead of running a format check.
                if (viewModel.isEmailValid()) {
                    binding.progressBar.visibility = View.VISIBLE
                    CoroutineLauncher.launch(this@SignUpStepFirstFragment, SignUpStepFirstFragmentSetFocusableListenerClosure1x1(this))
                } else if (viewModel.email.get().isNullOrBlank()) {
                    lifecycleScope.launch(block = SignUpStepFirstFragmentSetFocusableListenerClosure1x2(this))
                } else {
                    viewModel.validateFieldFormat(currentFocusedField)
                }
            }
        }

        binding.phoneField.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                currentFocusedField = "Phone"

                if (binding.lblErrorPhone.visibility == View.VISIBLE) {
                    return@setOnFocusChangeListener // Keep the error border while the error is visible
                }

                binding.phoneInputLayout.background = focusedFieldBorder() // Apply focus border
            } else {
                binding.phoneInputLayout.background = initFieldsBorder()

                if (viewModel.phone.get().isNullOrBlank()) {
                    lifecycleScope.launch(block = SignUpStepFirstFragmentSetFocusableListenerClosure2x1(this))
                } else {
                    viewModel.validateFieldFormat(currentFocusedField)
                }

            }
        }

        binding.zipField.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                currentFocusedField = "ZipCode"

                if (binding.lblErrorZipCode.visibility == View.VISIBLE) {
                    return@setOnFocusChangeListener // Keep the error border while the error is visible
                }

                binding.zipInputLayout.background = focusedFieldBorder() // Apply focus border
            } else {
                binding.zipInputLayout.background = initFieldsBorder()

                if (viewModel.zipCode.get().isNullOrBlank()) {
                    lifecycleScope.launch(block = SignUpStepFirstFragmentSetFocusableListenerClosure3x1(this))
                } else {
                    viewModel.validateFieldFormat(currentFocusedField)
                }
            }
        }

        // Email debounce: each change cancels any pending check. After the change, a new check is
        // posted only if the address now passes isEmailValid, so an invalid address never triggers
        // it.
        binding.emailField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                handler.removeCallbacks(inputFinishChecker)
            }

            override fun afterTextChanged(s: Editable?) {
                if (viewModel.isEmailValid()) {
                    lastTextEdit = System.currentTimeMillis()
                    handler.postDelayed(inputFinishChecker, delay)
                }
            }
        })

        // Handles the keyboard's next, done and previous actions on the zip field. Returning false
        // leaves the action unconsumed, so the system's default handling, such as moving focus or
        // closing the keyboard, still happens.
        binding.zipField.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_PREVIOUS) {
                if (!viewModel.zipCode.get().isNullOrBlank()) {
                    viewModel.validateFieldFormat("ZipCode")
                } else {
                    lifecycleScope.launch(block = SignUpStepFirstFragmentSetFocusableListenerClosure5x1(this))
                }
            }
            false
        }
    }

    /**
     * Colors one character of each floating hint red: the last character of the email label, and
     * fixed indexes 5 and 15 of the phone and zip labels. These offsets need the strings to be at
     * least 6 and 16 characters long; a shorter string makes setSpan throw
     * IndexOutOfBoundsException.
     */
    private fun setSpannable() {
        val email = SpannableString(getString(R.string.email))
        email.setSpan(
            ForegroundColorSpan(Color.RED),
            (email.length - 1),
            email.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val phone = SpannableString(getString(R.string.phone_number))
        phone.setSpan(ForegroundColorSpan(Color.RED), 5, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val zipCode = SpannableString(getString(R.string.zip_postal_code))
        zipCode.setSpan(ForegroundColorSpan(Color.RED), 15, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.emailInputLayout.hint = email
        binding.phoneInputLayout.hint = phone
        binding.zipInputLayout.hint = zipCode
    }

    /**
     * Shows the dialog only when it is neither showing nor added. A remove transaction for the
     * dialog is committed first, and commit only schedules it, before show adds the dialog under
     * the tag "loader".
     */
    private fun showLoader() {
        if (!(loadingDialogFragment.dialog != null && loadingDialogFragment.requireDialog()
                .isShowing)
        ) {
            if (!loadingDialogFragment.isAdded) {
                activity?.let {
                    val transaction = it.supportFragmentManager.beginTransaction()
                    transaction.remove(loadingDialogFragment).commit()
                    loadingDialogFragment.show(it.supportFragmentManager, "loader")
                }
            }
        }
    }

    /**
     * Reports a page view of type OTHER, with this step's page name, each time the fragment
     * resumes.
     */
    override fun onResume() {
        super.onResume()
        trackGranifyPageView(PageType.OTHER, "page_sign_up_step_first")
    }

    /**
     * The layout listener is removed before super, while binding.root and its observer can still
     * be reached.
     */
    override fun onDestroyView() {
        removeViewTreeObserver()
        super.onDestroyView()
    }

    /**
     * Whichever of this call or setMenuVisibility(true) first runs with a binding registers the
     * keyboard listener; the null check stops the second one.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewTreeObserver()
    }

    /**
     * Handles the view model's string events, matched on arg.toString(). A null arg becomes "null"
     * and, like any unknown value, changes nothing. Request outcomes pair hiding the progress bar
     * and dialog with button or navigation changes, while validation outcomes set one field's
     * error label and border.
     */
    fun update(arg: Any?) {
        when (arg.toString()) {

            "success" -> {
                if (this::listener.isInitialized) {
                    listener.onSignUpStepFirstSuccess(viewModel.inputModel)
                    listener.onSignUpStepFirstUpdateItem()
                }
                hideLoader()
            }
            "disable_button" -> {
                hideLoader()
                // Both the disabled and enabled branches set the bg_cornered_btn_sign_in drawable;
                // only isEnabled differs.
                binding.submitButton.isEnabled = false
                binding.submitButton.background =
                    context?.let { ContextCompat.getDrawable(it, R.drawable.bg_cornered_btn_sign_in) }
            }
            "err_epsilon", "login_failed" -> {
                binding.progressBar.visibility = View.GONE
                hideLoader()
                context?.let { GlobalFunctions.showToastSafely(it, "Server error. Please try again later..") }
                // Server failures re-enable the button by emitting enable_button into priceEvents.
                // emit suspends, so it runs in a lifecycle-scoped coroutine.
                lifecycleScope.launch {
                    viewModel.priceEvents.emit("enable_button")
                }
            }
            "enable_button" -> {
                binding.progressBar.visibility = View.GONE
                hideLoader()
                binding.submitButton.isEnabled = true
                binding.submitButton.background =
                    fragmentDrawable(R.drawable.bg_cornered_btn_sign_in)
            }

            "account_placed" -> {
                // Keeps the dialog up while the view model checks the email again with true.
                // Tracking receives the trimmed email but the phone in its hyphenated display
                // form.
                showLoader()

                if (this::listener.isInitialized) {
                    listener.onSignUpStepFirstSuccess(viewModel.inputModel)
                }

                AppSession.trackAccountPlaced(
                    binding.emailField.text.toString().trim(),
                    binding.phoneField.text.toString(),
                    binding.zipField.text.toString()
                )
                CoroutineLauncher.launch(this@SignUpStepFirstFragment) {
                    viewModel.checkEmailExists(true)
                }
            }

            "Email Validated." -> {
                binding.progressBar.visibility = View.GONE
                // termsAccepted is set true here and false in the invalid-email branch.
                // updateButtonState runs after it so the submit button reflects the new value.
                viewModel.termsAccepted = true
                viewModel.updateButtonState()

                hideLoader()
                binding.lblEmailError.visibility = View.GONE
                binding.emailInputLayout.background = initFieldsBorder()
            }
            "Please provide a valid Email.", "Email is required." -> {
                viewModel.termsAccepted = false
                binding.lblEmailError.visibility = View.VISIBLE
                // Required-field errors show the localized resource text, and other messages are
                // shown as received.
                binding.lblEmailError.text =
                    if (arg.toString() == "Email is required.")
                        context?.getString(R.string.this_field_is_required_error_msg)
                    else
                        arg.toString()
                binding.emailInputLayout.background =
                    context?.let { ContextCompat.getDrawable(it, R.drawable.border_curved_edit_text_error) }
                binding.emailField.isFocusable = true
            }
            "This email is already in use." -> {
                binding.progressBar.visibility = View.GONE
                hideLoader()
                binding.lblEmailError.visibility = View.VISIBLE
                binding.lblEmailError.text = arg.toString()
                binding.emailInputLayout.background =
                    fragmentDrawable(R.drawable.border_curved_edit_text_error)
            }
            "You’re already an Insider! Click “Sign In” now. Need help? Call customer service at (555) 010-0100" -> {
                binding.progressBar.visibility = View.GONE
                // Returns early when the fragment is not visible. At that point only the progress
                // bar has been hidden; the dialog and labels stay as they were.
                if (!isVisible) return
                hideLoader()
                binding.lblEmailError.visibility = View.VISIBLE
                binding.lblEmailError.text = arg.toString()
                binding.emailInputLayout.background =
                    fragmentDrawable(R.drawable.border_curved_edit_text_error)
            }

            "Phone Number is required." -> {
                binding.lblErrorPhone.visibility = View.VISIBLE
                binding.lblErrorPhone.text =
                    context?.getString(R.string.this_field_is_required_error_msg)
                binding.phoneInputLayout.background =
                    context?.let { ContextCompat.getDrawable(it, R.drawable.border_curved_edit_text_error) }
            }
            "Please enter a valid phone number." -> {
                binding.lblErrorPhone.visibility = View.VISIBLE
                binding.lblErrorPhone.text = arg.toString()
                binding.phoneInputLayout.background =
                    context?.let { ContextCompat.getDrawable(it, R.drawable.border_curved_edit_text_error) }
            }
            "insider_phone" -> {
                binding.progressBar.visibility = View.GONE
                hideLoader()
                binding.lblErrorPhone.visibility = View.VISIBLE
                binding.lblErrorPhone.text = arg.toString()
                binding.phoneInputLayout.background =
                    fragmentDrawable(R.drawable.border_curved_edit_text_error)
            }
            "phone Validated." -> {
                binding.lblErrorPhone.visibility = View.GONE
                binding.phoneInputLayout.background = initFieldsBorder()
            }
            "The phone number is already in use." -> {
                binding.lblErrorPhone.visibility = View.VISIBLE
                binding.lblErrorPhone.text = arg.toString()
                binding.phoneInputLayout.background =
                    context?.let { ContextCompat.getDrawable(it, R.drawable.border_curved_edit_text_error) }
                binding.progressBar.visibility = View.GONE
                hideLoader()
                lifecycleScope.launch {
                    viewModel.priceEvents.emit("enable_button")
                }
            }

            "Zip Code is required." -> {
                binding.lblErrorZipCode.visibility = View.VISIBLE
                binding.lblErrorZipCode.text =
                    context?.getString(R.string.this_field_is_required_error_msg)
                binding.zipInputLayout.background =
                    context?.let { ContextCompat.getDrawable(it, R.drawable.border_curved_edit_text_error) }
            }
            "Zip Code validated." -> {
                binding.lblErrorZipCode.visibility = View.GONE
                binding.zipInputLayout.background = initFieldsBorder()
            }
            "Zip code must be in 99999 or 99999-9999 format." -> {
                binding.lblErrorZipCode.visibility = View.VISIBLE
                binding.lblErrorZipCode.text = arg.toString()
                binding.zipInputLayout.background =
                    context?.let { ContextCompat.getDrawable(it, R.drawable.border_curved_edit_text_error) }
            }
            "Zip code range must be in 4-10 ." -> {
                binding.lblErrorZipCode.visibility = View.VISIBLE
                binding.lblErrorZipCode.text = arg.toString()
                binding.zipInputLayout.background =
                    context?.let { ContextCompat.getDrawable(it, R.drawable.border_curved_edit_text_error) }
            }

            "api_error" -> {
                binding.progressBar.visibility = View.GONE
                hideLoader()
                context?.let { GlobalFunctions.showToastSafely(it, viewModel.errorMessage) }
            }

            "success_guest" -> {
                // Guest sign-in success hides the dialog but shows the inline progress bar while
                // the email is checked with false.
                hideLoader()
                binding.progressBar.visibility = View.VISIBLE
                CoroutineLauncher.launch(this@SignUpStepFirstFragment) {
                    viewModel.checkEmailExists(false)
                }
            }

            "error_auth" -> {
                binding.progressBar.visibility = View.GONE
                // An auth error hides the progress bar and falls back to signInAsGuest.
                viewModel.signInAsGuest()
            }

            "create_account_clicked" -> {
                // Clearing focus first makes the focused field run its focus-lost validation
                // before the keyboard is hidden.
                clearFocus()
                context?.let { context ->
                    GlobalFunctions.hideKeyboard(binding.signUpParent, context)
                }
            }
            "dismiss_keyboard" -> {
                context?.let { context ->
                    GlobalFunctions.hideKeyboard(binding.signUpParent, context)
                }
            }
            "email_typing" -> {
                // Typing events clear an error state by restoring the focus border and hiding the
                // error label; only the email event also refreshes the button state.
                viewModel.updateButtonState()
                binding.emailField.isFocusable = true
                binding.emailInputLayout.background = focusedFieldBorder()
                binding.lblEmailError.visibility = View.GONE
            }
            "phone_number_typing" -> {
                binding.phoneField.isFocusable = true
                binding.phoneInputLayout.background = focusedFieldBorder()
                binding.lblErrorPhone.visibility = View.GONE
            }

            "zip_code_typing" -> {
                binding.zipField.isFocusable = true
                binding.zipInputLayout.background = focusedFieldBorder()
                binding.lblErrorZipCode.visibility = View.GONE
            }
            "pos" -> {
                hideLoader()
                // The next screen shares this fragment's view model and receives tempPass. It
                // replaces the signUpParent container, and commitAllowingStateLoss avoids an
                // exception if state has already been saved.
                val posSignUpFragment = PosSignUpFragment(viewModel.tempPass, viewModel)
                activity?.supportFragmentManager?.apply {
                    this.beginTransaction()
                        .setCustomAnimations(
                            R.anim.fragment_in,
                            R.anim.exit
                        )
                        .replace(
                            R.id.signUpParent,
                            posSignUpFragment,
                            getString(R.string.fragment_id_new_account)
                        )
                        .commitAllowingStateLoss()
                }
            }

        }
    }

    /**
     * Ignores the response content and only clears both loading indicators.
     */
    override fun onResponse(response: String?) {
        binding.progressBar.visibility = View.GONE
        hideLoader()
    }

}
