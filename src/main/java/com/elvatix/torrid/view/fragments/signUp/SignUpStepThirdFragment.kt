/*
 * Runs the third sign-up step: an address form with country, state or province, ZIP or postal
 * code, two street lines and city, plus the terms text and the email opt-in. init collects the
 * view model's uiState while the view is started and passes each value to update. update
 * dispatches on a StateUS or a fixed message string to show field errors, open the pickers, the
 * loader and the address-verification sheet, and to finish sign-up. Picker choices come back
 * through changingSizeAndInseam, which sets countryCode and stateCode and resets the state field.
 * inputModel, set from outside, supplies the earlier steps' profile data.
 */
package com.elvatix.torrid.view.fragments.signUp

import androidx.core.content.ContextCompat
import app.util.CoroutineLauncher
import com.elvatix.torrid.utils.storeCustomerNo
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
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
import android.view.WindowManager
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garnora.granifysdk.models.PageType
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.CountryListModel
import com.elvatix.torrid.model.SignUp
import com.elvatix.torrid.model.StateUS
import com.elvatix.torrid.model.StatesListModel
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.activities.SignUpActivity
import com.elvatix.torrid.view.fragments.BaseFragment
import com.elvatix.torrid.view.fragments.InformationFragment
import com.elvatix.torrid.view.fragments.LoadingDialogFragment
import com.elvatix.torrid.view.fragments.SelectSizeFragment
import com.elvatix.torrid.view.fragments.SignUpErrorFragment
import com.elvatix.torrid.view.fragments.VerifyAddressFragment
import com.elvatix.torrid.view.fragments.WebViewFragment
import com.torrid.android.R
import app.binding.AddressFormBinding
import app.api3.SizeSelectionListener
import app.ui.hide
import app.ui.show
import app.util.AppSession
import app.util.readAssetText
import app.util.EmbraceLogger
import util.setBottomDrawable
import checkout.SignUpViewModel3
import kotlinx.coroutines.launch

/**
 * The host activity is taken in the constructor and used directly, not through requireActivity,
 * for fragment managers, asset reads and the activity's own binding.
 */
class SignUpStepThirdFragment(context: SignUpActivity) : BaseFragment(), SizeSelectionListener {


    /**
     * lateinit because setMenuVisibility can run before onCreateView, which is why the observer
     * helpers check isInitialized first.
     */
    lateinit var binding: AddressFormBinding
    private val signUpActivity = context
    /**
     * Built directly with the fragment instance, so it lives exactly as long as this fragment
     * object.
     */
    val viewModel = SignUpViewModel3()
    /**
     * Profile data from the earlier steps. onCreateView and onResume guard it with isInitialized,
     * but the "verify address" and "Incorrect address" branches read it without a guard and would
     * throw if it was never set.
     */
    lateinit var inputModel: SignUp.SignUpInputModel
    /**
     * One instance serves both the terms link and the privacy link; its arguments are replaced
     * before each show.
     */
    val webViewFragment = WebViewFragment()
    /**
     * One picker instance is reused for countries (type 5) and states (type 6), and both are shown
     * under the tag "country_chooser".
     */
    private val selectSizeFragment = SelectSizeFragment()
    /**
     * Holds "City", "State", "ZipCode" or "StreetAddress", or "" before any field gains focus; it
     * is passed to validateField on blur and on keyboard changes.
     */
    private var currentFocusField = ""
    private var loadingDialogFragment = LoadingDialogFragment()
    lateinit var informationFragment: InformationFragment
    private var fragment: SignUpErrorFragment? = null
    /**
     * Set after each onCreateView and cleared only when the state picker opens, so
     * "state_drop_down_focus" raises no error until the user has opened that picker once.
     */
    private var isJustLaunched = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate(inflater,
            R.layout.fragment_sign_up_step_third, container, false)
        // The layout binds straight to the view model's observable fields, such as zipCodeField
        // and stateField.
        binding.setViewModel(viewModel)
        // Copied before init so that view-model calls made during init already see the earlier
        // steps' data.
        if (::inputModel.isInitialized) viewModel.inputModel = inputModel

        init()
        // Set after init so that nothing init triggers sees the flag as true.
        isJustLaunched = true
        if(::inputModel.isInitialized) {
            // If any link in the chain is null, Kotlin's toString on null puts the text "null" in
            // the field.
            viewModel.zipCodeField.set(viewModel.inputModel.profile?.addresses?.get(0)?.postalCode.toString())
        }
        return binding.root

    }
    private fun init() {

        // Uses the view's lifecycle owner, so collection stops when the view stops and starts
        // again on restart; each emitted value goes to update.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect { update(it) }
        }

        // The checkbox is hidden and opt-in forced to false only when hasOptInEmail is exactly
        // false. A missing kill-switch model or a null or true flag shows the box with opt-in set
        // to true.
        if (MyApplication.killSwitchModel != null) {
            if (MyApplication.killSwitchModel!!.hasOptInEmail == false) {
                binding.agreeCheckBox.visibility = View.GONE
                viewModel.optInEmailField.set(false)
            } else {
                binding.agreeCheckBox.visibility = View.VISIBLE
                viewModel.optInEmailField.set(true)
            }
        } else {
            binding.agreeCheckBox.visibility = View.VISIBLE
            viewModel.optInEmailField.set(true)
        }

        fragment = SignUpErrorFragment()
        // Runs before the listeners and tracking below, which read or write AppSession.
        context?.let { AppSession.init(it) }

        // Order matters: listeners first, then labels and hints, then the state list that
        // changingSizeAndInseam needs.
        setFocusableListener()
        setSpannable()
        getStateJson()

        // A new info sheet is created only when none exists or the last one is no longer added, so
        // repeated taps open only one sheet.
        binding.labelEmail.setOnClickListener {
            if (!::informationFragment.isInitialized || !informationFragment.isAdded()) {
                informationFragment = InformationFragment("apo_info")
                val fm: FragmentManager = signUpActivity.getSupportFragmentManager()
                informationFragment.show(fm, "bottom_sheet")
            }
        }

        // Runs on every view creation, so returning to this page after its view was destroyed
        // tracks again.
        viewModel.trackAccountSignUp(requireActivity())

    }
    /**
     * Refreshes the form from inputModel on every resume, because it may be assigned after the
     * view was built.
     */
    override fun onResume() {
        super.onResume()

        if(::inputModel.isInitialized) {
            viewModel.inputModel = inputModel
            // zipCode, the plain value, feeds fetchCityState below; zipCodeField is the bound
            // text.
            viewModel.zipCode = viewModel.inputModel.profile?.addresses?.get(0)?.postalCode.toString()
            viewModel.zipCodeField.set(viewModel.inputModel.profile?.addresses?.get(0)?.postalCode.toString())
            // zipInput shows the selected country's label, as changingSizeAndInseam also does, so
            // a US country code restores "UNITED STATES" there.
            if(viewModel.countryCode.equals("US")) binding.zipInput.setText("UNITED STATES")
            viewModel.updateButtonState()
            // Looks up city and state for the restored ZIP; the result arrives as
            // "success_state_city", "error_state_city" or "state_from_code" events.
            viewModel.fetchCityState(viewModel.zipCode, viewModel.countryCode)

        }else{
            // phoneNumberField serves as the country label here; the ZIP-format error branch in
            // update compares it with "UNITED STATES" and "CANADA".
            viewModel.phoneNumberField.set("UNITED STATES")
        }
        trackGranifyPageView(PageType.OTHER, "page_sign_up_step_third")

    }

    /**
     * Pager pages report visibility through this call, so the keyboard layout listener is attached
     * only while this page is shown and removed when it is not.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            isFragmentVisible = true
            initViewTreeObserver()
        } else {
            isFragmentVisible = false
            removeViewTreeObserver()
        }
    }

    /**
     * From API 30 the root is padded by the keyboard height minus the navigation bar, floored at
     * zero. With an IME inset of 900 and a nav bar of 48 the padding is 852; with the keyboard
     * closed, 0 − 48 is coerced to 0. Older devices use adjustResize instead.
     */
    @SuppressLint("InlinedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewTreeObserver()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val contentView = signUpActivity?.window?.decorView
            // The listener is installed on the activity's decor view and returns the insets
            // unconsumed, so other views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(contentView!!) { _: View?, insets: WindowInsetsCompat ->
                val imeInset = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                val navBarInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                binding.root.setPadding(
                    0, 0, 0,
                    (imeInset - navBarInset).coerceAtLeast(0)
                )
                insets
            }
        } else {
            signUpActivity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }


    /**
     * Registers at most one listener: a callback that validates the focused field is handed to
     * checkKeyboardStateListener, and whatever viewTreeObserver then holds is added to the root.
     * While a listener is held, calls from onViewCreated and setMenuVisibility do nothing.
     */
    private fun initViewTreeObserver() {
        if (::binding.isInitialized) {
            if (viewTreeObserver == null) {
                checkKeyboardStateListener(binding) {
                    viewModel.validateField(currentFocusField)
                }
                if (binding.root.viewTreeObserver.isAlive) binding.root.viewTreeObserver.addOnGlobalLayoutListener(
                    viewTreeObserver
                )
            }
        }
    }

    /**
     * Nulls the held listener after removing it, so the next initViewTreeObserver can register
     * again.
     */
    private fun removeViewTreeObserver() {
        if (::binding.isInitialized) {
            if (binding.root.getViewTreeObserver().isAlive() && viewTreeObserver != null) {
                binding.root.viewTreeObserver.removeOnGlobalLayoutListener(
                    viewTreeObserver
                )
                viewTreeObserver = null
                isFragmentVisible = false
            }
        }
    }

    /**
     * With no context, such as a detached fragment, this returns null and the layout's background
     * is cleared.
     */
    private fun focusFieldsBorder(): Drawable? {
        return context?.let { ContextCompat.getDrawable(it, R.drawable.bg_input_text_field) }
    }

    /**
     * Each required field's label gets its last character painted red. For a six-character label
     * the span covers indices 5 to 6.
     */
    private fun setSpannable() {
        val countryMessage = SpannableString(getString(R.string.select_country))
        countryMessage.setSpan(
            ForegroundColorSpan(Color.RED), countryMessage.length - 1,
            countryMessage.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val postalCodeMessage = SpannableString(getString(R.string.zip_code))
        postalCodeMessage.setSpan(
            ForegroundColorSpan(Color.RED), postalCodeMessage.length - 1,
            postalCodeMessage.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val stateMessage = SpannableString(getString(R.string.state))
        stateMessage.setSpan(
            ForegroundColorSpan(Color.RED), stateMessage.length - 1,
            stateMessage.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val streetAddressMessage = SpannableString(getString(R.string.signup_street_address))
        streetAddressMessage.setSpan(
            ForegroundColorSpan(Color.RED), streetAddressMessage.length - 1,
            streetAddressMessage.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val cityMessage = SpannableString(getString(R.string.city))
        cityMessage.setSpan(
            ForegroundColorSpan(Color.RED), cityMessage.length - 1,
            cityMessage.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Each link's range is computed right after its text is appended, as the builder's length
        // minus that piece's length. The prefix is 39 characters, so "Terms and Conditions" (20)
        // spans 39 to 59; adding " and " (5) and "Privacy Policy." (15) makes the privacy span 64
        // to 79.
        val termsAndEmail = "By creating an account, I agree to the "
        val term = "Terms and Conditions"
        val and = " and "
        val privacy = "Privacy Policy."

        val spannableBuilder = SpannableStringBuilder()
        spannableBuilder.append(termsAndEmail)
        spannableBuilder.append(term)
        spannableBuilder.setSpan(object : ClickableSpan() {
            // The isAdded check keeps a second tap from showing the shared web view again; the URL
            // is null when staticContent is not loaded.
            override fun onClick(widget: View) {
                if (!webViewFragment.isAdded) {
                    val bundle = Bundle()
                    bundle.putString("url", MyApplication.staticContent?.terms)
                    webViewFragment.setArguments(bundle)
                    webViewFragment.show(requireActivity().supportFragmentManager, "web_view")
                }
            }

            // Overrides the default look to use the paint's link color with an underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ds.linkColor
                ds.isUnderlineText = true
            }
        },
            spannableBuilder.length - term.length,
            spannableBuilder.length, 0
        )
        spannableBuilder.append(and)
        spannableBuilder.append(privacy)
        spannableBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (!webViewFragment.isAdded) {
                    val bundle = Bundle()
                    bundle.putString("url", MyApplication.staticContent?.privacyPolicyURL)
                    webViewFragment.setArguments(bundle)
                    webViewFragment.show(requireActivity().supportFragmentManager, "web_view")
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ds.linkColor
                ds.isUnderlineText = true
            }
        }, spannableBuilder.length - privacy.length, spannableBuilder.length, 0)

        // Without LinkMovementMethod the ClickableSpans would draw but never receive taps.
        binding.labelPhone.movementMethod = LinkMovementMethod.getInstance()
        binding.labelPhone.setText(spannableBuilder, TextView.BufferType.SPANNABLE)
        binding.btnCountry.setBottomDrawable(ContextCompat.getDrawable(
                requireContext(),
                R.drawable.right_chevron
            )
        )
        // Hints by layout: address gets ZIP, lastName gets state, email gets street address, phone
        // gets the unmarked second street line, firstName gets city and zip gets country. The
        // update branches check the same pairings.
        binding.addressLayout.hint = postalCodeMessage
        binding.lastNameLayout.hint = stateMessage
        binding.emailLayout.hint = streetAddressMessage
        binding.phoneLayout.hint = getString(R.string.signup_street_address_2)
        binding.firstNameLayout.hint = cityMessage
        binding.zipLayout.hint = countryMessage

    }

    /**
     * Maps a country label to its code by reading and parsing countryList.json on each call. It
     * returns "" when no entry matches or the matching entry has no value, and callers then keep
     * the current countryCode.
     */
    private fun getCountryCode(strCountryLabel: String): String {
        var strCountryValue = ""
        val strJson =
            signUpActivity?.let { readAssetText(it, "countryList.json") }
        val countryModelType = object : TypeToken<CountryListModel>() {}.type
        val objCountriesList: CountryListModel = Gson().fromJson(
            strJson, countryModelType
        )
        // The last entry with a matching label wins
        val objCountry = objCountriesList.countryList.lastOrNull {
            it.label.equals(strCountryLabel, ignoreCase = true)
        }
        if (objCountry != null && objCountry.value != null) {
            strCountryValue = objCountry.value
        }

        return strCountryValue

    }

    /**
     * Clearing focus fires each input's blur listener, so this also resets borders and runs
     * validateField before a picker or sign-up proceeds.
     */
    private fun clearFocus() {
        binding.addressInput.clearFocus()
        binding.phoneInput.clearFocus()
        binding.emailInput.clearFocus()
        binding.lastNameInput.clearFocus()
        binding.firstNameInput.clearFocus()
    }

    /**
     * Loads the same drawable as focusFieldsBorder; the two differ only by name.
     */
    private fun initFieldsBorder(): Drawable? {
        return context?.let { ContextCompat.getDrawable(it, R.drawable.bg_input_text_field) }
    }

    private fun setFocusableListener() {
        // firstNameInput is the city field. On focus its border is highlighted unless an error is
        // showing, which keeps the red error border, and a valid ZIP emits "Zip Code validated."
        binding.firstNameInput.setOnFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (hasFocus) {
                currentFocusField = "City"
                if (binding.cityError.visibility != View.VISIBLE) binding.firstNameLayout.background =
                    focusFieldsBorder()
                lifecycleScope.launch {
                    if (viewModel.isZipCodeValid()) viewModel.priceEvents.emit("Zip Code validated.")
                }

            } else {
                // On blur the border resets and validateField runs with whatever currentFocusField
                // holds at that moment.
                binding.firstNameLayout.background = initFieldsBorder()
                viewModel.validateField(currentFocusField)
            }
        }

        // lastNameInput is the state or province field and follows the same focus and blur steps
        // as city.
        binding.lastNameInput.setOnFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (hasFocus) {
                currentFocusField = "State"
                if (binding.stateError.visibility != View.VISIBLE) binding.lastNameLayout.background =
                    focusFieldsBorder()
                lifecycleScope.launch {
                    if (viewModel.isZipCodeValid()) viewModel.priceEvents.emit("Zip Code validated.")
                }
            } else {
                binding.lastNameLayout.background = initFieldsBorder()
                viewModel.validateField(currentFocusField)
            }

        }

        // addressInput holds the ZIP; the validity check runs only when something has been typed,
        // so an empty field raises no event on focus.
        binding.addressInput.setOnFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (hasFocus) {
                currentFocusField = "ZipCode"
                if (binding.zipCodeError.visibility != View.VISIBLE) binding.addressLayout.background =
                    focusFieldsBorder()

                lifecycleScope.launch {
                    if (!binding.addressInput.text.isNullOrBlank()) {
                        if (viewModel.isZipCodeValid()) viewModel.priceEvents.emit("Zip Code validated.")
                    }
                }
            } else {
                binding.addressLayout.background = initFieldsBorder()
                viewModel.validateField(currentFocusField)
            }
        }

        // emailInput is the first street line. The ZIP check here runs for its side effects only,
        // since its result is discarded.
        binding.emailInput.setOnFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (hasFocus) {
                currentFocusField = "StreetAddress"
                if(!binding.addressInput.text.isNullOrBlank()){
                    viewModel.isZipCodeValid()
                }
                if (binding.streetAddressError.visibility != View.VISIBLE) binding.emailLayout.background =
                    focusFieldsBorder()

            } else {
                binding.emailLayout.background = initFieldsBorder()
                viewModel.validateField(currentFocusField)
            }
        }

        // The second street line is optional, so it only changes its border and is never
        // validated.
        binding.phoneInput.setOnFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (hasFocus) {
                binding.phoneLayout.background = focusFieldsBorder()
            } else binding.phoneLayout.background = initFieldsBorder()
        }

    }

    /**
     * Fills viewModel.statesList, with its stateUS and stateCA lists, from StatesList.json;
     * changingSizeAndInseam searches these lists.
     */
    private fun getStateJson() {

        val strStateJson = readAssetText(signUpActivity, "StatesList.json")
        val listPersonType = object : TypeToken<StatesListModel>() {}.type
        viewModel.statesList = Gson().fromJson(strStateJson, listPersonType)
        binding.btnState.show()

    }

    /**
     * Picker callback. The state input is enabled again on every call, so only the "other" country
     * branch leaves it disabled.
     */
    override fun changingSizeAndInseam(type: Int, strTitle: String, inseam: Int, extra: String?) {

        binding.lastNameInput.setEnabled(true)
        // Type 6 is the state picker, matching the type sent by "view_states". stateCode first
        // takes the label and update then replaces it with the entry's value when a label matches,
        // ignoring case. With no match, update receives null, which falls to its last else branch.
        if (type == 6) {

            viewModel.stateCode = strTitle
            val arrayList = if (viewModel.countryCode == "US") {
                viewModel.statesList?.stateUS
            } else {
                viewModel.statesList?.stateCA
            }
            var selectedState: StateUS? = null
            if (arrayList != null) {
                for (stateUS in arrayList) {
                    if (stateUS.label.equals(strTitle, ignoreCase = true)) {
                        selectedState = stateUS
                        break
                    }
                }
            }
            update(selectedState)
            return

        } else if (strTitle.equals("united states", ignoreCase = true)) {
            val stateMessage = SpannableString(getString(R.string.state))
            stateMessage.setSpan(
                ForegroundColorSpan(Color.RED), stateMessage.length - 1,
                stateMessage.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.lastNameLayout.hint = stateMessage
            binding.lastNameInput.setText("")
            binding.btnState.show()
        } else if (strTitle.equals("canada", ignoreCase = true)) {
            val provinceMessage = SpannableString(getString(R.string.province))
            provinceMessage.setSpan(
                ForegroundColorSpan(Color.RED), provinceMessage.length - 1,
                provinceMessage.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.lastNameInput.setText(provinceMessage)
            binding.lastNameLayout.hint = provinceMessage
            binding.lastNameInput.setText("")
            binding.btnState.show()
        } else {
            // Any other country disables the state input, fills stateField with the other-states
            // text, returns the arrow to closed and hides the picker button.
            val otherStateMessage = SpannableString(getString(R.string.other_states))
            binding.lastNameInput.setEnabled(false)
            binding.lastNameLayout.hint = otherStateMessage
            setArrowViewState(isClosed = true, isStateButton = true)
            viewModel.stateField.set(getString(R.string.other_states))
            binding.btnState.hide()
        }
        // Picking a label missing from countryList.json leaves the previous countryCode in place.
        val countryCode = getCountryCode(strTitle)
        if (countryCode.isNotEmpty()) viewModel.countryCode = countryCode
        // Shows the chosen country's label and clears any ZIP error, since the rules for a valid
        // ZIP change with the country.
        binding.zipInput.setText(strTitle)
        binding.zipCodeError.visibility = View.GONE
        binding.addressLayout.background = initFieldsBorder()
        // Re-validates the current ZIP against the newly chosen country.
        viewModel.isZipCodeValid()

    }

    /**
     * Dispatches view-model events. It runs only while the fragment is visible, and events
     * arriving while hidden are dropped rather than queued. The country and state borders reset on
     * every event before branching. Strings are matched with equals, so any unmatched value,
     * including null, reaches the final else.
     */
    fun update(arg: Any?) {
        if (isVisible) {
            binding.zipLayout.background = initFieldsBorder()
            binding.lastNameLayout.background = initFieldsBorder()
            // For a picked state the hint reads state for countryCode "US" and province otherwise.
            // stateCode takes the entry's value and stateField its uppercased label, so a label
            // "Ohio" is shown as "OHIO".
            if (arg is StateUS) {
                binding.stateError.visibility = View.GONE
                binding.btnState.setBottomDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.right_chevron)
                )
                val stateMessage: SpannableString = if (viewModel.countryCode == "US") {
                    SpannableString(getString(R.string.state))
                } else {
                    SpannableString(getString(R.string.province))
                }

                stateMessage.setSpan(
                    ForegroundColorSpan(Color.RED), stateMessage.length - 1,
                    stateMessage.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.lastNameLayout.hint = stateMessage
                binding.lastNameLayout.visibility = View.VISIBLE
                binding.emailInput.visibility = View.VISIBLE
                binding.phoneLayout.visibility = View.VISIBLE
                binding.firstNameLayout.visibility = View.VISIBLE
                val stateUS = arg
                val stateSelected = stateUS.label
                viewModel.stateCode = stateUS.value
                viewModel.stateField.set(stateSelected.uppercase())
                viewModel.isZipCodeValid()
            } else if (arg == "update_term_condition") {
                signUpActivity.updateTermCondition(viewModel.optInEmailField.get())
            } else if (arg == "view_countries") {
                clearFocus()
                if (!selectSizeFragment.isAdded) {
                    val argSize = Bundle()
                    argSize.putInt("type", 5)
                    argSize.putString("screenNameForGE", "SignUp")
                    selectSizeFragment.setArguments(argSize)
                    selectSizeFragment.listener = this
                    val fm = signUpActivity.getSupportFragmentManager()
                    selectSizeFragment.show(fm, "country_chooser")
                }
            } else if (arg == "view_states") {
                isJustLaunched = false
                clearFocus()
                if (!selectSizeFragment.isAdded) {
                    val argSize = Bundle()
                    argSize.putInt("type", 6)
                    argSize.putString("countryCode", viewModel.countryCode)
                    selectSizeFragment.setArguments(argSize)
                    selectSizeFragment.listener = this
                    val fm = signUpActivity.getSupportFragmentManager()
                    fm?.let { selectSizeFragment.show(it, "country_chooser") }
                }
            } else if (arg == "state_drop_down_focus") {
                // When the field is still empty, emitting "State is required." marks the state
                // field with its error.
                if(!isJustLaunched) {
                    if (binding.lastNameInput.text == null || binding.lastNameInput.text!!.isEmpty()){
                        lifecycleScope.launch {
                            viewModel.priceEvents.emit("State is required.")
                        }
                    }
                }
            } else if (arg == "zip code") {
                binding.addressLayout.background = initFieldsBorder()
                binding.zipCodeError.visibility = View.GONE
            }
            else if (arg == "Zip Code validated.") {
                binding.zipCodeError.visibility = View.GONE
                binding.addressLayout.background = initFieldsBorder()
            } else if (arg == "verify address") {
                hideLoader()
                val addressFragment = VerifyAddressFragment(signUpActivity, true)
                var data = Bundle()
                val arrEnteredAddress = ArrayList<String>()
                arrEnteredAddress.add(binding.emailInput.text.toString())
                arrEnteredAddress.add(binding.phoneInput.text.toString())
                arrEnteredAddress.add(binding.firstNameInput.text.toString())
                arrEnteredAddress.add(binding.lastNameInput.text.toString())
                arrEnteredAddress.add(binding.addressInput.text.toString())
                arrEnteredAddress.add(viewModel.countryCode)
                arrEnteredAddress.add(viewModel.stateCode)

                val arrSuggestedAddress = ArrayList<String>()
                arrSuggestedAddress.add(viewModel.addressFormatResponse.result?.address?.addressLine1.toString())
                arrSuggestedAddress.add(viewModel.addressFormatResponse.result?.address?.addressLine2.toString())
                arrSuggestedAddress.add(viewModel.addressFormatResponse.result?.address?.locality.toString())
                arrSuggestedAddress.add(viewModel.addressFormatResponse.result?.address?.region.toString())
                arrSuggestedAddress.add(viewModel.addressFormatResponse.result?.address?.postalCode.toString())
                arrSuggestedAddress.add(viewModel.addressFormatResponse.result?.address?.country.toString())
                arrSuggestedAddress.add(viewModel.stateCode)

                val arrProfileAddress = ArrayList<String>()
                arrProfileAddress.add(inputModel.profile?.birthday.toString())
                arrProfileAddress.add(inputModel.profile?.lastName.toString())
                arrProfileAddress.add(inputModel.profile?.firstName.toString())
                arrProfileAddress.add(inputModel.profile?.phoneHome.toString())
                arrProfileAddress.add(inputModel.profile?.email.toString())
                arrProfileAddress.add(inputModel.password)

                data.putStringArrayList("entered_array", arrEnteredAddress)
                data.putStringArrayList("suggested_array", arrSuggestedAddress)
                data.putStringArrayList("profile_array", arrProfileAddress)

                // Only the first suggestion's text is sent; with no suggestions list the extra is
                // null.
                val suggestedAddress = if (viewModel.verifyAddressResponse.result?.suggestions != null) {
                    viewModel.verifyAddressResponse.result?.suggestions?.get(0)?.text
                } else {
                    null
                }

                data.putString("suggested_address", suggestedAddress)

                // Forms one line as "street line2, city state zip", using the state value that
                // findStateValue returns for the typed state.
                val state = viewModel.findStateValue(binding.lastNameInput.text.toString())
                data.putString("entered_address",binding.emailInput.text.toString()+" "+binding.phoneInput.text.toString()+", " + binding.firstNameInput.text.toString()
                        + " "+ state +  " " +binding.addressInput.text.toString())
                addressFragment.setArguments(data)
                addressFragment.show(requireActivity().supportFragmentManager, "bottom_sheet")
            } else if (arg == "Incorrect address") {
                hideLoader()
                val addressFragment = VerifyAddressFragment(signUpActivity, false)
                var data = Bundle()
                val arrEnteredAddress = ArrayList<String>()
                arrEnteredAddress.add(binding.emailInput.text.toString())
                arrEnteredAddress.add(binding.phoneInput.text.toString())
                arrEnteredAddress.add(binding.firstNameInput.text.toString())
                arrEnteredAddress.add(binding.lastNameInput.text.toString())
                arrEnteredAddress.add(binding.addressInput.text.toString())
                arrEnteredAddress.add(viewModel.countryCode)
                arrEnteredAddress.add(viewModel.stateCode)

                val arrProfileAddress = ArrayList<String>()
                arrProfileAddress.add(inputModel.profile?.birthday.toString())
                arrProfileAddress.add(inputModel.profile?.lastName.toString())
                arrProfileAddress.add(inputModel.profile?.firstName.toString())
                arrProfileAddress.add(inputModel.profile?.phoneHome.toString())
                arrProfileAddress.add(inputModel.profile?.email.toString())
                arrProfileAddress.add(inputModel.password.toString())

                data.putStringArrayList("entered_array", arrEnteredAddress)
                data.putStringArrayList("profile_array", arrProfileAddress)

                val state = viewModel.findStateValue(binding.lastNameInput.text.toString())
                data.putString("entered_address",binding.emailInput.text.toString()+" "+binding.phoneInput.text.toString()+", " + binding.firstNameInput.text.toString()
                        + " "+ state +  " " +binding.addressInput.text.toString())
                addressFragment.setArguments(data)
                addressFragment.show(requireActivity().supportFragmentManager, "bottom_sheet")
            } else if (arg == "SignUpComplete") {
                // Email analytics are sent only when the response carries an email, on a coroutine
                // launched for this fragment.
                val userEmail = viewModel.signUpResponse.email

                userEmail?.let {
                    CoroutineLauncher.launch(this) {
                        viewModel.sendEmailAnalytics(it)
                    }
                }

                AppSession.isAccountCreated = true
                EmbraceLogger.logInfo("Cordial on Signup success updated")
                // The application's default store is copied into the session only if the session
                // has none, so an existing choice is kept.
                if (MyApplication.defaultStore != null) {
                    if (AppSession.defaultStore == null) {
                        AppSession.defaultStore = MyApplication.defaultStore
                    }
                }

                viewModel.submitSignIn()

            } else if (arg == "success") {
                // Marks the session logged in, resets the cart count, stores the customer ids and
                // saved credentials, hides the keyboard and the activity's step chrome, then signs
                // in.
                AppSession.isLoggedIn = true
                if (!AppSession.cordialPrimaryKey.isNullOrEmpty()) {
                    AppSession.cordialPrimaryKey?.let { AppSession.cordialPrimaryKey = it }
                }
                if (!AppSession.cordialSecondaryKey.isNullOrEmpty()) {
                    AppSession.cordialSecondaryKey?.let { AppSession.cordialSecondaryKey = it }
                }
                AppSession.cartCount = 0
                viewModel.signUpResponse.customerId?.let { AppSession.customerId = it }
                viewModel.signUpResponse.customerNo?.let { storeCustomerNo(it) }
                viewModel.inputModel.profile?.email?.let {
                    AppSession.saveCredentials(it, viewModel.inputModel.password)
                }
                context?.let { GlobalFunctions.hideKeyboard(binding.topLayout, it) }
                signUpActivity.binding.tabLayout.visibility = View.GONE
                signUpActivity.binding.homeButton.visibility = View.GONE
                signUpActivity.binding.stepText.visibility = View.GONE
                signUpActivity.binding.rlNavBar.visibility = View.GONE
                viewModel.submitSignIn()

            } else if (arg.toString() == "next_clicked") {
                viewModel.trackSignUpSuccess(signUpActivity)
                hideLoader()
                val callingActivity =
                    this.signUpActivity?.intent?.getStringExtra("calling-activity")
                if (callingActivity == null || callingActivity.isEmpty()) {
                    // commitAllowingStateLoss lets the replacement go through even after the
                    // activity has saved its state.
                    signUpActivity.supportFragmentManager.beginTransaction()
                        .setCustomAnimations(
                            R.anim.fragment_in,
                            R.anim.exit
                        )
                        .replace(
                            R.id.signUpParent,
                            CreateNewAccountConfirmationFragment(),
                            getString(R.string.fragment_id_new_account)
                        )
                        .commitAllowingStateLoss()

                } else {

                    MyApplication.finishOnSignUp = true
                    signUpActivity.finish()
                }
                if (MyApplication.pendingItems.isNotEmpty()) MyApplication.pendingItems.clear()

            } else if (arg == "back_clicked") {
                // Casts the host again and throws if it is not a SignUpActivity; page 1 of the
                // pager is the previous step.
                val signUpActivity = requireActivity() as SignUpActivity
                signUpActivity.binding.viewPager.setCurrentItem(1)


            } else if (arg == "enable_button") {
                // Enable and disable set the same background, so only the enabled state differs
                // between them.
                binding.cancelButton.setEnabled(true)
                binding.cancelButton.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_cornered_btn_sign_in)

            } else if (arg == "disable_button") {
                binding.cancelButton.setEnabled(false)
                binding.cancelButton.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_cornered_btn_sign_in)

            } else if (arg == "City is required.") {
                // Each "is required" event shows its error only if the field is still blank,
                // because the event can arrive after the user has typed.
                if (binding.firstNameInput.text.isNullOrBlank()) {
                    binding.cityError.visibility = View.VISIBLE
                    binding.cityError.text = context?.getString(R.string.this_field_is_required_error_msg)
                    binding.firstNameLayout.background = ContextCompat.getDrawable(requireContext(), R.drawable.border_curved_edit_text_error)

                }
            } else if (arg == "Street Address is required.") {
                if (binding.emailInput.text.isNullOrBlank()) {
                    binding.streetAddressError.visibility = View.VISIBLE
                    binding.streetAddressError.text = context?.getString(R.string.this_field_is_required_error_msg)
                    binding.emailLayout.background = ContextCompat.getDrawable(requireContext(), R.drawable.border_curved_edit_text_error)
                }
            } else if (arg == "State is required.") {
                // Unlike the other required checks, this branch also clears the state error when
                // the field is filled.
                if (binding.lastNameInput.text.isNullOrBlank()) {
                    binding.stateError.visibility = View.VISIBLE
                    binding.stateError.text = context?.getString(R.string.this_field_is_required_error_msg)
                    binding.lastNameLayout.background = ContextCompat.getDrawable(requireContext(), R.drawable.border_curved_edit_text_error)
                }else{
                    binding.stateError.visibility = View.GONE
                    binding.lastNameLayout.background = initFieldsBorder()
                }
            } else if (arg == "Zip Code is required.") {
                if (binding.addressInput.text.isNullOrBlank()) {
                    binding.zipCodeError.visibility = View.VISIBLE
                    binding.zipCodeError.text = context?.getString(R.string.this_field_is_required_error_msg)
                    binding.addressLayout.background = ContextCompat.getDrawable(requireContext(), R.drawable.border_curved_edit_text_error)
                }
            } else if (arg == "error") {
                hideLoader()
                context?.let {GlobalFunctions.showToastSafely(it, getString(R.string.error_general)) }
            } else if (arg == "sign_up_clicked") {
                // Clears focus first so blur validation runs, then hides the keyboard.
                clearFocus()
                GlobalFunctions.hideKeyboard(binding.topLayout,requireContext())

            } else if (arg == "dismiss_keyboard") {
                GlobalFunctions.hideKeyboard(binding.topLayout,requireContext())
            } else if (arg == "sign_up") {
                // Loader events: "sign_up" shows it, and the state/city lookup results hide it.
                showLoader()
            } else if (arg == "success_state_city") {
                hideLoader()
            } else if (arg == "error_state_city") {
                hideLoader()

            } else if (arg == "error_signup") {
                hideLoader()
                context?.let { GlobalFunctions.showToastSafely(it, getString(R.string.error_general)) }
                viewModel.trackSignUpFailure(signUpActivity)

            } else if (arg == "Postal code must be in A9A 9A9 format.") {
                // For these two format errors the event string itself is the message shown.
                binding.zipCodeError.visibility = View.VISIBLE
                binding.zipCodeError.text = arg.toString()
                binding.addressLayout.background = ContextCompat.getDrawable(requireContext(), R.drawable.border_curved_edit_text_error)
            } else if (arg == "Zip code range must be in 4-10 .") {
                binding.zipCodeError.visibility = View.VISIBLE
                binding.zipCodeError.text = arg.toString()
                binding.addressLayout.background = ContextCompat.getDrawable(requireContext(), R.drawable.border_curved_edit_text_error)

            }else if (arg == "api_error") {
                hideLoader()
                context?.let { GlobalFunctions.showToastSafely(it, viewModel.errorMessage) }
            }else if (arg == "SignUpFailed") {
                hideLoader()
                // The error toast is posted 500 ms later on the main thread; context is read when
                // it runs, so a detached fragment shows nothing.
                Handler(Looper.getMainLooper()).postDelayed(Runnable {
                    context?.let { GlobalFunctions.showToastSafely(it, viewModel.errorMessage) }
                }, 500)

            }else if(arg == "street_address"){
                binding.emailLayout.background = initFieldsBorder()
                binding.streetAddressError.visibility = View.GONE
            }else if(arg == "city"){
                binding.firstNameLayout.background = initFieldsBorder()
                binding.cityError.visibility = View.GONE
            }else if(arg == "error_auth"){
                hideLoader()
            }else if(arg == "state_from_code"){
                // viewModel.stateName holds a code here, and stateCode takes that code.
                // StatesList.json is parsed again, and the list searched is the CA list for "CA"
                // and the US list otherwise.
                viewModel.stateCode = viewModel.stateName
                var stateName = viewModel.stateName
                val strJson = requireContext().let { readAssetText(it,"StatesList.json")}
                val listState = object : TypeToken<StatesListModel>() {}.type
                val stateListModel: StatesListModel = Gson().fromJson(strJson, listState)
                val stateList = stateListModel.stateUS

                val arrayList: ArrayList<StateUS> = if (viewModel.countryCode == "CA") {
                    stateListModel.stateCA
                } else {
                    stateList
                }
                // A code matching an entry's value, ignoring case, is swapped for that entry's
                // label; with no match the code itself is kept.
                for (stateUS in arrayList) {
                    if (stateUS.value.toString().lowercase() == stateName.lowercase()) {
                        stateName = stateUS.label
                        break
                    }
                }
                // The uppercased name is applied and the state error cleared only for US or
                // Canada.
                if (viewModel.countryCode == "US" || viewModel.countryCode == "CA") {
                    viewModel.selectState(stateName.uppercase())
                    binding.lastNameLayout.background = initFieldsBorder()
                    binding.stateError.visibility = View.GONE

                }
            }
            else if ( arg == "Zip code must be in 99999 or 99999-9999 format." || arg == "Zip code must contain only alphanumeric symbols and be 3-10 chars long." ) {
                // The shown message depends on the selected country
                binding.zipCodeError.visibility = View.VISIBLE
                binding.addressLayout.background = ContextCompat.getDrawable(requireContext(), R.drawable.border_curved_edit_text_error)
                // phoneNumberField holds the country label. For "UNITED STATES" the event's own
                // message is shown; for "CANADA" the postal-code format text; for anything else
                // the alphanumeric text, whichever of the two messages arrived.
                if (viewModel.phoneNumberField.get().toString() == "UNITED STATES") {
                    binding.zipCodeError.text = arg.toString()
                }else if (viewModel.phoneNumberField.get().toString() == "CANADA") {
                    binding.zipCodeError.text = "Postal code must be in A9A 9A9 format."
                }else{
                    binding.zipCodeError.text = "Zip code must contain only alphanumeric symbols and be 3-10 chars long."
                }
            }
            else {
                // Fallback for any unmatched value, including the null from a state pick that
                // matched no entry: resets the country arrow and shows every address field, the
                // terms and the labels.
                binding.btnCountry.setBottomDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.right_chevron)
                )
                binding.lastNameLayout.visibility = View.VISIBLE
                binding.emailInput.visibility = View.VISIBLE
                binding.phoneLayout.visibility = View.VISIBLE
                binding.firstNameLayout.visibility = View.VISIBLE
                binding.termsLayout.visibility = View.VISIBLE
                binding.labelEmail.visibility = View.VISIBLE
                binding.labelPhone.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Shows the single loader only when its dialog is not showing and it is not added. A queued
     * removal of the same instance is committed before show.
     */
    private fun showLoader() {
        if (!(loadingDialogFragment.dialog != null && loadingDialogFragment.dialog !!.isShowing)) {
            if (!loadingDialogFragment.isAdded) {
                signUpActivity.supportFragmentManager.beginTransaction().remove(loadingDialogFragment).commit()
                loadingDialogFragment.show(signUpActivity.supportFragmentManager, "loader")
            }
        }
    }

    /**
     * isClosed picks the right chevron and otherwise the upward arrow; isStateButton picks which
     * button gets it. In this file it is only called with both set to true.
     */
    private fun setArrowViewState(isClosed: Boolean, isStateButton: Boolean) {
        if (!isClosed) {
            if (isStateButton) {
                binding.btnState.setBottomDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_upward_arrow)
                )
            } else {
                binding.btnCountry.setBottomDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_upward_arrow)
                )
            }
        } else {
            if (isStateButton) {
                binding.btnState.setBottomDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.right_chevron)
                )
            } else {
                binding.btnCountry.setBottomDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.right_chevron)
                )
            }
        }
    }

    /**
     * dismissAllowingStateLoss avoids the exception a plain dismiss can throw after the activity
     * has saved its state.
     */
    private fun hideLoader() {
        if (loadingDialogFragment.isAdded) {
            loadingDialogFragment.dismissAllowingStateLoss()
        }
    }



}
