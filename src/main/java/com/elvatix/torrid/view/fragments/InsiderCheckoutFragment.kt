/*
 * Runs the checkout step of the order flow. It draws the basket summary, the choice between home
 * delivery, store pickup and ship-to-store, the addresses, shipping methods, promo codes and
 * rewards, and then adds PaymentFragment on top. Requests go to CheckoutViewModel2, and outcomes
 * are handled in update(), which dispatches on string keys; its cases often start the next
 * request, so one step can chain several keys (for example, the "success_add_to_bag" case can run
 * updateCartShipment, which runs filterShipments and setCartDetails). Keys that methods here emit
 * into viewModel.priceEvents, such as "enable_button" and "all_bopis_cart", are strings update()
 * also handles. State is shared through fields here (selectedIndex, the isShippingMethodCalled
 * gate, the softly held dialogs), BaseFragment's cart-type flags and AppSession, and onCreateView
 * must set binding before onViewCreated calls init().
 */
package com.elvatix.torrid.view.fragments

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.lifecycle.lifecycleScope
import app.ui2.AppliedPromosAdapter
import app.ui2.BannerAdapter
import app.ui2.BopisItemsAdapter
import app.ui2.CartAdapter
import app.ui2.PromoAdjustmentAdapter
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
import app.api3.CartActionListener
import app.api3.SizeSelectionListener
import app.api3.BillingAddressSelectionListener
import app.network.ResponseListener
import app.util.AppSession
import app.ui.findFirstSthItemOrNull
import app.ui.show
import checkout.CheckoutViewModel2
import checkout.I2Action
import android.os.Bundle
import androidx.core.content.ContextCompat
import app.ui.hide
import app.util.CoroutineLauncher
import app.util.EmbraceLogger
import com.elvatix.torrid.model.ProductItemsAddItem
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.google.gson.Gson
import com.elvatix.torrid.model.ShippingMethod
import com.elvatix.torrid.model.StatesListModel
import checkout.CheckoutViewModel
import app.util.readAssetText
import kotlinx.coroutines.flow.distinctUntilChanged
import android.content.ActivityNotFoundException
import com.elvatix.torrid.model.CouponItems
import app.api3.DataSelectionListener
import com.elvatix.torrid.model.AddItemResponse
import com.elvatix.torrid.model.OrderPriceAdjustmentModel
import util.CollectionUtils
import kotlin.math.abs
import androidx.compose.runtime.internal.StabilityInferred
import com.elvatix.torrid.model.BopisItemsModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.ui.setVisible
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.garnora.granifysdk.models.PageType
import com.elvatix.torrid.model.EpRewards
import com.elvatix.torrid.model.SbRewards
import app.binding.CheckoutBinding
import app.ui.capitalizeWords
import app.ui.makeInvisible
import checkout.CreateAddressViewModel
import com.elvatix.torrid.model.PaymentInstruments
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.elvatix.torrid.utils.clearAllFocus
import com.elvatix.torrid.utils.runOnFragmentUi
import com.elvatix.torrid.utils.updateExpandIcon
import app.util.GranifyHelper
import app.analytics2.TealiumTracker


/**
 * The layout is fragment_order_details, bound through CheckoutBinding. The fragment registers
 * itself as the shipping sheet's listener in openShippingMethods and passes itself to the
 * address-fixing helpers as this.
 */
class InsiderCheckoutFragment : BaseFragment(), ResponseListener,
    SizeSelectionListener, CartActionListener,
    ShippingMethodsFragment.OnSelectListener {

    /**
     * Set in onCreateView. hideLoader and showLoader check isInitialized because they are public
     * and may be called before the view exists.
     */
    lateinit var binding: CheckoutBinding
    lateinit var cartAdapter: CartAdapter
    lateinit var stsAdapter: BopisItemsAdapter
    /**
     * Count of ship-to-store items, recomputed in setCartDetails only while pickup is enabled. It
     * is read with bopisItemsCount by getIfItemsStsAndBopis and by the "ship_to_home_clicked"
     * case, where a value below 1 lets the home flow go on.
     */
    private var stsItemsCount = 0
    /**
     * Index into viewModel.selectedItems of the shipping method on screen. notifyShippingMethods
     * resets it to 0, preSelectedShippingMethod moves it only when the new index is in range, and
     * onSaveClicked takes the sheet's index. updateShippingMethodUI reads it through getOrNull, so
     * a stale value draws nothing.
     */
    private var selectedIndex = 0

    /**
     * Pickup item count, set alongside stsItemsCount in setCartDetails and read by
     * getIfItemsStsAndBopis and "ship_to_home_clicked".
     */
    private var bopisItemsCount = 0

    lateinit var pickUpAdapter: BopisItemsAdapter
    /**
     * Held softly and lateinit. openAddressesList checks isInitialized, a cleared reference and
     * isAdded before it builds a new sheet, so a sheet that is still added is not opened a second
     * time.
     */
    lateinit var addressesFragment: SoftReference<AddressesFragment>
    /**
     * Same pattern as addressesFragment: openShippingMethods builds a new sheet only when none was
     * made or the last one is no longer added.
     */
    lateinit var shippingMethodsFragment: SoftReference<ShippingMethodsFragment>
    lateinit var informationFragment: InformationFragment
    private lateinit var adapterDiscount: PromoAdjustmentAdapter
    private lateinit var appliedPromosAdapter: AppliedPromosAdapter
    /**
     * Set by continueToPayment. Because the reference is soft, the "manual_shipping_updated" case
     * may find it cleared, and then nothing is sent to the payment step.
     */
    private var paymentFragment: SoftReference<PaymentFragment>? = null
    private lateinit var baseActivity: OrderDetailsActivity
    /**
     * One dialog instance is shown and dismissed everywhere through get()?.let. Once the soft
     * reference is cleared, every show and dismiss call here quietly does nothing.
     */
    internal var loadingDialogFragment =
        SoftReference(LoadingDialogFragment())
    /**
     * compareAndSet in updateCartShipment lets viewModel.trackPageView run only for the first
     * basket this instance processes; later calls find false.
     */
    private var isFirstLaunch: AtomicBoolean = AtomicBoolean(true)
    private var selectSizeFragment = SelectSizeFragment()
    /**
     * The embedded create-address form, null until initCreateAddressCheckoutFrag runs. Several
     * branches open the form only while this is null, and continueToPayment clears it so the next
     * visit builds a new one.
     */
    private var createAddressCheckoutFragment: CreateAddressFragment? = null
    private val webViewFragment = WebViewFragment()
    /**
     * Built directly with the fragment instance rather than through a ViewModelProvider, so each
     * new fragment instance starts with its own view model. onCreateView binds it to the layout.
     */
    val viewModel = CheckoutViewModel2()
    private val roomDB = EncryptedDatabase
    lateinit var adapterHeader: BannerAdapter
    lateinit var layoutManagerHeader: LinearLayoutManager
    var countryArray: Array<com.elvatix.torrid.model.CountriesModel> = arrayOf()
    /**
     * Set by "ship_to_home_clicked" and not reset in this class. Once it is set,
     * "success_cart_updation" emits "ship_to_home_clicked" again instead of closing the loader and
     * proceeding.
     */
    private var isHomeClicked = false
    /**
     * Set when the account slot arrives before the cart items ("success_account_slotid").
     * "success_add_to_bag" clears it and then runs setProfileData, so saved addresses are weighed
     * with the cart's item types known.
     */
    private var profileAwaitsCart = false
    /**
     * Gate for getShippingMethods. Once a request has started, later calls do nothing until
     * "address_select", "update_shiping_address" or continueToPayment sets it back to false.
     * "success_shipping_methods" sets it true as well.
     */
    private var isShippingMethodCalled = false
    /**
     * Callbacks captured from the country selector in displayGlobalEPopUp. observeGePriceAndUpdate
     * closes the selector through dismissPopup, and observeGePriceFailed shows an error through
     * setPopupError. Both stay null until a country is tapped, and ?.invoke then does nothing.
     */
    private var dismissPopup: (() -> Unit)? = null
    private var setPopupError: ((String) -> Unit)? = null
    /**
     * SupervisorJob keeps one failing child from cancelling its siblings. scope runs on the main
     * thread, hosts the visibilityFlow collector started in init, and is cancelled in
     * onDestroyView.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + job)
    /**
     * Set true by continueToPayment and changed by setPaymentScreenOpened. It decides whether
     * "manual_shipping_updated" opens the payment step or notifies the one already open.
     */
    internal var isPaymentScreenOpened = false
    /**
     * Set once initCreateAddressCheckoutFrag has opened the form. From then on, "address_change"
     * goes straight back to the form instead of offering the saved-address list.
     */
    private var isAddressFormOpened = false
    /**
     * Trimmed basket id copied in init. onResume reads it for the page-view path; onViewCreated,
     * which calls init, runs before onResume in the fragment lifecycle.
     */
    private lateinit var basketId: String

    /**
     * Shows a billing-shaped address (a picked store, a shipment's address or the billing address)
     * and decides which of the address block, the continue button and the store block are visible.
     * When the delivery label mentions "store", the address is only displayed. Otherwise the
     * shipping-method request is started, or, when the session has expired,
     * "success_shipping_methods_auth" is sent instead.
     */
    private fun showAddress(
        address: BillingAddress,
        isErrorScenario: Boolean? = null
    ) {

        // Returns without drawing while the embedded create-address form is on screen, so the form
        // keeps the screen.
        if (checkIfAddressFormVisible()) return

        // The profile address with the same first line, if there is one. Its id is used in place
        // of the billing address's own id.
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

        // An address whose c_QASVerified is false or null goes through inCorrectAddressLogic with
        // the rebuilt Addresses. That call happens before the address is drawn below.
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
        // Stays empty when there is no phone, so setAddressText writes an empty phone line. A
        // number that is present gets a black span over its whole length.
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

        // This method only ever sets canSubmit to true, never to false. An address block that is
        // already visible, or an inventory check that is already done, is enough.
        if (binding.layoutAddress.root.visibility == VISIBLE || viewModel.isInventoryChecked) {
            viewModel.canSubmit = true
        }

        // With ship-to-store off, the delivery label decides: a label mentioning "store" hides the
        // address block and shows continue, and any other label shows the address and hides
        // continue. With ship-to-store on, the address is shown, and continue appears only when
        // isCouponApplied is set.
        if (!AppSession.isStsEnabled) {
            if (binding.layoutDeliveryOption.tvChangeAddress.text.contains("store", ignoreCase = true)) {
                binding.layoutAddress.root.visibility = GONE
                binding.btnContinue.visibility = VISIBLE
            } else {
                binding.layoutAddress.root.visibility = VISIBLE
                binding.btnContinue.visibility = GONE
            }

        } else {
            binding.layoutAddress.root.visibility = VISIBLE
            if (viewModel.isCouponApplied) {
                binding.btnContinue.visibility = VISIBLE
            }
        }


        // Store branch: the name and phone are redrawn from the address and continue is hidden.
        // Home branch: the postal and country codes go to AppSession, the address is flagged as
        // changed, and shipping methods are requested through the isShippingMethodCalled gate.
        // With an expired session, the codes are not saved and "success_shipping_methods_auth" is
        // sent instead.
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

            setAddressText(address, null, phoneText)
        } else {
            if (AppSession.isSessionExpired()) {
                viewModel.sendAction("success_shipping_methods_auth")
            } else {
                address.postal_code?.let { AppSession.postalCode = it }
                address.country_code?.let { AppSession.countryCode = it }
                AppSession.isAddressChanged = true
                getShippingMethods()
            }

            // Unlike the store branch, the name here uses full_name with no title fallback, and
            // the phone is the phoneText built near the top of the method.
            binding.layoutAddress.tvFullName.setText(address.full_name)
            setAddressText(address, null, phoneText)
            // Relabels the link to change_or_add_address and shows continue. The visibility block
            // below can still hide the address and change the button.
            binding.layoutDeliveryOption.tvChangeAddress.text =
                context?.getString(R.string.change_or_add_address)
            binding.layoutDeliveryOption.btnAddAddress.visibility = View.GONE
            hideShippingButtons()
            binding.btnContinue.visibility =
                VISIBLE
        }

        // Final visibility: a non-blank city with ship-to-store on shows the address. With
        // ship-to-store off, a city counts only after the inventory check; then continue is
        // hidden, and the store block stays only if it is visible and proceedToCheckout() returns
        // true (the call is skipped when the block is hidden). Every other case hides the address
        // block.
        if (!address.city.isNullOrBlank() && AppSession.isStsEnabled) {
            binding.layoutAddress.root.visibility = VISIBLE

            if (viewModel.isCouponApplied) {
                binding.btnContinue.visibility = VISIBLE
            }

        } else if (!address.city.isNullOrBlank() && !AppSession.isStsEnabled && viewModel.isInventoryChecked) {
            binding.layoutAddress.root.visibility = VISIBLE
            binding.btnContinue.visibility = GONE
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
            viewModel.canSubmit = true
        }

        // Runs last, so the ship-to-home and ship-to-store rows end up hidden whichever branch ran
        // above.
        hideShippingButtons()
    }


    /**
     * Draws a saved profile address (Addresses) in the address block. Unlike the BillingAddress
     * overload, it always leaves the address visible, the store block hidden and canSubmit true.
     * With isNGAGlobalEEnabledAndroidV2 on, it also seeds a billing address that has no country
     * code from this address.
     */
    private fun showAddress(address: Addresses,
                            isError: Boolean, isErrorScenario: Boolean? = false,) {

        // An address whose cQasverified is not true goes through inCorrectAddressLogic before it
        // is drawn.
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

        if (!address2.isNullOrEmpty() && !address.address2.equals("null")) {
            address2 = address.address2
        }
        // formattedPhone2 keeps the raw phone text. The try block can only fall back to an empty
        // string.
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
        // Passing null as billingAddress makes setAddressText use this address's fields.
        setAddressText(null, address, spString)

        val baddMfromPref
                =
            MyApplication.killSwitchModel?.isNGAGlobalEEnabledAndroidV2
        // Only an explicit true switch value seeds billing; a missing killSwitchModel gives null
        // and skips it. The copied BillingAddress carries an empty string as its last field.
        if (baddMfromPref == true) {
            // Fill the billing address from the shipping address when none is set yet
            if (viewModel.getBillingAddress()?.country_code == null) {
                viewModel.setBillingAddress(
                    BillingAddress(
                        address.addressId, address.address1, address.address2,
                        address.city, address.countryCode, address.firstName,
                        address.lastName, address.phone, address.postalCode,
                        address.stateCode, address.title, address.cQasverified,
                        address.fullName, ""
                    )
                )
                viewModel.getBillingAddress()?.country_code = address.countryCode
            }
        }

        // Whatever this check decides, the three lines after it show the address, hide the store
        // block and set canSubmit, so the end state is the same.
        if (!(binding.layoutAddress.root.visibility == VISIBLE ||
                    binding.layoutDeliveryOption.tvChangeAddress.text.contains("store", ignoreCase = true))) {
        } else {
            viewModel.canSubmit = true
        }

        binding.layoutAddress.root.visibility = VISIBLE
        binding.layoutStore.topLayout.visibility = GONE
        viewModel.canSubmit = true

        hideShippingButtons()

    }

    /**
     * The arrows are hidden for exactly one banner and shown for two or more. With no banners, the
     * arrows keep whatever state they had.
     */
    private fun ampGlobalBannerArrowsState() {
        if (!AppSession.amplienceBanners.isNullOrEmpty() && AppSession.amplienceBanners.size == 1) {
            val backArrow = binding.layoutGlobalBanner.imgBtnBack
            val nextArrow = binding.layoutGlobalBanner.imgBtnNext
            hideGlobalBannerArrows(backArrow, nextArrow)
        } else if (!AppSession.amplienceBanners.isNullOrEmpty() && AppSession.amplienceBanners
                .size > 1
        ) {
            val backArrow = binding.layoutGlobalBanner.imgBtnBack
            val nextArrow = binding.layoutGlobalBanner.imgBtnNext
            showGlobalBannerArrows(backArrow, nextArrow)
        }
    }


    /**
     * Used when pickup is disabled. It counts "BOPIS" items with getBopisItemsCount from
     * viewModel.deliveryList and the cart's per-delivery-type counts. Zero hides the pickup block;
     * any other count picks the matching form of R.plurals.items, so 1 uses the singular form.
     */
    private fun bopisItemsVisibilityStsOff() {
        val deliveryListToDirectLyRetrieveItemsCount =
            viewModel.deliveryList
        val itemsCountMap
                =
            viewModel.addItemResponse.cItemCountsByDeliveryType
        val bopisItemsCount = getBopisItemsCount(
            deliveryListToDirectLyRetrieveItemsCount,
            itemsCountMap,
            "BOPIS"
        )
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

    /**
     * True only when the child form has built its binding and its content root is VISIBLE. A form
     * that was never opened, one whose binding is not ready, or a hidden form all give false.
     */
    private fun checkIfAddressFormVisible(): Boolean {
        if (createAddressCheckoutFragment?.bindingInitialized == true &&
            createAddressCheckoutFragment?.binding?.contentBinding?.root?.visibility == View.VISIBLE
        ) {
            return true
        }
        return false
    }

    /**
     * Used for carts with nothing to deliver home. It hides continue, the store block and the
     * change-address link, emits "all_bopis_cart" and requests shipping methods with
     * updateSubtotalCall set. The request is skipped if isShippingMethodCalled is already true.
     */
    private fun checkIfCartIsAllBopisOrSTs() {
        binding.btnContinue.visibility = GONE
        binding.layoutShipping.clShipping.show()
        binding.layoutStore.topLayout.visibility = GONE
        binding.layoutDeliveryOption.tvChangeAddress.visibility = GONE
        lifecycleScope.launch {

            viewModel.priceEvents.emit("all_bopis_cart")

        }
        getShippingMethods(true)
    }

    /**
     * Opens the store chooser with the first STH shipment's id, or an empty id when there are no
     * shipments or none matches. A null store from the chooser is treated as a connection failure:
     * the loader closes and a toast shows. A real store always clears shipToHome, but switches the
     * basket to pickup only while online.
     */
    private fun chooseStore() {
        val cartId = if (viewModel.addItemResponse.shipments != null &&
            viewModel.addItemResponse.shipments?.size!! > 0
        ) {
            viewModel.addItemResponse.shipments?.findFirstSthItemOrNull()?.shipmentId
                ?: viewModel.addItemResponse.shipments?.findFirstSthItemOrNull()?.shipmentId
                    ?: ""
        } else ""

        val openDialog = ChooseStoreFragment.newInstance(cartId)
        openDialog.show(requireActivity().supportFragmentManager, "pick_up")
        openDialog.setCustomObjectListener(object :
            BillingAddressSelectionListener {
            override fun onDataSelected(openShippment: BillingAddress?) {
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
                    viewModel.shipToHome = false
                    if (context?.let { GlobalFunctions.isNetworkAvailable(it) } == true) {
                        // Order of steps: the store becomes the shown address, billing is cleared,
                        // and the store's postal and country codes are kept. Then
                        // chooseStoreAddressAction starts in a coroutine, and proceedToCheckout
                        // runs without waiting for it to finish.
                        viewModel.storePickupSelected = true
                        viewModel.storeAddress = openShippment
                        showAddress(openShippment)
                        viewModel.setBillingAddress(null)
                        viewModel.storePostalCode = openShippment.postal_code
                        viewModel.storeCountryCode = openShippment.country_code
                        lifecycleScope.launch {
                            viewModel.chooseStoreAddressAction()
                        }
                        viewModel.proceedToCheckout()
                    }
                }
            }
        })
    }

    /**
     * Called from onPause and from "success_add_to_bag".
     * GlobalFunctions.storedVerificationFragment is a slot on that shared object, so clearing it
     * drops the reference for every user of it.
     */
    private fun clearQasFragment() {
        val fragment = GlobalFunctions.storedVerificationFragment
        if (fragment != null && fragment.isVisible) {
            return // Keep the fragment while it is still shown
        }
        GlobalFunctions.storedVerificationFragment = null // Clear only if it's not in use
    }

    /**
     * Moves to the payment step once the billing country allows it. A non-US country stops here
     * with a popup that depends on isNGAGlobalEEnabledAndroidV2: false shows the older popup,
     * whose action re-runs "address_change", and true calls displayGlobalEPopUp. A null country,
     * "US", or a missing killSwitchModel (neither == false nor == true holds) goes on, so country
     * "CA" with no killSwitchModel reaches payment.
     */
    private fun continueToPayment() {
        val countryCode = viewModel.getBillingAddress()?.country_code


        if (countryCode != null && MyApplication.killSwitchModel?.isNGAGlobalEEnabledAndroidV2 == false && countryCode != "US") {

            GlobalFunctions.showGlobalEPopup(context
                    ?: MyApplication.appContext, "Checkout", "cart", {
                update("address_change")
            })


            return
        }

        if (countryCode != null && MyApplication.killSwitchModel?.isNGAGlobalEEnabledAndroidV2 == true && countryCode != "US") {
            displayGlobalEPopUp(countryCode)
            return
        }

        val orderTotal = viewModel.addItemResponse.orderTotal
        // The order total is logged as text, with 0 when the basket has none.
        EmbraceLogger.logInfoWithProps(
            "Checkout Order Total",
            mapOf("Order Total" to "${orderTotal ?: 0f}")
        )

        // The payment screen is added on top of this fragment, not replaced, so back returns here;
        // it is held softly and may be gone when read later.
        // The guest's e-mail, typed on this step, is the one the payment and review steps read from the activity.
        (activity as? OrderDetailsActivity)?.selectedValue = viewModel.postalCode.get().orEmpty()
        // A new PaymentFragment with an empty arguments bundle is built on every call. If get()
        // returns null, no transaction is made, but the flags below still change.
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
        // Reopens the shipping-method gate and marks the payment step as shown for
        // "manual_shipping_updated". It then closes the loader, forgets the verification screen
        // and the address form, and hides the form's container.
        isShippingMethodCalled = false
        isPaymentScreenOpened = true

        activity?.let { loadingDialogFragment.get()?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) } }
        GlobalFunctions.storedVerificationFragment = null
        createAddressCheckoutFragment = null
        binding.contentContainer.run {
            hide()
        }
    }

    /**
     * Deletes one line item in a coroutine. The "success_oos_item_deleted" case then deletes the
     * first entry in viewModel.shippingMethods, which "success_add_to_bag" and "mao item oos" fill
     * with the out-of-stock items.
     */
    private fun deleteOOSItems(itemId: String, name: String) {
        CoroutineLauncher.launch(this) {
            viewModel.deleteItem(itemId, name)
        }
    }

    /**
     * Reached through the "disable_button" key. It acts only when isEnabled is already false; it
     * then also clears isClickable and sets the bg_cornered_solid_checkout background, the same
     * drawable that "enable_button" uses.
     */
    private fun disableButton() {
        if (!binding.btnContinue.isEnabled) {
            binding.btnContinue.isClickable = false
            binding.btnContinue.isEnabled = false
            binding.btnContinue.background = context?.let {
                ContextCompat.getDrawable(it, R.drawable.bg_cornered_solid_checkout)
            }
        }
    }


    /**
     * Runs only for a country other than "US". With the switch on and a non-empty code, it shows
     * the simple popup; closing that opens a country selector that cannot be cancelled, and
     * tapping a country stores the selector's error and dismiss callbacks before the follow-up
     * coroutine starts. With the switch off, it shows the older popup. A null or empty code with
     * the switch on, or a missing killSwitchModel, shows nothing.
     */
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
                                    CoroutineLauncher.launch(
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
     * Online, an expired session refreshes the auth token, and a live session reloads the cart in
     * lifecycleScope. Offline, the loader is closed and a connection toast is shown. The local
     * context is read once; the offline branch reads this.context again.
     */
    fun evaluateToken() {
        val context = context
        if (context != null && GlobalFunctions.isNetworkAvailable(context)) {
            if (AppSession.isSessionExpired()) {
                viewModel.refreshAuthToken()
            } else {
                lifecycleScope.launch {
                    viewModel.loadCartData()
                }
            }
            return
        }
        activity?.let { loadingDialogFragment.get()?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) } }
        this.context?.let {
            GlobalFunctions.showToastSafely(it, getString(R.string.internet_connection_issue))
        }
    }

    /**
     * Decides from the basket's shipments what the address area shows and which address call
     * follows. A ship-to-store method on the first STH shipment re-saves the address, and an
     * all-pickup cart goes to checkIfCartIsAllBopisOrSTs. Otherwise the address section follows
     * the form's loading animation and storeSelected is set.
     */
    private fun filterShipments() {
        // Mixed pickup / ship-to-store carts keep every addressed shipment, others only home deliveries
        val shipments = if (isCartAllBopisOrSts.first == true || isCartContainsBopisAndSts)
            viewModel.addItemResponse.shipments?.filter {
                it.shippingAddress != null
            } ?: ArrayList()
        else
            viewModel.addItemResponse.shipments?.filter {
                it.shippingAddress != null && it.c_shipmentType == "STH"
            } ?: ArrayList()

        if (shipments.isNotEmpty()) {

            val sthShipment = shipments.findFirstSthItemOrNull()
            if (sthShipment?.shippingMethod?.cShipToStoreEnabled == true) {


                if (shipments.findFirstSthItemOrNull()?.c_shipmentType == "STH") {
                    setShippingAddress()
                }

                if (isCartAllBopisOrSts.first == true) {
                    checkIfCartIsAllBopisOrSTs()
                }
            } else {
                if (isCartAllBopisOrSts.first == true) {
                    checkIfCartIsAllBopisOrSTs()
                } else {
                    // The section is hidden while the form's loading animation runs and shown
                    // otherwise. Before the form has a binding, it is hidden.
                    if (createAddressCheckoutFragment?.bindingInitialized == true) {
                        if (createAddressCheckoutFragment?.binding?.loadingAnimation?.visibility == View.VISIBLE) {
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

                    viewModel.storeSelected = true
                }


            }
            // Home-only carts look at shipments.first(), not the STH shipment found above. If that
            // shipment has a city, the method ends after the address is saved or shown and
            // shipping methods are requested (or the token refreshed). With no city, the billing
            // address is sent to the basket instead.
            if (!isCartAllBopisOrSts.first!! && !isCartContainsBopisAndSts) {
                val shippingAddress = shipments.first().shippingAddress
                if (shippingAddress != null) {
                    if (!shippingAddress.city.isNullOrEmpty()) {
                        // For a method that is not ship-to-store: ship-to-store items of the
                        // product type re-save the address behind a loader. Anything else makes
                        // the shipment's address the billing address and shows it with
                        // isErrorScenario true.
                        if (shipments.first().shippingMethod?.cShipToStoreEnabled != true) {
                            if (viewModel.isStsItemsAndOfProductType(viewModel.addItemResponse.productItems)) {

                                activity?.let { loadingDialogFragment.get()?.let { dialog -> GlobalFunctions.showLoadingDialog(dialog, it) } }
                                setShippingAddress()
                            } else {
                                viewModel.setBillingAddress(shippingAddress)
                                showAddress(shippingAddress, true)
                            }
                        }
                        if (AppSession.isSessionExpired()) {
                            viewModel.refreshToken("success_shipping_methods_auth")
                            return
                        }
                        getShippingMethods()
                        return
                    }
                    activity?.let { loadingDialogFragment.get()?.let { dialog -> GlobalFunctions.showLoadingDialog(dialog, it) } }
                    if (AppSession.isSessionExpired()) {
                        viewModel.refreshToken("success_shipping_methods_auth")
                    } else {
                        setShippingAddressAPIcall()
                    }
                    // With no city yet, the section stays visible. The selected-address card is
                    // hidden when there are neither profile addresses nor a billing first line.
                    binding.addressSection.visibility = View.VISIBLE
                    if (viewModel.signInResponse.addresses.isEmpty() &&
                        viewModel.getBillingAddress()?.address1 == null
                    ) {
                        binding.selectedAddressLayout.root.visibility = View.GONE
                    }
                }
            }
        } else {
            // No addressed shipment at all: mixed carts go to the pickup setup. Other carts send
            // the billing address, set storeSelected, and show the address section only to
            // signed-in users.
            if (isCartContainsBopisAndSts) {
                checkIfCartIsAllBopisOrSTs()
            } else {
                setShippingAddressAPIcall()
                viewModel.storeSelected = true
                binding.addressSection.visibility = View.GONE
                binding.selectedAddressLayout.root.visibility = View.GONE
                if (!AppSession.isGuestUser) {
                    binding.addressSection.visibility = View.VISIBLE
                }
            }
        }
    }


    /**
     * Null when price is null or AppSession.gePriceModel is not loaded; callers turn null into an
     * empty string.
     */
    private fun formatProductPrice(price: Float?): String? {
        val locale = price?.let {
            AppSession.gePriceModel?.let { priceModel ->
                GlobalFunctions.formatPrice(
                    it, priceModel
                )
            }
        }

        return locale

    }

    /**
     * Linear search of the profile addresses by address1, using address's first line and falling
     * back to addressItem's when address or its line is null; the first match wins. If both give
     * null, the first profile address whose address1 is null matches. An empty profile returns
     * null.
     */
    private fun getAddressItem(address: BillingAddress? = null, addressItem: Addresses? = null): Addresses? {
        var updatedAddressItem: Addresses? = null
        if (viewModel.signInResponse.addresses.isNotEmpty())
            for (item in viewModel.signInResponse.addresses) {
                if (item.address1 == address?.address1 ?: (addressItem?.address1)) {
                    updatedAddressItem = item
                    break
                }
            }

        return updatedAddressItem
    }

    /**
     * The argument is the shipping-item count from setCartDetails. True when the pickup and
     * ship-to-store counts are both at least 1 and either nothing ships home or every item is
     * pickup. For example, 0 shipping, 2 pickup and 1 ship-to-store gives true, and 0
     * ship-to-store gives false.
     */
    private fun getIfItemsStsAndBopis(bopisCount: Int): Boolean {
        return (bopisCount == 0 || viewModel.areAllPickupItems(
            viewModel.addItemResponse.productItems
        )) && bopisItemsCount >= 1 && stsItemsCount >= 1
    }

    /**
     * Returns the formatted order-discounted price only when a non-zero list total differs from
     * it. A list total of 40 discounted to 32 gives the formatted 32; 40 and 40 gives ""; a
     * missing or zero list total gives "".
     */
    private fun getSalePrice(item: ProductItemsAddItem): String {
        var salePrice = ""
        if (item.cTotalListPrice != null && item.cTotalListPrice != 0f && item.priceAfterOrderDiscount != null && item.cTotalListPrice != item.priceAfterOrderDiscount) {
            salePrice =
                formatProductPrice(item.priceAfterOrderDiscount) ?: ""
        }

        return salePrice
    }

    /**
     * Wires the whole screen once the view exists. It starts collecting viewModel.priceFlow, then
     * builds the banner carousel, the states list, the guest or insider header, the cart,
     * discount, pickup and ship-to-store lists, the summary, and the click and text listeners.
     */
    private fun init() {

        lifecycleScope.launch {
            // flowWithLifecycle collects only while the fragment's lifecycle is at least STARTED
            // and restarts on each return to STARTED, so nothing is handled while the screen is
            // stopped.
            viewModel.priceFlow.flowWithLifecycle(lifecycle).collect(
                InsiderCheckoutFragmentInitClosure1x1(this@InsiderCheckoutFragment)
            )
        }

        val bannerList: MutableList<Any> = ArrayList()
        // Needs an attached context; the !! would throw without one. init runs from onViewCreated,
        // where the fragment is attached.
        adapterHeader = context?.let { BannerAdapter(it, bannerList, java.util.ArrayList(), this) }!!
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.layoutGlobalBanner.recyclerViewHeader.layoutManager = layoutManager
        binding.layoutGlobalBanner.recyclerViewHeader.adapter = adapterHeader

        // PagerSnapHelper makes the horizontal banner list settle on one banner per swipe.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.layoutGlobalBanner.recyclerViewHeader)

        // StatesList.json is read from assets and parsed with Gson, using the type from
        // InsiderCheckoutFragmentInitListStateClosure. The US states are then appended to
        // viewModel.cartItems; a null stateUS appends nothing.
        val statesList = readAssetText(
            requireContext(),
            "StatesList.json"
        )

        val listType = InsiderCheckoutFragmentInitListStateClosure().type
        viewModel.statesList = Gson().fromJson<StatesListModel>(statesList, listType)
        viewModel.statesList?.stateUS?.let { viewModel.cartItems.addAll(it) }

        // Only an explicit false for isAmplienceEnabledAndroid uses sfccBanners. True, null or a
        // missing killSwitchModel uses amplienceBanners. An empty list in the chosen source hides
        // the banner strip.
        if (MyApplication.killSwitchModel?.isAmplienceEnabledAndroid == false) {
            if (AppSession.sfccBanners.isNotEmpty()) {
                bannerList.addAll(AppSession.sfccBanners)
                binding.layoutGlobalBanner.root.visibility = View.VISIBLE
                adapterHeader.setBanners(bannerList)
                sfccGlobalBannerArrowsState()
            } else {
                binding.layoutGlobalBanner.root.visibility = View.GONE
            }
        } else {
            if (AppSession.amplienceBanners.isNotEmpty()) {
                binding.layoutGlobalBanner.root.visibility = View.VISIBLE
                binding.layoutGlobalBanner.recyclerViewHeader.visibility = View.VISIBLE
                adapterHeader.setBanners(AppSession.amplienceBanners, binding.layoutGlobalBanner.root)
                ampGlobalBannerArrowsState()
            } else {
                binding.layoutGlobalBanner.root.visibility = View.GONE
            }
        }

        binding.layoutGlobalBanner.imgBtnBack.setOnClickListener {
            // Back scrolls from the first visible banner to the one before it and does nothing at
            // position 0. Next stops when that position equals bannerList.size - 1.
            var positionHeader = layoutManager.findFirstVisibleItemPosition()
            if (positionHeader == 0){
                return@setOnClickListener
            }
            binding.layoutGlobalBanner.recyclerViewHeader.smoothScrollToPosition(positionHeader-1)
            adapterHeader.scrollToPosition(layoutManager)
        }

        binding.layoutGlobalBanner.imgBtnNext.setOnClickListener {
            var positionHeader = layoutManager.findFirstVisibleItemPosition()
            if (positionHeader == bannerList.size-1){
                return@setOnClickListener
            }
            binding.layoutGlobalBanner.recyclerViewHeader.smoothScrollToPosition(positionHeader + 1)
            adapterHeader.scrollToPosition(layoutManager)
        }

        // Guests see the guest form without the insider options or the bottom place-order bar. The
        // e-mail opt-in box becomes INVISIBLE (still taking its space) only when hasOptInEmail is
        // explicitly false; it is visible when the flag is true or null, or the model is missing.
        if (!AppSession.isLoggedIn) {
            binding.guestInfoLayout.visibility = (View.VISIBLE)
            binding.insiderInfoLayout.visibility = (View.GONE)
            binding.layoutPlaceOrderBottom.root.visibility = (View.GONE)
            binding.layoutGuestForm.clGuestContact.visibility = View.VISIBLE
            binding.layoutShippingOptions.insiderOptionsLayout.visibility = (View.GONE)
            binding.tvInsiderTitle.text = getString(R.string.guest_information)
            if (MyApplication.killSwitchModel != null) {
                if (MyApplication.killSwitchModel!!.hasOptInEmail == false) {
                    binding.cbOptInEmail.visibility=View.INVISIBLE
                } else {
                    binding.cbOptInEmail.visibility=View.VISIBLE
                }
            }else{
                binding.cbOptInEmail.visibility=View.VISIBLE
            }
        } else {
            binding.tvInsiderTitle.text = getString(R.string.torrid_insider_caps)
            // The insider's profile and account slot; "success_account_slotid" shows her addresses.
            CoroutineLauncher.launch(this, I2Action(viewModel))
        }

        binding.layoutOrderSummary.tvEditBag.visibility = (View.VISIBLE)

        if (MyApplication.killSwitchModel != null) {
            // Same rule for ship-to-store: only showShipToStore == false hides the row.
            if (MyApplication.killSwitchModel!!.showShipToStore == false) {
                binding.layoutShippingOptions.rlShipToStore.visibility= View.GONE
            } else {
                binding.layoutShippingOptions.rlShipToStore.visibility= View.VISIBLE
            }
        }else{
            binding.layoutShippingOptions.rlShipToStore.visibility= View.VISIBLE
        }


        OrderDetailsActivity.epsilonRewards.let {
            viewModel.rewardsResponse = it
        }

        // If AppSession.basketId is null, toString() gives the text "null", which the check below
        // rejects along with an empty id. Only a real id starts the visibilityFlow collector.
        basketId = AppSession.basketId.toString().trim()
        // The checkout cart list starts empty in mode 1 and is filled by setCartDetails.
        cartAdapter = CartAdapter(requireContext(), listCartProducts = ArrayList(), mode = 1, source = "checkout")
        binding.rvCartItems.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.rvCartItems.adapter = cartAdapter
        adapterDiscount = context?.let { PromoAdjustmentAdapter(it, ArrayList()) }!!
        binding.layoutOrderSummary.rvDiscounts.layoutManager = LinearLayoutManager(context)
        binding.layoutOrderSummary.rvDiscounts.adapter = adapterDiscount

        // Editing the bag finishes the whole activity, which returns to whatever lies under it in
        // the task.
        binding.layoutOrderSummary.tvEditBag.setOnClickListener {
            requireActivity().finish()
        }

        if (basketId != "") {

            if (basketId != "null") {
                // Launched in scope rather than lifecycleScope, so job.cancel() in onDestroyView
                // ends it; flowWithLifecycle also pauses it while the screen is stopped.
                scope.launch {
                    // a value equal to the previous one counts as equivalent and is dropped
                    OrderDetailsActivity.visibilityFlow.flowWithLifecycle(lifecycle)
                        .distinctUntilChanged { old, new -> old == new }
                        .collect(
                            InsiderCheckoutFragmentInitClosure9x2(this@InsiderCheckoutFragment)
                        )
                }

            }
        }

        binding.layoutPickUp.recyclerViewPickUp.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        // Tapping a pickup item fills the pickup store card with that item's store.
        pickUpAdapter = BopisItemsAdapter(context, ArrayList(), "checkout") { item ->
            setPickupStoreAddress(item)
        }
        binding.layoutPickUp.recyclerViewPickUp.adapter = pickUpAdapter

        // The chevron toggles the pickup list: hiding the list shows right_chevron, and showing it
        // shows ic_upward_arrow.
        binding.layoutPickUp.ivPickUpToggle.setOnClickListener {
            if (binding.layoutPickUp.recyclerViewPickUp.isVisible) {
                binding.layoutPickUp.recyclerViewPickUp.visibility = View.GONE
                binding.layoutPickUp.ivPickUpToggle.setImageResource(R.drawable.right_chevron)
            } else {
                binding.layoutPickUp.recyclerViewPickUp.visibility = View.VISIBLE
                binding.layoutPickUp.ivPickUpToggle.setImageResource(R.drawable.ic_upward_arrow)
            }
        }

        // setCartDetails uses both lateinit adapters, adapterDiscount (set above) and
        // appliedPromosAdapter (created in initSummary), so they must exist before it runs.
        initStsRecyclerview()
        initSummary()

        // The reload, eligibility and both place-order buttons go straight to the view model
        // without local checks.
        binding.layoutShippingOptions.btnReloadAddresses.setOnClickListener {
            viewModel.reloadAddresses()
        }
        binding.layoutShippingOptions.btnCheckEligibility.setOnClickListener {
            viewModel.checkAddressEligibility()
        }
        binding.layoutShippingOptions.btnPlaceOrder.setOnClickListener {
            viewModel.submitOrder()
        }
        binding.layoutPlaceOrderBottom.btnPlaceOrder.setOnClickListener {
            viewModel.submitOrder()
        }

        // ACTION_DIAL opens the dialer with the number filled in and needs no call permission. The
        // shown text is trimmed before it is used.
        binding.layoutPickUp.tvStorePhone.setOnClickListener {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse(
                "tel:".plus(
                    binding.layoutPickUp.tvStorePhone.text.trim()
                )
            )
            activity?.startActivity(intent)
        }
        binding.layoutShippingOptions.clParent.hide()
        binding.layoutGuestForm.editZipCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // This fires on every edit, including when the field is cleared, so onZipCodeChanged
            // receives partial and empty values.
            override fun afterTextChanged(s: Editable?) {
                viewModel.addressViewModel.onZipCodeChanged(
                    s
                )
            }
        })
    }

    /**
     * Starts at most one shipping-method request while the gate is open. With
     * isShippingMethodCalled false, it shows the loader, fetches headers through getNarvarHeaders
     * and launches the request with both flags in the callback. The gate closes right away, before
     * the callback runs, so repeated calls meanwhile are dropped until a case reopens it.
     */
    private fun getShippingMethods(
        updateSubtotalCall: Boolean? = false, updateShippingMethodsCall: Boolean? = false
    ) {
        if (!isShippingMethodCalled) {
            activity?.let {
                loadingDialogFragment.get()?.let { dialog -> GlobalFunctions.showLoadingDialog(dialog, it) }
            }
            getNarvarHeaders(viewModel) { narvarHeaders ->
                CoroutineLauncher.launch(
                    this,
                    InsiderCheckoutFragmentGetShippingMethodsClosure2x1x1(
                        this, updateSubtotalCall, updateShippingMethodsCall, narvarHeaders
                    )
                )
            }
            isShippingMethodCalled = true
        }
    }

    /**
     * Hides both delivery-choice rows of the options layout; both showAddress overloads call it at
     * the end.
     */
    private fun hideShippingButtons() {
        binding.layoutShippingOptions.rlShipToStore.hide()
        binding.layoutShippingOptions.rlShipToHome.hide()

    }

    // Index of the last shipping method that matches the cart's pickup or ship-to-store type
    private fun getShipmentIdIndex(): Int {
        // Example: selectedItems [home, pickup A, pickup B] on an all-"BOPIS" cart gives 2,
        // because later matches overwrite earlier ones. No match, an empty list, or a cart that is
        // not all pickup gives 0. Each entry is cast to ShippingMethod, and any other type throws.
        var index = 0
        if (viewModel.selectedItems.isEmpty()) {
            return index
        } else {
            if (BaseFragment.isCartAllBopisOrSts.first) {
                viewModel.selectedItems.forEachIndexed { i: Int, shippingMethod: Any? ->
                    val item = shippingMethod as ShippingMethod
                    if ((BaseFragment.isCartAllBopisOrSts.second == "BOPIS") && (item.cStorePickupEnabled == true) || (BaseFragment.isCartAllBopisOrSts.second == "STS" && (item.cShipToStoreEnabled == true))) {
                        index = i
                    }
                }
                return index
            } else {
                return index
            }
        }
    }

    /**
     * Shows the container and opens the embedded create-address form. With isFromLogin true, the
     * form is pre-filled with the billing address as converted by GlobalFunctions.toAddresses.
     * Either way the form reports through onAddressChanged with the flags false and true, and
     * isAddressFormOpened becomes true.
     */
    private fun initCreateAddressCheckoutFrag(isFromLogin: Boolean? = false
    ) {
        binding.contentContainer.show()
        if (isFromLogin == true) {
            createAddressCheckoutFragment =
                openCreateAddressFragment(null, isFromInsiderQasFlow = false, isFromInsiderCheckout = true)
            createAddressCheckoutFragment?.setAddress(
                GlobalFunctions.toAddresses(viewModel.getBillingAddress())
            )

        } else {
            createAddressCheckoutFragment = openCreateAddressFragment(null, isFromInsiderQasFlow = false, isFromInsiderCheckout = true)
        }
        isAddressFormOpened = true
    }
    /**
     * Hides only the form's content and leaves the child fragment attached. Nothing happens before
     * the form's binding exists.
     */
    private fun hideAddAddressLayout() {
        if (createAddressCheckoutFragment != null && createAddressCheckoutFragment!!.bindingInitialized) {
            createAddressCheckoutFragment?.binding?.contentBinding?.root?.hide()
        }
    }

    /**
     * Ship-to-store items use the same adapter type and the same click handler as pickup items, so
     * either kind fills the one pickup store card.
     */
    private fun initStsRecyclerview() {
        binding.layoutStoreItems.recyclerViewSts.layoutManager =
            LinearLayoutManager(this@InsiderCheckoutFragment.requireContext(), LinearLayoutManager.HORIZONTAL, false)
        stsAdapter = BopisItemsAdapter(context, ArrayList(), "checkout") { stsStoreItem ->
            setPickupStoreAddress(stsStoreItem)
        }
        binding.layoutStoreItems.recyclerViewSts.adapter = stsAdapter
    }


    /**
     * Sets up the promo area and the applied-promo list. A hasPromotion value of false hides the
     * code input and the apply button; true, null or a missing model leaves them.
     */
    private fun initSummary() {
        originalTextChanges()
        if (BaseFragment.isCompValueApplied)
            binding.layoutOrderSummary.tvOriginalTotalLabel.text =
                context?.getString(R.string.total_before_savings)
        else
            binding.layoutOrderSummary.tvOriginalTotalLabel?.text = context?.getString(R.string.original_total)

        if(MyApplication.killSwitchModel?.hasPromotion == false){
            binding.layoutPromo.editInputPromo.hide()
            binding.layoutOrderSummary.btnApply.hide()
        }
        // The step's code is typed into layoutPromo's field; the summary's own field is the bag's.
        binding.layoutOrderSummary.editInputPromo.hide()

        // Every edit, including clearing the field, sends "promo_typing", which hides the promo
        // message and passes the text to viewModel.setSearchQuery.
        binding.layoutPromo.editInputPromo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                update("promo_typing")
            }
        })

        // A non-blank code goes to "apply_clicked". A blank field sends the message text "Promo is
        // required." as the key itself, and that case prints the key as the message.
        binding.layoutOrderSummary.btnApply.setOnClickListener {
            if (binding.layoutPromo.editInputPromo.text.toString().trim().isNotEmpty()) {
                update("apply_clicked")
            } else {
                update("Promo is required.")
            }
        }

        binding.layoutOrderSummary.rvAppliedPromos.layoutManager = LinearLayoutManager(context)
        // Created with this fragment passed in and no promos yet; setCartDetails later feeds it
        // the listed codes and promos.
        appliedPromosAdapter = AppliedPromosAdapter(null, this, true)
        binding.layoutOrderSummary.rvAppliedPromos.adapter = appliedPromosAdapter
    }

    /**
     * True only when the first STH shipment's address has country_code "US" and a first line. A
     * non-US or missing address gives false.
     */
    private fun isCartHasValidAddress(): Boolean {
        return if (viewModel.addItemResponse.shipments?.findFirstSthItemOrNull()
                ?.shippingAddress?.country_code == "US"
        ) viewModel.addItemResponse.shipments?.findFirstSthItemOrNull()?.shippingAddress?.address1 != null
        else false
    }

    /**
     * True when getUserAddress, given whether isNGAGlobalEEnabledAndroidV2 is true, returns any
     * address.
     */
    private fun isUserHasValidAddress() =
        viewModel.signInResponse.getUserAddress(MyApplication.killSwitchModel?.isNGAGlobalEEnabledAndroidV2 == true).isNotEmpty()

    /**
     * Resets the selection to the first method and redraws it. With an empty list, only the index
     * changes.
     */
    private fun notifyShippingMethods() {
        selectedIndex = 0
        if (viewModel.selectedItems.isNotEmpty())
            updateShippingMethodUI()

    }

    /**
     * Selects method_position and sends it to the basket through setShippingPreSelection. An index
     * past the end keeps the old index and sends nothing, but the method at the old index is still
     * redrawn.
     */
    private fun preSelectedShippingMethod(method_position: Int, changed: Boolean? = false) {
        if (viewModel.selectedItems.isNotEmpty()) {
            if (viewModel.selectedItems.size > method_position) {
                selectedIndex = method_position
                setShippingPreSelection(viewModel.selectedItems[selectedIndex].id, changed)
            }
        }
        updateShippingMethodUI()
    }

    /**
     * The new sheet starts on selectedIndex with the current methods, and this fragment is set as
     * its listener.
     */
    private fun openShippingMethods() {
        if (!::shippingMethodsFragment.isInitialized || shippingMethodsFragment.get()?.isAdded != true) {
            shippingMethodsFragment = SoftReference(ShippingMethodsFragment.getInstance(viewModel.selectedItems, selectedIndex))
            shippingMethodsFragment.get()?.show(requireActivity().supportFragmentManager, "bottom_sheet")
            shippingMethodsFragment.get()?.setShippingListener(this)
        }
    }

    /**
     * clear wins over date. Clearing writes an empty string, and a null date leaves the previous
     * value in AppSession.
     */
    private fun saveShippingDate(date: String?, clear: Boolean) {
        if (clear)
            AppSession.selectedDeliveryDate = ""
        else
            date?.let { AppSession.selectedDeliveryDate = it }
    }

    /**
     * Writes the two address lines and the phone. A billing address is used when given, else the
     * Addresses one; "12 Oak St" with "Apt 4" gives "12 Oak St, Apt 4". The second line is city,
     * comma, two spaces, state and zip. With neither address, both lines become empty.
     */
    private fun setAddressText(billingAddress: BillingAddress? = null, address: Addresses? = null, mobileNumber: SpannableString) {
        var addressLineOne: String? = ""
        var addressLineTwo = ""
        if (billingAddress != null) {
            addressLineOne = if (billingAddress.address2.isNullOrEmpty())
                billingAddress.address1
            else
                "${billingAddress.address1}, ${billingAddress.address2}"
        } else if (address != null) {
            addressLineOne = if (address.address2.isNullOrEmpty())
                address.address1
            else
                "${address.address1}, ${address.address2}"
        }

        if (billingAddress != null)
            addressLineTwo =
                "${billingAddress.city},  ${billingAddress.state_code} ${billingAddress.postal_code}"
        else if (address != null) {
            addressLineTwo =
                "${address.city},  ${address.stateCode} ${address.postalCode}"
        }
        binding.layoutShippingAddress.txtAddressLine.text = addressLineOne
        binding.layoutShippingAddress.txtCityStateZip.text = addressLineTwo
        var phNo = mobileNumber.toString()
        // A plain 10-digit number is shown as xxx-xxx-xxxx
        if (!phNo.contains("-") && phNo.trim().length == 10) {
            // For example, "5551234567" becomes "555-123-4567". A number that already has a dash,
            // or has any other trimmed length, is left as it is.
            val areaCode = phNo.substring(0, 3)
            val start = phNo.substring(3, 6)
            val end = phNo.substring(6)
            phNo = "$areaCode-$start-$end"
        }
        binding.layoutShippingAddress.txtPhone.text = phNo
        // The dial link keeps only digits, so "555-123-4567" dials 5551234567. On a device without
        // a dialer, ActivityNotFoundException is caught and printed.
        binding.layoutShippingAddress.txtPhone.setOnClickListener {
            val call = Intent(Intent.ACTION_DIAL)
            call.data = Uri.parse("tel:" + StringBuilder().apply {
                phNo.forEach {
                    if (Character.isDigit(it))
                        this.append(it)
                }
            })
            try {
                startActivity(call)
            } catch (ex: ActivityNotFoundException) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Opens the saved-address sheet unless one is still added. A picked address needs a
     * connection, and with an expired session the pick is dropped after refreshTokenWithDefaults.
     * Otherwise the address is shown and becomes the billing address, its postal and country codes
     * go to AppSession, a non-US country gets the popup, and the billing address is sent to the
     * basket.
     */
    private fun openAddressesList() {
        // The first STH shipment's id, or "" when there is none, is passed to the sheet.
        val orderFirstId = viewModel.addItemResponse.shipments?.findFirstSthItemOrNull()?.shipmentId ?: ""
        if (::addressesFragment.isInitialized && (addressesFragment.get() != null) &&  (addressesFragment.get()?.isAdded == true)) {
        } else {
            addressesFragment =  SoftReference(AddressesFragment.getInstance(viewModel.signInResponse.addresses, false, orderFirstId))
            addressesFragment.get()?.show(requireActivity().supportFragmentManager, "bottom_sheet_address_fragment")
            addressesFragment.get()?.setCustomObjectListener(object : DataSelectionListener {
                override fun onDataSelected(addresses: Addresses?) {
                    val context1 = context
                    run {
                        if (addresses != null) {
                            if (context1 != null && GlobalFunctions.isNetworkAvailable(context1)) {
                                if (AppSession.isSessionExpired()) {
                                    viewModel.refreshTokenWithDefaults()
                                    return
                                }
                                binding.addressSection.visibility = View.VISIBLE
                                hideAddAddressLayout()
                                showAddress(addresses, false, true)
                                // With viewModel.shippingAddress cleared, setAddress's store
                                // branch, which needs it non-null, does nothing until it is set
                                // again.
                                viewModel.shippingAddress = null
                                viewModel.setBillingAddress(
                                    BillingAddress(
                                        addresses.addressId,
                                        addresses.address1,
                                        addresses.address2,
                                        addresses.city,
                                        addresses.countryCode,
                                        addresses.firstName,
                                        addresses.lastName,
                                        addresses.phone,
                                        addresses.postalCode,
                                        addresses.stateCode, addresses.title, addresses.cQasverified,
                                        addresses.fullName,
                                        ""
                                    )
                                )
                                addresses.postalCode?.let { AppSession.postalCode = it }
                                addresses.countryCode?.let { AppSession.countryCode = it }
                                // isGePriceUpdated is set before the popup check;
                                // displayGlobalEPopUp shows nothing for "US".
                                AppSession.isGePriceUpdated = true
                                addresses.countryCode?.let { displayGlobalEPopUp(it) }
                                setShippingAddressAPIcall()
                            } else {
                                activity?.let {
                                    loadingDialogFragment.get()?.let { dialog ->
                                        GlobalFunctions.dismissLoadingDialog(
                                            dialog, it)
                                    }
                                }

                                context?.let { GlobalFunctions.showToastSafely(it,
                                    (getString(R.string.internet_connection_issue))
                                ) }
                            }
                        }
                    }
                }

                override fun onObjectReady(title: String?) {
                }
            })
        }
    }

    private fun originalTextChanges() {
        binding.layoutOrderSummary.tvOriginalTotalLabel?.text = context?.getString(
            if (isCompValueApplied) R.string.total_before_savings
        else  R.string.original_total
        )
    }

    /**
     * Runs on "ge_price_success": it closes the selector, commits the pending values, and finally
     * finishes the activity. GlobalFunctions.isGranifyEnabled turns off only when the country is
     * not "US" and the currency is not "USD"; "CA" with "USD", or "US" with "CAD", keeps it on.
     */
    private fun observeGePriceAndUpdate() {
        dismissPopup?.invoke()
        // The country selector's pending country and currency are committed, then cleared.
        AppSession.pendingCountryCode?.let { AppSession.countryCode = it }
        AppSession.pendingCurrencyCode?.let { AppSession.currencyCode = it }
        // A null pendingZip keeps the current postal code.
        val pendingZip = AppSession.pendingZip
        if (pendingZip != null) AppSession.postalCode = pendingZip

        AppSession.isGePriceUpdated = true
        AppSession.pendingCountryCode = null
        AppSession.pendingCurrencyCode = null
        AppSession.pendingRegion = null
        hideLoader()
        if ((AppSession.countryCode != "US" &&
                    AppSession.currencyCode != "USD")) {
            GlobalFunctions.isGranifyEnabled = false
        } else {
            GlobalFunctions.isGranifyEnabled = true
        }
        activity?.finish()
    }
    /**
     * Runs on "ge_price_api". The selector stays open with the save-failed message, and the
     * pending region is cleared; the pending country and currency are kept.
     */
    private fun observeGePriceFailed() {
        setPopupError?.invoke(getString(R.string.selected_country_did_not_save_please_try_again))
        AppSession.pendingRegion = null
        AppSession.pendingRegion = null
        hideLoader()
    }

    /**
     * Called from setCartDetails for coupons reported as "no_active_promotion" or
     * "coupon_disabled". It sets basketUpdating and hands the coupon to removePromotion, which
     * sends its couponItemId to viewModel.applyPromoCode.
     */
    private fun onInvalidCouponFound(items: CouponItems) {
        MyApplication.getInstance().basketUpdating = true
        removePromotion(0, items)
    }

    /**
     * One coroutine per donation item. In an all-pickup cart, only donation items still marked
     * "STH" are patched; in any other cart, every item not marked "STH", including a null type, is
     * patched.
     */
    private fun patchDonationStsOn(it: List<ProductItemsAddItem>) {
        if (isCartAllBopisOrSts.first == true) {
            it.forEach {
                if (it.cDeliveryType?.isNotEmpty() == true && it.cDeliveryType == "STH")
                    CoroutineLauncher.launch(this, InsiderCheckoutFragmentPatchDonationStsOnClosure1x1(it,
                        this@InsiderCheckoutFragment))
            }
        } else {
            it.forEach {
                if (it.cDeliveryType != "STH")
                    CoroutineLauncher.launch(this, InsiderCheckoutFragmentPatchDonationStsOnClosure2x1(it,
                        this@InsiderCheckoutFragment))
            }
        }
    }

    /**
     * Redraws the order summary and cart sections from one or two basket responses; for each
     * figure, the preview response is tried before the shop response. It also recounts shipping,
     * pickup and ship-to-store items, updates isCartContainsBopisAndSts, fills the lists, works
     * out promo savings and rebuilds the coupon lists.
     */
    private fun setCartDetails(
        cartModelPreviewResponse: AddItemResponse? = null,
        cartModelShopResponse: AddItemResponse? = null
    ) {
        if (!isVisible) return
        // A shipping total is shown unless the shipping feature is on and the total is zero
        when {
            // With the shipping feature on, a preview total of 0.0 and a shop total of 5.99 skip
            // the first branch and show the shop's 5.99; both zero or null falls to else, which
            // shows MyApplication.shippingLabel or "FREE". With the feature off, any non-null
            // total is shown, even 0, and null gives "TBD".
            cartModelPreviewResponse?.shippingTotal != null &&
                (MyApplication.killSwitchModel?.isShippingFeatureEnableOnCart != true ||
                    (MyApplication.killSwitchModel?.isShippingFeatureEnableOnCart == true &&
                        cartModelPreviewResponse.shippingTotal != 0.0f)) -> {
                val shTotal = cartModelPreviewResponse.shippingTotal
                binding.layoutOrderSummary.txtShippingValue.text =
                    AppSession.gePriceModel?.let {
                        GlobalFunctions.formatPrice(
                            shTotal,
                            it
                        )
                    }
                if (MyApplication.killSwitchModel?.isShippingFeatureEnableOnCart == true)
                    showInfoButton()
            }

            cartModelShopResponse?.shippingTotal != null &&
                (MyApplication.killSwitchModel?.isShippingFeatureEnableOnCart != true ||
                    (MyApplication.killSwitchModel?.isShippingFeatureEnableOnCart == true &&
                        cartModelShopResponse.shippingTotal != 0.0f)) -> {
                binding.layoutOrderSummary.txtShippingValue.text = cartModelShopResponse.shippingTotal?.toDouble()
                    ?.let {
                        AppSession.gePriceModel
                            ?.let { gePriceModel -> GlobalFunctions.formatPrice(it, gePriceModel) }
                    }
                if (MyApplication.killSwitchModel?.isShippingFeatureEnableOnCart == true)
                    showInfoButton()
            }

            else -> {
                if (MyApplication.killSwitchModel?.isShippingFeatureEnableOnCart == true) {
                    showInfoButton()
                    binding.layoutOrderSummary.txtShippingValue.text =
                        MyApplication.shippingLabel ?: "FREE"
                } else {
                    binding.layoutOrderSummary.imgViewShippingInfo.hide()
                    binding.layoutOrderSummary.txtShippingValue.text = "TBD"
                }
            }
        }
        // Tax is drawn from whichever response is present, preview first.
        showTaxRdfCharges(cartModelPreviewResponse ?: cartModelShopResponse)
        // The order total prefers orderTotal (preview, then shop) over productTotal (preview, then
        // shop), and otherwise shows the R.string.tbd text.
        when {
            cartModelPreviewResponse?.orderTotal != null -> {
                binding.layoutOrderSummary.txtOrderTotalValue.text =
                    cartModelPreviewResponse.orderTotal?.let {
                        AppSession.gePriceModel?.let { gePriceModel ->
                            GlobalFunctions.formatPrice(
                                it.toFloat(),
                                gePriceModel
                            )
                        }
                    }
            }

            cartModelShopResponse?.orderTotal != null -> {
                binding.layoutOrderSummary.txtOrderTotalValue.text = cartModelShopResponse.orderTotal?.let {
                    AppSession.gePriceModel?.let { gePriceModel ->
                        GlobalFunctions.formatPrice(
                            it.toFloat(),
                            gePriceModel
                        )
                    }
                }
            }

            cartModelPreviewResponse?.productTotal != null -> {
                binding.layoutOrderSummary.txtOrderTotalValue.text =
                    cartModelPreviewResponse.productTotal?.let {
                        AppSession.gePriceModel?.let { gePriceModel ->
                            GlobalFunctions.formatPrice(
                                it,
                                gePriceModel
                            )
                        }
                    }
            }

            cartModelShopResponse?.productTotal != null -> {
                binding.layoutOrderSummary.txtOrderTotalValue.text = cartModelShopResponse.productTotal?.let {
                    AppSession.gePriceModel?.let { gePriceModel ->
                        GlobalFunctions.formatPrice(
                            it,
                            gePriceModel
                        )
                    }
                }
            }

            else -> {
                binding.layoutOrderSummary.txtOrderTotalValue.text = getString(R.string.tbd)
            }
        }

        when {
            // Subtotal: preview, then shop, and otherwise the literal "TBD".
            cartModelPreviewResponse?.productSubTotal != null -> {
                binding.layoutOrderSummary.txtSubtotalValue.text =
                    cartModelPreviewResponse.productSubTotal?.let {
                        AppSession.gePriceModel?.let { gePriceModel ->
                            GlobalFunctions.formatPrice(
                                it,
                                gePriceModel
                            )
                        }
                    }
            }

            cartModelShopResponse?.productSubTotal != null -> {
                binding.layoutOrderSummary.txtSubtotalValue.text = cartModelShopResponse.productSubTotal?.let {
                    AppSession.gePriceModel?.let { gePriceModel ->
                        GlobalFunctions.formatPrice(
                            it,
                            gePriceModel
                        )
                    }
                }
            }

            else -> binding.layoutOrderSummary.txtSubtotalValue.text = "TBD"
        }
        // sCount counts the items that ship home. Zero hides every shipping section and makes the
        // billing checkbox unclickable. Any other count resets isCartContainsBopisAndSts to false
        // here, and the pickup block below may set it true again.
        val sCount = getShippingItemsCount(
            viewModel.addItemResponse.productItems,
            viewModel.addItemResponse.cItemCountsByDeliveryType
        )
        if (sCount == 0) {
            binding.layoutShippingItems.visibility = View.GONE
            binding.layoutDeliveryOptions.shipToStoreOption.visibility = View.GONE
            binding.layoutDeliveryOptions.pickupOption.visibility = View.GONE
            binding.layoutDeliveryOptions.deliveryOptionsFooter.visibility = View.GONE
            binding.chkBilling.isClickable = false
            binding.layoutBilling.visibility = View.GONE
            binding.layoutShippingDetails.visibility = View.GONE
            binding.layoutShippingAddress.root.hide()
            binding.chkBilling.hide()
            binding.layoutShippingMethod.clShipping.hide()
        } else {
            isCartContainsBopisAndSts = false
            binding.txtShippingItemsCount.text = resources.getQuantityString(R.plurals.items, sCount, sCount)
            binding.txtShippingTitle.text = "Shipping"
            binding.layoutShippingItems.visibility = View.VISIBLE
            binding.layoutShippingDetails.visibility = View.VISIBLE
        }
        updateShippingDonationUI()
        // productItems must be non-null here (!!). A single item unavailable for ship-to-store
        // hides that option for the whole cart.
        for (li in viewModel.addItemResponse.productItems!!) {
            if (li.cNotAvailableShipToStore != null && li.cNotAvailableShipToStore == true) {
                binding.layoutDeliveryOptions.shipToStoreOption.visibility = View.GONE
                break
            }
        }
        // The cart list shows only the items that filterSthListingProducts accepts.
        viewModel.addItemResponse.productItems?.let {
            cartAdapter.setItems(
                it.filter { item -> filterSthListingProducts(item) },
                viewModel.addItemResponse.estimatedDeliveryDate,
                CollectionUtils.defaultList()
            )
        }
        // With pickup disabled, only the pickup block is recounted, and bopisItemsCount and
        // stsItemsCount keep their old values. With pickup enabled, both counts are refreshed and
        // passed to storeItemsVisibilityStsOn, pickup first and ship-to-store second.
        if (!MyApplication.isPickupEnabled()) {
            bopisItemsVisibilityStsOff()
            pickUpAdapter.updateItems(viewModel.deliveryList)
        } else {
            bopisItemsCount = getBopisItemsCount(
                viewModel.deliveryList,
                viewModel.addItemResponse.cItemCountsByDeliveryType,
                "BOPIS"
            )
            stsItemsCount = getBopisItemsCount(
                viewModel.storeItems,
                viewModel.addItemResponse.cItemCountsByDeliveryType,
                "STS"
            )
            storeItemsVisibilityStsOn(bopisItemsCount, stsItemsCount)
            pickUpAdapter.updateItems(viewModel.deliveryList)
            stsAdapter.updateItems(viewModel.storeItems)
            // A cart with both pickup and ship-to-store items and nothing else to deliver home is
            // flagged mixed, and "enable_button" is emitted.
            if (getIfItemsStsAndBopis(sCount)) {
                isCartContainsBopisAndSts = true
                lifecycleScope.launch {
                    viewModel.priceEvents.emit("enable_button")
                }
            }
        }
        showHideDividerLine(sCount)
        if (viewModel.addItemResponse.cEstimatedRewards != null)
            binding.layoutRewards.txtEstimatedRewards.text = viewModel.addItemResponse.cEstimatedRewards

        // A non-zero viewModel.progress shows the promo savings row. total = productSubTotal2 +
        // shipping (preview, shop, then cart) + tax, and threshold = progress + subtotal +
        // |couponTotal|. With progress 10, subtotal 5 and coupon -3, the threshold is 18: a total
        // of 15 shows 15 - 5 - 3 = 7 as -7, while a total of 30 shows -10. A zero total always
        // shows progress.
        if (viewModel.progress != 0.0f) {
            binding.layoutOrderSummary.layoutPromoSavings.visibility = View.VISIBLE
            var total = 0.0f
            if (viewModel.productSubTotal2 != null) total += viewModel.productSubTotal2!!
            if (cartModelPreviewResponse?.shippingTotal != null)
                total += cartModelPreviewResponse?.shippingTotal!!
            else if (cartModelShopResponse?.shippingTotal != null)
                total += cartModelShopResponse.shippingTotal!!
            else if (viewModel.addItemResponse?.shippingTotal != null) total += viewModel.addItemResponse?.shippingTotal!!
            if (viewModel.addItemResponse?.taxTotal != null) total += viewModel.addItemResponse?.taxTotal!!
            var promoCodeThreshold = viewModel.progress
            if (viewModel.subtotal != 0.0f) promoCodeThreshold += viewModel.subtotal
            if (viewModel.couponTotal != 0.0f) promoCodeThreshold += abs(viewModel.couponTotal)
            if (total != 0.0f && total < promoCodeThreshold) {
                if (viewModel.subtotal != 0.0f) total -= viewModel.subtotal
                if (viewModel.couponTotal != 0.0f) total -= abs(viewModel.couponTotal)
                binding.layoutOrderSummary.txtPromoSavingsValue.text =
                    "-${AppSession.gePriceModel?.let { GlobalFunctions.formatPrice(total, it, true) }}"
            } else {
                binding.layoutOrderSummary.txtPromoSavingsValue.text =
                    "-${
                        AppSession.gePriceModel
                            ?.let {
                                GlobalFunctions.formatPrice(
                                    viewModel.progress,
                                    it,
                                    true
                                )
                            }
                    }"
            }
        } else binding.layoutOrderSummary.layoutPromoSavings.visibility = View.GONE
        if (viewModel.subtotal != 0.0f) {
            binding.layoutOrderSummary.layoutSubtotalDiscount.visibility = View.VISIBLE
            binding.layoutOrderSummary.txtSubtotalDiscountValue.text =
                "-${AppSession.gePriceModel?.let { GlobalFunctions.formatPrice(viewModel.subtotal, it, true) }}"
        } else binding.layoutOrderSummary.layoutSubtotalDiscount.visibility = View.GONE

        val promos = ArrayList<OrderPriceAdjustmentModel>()
        val localCodes = ArrayList<CouponItems>()
        if (viewModel.addItemResponse != null && viewModel.addItemResponse?.couponItems != null) {
            for (items in viewModel.addItemResponse!!.couponItems!!) {
                // Codes with a cash certificate number, a null code, or "TC" or "RC" anywhere in
                // the code are left out of both lists; "SAVE10TC" is skipped, for example.
                if ((items.cTorridCashRCNumber != null && items.cTorridCashRCNumber != "") ||
                    items.code == null || items.code!!.contains("TC") || items.code!!.contains("RC")
                ) {
                    continue
                }
                // Inactive or disabled codes are removed from the basket rather than listed.
                if (items.valid == false && (items.statusCode == "no_active_promotion"
                            || items.statusCode == "coupon_disabled")
                ) {
                    onInvalidCouponFound(items)
                    continue
                }
                // indexOf compares a model holding only this couponCode with each adjustment using
                // equals. A hit marks the code applied, adds that adjustment to promos and copies
                // its itemText; a miss marks it not applied. Every code that reaches this point is
                // listed.
                val applyCode = OrderPriceAdjustmentModel()
                applyCode.couponCode = items.code
                val index: Int? =
                    viewModel.addItemResponse?.orderPriceAdjustments?.indexOf(applyCode)
                if (index != null && index != -1) {
                    items.isAppliedSuccess = true
                    viewModel.addItemResponse?.orderPriceAdjustments?.get(index)?.let { priceAdjustment ->
                        promos.add(
                            priceAdjustment
                        )
                    }
                    items.itemTextLocal =
                        viewModel.addItemResponse?.orderPriceAdjustments?.get(index)?.itemText
                } else {
                    items.isAppliedSuccess = false
                }
                localCodes.add(items)
            }
        }

        // Adjustments that carry an empty coupon code and reward type are automatic discounts
        if (!viewModel.addItemResponse?.orderPriceAdjustments.isNullOrEmpty()) {
            viewModel.addItemResponse?.orderPriceAdjustments?.let { adjustments ->
                promos.addAll(
                    adjustments.filter {
                        it.couponCode?.isEmpty() == true && it.cbRewardType?.isEmpty() == true
                    }
                )
            }
        }
        // Promos tied to a listed code are flagged isPromoCode (find flags only the first match)
        // and left out of the discount list, which shows the rest. With no promos, the discount
        // block is hidden.
        if (promos.isNotEmpty()) {
            localCodes.forEach { couponCode ->
                promos.find { it.couponCode == couponCode.code }?.isPromoCode = true
            }
            adapterDiscount.setItems(promos.filter { !it.isPromoCode })
            binding.layoutOrderSummary.layoutDiscounts.visibility = View.VISIBLE
        } else {
            binding.layoutOrderSummary.layoutDiscounts.visibility = View.GONE
        }
        // appliedPromosAdapter gets all listed codes and all promos, flagged ones included;
        // setSummaryDetails then refreshes the totals block.
        appliedPromosAdapter.updatePromos(localCodes, promos)
        setSummaryDetails()
    }

    /**
     * Fills the pickup store card from a pickup or ship-to-store item. Null parts are joined as
     * the text "null", but the card is shown only when the store name is not blank, so a null item
     * leaves it hidden.
     */
    private fun setPickupStoreAddress(bopisItemsModel: BopisItemsModel?) {
        binding.pickupStoreLayout.tvStoreName.text = bopisItemsModel?.c_storeName
        binding.pickupStoreLayout.tvStoreAddress.text =
            bopisItemsModel?.c_storeAddress1 + " , " + bopisItemsModel?.c_storeAddress2
        binding.pickupStoreLayout.tvStoreCityState.text =
            bopisItemsModel?.c_storeCity + " , " + bopisItemsModel?.c_storeState + " , " + bopisItemsModel?.c_storePostalCode
        binding.pickupStoreLayout.tvStorePhone.text = bopisItemsModel?.c_storePhone ?: ""
        binding.pickupStoreLayout.root.isVisible = !bopisItemsModel?.c_storeName.isNullOrBlank()
    }
    /**
     * Draws the signed-in customer's header, the rewards panel and the starting address. The tier
     * is chosen by a case-insensitive substring: "loyalist" first, then "vip", else the insider
     * tag. tvMemberTier itself stays GONE.
     */
    private fun setProfileData() {
        if (AppSession.isLoggedIn) {
            binding.tvMemberTier.visibility = View.GONE
            if (viewModel.customerProfile.getCustomerProfileResponse?.loyaltyMembershipTier?.contains(
                    "loyalist",
                    true
                ) == true
            ) {
                binding.tvMemberTier.text = context?.getString(R.string.torrid_loyalist_caps)
                binding.ivMemberTierTag.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.loyalist_tag
                    )
                )
            } else if (viewModel.customerProfile.getCustomerProfileResponse?.loyaltyMembershipTier?.contains(
                    "vip",
                    true
                ) == true
            ) {
                binding.tvMemberTier.text = context?.getString(R.string.torrid_vip_caps)
                binding.ivMemberTierTag.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.vip_tag
                    )
                )
            } else {
                binding.tvMemberTier.text = context?.getString(R.string.torrid_insider_caps)
                binding.ivMemberTierTag.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.insider_tag
                    )
                )
            }
        }
        binding.tvCustomerName.text =
            "${viewModel.customerProfile.getCustomerProfileResponse?.firstName} ${viewModel.customerProfile.getCustomerProfileResponse?.lastName}"
        if (MyApplication.killSwitchModel?.showTorridReward == false) {
            binding.rewardsLayout.root.visibility = View.GONE
        } else {
            binding.rewardsLayout.root.visibility = View.VISIBLE
        }
        binding.rewardsLayout.pointsEarnedLayout.visibility = View.VISIBLE
        binding.rewardsLayout.applyRewardsLayout.visibility = View.GONE
        binding.rewardsLayout.pointsEarnedDivider.visibility = View.VISIBLE
        binding.rewardsLayout.applyRewardsDivider.visibility = View.GONE
        binding.rewardsLayout.tvPointsEarnedTitle.text =
            getString(R.string.point_earned)
        viewModel.setSelectedPair(checkIfCartAllBopisOrSts(viewModel.addItemResponse.productItems))
        // With Global-e enabled, saved addresses are offered only for a US preferred address
        // whose first shipment is not going outside the US.
        val addressesList =
            if (MyApplication.killSwitchModel?.isNGAGlobalEEnabledAndroidV2 ==true){
                val isPreffered = viewModel.customerProfile.getCustomerProfileResponse?.addresses?.find { it.preferred == true }?.countryCode
                val isShipmentPreference = viewModel.addItemResponse.shipments?.findFirstSthItemOrNull()?.shippingAddress?.country_code
                if (viewModel.addItemResponse.shipments !=null && viewModel.addItemResponse.shipments?.findFirstSthItemOrNull() !=null && isShipmentPreference !=null && isShipmentPreference != "US") {
                    ArrayList<Addresses>()
                }
                else if (isPreffered == "US") {
                    viewModel.customerProfile.getCustomerProfileResponse?.addresses
                }
                else {
                    ArrayList()
                }
            }else{
                viewModel.customerProfile.getCustomerProfileResponse?.addresses
            }


        addressesList?.let {
            binding.shippingAddressLayout.addAddressView.isVisible = false
            // The starting address is the first preferred one. Without a preferred address, the
            // list is sorted with the comparator built from dateFormatter and the first entry is
            // taken. preferredAddress is then reused as the candidate list below.
            var preferredAddress = it.filter {address -> address.preferred==true }
            if (preferredAddress.isNotEmpty()) {
                viewModel.addresses = preferredAddress.first()
            } else if (it.isNotEmpty()) {
                val dateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                val sortedAddresses = it.sortedWith(
                    InsiderCheckoutFragmentSetProfileDataLambdaInlinedSortedByClosure162x1(dateFormatter)
                ).toMutableList()
                preferredAddress = sortedAddresses
                viewModel.addresses = sortedAddresses.firstOrNull()
            }
            // No STH shipment address yet. With isCouponApplied set and the card visible, continue
            // shows. For a home cart with a candidate, the first candidate is shown, the card and
            // continue appear, and the address is saved to the basket as preferred; otherwise
            // continue is hidden.
            if (viewModel.addItemResponse.shipments?.findFirstSthItemOrNull()?.shippingAddress == null) {
                if (viewModel.addItemResponse.shipments?.findFirstSthItemOrNull()?.shippingAddress?.city.isNullOrBlank()) {
                    if (viewModel.isCouponApplied) {
                        if (binding.selectedAddressLayout.root.isVisible) {
                            binding.btnContinue.isVisible = true
                        }
                    }
                    binding.shippingAddressLayout.addAddressView.isVisible = false
                    if (preferredAddress.isNotEmpty() && !isCartAllBopisOrSts.first!! && !isCartContainsBopisAndSts) {
                        binding.selectedAddressLayout.root.isVisible = true
                        binding.btnContinue.isVisible = true
                        val address = preferredAddress.first()
                        viewModel.addresses = address
                        showAddress(address = address, false)
                        this@InsiderCheckoutFragment.lifecycleScope.launch {
                            viewModel.saveAddress(address = address, isPreferred = true)
                        }
                    } else {
                        binding.btnContinue.isVisible = false
                    }
                }
            } else {
                // The basket already has an address. When it has no city (and, under
                // isNGAGlobalEEnabledAndroidV2, only when it is a US address), the first candidate
                // is shown; with no candidate, continue becomes INVISIBLE and keeps its space.
                var isNgaReturnOrbBasket = true
                if (MyApplication.killSwitchModel?.isNGAGlobalEEnabledAndroidV2 ==true) {
                    isNgaReturnOrbBasket = viewModel.addItemResponse.shipments?.findFirstSthItemOrNull()?.shippingAddress?.country_code == "US"
                }
                if (viewModel.addItemResponse.shipments?.findFirstSthItemOrNull()?.shippingAddress?.city.isNullOrBlank() && isNgaReturnOrbBasket) {

                    if (viewModel.isCouponApplied) {
                        binding.btnContinue.isVisible = true
                    }
                    binding.shippingAddressLayout.addAddressView.isVisible = false
                    if (preferredAddress.isNotEmpty()) {
                        binding.btnContinue.isVisible = true
                        binding.selectedAddressLayout.root.isVisible = true
                        val address = preferredAddress.first()
                        showAddress(address = address, false)
                    } else {
                        binding.btnContinue.visibility = View.INVISIBLE
                    }
                }
            }
        }
        // The next-reward line appears only when both the points and the value are known, such as
        // "200 Points until next 10".
        if (viewModel.customerProfile.getEpsilonRewardsAndCashResponse?.nextRewardPoints != null && viewModel.customerProfile.getEpsilonRewardsAndCashResponse?.nextRewardValue != null) {
            val text =
                "${viewModel.customerProfile.getEpsilonRewardsAndCashResponse?.nextRewardPoints} Points until next ${viewModel.customerProfile.getEpsilonRewardsAndCashResponse?.nextRewardValue}"
            with(binding.rewardsLayout) {
                tvPointsUntilNextReward.isVisible=true
                tvPointsUntilNextReward.text = text
            }

        } else {
            with(binding.rewardsLayout)
            {
                tvPointsUntilNextReward.isVisible = false
            }
        }
        if (MyApplication.killSwitchModel?.showTorridReward == false) {
            binding.rewardsLayout.root.visibility = View.GONE
        }
        // The first reward's date is the starting expiry, and any earlier parseable date replaces
        // it, so the earliest wins. If the first date cannot be parsed, expiryDate stays null, no
        // later date is taken, and no expiry text is set. Dates are read as year-month-day and
        // shown as day/month.
        if (!viewModel.rewardsResponse.rewardDetails.isNullOrEmpty()) {
            var expiryDate: Date? = null
            if (!viewModel.rewardsResponse.rewardDetails.isNullOrEmpty()) {
                try {
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                    expiryDate =
                        dateFormat.parse(viewModel.rewardsResponse.rewardDetails?.firstOrNull()?.expireEndOfDay!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Keep the earliest expiry date among all rewards
            viewModel.rewardsResponse.rewardDetails!!.forEach {
                try {
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                    val rewardExpiryDate =
                        dateFormat.parse(it.expireEndOfDay.toString())
                    if (expiryDate != null && rewardExpiryDate != null && expiryDate!!.compareTo(rewardExpiryDate) > 0) {
                        expiryDate = rewardExpiryDate
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            var formattedDate = ""
            if (expiryDate != null) {
                try {
                    val dateFormat = SimpleDateFormat("dd/MM", Locale.US)
                    formattedDate = dateFormat.format(expiryDate)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val expiringRewardText =
                    "${getString(R.string.you_have_a_reward_expiring)} $formattedDate"
                binding.rewardsLayout.tvRewardExpiring.text = expiringRewardText
            }
            GlobalFunctions.currencySymbol
            // The available rewards are prefixed with GlobalFunctions.currencySymbol. With no
            // reward details at all, the symbol followed by 0 is shown.
            if (!viewModel.rewardsResponse.rewardsAvailble.isNullOrEmpty())
                binding.rewardsLayout.tvRewardsAvailable.text =
                    GlobalFunctions.currencySymbol + viewModel.rewardsResponse.rewardsAvailble
        } else {
            binding.rewardsLayout.tvRewardsAvailable.text = GlobalFunctions.currencySymbol + "0"
        }
    }
    /**
     * Saves the chosen profile address to the basket when there is one, else the billing address;
     * neither call shows the loader.
     */
    private fun setShippingAddress() {
        if (viewModel.addresses!=null) {
            this@InsiderCheckoutFragment.lifecycleScope.launch {
                viewModel.saveAddress(address = viewModel.addresses, showLoader = false)
            }
        } else {
            this@InsiderCheckoutFragment.lifecycleScope.launch {
                viewModel.saveAddress(billingAddress = viewModel.getBillingAddress(), showLoader = false)
            }
        }
    }

    /**
     * Sends an address to the basket with isDefault false: the billing address if it has a first
     * line, else viewModel.addresses if that one does. No billing address plus a profile address
     * with a first line sends the profile address. If neither has a first line, the billing
     * address is sent as it stands, possibly null.
     */
    private fun setShippingAddressAPIcall() {
        if (viewModel.getBillingAddress()?.address1 != null || viewModel.addresses?.address1 != null) {
            if (viewModel.getBillingAddress()?.address1 != null) {
                CoroutineLauncher.launch(this) {
                    viewModel.saveBillingAddress(
                        billingAddress = viewModel.getBillingAddress(),
                        isDefault = false
                    )
                }
            } else {
                CoroutineLauncher.launch(this) {
                    viewModel.saveBillingAddress(
                        viewModel.addresses, isDefault = false
                    )
                }
            }
        } else {
            // Neither address is filled in yet: fall back to the view model's billing address
            CoroutineLauncher.launch(this) {
                viewModel.saveBillingAddress(
                    billingAddress = viewModel.getBillingAddress(), isDefault = false
                )
            }

        }

    }

    /**
     * Only a method matching the cart's all-pickup type is sent: pickup-enabled for "BOPIS",
     * ship-to-store-enabled for "STS". The "latest_*_shipping" cases call this for every method,
     * so each match is sent in its own coroutine.
     */
    private fun setShippingMethodStoreType(item: ShippingMethod) {
        if (isCartAllBopisOrSts.second == "BOPIS" && item.cStorePickupEnabled==true) {
            CoroutineLauncher.launch(this) { viewModel.selectShippingMethod(
                item.id,
                false,
                true
            ) }
        } else if (isCartAllBopisOrSts.second == "STS" && item.cShipToStoreEnabled==true) {
            CoroutineLauncher.launch(this) {
                viewModel.selectShippingMethod(
                    item.id,
                    false,
                    true
                ) }
        }
    }

    /**
     * Values are rounded to two decimals with Locale.US, so the dot parses back as a float. A
     * difference of 0.004 rounds to 0.00 and hides the savings rows, while 0.01 shows them. The
     * shown text uses the unrounded value.
     */
    private fun setSummaryDetails() {
        val estimateAmount: Float =
                String.format(Locale.US, "%.2f", viewModel.balanceDifference).toFloatOrNull() ?: 0F
        binding.orderSummary.tvListPriceTotal.text = AppSession.gePriceModel?.let {
            GlobalFunctions.formatPrice(viewModel.listPriceTotal, it)
        }
        binding.orderSummary.tvTodaysSavings.setVisible(estimateAmount > 0)
        binding.orderSummary.tvTodaysSavingsCharges.setVisible(estimateAmount > 0)
        binding.orderSummary.tvTodaysSavingsCharges.text =
            '-'.toString()
                .plus(AppSession.gePriceModel?.let {
                    GlobalFunctions.formatPrice(viewModel.balanceDifference, it)
                })
        val totalAmount = String.format(Locale.US, "%.2f", viewModel.totalAmount).toFloatOrNull() ?: 0F

        binding.orderSummary.tvTotalSavingsCharges.setVisible(totalAmount > 0)
        binding.orderSummary.tvTotalSavings.setVisible(totalAmount > 0)
        binding.orderSummary.tvTotalSavingsCharges.text = AppSession.gePriceModel?.let {
            GlobalFunctions.formatPrice(viewModel.totalAmount, it)
        }
        // Signed-in customers always see the estimated cash earned. Guests see it only when
        // isESTTorridCashDisplay is true; otherwise both its label and its value are hidden. A
        // null estimate shows as 0, and the summary message is cleared and hidden in every branch.
        if (AppSession.isLoggedIn) {
            val estimatedCash = viewModel.addItemResponse?.cEstimatedTorridCashEarned ?: 0F


            binding.orderSummary.tvEstTCEarned.show()    // Estimated Torrid Cash visibility
            binding.orderSummary.tvEstTCEarnedCharges.show()
            binding.orderSummary.tvEstTCEarnedCharges.text = AppSession.gePriceModel?.let {
                GlobalFunctions.formatPrice(estimatedCash, it)
            }
            binding.orderSummary.tvSummaryMessage.text = ""
            binding.orderSummary.tvSummaryMessage.visibility = View.GONE
        } else {
            if (MyApplication.killSwitchModel != null && MyApplication.killSwitchModel!!.isESTTorridCashDisplay == true) {
                val estimatedCash = viewModel.addItemResponse?.cEstimatedTorridCashEarned ?: 0F


                binding.orderSummary.tvEstTCEarned.show()    // Estimated Torrid Cash visibility
                binding.orderSummary.tvEstTCEarnedCharges.show()
                binding.orderSummary.tvEstTCEarnedCharges.text = AppSession.gePriceModel?.let {
                    GlobalFunctions.formatPrice(estimatedCash, it)
                }
                binding.orderSummary.tvSummaryMessage.text = ""
                binding.orderSummary.tvSummaryMessage.visibility = View.GONE

            } else {
                binding.orderSummary.tvEstTCEarned.hide()
                binding.orderSummary.tvEstTCEarnedCharges.hide()
                binding.orderSummary.tvSummaryMessage.text = ""
                binding.orderSummary.tvSummaryMessage.visibility = View.GONE

            }
        }
    }

    /**
     * Does nothing unless the fragment is added and visible. Then the insider link reads
     * change_store and the address details are hidden.
     */
    private fun setTxtChangeInsiderAddressLabel() {
        if (isAdded && isVisible) {
            context?.let {
                binding.layoutInsiderAddress.txtChangeAddress.text = it.getString(R.string.change_store)
                binding.layoutInsiderAddress.addressDetailsView.visibility = View.GONE
            }
        }
    }

    /**
     * Same arrow rule as ampGlobalBannerArrowsState, applied to sfccBanners: one banner hides the
     * arrows, more shows them, and none leaves them alone.
     */
    private fun sfccGlobalBannerArrowsState() {
        if (AppSession.sfccBanners != null && AppSession.sfccBanners.isNotEmpty() && AppSession.sfccBanners.size == 1) {
            hideGlobalBannerArrows(binding.layoutGlobalBanner.imgBtnBack, binding.layoutGlobalBanner.imgBtnNext)
        } else if (AppSession.sfccBanners != null && AppSession.sfccBanners.isNotEmpty() && AppSession.sfccBanners.size > 1) {
            showGlobalBannerArrows(binding.layoutGlobalBanner.imgBtnBack, binding.layoutGlobalBanner.imgBtnNext)
        }
    }

    //region cart items
    private fun showHideDividerLine(position: Int) {
        if ((isCartAllBopisOrSts.first || isCartContainsBopisAndSts) && position == 0) {
            binding.dividerView2.hide()
        } else if (chkIfCartEvenSingleBopisOrSts(viewModel.addItemResponse.productItems) != true) {
            binding.dividerView2.hide()
        }
    }

    //endregion

    private fun showInfoButton() {
        binding.orderSummary.tvShippingLabel.text = getString(R.string.estimated_shipping)
        binding.orderSummary.tvTaxLabel.text = getString(R.string.estimated_tax)
        binding.orderSummary.imgViewShippingInfo.show()
        binding.orderSummary.imgViewShippingInfo.setOnClickListener {
            CustomInfoFragment.newInstance(getString(R.string.estimated_shipping_cost_text), true)
                .also {
                    it.show(
                            requireActivity().supportFragmentManager,
                            requireContext().getString(R.string.bottom_sheet_id)
                    )
                }
        }
    }

    /**
     * The fee row starts hidden on every call. When the tax total exceeds a positive fee, the two
     * are split: tax 8.50 with a fee of 0.50 shows 0.50 on the fee row and 8.00 as tax. Otherwise
     * the whole tax total is shown, or the R.string.tbd text when there is none. The tax info icon
     * appears only when isShippingFeatureEnableOnCart is true.
     */
    private fun showTaxRdfCharges(addItemResponse: AddItemResponse?) {
        val floatValue = (addItemResponse?.cRDFCalculatedTax ?: 0F)
        val summary = binding.orderSummary
        summary.rlRdfTax.hide()
        if (MyApplication.killSwitchModel?.isShippingFeatureEnableOnCart == true) {
            summary.imgViewTaxInfo.show()
            summary.imgViewTaxInfo.setOnClickListener {
                CustomInfoFragment.newInstance(getString(R.string.estimated_tax_is_based))
                    .also {
                        it.show(
                                requireActivity().supportFragmentManager,
                                requireContext().getString(R.string.bottom_sheet_id)
                        )
                    }
            }

        }

        if (addItemResponse?.taxTotal != null && addItemResponse.taxTotal > floatValue //IF THERE IS ANY RDF INCLUDED IN TAX VALUE
                &&
                floatValue > 0) {
            summary.tvRdfTaxCharges.text = AppSession.gePriceModel?.let {
                GlobalFunctions.formatPrice(floatValue, it)
            }
            summary.tvRdfTax.text = addItemResponse.cRDFCalculatedTaxLabel ?: ""
            summary.rlRdfTax.show()
            summary.tvTaxCharges.text = AppSession.gePriceModel?.let {
                GlobalFunctions.formatPrice(addItemResponse.taxTotal - floatValue, it)
            }
        } else {
            if (addItemResponse?.taxTotal != null) {
                summary.tvTaxCharges.text = AppSession.gePriceModel?.let {
                    GlobalFunctions.formatPrice(addItemResponse.taxTotal, it)
                }
            } else {
                summary.tvTaxCharges.text = getString(R.string.tbd)
            }
        }

    }


    /**
     * setCartDetails passes the pickup count as stsOn and the ship-to-store count as bopis. Their
     * sum sets the items line, so 2 + 1 picks the plural form for 3, and a zero sum hides the
     * container. Each message is only ever shown here, never hidden.
     */
    private fun storeItemsVisibilityStsOn(stsOn: Int, bopis: Int) {
        if (stsOn + bopis == 0) {
            binding.layoutStoreItems.storeItemsContainer.visibility = View.GONE
        } else {
            binding.layoutStoreItems.txtItemsCount.text =
                    resources.getQuantityString(R.plurals.items, stsOn + bopis, stsOn + bopis)
            binding.layoutStoreItems.storeItemsContainer.visibility = View.VISIBLE
            if (stsOn > 0) binding.layoutStoreItems.txtPickupStoreMessage.show()
            if (bopis > 0) binding.layoutStoreItems.txtPickupSts.show()
        }
    }

    /**
     * Patches any donation items, then ends the launch moment that onViewCreated started.
     */
    private fun updateCartAPIWithDonations() {
        // Cart items of the donation product
        val filtered = viewModel.addItemResponse.productItems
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

    /**
     * Processes a loaded basket in order: refresh the cart-type pair, choose addresses and calls
     * in filterShipments, redraw the summary, record the page view once, re-enable both delivery
     * buttons, and finally patch donations.
     */
    private fun updateCartShipment() {
        viewModel.setSelectedPair(
            pair = checkIfCartAllBopisOrSts(
                productItemsAddItems = viewModel.addItemResponse.productItems
            )
        )
        filterShipments()
        setCartDetails(viewModel.addItemResponse)
        if (isFirstLaunch.compareAndSet(true, false)) {
            viewModel.trackPageView(activity)
        }

        binding.layoutDeliveryOptions.pickupOptionButton.isEnabled = true
        binding.layoutDeliveryOptions.shipOptionButton.isEnabled = true

        updateCartAPIWithDonations()
    }

    /**
     * A cart made only of that product type greys out and disables the ship option. An all-pickup
     * cart instead hides the delivery options, the shipping method, the address and the billing
     * checkbox.
     */
    private fun updateShippingDonationUI() {
        if (viewModel.isAllItemsOfProduct(viewModel.addItemResponse.productItems)) {
            binding.layoutDeliveryOptions.shipOptionButton.backgroundTintList = ColorStateList.valueOf(Color.GRAY)
            binding.layoutDeliveryOptions.shipOptionButton.isSelected = false
            binding.layoutDeliveryOptions.shipOptionLayout.background = null
            binding.layoutDeliveryOptions.shipOptionLayout.isEnabled = false
            binding.layoutDeliveryOptions.shipOptionButton.isEnabled = false
        } else if (viewModel.areAllPickupItems(viewModel.addItemResponse.productItems)) {
            binding.layoutDeliveryOptions.clParent.hide()
            binding.layoutShippingMethod.clShipping.hide()
            binding.layoutAddress.root.hide()
            binding.chkBilling.hide()
        }
    }

    /**
     * Draws the method at selectedIndex; an out-of-range index draws nothing. It first calls
     * updatedSelectedState(true), which needs that same index to be valid. A ship-to-store method
     * shows its price in tVPriceSTS and hides the edit icon; other methods use tVPrice and show
     * the icon. A null price gives "", and a missing estimate leaves the date line unchanged.
     */
    private fun updateShippingMethodUI() {
        viewModel.selectedItems.getOrNull(selectedIndex)?.let { it ->
            updatedSelectedState(true)
            with(binding.layoutShippingMethod) {
                footerText.text = it.name?.capitalizeWords().orEmpty()
                val price = it.price
                val shippingCost = if (price != null) {
                    AppSession.gePriceModel?.let { model ->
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
    /**
     * Sets isCompValueApplied from the cart items and then relabels the total. comp is the
     * formatted list price and sale the formatted per-unit price after item discounts. The loop
     * stops with true at the first item whose sale differs from comp and whose getSalePrice is
     * non-blank and differs from comp; if no item qualifies, the flag ends false.
     */
    override fun applyPromo() {
        viewModel.addItemResponse.productItems?.let { items ->
            for (item in items) {
                val comp = formatProductPrice(item.cListPrice) ?: ""
                val sale =
                    formatProductPrice(
                        item.quantity?.toInt()?.let { quantity -> item.priceAfterItemDiscount?.div(quantity) }
                    ) ?: ""
                val savings = getSalePrice(item)

                when {
                    comp == sale -> {
                        isCompValueApplied = false // No discount
                    }
                    savings.isNotBlank() && savings != comp -> {
                        isCompValueApplied = true // Discount available
                        break
                    }
                    else -> {
                        isCompValueApplied = false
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

    /**
     * Hides progressLoader once binding exists; the loading dialog is closed separately.
     */
    fun hideLoader() {
        if (this::binding.isInitialized) {
            binding.progressLoader.visibility = View.GONE
        }
    }

    /**
     * Refetches the customer profile for signed-in users only; "choosed_address_shiping_method"
     * calls it at the end.
     */
    fun makeGetProfileCall() {
        if (AppSession.isLoggedIn) {
            CoroutineLauncher.launch(this) { viewModel.fetchCustomerProfile() }
        }
    }

    /**
     * Receives the address from the create-address form. Both addresses and the billing choice go
     * to the view model, invalidatePaymentInstrument is called, and then the billing controls and
     * the loader show. A verified address with a blank QAS error code is sent through
     * updateAddresses in the shape the flags select; anything else calls notifyEvent().
     */
    fun onAddressChanged(
        addresses: Addresses?, isFromInsiderQasFlow: Boolean? = null, isFromInsiderCheckout: Boolean? = null
    ) {
        // When cBillingAddressUse is null, or addresses itself is null, billing is treated as
        // the same as shipping (true).
        viewModel.setAddress(addresses, addresses?.cBillingAddressUse ?: true)
        viewModel.setBillingAddress(addresses?.billingAddress)
        viewModel.billingAddressSelected = addresses?.cBillingAddressUse ?: true
        viewModel.invalidatePaymentInstrument()

        binding.chkBilling.show()
        binding.billingAddressContainer.root.show()
        showLoader()

        if (addresses?.cQasverified == true && addresses?.cQASErrorCode.isNullOrBlank()) {
            // Flags (true, true) pass the address and its billing address with true. Flags (false,
            // true), the embedded form's case, pass the address, null, its billing-use flag and
            // its billing address. Any other pair falls to the last branch.
            if (isFromInsiderQasFlow == true && isFromInsiderCheckout == true) {
                CoroutineLauncher.launch(this) {
                    viewModel.updateAddresses(addresses, addresses?.billingAddress, true, null, null, null)
                }
            } else if (isFromInsiderQasFlow == false && (isFromInsiderCheckout == true)) {
                CoroutineLauncher.launch(this) {
                    viewModel.updateAddresses(
                        addresses,
                        null,
                        addresses?.cBillingAddressUse ?: true,
                        addresses?.billingAddress,
                        null,
                        null
                    )
                }
            } else {
                // In the final branch the preferred address is shown and only the billing address
                // is sent, with the shipping argument left null.
                addresses?.let { showAddress(it, false) }
                CoroutineLauncher.launch(this) {

                    viewModel.updateAddresses(null, addresses?.billingAddress, true, null, null, null)

                }
            }
        } else {
            //start CIL QAS Flow
            CoroutineLauncher.launch(this) {
                viewModel.notifyEvent()

            }
        }
    }

    /**
     * "login_failed" closes the loader and, if the fragment is visible, logs the user out. Any
     * other non-null text without "Internet" (case-sensitive) and without "success" in any case
     * renews the session: signed-in users re-login only when both tokens exist, and guests fetch a
     * guest token. A null response reaches response!! and throws.
     */
    override fun onResponse(response: String?) {
        if (response.equals("login_failed")) {
            activity?.let { act -> loadingDialogFragment.get()?.let { frag -> GlobalFunctions.dismissLoadingDialog(frag, act) } }
            if (isVisible) {
                context?.let { GlobalFunctions.logoutUser(it, true) }
            }
        } else if (!response!!.contains("Internet") && !response.contains("Success", true)) {
            if (AppSession.isLoggedIn) {
                AppSession.authToken?.let { accessToken ->
                    AppSession.refreshToken?.let { refreshToken ->
                        viewModel.reLogin(accessToken, refreshToken)
                    }
                }
            } else {
                viewModel.fetchGuestToken()
            }
        }
    }

    /**
     * Inflates the layout and binds the view model before init runs. addressViewModel must be
     * created before it is bound, and lifecycleOwner lets bound observable fields refresh the
     * views.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_order_details, container, false)
        binding.layoutShippingMethod.setModel(viewModel)
        binding.setViewModel(viewModel)
        viewModel.addressViewModel = CreateAddressViewModel()
        binding.setAddressViewModel(viewModel.addressViewModel)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onShippingMethodSelect(shippingMethod:ShippingMethod) {

    }

    /**
     * Cancels the scope's job, which ends the visibilityFlow collector, and drops the shared
     * verification screen reference.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        job.cancel()
        GlobalFunctions.storedVerificationFragment = null
    }

    /**
     * Drops the verification screen reference unless that screen is still visible.
     */
    override fun onPause() {
        super.onPause()
        clearQasFragment()
    }

    /**
     * Records a checkout page view whose path includes the basket id set in init.
     */
    override fun onResume() {
        super.onResume()
        trackGranifyPageView(
            pageType = PageType.CHECKOUT,
            uniquePath = "page_insider_checkout_$basketId",
        )
    }
    /**
     * Called with the method picked in the shipping sheet. The index and the UI change first, the
     * method's name goes into viewModel.promoCode, a tracking event fires, and only then is the
     * basket updated with isUpdateOrder and refreshCart.
     */
    override fun onSaveClicked(selected: ShippingMethod, selectedIndex: Int) {
        this.selectedIndex = selectedIndex
        viewModel.promoCode.set(selected.name)
        viewModel.proceedToCheckout()
        updateShippingMethodUI()
        viewModel.trackShippingChange(selected.name ?: "")
        CoroutineLauncher.launch(this@InsiderCheckoutFragment) {
            viewModel.updateShippingMethod(
                selected.id,
                isUpdateOrder = true,
                refreshCart = true
            )
        }
    }
    /**
     * baseActivity is set only when the host is an OrderDetailsActivity; with any other host, the
     * lateinit stays unset.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OrderDetailsActivity) {
            baseActivity = context
        }
    }
    /**
     * Starts the launch moment that updateCartAPIWithDonations stops, then wires the screen.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EmbraceLogger.startMoment("INSIDER_CHECKOUT_PAGE", "LAUNCH")
        init()
    }

    /**
     * Opens the create-address form: a dialog for the QAS flow, otherwise an embedded child
     * fragment in contentContainer, reused by tag when it is already attached. The embedded path
     * hides the billing controls first. Either way the form's results go to onAddressChanged with
     * the caller's flags. Returns null only when a fragment with that tag exists but is not a
     * CreateAddressFragment.
     */
    fun openCreateAddressFragment(
        addresses: Addresses?, isFromInsiderQasFlow: Boolean?, isFromInsiderCheckout: Boolean? = null
    ): CreateAddressFragment? {
        val fragment: CreateAddressFragment?
        if (isFromInsiderQasFlow == true) {
            fragment = CreateAddressFragment(addresses, true, isFromInsiderQasFlow = isFromInsiderQasFlow)
            fragment.show(requireActivity().supportFragmentManager, "address_fragment")
        } else {
            binding.chkBilling.hide()
            binding.billingAddressContainer.root.hide()
            // Reuse the embedded create-address screen if it is already attached
            if (childFragmentManager.findFragmentByTag(getString(R.string.fragment_id_create_address_checkout)) == null) {
                fragment = CreateAddressFragment.newInstance(true, true)
                val transaction = childFragmentManager.beginTransaction()
                // commitAllowingStateLoss lets the add go through even after the state has been
                // saved; the transaction can then be lost if that saved state is restored.
                transaction.add(
                    R.id.contentContainer, fragment,
                    getString(R.string.fragment_id_create_address_checkout)
                ).commitAllowingStateLoss()
            } else {
                fragment = childFragmentManager
                    .findFragmentByTag(getString(R.string.fragment_id_create_address_checkout)) as? CreateAddressFragment
            }
        }
        fragment?.setCustomObjectListener(object : DataSelectionListener {
            override fun onDataSelected(selectedAddresses: Addresses?) {
                onAddressChanged(selectedAddresses, isFromInsiderQasFlow, isFromInsiderCheckout)
            }

            // The message "disable_button" disables continue and launches one follow-up; any other
            // non-null message launches the other one, and null is ignored.
            override fun onObjectReady(message: String?) {
                if (message != null) {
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

    /**
     * Shows the loader and sends the coupon's couponItemId to viewModel.applyPromoCode. A null
     * coupon or id sends nothing.
     */
    override fun removePromotion(pos: Int, items: CouponItems?) {
        showLoader()
        if(items!=null){
            items.couponItemId?.let {
                CoroutineLauncher.launch(this) {
                    viewModel.applyPromoCode(it)
                }
            }
        }
    }

    /**
     * Called from "validated" when online. The shipping-methods row label picks the branch.
     * Without "store", a home cart sends the billing address if it has a city, else
     * viewModel.addresses, through updateAddresses. With "store", viewModel.shippingAddress is
     * sent if it has a city. A verified flag is reset to false before sending; with an expired
     * session, "success_shipping_methods_auth" is raised, and the update is still launched.
     */
    fun setAddress() {

        context?.let {

            if (GlobalFunctions.isNetworkAvailable(it)) {
                val availableShippingMethodsRowLabel =
                    binding.shippingMethodsRow.label.text

                if (!availableShippingMethodsRowLabel.contains("store", ignoreCase = true)) {

                    if (viewModel.getBillingAddress() != null && !viewModel.getBillingAddress()?.city.isNullOrEmpty() && !isCartAllBopisOrSts.first && !isCartContainsBopisAndSts) {
                        activity?.let { activity ->
                            loadingDialogFragment.get()?.let {
                                GlobalFunctions.showLoadingDialog(
                                    it, activity
                                )
                            }
                        }
                        if (AppSession.isSessionExpired()) {
                            viewModel.notifyEvent("success_shipping_methods_auth")
                        } else if (viewModel.getBillingAddress()!!.c_QASVerified == true) {
                            viewModel.getBillingAddress()!!.c_QASVerified = false
                        }
                        // isCouponApplied becomes false on this home path and true on the store
                        // path below; showAddress and setProfileData read it to decide on showing
                        // continue.
                        viewModel.isCouponApplied = false
                        CoroutineLauncher.launch(this) {

                            viewModel.updateAddresses(
                                null,
                                viewModel.getBillingAddress(),
                                true
                            )

                        }
                    } else if (viewModel.addresses != null && !isCartAllBopisOrSts.first && !isCartContainsBopisAndSts) {

                        // Logged when falling back to the profile address because the billing
                        // address has no city.
                        EmbraceLogger.logInfoWithProps(
                            "Default to Preferred Address",
                            mapOf(
                                "Address Error:" to "City ${viewModel.getBillingAddress()?.city} is missing in the  address "
                            )
                        )
                        activity?.let { activity ->
                            loadingDialogFragment.get()?.let {
                                GlobalFunctions.showLoadingDialog(
                                    it, activity
                                )
                            }
                        }
                        if (AppSession.isSessionExpired()) {
                            viewModel.notifyEvent("success_shipping_methods_auth")
                        } else if (viewModel.addresses!!.cQasverified == true) {
                            viewModel.addresses!!.cQasverified = false
                        }

                        CoroutineLauncher.launch(this) {


                            viewModel.updateAddresses(
                                viewModel.addresses,
                                null,
                                true
                            )
                        }

                    }
                    // Runs after either send above: a pending pair or a mixed cart starts checkout
                    // and returns.
                    if (viewModel.pendingPair.get() || BaseFragment.isCartContainsBopisAndSts) {
                        viewModel.startCheckout()
                        return
                    }
                } else if (viewModel.shippingAddress != null && !viewModel.shippingAddress?.city.isNullOrEmpty()) {
                    activity?.let { activity ->
                        loadingDialogFragment.get()?.let {
                            GlobalFunctions.showLoadingDialog(
                                it, activity
                            )
                        }
                    }
                    if (AppSession.isSessionExpired()) {
                        viewModel.notifyEvent("success_shipping_methods_auth")
                    } else if (viewModel.shippingAddress!!.c_QASVerified == true) {
                        viewModel.shippingAddress!!.c_QASVerified = false
                    }
                    viewModel.isCouponApplied = true
                    CoroutineLauncher.launch(this) {
                        viewModel.updateAddresses(
                            null,
                            viewModel.shippingAddress,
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

    /**
     * bool true is passed as updateShippingMethod's third argument; false or null leaves that
     * argument at its default.
     */
    fun setShippingPreSelection(id: String?, bool: Boolean?) {
        if (bool == true) {
            CoroutineLauncher.launch(this){
                viewModel.updateShippingMethod( id,true,bool)
            }
        } else {
            CoroutineLauncher.launch(this){
                viewModel.updateShippingMethod( id,true)
            }
        }

    }

    fun showLoader() {
        if (this::binding.isInitialized) {
            binding.loader.visibility = View.VISIBLE
        }
    }
    /**
     * Central handler for outcome keys. Each case updates views and often starts the next
     * view-model call or emits a further key.
     */
    fun update(`object`: Any?) {
        // A null argument becomes "null"; it falls into else, as does any key not listed, and else
        // hides both loaders. Several keys are user-facing messages compared word for word, so
        // their text must match exactly.
        when (`object`.toString()) {
            "ge_price_success" -> {
                observeGePriceAndUpdate()
            }

            "ge_price_api" -> {
                observeGePriceFailed()
            }

            "success_cart_updation" -> {
                // After a cart update, the pair and the summary are refreshed. If home delivery
                // was chosen earlier, "ship_to_home_clicked" is emitted again; otherwise the
                // loader closes and checkout proceeds with canSubmit true.
                viewModel.setSelectedPair(checkIfCartAllBopisOrSts(viewModel.addItemResponse.productItems))
                setCartDetails(viewModel.addItemResponse)
                if (isHomeClicked) {
                    lifecycleScope.launch {
                        viewModel.priceEvents.emit("ship_to_home_clicked")
                    }
                    binding.layoutShipTo.btnShipToHome.isEnabled = true
                } else {
                    getActivity()?.let { loadingDialogFragment.get()
                        ?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) } }
                    viewModel.canSubmit = true
                    viewModel.proceedToCheckout()
                }
            }

            "update_cart_details" -> {
                // Hides the inline loader only; the loading dialog is left as it is.
                hideLoader()
                viewModel.proceedToCheckout()
            }

            "store_shipping_selected" -> {
                // Store shipping chosen: the store path is marked (isCouponApplied true), and the
                // cart is refreshed when online (or the token, if expired); offline only closes
                // the loader. proceedToCheckout and setCartDetails run at once with the current
                // basket, not after the refresh.
                viewModel.canSubmit = true
                viewModel.isCouponApplied = true
                if (context?.let { GlobalFunctions.isNetworkAvailable(it) } == true) {
                    if (AppSession.isSessionExpired()) {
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
                viewModel.proceedToCheckout()
                setCartDetails(viewModel.addItemResponse)
            }

            "success_add_to_bag" -> {
                // Out-of-stock items are queued in viewModel.shippingMethods, the first one is
                // deleted, and the rest of this case is skipped. Otherwise, a signed-in profile
                // that is loaded but has no addresses fetches them, and updateCartShipment does
                // not run; any other state processes the basket.
                clearQasFragment()
                val oosItems = viewModel.addItemResponse.productItems?.filter { item1 ->
                    item1.isItemOOS()
                }
                if (!oosItems.isNullOrEmpty()) {
                    viewModel.shippingMethods = oosItems.toList()
                    getActivity()?.let { loadingDialogFragment.get()
                        ?.let { dialog -> GlobalFunctions.showLoadingDialog(dialog, it) } }
                    viewModel.shippingMethods.firstOrNull()?.let { firstOOSItem ->
                        deleteOOSItems(firstOOSItem.itemId ?: "", firstOOSItem.productName ?: "")
                    }
                    return
                }
                getActivity()?.let { loadingDialogFragment.get()
                    ?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) } }
                if (AppSession.isLoggedIn && viewModel.customerProfile.getCustomerProfileResponse != null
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
                setCartDetails(viewModel.addItemResponse)
                // The profile draw that waited for the cart runs here; then inventory is checked
                // and the comparison label is refreshed.
                if (profileAwaitsCart) { profileAwaitsCart = false; setProfileData() }
                CoroutineLauncher.launch(this) {
                    viewModel.checkItemsInventory(viewModel.addItemResponse.productItems)
                }
                applyPromo()
            }

            "ship_to_store_info_clicked" -> {
                // The shared informationFragment is rebuilt only when none is added, so a second
                // tap while a sheet is open does nothing.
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
                // Home methods loaded: the first method is shown. An all-pickup cart sends every
                // method matching its type; other carts select the first method with isHomeClicked
                // true.
                binding.layoutNoShippingMethods.visibility = View.GONE
                binding.layoutShippingMethods.clShipping.show()
                if (!viewModel.selectedItems.isNullOrEmpty()) {
                    notifyShippingMethods()
                    if (isCartAllBopisOrSts.first) {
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
                // Store methods loaded: the methods block shows only for a non-guest checkout of a
                // cart that is not all pickup. The selection rule is the same as in
                // "latest_home_shipping", but with isStoreSelected.
                if (!MyApplication.guestCheckout && !isCartAllBopisOrSts.first) {
                    binding.layoutNoShippingMethods.visibility = View.GONE
                    binding.layoutShippingMethods.clShipping.show()
                }
                if (!viewModel.selectedItems.isNullOrEmpty()) {
                    notifyShippingMethods()
                    if (isCartAllBopisOrSts.first) {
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
                // An address was chosen: this works like "store_shipping_selected" but on the home
                // path (isCouponApplied false), and it ends by refetching the profile for
                // signed-in users.
                viewModel.canSubmit = true
                viewModel.isCouponApplied = false
                if (context?.let { GlobalFunctions.isNetworkAvailable(it) } == true) {
                    if (AppSession.isSessionExpired()) {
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
                setCartDetails(viewModel.addItemResponse)
                // Logged only when the form came from insider checkout and
                // GlobalFunctions.isAddressUpdated is set.
                if (createAddressCheckoutFragment?.isFromInsiderCheckout == true
                    && GlobalFunctions.isAddressUpdated
                ) {
                    EmbraceLogger.logInfoWithProps(
                        "makeGetProfileCall",
                        mapOf("CHOOSED_ADDRESS_SHIPPING_METHOD" to "InsiderCF941")
                    )
                }
                makeGetProfileCall()
            }

            "success_shipping_method_default" -> {
                // Default method applied: the second basket response is drawn as the shop
                // response, both delivery buttons are enabled and the loader closes.
                binding.layoutShipTo.btnShipToStore.isEnabled = true
                binding.layoutShipTo.btnShipToHome.isEnabled = true
                setCartDetails(null, viewModel.addItemResponse2)
                getActivity()?.let { loadingDialogFragment.get()?.let { dialog ->
                    GlobalFunctions.dismissLoadingDialog(dialog, it)
                } }
                viewModel.proceedToCheckout()
            }
            "manual_shipping_updated" -> {
                getActivity()?.let {
                    loadingDialogFragment.get()?.let { dialog ->
                        GlobalFunctions.dismissLoadingDialog(dialog, it)
                    }
                }
                // A method chosen while the payment step is open keeps that one step, which reloads the basket as after a patch.
                if (!isPaymentScreenOpened) continueToPayment() else paymentFragment?.get()?.update("patch_success")
            }

            "disable_button" -> {
                disableButton()
            }

            "enable_button" -> {
                // Two cases leave continue as it is: an open address form that is not valid, and a
                // signed-in home cart whose form exists but is hidden while the address block is
                // not visible. Otherwise continue is enabled.
                if (checkIfAddressFormVisible() && !viewModel.isFormValid()) {
                    return
                }
                if (!isCartAllBopisOrSts.first && !isCartContainsBopisAndSts && AppSession.isLoggedIn) {
                    val createAddressFragment = createAddressCheckoutFragment
                    if (createAddressFragment != null && !createAddressFragment.isVisible
                        && binding.layoutAddress.root.visibility != View.VISIBLE
                    ) {
                        return
                    }
                }
                binding.btnContinue.isClickable = true
                binding.btnContinue.isEnabled = true
                binding.btnContinue.background = context?.let {
                    ContextCompat.getDrawable(
                        it,
                        R.drawable.bg_cornered_solid_checkout
                    )
                }
            }

            "is_oos_message_shown" -> {
                // GranifyHelper.trackCart receives the cart items only when
                // isNGAGranifyEnabledAndroid is true; isOOSMessageShown is cleared either way.
                if (MyApplication.killSwitchModel?.isNGAGranifyEnabledAndroid == true) {
                    GranifyHelper.trackCart(viewModel.addItemResponse.productItems)
                }
                isOOSMessageShown = false
            }

            "success_check_inventory" -> {
                // The pick-up items, known now, are listed; their rows name their store (setPickupStoreAddress).
                pickUpAdapter.updateItems(viewModel.deliveryList)
                binding.layoutPickUp.root.isVisible = viewModel.deliveryList.isNotEmpty()
                // On an all pick-up basket both links open the store chooser now: each says so.
                if (viewModel.areAllPickupItems(viewModel.addItemResponse.productItems)) {
                    binding.layoutShipTo.txtChangeAddress.text = getString(R.string.change_store)
                    setTxtChangeInsiderAddressLabel()
                }
                viewModel.deliveryList.firstOrNull()?.productId?.let { productID ->
                    viewModel.itemList?.firstOrNull {
                        productID == it.pid
                    }
                    // The pickup message shows when the first pickup item has a product id.
                    binding.layoutPickupMessages.txtBopisItems.text = getBopisItemsMessage()
                    binding.layoutPickupMessages.txtBopisItems.show()
                }
                viewModel.storeItems.firstOrNull()?.productId?.let { productIDS ->
                    val item =
                        viewModel.itemList?.firstOrNull { it.pid == productIDS }
                    // The ship-to-store date comes from the itemList entry whose pid matches the
                    // first ship-to-store item; with no match, the text ends after the label.
                    binding.layoutPickupMessages.txtStsPickupDate.text =
                        getString(R.string.free_pick_up_available_on) + " " + (item?.stsEstimatedDeliveryDate
                            ?: "")
                    binding.layoutPickupMessages.txtStsPickupDate.show()
                }
            }

            "success_shipping_methods" -> {
                // Shipping methods loaded. No methods emits "empty_shipping_methods". Otherwise
                // canSubmit is set when the basket or the profile has a usable address, the gate
                // is marked used, and the methods block shows unless every item is pickup.
                hideLoader()
                if (!isVisible) return
                binding.layoutNoShippingMethods.visibility = View.GONE
                if (viewModel.selectedItems.isNullOrEmpty()) {
                    lifecycleScope.launch {
                        viewModel.priceEvents.emit("empty_shipping_methods")
                    }
                    return
                }
                if (isCartHasValidAddress() || isUserHasValidAddress()) {
                    viewModel.canSubmit = true
                }
                isShippingMethodCalled = true
                if (!viewModel.areAllPickupItems(viewModel.addItemResponse.productItems)) {
                    binding.layoutShippingMethods.clShipping.show()
                }
                binding.layoutNoShippingMethods.visibility = View.GONE
                val shipTo = binding.layoutShipTo.txtChangeAddress.text
                // With a store label, the first method is shown without being sent to the basket,
                // home is re-enabled and "update_cart_details" is emitted.
                if (shipTo.contains("store", ignoreCase = true)) {
                    notifyShippingMethods()
                    binding.layoutShipTo.btnShipToHome.isEnabled = true
                    getActivity()?.let { loadingDialogFragment.get()
                        ?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) } }
                    lifecycleScope.launch {
                        viewModel.priceEvents.emit("update_cart_details")
                    }
                    return
                }
                notifyShippingMethods()
                // A home-delivery method already on the shipment is preselected when offered; else the first one.
                if (!viewModel.addItemResponse.shipments.isNullOrEmpty()
                    && viewModel.addItemResponse.shipments.findFirstSthItemOrNull()?.shippingAddress != null
                    && !viewModel.addItemResponse.shipments.findFirstSthItemOrNull()?.shippingAddress?.city.isNullOrEmpty()
                    && viewModel.addItemResponse.shipments.findFirstSthItemOrNull()?.shippingMethod != null
                    && viewModel.addItemResponse.shipments.findFirstSthItemOrNull()?.shippingMethod?.cShipToStoreEnabled != true
                ) {
                    // On a home cart, a match shows the loader, emits "update_cart_details" and
                    // sends that index. On a pickup or mixed cart, a match only ends the case.
                    // With no match, a home cart falls through to index 0.
                    for (index in viewModel.selectedItems.indices) {
                        if (viewModel.selectedItems[index].id == viewModel.addItemResponse.shipments.findFirstSthItemOrNull()?.shippingMethod!!.id) {
                            if (!isCartAllBopisOrSts.first && !isCartContainsBopisAndSts) {
                                getActivity()?.let { loadingDialogFragment.get()
                                    ?.let { dialog -> GlobalFunctions.showLoadingDialog(dialog, it) } }
                                lifecycleScope.launch {
                                    viewModel.priceEvents.emit("update_cart_details")
                                }
                                preSelectedShippingMethod(index)
                            }
                            return
                        }
                    }
                }
                if (!isCartAllBopisOrSts.first && !isCartContainsBopisAndSts) {
                    getActivity()?.let { loadingDialogFragment.get()
                        ?.let { dialog -> GlobalFunctions.showLoadingDialog(dialog, it) } }
                    lifecycleScope.launch {
                        viewModel.priceEvents.emit("update_cart_details")
                    }
                    preSelectedShippingMethod(0)
                }
            }

            "empty_shipping_methods" -> {
                getActivity()?.let { loadingDialogFragment.get()
                    ?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) } }

                // The log records the shipment count, the first shipment's id and method, and the
                // STH shipment's type and ship-to-store flag.
                val shippingAddressResponse = viewModel.addItemResponse
                EmbraceLogger.logInfoWithProps(
                    "empty_shipping_methods",
                    mapOf(
                        "shippingAddressResponse size" to shippingAddressResponse?.shipments?.size.toString(),
                        "shipments1" to shippingAddressResponse?.shipments?.firstOrNull()?.shipmentId + " && " + shippingAddressResponse?.shipments?.firstOrNull(
                        )?.shippingMethod,
                        "shipmentType" to "${viewModel.addItemResponse.shipments.findFirstSthItemOrNull()?.c_shipmentType} && ${
                            viewModel.addItemResponse.shipments.findFirstSthItemOrNull()?.shippingMethod?.cShipToStoreEnabled
                        }"
                    )
                )

                // An STH shipment already on a ship-to-store method still allows submit. Otherwise
                // the methods block is hidden, and unless the label mentions "choose" the
                // no-methods notice shows and continue is disabled; "disable_button" is emitted in
                // either case.
                if (viewModel.addItemResponse.shipments.findFirstSthItemOrNull()?.shippingMethod?.cShipToStoreEnabled == true
                    && viewModel.addItemResponse.shipments.findFirstSthItemOrNull()?.c_shipmentType == "STH"
                ) {
                    viewModel.canSubmit = true
                } else {
                    binding.layoutShippingMethods.clShipping.hide()
                    if (!binding.layoutShipTo.txtChangeAddress.text.contains("choose", ignoreCase = true)) {
                        binding.layoutNoShippingMethods.visibility = View.VISIBLE
                        binding.layoutShippingMethods.clShipping.hide()
                        binding.btnContinue.isEnabled = false
                    }
                    lifecycleScope.launch {
                        viewModel.priceEvents.emit("disable_button")
                    }
                }
            }

            "mao item oos" -> {
                hideLoader()
                getActivity()?.let { loadingDialogFragment.get()
                    ?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) } }
                // Confirming the out-of-stock dialog queues the out-of-stock items and deletes the
                // first one; the dialog's two callback arguments are ignored.
                GlobalFunctions.showOutOfStockDialog(getActivity()) { _, _ ->
                    val items = viewModel.addItemResponse.productItems?.filter { item1 ->
                        item1.isItemOOS()
                    }
                    if (items?.isNotEmpty() == true) {
                        viewModel.shippingMethods = items.toList()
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
                    loadingDialogFragment.get()?.let { dialog ->
                        GlobalFunctions.dismissLoadingDialog(dialog, it)
                    }
                }
                // The view model's error message is shown, and the code field is emptied and
                // unfocused.
                binding.layoutPromo.txtPromoError.visibility = View.VISIBLE
                binding.layoutPromo.txtPromoError.text = viewModel.errorMessage
                binding.layoutPromo.editInputPromo.setText("")
                binding.layoutPromo.editInputPromo.clearFocus()
            }

            "Promo is required." -> {
                binding.layoutPromo.txtPromoMessage.visibility = View.VISIBLE
                // The key itself is the message that is shown.
                binding.layoutPromo.txtPromoMessage.text = `object`.toString()
                TealiumTracker.trackPromoCode(false)
            }

            "token_refreshed", "login" -> {
                // After a token refresh or a login, the cart reloads behind the loader and both
                // delivery buttons are enabled again.
                getActivity()?.let { loadingDialogFragment.get()?.let { dialog ->
                    GlobalFunctions.showLoadingDialog(dialog, it)
                } }
                CoroutineLauncher.launch(this) {
                    viewModel.refreshCart()
                }
                binding.layoutShipTo.btnShipToHome.isEnabled = true
                binding.layoutShipTo.btnShipToStore.isEnabled = true
            }

            "back_clicked", "cross_clicked" -> {
                getActivity()?.finish()
            }

            "login_failed" -> {
                binding.layoutShipTo.btnShipToStore.isEnabled = true
                getActivity()?.let { loadingDialogFragment.get()?.let { dialog ->
                    GlobalFunctions.dismissLoadingDialog(dialog, it)
                } }
                // This case always logs out; onResponse does the same for "login_failed" only
                // while the fragment is visible.
                context?.let { GlobalFunctions.logoutUser(it, true) }
            }

            "error_create_basket" -> {
                getActivity()?.let { loadingDialogFragment.get()?.let { dialog ->
                    GlobalFunctions.dismissLoadingDialog(dialog, it)
                } }
                binding.layoutShipTo.btnShipToHome.isEnabled = true
                binding.layoutShipTo.btnShipToStore.isEnabled = true
            }
            "error_auth" -> {
                getActivity()?.let { loadingDialogFragment.get()?.let { dialog ->
                    GlobalFunctions.dismissLoadingDialog(dialog, it)
                } }

                // An auth error closes the loader, asks for a new token and re-enables both
                // delivery buttons.
                viewModel.refreshToken()
                binding.layoutShipTo.btnShipToHome.isEnabled = true
                binding.layoutShipTo.btnShipToStore.isEnabled = true
            }

            "success_promo_code" -> {
                if (!isVisible) return
                binding.layoutPromo.txtPromoError.text = ""
                binding.layoutPromo.txtPromoError.visibility = View.GONE
                binding.layoutPromo.editInputPromo.setText("")
                binding.layoutPromo.editInputPromo.clearFocus()
                // The basket is read again with the code's discount: "success_add_to_bag" redraws the summary and closes the loader.
                viewModel.loadCartData()
            }

            // With an expired session the code is applied once the token refresh is under way, as the bag does.
            "success_promo_code_auth" -> {
                CoroutineLauncher.launch(this) {
                    viewModel.applyPromoCode2(binding.layoutPromo.editInputPromo.text.toString().trim().uppercase())
                }
            }

            "baseket_not_found" -> {
                // An unknown basket is handled by navigateBackToCartOnInvalidBag.
                navigateBackToCartOnInvalidBag()
            }

            "address_select" -> {
                binding.layoutAddress.root.visibility = View.VISIBLE
                binding.layoutShippingMethods.clShipping.show()
                binding.layoutEditAddress.visibility = View.VISIBLE
                getActivity()?.let { loadingDialogFragment.get()?.let { dialog ->
                    GlobalFunctions.showLoadingDialog(dialog, it)
                } }
                // The gate is reopened before getShippingMethods, so a new address sends a
                // request; with an expired session, a token refresh for
                // "success_shipping_methods_auth" is requested instead.
                isShippingMethodCalled = false
                if (AppSession.isSessionExpired()){
                    viewModel.refreshTokenFor("success_shipping_methods_auth")
                }else {
                    getShippingMethods(updateSubtotalCall = true)
                }
                viewModel.canSubmit = true
                binding.layoutInsiderInfo.txtAddressNote.visibility = View.GONE
            }

            "update_shiping_address" -> {
                // The gate is reopened only in the live-session branch. In both branches, the
                // summary is redrawn from the second basket response and the store button is
                // enabled.
                if (AppSession.isSessionExpired()) {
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
                setCartDetails(cartModelShopResponse = viewModel.addItemResponse2)
                binding.layoutShipTo.btnShipToStore.isEnabled = true
            }

            "success_shiping_address" -> {
                getActivity()?.let { loadingDialogFragment.get()?.let { dialog ->
                    GlobalFunctions.dismissLoadingDialog(dialog, it)
                } }
                if (AppSession.isLoggedIn) {
                    viewModel.canSubmit = true
                }
                // The address is on the basket: billing "same as shipping" shows again under it, and
                // the address shows in the step's address block, as a basket's address does.
                binding.chkBilling.show()
                viewModel.addresses?.let { setAddressText(null, it, SpannableString(it.phone.orEmpty())) }
                setCartDetails(cartModelShopResponse = viewModel.addItemResponse2)
                // A label mentioning "store" submits viewModel.shipTo with true, otherwise with
                // false; "next_clicked" uses the same rule.
                if (binding.layoutShipTo.txtChangeAddress.text.contains("store", ignoreCase = true)) {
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
                if (binding.layoutShipTo.txtChangeAddress.text.contains("store", ignoreCase = true)) {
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
                // Before the inventory check, the link changes the home address; after it, the
                // link opens the store chooser. A signed-in user with usable addresses gets the
                // list while the form has not been opened; everyone else, and anyone after the
                // form has been opened once, gets the form pre-filled with the billing address.
                if (!viewModel.isInventoryChecked) {
                    GlobalFunctions.storedVerificationFragment = null
                    if (!isAddressFormOpened) {
                        if (getAddressItem(viewModel.getBillingAddress()) == null
                            && (viewModel.signInResponse.addresses.isNullOrEmpty())
                        ) {
                            binding.layoutShipTo.layoutAddressOptions.visibility = View.GONE
                            initCreateAddressCheckoutFrag(true)
                        } else if (AppSession.isLoggedIn && isUserHasValidAddress()) {
                            openAddressesList()
                        } else {
                            binding.layoutShipTo.layoutAddressOptions.visibility = View.GONE
                            initCreateAddressCheckoutFrag(true)
                        }
                    } else {
                        binding.layoutShipTo.layoutAddressOptions.visibility = View.GONE
                        initCreateAddressCheckoutFrag(true)
                    }
                } else {
                    chooseStore()
                }
            }

            "The code is not recognized, please try again." -> {
                // Marks the code field with the message for 2000 ms, then clears the error and
                // makes the field unfocusable again. Handler(Looper.myLooper()!!) needs a looper
                // on the calling thread and throws without one.
                if(!isVisible) return
                getActivity()?.runOnUiThread {
                    binding.layoutPromo.txtPromoError.visibility = View.GONE
                    binding.layoutPromo.editInputPromo.error = `object`.toString()
                    binding.layoutPromo.editInputPromo.isFocusable = true
                    binding.layoutPromo.editInputPromo.isFocusableInTouchMode = true
                }
                Handler(Looper.myLooper()!!).postDelayed({
                    binding.layoutPromo.editInputPromo.error = null
                    binding.layoutPromo.editInputPromo.isFocusable = false
                    binding.layoutPromo.editInputPromo.isFocusableInTouchMode = false
                }, 2000)
            }

            "all_bopis_cart" -> {
                getActivity()?.let { loadingDialogFragment.get()
                    ?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) } }
                // All-pickup carts: canSubmit becomes false, the store method from
                // getShipmentIdIndex is preselected, the home controls are hidden, and
                // "enable_button" is emitted.
                viewModel.canSubmit = false
                preSelectedShippingMethod(getShipmentIdIndex())
                binding.layoutAddress.root.visibility = View.GONE
                binding.layoutShippingMethods.clShipping.hide()
                binding.layoutEditAddress.visibility = View.GONE
                lifecycleScope.launch {
                    viewModel.priceEvents.emit("enable_button")
                }
            }

            "bopis_shipping_updated" -> {
                getActivity()?.let { loadingDialogFragment.get()
                    ?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) } }
                // A pickup method was saved: the loader closes and the payment step opens.
                continueToPayment()
            }

            "success_account_slotid" -> {
                runOnFragmentUi {
                    // Her saved addresses are weighed against the cart's items (all pick-up or
                    // not): before the cart is loaded, its "success_add_to_bag" sets them.
                    if (viewModel.addItemResponse.productItems.isNullOrEmpty()) profileAwaitsCart = true else setProfileData()
                }
                // The next-tier line needs a spend value and reads "Spend <amount> more by
                // <deadline> <message>". With an account slot, " and earn <n> rewards!" is
                // appended. A missing deadline leaves an empty gap in the sentence.
                val nextTier = viewModel.customerProfile.getCustomerTierInfoResponse?.customerTierInfo
                val nextTierSpendDeadline =
                    nextTier?.nextTierSpendDeadline?.let { GlobalFunctions.formatDateString(it) } ?: ""
                if (nextTier?.spendToValue?.isNotEmpty() == true) {
                    val formattedAmmount = nextTier.spendToValue?.let { spendValue ->
                        AppSession.gePriceModel?.let { geModel ->
                            GlobalFunctions.formatPrice(spendValue, geModel, roundOff = true)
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
                    binding.layoutRewards.txtNextTier.text = string
                    binding.layoutRewards.txtNextTier.visibility = View.VISIBLE
                } else {
                    binding.layoutRewards.txtNextTier.visibility = View.GONE
                }
            }

            "ship_to_home_clicked" -> {
                // isHomeClicked is set before any check, so "success_cart_updation" emits this key
                // again later. The home flow runs unless every item is pickup and both counts are
                // at least 1; an all-pickup cart with 2 pickup and 0 ship-to-store items still
                // continues. A cart flagged all-pickup in isCartAllBopisOrSts only closes the
                // loader.
                isHomeClicked = true
                if (!viewModel.areAllPickupItems(viewModel.addItemResponse.productItems) ||
                    bopisItemsCount < 1 || stsItemsCount < 1
                ) {
                    if (!isCartAllBopisOrSts.first) {
                        if ((viewModel.signInResponse.addresses.isNullOrEmpty())
                            && viewModel.getBillingAddress()?.address1 == null
                        ) {
                            binding.layoutShipTo.layoutAddressOptions.visibility = View.GONE
                            if (!isCartAllBopisOrSts.first && !isCartContainsBopisAndSts && createAddressCheckoutFragment == null)
                                initCreateAddressCheckoutFrag()
                            hideShippingButtons()
                        } else {
                            binding.layoutShipTo.txtChangeAddress.text =
                                getString(R.string.change_address)
                            binding.layoutShipTo.layoutAddressOptions.visibility = View.GONE
                        }
                        viewModel.isCouponApplied = false
                        binding.layoutShipTo.imgShipToHomeRadio.setImageResource(R.drawable.radio_btn_selected)
                        binding.layoutShipTo.imgShipToStoreRadio.setImageResource(R.drawable.radio_btn_unselected)
                        binding.layoutShipTo.layoutShipToHome.setBackgroundResource(R.drawable.selected_border)
                        binding.layoutShipTo.layoutShipToStore.background = null
                        if (binding.layoutAddress.txtName.visibility == View.VISIBLE) {
                            if (createAddressCheckoutFragment == null)
                                binding.layoutEditAddress.visibility = View.VISIBLE
                        }
                        // Address sources, in order: the billing address, then
                        // viewModel.addresses, then the view model's default shipping address.
                        // With methods loaded, a non-store method already on the STH shipment is
                        // preselected by id; a store method, or no method, sends the billing
                        // address with fromShippingSelected.
                        if (viewModel.getBillingAddress() != null) {
                            showAddress(viewModel.getBillingAddress()!!, false)
                            if (viewModel.selectedItems.isNotEmpty()) {
                                notifyShippingMethods()
                                binding.layoutShippingMethods.clShipping.show()
                                if (viewModel.addItemResponse.shipments.findFirstSthItemOrNull()?.shippingMethod != null
                                    && viewModel.addItemResponse.shipments.findFirstSthItemOrNull()?.shippingMethod?.cShipToStoreEnabled != true
                                ) {
                                    // Each matching index shows the loader and, on a home cart, is
                                    // preselected; the loop does not stop at the first match.
                                    for (index in viewModel.selectedItems.indices) {
                                        if (viewModel.selectedItems[index].id == viewModel.addItemResponse.shipments.findFirstSthItemOrNull()?.shippingMethod!!.id
                                        ) {
                                            getActivity()?.let { loadingDialogFragment.get()
                                                ?.let { dialog -> GlobalFunctions.showLoadingDialog(dialog, it) } }
                                            if (!isCartAllBopisOrSts.first && !isCartContainsBopisAndSts)
                                                preSelectedShippingMethod(index)
                                        }
                                    }
                                } else if (viewModel.addItemResponse.shipments.findFirstSthItemOrNull()?.shippingMethod != null
                                    && viewModel.addItemResponse.shipments.findFirstSthItemOrNull()?.shippingMethod?.cShipToStoreEnabled!!
                                ) {
                                    viewModel.canSubmit = true
                                    getActivity()?.let { loadingDialogFragment.get()
                                        ?.let { dialog -> GlobalFunctions.showLoadingDialog(dialog, it) } }
                                    CoroutineLauncher.launch(this) {
                                        viewModel.setShippingAddress(
                                            address = viewModel.getBillingAddress(),
                                            fromShippingSelected = true
                                        )
                                    }
                                } else {
                                    viewModel.canSubmit = true
                                    getActivity()?.let { loadingDialogFragment.get()
                                        ?.let { dialog -> GlobalFunctions.showLoadingDialog(dialog, it) } }
                                    CoroutineLauncher.launch(this) {
                                        viewModel.setShippingAddress(
                                            address = viewModel.getBillingAddress(),
                                            fromShippingSelected = true
                                        )
                                    }
                                }
                            } else {
                                // No methods yet: submit is allowed only when there is a billing
                                // first line and no profile addresses, and methods are requested.
                                if (viewModel.signInResponse.addresses.isEmpty() && viewModel.getBillingAddress()?.address1 != null) {
                                    viewModel.canSubmit = true
                                } else {
                                    viewModel.canSubmit = false
                                }
                                getShippingMethods()
                            }
                        } else if (viewModel.addresses != null) {
                            showAddress(viewModel.addresses!!, false)
                            if (viewModel.selectedItems.isNotEmpty()) {
                                viewModel.canSubmit = true
                                getActivity()?.let { loadingDialogFragment.get()
                                    ?.let { dialog -> GlobalFunctions.showLoadingDialog(dialog, it) } }
                                CoroutineLauncher.launch(this) {
                                    viewModel.setShippingAddress(viewModel.addresses)
                                }
                            } else {
                                viewModel.canSubmit = false
                            }
                        } else {
                            getActivity()?.let { loadingDialogFragment.get()
                                ?.let { dialog -> GlobalFunctions.showLoadingDialog(dialog, it) } }
                            binding.layoutAddress.root.visibility = View.GONE
                            viewModel.canSubmit = false
                            CoroutineLauncher.launch(this) {
                                viewModel.setShippingAddress(
                                    address = viewModel.defaultShippingAddress,
                                    isFromCreate = false
                                )
                            }
                            binding.layoutEditAddress.visibility = View.GONE
                        }
                        if (viewModel.selectedItems.isNotEmpty())
                            binding.layoutShippingMethods.clShipping.show()
                        // Runs after whichever address path ran above: the form opens when no
                        // address exists at all; otherwise the link reads change_address.
                        if (viewModel.signInResponse.addresses.isNullOrEmpty()
                            && viewModel.getBillingAddress()?.address1 == null
                        ) {
                            binding.layoutShipTo.layoutAddressOptions.visibility = View.GONE
                            if (!isCartAllBopisOrSts.first && !isCartContainsBopisAndSts && createAddressCheckoutFragment == null)
                                initCreateAddressCheckoutFrag()
                            hideShippingButtons()
                        } else {
                            binding.layoutShipTo.txtChangeAddress.text =
                                getString(R.string.change_address)
                            binding.layoutShipTo.layoutAddressOptions.visibility = View.GONE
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
                // Each keystroke hides the promo message and passes the text to setSearchQuery.
                binding.layoutPromo.txtPromoMessage.visibility = View.GONE
                viewModel.setSearchQuery(
                    binding.layoutPromo.editInputPromo.text.toString()
                )
            }

            "store_selected" -> {
                // Unlike "address_select", this case does not reopen the gate, so
                // getShippingMethods sends a request only when isShippingMethodCalled is already
                // false.
                binding.layoutAddress.root.visibility = View.VISIBLE
                binding.layoutShippingMethods.clShipping.show()
                binding.layoutEditAddress.visibility = View.GONE
                getActivity()?.let { loadingDialogFragment.get()?.let { dialog ->
                    GlobalFunctions.showLoadingDialog(dialog, it)
                } }
                if (AppSession.isSessionExpired()) {
                    viewModel.refreshTokenFor("success_shipping_methods_auth")
                } else {
                    getShippingMethods(updateShippingMethodsCall = true)
                }
                viewModel.canSubmit = true
                setTxtChangeInsiderAddressLabel()
                binding.layoutInsiderInfo.txtAddressNote.visibility = View.GONE
                viewModel.proceedToCheckout()
            }

            "validated" -> {
                // Focus and the keyboard are always cleared; setAddress runs only when online.
                clearAllFocus(binding)
                GlobalFunctions.hideKeyboard(binding.topLayout, requireContext())
                if (GlobalFunctions.isNetworkAvailable(requireContext()))
                    setAddress()
            }

            "privacy_policy_clicked" -> {
                // The one WebViewFragment is reused and shown with the privacy URL only while it
                // is not added; a null URL is passed as it is.
                if (!webViewFragment.isAdded) {
                    val bundle = Bundle()
                    bundle.putString("url", MyApplication.staticContent?.privacyPolicyURL)
                    webViewFragment.arguments = bundle
                    webViewFragment.show(requireActivity().supportFragmentManager, "web_view")
                }
            }

            "apply_clicked" -> {
                // The code is sent trimmed and upper-cased, so " save10 " goes as "SAVE10". A
                // blank field shows a toast, and offline shows the connection toast. An expired
                // session refreshes the token with the "success_promo_code_auth" key, the case
                // that applies the code.
                context?.let { GlobalFunctions.hideKeyboard(binding.layoutPromo.editInputPromo, it) }
                if (binding.layoutPromo.editInputPromo.text.toString().trim().toString() == "") {
                    Toast.makeText(
                        context,
                        getString(R.string.please_enter_a_valid_coupon_code),
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (context?.let { GlobalFunctions.isNetworkAvailable(it) } == true) {
                    getActivity()?.let { loadingDialogFragment.get()?.let { dialog ->
                        GlobalFunctions.showLoadingDialog(dialog, it)
                    } }
                    if (AppSession.isSessionExpired()) {
                        viewModel.refreshTokenFor("success_promo_code_auth")
                    } else {
                        CoroutineLauncher.launch(this) {
                            viewModel.applyPromoCode2(
                                binding.layoutPromo.editInputPromo.text.toString().trim().uppercase()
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
                // This profile message is used as a key. It redraws the profile, closes the
                // loader, re-enables both delivery buttons, emits "ship_to_home_clicked" and
                // processes the basket. The address form opens when no address exists anywhere;
                // otherwise the link reads change_address.
                if (!isVisible) return
                setProfileData()
                getActivity()?.let { loadingDialogFragment.get()
                    ?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) } }

                binding.layoutShipTo.btnShipToHome.isEnabled = true
                binding.layoutShipTo.btnShipToStore.isEnabled = true
                lifecycleScope.launch {
                    viewModel.priceEvents.emit("ship_to_home_clicked")
                }
                updateCartShipment()
                val isExpandVisible = (isCartHasValidAddress() || !isUserHasValidAddress())
                        && viewModel.getBillingAddress()?.address1 == null
                        && viewModel.signInResponse.addresses.isNullOrEmpty()
                if (isExpandVisible) {
                    if (!isCartAllBopisOrSts.first && !isCartContainsBopisAndSts)
                        binding.layoutShipTo.clParent.show()
                    binding.layoutShipTo.layoutAddressOptions.visibility = View.GONE
                    if (!isCartAllBopisOrSts.first && !isCartContainsBopisAndSts && createAddressCheckoutFragment == null) {
                        initCreateAddressCheckoutFrag()
                    }

                    hideShippingButtons()
                } else {
                    binding.layoutShipTo.txtChangeAddress.text =
                        getString(R.string.change_address)
                    binding.layoutShipTo.layoutAddressOptions.visibility = View.GONE
                }
            }
            "show_loader" -> {
                if(!isVisible) return
                // Shows the dialog only when the fragment is visible and the dialog exists but is
                // not visible. A cleared reference gives null, which is not false, so nothing
                // shows.
                if (loadingDialogFragment.get()?.isVisible == false)
                    getActivity()?.let {
                        loadingDialogFragment.get()?.let { dialog ->
                            GlobalFunctions.showLoadingDialog(dialog, it)
                        }
                    }
            }

            "success_oos_item_deleted" -> {
                // After a deletion, the row with viewModel.cartId is removed from the local
                // database, stateCode2 is cleared, and the next queued item, if any, is deleted.
                val database = roomDB.getDatabase(requireContext())
                database.cartDao().deleteByItemId(viewModel.cartId)
                viewModel.stateCode2 = ""
                if (viewModel.shippingMethods.isNotEmpty()) {
                    viewModel.shippingMethods.firstOrNull()?.let { firstItem ->
                        deleteOOSItems(firstItem.itemId ?: "", firstItem.productName ?: "")
                    }
                }
            }

            "on_view_expanded" -> {
                context?.let {
                    // The icon is given the list's state before the toggle below flips it.
                    updateExpandIcon(
                        binding.recyclerView.visibility == View.VISIBLE,
                        binding,
                        it
                    )
                }
                binding.recyclerView.visibility =
                    if (binding.recyclerView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
            "api_error" -> {
                // Closes both loaders and shows viewModel.errorMessage in a toast.
                hideLoader()
                getActivity()?.let { loadingDialogFragment.get()
                    ?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) } }
                context?.let { GlobalFunctions.showToastSafely(it, viewModel.errorMessage) }
            }
            "verify address" -> viewModel.addresses?.let { inCorrectAddressLogic(loadingDialogFragment.get(), viewModel, binding, this, null, it) }
            "Incorrect address" -> {
                // Shows the QAS verification screen with qasVerificationBundle.
                hideLoader()
                showQasVerificationFragment(viewModel, qasVerificationBundle, this, null)
            }

            else -> {
                hideLoader()
                getActivity()?.let { loadingDialogFragment.get()
                    ?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) } }
            }
        }
    }

    /**
     * Only selected true does anything: checkout proceeds, the method's name goes to
     * viewModel.promoCode, and its delivery date is saved, or cleared for a pending pair or a
     * mixed cart. selectedIndex must be a valid index; updateShippingMethodUI checks it before
     * calling this.
     */
    override fun updatedSelectedState(selected: Boolean) {
        if (selected) {
            viewModel.proceedToCheckout()
            viewModel.promoCode.set(
                viewModel.selectedItems[selectedIndex].name
            )
            saveShippingDate(
                viewModel.selectedItems[selectedIndex].estimatedDeliveryDate,
                viewModel.pendingPair.get() || isCartContainsBopisAndSts
            )
        }
    }
}
