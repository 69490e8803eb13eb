package com.elvatix.torrid.view.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.utils.EncryptedDatabase
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.utils.clearAllFocus
import com.elvatix.torrid.utils.runOnFragmentUi
import com.elvatix.torrid.utils.updateExpandIcon
import com.torrid.android.R
import checkout.CheckoutViewModel2
import app.network.ResponseListener
import listeners.CartActionListener
import app.api3.SizeSelectionListener
import ui.show
import ui.hide
import ui.firstSthItemOrNull
import app.util.AppSession
import util.CoroutineLauncher
import app.util.EmbraceLogger
import app.util.GranifyHelper
import analytics.TealiumHelper
import kotlinx.coroutines.launch
import java.lang.ref.SoftReference

@StabilityInferred(parameters = 0)
class InsiderCheckoutFragment :
    BaseFragment(),
    ResponseListener,
    SizeSelectionListener,
    CartActionListener,
    ShippingMethodsFragment.OnSelectListener {

    private val viewModel = CheckoutViewModel2()
    private var selectedIndex = 0
    lateinit var informationFragment: InformationFragment
    /**
     * The dialog is held only through a soft reference, so every use handles a cleared reference
     * by skipping the call.
     */
    private var loadingDialogFragment = SoftReference(LoadingDialogFragment())
    private val webViewFragment = WebViewFragment()
    private var isShippingMethodCalled: Boolean = false
    private var isHomeClicked: Boolean = false
    private val roomDB = EncryptedDatabase
    private var isAddressFormOpened: Boolean = false
    private var bopisItemsCount = 0
    private var stsItemsCount = 0
    private var createAddressCheckoutFragment: CreateAddressFragment? = null
    /**
     * Single entry point for view-model events, keyed on the object's string form. Several keys
     * are user-facing messages matched verbatim, so changing that text changes the routing.
     */
    override fun update(`object`: Any?) {
        when (`object`.toString()) {
            "ge_price_success" -> {
                observeGePriceAndUpdate()
            }

            "ge_price_api" -> {
                observeGePriceFailed()
            }

            "success_cart_updation" -> {
                // The all-pickup / mixed pair is recomputed from the refreshed items before the UI
                // is redrawn, so the view state follows the new cart.
                viewModel.setSelectedPair(checkIfCartAllBopisOrSts(viewModel.addItemResponse3.productItems))
                setCartDetails(viewModel.addItemResponse3)
                // After a ship-to-home tap, control returns to the home flow and the button is
                // re-enabled. Otherwise the loader closes and checkout continues.
                if (isHomeClicked) {
                    lifecycleScope.launch {
                        viewModel.eventFlow.emit("ship_to_home_clicked")
                    }
                    getBinding().layoutShipTo.btnShipToHome.isEnabled = true
                } else {
                    getActivity()?.let { loadingDialogFragment.get()
                        ?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) } }
                    viewModel.setCanSubmit(true)
                    viewModel.proceedToCheckout()
                }
            }

            "update_cart_details" -> {
                hideLoader()
                viewModel.proceedToCheckout()
            }

            "store_shipping_selected" -> {
                viewModel.setCanSubmit(true)
                viewModel.setPromoApplied(true)
                // Offline, the loader is only dismissed. With an expired cache, the token is
                // refreshed first, and the cart refresh happens later through the
                // "token_refreshed" event.
                if (context?.let { GlobalFunctions.isNetworkAvailable(it) } == true) {
                    if (GlobalFunctions.isCacheExpired()) {
                        viewModel.refreshToken()
                    } else {
                        getActivity()?.let { loadingDialogFragment.get()?.let { dialog ->
                            GlobalFunctions.showLoadingDialog(
                                dialog,
                                it
                            )
                        } }
                        CoroutineLauncher.launch(this) {
                            viewModel.refreshCart(true)
                        }
                    }
                } else {
                    getActivity()?.let { loadingDialogFragment.get()?.let { dialog ->
                        GlobalFunctions.dismissLoadingDialog(
                            dialog,
                            it
                        )
                    } }
                }
                // Runs whatever the network state, using the cart data already held.
                viewModel.proceedToCheckout()
                setCartDetails(viewModel.addItemResponse3)
            }

            "success_add_to_bag" -> {
                clearQasFragment()
                // Out-of-stock items are removed before any other add-to-bag handling. The early
                // return defers address, inventory and promo work until the deletions finish.
                val oosItems = viewModel.addItemResponse3.productItems?.filter { item1 ->
                    item1.isItemOOS()
                }
                if (!oosItems.isNullOrEmpty()) {
                    viewModel.setShippingOptions(oosItems.toList())
                    getActivity()?.let { loadingDialogFragment.get()
                        ?.let { dialog -> GlobalFunctions.showLoadingDialog(dialog, it) } }
                    // Only the first out-of-stock item is deleted here. Each
                    // "success_oos_item_deleted" event deletes the next one from
                    // viewModel.shippingMethods until that list is empty.
                    viewModel.shippingMethods.firstOrNull()?.let { firstOOSItem ->
                        deleteOOSItems(firstOOSItem.itemId ?: "", firstOOSItem.productName ?: "")
                    }
                    return
                }
                getActivity()?.let { loadingDialogFragment.get()
                    ?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) } }
                // A logged-in user whose loaded profile has an empty address list gets the
                // addresses fetched. In every other case, including a profile that has not loaded
                // yet, the cart shipment is updated straight away.
                if (AppSession.isLoggedIn() && viewModel.customerProfile.getCustomerProfileResponse != null
                    && viewModel.customerProfile.getCustomerProfileResponse?.addresses?.isEmpty() == true
                ) {
                    CoroutineLauncher.launch(this) {
                        viewModel.fetchProfileAddresses()
                    }
                } else {
                    getActivity()?.let { loadingDialogFragment.get()
                        ?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) } }
                    updateCartShipment()
                }
                setCartDetails(viewModel.addItemResponse3)
                // The inventory check and the promo apply run after the cart details are shown,
                // whichever address branch was taken.
                CoroutineLauncher.launch(this) {
                    viewModel.checkItemsInventory(viewModel.addItemResponse3.productItems)
                }
                applyPromo()
            }

            "ship_to_store_info_clicked" -> {
                // Reuses a bottom sheet that is still attached, so repeated taps cannot stack
                // duplicate sheets.
                if (!this::informationFragment.isInitialized || !informationFragment.isAdded) {
                    informationFragment = InformationFragment("ship_to_store_info")
                    informationFragment.show(
                        requireActivity().supportFragmentManager,
                        requireContext().getString(R.string.bottom_sheet_id)
                    )
                }
            }

            "email_info_clicked" -> {
                if (!this::informationFragment.isInitialized || !informationFragment.isAdded) {
                    informationFragment = InformationFragment("email_info")
                    informationFragment.show(
                        requireActivity().supportFragmentManager,
                        requireContext().getString(R.string.bottom_sheet_id)
                    )
                }
            }

            "latest_home_shipping" -> {
                getBinding().layoutNoShippingMethods.visibility = View.GONE
                show(getBinding().layoutShippingMethods.clShipping)
                if (!viewModel.selectedItems.isNullOrEmpty()) {
                    notifyShippingMethods()
                    // All-pickup carts apply the store type to every returned method. Other carts
                    // select the first method on the server.
                    if (isCartAllBopisOrSts().get()) {
                        for (method in viewModel.selectedItems) {
                            setShippingMethodStoreType(method)
                        }
                    } else {
                        CoroutineLauncher.launch(this) {
                            viewModel.selectShippingMethod(
                                methodID = viewModel.selectedItems[0].id,
                                isFromColorSelection = false,
                                isHomeClicked = true
                            )
                        }
                    }
                }
            }

            "latest_store_shipping" -> {
                // Guests and all-pickup carts keep the shipping section as it was; only logged-in
                // ship-to-home carts reveal it.
                if (!MyApplication.isGuestUser && !isCartAllBopisOrSts().get()) {
                    getBinding().layoutNoShippingMethods.visibility = View.GONE
                    show(getBinding().layoutShippingMethods.clShipping)
                }
                if (!viewModel.selectedItems.isNullOrEmpty()) {
                    notifyShippingMethods()
                    if (isCartAllBopisOrSts().get()) {
                        for (method in viewModel.selectedItems) {
                            setShippingMethodStoreType(method)
                        }
                    } else {
                        CoroutineLauncher.launch(this) {
                            viewModel.selectShippingMethod(
                                methodID = viewModel.selectedItems[0].id,
                                isFromColorSelection = false,
                                isStoreSelected = true
                            )
                        }
                    }
                }
            }

            "choosed_address_shiping_method" -> {
                viewModel.setCanSubmit(true)
                viewModel.setPromoApplied(false)
                // Same refresh rules as "store_shipping_selected", but with the promo flag cleared
                // for home shipping.
                if (context?.let { GlobalFunctions.isNetworkAvailable(it) } == true) {
                    if (GlobalFunctions.isCacheExpired()) {
                        viewModel.refreshToken()
                    } else {
                        getActivity()?.let { loadingDialogFragment.get()
                            ?.let { dialog -> GlobalFunctions.showLoadingDialog(dialog, it) } }
                        CoroutineLauncher.launch(this) {
                            viewModel.refreshCart(true)
                        }
                    }
                } else {
                    getActivity()?.let { loadingDialogFragment.get()
                        ?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) } }
                }
                viewModel.proceedToCheckout()
                setCartDetails(viewModel.addItemResponse3)
                if (createAddressCheckoutFragment?.isFromInsiderCheckout == true
                    && createAddressCheckoutFragment?.viewModel?.isAddressUpdated?.get() == true
                ) {
                    EmbraceLogger.logInfoWithProps(
                        "makeGetProfileCall",
                        mapOf("CHOOSED_ADDRESS_SHIPPING_METHOD" to "InsiderCF941")
                    )
                }
                // The profile is always reloaded after an address and method are chosen. The log
                // entry only marks the case where the embedded address form changed an address.
                makeGetProfileCall()
            }

            "success_shipping_method_default" -> {
                getBinding().layoutShipTo.btnShipToStore.isEnabled = true
                getBinding().layoutShipTo.btnShipToHome.isEnabled = true
                setCartDetails(null, viewModel.addItemResponse2)
                getActivity()?.let { loadingDialogFragment.get()?.let { dialog ->
                    GlobalFunctions.dismissLoadingDialog(dialog, it)
                } }
                viewModel.proceedToCheckout()
            }
            "manual_shipping_updated" -> {
                getActivity()?.let {
                    loadingDialogFragment.get()?.let { it1 ->
                        GlobalFunctions.dismissLoadingDialog(it1, it)
                    }
                }
                continueToPayment()
            }

            "disable_button" -> {
                disableButton()
            }

            "enable_button" -> {
                // The continue button stays disabled while a visible address form is invalid.
                if (checkIfAddressFormVisible() && !viewModel.isFormValid()) {
                    return
                }
                // For a logged-in pure ship-to-home cart, it also stays disabled while the
                // create-address form exists but neither that form nor the saved-address card is
                // visible.
                if (!isCartAllBopisOrSts().get() && !isCartContainsBopisAndSts() && AppSession.isLoggedIn()) {
                    val createAddressFragment = createAddressCheckoutFragment
                    if (createAddressFragment != null && !createAddressFragment.isVisible
                        && getBinding().layoutAddress.root.visibility != View.VISIBLE
                    ) {
                        return
                    }
                }
                getBinding().btnContinue.isClickable = true
                getBinding().btnContinue.isEnabled = true
                getBinding().btnContinue.background = context?.let {
                    ContextCompat.getDrawable(
                        it,
                        R.drawable.bg_cornered_solid_checkout
                    )
                }
            }

            "is_oos_message_shown" -> {
                if (MyApplication.getKillSwitch()?.isNGAGranifyEnabledAndroid == true) {
                    GranifyHelper.trackCart(viewModel.addItemResponse3.productItems)
                }
                setOOSMessageShown(false)
            }

            "success_check_inventory" -> {
                // The matched item from this first lookup is not used; only the pickup message
                // text is refreshed.
                viewModel.deliveryList.firstOrNull()?.productId?.let { productID ->
                    viewModel.itemList?.firstOrNull {
                        productID == it.pid
                    }
                    getBinding().layoutPickupMessages.txtBopisItems.text = getBopisItemsMessage()
                }
                viewModel.storeItems.firstOrNull()?.productId?.let { productIDS ->
                    val item =
                        viewModel.itemList?.firstOrNull { it.pid == productIDS }
                    // If no item matches, the date part is empty and only the label and a trailing
                    // space are shown.
                    getBinding().layoutPickupMessages.txtStsPickupDate.text =
                        getString(R.string.free_pick_up_available_on) + " " + (item?.stsEstimatedDeliveryDate
                            ?: "")
                }
            }

            "success_shipping_methods" -> {
                hideLoader()
                // The loader is hidden first so it cannot stay up when the fragment is no longer
                // visible and the rest of this handler is skipped.
                if (!isVisible) return
                getBinding().layoutNoShippingMethods.visibility = View.GONE
                // With no methods, this re-enters update() through the event flow under
                // "empty_shipping_methods". The ship-to-home / no-methods UI is decided there.
                if (viewModel.selectedItems.isNullOrEmpty()) {
                    lifecycleScope.launch {
                        viewModel.eventFlow.emit("empty_shipping_methods")
                    }
                    return
                }
                if (isCartHasValidAddress() || isUserHasValidAddress()) {
                    viewModel.setCanSubmit(true)
                }
                isShippingMethodCalled = true
                if (!viewModel.areAllPickupItems(viewModel.addItemResponse3.productItems)) {
                    show(getBinding().layoutShippingMethods.clShipping)
                }
                getBinding().layoutNoShippingMethods.visibility = View.GONE
                // The label text decides the branch. Any label containing "store"
                // (case-insensitive) is treated as store shipping, and no home method is
                // preselected.
                val shipTo = getBinding().layoutShipTo.txtChangeAddress.text
                // Store shipping: the methods list is refreshed and the cart details event is
                // emitted without changing the method.
                if (shipTo.contains("store", ignoreCase = true)) {
                    notifyShippingMethods()
                    getBinding().layoutShipTo.btnShipToHome.isEnabled = true
                    getActivity()?.let { loadingDialogFragment.get()
                        ?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) } }
                    lifecycleScope.launch {
                        viewModel.eventFlow.emit("update_cart_details")
                    }
                    return
                }
                notifyShippingMethods()
                // A home-delivery method already on the shipment is preselected when offered; else the first one.
                if (!viewModel.addItemResponse3.shipments.isNullOrEmpty()
                    && firstSthItemOrNull(viewModel.addItemResponse3.shipments)?.shippingAddress != null
                    && !firstSthItemOrNull(viewModel.addItemResponse3.shipments)?.shippingAddress?.city.isNullOrEmpty()
                    && firstSthItemOrNull(viewModel.addItemResponse3.shipments)?.shippingMethod != null
                    && firstSthItemOrNull(viewModel.addItemResponse3.shipments)?.shippingMethod?.cShipToStoreEnabled != true
                    && !firstSthItemOrNull(viewModel.addItemResponse3.shipments)?.shippingMethod!!.cShipToStoreEnabled!!
                ) {
                    // Picks the index of the method already on the first ship-to-home shipment.
                    // Only an id match triggers a reselect; the loop returns on the first match,
                    // so the first-method fallback below runs only when none of the offered ids
                    // matches.
                    for (index in viewModel.selectedItems.indices) {
                        if (viewModel.selectedItems[index].id == firstSthItemOrNull(viewModel.addItemResponse3.shipments)?.shippingMethod!!.id) {
                            // Mixed or all-pickup carts keep their store shipment. The reselect
                            // and loader run only for pure ship-to-home carts, but the return
                            // still stops the fallback to index 0.
                            if (!isCartAllBopisOrSts().get() && !isCartContainsBopisAndSts()) {
                                getActivity()?.let { loadingDialogFragment.get()
                                    ?.let { dialog -> GlobalFunctions.showLoadingDialog(dialog, it) } }
                                lifecycleScope.launch {
                                    viewModel.eventFlow.emit("update_cart_details")
                                }
                                preSelectedShippingMethod(index)
                            }
                            return
                        }
                    }
                }
                // Reached when there is no usable shipment method or its id is not among the
                // offered methods. On a pure ship-to-home cart the first offered method (index 0)
                // is preselected, and "update_cart_details" is emitted so the checkout totals are
                // recomputed.
                if (!isCartAllBopisOrSts().get() && !isCartContainsBopisAndSts()) {
                    getActivity()?.let { loadingDialogFragment.get()
                        ?.let { dialog -> GlobalFunctions.showLoadingDialog(dialog, it) } }
                    lifecycleScope.launch {
                        viewModel.eventFlow.emit("update_cart_details")
                    }
                    preSelectedShippingMethod(0)
                }
            }

            "empty_shipping_methods" -> {
                getActivity()?.let { loadingDialogFragment.get()
                    ?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) } }

                val shippingAddressResponse = viewModel.addItemResponse3
                EmbraceLogger.logInfoWithProps(
                    "empty_shipping_methods",
                    mapOf(
                        "shippingAddressResponse size" to shippingAddressResponse?.shipments?.size.toString(),
                        "shipments1" to shippingAddressResponse?.shipments?.get(0)?.shipmentId + " && " + shippingAddressResponse?.shipments?.get(
                            0
                        )?.shippingMethod,
                        "shipmentType" to "${firstSthItemOrNull(viewModel.addItemResponse3.shipments)?.c_shipmentType} && ${
                            firstSthItemOrNull(viewModel.addItemResponse3.shipments)?.shippingMethod?.cShipToStoreEnabled
                        }"
                    )
                )

                // A first ship-to-home shipment that already carries a store-enabled method counts
                // as submittable even without methods. Otherwise the shipping section is hidden
                // and the continue button is disabled.
                if (firstSthItemOrNull(viewModel.addItemResponse3.shipments)?.shippingMethod?.cShipToStoreEnabled == true
                    && firstSthItemOrNull(
                        viewModel.addItemResponse3.shipments
                    )?.c_shipmentType == "STH"
                ) {
                    viewModel.setCanSubmit(true)
                } else {
                    hide(getBinding().layoutShippingMethods.clShipping)
                    // The "no shipping methods" notice is skipped while the label still asks the
                    // user to choose an address, because methods cannot exist before an address is
                    // set.
                    if (!getBinding().layoutShipTo.txtChangeAddress.text.contains("choose", ignoreCase = true)) {
                        getBinding().layoutNoShippingMethods.visibility = View.VISIBLE
                        hide(getBinding().layoutShippingMethods.clShipping)
                        getBinding().btnContinue.isEnabled = false
                    }
                    lifecycleScope.launch {
                        viewModel.eventFlow.emit("disable_button")
                    }
                }
            }

            "mao item oos" -> {
                hideLoader()
                getActivity()?.let { loadingDialogFragment.get()
                    ?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) } }
                GlobalFunctions.showOutOfStockDialog(getActivity()) { _, _ ->
                    val items = viewModel.addItemResponse3.productItems?.filter { item1 ->
                        item1.isItemOOS()
                    }
                    if (items?.isNotEmpty() == true) {
                        viewModel.setShippingOptions(items.toList())
                        getActivity()?.let {
                            loadingDialogFragment.get()?.let { dialog ->
                                GlobalFunctions.showLoadingDialog(
                                    dialog,
                                    it
                                )
                            }
                        }
                        val firstOOSItem = viewModel.shippingMethods.firstOrNull()
                        deleteOOSItems(firstOOSItem?.itemId ?: "", firstOOSItem?.productName ?: "")
                    }
                }
            }

            "coupon_tc_error" -> {
                hideLoader()
                getActivity()?.let {
                    loadingDialogFragment.get()?.let { it1 ->
                        GlobalFunctions.dismissLoadingDialog(it1, it)
                    }
                }
                getBinding().layoutPromo.txtPromoError.visibility = View.VISIBLE
                getBinding().layoutPromo.txtPromoError.text = viewModel.errorMessage
                getBinding().layoutPromo.editInputPromo.setText("")
                getBinding().layoutPromo.editInputPromo.clearFocus()
            }

            "Promo is required." -> {
                getBinding().layoutPromo.txtPromoMessage.visibility = View.VISIBLE
                // The event key itself is the text shown to the user.
                getBinding().layoutPromo.txtPromoMessage.text = `object`.toString()
                TealiumHelper.trackPromoCode(false)
            }

            "token_refreshed", "login" -> {
                getActivity()?.let { loadingDialogFragment.get()?.let { dialog ->
                    GlobalFunctions.showLoadingDialog(dialog, it)
                } }
                // Launched immediately so the cart reload starts before the buttons are
                // re-enabled. The "login" event reuses this path.
                CoroutineLauncher.launchImmediate(this) {
                    viewModel.refreshCart()
                }
                getBinding().layoutShipTo.btnShipToHome.isEnabled = true
                getBinding().layoutShipTo.btnShipToStore.isEnabled = true
            }

            "back_clicked", "cross_clicked" -> {
                getActivity()?.finish()
            }

            "login_failed" -> {
                getBinding().layoutShipTo.btnShipToStore.isEnabled = true
                getActivity()?.let { loadingDialogFragment.get()?.let { dialog ->
                    GlobalFunctions.dismissLoadingDialog(dialog, it)
                } }
                context?.let { GlobalFunctions.handleLoginFailure(it, true) }
            }

            "error_create_basket" -> {
                getActivity()?.let { loadingDialogFragment.get()?.let { dialog ->
                    GlobalFunctions.dismissLoadingDialog(dialog, it)
                } }
                getBinding().layoutShipTo.btnShipToHome.isEnabled = true
                getBinding().layoutShipTo.btnShipToStore.isEnabled = true
            }
            "error_auth" -> {
                getActivity()?.let { loadingDialogFragment.get()?.let { dialog ->
                    GlobalFunctions.dismissLoadingDialog(dialog, it)
                } }

                // An auth error triggers a token refresh, and the buttons are re-enabled so the
                // user can retry.
                viewModel.refreshToken()
                getBinding().layoutShipTo.btnShipToHome.isEnabled = true
                getBinding().layoutShipTo.btnShipToStore.isEnabled = true
            }

            "success_promo_code" -> {
                if (!isVisible) return
                getBinding().layoutPromo.txtPromoError.text = ""
                getBinding().layoutPromo.txtPromoError.visibility = View.GONE
                getBinding().layoutPromo.editInputPromo.setText("")
                getBinding().layoutPromo.editInputPromo.clearFocus()
                CoroutineLauncher.launch(this) {
                    viewModel.refreshCart()
                }
            }

            "baseket_not_found" -> {
                navigateBackToCartOnInvalidBag()
            }

            "address_select" -> {
                getBinding().layoutAddress.root.visibility = View.VISIBLE
                show(getBinding().layoutShippingMethods.clShipping)
                getBinding().layoutEditAddress.visibility = View.VISIBLE
                getActivity()?.let { loadingDialogFragment.get()?.let { dialog ->
                    GlobalFunctions.showLoadingDialog(dialog, it)
                } }
                // Reset so the next "success_shipping_methods" event is treated as a fresh load.
                isShippingMethodCalled = false
                // With an expired cache, the methods are requested after the token refresh through
                // the "success_shipping_methods_auth" tag. Otherwise they are requested now.
                if (GlobalFunctions.isCacheExpired()){
                    viewModel.refreshTokenFor("success_shipping_methods_auth")
                }else {
                    getShippingMethods(fromAddressSelected = true)
                }
                viewModel.setCanSubmit(true)
                getBinding().layoutInsiderInfo.txtAddressNote.visibility = View.GONE
            }

            "update_shiping_address" -> {
                if (GlobalFunctions.isCacheExpired()) {
                    viewModel.refreshTokenFor("success_shipping_methods_auth")
                } else {
                    isShippingMethodCalled = false
                    getActivity()?.let {
                        loadingDialogFragment.get()?.let { dialog ->
                            GlobalFunctions.showLoadingDialog(dialog, it)
                        }
                    }
                    getShippingMethods()
                }
                // Runs whether or not the token had to be refreshed, using the last shipment
                // response.
                setCartDetails(shipmentResponse = viewModel.addItemResponse2)
                getBinding().layoutShipTo.btnShipToStore.isEnabled = true
            }

            "success_shiping_address" -> {
                getActivity()?.let { loadingDialogFragment.get()?.let { dialog ->
                    GlobalFunctions.dismissLoadingDialog(dialog, it)
                } }
                if (AppSession.isLoggedIn()) {
                    viewModel.setCanSubmit(true)
                }
                setCartDetails(shipmentResponse = viewModel.addItemResponse2)
                // The store flag passed to submitShipmentAddress comes from the address label
                // text.
                if (getBinding().layoutShipTo.txtChangeAddress.text.contains("store", ignoreCase = true)) {
                    CoroutineLauncher.launch(this) {
                        viewModel.submitShipmentAddress(viewModel.shipTo, true)
                    }
                } else {
                    CoroutineLauncher.launch(this) {
                        viewModel.submitShipmentAddress(viewModel.shipTo, false)
                    }
                }
            }

            "next_clicked" -> {
                getActivity()?.let { loadingDialogFragment.get()?.let { dialog ->
                    GlobalFunctions.dismissLoadingDialog(dialog, it)
                } }
                if (getBinding().layoutShipTo.txtChangeAddress.text.contains("store", ignoreCase = true)) {
                    CoroutineLauncher.launch(this) {
                        viewModel.submitShipmentAddress(viewModel.shipTo, true)
                    }
                } else {
                    CoroutineLauncher.launch(this) {
                        viewModel.submitShipmentAddress(viewModel.shipTo, false)
                    }
                }
            }

            "shipping_method_edit" -> {
                openShippingMethods()
            }

            "address_change" -> {
                // Once inventory has been checked, this tap opens store selection instead of
                // address editing.
                if (!viewModel.isInventoryChecked) {
                    GlobalFunctions.setStoredVerificationFragment(null)
                    if (!isAddressFormOpened) {
                        // The address form opens when there is no billing address and no saved
                        // addresses, when the form was already opened, or when the user is logged
                        // out or has no valid address. Only a logged-in user with a valid saved
                        // address gets the list.
                        if (getAddressItem(viewModel.billingAddress3) == null
                            && (viewModel.signInResponse.addresses.isNullOrEmpty())
                        ) {
                            getBinding().layoutShipTo.layoutAddressOptions.visibility = View.GONE
                            initCreateAddressCheckoutFrag(true)
                        } else if (AppSession.isLoggedIn() && isUserHasValidAddress()) {
                            openAddressesList()
                        } else {
                            getBinding().layoutShipTo.layoutAddressOptions.visibility = View.GONE
                            initCreateAddressCheckoutFrag(true)
                        }
                    } else {
                        getBinding().layoutShipTo.layoutAddressOptions.visibility = View.GONE
                        initCreateAddressCheckoutFrag(true)
                    }
                } else {
                    chooseStore()
                }
            }

            "The code is not recognized, please try again." -> {
                // The focus change runs on the UI thread. After 2000 ms the error is cleared and
                // the field becomes non-focusable again.
                if(!isVisible) return
                getActivity()?.runOnUiThread {
                    getBinding().layoutPromo.txtPromoError.visibility = View.GONE
                    getBinding().layoutPromo.editInputPromo.error = `object`.toString()
                    getBinding().layoutPromo.editInputPromo.isFocusable = true
                    getBinding().layoutPromo.editInputPromo.isFocusableInTouchMode = true
                }
                // Uses the current thread's looper, so this must be called on a thread that has
                // one.
                Handler(Looper.myLooper()!!).postDelayed({
                    getBinding().layoutPromo.editInputPromo.error = null
                    getBinding().layoutPromo.editInputPromo.isFocusable = false
                    getBinding().layoutPromo.editInputPromo.isFocusableInTouchMode = false
                }, 2000)
            }

            "all_bopis_cart" -> {
                // All-pickup carts cannot submit until the preselected store method is applied.
                // The emitted "enable_button" event then runs its own checks.
                getActivity()?.let { loadingDialogFragment.get()
                    ?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) } }
                viewModel.setCanSubmit(false)
                preSelectedShippingMethod(getShipmentIdIndex())
                getBinding().layoutAddress.root.visibility = View.GONE
                hide(getBinding().layoutShippingMethods.clShipping)
                getBinding().layoutEditAddress.visibility = View.GONE
                lifecycleScope.launch {
                    viewModel.eventFlow.emit("enable_button")
                }
            }

            "bopis_shipping_updated" -> {
                getActivity()?.let { loadingDialogFragment.get()
                    ?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) } }
                continueToPayment()
            }

            "success_account_slotid" -> {
                runOnFragmentUi {
                    setUserStausObserver()
                }
                // Builds "Spend <amount> more by <date> <message>". When an account slot exists, "
                // and earn <reward> rewards!" is appended.
                val nextTier = viewModel.customerProfile.getCustomerTierInfoResponse?.customerTierInfo
                val nextTierSpendDeadline =
                    nextTier?.nextTierSpendDeadline?.let { GlobalFunctions.formatDateString(it) } ?: ""
                if (nextTier?.spendToValue?.isNotEmpty() == true) {
                    // The amount is null when no global price model is set, and it is then
                    // appended as the text "null".
                    val formattedAmmount = nextTier.spendToValue?.let { spendValue ->
                        AppSession.gePriceModel?.let { geModel ->
                            GlobalFunctions.formatAmount(spendValue, geModel, isAccount = true)
                        }
                    }
                    val txtNever = buildString {
                        append("Spend")
                        append(" ")
                        append(formattedAmmount)
                        append(" ")
                        append("more by")
                        append(" ")
                        append(nextTierSpendDeadline)
                        append(" ")
                        append(nextTier.newxtTierMessage)
                    }

                    val string =
                        if (viewModel.accountSlot != null)
                            buildString {
                                append("Spend")
                                append(" ")
                                append(formattedAmmount)
                                append(" ")
                                append("more by")
                                append(" ")
                                append(
                                    nextTierSpendDeadline
                                )
                                append(" ")
                                append(nextTier.newxtTierMessage)
                                append(" ")
                                append("and earn")
                                append(" ")
                                append(
                                    viewModel.accountSlot?.slotConfigurationResponse?.nextRewardEarn.toString()
                                )
                                append(" ")
                                append("rewards")
                                append("!")
                            }
                        else txtNever
                    getBinding().layoutRewards.txtNextTier.text = string
                    getBinding().layoutRewards.txtNextTier.visibility = View.VISIBLE
                } else {
                    getBinding().layoutRewards.txtNextTier.visibility = View.GONE
                }
            }

            "ship_to_home_clicked" -> {
                isHomeClicked = true
                // The home flow runs only when the cart is not all pickup or lacks one of the two
                // pickup kinds. The all-pickup check below then narrows it further.
                if (!viewModel.areAllPickupItems(viewModel.addItemResponse3.productItems) ||
                    bopisItemsCount < 1 || stsItemsCount < 1
                ) {
                    if (!isCartAllBopisOrSts().get()) {
                        // With no saved or billing address, the create-address form is shown once,
                        // only for pure ship-to-home carts, and the shipping buttons are hidden.
                        if ((viewModel.signInResponse.addresses.isNullOrEmpty())
                            && viewModel.billingAddress3?.address1 == null
                        ) {
                            getBinding().layoutShipTo.layoutAddressOptions.visibility = View.GONE
                            if (!isCartAllBopisOrSts().get() && !isCartContainsBopisAndSts() && createAddressCheckoutFragment == null)
                                initCreateAddressCheckoutFrag()
                            hideShippingButtons()
                        } else {
                            getBinding().layoutShipTo.txtChangeAddress.text =
                                getString(R.string.change_address)
                            getBinding().layoutShipTo.layoutAddressOptions.visibility = View.GONE
                        }
                        viewModel.setPromoApplied(false)
                        getBinding().layoutShipTo.imgShipToHomeRadio.setImageResource(R.drawable.radio_btn_selected)
                        getBinding().layoutShipTo.imgShipToStoreRadio.setImageResource(R.drawable.radio_btn_unselected)
                        getBinding().layoutShipTo.layoutShipToHome.setBackgroundResource(R.drawable.selected_border)
                        getBinding().layoutShipTo.layoutShipToStore.background = null
                        if (getBinding().layoutAddress.txtName.visibility == View.VISIBLE) {
                            if (createAddressCheckoutFragment == null)
                                getBinding().layoutEditAddress.visibility = View.VISIBLE
                        }
                        // The address source is chosen in this order: billing address, then
                        // viewModel.addresses, then the default shipping address.
                        if (viewModel.billingAddress3 != null) {
                            showAddress(viewModel.billingAddress3!!, false)
                            if (viewModel.selectedItems.isNotEmpty()) {
                                notifyShippingMethods()
                                show(getBinding().layoutShippingMethods.clShipping)
                                // When the current method is home-only, the matching offered
                                // method is reselected. A store-enabled method, or no method,
                                // instead resubmits the billing address as the shipping address.
                                if (firstSthItemOrNull(viewModel.addItemResponse3.shipments)?.shippingMethod != null
                                    && !firstSthItemOrNull(viewModel.addItemResponse3.shipments)?.shippingMethod?.cShipToStoreEnabled!!
                                ) {
                                    for (index in viewModel.selectedItems.indices) {
                                        if (viewModel.selectedItems[index].id == firstSthItemOrNull(
                                                viewModel.addItemResponse3.shipments
                                            )?.shippingMethod!!.id
                                        ) {
                                            getActivity()?.let { loadingDialogFragment.get()
                                                ?.let { dialog -> GlobalFunctions.showLoadingDialog(dialog, it) } }
                                            if (!isCartAllBopisOrSts().get() && !isCartContainsBopisAndSts())
                                                preSelectedShippingMethod(index)
                                        }
                                    }
                                } else if (firstSthItemOrNull(viewModel.addItemResponse3.shipments)?.shippingMethod != null
                                    && firstSthItemOrNull(
                                        viewModel.addItemResponse3.shipments
                                    )?.shippingMethod?.cShipToStoreEnabled!!
                                ) {
                                    viewModel.setCanSubmit(true)
                                    getActivity()?.let { loadingDialogFragment.get()
                                        ?.let { dialog -> GlobalFunctions.showLoadingDialog(dialog, it) } }
                                    CoroutineLauncher.launch(this) {
                                        viewModel.setShippingAddress(
                                            address = viewModel.billingAddress3,
                                            fromShippingSelected = true
                                        )
                                    }
                                } else {
                                    viewModel.setCanSubmit(true)
                                    getActivity()?.let { loadingDialogFragment.get()
                                        ?.let { dialog -> GlobalFunctions.showLoadingDialog(dialog, it) } }
                                    CoroutineLauncher.launch(this) {
                                        viewModel.setShippingAddress(
                                            address = viewModel.billingAddress3,
                                            fromShippingSelected = true
                                        )
                                    }
                                }
                            } else {
                                // With no methods yet, submitting is allowed only for a user with
                                // no saved addresses but a billing street line, and the methods
                                // are requested.
                                if (viewModel.signInResponse.addresses.isEmpty() && viewModel.billingAddress3?.address1 != null) {
                                    viewModel.setCanSubmit(true)
                                } else {
                                    viewModel.setCanSubmit(false)
                                }
                                getShippingMethods()
                            }
                        } else if (viewModel.addresses != null) {
                            showAddress(viewModel.addresses!!, false)
                            if (viewModel.selectedItems.isNotEmpty()) {
                                viewModel.setCanSubmit(true)
                                getActivity()?.let { loadingDialogFragment.get()
                                    ?.let { dialog -> GlobalFunctions.showLoadingDialog(dialog, it) } }
                                CoroutineLauncher.launch(this) {
                                    viewModel.setShippingAddress(viewModel.addresses)
                                }
                            } else {
                                viewModel.setCanSubmit(false)
                            }
                        } else {
                            getActivity()?.let { loadingDialogFragment.get()
                                ?.let { dialog -> GlobalFunctions.showLoadingDialog(dialog, it) } }
                            getBinding().layoutAddress.root.visibility = View.GONE
                            viewModel.setCanSubmit(false)
                            CoroutineLauncher.launch(this) {
                                viewModel.setShippingAddress(
                                    address = viewModel.defaultShippingAddress,
                                    isFromCreate = false
                                )
                            }
                            getBinding().layoutEditAddress.visibility = View.GONE
                        }
                        if (viewModel.selectedItems.isNotEmpty())
                            show(getBinding().layoutShippingMethods.clShipping)
                        if (viewModel.signInResponse.addresses.isNullOrEmpty()
                            && viewModel.billingAddress3?.address1 == null
                        ) {
                            getBinding().layoutShipTo.layoutAddressOptions.visibility = View.GONE
                            if (!isCartAllBopisOrSts().get() && !isCartContainsBopisAndSts() && createAddressCheckoutFragment == null)
                                initCreateAddressCheckoutFrag()
                            hideShippingButtons()
                        } else {
                            getBinding().layoutShipTo.txtChangeAddress.text =
                                getString(R.string.change_address)
                            getBinding().layoutShipTo.layoutAddressOptions.visibility = View.GONE
                        }
                    } else {
                        getActivity()?.let { loadingDialogFragment.get()
                            ?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) } }
                    }
                } else {
                    getActivity()?.let { loadingDialogFragment.get()
                        ?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) } }
                }
            }

            "promo_typing" -> {
                getBinding().layoutPromo.txtPromoMessage.visibility = View.GONE
                viewModel.setSearchQuery(
                    getBinding().layoutPromo.editInputPromo.text.toString()
                )
            }

            "store_selected" -> {
                getBinding().layoutAddress.root.visibility = View.VISIBLE
                show(getBinding().layoutShippingMethods.clShipping)
                getBinding().layoutEditAddress.visibility = View.GONE
                getActivity()?.let { loadingDialogFragment.get()?.let { dialog ->
                    GlobalFunctions.showLoadingDialog(dialog, it)
                } }
                if (GlobalFunctions.isCacheExpired()) {
                    viewModel.refreshTokenFor("success_shipping_methods_auth")
                } else {
                    getShippingMethods(fromShippingSelected = true)
                }
                viewModel.setCanSubmit(true)
                setTxtChangeInsiderAddressLabel()
                getBinding().layoutInsiderInfo.txtAddressNote.visibility = View.GONE
                viewModel.proceedToCheckout()
            }

            "validated" -> {
                clearAllFocus(getBinding())
                GlobalFunctions.hideKeyboard(getBinding().topLayout, requireContext())
                if (GlobalFunctions.isNetworkAvailable(requireContext()))
                    setAddress()
            }

            "privacy_policy_clicked" -> {
                if (!webViewFragment.isAdded) {
                    val bundle = Bundle()
                    bundle.putString("url", MyApplication.getStaticContent()?.privacyPolicyURL)
                    webViewFragment.arguments = bundle
                    webViewFragment.show(requireActivity().supportFragmentManager, "web_view")
                }
            }

            "apply_clicked" -> {
                context?.let { GlobalFunctions.hideKeyboard(getBinding().layoutPromo.editInputPromo, it) }
                // A blank or whitespace-only code shows a toast and sends no request. Codes are
                // trimmed and uppercased before they are applied.
                if (getBinding().layoutPromo.editInputPromo.text.toString().trim().toString() == "") {
                    Toast.makeText(
                        context,
                        getString(R.string.please_enter_a_valid_coupon_code),
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (context?.let { GlobalFunctions.isNetworkAvailable(it) } == true) {
                    getActivity()?.let { loadingDialogFragment.get()?.let { it1 ->
                        GlobalFunctions.showLoadingDialog(it1, it)
                    } }
                    // With an expired cache, the promo is applied after the refresh through the
                    // "success_promo_code_auth" tag.
                    if (GlobalFunctions.isCacheExpired()) {
                        viewModel.refreshTokenFor("success_promo_code_auth")
                    } else {
                        CoroutineLauncher.launch(this) {
                            viewModel.applyPromoCode2(
                                getBinding().layoutPromo.editInputPromo.text.toString().trim().uppercase()
                            )
                        }
                    }
                } else {
                    context?.let {
                        GlobalFunctions.showToastSafely(it, getString(R.string.internet_connection_issue))
                    }
                }
            }

            "We did not get any changes in Email, First Name and Last Name" -> {
                if (!isVisible) return
                setProfileData()
                getActivity()?.let { loadingDialogFragment.get()
                    ?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) } }

                getBinding().layoutShipTo.btnShipToHome.isEnabled = true
                getBinding().layoutShipTo.btnShipToStore.isEnabled = true
                lifecycleScope.launch {
                    viewModel.eventFlow.emit("ship_to_home_clicked")
                }
                updateCartShipment()
                // The address-creation UI is shown only when there is no billing street line and
                // no saved address. The cart-address check is then combined with it.
                val isExpandVisible = (isCartHasValidAddress() || !isUserHasValidAddress())
                        && viewModel.billingAddress3?.address1 == null
                        && viewModel.signInResponse.addresses.isNullOrEmpty()
                if (isExpandVisible) {
                    if (!isCartAllBopisOrSts().get() && !isCartContainsBopisAndSts())
                        show(getBinding().layoutShipTo.clParent)
                    getBinding().layoutShipTo.layoutAddressOptions.visibility = View.GONE
                    if (!isCartAllBopisOrSts().get() && !isCartContainsBopisAndSts() && createAddressCheckoutFragment == null) {
                        initCreateAddressCheckoutFrag()
                    }

                    hideShippingButtons()
                } else {
                    getBinding().layoutShipTo.txtChangeAddress.text =
                        getString(R.string.change_address)
                    getBinding().layoutShipTo.layoutAddressOptions.visibility = View.GONE
                }
            }
            "show_loader" -> {
                if(!isVisible) return
                // The loader is shown only if the dialog is still held and not already visible. It
                // may have been released, since only a soft reference keeps it.
                if (loadingDialogFragment.get()?.isVisible == false)
                    getActivity()?.let {
                        loadingDialogFragment.get()?.let { it1 ->
                            GlobalFunctions.showLoadingDialog(it1, it)
                        }
                    }
            }

            "success_oos_item_deleted" -> {
                // The stored cart row for this cart id and the state code are cleared before the
                // next out-of-stock deletion is started.
                val database = roomDB.getDatabase(requireContext())
                database.getDao().deleteById(viewModel.cartId)
                viewModel.setStateCode2("")
                // This continues the one-at-a-time deletion chain that starts in
                // "success_add_to_bag" or "mao item oos".
                if (viewModel.shippingMethods.isNotEmpty()) {
                    viewModel.shippingMethods.firstOrNull()?.let { firstItem ->
                        deleteOOSItems(firstItem.itemId ?: "", firstItem.productName ?: "")
                    }
                }
            }

            "on_view_expanded" -> {
                context?.let {
                    updateExpandIcon(
                        getBinding().recyclerView.visibility == View.VISIBLE,
                        getBinding(),
                        it
                    )
                }
                getBinding().recyclerView.visibility =
                    if (getBinding().recyclerView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
            "api_error" -> {
                hideLoader()
                getActivity()?.let { loadingDialogFragment.get()
                    ?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) } }
                context?.let { GlobalFunctions.showToastSafely(it, viewModel.errorMessage) }
            }
            "Incorrect address" -> {
                hideLoader()
                showQasVerificationFragment(viewModel, getQasVerificationBundle(), this, null)
            }

            else -> {
                // Any event not listed here only closes the loaders.
                hideLoader()
                getActivity()?.let { loadingDialogFragment.get()
                    ?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) } }
            }
        }
    }

    /**
     * Applies the method at selectedIndex. That index must be inside selectedItems, or an
     * exception is thrown.
     */
    override fun updatedSelectedState(selected: Boolean) {
        if (selected) {
            viewModel.proceedToCheckout()
            viewModel.promoCode.set(
                viewModel.selectedItems[selectedIndex].name
            )
            // The delivery date is saved with the pickup flag set when a pending pair exists or
            // the cart mixes store-pickup kinds.
            saveShippingDate(
                viewModel.selectedItems[selectedIndex].estimatedDeliveryDate,
                viewModel.pendingPair.get() || isCartContainsBopisAndSts()
            )
        }
    }

}
