package com.elvatix.torrid.view.fragments

import adapters.AppliedPromosAdapter
import app.ui2.BannerAdapter
import app.ui2.CartAdapter
import app.ui2.DonationAdapter
import app.ui2.PromoAdjustmentAdapter
import app.ui2.RewardsAdapter
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import androidx.lifecycle.flowWithLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.v_2
import app.api3.CartActionListener
import app.api3.PickupStoreChangeListener
import app.api3.PickupStoreModel
import cart.StoreSelectionListener
import checkout.CartViewModel
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.KillSwitchModel
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.activities.BaseActivity
import com.selviren.mobile.sdk.KlarnaMobileSDKError
import com.torrid.android.R
import databinding.ShippingSectionView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import app.network.ResponseListener
import ui.hide
import ui.show
import app.util.AppSession
import app.util.EmbraceLogger
import util.launchCoroutine

class CartFragment : BaseFragment(), CartActionListener, ResponseListener,
    PickupStoreChangeListener, StoreSelectionListener {
    private lateinit var cartAdapter: CartAdapter
    private lateinit var cartBopisAdapter: CartAdapter
    private lateinit var rewardAdapter: RewardsAdapter
    private lateinit var adapterHeader: BannerAdapter
    private lateinit var layoutManagerHeader: LinearLayoutManager
    private lateinit var donateAdapter: DonationAdapter
    private lateinit var adapterDiscount: PromoAdjustmentAdapter
    private val viewModel = CartViewModel()
    private var baseActivity: BaseActivity? = null
    private lateinit var basketId: String
    /**
     * With a SupervisorJob, a failing child coroutine does not cancel its siblings or the scope.
     */
    private var job: Job = SupervisorJob()
    private var scope: CoroutineScope = CoroutineScope(Dispatchers.Main + job)
    private lateinit var appliedPromosAdapter: AppliedPromosAdapter

    companion object {
        /**
         * This lives in the companion, so it is shared by every CartFragment instance and outlives
         * any single one. Null means never set.
         */
        private var restrictTrackCart : Boolean? = null
        fun setRestrictTrackCart(modified: Boolean?) {
            restrictTrackCart = modified
        }
    }

    /**
     * Shows the free shipping progress bar unless the NGA flag is missing or not
     * disabled while the country code is not US
     */
    private fun displayProgressBar(
        shippingSection: ShippingSectionView,
        killSwitchModel: KillSwitchModel?
    ) {
        // With the flag null or not explicitly false, the bar shows only in the US. For example,
        // null flag with "CA" returns early, while a false flag with "CA" shows it.
        if ((killSwitchModel == null || killSwitchModel.isNGAGlobalEEnabledAndroidV2 != false)
            && GlobalFunctions.getCountryCode() != "US"
        ) {
            return
        }
        shippingSection.tvFreeShipping.show()
        shippingSection.progressBarFreeShipping.show()
    }

    private fun getPointsText(): String {
        // The singular label is used only when the value is exactly 1. A null or empty value falls
        // through to the plural label.
        return if ((viewModel.rewardsModel.nextRewardPoints?.isNotEmpty() == true) &&
            (viewModel.rewardsModel.nextRewardPoints?.toInt() == 1)
        )
            getString(R.string.str_point)
        else
            getString(R.string.str_points)
    }

    private fun onKlarnaOsmViewError(error: KlarnaMobileSDKError) {
        // Errors from the Klarna view are ignored
    }

    /**
     * Returns the Delivery Type of PickUpStoreModel
     */
    private fun getStoreDeliveryType(pickupStore: PickupStoreModel): String {
        var deliveryType = ""
        if (MyApplication.isShipToStoreEnabled() && pickupStore.isShipToStore)
            deliveryType = "STS"
        // BOPIS is checked after STS, so a store flagged as both reports "BOPIS". A store flagged
        // as neither returns an empty string.
        if (pickupStore.isBopis)
            deliveryType = "BOPIS"
        return deliveryType
    }

    private fun onDonationBlockClick() {
        // True when the content is currently hidden, meaning this click opens the block. The click
        // toggles visibility, and the arrow mirrors the new state.
        val isDonationVisible =
            binding.donationBlock.donationContent.visibility == View.GONE
        binding.donationBlock.donationContent.visibility =
            if (isDonationVisible) View.VISIBLE else View.GONE
        binding.donationBlock.donationArrow.setImageResource(
            if (isDonationVisible)
                R.drawable.ic_drop_up
            else
                R.drawable.ic_drop_down
        )
        // Donation options are pushed to the adapter only when the block opens, so each opening
        // shows the latest list from the view model.
        if (isDonationVisible) {
            donateAdapter.setDonations(viewModel.donationOptions)
        }
    }

    private fun hideOOSItemMessages() {
        binding.oosSection.oosContainer.removeAllViews()
        binding.oosMessages.removeAllViews()
    }

    internal fun evaluateToken() {
        // An expired cache refreshes the token first instead of loading data directly.
        if (GlobalFunctions.isCacheExpired()) {
            viewModel.refreshToken()
        } else {
            getData()
        }
    }

    private fun init() {
        update()
        displayDonationBlock()
        if (MyApplication.getKillSwitchModel() != null) {
            if (MyApplication.getKillSwitchModel()!!.hasPromotion == false) {
                binding.shippingSection.promoHeader.visibility = View.GONE
                binding.shippingSection.promoContainer.visibility = View.GONE
                binding.shippingSection.appliedPromosRecycler.visibility = View.GONE
            }
        }
        if (MyApplication.getKillSwitchModel() != null) {
            if (MyApplication.getKillSwitchModel()!!.hasKlarnaPDP == false) {
                binding.klarnaView.visibility = View.GONE
            }
        }
        binding.startShoppingButton.setOnClickListener {
            openingPLP()
        }

        binding.checkoutProgress.visibility = View.GONE
        binding.cartProgress.visibility = View.GONE

        // toString() on a null basket id yields "null", which is why that text is tested alongside
        // the empty string.
        basketId = AppSession.getBasketId().toString().trim()
        if (basketId == "" || basketId == "null") {
            context?.let {
                if (GlobalFunctions.isNetworkAvailable(it)) {
                    if (GlobalFunctions.isCacheExpired()) {
                        viewModel.refreshToken()
                    } else {
                        // The flag is cleared before the existing-cart lookup starts.
                        MyApplication.getApp().basketUpdating = false
                        EmbraceLogger.logInfoWithProps(
                            "EXISTING CART EVENT",
                            mapOf("line" to "CartFragment 195")
                        )
                        viewModel.checkExistingCart(listener = viewModel)
                    }
                }
            }
        } else {
            // A cancelled job would make every launch in this scope a no-op, so the job and scope
            // are rebuilt together.
            if (job.isCancelled) {
                job = SupervisorJob()
                scope = CoroutineScope(Dispatchers.Main + job)
            }
            scope.launch {
                // flowWithLifecycle stops collecting while the lifecycle is below STARTED and
                // resumes when it is back. With no base activity, nothing is collected.
                getBaseActivity()?.pushPermissionFlow?.flowWithLifecycle(lifecycle)
                    ?.distinctUntilChanged { prior, new -> (prior != new) }
                    ?.collect(PushPermissionCollector(this@CartFragment))
            }
        }
        val metrics = DisplayMetrics()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context?.display?.getRealMetrics(metrics)
        } else {
            activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        }
        // The banner is 34% of the screen width. For example, a width of 1080 px gives a height of
        // 367 px.
        binding.headerBanner.layoutParams.height = (metrics.widthPixels * .34).toInt()
        // The !! throws if the fragment has no context, so init must run while attached.
        adapterHeader = context?.let { BannerAdapter(it, ArrayList(), ArrayList(), this) }!!
        layoutManagerHeader = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.headerSection.headerRecycler.layoutManager = layoutManagerHeader
        binding.headerSection.headerRecycler.adapter = adapterHeader

        //discount adapter
        adapterDiscount = context?.let { PromoAdjustmentAdapter(it, ArrayList()) }!!
        binding.shippingSection.discountRecycler.layoutManager = LinearLayoutManager(context)
        binding.shippingSection.discountRecycler.adapter = adapterDiscount

        binding.headerSection.headerRecycler.onFlingListener = null
        v_2().attachToRecyclerView(binding.headerSection.headerRecycler)
        binding.headerSection.root.visibility = View.GONE
        binding.headerSection.headerPrevButton.setOnClickListener { view: View? ->
            val previous = layoutManagerHeader.findFirstVisibleItemPosition()
            // Already on the first banner, so there is nothing earlier to scroll to.
            if (previous == 0) return@setOnClickListener
            binding.headerSection.headerRecycler.smoothScrollToPosition(previous - 1)
            adapterHeader.highlightCurrent(layoutManagerHeader)
        }
        binding.headerSection.headerNextButton.setOnClickListener { view: View? ->
            val next = layoutManagerHeader.findFirstVisibleItemPosition()
            // Already on the last header item, so scrolling stops here.
            if (next == viewModel.headerItems.size - 1) return@setOnClickListener
            binding.headerSection.headerRecycler.smoothScrollToPosition(next + 1)
            adapterHeader.highlightCurrent(layoutManagerHeader)
        }


        binding.cartRecycler.layoutManager = LinearLayoutManager(context)
        binding.bopisRecycler.layoutManager = LinearLayoutManager(context)
        cartAdapter = CartAdapter(
            context, this,
            ArrayList(), 0, storeChangeListener = this, storeSelectionListener = this
        )

        cartBopisAdapter = CartAdapter(
            context, this,
            ArrayList(), 0, storeChangeListener = this, storeSelectionListener = this
        )

        // RecyclerView rejects a change to stable ids once the adapter has observers. These calls
        // must stay before the adapters are assigned to the recyclers.
        cartAdapter.setHasStableIds(true)
        cartBopisAdapter.setHasStableIds(true)
        binding.cartRecycler.adapter = cartAdapter
        binding.bopisRecycler.adapter = cartBopisAdapter
        (binding.cartRecycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        (binding.bopisRecycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        rewardAdapter =  RewardsAdapter(
            context,
            viewType = 1,
            listener = this,
            isCheckout = false,
            isCart = true
        )
        binding.shippingSection.appliedPromosRecycler.layoutManager = LinearLayoutManager(context)
        appliedPromosAdapter = AppliedPromosAdapter(listener = this)
        binding.shippingSection.appliedPromosRecycler.adapter = appliedPromosAdapter

        // The estimate row starts at zero in the current currency, for example "$0", until real
        // totals arrive. It appears only for a logged-in user with a network connection.
        if (AppSession.isLoggedIn() && context?.let { GlobalFunctions.isNetworkAvailable(it) } == true) {
            binding.shippingSection.estimateTotalLabel.text =
                getString(R.string.estimeate_total)
            binding.shippingSection.estimateTotalValue.text =
                GlobalFunctions.currencySymbol + "0"
            hideGuestMoreInfo()
        } else {
            // Guests and offline users get the guest card hidden and the more-info panel shown.
            binding.guestCard.root.visibility = View.GONE
            showGuestMoreInfo()
        }
        binding.checkoutButton.setOnClickListener {
            // The loader is shown before the checkout coroutine starts, so the wait is visible at
            // once.
            showLoader()
            launchCoroutine(this, CheckoutClickAction(this))
        }
        binding.editCartButton.setOnClickListener {
            EmbraceLogger.logInfoWithProps(
                "Globale Checkout Edit Cart clicked",
                mapOf("line" to "CartFragment 358")
            )

            // Editing the cart leaves the checkout layout, so the loader is dismissed and the
            // bottom bar and indicator are restored.
            hideLoader()

            (activity as? BaseActivity)?.binding?.bottomBar?.visibility = View.VISIBLE
            (activity as? BaseActivity)?.binding?.bottomIndicator?.visibility = View.VISIBLE
            binding.geCheckoutLayout.hide()
        }
        rewardsShowMoreListener()
        torridCashShowMoreListener()

    }

    private fun hideGuestMoreInfo() {
        // For logged-in users, the card and its parent layout stay visible while both guest info
        // sections are hidden.
        binding.guestCard.root.show()
        binding.guestInfo.relParentLayout.show()
        binding.guestInfo.guestInfoTop.root.hide()
        binding.guestInfo.guestInfoBottom.root.hide()
    }

}
