/*
 * Runs the profile-edit screen. It inflates a data-bound layout, gives it a ProfileViewModel2, and
 * then reacts to events that the view model emits on its uiState flow, which update tells apart by
 * their text. init sets up the focus borders, the red required-field markers, the birthday date
 * picker and the click handlers; after that, validation results, password-rule ticks, loading
 * dialogs and navigation all arrive as event strings. The updateComplete flag lets the
 * "login"/"token_refreshed" event mean two things: before a successful update it sends the
 * profile, and after one it reloads the profile. onResponse handles network replies by logging the
 * user out on "login_failed" and otherwise signing in again.
 */
package com.elvatix.torrid.view.fragments

import androidx.core.content.ContextCompat
import app.util.CoroutineLauncher
import android.app.DatePickerDialog
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.activities.BaseActivity
import com.torrid.android.R
import checkout.ProfileViewModel2
import app.binding.FragmentEditProfileBinding
import app.network.ResponseListener
import app.ui.underline
import app.util.AppSession
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class EditProfileFragment : BaseFragment(), ResponseListener {

    /**
     * Assigned in addDatePickerListener, which init calls; showPicker reads it, so no picker can
     * open before init has run.
     */
    private lateinit var dateSetListener: DatePickerDialog.OnDateSetListener
    /**
     * Holds the chosen birthday. It starts at the current moment, so the first picker opens on
     * today, and later pickers reopen on the last date picked.
     */
    private val calendar: Calendar = Calendar.getInstance()
    /**
     * Set only by the "success" event. From then on, the "login"/"token_refreshed" event fetches
     * the profile instead of sending the update again.
     */
    private var updateComplete = false
    /**
     * Nulled in onDestroyView, so every access goes through safe calls, and events that arrive
     * after the view is gone leave the views alone.
     */
    var binding: FragmentEditProfileBinding? = null
        private set
    /**
     * A plain field, so the view model belongs to this fragment instance and keeps its state when
     * only the view is recreated.
     */
    private var viewModel: ProfileViewModel2 = ProfileViewModel2()
    /**
     * One dialog instance is shown and dismissed again for every loading phase on this screen.
     */
    private var loadingDialogFragment = LoadingDialogFragment()
    /**
     * One instance is reused for each tap on the delete link; the isAdded check in init stops it
     * from being shown twice.
     */
    private val fragment = WebViewFragment()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_edit_profile, container, false
        )
        // The view model is bound before init runs, so the fields that setFocusableListener fills
        // from the arguments appear in the views.
        binding?.viewModel=viewModel
        // Runs inside onCreateView, where viewLifecycleOwner already exists, so the collector can
        // be tied to the view's lifecycle.
        init()
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        // Sets this global flag on every resume; nothing in this class clears it.
        GlobalFunctions.granifyRestriction = true
    }

    private fun init() {
        // The collection is bound to the view lifecycle: flowWithLifecycle only collects while the
        // view is at least STARTED, and the scope is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect { uiState ->
                update(uiState)
            }
        }
        setSpannable()
        setFocusableListener()
        addDatePickerListener()
        // The button starts disabled. Only the "pass" event, with viewModel.enabled true, turns it
        // on.
        binding?.updateButton?.isEnabled = false
        binding?.updateButton?.setOnClickListener {
            // The outcome does not come back here. It returns as event strings on uiState, such as
            // the field error messages handled in update.
            viewModel.validateProfileInput()
        }
        binding?.tVDeleteMyAccount?.underline()
        binding?.tVDeleteMyAccount?.setOnClickListener {
            // Prevents adding the same dialog instance a second time while it is already showing.
            if(!fragment.isAdded && !fragment.isVisible) {
                val bundle = Bundle()
                // The URL comes from the app-wide static content; if that is not loaded, the
                // argument is stored as null.
                bundle.putString("url", MyApplication.staticContent?.deleteMyRewards)
                fragment.arguments = bundle
                // The cast requires the host context to be an AppCompatActivity; any other host
                // throws a ClassCastException here.
                fragment.show((context as AppCompatActivity).supportFragmentManager, "web_view")

            }
        }
        binding?.birthdayInfoIcon?.setOnClickListener {
            // Each tap builds a new bottom sheet that holds the birthday explanation text.
            var bottomSheetFragment =
                CustomInfoFragment.newInstance(
                    getString(R.string.we_use_your_birthdate_to_send_you)
                )
            bottomSheetFragment.show(
                requireActivity().supportFragmentManager,
                requireContext().getString(R.string.bottom_sheet_id)
            )
        }
    }
    /**
     * Every text field follows the same focus rule. Reset the birthday border to normal, give the
     * field itself the focused or normal border depending on b, and hide its error label whichever
     * way focus moved.
     */
    private fun setFocusableListener() {
        // The birthday border is reset here because "date_picker" gives it the focused border, and
        // the birthday field has no text focus of its own that could clear it.
        binding?.emailEditText?.setOnFocusChangeListener { v, b ->
            binding?.birthdayLayout?.background =
                activity?.let { ContextCompat.getDrawable(it, R.drawable.border_curved_edit_text) }
            if (b) {
                binding?.emailLayout?.background =
                    activity?.let { ContextCompat.getDrawable(it, R.drawable.focused_text_border_curved) }
            } else {
                binding?.emailLayout?.background =
                    activity?.let { ContextCompat.getDrawable(it, R.drawable.border_curved_edit_text) }
            }
            binding?.emailError?.visibility = View.GONE
        }
        binding?.passwordEditText?.setOnFocusChangeListener { v, b ->
            binding?.birthdayLayout?.background =
                context?.let { ContextCompat.getDrawable(it, R.drawable.border_curved_edit_text) }
            if (b) {
                binding?.passwordLayout?.background =
                    context?.let { ContextCompat.getDrawable(it, R.drawable.focused_text_border_curved) }
            } else {
                binding?.passwordLayout?.background =
                    context?.let { ContextCompat.getDrawable(it, R.drawable.border_curved_edit_text) }
            }
            binding?.passwordError?.visibility = View.GONE
        }
        binding?.confirmPasswordEditText?.setOnFocusChangeListener { v, b ->
            binding?.birthdayLayout?.background =
                context?.let { ContextCompat.getDrawable(it, R.drawable.border_curved_edit_text) }
            if (b) {
                binding?.confirmPasswordLayout?.background =
                    context?.let { ContextCompat.getDrawable(it, R.drawable.focused_text_border_curved) }
            } else {
                binding?.confirmPasswordLayout?.background =
                    context?.let { ContextCompat.getDrawable(it, R.drawable.border_curved_edit_text) }
            }
            binding?.confirmPasswordError?.visibility = View.GONE
        }
        // The name fields accept letters only; the filter is applied before their focus listeners.
        binding?.firstNameEditText?.let { GlobalFunctions.setLettersOnlyFilter(it) }
        binding?.firstNameEditText?.setOnFocusChangeListener { v, b ->
            binding?.birthdayLayout?.background =
                context?.let { ContextCompat.getDrawable(it, R.drawable.border_curved_edit_text) }
            if (b) {
                binding?.firstNameLayout?.background =
                    context?.let { ContextCompat.getDrawable(it, R.drawable.focused_text_border_curved) }
            } else {
                binding?.firstNameLayout?.background =
                    context?.let { ContextCompat.getDrawable(it, R.drawable.border_curved_edit_text) }
            }
            binding?.firstNameError?.visibility = View.GONE
        }
        binding?.lastNameEditText?.let { GlobalFunctions.setLettersOnlyFilter(it) }
        binding?.lastNameEditText?.setOnFocusChangeListener { v, b ->
            binding?.birthdayLayout?.background =
                context?.let { ContextCompat.getDrawable(it, R.drawable.border_curved_edit_text) }
            if (b) {
                binding?.lastNameLayout?.background =
                    context?.let { ContextCompat.getDrawable(it, R.drawable.focused_text_border_curved) }
            } else {
                binding?.lastNameLayout?.background =
                    context?.let { ContextCompat.getDrawable(it, R.drawable.border_curved_edit_text) }
            }
            binding?.lastNameError?.visibility = View.GONE
        }
        // Logged-in users start with the form filled from the fragment arguments. A missing string
        // argument becomes the text "null", because toString on a null String? returns "null".
        if(AppSession.isLoggedIn){
            viewModel.title = arguments?.getString("email_id").toString()
            viewModel.token = arguments?.getString("first_name").toString()
            viewModel.userId = arguments?.getString("last_name").toString()
            viewModel?.emailField?.set(arguments?.getString("email_id").toString())
            viewModel?.firstNameField?.set(arguments?.getString("first_name").toString())
            viewModel?.lastNameField?.set(arguments?.getString("last_name").toString())
            viewModel?.birthdayField?.set(arguments?.getString("birthday").toString())
            // The checkbox shows the opposite of c_do_not_email: true leaves it unchecked. A
            // missing key reads as false, so the box is checked; null arguments throw at the !!.
            binding?.emailSubscriptionCheckBox?.isChecked = arguments?.getBoolean("c_do_not_email")!!.not()
            // The birthday cannot be changed once the user is logged in, so both its layout and
            // its text are disabled.
            binding?.birthdayLayout?.isEnabled = false
            binding?.birthdayText?.isEnabled = false
      }
    }
    /**
     * Each required-field hint gets its final marker character coloured red; the birthday hint is
     * left plain.
     */
    private fun setSpannable() {
        val emailSpannable = SpannableString(getString(R.string.email_address))
        // The span covers length-1 up to length (the end is exclusive), so it always colours the
        // last character. For a 13-character string that is index 12.
        emailSpannable.setSpan(
            ForegroundColorSpan(Color.RED),
            emailSpannable.length - 1,
            emailSpannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val passwordSpannable = SpannableString(getString(R.string.password))
        passwordSpannable.setSpan(
            ForegroundColorSpan(Color.RED),
            passwordSpannable.length - 1,
            passwordSpannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val confirmPasswordSpannable = SpannableString(getString(R.string.confirm_password))
        // Fixed indexes colour exactly one character, here index 16. The string must have at least
        // 17 characters, or setSpan throws IndexOutOfBoundsException.
        confirmPasswordSpannable.setSpan(
            ForegroundColorSpan(Color.RED),
            16,
            17,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val firstNameSpannable = SpannableString(getString(R.string.first_name))
        firstNameSpannable.setSpan(
            ForegroundColorSpan(Color.RED),
            10,
            11,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val lastNameSpannable = SpannableString(getString(R.string.last_name))
        lastNameSpannable.setSpan(
            ForegroundColorSpan(Color.RED),
            9,
            10,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val phoneSpannable = SpannableString(getString(R.string.phone_number))
        phoneSpannable.setSpan(
            ForegroundColorSpan(Color.RED),
            5,
            6,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val dateSpannable = SpannableString(getString(R.string.birthday_small))
        binding?.emailLayout?.hint = emailSpannable
        binding?.passwordLayout?.hint = passwordSpannable
        binding?.confirmPasswordLayout?.hint = confirmPasswordSpannable
        binding?.firstNameLayout?.hint = firstNameSpannable
        binding?.lastNameLayout?.hint = lastNameSpannable
        binding?.birthdayLayout?.hint = dateSpannable
    }

    private fun showPicker() {
        val datePickerDialog = DatePickerDialog(
            requireActivity(),
            dateSetListener,
            // open the dialog at the calendar's current date
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        // Capping the picker at the current time means no future birthday can be chosen.
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
        datePickerDialog.show()
    }

    private fun addDatePickerListener() {
        // DatePicker gives a zero-based month, and Calendar.MONTH is zero-based too, so the value
        // is stored unchanged.
        dateSetListener = DatePickerDialog.OnDateSetListener { datePicker: DatePicker, year: Int, month: Int, day: Int ->
            calendar[Calendar.YEAR] = year
            calendar[Calendar.MONTH] = month
            calendar[Calendar.DAY_OF_MONTH] = day
            // Posts the text update to the main thread; if the fragment is no longer attached to
            // an activity, requireActivity throws.
            requireActivity().runOnUiThread { updateDateInView() }
        }
    }

    private fun updateDateInView() {
        val myFormat = "MM/dd/yyyy"
        // Example: year 1990, month 2, day 5 is formatted as "03/05/1990". Locale.US keeps the
        // digits and separators the same whatever the device locale.
        val sdf = SimpleDateFormat(myFormat, Locale.US)
        binding?.birthdayLayout?.editText?.setText(sdf.format(calendar.time).toString())
        // Swaps the focused border that "date_picker" set back to the normal one once a date is
        // chosen.
        binding?.birthdayLayout?.background =
            ContextCompat.getDrawable(requireActivity(), R.drawable.border_curved_edit_text)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references; the fragment, the view model and this field can outlive the
        // view.
        binding = null
    }

    /**
     * Chooses a branch by the event's toString() text, and strings that match no branch are
     * ignored. Several branches compare against full user-facing messages, so the text the view
     * model emits has to match these literals exactly.
     */
    fun update(data: Any?) {
        when (data.toString()) {
            "hide loader" -> {
                activity?.let { GlobalFunctions.dismissLoadingDialog(loadingDialogFragment, it) }
            }
            // after a completed update the profile is reloaded, otherwise the update is sent
            "login", "token_refreshed" -> {
                if (updateComplete) {
                    CoroutineLauncher.launch(this@EditProfileFragment) {
                        viewModel.fetchProfileInfo()
                    }
                } else {
                    CoroutineLauncher.launch(this@EditProfileFragment) {

                            // The current checkbox state is sent with the update; if the view is
                            // gone, nothing is sent.
                            binding?.emailSubscriptionCheckBox?.let { viewModel.updateProfile(it.isChecked) }

                    }
                }
            }
            "success_subscription" -> {
                activity?.let { GlobalFunctions.dismissLoadingDialog(loadingDialogFragment, it) }

            }
            "success_profile" -> {
                GlobalFunctions.showToastSafely(requireContext(),"We did not get any changes on Email, First Name and Last Name.")
            }
            "disable_password_lowercase" -> {
                // Tick pairs map to password rules: 1 length, 2 lowercase, 3 number, 4 special
                // character, 5 uppercase, 6 confirmation match. "enable_…" turns the tick green
                // and activates the guide; "disable_…" reverses both.
                binding?.tickIcon2?.setImageResource(R.drawable.ic_tick_grey_circle)
                binding?.textGuide2?.isActivated = false
            }
            "enable_password_lowercase" -> {
                binding?.tickIcon2?.setImageResource(R.drawable.ic_pass_tick_green_circle)
                binding?.textGuide2?.isActivated = true
            }
            "api_error" -> {
                activity?.let { GlobalFunctions.dismissLoadingDialog(loadingDialogFragment, it) }
                context?.let { GlobalFunctions.showToastSafely(it, viewModel.errorMessage) }
            }
            "disable_password_uppercase" -> {
                binding?.tickIcon5?.setImageResource(R.drawable.ic_tick_grey_circle)
                binding?.textGuide5?.isActivated = false
            }
            "enable_password_uppercase" -> {
                binding?.tickIcon5?.setImageResource(R.drawable.ic_pass_tick_green_circle)
                binding?.textGuide5?.isActivated = true
            }
            "disable_password_length" -> {
                binding?.tickIcon1?.setImageResource(R.drawable.ic_tick_grey_circle)
                binding?.textGuide1?.isActivated = false
            }
            "enable_password_length" -> {
                binding?.tickIcon1?.setImageResource(R.drawable.ic_pass_tick_green_circle)
                binding?.textGuide1?.isActivated = true
            }
            "disable_password_number" -> {
                binding?.tickIcon3?.setImageResource(R.drawable.ic_tick_grey_circle)
                binding?.textGuide3?.isActivated = false
            }
            "enable_password_number" -> {
                binding?.tickIcon3?.setImageResource(R.drawable.ic_pass_tick_green_circle)
                binding?.textGuide3?.isActivated = true
            }
            "disable_password_special_char" -> {
                binding?.tickIcon4?.setImageResource(R.drawable.ic_tick_grey_circle)
                binding?.textGuide4?.isActivated = false
            }
            "enable_password_special_char" -> {
                binding?.tickIcon4?.setImageResource(R.drawable.ic_pass_tick_green_circle)
                binding?.textGuide4?.isActivated = true
            }
            "confirm_pass" -> {
                binding?.tickIcon6?.setImageResource(R.drawable.ic_pass_tick_green_circle)
                binding?.textGuide6?.isActivated = true
            }
            "Passwords doesn't match." -> {
                binding?.tickIcon6?.setImageResource(R.drawable.ic_tick_grey_circle)
                binding?.textGuide6?.isActivated = false
            }
            "pass" -> {
                // "pass" unlocks Update only when viewModel.enabled is true. Otherwise the button
                // stays disabled and the rules list stays visible.
                if (viewModel.enabled) {
                    binding?.lblStrongPassError?.visibility = View.GONE
                    binding?.passwordRulesView?.visibility = View.GONE
                    binding?.updateButton?.isEnabled = true
                } else {
                    binding?.updateButton?.isEnabled = false
                    binding?.passwordRulesView?.visibility = View.VISIBLE
                }
            }
            "Please provide a valid Email.", "Email is required." -> {
                // The error label shows the event text itself, so each branch in this group
                // displays whichever of its two messages arrived.
                binding?.emailError?.visibility = View.VISIBLE
                binding?.emailError?.text = data.toString()
                binding?.emailLayout?.background =
                    ContextCompat.getDrawable(requireActivity(), R.drawable.border_curved_edit_text_error)
            }
            "Password must be 8 characters or more.", "Password is required." -> {
                binding?.passwordError?.visibility = View.VISIBLE
                binding?.passwordError?.text = data.toString()
                binding?.passwordLayout?.background =
                    ContextCompat.getDrawable(requireActivity(), R.drawable.border_curved_edit_text_error)
            }
            "Confirm Password is required.", "Confirm password must be 8 characters or more." -> {
                binding?.confirmPasswordError?.visibility = View.VISIBLE
                binding?.confirmPasswordError?.text = data.toString()
                binding?.confirmPasswordLayout?.background =
                    ContextCompat.getDrawable(requireActivity(), R.drawable.border_curved_edit_text_error)
            }
            "First Name is required" -> {
                binding?.firstNameError?.visibility = View.VISIBLE
                binding?.firstNameError?.text = data.toString()
                binding?.firstNameLayout?.background =
                    ContextCompat.getDrawable(requireActivity(), R.drawable.border_curved_edit_text_error)
            }
            "Last Name is required" -> {
                binding?.lastNameError?.visibility = View.VISIBLE
                binding?.lastNameError?.text = data.toString()
                binding?.lastNameLayout?.background =
                    ContextCompat.getDrawable(requireActivity(), R.drawable.border_curved_edit_text_error)
            }
            "Birthday is required." -> {
                binding?.birthdayError?.visibility = View.VISIBLE
                binding?.birthdayError?.text = data.toString()
                binding?.birthdayLayout?.background =
                    ContextCompat.getDrawable(requireActivity(), R.drawable.border_curved_edit_text_error)
            }
            "birthday" -> {
                // A date has been chosen, so the error border and label are cleared and the
                // keyboard is hidden.
                binding?.birthdayLayout?.background =
                    ContextCompat.getDrawable(requireActivity(), R.drawable.border_curved_edit_text)
                binding?.birthdayError?.visibility = View.GONE
                binding?.rootLayout?.let { GlobalFunctions.hideKeyboard(it, requireActivity()) }
            }
            "date_picker" -> {
                // Focus is cleared first so the text fields fall back to their normal borders
                // through their focus listeners, leaving only the birthday border focused while
                // the picker is open.
                clearFocus()
                binding?.birthdayLayout?.background =
                    ContextCompat.getDrawable(requireActivity(), R.drawable.focused_text_border_curved)
                showPicker()
            }
            "update_profile_clicked" -> {
                clearFocus()
                // Hides the keyboard and drops focus before validation results arrive.
                binding?.rootLayout?.let { GlobalFunctions.hideKeyboard(it, requireActivity()) }
            }
            "dismiss_keyboard" -> {
                binding?.rootLayout?.let { GlobalFunctions.hideKeyboard(it, requireActivity()) }
            }
            "check_box_clicked" -> {
                // The loader stays up until an event such as "success_subscription", "error" or
                // "api_error" dismisses it.
                activity?.let { GlobalFunctions.showLoadingDialog(loadingDialogFragment, it) }
                CoroutineLauncher.launch(this@EditProfileFragment) {
                        // The subscription request carries the checkbox state as it is after the
                        // click.
                        binding?.emailSubscriptionCheckBox?.let { viewModel.sendSubscription(it.isChecked) }
                }
            }
            "back_button_clicked" -> {
                activity?.supportFragmentManager?.popBackStack()
            }
            "cross_clicked" -> {
                // Pops twice, leaving this screen and also the entry beneath it.
                activity?.supportFragmentManager?.popBackStack()
                activity?.supportFragmentManager?.popBackStack()
            }
            "error" -> {
                activity?.let { GlobalFunctions.dismissLoadingDialog(loadingDialogFragment, it) }
            }
            "error_auth" -> {
                // After the dialog is dismissed, the token is refreshed. Its
                // "login"/"token_refreshed" event then resends the update or fetches the profile,
                // depending on updateComplete.
                activity?.let { GlobalFunctions.dismissLoadingDialog(loadingDialogFragment, it) }
                viewModel.refreshTokenWithDefaults()
            }
            "error_internet" -> {
                activity?.let { GlobalFunctions.dismissLoadingDialog(loadingDialogFragment, it) }
            }
            "success" -> {
                // Chain: "success" sets the flag and refreshes the token; the resulting
                // "login"/"token_refreshed" event runs fetchProfileInfo; "profile_info" then
                // closes the screen.
                updateComplete = true
                viewModel.refreshTokenWithDefaults()
            }
            "We did not get any changes in Email, First Name and Last Name" -> {
                // Shows the loader, then either refreshes an expired session (the update goes out
                // later through the "login"/"token_refreshed" branch) or sends the update at once.
                activity?.let { GlobalFunctions.showLoadingDialog(loadingDialogFragment, it) }
                if (AppSession.isSessionExpired()) {
                    viewModel.refreshTokenWithDefaults()
                } else {
                    CoroutineLauncher.launch(this@EditProfileFragment) {
                            binding?.emailSubscriptionCheckBox?.let { viewModel.updateProfile(it.isChecked) }

                    }
                }
            }
            "profile_info" -> {
                val loginResponse = BaseActivity.customerProfile
                // Stores the nested profile response from the shared customer profile into
                // accountSettingsProfileResponse before closing the screen.
                accountSettingsProfileResponse = loginResponse?.getCustomerProfileResponse
                activity?.let { GlobalFunctions.dismissLoadingDialog(loadingDialogFragment, it) }
                activity?.supportFragmentManager?.popBackStack()
            }
        }
    }

    private fun hideLoader() {
        // Hides the loader inside the layout, which is separate from loadingDialogFragment.
        binding?.loader?.visibility = View.GONE
    }

    /**
     * The birthday field is not included; its border is handled directly by the "date_picker" and
     * "birthday" events.
     */
    private fun clearFocus() {
        binding?.emailEditText?.clearFocus()
        binding?.passwordEditText?.clearFocus()
        binding?.confirmPasswordEditText?.clearFocus()
        binding?.lastNameEditText?.clearFocus()
        binding?.firstNameEditText?.clearFocus()
    }

    override fun onResponse(response: String?) {
        // Kotlin's equals on a String? does not throw on null: a null response is simply false
        // here.
        if (response.equals("login_failed")) {
            hideLoader()
            // The logout only happens while the fragment is visible; the loader is hidden either
            // way.
            if (isVisible)
                context?.let { GlobalFunctions.logoutUser(it, true) }
        } else if (response != null && !response.contains("Internet") && !response.contains("Success", ignoreCase = true)) {
            if (AppSession.isLoggedIn) {
                // Both the stored token and the email are required; if either is null, no sign-in
                // is attempted.
                AppSession.authToken?.let { authToken ->
                    AppSession.userEmail?.let { userName ->
                        viewModel.signInWithCredentials(authToken, userName)
                    }
                }
            } else {
                // Users who are not logged in get the default sign-in instead.
                viewModel.signInDefault()
            }
        }

    }

}
