package com.elvatix.torrid.view.fragments

import app.util.CoroutineLauncher
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.elvatix.torrid.model.Addresses
import com.elvatix.torrid.model.CountryListModel
import com.elvatix.torrid.model.StatesListModel
import com.elvatix.torrid.utils.GlobalFunctions
import checkout.CheckoutViewModel
import checkout.CheckoutViewModel2
import checkout.CreateAddressViewModel
import app.api3.DataSelectionListener
import app.api3.SizeSelectionListener
import app.ui.hide
import app.ui.show
import app.util.readAssetText
import binding.FragmentNewAddressBinding
import kotlinx.coroutines.launch
import com.torrid.android.R
import suggestions.AddressSuggestionAdapter

/**
 * The address form: a sheet of its own (account, address book, QAS flow) or embedded in the
 * checkout and payment screens. Street search offers address suggestions; a chosen one fills the
 * form. The saved address goes back through the [DataSelectionListener].
 */
class CreateAddressFragment(
    private val addresses: Addresses? = null,
    val isFromInsiderCheckout: Boolean = false,
    private val isFromInsiderQasFlow: Boolean? = false,
    private val isFromPayment: Boolean = false,
    private val isFromAccount: Boolean = false,
    private val isEditAddress: Boolean = false,
    private val fromAddressPopUp: Boolean? = false,
    private val isBillingAddressRequired: Boolean = false
) : BaseBottomSheetFragment(), AddressSuggestionAdapter.AddressSelectionListener, SizeSelectionListener {
    lateinit var binding: FragmentNewAddressBinding
    var viewModel = CreateAddressViewModel()
        private set
    var listener: DataSelectionListener? = null
        private set
    var addressSuggestionAdapter: AddressSuggestionAdapter? = null
    val bindingInitialized: Boolean get() = this::binding.isInitialized
    private var statesList: StatesListModel? = null
    private var pendingAddress: Addresses? = null
    // The checkout's checks of a form's required fields (validateFormField), which the account's sheet runs on save.
    private val checks by lazy { CheckoutViewModel() }

    companion object {
        // The form embedded in checkout (and in payment, as its billing form).
        fun newInstance(isFromInsiderCheckout: Boolean, isEmbedded: Boolean, isFromPayment: Boolean = false) =
            CreateAddressFragment(null, isFromInsiderCheckout, false, isFromPayment).apply {
                arguments = Bundle().apply { putBoolean("isEmbedded", isEmbedded) }
            }
    }

    /** As a sheet, it opens expanded, so the form's SAVE at its foot is in reach. */
    override fun onCreateDialog(savedInstanceState: Bundle?): android.app.Dialog =
        (super.onCreateDialog(savedInstanceState) as com.google.android.material.bottomsheet.BottomSheetDialog).apply {
            behavior.state = com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
        }

    fun setCustomObjectListener(listener: DataSelectionListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Embedded in the checkout's shipping step, the form edits the checkout's own address form.
        checkoutStep()?.let { viewModel = it.viewModel.addressViewModel }
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_new_address, container, false)
        binding.contentBinding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        lifecycleScope.launch {
            viewModel.events.flowWithLifecycle(lifecycle).collect(CreateAddressFragmentInitClosure1x1(this@CreateAddressFragment))
        }
        // The checkout's checks of this form report on its country events.
        checkoutStep()?.let { step ->
            lifecycleScope.launch { step.viewModel.countryFlow.flowWithLifecycle(lifecycle).collect(CreateAddressFragmentInitClosure1x1(this@CreateAddressFragment)) }
        } ?: lifecycleScope.launch { checks.countryFlow.flowWithLifecycle(lifecycle).collect(CreateAddressFragmentInitClosure1x1(this@CreateAddressFragment)) }
        getStateJsonList()
        addressSuggestionAdapter = AddressSuggestionAdapter(requireContext(), ArrayList(), this)
        addressSuggestionsListInit()
        lifecycleScope.launch {
            viewModel.qasSearchInput.collect(CreateAddressFragmentOnQasSearchApiCallInvokeSuspendInlinedSafeCollectClosure1x1(this@CreateAddressFragment))
        }
        lifecycleScope.launch {
            viewModel.qasSearchFlow.collect(CreateAddressFragmentPopulateSuggestionsDropDownInvokeSuspendInlinedSafeCollectClosure1x1(this@CreateAddressFragment))
        }
        lifecycleScope.launch {
            viewModel.qasFormatFlow.collect(CreateAddressQasFormatCollector(this@CreateAddressFragment))
        }
        binding.contentBinding.stateName.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) CoroutineLauncher.launch(this, CreateAddressFragmentSetFocusableListenerClosure8x2(this))
        }
        (addresses ?: pendingAddress)?.let { setAddress(it) }
        // A saved address can be removed from its sheet.
        addresses?.addressId?.let { addressId ->
            binding.root.findViewById<View>(R.id.tvRemoveAddress)?.run {
                show()
                setOnClickListener {
                    showLoader()
                    CoroutineLauncher.launch(this@CreateAddressFragment) { viewModel.removeCustomerAddress(addressId) }
                }
            }
        }
        if (isFromAccount || isEditAddress) viewModel.defaultAddressFlag.set(addresses?.preferred == true)
    }

    private fun addressSuggestionsListInit() {
        val places = binding.contentBinding.recyclerViewPlaces
        places.layoutManager = LinearLayoutManager(requireContext())
        places.adapter = addressSuggestionAdapter
        binding.contentBinding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isEmpty()) places.hide()
                CoroutineLauncher.launch(this@CreateAddressFragment,
                    CreateAddressFragmentAddressSuggestionsListInitOnTextChangedClosure1x1(this@CreateAddressFragment))
                viewModel.addressLine1.set(s.toString())
            }

            override fun afterTextChanged(s: Editable) {
                // Only typing (the field has focus) searches, and only for US addresses.
                if (binding.contentBinding.searchInput.isFocused && viewModel.countryCode == "US") {
                    viewModel.updateSearchInput(s)
                }
            }
        })
    }

    /** Fills the form with a saved address. */
    fun setAddress(address: Addresses?) {
        address ?: return
        // Given before the form is shown, the address fills it once it is.
        if (!bindingInitialized) {
            pendingAddress = address
            return
        }
        viewModel.firstName.set(address.firstName)
        viewModel.lastName.set(address.lastName)
        viewModel.addressLine1.set(address.address1)
        binding.contentBinding.searchInput.setText(address.address1)
        viewModel.fullName.set(address.address2)
        viewModel.zipCodeState.set(address.city)
        viewModel.zipCode.set(address.postalCode)
        viewModel.phone.set(address.phone)
        // A saved address keeps its country's code (its states, and what a re-save sends); its country shows, with
        // its states' label, as picking that country (its uppercased name in the chooser) does.
        address.countryCode?.let { code ->
            val countries = Gson().fromJson(readAssetText(requireContext(), "countryList.json"), CountryListModel::class.java).countryList
            changingSizeAndInseam(5, countries.firstOrNull { it.value == code }?.label?.uppercase().orEmpty(), 0, code)
        }
        viewModel.setStateCode(address.stateCode)
        getStateFromCode()
    }

    private fun getStateJsonList() {
        val type = CreateAddressFragmentGetStateJsonListPersonTypeClosure().type
        statesList = Gson().fromJson(readAssetText(requireContext(), "StatesList.json"), type)
    }

    // Shows the state name for the state code the view model holds.
    private fun getStateFromCode() {
        val list = statesList ?: Gson().fromJson<StatesListModel>(
            readAssetText(requireContext(), "StatesList.json"), CreateAddressFragmentGetStateFromCodeListStateClosure().type
        ).also { statesList = it }
        val states = if (viewModel.countryCode == "CA") list.stateCA else list.stateUS
        states.firstOrNull { it.value == viewModel.stateCode }?.let { viewModel.stateName.set(it.label) }
    }

    fun update(event: String) {
        when (event) {
            "state_from_code" -> getStateFromCode()
            "state_drop_down_focus" -> binding.contentBinding.recyclerViewStates.show()
            "street_address" -> binding.contentBinding.streetAddressError.hide()
            "disable_button", "enable_button" -> listener?.onObjectReady(event)
            "global_e_country" -> openGlobalEPopup()
            // SELECT COUNTRY and SELECT STATE open the app's chooser (type 5: countries, 6: the country's states), as the payment screen does.
            "view_countries" -> showChooser(5, "country_chooser")
            "view_states" -> showChooser(6, "state_chooser")
            // The account's sheet and the checkout picker's (fromAddressPopUp) save to the customer's addresses; checkout's forms save theirs.
            "save" -> if (!isEmbedded() && !isFromInsiderCheckout && !isFromPayment) {
                // A required field left empty shows its message, and nothing is sent. The account's addresses are
                // US ones (countryCode) unless a country is picked or the saved address names another: its country field is not sent.
                if ((CheckoutViewModel2.REQUIRED_FIELDS - "Email" - "Country").count { checks.validateFormField(viewModel, it, checks) } > 0) return
                showLoader()
                val isDefault = viewModel.defaultAddressFlag.get() == true
                val addressId = addresses?.addressId
                CoroutineLauncher.launch(this) {
                    if (addressId != null) viewModel.updateCustomerAddress(addressId, isDefault) else viewModel.saveCustomerAddress(isDefault)
                }
            }
            "address_saved", "success_remove_address" -> {
                hideLoader()
                listener?.onDataSelected(viewModel.savedAddress)
                listener?.onObjectReady(event)
                if (!isEmbedded()) dismissAllowingStateLoss()
            }
            "Incorrect address" -> {
                hideLoader()
                val sheet = QASVerificationFragment(this, false, viewModel.getSessionToken(), "ADDRESS_PAGE")
                sheet.arguments = Bundle().apply { putString("entered_address", viewModel.addressLine1.get()) }
                sheet.show(requireActivity().supportFragmentManager, "bottom_sheet")
                sheet.setCustomObjectListener(object : DataSelectionListener {
                    override fun onDataSelected(selectedAddress: Addresses?) {}

                    override fun onObjectReady(property: String?) {
                        if (property.isNullOrEmpty()) return
                        if (property.equals("original", true)) {
                            CoroutineLauncher.launch(this@CreateAddressFragment, CreateAddressFragmentUpdateOnObjectReadyClosure24x1(this@CreateAddressFragment))
                        } else {
                            viewModel.searchInputFlowT.set(property)
                            CoroutineLauncher.launch(this@CreateAddressFragment, CreateAddressFragmentUpdateOnObjectReadyClosure24x3(this@CreateAddressFragment))
                        }
                    }
                })
            }
            "error_auth", "error_internet" -> hideLoader()
            "api_error" -> {
                hideLoader()
                context?.let { GlobalFunctions.showErrorDialog(it, viewModel.getApiErrorMessage()) }
            }
            "first_name_required" -> showRequired(binding.contentBinding.lblFirstNameError)
            "last_name_required" -> showRequired(binding.contentBinding.lblLastNmError)
            "country_required" -> showRequired(binding.contentBinding.tvCountryError)
            "zip_code_required" -> showRequired(binding.contentBinding.zipCodeError)
            "street_address_required" -> showRequired(binding.contentBinding.streetAddressError)
            "city_required" -> showRequired(binding.contentBinding.cityError)
            "state_required" -> showRequired(binding.contentBinding.stateError)
            "phone_required" -> showRequired(binding.contentBinding.lblErrorPhone)
        }
    }

    /** A picked suggestion is formatted; the result fills the form through qasFormatFlow. */
    override fun onAddressSelected(s: String?) {
        showLoader()
        s?.let { CoroutineLauncher.launch(this) { viewModel.formatAddress(it) } }
    }

    private fun showChooser(type: Int, tag: String) {
        val fm = requireActivity().supportFragmentManager
        if (fm.findFragmentByTag(tag) != null) return
        val code = viewModel.countryCode
        SelectSizeFragment().apply {
            arguments = Bundle().apply { putInt("type", type); putString("countryCode", code) }
            listener = this@CreateAddressFragment
        }.showNow(fm, tag)
    }

    /**
     * A picked country (type 5, with its code) sets the form's country and its state list: the US's states,
     * Canada's provinces, or for other countries "Other states" with no state to pick, as the payment screen
     * does. A picked state sets the state's code and name.
     */
    override fun changingSizeAndInseam(type: Int, strTitle: String, itemPosition: Int, selectedSizeInseam: String?) {
        if (type == 5) {
            val hasStates = selectedSizeInseam == "US" || selectedSizeInseam == "CA"
            viewModel.country.set(strTitle)
            viewModel.countryCode = selectedSizeInseam ?: "US"
            viewModel.setStateCode(null)
            viewModel.stateName.set(if (hasStates) "" else getString(R.string.other_states))
            binding.contentBinding.txtState.hint = getString(if (selectedSizeInseam == "CA") R.string.province else R.string.state)
            binding.contentBinding.stateName.isEnabled = hasStates
            binding.contentBinding.stateButton.visibility = if (hasStates) View.VISIBLE else View.GONE
        } else {
            val states = if (viewModel.countryCode == "CA") statesList?.stateCA else statesList?.stateUS
            viewModel.setStateCode(states?.firstOrNull { it.label.equals(strTitle, true) }?.value)
            getStateFromCode()
        }
    }

    private fun isEmbedded() = arguments?.getBoolean("isEmbedded") == true

    private fun checkoutStep() = (parentFragment as? InsiderCheckoutFragment)?.takeIf { isFromInsiderCheckout && isEmbedded() }

    // A required field left empty shows the form's message under it.
    private fun showRequired(error: android.widget.TextView) {
        error.text = getString(R.string.this_field_is_required_error_msg)
        error.show()
    }

    private fun openGlobalEPopup() {
        GlobalFunctions.showGlobalEPopup(context, "address", null, CreateAddressFragmentOpenGlobalEPopupClosure2(this))
    }

    internal fun launchSessionBridgeWebView() {
        val sessionBridgeWebViewFragment = WebViewWithSessionBridgeFragment()
        sessionBridgeWebViewFragment.arguments = Bundle().apply { putString("url", GlobalFunctions.getWebUrl("cart")) }
        (context as? FragmentActivity)?.supportFragmentManager?.beginTransaction()
            ?.setCustomAnimations(R.anim.fragment_in, R.anim.exit, R.anim.exit, R.anim.fragment_out)
            ?.replace(R.id.rlHomeWithNavBar, sessionBridgeWebViewFragment, getString(R.string.fragment_id_webview))
            ?.addToBackStack(getString(R.string.fragment_id_webview))
            ?.commit()
        if (!isEmbedded()) dismissAllowingStateLoss()
    }

    fun showLoader() {
        binding.loadingAnimation.visibility = View.VISIBLE
    }

    fun hideLoader() {
        binding.loadingAnimation.visibility = View.GONE
    }
}
