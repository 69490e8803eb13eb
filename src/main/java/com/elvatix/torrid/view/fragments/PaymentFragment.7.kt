package com.elvatix.torrid.view.fragments

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import app.api3.CartActionListener
import app.api3.DataSelectionListener
import app.api3.PaymentTypeListener
import app.api3.SizeSelectionListener
import app.network.ResponseListener
import ui.hide
import ui.isFragmentActive
import ui.show
import app.util.AppSession
import util.CoroutineLauncher
import app.util.EmbraceLogger
import checkout.PaymentViewModel
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.AddItemResponse
import com.elvatix.torrid.model.EpRewards
import com.elvatix.torrid.model.SbRewards
import com.elvatix.torrid.utils.GlobalFunctions
import com.torrid.android.R
import callbacks.ObjectReadyListener

class PaymentFragment : BaseFragment(), DataSelectionListener,
    SizeSelectionListener, ResponseListener, PaymentTypeListener,
    CartActionListener, ObjectReadyListener {
    val viewModel = PaymentViewModel()

    private fun sfccGlobalBannerArrowsState() {
            // With a single banner the arrows are hidden, and with more than one they are shown.
            // When there are no banners the arrows are left as they were.
            if (AppSession.banners != null && AppSession.banners!!.isNotEmpty() && AppSession.banners!!.size == 1) {
                hideGlobalBannerArrows(binding.layoutGlobalBanner.imgBtnBack, binding.layoutGlobalBanner.imgBtnNext)
            } else if (AppSession.banners != null && AppSession.banners!!.isNotEmpty() && AppSession.banners!!.size > 1) {
                showGlobalBannerArrows(binding.layoutGlobalBanner.imgBtnBack, binding.layoutGlobalBanner.imgBtnNext)
            }
    }

    // Shows the cash top panel and places the cash content below it.
    private fun showCashTopPanel() {
        binding.layoutTorridCash.layoutCashTopPanel.root.show()
        // If the content does not use RelativeLayout params, params is null and null is assigned
        // back as the layout params.
        val params = binding.layoutTorridCash.layoutCashContent.layoutParams as? RelativeLayout.LayoutParams
        params?.addRule(
            RelativeLayout.BELOW, R.id.relCashTopPanelPayments
        )
        binding.layoutTorridCash.layoutCashContent.layoutParams = params
    }

    internal fun showCountryPopup() {
        val myDialogFragment2 = SelectSizeFragment()
        // The dialog is shown only if none is already registered under the "country_chooser" tag.
        // showNow adds it at once, so a quick second call finds the tag and stops.
        if (!myDialogFragment2.isFragmentActive()) {
            val bundle = Bundle().apply {
                // Type 5 marks a country chooser; changingSizeAndInseam sends type 5 to the
                // country logic and every other type to the state logic.
                putInt("type", 5)
            }
            myDialogFragment2.arguments = bundle
            myDialogFragment2.setListener(this)
            val dbf = activity?.supportFragmentManager?.findFragmentByTag("country_chooser")
            if (dbf == null) {
                activity?.supportFragmentManager?.let {
                    myDialogFragment2.showNow(
                        it,
                        "country_chooser"
                    )
                }
            }
        }
    }

    private fun showInfoSection(){
        binding.layoutOrderSummary.txtShippingLabel.text = getString(com.torrid.android.R.string.estimated_shipping)
        binding.layoutOrderSummary.txtTaxLabel.text = getString(com.torrid.android.R.string.estimated_tax)
        binding.layoutOrderSummary.imgViewShippingInfo.show()
        binding.layoutOrderSummary.imgViewShippingInfo.setOnClickListener {
            CustomInfoFragment.newInstance(
                getString(com.torrid.android.R.string.estimated_shipping_cost_text),
                true
            )
                .show(
                    requireActivity().supportFragmentManager,
                    requireContext().getString(com.torrid.android.R.string.bottom_sheet_id)
                )
        }
    }

    // Shows the rewards top panel and places the rewards content below it.
    private fun showRewardsTopPanel(){
        binding.layoutTorridRewards.layoutRewardsTopPanel.root.show()
        val params = binding.layoutTorridRewards.layoutRewardsContent.layoutParams as? RelativeLayout.LayoutParams
        params?.addRule(
            RelativeLayout.BELOW, R.id.relRewardsTopPanelPayments
        )
        binding.layoutTorridRewards.layoutRewardsContent.layoutParams = params
    }
    private fun showTaxRdfCharges(response: AddItemResponse?) {
        // A missing response or RDF value counts as zero, which turns off the RDF split further
        // down.
        val rawTax = response?.cRDFCalculatedTax ?: 0.0F
        binding.layoutOrderSummary.apply {
            // The RDF row is hidden first so it does not stay visible from an earlier response
            // when the split no longer applies.
            rlRdfTax.hide()
            if (MyApplication.killSwitchModel?.isShippingFeatureEnableOnCart == true) {
                imgViewTaxInfo.show()
                imgViewTaxInfo.setOnClickListener{
                    CustomInfoFragment.newInstance(
                        getString(com.torrid.android.R.string.estimated_tax_is_based)
                    )
                        .show(
                            requireActivity().supportFragmentManager,
                            requireContext().getString(com.torrid.android.R.string.bottom_sheet_id)
                        )
                }
            }
            if (response != null && response.taxTotal != null) {
                // The RDF part is shown on its own row and taken out of the tax total
                if (response.taxTotal!! > rawTax && rawTax > 0.0f) {
                    // If no price model is set, the text is set to null and the field is cleared.
                    txtRdfTaxValue.text = AppSession.priceModel?.let {
                        GlobalFunctions.formatPriceWithModel(rawTax, it)
                    }
                    txtRdfTaxLabel.text = response.cRDFCalculatedTaxLabel ?: ""
                    rlRdfTax.show()
                    val actualTax: Float = response.taxTotal!! - rawTax
                    txtTaxValue.text = AppSession.priceModel?.let {
                        GlobalFunctions.formatPriceWithModel(actualTax, it)
                    }
                } else {
                    txtTaxValue.text = AppSession.priceModel?.let {
                        GlobalFunctions.formatPriceWithModel(response.taxTotal!!, it)
                    }
                }
            } else {
                // With no response or no tax total, the tax value falls back to the TBD text
                // instead of a price.
                txtTaxValue.text = getString(R.string.tbd)
            }
        }

    }

    private fun torridCashShowMoreListener() {
        binding.layoutTorridCash.txtCashShowMore.apply {
            this.paintFlags =
                this.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
        binding.layoutTorridCash.txtCashShowMore.setOnClickListener {
            // The card shows only while no promo is enabled.
            viewModel.isCardVisible = !viewModel.isPromoEnabled
            cashShowMoreOnClick()
        }
    }

    override fun applyPromo() {
        // The first item with a real sale price that differs from its list price marks the promo
        // as applied and stops the loop. Items whose per-unit discounted price matches the list
        // price reset it to not applied, so the result depends on item order.
        for (productItem in viewModel.addItemResponse4?.productItems.orEmpty()) {
            var originalPrice: String = formatProductPrice(productItem.cListPrice) ?: ""
            // The per-unit price is priceAfterItemDiscount divided by quantity, e.g. 60.00 over 3
            // gives 20.00. A null quantity gives an empty string, and a quantity of zero is not
            // guarded.
            val discountPrice: String = formatProductPrice(productItem.quantity?.let { quantity ->
                productItem.priceAfterItemDiscount?.div(quantity.toInt())
            }) ?: ""
            val salePrice: String = getSalePrice(productItem)
            if (originalPrice == discountPrice) {
                setCompValueApplied(false)
            } else {
                if (salePrice.isNotBlank() && originalPrice != salePrice) {
                    setCompValueApplied(true)
                    break
                } else {
                    setCompValueApplied(false)
                }
            }
        }
        // This runs even when there are no product items.
        originalTextChanges()
    }

    override fun applyTorridReward(
        position: Int,
        sbRewardsDetails: SbRewards?,
        epRewardsDetail: EpRewards?
    ) {
        showLoader()
        var couponType = ""
        var couponCode = ""
        var couponSelected = ""
        if (sbRewardsDetails != null) {
            couponType = "reward"
            if (sbRewardsDetails.isLoyaltyReward == true) couponType =
                "product_reward"
            // The coupon code is sent only for a reward applied locally; otherwise it stays empty
            // and no checkout event is tracked.
            couponCode = if (sbRewardsDetails.isAppliedLocal) sbRewardsDetails.rewardName
                ?: "" else ""
            // The reward stored at this position is replaced, so position must be a valid index in
            // that list.
            viewModel.epsilonRewardsResponse.rewardDetails?.set(position, sbRewardsDetails)
            couponSelected = "Brightline Rewards"
        }
        // When both reward kinds are given, the cash branch runs second, so its type, code and
        // label overwrite the reward values.
        if (epRewardsDetail != null) {
            couponType = "cash"
            if (epRewardsDetail.isAppliedLocal == true) couponCode = epRewardsDetail.rewardName
                ?: ""
            viewModel.epsilonRewardsResponse.epRewards?.epRewards?.set(position, epRewardsDetail)
            couponSelected = "Brightline Cash"
        }
        if (couponCode.isNotEmpty()) {
            viewModel.trackCheckoutEvent(couponSelected, couponCode)
        }
        // When the cache has expired the token is refreshed and the rewards are not applied in
        // this call.
        if (GlobalFunctions.isCacheExpired()) {
            viewModel.refreshTokenWithDefaults()
        } else {
            CoroutineLauncher.launch(this) {
                viewModel.applyRewards(couponType)
            }
        }
    }

    fun basketsPatchCall() {
        // The basket is patched only when a cart id exists. Without one, the case is logged and a
        // not-found marker is emitted on addressLine2 so observers can react.
        if (viewModel.getCartId().isNotEmpty()) {
            CoroutineLauncher.launch(this) {
                viewModel.patchBasket {
                    CoroutineLauncher.launch(
                        this@PaymentFragment,
                        PaymentFragmentBasketsPatchCallClosure1x1x1(this@PaymentFragment)
                    )
                }
            }
        } else {
            EmbraceLogger.logInfoWithProps(
                "Basket",
                mapOf("Basket Id Empty" to " basketsPatchCall- PaymentFragment")
            )
            CoroutineLauncher.launch(this) {
                viewModel.addressLine2.emit("baseket_not_found")
            }
        }
    }
    override fun changingSizeAndInseam(
        type: Int,
        strTitle: String,
        itemPosition: Int,
        selectedSizeInseam: String?
    ) {
        when(type){
            5 -> {
                selectedCountryLogic(strTitle, selectedSizeInseam)
            }
            else ->{
                selectedStateLogic(strTitle)
            }
        }
    }
    companion object {


        private fun updateLambda68(fragment: PaymentFragment) {
            fragment.binding.layoutOrderSummary.viewUpdateNotice.visibility = View.GONE
        }

        private fun updateLambda82(fragment: PaymentFragment) {
            fragment.binding.txtNotAppliedGc.show()
            fragment.binding.txtAppliedGc.hide()
        }

        private fun updateLambda96(fragment: PaymentFragment) {
            fragment.binding.txtNotAppliedGc.show()
            fragment.binding.txtAppliedGc.hide()
        }
    }
}
