package com.elvatix.torrid.view.fragments

import app.ui2.BannerAdapter
import app.analytics2.AnalyticsEvent2
import app.analytics2.TealiumTracker
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.network.ResponseListener
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.EpRewards
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.activities.BaseActivity
import com.elvatix.torrid.view.activities.HomeActivity
import com.selviren.mobile.sdk.api.KlarnaEnvironment
import com.selviren.mobile.sdk.api.KlarnaRegion
import com.selviren.mobile.sdk.api.KlarnaTheme
import com.torrid.android.R
import databinding.FragmentCartBinding
import app.util.AppSession
import app.util.EmbraceLogger
import app.util.PromoHyperlinkHelper
import helpers.fragmentDrawable
import helpers.launchInFragment
import helpers.launchSafely
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.api3.CartActionListener
import app.api3.PickupStoreChangeListener
import listeners.StoreSelectionListener
import checkout.CartViewModel

class CartFragment :
    BaseFragment(),
    CartActionListener,
    ResponseListener,
    PickupStoreChangeListener,
    StoreSelectionListener {
    lateinit var binding: FragmentCartBinding

    private lateinit var adapterHeader: BannerAdapter
    private var isFromCheckout: Boolean = false
    var baseActivity: BaseActivity? = null
        private set

    val viewModel: CartViewModel = CartViewModel()
    private var job = Job()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseActivity) {
            baseActivity = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        EmbraceLogger.logEvent("CART_VIEW_START", "CART_FRAGMENT")
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cart, container, false)
        binding.viewModel = viewModel
        binding.layoutOrderSummary.viewModel = viewModel
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getViewToggleFlow().flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collectLatest {
                    when (it) {
                        is CartViewModel.ParentViewToggle.Loading -> {
                            // Loading false means the fetch finished. A checkout-initiated reload
                            // moves straight to the next checkout step instead of showing the
                            // cart.
                            if (!it.value) {
                                if (isFromCheckout) {
                                    AppSession.spValueValidation = true
                                    baseActivity?.checkoutNavigation?.navigateNext()
                                } else {
                                    AppSession.spValueValidation = false
                                    (activity as HomeActivity?)?.setCartCountUp()
                                }
                                // The flag is cleared after each completed load, so only the first
                                // load after a checkout request navigates onward.
                                isFromCheckout = false
                                hideLoader()
                                try {
                                    when {
                                        // The cart counts as empty when there is no response or
                                        // when both product and gift-certificate lists are null or
                                        // empty. A cart holding only gift certificates still shows
                                        // details.
                                        viewModel.getCartResponse() == null
                                                || ((viewModel.getCartResponse()?.productItems == null ||
                                                (viewModel.getCartResponse()?.productItems?.size == 0))
                                                && (viewModel.getCartResponse()?.giftCertificateItems == null ||
                                                (viewModel.getCartResponse()?.giftCertificateItems?.size == 0))) -> {
                                            // The update event is pushed at most once per
                                            // view-model instance. The flag stays set after that,
                                            // so later empty-cart emissions are not re-tracked.
                                            if (!viewModel.isCartUpdateTracked) {
                                                pushAdobeCartClickEvents(
                                                    actionFlag = ACTION_UPDATEACART
                                                )
                                                viewModel.isCartUpdateTracked = true
                                            }

                                            viewModel.showEmptyCart.postValue(true)
                                            showOutOfStockPopup(viewModel.oosProductItemArray,
                                                viewModel.oosGC)
                                        }

                                        else -> {
                                            (activity as HomeActivity?)?.showCartCountInToolbar()
                                            viewModel.showCartDetails(true)
                                            subscribeKlarna()
                                            viewModel.initPayPallInstance()
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                showLoader()
                            }
                        }
                        is CartViewModel.ParentViewToggle.Partial -> {
                            viewModel.updatePartialView(null)
                        }
                        else -> {
                            viewModel.updatePartialView(null)
                        }
                    }
                }
        }

        val enableGlobalECommerce = MyApplication.killSwitchModel
        // The global-e-commerce layout needs all of these: the remote flag on, a non-US region and
        // a non-USD currency. Otherwise the standard layout is used.
        if (enableGlobalECommerce?.isNGAGlobalEEnabledAndroidV2 == true
            && !GlobalFunctions.isUSRegion()
            && AppSession.getCurrencyCode() != "USD"
        ) {
            setUpGEView()
        } else {
            setUpNonGEView()
        }
        // init runs after the layout choice, so it sees the views the chosen setup configured.
        init()

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getReloadFlow().flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collectLatest {
                    if (it.first) {
                        // The pair's first value is the refresh flag and the second is the
                        // delivery types passed to the fetch. A false refresh only shows the
                        // loader.
                        getData(it.first, it.second)
                    } else {
                        showLoader()
                    }
                    // The activity progress bar is dismissed on every reload emission, whether or
                    // not a fetch started.
                    baseActivity?.dismissProgressBar()
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getTorridCashFlow().flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collectLatest {
                    if (isMaxTCApplied()) {
                        hideTorridCash()
                    }
                    else {
                        showTorridCash()
                    }
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getApiLoaderFlow().flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collectLatest {
                    if (it) {
                        // The loader state is reset on both branches, so each emission is handled
                        // once by the activity progress bar.
                        viewModel.hideApiLoader()
                        baseActivity?.showProgressBar()
                    } else {
                        viewModel.hideApiLoader()
                        baseActivity?.dismissProgressBar()
                    }
                }
            // This observer is registered only after the collect above finishes. If the view owner
            // is not yet available, no observer is registered.
            viewLifecycleOwnerLiveData.value?.let { owner ->
                viewModel.getHeaderPromosLiveData().observe(owner,
                    Observer {
                        // Updates are posted to the UI thread because views are touched here.
                        activity?.runOnUiThread(Runnable {
                            // Arrows are hidden when there is nothing to page through, which means
                            // zero or one promo.
                            if (viewModel.getHeaderPromos().size <= 1) {
                                binding.layoutBannerHeader.arrowLeft.visibility = View.GONE
                                binding.layoutBannerHeader.arrowRight.visibility = View.GONE
                            } else {
                                binding.layoutBannerHeader.arrowLeft.visibility = View.VISIBLE
                                binding.layoutBannerHeader.arrowRight.visibility = View.VISIBLE
                            }
                            // An empty promo list hides the whole banner. Otherwise the adapter
                            // auto-scrolls the current list.
                            if (viewModel.getHeaderPromos().size == 0) {
                                binding.layoutBannerHeader.root.visibility = View.GONE
                            } else {
                                binding.layoutBannerHeader.bannerList.visibility = View.VISIBLE
                                binding.layoutBannerHeader.root.visibility = View.VISIBLE
                                adapterHeader.setAutoScroll(true)
                                adapterHeader.updateItems(viewModel.getHeaderPromos())
                            }
                        })
                    })
            }
        }
        return binding.root
    }

    fun hideLoader() {
        // This guard lets the loader be hidden safely before onCreateView has inflated the
        // binding.
        if (::binding.isInitialized) {
            binding.mainLoader.visibility = View.GONE
        }
    }

    fun getData(isRefresh: Boolean?, deliveryTypes: String) {
        viewModel.setRefresh(isRefresh)
        // getData can be called before the view is created. The refresh flag is still stored, but
        // the fetch is skipped until the binding exists.
        if (!::binding.isInitialized) {
            return
        }
        binding.layoutEmptyCart.visibility = View.GONE
        binding.layoutCartItems.visibility = View.GONE
        viewModel.setCustomerId(AppSession.getCustomerId().toString().trim())
        // Customer data is refreshed only for logged-in users not coming from checkout. The
        // checkout path navigates onward after the load anyway.
        if (AppSession.isLoggedIn() && !isFromCheckout) {
            viewModel.refreshCustomerData(viewModel, context)
        }
        launchInFragment {
            viewModel.fetchCart("start", deliveryTypes)
        }
    }

    fun getMonetateCartLines(): List<Map<String, Any>> {
        return viewModel.buildMonetateCartLines(viewModel.getCartResponse()?.productItems)
    }

    fun isMaxTCApplied(): Boolean {
        val total = viewModel.getRewardsInfo().availbleReedemTorridCash?.toFloatOrNull() ?: 0F
        val items = viewModel.getRewardsInfo().epRewards?.epRewards
        val couponItems = viewModel.getCartResponse()?.couponItems
        val priceAdjustment = viewModel.getCartResponse()?.orderPriceAdjustments
        // Torrid Cash counts as maxed when applied rewards, coupons and price adjustments reach
        // the redeemable balance. For example, a balance of 20 with 20 applied hides the entry. A
        // missing or unparsable balance becomes 0, so any applied amount counts as max.
        val appliedAmount = EpRewards.totalApplied(items, couponItems, priceAdjustment)
        return appliedAmount >= total
    }

    /**
     * The deleted-name list is cleared together with marking the message as shown, so the same
     * removed items are not announced again.
     */
    fun markOOSMessageAsRead() {
        setOOSMessageShown(true)
        deletedItemNames.clear()
    }

    fun initKlarnaOsmView(price: Float?) {
        try {
            val killSwitchModel = MyApplication.killSwitchModel
            // The widget is skipped only when the kill-switch model exists and explicitly disables
            // it. A missing model still renders.
            if (killSwitchModel != null && killSwitchModel.hasKlarnaPDP == false) {
                return
            }
            // The view is made visible only for US. Outside US it renders with its prior
            // visibility.
            if (GlobalFunctions.getCountryCode() == "US") {
                binding.klarnaOsmView.visibility = View.VISIBLE
            }
            val keysModel = MyApplication.keysModel
            if (price != null) {
                var newEnvironment = KlarnaEnvironment.PRODUCTION
                // A null environment becomes the string "null" here and falls through to
                // PRODUCTION, as does any unrecognised value.
                val envK = MyApplication.keysModel.klarnaOsmView?.environment.toString().lowercase()
                if (envK == "demo") {
                    newEnvironment = KlarnaEnvironment.DEMO
                } else if (envK == "playground") {
                    newEnvironment = KlarnaEnvironment.PLAYGROUND
                }
                // Klarna takes the purchase amount in minor units
                val totalPrice = (price * 100)
                binding.klarnaOsmView.clientId = keysModel.klarnaOsmView?.clientId
                binding.klarnaOsmView.placementKey = keysModel.klarnaOsmView?.placementKey
                binding.klarnaOsmView.locale = "en-US"
                binding.klarnaOsmView.purchaseAmount = totalPrice.toLong()
                binding.klarnaOsmView.environment = newEnvironment
                binding.klarnaOsmView.region = KlarnaRegion.NA
                binding.klarnaOsmView.theme = KlarnaTheme.AUTOMATIC
                binding.klarnaOsmView.hostActivity = requireActivity()
                binding.klarnaOsmView.render { }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * A true status shows the disabled message, applies the bordered background and blocks the
     * button. False restores all three.
     */
    override fun disableProceedToCheckout(status: Boolean) {
        if (status) {
            binding.layoutCheckout.checkoutDisabledMessage.visibility = View.VISIBLE
            binding.btnProceedToCheckout.background = fragmentDrawable(this,R.drawable.bg_cornered_border_checkout)
            binding.btnProceedToCheckout.isEnabled = false
        }else{
            binding.layoutCheckout.checkoutDisabledMessage.visibility = View.GONE
            binding.btnProceedToCheckout.background = fragmentDrawable(this,R.drawable.bg_cornered_solid_checkout)
            binding.btnProceedToCheckout.isEnabled = true
        }
    }
    override fun onDefaultStoreChanged(storeID: String?) {
        //Not used in CartFragment
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding may never have been inflated if the view failed to be created.
        if(::binding.isInitialized){
            binding.unbind()
        }
        job.cancel()
        // The activity reference is kept when the promo-hyperlink flag was set. consumeFlag is
        // called exactly once per destroy, so the flag is checked only here.
        if (!PromoHyperlinkHelper.consumeFlag()) {
            baseActivity = null
        }
        // The comp-applied state is reset so a recreated view starts without it.
        setCompValueApplied(false)
    }

    fun onEmptyBag() {
        TealiumTracker.trackEvent(
            AnalyticsEvent2.EMPTY_BAG_CONFIRM.value, mutableMapOf()
        )
        // The loader is shown before clearing. The Loading flow later hides it and switches to the
        // empty-cart view.
        showLoader()
        launchSafely {
            viewModel.clearBasket()
        }
    }
}
