package com.elvatix.torrid.view.fragments

import app.ui2.BannerAdapter
import app.ui2.BopisItemsAdapter
import app.ui2.CartAdapter
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import checkout.CheckoutViewModel2
import com.elvatix.torrid.model.Addresses
import com.elvatix.torrid.model.CouponItems
import com.elvatix.torrid.model.PaymentInstruments
import com.elvatix.torrid.utils.GlobalFunctions
import com.torrid.android.R
import app.binding.CheckoutBinding
import java.lang.ref.SoftReference
import kotlinx.coroutines.launch
import listeners.CartActionListener
import app.api3.DataSelectionListener
import app.api3.SizeSelectionListener
import app.network.ResponseListener
import ui.hide
import ui.show
import util.CoroutineLauncher
import app.util.EmbraceLogger

class InsiderCheckoutFragment : BaseFragment(), ResponseListener, SizeSelectionListener,
    CartActionListener, ShippingMethodsFragment.OnSelectListener {
    lateinit var binding: CheckoutBinding

    val viewModel: CheckoutViewModel2 = CheckoutViewModel2()
    /**
     * The SoftReference may be cleared, and then the loading dialog is silently not shown.
     */
    private var loadingDialogFragment = SoftReference(LoadingDialogFragment())
    lateinit var addressesFragment: SoftReference<AddressesFragment>
    lateinit var shippingMethodsFragment: SoftReference<ShippingMethodsFragment>
    private var isPaymentScreenOpened = false
    lateinit var informationFragment: InformationFragment
    lateinit var cartAdapter: CartAdapter
    lateinit var pickUpAdapter: BopisItemsAdapter
    lateinit var stsAdapter: BopisItemsAdapter
    lateinit var adapterHeader: BannerAdapter
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EmbraceLogger.logEvent("INSIDER_CHECKOUT_PAGE", "LAUNCH")
        init()
    }

    fun onAddressChanged(
        addresses: Addresses?, isFromInsiderQasFlow: Boolean? = null, isFromInsiderCheckout: Boolean? = null
    ) {
        // When getCBillingAddressUse() is null, or addresses itself is null, billing is treated as
        // the same as shipping (true).
        viewModel.setAddress(addresses, addresses?.getCBillingAddressUse() ?: true)
        viewModel.setBillingAddress3(addresses?.getBillingAddress())
        viewModel.billingAddressSelected = addresses?.getCBillingAddressUse() ?: true
        // The payment instrument is invalidated before any address update, because a changed
        // address makes the previously chosen instrument stale.
        viewModel.invalidatePaymentInstrument()

        binding.chkBilling.show()
        binding.billingAddressContainer.root.show()
        showLoader()

        // Only an address that is QAS-verified with no QAS error code is sent to updateAddresses;
        // any other address, including a null one, goes to notifyEvent() instead.
        if (addresses?.getCQasverified() == true && addresses?.getCQASErrorCode().isNullOrBlank()) {
            // Both flags must be exactly true here, so a null flag never takes this branch and
            // falls through to the final else.
            if (isFromInsiderQasFlow == true && isFromInsiderCheckout == true) {
                CoroutineLauncher.launchInFragment(this) {
                    viewModel.updateAddresses(addresses, addresses?.getBillingAddress(), true, null, null, null)
                }
            } else if (isFromInsiderQasFlow == false && (isFromInsiderCheckout == true)) {
                CoroutineLauncher.launchInFragment(this) {
                    viewModel.updateAddresses(
                        addresses,
                        null,
                        addresses?.getCBillingAddressUse() ?: true,
                        addresses?.getBillingAddress(),
                        null,
                        null
                    )
                }
            } else {
                // In the final branch the preferred address is applied to informationFragment and
                // only the billing address is sent, with the shipping argument left null.
                informationFragment.applyPreferredAddress(addresses)
                CoroutineLauncher.launchInFragment(this) {

                    viewModel.updateAddresses(null, addresses?.getBillingAddress(), true, null, null, null)

                }
            }
        } else {
            //start CIL QAS Flow
            CoroutineLauncher.launchInFragment(this) {
                viewModel.notifyEvent()

            }
        }
    }

    fun openCreateAddressFragment(
        addresses: Addresses?, isFromInsiderQasFlow: Boolean?, isFromInsiderCheckout: Boolean?
    ): CreateAddressFragment? {
        val fragment: CreateAddressFragment?
        if (isFromInsiderQasFlow == true) {
            // In the QAS flow the create screen is shown as its own dialog on the activity's
            // fragment manager, not embedded in this fragment's content container.
            fragment = CreateAddressFragment(addresses, true, isFromInsiderQasFlow = isFromInsiderQasFlow)
            fragment.show(requireActivity().supportFragmentManager, "address_fragment")
        } else {
            // The billing checkbox and billing container are hidden while the embedded create
            // screen is shown; onAddressChanged shows them again.
            binding.chkBilling.hide()
            binding.billingAddressContainer.root.hide()
            // Reuse the embedded create-address screen if it is already attached
            if (childFragmentManager.findFragmentByTag(getString(R.string.fragment_id_create_address_checkout)) == null) {
                fragment = CreateAddressFragment.newInstance(true, true)
                val transaction = childFragmentManager.beginTransaction()
                transaction.c(
                    R.id.contentContainer, fragment,
                    getString(R.string.fragment_id_create_address_checkout)
                ).k()
            } else {
                // The cast is safe-cast, so fragment is null if the tag is held by a different
                // fragment type, and no listener is attached in that case.
                fragment = childFragmentManager
                    .findFragmentByTag(getString(R.string.fragment_id_create_address_checkout)) as? CreateAddressFragment
            }
        }
        fragment?.setCustomObjectListener(object : DataSelectionListener {
            override fun onDataSelected(selectedAddresses: Addresses?) {
                // The QAS and checkout flags captured here are passed back unchanged, so the saved
                // address follows the same branch in onAddressChanged.
                onAddressChanged(selectedAddresses, isFromInsiderQasFlow, isFromInsiderCheckout)
            }

            override fun onObjectReady(message: String?) {
                if (message != null) {
                    // "disable_button" disables Continue and runs its own closure; any other
                    // non-null message runs the second closure, and a null message does nothing.
                    if (message == "disable_button") {
                        binding.btnContinue.isEnabled = false
                        lifecycleScope.launch(
                            block = InsiderCheckoutFragmentOpenCreateAddressFragmentOnObjectReadyClosure2x1(this@InsiderCheckoutFragment)
                        )
                        return
                    }
                    lifecycleScope.launch(
                        block = InsiderCheckoutFragmentOpenCreateAddressFragmentOnObjectReadyClosure2x2(this@InsiderCheckoutFragment)
                    )
                }
            }
        })
        return fragment
    }

    override fun removePaymentInstrument(pos: Int, paymentInstruments: PaymentInstruments?) {
    }

    override fun removePromotion(pos: Int, items: CouponItems?) {
        // The loader is shown even when items or its coupon id is null, in which case no request
        // is made.
        showLoader()
        if(items!=null){
            items.getCouponItemId()?.let {
                CoroutineLauncher.launchInFragment(this) {
                    viewModel.applyPromoCode(it)
                }
            }
        }
    }

    fun setAddress() {

        context?.let {

            if (GlobalFunctions.isNetworkAvailable(it)) {
                val availableShippingMethodsRowLabel =
                    binding.shippingMethodsRow.label.text

                // A shipping-methods label containing "store" (any case) marks store pickup; that
                // case only uses the shipping address, in the branch further below.
                if (!availableShippingMethodsRowLabel.contains("store", ignoreCase = true)) {

                    // The billing address is used only when it has a city and the cart is neither
                    // all BOPIS/STS nor a BOPIS and STS mix; otherwise the stored addresses are
                    // the fallback.
                    if (viewModel.getBillingAddress3() != null && !viewModel.getBillingAddress3()?.city.isNullOrEmpty() && !(isCartAllBopisOrSts().value as Boolean) && !isCartContainsBopisAndSts()) {
                        activity?.let { activity ->
                            loadingDialogFragment.get()?.let {
                                GlobalFunctions.showLoadingDialog(
                                    it, activity
                                )
                            }
                        }
                        // When the cache has expired a shipping-methods auth event is sent;
                        // otherwise a QAS-verified flag is cleared so the address is checked again
                        // on update.
                        if (GlobalFunctions.isCacheExpired()) {
                            viewModel.notifyEvent("success_shipping_methods_auth")
                        } else if (viewModel.getBillingAddress3()!!.c_QASVerified == true) {
                            viewModel.getBillingAddress3()!!.c_QASVerified = false
                        }
                        viewModel.setPromoApplied(false)
                        CoroutineLauncher.launchInFragment(this) {

                            viewModel.updateAddresses(
                                null,
                                viewModel.getBillingAddress3(),
                                true
                            )

                        }
                    } else if (viewModel.getAddresses() != null && !(isCartAllBopisOrSts().value as Boolean) && !isCartContainsBopisAndSts()) {

                        // Logged when falling back to the stored addresses because the billing
                        // address has no city.
                        EmbraceLogger.logInfoWithProps(
                            "Default to Preferred Address",
                            mapOf(
                                "Address Error:" to "City ${viewModel.getBillingAddress3()?.city} is missing in the  address "
                            )
                        )
                        activity?.let { activity ->
                            loadingDialogFragment.get()?.let {
                                GlobalFunctions.showLoadingDialog(
                                    it, activity
                                )
                            }
                        }
                        if (GlobalFunctions.isCacheExpired()) {
                            viewModel.notifyEvent("success_shipping_methods_auth")
                        } else if (viewModel.getAddresses()!!.cQasverified == true) {
                            viewModel.getAddresses()!!.cQasverified = false
                        }

                        CoroutineLauncher.launchInFragment(this) {


                            viewModel.updateAddresses(
                                viewModel.getAddresses(),
                                null,
                                true
                            )
                        }

                    }
                    // A pending pair or a mixed BOPIS/STS cart starts checkout directly and skips
                    // the store-pickup branch; any address update launched above still runs.
                    if (viewModel.getPendingPair().value as Boolean || BaseFragment.isCartContainsBopisAndSts()) {
                        viewModel.startCheckout()
                        return
                    }
                } else if (viewModel.getShippingAddress() != null && !viewModel.getShippingAddress()?.city.isNullOrEmpty()) {
                    activity?.let { activity ->
                        loadingDialogFragment.get()?.let {
                            GlobalFunctions.showLoadingDialog(
                                it, activity
                            )
                        }
                    }
                    if (GlobalFunctions.isCacheExpired()) {
                        viewModel.notifyEvent("success_shipping_methods_auth")
                    } else if (viewModel.getShippingAddress()!!.c_QASVerified == true) {
                        viewModel.getShippingAddress()!!.c_QASVerified = false
                    }
                    // Unlike the home-delivery branches, promo-applied is set to true here.
                    viewModel.setPromoApplied(true)
                    CoroutineLauncher.launchInFragment(this) {
                        viewModel.updateAddresses(
                            null,
                            viewModel.getShippingAddress(),
                            true
                        )
                    }
                }
            }
        }
    }

    fun setPaymentScreenOpened(isPaymentScreenOpened: Boolean) {
        this.isPaymentScreenOpened = isPaymentScreenOpened
    }

    override fun setShippingPreSelection(id: String?, bool: Boolean?) {
        // The bool flag is passed to updateShippingMethod only when it is true; false or null use
        // the two-argument overload.
        if (bool == true) {
            CoroutineLauncher.launchInFragment(this){
                viewModel.updateShippingMethod( id,true,bool)
            }
        } else {
            CoroutineLauncher.launchInFragment(this){
                viewModel.updateShippingMethod( id,true)
            }
        }

    }

    fun showLoader() {
        // This guard keeps the call from throwing when it runs before binding is assigned, for
        // example from a listener fired before the view exists.
        if (this::binding.isInitialized) {
            binding.loader.visibility = View.VISIBLE
        }
    }
}
