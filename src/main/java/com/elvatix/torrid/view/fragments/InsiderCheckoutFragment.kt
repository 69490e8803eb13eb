package com.elvatix.torrid.view.fragments

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.lifecycle.lifecycleScope
import adapters.AppliedPromosAdapter
import app.ui2.BannerAdapter
import app.ui2.BopisItemsAdapter
import app.ui2.CartAdapter
import adapters.DiscountAdapter
import binding.InsiderCheckoutBinding
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.Addresses
import com.elvatix.torrid.model.BillingAddress
import com.elvatix.torrid.utils.EncryptedDatabase
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.activities.OrderDetailsActivity
import com.torrid.android.R
import java.lang.ref.SoftReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import listeners.CartActionListener
import app.api3.SizeSelectionListener
import listeners.StoreSelectionListener
import app.network.ResponseListener
import app.util.AppSession
import ui.firstSthItemOrNull
import ui.show
import checkout.CheckoutViewModel2

class InsiderCheckoutFragment : BaseFragment(), ResponseListener,
    SizeSelectionListener, CartActionListener,
    ShippingMethodsFragment.OnSelectListener {

    lateinit var binding: InsiderCheckoutBinding
    lateinit var cartAdapter: CartAdapter
    lateinit var stsAdapter: BopisItemsAdapter
    private var stsItemsCount = 0
    private var selectedIndex = 0

    private var bopisItemsCount = 0

    lateinit var pickUpAdapter: BopisItemsAdapter
    lateinit var addressesFragment: SoftReference<AddressesFragment>
    lateinit var shippingMethodsFragment: SoftReference<ShippingMethodsFragment>
    lateinit var informationFragment: InformationFragment
    private var adapterDiscount: DiscountAdapter? = null
    private var appliedPromosAdapter: AppliedPromosAdapter? = null
    private var paymentFragment: SoftReference<PaymentFragment>? = null
    private var baseActivity: OrderDetailsActivity? = null
    internal var loadingDialogFragment =
        SoftReference(LoadingDialogFragment())
    private var isFirstLaunch: AtomicBoolean = AtomicBoolean(true)
    private var selectSizeFragment = SelectSizeFragment()
    private var createAddressCheckoutFragment: CreateAddressFragment? = null
    private val webViewFragment = WebViewFragment()
    val viewModel = CheckoutViewModel2()
    private val roomDB = EncryptedDatabase
    lateinit var adapterHeader: BannerAdapter
    private var isHomeClicked = false
    private var isShippingMethodCalled = false
    private var dismissPopup: (() -> Unit)? = null
    private var setPopupError: ((String) -> Unit)? = null
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + job)
    private var isPaymentScreenOpened = false
    private var isAddressFormOpened = false
    private var basketId: String? = null

    private fun showAddress(
        address: BillingAddress,
        isErrorScenario: Boolean? = null
    ) {

        // While the create-address form is showing, this call changes nothing, so edits in
        // progress are not overwritten by a store or shipping address.
        if (checkIfAddressFormVisible()) return

        val idFromGetVerifiedAddress: Addresses? =
            getAddressItem(address)

        // The verified address id takes precedence over the one of the billing address
        val addItem1: Addresses = with(address) {
            Addresses(
                city = city,
                address1 = address1, address2 = address2,
                addressId = idFromGetVerifiedAddress?.addressId ?: addressId,
                lastName = last_name, cQasverified = c_QASVerified, title = title, countryCode = country_code,
                fullName = full_name, phone = phone, postalCode = postal_code, stateCode = state_code,
                firstName = first_name
            )
        }

        // A null cQasverified counts as unverified, so only an explicit true skips the
        // incorrect-address flow.
        if (addItem1.cQasverified != true) {
            inCorrectAddressLogic(
                loadingDialogFragment.get(),
                viewModel,
                binding,
                this,
                null, addItem1
            )
        }

        if (!address.full_name.isNullOrBlank()) {
            binding.layoutAddress.tvFullName.setText(address.full_name)
        } else {
            binding.layoutAddress.tvFullName.setText(address.title)
        }
        // A null or empty phone yields an empty string, so no span is built and the phone line
        // shows blank.
        val formattedPhone = if (!address.phone.isNullOrEmpty()) {
            try {
                address.phone.toString()
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        } else {
            ""
        }
        var phoneText = SpannableString("")

        if (formattedPhone.isNotEmpty()) {
            phoneText = SpannableString(formattedPhone)
            phoneText.setSpan(
                ForegroundColorSpan(Color.BLACK),
                0,
                formattedPhone.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        setAddressText(address, null, phoneText)

        // Submission is enabled early here; later branches may hide the address layout, and the
        // check at the end enables it again only when the layout stays visible.
        if (binding.layoutAddress.root.visibility == VISIBLE || viewModel.isInventoryChecked()) {
            viewModel.setCanSubmit(true)
        }

        // The change-address label decides the branch: text containing "store" in any case is
        // treated as store pickup mode.
        if (!AppSession.isStsEnabled()) {
            if (binding.layoutDeliveryOption.tvChangeAddress.text.contains("store", ignoreCase = true)) {
                binding.layoutAddress.root.visibility = GONE
                binding.btnContinue.visibility = VISIBLE
            } else {
                binding.layoutAddress.root.visibility = VISIBLE
                binding.btnContinue.visibility = GONE
            }

        } else {
            binding.layoutAddress.root.visibility = VISIBLE
            if (viewModel.isCouponApplied()) {
                binding.btnContinue.visibility = VISIBLE
            }
        }


        // In store mode the name and phone are worked out again and the continue button is hidden,
        // whatever the branch above set.
        if (binding.layoutDeliveryOption.tvChangeAddress.text.contains("store", ignoreCase = true)) {
            var phoneText = SpannableString("")
            binding.btnContinue.visibility = GONE

            if (!address.full_name.isNullOrBlank()) {
                binding.layoutAddress.tvFullName.setText(address.full_name)
            } else {
                binding.layoutAddress.tvFullName.setText(address.title)
            }

            if (!address.phone.isNullOrEmpty()) {
                val formattedPhone = try {
                    val phoneWithCountryCode = address.phone?.toString() ?: ""
                    phoneWithCountryCode
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                if (formattedPhone.isNotEmpty()) {
                    phoneText = SpannableString(formattedPhone)
                    phoneText.setSpan(
                        ForegroundColorSpan(Color.BLACK),
                        0,
                        formattedPhone.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            val city = address.city ?: ""
            val stateShortname = address.state_code ?: ""
            val zipCode = address.postal_code ?: ""

            setAddressText(address, null, phoneText)
        } else {
            // An expired cache sends an auth action instead of fetching shipping methods; only a
            // fresh cache stores the postal and country codes and reloads methods.
            if (GlobalFunctions.isCacheExpired()) {
                viewModel.sendAction("success_shipping_methods_auth")
            } else {
                address.postal_code?.let { AppSession.setPostalCode(it) }
                address.country_code?.let { AppSession.setCountryCode(it) }
                AppSession.setAddressChanged(true)
                getShippingMethods()
            }

            // This sets full_name with no fallback to title, unlike the store branch, so a blank
            // full_name shows as blank here.
            binding.layoutAddress.tvFullName.setText(address.full_name)
            setAddressText(address, null, phoneText)
            binding.layoutDeliveryOption.tvChangeAddress.text =
                context?.getString(R.string.change_or_add_address)
            binding.layoutDeliveryOption.btnAddAddress.visibility = View.GONE
            hideShippingButtons()
            binding.btnContinue.visibility =
                VISIBLE
        }

        // This block overrides the visibility set above, and a blank city always hides the address
        // layout.
        if (!address.city.isNullOrBlank() && AppSession.isStsEnabled()) {
            binding.layoutAddress.root.visibility = VISIBLE

            if (viewModel.isCouponApplied()) {
                binding.btnContinue.visibility = VISIBLE
            }

        } else if (!address.city.isNullOrBlank() && !AppSession.isStsEnabled() && viewModel.isInventoryChecked()) {
            binding.layoutAddress.root.visibility = VISIBLE
            binding.btnContinue.visibility = GONE
            // The store layout stays visible only when it is already shown and proceedToCheckout()
            // returns true; in every other case it is hidden.
            if (!(binding.layoutStore.topLayout.visibility == VISIBLE && viewModel.proceedToCheckout())) {
                binding.layoutStore.topLayout.visibility = GONE
            }

        } else {
            binding.layoutAddress.root.visibility = GONE

            if (binding.layoutDeliveryOption.tvChangeAddress.text.contains("store", ignoreCase = true)) {
                binding.btnContinue.visibility = GONE
            }
        }
        if (binding.layoutAddress.root.visibility == VISIBLE) {
            viewModel.setCanSubmit(true)
        }

        // Shipping buttons are hidden again at the end, so the result does not depend on which
        // branch ran.
        hideShippingButtons()
    }


    /**
     * This overload takes a saved shipping address; isError and isErrorScenario are not read in
     * its body.
     */
    private fun showAddress(address: Addresses,
                            isError: Boolean, isErrorScenario: Boolean? = false,) {

        if (address.cQasverified != true) {
            inCorrectAddressLogic(
                loadingDialogFragment.get(),
                viewModel,
                binding,
                this,
                null, address
            )
        }

        binding.layoutAddress.tvFullName.setText(address.fullName)
        var address2 = address.address2

        // A literal "null" string in address2 is checked here, but address2 keeps its original
        // value either way.
        if (!address2.isNullOrEmpty() && !address.address2.equals("null")) {
            address2 = address.address2
        }
        var formattedPhone2 = address.phone

        if (!address.phone.isNullOrEmpty()) {
            formattedPhone2 = try {
                val phoneWithCountryCode =
                    address.phone ?: ""
                phoneWithCountryCode
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }
        var spString: SpannableString? = null
        if (!formattedPhone2.isNullOrEmpty()) {
            spString = SpannableString(formattedPhone2)
            spString.setSpan(
                ForegroundColorSpan(Color.BLACK),
                0,
                formattedPhone2.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            spString = SpannableString("")
        }
        setAddressText(null, address, spString)

        val baddMfromPref
                =
            MyApplication.getFromStoreId()?.isNGAGlobalEEnabledAndroidV2
        // The flag comes from the store settings, and a null store or flag counts as disabled.
        if (baddMfromPref == true) {
            // Fill the billing address from the shipping address when none is set yet
            if (viewModel.getBillingAddress3()?.country_code == null) {
                viewModel.setBillingAddress(
                    BillingAddress(
                        address.addressId, address.address1, address.address2,
                        address.city, address.countryCode, address.firstName,
                        address.lastName, address.phone, address.postalCode,
                        address.stateCode, address.title, address.cQasverified,
                        address.fullName, ""
                    )
                )
                // The country code is written again on the stored object read back from the view
                // model, to make sure it holds the shipping country.
                viewModel.getBillingAddress3()?.country_code = address.countryCode
            }
        }

        if (!(binding.layoutAddress.root.visibility == VISIBLE ||
                    binding.layoutDeliveryOption.tvChangeAddress.text.contains("store", ignoreCase = true))) {
        } else {
            viewModel.setCanSubmit(true)
        }

        // The address layout is always shown and submission always enabled here, whatever the
        // check above decided.
        binding.layoutAddress.root.visibility = VISIBLE
        binding.layoutStore.topLayout.visibility = GONE
        viewModel.setCanSubmit(true)

        hideShippingButtons()

    }

    private fun ampGlobalBannerArrowsState() {
        // One banner hides both arrows and more than one shows them; a null or empty list leaves
        // the arrows as they are.
        if (!AppSession.getGlobalBanners().isNullOrEmpty() && AppSession.getGlobalBanners().size == 1) {
            val backArrow = binding.layoutGlobalBanner.imgBtnBack
            val nextArrow = binding.layoutGlobalBanner.imgBtnNext
            hideGlobalBannerArrows(backArrow, nextArrow)
        } else if (!AppSession.getGlobalBanners().isNullOrEmpty() && AppSession.getGlobalBanners()
                .size > 1
        ) {
            val backArrow = binding.layoutGlobalBanner.imgBtnBack
            val nextArrow = binding.layoutGlobalBanner.imgBtnNext
            showGlobalBannerArrows(backArrow, nextArrow)
        }
    }


    private fun bopisItemsVisibilityStsOff() {
        val deliveryListToDirectLyRetrieveItemsCount =
            viewModel.getDeliveryList()
        val itemsCountMap
                =
            viewModel.getAddItemResponse3().cItemCountsByDeliveryType
        val bopisItemsCount = getBopisItemsCount(
            deliveryListToDirectLyRetrieveItemsCount,
            itemsCountMap,
            "BOPIS"
        )
        // A BOPIS count of zero hides the whole section; otherwise the plural resource picks the
        // item/items wording, e.g. 1 gives the singular form and 3 the plural.
        if (bopisItemsCount == 0) {
            binding.layoutBopisItems.clBopisItems.visibility = GONE
        } else {
            binding.layoutBopisItems.tvBopisItemsCount.text = resources.getQuantityString(
                R.plurals.items,
                bopisItemsCount,
                bopisItemsCount
            )
            binding.layoutBopisItems.clBopisItems.visibility = VISIBLE
        }
    }

    private fun checkIfAddressFormVisible(): Boolean {
        // The bindingInitialized check comes first so the form's binding is not read before it
        // exists.
        if (createAddressCheckoutFragment?.bindingInitialized == true &&
            createAddressCheckoutFragment?.binding?.layoutAddressForm?.topLayout?.visibility == View.VISIBLE
        ) {
            return true
        }
        return false
    }

    /**
     * The event is sent on lifecycleScope, so it is dropped if the view lifecycle ends before it
     * runs, while the shipping methods request starts at once.
     */
    private fun checkIfCartIsAllBopisOrSTs() {
        binding.btnContinue.visibility = GONE
        binding.layoutShipping.clShipping.show()
        binding.layoutStore.topLayout.visibility = GONE
        binding.layoutDeliveryOption.tvChangeAddress.visibility = GONE
        lifecycleScope.launch {

            viewModel.eventFlow.emit("all_bopis_cart")

        }
        getShippingMethods(true)
    }

    private fun chooseStore() {
        // An empty shipments list or null shipments gives an empty cart id, which is still passed
        // to the store chooser.
        val cartId = if (viewModel.getAddItemResponse3().shipments != null &&
            viewModel.getAddItemResponse3().shipments?.size!! > 0
        ) {
            viewModel.getAddItemResponse3().shipments?.firstSthItemOrNull()?.shipmentId
                ?: viewModel.getAddItemResponse3().shipments?.firstSthItemOrNull()?.shipmentId
                    ?: ""
        } else ""

        val openDialog = ChooseStoreFragment.newInstance(cartId)
        openDialog.show(requireActivity().supportFragmentManager, "pick_up")
        openDialog.setCustomObjectListener(object :
            StoreSelectionListener {
            override fun onDataSelected(openShippment: BillingAddress?) {
                // A null selection is handled as a network failure: the loading dialog is
                // dismissed and a connection toast is shown.
                if (openShippment == null) {
                    activity?.let {
                        loadingDialogFragment.get()?.let { dialog ->
                            GlobalFunctions.dismissLoadingDialog(
                                dialog, it
                            )
                        }
                    }
                    GlobalFunctions.showToastSafely(
                        requireContext(),
                        getString(R.string.internet_connection_issue)
                    )
                } else {
                    viewModel.setShipToHome(false)
                    // Without a network the store is not applied, but ship-to-home has already
                    // been set to false.
                    if (context?.let { GlobalFunctions.isNetworkAvailable(it) } == true) {
                        viewModel.setStorePickupSelected(true)
                        viewModel.setStoreAddress(openShippment)
                        showAddress(openShippment)
                        // The billing address is cleared when a store is picked, so it has to be
                        // set again for the store order.
                        viewModel.setBillingAddress(null)
                        viewModel.setStorePostalCode(openShippment.postal_code)
                        viewModel.setStoreCountryCode(openShippment.country_code)
                        lifecycleScope.launch {
                            viewModel.chooseStoreAddressAction()
                        }
                        viewModel.proceedToCheckout()
                    }
                }
            }
        })
    }

    private fun clearQasFragment() {
        val fragment = GlobalFunctions.getStoredVerificationFragment()
        // A stored verification fragment that is still visible is kept; any other one is released
        // so the stored reference does not outlive its screen.
        if (fragment != null && fragment.isVisible) {
            return // Keep the fragment while it is still shown
        }
        GlobalFunctions.setStoredVerificationFragment(null) // Clear only if it's not in use
    }
}
