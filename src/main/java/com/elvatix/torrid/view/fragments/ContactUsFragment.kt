/*
 * Runs a contact form screen that shows field hints, swaps field borders on focus, and hides or
 * shows inline error labels. User actions and results from the view model reach the fragment as
 * string commands through update, which shows or hides the loader, validates the phone length,
 * submits or refreshes the session, and opens the subject picker or the thank-you screen.
 * SubjectFragment reports the chosen subject back through selectedSubject. The binding and view
 * model are set in onCreateView before init runs, because every later step reads them.
 */
package com.elvatix.torrid.view.fragments

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat.getDrawable
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.elvatix.torrid.utils.GlobalFunctions
import com.torrid.android.R
import app.binding.BaseLayoutBinding
import kotlinx.coroutines.launch
import app.api3.SubjectSelectionListener
import app.network.ResponseListener
import app.util.AppSession
import app.util.CoroutineLauncher
import app.util.fragmentDrawable
import util.setBottomDrawable
import checkout.ContactUsViewModel2

/**
 * Acts as the subject picker's listener and as a response listener that re-signs the user in when
 * a server reply is neither a success nor a connectivity message.
 */
@StabilityInferred(parameters = 0)
class ContactUsFragment : BaseFragment(), SubjectSelectionListener, ResponseListener {

    /**
     * A fresh instance is made in each onCreateView, so form state does not outlive the view.
     */
    lateinit var viewModel: ContactUsViewModel2
    /**
     * Assigned in onCreateView; any method called before that throws because the lateinit is
     * unset.
     */
    lateinit var binding: BaseLayoutBinding

    /**
     * Must run after binding and viewModel are set, since the collector, the hints and the focus
     * listeners all read them.
     */
    fun init() {
         // Collection is tied to the view lifecycle, so it pauses below STARTED and ends with the
         // view rather than with the fragment.
         viewLifecycleOwner.lifecycleScope.launch {
              viewModel.uiState.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect(ContactUsFragmentInitClosure1x1(this@ContactUsFragment))
         }
         setSpannable()
         setFocusableListener()
    }

    /**
     * A reply equal to "login_failed" hides the loader and logs the user out. Any other reply that
     * contains neither "Internet" (case-sensitive) nor "Success" (any case) triggers a new
     * sign-in. For example, "Token expired" re-signs in, while "SUCCESS" does nothing.
     */
    override fun onResponse(response: String?) {
           if (response.equals("login_failed")) {
                hideLoader()
                // Logout is skipped when the fragment is not visible, though the loader is still
                // hidden.
                if (!isVisible) return
                context?.apply {
                     GlobalFunctions.logoutUser(this, true)
                }
           } else if (!response!!.contains("Internet") && !response.contains("Success", true)) {
                // Saved credentials are used only when both the email and the password are
                // non-null; if either is null, nothing is sent and no default sign-in follows.
                if (AppSession.hasSavedCredentials()) {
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

    private fun showLoader() {
         binding.loadingAnimation.visibility = View.VISIBLE
    }

    private fun hideLoader() {
         binding.loadingAnimation.visibility = View.GONE
    }

    /**
     * The order matters: inflate, create and bind the view model, then call init, which needs
     * both.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        var rootView: View
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_contact_us, container, false)
        viewModel = ContactUsViewModel2()
        binding.viewModel = viewModel
        init()
        rootView = binding.root
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with onResume, which sets the same flag to true, so it stays true only while this
        // screen is shown.
        GlobalFunctions.granifyRestriction = false
    }

    /**
     * Each input sets a focused or normal border on its paired layout and hides one error label.
     * The pairs are edtFirstName/phoneLayout/footerText, edtLastName/addressLayout/linkText,
     * passwordInput/confirmLayout/errorText, emailInput/passwordLayout/subtitleText,
     * zipInput/zipLayout/hintText, cityInput/cityLayout/helperText and
     * addressInput/emailLayout/titleText.
     */
    private fun setFocusableListener() {

        // Only the two name fields get the letters-only filter; the other inputs accept any text.
        GlobalFunctions.setLettersOnlyFilter(binding.edtFirstName)
        binding.edtFirstName.setOnFocusChangeListener(View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // When the fragment is detached, context is null and the background is set to null
                // rather than skipped.
                binding.phoneLayout.background = context?.let {
                    getDrawable(
                        it,
                        R.drawable.focused_text_border
                    )
                }
            } else {
                binding.phoneLayout.background = context?.let {
                    getDrawable(
                        it,
                        R.drawable.edit_text_border
                    )
                }
            }
            // The error label is hidden on both gaining and losing focus, so any focus change
            // clears it.
            binding.footerText.visibility = View.GONE
        })

        GlobalFunctions.setLettersOnlyFilter(binding.edtLastName)
        binding.edtLastName.setOnFocusChangeListener(View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.addressLayout.background = activity?.let {
                    getDrawable(
                        it,
                        R.drawable.focused_text_border
                    )
                }
            } else {
                binding.addressLayout.background = activity?.let {
                    getDrawable(
                        it,
                        R.drawable.edit_text_border
                    )
                }
            }
            binding.linkText.visibility = View.GONE
        })


        binding.passwordInput.setOnFocusChangeListener(View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.confirmLayout.background = context?.let {
                    getDrawable(
                        it,
                        R.drawable.focused_text_border
                    )
                }
            } else {
                binding.confirmLayout.background = context?.let {
                    getDrawable(
                        it,
                        R.drawable.edit_text_border
                    )
                }
            }
            binding.errorText.visibility = View.GONE
        })
        binding.emailInput.setOnFocusChangeListener(View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.passwordLayout.background = activity?.let { activity ->
                    getDrawable(
                        activity,
                        R.drawable.focused_text_border
                    )
                }
            } else {
                binding.passwordLayout.background = activity?.let { activity ->
                    getDrawable(
                        activity,
                        R.drawable.edit_text_border
                    )
                }
            }
            binding.subtitleText.visibility = View.GONE
        })
        binding.zipInput.setOnFocusChangeListener(View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.zipLayout.background = activity?.let { activity ->
                    getDrawable(
                        activity,
                        R.drawable.focused_text_border
                    )
                }
            } else {
                binding.zipLayout.background = activity?.let { activity ->
                    getDrawable(
                        activity,
                        R.drawable.edit_text_border
                    )
                }
            }
            binding.hintText.visibility = View.GONE
        })
        binding.cityInput.setOnFocusChangeListener(View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.cityLayout.background = context?.let {
                    getDrawable(
                        it,
                        R.drawable.focused_text_border
                    )
                }
            } else {
                binding.cityLayout.background = context?.let {
                    getDrawable(
                        it,
                        R.drawable.edit_text_border
                    )
                }
            }
            binding.helperText.visibility = View.GONE
        })

        binding.addressInput.setOnFocusChangeListener(View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.emailLayout.background = activity?.let {
                    getDrawable(
                        it,
                        R.drawable.focused_text_border
                    )
                }
            } else {
                binding.emailLayout.background = activity?.let {
                    getDrawable(
                        it,
                        R.drawable.edit_text_border
                    )
                }
            }
            binding.titleText.visibility = View.GONE
        })


    }

    override fun onResume() {
        super.onResume()
        // Raised on every resume and cleared in onDestroyView.
        GlobalFunctions.granifyRestriction = true
    }

    /**
     * Colours the last character of each label red, marking the field as required. For example, if
     * the label is "Subject*" (length 8), the span covers 7..8, which is just the asterisk. Each
     * string must be non-empty, because a length of 0 gives a start of -1.
     */
    private fun setSpannable() {
        val spannable = SpannableString(getString(R.string.subject))
        spannable.setSpan(
            ForegroundColorSpan(Color.RED),
            spannable.length - 1,
            spannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val spannable1 = SpannableString(getString(R.string.first_name))
        spannable1.setSpan(
            ForegroundColorSpan(Color.RED),
            spannable1.length - 1,
            spannable1.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val spannable2 = SpannableString(getString(R.string.last_name))
        spannable2.setSpan(
            ForegroundColorSpan(Color.RED),
            spannable2.length - 1,
            spannable2.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val spannable3 = SpannableString(getString(R.string.e_mail))
        spannable3.setSpan(
            ForegroundColorSpan(Color.RED),
            spannable3.length - 1,
            spannable3.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val spannable4 = SpannableString(getString(R.string.confirm_email))
        spannable4.setSpan(
            ForegroundColorSpan(Color.RED),
            spannable4.length - 1,
            spannable4.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val spannable5 = SpannableString(getString(R.string.comments))
        spannable5.setSpan(
            ForegroundColorSpan(Color.RED),
            spannable5.length - 1,
            spannable5.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The chevron drawable is null when the fragment has no context.
        binding.btnSubject.setBottomDrawable(context?.let {
                getDrawable(
                    it,
                    R.drawable.right_chevron
                )
            }
        )

        binding.notesLayout.hint = spannable
        // The subject field cannot be focused, so it cannot be typed in. It shows the placeholder
        // until selectedSubject replaces the text.
        binding.notesInput.isFocusable = false
        binding.notesInput.setText(getString(R.string.select_subject))

        binding.phoneLayout.hint = spannable1
        binding.addressLayout.hint = spannable2
        binding.confirmLayout.hint = spannable3
        binding.passwordLayout.hint = spannable4
        binding.addressInput.hint = spannable5
    }

    /**
     * Called by SubjectFragment after a choice is made. It shows the title, stores it in the view
     * model for submission and hides captionText, the subject-required label.
     */
    override fun selectedSubject(strTitle: String, strEmail: String, position: Int) {
        binding.notesInput.setText(strTitle)
        viewModel.selectedSubject = strTitle
        binding.captionText.visibility = View.GONE
    }

    /**
     * Resets the visible inputs, putting the subject placeholder back instead of blank text.
     * viewModel.selectedSubject is not touched.
     */
    fun setEmptyField() {
        binding.notesInput.setText(getString(R.string.select_subject))
        binding.edtFirstName.setText("")
        binding.edtLastName.setText("")
        binding.passwordInput.setText("")
        binding.emailInput.setText("")
        binding.zipInput.setText("")
        binding.cityInput.setText("")
        binding.addressInput.setText("")
    }

    /**
     * Replaces the content of rlHomeWithNavBar with the thank-you screen and adds it to the back
     * stack under the same tag, so Back returns to this form.
     */
    fun transferToThankYou() {
        val transferFragment = ContactThanksFragment()
        activity?.supportFragmentManager?.beginTransaction()?.run {
            // Arguments are in the order enter, exit, popEnter, popExit.
            setCustomAnimations(
                R.anim.fragment_in,
                R.anim.exit,
                R.anim.exit,
                R.anim.fragment_out
            )?.run {
                replace(R.id.rlHomeWithNavBar, transferFragment, getString(R.string.fragment_id_contact_thank))?.run {
                    addToBackStack(getString(R.string.fragment_id_contact_thank))?.run {
                        commit()
                    }
                }
            }
        }
    }

    /**
     * Dispatches on the string form of the argument. A null argument becomes "null" and, like any
     * unknown text, matches no branch. Most "_required" style cases hide the loader and show the
     * matching error label. Most "_typing" cases hide that label again.
     */
    fun update(any: Any?) {
        when (any.toString()) {
            "first_name_typing" -> {
                binding.footerText.visibility = View.GONE
            }

            "error_auth" -> {
                hideLoader()
                // The session refresh is expected to end in "token_refreshed", which resubmits the
                // form.
                viewModel.refreshTokenWithDefaults()
            }

            "back_clicked" -> {
                activity?.supportFragmentManager?.apply {
                    popBackStack()
                }
            }

            "comment_empty" -> {
                binding.emailLayout.isHintEnabled = false
            }

            "error" -> {
                hideLoader()
                // Re-enabling goes through the view model's event stream, not straight to the
                // button, so the "enable_button" branch below does the work wherever that stream
                // is routed.
                lifecycleScope.launch {
                    viewModel.priceEvents.emit("enable_button")
                }

                Toast.makeText(
                    requireContext(),
                    getString(R.string.error_general),
                    Toast.LENGTH_LONG
                ).show()
            }

            "comments_required" -> {
                hideLoader()
                binding.titleText.visibility = View.VISIBLE
            }

            "comment_typing" -> {
                binding.titleText.visibility = View.GONE
                // Rebuilds the red-marked hint, because "comment_empty" turned the hint off and
                // re-enabling alone does not restore it.
                val spannable5 = SpannableString(getString(R.string.comments))
                spannable5.setSpan(
                    ForegroundColorSpan(Color.RED),
                    spannable5.length - 1,
                    spannable5.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.emailLayout.isHintEnabled = true
                binding.emailLayout.hint = spannable5
            }

            "first_name_reqired" -> {
                hideLoader()
                binding.footerText.visibility = View.VISIBLE
            }

            "email_typing" -> {
                // Restores focusability on passwordInput and forces its focused border while the
                // user types.
                binding.passwordInput.isFocusable = true
                binding.confirmLayout.setBackground(
                    getDrawable(
                        requireContext(),
                        R.drawable.focused_text_border
                    )
                )
                binding.errorText.visibility = View.GONE
            }

            "last_name_typing" -> {
                binding.linkText.visibility = View.GONE
            }

            "confirm_email_requied" -> {
                hideLoader()
                binding.subtitleText.visibility = View.VISIBLE
            }

            "phone_number_typing" -> {
                binding.hintText.visibility = View.GONE
            }

            "token_refreshed", "login" -> {
                // Resubmits after a token refresh or sign-in. This completes the path that
                // "submit_clicked" starts when the session has expired.
                CoroutineLauncher.launch(this) {
                    viewModel.submitForm(
                    )
                }
            }

            "subject_selected" -> {
                val subjectFragment = SubjectFragment()
                val bundle = Bundle()
                // Sets this fragment as listener so the dialog's choice arrives in
                // selectedSubject; the "type" value is passed on as given.
                bundle.putInt("type", 5)
                subjectFragment.arguments = bundle
                subjectFragment.listener = this

                activity?.supportFragmentManager?.apply {
                    subjectFragment.show(this, "subject_chooser")
                }
            }

            "Email is required." -> {
                hideLoader()
                binding.errorText.visibility = View.VISIBLE
            }

            "last_name_requires" -> {
                hideLoader()
                // Shows linkText, the label that the edtLastName focus listener and
                // "last_name_typing" hide.
                binding.linkText.visibility = View.VISIBLE
            }

            "email_not_matching" -> {
                // Reuses the confirm-email error label, replacing its text with the mismatch
                // message.
                binding.subtitleText.text = getString(R.string.email_not_match)
                binding.subtitleText.visibility = View.VISIBLE
            }

            "email_email_typing" -> {
                binding.passwordLayout.setBackground(
                    getDrawable(
                        requireContext(),
                        R.drawable.focused_text_border
                    )
                )
                binding.subtitleText.visibility = View.GONE
            }

            "success" -> {
                hideLoader()
                lifecycleScope.launch {
                    viewModel.priceEvents.emit("enable_button")
                }
                // Fields are cleared before the replace, so they come back empty when the user
                // returns via Back.
                setEmptyField()
                transferToThankYou()
            }

            "api_error" -> {
                hideLoader()
                context?.apply {
                    GlobalFunctions.showToastSafely(this, viewModel.errorMessage)
                }
            }

            "subject_required" -> {
                hideLoader()
                binding.captionText.visibility = View.VISIBLE
            }

            "enable_button" -> {
                // fragmentDrawable is used here, while "disable_button" loads through getDrawable
                // with a null-context guard.
                binding.secondaryButton.isEnabled = true
                binding.secondaryButton.background = fragmentDrawable(
                    R.drawable.btn_background
                )
            }

            "disable_button" -> {
                binding.secondaryButton.isEnabled = false
                binding.secondaryButton.background = context?.let {
                    getDrawable(
                        it,
                        R.drawable.btn_disable
                    )
                }
            }

            "submit_clicked" -> {
                // Blocks submission only when a phone number is present but shorter than 10
                // characters. For example, "12345" (length 5) emits "phone" and shows hintText. An
                // empty or null value, or "5551234567" (length 10), goes on to submit.
                if (!viewModel.orderPhone.get().isNullOrEmpty()
                    && viewModel.orderPhone.get()
                        .toString() != "" && viewModel.orderPhone.get().toString().length < 10
                ) {
                    lifecycleScope.launch {
                        viewModel.priceEvents.emit("phone")
                    }
                } else {
                    showLoader()
                    // An expired session is refreshed first, and submission then waits for
                    // "token_refreshed". Otherwise the form is submitted at once.
                    if (AppSession.isSessionExpired()) {
                        viewModel.refreshTokenWithDefaults()
                    } else {
                        CoroutineLauncher.launch(this) {
                            viewModel.submitForm()
                        }
                    }
                    // The button is disabled after submission starts, on both paths. "success" and
                    // "error" re-enable it.
                    lifecycleScope.launch {
                        viewModel.priceEvents.emit("disable_button")
                    }
                }

            }

            "phone" -> {
                // Hides the loader that may still be showing from an earlier submit.
                hideLoader()
                binding.hintText.visibility = View.VISIBLE
            }
        }
    }
}
