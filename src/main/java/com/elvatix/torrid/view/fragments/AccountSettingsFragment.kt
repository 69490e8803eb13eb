/*
 * Shows the account settings screen, with a summary of the profile, one address, one payment card
 * and the communication preferences, each linking to its own editing screen. The data comes from
 * accountSettingsProfileResponse, and renderUi draws it once from onViewCreated, after
 * onCreateView has inflated the binding and started collecting the view model's uiState. The
 * make-default buttons show the loader and launch their work through CoroutineLauncher. update
 * then takes a result string and hides the loader, swaps the default label and button, or shows an
 * error toast. View changes go through the nullable binding with safe calls, so they do nothing
 * outside the view's lifetime.
 */
package com.elvatix.torrid.view.fragments

import app.util.CoroutineLauncher
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.elvatix.torrid.model.Addresses
import com.elvatix.torrid.model.PaymentMethodsModel
import com.elvatix.torrid.utils.GlobalFunctions
import app.binding.AccountSettingsBinding
import app.ui.capitalizeWord
import app.ui.hide
import app.ui.isFragmentActive
import app.ui.show
import app.util.AppSession
import app.util.EmbraceLogger
import util.NotificationPermissionHelper
import checkout.AccountSettingsViewModel2
import java.lang.ref.SoftReference
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch
import com.torrid.android.R

class AccountSettingsFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the
     * fragment's view exists.
     */
    private var binding: AccountSettingsBinding? = null
    /**
     * Created with the fragment object itself, so its uiState and tracking calls belong to this
     * fragment instance.
     */
    val accountSettingsViewModel = AccountSettingsViewModel2()
    private var loadingDialogFragment =
        SoftReference(LoadingDialogFragment())

    /**
     * Parses the lastModified timestamps used to rank addresses and cards. The T and the Z in the
     * pattern are matched as literal characters. Locale.US keeps parsing independent of the device
     * language. A string that does not fit the pattern makes parse throw ParseException.
     */
    val dateFormatter: DateFormat =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)

    /**
     * Cuts years after 2000 to two digits for the expiry line: 2027 becomes 27. A year of 2000 or
     * less, or null, is returned unchanged, so 1999 stays 1999.
     */
    private fun getExpirationYear(year: Int?): Int? {
        return if (year != null && year > 2000) {
            year - 2000
        } else {
            year
        }
    }

    /**
     * Passes the profile fields to the edit screen as strings. Because toString is called on
     * nullable values, a missing field arrives as the text null rather than as an absent key.
     */
    private fun getProfileFragment(): EditProfileFragment {
        return EditProfileFragment().apply {
            arguments = bundleOf(
                "email_id" to accountSettingsProfileResponse?.email.toString(),
                "first_name" to accountSettingsProfileResponse?.firstName.toString(),
                "last_name" to accountSettingsProfileResponse?.lastName.toString(),
                "birthday" to accountSettingsProfileResponse?.birthday.toString(),
                "birthday_formated" to accountSettingsProfileResponse?.formattedBirthday.toString(),
            ).apply {
                // The do-not-email flag is only put when it is known, so the receiver can tell an
                // unknown value from false.
                accountSettingsProfileResponse?.doNotEmail?.let {
                    putBoolean("c_do_not_email", it)
                }
            }
        }
    }

    private fun handleClickEvents() {

        // The header is reused from a shared layout, so its title and back button are set here for
        // this screen.
        binding?.header?.titleText?.text = getString(R.string.account_settings)
        binding?.header?.back?.show()
        binding?.header?.back?.setOnClickListener {
            val profileFrag =
                activity?.supportFragmentManager?.findFragmentByTag(getString(R.string.fragment_id_profile))

            // Before leaving, the profile fragment found by its tag is asked to show its web view
            // again, but only if it exists, still has a view and is active.
            if (profileFrag is ProfileFragment && profileFrag.view != null && profileFrag.isFragmentActive()) {
                profileFrag.displayTccWebView()
            }
            // Pops this screen immediately, after the profile fragment has been updated.
            activity?.supportFragmentManager?.popBackStackImmediate()
        }

        binding?.profileSection?.editProfile?.setOnClickListener {
            openSettingsFragments(
                getString(R.string.fragment_id_edit_profile), getProfileFragment()
            )
        }

        binding?.addressSection?.manageAddresses?.setOnClickListener {
            openSettingsFragments(
                getString(R.string.fragment_id_saved_address), UserAddressesFragment()
            )
        }

        binding?.paymentSection?.managePayments?.setOnClickListener {
            val tag = getString(R.string.fragment_id_account_payment)
            // Null when the profile has no payment instruments, in which case
            // openSettingsFragments opens nothing.
            val fragment =
                accountSettingsProfileResponse?.paymentInstruments?.let { paymentInstruments ->
                    PaymentMethodsFragment.getInstance(
                        paymentInstruments
                    )
                }
            openSettingsFragments(tag, fragment)
        }

        binding?.communicationSection?.manageCommunication?.setOnClickListener {
            openSettingsFragments(
                getString(R.string.fragment_id_communication_pref),
                CommuncationPrefFragment()
            )
        }
    }

    private fun hideLoader() {
        binding?.loader?.let { it.hide() }
    }

    /**
     * Replaces the content of rlHomeWithNavBar with the given screen and adds it to the back stack
     * under the same tag, so back returns here. Nothing happens when the fragment is null or when
     * the context is not an AppCompatActivity.
     */
    private fun openSettingsFragments(tag: String, fragment: BaseFragment?) {
        fragment?.let { frag ->
            (context as? AppCompatActivity)?.let {
                // The four animations are, in order, enter, exit, pop enter and pop exit.
                it.supportFragmentManager.beginTransaction().setCustomAnimations(
                    R.anim.fragment_in, R.anim.exit, R.anim.exit, R.anim.fragment_out
                ).replace(R.id.rlHomeWithNavBar, frag, tag).addToBackStack(tag).commit()
            }
        }
    }

    /**
     * Sets the bottom margin of tvBrandCardNumber in the payment section's constraint layout to
     * zero. This is used when the expired message is shown under a brand card.
     */
    private fun removeGoneBottomMargin() {
        val constraintLayout = binding?.paymentSection?.root as? ConstraintLayout
        val constraintSet = ConstraintSet()

        // Cloning copies the layout's current constraints, so applying the set changes only this
        // one margin.
        constraintSet.clone(constraintLayout)

        constraintSet.setMargin(R.id.tvBrandCardNumber, ConstraintSet.BOTTOM, 0)

        constraintSet.applyTo(constraintLayout)
    }

    /**
     * Picks the address to show. It prefers the one marked preferred and falls back to the most
     * recently modified one. An empty or missing list shows the empty layout instead.
     */
    private fun renderAddressSection() {
        accountSettingsProfileResponse?.addresses?.let { addressList ->
            if (addressList.isNotEmpty()) {

                val defaultAddress =
                    accountSettingsProfileResponse?.addresses?.firstOrNull { it.preferred == true }

                // Sorted oldest first, so the last entry is the most recently modified one
                val recentlyPickedAddress =
                    accountSettingsProfileResponse?.addresses?.sortedWith { obj: Addresses, other: Addresses ->
                        compareValues(obj.lastModified?.let {
                            // compareValues orders null before any date, so addresses without
                            // lastModified go first and never become the last entry while a dated
                            // one exists.
                            dateFormatter.parse(it)
                        }, (other.lastModified?.let {
                            dateFormatter.parse(it)
                        }))
                    }?.last()

                // An address only counts if address1 is non-empty and not the literal text null.
                // Example: if the preferred address has address1 equal to null as text, and
                // another address B is the newest, B is shown with the make-default button instead
                // of the default label.
                when {
                    defaultAddress != null && defaultAddress.address1.isNullOrEmpty().not() && defaultAddress.address1 != "null" -> {
                        setAddressDataToView(defaultAddress)
                        binding?.addressSection?.defaultAddressLabel?.show()
                    }

                    recentlyPickedAddress != null && recentlyPickedAddress.address1.isNullOrEmpty()
                        .not() && recentlyPickedAddress.address1 != "null" -> {
                        setAddressDataToView(recentlyPickedAddress)
                        binding?.addressSection?.makeDefaultAddress?.run {
                            show()
                            setOnClickListener {
                                showLoader()
                                // The picked address goes to the launched work. Its result comes
                                // back as a string through update, which hides the loader.
                                CoroutineLauncher.launch(this@AccountSettingsFragment,
                                    AccountSettingsFragmentRenderAddressSectionClosure1x1(
                                        this@AccountSettingsFragment,
                                        recentlyPickedAddress
                                    )
                                )
                            }
                        }
                    }

                    else -> {
                        showAddressEmptySection()
                    }
                }
            } else {
                showAddressEmptySection()
            }
        } ?: showAddressEmptySection()
    }

    /**
     * Shows the email and its subscription state only when the preferences loaded without a
     * retrieval error and an email exists. Otherwise the status reads not subscribed. Notification
     * settings are rendered in both cases.
     */
    private fun renderCommSettings() {
        if (accountSettingsProfileResponse?.communicationPrefs?.cErrorRetrieval != true &&
            !accountSettingsProfileResponse?.email.isNullOrEmpty()
        ) {
            binding?.communicationSection?.email?.text = accountSettingsProfileResponse?.email

            // Without cordialSelections the email status text is left as the layout set it.
            if (accountSettingsProfileResponse?.communicationPrefs != null &&
                accountSettingsProfileResponse?.communicationPrefs?.cordialSelections != null
            ) {
                setEmailOptionSelected()
            }
        } else {
            binding?.communicationSection?.emailStatus?.setText(getString(R.string.not_subscribed))
        }

        renderNotificationSettings()
    }

    /**
     * Applies only when AppSession.countryCode is US and notification options exist. Otherwise the
     * title and status stay as the layout set them.
     */
    private fun renderNotificationSettings() {
        if (AppSession.countryCode == "US") {
            if (accountSettingsProfileResponse?.communicationPrefs?.cordialAppNotificationsOptions.isNullOrEmpty()) {
                return
            }
            binding?.communicationSection?.notificationsTitle?.show()
            binding?.communicationSection?.notificationsStatus?.show()
            activity?.let {
                // The status text is set in the callback, from the permission state. A status
                // other than AUTHORIZED always reads not subscribed, whatever options were chosen.
                NotificationPermissionHelper.checkStatus(it) { status ->
                    if (status == NotificationPermissionHelper.PermissionStatus.AUTHORIZED) {
                        val notificationTexts = getNotificationSelectedLabels()
                        binding?.communicationSection?.notificationsStatus?.text =
                            if (notificationTexts.isNullOrEmpty()) {
                                getString(R.string.not_subscribed)
                            } else {
                                // Each selected label gets its own line in the status text.
                                notificationTexts.joinToString("\n")
                            }
                    } else {
                        binding?.communicationSection?.notificationsStatus?.text = getString(R.string.not_subscribed)
                    }
                }
            }
        }
    }

    /**
     * Chooses the card to show in the same way as the address section: the default card first,
     * then the most recently modified one. Null or empty instrument lists show the empty payment
     * layout.
     */
    private fun renderPaymentsSection() {
        accountSettingsProfileResponse?.let { profile ->
            profile.paymentInstruments?.let { instruments ->
                if (instruments.isNotEmpty()) {
                    val defaultPaymentMethod =
                        accountSettingsProfileResponse?.paymentInstruments?.firstOrNull { it.isDefault }
                    // Sorted oldest first, so the last entry is the most recently modified one
                    val recentlyPickedPaymentMethods =
                        accountSettingsProfileResponse?.paymentInstruments?.sortedWith { obj: PaymentMethodsModel, other: PaymentMethodsModel ->
                            compareValues(obj.lastModified?.let {
                                dateFormatter.parse(
                                    it
                                )
                            }, (other.lastModified?.let {
                                dateFormatter.parse(
                                    it
                                )
                            }))
                        }?.last()

                    when {
                        // The default card is rendered inside this condition. When a default
                        // exists, let returns a non-null result, so this empty branch is taken and
                        // the recent-card branch is skipped. With no default, let yields null and
                        // the next branch is tried.
                        defaultPaymentMethod?.let { cardDetails ->
                            setCardDataToView(cardDetails)
                            binding?.paymentSection?.defaultPaymentLabel?.show()

                            val paymentCard = defaultPaymentMethod.paymentCard
                            // creditCardExpired is a string, so only a value of true in any letter
                            // case marks the card expired.
                            if (paymentCard?.creditCardExpired?.equals("true", ignoreCase = true) == true) {
                                showCardIsExpired(
                                    context?.getString(R.string.add_card_expired_validation),
                                    defaultPaymentMethod.paymentCard?.cardType
                                )
                            }
                        } != null -> {

                        }

                        // With no default card, the newest card is shown with a make-default
                        // button. It is greyed out by showCardIsExpired if the card has expired.
                        recentlyPickedPaymentMethods != null -> {
                            setCardDataToView(recentlyPickedPaymentMethods)
                            binding?.paymentSection?.makeDefaultPayment?.run {
                                show()
                                setOnClickListener {
                                    showLoader()
                                    CoroutineLauncher.launch(this@AccountSettingsFragment,
                                        AccountSettingsFragmentRenderPaymentsSectionClosure1x1(
                                            recentlyPickedPaymentMethods,
                                            this@AccountSettingsFragment
                                        )
                                    )
                                }
                            }

                            // The expiry check runs after the button is set up, so it can disable
                            // and dim that button.
                            recentlyPickedPaymentMethods.paymentCard?.let { cardDetails ->
                                if (cardDetails.creditCardExpired?.equals("true", ignoreCase = true) == true) {
                                    showCardIsExpired(
                                        context?.getString(R.string.add_card_expired_validation),
                                        recentlyPickedPaymentMethods.paymentCard?.cardType
                                    )
                                }
                            }
                        }

                        else -> {
                            showPaymentEmptySection()
                        }
                    }
                } else {
                    showPaymentEmptySection()
                }
            } ?: showPaymentEmptySection()
        } ?: showPaymentEmptySection()
    }

    /**
     * Fills the profile rows when a response exists, or shows the empty profile layout when it
     * does not. Names and email are trimmed of surrounding whitespace first.
     */
    private fun renderProfile() {

        if (accountSettingsProfileResponse != null) {

            binding?.profileSection?.firstName?.text = accountSettingsProfileResponse?.firstName?.trim()?.toString()
            binding?.profileSection?.lastName?.text = accountSettingsProfileResponse?.lastName?.trim()?.toString()
            binding?.profileSection?.email?.text = accountSettingsProfileResponse?.email?.trim()?.toString()
            binding?.profileSection?.birthday?.text = accountSettingsProfileResponse?.formattedBirthday

            binding?.profileSection?.birthdayInfo?.setOnClickListener {

                // Opens a bottom sheet, tagged with bottom_sheet_id, that explains the birthday
                // field.
                CustomInfoFragment.newInstance(getString(R.string.we_use_your_birthdate_to_send_you))
                    .show(
                        requireActivity().supportFragmentManager,
                        requireContext().getString(R.string.bottom_sheet_id)
                    )
            }
        } else {

            showProfileEmptySection()
        }
    }


    /**
     * Renders the sections in order, wires the click handlers and then reports the screen view. It
     * runs once per view creation from onViewCreated.
     */
    private fun renderUi() {
        renderProfile()
        renderAddressSection()
        renderPaymentsSection()
        renderCommSettings()
        handleClickEvents()
        accountSettingsViewModel.trackMyAccountScreen(activity)
    }

    /**
     * Builds the name line as first and last name with capitalised words. Below address1 it shows
     * either the city, state and postal code, or address2 with that line under it.
     */
    @SuppressLint("SetTextI18n")
    private fun setAddressDataToView(userDefaultAddress: Addresses?) {
        binding?.addressSection?.fullName?.text = "${userDefaultAddress?.firstName?.let { it.capitalizeWord() }} ${
            userDefaultAddress?.lastName?.let { it.capitalizeWord() }
        }"

        binding?.addressSection?.addressLine1?.text = userDefaultAddress?.address1

        val address2 = userDefaultAddress?.address2

        // address2 is left out when it is null, blank or the literal text null. Otherwise it takes
        // its own line above the city line.
        val formattedAddress =
            if (address2.isNullOrEmpty() || userDefaultAddress?.address2.isNullOrBlank() || userDefaultAddress?.address2 == "null") {

                ("${userDefaultAddress?.city}, ${userDefaultAddress?.stateCode} ${userDefaultAddress?.postalCode}")
            } else {

                ("${userDefaultAddress?.address2}" +
                        "\n${userDefaultAddress?.city}, ${userDefaultAddress?.stateCode} ${userDefaultAddress?.postalCode}")
            }

        if (!formattedAddress.isNullOrEmpty()) {
            binding?.addressSection?.addressLine2?.show()
            binding?.addressSection?.addressLine2?.text = formattedAddress
        }
        binding?.addressSection?.phone?.text = GlobalFunctions.formatPhoneNumber(userDefaultAddress?.phone)
    }

    /**
     * Does nothing when the image view is null. Otherwise it loads the drawable through the view's
     * own context.
     */
    private fun setCardBrandImages(ivCardBrand: ImageView?, drawableId: Int) {
        ivCardBrand?.setImageDrawable(
            ContextCompat.getDrawable(
                ivCardBrand.context, drawableId
            )
        )
    }

    /**
     * Fills the card rows. The number is shown as three masked groups followed by the last digits.
     * The expiry reads month/short year, for example 7/27 for a 2027 expiry. Brand cards hide the
     * expiry and use the store card label instead of the type.
     */
    private fun setCardDataToView(userDefaultPaymentMethod: PaymentMethodsModel) {
        binding?.paymentSection?.cardHolder?.text =
            userDefaultPaymentMethod.paymentCard?.holder?.let { it.capitalizeWord() }

        binding?.paymentSection?.cardType?.text = userDefaultPaymentMethod.paymentCard?.cardType

        setCardIcons(userDefaultPaymentMethod.paymentCard?.cardType?.lowercase(), binding?.paymentSection?.cardBrandIcon)

        binding?.paymentSection?.cardNumber?.text = SpannableStringBuilder().apply {
            append(
                "••••${' '}" + "••••${' '}" + "••••${' '}" + userDefaultPaymentMethod.paymentCard?.numberLastDigits.toString()
            )
        }

        // The type is lowercased before this comparison, so brand matches in any letter case.
        if (userDefaultPaymentMethod.paymentCard?.cardType?.lowercase() != "brand") {
            binding?.paymentSection?.cardExpiry?.show()
            binding?.paymentSection?.cardExpiry?.text = SpannableStringBuilder().apply {
                append(
                    "Expires " + userDefaultPaymentMethod.paymentCard?.expirationMonth.toString() + "/" + "${
                        getExpirationYear(
                            userDefaultPaymentMethod.paymentCard?.expirationYear
                        )
                    }"
                )
            }
        } else {
            binding?.paymentSection?.cardExpiry?.hide()
            binding?.paymentSection?.cardType?.text = getString(R.string.str_torrid_credit_card)
        }
    }

    /**
     * Matches the lowercased card type against lowercased string resources. Any other value,
     * including null, gets the generic card icon.
     */
    private fun setCardIcons(cardType: String?, ivCardBrand: ImageView?) {
        when (cardType) {
            getString(R.string.visa_caps).lowercase() -> {

                setCardBrandImages(ivCardBrand, R.drawable.ic_visa_cc)
            }

            getString(R.string.master_card_caps).lowercase() -> {

                setCardBrandImages(ivCardBrand, R.drawable.ic_mastercard_cc)
            }

            getString(R.string.discover_caps).lowercase() -> {

                setCardBrandImages(ivCardBrand, R.drawable.ic_discover_cc)
            }

            getString(R.string.amex).lowercase() -> {

                setCardBrandImages(ivCardBrand, R.drawable.ic_amex_cc)
            }

            getString(R.string.brand).lowercase() -> {

                setCardBrandImages(ivCardBrand, R.drawable.ic_torrid_credit_card)
            }
            else -> {

                setCardBrandImages(ivCardBrand, R.drawable.ic_credit_card)
            }
        }
    }

    private fun setEmailOptionSelected() {
        // Any value other than F, including null, is treated as opted in. The status then says
        // subscribed only for the options all, fewer or specific, in any letter case, and any
        // other option leaves the text unchanged.
        if (accountSettingsProfileResponse?.communicationPrefs?.cordialSelections?.cEmailOptIn != "F") {
            when (accountSettingsProfileResponse?.communicationPrefs?.cordialSelections?.cEmailOptionSelected?.lowercase()) {
                "ALL".lowercase(), "FEWER".lowercase(), "SPECIFIC".lowercase() -> {
                    binding?.communicationSection?.emailStatus?.text = getString(R.string.txt_generic_subscribed)
                }
            }
        } else {

            binding?.communicationSection?.emailStatus?.text = getString(R.string.not_subscribed)
        }
    }

    /**
     * Hides the address details, the default label and the make-default button, so no earlier
     * address stays on screen.
     */
    private fun showAddressEmptySection() {
        binding?.addressSection?.addressDetailsGroup?.hide()
        binding?.addressSection?.defaultAddressLabel?.hide()
        binding?.addressSection?.makeDefaultAddress?.hide()
        binding?.addressSection?.emptyAddressLayout?.show()
    }

    /**
     * Disables and dims both the make-default button and the default label to half opacity, then
     * shows the given message. For a brand card, compared ignoring case, it also removes the
     * bottom margin under the card number.
     */
    private fun showCardIsExpired(value: String?, cardType: String?) {
        binding?.paymentSection?.makeDefaultPayment?.isEnabled = false
        binding?.paymentSection?.defaultPaymentLabel?.isEnabled = false
        binding?.paymentSection?.makeDefaultPayment?.alpha = 0.5f
        binding?.paymentSection?.defaultPaymentLabel?.alpha = 0.5f
        binding?.paymentSection?.cardExpiredMessage?.run {
            show()
            text = value
        }

        if (cardType.equals(context?.getString(R.string.brand), true)) {

            removeGoneBottomMargin()
        }
    }

    private fun showLoader() {
        binding?.loader?.let { it.show() }
    }

    /**
     * Hides everything that belongs to a card and shows the empty payment layout.
     */
    private fun showPaymentEmptySection() {
        binding?.paymentSection?.cardDetailsGroup?.hide()
        binding?.paymentSection?.defaultPaymentLabel?.hide()
        binding?.paymentSection?.makeDefaultPayment?.hide()
        binding?.paymentSection?.emptyPaymentLayout?.show()
    }

    /**
     * Hides the profile rows and shows the empty profile layout.
     */
    private fun showProfileEmptySection() {
        binding?.profileSection?.profileDetailsGroup?.hide()
        binding?.profileSection?.emptyProfileLayout?.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated without attaching it to the container, because the fragment
        // manager attaches the returned root.
        binding = AccountSettingsBinding.inflate(inflater, container, false)

        viewLifecycleOwner.lifecycleScope.launch {

            // flowWithLifecycle collects only while the view lifecycle is at least STARTED and
            // restarts collection on the next start, so updates are not handled while the screen
            // is stopped.
            accountSettingsViewModel.uiState.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect(AccountSettingsFragmentOnCreateViewClosure1x1(this@AccountSettingsFragment))
        }

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the views. Later calls through binding then do nothing.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        GlobalFunctions.isRefreshNeeded = true

        // The notification permission is read again on every resume, so the status line follows a
        // permission change made while the screen was in the background. On first display it runs
        // after renderUi has already drawn it once.
        renderNotificationSettings()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        renderUi()
    }

    fun update(data: Any?) {
        // Results that arrive while the fragment is not visible are ignored, so neither the loader
        // nor the toast is touched.
        val isFrVisible = isVisible
        if (!isFrVisible) {

            return
        }

        // The result is matched by its toString text. null or any other string matches no branch
        // and changes nothing.
        when (data.toString()) {
            "failed default payment update", "error default payment update" -> {

                hideLoader()
                EmbraceLogger.logInfoWithProps(
                    "Account Settings Update Error",
                    mapOf("line" to "AccountSettingsFragment 319")
                )
                Toast.makeText(activity, "Something went wrong! Please try again!!", Toast.LENGTH_SHORT).show()
            }

            "success address update" -> {

                // A successful address update turns the shown address into the default: the label
                // appears and the button is hidden.
                hideLoader()
                binding?.addressSection?.defaultAddressLabel?.show()
                binding?.addressSection?.makeDefaultAddress?.hide()
            }

            "error_shiping_address" -> {

                hideLoader()
                EmbraceLogger.logInfoWithProps(
                    "Account Settings Update Error",
                    mapOf("line" to "AccountSettingsFragment 319")
                )
                Toast.makeText(activity, "Something went wrong! Please try again!!", Toast.LENGTH_SHORT).show()
            }

            "success default payment update" -> {

                // A successful payment update does the same for the card: the default label is
                // shown and the make-default button is hidden.
                hideLoader()
                binding?.paymentSection?.defaultPaymentLabel?.show()
                binding?.paymentSection?.makeDefaultPayment?.hide()
            }
        }
    }

}
