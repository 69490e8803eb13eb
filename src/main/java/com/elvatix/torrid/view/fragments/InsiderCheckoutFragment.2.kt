package com.elvatix.torrid.view.fragments

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.api3.CartActionListener
import app.api3.SizeSelectionListener
import app.binding.InsiderCheckoutBinding
import app.network.ResponseListener
import app.ui.firstSthItemOrNull
import app.ui.hide
import app.util.AppSession
import app.util.CoroutineLauncher
import app.util.EmbraceLogger
import checkout.CheckoutViewModel2
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.Addresses
import com.elvatix.torrid.model.BillingAddress
import com.elvatix.torrid.model.ProductItemsAddItem
import com.elvatix.torrid.utils.GlobalFunctions
import com.torrid.android.R
import java.lang.ref.SoftReference
import kotlinx.coroutines.launch

class InsiderCheckoutFragment : BaseFragment(),
    ResponseListener,
    SizeSelectionListener,
    CartActionListener,
    ShippingMethodsFragment.OnSelectListener {

    lateinit var binding: InsiderCheckoutBinding

    val viewModel = CheckoutViewModel2()

    private var loadingDialogFragment = SoftReference(LoadingDialogFragment())
    private var paymentFragment: SoftReference<PaymentFragment>? = null

    private var isPaymentScreenOpened = false
    private var isShippingMethodCalled: Boolean = false

    private var bopisItemsCount = 0
    private var stsItemsCount = 0

    private var dismissPopup: (() -> Unit)? = null
    private var setPopupError: ((String) -> Unit)? = null

    private var createAddressCheckoutFragment: CreateAddressFragment? = null

    private fun continueToPayment() {
        val countryCode = viewModel.getBillingAddress3()?.country_code



        // With the Global-E switch explicitly off, any non-US billing country stops checkout here;
        // closing the popup triggers an "address_change" update instead of opening payment.
        if (countryCode != null && MyApplication.killSwitchModel?.isNGAGlobalEEnabledAndroidV2 == false && countryCode != "US") {

            GlobalFunctions.showGlobalEPopup(context
                    ?: MyApplication.appContext, "Checkout", "cart", {
                update("address_change")
            })



            return
        }

        // With the switch on, non-US countries get the country selector flow instead; a null
        // killSwitchModel matches neither check and falls through to payment.
        if (countryCode != null && MyApplication.killSwitchModel?.isNGAGlobalEEnabledAndroidV2 == true && countryCode != "US") {
            displayGlobalEPopUp(countryCode)
            return
        }

        val orderTotal = viewModel.getAddItemResponse3().orderTotal
        EmbraceLogger.logInfoWithProps(
            "Checkout Order Total",
            mapOf("Order Total" to "${orderTotal ?: 0f}")
        )

        // The payment screen is added on top of this fragment, not replaced, so back returns here;
        // it is held softly and may be gone when read later.
        paymentFragment = SoftReference(PaymentFragment())
        val bundle = Bundle()
        paymentFragment?.get()?.arguments = bundle

        paymentFragment?.get()?.let {
            activity?.supportFragmentManager?.beginTransaction()?.setCustomAnimations(
                R.anim.fragment_in,
                R.anim.exit,
                R.anim.exit,
                R.anim.fragment_out
            )?.add(R.id.rlHome, it, getString(R.string.fragment_id_payment))
                ?.addToBackStack(getString(R.string.fragment_id_payment))
                ?.commit()
        }
        // Reset so the next return to this screen fetches shipping methods again, and mark payment
        // as shown before the loading dialog is dismissed.
        isShippingMethodCalled = false
        isPaymentScreenOpened = true

        activity?.let { loadingDialogFragment.get()?.let { it1 -> GlobalFunctions.dismissLoadingDialog(it1, it) } }
        GlobalFunctions.storedVerificationFragment = null
        createAddressCheckoutFragment = null
        // Checkout content is hidden while the payment screen overlays it.
        binding.contentContainer.run {
            hide()
        }
    }

    private fun deleteOOSItems(itemId: String, name: String) {
        CoroutineLauncher.launchInScope(this) {
            viewModel.deleteItem(itemId, name)
        }
    }

    private fun disableButton() {
        // Only restyles a button that is already disabled; an enabled button is left untouched.
        if (!binding.btnContinue.isEnabled) {
            binding.btnContinue.isClickable = false
            binding.btnContinue.isEnabled = false
            binding.btnContinue.background = context?.let {
                ContextCompat.getDrawable(it, R.drawable.bg_cornered_solid_checkout)
            }
        }
    }


    private fun displayGlobalEPopUp(countryCode: String?) {
        if ((MyApplication.killSwitchModel?.isNGAGlobalEEnabledAndroidV2 == true) && countryCode != "US") {
            if (!countryCode.isNullOrEmpty() && countryCode != "US") {
                context?.let {
                    GlobalFunctions.showGlobalEPopupSimple(
                        context = it,
                        onCloseTap = {
                            GlobalFunctions.showCountrySelector(
                                context = context,
                                onItemClick = { setError, dismissDialog ->

                                    dismissPopup = dismissDialog
                                    setPopupError = setError
                                    CoroutineLauncher.launchInScope(
                                        this,
                                        InsiderCheckoutFragmentDisplayGlobalEPopUpClosure1x1x1x1(this)
                                    )
                                },
                                onDismiss = {},
                                isCancelable = false
                            )
                        })
                }
            }

        } else if (MyApplication.killSwitchModel?.isNGAGlobalEEnabledAndroidV2 == false && countryCode != "US") {

            GlobalFunctions.showGlobalEPopup(context
                    ?: MyApplication.appContext, "Checkout", "cart", {
                update("address_change")
            })
        }
    }

    /**
     * With no context or no network, nothing is loaded: the loading dialog is dismissed and a
     * toast is shown. An expired cache refreshes the token first instead of loading the cart
     * directly.
     */
    fun evaluateToken() {
        val context = context
        if (context != null && GlobalFunctions.isNetworkAvailable(context)) {
            if (GlobalFunctions.isCacheExpired()) {
                viewModel.refreshAuthToken()
            } else {
                lifecycleScope.launch {
                    viewModel.loadCartData()
                }
            }
            return
        }
        activity?.let { loadingDialogFragment.get()?.let { it1 -> GlobalFunctions.dismissLoadingDialog(it1, it) } }
        this.context?.let {
            GlobalFunctions.showToastSafely(it, getString(R.string.internet_connection_issue))
        }
    }

    private fun filterShipments() {
        // Mixed pickup / ship-to-store carts keep every addressed shipment, others only home deliveries
        val shipments = if (isCartAllBopisOrSts.value == true || isCartContainsBopisAndSts())
            viewModel.getAddItemResponse3().shipments?.filter {
                it.shippingAddress != null
            } ?: ArrayList()
        else
            viewModel.getAddItemResponse3().shipments?.filter {
                it.shippingAddress != null && it.c_shipmentType == "STH"
            } ?: ArrayList()

        if (shipments.isNotEmpty()) {

            // Shipment filtering only keeps addressed shipments, so the first STH entry may be
            // null when only pickup shipments remain.
            val sthShipment = shipments.firstSthItemOrNull()
            if (sthShipment?.shippingMethod?.cShipToStoreEnabled == true) {


                // Same lookup as sthShipment; the address is pushed only when that first STH
                // shipment really is home delivery.
                if (shipments.firstSthItemOrNull()?.c_shipmentType == "STH") {
                    setShippingAddress()
                }

                if (isCartAllBopisOrSts.value == true) {
                    checkIfCartIsAllBopisOrSTs()
                }
            } else {
                if (isCartAllBopisOrSts.value == true) {
                    checkIfCartIsAllBopisOrSTs()
                } else {
                    // Address views follow the create-address form's overlay: hidden while the
                    // overlay shows, hidden too if that form's binding was never built.
                    if (createAddressCheckoutFragment?.bindingInitialized == true) {
                        if (createAddressCheckoutFragment?.binding?.addressForm?.overlayView?.visibility == View.VISIBLE) {
                            binding.selectedAddressLayout.root.visibility = View.GONE
                            binding.addressSection.visibility = View.GONE
                        } else {
                            binding.selectedAddressLayout.root.visibility = View.VISIBLE
                            binding.addressSection.visibility = View.VISIBLE
                        }
                    } else {
                        binding.selectedAddressLayout.root.visibility = View.GONE
                        binding.addressSection.visibility = View.GONE
                    }

                    viewModel.setStoreSelected(true)
                }


            }
            // Forced unwrap: throws if isCartAllBopisOrSts has no value yet, so this branch
            // assumes the cart type was already evaluated above.
            if (!isCartAllBopisOrSts.value!! && !isCartContainsBopisAndSts()) {
                // Only the first shipment's address drives the flow; later shipments are not
                // inspected.
                val shippingAddress = shipments.first().shippingAddress
                if (shippingAddress != null) {
                    if (!shippingAddress.city.isNullOrEmpty()) {
                        if (shipments.first().shippingMethod?.cShipToStoreEnabled != true) {
                            // Ship-to-store product items need the address sent to the server, so
                            // a loading dialog covers that call; otherwise the shipping address is
                            // reused as billing address.
                            if (viewModel.isStsItemsAndOfProductType(viewModel.getAddItemResponse3().productItems)) {

                                activity?.let { loadingDialogFragment.get()?.let { it1 -> GlobalFunctions.showLoadingDialog(it1, it) } }
                                setShippingAddress()
                            } else {
                                viewModel.setBillingAddress(shippingAddress)
                                showAddress(shippingAddress, true)
                            }
                        }
                        // An expired token is refreshed with a tag so the shipping-methods call
                        // resumes after the refresh rather than running with a stale token.
                        if (GlobalFunctions.isCacheExpired()) {
                            viewModel.refreshToken("success_shipping_methods_auth")
                            return
                        }
                        getShippingMethods()
                        return
                    }
                    // A shipment with an address but no city is treated as incomplete and resent
                    // to the server.
                    activity?.let { loadingDialogFragment.get()?.let { it1 -> GlobalFunctions.showLoadingDialog(it1, it) } }
                    if (GlobalFunctions.isCacheExpired()) {
                        viewModel.refreshToken("success_shipping_methods_auth")
                    } else {
                        setShippingAddressAPIcall()
                    }
                    binding.addressSection.visibility = View.VISIBLE
                    // Signed-in users with no saved addresses and no billing street have nothing
                    // to show in the selected-address card.
                    if (viewModel.getSignInResponse().addresses.isEmpty() &&
                        viewModel.getBillingAddress3()?.address1 == null
                    ) {
                        binding.selectedAddressLayout.root.visibility = View.GONE
                    }
                }
            }
        } else {
            if (isCartContainsBopisAndSts()) {
                checkIfCartIsAllBopisOrSTs()
            } else {
                setShippingAddressAPIcall()
                viewModel.setStoreSelected(true)
                binding.addressSection.visibility = View.GONE
                binding.selectedAddressLayout.root.visibility = View.GONE
                // Address section starts hidden and is shown again only for signed-in users.
                if (!AppSession.isGuestUser) {
                    binding.addressSection.visibility = View.VISIBLE
                }
            }
        }
    }


    /**
     * Null when either the price or the session price model is missing.
     */
    private fun formatProductPrice(price: Float?): String? {
        val locale = price?.let {
            AppSession.priceModel?.let { priceModel ->
                GlobalFunctions.formatPrice(
                    it, priceModel
                )
            }
        }

        return locale

    }

    private fun getAddressItem(address: BillingAddress? = null, addressItem: Addresses? = null): Addresses? {
        var updatedAddressItem: Addresses? = null
        if (viewModel.getSignInResponse().addresses.isNotEmpty())
            for (item in viewModel.getSignInResponse().addresses) {
                // Matches saved addresses by street line only; the billing address wins over
                // addressItem, and with both null, a saved address whose address1 is null matches.
                // First match is returned, null if none.
                if (item.address1 == address?.address1 ?: (addressItem?.address1)) {
                    updatedAddressItem = item
                    break
                }
            }

        return updatedAddressItem
    }

    private fun getIfItemsStsAndBopis(bopisCount: Int): Boolean {
        // True only when at least one pickup and one ship-to-store item were counted and either
        // the given count is zero or every product item is a pickup item.
        return (bopisCount == 0 || viewModel.areAllPickupItems(
            viewModel.getAddItemResponse3().productItems
        )) && bopisItemsCount >= 1 && stsItemsCount >= 1
    }

    private fun getSalePrice(item: ProductItemsAddItem): String {
        var salePrice = ""
        // A sale price is shown only when a non-zero list total exists and differs from the
        // discounted price, e.g. 40.0 list and 32.0 after discount gives "32.0" formatted;
        // otherwise empty.
        if (item.cTotalListPrice != null && item.cTotalListPrice != 0f && item.priceAfterOrderDiscount != null && item.cTotalListPrice != item.priceAfterOrderDiscount) {
            salePrice =
                formatProductPrice(item.priceAfterOrderDiscount) ?: ""
        }

        return salePrice
    }
}
