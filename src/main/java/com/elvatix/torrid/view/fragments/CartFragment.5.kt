package com.elvatix.torrid.view.fragments

import analytics.AnalyticsEvent
import app.analytics2.TealiumTracker
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import app.network.ResponseListener
import checkout.CartViewModel
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.activities.BaseActivity
import com.torrid.android.R
import java.lang.ref.SoftReference
import kotlinx.coroutines.launch
import app.api3.CartActionListener
import app.api3.PickupStoreChangeListener
import listeners.StoreSelectionListener
import ui.hide
import ui.setVisible
import ui.show
import ui.underline
import app.util.EmbraceLogger
import util.GlobaleData

class CartFragment : BaseFragment(),
    CartActionListener,
    ResponseListener, PickupStoreChangeListener, StoreSelectionListener {

    private val viewModel = CartViewModel()

    private val emptyCartFragment = SoftReference(EmptyCartFragment())

    companion object {
        // Stored in shared state, so it affects every cart fragment instance rather than only one.
        fun setRestrictTrackCart(b: Boolean?) {
            restrictTrackCart = b
        }
    }

    /**
     * Global-e mode hides banners, donation, rewards and Klarna views.
     */
    private fun setUpGEView() {
        hide(binding.imgViewBanner)
        hide(binding.imgViewBannerMiddle)
        hide(binding.rlDonate)
        hide(binding.tVDonateLabelText)
        hide(binding.layoutDonate.root)
        hide(binding.layoutRewardsCash.root)
        hide(binding.layoutRewardsInfo.root)
        hide(binding.klarnaOsmView)
    }

    private fun setUpNonGEView() {
        show(binding.imgViewBanner)
        show(binding.imgViewBannerMiddle)
        show(binding.layoutRewardsCash.root)
        show(binding.layoutRewardsInfo.root)
        // Treats a missing kill-switch model as enabled, so outside the US the Klarna and donate
        // views stay hidden unless the flag is explicitly false; inside the US they are always
        // shown.
        if ((MyApplication.killSwitchModel?.isNGAGlobalEEnabledAndroidV2 != false) && GlobalFunctions.countryCode != "US") {
            hide(binding.klarnaOsmView)
            hide(binding.rlDonate)
            hide(binding.tVDonateLabelText)
            hide(binding.layoutDonate.root)
        } else {
            show(binding.klarnaOsmView)
            show(binding.rlDonate)
            show(binding.tVDonateLabelText)
            show(binding.layoutDonate.root)
        }
        show(binding.fragmentCartRecommendations)
        show(binding.fragmentMonetateRecommendations)
    }

    private fun setupWebView(url: String?) {
        // An empty path opens the generic web view for the cart instead of the embedded checkout.
        if (url.isNullOrEmpty()) {
            GlobalFunctions.openWebViewFragment(context, "cart")
        } else {
            binding.webViewCheckout.settings.javaScriptEnabled = true
            binding.webViewCheckout.settings.domStorageEnabled = true
            binding.webViewCheckout.settings.allowFileAccess = true
            binding.webViewCheckout.webChromeClient = WebChromeClient()
            binding.webViewCheckout.webViewClient = CartFragmentSetupWebViewClosure()
            binding.webViewCheckout.addJavascriptInterface(WebAppInterface(), "Android")
            // The page address is the configured checkout base followed by the given path; a null
            // base is rendered into the string as literal text before the popup below reports it.
            val globaleCheckOutUrl = "${MyApplication.remoteConfig.globalEKeys?.globalECheckOutUrl}$url"
            binding.webViewCheckout.loadUrl(globaleCheckOutUrl)
            // The activity's bottom bar is hidden while the checkout page is shown
            if (activity is BaseActivity){
                (activity as BaseActivity).binding?.bottomBar?.visibility = View.GONE
                (activity as BaseActivity).binding?.bottomIndicator?.visibility = View.GONE
            }
            binding.webViewContainer.visibility = View.VISIBLE
            // The page is still loaded before this check, so the error popup appears over whatever
            // the incomplete address produced.
            if (MyApplication.remoteConfig.globalEKeys?.globalECheckOutUrl.isNullOrEmpty()) {
             context?.let {
                 GlobalFunctions.showOkayPopup(it, {
                     viewLifecycleOwner.lifecycleScope.launch(
                         block = CartFragmentSetupWebViewClosure2x1x1(this)
                     )
                 }, "Something went wrong!")
             }

                EmbraceLogger.logError("Failed to retrieve Globale Checkout Url")
            }
        }
    }

    private fun showCashTopPanel() {
         show(binding.layoutRewardsCash.layoutCashTopPanel.root)
         binding.layoutRewardsCash.relParentLayout.background =
             ResourcesCompat.getDrawable(resources, R.drawable.bg_torrid_cash_no_user, null)
         val paramsTopCash = binding.layoutRewardsCash.cardViewRewardsAndCash.layoutParams
        // The cast is guarded, so a parent that is not a RelativeLayout gets null layout params
        // assigned.
        val cashLayoutParams = if (paramsTopCash is RelativeLayout.LayoutParams) paramsTopCash else null
        cashLayoutParams?.addRule(RelativeLayout.BELOW, R.id.relCashTopPanel)
        binding.layoutRewardsCash.cardViewRewardsAndCash.layoutParams = cashLayoutParams
        // Without location permission the cash card starts collapsed and the switch is reset,
        // regardless of the stored expanded state.
        if (!MyApplication.isLocationPermitted) {
            binding.layoutRewardsCash.layoutCashTopPanel.switchCashPanel?.isChecked = false
            hide(binding.layoutRewardsCash.cardViewRewardsAndCash)
        }
        // The switch position is persisted through MyApplication so the expanded state is kept
        // elsewhere.
        binding.layoutRewardsCash.layoutCashTopPanel.switchCashPanel?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                MyApplication.setCashPanelExpanded(true)
                show( binding.layoutRewardsCash.cardViewRewardsAndCash)
            } else {
                MyApplication.setCashPanelExpanded(false)
                hide(binding.layoutRewardsCash.cardViewRewardsAndCash)
            }
        }
    }

    private fun showEmptyBagDialog() {
        // The tag lookup prevents a second empty-cart dialog from being added while one is already
        // showing.
        if (childFragmentManager.findFragmentByTag(context?.getString(R.string.fragment_id_empty_cart)) == null) {
            try {
                // The fragment is held by a SoftReference, so if it has been reclaimed the dialog
                // silently does not appear.
                emptyCartFragment.get()?.showNow(
                    childFragmentManager, context?.getString(R.string.fragment_id_empty_cart) )
            } catch (e: Exception) {
                // Failures in the fragment transaction are logged rather than thrown;
                // printStackTrace returns Unit, so the logged value carries no trace text.
                EmbraceLogger.logInfoWithProps(
                    "openEmptyCart Transactions", mapOf(
                        "line" to "Cart Fragment 2715:${e.printStackTrace()}"
                    )
                )

            }
        }
    }

    private fun showEmptyBagText() {
        show(binding.layoutEmptyBag.tVEmptyBag)
        underline(binding.layoutEmptyBag.tVEmptyBag)
        binding.layoutEmptyBag.tVEmptyBag.setOnClickListener {
            TealiumTracker.trackEvent(
                AnalyticsEvent.EMPTY_BAG_CLICK.value,
                LinkedHashMap()
            )
            showEmptyBagDialog()
        }
    }

    private fun showFreeShippingViews() {
        // Only ship-to-home items that are not gift cards and whose product id does not contain
        // the fixed id count toward the free-shipping total; an item with a null cIsGiftCard is
        // excluded.
        val activeCartItemList = viewModel.cartItems.filter {
            it.cDeliveryType == "STH" &&
                    !it.productId.contains("10958804") &&
                    it.cIsGiftCard == false
        }
        val state = BaseActivity.customerProfile?.getCustomerTierInfoResponse?.customerTierInfo?.tierName
        hide(binding.layoutOrderSummary.tvFreeShipping)
        hide(binding.layoutOrderSummary.progressBarFreeShipping)
        if (MyApplication.killSwitchModel?.isNGACartShippingProgressBarEnabledAndroid == true) {
            // Operator precedence lets "VIP" match even when the blank check fails, and equals on
            // a null state returns false, so a null tier never enters this branch.
            if (activeCartItemList.isNotEmpty() && ((!state.isNullOrBlank() && state.equals("Loyalist", true)) || state.equals(
                    "VIP", true))) {
                var freeShippingDelivery = 0.0f
                activeCartItemList.forEach {
                    // Null discounted prices count as zero, so such items add nothing to the
                    // progress total.
                    freeShippingDelivery += it.priceAfterOrderDiscount ?: 0.0f
                }
                val freeShippingThreshold = MyApplication.freeShippingThreshold
                // A null or zero threshold falls through to the already-earned message, which also
                // keeps the subtraction and progress max away from a zero range.
                if (freeShippingThreshold != null && freeShippingThreshold != 0) {
                    // Remaining amount to qualify, e.g. threshold 75 and items totalling 52.5 give
                    // 22.5; zero or negative means free shipping is reached.
                    val freeShippingCal = freeShippingThreshold - freeShippingDelivery
                    binding.layoutOrderSummary.progressBarFreeShipping.max = freeShippingThreshold
                    binding.layoutOrderSummary.tvFreeShipping.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
                    context?.let {
                        binding.layoutOrderSummary.progressBarFreeShipping.progressTintList = ColorStateList.valueOf(
                            ContextCompat.getColor(it, if(freeShippingCal>0.0f) R.color.progress_incomplete else R.color.progress_complete)
                        )
                    }

                    if(freeShippingCal>0.0f) {
                        // The formatted amount is bold from its first to last character; when no
                        // price model is loaded, append adds nothing, so the span covers an empty
                        // range.
                        val normalText = SpannableStringBuilder(getString(R.string.you_re_only)).append(" ")
                        val boldSpan = StyleSpan(Typeface.BOLD)
                        val start = normalText.length
                        val currencySymbol = GlobaleData.gePriceModel?.let { GlobalFunctions.formatPrice(freeShippingCal, it) }
                        normalText.append(currencySymbol)
                        normalText.setSpan(boldSpan,start,normalText.length,Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        normalText.append(" ")
                        normalText.append(getString(R.string.from_free_shipping))
                        binding.layoutOrderSummary.tvFreeShipping.text = normalText
                        // Progress is truncated to whole units, so 52.5 shows as 52 of 75.
                        binding.layoutOrderSummary.progressBarFreeShipping.progress = freeShippingDelivery.toInt()
                    }else{
                        binding.layoutOrderSummary.tvFreeShipping.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pop,0,0,0)
                        binding.layoutOrderSummary.tvFreeShipping.text = getString(R.string.yay_you_earned_free_shipping)
                        // Fills the bar exactly even when the cart total exceeds the threshold,
                        // since the total could be above max.
                        binding.layoutOrderSummary.progressBarFreeShipping.progress = freeShippingThreshold
                    }

                    displayProgressBar(binding.layoutOrderSummary, MyApplication.killSwitchModel)
                }else{
                    // Only two tiers reach here, so anything not "Loyalist" is the VIP case.
                    if(state.equals("Loyalist", true)) {
                        binding.layoutOrderSummary.tvFreeShipping.text = getString(R.string.shipping_earn_free_loyalist)
                    }else{
                        binding.layoutOrderSummary.tvFreeShipping.text = getString(R.string.shipping_earn_free_vip)
                    }
                    // With no threshold the bar is shown as fully complete on a 0 to 100 scale.
                    binding.layoutOrderSummary.progressBarFreeShipping.max = 100
                    binding.layoutOrderSummary.tvFreeShipping.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pop,0,0,0)
                    context?.let {
                        binding.layoutOrderSummary.progressBarFreeShipping.progressTintList = ColorStateList.valueOf(
                            ContextCompat.getColor(it, R.color.progress_complete)
                        )
                    }
                    binding.layoutOrderSummary.progressBarFreeShipping.progress = 100
                    displayProgressBar(binding.layoutOrderSummary, MyApplication.killSwitchModel)
                }
            }
        }
    }

    private fun showGuestMoreInfo() {
        hide(binding.layoutRewardsInfo.root)
        hide(binding.layoutRewardsCash.relParentLayout)
        showMoreInfoCash()
        show(binding.layoutRewardsCash.layoutGuestInfo.root)
        binding.layoutRewardsCash.layoutGuestInfo.guestSignInButton.setOnClickListener {
            // Delegates to the main sign-in button so guest sign-in follows the same flow.
            binding.signInButton.performClick()
        }
    }

    private fun showHideOOSMessage(header: LinearLayout) {
        // Acts as a toggle on shared BaseFragment state: a shown message is hidden, otherwise the
        // deleted item names are displayed.
        if (BaseFragment.isOOSMessageShown) {
            hideOOSItemMessages()
        } else {
            showOOSItemMessages(BaseFragment.deletedItemNames, header)
        }
    }

    private fun showInfoButton() {
        binding.layoutOrderSummary.tvEstimatedShippingLabel.text = getString(R.string.estimated_shipping)
        binding.layoutOrderSummary.tvEstimatedTaxLabel.text = getString(R.string.estimated_tax)
        show(binding.layoutOrderSummary.imgViewShippingInfo)
        binding.layoutOrderSummary.imgViewShippingInfo.setOnClickListener {
            CustomInfoFragment.newInstance(
                getString(R.string.estimated_shipping_cost_text),
                true
            )
                .show(
                    requireActivity().supportFragmentManager, requireContext().getString
                        (R.string.bottom_sheet_id)
                )
        }
    }

    private fun showMoreInfoCash() {
        hide(binding.layoutRewardsCash.relParentLayout)
        // Guest cash is visible only when the flag is explicitly true; a missing kill-switch model
        // hides it.
        setVisible(binding.layoutRewardsCash.layoutGuestCash.root, (MyApplication.killSwitchModel?.isTCGuestCashDisplay == true))
        if (MyApplication.killSwitchModel?.isTCGuestCashDisplay == true) {
            val params: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Adds bottom spacing under the guest info only when the guest cash block is shown
            // beneath it.
            params.setMargins(
               0,
                0,
                0,
                resources.getDimension(R.dimen.value_16).toInt()
            )
            binding.layoutRewardsCash.layoutGuestInfo.root.layoutParams = params
        }
        binding.layoutRewardsCash.layoutGuestCash.tvGuestCashTitle.setTextColor(resources.getColor(R.color.tc_green, null))

        binding.layoutRewardsCash.layoutGuestCash.guestCashMoreInfo.setOnClickListener {
            showMoreInfoCashClick(
                this,
                it
            )
        }

    }

}
