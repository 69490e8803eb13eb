package com.elvatix.torrid.view.fragments

import android.view.View
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.api3.CartActionListener
import app.api3.PickupStoreChangeListener
import app.api3.StoreSelectionListener
import app.network.ResponseListener
import app.ui.hide
import app.ui.show
import app.ui2.RewardsAdapter
import app.util.AppSession
import app.util.EmbraceLogger
import app.util.launchInLifecycle
import checkout.CartViewModel
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.EpRewards
import com.elvatix.torrid.model.SbRewards
import com.elvatix.torrid.utils.GlobalFunctions
import com.torrid.android.R
import java.lang.ref.SoftReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

class CartFragment : BaseFragment(), CartActionListener, ResponseListener,
    PickupStoreChangeListener, StoreSelectionListener {

    private lateinit var rewardAdapter: RewardsAdapter

    private val viewModel: CartViewModel = CartViewModel()
    /**
     * The loading dialog is held softly, so it may be gone when needed and callers must check
     * get() for null.
     */
    private var loadingDialogFragment = SoftReference(LoadingDialogFragment())

    private fun initMonetateFragment() {
        val killSwitchModel = MyApplication.getKillSwitchModel()
        // Recommendations are shown only when the kill switch explicitly enables them; a null
        // model counts as disabled.
        if (killSwitchModel?.isMonetateEnabledAndroid == true) {
            viewLifecycleOwner.lifecycleScope.launch {
                getBinding().layoutMonetate.visibility = View.VISIBLE
                val monetateFragment =
                    childFragmentManager.findFragmentById(R.id.fragmentMonetateRecommendations)
                // The child fragment is added only when none exists in the container yet, so
                // returning to this screen does not stack a second copy.
                if (monetateFragment == null) {
                    val transaction: FragmentTransaction =
                        childFragmentManager.beginTransaction()
                    try {
                        val monetateFragmentNew =
                            MonetateFragment.get("cart")
                        transaction.replace(
                            R.id.fragmentMonetateRecommendations,
                            monetateFragmentNew
                        )
                            .commit()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        EmbraceLogger.logInfoWithProps(
                            "initMonetateFragment failed",
                            mapOf(
                                "line" to "CartFragment 462"
                            )
                        )
                    }
                }
            }
        }
    }

    private fun initTorridCash() {
        val killSwitchModel = MyApplication.getKillSwitchModel()
        // Only an explicit false hides Torrid Cash; a null model or flag still shows it.
        if (killSwitchModel?.showTorridCash == false) {
            getBinding().layoutTorridCash.root.visibility = View.GONE
        } else {
            hide(getBinding().layoutTorridRewards.layoutProgress.rlRewardsProgress)
            // The panel is hidden and nothing else is set up when there is no cart or no cash
            // cards.
            if (viewModel.cartData == null || viewModel.cartData.epRewards?.epRewards.isNullOrEmpty()) {
                getBinding().layoutTorridCash.root.visibility = View.GONE
                return
            }
            getBinding().layoutTorridCash.root.visibility = View.VISIBLE

            showCashTopPanel()

            // A coupon amount of 0 or null falls back to 25, which also keeps the division below
            // from dividing by zero.
            val couponAmount =
                if (killSwitchModel?.tcCouponAmount == 0 || killSwitchModel?.tcCouponAmount == null) {
                    25
                } else {
                    killSwitchModel!!.tcCouponAmount!!
                }

            val totalBalance = viewModel.cartData.availbleReedemTorridCash
            var appliedBal = 0
            // Each successfully applied card adds one coupon amount, so three applied cards at 25
            // give an applied balance of 75.
            viewModel.cartData.epRewards?.epRewards?.forEach {
                if (it.isAppliedSuccess == true) {
                    appliedBal += couponAmount
                }
            }

            // Whole coupons the balance covers: a balance of 60 with a coupon amount of 25 gives
            // 2, and a null balance leaves the count null.
            var adjustedApplicableCardCount = totalBalance?.toInt()?.div(couponAmount)
            // The switch counts as enabled when nothing is applied yet or when the max has not
            // been reached.
            val btnEnable = appliedBal <= 0 || !isMaxTCApplied()
            // When no whole coupon fits but some cash is applied and the max is reached, the count
            // is forced to 1 so the switch stays visible and reads as max applied.
            if ((adjustedApplicableCardCount ?: 0) <= 0 && !btnEnable) {
                adjustedApplicableCardCount = 1
            }
            getBinding().layoutTorridCash.tVApplyOrRemoveCashSwitch.apply {
                show(this)
                // The old listener is cleared before isChecked is set, so restoring state here
                // does not fire an apply or remove request.
                setOnCheckedChangeListener(null)

                if (adjustedApplicableCardCount != null) {
                    if (adjustedApplicableCardCount > 0) {
                        if (totalBalance != null) {
                            isChecked = appliedBal >= totalBalance.toInt()
                        }
                        if (totalBalance != null) {
                            text = if (appliedBal >= totalBalance.toInt())
                                getString(R.string.maxApplied)
                            else
                                getString(R.string.apply_max_tc_not_underlined)
                        }
                    } else {
                        hide(this)
                    }
                }

                setOnCheckedChangeListener { _, b ->
                    activity?.let {
                        loadingDialogFragment.get()?.let { fragment ->
                            GlobalFunctions.showLoadingDialog(fragment, it)
                        }
                    }
                    if (b) {
                        // Turning on marks the first adjustedApplicableCardCount cards as applied
                        // locally; with a count of 2, indices 0 and 1 become true and the rest
                        // false.
                        viewModel.cartData.epRewards?.epRewards?.forEachIndexed { index, epRewards ->
                            epRewards.isAppliedLocal =
                                adjustedApplicableCardCount?.let { count -> index >= 0 && index < count }
                        }
                    } else {
                        viewModel.cartData.epRewards?.epRewards?.forEach { epRewards ->
                            epRewards.isAppliedLocal = false
                        }
                    }
                    if (b) {
                        viewModel.trackAction("Max Torrid Cash")
                    }
                    // The server update runs in the fragment lifecycle scope, after the local
                    // flags are set, so it sends the new selection.
                    launchInLifecycle(this@CartFragment) {
                        viewModel.updateTorridCash()
                    }

                }

                setTorridCashDetails()
            }

            val maxCashCardsCount = viewModel.cartData.maxTCApplicable
            // A missing or -1 limit shows every card; any other value shows that many from the
            // front, so the limit must not exceed the list size or subList throws.
            val rewardsList: List<EpRewards>? =
                if (maxCashCardsCount.isNullOrEmpty() || maxCashCardsCount.toInt() == -1) {
                    viewModel.cartData.epRewards?.epRewards
                } else {
                    viewModel.cartData.epRewards?.epRewards!!.subList(
                        0,
                        viewModel.cartData.maxTCApplicable!!.toInt()
                    )
                }

            getBinding().layoutTorridRewards.rvRewards.adapter = rewardAdapter

            getBinding().layoutTorridCash.rvRewards.layoutManager = LinearLayoutManager(requireContext())
            rewardAdapter =
                RewardsAdapter(
                    requireContext(),
                    listEpReward = rewardsList,
                    popUp = 2,
                    rewardsActionListener = this,
                    isCheckout = false,
                    isCart = true
                )

            // More than three cards turns on the show-more control.
            if (!rewardsList.isNullOrEmpty() && rewardsList.size > 3) {
                show(getBinding().layoutTorridCash.rLayoutShowMore)
                cashShowMoreOnClick()

            }

            // Without an available cash amount, the method returns before the adapter and amount
            // text are set.
            viewModel.cartData.availableTorridCash ?: return
            if (viewModel.cartData.availableTorridCash?.isEmpty() == true) {
                return
            }
            val cashText =
                GlobalFunctions.getCurrencySymbol() + viewModel.cartData.availableTorridCash
            getBinding().layoutTorridCash.rvRewards.adapter = rewardAdapter
            getBinding().layoutTorridCash.layoutCashAmount.tvAmount.text = cashText
            return
        }
    }

    private fun initTorridRewards() {
        val killSwitchModel = MyApplication.getKillSwitchModel()
        if (killSwitchModel?.showTorridReward == false) {
            getBinding().layoutTorridRewards.root.visibility = View.GONE
            return
        }
        if (viewModel.cartData.rewardDetails.isNullOrEmpty()) {
            // With no reward details, the sign-in info panel is shown only for US or CA users or a
            // USD currency; otherwise nothing more is drawn.
            if (GlobalFunctions.getCountryCode() == "US" || GlobalFunctions.getCountryCode() == "CA" || AppSession.getCurrencyCode() == "USD") showMoreInfoSignedInRewards() else return
        } else {
            showRewardsTopPanel()

            val totalBalance = viewModel.cartData.rewardsAvailble
            var exDate: Date? = null
            if (totalBalance != null) {
                viewModel.cartData.rewardDetails?.forEach {
                    if (it.isAppliedSuccess == true) {
                        it.rewardValue
                    }
                }
                // Each reward card is counted as 25, so a balance of 80 gives 3 and the switch
                // shows only when at least one card fits.
                val applicableCardCount =
                    totalBalance.toInt().div(25)
                getBinding().layoutTorridRewards.applyRewardsSwitch.apply {
                    visibility = if (applicableCardCount > 0) View.VISIBLE else View.GONE
                    // Listener is cleared first so setting isChecked from isMaxRewardsApplied does
                    // not trigger an update.
                    setOnCheckedChangeListener(null)
                    val maxApplied = viewModel.isMaxRewardsApplied()
                    isChecked = maxApplied
                    text = if (maxApplied)
                        getString(R.string.maxApplied)
                    else
                        getString(R.string.apply_max_tc_not_underlined)

                    setOnCheckedChangeListener { _, b ->
                        activity?.let {
                            loadingDialogFragment.get()?.let { fragment ->
                                GlobalFunctions.showLoadingDialog(fragment, it)
                            }
                        }
                        // Rewards apply or remove as a whole: every reward gets the switch state.
                        viewModel.cartData.rewardDetails?.forEach { epRewards ->
                            epRewards.isAppliedLocal = b
                        }
                        if (b) {
                            viewModel.trackAction("Max Torrid Rewards")
                        }
                        launchInLifecycle(this@CartFragment) {
                            viewModel.updateTorridRewards()
                        }
                    }
                }
            }
            getBinding().layoutTorridRewards.root.visibility = View.VISIBLE
            val maxRewardsCount = viewModel.cartData.maxRCApplicable
            // For rewards, -1 shows all, any other number takes that many from the front, and a
            // null limit shows all; an empty limit string falls to toInt and throws.
            val rewardsList: List<SbRewards>? =
                if (!maxRewardsCount.isNullOrEmpty() && maxRewardsCount.toInt() == -1) {
                    viewModel.cartData.rewardDetails
                } else if (maxRewardsCount != null) {
                    viewModel.cartData.maxRCApplicable?.toInt()?.let { count ->
                        viewModel.cartData.rewardDetails?.subList(0, count)
                    }
                } else {
                    viewModel.cartData.rewardDetails
                }

            getBinding().layoutTorridRewards.rvRewards.layoutManager = LinearLayoutManager(requireContext())
            rewardAdapter =
                RewardsAdapter(
                    requireContext(),
                    rewardsList,
                    isCart = true,
                    popUp = 1,
                    rewardsActionListener = this,
                    isCheckout = false
                )
            getBinding().layoutTorridRewards.rvRewards.adapter = rewardAdapter

            if (!rewardsList.isNullOrEmpty() && rewardsList.size > 3) {
                getBinding().layoutTorridRewards.rLayoutShowMore.visibility = View.VISIBLE
                rewardsShowMoreOnClick()

            }

            // Earliest expiry date among the rewards that have not expired yet
            if (!viewModel.cartData.rewardDetails.isNullOrEmpty()) {
                for (reward in viewModel.cartData.rewardDetails!!) {
                    try {
                        // The pattern is fixed to Locale.US so digit parsing of "yyyy-MM-dd" does
                        // not depend on the device locale.
                        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                        val date2 =
                            if (reward.expireEndOfDay != null) sdf.parse(reward.expireEndOfDay!!) else null

                        // A date replaces exDate only if it lies after now and, once exDate is
                        // set, is also earlier than it, so the loop ends with the earliest future
                        // expiry; a reward whose date fails to parse is skipped by the catch
                        // below.
                        if (exDate == null && date2 != null && date2.compareTo(Date()) > 0 || (exDate != null && date2 != null && date2.compareTo(
                                Date()
                            ) > 0 && exDate?.compareTo(date2)!! > 0)
                        ) {
                            exDate = date2
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }

            if (exDate != null) try {
                val sdf = SimpleDateFormat("dd/MM", Locale.US)
                val date = exDate
                val currentTimeFormated = sdf.format(date)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            if (!viewModel.cartData.rewardsAvailble.isNullOrEmpty()) {
                val currencySymbol = GlobalFunctions.getCurrencySymbol()
                getBinding().layoutTorridRewards.layoutProgress.tvRewardsAmount.text =
                    currencySymbol + viewModel.cartData.rewardsAvailble
            }

            setTorridRewardDetails()

            val curPts = viewModel.cartData.curRewardPoints
            val nextPts = viewModel.cartData.nextRewardPointsLimit
            // Progress is drawn only when both point values exist and differ; current points are
            // scaled to percent of the next limit, so 150 of 300 gives 50.
            if (!curPts.isNullOrEmpty() && !nextPts.isNullOrEmpty() && curPts != nextPts) {
                getBinding().layoutTorridRewards.layoutProgress.tvMinPoints.text = "0 pts"
                getBinding().layoutTorridRewards.layoutProgress.tvMaxPoints.text = "$nextPts pts"
                // Dividing the limit by 100 gives the points per percent; a limit of 0 makes the
                // division give infinity or NaN.
                val point = nextPts.toFloat() / 100
                val currentProgress = (curPts.toFloat() / point).toInt()
                getBinding().layoutTorridRewards.layoutProgress.progressRewards.progress = currentProgress
            } else {
                getBinding().layoutTorridCash.layoutProgress.progressRewards.progress = 100
            }
            return
        }
    }

    companion object {
        /**
         * Kept in the companion object, so the value is shared by every CartFragment instance and
         * survives recreation of the fragment.
         */
        private var restrictTrackCart: Boolean? = null
        fun setRestrictTrackCart(restrictTrackCart: Boolean?) {
            this.restrictTrackCart = restrictTrackCart;
        }
    }
}
