/*
 * Runs the sign-in screen shown to guests inside the home tab area. It inflates the login layout,
 * wires the nav bar, text fields and buttons to a LoginViewModel, and reacts to that model's
 * uiState flow. Taps and text changes call into the view model, and update matches the text of
 * each emitted value to change the UI, navigate, or write the session in AppSession. A successful
 * sign-in stores credentials and customer ids, checks the cart, fills in a default store and
 * switches to the profile tab. The sign-in button turns on only when the view model's emailValid
 * and passwordValid are both true.
 */
package com.elvatix.torrid.view.fragments

import app.binding.LoginBindingBase
import app.ui.disableButton
import app.ui.enableButton
import app.ui.hide
import app.ui.show
import app.util.AnalyticsEvents
import app.util.AppSession
import app.util.EmbraceLogger
import app.util.fragmentDrawable

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.google.android.material.textfield.TextInputEditText
import com.garnora.granifysdk.models.PageType
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.DeepLinkModel
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.utils.storeCustomerNo
import com.elvatix.torrid.view.activities.BaseActivity
import com.elvatix.torrid.view.activities.SignUpActivity
import com.elvatix.torrid.view.activities.StoreLocationActivity
import com.elvatix.torrid.view.fragments.signUp.PosSignUpFragment

import checkout.LoginViewModel
import checkout.StoreDetailViewModel

import java.lang.ref.SoftReference

import com.torrid.android.R

import kotlinx.coroutines.launch

class GuestSignInFragment : BaseFragment() {
    /**
     * Set in onCreateView, so anything that touches it, update included, must run after the view
     * is created.
     */
    lateinit var binding: LoginBindingBase
    /**
     * Built directly rather than through a provider, so its state belongs to this fragment
     * instance.
     */
    internal val viewModel = LoginViewModel()
    /**
     * Held softly and replaced by showLoader with a new instance on each call; hideLoader
     * dismisses only the instance this reference still holds.
     */
    private var loadingDialogFragment: SoftReference<LoadingDialogFragment> =
        SoftReference(LoadingDialogFragment())
    private val storeDetailsViewModel = StoreDetailViewModel()
    /**
     * Bookkeeping for the config_clicked gesture: map keeps the time of the first event under key
     * 0, and count is how many events have been counted so far.
     */
    private var map: HashMap<Int, Long> = HashMap()
    private var count = 0
    /**
     * Passed to the activity's buildRewardsText when the legal text is built.
     */
    private val webViewFragment = WebViewFragment()
    /**
     * Set to a new GlobalErrorFragment each time init runs.
     */
    private var fragment: SoftReference<GlobalErrorFragment>? = null

    fun getViewModel() = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_login, container, false)
        binding.viewModel = viewModel
        binding.navBar.navBarParent.show()
        // The guest prompt, start-browsing button and logo from the shared layout are hidden here,
        // while the bottom nav bar is shown.
        binding.txtDontFeel.hide()
        binding.btnStartBrowsing.hide()
        binding.logo.hide()
        // LinkMovementMethod makes clickable spans in the legal text respond to taps; without it
        // the links render but do nothing.
        binding.txtLegal.movementMethod = LinkMovementMethod.getInstance()
        // BufferType.SPANNABLE keeps the spans from buildRewardsText; if the host is not a
        // BaseActivity the text is set to null.
        binding.txtLegal.setText(
            (activity as? BaseActivity)?.buildRewardsText(webViewFragment),
            TextView.BufferType.SPANNABLE,
        )
        // init reads binding, so it must come after the inflate above.
        init()

        return binding.root
    }

    // The orders tab: the order list when signed in, else the order lookup (BaseActivity.openMyOrders).
    private fun navOrdersClick(fragment: GuestSignInFragment) {
        (fragment.activity as? BaseActivity)?.openMyOrders()
    }

    /**
     * Wires every listener and starts collecting uiState; onCreateView calls it once for each
     * created view.
     */
    private fun init() {
        // Collects uiState only while the view lifecycle is at least STARTED, so update does not
        // run against a stopped or destroyed view; each value goes to update unchanged.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { update(it) }
        }
        fragment = SoftReference(GlobalErrorFragment())
        // setSpannable may prefill the view model's email and password from the saved session.
        setSpannable()
        binding.edtEmail.text?.clear()
        binding.edtPass.text?.clear()
        setFocusableListener()
        // Search replaces the content of rlHomeWithNavBar and goes on the back stack, so Back
        // returns here.
        binding.navBar.navSearch.setOnClickListener {
            val searchFragment = SearchFragment()
            parentFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.no_anim, R.anim.no_anim)
                .replace(R.id.rlHomeWithNavBar, searchFragment, activity?.getString(R.string.fragment_id_search))
                .addToBackStack(activity?.getString(R.string.fragment_id_search)).commit()
        }
        // Hands off to navOrdersClick inside a coroutine tied to the fragment's lifecycle.
        binding.navBar.navOrders.setOnClickListener {
            lifecycleScope.launch {
                navOrdersClick(this@GuestSignInFragment)
            }

        }
        binding.navBar.navStore.setOnClickListener {
            startActivity(Intent(requireContext(), StoreLocationActivity::class.java))
        }
        // A deep link whose action is "orders" stacks OrderLookUpFragment above this screen with
        // add, so this fragment stays underneath; the cast assumes the context is an
        // AppCompatActivity.
        val deeplinkdata = arguments?.getSerializable("info") as DeepLinkModel?
        if (null != deeplinkdata && deeplinkdata.action == "orders" && context != null) {
            (context as AppCompatActivity).supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.fragment_in,
                    R.anim.exit,
                    R.anim.exit,
                    R.anim.fragment_out,
                )
                .add(
                    R.id.rlHomeWithNavBar,
                    OrderLookUpFragment(),
                    this.getString(R.string.fragment_id_order_lookup),
                )
                .addToBackStack(this.getString(R.string.fragment_id_order_lookup)).commit()

        }
        // The checkbox state is copied into viewModel.rememberMe on every change.
        binding.cbRememberMe.setOnCheckedChangeListener { _, isChecked ->
            viewModel.rememberMe.set(isChecked)
        }

        // Only afterTextChanged is used: each edit asks the view model to recheck the email, and
        // the other two callbacks are empty.
        binding.edtEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.checkEmailValidity()
            }
        })

        // The button only asks for validateInput; the network request itself is started by update
        // when the "login" state arrives.
        binding.btnSignIn.setOnClickListener {
            viewModel.validateInput()
        }
        // Forgot password and join now emit events instead of navigating, so the matching branches
        // in update do the work.
        binding.btnForgotPassword.setOnClickListener {
            viewModel.emitResetPasswordClicked()
        }
        binding.btnJoinNow.setOnClickListener {
            viewModel.emitJoinNowClicked()
        }
        // The end icon toggles password visibility by swapping the transformation method between
        // none and PasswordTransformationMethod.
        binding.passwordLayout.setEndIconOnClickListener {
            binding.passwordLayout.let {
                // Changing the transformation method can move the cursor, so the selection end is
                // saved first and restored afterwards when it is 0 or more.
                val selection: Int? = it.editText?.selectionEnd
                binding.edtPass.transformationMethod =
                    if (it.editText?.transformationMethod is PasswordTransformationMethod == true)
                        null
                    else PasswordTransformationMethod.getInstance()
                if (selection != null && selection >= 0) {
                    binding.edtPass.setSelection(selection)
                }
                // When neither field has focus, the email box goes back to its normal background.
                if (!binding.edtEmail.hasFocus() && !binding.edtPass.hasFocus()) {
                    binding.emailLayout.background = context?.getDrawable(R.drawable.bg_input_text_field)
                }
            }
        }
        // Sends the account-screen tracking event once for each init.
        viewModel.trackAccountScreen(requireActivity())
    }

    /**
     * Switches the host to its profile tab; does nothing if the host is not a BaseActivity.
     */
    private fun navigateToHome() {

        if (activity is BaseActivity) {
            (activity as BaseActivity).selectProfileTabOnUi()
        }
    }

    /**
     * Looks up a default store from the app's last known location only while the session has none,
     * with the view model as its own response listener.
     */
    private fun setDefaultStoreForSession() {
        if (AppSession.defaultStore == null && AppSession.defaultStore?.id.isNullOrEmpty()) {
            lifecycleScope.launch {
                viewModel.setDefaultStoreByLocation(
                    location = MyApplication.getInstance().lastLocation,
                    context = context,
                    responseListener = viewModel,
                )
            }
        }
    }

    /**
     * The fields are emptied and both validity flags set false before the view is torn down, so
     * the next view starts from a blank form.
     */
    override fun onDestroyView() {
        clearEditFields()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // A user who is already signed in is sent straight to the profile tab, and a default store
        // is looked up if the session still lacks one.
        if (AppSession.isLoggedIn) {
            (activity as BaseActivity).selectProfileTabOnUi()
            if (AppSession.defaultStore == null) {
                if (AppSession.defaultStore?.id.isNullOrEmpty()) {
                    setDefaultStoreForSession()
                }
            }
        }
        // The page view is tracked on every resume, signed in or not.
        trackGranifyPageView(PageType.LOGIN, "page_guest_sign_in")
    }

    /**
     * Dispatches on data.toString(), so a null value becomes "null" and matches no branch; each
     * branch handles one event name or one error message text.
     */
    fun update(data: Any?) {
        when (data.toString()) {
            "email_typing" -> {
                // While the email is being typed the error look is cleared, and a valid email
                // turns the button on only if the password is valid too.
                binding.emailLayout.background =
                    fragmentDrawable(R.drawable.bg_input_text_field)
                binding.lblEmailError.visibility = View.GONE
                if (viewModel.emailValid) {
                    validatedEmailField()
                } else binding.btnSignIn.disableButton()

            }

            "password_typing" -> {
                // Mirrors the email branch for the password field.
                binding.passwordLayout.background =
                    fragmentDrawable(R.drawable.bg_input_text_field)
                binding.lblPassError.visibility = View.GONE
                if (viewModel.passwordValid) {
                    validatedPasswordField()
                } else binding.btnSignIn.disableButton()
            }

            // Opens the barcode scanner only when camera permission is held; without it, asks
            // through GlobalFunctions.requestStoragePermissions with request code 22.
            AnalyticsEvents.CAMERA_CLICK -> {
                if (GlobalFunctions.hasPermission(
                        requireContext(),
                        android.Manifest.permission.CAMERA,
                    )
                ) {
                    val baseActivity = (activity as? BaseActivity)
                    // isLocationCalled on the host works as a guard: once it is set, later events
                    // return early instead of opening another scanner.
                    if (baseActivity?.isLocationCalled == true) {
                        return
                    }
                    baseActivity?.isLocationCalled = true
                    val f: Fragment =
                        BarcodeScanningFragment.getInstance(false)
                    parentFragmentManager.beginTransaction()
                        .replace(R.id.rlHomeWithNavBar, f, activity?.getString(R.string.fragment_id_barcode))
                        .addToBackStack(activity?.getString(R.string.fragment_id_barcode))
                        .commit()
                } else {
                    GlobalFunctions.requestStoragePermissions(requireContext(), 22)
                }

            }

            "api_error" -> {
                // Only the loader is hidden and the error logged; the user sees no message here.
                hideLoader()
                EmbraceLogger.logInfoWithProps(
                    "Server error. Please try again later..",
                    mapOf("line" to "GuestSignInFragment 290 " + viewModel.errorMessage),
                )
            }

            "Email is required.", "Please provide a valid Email." -> displayEmailError(
                data,
            )

            "Password is required.", "Please provide a valid Password." -> displayPasswordError(data)

            "config_clicked" -> {
                // Hidden gesture: the first event records its time under key 0. A second event
                // that comes 30 000 ms or more after the first resets count to 0 and is not itself
                // counted.
                if (count == 0) {
                    map[count] = System.currentTimeMillis()
                } else if (map[count - 1]?.let { System.currentTimeMillis().toInt() - it.toInt() >= 30000 } == true && count != 10) {
                    count = 0
                    return
                }

                // count is 10 on the eleventh event. For example, with the first event at t and
                // the eleventh at t+12 000, the gap is within 30 000 ms, so the preview dialog
                // opens and count returns to 0.
                if (count == 10) {
                    //check time
                    if (System.currentTimeMillis().toInt() - map[0]!!.toInt() <= 30000
                    ) {//within 30 seconds
                        val previewFragment = FuturePreviewFragment()
                        activity?.supportFragmentManager?.beginTransaction()
                            ?.remove(previewFragment)
                            ?.commit()
                        activity?.supportFragmentManager?.let {
                            previewFragment.show(
                                it,
                                "preview",
                            )
                        }
                        count = 0
                        return
                    }
                }
                // Every event that did not return above adds one to count.
                count++
            }

            "success" -> {
                // Marks the session signed in and locks the store choice, then copies the customer
                // id and customer number from the sign-in response when each is present.
                hideLoader()
                val myApp = MyApplication.getInstance()
                MyApplication.isStoreLocked = true
                AppSession.isLoggedIn = true
                val userId = AppSession.userId
                if (!userId.isNullOrEmpty()) AppSession.userId = userId
                val sessionId = AppSession.sessionId
                if (!sessionId.isNullOrEmpty()) AppSession.sessionId = sessionId
                val sfCustomerId = viewModel.signInResponse.customerId
                if (sfCustomerId != null) {
                    AppSession.customerId = sfCustomerId
                }
                val customerNo = viewModel.signInResponse.customerNo
                if (customerNo != null) {
                    storeCustomerNo(customerNo)
                }
                // The email and password as typed are saved to the session.
                AppSession.saveCredentials(
                    binding.edtEmail.text.toString(),
                    binding.edtPass.text.toString(),
                )
                // basketUpdating is cleared before checkExistingCart runs with the view model as
                // the listener for its result.
                MyApplication.getInstance().basketUpdating = false
                EmbraceLogger.logInfoWithProps(
                    "EXISTING CART EVENT",
                    mapOf("line" to "GuestSignInFragment 340"),
                )
                viewModel.checkExistingCart(
                    authListener = viewModel,
                )
                // A default store held by the application carries into the session if the session
                // has none; setDefaultStoreForSession then looks one up only if it is still
                // missing.
                if (MyApplication.defaultStore != null && AppSession.defaultStore == null) {
                    AppSession.defaultStore = MyApplication.defaultStore
                }
                setDefaultStoreForSession()
                navigateToHome()
                // Pending items are dropped once sign-in is done.
                if (MyApplication.pendingItems.isNotEmpty()) MyApplication.pendingItems.clear()
            }

            "pos" -> {
                hideLoader()
                // A PosSignUpFragment bottom sheet opens with the view model as its observer.
                val signUpFragment = PosSignUpFragment(
                    observer = viewModel,
                )
                signUpFragment.show(
                    requireActivity().supportFragmentManager,
                    context?.getString(R.string.bottom_sheet_id),
                )
            }

            "success_join_now" -> {
                // Like success, but it only stores the customer id and number before opening
                // SignUpActivity; it does not set isLoggedIn, save credentials or check the cart.
                hideLoader()
                val userId = AppSession.userId
                if (!userId.isNullOrEmpty()) AppSession.userId = userId
                val sessionId = AppSession.sessionId
                if (!sessionId.isNullOrEmpty()) AppSession.sessionId = sessionId
                val sfCustomerId = viewModel.signInResponse.customerId
                if (sfCustomerId != null) {
                    AppSession.customerId = sfCustomerId
                }
                val customerNo = viewModel.signInResponse.customerNo
                if (customerNo != null) {
                    storeCustomerNo(customerNo)
                }
                startActivity(
                    Intent(
                        activity,
                        SignUpActivity::class.java,
                    ),
                )
            }

            "error_guest", "error" -> {
                hideLoader()
                // A nonzero lastResponseCode is used once: 429 shows the too-many-attempts dialog,
                // and any nonzero code is reset to 0 so a later error is not read as the same
                // response. With code 0 the error is only logged.
                if (MyApplication.lastResponseCode != 0) {
                    if (MyApplication.lastResponseCode == 429) context?.let {
                        GlobalFunctions.showConfirmDialog(
                            it,
                            null,
                            "You’ve reached the maximum login attempts. Please try again in sometime..",
                            "OK",
                            null,
                            null,
                            null,
                        )
                    }
                    MyApplication.lastResponseCode = 0
                } else EmbraceLogger.logInfoWithProps(
                    "Server error. Please try again later..",
                    mapOf("line" to "GuestSignInFragment 401"),
                )
            }

            "invalid_credentials", "error_auth" -> {
                // Wrong credentials drop focus from both fields, then mark both red with a single
                // message under the password and disable the button.
                hideLoader()
                binding.edtEmail.clearFocus()
                binding.passwordLayout.clearFocus()
                displayTryAgainError(getString(R.string.txt_sign_in_try_again_error))
            }

            "login" -> {
                // The request is made only when there is a context and a network; otherwise a
                // toast reports the connection problem and any loader is hidden.
                if (context != null && GlobalFunctions.isNetworkAvailable(requireContext())) {
                    showLoader()
                    EmbraceLogger.logWithProperty("LOGIN_LAUNCH_API_HOME", "login")
                    viewModel.signInWithCredentials()
                } else {
                    hideLoader()
                    context?.let {
                        GlobalFunctions.showToastSafely(
                            it,
                            getString(R.string.internet_connection_issue),
                        )
                    }
                }
            }

            "join_now_clicked" -> {
                // Join now opens SignUpActivity directly when online, and shows the same offline
                // toast otherwise.
                if (context != null && GlobalFunctions.isNetworkAvailable(requireContext())) {
                    startActivity(Intent(activity, SignUpActivity::class.java))
                } else {
                    hideLoader()
                    context?.let {
                        GlobalFunctions.showToastSafely(
                            it,
                            getString(R.string.internet_connection_issue),
                        )
                    }
                }
            }

            "reset_password_clicked" -> {
                // Forgot password is added over fragment_container, not rlHomeWithNavBar, and is
                // marked "from_guest".
                activity?.supportFragmentManager?.beginTransaction()
                    ?.setCustomAnimations(
                        R.anim.fragment_in,
                        R.anim.exit,
                        R.anim.exit,
                        R.anim.fragment_out,
                    )
                    ?.add(
                        R.id.fragment_container,
                        ForgotPasswordFragment(
                            null,
                            "from_guest",
                        ),
                        getString(R.string.fragment_id_forgot_password),
                    )
                    ?.addToBackStack(getString(R.string.fragment_id_forgot_password))
                    ?.commit()
            }

            "success_store_detail" -> {
                // The pending store detail is cleared either way; the loader is hidden and the
                // default store set only when the view model holds a detail.
                MyApplication.pendingStoreDetail = null
                viewModel.storeDetail?.let {
                    hideLoader()
                    AppSession.defaultStore = GlobalFunctions.toDefaultStoreFromDetail(it)
                }
                navigateToHome()
            }

            "success_near_by_store" -> {

                // The first nearby store, if any, becomes the session default; an empty list
                // leaves it unchanged, and the profile tab is selected in both cases.
                if (viewModel.nearbyStores.isNotEmpty()) AppSession.defaultStore = GlobalFunctions.toDefaultStore(
                    viewModel.nearbyStores[0],
                )
                navigateToHome()
            }

            "baseket_updated" -> activity?.runOnUiThread {
                if (activity is BaseActivity) (activity as BaseActivity).updateBadge()
            }

        }
    }

    /**
     * Shows the message under the email, swaps in the error border and disables sign-in, and
     * leaves the password field as it is.
     */
    private fun displayEmailError(data: Any?) {
        binding.lblEmailError.visibility = View.VISIBLE
        binding.lblEmailError.text = data.toString()
        binding.emailLayout.background = null
        binding.emailLayout.background =
            fragmentDrawable(R.drawable.border_curved_edit_text_error)
        binding.btnSignIn.disableButton()
    }

    private fun displayPasswordError(data: Any?) {
        binding.lblPassError.visibility = View.VISIBLE
        binding.lblPassError.text = data.toString()
        binding.passwordLayout.background = null
        binding.passwordLayout.background =
            fragmentDrawable(R.drawable.border_curved_edit_text_error)
        binding.btnSignIn.disableButton()
    }

    /**
     * Used for failures that belong to neither field alone, so the text goes under the password
     * while both borders turn red.
     */
    private fun displayTryAgainError(data: Any?) {
        binding.lblPassError.visibility = View.VISIBLE
        binding.lblPassError.text = data.toString()
        binding.emailLayout.background =
            activity?.getDrawable(R.drawable.border_curved_edit_text_error)
        binding.passwordLayout.background =
            activity?.getDrawable(R.drawable.border_curved_edit_text_error)
        binding.btnSignIn.disableButton()
    }

    /**
     * When one field gains focus its own error is cleared and the other field is rechecked if it
     * has text, so moving between fields reveals the error for the field just left.
     */
    private fun setFocusableListener() {
        binding.edtEmail.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.emailLayout.background = context?.getDrawable(R.drawable.bg_input_text_field)
                if (binding.edtPass.text?.isNotEmpty() == true) checkPassword()
                binding.lblEmailError.visibility = View.GONE
            }
            // The editor action listener is set again on every focus change, gained or lost, and
            // each call replaces the one before.
            keyBoardListener(binding.edtEmail)
        }
        binding.edtPass.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.passwordLayout.background =
                    context?.getDrawable(R.drawable.bg_input_text_field)
                if (binding.edtEmail.text?.isNotEmpty() == true) checkEmail()
                binding.lblPassError.visibility = View.GONE
            }
            keyBoardListener(binding.edtPass)
        }
    }

    private fun keyBoardListener(edittext: TextInputEditText) {
        edittext.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                // Next and Done both check both fields, and Next also moves focus to the password;
                // returning true consumes the action so the default handling is skipped.
                EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE -> {
                    checkEmail()
                    checkPassword()
                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        binding.edtEmail.clearFocus()
                        binding.edtPass.requestFocus()
                    }
                    true
                }
                else -> false
            }
        }
    }

    /**
     * Reads the passwordValid flag the view model already holds instead of looking at the text,
     * then either clears the error look or shows the generic invalid-password message.
     */
    private fun checkPassword() {

        if (viewModel.passwordValid) {
            validatedPasswordField()
            binding.passwordLayout.background =
                activity?.getDrawable(R.drawable.bg_input_text_field)
            binding.lblPassError.hide()
        } else displayPasswordError("Please provide a valid Password.")

    }

    private fun checkEmail() {
        if (viewModel.emailValid) {
            binding.emailLayout.background =
                activity?.getDrawable(R.drawable.bg_input_text_field)
            binding.lblEmailError.hide()
            validatedEmailField()
        } else displayEmailError("Please provide a valid Email.")

    }

    /**
     * Called once the email is known to be valid; the button turns on only if the password is
     * valid too.
     */
    private fun validatedEmailField() {
        if (viewModel.passwordValid) binding.btnSignIn.enableButton() else binding.btnSignIn.disableButton()
    }

    private fun validatedPasswordField() {
        if (viewModel.emailValid) binding.btnSignIn.enableButton() else binding.btnSignIn.disableButton()
    }

    private fun clearEditFields() {
        viewModel?.emailValid = false
        viewModel?.passwordValid = false
        binding?.edtEmail?.text?.clear()
        binding?.edtPass?.text?.clear()
    }

    private fun setSpannable() {
        // Each hint gets a red span over its final character only; for example, a six-character
        // hint is spanned from index 5 to 6.
        var spannableString = SpannableString(getString(R.string.email))
        val colorSpan = activity?.getColor(R.color.torrid_red)?.let { ForegroundColorSpan(it) }
        spannableString.setSpan(
            colorSpan,
            spannableString.length - 1,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        binding.emailLayout.hint = spannableString
        spannableString = SpannableString(getString(R.string.password))
        val colorSpan2 = activity?.getColor(R.color.torrid_red)?.let { ForegroundColorSpan(it) }
        spannableString.setSpan(
            colorSpan2,
            spannableString.length - 1,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        binding.passwordLayout.hint = spannableString
        // A saved email restores the email, password and remember-me state into the view model and
        // the checkbox.
        if (!AppSession.userEmail.isNullOrEmpty()) {
            viewModel.email.set(AppSession.userEmail)
            viewModel.password.set(AppSession.userPassword)
            binding.cbRememberMe.isChecked = AppSession.isRememberMeEnabled
        }
    }

    private fun showLoader() {
        // A new dialog instance replaces the held reference on every call, and it is shown under
        // the tag "loader".
        loadingDialogFragment = SoftReference(LoadingDialogFragment())

        if (loadingDialogFragment.get() != null) {
            activity?.supportFragmentManager?.beginTransaction()?.remove(loadingDialogFragment.get()!!)?.commit()
        }
        activity?.supportFragmentManager?.let { loadingDialogFragment.get()?.show(it, "loader") }
    }

    private fun hideLoader() {
        // dismissAllowingStateLoss lets this run even after state is saved; nothing happens if the
        // reference was cleared or the dialog was never added.
        if (null != loadingDialogFragment.get() && loadingDialogFragment.get()!!.isAdded) {
            loadingDialogFragment.get()!!.dismissAllowingStateLoss()
        }
    }
}
