package com.elvatix.torrid.view.fragments

import adapters.AppliedPromosAdapter
import app.ui2.CartAdapter
import app.ui2.CartItemAdapter
import app.ui2.DonationAdapter
import app.ui2.PromoAdjustmentAdapter
import app.ui2.RewardsAdapter
import app.analytics2.TealiumTracker
import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.api3.CartActionListener
import app.api3.PickupStoreChangeListener
import callbacks.StoreSelectionListener
import com.google.gson.Gson
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.CouponItems
import com.elvatix.torrid.model.OrderPriceAdjustmentModel
import com.elvatix.torrid.model.ProductItemsAddItem
import com.elvatix.torrid.utils.EncryptedDatabase
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.activities.BaseActivity
import com.torrid.android.R
import kotlinx.coroutines.launch
import app.network.ResponseListener
import ui.hide
import ui.setVisible
import ui.show
import app.util.AppSession
import app.util.EmbraceLogger
import app.util.GranifyHelper
import util.fragmentDrawable
import util.launchOnLifecycle
import checkout.CartViewModel
import java.lang.ref.SoftReference
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs

// Reacts to named cart events and updates the cart screen, its totals, promos, donations and
// out-of-stock items.
class CartFragment : BaseFragment(), CartActionListener, ResponseListener,
    PickupStoreChangeListener, StoreSelectionListener {

    companion object {
        /**
         * A null value acts the same as false for tracking, because only true suppresses Granify
         * cart tracking.
         */
        private var restrictTrackCart: Boolean? = null
        fun setRestrictTrackCart(value: Boolean?) {
            restrictTrackCart = value
        }
    }

    private var isFromCheckout: Boolean = false
    private var isCheckoutClicked = false
    private lateinit var basketId: String
    private val viewModel = CartViewModel()
    private lateinit var cartAdapter: CartAdapter
    private lateinit var cartBopisAdapter: CartAdapter
    private lateinit var rewardAdapter: RewardsAdapter
    private lateinit var donateAdapter: DonationAdapter
    private lateinit var adapterDiscount: PromoAdjustmentAdapter
    private lateinit var appliedPromosAdapter: AppliedPromosAdapter
    private val roomDB = EncryptedDatabase
    private var isFirstLaunch = AtomicBoolean(true)
    /**
     * The dialog is held through a SoftReference. If it has been collected, show and dismiss calls
     * are silently skipped.
     */
    private var loadingDialogFragment = SoftReference(LoadingDialogFragment())

    @SuppressLint("NotifyDataSetChanged")
    override fun update(o: Any?) {
        // Events that arrive while the fragment is hidden are dropped, not queued. State that
        // depends on them, such as the OOS deletion chain, only moves on once a later event
        // arrives while the fragment is visible.
        if (!isVisible) {
            return
        }
        // Events arrive as plain strings, so each branch label must match the sender's text
        // exactly; an unmatched string falls through to the else branch, which only dismisses the
        // loading dialog.
        when (o.toString()) {
            "login_clicked" -> {
                openLogin()
            }

            "success_item_deleted" -> {
                roomDB.getDatabase(requireContext()).getDao()
                    .deleteCartItems(viewModel.removedItems)
                viewModel.setSelectedItemId("")
            }

            "api_error" -> {
                hideLoader()
                activity?.let { loadingDialogFragment.get()?.let { it1 -> GlobalFunctions.dismissLoadingDialog(it1, it) } }
                cartAdapter.notifyDataSetChanged()
                cartBopisAdapter.notifyDataSetChanged()
                donateAdapter.setDonations(viewModel.donations)

                // This server conflict text is swapped for a generic message. Every other error
                // message is shown to the user as received.
                if (viewModel.errorMessage.contains("There is a conflicting resource server", true)) {
                    context?.let {
                        GlobalFunctions.showToastSafely(
                            it,
                            "Something went wrong. Please try again later.."
                        )
                    }
                } else {
                    context?.let { GlobalFunctions.showToastSafely(it, viewModel.errorMessage) }
                }
            }

            "success" -> {

                if (!isVisible) return

                initMonetateFragment()
                binding.layoutCartHeader.layoutHeaderPlaceholder.visibility = View.GONE

                // A null quantity counts as zero, so an empty or quantity-less cart gives a badge
                // count of 0.
                var cartCount = 0
                for (item in viewModel.cartItems) {
                    cartCount += item.quantity ?: 0
                }

                // The count is saved before updateBadge and before the plural header text below,
                // because both read it back from AppSession.
                AppSession.setCartCount(cartCount)
                AppSession.saveCartId(viewModel.cartId)
                if (activity is BaseActivity) {
                    (activity as BaseActivity).updateBadge()
                }
                showEmptyBagText()


                // The order discount line shows the smaller of two figures. The first is
                // couponDiscount plus shipping plus tax, less promo discount and the absolute tax
                // credit. The second is subtotal plus promo discount plus the absolute tax credit,
                // though the raw subtotal is what gets shown in that case. Example: coupon 5,
                // shipping 4, tax 3 gives 12. Subtotal 20, promo 2 and tax credit -1 give 23.
                // Since 12 < 23, the line shows -(12 - 2 - 1) = -9.
                if (viewModel.subtotal != 0.0f) {
                    binding.layoutOrderSummary.layoutOrderDiscount.visibility = View.VISIBLE
                    val subtotal =
                        (viewModel.couponDiscount ?: 0.0f) +(viewModel.cartResponse?.shippingTotal ?: 0.0f) +  (viewModel.cartResponse?.taxTotal ?: 0.0f)
                    var subtotalNow = viewModel.subtotal
                    if (viewModel.promoDiscount != 0.0f) {
                        subtotalNow += viewModel.promoDiscount
                    }
                    if (viewModel.taxCredit != 0.0f) {
                        // abs() is applied because the tax credit may be stored as either sign,
                        // and here it must always add to the comparison figure.
                        subtotalNow += abs(viewModel.taxCredit)
                    }
                    if (subtotal < subtotalNow) {
                        var subtotalNowWorking = subtotal

                        if(viewModel.promoDiscount != 0.0f){
                            subtotalNowWorking -= viewModel.promoDiscount
                        }

                        if (viewModel.taxCredit != 0.0f) {
                            subtotalNowWorking -= abs(viewModel.taxCredit)
                        }
                        // If no GE price is set, the let yields null and the text becomes "-null".
                        // The same pattern holds for every "-" + getGePrice()?.let below.
                        binding.layoutOrderSummary.tvOrderDiscountCharges.text = "-" + AppSession.getGePrice()
                            ?.let { GlobalFunctions.formatGePrice(subtotalNowWorking, it, true) }
                    } else {
                        binding.layoutOrderSummary.tvOrderDiscountCharges.text = "-" + AppSession.getGePrice()
                            ?.let { GlobalFunctions.formatGePrice(viewModel.subtotal, it, true) }
                    }

                } else {
                    binding.layoutOrderSummary.layoutOrderDiscount.visibility = View.GONE
                }

                if (viewModel.promoDiscount != 0.0f) {
                    binding.layoutOrderSummary.layoutPromoDiscount.visibility = View.VISIBLE
                    binding.layoutOrderSummary.tvPromoDiscountCharges.text = "-" + AppSession.getGePrice()
                        ?.let { GlobalFunctions.formatGePrice(viewModel.promoDiscount, it,true) }
                } else {
                    binding.layoutOrderSummary.layoutPromoDiscount.visibility = View.GONE
                }

                binding.layoutOrderSummary.tvTotalSavingsCharges.setVisible(viewModel.totalSavings > 0f)
                binding.layoutOrderSummary.tvTotalSavings.setVisible(viewModel.totalSavings > 0f)
                binding.layoutOrderSummary.tvTotalSavingsCharges.text = AppSession.getGePrice()?.let {
                    GlobalFunctions.formatGePrice(
                        viewModel.totalSavings,
                        it
                    )
                }

                // The estimated Torrid Cash figure is filled in whenever the user is logged in or
                // the kill switch allows it. The views are only shown for a supported country,
                // USD, or when the global-e V2 switch is off, so the text can be set on hidden
                // views.
                if (AppSession.isLoggedIn() || MyApplication.getKillSwitch()?.isESTTorridCashDisplay==true) {
                    var tcCredit = viewModel.cartResponse?.cEstimatedTorridCashEarned ?: 0f
                    if (GlobalFunctions.isCountryInSupportedList() || AppSession.getCurrencyCode() == "USD" || MyApplication.getKillSwitch()?.isNGAGlobalEEnabledAndroidV2 != true) {

                        binding.layoutOrderSummary.tvEstTCEarned.show()
                        binding.layoutOrderSummary.tvEstTCEarnedCharges.show()
                    }
                    binding.layoutOrderSummary.tvEstTCEarnedCharges.text =
                        AppSession.getGePrice()?.let {
                            GlobalFunctions.formatGePrice(
                                tcCredit,
                                it
                            )
                        }
                } else {
                    binding.layoutOrderSummary.tvEstTCEarned.hide()
                    binding.layoutOrderSummary.tvEstTCEarnedCharges.hide()
                }

                binding.layoutCartHeader.tvShoppingBagItems.setText(
                    resources.getQuantityString(
                        R.plurals.shopping_bag_items,
                        AppSession.getCartCount(),
                        AppSession.getCartCount()
                    )
                )


                binding.layoutOrderSummary.tvSubtotalCharges.text = AppSession.getGePrice()
                    ?.let { GlobalFunctions.formatGePrice(viewModel.todaysTotal, it) }
                binding.layoutOrderSummary.tvTodaysSavings.setVisible(viewModel.todaysSavings > 0f)
                binding.layoutOrderSummary.tvTodaysSavingsCharges.setVisible(viewModel.todaysSavings > 0f)
                binding.layoutOrderSummary.tvTodaysSavingsCharges.text = "-" + AppSession.getGePrice()
                    ?.let { GlobalFunctions.formatGePrice(viewModel.todaysSavings, it) }



                // Outside the US, with global-e V2 on, shipping is always shown as TBD.
                if (GlobalFunctions.getCountryCode() == "US" || MyApplication.getKillSwitch()?.isNGAGlobalEEnabledAndroidV2 != true) {
                    // A shipping total of 0 is shown as an amount only while the cart shipping
                    // feature is off. With the feature on, a zero total falls through to the
                    // "FREE" label branches.
                    if (viewModel.cartResponse?.shippingTotal != null && (MyApplication.getKillSwitch()?.isShippingFeatureEnableOnCart != true || viewModel.cartResponse?.shippingTotal != 0f)) {

                        binding.layoutOrderSummary.tvShippingCharges.text =
                            viewModel.cartResponse?.shippingTotal?.let {
                                AppSession.getGePrice()?.let { it1 ->
                                    GlobalFunctions.formatGePrice(
                                        it,
                                        it1
                                    )
                                }
                            }
                        if (MyApplication.getKillSwitch()?.isShippingFeatureEnableOnCart == true) {
                            showInfoButton()
                        }
                    } else if (isAllCartBopisOrSts() == true) {
                        if (MyApplication.getKillSwitch()?.isShippingFeatureEnableOnCart == true) {
                            showInfoButton()
                            // The configured shipping label takes precedence, and "FREE" is used
                            // only when that label is null.
                            binding.layoutOrderSummary.tvShippingCharges.text = MyApplication.getShippingLabel() ?: "FREE"
                        } else {
                            binding.layoutOrderSummary.tvShippingCharges.text =
                                AppSession.getGePrice()?.let { GlobalFunctions.formatGePrice(0.0, it) }
                        }
                    } else {
                        if (MyApplication.getKillSwitch()?.isShippingFeatureEnableOnCart == true) {
                            showInfoButton()
                            binding.layoutOrderSummary.tvShippingCharges.text = MyApplication.getShippingLabel() ?: "FREE"
                        } else {
                            binding.layoutOrderSummary.tvShippingCharges.text = getString(R.string.tbd)
                        }
                    }
                } else {
                    binding.layoutOrderSummary.tvShippingCharges.text = getString(R.string.tbd)
                }

                showTaxRdfCharges(viewModel.cartResponse)

                // The displayed total prefers orderTotal, then productTotal, then TBD. Klarna gets
                // the same amount, or 0 when neither total exists.
                if (viewModel.cartResponse?.orderTotal != null) {
                    val convertedValue =
                        viewModel.cartResponse?.orderTotal?.let {
                            AppSession.getGePrice()?.let { it1 ->
                                GlobalFunctions.formatGePrice(
                                    it,
                                    it1
                                )
                            }
                        }
                    showFreeShippingViews()
                    binding.layoutOrderSummary.tvEstTotalCharges.text = convertedValue
                    binding.btnCheckout.text = getString(R.string.checkout_value) + " " + convertedValue
                    binding.layoutCartHeader.tvEstOrderTotal.text =
                        getString(R.string.est_order_total) + " " + convertedValue
                    initKlarnaOsmView(viewModel.cartResponse?.orderTotal)
                } else {
                    showFreeShippingViews()
                    if (viewModel.cartResponse?.productTotal != null) {
                        val convertedValue =
                            viewModel.cartResponse?.productTotal?.let {
                                AppSession.getGePrice()?.let { it1 ->
                                    GlobalFunctions.formatGePrice(
                                        it,
                                        it1
                                    )
                                }
                            }
                        binding.layoutOrderSummary.tvEstTotalCharges.text = convertedValue
                        binding.btnCheckout.text = getString(R.string.checkout_value) + " " + convertedValue
                        binding.layoutCartHeader.tvEstOrderTotal.text =
                            getString(R.string.est_order_total) + " " + convertedValue
                        initKlarnaOsmView(viewModel.cartResponse?.productTotal)
                    } else {
                        binding.layoutOrderSummary.tvEstTotalCharges.text = getString(R.string.tbd)
                        binding.btnCheckout.text = getString(R.string.checkout_caps)
                        binding.layoutCartHeader.tvEstOrderTotal.text =
                            getString(R.string.est_order_total) + " " + AppSession.getGePrice()
                                ?.let { GlobalFunctions.formatGePrice(0.0, it) }
                        initKlarnaOsmView(0.0f)
                    }
                }

                if (viewModel.cartResponse?.productSubTotal != null) {
                    binding.layoutOrderSummary.tvProductSubtotalCharges.text = viewModel.cartResponse?.productSubTotal?.let {
                        AppSession.getGePrice()?.let { it1 ->
                            GlobalFunctions.formatGePrice(
                                it,
                                it1
                            )
                        }
                    }
                } else {
                    binding.layoutOrderSummary.tvProductSubtotalCharges.text = getString(R.string.tbd)
                }

                // Guest carts are mirrored into the local database by full replacement: clear
                // first, then insert. An empty response leaves the old rows in place. Database
                // errors are only printed, so they never stop the rest of the screen update.
                try {
                    if (!viewModel.cartItems.isNullOrEmpty() && !AppSession.isLoggedIn()) {
                        roomDB.getDatabase(requireContext()).getDao().clearCartItems()
                        roomDB.getDatabase(requireContext()).getDao()
                            .insertCartItems(viewModel.cartItems)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val validCoupons = ArrayList<CouponItems>()
                val couponAdjustments = ArrayList<OrderPriceAdjustmentModel>()

                if (viewModel.cartResponse != null) {
                    if (viewModel.cartResponse?.couponItems != null) {
                        viewModel.cartResponse?.couponItems?.forEach { item ->
                            val coupon = item.code
                            // TC and RC codes, and coupons with a Torrid Cash RC number, are left
                            // out of the promo list. A null code is also skipped, so every coupon
                            // kept has a non-null code.
                            if (((item.cTorridCashRCNumber?.isNotEmpty() == true) || (coupon==null || coupon.contains("TC") || coupon.contains("RC")))) {
                                return@forEach
                            }
                            // An invalid coupon is dropped from the list only for these two status
                            // codes. It is handed to onInvalidCouponFound instead. Invalid coupons
                            // with other statuses still show as not applied.
                            if (item.valid == false && (item.statusCode == "no_active_promotion" || item.statusCode == "coupon_disabled")) {
                                onInvalidCouponFound(item)
                                return@forEach
                            }

                            // The adjustment is found by list equality against a model that only
                            // carries the coupon code, so the match depends on how
                            // OrderPriceAdjustmentModel defines equality.
                            val matchedIndex = viewModel.cartResponse?.orderPriceAdjustments?.indexOf(
                                OrderPriceAdjustmentModel().apply { couponCode = item.code }
                            )
                            if (matchedIndex != null && matchedIndex != -1) {
                                item.apply {
                                    appliedSuccess = true
                                }
                                viewModel.cartResponse?.orderPriceAdjustments?.get(matchedIndex)?.let { couponAdjustments.add(it) }
                                item.itemTextLocal = viewModel.cartResponse?.orderPriceAdjustments?.get(matchedIndex)?.itemText
                            } else {
                                item.apply {
                                    appliedSuccess = false
                                }
                            }

                            validCoupons.add(item)
                        }
                    }
                }

                // Adjustments with an empty coupon code and an empty reward type count as
                // automatic promotions and join the matched coupon adjustments. A null couponCode
                // or cbRewardType does not pass the == true test, so those are excluded.
                if (viewModel.cartResponse?.orderPriceAdjustments?.isNotEmpty() == true) {
                    val nonCouponAdjustments =
                        viewModel.cartResponse?.orderPriceAdjustments?.filter { adj ->
                            adj.couponCode?.isEmpty() == true && adj.cbRewardType?.isEmpty() == true
                        }
                    nonCouponAdjustments?.let { couponAdjustments.addAll(it) }
                }

                if (couponAdjustments.isNotEmpty()) {
                    // Adjustments tied to an entered coupon are flagged so that the discount list
                    // shows only automatic promotions. The flagged ones still go to
                    // appliedPromosAdapter, together with the coupons.
                    validCoupons.forEach { coupon ->
                        couponAdjustments.find { it.couponCode == coupon.code }
                            ?.apply { isPromoCode = true }
                    }

                    val nonPromoAdjustments =
                        couponAdjustments.filterNot { it.isPromoCode }
                    adapterDiscount.setItems(nonPromoAdjustments)

                    binding.layoutOrderSummary.layoutDiscounts.visibility = View.VISIBLE

                } else {
                    binding.layoutOrderSummary.layoutDiscounts.visibility = View.GONE
                }

                appliedPromosAdapter.updatePromos(
                    validCoupons,
                    couponAdjustments,
                    binding.layoutOrderSummary.tvShippingCharges.text == getString(R.string.tbd))

                binding.layoutOrderSummary.tvPromoError.text = ""
                binding.layoutOrderSummary.tvPromoError.visibility = View.GONE

                val oosItems = viewModel.cartItems.filter { it.isItemOOS }
                // Out-of-stock items are removed one at a time. Only the first is deleted here,
                // and the method returns, so the checkout button, the BOPIS check, the loader and
                // analytics below are skipped for this response. "success_oos_item_deleted"
                // deletes the next one, and a later "success" with no OOS items finishes the
                // screen update.
                if (oosItems.isNotEmpty()) {
                    binding.layoutCartHeader.tvItemsUnavailable.visibility = View.GONE
                    viewModel.setOosItems(oosItems.toMutableList())
                    activity?.let { loadingDialogFragment.get()?.let { it1 -> GlobalFunctions.showLoadingDialog(it1, it) } }
                    val oosItem = viewModel.oosItems.firstOrNull()
                    if (oosItem != null) {
                        deleteOOSItems(oosItem.itemId ?: "", oosItem.productName ?: "")
                    }
                    // This early return also leaves restrictTrackCart unchanged, so Granify cart
                    // tracking stays suppressed until a pass with no OOS items gets to the end.
                    return
                } else {
                    activity?.let { loadingDialogFragment.get()?.let { it1 -> GlobalFunctions.dismissLoadingDialog(it1, it) } }
                    showHideOOSMessage(binding.layoutCartHeader.linearOOSMessages)
                }

                var isAvailable = true
                var isAllBopis = false


                // The loop stops at the first item that decides the outcome. That item is either
                // one not "in stock" that is not BOPIS, which marks the cart unavailable, or one
                // that is BOPIS or STH, which sets isAllBopis. Items after it are never examined.
                // For example, if the first item is BOPIS, a later out-of-stock shipped item does
                // not disable checkout.
                for (item in viewModel.cartItems) {
                    if (item.cAvailability.toString()
                            .lowercase(Locale.ROOT) != "in stock" && item.cDeliveryType != "BOPIS"
                    ) {
                        isAllBopis = false
                        isAvailable = false
                        break
                    }

                    if (item.cDeliveryType == "BOPIS" || item.cDeliveryType == "STH") {
                        isAllBopis = true
                        break
                    }
                }

                // When isAllBopis is set, the button state is left as it was, and only the disable
                // step below may change it.
                if (!isAllBopis) {
                    if (!isAvailable) {
                        binding.layoutCartHeader.tvItemsUnavailable.visibility = View.VISIBLE
                        binding.btnCheckout.background =
                            fragmentDrawable(this, R.drawable.bg_cornered_border_checkout)
                        binding.btnCheckout.isEnabled = false
                    } else {
                        binding.layoutCartHeader.tvItemsUnavailable.visibility = View.GONE
                        binding.btnCheckout.background =
                            fragmentDrawable(this, R.drawable.bg_cornered_solid_checkout)
                        binding.btnCheckout.isEnabled = true
                    }
                }

                // checkoutDisabled is a one-shot flag. It is cleared right after use, so the next
                // "success" does not disable the button again.
                if (isAllBopis && viewModel.checkoutDisabled == true) {
                    disableProceedToCheckout(!isAvailable)
                    viewModel.setCheckoutDisabled(false)
                }

                checkIfBopisEligibleProduct(viewModel.cartItems)

                loadEmptyCartViews(false)

                // compareAndSet makes location start only on the first successful load in this
                // fragment's lifetime.
                if (isFirstLaunch.compareAndSet(true, false)) {
                    viewModel.initLocation(activity)
                }

                if (binding.layoutLoader.visibility == View.VISIBLE) {
                    hideLoader()
                }

                // restrictTrackCart is companion-level, so it is shared across fragment instances.
                // It suppresses only one tracked pass, because it is reset to false at the end of
                // this branch.
                if (MyApplication.getKillSwitch()?.isNGAGranifyEnabledAndroid == true && restrictTrackCart != true) {
                    GranifyHelper.trackCart(viewModel.cartResponse?.productItems)
                }

                EmbraceLogger.stopMoment(
                    "CART_VIEW_START", "CART_FRAGMENT"
                )
                // A checkout tap made while the cart was reloading is resumed here, once the fresh
                // cart arrives, unless the view model blocks checkout.
                if (isCheckoutClicked && !viewModel.isCheckoutBlocked) {
                    lifecycleScope.launch {
                        viewModel.navigationEvents.emit("navigate_to_checkout")
                    }
                }
                cartBannerDonationcalls()
                restrictTrackCart = false
            }

            "checkout_logged_in" -> {
                if (context?.let { GlobalFunctions.isNetworkAvailable(it) } == true) {
                    activity?.let { loadingDialogFragment.get()?.let { it1 -> GlobalFunctions.showLoadingDialog(it1, it) } }
                    isFromCheckout = true
                    EmbraceLogger.logInfoWithProps(
                        "EXISTING CART EVENT",
                        mapOf("line" to "CartFragment 1344")
                    )
                    viewModel.checkExistingCartWithDefaults(listener = viewModel)
                } else {
                    hideLoader()
                    GlobalFunctions.showToastSafely(
                        requireContext(),
                        getString(R.string.internet_connection_issue)
                    )
                }
            }

            "update_cart_data" -> {
                hideLoader()
                activity?.let { loadingDialogFragment.get()?.let { it1 -> GlobalFunctions.dismissLoadingDialog(it1, it) } }
                updateCartList()
            }

            "success_promo_code" -> {
                if (!isVisible)
                    return
                binding.layoutOrderSummary.tvPromoError.text = ""
                binding.layoutOrderSummary.tvPromoError.visibility = View.GONE

                activity?.let { loadingDialogFragment.get()?.let { it1 -> GlobalFunctions.dismissLoadingDialog(it1, it) } }

                binding.layoutOrderSummary.editInputPromo.setText("")
                binding.layoutOrderSummary.editInputPromo.clearFocus()
            }

            "success_global_banner" -> {
                activity?.runOnUiThread { binding.layoutGlobalBanner.setVisibility(View.GONE) }
            }

            "token_refreshed", "login" -> {
                // basketId is lateinit, so reaching this branch before it has been assigned
                // throws.
                val condition = basketId
                if (condition != "" && condition != "null" && condition.isEmpty()) {
                    binding.layoutGlobalBanner.visibility = View.GONE
                    binding.layoutInfoBanner.visibility = View.GONE
                    binding.layoutBottomBanner.visibility = View.GONE

                    viewModel.setBasketId(condition)
                    evaluateToken()
                } else {
                    context?.let {
                        if (GlobalFunctions.isNetworkAvailable(it)) {
                            MyApplication.getApp().setBasketUpdating(false)
                            EmbraceLogger.logInfoWithProps(
                                "EXISTING CART EVENT",
                                mapOf("line" to "CartFragment 1243")
                            )
                            viewModel.checkExistingCartWithDefaults(listener = viewModel)
                        }
                    }
                }
            }

            "resource_patch_success" -> {
                if (AppSession.isLoggedIn()) {
                    launchOnLifecycle(this) {
                        viewModel.refreshCartAuth()
                    }
                } else {
                    callCartApi()
                }
            }
            "patch_success" -> {
                if (AppSession.isLoggedIn()) {
                    checkAddress()
                } else {
                    openLogin()
                }
            }

            "patch_success_load" -> {
                launchOnLifecycle(this) {
                    viewModel.reloadCart()
                }
            }

            "success_profile_auth" -> {
                launchOnLifecycle(this) {
                    viewModel.refreshCartAuth()
                }
            }

            "checkout_clicked" -> {
                isCheckoutClicked = true
                viewModel.setIsLoadingCart(false)
                showLoader()
                launchOnLifecycle(this) { viewModel.triggerCheckout("start") }
            }

            "navigate_to_checkout" -> {
                showLoader()
                launchOnLifecycle(this) { viewModel.triggerCheckout("GE") }
                viewModel.setIsLoadingCart(false)

                // The flag is cleared so that later "success" events do not trigger navigation to
                // checkout again.
                isCheckoutClicked = false
            }

            "donate_clicked" -> {

                val productsJson = AppSession.getProductsJson()
                var currentQuantity = 1

                if (!productsJson.isNullOrEmpty()) {
                    val gson = Gson()
                    val existingItems =
                        gson.fromJson(productsJson, Array<ProductItemsAddItem>::class.java).toList()
                    val existingItem =
                        existingItems.firstOrNull { it.productId == viewModel.donateProductId }

                    if (existingItem != null) {
                        // The quantity already in the stored products JSON is bumped by one. The
                        // donation is refused once that would exceed 10 units of the donation
                        // product.
                        currentQuantity = existingItem.quantity!! + 1
                    }
                }

                if (currentQuantity <= 10) {
                    if (viewModel.donateProductId != "") {
                        showLoader()
                        // If the cached auth has expired, authentication is refreshed first. The
                        // donation then continues through "success_donation_auth".
                        if (GlobalFunctions.isCacheExpired()) {
                            viewModel.triggerAuthAction("success_donation_auth")
                        } else {
                            launchOnLifecycle(this) {
                                viewModel.donateAuth()
                            }
                        }
                    }

                } else {
                    Toast.makeText(
                        context,
                        getString(R.string.basket_filled),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            "success_donation_auth" -> {
                launchOnLifecycle(this) {
                    viewModel.donateAuth()
                }
            }

            "success_donation" -> {
                if (!isVisible)
                    return
                activity?.runOnUiThread {
                    binding.layoutDonation.visibility = View.VISIBLE
                }
            }

            "error_donation" -> {
                binding.layoutDonation.visibility = View.GONE
            }

            "apply_clicked" -> {
                context?.let { GlobalFunctions.hideKeyboard(binding.layoutOrderSummary.editInputPromo, it) }
                if (!binding.layoutOrderSummary.editInputPromo.text.toString().trim().isEmpty()) {
                    context?.let { ctx ->
                        if (GlobalFunctions.isNetworkAvailable(ctx)) {
                            activity?.let { loadingDialogFragment.get()?.let { it1 -> GlobalFunctions.showLoadingDialog(it1, it) } }
                            // As with donations, an expired cache routes through
                            // "success_promo_code_auth". That branch re-reads the input but does
                            // not uppercase it, while the direct path does.
                            if (GlobalFunctions.isCacheExpired()) {
                                viewModel.triggerAuthAction("success_promo_code_auth")
                            } else {
                                launchOnLifecycle(this) {
                                    viewModel.applyPromoCode(binding.layoutOrderSummary.editInputPromo.text.toString().trim().uppercase())
                                }
                            }
                        } else {
                            context?.let {
                                GlobalFunctions.showToastSafely(
                                    it,
                                    "" + getString(R.string.internet_connection_issue)
                                )
                            }
                        }
                    }
                } else {
                    Toast.makeText(
                        context,
                        "Please Enter a Valid Coupon Code",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            "error_create_basket", "error_apply_torrid_reward" -> {
                activity?.let { loadingDialogFragment.get()?.let { it1 -> GlobalFunctions.dismissLoadingDialog(it1, it) } }
                hideLoader()
            }

            "success_create_basket" -> {
                collapseDonationDropdown()
                viewModel.setDonationMessage("")
                donateAdapter.notifyDataSetChanged()
                activity?.let { loadingDialogFragment.get()?.let { it1 -> GlobalFunctions.dismissLoadingDialog(it1, it) } }
            }

            "success_promo_code_auth" -> {
                if (!binding.layoutOrderSummary.editInputPromo.text.toString().trim().isEmpty()) {
                    launchOnLifecycle(this) {
                        viewModel.applyPromoCode(binding.layoutOrderSummary.editInputPromo.text.toString().trim())
                    }
                }
            }

            "The code is not recognized, please try again." -> {
                if (!isVisible)
                    return

                activity?.runOnUiThread {
                    binding.layoutOrderSummary.tvPromoError.visibility = View.VISIBLE
                    binding.layoutOrderSummary.tvPromoError.text = o.toString()
                }

                // After 2 seconds, the literal message is replaced with the view model's error
                // text and the input is cleared. This relies on the current thread having a
                // Looper, which is the main thread for UI callers.
                Handler(Looper.myLooper()!!).postDelayed(
                    {
                        binding.layoutOrderSummary.tvPromoError.visibility = View.VISIBLE
                        binding.layoutOrderSummary.tvPromoError.text = viewModel.errorMessage

                        binding.layoutOrderSummary.editInputPromo.setText("")
                        binding.layoutOrderSummary.editInputPromo.clearFocus()
                    }, 2000
                )
            }

            "coupon_tc_error" -> {
                hideLoader()
                activity?.let { loadingDialogFragment.get()?.let { it1 -> GlobalFunctions.dismissLoadingDialog(it1, it) } }
                binding.layoutOrderSummary.tvPromoError.visibility = View.VISIBLE
                binding.layoutOrderSummary.tvPromoError.text = viewModel.errorMessage
                binding.layoutOrderSummary.editInputPromo.setText("")
                binding.layoutOrderSummary.editInputPromo.clearFocus()
            }

            "promo_typing" -> {
                binding.layoutOrderSummary.tvPromoRequired.visibility = View.GONE
            }

            "Promo is required." -> {
                binding.layoutOrderSummary.tvPromoRequired.visibility = View.VISIBLE
                binding.layoutOrderSummary.tvPromoRequired.text = o.toString()
                TealiumTracker.trackPromoRequired(false)
            }

            "error_cart_updation" -> {
                activity?.runOnUiThread { hideLoader() }
                activity?.let { loadingDialogFragment.get()?.let { it1 -> GlobalFunctions.dismissLoadingDialog(it1, it) } }
            }

            "success_oos_item_deleted" -> {
                roomDB.getDatabase(requireContext()).getDao()
                    .deleteCartItems(viewModel.removedItems)
                viewModel.setSelectedItemId("")

                if (viewModel.oosItems.isNotEmpty()) {
                    val oosItem = viewModel.oosItems.firstOrNull()
                    if (oosItem != null) {
                        deleteOOSItems(oosItem.itemId ?: "", oosItem.productName ?: "")
                    }
                }
            }

            "ge_price_success" -> {
                observeGePriceAndUpdate()
            }

            "ge_price_api" -> {
                observeGePriceFailed()
            }

            "error", "baseket_error", "error_internet" -> {
                activity?.runOnUiThread { hideLoader() }
            }

            "login_failed" -> {
                if (isVisible)
                    context?.let { GlobalFunctions.logoutUser(it, true) }
            }

            "baseket_updated" -> {
                activity?.runOnUiThread { callCartApi() }
            }

            "baseket_not_found" -> {
                EmbraceLogger.logInfoWithProps(
                    "DELETE CART",
                    mapOf("line" to "CartFragment 653")
                )
                // A missing basket clears the stored id before asking for an existing cart, so the
                // lookup does not reuse the stale id.
                hideLoader()
                viewModel.setBasketId("")
                viewModel.checkExistingCartWithDefaults(listener = viewModel)
                init()
            }

            "success_near_by_store" -> {
                if (viewModel.nearbyStores.isNotEmpty()) {
                    GlobalFunctions.setDefaultStore(GlobalFunctions.toDefaultStoreFromNearby(viewModel.nearbyStores[0]))
                }
            }

            "checkout_guest_logged_in" -> {
                navigateGuestCheckout()
            }

            "error_auth" -> {
                hideLoader()
                viewModel.refreshTokenWithDefaults()
            }

            "success_get_delivery_date" -> {
                // The checkout flag is consumed by the delivery-date response, which ends the
                // checkout-started sequence.
                if (isFromCheckout) {
                    isFromCheckout = false
                }
            }

            "call_narvar_enabled_cart_api" -> {
                // Narvar is set up only when this load came from a checkout tap. The cart API is
                // called in either case.
                if (isFromCheckout) {
                    lifecycleScope.launch {
                        viewModel.initNarvar(viewModel, context)
                    }

                    if (GlobalFunctions.getDefaultStore() == null) {
                        if (GlobalFunctions.getDefaultStore()?.id?.isEmpty() == true) {
                            setDefaultStoreForSession()
                        }
                    }
                }

                callCartApi()
            }

            "banner_error" -> {
                EmbraceLogger.logInfoWithProps(
                    "banner_error",
                    mapOf("Banner" to "Banner Error received")
                )
            }

            "is_oos_message_shown" -> {
                BaseFragment.setOOSMessageShown(false)
            }

            "We did not get any changes in Email, First Name and Last Name" -> {
                if (!isVisible)
                    return

                if (binding.layoutLoader.visibility == View.VISIBLE) {
                    hideLoader()
                }
                if (AppSession.isLoggedIn()) {
                    // Rewards and cash are only set up for supported countries or USD. The guest
                    // info panel is hidden for any logged-in user.
                    if (GlobalFunctions.isCountryInSupportedList() || AppSession.getCurrencyCode() == "USD") {
                        initTorridRewards()
                        initTorridCash()
                    }
                    hideGuestMoreInfo()
                } else {
                    showGuestMoreInfo()
                }
            }

            "error_profile" -> {
                hideLoader()
                activity?.let { loadingDialogFragment.get()?.let { it1 -> GlobalFunctions.dismissLoadingDialog(it1, it) } }
                binding.layoutRewardsSummary.root.visibility = View.GONE
                // When the profile fails to load, the rewards and cash panels are hidden and
                // zeroed, so stale balances are not left in them.
                binding.layoutRewardsSummary.tvRewardsAmount.text = GlobalFunctions.getCurrencySymbol() + "0"
                binding.layoutCashSummary.root.visibility = View.GONE
                binding.layoutCashSummary.tvCashAmount.text = GlobalFunctions.getCurrencySymbol() + "0"
                context?.let { binding.layoutCashSummary.tvCashAmount.setTextColor(ContextCompat.getColor(it, R.color.tc_green)) }
            }

            "tc_coupon_error" -> {
                hideLoader()
                activity?.let { loadingDialogFragment.get()?.let { it1 -> GlobalFunctions.dismissLoadingDialog(it1, it) } }
                rewardAdapter.notifyDataSetChanged()
            }

            "clicked" -> {
                openingPLP()
            }

            "back_button_clicked" -> {
                activity?.supportFragmentManager?.e1()
            }

            "clear_cart" -> {
                // The local cart rows, the session basket id and the shared clicked-item set are
                // all cleared together, so no stale selection survives into the next cart.
                roomDB.getDatabase(requireContext()).getDao().clearCartItems()
                AppSession.setBasketIdSession("")
                CartItemAdapter.sharedClickedItems().clear()
                showHideOOSMessage(binding.linearOOSMessages)

                initMonetateFragment()
            }

            "empty_bag" -> {
                hideLoader()
                // After the local data is cleared, the cart is fetched again so the screen
                // reflects the emptied bag.
                roomDB.getDatabase(requireContext()).getDao().clearCartItems()
                AppSession.setBasketIdSession("")
                callCartApi()
            }

            "hide loader" -> {
                hideLoader()
            }

            else -> {
                activity?.let { loadingDialogFragment.get()?.let { it1 -> GlobalFunctions.dismissLoadingDialog(it1, it) } }
            }
        }
    }

}
