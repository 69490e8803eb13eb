/*
 * Drives the sign-in screen. It binds the layout to a LoginViewModel and turns the strings from
 * its event flow into UI changes, loader dialogs, fragment pushes and navigation. Focus,
 * editor-action and text listeners check the email and password fields and switch the sign-in
 * button on or off. On a successful login it copies the response identifiers into AppSession
 * before leaving for BaseActivity or SignUpActivity. It reads MyApplication.lastResponseCode and
 * clears it again, refreshing the token after 401 or 403 and showing messages for other server
 * codes.
 */
package com.elvatix.torrid.view.activities

import com.elvatix.torrid.utils.storedValue
import com.elvatix.torrid.utils.storeCustomerNo
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.auth.CustomerServices
import checkout.LoginViewModel
import com.google.android.material.textfield.TextInputEditText
import com.garnora.granifysdk.models.PageType
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.fragments.ForgotPasswordFragment
import com.elvatix.torrid.view.fragments.LoadingDialogFragment
import com.elvatix.torrid.view.fragments.WebViewFragment
import com.elvatix.torrid.view.fragments.signUp.PosSignUpFragment
import com.torrid.android.R
import app.binding.LoginBindingBase
import java.lang.ref.SoftReference
import kotlinx.coroutines.launch
import app.network.ResponseListener
import app.ui.disableButton
import app.ui.enableButton
import app.ui.hide
import app.util.AppSession
import app.util.EmbraceLogger
import util.launch

/**
 * Handles the view model's events in handleEvent and the ResponseListener callbacks in onResponse;
 * binding must be set in onCreate before setupViews runs, because every listener and handler reads
 * it.
 */
class LoginActivity : CommonBaseActivity(), ResponseListener {

    /**
     * Built directly in the activity and shared with the layout through binding.viewModel, so the
     * two-way fields and the event flow use the same instance.
     */
    val viewModel: LoginViewModel = LoginViewModel()

    /**
     * Soft references can be cleared by the garbage collector, so get() may return null;
     * showLoader and hideLoader then do nothing.
     */
    private var loadingDialogRef: SoftReference<LoadingDialogFragment?> =
        SoftReference(LoadingDialogFragment())

    /**
     * The same fragment instance is reused on every reset-password event while the reference holds
     * it.
     */
    private var forgotPasswordRef: SoftReference<ForgotPasswordFragment?> =
        SoftReference(ForgotPasswordFragment())

    private val apiRepository: CustomerServices = CustomerServices.getInstance()
    private val webViewFragment = WebViewFragment()

    lateinit var binding: LoginBindingBase

    /**
     * The private extension functions below are in scope inside the class, so the listeners call
     * them as if they were members; each one works on the receiving activity.
     */
    companion object {
        @Suppress("unused")
        private fun LoginActivity.`refreshHomeAfterGroups`() {
            viewModel.trackAccountScreen(this)
        }

        @Suppress("unused")
        private fun getCustomerGroupLogTag(): String {
            // Returns whatever fetchCustomerGroups last wrote into storedValue on failure, so the
            // failure log carries that error text.
            return storedValue
        }

        @Suppress("unused")
        private fun LoginActivity.`onGuestCheckedChanged`(isChecked: Boolean) {
            viewModel.rememberMe.set(isChecked)
        }

        @Suppress("unused")
        private fun LoginActivity.`onSignInClicked`() {
            viewModel.validateInput()
        }

        @Suppress("unused")
        private fun LoginActivity.`onCreateAccountClicked`() {
            viewModel.emitResetPasswordClicked()
        }

        @Suppress("unused")
        private fun LoginActivity.`onJoinNowClicked`() {
            viewModel.emitJoinNowClicked()
        }

        @Suppress("unused")
        private fun LoginActivity.`onStartBrowsingClicked`() {
            viewModel.emitStartBrowsingClicked()
        }

        /**
         * Swaps between masked and plain password text. The caret position is read before the swap
         * and restored after it, so the cursor returns to where it was.
         */
        @Suppress("unused")
        private fun LoginActivity.`onPasswordVisibilityToggled`() {
            val passEditText: EditText? = binding.passwordLayout.editText
            val selectionEnd: Int? = passEditText?.selectionEnd

            // The text counts as masked only when a PasswordTransformationMethod is installed; a
            // null method means it is shown in plain text.
            val isCurrentlyMasked: Boolean =
                passEditText?.transformationMethod is PasswordTransformationMethod

            binding.edtPass.transformationMethod =
                if (isCurrentlyMasked) null
                else PasswordTransformationMethod.getInstance()

            // A negative selectionEnd means there is no selection, so setSelection is skipped in
            // that case.
            if (selectionEnd != null && selectionEnd >= 0) {
                binding.edtPass.setSelection(selectionEnd)
            }

            // If neither field has focus, the email box goes back to its normal background.
            if (!binding.edtEmail.hasFocus() && !binding.edtPass.hasFocus()) {
                binding.emailLayout.background =
                    ContextCompat.getDrawable(this, R.drawable.bg_input_text_field)
            }
        }

        @Suppress("unused")
        private fun LoginActivity.`onEditorActionSent`(
            v: TextView?,
            actionId: Int,
            event: KeyEvent?
        ): Boolean {
            // Both NEXT and DONE check both fields; only NEXT also moves focus to the password
            // field. Returning true consumes the action, and any other action id returns false so
            // the default handling runs.
            return when (actionId) {
                EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE -> {
                    validateEmailField()
                    validatePasswordField()

                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        binding.edtEmail.clearFocus()
                        binding.edtPass.requestFocus()
                    }
                    true
                }

                else -> false
            }
        }

        @Suppress("unused")
        private fun LoginActivity.`onEmailFocusChanged`(v: View?, hasFocus: Boolean) {
            // On gaining focus the email error is cleared. The password is checked again only when
            // it already has text, so an empty password shows no error just because the user moved
            // to email.
            if (hasFocus) {
                binding.emailLayout.background =
                    ContextCompat.getDrawable(this, R.drawable.bg_input_text_field)

                if (!binding.edtPass.text.isNullOrEmpty()) {
                    validatePasswordField()
                }
                binding.lblEmailError.visibility = View.GONE
            }
            // Runs on both gaining and losing focus and replaces any earlier editor listener on
            // the field.
            bindEditorAction(binding.edtEmail)
        }

        @Suppress("unused")
        private fun LoginActivity.`onPasswordFocusChanged`(v: View?, hasFocus: Boolean) {
            // Mirrors the email handler: the email field is checked again only when it already has
            // text, and the password error label is hidden.
            if (hasFocus) {
                binding.passwordLayout.background =
                    ContextCompat.getDrawable(this, R.drawable.bg_input_text_field)

                if (!binding.edtEmail.text.isNullOrEmpty()) {
                    validateEmailField()
                }
                binding.lblPassError.visibility = View.GONE
            }
            bindEditorAction(binding.edtPass)
        }

        /**
         * Runs after a guest or general sign-in error. It ends the timing moment, makes both entry
         * buttons clickable again and closes the loader.
         */
        @Suppress("unused")
        private fun LoginActivity.`onStartBrowsingFinished`() {
            EmbraceLogger.stopMoment("homepage", "start_browsing_clicked")

            binding.btnJoinNow.isClickable = true
            binding.btnStartBrowsing.isClickable = true
            hideLoader()

            // Zero means no code is pending. 429 shows the attempts dialog, 401 shows nothing, and
            // any other code, for example 500, shows the server-error toast. The code is then
            // reset to 0 so the same message is not shown twice.
            if (MyApplication.lastResponseCode != 0) {
                if (MyApplication.lastResponseCode == 429) {
                    GlobalFunctions.showConfirmDialog(
                        this,
                        null,
                        "You’ve reached the maximum login attempts. Please try again in sometime..",
                        "OK",
                        null,
                        null,
                        null
                    )
                } else if (MyApplication.lastResponseCode != 401) {
                    GlobalFunctions.showToastSafely(this, "Server error. Please try again later..")
                }
                MyApplication.lastResponseCode = 0
            }
        }

        @Suppress("unused")
        private fun LoginActivity.`showConnectionIssue`() {
            GlobalFunctions.showToastSafely(this, getString(R.string.internet_connection_issue))
        }
    } // <-- closes companion object

    /**
     * Called once from onCreate after binding exists. It wires the event collector, the session,
     * hints, listeners and the customer-group fetch.
     */
    private fun setupViews() {
        // flowWithLifecycle defaults to the STARTED state, so events are collected only while the
        // activity is at least started, and collection resumes after it returns.
        lifecycleScope.launch {
            viewModel.eventFlow
                .flowWithLifecycle(lifecycle)
                .collect { handleEvent(it) }
        }

        MyApplication.getInstance().initUuidAndUser()

        // Initialize loading dialog ref
        loadingDialogRef = SoftReference(LoadingDialogFragment())

        // Must run before applyHints, which reads the stored email, password and remember-me
        // values from AppSession.
        AppSession.init(this)

        // Placeholder color
        applyHints()

        // Focus logic
        bindFocusListeners()

        // Fetch customer groups
        launch {
            fetchCustomerGroups()
        }

        // Refresh the token after an auth failure and fetch customer groups again
        if (MyApplication.lastResponseCode == 403 || MyApplication.lastResponseCode == 401) {
            viewModel.refreshToken()
            launch {
                fetchCustomerGroups()
            }
        }

        binding.tvRewards.movementMethod = LinkMovementMethod.getInstance()
        // The returned text holds the link spans; LinkMovementMethod set just above is what makes
        // them respond to taps.
        val joinText = buildRewardsText(webViewFragment)
        binding.tvRewards.setText(joinText, TextView.BufferType.SPANNABLE)

        binding.cbGuest.setOnCheckedChangeListener { _, isChecked ->
            `onGuestCheckedChanged`(isChecked)
        }

        binding.edtEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Each edit asks the view model to check the email again; the result comes back as an
            // event such as "email_typing".
            override fun afterTextChanged(s: Editable?) {
                viewModel.checkEmailValidity()
            }
        })

        binding.btnSignIn.setOnClickListener { `onSignInClicked`() }

        binding.btnCreateAccount.setOnClickListener { `onCreateAccountClicked`() }

        binding.btnJoinNow.setOnClickListener { `onJoinNowClicked`() }

        binding.btnStartBrowsing.setOnClickListener { `onStartBrowsingClicked`() }

        // Password Toggle
        binding.passwordLayout.setEndIconOnClickListener { `onPasswordVisibilityToggled`() }
    } // <-- closes setupViews()

    /**
     * On success it stores both group lists on MyApplication and posts refreshHomeAfterGroups to
     * the main looper after 1000 ms, so that call runs on the UI thread. A response without a
     * group payload stores nothing and posts nothing.
     */
    private suspend fun fetchCustomerGroups() {
        apiRepository.fetchCustomerGroups(this)
            .onSuccess { result ->
                result.apiResponse?.getCustomerGroupResponse?.let { response ->
                    MyApplication.customerGroups = response.customerGroups
                    MyApplication.activeCustomerGroups = response.activeCustomerGroups

                    Handler(Looper.getMainLooper()).postDelayed({
                        `refreshHomeAfterGroups`()
                    }, 1000L)
                }
            }.onFailure { e ->
                storedValue = e.message.toString()
                EmbraceLogger.logInfo(
                    logMessage = "Customer Group API Failed",
                    logParams = mapOf(
                        "Customer Group API Failure LoginActivity" to getCustomerGroupLogTag()
                    )
                )
            }
    } // <-- closes fetchCustomerGroups()

    private fun hideLoader() {
        // Dismisses only when the dialog is attached; dismissAllowingStateLoss lets this run even
        // after the activity state has been saved.
        if (loadingDialogRef.get()?.isAdded == true) {
            loadingDialogRef.get()?.dismissAllowingStateLoss()
        }
    }

    /**
     * Colours only the last character of each hint string in torrid_red. For a resource of length
     * n, the span covers index n-1 to n. Each string must be non-empty, because a start of -1 is
     * rejected by setSpan.
     */
    private fun applyHints() {
        val emailHint = SpannableString(getString(R.string.email))
        emailHint.setSpan(
            ForegroundColorSpan(getColor(R.color.torrid_red)),
            emailHint.length - 1,
            emailHint.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.emailLayout.hint = emailHint
        val passwordHint = SpannableString(getString(R.string.password))
        passwordHint.setSpan(
            ForegroundColorSpan(getColor(R.color.torrid_red)),
            passwordHint.length - 1,
            passwordHint.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.passwordLayout.hint = passwordHint
        // Saved credentials are restored only when a stored email exists; the password and
        // remember-me box come from the same session.
        if (!AppSession.userEmail.isNullOrEmpty()) {
            viewModel.email.set(AppSession.userEmail)
            viewModel.password.set(AppSession.userPassword)
            binding.cbRememberMe.isChecked = AppSession.isRememberMeEnabled
        }
    }

    private fun showLoader() {
        // Returns early if the dialog is already shown, so a repeated event never adds a second
        // loader.
        if (loadingDialogRef.get()?.isAdded == true) return
        // Removes any earlier instance of the fragment from the manager before showing it under
        // the "loader" tag.
        loadingDialogRef.get()?.let { supportFragmentManager.beginTransaction().remove(it).commit() }
        loadingDialogRef.get()?.show(supportFragmentManager, "loader")
    }

    /**
     * Reads the validity the view model computed. When valid, it clears the error state and lets
     * updateSignInForEmail decide the button from the password's validity; otherwise it shows the
     * email error, which disables the button.
     */
    fun validateEmailField() {
        if (viewModel.emailValid) {
            binding.emailLayout.background = ContextCompat.getDrawable(this, R.drawable.bg_input_text_field)
            binding.lblEmailError.hide()
            updateSignInForEmail()
        } else {
            showEmailError("Please provide a valid Email.")
        }
    }

    /**
     * The password counterpart of validateEmailField, with the button decided by the email's
     * validity.
     */
    fun validatePasswordField() {
        if (viewModel.passwordValid) {
            binding.passwordLayout.background = ContextCompat.getDrawable(this, R.drawable.bg_input_text_field)
            binding.lblPassError.hide()
            updateSignInForPassword()
        } else {
            showPasswordError("Please provide a valid Password.")
        }
    }

    /**
     * Accepts Any so the raw event from handleEvent can be passed in; its toString() becomes the
     * label text. Every error path disables the sign-in button.
     */
    fun showEmailError(message: Any?) {
        binding.lblEmailError.visibility = View.VISIBLE
        binding.lblEmailError.text = message.toString()
        binding.emailLayout.background = null
        binding.emailLayout.background = ContextCompat.getDrawable(this, R.drawable.border_curved_edit_text_error)
        binding.btnSignIn.disableButton()
    }

    fun showPasswordError(message: Any?) {
        binding.lblPassError.visibility = View.VISIBLE
        binding.lblPassError.text = message.toString()
        binding.passwordLayout.background = null
        binding.passwordLayout.background =
            ContextCompat.getDrawable(this, R.drawable.border_curved_edit_text_error)
        binding.btnSignIn.disableButton()
    }

    /**
     * Used for failed sign-ins as a whole. The message goes into the password error label, and
     * both fields get the error border.
     */
    fun showGeneralError(message: Any?) {
        binding.lblPassError.visibility = View.VISIBLE
        binding.lblPassError.text = message.toString()
        binding.emailLayout.background =
            ContextCompat.getDrawable(this, R.drawable.border_curved_edit_text_error)
        binding.passwordLayout.background =
            ContextCompat.getDrawable(this, R.drawable.border_curved_edit_text_error)
        binding.btnSignIn.disableButton()
    }

    @Suppress("unused")
    fun bindEditorAction(
        textInputEditText: TextInputEditText
    ) {
        // Passes every IME action from this field to onEditorActionSent.
        textInputEditText.setOnEditorActionListener { v, actionId, event ->
            `onEditorActionSent`(v, actionId, event)
        }
    }

    /**
     * finish() removes the login screen, so Back from BaseActivity does not come back here.
     */
    fun navigateToBase() {
        val intent = Intent(this, BaseActivity::class.java)
        startActivity(intent)
        finish()
    }

    fun bindFocusListeners() {

        binding.edtEmail.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus: Boolean ->
                `onEmailFocusChanged`(v, hasFocus)
            }

        binding.edtPass.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus: Boolean ->
                `onPasswordFocusChanged`(v, hasFocus)
            }
    }

    /**
     * Matches on event.toString(), so any event object works if its string form matches a case.
     * Any string with no case falls to the empty else and is ignored.
     */
    fun handleEvent(event: Any) {
        @Suppress("KotlinConstantConditions", "NonExhaustiveWhenOnSealed")
        when (event.toString()) {

            "email_typing" -> {
                // Typing clears the email error. The button is enabled only when both fields are
                // valid; an invalid email disables it straight away.
                binding.emailLayout.background = ContextCompat.getDrawable(this, R.drawable.bg_input_text_field)
                binding.lblEmailError.visibility = View.GONE
                if (viewModel.emailValid) updateSignInForEmail() else binding.btnSignIn.disableButton()
            }

            "password_typing" -> {
                binding.passwordLayout.background =
                    ContextCompat.getDrawable(this, R.drawable.bg_input_text_field)
                binding.lblPassError.visibility = View.GONE
                if (viewModel.passwordValid) updateSignInForPassword() else binding.btnSignIn.disableButton()
            }

            "login" -> {
                // Without a network no request is sent; the loader is closed and the connection
                // toast is shown.
                if (GlobalFunctions.isNetworkAvailable(this)) {
                    showLoader()
                    EmbraceLogger.startMoment("LOGIN_LAUNCH_API_HOME", "login")
                    viewModel.signInWithCredentials()
                } else {
                    hideLoader()
                    GlobalFunctions.showToastSafely(this, getString(R.string.internet_connection_issue))
                }
            }

            "start_browsing_clicked" -> {
                EmbraceLogger.startMoment("homepage", "start_browsing_clicked")

                // Made unclickable until a result comes back; onStartBrowsingFinished, the
                // auth-error and api-error branches, and the offline branch make it clickable
                // again.
                binding.btnStartBrowsing.isClickable = false
                if (GlobalFunctions.isNetworkAvailable(this)) {
                    val lastLoginTime = AppSession.lastLoginTime

                    // A stored login time of 0, or a wishlist that is already loaded, always signs
                    // in again with the identifier.
                    if (lastLoginTime == 0L || MyApplication.getInstance().wishlistLoaded) {
                        showLoader()
                        viewModel.signInWithIdentifier("start_browsing_clicked")
                    } else if (System.currentTimeMillis() - lastLoginTime > 24 * 60 * 1000) { // 24 mins
                        showLoader()
                        viewModel.signInWithIdentifier("start_browsing_clicked")
                        if (MyApplication.lastResponseCode == 403 || MyApplication.lastResponseCode == 401) {
                            viewModel.refreshToken()
                        }
                    } else {
                        navigateToBase()
                    }
                } else {
                    binding.btnStartBrowsing.isClickable = true
                    hideLoader()
                    GlobalFunctions.showToastSafely(this, getString(R.string.internet_connection_issue))
                }
            }

            "join_now_clicked" -> {
                // Ignores a second tap while a join-now request is running; the flag is restored
                // on errors and in onResume.
                if (!binding.btnJoinNow.isClickable) return
                binding.btnJoinNow.isClickable = false

                if (GlobalFunctions.isNetworkAvailable(this)) {
                    showLoader()
                    viewModel.signInWithIdentifier("join_now_clicked")
                } else {
                    binding.btnJoinNow.isClickable = true
                    hideLoader()
                    runOnUiThread { `showConnectionIssue`() }
                }
            }

            "reset_password_clicked" -> {
                // Does nothing if the fragment is already on screen; a cleared reference also adds
                // nothing.
                if (forgotPasswordRef.get()?.isAdded == true)
                    return
                forgotPasswordRef.get()?.let {
                    supportFragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.fragment_in,
                            R.anim.exit,
                            R.anim.exit,
                            R.anim.fragment_out)
                        .add(R.id.fragment_container, it, getString(R.string.fragment_id_forgot_password))
                        .addToBackStack(getString(R.string.fragment_id_forgot_password))
                        .commit()
                }
            }

            "pos" -> {
                hideLoader()
                // Opens the POS sign-up fragment.
                val fragment = PosSignUpFragment(observer = viewModel)
                supportFragmentManager
                    .beginTransaction()
                    .setCustomAnimations(R.anim.fragment_in,
                        R.anim.exit,
                        R.anim.exit,
                        R.anim.fragment_out)
                    .add(R.id.fragment_container,
                        fragment,
                        getString(R.string.fragment_id_new_account))
                    .addToBackStack(getString(R.string.fragment_id_new_account))
                    .commit()
            }

            "success" -> {
                // Full sign-in. The remember-me choice, ids and typed credentials are saved before
                // navigateToBase, which finishes this activity; the email is trimmed but the
                // password is stored exactly as typed.
                hideLoader()
                MyApplication.isStoreLocked = true
                AppSession.isRememberMeEnabled = binding.cbRememberMe.isChecked

                val savedFirst = AppSession.firstName
                if (!savedFirst.isNullOrEmpty()) {
                    AppSession.firstName?.let { AppSession.firstName = it }
                }
                val savedLast = AppSession.lastName
                if (!savedLast.isNullOrEmpty()) {
                    AppSession.lastName?.let { AppSession.lastName = it }
                }
                // Each id is written only when the response carries it, so a null keeps the value
                // already in the session.
                val customerId: String? = viewModel.signInResponse.customerId
                if (customerId != null) {
                    AppSession.customerId = customerId
                }
                val customerNo: String? = viewModel.signInResponse.customerNo
                if (customerNo != null) {
                    storeCustomerNo(customerNo)
                }
                AppSession.saveCredentials(
                    email = binding.edtEmail.text.toString().trim(),
                    password = binding.edtPass.text.toString()
                )

                // Clears the failed-attempt count after a good login.
                AppSession.failedAttempts = 0
                navigateToBase()
                MyApplication.getInstance().clearSession()
                launch {
                    viewModel.updateCordialProfile()
                }
                // Set as soon as the profile update has been launched, without waiting for its
                // result.
                AppSession.isCordialPrimaryKeyUpdated = true
                EmbraceLogger.logInfo("Cordial on Login updated")
            }

            "success_guest" -> {
                // Guest sign-in: the same session writes as full sign-in except customerNo and
                // credentials, and the loader is not closed here.
                MyApplication.isStoreLocked = true
                val savedFirst = AppSession.firstName
                if (!savedFirst.isNullOrEmpty()) {
                    AppSession.firstName?.let { AppSession.firstName = it }
                }
                val savedLast = AppSession.lastName
                if (!savedLast.isNullOrEmpty()) {
                    AppSession.lastName?.let { AppSession.lastName = it }
                }
                val customerId: String? = viewModel.signInResponse.customerId
                if (customerId != null) {
                    AppSession.customerId = customerId
                }
                AppSession.failedAttempts = 0
                navigateToBase()
                MyApplication.getInstance().clearSession()
            }

            "success_join_now" -> {
                // Join-now path: after storing the ids it opens SignUpActivity without calling
                // finish, so this screen stays in the back stack.
                hideLoader()
                val savedFirst = AppSession.firstName
                if (!savedFirst.isNullOrEmpty()) {
                    AppSession.firstName?.let { AppSession.firstName = it }
                }
                val savedLast = AppSession.lastName
                if (!savedLast.isNullOrEmpty()) {
                    AppSession.lastName?.let { AppSession.lastName = it }
                }
                val customerId: String? = viewModel.signInResponse.customerId
                if (customerId != null) {
                    AppSession.customerId = customerId
                }
                val customerNo: String? = viewModel.signInResponse.customerNo
                if (customerNo != null) {
                    storeCustomerNo(customerNo)
                }
                AppSession.failedAttempts = 0
                startActivity(Intent(this, SignUpActivity::class.java))
                MyApplication.getInstance().clearSession()
            }

            "error_guest", "error" -> {
                // Posted to the UI thread, where onStartBrowsingFinished restores the buttons and
                // reports lastResponseCode.
                runOnUiThread { `onStartBrowsingFinished`() }
            }

            "error_auth", "invalid_credentials" -> {
                // After a 401 or 403 the token is refreshed before the UI is reset, so the next
                // attempt uses the new token.
                if (MyApplication.lastResponseCode == 403 || MyApplication.lastResponseCode == 401) {
                    viewModel.refreshToken()
                }
                hideLoader()
                binding.btnJoinNow.isClickable = true
                binding.btnStartBrowsing.isClickable = true
                binding.edtEmail.clearFocus()
                binding.passwordLayout.clearFocus()
                showGeneralError(getString(R.string.txt_sign_in_try_again_error))
            }

            "api_error" -> {
                // Shows the view model's error text as a toast and also marks both fields with the
                // general sign-in error.
                binding.btnStartBrowsing.isClickable = true
                binding.btnJoinNow.isClickable = true
                hideLoader()
                GlobalFunctions.showToastSafely(this, viewModel.errorMessage)
                showGeneralError(getString(R.string.txt_sign_in_try_again_error))
            }

            "Email is required." -> showEmailError(event)
            "Password is required." -> showPasswordError(event)
            "Please provide a valid Email." -> showEmailError(event)
            "Please provide a valid Password." -> showPasswordError(event)
            else -> {}
        }
    }

    /**
     * Called when the email is known to be valid, so the button follows the password's validity
     * alone.
     */
    fun updateSignInForEmail() =
        if (viewModel.passwordValid) binding.btnSignIn.enableButton() else binding.btnSignIn.disableButton()

    /**
     * Called when the password is known to be valid, so the button follows the email's validity
     * alone.
     */
    fun updateSignInForPassword() =
        if (viewModel.emailValid) binding.btnSignIn.enableButton() else binding.btnSignIn.disableButton()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding is assigned before setupViews, which reads it; reversing these lines would throw
        // on the lateinit field.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        binding.viewModel = viewModel

        MyApplication.getInstance()
        setupEdgeToEdge(binding.root as? ViewGroup)
        setupViews()
    }

    override fun onPause() {
        super.onPause()
        // Resets the splash flag whenever this screen pauses.
        SplashActivity.splashInitialized = false
    }

    override fun onResponse(response: String?) {
        when {
            // A "login_failed" response logs the user out.
            response.equals("login_failed") -> {
                GlobalFunctions.logoutUser(this, true)
            }

            // Responses that mention "Internet" or start with "Success" (any case) fall through
            // with no action. Any other response retries the sign-in with stored credentials when
            // remember-me is on, or resets the view model state otherwise.
            !response!!.contains("Internet") &&
                    !response.startsWith("Success", true) -> {
                if (AppSession.isRememberMeEnabled) {
                    val email = AppSession.userEmail
                    val pass = AppSession.userPassword
                    if (email != null && pass != null) {
                        viewModel.signIn(email, pass)
                    }
                } else {
                    viewModel.resetState()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Makes join-now clickable again in case a request left it locked before the activity was
        // paused.
        binding.btnJoinNow.isClickable = true
        trackGranifyPageView(PageType.LOGIN, "page_login")
    }
} // <-- closes LoginActivity class
