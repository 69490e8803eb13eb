/*
 * Shows and saves the signed-in customer's email preferences and app-notification opt-ins.
 * onCreateView inflates the binding, runs init, and registers the two permission launchers. init
 * fills the email options list from the cached customer profile and wires the save button.
 * onResume hands both launchers to the notification adapter, and their results check or uncheck
 * the selected notification option. update reacts to save status strings, and onResponse handles
 * login and auth replies. The binding, the two adapters and isMappingFunctionCalled are shared
 * across these steps; onDestroyView clears them.
 */
package com.elvatix.torrid.view.fragments

import com.elvatix.torrid.utils.getCurrentDateString
import adapters.CordialAppNotificationsAdapter
import app.ui2.CordialOptionsAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.AccountSettingsBaseBinding
import com.elvatix.torrid.model.CordialAppNotificationsOptions
import com.elvatix.torrid.model.CordialOptionsItem
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.activities.BaseActivity
import com.torrid.android.R
import app.ui.disableButton
import app.ui.enableButton
import app.ui.hide
import app.ui.show
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.network.ResponseListener
import app.util.AppSession
import app.util.CoroutineLauncher
import app.util.EmbraceLogger
import util.NotificationPermissionHelper
import checkout.AccountSettingsViewModel

/**
 * Also acts as a ResponseListener, so network replies arrive in onResponse and can trigger logout
 * or a fresh sign-in.
 */
@StabilityInferred(parameters = 0)
class CommuncationPrefFragment : BaseFragment(), ResponseListener {

    /**
     * Set in onCreateView and nulled in onDestroyView; every use goes through ?., so calls made
     * while there is no view do nothing.
     */
    private var binding: AccountSettingsBaseBinding? = null
    /**
     * Built directly rather than through a provider, so each fragment instance gets its own view
     * model.
     */
    val viewModel = AccountSettingsViewModel()
    private var adapter: CordialOptionsAdapter? = null
    private var notifAdapter: CordialAppNotificationsAdapter? = null
    private var baseActivity: BaseActivity? = null
    /**
     * Read in onCreateView. When it is null or empty, onResume keeps the opt-in layout hidden and
     * leaves notifAdapter null.
     */
    private var notificationOptions: ArrayList<CordialAppNotificationsOptions>? = null
    private var requestPermissionLauncher: ActivityResultLauncher<String>? = null
    private var map: HashMap<Int, Long> = HashMap()
    /**
     * Set once a permission result has been applied. While it is true, onResume does not rebuild
     * notifAdapter, so profile values do not overwrite the checked state from that result. Reset
     * in onDestroyView.
     */
    private var isMappingFunctionCalled = false
    private var settingsLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Label sent with every push sign-up event from this screen.
     */
    private var pushNotificationMethodMyAccount = "My account"

    /**
     * When permission is granted, it sets the primary key, reports "success" and checks the
     * selected option. When denied, it reports "fail", unchecks the option and stores the denial
     * date.
     */
    private fun getRequestPermissinLauncher() {
        requestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
                if (isGranted) {
                    setCordialPrimaryKey()
                    (activity as? BaseActivity)?.pushSignUpEvent(
                        "success",
                        pushNotificationMethodMyAccount
                    )

                    mapApiResponseToCheckboxesAndEnable(true)
                } else {

                    (activity as? BaseActivity)?.pushSignUpEvent(
                        "fail",
                        pushNotificationMethodMyAccount
                    )

                    mapApiResponseToCheckboxesAndEnable(false)
                    AppSession.pushDeniedDate = getCurrentDateString()

                }
            }
    }


    /**
     * The result code is ignored. The outcome is read from whether notifications are enabled on
     * return, because the user may have changed them in system settings.
     */
    private fun getSettingsPermissionLauncher() {
        settingsLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
                (activity as? BaseActivity)?.pushSignUpEvent(
                    "success",
                    pushNotificationMethodMyAccount
                )

                setCordialPrimaryKey()
                mapApiResponseToCheckboxesAndEnable(true)
            } else {

                // Unlike the permission launcher, this branch sends no "fail" sign-up event.
                mapApiResponseToCheckboxesAndEnable(false)
                AppSession.pushDeniedDate = getCurrentDateString()
            }
        }
    }

    /**
     * Returns false when there are no options or none is selected. Otherwise it checks the first
     * selected option: if it has sub-options, at least one must be selected. With sub-options
     * [a=false, b=true] it returns true; with all false it returns false. Null or empty
     * sub-options count as valid.
     */
    private fun hasValidSelection(): Boolean {
        val options = adapter?.options.orEmpty()
        if (options.isEmpty()) return false

        val selected = options.any { it.selected }
        if (!selected) return false

        // first cannot throw here, because the any check above already found a selected option.
        val selectedOption = adapter?.options?.first { it.selected }
        val subOptions = selectedOption?.subOptions?.takeIf { it.isNotEmpty() }

        return subOptions?.any { it.selected } ?: true
    }


    private fun hideLoader() {
        binding?.loader?.hide()
    }

    private fun showLoader() {
        binding?.loader?.show()
    }

    /**
     * Does nothing until the adapter has a selectedValue. It sets isChecked on the option whose
     * value matches, turns selection back on, and redraws only the row at selectedPosition.
     */
    private fun mapApiResponseToCheckboxesAndEnable(permission: Boolean) {
        if (notifAdapter?.selectedValue.isNullOrEmpty()) return
        isMappingFunctionCalled = true
        notifAdapter?.options?.find {
            it.value == notifAdapter?.selectedValue
        }?.isChecked = permission
        notifAdapter?.setSelectionEnabled(true)
        notifAdapter?.selectedPosition?.toInt()
            ?.let { notifAdapter?.notifyItemChanged(it) }
    }

    private fun setCordialPrimaryKey() {
        // Runs once while the session flag is false. The flag is set right after the coroutine is
        // launched, not when logEmail finishes.
        if (AppSession.isLoggedIn && !AppSession.isCordialPrimaryKeyUpdated) {
            CoroutineLauncher.launch(this) {
                viewModel.logEmail(AppSession.cordialPrimaryKey.toString())
            }
            AppSession.isCordialPrimaryKeyUpdated = true
            EmbraceLogger.logInfoWithProps(
                "Cordial on Communication Fragment",
                mapOf(
                    "setCordialPrimaryKey" to AppSession.cordialPrimaryKey.toString()
                )
            )
        }
    }

    /**
     * Changes the background and the enabled state together. Without a context, the background is
     * set to null.
     */
    private fun updateBtnStatus(enableBtn: Boolean) {
        if (enableBtn) {
            binding?.saveButton?.setBackground(
                context?.let {
                    ContextCompat.getDrawable(
                        it,
                        R.drawable.btn_curved_background
                    )
                }
            )
            binding?.saveButton?.enableButton()
        } else {
            binding?.saveButton?.setBackground(
                context?.let {
                    ContextCompat.getDrawable(
                        it,
                        R.drawable.btn_disable_new
                    )
                }
            )
            binding?.saveButton?.disableButton()
        }
    }


    /**
     * Must run after the binding is inflated, because every view it touches is reached through
     * binding.
     */
    fun init() {
        // Tied to the view lifecycle, so collection pauses below STARTED and ends when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.priceEvents.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect(CommuncationPrefFragmentInitClosure1x1(this@CommuncationPrefFragment))
        }
        binding?.backView?.setOnClickListener {
            activity?.supportFragmentManager?.popBackStack()
        }

        // Pops two back-stack entries, not one.
        binding?.imgBtnSearch?.setOnClickListener {
            activity?.supportFragmentManager?.popBackStack()
            activity?.supportFragmentManager?.popBackStack()
        }


        // The options UI and save handler are set up only when a cached profile exists.
        // showCommunicationPreferences at the end runs in both cases.
        if (BaseActivity.customerProfile != null) {
            if (BaseActivity.customerProfile?.getCustomerProfileResponse != null) {
                viewModel.signInResponse = BaseActivity.customerProfile?.getCustomerProfileResponse!!
            }

            if (BaseActivity.customerProfile != null) {
                viewModel.setCustomerProfile(BaseActivity.customerProfile!!)
            }

            // If the profile reports a retrieval error, the screen shows its message and hides the
            // save button and the content.
            if (viewModel.signInResponse?.communicationPrefs?.cErrorRetrieval == true) {
                binding?.errorText?.text = viewModel.signInResponse?.communicationPrefs?.cErrorMessage ?: ""
                binding?.errorText?.show()
                binding?.saveButton?.hide()
                binding?.clParent?.hide()
            } else {
                // Builds new items for the adapter, but each subOptions list is the same reference
                // the profile holds.
                val subList =
                    viewModel.signInResponse?.communicationPrefs?.cordialOptions?.mapTo(ArrayList()) {
                        CordialOptionsItem(
                            label = it.label,
                            selected = it.selected,
                            subOptions = it.subOptions,
                            subSelection = it.subSelection,
                            type = it.type,
                            value = it.value)
                    } ?: ArrayList()
                // The button starts enabled only if an option is already selected. If all options
                // are false, it stays disabled until the adapter callback fires.
                val enableButton = subList.isNotEmpty() && subList.any { it.selected }
                updateBtnStatus(enableButton)
                binding?.optionsRecycler?.layoutManager = LinearLayoutManager(requireContext())
                binding?.notifRecycler?.layoutManager = LinearLayoutManager(requireContext())
                // Any change in the options list clears the error text and enables the button.
                adapter = CordialOptionsAdapter(
                    subList
                ) {
                    binding?.errorText?.hide()
                    updateBtnStatus(true)
                }
                binding?.optionsRecycler?.adapter = adapter

                binding?.saveButton?.setOnClickListener {
                    if (hasValidSelection()) {

                        // This local map hides the field of the same name.
                        val map = mutableMapOf<String, Any>()
                        map["first_name"] = viewModel.signInResponse?.firstName ?: ""
                        map["email"] = viewModel.signInResponse?.email ?: ""
                        map["last_name"] = viewModel.signInResponse?.lastName ?: ""
                        // Opt-in defaults to true and is overwritten with false only for the
                        // "none" option.
                        map["c_emailOptIn"] = true
                        val selectedOption = adapter?.options?.find { it.selected }
                        if (selectedOption != null) {
                            map["c_emailOptionSelected"] = selectedOption.value

                            when (selectedOption.value) {

                                "fewer" -> {
                                    val selected =
                                        selectedOption.subOptions?.firstOrNull { it.selected }
                                    map["c_fewerEmailSelected"] = selected?.value ?: ""
                                }

                                "specific" -> {
                                    // Sub-options are found by a case-insensitive label match. A
                                    // missing sub-option sends false.
                                    val isFanFavoritesSelected = selectedOption.subOptions
                                        ?.firstOrNull { it.label.contains("Fan favorites", true) }
                                        ?.selected
                                        ?: false
                                    map["c_favEmailSelected"] = isFanFavoritesSelected

                                    val isIntimatesSelected = selectedOption.subOptions
                                        ?.firstOrNull { it.label.contains("Intimates", true) }
                                        ?.selected
                                        ?: false
                                    map["c_intimateEmailSelected"] = isIntimatesSelected
                                }

                                "none" -> {
                                    map["c_emailOptIn"] = false
                                }
                            }
                        }

                        // Adds one entry for each notification option whose isChecked is not null,
                        // keyed by its value as a string. A later option with the same value
                        // overwrites the earlier one.
                        notifAdapter?.options?.forEach {
                            if (it.isChecked != null) {
                                map[it.value.toString()] = it.isChecked!!

                            }

                        }

                        // The loader stays visible until update handles a "success", "error_auth",
                        // "api_error" or "error" status.
                        showLoader()
                        CoroutineLauncher.launch(this, CommuncationPrefFragmentInitClosure7x3(this, map))
                    } else {
                        binding?.errorText?.show()
                        binding?.errorText?.text = getString(R.string.please_select_a_communication_preference)
                    }
                }
            }
        }
        // Called whether or not a cached profile was found.
        viewModel.showCommunicationPreferences(activity)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Left null when the host is not a BaseActivity.
        if (context is BaseActivity) baseActivity = context
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AccountSettingsBaseBinding.inflate(inflater, container, false)

        // Both launchers are registered here, before the fragment is started as
        // registerForActivityResult requires, so they exist when onResume passes them to the
        // adapter.
        init()
        getRequestPermissinLauncher()
        getSettingsPermissionLauncher()
        // Assigned after init but first read in onResume.
        notificationOptions =
            accountSettingsProfileResponse?.communicationPrefs?.cordialAppNotificationsOptions

        return binding?.root
    }

    private val job: CompletableJob = Job()

    /**
     * Detaching the adapter stops the RecyclerView from holding it. Resetting the flag lets the
     * next view rebuild the notification adapter.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        job.cancel()
        binding?.optionsRecycler?.adapter = null
        adapter = null
        binding = null
        isMappingFunctionCalled = false
    }

    /**
     * "login_failed" logs the user out only while the fragment is visible. Replies containing
     * "Internet" or "success" (in any case) are ignored. Any other reply starts a new sign-in:
     * with stored credentials when logged in, otherwise the default one.
     */
    override fun onResponse(result: String?) {
        if (result.equals("login_failed")) {
            if (isVisible) {
                context?.let {
                    GlobalFunctions.logoutUser(it, true)
                }
            }
        } else if (result!!.contains("Internet") || result.contains(
                "Success",
                ignoreCase = true
            )
        ) {
            // Connectivity and success responses need no new sign-in
        } else {
            if (AppSession.isLoggedIn) {
                val email = AppSession.userEmail
                val password = AppSession.userPassword
                if (email != null && password != null) {
                    viewModel.signInWithCredentials(email, password)
                }
            } else viewModel.signInDefault()
        }
    }

    override fun onResume() {
        super.onResume()
        GlobalFunctions.isOnResumeState = true
        // Runs only for the US, and only until a permission result has been mapped for this view.
        if (AppSession.countryCode == "US" && !isMappingFunctionCalled) {
            // The opt-in layout appears only when there are options and no retrieval error.
            if (!notificationOptions.isNullOrEmpty() && viewModel.signInResponse?.communicationPrefs?.cErrorRetrieval != true) binding?.optInLayout?.show()
            // Becomes true only if the helper's callback reports AUTHORIZED and options exist. The
            // value is passed to the adapter below.
            var isNotificationStatus = false
            activity?.let { activity ->
                NotificationPermissionHelper.checkNotificationStatus(activity) { status ->
                    if (status == NotificationPermissionHelper.PermissionStatus.AUTHORIZED && !notificationOptions.isNullOrEmpty()) {
                        isNotificationStatus = true
                    }
                }
            }
            // Resets isChecked from the server's selected flag on each rebuild. A null selected
            // becomes false.
            notificationOptions?.forEach { it.isChecked = it.selected == true }

            notifAdapter = notificationOptions?.let {
                CordialAppNotificationsAdapter(
                    it,
                    requestPermissionLauncher,
                    settingsLauncher,
                    isNotificationStatus,
                )
            }
            binding?.notifRecycler?.adapter = notifAdapter
        }
    }



    /**
     * Ignored while the fragment is not visible. Status strings other than the four listed do
     * nothing.
     */
    fun update(status: Any?) {

        if (isVisible) {
            when (status.toString()) {
                "success" -> {
                    hideLoader()
                    // Writes the edited options back to the cached profile, so reopening the
                    // screen shows the saved choice. The cast holds because init built the list
                    // with mapTo(ArrayList()).
                    BaseActivity.customerProfile?.getCustomerProfileResponse?.communicationPrefs?.cordialOptions =
                        adapter?.options as ArrayList<CordialOptionsItem>

                    // Triggers the back view's listener, which pops this screen.
                    binding?.backView?.performClick()

                }

                "error_auth" -> {
                    hideLoader()
                    // Only refreshes the token; this branch does not re-send the save.
                    viewModel.refreshTokenWithDefaults()
                }

                "api_error" -> {
                    hideLoader()
                    context?.let {
                        GlobalFunctions.showErrorDialog(
                            it,
                            viewModel.errorMessage
                        )
                    }
                    binding?.errorText?.text =
                        getString(R.string.we_are_unable_to_save_your_communication_preferences)
                    binding?.errorText?.show()
                    // After a failed save the button stays disabled until an option change enables
                    // it again.
                    updateBtnStatus(false)
                    EmbraceLogger.logInfoWithProps(
                        "error updating communication preferences",
                        mapOf(
                            "line" to "CommunicationPrefFragment 172 ${viewModel.errorMessage}"
                        )
                    )
                }

                "error" -> {

                    hideLoader()
                    EmbraceLogger.logInfoWithProps(
                        "error updating communication preferences",
                        mapOf(
                            "line" to "CommunicationPrefFragment 185"
                        )
                    )
                }

                else -> {
                }
            }
        }
    }
}
