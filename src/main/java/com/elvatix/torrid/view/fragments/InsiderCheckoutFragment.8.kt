package com.elvatix.torrid.view.fragments

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.garnora.granifysdk.models.PageType
import com.elvatix.torrid.model.Addresses
import com.elvatix.torrid.model.BillingAddress
import com.elvatix.torrid.model.EpRewards
import com.elvatix.torrid.model.SbRewards
import com.elvatix.torrid.model.ShippingMethod
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.activities.OrderDetailsActivity
import com.torrid.android.R
import listeners.CartActionListener
import app.api3.SizeSelectionListener
import app.network.ResponseListener
import app.binding.CheckoutBinding
import ui.capitalizeWords
import ui.hide
import ui.makeInvisible
import ui.show
import app.ui2.BannerAdapter
import app.ui2.BopisItemsAdapter
import app.ui2.CartAdapter
import app.util.AppSession
import util.CoroutineLauncher
import app.util.EmbraceLogger
import checkout.CheckoutViewModel2
import checkout.CreateAddressViewModel
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.lang.ref.SoftReference
import java.util.concurrent.atomic.AtomicBoolean

class InsiderCheckoutFragment : BaseFragment(), ResponseListener, SizeSelectionListener,
        CartActionListener, ShippingMethodsFragment.OnSelectListener {

    var isPaymentScreenOpened = false
    private var baseActivity: OrderDetailsActivity? = null
    lateinit var informationFragment: InformationFragment
    private lateinit var basketId: String
    lateinit var addressesFragment: SoftReference<AddressesFragment>

    lateinit var cartAdapter: CartAdapter
    lateinit var adapterHeader: BannerAdapter
    lateinit var pickUpAdapter: BopisItemsAdapter
    lateinit var stsAdapter: BopisItemsAdapter
    lateinit var binding: CheckoutBinding
    val viewModel: CheckoutViewModel2 = CheckoutViewModel2()
    internal var loadingDialogFragment = SoftReference(LoadingDialogFragment())
    lateinit var shippingMethodsFragment: SoftReference<ShippingMethodsFragment>
    private var isFirstLaunch = AtomicBoolean(true)
    private var selectedIndex = 0

    private val job = SupervisorJob()

    private fun updateCartAPIWithDonations() {
        // Cart items of the donation product
        val filtered = viewModel.getAddItemResponse3().productItems
            ?.filterTo(arrayListOf()) { item ->
                item.productId.contains("10958804")
            }

        if (!filtered.isNullOrEmpty()) {
            patchDonationStsOn(filtered)
        }

        EmbraceLogger.stopMoment(
            "INSIDER_CHECKOUT_PAGE",
            "LAUNCH"
        )
    }

    private fun updateCartShipment() {
        // The bopis/sts pair must be set before filtering shipments and binding cart details,
        // since both read the selection.
        viewModel.setSelectedPair(
            pair = checkIfCartAllBopisOrSts(
                list = viewModel.getAddItemResponse3().productItems
            )
        )
        filterShipments()
        setCartDetails(viewModel.getAddItemResponse3())
        // compareAndSet makes the page-view event fire only once per fragment instance, even when
        // the cart shipment is refreshed several times. Two refreshes that race still flip the
        // flag only once.
        if (isFirstLaunch.compareAndSet(true, false)) {
            viewModel.trackPageView(activity)
        }

        // Both delivery buttons are enabled again after every refresh. updateShippingDonationUI
        // can then disable the ship button again for a donation-only cart.
        binding.layoutDeliveryOptions.pickupOptionButton.isEnabled = true
        binding.layoutDeliveryOptions.shipOptionButton.isEnabled = true

        updateCartAPIWithDonations()
    }

    private fun updateShippingDonationUI() {
        // The donation-only check runs first. A cart of only that product keeps the delivery block
        // visible with shipping greyed out, even if the pickup check would also be true.
        if (viewModel.isAllItemsOfProduct(viewModel.getAddItemResponse3().productItems)) {
            binding.layoutDeliveryOptions.shipOptionButton.backgroundTintList = ColorStateList.valueOf(Color.GRAY)
            binding.layoutDeliveryOptions.shipOptionButton.isSelected = false
            binding.layoutDeliveryOptions.shipOptionLayout.background = null
            binding.layoutDeliveryOptions.shipOptionLayout.isEnabled = false
            binding.layoutDeliveryOptions.shipOptionButton.isEnabled = false
        } else if (viewModel.areAllPickupItems(viewModel.getAddItemResponse3().productItems)) {
            binding.layoutDeliveryOptions.clParent.hide()
            binding.layoutShippingMethod.clShipping.hide()
            binding.layoutAddress.root.hide()
            binding.chkBilling.hide()
        }
    }

    private fun updateShippingMethodUI() {
        // selectedIndex comes from the shipping-method dialog. An index outside the current list
        // leaves the footer, prices and date unchanged.
        viewModel.getSelectedItems().getOrNull(selectedIndex)?.let { it ->
            updatedSelectedState(true)
            with(binding.layoutShippingMethod) {
                footerText.text = it.name?.capitalizeWords().orEmpty()
                val price = it.price
                // The cost is null when no price model is set in the session, and "" when the
                // method has no price. Both show as empty text.
                val shippingCost = if (price != null) {
                    AppSession.getGePriceModel()?.let { model ->
                        GlobalFunctions.formatPrice(price.toFloat(), model)
                    }
                } else {
                    ""
                }
                if (!it.estimatedDeliveryDate.isNullOrEmpty()) {
                    titleText.text = String.format(
                        getString(R.string.str_esitmated_date),
                        it.estimatedDeliveryDate
                    )
                }
                // Ship-to-store methods hide the edit icon and show the price in the STS field.
                // makeInvisible keeps the normal price field's space in the layout.
                if (it.cShipToStoreEnabled == true) {
                    ivEditShipping.makeInvisible()
                    tVPriceSTS.text = shippingCost
                    tVPriceSTS.show()
                    tVPrice.makeInvisible()
                } else {
                    ivEditShipping.show()
                    tVPrice.text = shippingCost
                    tVPriceSTS.hide()
                    tVPrice.show()
                }
            }
        }
    }
    override fun applyPromo() {
        viewModel.getAddItemResponse3().productItems?.let { items ->
            for (item in items) {
                // The per-unit sale price is priceAfterItemDiscount divided by quantity. For
                // example, 40.0 over quantity 2 gives 20.0. A null quantity or price leaves sale
                // as "".
                val comp = formatProductPrice(item.cListPrice) ?: ""
                val sale =
                    formatProductPrice(
                        item.quantity?.toInt()?.let { it1 -> item.priceAfterItemDiscount?.div(it1) }
                    ) ?: ""
                val savings = getSalePrice(item)

                // One discounted item is enough to mark the promo as applied, and the loop stops
                // there. Otherwise each item resets the flag to false, so the last item decides.
                when {
                    comp == sale -> {
                        setCompValueApplied(false) // No discount
                    }
                    savings.isNotBlank() && savings != comp -> {
                        setCompValueApplied(true) // Discount available
                        break
                    }
                    else -> {
                        setCompValueApplied(false)
                    }
                }
            }
        }
        originalTextChanges()
    }

    override fun applyTorridReward(position: Int, sbRewards: SbRewards?, epRewards: EpRewards?) {
    }

    override fun changingSizeAndInseam(sizeIndex: Int, strTitle: String, inseamIndex: Int, title: String?) {

    }

    fun hideLoader() {
        // This can be called before onCreateView or after the view is gone, so binding is checked
        // before use.
        if (this::binding.isInitialized) {
            binding.progressLoader.visibility = View.GONE
        }
    }

    fun makeGetProfileCall() {
        if (AppSession.isLoggedIn()) {
            CoroutineLauncher.launchInFragment(this) { viewModel.fetchCustomerProfile() }
        }
    }

    fun onAddressChanged(addresses: Addresses?, isAddressSelected: Boolean?, isAddressEdited: Boolean?) {
        // Country and postal code are stored in the session before the null check. A non-null
        // address with a null code leaves the earlier session value as it was.
        addresses?.countryCode?.let { AppSession.setCountryCode(it) }
        addresses?.postalCode?.let { AppSession.setPostalCode(it) }
        if (addresses != null) {
            hideAddAddressLayout()
            showAddress(addresses, false)
            // The selected shipping address is copied into the billing address, with an empty
            // string as the last field.
            viewModel.setBillingAddress(
                BillingAddress(
                    addresses.addressId, addresses.address1, addresses.address2,
                    addresses.city, addresses.countryCode, addresses.firstName, addresses.lastName,
                    addresses.phone, addresses.postalCode, addresses.stateCode, addresses.title,
                    addresses.cQasverified, addresses.fullName, ""
                )
            )
        }
        // Null flags count as false. When the address was neither selected nor edited, only the
        // profile is reloaded, and the shipping-address API call and the "address_select" event
        // are skipped.
        if (isAddressSelected != true && isAddressEdited != true) {
            EmbraceLogger.logInfo(
                "makeGetProfileCall",
                mapOf("CHOOSED_ADDRESS_SHIPPING_METHOD" to "InsiderCF1682")
            )
            makeGetProfileCall()
            return
        }
        AppSession.setShippingAddressChanged(true)
        setShippingAddressAPIcall()
        lifecycleScope.launch {
            viewModel.getEventFlow().emit("address_select")
        }
    }

    override fun onResponse(response: String?) {
        // String.equals on a null receiver returns false instead of throwing, so a null response
        // skips this branch. It then fails at the non-null assertion below.
        if (response.equals("login_failed")) {
            activity?.let { act -> loadingDialogFragment.get()?.let { frag -> GlobalFunctions.dismissLoadingDialog(frag, act) } }
            if (isVisible) {
                context?.let { GlobalFunctions.logoutUser(it, true) }
            }
        } else if (!response!!.contains("Internet") && !response.contains("Success", true)) {
            if (AppSession.isLoggedIn()) {
                AppSession.getAccessToken()?.let { accessToken ->
                    AppSession.getRefreshToken()?.let { refreshToken ->
                        viewModel.reLogin(accessToken, refreshToken)
                    }
                }
            } else {
                viewModel.fetchGuestToken()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_order_details, container, false)
        binding.layoutShippingMethod.setModel(viewModel)
        binding.setViewModel(viewModel)
        // The address view state is set on the view model before binding reads getAddressViewModel
        // on the next line.
        viewModel.setViewState(CreateAddressViewModel())
        binding.setAddressViewModel(viewModel.getAddressViewModel())
        // Setting the lifecycle owner lets bound LiveData update the views while this fragment is
        // active.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onShippingMethodSelect(shippingMethod:ShippingMethod) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The job is cancelled together with the view and is never recreated, so this fragment
        // instance cannot reuse it.
        job.cancel()
        GlobalFunctions.setStoredVerificationFragment(null)
    }

    override fun onPause() {
        super.onPause()
        clearQasFragment()
    }

    override fun onResume() {
        super.onResume()
        trackGranifyPageView(
            pageType = PageType.CHECKOUT,
            pageName = "page_insider_checkout_$basketId",
        )
    }
    override fun onSaveClicked(selected: ShippingMethod, selectedIndex: Int) {
        // The index is stored before updateShippingMethodUI, because that method reads it.
        this.selectedIndex = selectedIndex
        viewModel.getPromoCode().set(selected.name)
        viewModel.proceedToCheckout()
        updateShippingMethodUI()
        viewModel.trackShippingChange(selected.name ?: "")
        CoroutineLauncher.launchInFragment(this@InsiderCheckoutFragment) {
            viewModel.updateShippingMethod(
                selected.id,
                isUpdateOrder = true,
                refreshCart = true
            )
        }
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // baseActivity stays null when the fragment is hosted by another activity.
        if (context is OrderDetailsActivity) {
            baseActivity = context
        }
    }
}
