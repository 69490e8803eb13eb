package com.elvatix.torrid.view.fragments

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.AddItemResponse
import com.elvatix.torrid.model.CouponItems
import com.elvatix.torrid.model.OrderPriceAdjustmentModel
import com.elvatix.torrid.utils.GlobalFunctions
import com.torrid.android.R
import listeners.CartActionListener
import app.api3.SizeSelectionListener
import app.network.ResponseListener
import ui.hide
import adapters.AppliedPromosAdapter
import adapters.DiscountAdapter
import app.util.AppSession
import checkout.CheckoutViewModel2
import common.CollectionUtils
import kotlinx.coroutines.launch
import kotlin.math.abs

class InsiderCheckoutFragment : BaseFragment(), ResponseListener, SizeSelectionListener,
    CartActionListener, ShippingMethodsFragment.OnSelectListener {
    val viewModel = CheckoutViewModel2()

    var bopisItemsCount: Int = 0
    var stsItemsCount: Int = 0
    private lateinit var appliedPromosAdapter: AppliedPromosAdapter
    private lateinit var adapterDiscount: DiscountAdapter

    private fun setCartDetails(
        cartModelPreviewResponse: AddItemResponse?,
        cartModelShopResponse: AddItemResponse?
    ) {
        // Binding is touched throughout, so nothing is updated while the fragment is not visible.
        if (!isVisible) return
        // A shipping total is shown unless the shipping feature is on and the total is zero
        when {
            // With the shipping feature on, a zero shipping total falls through to the next branch
            // or the else branch, which shows the shipping text instead of a zero price.
            cartModelPreviewResponse?.shippingTotal != null &&
                (MyApplication.getKillSwitchModel()?.isShippingFeatureEnableOnCart != true ||
                    (MyApplication.getKillSwitchModel()?.isShippingFeatureEnableOnCart == true &&
                        cartModelPreviewResponse.shippingTotal != 0.0f)) -> {
                val shTotal = cartModelPreviewResponse.shippingTotal
                binding.layoutOrderSummary.txtShippingValue.text =
                    AppSession.getPriceModel()?.let {
                        GlobalFunctions.formatPrice(
                            shTotal,
                            it
                        )
                    }
                if (MyApplication.getKillSwitchModel()?.isShippingFeatureEnableOnCart == true)
                    showInfoButton()
            }

            // The preview response wins; the shop response is used only when the preview gives no
            // shipping total that may be shown.
            cartModelShopResponse?.shippingTotal != null &&
                (MyApplication.getKillSwitchModel()?.isShippingFeatureEnableOnCart != true ||
                    (MyApplication.getKillSwitchModel()?.isShippingFeatureEnableOnCart == true &&
                        cartModelShopResponse.shippingTotal != 0.0f)) -> {
                binding.layoutOrderSummary.txtShippingValue.text = cartModelShopResponse.shippingTotal?.toDouble()
                    ?.let {
                        AppSession.getPriceModel()
                            ?.let { it1 -> GlobalFunctions.formatPrice(it, it1) }
                    }
                if (MyApplication.getKillSwitchModel()?.isShippingFeatureEnableOnCart == true)
                    showInfoButton()
            }

            else -> {
                // No usable total: with the feature on, the configured shipping text is shown,
                // falling back to "FREE"; otherwise the amount is "TBD" and the info icon is
                // hidden.
                if (MyApplication.getKillSwitchModel()?.isShippingFeatureEnableOnCart == true) {
                    showInfoButton()
                    binding.layoutOrderSummary.txtShippingValue.text =
                        MyApplication.getShippingText() ?: "FREE"
                } else {
                    binding.layoutOrderSummary.imgViewShippingInfo.hide()
                    binding.layoutOrderSummary.txtShippingValue.text = "TBD"
                }
            }
        }
        // Tax and other charges come from the preview response when present, else from the shop
        // response.
        showTaxRdfCharges(cartModelPreviewResponse ?: cartModelShopResponse)
        when {
            // Order total falls back from preview order total, to shop order total, to preview
            // product total, to shop product total, then to the TBD string.
            cartModelPreviewResponse?.orderTotal != null -> {
                binding.layoutOrderSummary.txtOrderTotalValue.text =
                    cartModelPreviewResponse.orderTotal?.let {
                        AppSession.getPriceModel()?.let { it1 ->
                            GlobalFunctions.formatPrice(
                                it.toFloat(),
                                it1
                            )
                        }
                    }
            }

            cartModelShopResponse?.orderTotal != null -> {
                binding.layoutOrderSummary.txtOrderTotalValue.text = cartModelShopResponse.orderTotal?.let {
                    AppSession.getPriceModel()?.let { it1 ->
                        GlobalFunctions.formatPrice(
                            it.toFloat(),
                            it1
                        )
                    }
                }
            }

            cartModelPreviewResponse?.productTotal != null -> {
                binding.layoutOrderSummary.txtOrderTotalValue.text =
                    cartModelPreviewResponse.productTotal?.let {
                        AppSession.getPriceModel()?.let { it1 ->
                            GlobalFunctions.formatPrice(
                                it,
                                it1
                            )
                        }
                    }
            }

            cartModelShopResponse?.productTotal != null -> {
                binding.layoutOrderSummary.txtOrderTotalValue.text = cartModelShopResponse.productTotal?.let {
                    AppSession.getPriceModel()?.let { it1 ->
                        GlobalFunctions.formatPrice(
                            it,
                            it1
                        )
                    }
                }
            }

            else -> {
                binding.layoutOrderSummary.txtOrderTotalValue.text = getString(R.string.tbd)
            }
        }

        when {
            cartModelPreviewResponse?.productSubTotal != null -> {
                binding.layoutOrderSummary.txtSubtotalValue.text =
                    cartModelPreviewResponse.productSubTotal?.let {
                        AppSession.getPriceModel()?.let { it1 ->
                            GlobalFunctions.formatPrice(
                                it,
                                it1
                            )
                        }
                    }
            }

            cartModelShopResponse?.productSubTotal != null -> {
                binding.layoutOrderSummary.txtSubtotalValue.text = cartModelShopResponse.productSubTotal?.let {
                    AppSession.getPriceModel()?.let { it1 ->
                        GlobalFunctions.formatPrice(
                            it,
                            it1
                        )
                    }
                }
            }

            else -> binding.layoutOrderSummary.txtSubtotalValue.text = "TBD"
        }
        // Counts only the items that are shipped; zero means the cart holds only pickup or
        // ship-to-store items.
        val sCount = getShippingItemsCount(
            viewModel.addItemResponse3.productItems,
            viewModel.addItemResponse3.cItemCountsByDeliveryType
        )
        // With nothing to ship, every shipping, billing and delivery option section is hidden and
        // the billing checkbox stops taking clicks.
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
            setCartContainsBopisAndSts(false)
            binding.txtShippingItemsCount.text = resources.getQuantityString(R.plurals.items, sCount, sCount)
            binding.txtShippingTitle.text = "Shipping"
            binding.layoutShippingItems.visibility = View.VISIBLE
            binding.layoutShippingDetails.visibility = View.VISIBLE
        }
        updateShippingDonationUI()
        // The ship-to-store option is hidden as soon as any single item is flagged as unavailable
        // for it; productItems must be non-null here or this throws.
        for (li in viewModel.addItemResponse3.productItems!!) {
            if (li.cNotAvailableShipToStore != null && li.cNotAvailableShipToStore == true) {
                binding.layoutDeliveryOptions.shipToStoreOption.visibility = View.GONE
                break
            }
        }
        viewModel.addItemResponse3.productItems?.let {
            cartAdapter.updateCartItems(
                it.filter { item -> filterSthListingProducts(item) },
                viewModel.addItemResponse3.estimatedDeliveryDate,
                CollectionUtils.defaultList()
            )
        }
        // With pickup turned off, store items are still passed to the pickup adapter but the
        // ship-to-store counts are left as they were.
        if (!MyApplication.isPickupEnabled()) {
            bopisItemsVisibilityStsOff()
            pickUpAdapter.updateStoreItems(viewModel.deliveryList)
        } else {
            bopisItemsCount = getBopisItemsCount(
                viewModel.deliveryList,
                viewModel.addItemResponse3.cItemCountsByDeliveryType,
                "BOPIS"
            )
            stsItemsCount = getBopisItemsCount(
                viewModel.storeItems,
                viewModel.addItemResponse3.cItemCountsByDeliveryType,
                "STS"
            )
            storeItemsVisibilityStsOn(bopisItemsCount, stsItemsCount)
            pickUpAdapter.updateStoreItems(viewModel.deliveryList)
            stsAdapter.updateStoreItems(viewModel.storeItems)
            // When the cart mixes delivery types, the view model is told to enable its button
            // through the event flow, launched on the fragment's lifecycle scope.
            if (getIfItemsStsAndBopis(sCount)) {
                setCartContainsBopisAndSts(true)
                lifecycleScope.launch {
                    viewModel.eventFlow.emit("enable_button")
                }
            }
        }
        showHideDividerLine(sCount)
        if (viewModel.addItemResponse3.cEstimatedRewards != null)
            binding.layoutRewards.txtEstimatedRewards.text = viewModel.addItemResponse3.cEstimatedRewards

        // Promo savings are shown only when the view model holds a non-zero progress amount.
        if (viewModel.progress != 0.0f) {
            binding.layoutOrderSummary.layoutPromoSavings.visibility = View.VISIBLE
            // Total is subtotal plus the first shipping total found (preview, then shop, then the
            // stored response) plus tax.
            var total = 0.0f
            if (viewModel.productSubTotal2 != null) total += viewModel.productSubTotal2!!
            if (cartModelPreviewResponse?.shippingTotal != null)
                total += cartModelPreviewResponse?.shippingTotal!!
            else if (cartModelShopResponse?.shippingTotal != null)
                total += cartModelShopResponse.shippingTotal!!
            else if (viewModel.addItemResponse3?.shippingTotal != null) total += viewModel.addItemResponse3?.shippingTotal!!
            if (viewModel.addItemResponse3?.taxTotal != null) total += viewModel.addItemResponse3?.taxTotal!!
            // Threshold is progress plus the subtotal discount plus the absolute coupon total.
            // Example: progress 10, subtotal 5, coupon -3 gives 18.
            var promoCodeThreshold = viewModel.progress
            if (viewModel.subtotal != 0.0f) promoCodeThreshold += viewModel.subtotal
            if (viewModel.couponTotal != 0.0f) promoCodeThreshold += abs(viewModel.couponTotal)
            // If the running total is non-zero and below the threshold, the shown saving is the
            // total less the subtotal and coupon discounts; otherwise it is the progress amount
            // itself. With a total of 15 and the numbers above, the saving shown is 15 - 5 - 3 =
            // 7.
            if (total != 0.0f && total < promoCodeThreshold) {
                if (viewModel.subtotal != 0.0f) total -= viewModel.subtotal
                if (viewModel.couponTotal != 0.0f) total -= abs(viewModel.couponTotal)
                binding.layoutOrderSummary.txtPromoSavingsValue.text =
                    "-${AppSession.getPriceModel()?.let { GlobalFunctions.formatPrice(total, it, true) }}"
            } else {
                binding.layoutOrderSummary.txtPromoSavingsValue.text =
                    "-${
                        AppSession.getPriceModel()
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
                "-${AppSession.getPriceModel()?.let { GlobalFunctions.formatPrice(viewModel.subtotal, it, true) }}"
        } else binding.layoutOrderSummary.layoutSubtotalDiscount.visibility = View.GONE

        val promos = ArrayList<OrderPriceAdjustmentModel>()
        val localCodes = ArrayList<CouponItems>()
        if (viewModel.addItemResponse3 != null && viewModel.addItemResponse3?.couponItems != null) {
            for (items in viewModel.addItemResponse3!!.couponItems!!) {
                // Coupons with a cash RC number, no code, or a code containing "TC" or "RC" are
                // kept out of the promo lists.
                if ((items.cTorridCashRCNumber != null && items.cTorridCashRCNumber != "") ||
                    items.code == null || items.code!!.contains("TC") || items.code!!.contains("RC")
                ) {
                    continue
                }
                // Invalid coupons whose status says the promotion is inactive or disabled are
                // passed to onInvalidCouponFound and left out of the list.
                if (items.valid == false && (items.statusCode == "no_active_promotion"
                            || items.statusCode == "coupon_disabled")
                ) {
                    onInvalidCouponFound(items)
                    continue
                }
                // A probe adjustment holding only the coupon code is built so indexOf can find the
                // matching adjustment; this depends on OrderPriceAdjustmentModel equality matching
                // on the coupon code.
                val applyCode = OrderPriceAdjustmentModel()
                applyCode.couponCode = items.code
                val index: Int? =
                    viewModel.addItemResponse3?.orderPriceAdjustments?.indexOf(applyCode)
                if (index != null && index != -1) {
                    // A coupon counts as applied only when an adjustment with its code exists; its
                    // item text is copied onto the coupon for display.
                    items.appliedSuccess = true
                    viewModel.addItemResponse3?.orderPriceAdjustments?.get(index)?.let { it1 ->
                        promos.add(
                            it1
                        )
                    }
                    items.itemTextLocal =
                        viewModel.addItemResponse3?.orderPriceAdjustments?.get(index)?.itemText
                } else {
                    items.appliedSuccess = false
                }
                localCodes.add(items)
            }
        }

        // Adjustments that carry an empty coupon code and reward type are automatic discounts
        if (!viewModel.addItemResponse3?.orderPriceAdjustments.isNullOrEmpty()) {
            viewModel.addItemResponse3?.orderPriceAdjustments?.let { adjustments ->
                promos.addAll(
                    adjustments.filter {
                        // Both fields must be non-null and empty; a null coupon code or reward
                        // type leaves the adjustment out.
                        it.couponCode?.isEmpty() == true && it.cbRewardType?.isEmpty() == true
                    }
                )
            }
        }
        // Adjustments that match an entered coupon code are flagged as promo codes, so the
        // discount list shows only the automatic ones.
        if (promos.isNotEmpty()) {
            localCodes.forEach { couponCode ->
                promos.find { it.couponCode == couponCode.code }?.isPromoCode = true
            }
            adapterDiscount.updateDiscounts(promos.filter { !it.isPromoCode })
            binding.layoutOrderSummary.layoutDiscounts.visibility = View.VISIBLE
        } else {
            binding.layoutOrderSummary.layoutDiscounts.visibility = View.GONE
        }
        // The applied promos adapter gets every kept coupon together with all collected
        // adjustments, including those flagged as promo codes.
        appliedPromosAdapter.updatePromos(localCodes, promos)
        setSummaryDetails()
    }

}
