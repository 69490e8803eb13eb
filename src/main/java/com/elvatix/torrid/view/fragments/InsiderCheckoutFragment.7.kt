package com.elvatix.torrid.view.fragments

import android.view.View
import app.api3.CartActionListener
import app.api3.SizeSelectionListener
import app.network.ApiResponseListener
import app.ui.hide
import app.ui.setVisible
import app.ui.show
import app.util.AppSession
import app.util.CoroutineLauncher
import checkout.CheckoutViewModel2
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.AddItemResponse
import com.elvatix.torrid.model.ShippingMethod
import com.elvatix.torrid.utils.GlobalFunctions
import com.torrid.android.R

class InsiderCheckoutFragment: BaseFragment(), ApiResponseListener,
    SizeSelectionListener, CartActionListener,
    ShippingMethodsFragment.OnSelectListener {
    val viewModel =
            CheckoutViewModel2()

    private fun setShippingAddressAPIcall() {
        // billingAddress3 is preferred over addresses; the view model's billingAddress is used
        // only when neither has address1. Every branch saves with isDefault = false.
        if (viewModel.billingAddress3?.address1 != null || viewModel.addresses?.address1 != null) {
            if (viewModel.billingAddress3?.address1 != null) {
                CoroutineLauncher.launch(this) {
                    viewModel.saveBillingAddress(
                        billingAddress = viewModel.billingAddress3,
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
                    billingAddress = viewModel.billingAddress, isDefault = false
                )
            }

        }

    }

    private fun setShippingMethodStoreType(item: ShippingMethod) {
        // A method is selected only when it supports the cart's all-BOPIS or all-STS mode;
        // otherwise nothing is selected.
        if (isCartAllBopisOrSts().second == "BOPIS" && item.cStorePickupEnabled==true) {
            CoroutineLauncher.launch(this) { viewModel.selectShippingMethod(
                item.id,
                false,
                true
            ) }
        } else if (isCartAllBopisOrSts().second == "STS" && item.cShipToStoreEnabled==true) {
            CoroutineLauncher.launch(this) {
                viewModel.selectShippingMethod(
                    item.id,
                    false,
                    true
                ) }
        }
    }

    private fun setSummaryDetails() {
        // Rounding to two decimals before comparing keeps a tiny floating-point remainder such as
        // 0.004 from showing a "-0.00" savings row; if the formatted text does not parse, the
        // value falls back to 0 and the row stays hidden.
        val estimateAmount: Float =
                String.format("%.2f", viewModel.balanceDifference).toFloatOrNull() ?: 0F
        binding.orderSummary.tvListPriceTotal.text = AppSession.gePriceModel?.let {
            GlobalFunctions.formatPriceAmount(viewModel.listPriceTotal, it)
        }
        binding.orderSummary.tvTodaysSavings.setVisible(estimateAmount > 0)
        binding.orderSummary.tvTodaysSavingsCharges.setVisible(estimateAmount > 0)
        binding.orderSummary.tvTodaysSavingsCharges.text =
            '-'.toString()
                .plus(AppSession.gePriceModel?.let {
                    GlobalFunctions.formatPriceAmount(viewModel.balanceDifference, it)
                })
        val totalAmount = String.format("%.2f", viewModel.totalAmount).toFloatOrNull() ?: 0F

        // Visibility is decided from the amount rounded to two decimals, the same way as the
        // savings row, so a total that rounds to 0.00 or is negative hides the row; a format
        // result that does not parse also counts as 0.
        binding.orderSummary.tvTotalSavingsCharges.setVisible(totalAmount > 0)
        binding.orderSummary.tvTotalSavings.setVisible(totalAmount > 0)
        binding.orderSummary.tvTotalSavingsCharges.text = AppSession.gePriceModel?.let {
            GlobalFunctions.formatPriceAmount(viewModel.totalAmount, it)
        }
        if (AppSession.isLoggedIn) {
            // A missing response or value is shown as an amount of zero.
            val estimatedCash = viewModel.addItemResponse3?.cEstimatedTorridCashEarned ?: 0F


            binding.orderSummary.tvEstTCEarned.show()    // Estimated Torrid Cash visibility
            binding.orderSummary.tvEstTCEarnedCharges.show()
            binding.orderSummary.tvEstTCEarnedCharges.text = AppSession.gePriceModel?.let {
                GlobalFunctions.formatPriceAmount(estimatedCash, it)
            }
            binding.orderSummary.tvSummaryMessage.text = ""
            binding.orderSummary.tvSummaryMessage.visibility = View.GONE
        } else {
            // Guests see estimated cash only when the kill switch exists and explicitly enables
            // it; logged-in users always see it. The summary message is cleared in every branch.
            if (MyApplication.killSwitch != null && MyApplication.killSwitch!!.isESTTorridCashDisplay == true) {
                val estimatedCash = viewModel.addItemResponse3?.cEstimatedTorridCashEarned ?: 0F


                binding.orderSummary.tvEstTCEarned.show()    // Estimated Torrid Cash visibility
                binding.orderSummary.tvEstTCEarnedCharges.show()
                binding.orderSummary.tvEstTCEarnedCharges.text = AppSession.gePriceModel?.let {
                    GlobalFunctions.formatPriceAmount(estimatedCash, it)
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

    private fun setTxtChangeInsiderAddressLabel() {
        // Text and visibility are touched only while the fragment is attached and visible, and
        // only when a context is available.
        if (isAdded && isVisible) {
            context?.let {
                binding.layoutInsiderAddress.txtChangeAddress.text = it.getString(R.string.change_store)
                binding.layoutInsiderAddress.addressDetailsView.visibility = View.GONE
            }
        }
    }

    private fun sfccGlobalBannerArrowsState() {
        // With exactly one banner the arrows are hidden, and with more they are shown; a null or
        // empty list leaves the arrows as they are.
        if (AppSession.globalBanners != null && AppSession.globalBanners.isNotEmpty() && AppSession.globalBanners.size == 1) {
            hideGlobalBannerArrows(binding.layoutGlobalBanner.imgBtnBack, binding.layoutGlobalBanner.imgBtnNext)
        } else if (AppSession.globalBanners != null && AppSession.globalBanners.isNotEmpty() && AppSession.globalBanners.size > 1) {
            showGlobalBannerArrows(binding.layoutGlobalBanner.imgBtnBack, binding.layoutGlobalBanner.imgBtnNext)
        }
    }

    //region cart items
    private fun showHideDividerLine(position: Int) {
        // The divider is only ever hidden here and never shown again; for any other case it keeps
        // its current state.
        if ((isCartAllBopisOrSts().first || isCartContainsBopisAndSts()) && position == 0) {
            binding.dividerView2.hide()
        } else if (chkIfCartEvenSingleBopisOrSts(viewModel.addItemResponse3.productItems) != true) {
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
                .apply {
                    show(
                            requireActivity().supportFragmentManager,
                            requireContext().getString(R.string.bottom_sheet_id)
                    )
                }
        }
    }

    private fun showTaxRdfCharges(addItemResponse: AddItemResponse?) {
        val floatValue = (addItemResponse?.cRDFCalculatedTax ?: 0F)
        val summary = binding.orderSummary
        // The RDF row starts hidden on every call and is shown again only when a split applies, so
        // a row left over from an earlier response does not stay on screen.
        summary.rlRdfTax.hide()
        // The tax info button and its listener are set up only when the shipping feature kill
        // switch is on; when it is off, the button is left as it is.
        if (MyApplication.killSwitch?.isShippingFeatureEnableOnCart == true) {
            summary.imgViewTaxInfo.show()
            summary.imgViewTaxInfo.setOnClickListener {
                CustomInfoFragment.newInstance(getString(R.string.estimated_tax_is_based))
                    .apply {
                        show(
                                requireActivity().supportFragmentManager,
                                requireContext().getString(R.string.bottom_sheet_id)
                        )
                    }
            }

        }

        // RDF is split out only when it is positive and strictly less than the tax total. Example:
        // taxTotal 5.00 with RDF 1.20 shows a 1.20 RDF row and 3.80 as tax. If RDF equals or
        // exceeds the total, the whole tax is shown instead.
        if (addItemResponse?.taxTotal != null && addItemResponse.taxTotal > floatValue //IF THERE IS ANY RDF INCLUDED IN TAX VALUE
                &&
                floatValue > 0) {
            summary.tvRdfTaxCharges.text = AppSession.gePriceModel?.let {
                GlobalFunctions.formatPriceAmount(floatValue, it)
            }
            summary.tvRdfTaxLabel.text = addItemResponse.cRDFCalculatedTaxLabel ?: ""
            summary.rlRdfTax.show()
            summary.tvTaxCharges.text = AppSession.gePriceModel?.let {
                GlobalFunctions.formatPriceAmount(addItemResponse.taxTotal - floatValue, it)
            }
        } else {
            if (addItemResponse?.taxTotal != null) {
                summary.tvTaxCharges.text = AppSession.gePriceModel?.let {
                    GlobalFunctions.formatPriceAmount(addItemResponse.taxTotal, it)
                }
            } else {
                // No tax total yet, so a placeholder is shown instead of a zero amount.
                summary.tvTaxCharges.text = getString(R.string.tbd)
            }
        }

    }


    private fun storeItemsVisibilityStsOn(stsOn: Int, bopis: Int) {
        // The container is hidden when there are no store items. Otherwise the count is the sum of
        // both kinds, with a plural form chosen for it.
        if (stsOn + bopis == 0) {
            binding.layoutStoreItems.storeItemsContainer.visibility = View.GONE
        } else {
            binding.layoutStoreItems.txtItemsCount.text =
                    resources.getQuantityString(R.plurals.items, stsOn + bopis, stsOn + bopis)
            binding.layoutStoreItems.storeItemsContainer.visibility = View.VISIBLE
            // Each message is only ever shown here, so a message shown on an earlier call stays
            // visible even if its count has dropped to zero.
            if (stsOn > 0) binding.layoutStoreItems.txtPickupStoreMessage.show()
            if (bopis > 0) binding.layoutStoreItems.txtPickupSts.show()
        }
    }


}
