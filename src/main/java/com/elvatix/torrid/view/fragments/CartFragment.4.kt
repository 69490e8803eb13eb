package com.elvatix.torrid.view.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import checkout.CartViewModel
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.CouponItems
import com.elvatix.torrid.model.GePriceModel
import com.elvatix.torrid.model.ProductItemsAddItem
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.utils.TorridUtils
import com.elvatix.torrid.view.activities.HomeActivity
import com.elvatix.torrid.view.activities.OrderDetailsActivity
import com.torrid.android.R
import app.network.ResponseListener
import app.api3.CartActionListener
import app.api3.PickupStoreChangeListener
import listeners.StoreSelectionListener
import ui.makeInvisible
import ui.setVisible
import ui.show
import app.ui2.RewardsAdapter
import app.util.AppSession
import app.util.EmbraceLogger
import app.util.Quadruple
import kotlinx.coroutines.launch
import java.lang.ref.SoftReference

@StabilityInferred(parameters = 0)
class CartFragment : BaseFragment(),
    CartActionListener, ResponseListener,
    PickupStoreChangeListener, StoreSelectionListener {
    val viewModel = CartViewModel()
    private lateinit var checkoutSignInFragment: SoftReference<CheckoutSignInFragment>
    private var setPopupError: ((String) -> Unit)? = null
    private var dismissPopup: (() -> Unit)? = null
    private var isNavigatingToOrderDetails = false
    private lateinit var rewardAdapter: RewardsAdapter

    /**
     * The launcher is registered in a property initializer so registration happens while the
     * fragment is being created. The Activity Result API requires that ordering. An OK result from
     * the checkout activity is reported to the host as a cancelled cart checkout.
     */
    private val startForResult: ActivityResultLauncher<Intent> =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    activity?.let { activity -> (activity as HomeActivity).cartCheckoutCanceled() }
                }
            }


    /**
     * This returns null when there is no add-item response yet. It returns true for an empty item
     * list, because all() holds vacuously. Callers must treat null differently from false.
     */
    private fun isAllCartBopisOrSts(): Boolean? {
        val productItems = viewModel.addItemResponse?.productItems // Get product items list.
        return productItems?.all { it.cDeliveryType == "BOPIS" || it.cDeliveryType == "STS" }
    }

    /**
     * The cart bottom view and the empty-cart view are shown in opposite states, so exactly one of
     * the two is visible.
     */
    private fun loadEmptyCartViews(isEmptyCart: Boolean) {
        binding.I.visibility = View.VISIBLE
        // Show cart bottom view only when cart is not empty
        binding.B.setVisible(!isEmptyCart)
        binding.A.setVisible(!isEmptyCart)
        binding.E.setVisible(isEmptyCart)
        binding.p.root.setVisible(!isEmptyCart)
        initMonetateFragment()
    }

    /**
     * Runs once the price update for a newly chosen country succeeds. The pending country becomes
     * the current one: previous values are kept, the update is flagged, and the pending country
     * and region are cleared so they are not applied twice.
     */
    private fun observeGePriceAndUpdate() {
        dismissPopup?.invoke()
        val appSession = AppSession
        appSession.previousCountry = appSession.currentCountry
        appSession.storedCountry?.let { storedCountry ->
            appSession.previousStoredCountry = storedCountry
        }
        appSession.isCountryUpdated = true
        appSession.pendingCountry = null
        appSession.pendingRegion = null

        // Granify is enabled when either the country is US or the currency is USD.
        if (appSession.getCountry() == "US" || appSession.getCurrencyCode() == "USD") {
            GlobalFunctions.setGranifyEnabled(onGranify = true)
        } else {
            GlobalFunctions.setGranifyEnabled(onGranify = false)
        }

    }

    /**
     * On failure the pending selection is dropped, so a retry has to choose the country again.
     */
    private fun observeGePriceFailed() {
        setPopupError?.invoke(getString(R.string.selected_country_did_not_save_please_try_again))
        AppSession.pendingCountry = null
        AppSession.pendingRegion = null
    }

    /**
     * The basket is flagged as updating before the coupon is removed, so other code can see the
     * in-flight change.
     */
    private fun onInvalidCouponFound(couponItems: CouponItems) {
        binding.f.j.visibility =
            View.VISIBLE
        val app = MyApplication.instance
        app.isBasketUpdating = true
        removePromotion(0, couponItems)
        viewModel.setCouponInvalid(true)
    }

    /**
     * The first check opens checkout when the flag is false. The second pair of checks handles the
     * true case: US goes to native checkout, and any other country goes to the web checkout. When
     * the kill-switch model or its flag is null, nothing happens.
     */
    private fun navigateGuestCheckout() {
        if (MyApplication.killSwitchModel?.isNGAGlobalEEnabledAndroidV2 == false) {
            openingCheckout()
        }
        if (MyApplication.killSwitchModel?.isNGAGlobalEEnabledAndroidV2 == true && GlobalFunctions.getCountryCode() == "US") {
            openingCheckout()
        } else if (MyApplication.killSwitchModel?.isNGAGlobalEEnabledAndroidV2 == true && GlobalFunctions.getCountryCode() != "US") {
            setupWebView(viewModel.getCheckoutUrl())
        }
    }

    private fun openLogin() {
        activity?.supportFragmentManager?.let { fragmentManager ->
            try {
                // Any existing sign-in dialog under the same tag is dismissed first. Pending
                // transactions are then executed so the old dialog is really gone before a new one
                // is shown with that tag.
                val existing = fragmentManager.findFragmentByTag("checkout_sign_in")

                // Only dismiss if it's already added
                if (existing is CheckoutSignInFragment && existing.isAdded) {
                    existing.dismissAllowingStateLoss()
                    fragmentManager.executePendingTransactions()
                }

                val checkoutSignInFragment = CheckoutSignInFragment()
                checkoutSignInFragment.passViewModel(viewModel)
                // Only a soft reference is kept, so this field does not hold the dialog in memory.
                this.checkoutSignInFragment = SoftReference(checkoutSignInFragment)

                // Safe show
                if (fragmentManager.isDestroyed) {
                    EmbraceLogger.logInfoWithProps(
                        "openLogin skipped",
                        mapOf("reason" to "FragmentManager is destroyed")
                    )
                    return
                }

                if (fragmentManager.isStateSaved) {
                    EmbraceLogger.logInfoWithProps(
                        "openLogin skipped",
                        mapOf("reason" to "State already saved — avoiding showNow")
                    )
                    return
                }
                checkoutSignInFragment.showNow(fragmentManager, "checkout_sign_in")
            } catch (e: Exception) {
                EmbraceLogger.logInfoWithProps(
                    "openLogin failed",
                    mapOf("line" to ("CartFragment 2348: " + (e.message ?: "")))
                )
            }
        }
    }

    private fun openingCheckout() {
        // The flag blocks a second launch, for example from a double tap, while it stays true.
        if (isNavigatingToOrderDetails) return
        isNavigatingToOrderDetails = true
        markOOSMessageAsRead()
        startForResult.launch(
            OrderDetailsActivity.createIntent(
                requireContext(),
                viewModel
            )
        )
    }

    private fun openRewardsInfoWebview(url: String) {
        val webViewFragment = WebViewFragment()
        val bundle = Bundle()
        if (!webViewFragment.isAdded) {
            bundle.putString("url", url)
            bundle.putBoolean("isTorridRewardsPage", true)
            webViewFragment.arguments = bundle
            webViewFragment.show(requireActivity().supportFragmentManager, "web_view")
        }
    }

    /**
     * Each tap flips the expanded state first and then rebuilds the list for the new state.
     */
    private fun rewardsShowMoreListener() {
        binding.r.b.paintFlags =
            binding.r.b.paintFlags or Paint.UNDERLINE_TEXT_FLAG // Making text underlined

        binding.r.b.setOnClickListener {
            viewModel.rewardsExpanded = !viewModel.rewardsExpanded
            rewardsShowMoreOnClick()
        }
    }

    private fun rewardsShowMoreOnClick() {

        if (!viewModel.rewardsExpanded) {
            // Show rewards up to the maximum applicable count (-1 means no limit)
            val maxRewardsToShow = viewModel.rewardsModel.maxRCApplicable?.toInt()
            val rewardsList = if (maxRewardsToShow != null && maxRewardsToShow != -1) {
                viewModel.rewardsModel.rewardDetails?.subList(0, maxRewardsToShow)!!
            } else {
                viewModel.rewardsModel.rewardDetails!!
            }
            binding.r.j.layoutManager = LinearLayoutManager(context)
            rewardAdapter = RewardsAdapter(
                context = context,
                rewardsList = rewardsList,
                itemType = 1,
                rewardClickListener = this,
                isSelectable = false,
                isBottomSheet = true
            )
            binding.r.j.adapter = rewardAdapter
            binding.r.b.text = requireContext().getString(R.string.rewards_less_details)
        } else {
            // Show only the first 3 rewards
            val allItems1 = viewModel.rewardsModel.rewardDetails
            val list = allItems1?.subList(0, 3)
            binding.r.j.layoutManager = LinearLayoutManager(context)
            rewardAdapter =
                RewardsAdapter(
                    context = context,
                    rewardsList = list,
                    itemType = 1,
                    rewardClickListener = this,
                    isSelectable = false,
                    isBottomSheet = true
                )
            binding.r.j.adapter = rewardAdapter
            binding.r.b.text = requireContext().getString(R.string.show_more)
        }

        // The store-change event is built from the first item that is not STH. When there is no
        // such item, or it has no item id or quantity, the tap does nothing.
        binding.P.setOnClickListener {
            val productItems = arrayListOf<ProductItemsAddItem>()
            viewModel.productItems.forEach { item ->
                if (item.cDeliveryType != "STH") {
                    productItems.add(item)
                }
            }
            if (productItems.isNotEmpty()) {
                val itemID = productItems[0].itemId
                itemID?.let {
                    val quantity = productItems[0].quantity
                    val buckettQtyInt = quantity?.toInt()
                    buckettQtyInt?.let { qty ->
                        val productID = productItems[0].productId
                        val storeId: String? = GlobalFunctions.getDefaultStore()?.id
                        changeStoreEvent(
                            "pdp", productID, itemID, qty, this,
                            storeId, productItems[0].bopisStsOOSDelivery
                        )
                    }
                }
            }
        }
    }

    private fun setDefaultStoreForSession() {
        // The default store is resolved asynchronously from the last known location. The coroutine
        // is tied to the fragment lifecycle, so it is cancelled with the view owner's scope.
        lifecycleScope.launch {
            viewModel.setDefaultStoreByLocationWithDefaults(
                null,
                MyApplication.instance.lastLocation,
                context,
                viewModel
            )
        }

    }

    private fun setRewardsFooterText(
        spannableSpanString1: SpannableString,
        spannableSpanString2: SpannableString,
        spannableSpanString3: SpannableString,
    ) {
        binding.r.u.text = spannableSpanString1
        binding.r.v.text = spannableSpanString2
        binding.r.s.text = spannableSpanString3
    }

    private fun setTorridRewardDetails() {
        binding.r.h.show()
        val torridRewardPointsText = getString(
            R.string.estimated_points_earned_on_this_order,
            viewModel.addItemResponse?.cEstimatedRewards ?: ""
        )
        val spannableFirstString: SpannableString = SpannableString(torridRewardPointsText)
        // Highlighting only happens when the estimated rewards value is present. Otherwise the
        // first line stays plain.
        val startEndPairEstimatedPoints = viewModel.addItemResponse?.cEstimatedRewards?.let {
            TorridUtils.findIndexPair(
                torridRewardPointsText, it
            )
        }
        setSpanEstimatedRewards(startEndPairEstimatedPoints, spannableFirstString)

        val torridRewardsAvailable = viewModel.rewardsModel.rewardsAvailble
        val gePriceModel: GePriceModel? = AppSession.gePriceModel
        val rewardsAvailableWithCurrency = if (torridRewardsAvailable != null && gePriceModel != null) {
            GlobalFunctions.formatAmount(torridRewardsAvailable, gePriceModel)
        } else null
        // Spaces are stripped from the formatted amount before it is inserted into the string. The
        // search below then looks for that same stripped text, so the two always match.
        val rewardsAvailable = rewardsAvailableWithCurrency?.replace(" ", "")

        val step1Text = getString(R.string.rewards_available_detail, rewardsAvailable)
        val spannableSecondString = SpannableString(step1Text)
        val startEndPair =
            rewardsAvailable?.let { TorridUtils.findIndexPair(step1Text, it)
        }
        setSpanAvailableRewards(startEndPair, spannableSecondString)

        val earnMorePointsString = getString(R.string.earn_more_points_to_get_a_reward,
            viewModel.rewardsModel.nextRewardPoints,
            getPointsText(),
            viewModel.rewardsModel.nextRewardValue)

        binding.r.m.g.text = earnMorePointsString

        val spannableThirdString = SpannableString(earnMorePointsString)
        // Two ranges are located: one for the points and one for the value. They are highlighted
        // separately by the helper below.
        val startEndPairTorridRewards = viewModel.rewardsModel.nextRewardPoints?.let { points ->
            viewModel.rewardsModel.nextRewardValue?.let { value ->
                TorridUtils.findMatchRange(
                    earnMorePointsString,
                    points,
                    value,
                    viewModel.slotModel.slotConfigurationResponse?.nextRewardEarn
                )
            }
        }
        seSpanNextEarnedRewards(startEndPairTorridRewards, spannableThirdString)
        setRewardsFooterText(
            spannableFirstString, spannableSecondString,
            spannableThirdString
        )
    }

    /* This method will highlight the text of top section of shopping cart
    i.e.(Estimated Points, Rewards Available)
     */

    private fun setSpanEstimatedRewards(startEndPair: Pair<Int, Int>?, spanString: SpannableString) {
        // Colour and bold cover the same range. A null pair leaves the text unstyled.
        startEndPair?.let {
            spanString.setSpan(
                ForegroundColorSpan(
                    resources.getColor(
                        R.color.torrid_rewards_switch_active, null
                    )
                ), it.first, it.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spanString.setSpan(
                StyleSpan(Typeface.BOLD), it.first, it.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /*
      This method will highlight the text of top section of shopping cart
      i.e.(Estimated Points, Rewards Available)
       */
    private fun setSpanAvailableRewards(startEndPair: Pair<Int, Int>?, spanString: SpannableString) {
        startEndPair?.let {
            // The highlighted range starts one character before the matched text.
            val start = (it.first - 1)
            spanString.setSpan(
                ForegroundColorSpan(
                    resources.getColor(
                        R.color.torrid_rewards_switch_active, null
                    )
                ), start, it.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spanString.setSpan(
                StyleSpan(Typeface.BOLD), start, it.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * The first and second values bound the first highlighted range. The third and fourth values
     * bound the second range. Each range gets both colour and bold.
     */
    private fun seSpanNextEarnedRewards(startEndPair: Quadruple<Int, Int, Int, Int>?, spanString: SpannableString) {
        startEndPair?.let {
            spanString.setSpan(
                ForegroundColorSpan(
                    resources.getColor(R.color.torrid_rewards_switch_active, null)
                ),
                it.first,
                it.second,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spanString.setSpan(
                StyleSpan(Typeface.BOLD),
                it.first,
                it.second,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spanString.setSpan(
                ForegroundColorSpan(
                    resources.getColor(R.color.torrid_rewards_switch_active, null)
                ),
                it.third,
                it.fourth,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spanString.setSpan(
                StyleSpan(Typeface.BOLD),
                it.third,
                it.fourth,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }


    private fun setTorridCashDetails() {
        binding.s.g.makeInvisible()
        val stepOneString = binding.s.t
        val builder = SpannableStringBuilder()
        builder.append("You have ")
        val torridTxtColor =
            ContextCompat.getColor(requireContext(), R.color.torrid_rewards_switch_active)
        val torridTxtColorSpan = ForegroundColorSpan(torridTxtColor)
        // The start is captured before the amount is appended, so the colour span below covers
        // exactly the currency symbol and the amount.
        var start = builder.length
        // Arguments are evaluated left to right. builder.length is read before the append, and the
        // append in the third argument then extends the text. For example, "You have " has length
        // 9, so appending "$" and "25.0" makes the bold span run from 9 to 14.
        builder.setSpan(
            StyleSpan(Typeface.BOLD),
            builder.length,
            builder.append(GlobalFunctions.getCurrencySymbol()).append(viewModel.rewardsModel.eligibleMerhandiseTotal.toString()).length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            torridTxtColorSpan, start, builder.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // This text is appended after both spans are set. Because the spans are
        // INCLUSIVE_EXCLUSIVE, they do not grow into this trailing text.
        builder.append(" of eligible merchandise in your bag.")
        stepOneString.text = builder
        val stepTwoString = binding.s.r
        val builder1 = SpannableStringBuilder()
        builder1.append("You can redeem ")
        val torridTxtColor1 =
            ContextCompat.getColor(requireContext(), R.color.torrid_rewards_switch_active)
        val torridTxtColorSpan1 = ForegroundColorSpan(torridTxtColor1)
        // The same left-to-right evaluation applies here. "You can redeem " has length 15, so the
        // span starts at 15 and ends after the symbol and the redeemable amount.
        start = builder1.length
        builder1.setSpan(
            StyleSpan(Typeface.BOLD),
            builder1.length,
            builder1.append(GlobalFunctions.getCurrencySymbol()).append(viewModel.rewardsModel.availbleReedemTorridCash).length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder1.setSpan(
            torridTxtColorSpan1, start, builder1.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder1.append(" Torrid Cash on this order")
        stepTwoString.text = builder1
    }
}
