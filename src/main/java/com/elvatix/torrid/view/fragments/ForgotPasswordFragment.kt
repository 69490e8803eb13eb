/*
 * Runs a password-reset bottom sheet driven by string UI states that the view model emits and
 * update() handles one at a time. Typing checks the email and toggles the send button. A reset
 * runs directly when AppSession.lastLoginTime is recent, otherwise after a guest sign-in whose
 * success state starts it. On success it shows a confirmation screen routed by host:
 * LoginActivity, a checkout or wishlist sign-in dialog, or a fragment container. init() must run
 * only after binding is inflated, since it starts the state collection and sets listeners on
 * binding views.
 */
package com.elvatix.torrid.view.fragments

import app.util.CoroutineLauncher
import com.elvatix.torrid.utils.runOnFragmentUi
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.garnora.granifysdk.models.PageType
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.activities.BaseActivity
import com.elvatix.torrid.view.activities.LoginActivity
import com.torrid.android.R
import checkout.ForgotPasswordViewModel
import app.binding.ForgotPasswordBindingBase
import app.ui.disableButton
import app.ui.enableButton
import app.util.AppSession
import app.util.fragmentDrawable
import kotlinx.coroutines.launch

/**
 * checkoutSignInFragment decides whether the confirmation opens as a dialog on top of that sign-in
 * flow, and fromFragment is handed to the confirmation screen only on the generic container route.
 */
@StabilityInferred(parameters = 0)
class ForgotPasswordFragment(
    private val checkoutSignInFragment: Fragment? = null, private val fromFragment: String? = null
) : BaseBottomSheetFragment() {
    /**
     * Assigned in onCreateView, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ForgotPasswordBindingBase
    /**
     * Created with the fragment instance, so its state lasts only as long as this fragment object.
     */
    val viewModel = ForgotPasswordViewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned root view itself.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_forgot_password, container, false
        )

        // Bound before init() so the layout's bindings and the collected state both use this same
        // view model.
        binding.viewModel = viewModel
        init()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, so returning to the sheet logs the page view again.
        trackGranifyPageView(PageType.OTHER,"page_forgot_password")
    }

    /**
     * Handles UI interactions and updates based on the provided UI state.
     *
     * @param it An object representing the UI state, such as a string identifier.
     */
    fun update(it: Any?) {
        // States are compared by their toString() text, so a null state becomes "null" and matches
        // no branch.
        when (it.toString()) {

            "api_error" -> {
                hideLoader()
                context?.let { ctx ->
                    GlobalFunctions.showToastSafely(ctx, viewModel.errorMessage)
                }
            }

            "success_guest" -> {
                // A guest sign-in reported success, so the reset request that was waiting on it
                // now runs.
                CoroutineLauncher.launch(this) {
                    viewModel.forgotPassword()
                }
            }

            "error_guest" -> {
                hideLoader()
            }

            "email_typing" -> {
                // The focused border is set before validity is checked, so the field looks active
                // even while the email is still invalid.
                val border = fragmentDrawable(R.drawable.focused_text_border)
                binding.emailLayout.background = border
                binding.errorText.visibility = View.GONE
                if (viewModel.emailValid) {
                    validatedEmailField()
                } else {
                    binding.btnForgot.disableButton()
                }
            }

            "send_password_clicked" -> {
                // The keyboard is hidden and focus cleared, so a later focus change redraws the
                // default border.
                GlobalFunctions.hideKeyboard(binding.topLayout, requireContext())
                binding.edtEmail.clearFocus()
            }

            "forgot_password" -> {
                // The loader stays visible until an error or success state calls hideLoader().
                showLoader()
                if (GlobalFunctions.isNetworkAvailable(requireContext())) {
                    val expiryTime = AppSession.lastLoginTime
                    // Zero means no login time is stored, so the guest sign-in always runs first
                    // in that case.
                    if (expiryTime != 0L) {
                        val currentTime = System.currentTimeMillis()
                        // AppSession.lastLoginTime is read as a millisecond timestamp; if more
                        // than 150000 ms (two and a half minutes) have passed since it, a new
                        // guest sign-in runs before the reset request. For example, a value of
                        // 1000000 with a current time of 1200000 gives 200000, which is over the
                        // limit.
                        val isTokenExpired = (currentTime - expiryTime) > 150000L
                        if (isTokenExpired) {
                            // Shown again here and in the else branch, which has no effect if the
                            // loader is already visible.
                            showLoader()
                            viewModel.signInAsGuest()
                        } else {
                            CoroutineLauncher.launch(this) {
                                viewModel.forgotPassword()
                            }
                        }
                    } else {
                        showLoader()
                        viewModel.signInAsGuest()
                    }
                } else {
                    hideLoader()
                    GlobalFunctions.showToastSafely(
                        requireContext(),
                        getString(R.string.internet_connection_issue)
                    )
                }
            }


            "forgot_password_success" -> {
                hideLoader()
                // Inside LoginActivity the confirmation replaces topLayout with no back-stack
                // entry, so Back does not return to this sheet.
                if (activity is LoginActivity)
                    (activity as LoginActivity)
                        .supportFragmentManager
                        .beginTransaction()
                        .setCustomAnimations(R.anim.fragment_in, R.anim.exit)
                        .replace(
                            R.id.topLayout,
                            ForgotPasswordConfirmationFragment(),
                            getString(R.string.fragment_id_forgot_password)
                        )
                        .commitAllowingStateLoss()
                else if (checkoutSignInFragment is CheckoutSignInFragment) {
                    // The sign-in fragment is passed on, and the confirmation is shown as a dialog
                    // on the activity's manager.
                    val confirmationFragment = ForgotPasswordConfirmationFragment(checkoutSignInFragment)
                    activity?.supportFragmentManager?.let { fragmentManager ->
                        confirmationFragment.show(
                            fragmentManager,
                            requireContext().getString(R.string.fragment_id_forgot_password)
                        )
                    }
                    // This sheet dismisses itself after the confirmation is shown, so only the
                    // confirmation stays on screen.
                    dismissAllowingStateLoss()
                } else if (checkoutSignInFragment is WishlistSignInFragment) {
                    val confirmationFragment = ForgotPasswordConfirmationFragment(checkoutSignInFragment)
                    activity?.supportFragmentManager?.let { fragmentManager ->
                        confirmationFragment.show(
                            fragmentManager,
                            requireContext().getString(R.string.fragment_id_forgot_password)
                        )
                    }
                    dismissAllowingStateLoss()
                } else {
                    // When nested, the parent's child manager is used, otherwise the activity's
                    // manager, which must be a BaseActivity for the cast to succeed.
                    val fragmentManager =
                        if (parentFragment == null) (activity as BaseActivity).supportFragmentManager else parentFragment?.childFragmentManager
                    fragmentManager?.beginTransaction()?.setCustomAnimations(
                        R.anim.fragment_in, R.anim.exit
                    )?.replace(
                        R.id.fragment_container,
                        ForgotPasswordConfirmationFragment(null, fromFragment),
                        getString(R.string.fragment_id_forgot_password)
                    )?.addToBackStack(
                        getString(R.string.fragment_id_forgot_password)
                    )?.commitAllowingStateLoss()
                }
            }

            "forgot_password_error" -> {
                hideLoader()
            }

            "Please provide a valid Email." -> {
                // These literal messages serve as state keys, and the same text is shown to the
                // user as the error.
                displayEmailError(it)
            }

            "Email is required." -> {
                displayEmailError(it)
            }

            "back_button_clicked" -> {
                // State loss is allowed, so a dismiss that arrives after onSaveInstanceState does
                // not throw.
                dismissAllowingStateLoss()
            }

        }
    }

    fun init() {
        // flowWithLifecycle pauses collection below STARTED, so states emitted while stopped are
        // not applied to the view until it restarts.
        lifecycleScope.launch {
            viewModel.uiState.flowWithLifecycle(lifecycle).collect { update(it) }
        }
        // The toolbar pops the activity's back stack rather than dismissing this dialog.
        binding.toolbar.setNavigationOnClickListener {
            activity?.supportFragmentManager?.popBackStack()
        }
        setFocusableListener()
        setSpannable()
    }

    private fun setSpannable() {
        val text = getString(R.string.email_address)
        val spannable = SpannableString(text)
        // Colors characters 13 and 14 of the hint red, so the resource string must be at least 15
        // characters long or setSpan throws.
        spannable.setSpan(
            ForegroundColorSpan(Color.RED), 13, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.emailLayout.hint = spannable
    }

    /**
     * Resets the email field border on focus change, hides the error when focused
     * and registers the keyboard listener on the email field
     */
    private fun setFocusableListener() {
        // Both focus branches reset to the same border, and only gaining focus also hides the
        // error text.
        binding.edtEmail.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                val border = ContextCompat.getDrawable(requireContext(), R.drawable.bg_input_text_field)
                binding.emailLayout.background = border
                binding.errorText.visibility = View.GONE
            } else {
                val border = ContextCompat.getDrawable(requireContext(), R.drawable.bg_input_text_field)
                binding.emailLayout.background = border
            }
            // Re-registered on each focus change; setOnEditorActionListener replaces the earlier
            // listener, so only one is ever active.
            keyBoardListener(binding.edtEmail)
        }
    }

    /**
     * Validating the email input and change button state based on validation
     */
    private fun keyBoardListener(text: TextInputEditText) {
        text.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                checkEmail()
                // Returning true consumes the action, so the keyboard does not move focus or close
                // by itself.
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    /**
     * Validating the email input and change button state based on validation
     * @see checkEmail method for email validation
     * @see validatedEmailField method for email and button state
     */
    private fun checkEmail() {
        if (viewModel.emailValid) {
            validatedEmailField()
        } else {
            // The same text used as a state key above is passed here, so keyboard checks and
            // emitted errors look identical.
            displayEmailError("Please provide a valid Email.")
        }
    }

    /**
     * Handles display email error
     * If the email is invalid or empty then it will display errors text and also validate the send password button state
     */
    private fun displayEmailError(e: Any?) {
        // The error text, error border and disabled button are applied together so the field and
        // button stay in step.
        binding.errorText.visibility = View.VISIBLE
        binding.errorText.text = e.toString()
        val border = fragmentDrawable(R.drawable.border_curved_edit_text_error)
        binding.emailLayout.background = border
        // Send stays disabled until a later valid check calls validatedEmailField().
        binding.btnForgot.disableButton()
    }

    /**
     * Handles button state
     * If the email is valid then it will hide the error text and enable the button
     */
    private fun validatedEmailField() {
        // The border is left unchanged, so any focused or default border set earlier stays.
        binding.errorText.visibility = View.GONE
        binding.btnForgot.enableButton()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast needs the base class to return a BottomSheetDialog, otherwise it throws
        // ClassCastException.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
            val sheetDialog = it as BottomSheetDialog
            val bottomSheet = sheetDialog.findViewById<FrameLayout>(com.melrifen.ui.R.id.design_bottom_sheet)
            // The sheet container is looked up when the dialog is shown, and the !! throws if it
            // is missing.
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            // Expanded at once so the whole form is visible without dragging the sheet up.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val bottomSheet = dialog.window
            // The window is stretched to full width and height each time the fragment starts.
            bottomSheet?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Display loader
     */
    private fun showLoader() = this.runOnFragmentUi {
        binding.loader.visibility = View.VISIBLE
    }

    /**
     * Hide loader
     */
    private fun hideLoader() = this.runOnFragmentUi {
        // The matching hide step for showLoader, also posted through runOnFragmentUi.
        binding.loader.visibility = View.GONE
    }

}
