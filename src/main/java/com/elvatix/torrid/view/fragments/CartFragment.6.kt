package com.elvatix.torrid.view.fragments

import android.app.Activity
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.lifecycle.lifecycleScope
import app.ui2.BannerAdapter
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.AddItemResponse
import com.elvatix.torrid.model.GePriceModel
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.utils.runOnFragmentUi
import com.elvatix.torrid.view.activities.BaseActivity
import com.torrid.android.R
import app.util.AppSession
import core.EventFlow
import core.launchInFragment
import java.lang.ref.SoftReference
import kotlinx.coroutines.launch
import app.api3.CartActionListener
import app.api3.PickupStoreChangeListener
import listeners.StoreSelectionListener
import app.network.ResponseListener
import app.network.ServiceUrls
import ui.hide
import ui.setVisible
import ui.show
import checkout.CartViewModel

/**
 * Cart Fragment for Torrid Cart Screen - Product List, Cart Price Calculation and API Calling
 */
class CartFragment : BaseFragment(), CartActionListener, ResponseListener, PickupStoreChangeListener,
    StoreSelectionListener {

    private val viewModel = CartViewModel()
    private lateinit var adapterHeader: BannerAdapter
    private var isNavigatingToOrderDetails = false

    private fun openCashInfo(item: CartFragment) {
        item.openRewardsInfoWebview(
            ServiceUrls.getRewardsUrl(
                "Cash",
                "prod"
            )
        )
    }

    private fun showMoreInfoSignedInRewards() {
        binding.rewardsCashLayout.root.visibility = View.GONE
        binding.rewardsCashLayout.tvTorridCashAmount.text = "${GlobalFunctions.getCurrencySymbol()}${0}"
        binding.rewardsCashLayout.signedInRewardsLayout.root.show()
        binding.rewardsCashLayout.signedInRewardsLayout.tvRewardsAmount.text =
            "${GlobalFunctions.getCurrencySymbol()}${0}"
        binding.rewardsCashLayout.signedInRewardsLayout.tvRewardsAmount.setTextColor(
            resources.getColor(
                R.color.torrid_rewards_switch_active,
                null
            )
        )
        binding.rewardsCashLayout.signedInRewardsLayout.ivRewardsInfo.setOnClickListener {
            openRewardsInfoWebview(
                ServiceUrls.getRewardsUrl(
                    "Rewards",
                    "prod"
                )
            )
        }

    }
    private fun showOOSItemMessages(oosList: List<String>, oosContainer: LinearLayout) {
        // Messages are rebuilt only while the container is visible; when it is hidden the old
        // message views stay in place until the next visible pass.
        if (oosContainer.visibility == View.VISIBLE) {
            // Clearing first keeps repeated calls from stacking duplicate messages for the same
            // items.
            oosContainer.removeAllViews()
            if (oosList.isNotEmpty()) {
                oosList.forEach { item ->
                    val view = LayoutInflater.from(context)
                        .inflate(R.layout.layout_oos_message, null) as TextView
                    val text = SpannableStringBuilder().apply {
                        val boldSpan = StyleSpan(Typeface.BOLD)
                        // The bold span starts where the item text begins and ends before the
                        // appended space, so only the item name is bold; SPAN_INCLUSIVE_EXCLUSIVE
                        // keeps text inserted at the end outside the span.
                        val start = length
                        append(item)
                        setSpan(boldSpan, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        append(" ")
                        append(getString(R.string.item_delete_message))
                    }
                    view.text = text
                    oosContainer.addView(view)
                }
            }
        }
    }

    //Update Torrid Rewards Header Menu: Part of Rewards
    private fun showRewardsTopPanel() {
        binding.rewardsCashLayout.rewardsTopPanel.root.show()
        val layoutParams = binding.rewardsCashLayout.cardViewRewardsAndCash.layoutParams
        // The BELOW rule exists only on RelativeLayout params; for any other parent type rel
        // becomes null.
        val rel = if (layoutParams is RelativeLayout.LayoutParams) {
            layoutParams
        } else {
            null
        }
        if (rel != null) {
            rel.addRule(RelativeLayout.BELOW, R.id.relRewardsTopPanel)
        }
        // When the parent is not a RelativeLayout, this assigns null params to the card.
        binding.rewardsCashLayout.cardViewRewardsAndCash.layoutParams = rel
        // The stored toggle state decides the first render; with rewards off, the switch,
        // progress, redeem text and rewards card all start hidden.
        if (!(MyApplication.isRewardsToggleOn())) {
            binding.rewardsCashLayout.rewardsTopPanel.switchRewards?.isChecked = false
            binding.rewardsCashLayout.rewardsTopPanel.rlRewardsProgress.hide()
            binding.rewardsCashLayout.rewardsTopPanel.tvRedeem.hide()
            binding.rewardsCashLayout.cardViewRewardsAndCash.hide()
        }
        // The listener is set after the initial isChecked = false, so that assignment does not
        // call it or write the toggle back.
        binding.rewardsCashLayout.rewardsTopPanel.switchRewards?.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                MyApplication.setRewardsToggleOn(true)
                binding.rewardsCashLayout.rewardsTopPanel.rlRewardsProgress.show()
                binding.rewardsCashLayout.cardViewRewardsAndCash.show()
            } else {
                MyApplication.setRewardsToggleOn(false)
                binding.rewardsCashLayout.rewardsTopPanel.rlRewardsProgress.hide()
                binding.rewardsCashLayout.cardViewRewardsAndCash.hide()
            }
            // The redeem text follows the switch directly, and the stored toggle is updated on
            // every change so later renders match it.
            binding.rewardsCashLayout.rewardsTopPanel.tvRedeem.setVisible(b)
        }
    }
    private fun showTaxRdfCharges(item: AddItemResponse) {
        lifecycleScope.launch { showTaxRdfChargesBlock(item) }
    }

    private fun handleActivityResult(result: ActivityResult) {
        // The flag is cleared before the result code is checked, so a cancelled return also allows
        // navigation to start again.
        isNavigatingToOrderDetails = false
        if (result.resultCode == Activity.RESULT_OK) {
            val orderConfirmationFragment = OrderConfirmationFragment().apply {
                // Without result extras the confirmation screen gets an empty Bundle rather than
                // null arguments.
                arguments = result.data?.extras ?: Bundle()
            }
            activity?.supportFragmentManager?.beginTransaction()
                ?.setCustomAnimations(
                    R.anim.fragment_in, R.anim.exit,
                    R.anim.exit, R.anim.fragment_out
                )
                ?.replace(
                    R.id.rlHomeWithNavBar,
                    orderConfirmationFragment,
                    getString(R.string.fragment_id_order_confirmation)
                )
                ?.addToBackStack(getString(R.string.fragment_id_order_confirmation))
                ?.k()
        }

    }
    private fun torridCashShowMoreListener() {
        binding.torridCashLayout.tvShowMore.apply {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener {
                // The expanded state lives in the view model; flipping it before
                // cashShowMoreOnClick lets that call read the new state.
                viewModel.setCashExpanded(!viewModel.isCashExpanded())
                cashShowMoreOnClick()
            }
        }
    }
    private fun updateHeaderVisibility(item: CartFragment) {
        // Previous and next arrows appear only when there are at least two header messages to
        // scroll between.
        if (item.viewModel.getHeaderMessages().size <= 1) {
            item.binding.headerLayout.ivPrevious.visibility = View.GONE
            item.binding.headerLayout.ivNext.visibility = View.GONE
        } else {
            item.binding.headerLayout.ivPrevious.visibility = View.VISIBLE
            item.binding.headerLayout.ivNext.visibility = View.VISIBLE
        }
        // With no messages the whole header is hidden and the adapter is not updated, so it keeps
        // its last list.
        if (item.viewModel.getHeaderMessages().size == 0) {
            item.binding.headerLayout.root.visibility = View.GONE
        } else {
            item.binding.headerLayout.rvHeader.visibility = View.VISIBLE
            item.binding.headerLayout.root.visibility = View.VISIBLE
            item.adapterHeader.setInfiniteScroll(true)
            item.adapterHeader.updateList(item.viewModel.getHeaderMessages())
        }
    }
    private fun refreshCartList(item: CartFragment) = item.updateCartList()

    private fun onCartUpdated(item: CartFragment) {
        EventFlow.logEvent("CART_VIEW_START", "CART_FRAGMENT")
        // The cart count is set to zero before updateBadge so the badge redraws from that value.
        AppSession.setCartCount(0)
        if (item.activity is BaseActivity) {
            val baseActivity: BaseActivity = item.activity as BaseActivity
            baseActivity.updateBadge()
        }
        // View work runs only while the fragment is visible, so a hidden fragment does not touch
        // loader or empty-cart views.
        if (item.isVisible) {
            item.hideLoader()
            item.activity?.let { context ->
                item.loadingDialogFragment.get()?.let { dialog ->
                    GlobalFunctions.dismissLoadingDialog(dialog, context)
                }
            }
            item.loadEmptyCartViews(true)
        }

    }
    private fun showCartContent(item: CartFragment) {
        item.binding.cartContainer.visibility = View.VISIBLE
    }
    private fun showCartError(item: CartFragment, item2: Any?) {
        item.activity?.let { context ->
            item.loadingDialogFragment.get()?.let { dialog ->
                GlobalFunctions.dismissLoadingDialog(dialog, context)
            }
        }
        item.hideLoader()
        // A failed promo request clears the entered code and shows the error text; a null error
        // shows as "null" through toString.
        item.binding.orderSummaryLayout.etPromoCode.text = ""
        item.binding.orderSummaryLayout.etPromoCode.clearFocus()
        item.binding.orderSummaryLayout.tvPromoCodeError.text = item2.toString()
        item.binding.orderSummaryLayout.tvPromoCodeError.visibility = View.VISIBLE
    }
    private fun hideCartError(item: CartFragment) {
        item.binding.orderSummaryLayout.tvPromoCodeError.visibility = View.GONE
    }
    private fun checkNetworkAndLoad(item: CartFragment) {
        if (item.activity is BaseActivity) {
            val baseActivity: BaseActivity = item.activity as BaseActivity
            baseActivity.updateBadge()
        }
        item.activity?.let { context ->
            item.loadingDialogFragment.get()?.let { dialog ->
                GlobalFunctions.dismissLoadingDialog(dialog, context)
            }
        }
        // Without a network, only the loader is hidden and a toast is shown; no cart fetch or
        // token check runs.
        if (GlobalFunctions.isNetworkAvailable(item.requireContext())) {
            if (AppSession.isUserLoggedIn()) {
                item.runOnFragmentUi {
                    item.binding.orderSummaryLayout.tvEstimateTotalLabel.text = item.getString(R.string.estimeate_total)
                    item.binding.orderSummaryLayout.tvEstimateTotal.text = ""
                    item.binding.btnCheckout.text = item.getString(R.string.checkout_value)
                    val activeStoreDetail: GePriceModel? = AppSession.getGePriceModel()
                    var price: String? = null
                    if (activeStoreDetail != null) {
                        // price stays null when there is no stored GePriceModel, and the label
                        // then ends in "null".
                        price = GlobalFunctions.formatPrice(0.0, activeStoreDetail)
                    }
                    item.binding.bottomCheckoutLayout.tvEstOrderTotal.text =
                        item.getString(R.string.est_order_total) + " " + price
                }
                // With a valid token the cart is fetched at once; otherwise loadCartAfterAuth runs
                // in a coroutine first.
                if (GlobalFunctions.isTokenValid()) {
                    item.viewModel.fetchCart("success_profile_auth")
                } else {
                    item.launchInFragment { item.loadCartAfterAuth() }
                }
            } else {
                // Guests get no Torrid Cash or rewards panels, only the guest info view.
                item.binding.torridCashLayout.root.visibility = View.GONE
                item.binding.rewardsCashLayout.root.visibility = View.GONE
                item.showGuestMoreInfo()
            }
            // evaluateToken runs for both signed-in users and guests, once the network is known to
            // be available.
            item.evaluateToken()
        } else {
            item.hideLoader()
            GlobalFunctions.showToast(
                item.requireContext(),
                item.getString(R.string.internet_connection_issue)
            )
        }
    }
    /**
     * A new LoadingDialogFragment is created for each fragment instance and only softly held, so
     * the system may reclaim it under memory pressure.
     */
    private val loadingDialogFragment = SoftReference(LoadingDialogFragment())

    companion object {
        // This lives in the companion object, so the value is shared by all CartFragment
        // instances.
        var restrictTrackCart: Boolean? = false
    }
}
