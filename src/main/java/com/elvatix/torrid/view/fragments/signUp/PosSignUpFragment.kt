/*
 * Shows a full-screen bottom sheet where the shopper sets a password, and turns the string states
 * emitted by PasswordViewModel into view changes. onCreateView binds the view model, seeds it with
 * the temporary password and calls init, which starts collecting uiState and wires up the field
 * focus styling and the terms text. Each emitted state goes through update, which matches its text
 * against fixed strings to toggle error labels, rule ticks, the loader and the submit button. On
 * "success" the sheet closes, and the type of the observer passed in decides what happens next.
 */
package com.elvatix.torrid.view.fragments.signUp

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat.getDrawable
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.garnora.granifysdk.models.PageType
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.fragments.BaseBottomSheetFragment
import com.elvatix.torrid.view.fragments.WebViewFragment
import binding.FragmentPosBinding
import app.util.AppSession
import app.util.CoroutineLauncher
import checkout.CartViewModel
import checkout.CheckoutViewModel
import checkout.LoginViewModel
import checkout.PasswordViewModel
import com.torrid.android.R
import kotlinx.coroutines.launch

/**
 * tempPass seeds the view model's currentPassword. observer is read only in the "success" branch,
 * where its runtime type is checked: LoginViewModel and CartViewModel get their own handling, and
 * any other ViewModel leads to the confirmation screen.
 */
class PosSignUpFragment(private var tempPass:String="", private var observer: ViewModel) : BaseBottomSheetFragment() {

    lateinit var binding: FragmentPosBinding
    /**
     * The view model is created along with this fragment and handed to the layout binding in
     * onCreateView, so the layout and update() share one instance.
     */
    val viewModel: PasswordViewModel = PasswordViewModel()
    /**
     * One WebViewFragment is reused for the privacy policy link, and the isAdded check in the
     * click handler keeps a second tap from showing it twice.
     */
    val fragment = WebViewFragment()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog comes from PosSignUpFragmentOnCreateDialogClosure, built with this fragment's
        // context and theme.
        return PosSignUpFragmentOnCreateDialogClosure(requireContext(), theme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pos, container, false)
        binding.let {
            it.setViewModel(viewModel)
        }
        // The temporary password is copied in after binding and before init() starts collecting
        // states.
        viewModel.currentPassword = tempPass
        init()
        return binding.root
    }


    fun init() {
        lifecycleScope.launch {
            // flowWithLifecycle collects only while the lifecycle is at least STARTED, so states
            // are not applied to the views while the fragment is stopped.
            viewModel.uiState.flowWithLifecycle(lifecycle)
                .collect {
                    update(it)
                }
        }
        binding.welcomeText.text = "Welcome, ${AppSession.firstName}! Please complete your Torrid Rewards Account signup by creating a password below."
        setFocusableListener()
        setSpannable()
    }

    private fun setFocusableListener() {
        binding.edtPassword.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.inputPassword.background = getDrawable(requireContext(), R.drawable.focused_text_border)
            } else {
                binding.inputPassword.background = getDrawable(requireContext(), R.drawable.bg_input_text_field)
            }
            // Any focus change on the password field hides its error label, whether the field
            // gains or loses focus.
            binding.lblPasswordError.visibility = View.GONE
        }
        binding.edtConfirmPassword.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.inputConfirmPassword.background = getDrawable(requireContext(), R.drawable.focused_text_border)
            } else {
                binding.inputConfirmPassword.background = getDrawable(requireContext(), R.drawable.bg_input_text_field)
            }
            binding.lblConfirmPasswordError.visibility = View.GONE
        }
    }

        private fun setSpannable() {
            val password_and_confirm_cond = getString(R.string.new_password)
            val ssInfo = SpannableString(password_and_confirm_cond)
            // Only the final character of each hint string is coloured red, covering the range
            // from length - 1 to length.
            ssInfo.setSpan(
                ForegroundColorSpan(Color.RED), ssInfo.length - 1, ssInfo.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val confirm_pass_cond = getString(R.string.new_confirm_password)
            val ssConfirmPass = SpannableString(confirm_pass_cond)
            ssConfirmPass.setSpan(
                ForegroundColorSpan(Color.RED),
                ssConfirmPass.length - 1,
                ssConfirmPass.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            binding.inputPassword.hint = ssInfo;
            binding.inputConfirmPassword.hint = ssConfirmPass
        val ssb = SpannableStringBuilder()
        ssb.append("By creating an account, I agree to the \n")
        val spannableText = "Terms and Conditions"
        ssb.append(spannableText)
        // The start index is taken right after the append, so it is ssb.length - 20, the 20
        // characters of "Terms and Conditions". A flag of 0 is passed instead of a named span
        // flag.
        ssb.setSpan(PosSignUpFragmentSetSpannableClosure(), ssb.length - spannableText.length, ssb.length, 0);
        ssb.append(" and ")
        ssb.append("Privacy Policy.")
        // The range below, ssb.length - 15 to ssb.length, matches the 15 characters of "Privacy
        // Policy.", period included. Changing that text means changing the 15 as well.
        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                if(!fragment.isAdded) {
                    val bundle = Bundle()
                    val store = MyApplication.staticContent
                    // With no static content loaded, a null "url" is passed on to the web view.
                    bundle.putString("url", store?.privacyPolicyURL)
                    fragment.arguments = bundle
                    fragment.show(requireActivity().supportFragmentManager, "web_view")
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                // This draws the span in the paint's link colour with an underline, so it looks
                // like a link.
                ds.color = ds.linkColor
                ds.isUnderlineText = true
            }
        }, ssb.length - 15, ssb.length, 0)
        // ClickableSpan.onClick is only called when the TextView has LinkMovementMethod set.
        binding.termsText.movementMethod = LinkMovementMethod.getInstance()
        binding.termsText.setText(ssb, TextView.BufferType.SPANNABLE)
    }

    fun update(data: Any?) {
        // Matching uses data.toString(), so a null state becomes "null" and, like any other
        // unlisted string, changes nothing. Each label must exactly match the text
        // PasswordViewModel emits.
        when (data.toString()) {
            "pass" -> {
                // The submit button is enabled only while passwordValid is true, and the
                // strong-password checklist is shown only while it is false.
                if (viewModel.passwordValid) {
                    binding.passwordHint.visibility = View.GONE
                    binding.btnSubmit.isEnabled = true
                    hideStrongPassLayout()
                } else {
                    binding.passwordHint.visibility = View.VISIBLE
                    binding.btnSubmit.isEnabled = false
                    showStrongPassLayout()
                }
                return
            }

            "confirm_pass" -> {
                // This clears the confirm-field error and restores the normal border, undoing the
                // confirm-password error branch below.
                binding.lblConfirmPasswordError.visibility = View.GONE
                binding.inputConfirmPassword.background = getDrawable(requireContext(), R.drawable.bg_input_text_field)
                return
            }
            "Password is required.", "Password must be 8 characters or more." -> {
                // The message is shown word for word, so the label text is the state string
                // itself.
                binding.lblPasswordError.visibility = View.VISIBLE
                binding.lblPasswordError.text = data.toString()
                binding.inputPassword.background = getDrawable(requireContext(), R.drawable.border_curved_edit_text_error)
            }
            "Confirm Password is required.", "Passwords doesn't match.", "Confirm password must be 8 characters or more." -> {
                binding.lblConfirmPasswordError.visibility = View.VISIBLE
                binding.lblConfirmPasswordError.text = data.toString()
                binding.inputConfirmPassword.background = getDrawable(requireContext(), R.drawable.border_curved_edit_text_error)
                return
            }
            "cross_clicked" -> {
                // dismissAllowingStateLoss lets the sheet close even after state has been saved.
                dismissAllowingStateLoss()
                return
            }

            "success" -> {
                // The loader is hidden first so it does not stay on if the sheet is still showing
                // when the branch runs.
                hideLoader()
                dismissAllowingStateLoss();
                AppSession.isAccountCreated = true
                // Only these callers are told through their price events; any other caller gets
                // the confirmation screen swapped into signUpParent instead. The sheet is already
                // dismissed at this point, but the emit runs in this fragment's lifecycleScope.
                // The sign-in screen signs her in with the password she just set, as a typed sign-in.
                if (observer is LoginViewModel) {
                    (observer as LoginViewModel).let { it.signIn(it.email.get().toString(), viewModel.password.get().toString()) }
                } else if(observer is CartViewModel){
                    // Tell the screen that opened this sheet that sign-up finished
                    lifecycleScope.launch {
                        (observer as? CartViewModel)?.priceEvents?.emit("success")
                    }
                }else{
                    activity?.supportFragmentManager?.beginTransaction()
                        ?.setCustomAnimations(
                            R.anim.fragment_in, R.anim.exit,
                        )
                        ?.replace(
                            R.id.signUpParent,
                            CreateNewAccountConfirmationFragment(),
                            getString(R.string.fragment_id_new_account)
                        )
                        ?.commit()
                }

                return
            }

            "error", "error_auth" -> {
                // Both error states only stop the loader. No dialog is shown, unlike "api_error".
                hideLoader()
                return
            }

            "api_error" -> {
                hideLoader()
                // The dialog is shown only if the fragment is still attached and has a context. It
                // uses the view model's errorMessage, not the state string.
                context?.let { GlobalFunctions.showErrorDialog(it, viewModel.errorMessage) }
                return
            }

            "reset_password_clicked" -> {
                // The loader stays visible until "success", "error", "error_auth" or "api_error"
                // hides it.
                showLoader()
                CoroutineLauncher.launch(this) {    viewModel.resetPassword()}
                return
            }

            "update_profile_clicked" -> {
                // Unlike reset, the profile update starts without showing the loader.
                CoroutineLauncher.launch(this) {  viewModel.updateProfile()}
            }

            "enable_password_length" -> {
                // Each password rule has a matching enable/disable pair of states: enable sets the
                // green tick and disable sets the grey tick on that rule's icon. The pairs are
                // listed in no fixed order below.
                binding.lengthRuleIcon.setImageResource(R.drawable.ic_pass_tick_green_circle)
                return
            }
            "enable_password_number" -> {
                binding.numberRuleIcon.setImageResource(R.drawable.ic_pass_tick_green_circle)
                return
            }
            "enable_password_lowercase" -> {
                binding.lowercaseRuleIcon.setImageResource(R.drawable.ic_pass_tick_green_circle)
                return
            }
            "enable_password_special_char" -> {
                binding.specialCharRuleIcon.setImageResource(R.drawable.ic_pass_tick_green_circle)
                return
            }

            "disable_password_length" -> {
                binding.lengthRuleIcon.setImageResource(R.drawable.ic_tick_grey_circle)
                return
            }

            "disable_password_lowercase" -> {
                binding.lowercaseRuleIcon.setImageResource(R.drawable.ic_tick_grey_circle)
                return
            }

            "disable_password_special_char" -> {
                binding.specialCharRuleIcon.setImageResource(R.drawable.ic_tick_grey_circle)
                return
            }

            "disable_password_uppercase" -> {
                binding.uppercaseRuleIcon.setImageResource(R.drawable.ic_tick_grey_circle)
                return
            }

            "enable_password_uppercase" -> {
                binding.uppercaseRuleIcon.setImageResource(R.drawable.ic_pass_tick_green_circle)
                return
            }

            "disable_password_number" -> {
                binding.numberRuleIcon.setImageResource(R.drawable.ic_tick_grey_circle)
                return
            }
        }
    }



    private fun showLoader() {
        binding.loader.visibility = View.VISIBLE
    }

    private fun hideLoader() {
        binding.loader.visibility = View.GONE
    }

     /**
      * This hides the same set of views that showStrongPassLayout shows. When a rule is added,
      * both methods must be updated together.
      */
     fun hideStrongPassLayout() {
         binding.strongPassLayout.visibility = View.GONE
         binding.lengthRuleIcon.visibility = View.GONE
         binding.numberRuleIcon.visibility = View.GONE
         binding.lowercaseRuleIcon.visibility = View.GONE
         binding.specialCharRuleIcon.visibility = View.GONE
         binding.uppercaseRuleIcon.visibility = View.GONE
         binding.lengthRuleText.visibility = View.GONE
         binding.numberRuleText.visibility = View.GONE
         binding.lowercaseRuleText.visibility = View.GONE
         binding.specialCharRuleText.visibility = View.GONE
         binding.uppercaseRuleText.visibility = View.GONE
         binding.strongPassFooter.visibility = View.GONE
    }

     /**
      * This is called from the "pass" branch whenever the password is not valid, and shows all
      * five rule icons and texts along with the header and footer.
      */
     fun showStrongPassLayout() {
         binding.strongPassLayout.visibility = View.VISIBLE
         binding.lengthRuleIcon.visibility = View.VISIBLE
         binding.numberRuleIcon.visibility = View.VISIBLE
         binding.lowercaseRuleIcon.visibility = View.VISIBLE
         binding.specialCharRuleIcon.visibility = View.VISIBLE
         binding.uppercaseRuleIcon.visibility = View.VISIBLE
         binding.lengthRuleText.visibility = View.VISIBLE
         binding.numberRuleText.visibility = View.VISIBLE
         binding.lowercaseRuleText.visibility = View.VISIBLE
         binding.specialCharRuleText.visibility = View.VISIBLE
         binding.uppercaseRuleText.visibility = View.VISIBLE
         binding.strongPassFooter.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        // The page view is tracked on every resume, not once per creation.
        trackGranifyPageView(PageType.OTHER, "page_pos_sign_up")
    }

    override fun onStart() {
        super.onStart()
        // The window layout is set after super.onStart(), when the dialog window exists, so the
        // sheet fills the screen in both width and height.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }
}
