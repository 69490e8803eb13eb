/*
 * Drives a checkout sign-in bottom sheet whose form is bound to a LoginViewModel and whose UI
 * reacts to that model's uiState values, matched as strings in update. Typing, focus and keyboard
 * actions validate both fields and enable the sign-in button only when email and password both
 * pass. A successful login stores session data and may look up a default store. It then tells the
 * shared CartViewModel through priceEvents and dismisses the sheet. passViewModel must run before
 * the sheet is shown, because the show listener and several events read the cart model.
 */
package com.elvatix.torrid.view.fragments

import com.elvatix.torrid.utils.storeCustomerNo
import com.elvatix.torrid.utils.isGpsEnabled
import android.app.Dialog
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.binding.FormScreenBinding
import app.network.ResponseListener
import android.text.TextUtils
import app.ui.disableButton
import app.ui.enableButton
import app.util.AppSession
import app.util.CoroutineLauncher
import app.util.EmbraceLogger
import app.util.fragmentDrawable
import checkout.CartViewModel
import checkout.LoginViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.garnora.granifysdk.models.PageType
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.fragments.signUp.PosSignUpFragment
import com.torrid.android.R
import java.lang.ref.SoftReference
import kotlinx.coroutines.launch

class CheckoutSignInFragment : BaseBottomSheetFragment() , ResponseListener {
    lateinit var binding: FormScreenBinding
    val viewModel = LoginViewModel()
    private lateinit var cartObserver: CartViewModel
    /**
     * Held through a SoftReference, so the loader can disappear after garbage collection;
     * showLoader and hideLoader then do nothing.
     */
    private var loadingDialogFragment: SoftReference<LoadingDialogFragment> =
        SoftReference(LoadingDialogFragment())

    /**
     * Replaced with a fresh instance each time reset-password is handled, so this first instance
     * only serves the isAdded check.
     */
    private var forgotPasswordFragment = ForgotPasswordFragment()

    /**
     * Assigned in setSpannable, which onCreateView calls before any state is collected; the error
     * branches of update would throw if it were unset.
     */
    private lateinit var fragment: GlobalErrorFragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_checkout_sign_in,
            container,
            false
        )
        binding.viewModel = viewModel
        val editFields = ArrayList<TextInputEditText>()

        // flowWithLifecycle collects only while the view lifecycle is at least STARTED, so update
        // never runs on the form while the fragment is stopped.
        lifecycleScope.launch {
            viewModel.uiState.flowWithLifecycle(lifecycle)
                .collect { update(it) }
        }
        editFields.add(binding.edtEmail)
        editFields.add(binding.edtPass)

        context?.let {
            AppSession.init(it)
        }

        setSpannable()
        setFocusableListener()

        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Consume the back key so the sheet cannot be dismissed with it
        dialog.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }

        // Expands the sheet and makes it non-hideable each time it is shown, so it cannot be
        // dragged away. Together with the non-cancelable settings below, only update's branches
        // dismiss it.
        dialog.setOnShowListener { dialogInterface ->
            val d = dialogInterface as BottomSheetDialog
            val bottomSheet =
                d.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isHideable = false

            // Reading the lateinit cartObserver here throws if passViewModel was not called first,
            // so the screen is tracked only when the cart model was supplied.
            cartObserver.let {
                activity?.let { viewModel.trackAccountScreen(it) }
            }
        }
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }


    /**
     * Supplies the cart model that receives the sign-in results ("checkout_logged_in",
     * "checkout_guest_logged_in", "hide loader") through its priceEvents flow.
     */
    fun passViewModel(cartObservable: CartViewModel) {
        this.cartObserver = cartObservable
    }

    /**
     * Receives every uiState value and matches its toString() against fixed keys. Validation
     * messages double as keys and are shown verbatim in the matching field. Unknown values are
     * ignored.
     */
    fun update(action: Any?) {
        when (action.toString()) {
            "login" -> {
                showLoader()
                // An expired session refreshes the token first; sign-in is then started by the
                // "token_refreshed" branch, so a login needs two state values in that order.
                val isRefreshNeeded = AppSession.isSessionExpired()
                if (isRefreshNeeded) {
                    viewModel.refreshToken()
                } else {
                    EmbraceLogger.logWithProperty("LOGIN_CHECK_OUT_SIGN_IN_API", "login")
                    viewModel.signInWithCredentials()
                }
            }
            // The refresh above done, the typed credentials sign in.
            "token_refreshed" -> viewModel.signInWithCredentials()
            "cross_clicked" -> {
                dismissAllowingStateLoss()
            }
            "reset_password_clicked" -> {
                // Guards against stacking a second reset sheet when the button is tapped twice.
                if (forgotPasswordFragment.isAdded)
                    return
                forgotPasswordFragment =
                    ForgotPasswordFragment(this)
                activity?.supportFragmentManager?.let {
                    forgotPasswordFragment.show(
                        it, requireContext().getString(R.string.bottom_sheet_id)
                    )
                }
            }
            "error_auth" -> {
                hideLoader()
                // Both checks stop a second error dialog while one is attached or still showing;
                // the stale remove transaction is committed before show re-adds it.
                if (fragment.isAdded) {
                    return
                }

                if (fragment.dialog != null && fragment.dialog!!.isShowing) {
                    return
                }

                if (!fragment.isAdded) {
                    childFragmentManager!!.beginTransaction().remove(fragment).commit()
                    fragment.show(childFragmentManager!!, "error")
                }
            }
            "error", "invalid_credentials" -> {
                hideLoader()
                // lastResponseCode is a shared value: 0 shows the generic error dialog, 429 shows
                // the too-many-attempts message, and any other code shows nothing. Example: 429
                // shows the dialog and is reset to 0, so a later error with code 0 falls into the
                // generic branch.
                if (MyApplication.lastResponseCode == 0) {
                    if (fragment.isAdded) {
                        return
                    }

                    if (fragment.dialog != null && fragment.dialog!!.isShowing) {
                        return
                    }

                    if (!fragment.isAdded) {
                        childFragmentManager!!.beginTransaction().remove(fragment)
                            .commitAllowingStateLoss()
                        fragment.show(childFragmentManager!!, "error")
                    }
                } else {
                    // 429: too many login attempts
                    if (MyApplication.lastResponseCode == 429) {
                        GlobalFunctions.showConfirmDialog(
                            context,
                            null,
                            "You’ve reached the maximum login attempts. Please try again in sometime..",
                            "OK", null, null, null
                        )
                    }

                    MyApplication.lastResponseCode = 0
                }
            }
            "api_error" -> {
                hideLoader()
                context?.let {
                    GlobalFunctions.showToastSafely(it, viewModel.errorMessage)
                }

            }
            "Email is required." -> {
                displayEmailError(action)
            }
            "Please provide a valid Email." -> {
                displayEmailError(action)
            }
            "Password is required." -> {
                displayPasswordError(action)
            }
            "Please provide a valid Password." -> {
                displayPasswordError(action)
            }
            "success" -> {
                hideLoader()
                // Marks the session logged in before storing the ids and credentials that the rest
                // of the app reads from AppSession.
                AppSession.isLoggedIn = true

                AppSession.authToken?.let { token ->
                    if (token.isNotEmpty())
                        AppSession.authToken = AppSession.authToken
                }

                AppSession.refreshToken?.let { token ->
                    if (token.isNotEmpty())
                        AppSession.refreshToken = AppSession.refreshToken
                }

                viewModel.signInResponse.customerId?.let {
                    AppSession.customerId = it
                }
                viewModel.signInResponse.customerNo?.let {
                    storeCustomerNo(it)
                }

                // The email is trimmed before saving but the password is kept exactly as typed,
                // since spaces may be part of it.
                AppSession.saveCredentials(
                    binding.edtEmail.text.toString().trim(),
                    binding.edtPass.text.toString()
                )
                // A previously chosen pickup store becomes the default only when no default store
                // exists yet, so an existing default is never overwritten.
                if (MyApplication.pickupStore != null) {
                    if (AppSession.defaultStore == null) {
                        AppSession.defaultStore =
                            GlobalFunctions.toDefaultStoreFromPickup(MyApplication.pickupStore)
                    }
                }

                // Without coarse location permission the sheet closes at once; with it, or when
                // context is null, setDefaultStoreForSession may first try a location-based store
                // lookup.
                if (context?.let {
                        !GlobalFunctions.hasPermission(it, "android.permission.ACCESS_COARSE_LOCATION")
                    } == true
                ) {
                    dismissDialogWithResult()
                } else {
                    setDefaultStoreForSession()
                }


                // The profile update runs in its own coroutine while the flag below is set at
                // once, without waiting for it to finish.
                CoroutineLauncher.launch(
                    this
                ) {
                    viewModel.updateCordialProfile()
                }
                AppSession.isCordialPrimaryKeyUpdated = true
                EmbraceLogger.logInfo("Cordial on Checkout Login updated")

                if (MyApplication.pendingRequests.isNotEmpty())
                    MyApplication.pendingRequests.clear()
            }
            "success_near_by_store" -> {
                // The first nearby store, if any, becomes the default; the sheet closes whether or
                // not one was found.
                if (viewModel.nearbyStores.isNotEmpty()) {
                    AppSession.defaultStore =
                        GlobalFunctions.toDefaultStore(viewModel.nearbyStores[0])
                }
                dismissDialogWithResult()
            }
            "success_store_detail" -> {
                MyApplication.pendingStoreDetail = null
                // The loader is hidden only when details arrived; the sheet is dismissed either
                // way.
                viewModel.storeDetail?.let { store ->
                    hideLoader()
                    AppSession.defaultStore =
                        GlobalFunctions.toDefaultStoreFromDetail(store)
                }

                dismissDialogWithResult()
            }
            "email_typing" -> {
                // Typing clears any error styling at once; the button is enabled only if this
                // field is valid and the other field passes its own check.
                binding.firstNameLayout.background =
                    fragmentDrawable(R.drawable.bg_black_rounded_corner)
                binding.firstNameError.visibility = View.GONE
                if (viewModel.emailValid) {
                    validatedEmailField()
                } else {
                    binding.btnSignIn.disableButton()
                }
            }
            "password_typing" -> {
                binding.lastNameLayout.background =
                    fragmentDrawable(R.drawable.bg_black_rounded_corner)
                binding.lastNameError.visibility = View.GONE
                if (viewModel.passwordValid) {
                    validatedPasswordField()
                } else {
                    binding.btnSignIn.disableButton()
                }
            }

            "checkout_fragment_clicked" -> {
                // Dismissal runs in the same coroutine after emit returns, so the guest event is
                // handed to the cart flow before the sheet closes.
                lifecycleScope.launch {
                    cartObserver.priceEvents.emit("checkout_guest_logged_in")
                    dismissAllowingStateLoss()
                }
            }
            "pos" -> {
                hideLoader()
                // The POS sign-up sheet shares this view model as its observer and is shown on the
                // activity's fragment manager, so it does not depend on this sheet's lifetime.
                val posFragment =
                    PosSignUpFragment(observer = viewModel)
                posFragment.show(
                    requireActivity().supportFragmentManager, context?.getString(R.string.bottom_sheet_id)
                )
            }
            "error_guest" -> {
                hideLoader()
            }
        }
    }


    /**
     * On gaining focus a field is highlighted and the other field, if non-empty, is revalidated.
     * On losing focus the normal background returns. The editor listener is reinstalled on every
     * focus change.
     */
    private fun setFocusableListener() {
        binding.edtEmail.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->

                if (hasFocus) {
                    binding.firstNameLayout.background =
                        fragmentDrawable(R.drawable.bg_black_rounded_corner)
                    if (!binding.edtPass.text.isNullOrEmpty()) {
                        checkPassword()
                    }
                    binding.firstNameError.visibility = View.GONE
                } else {
                    binding.firstNameLayout.background =
                        fragmentDrawable(R.drawable.bg_input_text_field)
                }
                keyBoardListener(binding.edtEmail)
            }

        binding.edtPass.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    binding.lastNameLayout.background =
                        fragmentDrawable(R.drawable.bg_black_rounded_corner)
                    if (!binding.edtEmail.text.isNullOrEmpty()) {
                        checkEmail()
                    }
                    binding.lastNameError.visibility = View.GONE
                } else {
                    binding.lastNameLayout.background =
                        fragmentDrawable(R.drawable.bg_input_text_field)
                }
                keyBoardListener(binding.edtPass)
            }
    }


    /**
     * Besides the hints, this creates the error fragment and prefills the form from saved session
     * credentials when a non-empty email is stored.
     */
    private fun setSpannable() {
        fragment = GlobalErrorFragment()
        val firstNameString = getString(R.string.email_address)
        val spannableStringBuilder = SpannableString(firstNameString)
        context?.let {
            // Colors only the last character of the hint, from length - 1 to length, in the error
            // red. Example: for a five-character hint only index 4 is colored.
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(it, R.color.torrid_red)),
                spannableStringBuilder.length - 1,
                spannableStringBuilder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.firstNameLayout.hint=spannableStringBuilder


        val passwordString = getString(R.string.password)
        val password = SpannableString(passwordString)
        context?.let {
            password.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(it, R.color.torrid_red)),
                password.length - 1,
                password.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.lastNameLayout.hint=password

        AppSession.userEmail?.let {
            if (it.isNotEmpty()) {
                viewModel.email.set(AppSession.userEmail)
                viewModel.password.set(AppSession.userPassword)
            }
        }
    }


    /**
     * Runs the model's length check; a failing password gets the same message the model sends for
     * an invalid password.
     */
    private fun checkPassword() {
        if (viewModel.checkPasswordLongEnough()) {
            validatedPasswordField()
        } else
            displayPasswordError("Please provide a valid Password.")
    }

    private fun keyBoardListener(text: TextInputEditText) {
        // NEXT or DONE validates both fields; only NEXT moves focus from email to password.
        // Returning true consumes the action, so the default IME handling does not also run.
        text.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                checkEmail()
                checkPassword()
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    binding.edtEmail.clearFocus()
                    binding.edtPass.requestFocus()
                }

                return@OnEditorActionListener true
            }
            false // pass on to other listeners.
        })
    }


    private fun checkEmail() {
        if (viewModel.checkEmailValid()) {
           validatedEmailField()
        } else
            displayEmailError("Please provide a valid Email.")
    }

    /**
     * The passed state value is itself the text shown, so keys in update must stay readable
     * messages.
     */
    private fun displayEmailError(action: Any?) {
        binding.firstNameError.visibility = View.VISIBLE
        binding.firstNameError.text = action.toString()
        binding.firstNameLayout.background =
            fragmentDrawable(R.drawable.field_error_bg)
        binding.btnSignIn.disableButton()
    }

    private fun displayPasswordError(action: Any?) {
        binding.lastNameError.visibility = View.VISIBLE
        binding.lastNameError.text = action.toString()
        binding.lastNameLayout.background =
            fragmentDrawable(R.drawable.field_error_bg)
        binding.btnSignIn.disableButton()
    }

    /**
     * Paired with validatedEmailField: each re-checks the other field, so the button turns on only
     * when both checks pass.
     */
    private fun validatedPasswordField() {
        if (viewModel.checkEmailValid()) {
            binding.btnSignIn.enableButton()
        } else {
            binding.btnSignIn.disableButton()
        }
    }

    private fun validatedEmailField() {
        if (viewModel.checkPasswordLongEnough()) {
            binding.btnSignIn.enableButton()
        } else {
            binding.btnSignIn.disableButton()
        }
    }
    private fun showLoader() {
        // Returns early when the loader is already showing or attached, avoiding a duplicate-add
        // error. Otherwise any pending instance is removed before it is shown again on the
        // activity's manager with tag "loader".
        if (loadingDialogFragment.get()?.dialog != null && loadingDialogFragment.get()!!.dialog!!.isShowing) {
            return
        }
        if (loadingDialogFragment.get()?.isAdded == true)
            return

        activity?.let { activity ->
            loadingDialogFragment.get()?.let {
                activity.supportFragmentManager.beginTransaction().remove(it)
                    .commit()
            }

            loadingDialogFragment.get()
                ?.show(activity.supportFragmentManager, "loader")
        }
    }

    private fun hideLoader() {
        if (loadingDialogFragment.get()?.isAdded == true)
            loadingDialogFragment.get()?.dismissAllowingStateLoss()
    }

    /**
     * Clears the form and tells the cart to hide its loader before the view goes;
     * granifyRestriction is lifted here and set again in onResume.
     */
    override fun onDestroyView() {
        clearEditFields()
        super.onDestroyView()
        GlobalFunctions.granifyRestriction = false
    }

    private fun clearEditFields() {
        // Validity flags are reset with the text so a reopened form starts with the button state
        // recomputed from scratch.
        viewModel.emailValid = false
        viewModel.passwordValid = false
        binding.edtEmail.text?.clear()
        binding.edtPass.text?.clear()
        lifecycleScope.launch {
            cartObserver.priceEvents.emit("hide loader")
        }
    }

    override fun onResume() {
        super.onResume()

        trackGranifyPageView(
            PageType.LOGIN,
            "page_checkout_sign_in"
        )
        GlobalFunctions.granifyRestriction = true
    }


    /**
     * A location lookup runs only when no default store is set, a last location is known and GPS
     * is on. The view model is passed as the response listener, so results come back through its
     * state rather than here. Every other case closes the sheet immediately.
     */
    private fun setDefaultStoreForSession() {
        if (AppSession.defaultStore == null) {
            if (AppSession.defaultStore?.id.isNullOrEmpty() && MyApplication.getInstance().lastLocation != null && context?.let {
                    isGpsEnabled(it)
                } == true
            ) {
                lifecycleScope.launch {
                    val location = MyApplication.getInstance().lastLocation
                    viewModel.setDefaultStoreByLocation(
                        location = location,
                        context = context,
                        responseListener = viewModel
                    )
                }
            } else {
                dismissDialogWithResult()
            }
        } else {
            dismissDialogWithResult()
        }
    }

    /**
     * Emits the logged-in result from a coroutine and dismisses right away, without waiting for
     * the emit to complete.
     */
    private fun dismissDialogWithResult() {
        lifecycleScope.launch {
            cartObserver.priceEvents.emit("checkout_logged_in")
        }
        dismissAllowingStateLoss()
    }

    /**
     * "login_failed" hides the loader and logs the user out while visible. Any other response that
     * contains neither "Internet" nor "success" (case-insensitive) triggers a sign-in retry. The
     * retry uses saved credentials when present, else the default sign-in. Example: "Success" or
     * "No Internet" does nothing; "timeout" retries.
     */
    override fun onResponse(response: String?) {
        if (TextUtils.equals(response, "login_failed")) {
            hideLoader()
            if (isVisible) {
                context?.let { GlobalFunctions.logoutUser(it, true) }
            }
        } else if (!response!!.contains("Internet") && !response.contains("Success", true)) {
            if (AppSession.hasSavedCredentials()) {
                val email = AppSession.userEmail
                val password = AppSession.userPassword
                if (email != null && password != null) {
                    viewModel.signInWithCredentials(email, password)
                }
            } else
                viewModel.signInDefault()
        }
    }
}
