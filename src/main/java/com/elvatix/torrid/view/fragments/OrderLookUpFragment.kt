/*
 * Runs the order lookup screen, where the user enters an order number and email and the view model
 * looks up that order's status. Events from the view model's uiState flow, from the focus
 * listeners and from onResponse all arrive as strings in update, which switches on the string to
 * set error labels, field borders, the loading dialog or navigation. onCreateView must assign
 * binding before init, because init and every update branch use it. A successful lookup adds
 * AccountOrderDetailsFragment on top with the typed order number. Failures open
 * FindOrderErrorFragment or refresh the token.
 */
package com.elvatix.torrid.view.fragments

import app.util.CoroutineLauncher
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import binding.OrderLookupBinding
import checkout.OrderStatusViewModel
import com.garnora.granifysdk.models.PageType
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.activities.BaseActivity
import com.torrid.android.R
import java.lang.ref.SoftReference
import kotlinx.coroutines.launch
import app.network.ResponseListener
import app.util.AppSession

class OrderLookUpFragment : BaseFragment(), ResponseListener {
    lateinit var binding: OrderLookupBinding
    /**
     * Bound into the layout in onCreateView; its uiState flow feeds events back into update.
     */
    private var viewModel = OrderStatusViewModel()
    /**
     * Held by a soft reference, so the dialog can be reclaimed; every show and dismiss goes
     * through get() and does nothing when it returns null.
     */
    private var loadingDialogFragment = SoftReference(LoadingDialogFragment())
    /**
     * Set only from arguments in onCreateView; when true, both close events select the home tab
     * before popping.
     */
    var isFromDeepLink: Boolean = false
        private set

    private fun init() {
        // flowWithLifecycle defaults to STARTED, so collection pauses while the view is below
        // STARTED and restarts when it returns; viewLifecycleOwner ties the collection to this
        // view rather than to the fragment.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { state ->
                    // Update UI based on the state here
                    update(state)
                }
        }
        setSpannable()
        setFocusableListener()
        // Starts disabled; only validateFields turns it on, once both fields pass.
        binding.submitButton.isEnabled = false
    }

    //On focus change listeners for edittext
    private fun setFocusableListener() {
        // Any focus change resets the gray border. The error appears only when the field loses
        // focus while empty, and the message string is routed through the matching branch of
        // update.
        binding.orderNoEditText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            binding.orderNoLayout.background =
                context?.let {
                    ContextCompat.getDrawable(
                        it,
                        R.drawable.rounded_gray_border_edittext
                    )
                }
            if (!hasFocus && binding.orderNoEditText.text.toString().isEmpty()) {
                update("Order Number is Required")
            } else {
                binding.orderNoError.visibility = View.GONE
            }
        }
        binding.emailEditText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            binding.emailLayout.background =
                context?.let {
                    ContextCompat.getDrawable(
                        it,
                        R.drawable.rounded_gray_border_edittext
                    )
                }
            // Emptiness is checked before format, so an empty field shows "Email is required." and
            // not the invalid-email message.
            if (!hasFocus && binding.emailEditText.text.toString().isEmpty()) {
                update("Email is required.")
            } else if (!hasFocus && !GlobalFunctions.isValidEmail(binding.emailEditText.text.toString())) {
                update("Please provide a valid Email.")
            } else {
                binding.emailError.visibility = View.GONE
            }

        }
    }

    //Set spannable string to register the fields required.
    private fun setSpannable() {
        val sBuilderEmail = SpannableString(getString(R.string.order_email))
        // Colors only the character at index 11, since the end index 12 is exclusive; the string
        // resource needs at least 12 characters or setSpan throws IndexOutOfBoundsException.
        sBuilderEmail.setSpan(
            ForegroundColorSpan(Color.RED),
            11,
            12,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val sBuilderOrder = SpannableString(getString(R.string.order_no))
        // Same for the order-number hint, at index 12, which needs at least 13 characters.
        sBuilderOrder.setSpan(
            ForegroundColorSpan(Color.RED),
            12,
            13,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.emailLayout.hint = sBuilderEmail
        binding.orderNoLayout.hint = sBuilderOrder
    }

    //Validate fields on input, and if valid enable the submit button.
    private fun validateFields() {
        // True only when the email passes isValidEmail and the order number has a non-whitespace
        // character; for example, an order number of "  " keeps the button disabled.
        binding.submitButton.isEnabled =
            GlobalFunctions.isValidEmail(binding.emailEditText.text.toString())
                    && binding.orderNoEditText.text.toString().isNotBlank()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_order_lookup,
            container,
            false
        )
        this.binding.viewModel = this.viewModel
        // Missing arguments or a missing key both give false, because null == true is false.
        isFromDeepLink = arguments?.getBoolean("isFromDeepLink") == true // true if passed, false if not
        init()
        return binding.root
    }

    override fun onResponse(response: String?) {
        // Kotlin's String?.equals returns false for null, so this comparison itself never throws;
        // a login failure logs out only while the fragment is visible.
        if (response.equals("login_failed")) {
            if (isVisible) {
                context?.let {
                    GlobalFunctions.logoutUser(it, true)
                }
            }
        } else if (!response!!.contains("Internet") && !response.contains("Success", true)) {
            if (AppSession.hasSavedCredentials()) {
                val username = AppSession.userEmail
                if (username != null) {
                    val password = AppSession.userPassword
                    if (password != null) {
                        viewModel.signInWithCredentials(username, password)
                    }
                }
            } else {
                viewModel.signInDefault()
            }
        }

    }

    override fun onResume() {
        super.onResume()
        trackGranifyPageView(
            PageType.OTHER,
            "page_order_lookup"
        )
    }

    /**
     * Update the UI based on different events and actions in the order lookup fragment
     */
    fun update(notify: Any?) {
        // Switches on the string form, so a null notify becomes "null" and matches no branch;
        // unknown strings are ignored.
        when (notify.toString()) {
            "cross_clicked" -> {
                activity?.let {
                    if (isFromDeepLink) {
                        (activity as? BaseActivity)?.selectHomeTab()
                    }
                    // Looked up before the pop, because popping the whole back stack can remove
                    // the confirmation fragment and the check would then fail.
                    val isFromDetails =
                        it.supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_order_confirmation)) != null
                    // A null name with POP_BACK_STACK_INCLUSIVE pops every back stack entry at
                    // once, not just this screen.
                    it.supportFragmentManager.popBackStackImmediate(
                        null,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                    if (isFromDetails) {
                        (it as? BaseActivity)?.selectMenuTab()
                    }
                }
            }

            "back_button_clicked" -> {
                // Unlike the cross event, this pops only the top entry, and the pop runs
                // asynchronously.
                if (isFromDeepLink) {
                    (activity as? BaseActivity)?.selectHomeTab()
                }
                // Pop the fragment
                requireActivity().supportFragmentManager.popBackStack()
            }

            "dismiss_keyboard" -> {
                GlobalFunctions.hideKeyboard(binding.parent, requireActivity())
            }

            "email_typing" -> {
                binding.emailEditText.isFocusable = true
                binding.emailLayout.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.border_curved_edit_text
                )
                validateFields()
                binding.emailError.visibility = View.GONE
            }

            "order_number_typing" -> {
                binding.orderNoEditText.isFocusable = true
                binding.orderNoLayout.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.border_curved_edit_text
                )
                validateFields()
                binding.orderNoError.visibility = View.GONE
            }

            "Please provide a valid Email." -> {
                // The text shown is the event string itself, so the focus listeners' messages must
                // match these when keys exactly.
                binding.emailError.visibility = View.VISIBLE
                binding.emailError.text = notify.toString()
                binding.emailLayout.background = ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.error_bg_curved
                )
            }

            "Email is required." -> {
                binding.emailError.visibility = View.VISIBLE
                binding.emailError.text = notify.toString()
                binding.emailLayout.background = ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.error_bg_curved
                )

            }

            "Order Number is Required" -> {
                binding.orderNoError.visibility = View.VISIBLE
                binding.orderNoError.text = notify.toString()
                binding.orderNoLayout.background = ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.error_bg_curved
                )
            }

            "checK_status_clicked" -> {
                context?.let {

                    // Without a network nothing happens. An expired session only refreshes the
                    // token, with no dialog and no fetch from this call.
                    if (GlobalFunctions.isNetworkAvailable(it)) {
                        if (AppSession.isSessionExpired()) {
                            viewModel.refreshTokenWithDefaults()
                        } else {
                            activity?.let {
                                loadingDialogFragment.get()?.let { fragment ->
                                    GlobalFunctions.showLoadingDialog(
                                        fragment,
                                        it
                                    )
                                }
                            }
                            // The loading dialog is shown before the fetch; a later "error",
                            // "api_error", "success" or "error_auth" event dismisses it.
                            CoroutineLauncher.launch(this) {
                                viewModel.fetchOrderStatus()
                            }
                        }
                    }
                }
            }

            "error" -> {
                activity?.let {
                    loadingDialogFragment.get()?.let { fragment ->
                        GlobalFunctions.dismissLoadingDialog(
                            fragment,
                            it
                        )
                    }
                }
                // Same error sheet as "api_error", but shown with the tag "bottom_sheet" instead
                // of "error".
                val showBottomSheet = FindOrderErrorFragment()
                showBottomSheet.show(
                    requireActivity().supportFragmentManager,
                    "bottom_sheet"
                )

            }

            "api_error" -> {
                activity?.let {
                    loadingDialogFragment.get()?.let { fragment ->
                        GlobalFunctions.dismissLoadingDialog(fragment, it)
                    }
                    FindOrderErrorFragment().show(it.supportFragmentManager, "error")
                }
            }

            "success" -> {
                activity?.let {
                    loadingDialogFragment.get()?.let { fragment ->
                        GlobalFunctions.dismissLoadingDialog(
                            fragment,
                            it
                        )
                    }
                }
                // Navigates only if the stored order number is non-blank and is not the literal
                // text "null"; the details screen receives the number typed in the field, not the
                // stored one.
                if (MyApplication.getInstance().orderDetailsStatus?.orderNo?.isNotBlank() == true
                    && MyApplication.getInstance().orderDetailsStatus?.orderNo != "null"
                ) {
                    val bundle = Bundle()
                    bundle.putString(
                        "order_number",
                        binding.orderNoEditText.text.toString()
                    )
                    val fragment = AccountOrderDetailsFragment()
                    // add, rather than replace, keeps this screen under the details screen, and
                    // the back stack entry lets back return here; the cast requires context to be
                    // an AppCompatActivity.
                    fragment.arguments = bundle
                    (this@OrderLookUpFragment.context as AppCompatActivity)
                        .supportFragmentManager
                        .beginTransaction()
                        .setCustomAnimations(
                            R.anim.fragment_in,
                            R.anim.exit,
                            R.anim.exit,
                            R.anim.fragment_out
                        )
                        .add(
                            R.id.rlHomeWithNavBar,
                            fragment,
                            requireActivity().getString(R.string.fragment_id_account_order)
                        )
                        .addToBackStack(
                            requireActivity().getString(R.string.fragment_id_account_order)
                        )
                        .commit()
                }
            }
            "error_auth" -> {
                activity?.let {
                    loadingDialogFragment.get()?.let { fragment ->
                        GlobalFunctions.dismissLoadingDialog(
                            fragment,
                            it
                        )
                    }
                }
                // After dismissing the dialog this only refreshes the token; no new fetch is
                // launched here.
                viewModel.refreshTokenWithDefaults()
            }
        }
    }
}
