/*
 * Drives the shopping-bag screen. It shows the bag's lines split into shipped and pickup lists,
 * the order summary with discounts, shipping, tax and totals, the rewards and cash panels,
 * donations, banners and the checkout entry points. The work is delegated to CartViewModel, whose
 * results come back in three ways: as string codes passed to update(), as values on the flows
 * collected in onCreateView, and as calls on the listener interfaces the class implements.
 * onCreateView must run first, because it inflates the binding and calls init(), which builds the
 * adapters that update() and the list methods rely on. Checkout leaves either through
 * OrderDetailsActivity, whose result returns through startForResult, or through an in-page web
 * checkout whose JavaScript calls WebAppInterface. These paths are tied together by shared state
 * (basketId, isFromCheckout, isCheckoutClicked and the navigation guard) and by session values
 * kept in AppSession and MyApplication.
 */
package com.elvatix.torrid.view.fragments

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.api3.CartActionListener
import app.api3.PickupStoreChangeListener
import app.api3.StoreSelectionListener
import checkout.CartViewModel
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.ProductItemsAddItem
import com.elvatix.torrid.utils.EncryptedDatabase
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.activities.BaseActivity
import com.torrid.android.R
import app.binding.OrderDetailBinding
import java.lang.ref.SoftReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.network.ResponseListener
import app.ui2.AppliedPromosAdapter
import app.ui2.BannerAdapter
import app.ui2.CartAdapter
import app.ui2.DonationAdapter
import app.ui2.PromoAdjustmentAdapter
import app.ui2.RewardsAdapter
import app.util.AppSession
import app.util.GridSpacingItemDecoration
import android.os.Build
import android.util.DisplayMetrics
import androidx.lifecycle.flowWithLifecycle
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.PagerSnapHelper
import app.api3.PickupStoreModel
import com.elvatix.torrid.model.KillSwitchModel
import com.selviren.mobile.sdk.KlarnaMobileSDKError
import binding.LayoutOrderSummaryBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import app.ui.hide
import app.ui.show
import app.util.EmbraceLogger
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import com.elvatix.torrid.model.EpRewards
import com.elvatix.torrid.model.SbRewards
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.elvatix.torrid.utils.findSubstringRange
import com.elvatix.torrid.utils.findMatchRange
import android.app.Activity
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import com.elvatix.torrid.model.CouponItems
import com.elvatix.torrid.model.GePriceModel
import com.elvatix.torrid.view.activities.OrderDetailsActivity
import app.ui.makeInvisible
import app.ui.setVisible
import app.util.Quadruple
import app.analytics2.TealiumTracker
import android.content.res.ColorStateList
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.res.ResourcesCompat
import app.ui.underline
import android.view.LayoutInflater
import android.widget.TextView
import com.elvatix.torrid.model.AddItemResponse
import com.elvatix.torrid.utils.runOnFragmentUi
import core.EventFlow
import app.network.ServiceUrls
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import app.ui.toBopisInventoryJson
import app.ui.toBopisInventoryJsonWithFlag
import app.ui.toJsonArrayString
import app.ui.toJsonString
import app.ui2.CartItemAdapter
import com.elvatix.torrid.model.BopisInventoryRequestParamModel
import app.analytics2.AnalyticsEvent2
import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.selviren.mobile.sdk.api.KlarnaEnvironment
import com.selviren.mobile.sdk.api.KlarnaRegion
import com.selviren.mobile.sdk.api.KlarnaTheme
import app.util.PromoHyperlinkHelper
import app.util.fragmentDrawable
import kotlinx.coroutines.flow.collectLatest
import androidx.lifecycle.Lifecycle
import com.garnora.granifysdk.models.PageType
import com.elvatix.torrid.model.LHNCategoriesModel
import com.elvatix.torrid.model.PaymentInstruments
import app.util.CoroutineLauncher
import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.google.gson.Gson
import com.elvatix.torrid.model.OrderPriceAdjustmentModel
import app.util.GranifyHelper
import kotlin.math.abs
import android.webkit.JavascriptInterface
import app.ui.parseFloatTrimmed
import app.ui.parseIntTrimmed
import org.json.JSONException
import org.json.JSONObject


/**
 * Implements both cart action listeners, the response listener and the two store listeners, so
 * adapters, the store picker and network code call straight back into this instance. Its view
 * model is constructed together with the fragment rather than obtained from a provider, so it
 * lives exactly as long as this fragment object.
 */
@StabilityInferred(parameters = 0)
class CartFragment : BaseFragment(), CartActionListener, checkout.CartActionListener, ResponseListener,
    PickupStoreChangeListener, StoreSelectionListener

{


    // Reassigned every time a rewards or cash list is redrawn, so it holds whichever adapter was
    // built most recently; the tc_coupon_error case refreshes that one.
    private lateinit var rewardAdapter: RewardsAdapter

    // Set by the checkout_clicked code and read when the next success code arrives: if checkout is
    // not blocked, that success emits navigate_to_checkout. The navigate_to_checkout case clears
    // it again.
    internal var isCheckoutClicked: Boolean = false
    // Raised by the address-error popup's callback in checkAddress; the next checkAddress call
    // then opens the web checkout directly and lowers it.
    private var isCurrencyChanged = false
    private lateinit var layoutManagerHeader: LinearLayoutManager


    // Owns the cart data, totals, rewards and the network calls; bound into the layout in
    // onCreateView so data binding expressions read it directly.
    val viewModel: CartViewModel = CartViewModel()
    // Local store that mirrors a guest's bag: success replaces its rows with the current items,
    // item deletions remove rows by item id, and the clear and empty codes wipe it.
    private val roomDB = EncryptedDatabase
    // Captured from the address-error popup so a later ge_price_success can close it; null until
    // that popup has been shown, so invoking it does nothing before then.
    private var dismissPopup: (() -> Unit)? = null
    // Also captured from that popup; a ge_price_api failure writes its message into the still-open
    // popup through this.
    private var setPopupError: ((message: String) -> Unit)? = null
    // compareAndSet in the success branch lets initLocation run once per fragment instance,
    // however many success codes arrive.
    private var isFirstLaunch: AtomicBoolean = AtomicBoolean(true)

    companion object {
        // Shared by every instance through the companion. While it is true, the success branch
        // skips GranifyHelper.trackCart; the same branch resets it to false at its end, so setting
        // it suppresses exactly one cart report.
        var restrictTrackCart: Boolean? = false
        // Result extra telling the host the cart's checkout came back signed in.
        const val CHECKOUT_SIGN_IN = "checkout_sign_in"
        // Analytics action for a bag whose contents changed.
        const val ACTION_UPDATEACART = "cart_update"
    }

    // Assigned only in openLogin, which wraps each newly shown sign-in sheet; reading it before
    // the first sign-in would throw because it is lateinit.
    private lateinit var checkoutSignInFragment: SoftReference<CheckoutSignInFragment>
    // Every show or dismiss of the loading dialog goes through get()?.let, so once the soft
    // reference has been cleared those calls silently do nothing.
    private var loadingDialogFragment: SoftReference<LoadingDialogFragment> =
        SoftReference(LoadingDialogFragment())
    // Kept only when the host is a BaseActivity. It is used for the progress bar and cleared in
    // onDestroyView unless PromoHyperlinkHelper.consumeFlag reports a pending flag.
    private var baseActivity: BaseActivity? = null
    // Filled from AppSession in init, which onCreateView calls, so it is set before onResume reads
    // it. onResume and clearCartAfterOrderPlaced compare it with AppSession.basketId to notice a
    // basket that was emptied elsewhere.
    private lateinit var basketId: String
    lateinit var binding: OrderDetailBinding


    // These three values are remembered by changeStoreEvent, because the store picker answers
    // later through onPickupStoreChanged, which must know which line, product and quantity to
    // move.
    private var basketQuantity: Int = 0
    // The adapters are lateinit: init builds the header, cart, pickup, discount, promo and rewards
    // adapters, and displayDonationBlock builds donateAdapter. Any update() case that touches them
    // depends on init having run.
    private lateinit var adapterHeader: BannerAdapter
    private lateinit var donateAdapter: DonationAdapter
    private lateinit var cartAdapter: CartAdapter
    private lateinit var cartBopisAdapter: CartAdapter
    private lateinit var adapterDiscount: PromoAdjustmentAdapter
    private lateinit var appliedPromosAdapter: AppliedPromosAdapter
    private var basketItemId: String = ""
    private var basketProductId: String = ""


    // A SupervisorJob keeps one failed child from cancelling its siblings. onDestroyView cancels
    // the job, and init builds a fresh job and scope when it finds the old one cancelled.
    private var job = SupervisorJob()
    private var scope = CoroutineScope(Dispatchers.Main + job)

    // Guards against launching OrderDetailsActivity twice from rapid taps: openingCheckout sets it
    // and handleActivityResult clears it when that activity returns.
    private var isNavigatingToOrderDetails: Boolean = false

    // The product list and empty-bag fragments are created once per cart fragment and reused; if
    // the soft reference is cleared, openingPLP and showEmptyBagDialog just do nothing.
    private val productListFragment: SoftReference<ProductListMasterFragment> =
        SoftReference(ProductListMasterFragment())

    private val emptyCartFragment: SoftReference<EmptyCartFragment> =
        SoftReference(EmptyCartFragment())


    // Raised by the checkout_logged_in code. When the next Loading(false) toggle arrives it opens
    // checkout and is lowered again. While it is raised, getData skips refreshCustomerData and
    // call_narvar_enabled_cart_api starts the delivery setup.
    private var isFromCheckout: Boolean = false

    // Registered as a property initializer, so it exists before the fragment is created, as
    // registerForActivityResult requires. There are three outcomes. RESULT_OK without a success
    // extra goes to handleActivityResult, which shows the order confirmation. RESULT_OK with a
    // success extra either hands that basket id to the host activity and finishes it, or reloads
    // the cart while a payment is in progress. Any other result re-enables touch and resets the
    // navigation guard.
    private val startForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult? ->
            if (result?.resultCode != null && result.resultCode == AppCompatActivity.RESULT_OK) {
                // A placed order comes back without the checkout sign-in's basket id: its
                // confirmation follows.
                if (result.data?.getStringExtra("success") == null) handleActivityResult(result)
                // Runs on the main dispatcher for both OK outcomes; with no success extra the let
                // block below is skipped, so only the confirmation path above has an effect. Any
                // exception inside just hides the loader.
                scope.launch {
                    try {
                        val data = result.data
                        if (data != null) {
                            val value = data.getStringExtra("success")
                            value?.let {
                                if (!viewModel.isPaymentInProgress) {
                                    basketId = value
                                    val intent = Intent()
                                    intent.putExtra(CHECKOUT_SIGN_IN, true)
                                    intent.putExtra("success", value)
                                    activity?.setResult(
                                        AppCompatActivity.RESULT_OK,
                                        intent
                                    )
                                    activity?.finish()
                                } else {
                                    // A payment is still running, so the host stays open and the
                                    // cart is fetched again instead of finishing.
                                    viewModel.reloadCart()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        hideLoader()
                    }
                }
            } else {
                // A cancelled or failed checkout may have left touch disabled with a spinner
                // showing; this restores the screen before the result is handled.
                GlobalFunctions.setEnableTouchAndHideProgress(requireActivity())
                // With a non-OK code, handleActivityResult only clears isNavigatingToOrderDetails,
                // so checkout can be opened again.
                result?.let { handleActivityResult(it) }
            }
        }


    // A single banner hides both arrows and more than one shows them; an empty or null banner list
    // leaves the arrows as they are.
    private fun ampGlobalBannerArrowsState() {
        if (!AppSession.sfccBanners.isNullOrEmpty() && AppSession.sfccBanners.size == 1) {

            hideGlobalBannerArrows(
                binding.layoutGlobalBanner.imgBtnBack,
                binding.layoutGlobalBanner.imgBtnNext
            )
        } else if (!AppSession.sfccBanners.isNullOrEmpty() && AppSession.sfccBanners.size > 1) {
            showGlobalBannerArrows(
                binding.layoutGlobalBanner.imgBtnBack,
                binding.layoutGlobalBanner.imgBtnNext
            )


        }
    }

    // Runs at the end of every success code. Cart banner, promo banner and donations are fetched
    // one after another in one coroutine. Recommendations are fetched in a second coroutine unless
    // shouldSkipCartCalls says to skip.
    private fun cartBannerDonationcalls() {
        CoroutineLauncher.launch(this@CartFragment) {
            viewModel.fetchCartBanner()
            viewModel.fetchPromoBanner()
            viewModel.fetchDonations()
        }
        if (!GlobalFunctions.shouldSkipCartCalls()) {
            CoroutineLauncher.launch(this@CartFragment) { viewModel.fetchCartRecommendations() }
        }
        // Only an explicit false selects the API banners and returns. A null kill-switch model
        // falls through to the cached sfccBanners path below.
        if (MyApplication.killSwitchModel?.isAmplienceEnabledAndroid == false) {
            if (!GlobalFunctions.shouldSkipCartCalls()) {
                CoroutineLauncher.launch(this@CartFragment) { viewModel.fetchGlobalBanners() }
            }
            return
        }
        // The cached banners are drawn in cart mode and the arrows are set for their count; with
        // no cached banners the whole banner block is hidden.
        if (AppSession.sfccBanners.isNotEmpty()) {
            binding.layoutGlobalBanner.root.visibility = View.VISIBLE
            binding.layoutGlobalBanner.recyclerViewHeader.visibility = View.VISIBLE
            adapterHeader.setFromCart(true)
            adapterHeader.setBanners(AppSession.sfccBanners, binding.layoutGlobalBanner.root)
            ampGlobalBannerArrowsState()
        } else {
            binding.layoutGlobalBanner.root.visibility = View.GONE
        }
    }

    // shouldShowAllRewards decides the direction: true collapses to the first three cards, false
    // expands to the capped list. Each branch builds a new adapter and layout manager instead of
    // changing the old adapter's data.
    private fun cashShowMoreOnClick() {
        val status = viewModel.shouldShowAllRewards()
        // Collapse to the first three rewards
        if (status) {
            // Collapsing requires at least three cash cards, because subList(0, 3) needs them;
            // initTorridCash shows the toggle only when the list has more than three.
            val topThreeRewards = viewModel.rewardsData.epRewards?.epRewards!!
            topThreeRewards.let {
                val newRewards = it.subList(0, 3)
                binding.layoutRewards.rvRewards.layoutManager =
                    LinearLayoutManager(requireContext())
                this.rewardAdapter = RewardsAdapter(
                    requireContext(),
                    epRewards = newRewards,
                    rewardType = 2,
                    listener = this@CartFragment, cashMode = false, refreshMode = true
                )
                binding.layoutRewards.rvRewards.adapter = this.rewardAdapter
                //Hence, we change the text to show all
                binding.layoutRewards.tvShowMore.text =
                    requireContext().getString(R.string.show_more)
            }
            // Show all rewards, limited to maxTCApplicable when it is set
        } else {
            // maxTCApplicable caps how many rewards show when it is a number other than -1; -1,
            // null or empty shows the whole list. A value larger than the list size shows the
            // whole list, and a non-numeric string makes toInt throw.
            val theConsideredRewards = if (viewModel.rewardsData.maxTCApplicable != null &&
                !viewModel.rewardsData.maxTCApplicable.isNullOrEmpty() &&
                viewModel.rewardsData.maxTCApplicable!!.toInt() != -1
            ) viewModel.rewardsData.epRewards?.epRewards?.subList(
                0,
                viewModel.rewardsData.maxTCApplicable!!.toInt()
                    .coerceAtMost(viewModel.rewardsData.epRewards?.epRewards?.size ?: 0)
            )
            else viewModel.rewardsData.epRewards?.epRewards

            // Expanding swaps in a new adapter over the capped list and turns the label into the
            // less-details text.
            binding.layoutRewards.rvRewards.layoutManager = LinearLayoutManager(this.context)
            this.rewardAdapter = RewardsAdapter(
                requireContext(),
                epRewards = theConsideredRewards,
                rewardType = 2,
                listener = this@CartFragment, cashMode = false, refreshMode = true
            )
            binding.layoutRewards.rvRewards.adapter = this.rewardAdapter
            binding.layoutRewards.tvShowMore.text =
                requireContext().getString(R.string.rewards_less_details)
        }
    }


    // Opens the store picker for the first line that is not ship-to-home, so a bag of [STH A,
    // BOPIS B, STS C] picks B. The ?: return inside the argument list abandons the call when that
    // line has no item id or quantity.
    private fun changeStoreNavigation() {

        var cartItems = viewModel.cartItems

        // Keeps only pickup and ship-to-store lines, in bag order.
        cartItems =
            ArrayList(cartItems.filter { item: ProductItemsAddItem -> item.cDeliveryType != "STH" })

        if (cartItems.isNotEmpty()) {
            changeStoreEvent(
                "pdp",
                cartItems[0].productId,
                cartItems[0].itemId ?: return,
                cartItems[0].quantity?.toInt() ?: return,
                this,
                AppSession.defaultStore?.id,
                cartItems[0].getBopisStsOOSDelivery()
            )
        }
    }

    // Chooses between the native checkout activity and the web checkout, checked in this order. A
    // disabled global flag means native. A pending currency change means web. A US session whose
    // first preferred address is absent or in the US means native. A US session with a foreign
    // preferred address gets the error popup. Anything else, for example a CA session, goes to the
    // web checkout URL. Only the first preferred address is looked at.
    private fun checkAddress() {
        val list = viewModel.addressData.addresses.filter { it.preferred == true }
        // Only an explicit false disables the global flow; a null kill-switch model continues to
        // the country checks.
        if (MyApplication.killSwitchModel?.isNGAGlobalEEnabledAndroidV2 == false) {
            openingCheckout()
            return
        }
        // After the user has changed country from the address popup, the web checkout opens at
        // once and the flag is lowered so later checkouts are checked afresh.
        if (isCurrencyChanged) {
            setupWebView(viewModel.getCheckoutUrl())
            isCurrencyChanged = false
            return
        }
        if (AppSession.countryCode == "US" && (list.isEmpty() || list[0].countryCode == "US")) {
            //US currency Case
            //With empty address
            openingCheckout()
        } else if (list.isNotEmpty() && AppSession.countryCode == "US" && list[0].countryCode != "US") {
            // The popup replaces the spinner, so the loader is hidden before it is shown.
            hideLoader()
            //Non USA ships deals with US Currency - error Case
            GlobalFunctions.showAddressError(context, { set, dismiss ->
                dismissPopup = dismiss
                setPopupError = set
                isCurrencyChanged = true
                // The popup's callback keeps its dismiss and set-error handles for the ge_price
                // codes and raises isCurrencyChanged before launching the closure.
                CoroutineLauncher.launch(this@CartFragment, CartFragmentCheckAddressClosure1x1(this@CartFragment))

            }, getString(R.string.shipping_address_is_not_supported_please_change_the_address))
        } else {
            //Any currency consumable case
            setupWebView(viewModel.getCheckoutUrl())
        }

    }

    // Counts only when this fragment is the last one in the activity's fragment list; onResume
    // calls it so the page view is not reported while another screen covers the bag.
    private fun checkIfFragmentIsVisible() {
        // Track the page view only when this fragment is the topmost one
        val fragment = activity?.supportFragmentManager?.fragments?.lastOrNull()
        // A null activity or an empty fragment list leaves fragment null, and no page view is
        // tracked.
        if (fragment != null && fragment == this) {
            trackCartPageView()
        }
    }

    // The donation list opens under its title with the shop's amounts, the arrow turning up (the reverse of collapseDonationDropdown).
    private fun expandDonationDropdown(context: Context, recyclerView: RecyclerView, imageView: ImageView?) {
        recyclerView.visibility = View.VISIBLE
        donateAdapter.setDonations(viewModel.donations)
        imageView?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_drop_up))
    }

    // Used when the title is tapped while the list is open and after a donation creates a basket
    // (success_create_basket).
    private fun collapseDonationDropdown() {

        binding.layoutDonation.apply {
            recyclerView.visibility = View.GONE
            imageView?.setImageResource(R.drawable.ic_drop_down)
        }
    }

    // Removes one out-of-stock line. The success_oos_item_deleted code then removes the next, so
    // several such lines leave the bag one request at a time.
    private fun deleteOOSItems(itemId: String, name: String) {
        CoroutineLauncher.launch(this@CartFragment) { viewModel.removeOutOfStockItem(itemId, true, name) }

    }


    // Sets up the donation grid with the span from getGridSpan and zero spacing. The adapter
    // starts with an empty list and is filled only when the list is expanded.
    private fun displayDonationBlock() {
        //display donation block
        binding.layoutDonation.recyclerView.layoutManager = GridLayoutManager(
            binding.root.context,
            GlobalFunctions.getGridSpan(binding.root.context)
        )
        val spacingInPixels =
            resources.getDimensionPixelSize(R.dimen.value_0)
        // The decoration uses the same span count as the grid manager, so its spacing lines up
        // with the columns.
        binding.layoutDonation.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                GlobalFunctions.getGridSpan(binding.root.context),
                spacingInPixels,
                true,
                0
            )
        )
        donateAdapter =
            DonationAdapter(binding.root.context, this, ArrayList())
        binding.layoutDonation.recyclerView.adapter = donateAdapter

        binding.layoutDonation.imageView.setImageResource(R.drawable.ic_drop_down)
        binding.layoutDonation.imageView.visibility = View.VISIBLE

        // The recycler's own visibility serves as the open or closed state. Taps before donation
        // data has loaded are ignored.
        binding.layoutDonation.titleText.setOnClickListener {
            val data = viewModel.donationData.value
            if (data != null) {
                if (binding.layoutDonation.recyclerView.isVisible) {
                    collapseDonationDropdown()
                } else {
                    expandDonationDropdown(
                        binding.layoutDonation.titleText.context,
                        binding.layoutDonation.recyclerView,
                        binding.layoutDonation.imageView
                    )
                }
            }
        }
        // A separate donation block with its own toggle, handled by onDonationBlockClick.
        binding.donationBlock.root.setOnClickListener { onDonationBlockClick() }
    }


    /**
     * Shows the free shipping progress bar unless the NGA flag is missing or not
     * disabled while the country code is not US
     */
    private fun displayProgressBar(
        shippingSection: LayoutOrderSummaryBinding,
        killSwitchModel: KillSwitchModel?
    ) {
        // For example: flag true in a CA session returns with the bar hidden; flag false in a CA
        // session shows it; a US session shows it whatever the flag.
        if ((killSwitchModel == null || killSwitchModel.isNGAGlobalEEnabledAndroidV2 != false)
            && AppSession.countryCode != "US"
        ) {
            return
        }
        shippingSection.tvFreeShipping.show()
        shippingSection.progressBarFreeShipping.show()
    }

    // The singular label is used only when nextRewardPoints is "1"; null, empty or any other
    // number gives the plural.
    private fun getPointsText(): String {
        return if ((viewModel.rewardsData.nextRewardPoints?.isNotEmpty() == true) &&
            (viewModel.rewardsData.nextRewardPoints?.toInt() == 1)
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
        // The pickup check runs last, so a store that offers both pickup and ship-to-store reports
        // BOPIS. A store that offers neither reports an empty string.
        var deliveryType = ""
        if (MyApplication.isShipToStoreEnabled() && pickupStore.availableForStsDelivery)
            deliveryType = "STS"
        // STS needs both the app-wide ship-to-store switch and the store's flag; BOPIS needs only
        // the store's flag.
        if (pickupStore.availableForPickup)
            deliveryType = "BOPIS"
        return deliveryType
    }

    // Toggles the second donation panel and its arrow; donations are pushed into the adapter only
    // on opening.
    private fun onDonationBlockClick() {
        // True when the content is currently hidden, meaning this tap is about to open it.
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
        if (isDonationVisible) {
            donateAdapter.setDonations(viewModel.donations)
        }
    }

    // Clears both out-of-stock message containers, the one in the OOS section and the one under
    // the header.
    private fun hideOOSItemMessages() {
        binding.oosSection.oosContainer.removeAllViews()
        binding.oosMessages.removeAllViews()
    }

    // An expired session refreshes the token first; otherwise the cart is fetched straight away
    // through getData.
    internal fun evaluateToken() {
        if (AppSession.isSessionExpired()) {
            viewModel.refreshToken()
        } else {
            getData()
        }
    }

    // Builds the screen's adapters and listeners and starts the first basket lookup. onCreateView
    // calls it, and so do onResume, clearCartAfterOrderPlaced and baseket_not_found when the
    // basket vanished, so each run rebuilds the adapters from scratch.
    private fun init() {
        // update() returns at once while the fragment is not visible, as it is during
        // onCreateView. When it is visible, the null argument falls to the else case, which only
        // dismisses the loading dialog.
        update()
        displayDonationBlock()
        // Promotions and the Klarna view are hidden only when the kill switch explicitly turns
        // them off; a missing model keeps them.
        if (MyApplication.killSwitchModel != null) {
            if (MyApplication.killSwitchModel!!.hasPromotion == false) {
                binding.shippingSection.promoHeader.visibility = View.GONE
                binding.shippingSection.promoContainer.visibility = View.GONE
                binding.shippingSection.appliedPromosRecycler.visibility = View.GONE
            }
        }
        if (MyApplication.killSwitchModel != null) {
            if (MyApplication.killSwitchModel!!.hasKlarnaPDP == false) {
                binding.klarnaView.visibility = View.GONE
            }
        }
        binding.startShoppingButton.setOnClickListener {
            openingPLP()
        }

        binding.checkoutProgress.visibility = View.GONE
        binding.cartProgress.visibility = View.GONE

        // toString on a missing id gives the text "null", which is why that string is treated like
        // an empty id below.
        basketId = AppSession.basketId.toString().trim()
        // No basket yet. Online, an expired session refreshes the token; otherwise the
        // existing-cart lookup runs with the view model as its auth listener. Offline, nothing is
        // requested here.
        if (basketId == "" || basketId == "null") {
            context?.let {
                if (GlobalFunctions.isNetworkAvailable(it)) {
                    if (AppSession.isSessionExpired()) {
                        viewModel.refreshToken()
                    } else {
                        MyApplication.getInstance().basketUpdating = false
                        EmbraceLogger.logInfoWithProps(
                            "EXISTING CART EVENT",
                            mapOf("line" to "CartFragment 195")
                        )
                        viewModel.checkExistingCart(authListener = viewModel)
                    }
                }
            }
        } else {
            // onDestroyView cancels the job, and a cancelled scope cannot start coroutines, so a
            // later init builds a new job and scope before collecting.
            if (job.isCancelled) {
                job = SupervisorJob()
                scope = CoroutineScope(Dispatchers.Main + job)
            }
            // Collects the host's push-permission flow only while the lifecycle is started, and
            // drops repeats of the same value.
            scope.launch {
                (activity as? BaseActivity)?.pushPermissionFlow?.flowWithLifecycle(lifecycle)
                    ?.distinctUntilChanged { prior, new -> (prior == new) }
                    ?.collect(CartFragmentInitClosure3x2(this@CartFragment))
            }
        }
        // The banner height is derived from the screen width; API 30 and later read the real
        // metrics from the context's display, older versions from the window manager.
        val metrics = DisplayMetrics()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context?.display?.getRealMetrics(metrics)
        } else {
            activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        }
        // The header banner is 34 percent of the screen width tall, so a 1080-pixel-wide screen
        // gives 1080 × 0.34 = 367.2, truncated to 367 pixels.
        binding.headerBanner.layoutParams.height = (metrics.widthPixels * .34).toInt()
        // The !! requires the fragment to be attached; init is only called while it has a context.
        adapterHeader = context?.let { BannerAdapter(it, ArrayList(), ArrayList(), this) }!!
        layoutManagerHeader = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.headerSection.headerRecycler.layoutManager = layoutManagerHeader
        binding.headerSection.headerRecycler.adapter = adapterHeader

        //discount adapter
        adapterDiscount = context?.let { PromoAdjustmentAdapter(it, ArrayList()) }!!
        binding.shippingSection.discountRecycler.layoutManager = LinearLayoutManager(context)
        binding.shippingSection.discountRecycler.adapter = adapterDiscount

        // PagerSnapHelper refuses to attach to a recycler that already has a fling listener, and
        // init can run again on the same view, so the old listener is cleared first.
        binding.headerSection.headerRecycler.onFlingListener = null
        PagerSnapHelper().attachToRecyclerView(binding.headerSection.headerRecycler)
        binding.headerSection.root.visibility = View.GONE
        // Scrolling steps one page from the first visible item and stops at index 0.
        binding.headerSection.headerPrevButton.setOnClickListener { view: View? ->
            val previous = layoutManagerHeader.findFirstVisibleItemPosition()
            if (previous == 0) return@setOnClickListener
            binding.headerSection.headerRecycler.smoothScrollToPosition(previous - 1)
            adapterHeader.scrollToPosition(layoutManagerHeader)
        }
        // The next button stops at the last index of headerItems.
        binding.headerSection.headerNextButton.setOnClickListener { view: View? ->
            val next = layoutManagerHeader.findFirstVisibleItemPosition()
            if (next == viewModel.headerItems.size - 1) return@setOnClickListener
            binding.headerSection.headerRecycler.smoothScrollToPosition(next + 1)
            adapterHeader.scrollToPosition(layoutManagerHeader)
        }


        // Shipped lines and pickup lines get separate recyclers and adapters; updateCartList
        // decides which list each line goes to.
        binding.cartRecycler.layoutManager = LinearLayoutManager(context)
        binding.bopisRecycler.layoutManager = LinearLayoutManager(context)
        cartAdapter = CartAdapter(
            context, this,
            ArrayList(), 0, storeChangeListener = this, storeInfo = this
        )

        // The pickup adapter is built like the shipping one, with this fragment as its
        // store-change and store-info listener.
        cartBopisAdapter = CartAdapter(
            context, this,
            ArrayList(), 0, storeChangeListener = this, storeInfo = this
        )

        // Stable ids, together with change animations switched off, let notifyDataSetChanged
        // redraw rows in place without a cross-fade on each cart refresh.
        cartAdapter.setHasStableIds(true)
        cartBopisAdapter.setHasStableIds(true)
        binding.cartRecycler.adapter = cartAdapter
        binding.bopisRecycler.adapter = cartBopisAdapter
        (binding.cartRecycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        (binding.bopisRecycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        // A placeholder so rewardAdapter is initialized before any rewards arrive;
        // initTorridRewards and initTorridCash replace it.
        rewardAdapter =  RewardsAdapter(
            context,
            rewardType = 1,
            listener = this,
            cashMode = false,
            refreshMode = true
        )
        binding.shippingSection.appliedPromosRecycler.layoutManager = LinearLayoutManager(context)
        appliedPromosAdapter = AppliedPromosAdapter(listener = this)
        binding.shippingSection.appliedPromosRecycler.adapter = appliedPromosAdapter

        // A signed-in, online user sees the estimate row at zero until totals arrive; guests and
        // offline users get the guest rewards and cash prompts instead.
        if (AppSession.isLoggedIn && context?.let { GlobalFunctions.isNetworkAvailable(it) } == true) {
            binding.shippingSection.estimateTotalLabel.text =
                getString(R.string.estimeate_total)
            binding.shippingSection.estimateTotalValue.text =
                GlobalFunctions.currencySymbol + "0"
            hideGuestMoreInfo()
        } else {
            binding.guestCard.root.visibility = View.GONE
            showGuestMoreInfo()
        }
        // The loader is shown before the checkout closure is launched through CoroutineLauncher.
        binding.checkoutButton.setOnClickListener {
            showLoader()
            CoroutineLauncher.launch(this, CartFragmentInitClosure10x1(this))
        }
        // Undoes what setupWebView did: the bottom bar and indicator come back and the web
        // checkout layout is hidden.
        binding.editCartButton.setOnClickListener {
            EmbraceLogger.logInfoWithProps(
                "Globale Checkout Edit Cart clicked",
                mapOf("line" to "CartFragment 358")
            )

            hideLoader()

            (activity as? BaseActivity)?.binding?.bottomBar?.visibility = View.VISIBLE
            (activity as? BaseActivity)?.binding?.bottomIndicator?.visibility = View.VISIBLE
            binding.geCheckoutLayout.hide()
        }
        rewardsShowMoreListener()
        torridCashShowMoreListener()

    }

    // Despite its name, it shows the guest card and its parent layout and hides only the guest
    // info's top and bottom sections.
    private fun hideGuestMoreInfo() {
        binding.guestCard.root.show()
        binding.guestInfo.relParentLayout.show()
        binding.guestInfo.guestInfoTop.root.hide()
        binding.guestInfo.guestInfoBottom.root.hide()
    }

    // Runs only when the recommendations flag is on. The fragment is added only if no fragment is
    // already in the container, so the repeated calls from loadEmptyCartViews, success and
    // clear_cart do not stack copies.
    private fun initMonetateFragment() {
        val killSwitchModel = MyApplication.killSwitchModel
        if (killSwitchModel?.isMonetateEnabledAndroid == true) {
            // Launched on the view lifecycle's scope, so the transaction runs on the main thread
            // and is dropped if the view is destroyed first.
            viewLifecycleOwner.lifecycleScope.launch {
                binding.layoutMonetate.visibility = View.VISIBLE
                val monetateFragment =
                    childFragmentManager.findFragmentById(R.id.fragmentMonetateRecommendations)
                // A failed commit is logged and swallowed, which leaves the container empty.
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

    // Draws the cash panel from rewardsData. It hides the panel when the kill switch turns it off
    // or no cash cards exist. It sets the apply-max switch from the balance, builds the capped
    // card list, and shows the balance.
    private fun initTorridCash() {
        val killSwitchModel = MyApplication.killSwitchModel
        if (killSwitchModel?.showTorridCash == false) {
            binding.layoutTorridCash.root.visibility = View.GONE
        } else {
            binding.layoutTorridRewards.layoutProgress.rlRewardsProgress.hide()
            if (viewModel.rewardsData == null || viewModel.rewardsData.epRewards?.epRewards.isNullOrEmpty()) {
                binding.layoutTorridCash.root.visibility = View.GONE
                return
            }
            binding.layoutTorridCash.root.visibility = View.VISIBLE

            showCashTopPanel()

            // A coupon value of 0 or null in the kill switch falls back to 25 per card.
            val couponAmount =
                if (killSwitchModel?.TCCouponAmount == 0 || killSwitchModel?.TCCouponAmount == null) {
                    25
                } else {
                    killSwitchModel!!.TCCouponAmount!!
                }

            // The applied amount counts each successfully applied card at the coupon value, so two
            // applied cards at 25 give 50.
            val totalBalance = viewModel.rewardsData.availbleReedemTorridCash
            var appliedBal = 0
            viewModel.rewardsData.epRewards?.epRewards?.forEach {
                if (it.isAppliedSuccess == true) {
                    appliedBal += couponAmount
                }
            }

            // The number of whole cards the redeemable balance covers: a balance of "60" with
            // 25-unit cards gives 60 / 25 = 2, and "20" gives 0.
            var adjustedApplicableCardCount = totalBalance?.toInt()?.div(couponAmount)
            // When something is applied and the maximum is already reached, a zero card count is
            // raised to 1 so the switch stays visible and the cards can still be removed.
            val btnEnable = appliedBal <= 0 || !isMaxTCApplied()
            if ((adjustedApplicableCardCount ?: 0) <= 0 && !btnEnable) {
                adjustedApplicableCardCount = 1
            }
            binding.layoutTorridCash.tVApplyOrRemoveCashSwitch.apply {
                this.show()
                // The listener is removed before isChecked is set, so the programmatic check does
                // not send an apply request.
                setOnCheckedChangeListener(null)

                // With a count above zero, the switch is checked and reads max-applied once the
                // applied amount reaches the balance. With balance "50" and two cards applied, 50
                // >= 50 gives checked. With balance "60", 50 < 60 leaves it unchecked with the
                // apply text. A count of zero hides the switch.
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
                        this.hide()
                    }
                }

                // Each toggle first shows the loading dialog, then marks cards locally and sends
                // one apply request for the cash type.
                setOnCheckedChangeListener { _, b ->
                    activity?.let {
                        loadingDialogFragment.get()?.let { fragment ->
                            GlobalFunctions.showLoadingDialog(fragment, it)
                        }
                    }
                    // Checking marks the first count cards and clears the rest: with count 2 and
                    // four cards, indexes 0 and 1 become applied. Unchecking clears every card.
                    if (b) {
                        viewModel.rewardsData.epRewards?.epRewards?.forEachIndexed { index, epRewards ->
                            epRewards.isAppliedLocal =
                                adjustedApplicableCardCount?.let { count -> index >= 0 && index < count } == true
                        }
                    } else {
                        viewModel.rewardsData.epRewards?.epRewards?.forEach { epRewards ->
                            epRewards.isAppliedLocal = false
                        }
                    }
                    if (b) {
                        viewModel.trackAction("Max Torrid Cash")
                    }
                    // The request is sent whether the switch was checked or unchecked; only
                    // checking is tracked.
                    CoroutineLauncher.launch(this@CartFragment) {
                        viewModel.applyRewardType("cash")
                    }

                }

                setTorridCashDetails()
            }

            val maxCashCardsCount = viewModel.rewardsData.maxTCApplicable
            // A missing or -1 limit shows every card; any other value shows that many from the
            // front, or the whole list when the limit exceeds its size.
            val rewardsList: List<EpRewards>? =
                if (maxCashCardsCount.isNullOrEmpty() || maxCashCardsCount.toInt() == -1) {
                    viewModel.rewardsData.epRewards?.epRewards
                } else {
                    viewModel.rewardsData.epRewards?.epRewards!!.subList(
                        0,
                        viewModel.rewardsData.maxTCApplicable!!.toInt()
                            .coerceAtMost(viewModel.rewardsData.epRewards?.epRewards!!.size)
                    )
                }

            binding.layoutTorridRewards.rvRewards.adapter = rewardAdapter

            // A new adapter over the capped list replaces rewardAdapter each time the panel is
            // drawn.
            binding.layoutTorridCash.rvRewards.layoutManager = LinearLayoutManager(requireContext())
            rewardAdapter =
                RewardsAdapter(
                    requireContext(),
                    epRewards = rewardsList?.toMutableList(),
                    rewardType = 2,
                    listener = this,
                    cashMode = false,
                    refreshMode = true
                )

            // The show-more row appears only for more than three cards, and cashShowMoreOnClick
            // then draws either three or the capped list depending on the view model's state.
            if (!rewardsList.isNullOrEmpty() && rewardsList.size > 3) {
                binding.layoutTorridCash.rLayoutShowMore.show()
                cashShowMoreOnClick()

            }

            // A null or empty available amount ends here, before the adapter is attached to the
            // cash list and the amount text is set.
            viewModel.rewardsData.availableTorridCash ?: return
            if (viewModel.rewardsData.availableTorridCash?.isEmpty() == true) {
                return
            }
            val cashText =
                GlobalFunctions.currencySymbol + viewModel.rewardsData.availableTorridCash
            binding.layoutTorridCash.rvRewards.adapter = rewardAdapter
            binding.layoutTorridCash.layoutCashAmount.tvAmount.text = cashText
            return
        }
    }

    // Draws the rewards panel. With the kill switch off it hides the panel. With no reward
    // details, only US, CA or USD sessions get the signed-in info card. Otherwise it sets the
    // apply-max switch, the capped list, the earliest expiry, the amounts, the footer text and the
    // progress bar.
    private fun initTorridRewards() {
        val killSwitchModel = MyApplication.killSwitchModel
        if (killSwitchModel?.showTorridReward == false) {
            binding.layoutTorridRewards.root.visibility = View.GONE
            return
        }
        // Without reward details, other regions return and leave the panel untouched.
        if (viewModel.rewardsData.rewardDetails.isNullOrEmpty()) {
            if (AppSession.countryCode == "US" || AppSession.countryCode == "CA" || AppSession.currencyCode == "USD") showMoreInfoSignedInRewards() else return
        } else {
            showRewardsTopPanel()

            val totalBalance = viewModel.rewardsData.rewardsAvailble
            var exDate: Date? = null
            if (totalBalance != null) {
                viewModel.rewardsData.rewardDetails?.forEach {
                    if (it.isAppliedSuccess == true) {
                        it.rewardValue
                    }
                }
                // The switch appears when the available amount covers at least one 25-unit reward:
                // "50" gives 2 and shows it, "20" gives 0 and hides it.
                val applicableCardCount =
                    totalBalance.toInt().div(25)
                binding.layoutTorridRewards.applyRewardsSwitch.apply {
                    visibility = if (applicableCardCount > 0) View.VISIBLE else View.GONE
                    setOnCheckedChangeListener(null)
                    // The checked state comes from the view model's own max-applied test, set
                    // while the listener is detached so no request is sent.
                    val maxApplied = viewModel.isMaxRewardsApplied()
                    isChecked = maxApplied
                    text = if (maxApplied)
                        getString(R.string.maxApplied)
                    else
                        getString(R.string.apply_max_tc_not_underlined)

                    // Toggling marks every reward detail applied or not, tracks the max action
                    // when checked, and sends one request for the max reward type.
                    setOnCheckedChangeListener { _, b ->
                        activity?.let {
                            loadingDialogFragment.get()?.let { fragment ->
                                GlobalFunctions.showLoadingDialog(fragment, it)
                            }
                        }
                        viewModel.rewardsData.rewardDetails?.forEach { epRewards ->
                            epRewards.isAppliedLocal = b
                        }
                        if (b) {
                            viewModel.trackAction("Max Torrid Rewards")
                        }
                        CoroutineLauncher.launch(this@CartFragment) {
                            viewModel.applyRewardType("max reward")
                        }
                    }
                }
            }
            binding.layoutTorridRewards.root.visibility = View.VISIBLE
            val maxRewardsCount = viewModel.rewardsData.maxRCApplicable
            // maxRCApplicable "-1" or null shows every reward. Any other value shows that many
            // from the front, capped at the list size, so "2" with five rewards shows two and "9"
            // shows all five.
            val rewardsList: List<SbRewards>? =
                if (!maxRewardsCount.isNullOrEmpty() && maxRewardsCount.toInt() == -1) {
                    viewModel.rewardsData.rewardDetails
                } else if (maxRewardsCount != null) {
                    viewModel.rewardsData.maxRCApplicable?.toInt()?.let { count ->
                        viewModel.rewardsData.rewardDetails?.subList(0, count.coerceAtMost(viewModel.rewardsData.rewardDetails?.size ?: 0))
                    }
                } else {
                    viewModel.rewardsData.rewardDetails
                }

            // A new adapter is built for the capped rewards list.
            binding.layoutTorridRewards.rvRewards.layoutManager = LinearLayoutManager(requireContext())
            rewardAdapter =
                RewardsAdapter(
                    requireContext(),
                    rewardsList?.toMutableList(),
                    refreshMode = true,
                    rewardType = 1,
                    listener = this,
                    cashMode = false
                )
            binding.layoutTorridRewards.rvRewards.adapter = rewardAdapter

            // As with cash, the show-more row exists only for more than three rewards, and
            // rewardsShowMoreOnClick draws the current state.
            if (!rewardsList.isNullOrEmpty() && rewardsList.size > 3) {
                binding.layoutTorridRewards.rLayoutShowMore.visibility = View.VISIBLE
                rewardsShowMoreOnClick()

            }

            // Earliest expiry date among the rewards that have not expired yet
            if (!viewModel.rewardsData.rewardDetails.isNullOrEmpty()) {
                for (reward in viewModel.rewardsData.rewardDetails!!) {
                    try {
                        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                        val date2 =
                            if (reward.expireEndOfDay != null) sdf.parse(reward.expireEndOfDay!!) else null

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

            // The available amount is shown with the session's currency symbol prepended as plain
            // text.
            if (!viewModel.rewardsData.rewardsAvailble.isNullOrEmpty()) {
                val currencySymbol = GlobalFunctions.currencySymbol
                binding.layoutTorridRewards.layoutProgress.tvRewardsAmount.text =
                    currencySymbol + viewModel.rewardsData.rewardsAvailble
            }

            setTorridRewardDetails()

            // The bar is the share of the next threshold already earned. One percent is nextPts /
            // 100, so current 150 and next 300 give 150 / 3.0 = 50. Equal or missing values take
            // the else branch.
            val curPts = viewModel.rewardsData.curRewardPoints
            val nextPts = viewModel.rewardsData.nextRewardPointsLimit
            if (!curPts.isNullOrEmpty() && !nextPts.isNullOrEmpty() && curPts != nextPts) {
                binding.layoutTorridRewards.layoutProgress.tvMinPoints.text = "0 pts"
                binding.layoutTorridRewards.layoutProgress.tvMaxPoints.text = "$nextPts pts"
                // Both values are parsed as floats, so a non-numeric points string would throw
                // here.
                val point = nextPts.toFloat() / 100
                val currentProgress = (curPts.toFloat() / point).toInt()
                binding.layoutTorridRewards.layoutProgress.progressRewards.progress = currentProgress
            } else {
                binding.layoutTorridCash.layoutProgress.progressRewards.progress = 100
            }
            return
        }
    }


    // Null when there is no response or no product list. An empty list gives true, because all()
    // holds on no elements. The shipping label code counts only a true result.
    private fun isAllCartBopisOrSts(): Boolean? {
        val productItems = viewModel.addItemResponse?.productItems // Get product items list.
        return productItems?.all { it.cDeliveryType == "BOPIS" || it.cDeliveryType == "STS" }
    }

    // The container itself stays visible; only the summary, item list, empty-bag layout and
    // checkout bar switch between the two states.
    private fun loadEmptyCartViews(isEmptyCart: Boolean) {
        binding.cartContainer.visibility = View.VISIBLE
        // Show cart bottom view only when cart is not empty
        binding.orderSummary.setVisible(!isEmptyCart)
        binding.layoutCartItems.setVisible(!isEmptyCart)
        binding.layoutEmptyCart.setVisible(isEmptyCart)
        binding.bottomCheckoutLayout.root.setVisible(!isEmptyCart)
        initMonetateFragment()
    }

    // Runs on ge_price_success after a country change. It closes the address popup, makes the
    // pending country the current one and clears the pending values. Granify is enabled only for
    // US or USD sessions.
    private fun observeGePriceAndUpdate() {
        dismissPopup?.invoke()
        AppSession.previousCountry = AppSession.countryCode
        AppSession.storedCountry?.let { storedCountry ->
            AppSession.previousStoredCountry = storedCountry
        }
        AppSession.isGePriceUpdated = true
        AppSession.pendingCountryCode = null
        AppSession.pendingRegion = null

        // For example, a CA session paying in CAD disables Granify, while a CA session in USD
        // keeps it.
        if (AppSession.countryCode == "US" || AppSession.currencyCode == "USD") {
            GlobalFunctions.isGranifyEnabled = true
        } else {
            GlobalFunctions.isGranifyEnabled = false
        }

    }

    // On failure the popup stays open and shows the error through the stored setter, and the
    // pending country is dropped.
    private fun observeGePriceFailed() {
        setPopupError?.invoke(getString(R.string.selected_country_did_not_save_please_try_again))
        AppSession.pendingCountryCode = null
        AppSession.pendingRegion = null
    }

    // Called from the success coupon loop for coupons the server reports as having no active
    // promotion or being disabled. It flags the basket as updating, removes the coupon through
    // removePromotion and marks the coupon invalid in the view model.
    private fun onInvalidCouponFound(couponItems: CouponItems) {
        binding.layoutOrderSummary.tvInvalidCode.visibility =
            View.VISIBLE
        val app = MyApplication.getInstance()
        MyApplication.getInstance().basketUpdating = true
        removePromotion(0, couponItems)
        viewModel.couponInvalid = true
    }

    // For a guest after sign-in. An explicit false flag opens the native checkout. When the flag
    // is on, US goes native and any other country goes to the web checkout. A null kill-switch
    // model leads to no navigation.
    private fun navigateGuestCheckout() {
        if (MyApplication.killSwitchModel?.isNGAGlobalEEnabledAndroidV2 == false) {
            openingCheckout()
        }
        // The two branches need the flag to be true, so they never repeat the native launch made
        // above when it is false.
        if (MyApplication.killSwitchModel?.isNGAGlobalEEnabledAndroidV2 == true && AppSession.countryCode == "US") {
            openingCheckout()
        } else if (MyApplication.killSwitchModel?.isNGAGlobalEEnabledAndroidV2 == true && AppSession.countryCode != "US") {
            setupWebView(viewModel.getCheckoutUrl())
        }
    }

    // Shows a fresh checkout sign-in sheet that shares this fragment's view model. Any sheet
    // already shown under the same tag is dismissed and its removal is executed first, so the new
    // one does not share the tag with a dying one.
    private fun openLogin() {
        activity?.supportFragmentManager?.let { fragmentManager ->
            try {
                val existing = fragmentManager.findFragmentByTag("checkout_sign_in")

                // Only dismiss if it's already added
                if (existing is CheckoutSignInFragment && existing.isAdded) {
                    // executePendingTransactions finishes the dismissal before showNow adds the
                    // replacement.
                    existing.dismissAllowingStateLoss()
                    fragmentManager.executePendingTransactions()
                }

                // The soft reference is stored before the state checks, so it points at this sheet
                // even when the checks below skip showing it.
                val checkoutSignInFragment = CheckoutSignInFragment()
                checkoutSignInFragment.passViewModel(viewModel)
                this.checkoutSignInFragment = SoftReference(checkoutSignInFragment)

                // Safe show
                if (fragmentManager.isDestroyed) {
                    EmbraceLogger.logInfoWithProps(
                        "openLogin skipped",
                        mapOf("reason" to "FragmentManager is destroyed")
                    )
                    return
                }

                // showNow commits immediately and cannot run after the manager has saved its
                // state, so the sheet is skipped and the reason logged instead.
                if (fragmentManager.isStateSaved) {
                    EmbraceLogger.logInfoWithProps(
                        "openLogin skipped",
                        mapOf("reason" to "State already saved — avoiding showNow")
                    )
                    return
                }
                // Any exception from showing is logged with its message, and the screen stays as
                // it was.
                checkoutSignInFragment.showNow(fragmentManager, "checkout_sign_in")
            } catch (e: Exception) {
                EmbraceLogger.logInfoWithProps(
                    "openLogin failed",
                    mapOf("line" to ("CartFragment 2348: " + (e.message ?: "")))
                )
            }
        }
    }

    // Launches OrderDetailsActivity once. A second call before the result arrives returns at the
    // guard, and handleActivityResult lowers the guard again.
    private fun openingCheckout() {
        if (isNavigatingToOrderDetails) return
        isNavigatingToOrderDetails = true
        markOOSMessageAsRead()
        // The intent is built from the view model, and the result comes back through
        // startForResult.
        startForResult.launch(
            OrderDetailsActivity.createIntent(
                requireContext(),
                viewModel
            )
        )
    }

    // Shows the rewards info page in a dialog web view, with the URL and the rewards-page flag
    // passed as arguments.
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

    // Underlines the label by adding the paint flag, and each tap flips the expanded flag before
    // redrawing.
    private fun rewardsShowMoreListener() {
        binding.layoutRewardsInfo.tvShowMore.paintFlags =
            binding.layoutRewardsInfo.tvShowMore.paintFlags or Paint.UNDERLINE_TEXT_FLAG // Making text underlined

        binding.layoutRewardsInfo.tvShowMore.setOnClickListener {
            viewModel.rewardsExpanded = !viewModel.rewardsExpanded
            rewardsShowMoreOnClick()
        }
    }

    // Redraws the rewards list from rewardsExpanded. False shows the capped list with the
    // less-details label. True shows the first three with the show-more label. It also rebinds the
    // pickup-store text's click handler on each call.
    private fun rewardsShowMoreOnClick() {

        if (!viewModel.rewardsExpanded) {
            // Show rewards up to the maximum applicable count (-1 means no limit)
            val maxRewardsToShow = viewModel.rewardsData.maxRCApplicable?.toInt()
            // maxRCApplicable "-1" or null shows every reward; any other count is capped at the
            // list size.
            val rewardsList = if (maxRewardsToShow != null && maxRewardsToShow != -1) {
                viewModel.rewardsData.rewardDetails?.subList(0, maxRewardsToShow.coerceAtMost(viewModel.rewardsData.rewardDetails?.size ?: 0))!!
            } else {
                viewModel.rewardsData.rewardDetails!!
            }
            binding.layoutTorridRewards.rvRewards.layoutManager = LinearLayoutManager(context)
            rewardAdapter = RewardsAdapter(
                context = context,
                cashRewards = rewardsList.toMutableList(),
                rewardType = 1,
                listener = this,
                cashMode = false,
                refreshMode = true
            )
            binding.layoutTorridRewards.rvRewards.adapter = rewardAdapter
            binding.layoutRewardsInfo.tvShowMore.text = requireContext().getString(R.string.rewards_less_details)
        } else {
            // Show only the first 3 rewards
            val allItems1 = viewModel.rewardsData.rewardDetails
            // Taking three items requires at least three rewards; the toggle is shown only when
            // the list has more than three.
            val list = allItems1?.subList(0, 3)
            binding.layoutTorridRewards.rvRewards.layoutManager = LinearLayoutManager(context)
            rewardAdapter =
                RewardsAdapter(
                    context = context,
                    cashRewards = list?.toMutableList(),
                    rewardType = 1,
                    listener = this,
                    cashMode = false,
                    refreshMode = true
                )
            binding.layoutTorridRewards.rvRewards.adapter = rewardAdapter
            binding.layoutRewardsInfo.tvShowMore.text = requireContext().getString(R.string.show_more)
        }

        // Picks the first non-ship-to-home line, like changeStoreNavigation, and opens the store
        // picker for it. Lines without an item id or quantity are skipped silently.
        binding.textPickupStore.setOnClickListener {
            val productItems = arrayListOf<ProductItemsAddItem>()
            viewModel.cartItems.forEach { item ->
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
                        val storeId: String? = AppSession.defaultStore?.id
                        changeStoreEvent(
                            "pdp", productID, itemID, qty, this,
                            storeId, productItems[0].getBopisStsOOSDelivery()
                        )
                    }
                }
            }
        }
    }

    // Asks the view model to set a default store near the last known location, on the fragment's
    // lifecycle scope.
    private fun setDefaultStoreForSession() {
        lifecycleScope.launch {
            viewModel.setDefaultStoreByLocation(
                "other",
                MyApplication.getInstance().lastLocation,
                context,
                viewModel
            )
        }

    }

    // The three spanned lines go to the estimated-points, available-rewards and next-reward views
    // in that order.
    private fun setRewardsFooterText(
        spannableSpanString1: SpannableString,
        spannableSpanString2: SpannableString,
        spannableSpanString3: SpannableString,
    ) {
        binding.layoutRewardsInfo.tvEstimatedPoints.text = spannableSpanString1
        binding.layoutRewardsInfo.tvRewardsAvailable.text = spannableSpanString2
        binding.layoutRewardsInfo.tvNextReward.text = spannableSpanString3
    }

    // Builds the three rewards footer lines, each with the figures it mentions in bold and in the
    // active color. Every range is looked up in the final formatted text, so a figure that cannot
    // be found just stays unstyled.
    private fun setTorridRewardDetails() {
        binding.layoutRewardsInfo.layoutRewardDetails.show()
        val torridRewardPointsText = getString(
            R.string.estimated_points_earned_on_this_order,
            viewModel.addItemResponse?.cEstimatedRewards ?: ""
        )
        val spannableFirstString: SpannableString = SpannableString(torridRewardPointsText)
        // With no estimated rewards, the format argument is an empty string, no range is searched
        // and the line stays plain.
        val startEndPairEstimatedPoints = viewModel.addItemResponse?.cEstimatedRewards?.let {
            findSubstringRange(
                torridRewardPointsText, it
            )
        }
        setSpanEstimatedRewards(startEndPairEstimatedPoints, spannableFirstString)

        val torridRewardsAvailable = viewModel.rewardsData.rewardsAvailble
        val gePriceModel: GePriceModel? = AppSession.gePriceModel
        // The amount is formatted only when both the rewards figure and the session price model
        // exist; otherwise the text is built with a null argument and nothing is highlighted.
        val rewardsAvailableWithCurrency = if (torridRewardsAvailable != null && gePriceModel != null) {
            GlobalFunctions.formatPrice(torridRewardsAvailable, gePriceModel)
        } else null
        // Spaces are removed from the formatted amount, and the same stripped text is both
        // inserted into the sentence and searched for, so the range lookup can match.
        val rewardsAvailable = rewardsAvailableWithCurrency?.replace(" ", "")

        val step1Text = getString(R.string.rewards_available_detail, rewardsAvailable)
        val spannableSecondString = SpannableString(step1Text)
        // The range is searched for in the finished sentence rather than computed from the format
        // string's position.
        val startEndPair =
            rewardsAvailable?.let { findSubstringRange(step1Text, it)
        }
        setSpanAvailableRewards(startEndPair, spannableSecondString)

        val earnMorePointsString = getString(R.string.earn_more_points_to_get_a_reward,
            viewModel.rewardsData.nextRewardPoints,
            getPointsText(),
            viewModel.rewardsData.nextRewardValue)

        // The unstyled sentence goes to the earn-more view, and the spanned copy goes to the
        // next-reward footer line.
        binding.layoutRewardsInfo.tvEarnMorePoints.text = earnMorePointsString

        val spannableThirdString = SpannableString(earnMorePointsString)
        // findMatchRange looks for the points and the value in the sentence, using the slot
        // configuration's earn text; either figure missing skips the lookup and leaves the line
        // plain.
        val startEndPairTorridRewards = viewModel.rewardsData.nextRewardPoints?.let { points ->
            viewModel.rewardsData.nextRewardValue?.let { value ->
                findMatchRange(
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
        // Both spans cover the half-open range [first, second), so the character at second stays
        // unstyled.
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
            // The highlight starts one character before the found range, so with a range of (10,
            // 14) the color and bold cover positions 9 to 13, taking in the character just ahead
            // of the amount.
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

    // The four values are two half-open ranges, first to second and third to fourth, each getting
    // the same color and bold, for the points figure and the reward value.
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


    // Builds the two cash sentences in code. Each highlighted amount is the currency symbol
    // followed by the figure, bold and colored, placed between fixed English text.
    private fun setTorridCashDetails() {
        binding.torridCashLayout.layoutCashDetails.makeInvisible()
        val stepOneString = binding.torridCashLayout.tvCashStepOne
        val builder = SpannableStringBuilder()
        builder.append("You have ")
        val torridTxtColor =
            ContextCompat.getColor(requireContext(), R.color.torrid_rewards_switch_active)
        val torridTxtColorSpan = ForegroundColorSpan(torridTxtColor)
        // start is recorded before the amount is appended, so the color span below covers exactly
        // the appended amount.
        var start = builder.length
        // Arguments are evaluated left to right, so builder.length is read before the chained
        // append runs. With "You have " (9 characters) followed by "$40.0", the bold span covers
        // positions 9 to 14.
        builder.setSpan(
            StyleSpan(Typeface.BOLD),
            builder.length,
            builder.append(GlobalFunctions.currencySymbol).append(viewModel.rewardsData.eligibleMerhandiseTotal.toString()).length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            torridTxtColorSpan, start, builder.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // The trailing text lies outside both spans, since each span ends where the amount ended.
        builder.append(" of eligible merchandise in your bag.")
        stepOneString.text = builder
        val stepTwoString = binding.torridCashLayout.tvCashStepTwo
        val builder1 = SpannableStringBuilder()
        builder1.append("You can redeem ")
        val torridTxtColor1 =
            ContextCompat.getColor(requireContext(), R.color.torrid_rewards_switch_active)
        val torridTxtColorSpan1 = ForegroundColorSpan(torridTxtColor1)
        start = builder1.length
        // The second sentence uses the same trick: the start is read first, then the symbol and
        // redeemable amount are appended and the span ends at the new length.
        builder1.setSpan(
            StyleSpan(Typeface.BOLD),
            builder1.length,
            builder1.append(GlobalFunctions.currencySymbol).append(viewModel.rewardsData.availbleReedemTorridCash).length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder1.setSpan(
            torridTxtColorSpan1, start, builder1.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder1.append(" Torrid Cash on this order")
        stepTwoString.text = builder1
    }

    // The global-commerce layout hides the banners, donation entry, rewards and cash panels and
    // the Klarna message, which the native layout shows.
    private fun setUpGEView() {
        binding.imgViewBanner.hide()
        binding.imgViewBannerMiddle.hide()
        binding.rlDonate.hide()
        binding.tVDonateLabelText.hide()
        binding.layoutDonate.root.hide()
        binding.layoutRewardsCash.root.hide()
        binding.layoutRewardsInfo.root.hide()
        binding.klarnaOsmView.hide()
    }

    // Restores the banners, the rewards and cash panels and the recommendations. The Klarna
    // message and donation entry are shown only for US sessions or when the global flag is
    // explicitly false.
    private fun setUpNonGEView() {
        binding.imgViewBanner.show()
        binding.imgViewBannerMiddle.show()
        binding.layoutRewardsCash.root.show()
        binding.layoutRewardsInfo.root.show()
        // For example, a CA session with the flag true or missing hides Klarna and donations; the
        // same session with the flag false shows them.
        if ((MyApplication.killSwitchModel?.isNGAGlobalEEnabledAndroidV2 != false) && AppSession.countryCode != "US") {
            binding.klarnaOsmView.hide()
            binding.rlDonate.hide()
            binding.tVDonateLabelText.hide()
            binding.layoutDonate.root.hide()
        } else {
            binding.klarnaOsmView.show()
            binding.rlDonate.show()
            binding.tVDonateLabelText.show()
            binding.layoutDonate.root.show()
        }
        binding.fragmentCartRecommendations.show()
        binding.fragmentMonetateRecommendations.show()
    }

    // An empty path opens the web view fragment for the cart instead. Otherwise the web checkout
    // is loaded in place from the stored base URL plus the path, with the bottom bar hidden.
    private fun setupWebView(url: String?) {
        if (url.isNullOrEmpty()) {
            GlobalFunctions.openWebViewFragment(context, "cart")
        } else {
            // The page needs JavaScript and DOM storage, and WebAppInterface is exposed to it
            // under the name Android so it can report confirmation, redirects and a return to the
            // bag.
            binding.webViewCheckout.settings.javaScriptEnabled = true
            binding.webViewCheckout.settings.domStorageEnabled = true
            binding.webViewCheckout.settings.allowFileAccess = true
            binding.webViewCheckout.webChromeClient = WebChromeClient()
            binding.webViewCheckout.webViewClient = CartFragmentSetupWebViewClosure()
            binding.webViewCheckout.addJavascriptInterface(WebAppInterface(), "Android")
            // The URL is plain concatenation of the stored base and the path, with no separator
            // added.
            val globaleCheckOutUrl = "${MyApplication.keysModelCache.globalEKeys?.globalECheckOutUrl}$url"
            binding.webViewCheckout.loadUrl(globaleCheckOutUrl)
            // The activity's bottom bar is hidden while the checkout page is shown
            if (activity is BaseActivity){
                (activity as BaseActivity).binding?.bottomBar?.visibility = View.GONE
                (activity as BaseActivity).binding?.bottomIndicator?.visibility = View.GONE
            }
            // The page's layout again, when its Edit bag hid it before.
            binding.geCheckoutLayout.show()
            binding.webViewContainer.visibility = View.VISIBLE
            // When the base URL key is empty, a popup is shown whose OK button launches the
            // closure on the view lifecycle's scope, and the failure is logged.
            if (MyApplication.keysModelCache.globalEKeys?.globalECheckOutUrl.isNullOrEmpty()) {
             context?.let {
                 GlobalFunctions.showOkayPopup(it, {
                     viewLifecycleOwner.lifecycleScope.launch(
                         block = CartFragmentSetupWebViewClosure2x1x1(this)
                     )
                 }, "Something went wrong!")
             }

                EmbraceLogger.logInfo("Failed to retrieve Globale Checkout Url")
            }
        }
    }

    // Shows the cash header, sets the panel background and positions the card below the header.
    // The card starts hidden when location is not permitted, and the switch afterwards shows or
    // hides it and records the choice in MyApplication.isCashPanelExpanded.
    private fun showCashTopPanel() {
         binding.layoutRewardsCash.layoutCashTopPanel.root.show()
         binding.layoutRewardsCash.relParentLayout.background =
             ResourcesCompat.getDrawable(resources, R.drawable.bg_torrid_cash_no_user, null)
         val paramsTopCash = binding.layoutRewardsCash.cardViewRewardsAndCash.layoutParams
        // The BELOW rule can only be added to RelativeLayout parameters, so any other kind is
        // replaced by null.
        val cashLayoutParams = if (paramsTopCash is RelativeLayout.LayoutParams) paramsTopCash else null
        cashLayoutParams?.addRule(RelativeLayout.BELOW, R.id.relCashTopPanel)
        binding.layoutRewardsCash.cardViewRewardsAndCash.layoutParams = cashLayoutParams
        if (!MyApplication.locationPermitted) {
            binding.layoutRewardsCash.layoutCashTopPanel.switchCashPanel?.isChecked = false
            binding.layoutRewardsCash.cardViewRewardsAndCash.hide()
        }
        // The switch stores its state app-wide, so the choice carries over to later cart screens
        // in the same process.
        binding.layoutRewardsCash.layoutCashTopPanel.switchCashPanel?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                MyApplication.isCashPanelExpanded = true
                binding.layoutRewardsCash.cardViewRewardsAndCash.show()
            } else {
                MyApplication.isCashPanelExpanded = false
                binding.layoutRewardsCash.cardViewRewardsAndCash.hide()
            }
        }
    }

    // The dialog is shown only when none with the same tag is already attached to this fragment's
    // child manager. A failure to show it is logged.
    private fun showEmptyBagDialog() {
        if (childFragmentManager.findFragmentByTag(context?.getString(R.string.fragment_id_empty_cart)) == null) {
            try {
                emptyCartFragment.get()?.showNow(
                    childFragmentManager, context?.getString(R.string.fragment_id_empty_cart) )
            } catch (e: Exception) {
                EmbraceLogger.logInfoWithProps(
                    "openEmptyCart Transactions", mapOf(
                        "line" to "Cart Fragment 2715:${e.printStackTrace()}"
                    )
                )

            }
        }
    }

    // Underlines the empty-bag label; each tap tracks the click and opens the confirmation dialog.
    private fun showEmptyBagText() {
        binding.layoutEmptyBag.tVEmptyBag.show()
        binding.layoutEmptyBag.tVEmptyBag.underline()
        binding.layoutEmptyBag.tVEmptyBag.setOnClickListener {
            TealiumTracker.trackEvent(
                AnalyticsEvent2.EMPTY_BAG_CLICK.value,
                LinkedHashMap()
            )
            showEmptyBagDialog()
        }
    }

    // Fills the free-shipping bar for Loyalist or VIP tiers when the progress-bar flag is on. The
    // spent amount is the sum of priceAfterOrderDiscount over shipped lines, leaving out the
    // listed product and gift cards. The bar is hidden first and shown again only through
    // displayProgressBar.
    private fun showFreeShippingViews() {
        // cIsGiftCard == false also drops lines whose flag is null, so only lines explicitly
        // marked as not gift cards count.
        val activeCartItemList = viewModel.cartItems.filter {
            it.cDeliveryType == "STH" &&
                    !it.productId.contains("10958804") &&
                    it.cIsGiftCard == false
        }
        // The tier name comes from the cached customer profile; a guest has no tier, so the bar
        // stays hidden.
        val state = BaseActivity.customerProfile?.getCustomerTierInfoResponse?.customerTierInfo?.tierName
        binding.layoutOrderSummary.tvFreeShipping.hide()
        binding.layoutOrderSummary.progressBarFreeShipping.hide()
        // The tier test is case-insensitive, so "vip" and "LOYALIST" both qualify.
        if (MyApplication.killSwitchModel?.isNGACartShippingProgressBarEnabledAndroid == true) {
            if (activeCartItemList.isNotEmpty() && ((!state.isNullOrBlank() && state.equals("Loyalist", true)) || state.equals(
                    "VIP", true))) {
                // A line without a discounted price adds 0.
                var freeShippingDelivery = 0.0f
                activeCartItemList.forEach {
                    freeShippingDelivery += it.priceAfterOrderDiscount ?: 0.0f
                }
                // A null or zero threshold takes the else branch: it shows the tier's
                // free-shipping message with a full bar.
                val freeShippingThreshold = MyApplication.freeShippingThreshold
                if (freeShippingThreshold != null && freeShippingThreshold != 0f) {
                    // The remaining amount: a threshold of 75 with lines of 30 and 20 leaves 75 −
                    // 50 = 25. A positive value gives the incomplete color, the only-25-away text
                    // and progress 50 of max 75; at 80 spent it is −5, which gives the earned text
                    // and a full bar.
                    val freeShippingCal = freeShippingThreshold - freeShippingDelivery
                    binding.layoutOrderSummary.progressBarFreeShipping.max = freeShippingThreshold.toInt()
                    binding.layoutOrderSummary.tvFreeShipping.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
                    context?.let {
                        binding.layoutOrderSummary.progressBarFreeShipping.progressTintList = ColorStateList.valueOf(
                            ContextCompat.getColor(it, if(freeShippingCal>0.0f) R.color.progress_incomplete else R.color.progress_complete)
                        )
                    }

                    // Anything above zero counts as still short; exactly reaching the threshold
                    // counts as earned.
                    if(freeShippingCal>0.0f) {
                        val normalText = SpannableStringBuilder(getString(R.string.you_re_only)).append(" ")
                        val boldSpan = StyleSpan(Typeface.BOLD)
                        val start = normalText.length
                        // The remaining amount is formatted with the session price model, and a
                        // missing model appends null text.
                        val currencySymbol = AppSession.gePriceModel?.let { GlobalFunctions.formatPrice(freeShippingCal, it) }
                        normalText.append(currencySymbol)
                        normalText.setSpan(boldSpan,start,normalText.length,Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        normalText.append(" ")
                        normalText.append(getString(R.string.from_free_shipping))
                        binding.layoutOrderSummary.tvFreeShipping.text = normalText
                        binding.layoutOrderSummary.progressBarFreeShipping.progress = freeShippingDelivery.toInt()
                    }else{
                        binding.layoutOrderSummary.tvFreeShipping.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pop,0,0,0)
                        binding.layoutOrderSummary.tvFreeShipping.text = getString(R.string.yay_you_earned_free_shipping)
                        binding.layoutOrderSummary.progressBarFreeShipping.progress = freeShippingThreshold.toInt()
                    }

                    displayProgressBar(binding.layoutOrderSummary, MyApplication.killSwitchModel)
                }else{
                    if(state.equals("Loyalist", true)) {
                        binding.layoutOrderSummary.tvFreeShipping.text = getString(R.string.shipping_earn_free_loyalist)
                    }else{
                        binding.layoutOrderSummary.tvFreeShipping.text = getString(R.string.shipping_earn_free_vip)
                    }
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

    // For guests, the rewards info and cash panel are replaced by the guest prompts.
    private fun showGuestMoreInfo() {
        binding.layoutRewardsInfo.root.hide()
        binding.layoutRewardsCash.relParentLayout.hide()
        showMoreInfoCash()
        binding.layoutRewardsCash.layoutGuestInfo.root.show()
        // The guest sign-in button reuses the main sign-in button's handler through performClick.
        binding.layoutRewardsCash.layoutGuestInfo.guestSignInButton.setOnClickListener {
            binding.signInButton.performClick()
        }
    }

    // Once the messages count as read (markOOSMessageAsRead), both containers are cleared;
    // otherwise the names of deleted items are listed in the given container.
    private fun showHideOOSMessage(header: LinearLayout) {
        if (BaseFragment.isOOSMessageShown) {
            hideOOSItemMessages()
        } else {
            showOOSItemMessages(BaseFragment.deletedItemNames, header)
        }
    }

    // Switches the shipping and tax labels to their estimated wording and wires the info icon to a
    // bottom sheet that explains estimated shipping.
    private fun showInfoButton() {
        binding.layoutOrderSummary.tvEstimatedShippingLabel.text = getString(R.string.estimated_shipping)
        binding.layoutOrderSummary.tvEstimatedTaxLabel.text = getString(R.string.estimated_tax)
        binding.layoutOrderSummary.imgViewShippingInfo.show()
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

    // The guest cash block is visible only when the guest-cash flag is true, and then the guest
    // info block below it gets a bottom margin.
    private fun showMoreInfoCash() {
        binding.layoutRewardsCash.relParentLayout.hide()
        // The layout parameters built below assume the guest info root sits in a RelativeLayout.
        binding.layoutRewardsCash.layoutGuestCash.root.setVisible((MyApplication.killSwitchModel?.isTCGuestCashDisplay == true))
        if (MyApplication.killSwitchModel?.isTCGuestCashDisplay == true) {
            val params: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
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
            openCashInfo(this)
        }

    }

    // Opens the cash info page with the "Cash" and "prod" arguments.
    private fun openCashInfo(item: CartFragment) {
        item.openRewardsInfoWebview(
            ServiceUrls.rewardsUrl(
                "Cash",
                "prod"
            )
        )
    }

    // Fills the signed-in rewards card with zero amounts in the active color; its info icon opens
    // the rewards info page.
    private fun showMoreInfoSignedInRewards() {
        binding.rewardsCashLayout.root.visibility = View.GONE
        binding.rewardsCashLayout.tvTorridCashAmount.text = "${GlobalFunctions.currencySymbol}${0}"
        binding.rewardsCashLayout.signedInRewardsLayout.root.show()
        binding.rewardsCashLayout.signedInRewardsLayout.tvRewardsAmount.text =
            "${GlobalFunctions.currencySymbol}${0}"
        binding.rewardsCashLayout.signedInRewardsLayout.tvRewardsAmount.setTextColor(
            resources.getColor(
                R.color.torrid_rewards_switch_active,
                null
            )
        )
        binding.rewardsCashLayout.signedInRewardsLayout.ivRewardsInfo.setOnClickListener {
            openRewardsInfoWebview(
                ServiceUrls.rewardsUrl(
                    "Rewards",
                    "prod"
                )
            )
        }

    }
    // Lists the deleted names only while the container is visible; each row has the name in bold
    // followed by the delete message, and earlier rows are removed first.
    private fun showOOSItemMessages(oosList: List<String>, oosContainer: LinearLayout) {
        if (oosContainer.visibility == View.VISIBLE) {
            oosContainer.removeAllViews()
            if (oosList.isNotEmpty()) {
                oosList.forEach { item ->
                    val view = LayoutInflater.from(context)
                        .inflate(R.layout.layout_oos_message, null) as TextView
                    // Each row is inflated without a parent, so addView gives it the container's
                    // default layout parameters.
                    val text = SpannableStringBuilder().apply {
                        val boldSpan = StyleSpan(Typeface.BOLD)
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
        // Same layout as showCashTopPanel, but for rewards: the card is placed below the rewards
        // header, and MyApplication.isRewardsToggleOn decides whether the progress row, redeem
        // label and card start visible.
        binding.rewardsCashLayout.rewardsTopPanel.root.show()
        val layoutParams = binding.rewardsCashLayout.cardViewRewardsAndCash.layoutParams
        val rel = if (layoutParams is RelativeLayout.LayoutParams) {
            layoutParams
        } else {
            null
        }
        if (rel != null) {
            rel.addRule(RelativeLayout.BELOW, R.id.relRewardsTopPanel)
        }
        binding.rewardsCashLayout.cardViewRewardsAndCash.layoutParams = rel
        // With the toggle off, the switch is unchecked before the listener is attached below, so
        // this reset does not store anything.
        if (!(MyApplication.isRewardsToggleOn)) {
            binding.rewardsCashLayout.rewardsTopPanel.switchRewards?.isChecked = false
            binding.rewardsCashLayout.rewardsTopPanel.rlRewardsProgress.hide()
            binding.rewardsCashLayout.rewardsTopPanel.tvRedeem.hide()
            binding.rewardsCashLayout.cardViewRewardsAndCash.hide()
        }
        // Each change stores the toggle app-wide and shows or hides the progress row, the card and
        // the redeem label together.
        binding.rewardsCashLayout.rewardsTopPanel.switchRewards?.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                MyApplication.isRewardsToggleOn = true
                binding.rewardsCashLayout.rewardsTopPanel.rlRewardsProgress.show()
                binding.rewardsCashLayout.cardViewRewardsAndCash.show()
            } else {
                MyApplication.isRewardsToggleOn = false
                binding.rewardsCashLayout.rewardsTopPanel.rlRewardsProgress.hide()
                binding.rewardsCashLayout.cardViewRewardsAndCash.hide()
            }
            binding.rewardsCashLayout.rewardsTopPanel.tvRedeem.setVisible(b)
        }
    }
    // The tax and fee rows are filled by the closure on the fragment lifecycle's scope, given the
    // current response.
    private fun showTaxRdfCharges(item: AddItemResponse) {
        lifecycleScope.launch(block = CartFragmentShowTaxRdfChargesClosure(item, this))
    }

    // Always lowers the navigation guard. Only RESULT_OK replaces the home container with the
    // order confirmation, which receives the result's extras (or an empty bundle) and goes on the
    // back stack under its tag.
    private fun handleActivityResult(result: ActivityResult) {
        isNavigatingToOrderDetails = false
        if (result.resultCode == Activity.RESULT_OK) {
            val orderConfirmationFragment = OrderConfirmationFragment().apply {
                arguments = result.data?.extras ?: Bundle()
            }
            // commitAllowingStateLoss lets the transaction go through even if the host has already
            // saved its state.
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
                ?.commitAllowingStateLoss()
        }

    }
    // Underlines the label and flips the cash expanded flag before each redraw.
    private fun torridCashShowMoreListener() {
        binding.torridCashLayout.tvShowMore.apply {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener {
                viewModel.cashExpanded = !viewModel.cashExpanded
                cashShowMoreOnClick()
            }
        }
    }
    // At most one header message hides the arrows; none hides the whole header. Otherwise the
    // banners are set and auto-scroll starts.
    private fun updateHeaderVisibility(item: CartFragment) {
        if (item.viewModel.getHeaderMessages().size <= 1) {
            item.binding.headerLayout.ivPrevious.visibility = View.GONE
            item.binding.headerLayout.ivNext.visibility = View.GONE
        } else {
            item.binding.headerLayout.ivPrevious.visibility = View.VISIBLE
            item.binding.headerLayout.ivNext.visibility = View.VISIBLE
        }
        if (item.viewModel.getHeaderMessages().size == 0) {
            item.binding.headerLayout.root.visibility = View.GONE
        } else {
            item.binding.headerLayout.rvHeader.visibility = View.VISIBLE
            item.binding.headerLayout.root.visibility = View.VISIBLE
            item.adapterHeader.autoScroll(item.layoutManagerHeader)
            item.adapterHeader.setBanners(item.viewModel.getHeaderMessages())
        }
    }
    // Redraws both item lists through updateCartList on the fragment it is given.
    private fun refreshCartList(item: CartFragment) = item.updateCartList()

    // Observer for showEmptyCart. It resets the badge count to zero, and while the fragment is
    // visible it hides the loader and dialog and switches to the empty-bag layout.
    private fun onCartUpdated(item: CartFragment) {
        EventFlow.logEvent("CART_VIEW_START", "CART_FRAGMENT")
        AppSession.cartCount = 0
        if (item.activity is BaseActivity) {
            val baseActivity: BaseActivity = item.activity as BaseActivity
            baseActivity.updateBadge()
        }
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
    // Shows the cart container of the given fragment.
    private fun showCartContent(item: CartFragment) {
        item.binding.cartContainer.visibility = View.VISIBLE
    }
    // Dismisses the loaders and puts the message into the promo error row, clearing the promo
    // input; a null message shows as the text "null".
    private fun showCartError(item: CartFragment, item2: Any?) {
        item.activity?.let { context ->
            item.loadingDialogFragment.get()?.let { dialog ->
                GlobalFunctions.dismissLoadingDialog(dialog, context)
            }
        }
        item.hideLoader()
        item.binding.orderSummaryLayout.etPromoCode.text = ""
        item.binding.orderSummaryLayout.etPromoCode.clearFocus()
        // item2 is rendered with toString, so any object passed in shows its string form.
        item.binding.orderSummaryLayout.tvPromoCodeError.text = item2.toString()
        item.binding.orderSummaryLayout.tvPromoCodeError.visibility = View.VISIBLE
    }
    private fun hideCartError(item: CartFragment) {
        item.binding.orderSummaryLayout.tvPromoCodeError.visibility = View.GONE
    }
    // Updates the badge and dismisses the dialog, then, online, prepares the signed-in or guest
    // view before evaluateToken fetches the cart. Offline, it hides the loader and shows a
    // connection toast.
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
        // requireContext throws if the passed fragment is detached, so this must run while it is
        // attached.
        if (GlobalFunctions.isNetworkAvailable(item.requireContext())) {
            if (AppSession.isLoggedIn) {
                item.runOnFragmentUi {
                    item.binding.orderSummaryLayout.tvEstimateTotalLabel.text = item.getString(R.string.estimeate_total)
                    item.binding.orderSummaryLayout.tvEstimateTotal.text = ""
                    item.binding.btnCheckout.text = item.getString(R.string.checkout_value)
                    val activeStoreDetail: GePriceModel? = AppSession.gePriceModel
                    var price: String? = null
                    if (activeStoreDetail != null) {
                        price = GlobalFunctions.formatPrice(0.0, activeStoreDetail)
                    }
                    item.binding.bottomCheckoutLayout.tvEstOrderTotal.text =
                        item.getString(R.string.est_order_total) + " " + price
                }
                // With a valid token the cart is fetched at once; otherwise the signed-in basket is fetched
                // in a coroutine first.
                if (!AppSession.isSessionExpired()) {
                    item.viewModel.fetchCart("success_profile_auth")
                } else {
                    CoroutineLauncher.launch(item) { item.viewModel.refreshCartAuth() }
                }
            } else {
                // Guests lose the cash and rewards panels and see the guest prompts.
                item.binding.torridCashLayout.root.visibility = View.GONE
                item.binding.rewardsCashLayout.root.visibility = View.GONE
                item.showGuestMoreInfo()
            }
            // Both online branches end here, so a signed-in user with a valid token gets the
            // direct fetch above and a second fetch through getData.
            item.evaluateToken()
        } else {
            // No request is made while offline; the loader is cleared so the screen does not hang.
            item.hideLoader()
            GlobalFunctions.showToastSafely(
                item.requireContext(),
                item.getString(R.string.internet_connection_issue)
            )
        }
    }

    // Splits the bag into the pickup list (BOPIS and STS) and the shipped list (STH plus the
    // listed product), updates both adapters and their headers, and turns the pickup store name
    // into a link to the store picker.
    private fun updateCartList() {
        // Product 10958804 is always listed with the shipped items
        val pickupItems = viewModel.cartItems.filter {
            (it.cDeliveryType == "BOPIS" || it.cDeliveryType == "STS") &&
                !it.productId.contains("10958804")
        }
        // The pickup adapter gets its subset and the full list, so each row can be drawn with the
        // whole bag in view.
        cartBopisAdapter.setItems(pickupItems, commList = viewModel.cartItems)
        cartBopisAdapter.notifyDataSetChanged()
        // A line of any other delivery type lands in neither list.
        val shippingItems = viewModel.cartItems.filter {
            it.cDeliveryType == "STH" || it.productId.contains("10958804")
        }
        var storeName = ""
        // The shipped count comes from getShippingItemsCount with an empty filter; zero hides the
        // shipping heading and counts.
        val shippingItemsCount = getShippingItemsCount(shippingItems, "")
        if (shippingItemsCount > 0) {
            binding.textShippingCount.text =
                resources.getQuantityString(R.plurals.items, shippingItemsCount, shippingItemsCount)
            binding.cartHeader.tvShippingCount.text =
                resources.getQuantityString(R.plurals.ship_it_items, shippingItemsCount, shippingItemsCount)
            binding.shipIcon.show()
            binding.textShipping.show()
            binding.textShippingCount.show()
        } else {
            binding.shipIcon.hide()
            binding.textShipping.hide()
            binding.textShippingCount.hide()
            binding.cartHeader.tvShippingCount.hide()
        }
        var noPickupItems = false
        // The pickup count comes from the view model, and the store name is taken from the first
        // pickup line's inventory check.
        val pickupItemsCount = viewModel.getPickupItemsCount(pickupItems)
        if (pickupItemsCount > 0) {
            binding.textPickupCount.text =
                resources.getQuantityString(R.plurals.items, pickupItemsCount, pickupItemsCount)
            binding.pickIcon.show()
            binding.textPickup.show()
            binding.textPickupCount.show()
            // A missing store name leaves an empty link.
            pickupItems[0].checkInventory?.storeName?.let {
                storeName = it
            }
            // The store name opens the store selection when tapped
            val storeLink = SpannableStringBuilder(storeName)
            // The span covers the whole store name and opens the store picker for the first pickup
            // line; updateDrawState paints it in the link color with an underline.
            storeLink.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    changeStoreNavigation()
                }

                override fun updateDrawState(textPaint: TextPaint) {
                    textPaint.color = resources.getColor(R.color.torrid_link)
                    textPaint.isUnderlineText = true
                }
            }, 0, storeLink.length, 0)
            // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
            binding.textPickupStore.movementMethod = LinkMovementMethod.getInstance()
            binding.textPickupStore.text = storeLink
            binding.textPickupStore.show()
            binding.cartHeader.tvPickupCount.show()
            binding.cartHeader.tvPickupCount.text =
                resources.getQuantityString(R.plurals.pick_up_items, pickupItemsCount, pickupItemsCount, storeName)
        } else {
            binding.pickIcon.hide()
            binding.textPickup.hide()
            binding.textPickupCount.hide()
            binding.textPickupStore.hide()
            binding.cartHeader.tvPickupCount.hide()
            noPickupItems = true
        }
        // The shipping list draws a divider only when there are no pickup lines below it.
        cartAdapter.setItems(shippingItems, commList = viewModel.cartItems, drawDivider = noPickupItems)
        cartAdapter.notifyDataSetChanged()
        binding.cartHeader.tvShippingCount.setVisible(shippingItems.isNotEmpty())
    }

    // Delegates to the interface's default body for applyPromo.
    override fun applyPromo() {
        CartActionListener.DefaultImpls.applyPromo(this)
    }

    // Called by a rewards card after a local toggle. It writes the changed card back into
    // rewardsData at its position, saves the selection for applied cards and sends one apply
    // request. A cash card sets the type to "cash", a reward card to "reward", or "product_reward"
    // for loyalty rewards.
    override fun applyTorridReward(
        position: Int,
        rewardRequest: SbRewards?,
        cashRewardRequest: EpRewards?
    ) {
        activity?.let { currentActivity ->
            loadingDialogFragment.get()?.let {
                GlobalFunctions.dismissLoadingDialog(it, currentActivity)
            }
        }
        // If both arguments are given, the cash block runs last and its type and program name win;
        // if both are null, an empty type is sent.
        var type = ""
        var rewardId = ""
        var programName = ""
        // The reward id is recorded only when the card is now applied locally, so removals send
        // the request without saving a selection.
        rewardRequest?.apply {
            type = "reward"
            if (isLoyaltyReward == true) {
                type = "product_reward"
            }
            if (rewardRequest.isAppliedLocal == true) {
                rewardId = rewardRequest.rewardName ?: ""
            }
            viewModel.rewardsData.rewardDetails?.set(position, rewardRequest)
            programName = "Torrid Rewards"
        }
        // The cash card replaces the entry at position in the cash list, which assumes the same
        // indexing as the adapter.
        cashRewardRequest?.apply {
            type = "cash"
            if (cashRewardRequest.isAppliedLocal == true) {
                rewardId = cashRewardRequest.rewardName ?: ""
            }
            viewModel.rewardsData.epRewards?.epRewards?.set(position, this)
            programName = "Torrid Cash"
        }
        // The selection is saved only with a reward id.
        if (rewardId.isNotEmpty()) {
            viewModel.saveRewardSelection(programName, rewardId)
        }
        // The apply request runs whether or not a selection was saved.
        CoroutineLauncher.launch(this@CartFragment) {
            viewModel.applyRewardType(type)
        }
    }

    // Refetches the cart on the fragment's own scope. After onDestroyView cancels that scope,
    // calls here start nothing until init builds a new one.
    fun callCartApi() {
        scope.launch {
            viewModel.refreshCartFromApi()
        }
    }

    // Remembers the line, product and quantity for onPickupStoreChanged, then opens the host's
    // store picker with the cart as source, tracks the change and marks out-of-stock messages
    // read.
    override fun changeStoreEvent(
        src: String,
        productID: String,
        itemId: String,
        basketQuantity: Int,
        pickupStoreInterface: StoreSelectionListener,
        sku: String?,
        storeID: String?
    ) {
        // Assigning to this.basketQuantity is needed because the parameter has the same name.
        basketItemId = itemId
        basketProductId = productID
        this.basketQuantity = basketQuantity
        (activity as BaseActivity).openStoreSelection(
            src,
            productID,
            pickupStoreInterface,
            sku,
            "Cart",
            storeID
        )
        trackStoreChanged(sku)
        markOOSMessageAsRead()
    }

    // Builds one inventory request for the bag's products when BOPIS is enabled. Lines without a
    // store take the default store. Lines still without one are left out of the id lists, but the
    // JSON payload is built from every entry. With the flag off, the pickup selection is cleared
    // instead.
    fun checkIfBopisEligibleProduct(listProductItems: ArrayList<ProductItemsAddItem>) {
        val bopisList = arrayListOf<BopisInventoryRequestParamModel>()
        for (result in listProductItems) {
            // The flag is read per line, but it is the same app-wide value, so it either includes
            // every line or none.
            var enableBopis = false
            MyApplication.killSwitchModel?.apply {
                enableBopis = this.enableBopis == true
            }
            if (enableBopis) {
                bopisList.add(
                    BopisInventoryRequestParamModel(
                        // call BOPIS for item
                        result.productId,
                        "true",
                        result.cFromStoreId
                    )
                )
            }
        }

        // Lines A with store "12" and B with none, under default store "7", become stores ["12",
        // "7"] and both product ids.
        if (bopisList.isNotEmpty()) {
            // requires us to get the default store id and use it below.
            var defaultStoreId: String? = null
            val store = AppSession.defaultStore
            if (store != null) {
                defaultStoreId = store.id
            }
            // Only missing store ids are filled; an explicit store on a line is kept.
            bopisList.forEach {
                if (it.storeId == null && !defaultStoreId.isNullOrEmpty()) {
                    it.storeId = defaultStoreId
                }
            }
            // Entries that still lack a store after the default fill are dropped from the product
            // and store id lists.
            val updatedBopisList =
                bopisList.filter { !it.storeId.isNullOrEmpty() }
            val pidList = updatedBopisList.map { it.pid }
            val storeIDList = updatedBopisList.map { it.storeId }
            // With no store ids left, the default id is sent as a single JSON string rather than
            // an array.
            val storeIds = if (storeIDList.isNullOrEmpty()) {
                defaultStoreId.toJsonString()
            } else {
                storeIDList.toJsonArrayString()
            }

            // If no entry kept a store, every entry is given the default store id (possibly null)
            // and all product ids are sent.
            val pIds = if (pidList.isNullOrEmpty()) {
                // default store id required.
                bopisList.forEach {
                    it.storeId = defaultStoreId
                }
                bopisList.map { it.pid }.toJsonArrayString()
            } else {
                pidList.toJsonArrayString()
            }
            // The SFCC setting chooses between the two JSON shapes of the same entries.
            val pidObjArray = if (MyApplication.sfccApiEnabled) {
                bopisList.toBopisInventoryJsonWithFlag
            } else {
                bopisList.toBopisInventoryJson
            }
            CoroutineLauncher.launch(this@CartFragment) {
                viewModel.submitBopisRequest(viewModel, pidObjArray, pIds, storeIds, viewModel, this@CartFragment)
            }
        } else {
            // No eligible lines means any earlier pickup selection is cleared.
            viewModel.clearBopisSelection()
        }
    }

    // After an order is placed, it clears the cart id, a guest's local rows and the clicked-item
    // set, empties the session basket and count and drops the stored order data.
    fun clearCartAfterOrderPlaced() {
        // The local database is wiped only for guests, because signed-in bags are not mirrored
        // there.
        viewModel.cartId = ""
        try {
            // A database failure is printed and skipped, and the session values below are still
            // cleared.
            if (!AppSession.isLoggedIn) {
                roomDB.getDatabase(MyApplication.appContext).cartDao().deleteAll()
                CartItemAdapter.clickedItems.clear()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AppSession.basketId = ""
        AppSession.cartCount = 0
        MyApplication.getInstance().ocpData = null
        // With AppSession.basketId just emptied, the screen is rebuilt whenever this fragment
        // still holds the old basket id.
        if (basketId.isNotEmpty() && AppSession.basketId.toString().trim().isEmpty()) {
            viewModel.cartId = ""
            init()
        }
    }

    // Remembers the host only when it is a BaseActivity, for its progress bar.
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseActivity) {
            baseActivity = context
        }
    }

    // Inflates the layout and binds the view model. It starts the collectors that react to price
    // events, loading toggles, reloads, cash changes and API loading, picks the global-commerce or
    // native layout, and runs init. The collectors use the view lifecycle, so they stop with the
    // view.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        // The cart-view timing started here is stopped in the success branch once the bag is
        // drawn.
        EmbraceLogger.startMoment("CART_VIEW_START", "CART_FRAGMENT")
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cart, container, false)
        binding.viewModel = viewModel
        binding.layoutOrderSummary.viewModel = viewModel
        // Price events are handled by the closure; the success branch emits navigate_to_checkout
        // on this same stream.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.priceEvents.collect { CartFragmentOnCreateViewClosure1x1(this@CartFragment)(it) }
        }
        // An empty bag, as the loading flow finds it, shows the empty-bag views.
        viewModel.showEmptyCart.observe(viewLifecycleOwner, CartFragmentSamAndroidxLifecycleObserverClosure0 { onCartUpdated(this) })
        // Loading(false) ends a fetch. A fetch started from checkout opens the native checkout;
        // otherwise the badge is refreshed. The bag is then either shown or switched to the empty
        // state. Loading(true) shows the loader, and partial toggles clear the partial view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getViewToggleFlow().flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collectLatest {
                    when (it) {
                        is CartViewModel.ParentViewToggle.Loading -> {
                            // spValueValidation records whether the fetch was started from
                            // checkout.
                            if (!it.value) {
                                if (isFromCheckout) {
                                    AppSession.spValueValidation = true
                                    openingCheckout()
                                } else {
                                    AppSession.spValueValidation = false
                                    (activity as BaseActivity?)?.updateBadge()
                                }
                                isFromCheckout = false
                                hideLoader()
                                try {
                                    when {
                                        // The bag counts as empty with no response at all, or with
                                        // neither product lines nor gift certificates: zero
                                        // products and one certificate is not empty.
                                        viewModel.addItemResponse == null
                                                || ((viewModel.addItemResponse?.productItems == null ||
                                                (viewModel.addItemResponse?.productItems?.size == 0))
                                                && (viewModel.addItemResponse?.giftCertificateItems == null ||
                                                (viewModel.addItemResponse?.giftCertificateItems?.size == 0))) -> {
                                            // The cart-update event is sent once per view model,
                                            // however many empty results follow.
                                            if (!viewModel.isCartUpdateTracked) {
                                                pushAdobeCartClickEvents(
                                                    actionFlag = ACTION_UPDATEACART
                                                )
                                                viewModel.isCartUpdateTracked = true
                                            }

                                            // postValue makes onCartUpdated switch to the
                                            // empty-bag layout, then any lines removed for stock
                                            // are named in a popup.
                                            viewModel.showEmptyCart.postValue(true)
                                            showOutOfStockPopup(viewModel.oosProductItemArray,
                                                viewModel.oosGC)
                                        }

                                        else -> {
                                            (activity as BaseActivity?)?.updateBadge()
                                            // A non-empty bag shows the details, prices the Klarna
                                            // message at the order total and prepares PayPal.
                                            viewModel.showCartDetails(true)
                                            initKlarnaOsmView(viewModel.addItemResponse?.orderTotal)
                                            viewModel.initPayPallInstance()
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                // A Loading(true) toggle only shows the loader.
                                showLoader()
                            }
                        }
                        is CartViewModel.ParentViewToggle.Partial -> {
                            // Partial and any other toggle values both call updatePartialView with
                            // null.
                            viewModel.updatePartialView(null)
                        }
                        else -> {
                            viewModel.updatePartialView(null)
                        }
                    }
                }
        }

        // The global-commerce layout needs the flag true, a non-US region and a currency other
        // than USD; a CA session paying in USD gets the native layout.
        val enableGlobalECommerce = MyApplication.killSwitchModel
        if (enableGlobalECommerce?.isNGAGlobalEEnabledAndroidV2 == true
            && !GlobalFunctions.isUSRegion()
            && AppSession.currencyCode != "USD"
        ) {
            setUpGEView()
        } else {
            setUpNonGEView()
        }
        // init must run after the layout choice and the collectors, since it fills the views they
        // control.
        init()

        // A true first value refetches the cart for the given delivery types (empty when null);
        // false only shows the loader. Either way the host's progress bar is dismissed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getReloadFlow().flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collectLatest {
                    if (it.first) {
                        getData(it.first, it.second ?: "")
                    } else {
                        showLoader()
                    }
                    baseActivity?.dismissProgressBar()
                }
        }
        // Each cash change hides the apply switch once the maximum is applied, or redraws the cash
        // panel otherwise.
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
        // The host's progress bar follows the API loading state; both branches first reset the
        // view model's loader flag.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getApiLoaderFlow().flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collectLatest {
                    // True shows the host's progress bar and false dismisses it.
                    if (it) {
                        viewModel.hideApiLoader()
                        baseActivity?.showProgressBar()
                    } else {
                        viewModel.hideApiLoader()
                        baseActivity?.dismissProgressBar()
                    }
                }
            viewLifecycleOwnerLiveData.value?.let { owner ->
                viewModel.getHeaderPromosLiveData().observe(owner,
                    Observer {
                        activity?.runOnUiThread(Runnable {
                            if (viewModel.getHeaderPromos().size <= 1) {
                                binding.layoutBannerHeader.arrowLeft.visibility = View.GONE
                                binding.layoutBannerHeader.arrowRight.visibility = View.GONE
                            } else {
                                binding.layoutBannerHeader.arrowLeft.visibility = View.VISIBLE
                                binding.layoutBannerHeader.arrowRight.visibility = View.VISIBLE
                            }
                            if (viewModel.getHeaderPromos().size == 0) {
                                binding.layoutBannerHeader.root.visibility = View.GONE
                            } else {
                                binding.layoutBannerHeader.bannerList.visibility = View.VISIBLE
                                binding.layoutBannerHeader.root.visibility = View.VISIBLE
                                adapterHeader.autoScroll(layoutManagerHeader)
                                adapterHeader.setBanners(viewModel.getHeaderPromos())
                            }
                        })
                    })
            }
        }
        return binding.root
    }

    // Safe before inflation because it checks the binding first.
    fun hideLoader() {
        if (::binding.isInitialized) {
            binding.mainLoader.visibility = View.GONE
        }
    }

    // Starts a cart fetch. The refresh flag is stored before the binding check, so it is recorded
    // even when the view is not ready yet.
    fun getData(isRefresh: Boolean? = null, deliveryTypes: String = "") {
        // Null leaves the refresh state unset; a Boolean marks whether this fetch is a refresh.
        viewModel.refresh = isRefresh
        if (!::binding.isInitialized) {
            return
        }
        // Both bag layouts are hidden while loading; Loading(false) then shows one or the other.
        binding.layoutEmptyCart.visibility = View.GONE
        binding.layoutCartItems.visibility = View.GONE
        viewModel.setCustomerId(AppSession.customerId.toString().trim())
        // Signed-in users also get their profile refreshed, except on the checkout path, which has
        // just checked the cart.
        if (AppSession.isLoggedIn && !isFromCheckout) {
            viewModel.refreshCustomerData(viewModel, context)
        }
        // The fetch starts with "start" and the delivery types from the reload flow.
        CoroutineLauncher.launch(this@CartFragment) {
            viewModel.fetchCart("start", deliveryTypes)
        }
    }

    // Builds the cart lines for recommendations from the response's product items; with no
    // response the view model receives null.
    fun getMonetateCartLines(): List<Map<String, Any>> {
        return viewModel.buildMonetateCartLines(viewModel.addItemResponse?.productItems)
    }

    // With the redeemable Torrid Cash all applied, the apply entry is hidden; otherwise the cash
    // panel is drawn again from the rewards data.
    private fun hideTorridCash() {
        binding.layoutTorridCash.tVApplyOrRemoveCashSwitch.hide()
    }

    private fun showTorridCash() {
        initTorridCash()
    }

    // The bag's change for analytics: the action with the bag's id and total.
    private fun pushAdobeCartClickEvents(actionFlag: String) {
        TealiumTracker.trackEvent(
            actionFlag,
            mutableMapOf("cart_id" to AppSession.basketId, "cart_total" to viewModel.addItemResponse.productTotal)
        )
    }

    // The items that ran out and left the bag, gift cards too, named in one popup; none, no popup.
    private fun showOutOfStockPopup(items: List<ProductItemsAddItem>, giftCards: List<ProductItemsAddItem>) {
        val names = (items + giftCards).mapNotNull { it.productName?.takeIf { name -> name.isNotEmpty() } }
        if (names.isEmpty()) return
        GlobalFunctions.showOkayPopup(context, {}, getString(R.string.out_of_stock) + "\n" + names.joinToString("\n"))
    }

    // Compares the cash already applied with the redeemable balance. For example, a balance of
    // "50" with 25 applied gives false, and 50 applied gives true. A missing or non-numeric
    // balance counts as 0, so any applied total of zero or more reports the maximum as applied.
    fun isMaxTCApplied(): Boolean {
        // toFloatOrNull turns a bad or missing figure into 0 rather than throwing.
        val total = viewModel.rewardsData.availbleReedemTorridCash?.toFloatOrNull() ?: 0F
        val items = viewModel.rewardsData.epRewards?.epRewards
        val couponItems = viewModel.addItemResponse?.couponItems
        val priceAdjustment = viewModel.addItemResponse?.orderPriceAdjustments
        val appliedAmount = EpRewards.totalApplied(items, couponItems, priceAdjustment)
        // The applied amount is summed by EpRewards.totalApplied from the cards, coupons and price
        // adjustments of the latest response.
        return appliedAmount >= total
    }

    // Writes BaseFragment's shared flag and name list, so every screen sharing them sees the
    // messages as read.
    fun markOOSMessageAsRead() {
        isOOSMessageShown = true
        deletedItemNames.clear()
    }

    // Renders the Klarna message for an amount in major units. It returns early when the kill
    // switch explicitly disables Klarna, and it makes the view visible only for US sessions. Any
    // exception is printed and the view is left as it was.
    fun initKlarnaOsmView(price: Float?) {
        try {
            val killSwitchModel = MyApplication.killSwitchModel
            // A null kill-switch model keeps Klarna on.
            if (killSwitchModel != null && killSwitchModel.hasKlarnaPDP == false) {
                return
            }
            // In other countries the view keeps its previous visibility but is still configured
            // below.
            if (AppSession.countryCode == "US") {
                binding.klarnaOsmView.visibility = View.VISIBLE
            }
            val keysModel = MyApplication.keysModelCache
            if (price != null) {
                var newEnvironment = KlarnaEnvironment.PRODUCTION
                // The environment comes from the stored keys, compared in lower case: "demo" and
                // "playground" pick those environments, and anything else, including a missing
                // value, is production.
                val envK = MyApplication.keysModelCache.klarnaOsmView?.environment.toString().lowercase()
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
                // The amount is multiplied by 100 and truncated, so 25.5 becomes 2550; 0.0 from
                // the no-total case gives 0.
                binding.klarnaOsmView.purchaseAmount = totalPrice.toLong()
                binding.klarnaOsmView.environment = newEnvironment
                binding.klarnaOsmView.region = KlarnaRegion.NA
                binding.klarnaOsmView.theme = KlarnaTheme.AUTOMATIC
                binding.klarnaOsmView.hostActivity = requireActivity()
                // The render callback is empty, so the result of rendering is not acted on here.
                binding.klarnaOsmView.render { }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // True disables the proceed button, restyles it with the border background and shows the
    // disabled message; false reverses all three.
    override fun disableProceedToCheckout(status: Boolean) {
        if (status) {
            binding.layoutCheckout.checkoutDisabledMessage.visibility = View.VISIBLE
            binding.btnProceedToCheckout.background = fragmentDrawable(R.drawable.bg_cornered_border_checkout)
            binding.btnProceedToCheckout.isEnabled = false
        }else{
            binding.layoutCheckout.checkoutDisabledMessage.visibility = View.GONE
            binding.btnProceedToCheckout.background = fragmentDrawable(R.drawable.bg_cornered_solid_checkout)
            binding.btnProceedToCheckout.isEnabled = true
        }
    }
    override fun onDefaultStoreChanged(storeID: String?) {
        //Not used in CartFragment
    }

    // Unbinds the layout, cancels the fragment's own scope so pending launches stop, and clears
    // the host reference unless a promo-link flag is pending.
    override fun onDestroyView() {
        super.onDestroyView()
        if(::binding.isInitialized){
            binding.unbind()
        }
        // Any launch on scope after this starts nothing until init replaces the job.
        job.cancel()
        // consumeFlag both reads and resets the flag, so the host survives only the first teardown
        // after the flag is set.
        if (!PromoHyperlinkHelper.consumeFlag()) {
            baseActivity = null
        }
        isCompValueApplied = false
    }

    // Confirms emptying the bag: it tracks the confirmation, shows the loader and clears the
    // basket.
    fun onEmptyBag() {
        TealiumTracker.trackEvent(
            AnalyticsEvent2.EMPTY_BAG_CONFIRM.value, mutableMapOf()
        )
        showLoader()
        CoroutineLauncher.launch(this@CartFragment) {
            viewModel.clearBasket()
        }
    }


    // Moves one line to a new fulfillment type. The type is stored in the view model before the
    // request starts.
    override fun onFulfillmentItemClick(
        itemId: String,
        productID: String,
        shippingType: String,
        storeId: String,
        quantity: Int
    ) {
        showLoader()

        // The selection is set before the coroutine so the request and the views read the new
        // type.
        viewModel.selectShippingType(shippingType)

        CoroutineLauncher.launch(this) {
            viewModel.fulfillItem(
                itemId,
                productID,
                storeId,
                shippingType,
                quantity
            )
        }
    }


    // Leaving the screen marks out-of-stock messages as read and closes the empty-bag dialog if it
    // is open.
    override fun onPause() {
        super.onPause()
        markOOSMessageAsRead()
        try {
            // Dismissal allows state loss because onPause can run while the host is saving its
            // state; a failure is logged.
            if (emptyCartFragment.get()?.isAdded == true)
                emptyCartFragment.get()?.dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
            EmbraceLogger.logInfoWithProps("dismissEmptyCart ", mapOf("line" to "Cart Fragment 2495:${Unit}"))
        }

    }


    // The store picker's answer. With a store id and a view that is at least started, the
    // remembered line is moved to that store with the delivery type from getStoreDeliveryType. The
    // selection is always tracked, and the session default store is taken from the stored pickup
    // store.
    override fun onPickupStoreChanged(pickupStoreModel: PickupStoreModel?) {
        pickupStoreModel?.storeId?.let {
            // A callback arriving while the view is gone or stopped does not move the line, but
            // the tracking and store copies below still run.
            if (view != null && viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                CoroutineLauncher.launch(this) {
                    viewModel.fulfillItem(
                        basketItemId,
                        basketProductId,
                        it,
                        getStoreDeliveryType(pickupStoreModel),
                        basketQuantity
                    )
                }
            }
        }
        pickupStoreModel?.storeId?.let {
            trackStoreSelected(it)
        }
        // The pickup store and default store come from GlobalFunctions.storedPickupStore, not from
        // the model passed in.
        MyApplication.pickupStore = GlobalFunctions.storedPickupStore
        AppSession.defaultStore = GlobalFunctions.toDefaultStoreFromPickup(MyApplication.pickupStore)
    }

    // Network callback. "login_failed" logs a visible user out. Any other response that mentions
    // neither "Internet" nor, ignoring case, "Success" counts as a failure to recover from: a
    // signed-in session is refreshed and a guest cart is reloaded. For example, "Timeout" triggers
    // the refresh, while "success_x" is ignored.
    override fun onResponse(response: String?) {
        if (response.equals("login_failed")) {
            hideLoader()
            if (isVisible) {
                context?.let { GlobalFunctions.logoutUser(it, true) }
            }
        } else if (
            !response!!.contains("Internet") &&
            !response.contains("Success", true)) {
            // Without both the session id and the customer id, nothing is retried.
            if (AppSession.isLoggedIn) {
                val sessionId = AppSession.sessionId
                val customerId = AppSession.customerId
                if (sessionId == null || customerId == null) {
                    return
                }

                viewModel.refreshSession(sessionId, customerId)
            } else {
                // Guests recover by reloading the cart rather than refreshing a session.
                viewModel.reloadCart()
            }
        }
    }


    // On return it drops stored order data and rebuilds the screen when the session basket was
    // emptied elsewhere. It then queues removal of stored out-of-stock products and reports the
    // page view when this fragment is on top.
    override fun onResume() {
        super.onResume()

        MyApplication.getInstance().ocpData = null

        // This fragment held a basket id but the session's is now blank, so the lines are cleared
        // and init looks up or creates a basket again.
        if (basketId.length > 0 && AppSession.basketId.toString().trim().length == 0) {
            viewModel.clearBasketItem("")
            init()
        }

        // Products flagged elsewhere are matched against the bag by product id, the stored list is
        // emptied so they are handled once, and the first match starts the one-at-a-time removal
        // chain.
        if (GlobalFunctions.getStoredList().isNotEmpty()) {
            val items = viewModel.cartItems
                .filter { GlobalFunctions.getStoredList().contains(it.productId) }

            viewModel.oosItems = items.toMutableList()
            GlobalFunctions.getStoredList().clear();

            activity?.let{
                loadingDialogFragment.get()?.let { dialog-> GlobalFunctions.showLoadingDialog(dialog, it) }
            }

            // Only the first item is removed here; success_oos_item_deleted removes the rest.
            val item = viewModel.oosItems.firstOrNull()
            item?.let {
                deleteOOSItems( it.itemId ?: "", it.productName ?: "")
            }


        }
        checkIfFragmentIsVisible()
    }


    // This screen takes no action for payment instrument removal.
    override fun removePaymentInstrument(t: Int, u: PaymentInstruments?) {
    }

    // Removes a coupon by its item id and code; the index is not used. A coupon without an item id
    // sends nothing, and the loader stays on.
    override fun removePromotion(i: Int, coupon: CouponItems?) {
        showLoader()
        coupon?.couponItemId?.let {
            CoroutineLauncher.launch(this@CartFragment) {
                viewModel.removeCoupon(it, coupon.code ?: "")
            }
        }
    }


    // Safe before inflation for the same reason as hideLoader.
    fun showLoader() {
        if (::binding.isInitialized) {
            binding.loaderView.visibility = View.VISIBLE
        }
    }

    // Opens the product list for the NEW & NOW category on top of the home container. It does
    // nothing while that fragment is already added or visible, or when its soft reference has been
    // cleared.
    fun openingPLP() {
        if (productListFragment.get()?.isAdded == true) {
            return
        }
        if (productListFragment.get()?.isVisible == true) {
            return
        }
        markOOSMessageAsRead()

        // The category is passed as a serializable model under "categories".
        val bundle = Bundle()
        val categoriesModel = LHNCategoriesModel()
        categoriesModel.name = "NEW & NOW"
        categoriesModel.id = "NewNow"
        bundle.putSerializable("categories", categoriesModel)
        productListFragment.get()?.arguments = bundle

        productListFragment.get()?.let {
            val activity = context as? AppCompatActivity

            // Any other fragment already under the product-list tag is removed first, so the tag
            // is not used twice.
            activity?.supportFragmentManager?.let { fragmentManager ->
                val fragment = fragmentManager.findFragmentByTag(activity.getString(R.string.fragment_id_product_list))
                if (fragment != null) {
                    fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
                }
            }

            // The top back-stack entry is popped at once, before the list is added with its own
            // back-stack entry.
            activity?.supportFragmentManager?.popBackStackImmediate()


            // The list is added over, not replacing, the home container's content, and is
            // committed normally, so it would throw if state were already saved.
            activity?.supportFragmentManager?.beginTransaction()
                ?.setCustomAnimations(
                    R.anim.fragment_in,
                    R.anim.exit,
                    R.anim.exit,
                    R.anim.fragment_out
                )
                ?.add(
                    R.id.rlHomeWithNavBar,
                    it,
                    activity.getString(R.string.fragment_id_product_list)
                )
                ?.addToBackStack(activity.getString(R.string.fragment_id_product_list))
                ?.commit()
        }
    }

    // Reports the cart page to Granify with the current basket id in the page key.
    fun trackCartPageView() {
        trackGranifyPageView(PageType.CART, "page_cart_" + basketId)
    }

    // Central handler for the string codes sent by the view model and adapters. Every code is
    // ignored while the fragment is not visible. Each case either updates the views or starts the
    // next request in a chain, as success, OOS removal and the auth codes do.
    @SuppressLint("NotifyDataSetChanged")
    fun update(o: Any? = null) {
        // This early return covers every case below, including error codes, so codes arriving
        // while hidden are dropped.
        if (!isVisible) {
            return
        }
        // The argument is matched by its string form; null becomes "null" and reaches the else
        // branch.
        when (o.toString()) {
            "login_clicked" -> {
                // Opens the checkout sign-in sheet.
                openLogin()
            }

            "success_item_deleted" -> {
                // The deleted item ids are removed from the local mirror and the selection is
                // cleared.
                roomDB.getDatabase(requireContext()).cartDao()
                    .let { dao -> viewModel.removedItems.forEach(dao::deleteByItemId) }
                viewModel.selectedItemId = ""
            }

            "api_error" -> {
                // A failed call clears both loaders and redraws the lists and donations from the
                // unchanged data before telling the user.
                hideLoader()
                activity?.let { loadingDialogFragment.get()?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) } }
                cartAdapter.notifyDataSetChanged()
                cartBopisAdapter.notifyDataSetChanged()
                donateAdapter.setDonations(viewModel.donations)

                // This server conflict message, matched ignoring case, is replaced by a generic
                // retry message; any other error text is shown as is.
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

                // Draws a fresh cart response: badge and count, order summary rows, shipping
                // label, totals, local mirror, coupons and discounts. It then handles out-of-stock
                // removal, the checkout button state, pickup inventory, the first-launch location,
                // tracking, pending checkout and banners, in that order.
                if (!isVisible) return

                initMonetateFragment()
                binding.layoutCartHeader.layoutHeaderPlaceholder.visibility = View.GONE

                // The badge count is the sum of quantities, so lines of 2 and 3 give 5; a null
                // quantity adds 0.
                var cartCount = 0
                for (item in viewModel.cartItems) {
                    cartCount += item.quantity ?: 0
                }

                // The session basket id is taken from the view model here, so later screens use
                // the basket that was just loaded.
                AppSession.cartCount = cartCount
                AppSession.basketId = viewModel.cartId
                if (activity is BaseActivity) {
                    (activity as BaseActivity).updateBadge()
                }
                showEmptyBagText()


                // The order discount row appears only with a non-zero subtotal discount. The
                // coupon, shipping and tax sum is compared with the subtotal plus promo and tax
                // credit. For example, coupon 5, shipping 0 and tax 2 give 7 against a subtotal of
                // 10 with no promo or credit; 7 < 10, so it shows −7.
                if (viewModel.subtotal != 0.0f) {
                    binding.layoutOrderSummary.layoutOrderDiscount.visibility = View.VISIBLE
                    // The sum of coupon discount, shipping and tax; missing values count as 0.
                    val subtotal =
                        (viewModel.couponDiscount ?: 0.0f) +(viewModel.addItemResponse?.shippingTotal ?: 0.0f) +  (viewModel.addItemResponse?.taxTotal ?: 0.0f)
                    var subtotalNow = viewModel.subtotal
                    if (viewModel.promoDiscount != 0.0f) {
                        subtotalNow += viewModel.promoDiscount
                    }
                    if (viewModel.taxCredit != 0.0f) {
                        subtotalNow += abs(viewModel.taxCredit)
                    }
                    // When the sum is not smaller, the plain subtotal discount is shown instead.
                    if (subtotal < subtotalNow) {
                        var subtotalNowWorking = subtotal

                        if(viewModel.promoDiscount != 0.0f){
                            subtotalNowWorking -= viewModel.promoDiscount
                        }

                        if (viewModel.taxCredit != 0.0f) {
                            subtotalNowWorking -= abs(viewModel.taxCredit)
                        }
                        binding.layoutOrderSummary.tvOrderDiscountCharges.text = "-" + AppSession.gePriceModel
                            ?.let { GlobalFunctions.formatPrice(subtotalNowWorking, it, true) }
                    } else {
                        binding.layoutOrderSummary.tvOrderDiscountCharges.text = "-" + AppSession.gePriceModel
                            ?.let { GlobalFunctions.formatPrice(viewModel.subtotal, it, true) }
                    }

                } else {
                    binding.layoutOrderSummary.layoutOrderDiscount.visibility = View.GONE
                }

                // The promo discount row appears only with a non-zero promo discount, shown as
                // negative.
                if (viewModel.promoDiscount != 0.0f) {
                    binding.layoutOrderSummary.layoutPromoDiscount.visibility = View.VISIBLE
                    binding.layoutOrderSummary.tvPromoDiscountCharges.text = "-" + AppSession.gePriceModel
                        ?.let { GlobalFunctions.formatPrice(viewModel.promoDiscount, it,true) }
                } else {
                    binding.layoutOrderSummary.layoutPromoDiscount.visibility = View.GONE
                }

                // The savings label and amount show only for savings above zero.
                binding.layoutOrderSummary.tvTotalSavingsCharges.setVisible(viewModel.totalSavings > 0f)
                binding.layoutOrderSummary.tvTotalSavings.setVisible(viewModel.totalSavings > 0f)
                binding.layoutOrderSummary.tvTotalSavingsCharges.text = AppSession.gePriceModel?.let {
                    GlobalFunctions.formatPrice(
                        viewModel.totalSavings,
                        it
                    )
                }

                // The estimated cash earned is computed for signed-in users or when the guest
                // estimate flag is on. Its row is made visible only for supported countries, USD
                // sessions, or when the global flag is not true.
                if (AppSession.isLoggedIn || MyApplication.killSwitchModel?.isESTTorridCashDisplay==true) {
                    var tcCredit = viewModel.addItemResponse?.cEstimatedTorridCashEarned ?: 0f
                    // If this test fails, the rows keep their earlier visibility while the amount
                    // is still updated.
                    if (GlobalFunctions.isCountryInSupportedList() || AppSession.currencyCode == "USD" || MyApplication.killSwitchModel?.isNGAGlobalEEnabledAndroidV2 != true) {

                        binding.layoutOrderSummary.tvEstTCEarned.show()
                        binding.layoutOrderSummary.tvEstTCEarnedCharges.show()
                    }
                    binding.layoutOrderSummary.tvEstTCEarnedCharges.text =
                        AppSession.gePriceModel?.let {
                            GlobalFunctions.formatPrice(
                                tcCredit,
                                it
                            )
                        }
                } else {
                    binding.layoutOrderSummary.tvEstTCEarned.hide()
                    binding.layoutOrderSummary.tvEstTCEarnedCharges.hide()
                }

                // The bag heading is pluralised from the session count set above.
                binding.layoutCartHeader.tvShoppingBagItems.setText(
                    resources.getQuantityString(
                        R.plurals.shopping_bag_items,
                        AppSession.cartCount,
                        AppSession.cartCount
                    )
                )


                // The subtotal row shows today's total, formatted with the session price model.
                binding.layoutOrderSummary.tvSubtotalCharges.text = AppSession.gePriceModel
                    ?.let { GlobalFunctions.formatPrice(viewModel.todaysTotal, it) }
                // The estimate row's original total (the total before savings): the lines' list prices.
                binding.shippingSection.estimateTotalValue.text = AppSession.gePriceModel
                    ?.let { GlobalFunctions.formatPrice(viewModel.listTotal, it) }
                binding.layoutOrderSummary.tvTodaysSavings.setVisible(viewModel.todaysSavings > 0f)
                binding.layoutOrderSummary.tvTodaysSavingsCharges.setVisible(viewModel.todaysSavings > 0f)
                binding.layoutOrderSummary.tvTodaysSavingsCharges.text = "-" + AppSession.gePriceModel
                    ?.let { GlobalFunctions.formatPrice(viewModel.todaysSavings, it) }


                // US sessions, or any session without the global flag on, get a real shipping
                // figure or label. Global-commerce sessions elsewhere always read TBD.
                if (AppSession.countryCode == "US" || MyApplication.killSwitchModel?.isNGAGlobalEEnabledAndroidV2 != true) {
                    // A known shipping total is shown when the shipping feature is off or the
                    // total is non-zero. With the feature on and shipping 0, the pickup and FREE
                    // rules below apply instead.
                    if (viewModel.addItemResponse?.shippingTotal != null && (MyApplication.killSwitchModel?.isShippingFeatureEnableOnCart != true || viewModel.addItemResponse?.shippingTotal != 0f)) {

                        binding.layoutOrderSummary.tvShippingCharges.text =
                            viewModel.addItemResponse?.shippingTotal?.let {
                                AppSession.gePriceModel?.let { gePriceModel ->
                                    GlobalFunctions.formatPrice(
                                        it,
                                        gePriceModel
                                    )
                                }
                            }
                        if (MyApplication.killSwitchModel?.isShippingFeatureEnableOnCart == true) {
                            showInfoButton()
                        }
                    } else if (isAllCartBopisOrSts() == true) {
                        // An all-pickup bag with the feature on shows the configured label, or
                        // FREE when none is configured; with the feature off it shows a formatted
                        // zero.
                        if (MyApplication.killSwitchModel?.isShippingFeatureEnableOnCart == true) {
                            showInfoButton()
                            binding.layoutOrderSummary.tvShippingCharges.text = MyApplication.shippingLabel ?: "FREE"
                        } else {
                            binding.layoutOrderSummary.tvShippingCharges.text =
                                AppSession.gePriceModel?.let { GlobalFunctions.formatPrice(0.0, it) }
                        }
                    } else {
                        if (MyApplication.killSwitchModel?.isShippingFeatureEnableOnCart == true) {
                            showInfoButton()
                            binding.layoutOrderSummary.tvShippingCharges.text = MyApplication.shippingLabel ?: "FREE"
                        } else {
                            binding.layoutOrderSummary.tvShippingCharges.text = getString(R.string.tbd)
                        }
                    }
                } else {
                    // The TBD text here also tells the applied-promos adapter below that shipping
                    // is not yet known.
                    binding.layoutOrderSummary.tvShippingCharges.text = getString(R.string.tbd)
                }

                // The tax rows are filled from the same response.
                showTaxRdfCharges(viewModel.addItemResponse)

                // The total shown on the summary, button, header and Klarna message is the order
                // total when present, otherwise the product total, otherwise TBD with a zero
                // header total.
                if (viewModel.addItemResponse?.orderTotal != null) {
                    val convertedValue =
                        viewModel.addItemResponse?.orderTotal?.let {
                            AppSession.gePriceModel?.let { gePriceModel ->
                                GlobalFunctions.formatPrice(
                                    it,
                                    gePriceModel
                                )
                            }
                        }
                    // The free-shipping bar is refreshed in both branches.
                    showFreeShippingViews()
                    binding.layoutOrderSummary.tvEstTotalCharges.text = convertedValue
                    binding.btnCheckout.text = getString(R.string.checkout_value) + " " + convertedValue
                    binding.layoutCartHeader.tvEstOrderTotal.text =
                        getString(R.string.est_order_total) + " " + convertedValue
                    initKlarnaOsmView(viewModel.addItemResponse?.orderTotal)
                } else {
                    showFreeShippingViews()
                    if (viewModel.addItemResponse?.productTotal != null) {
                        val convertedValue =
                            viewModel.addItemResponse?.productTotal?.let {
                                AppSession.gePriceModel?.let { gePriceModel ->
                                    GlobalFunctions.formatPrice(
                                        it,
                                        gePriceModel
                                    )
                                }
                            }
                        binding.layoutOrderSummary.tvEstTotalCharges.text = convertedValue
                        binding.btnCheckout.text = getString(R.string.checkout_value) + " " + convertedValue
                        binding.layoutCartHeader.tvEstOrderTotal.text =
                            getString(R.string.est_order_total) + " " + convertedValue
                        initKlarnaOsmView(viewModel.addItemResponse?.productTotal)
                    } else {
                        // With neither total, the button falls back to its plain caption and
                        // Klarna is rendered for 0.
                        binding.layoutOrderSummary.tvEstTotalCharges.text = getString(R.string.tbd)
                        binding.btnCheckout.text = getString(R.string.checkout_caps)
                        binding.layoutCartHeader.tvEstOrderTotal.text =
                            getString(R.string.est_order_total) + " " + AppSession.gePriceModel
                                ?.let { GlobalFunctions.formatPrice(0.0, it) }
                        initKlarnaOsmView(0.0f)
                    }
                }

                // A missing product subtotal reads TBD.
                if (viewModel.addItemResponse?.productSubTotal != null) {
                    binding.layoutOrderSummary.tvProductSubtotalCharges.text = viewModel.addItemResponse?.productSubTotal?.let {
                        AppSession.gePriceModel?.let { gePriceModel ->
                            GlobalFunctions.formatPrice(
                                it,
                                gePriceModel
                            )
                        }
                    }
                } else {
                    binding.layoutOrderSummary.tvProductSubtotalCharges.text = getString(R.string.tbd)
                }

                try {
                    // For guests with lines, the local mirror is replaced by the current items; a
                    // database failure is printed and drawing continues.
                    if (!viewModel.cartItems.isNullOrEmpty() && !AppSession.isLoggedIn) {
                        roomDB.getDatabase(requireContext()).cartDao().deleteAll()
                        roomDB.getDatabase(requireContext()).cartDao()
                            .insertAll(viewModel.cartItems)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Sorts the response's coupons. Cash and reward coupons are skipped, as are codes
                // that are null or contain TC or RC. Disabled ones are removed from the basket.
                // The rest are marked applied or not, depending on whether a price adjustment
                // carries their code.
                val validCoupons = ArrayList<CouponItems>()
                val couponAdjustments = ArrayList<OrderPriceAdjustmentModel>()

                if (viewModel.addItemResponse != null) {
                    if (viewModel.addItemResponse?.couponItems != null) {
                        viewModel.addItemResponse?.couponItems?.forEach { item ->
                            val coupon = item.code
                            // For example, a code like "SAVE10" passes on, while any code
                            // containing "TC" or "RC" is left out of the promo list.
                            if (((item.cTorridCashRCNumber?.isNotEmpty() == true) || (coupon==null || coupon.contains("TC") || coupon.contains("RC")))) {
                                return@forEach
                            }
                            // Invalid coupons with these two status codes start a removal and are
                            // not listed.
                            if (item.valid == false && (item.statusCode == "no_active_promotion" || item.statusCode == "coupon_disabled")) {
                                onInvalidCouponFound(item)
                                return@forEach
                            }

                            // indexOf relies on the adjustment model's equals to match a throwaway
                            // model that carries only the coupon code.
                            val matchedIndex = viewModel.addItemResponse?.orderPriceAdjustments?.indexOf(
                                OrderPriceAdjustmentModel().apply { couponCode = item.code }
                            )
                            // A match marks the coupon applied, collects its adjustment and copies
                            // the adjustment's text for display; no match lists it as not applied.
                            if (matchedIndex != null && matchedIndex != -1) {
                                item.apply {
                                    isAppliedSuccess = true
                                }
                                viewModel.addItemResponse?.orderPriceAdjustments?.get(matchedIndex)?.let { couponAdjustments.add(it) }
                                item.itemTextLocal = viewModel.addItemResponse?.orderPriceAdjustments?.get(matchedIndex)?.itemText
                            } else {
                                item.apply {
                                    isAppliedSuccess = false
                                }
                            }

                            validCoupons.add(item)
                        }
                    }
                }

                // Adjustments whose coupon code and reward type are both empty strings are also
                // collected; a null value in either field leaves the adjustment out.
                if (viewModel.addItemResponse?.orderPriceAdjustments?.isNotEmpty() == true) {
                    val nonCouponAdjustments =
                        viewModel.addItemResponse?.orderPriceAdjustments?.filter { adj ->
                            adj.couponCode?.isEmpty() == true && adj.cbRewardType?.isEmpty() == true
                        }
                    nonCouponAdjustments?.let { couponAdjustments.addAll(it) }
                }

                // Adjustments that match a listed coupon are flagged as promo codes. Only the rest
                // go to the discount list, and with no adjustments at all the discount section is
                // hidden.
                if (couponAdjustments.isNotEmpty()) {
                    validCoupons.forEach { coupon ->
                        couponAdjustments.find { it.couponCode == coupon.code }
                            ?.apply { isPromoCode = true }
                    }

                    // Promo-code adjustments are shown through the applied-promos adapter instead
                    // of the discount list.
                    val nonPromoAdjustments =
                        couponAdjustments.filterNot { it.isPromoCode }
                    adapterDiscount.setItems(nonPromoAdjustments)

                    binding.layoutOrderSummary.layoutDiscounts.visibility = View.VISIBLE

                } else {
                    binding.layoutOrderSummary.layoutDiscounts.visibility = View.GONE
                }

                // The promos adapter receives every listed coupon and collected adjustment, plus
                // whether shipping currently reads TBD.
                appliedPromosAdapter.updatePromos(
                    validCoupons,
                    couponAdjustments,
                    binding.layoutOrderSummary.tvShippingCharges.text == getString(R.string.tbd))

                binding.layoutOrderSummary.tvPromoError.text = ""
                binding.layoutOrderSummary.tvPromoError.visibility = View.GONE

                // Any out-of-stock line stops this drawing. The dialog is shown, the first such
                // line is removed and the branch returns; the next success code draws the bag once
                // the removals finish.
                val oosItems = viewModel.cartItems.filter { it.isItemOOS() }
                if (oosItems.isNotEmpty()) {
                    binding.layoutCartHeader.tvItemsUnavailable.visibility = View.GONE
                    viewModel.oosItems = oosItems.toMutableList()
                    activity?.let { loadingDialogFragment.get()?.let { dialog -> GlobalFunctions.showLoadingDialog(dialog, it) } }
                    val oosItem = viewModel.oosItems.firstOrNull()
                    if (oosItem != null) {
                        deleteOOSItems(oosItem.itemId ?: "", oosItem.productName ?: "")
                    }
                    // Everything below, including loadEmptyCartViews and the tracking, waits for a
                    // later success code.
                    return
                } else {
                    // With no out-of-stock lines, the dialog is dismissed and deleted-item
                    // messages are shown or cleared.
                    activity?.let { loadingDialogFragment.get()?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) } }
                    showHideOOSMessage(binding.layoutCartHeader.linearOOSMessages)
                }

                var isAvailable = true
                var isAllBopis = false


                // Walks the lines until the first one that settles the result. An out-of-stock
                // line that is not BOPIS marks the bag unavailable. A BOPIS or STH line marks it
                // all-BOPIS. An in-stock STS line lets the walk continue.
                for (item in viewModel.cartItems) {
                    // Availability is compared case-insensitively with "in stock", so "In Stock"
                    // passes and a null availability, read as "null", does not.
                    if (item.cAvailability.toString()
                            .lowercase(Locale.ROOT) != "in stock" && item.cDeliveryType != "BOPIS"
                    ) {
                        isAllBopis = false
                        isAvailable = false
                        break
                    }

                    // For example, [STS in stock, STH in stock] stops at the second line with
                    // isAllBopis true; [STS in stock, STH out of stock] stops there with
                    // isAvailable false.
                    if (item.cDeliveryType == "BOPIS" || item.cDeliveryType == "STH") {
                        isAllBopis = true
                        break
                    }
                }

                // The checkout button's enabled state and unavailable banner are set only when the
                // walk did not end on a BOPIS or STH line.
                if (!isAllBopis) {
                    if (!isAvailable) {
                        binding.layoutCartHeader.tvItemsUnavailable.visibility = View.VISIBLE
                        binding.btnCheckout.background =
                            fragmentDrawable(R.drawable.bg_cornered_border_checkout)
                        binding.btnCheckout.isEnabled = false
                    } else {
                        binding.layoutCartHeader.tvItemsUnavailable.visibility = View.GONE
                        binding.btnCheckout.background =
                            fragmentDrawable(R.drawable.bg_cornered_solid_checkout)
                        binding.btnCheckout.isEnabled = true
                    }
                }

                // In the other case, the proceed button is updated only when the view model has
                // asked for checkout to be disabled, and that request is then cleared.
                if (isAllBopis && viewModel.checkoutDisabled == true) {
                    disableProceedToCheckout(!isAvailable)
                    viewModel.checkoutDisabled = false
                }

                // The pickup inventory check runs for every drawn bag.
                checkIfBopisEligibleProduct(viewModel.cartItems)

                loadEmptyCartViews(false)

                // Location is initialised on the first success only.
                if (isFirstLaunch.compareAndSet(true, false)) {
                    viewModel.initLocation(activity)
                }

                // Clears the loader if it is still visible.
                if (binding.layoutLoader.visibility == View.VISIBLE) {
                    hideLoader()
                }

                // Granify tracks the bag when its flag is on, unless restrictTrackCart suppressed
                // this one report.
                if (MyApplication.killSwitchModel?.isNGAGranifyEnabledAndroid == true && restrictTrackCart != true) {
                    GranifyHelper.trackCart(viewModel.addItemResponse?.productItems)
                }

                EmbraceLogger.stopMoment(
                    "CART_VIEW_START", "CART_FRAGMENT"
                )
                // A checkout tapped before this refresh continues now by emitting
                // navigate_to_checkout on the price events stream.
                if (isCheckoutClicked && !viewModel.isCheckoutBlocked) {
                    lifecycleScope.launch {
                        viewModel.priceEvents.emit("navigate_to_checkout")
                    }
                }
                // The banners and donations are fetched after the bag has been drawn.
                cartBannerDonationcalls()
                restrictTrackCart = false
            }

            "checkout_logged_in" -> {
                // After sign-in from checkout, the existing cart is looked up and isFromCheckout
                // makes the next Loading(false) open checkout; offline, the loader is cleared and
                // a toast is shown.
                if (context?.let { GlobalFunctions.isNetworkAvailable(it) } == true) {
                    activity?.let { loadingDialogFragment.get()?.let { dialog -> GlobalFunctions.showLoadingDialog(dialog, it) } }
                    isFromCheckout = true
                    EmbraceLogger.logInfoWithProps(
                        "EXISTING CART EVENT",
                        mapOf("line" to "CartFragment 1344")
                    )
                    viewModel.checkExistingCart(authListener = viewModel)
                } else {
                    hideLoader()
                    GlobalFunctions.showToastSafely(
                        requireContext(),
                        getString(R.string.internet_connection_issue)
                    )
                }
            }

            "update_cart_data" -> {
                // Redraws both item lists from the view model without a new fetch.
                hideLoader()
                activity?.let { loadingDialogFragment.get()?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) } }
                updateCartList()
            }

            "success_promo_code" -> {
                if (!isVisible)
                    return
                // A successful promo code clears the error, the dialog and the input.
                binding.layoutOrderSummary.tvPromoError.text = ""
                binding.layoutOrderSummary.tvPromoError.visibility = View.GONE

                activity?.let { loadingDialogFragment.get()?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) } }

                binding.layoutOrderSummary.editInputPromo.setText("")
                binding.layoutOrderSummary.editInputPromo.clearFocus()
            }

            "success_global_banner" -> {
                // A successful global-banner code hides the global banner block, posted to the UI
                // thread.
                activity?.runOnUiThread { binding.layoutGlobalBanner.root.setVisibility(View.GONE) }
            }

            "token_refreshed", "login" -> {
                val condition = basketId
                if (condition != "" && condition != "null" && condition.isEmpty()) {
                    binding.layoutGlobalBanner.root.visibility = View.GONE
                    binding.layoutInfoBanner.visibility = View.GONE
                    binding.layoutBottomBanner.visibility = View.GONE

                    viewModel.setBasketId(condition)
                    evaluateToken()
                } else {
                    // Online, basket updating is cleared and the existing cart is looked up with
                    // the view model as its auth listener.
                    context?.let {
                        if (GlobalFunctions.isNetworkAvailable(it)) {
                            MyApplication.getInstance().basketUpdating = false
                            EmbraceLogger.logInfoWithProps(
                                "EXISTING CART EVENT",
                                mapOf("line" to "CartFragment 1243")
                            )
                            viewModel.checkExistingCart(authListener = viewModel)
                        }
                    }
                }
            }

            "resource_patch_success" -> {
                // Signed-in users refetch through the authenticated call, guests through
                // callCartApi.
                if (AppSession.isLoggedIn) {
                    CoroutineLauncher.launch(this) {
                        viewModel.refreshCartAuth()
                    }
                } else {
                    callCartApi()
                }
            }
            "patch_success" -> {
                // Signed-in users go on to the address check and checkout; guests are asked to
                // sign in first.
                if (AppSession.isLoggedIn) {
                    checkAddress()
                } else {
                    openLogin()
                }
            }

            "patch_success_load" -> {
                // Reloads the cart after a patch that needs fresh data.
                CoroutineLauncher.launch(this) {
                    viewModel.reloadCart()
                }
            }

            "success_profile_auth" -> {
                CoroutineLauncher.launch(this) {
                    viewModel.refreshCartAuth()
                }
            }

            "checkout_clicked" -> {
                // Remembers the tap so the next success continues to checkout, then starts
                // checkout with "start".
                isCheckoutClicked = true
                viewModel.setIsLoadingCart(false)
                showLoader()
                CoroutineLauncher.launch(this) { viewModel.triggerCheckout("start") }
            }

            "navigate_to_checkout" -> {
                // The second checkout step uses "GE" and clears the pending tap, so later
                // successes do not start checkout again.
                showLoader()
                CoroutineLauncher.launch(this) { viewModel.triggerCheckout("GE") }
                viewModel.setIsLoadingCart(false)

                isCheckoutClicked = false
            }

            "donate_clicked" -> {

                // The stored basket JSON is parsed to find the donation product's current
                // quantity, and the new quantity is that plus one, or 1 when the product is
                // absent.
                val productsJson = AppSession.basketItemsJson
                var currentQuantity = 1

                if (!productsJson.isNullOrEmpty()) {
                    val gson = Gson()
                    // Gson parses the whole stored JSON as an array of lines; invalid JSON throws
                    // here.
                    val existingItems =
                        gson.fromJson(productsJson, Array<ProductItemsAddItem>::class.java).toList()
                    val existingItem =
                        existingItems.firstOrNull { it.productId == viewModel.donateProductId }

                    if (existingItem != null) {
                        currentQuantity = existingItem.quantity!! + 1
                    }
                }

                // At most 10 of the donation product: an existing 10 gives 11 and shows the
                // basket-full toast. An empty donation id does nothing.
                if (currentQuantity <= 10) {
                    if (viewModel.donateProductId != "") {
                        showLoader()
                        // An expired session first triggers the auth action, and its
                        // success_donation_auth code then runs the donation below.
                        if (AppSession.isSessionExpired()) {
                            viewModel.triggerAuthAction("success_donation_auth")
                        } else {
                            CoroutineLauncher.launch(this) {
                                viewModel.donateAuth()
                            }
                        }
                    }

                } else {
                    // The toast uses the context directly, so it needs the fragment attached.
                    Toast.makeText(
                        context,
                        getString(R.string.basket_filled),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            "success_donation_auth" -> {
                // Sends the donation after authentication.
                CoroutineLauncher.launch(this) {
                    viewModel.donateAuth()
                }
            }

            "success_donation" -> {
                // A successful donation reveals the donation block on the UI thread while visible.
                if (!isVisible)
                    return
                activity?.runOnUiThread {
                    binding.layoutDonation.root.visibility = View.VISIBLE
                }
            }

            "error_donation" -> {
                // A donation error hides the block.
                binding.layoutDonation.root.visibility = View.GONE
            }

            "apply_clicked" -> {
                // The keyboard is hidden whether or not the code is accepted.
                context?.let { GlobalFunctions.hideKeyboard(binding.layoutOrderSummary.editInputPromo, it) }
                // Blank input shows a prompt toast and sends nothing.
                if (!binding.layoutOrderSummary.editInputPromo.text.toString().trim().isEmpty()) {
                    context?.let { ctx ->
                        if (GlobalFunctions.isNetworkAvailable(ctx)) {
                            activity?.let { loadingDialogFragment.get()?.let { dialog -> GlobalFunctions.showLoadingDialog(dialog, it) } }
                            // An expired session authenticates first, and success_promo_code_auth
                            // then sends the code.
                            if (AppSession.isSessionExpired()) {
                                viewModel.triggerAuthAction("success_promo_code_auth")
                            } else {
                                CoroutineLauncher.launch(this) {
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
                activity?.let { loadingDialogFragment.get()?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) } }
                hideLoader()
            }

            "success_create_basket" -> {
                collapseDonationDropdown()
                viewModel.donationMessage = ""
                donateAdapter.notifyDataSetChanged()
                activity?.let { loadingDialogFragment.get()?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) } }
            }

            "success_promo_code_auth" -> {
                // After authentication the code is sent if the field still holds text.
                if (!binding.layoutOrderSummary.editInputPromo.text.toString().trim().isEmpty()) {
                    CoroutineLauncher.launch(this) {
                        viewModel.applyPromoCode(binding.layoutOrderSummary.editInputPromo.text.toString().trim())
                    }
                }
            }

            "The code is not recognized, please try again." -> {
                // This exact server message is shown at once. Two seconds later the row is
                // rewritten with the view model's error message and the input is cleared.
                if (!isVisible)
                    return

                // runOnUiThread writes the code text to the error row.
                activity?.runOnUiThread {
                    binding.layoutOrderSummary.tvPromoError.visibility = View.VISIBLE
                    binding.layoutOrderSummary.tvPromoError.text = o.toString()
                }

                // The delay uses the current thread's looper, so update must be called on a looper
                // thread for this case.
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
                // A cash-coupon error clears both loaders and shows the view model's message under
                // the promo field, with the input cleared.
                hideLoader()
                activity?.let { loadingDialogFragment.get()?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) } }
                binding.layoutOrderSummary.tvPromoError.visibility = View.VISIBLE
                binding.layoutOrderSummary.tvPromoError.text = viewModel.errorMessage
                binding.layoutOrderSummary.editInputPromo.setText("")
                binding.layoutOrderSummary.editInputPromo.clearFocus()
            }

            "promo_typing" -> {
                // Typing hides the promo-required hint.
                binding.layoutOrderSummary.tvPromoRequired.visibility = View.GONE
            }

            "Promo is required." -> {
                // The required message is shown as sent, and a failed promo attempt is tracked.
                binding.layoutOrderSummary.tvPromoRequired.visibility = View.VISIBLE
                binding.layoutOrderSummary.tvPromoRequired.text = o.toString()
                TealiumTracker.trackPromoCode(false)
            }

            "error_cart_updation" -> {
                // A failed cart update clears the loader on the UI thread and dismisses the
                // dialog.
                activity?.runOnUiThread { hideLoader() }
                activity?.let { loadingDialogFragment.get()?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) } }
            }

            "success_oos_item_deleted" -> {
                // Each completed out-of-stock removal is also removed from the local mirror, then
                // the next listed out-of-stock line is removed, continuing the chain started in
                // success or onResume.
                roomDB.getDatabase(requireContext()).cartDao()
                    .let { dao -> viewModel.removedItems.forEach(dao::deleteByItemId) }
                viewModel.selectedItemId = ""

                // The chain continues while oosItems has entries; the view model is expected to
                // drop removed lines from it.
                if (viewModel.oosItems.isNotEmpty()) {
                    val oosItem = viewModel.oosItems.firstOrNull()
                    if (oosItem != null) {
                        deleteOOSItems(oosItem.itemId ?: "", oosItem.productName ?: "")
                    }
                }
            }

            "ge_price_success" -> {
                // A saved country change: the address popup closes and the session country is
                // committed.
                observeGePriceAndUpdate()
            }

            "ge_price_api" -> {
                // A failed country save shows its error inside the open popup.
                observeGePriceFailed()
            }

            "error", "baseket_error", "error_internet" -> {
                // Generic error codes, including both spellings of the basket error, only clear
                // the loader.
                activity?.runOnUiThread { hideLoader() }
            }

            "login_failed" -> {
                // A visible user is logged out after a failed login.
                if (isVisible)
                    context?.let { GlobalFunctions.logoutUser(it, true) }
            }

            "baseket_updated", "basket_updated" -> {
                // Both spellings of the basket-updated code refetch the cart on the UI thread.
                activity?.runOnUiThread { callCartApi() }
            }

            "baseket_not_found" -> {
                // The server no longer has this basket. The id is cleared, an existing cart is
                // looked up and the screen is rebuilt.
                EmbraceLogger.logInfoWithProps(
                    "DELETE CART",
                    mapOf("line" to "CartFragment 653")
                )
                hideLoader()
                viewModel.setBasketId("")
                viewModel.checkExistingCart(authListener = viewModel)
                init()
            }

            "success_near_by_store" -> {
                // The first nearby store becomes the session default; an empty list leaves the
                // default unchanged.
                if (viewModel.nearbyStores.isNotEmpty()) {
                    AppSession.defaultStore = GlobalFunctions.toDefaultStore(viewModel.nearbyStores[0])
                }
            }

            "checkout_guest_logged_in" -> {
                // A guest who signed in from checkout goes on through navigateGuestCheckout.
                navigateGuestCheckout()
            }

            "error_auth" -> {
                // An auth error clears the loader and refreshes the token.
                hideLoader()
                viewModel.refreshToken()
            }

            "success_get_delivery_date" -> {
                // A delivery date result ends the checkout path's pending state.
                if (isFromCheckout) {
                    isFromCheckout = false
                }
            }

            "call_narvar_enabled_cart_api" -> {
                // On the checkout path, the view model's initNarvar is started on the lifecycle
                // scope; the cart is refetched in every case.
                if (isFromCheckout) {
                    lifecycleScope.launch {
                        viewModel.initNarvar(viewModel, context)
                    }

                    if (AppSession.defaultStore == null) {
                        if (AppSession.defaultStore?.id?.isEmpty() == true) {
                            setDefaultStoreForSession()
                        }
                    }
                }

                // The refetch runs whether or not this came from checkout.
                callCartApi()
            }

            "banner_error" -> {
                // Banner errors are only logged.
                EmbraceLogger.logInfoWithProps(
                    "banner_error",
                    mapOf("Banner" to "Banner Error received")
                )
            }

            "is_oos_message_shown" -> {
                // Resets the shared flag so deleted-item messages can be shown again.
                BaseFragment.isOOSMessageShown = false
            }

            "We did not get any changes in Email, First Name and Last Name" -> {
                // A profile response without changes redraws the rewards and cash panels for
                // signed-in users in supported countries or USD sessions, and shows the guest
                // prompts otherwise.
                if (!isVisible)
                    return

                if (binding.layoutLoader.visibility == View.VISIBLE) {
                    hideLoader()
                }
                // Signed-in users get the rewards and cash panels only in supported countries or
                // USD sessions, and the guest card layout in every case.
                if (AppSession.isLoggedIn) {
                    if (GlobalFunctions.isCountryInSupportedList() || AppSession.currencyCode == "USD") {
                        initTorridRewards()
                        initTorridCash()
                    }
                    hideGuestMoreInfo()
                } else {
                    showGuestMoreInfo()
                }
            }

            "error_profile" -> {
                // A profile error hides both summary cards and resets their amounts to zero, with
                // the cash amount in green.
                hideLoader()
                activity?.let { loadingDialogFragment.get()?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) } }
                binding.layoutRewardsSummary.root.visibility = View.GONE
                binding.layoutRewardsSummary.tvRewardsAmount.text = GlobalFunctions.currencySymbol + "0"
                binding.layoutCashSummary.root.visibility = View.GONE
                binding.layoutCashSummary.tvCashAmount.text = GlobalFunctions.currencySymbol + "0"
                context?.let { binding.layoutCashSummary.tvCashAmount.setTextColor(ContextCompat.getColor(it, R.color.tc_green)) }
            }

            "tc_coupon_error" -> {
                // A cash coupon error clears the loaders and redraws the rewards list so cards
                // drop their local change.
                hideLoader()
                activity?.let { loadingDialogFragment.get()?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) } }
                rewardAdapter.notifyDataSetChanged()
            }

            "clicked" -> {
                // A tap on the empty-bag shop button opens the product list.
                openingPLP()
            }

            "back_button_clicked" -> {
                // Goes back one entry on the host's back stack.
                activity?.supportFragmentManager?.popBackStack()
            }

            "clear_cart" -> {
                // Wipes the local mirror, the session basket id and the clicked-item set, then
                // refreshes the out-of-stock messages under the header and the recommendations.
                roomDB.getDatabase(requireContext()).cartDao().deleteAll()
                AppSession.basketId = ""
                CartItemAdapter.clickedItems.clear()
                // The messages are shown or cleared depending on whether they have been read.
                showHideOOSMessage(binding.linearOOSMessages)

                initMonetateFragment()
            }

            "empty_bag" -> {
                // Emptying the bag clears the local mirror and session basket and refetches, which
                // then reports the empty bag.
                hideLoader()
                roomDB.getDatabase(requireContext()).cartDao().deleteAll()
                AppSession.basketId = ""
                callCartApi()
            }

            "hide loader" -> {
                // Only clears the loader.
                hideLoader()
            }

            else -> {
                // Any other code, including a null argument, dismisses the loading dialog.
                activity?.let { loadingDialogFragment.get()?.let { dialog -> GlobalFunctions.dismissLoadingDialog(dialog, it) } }
            }
        }
    }

    // Bridge exposed to the JavaScript of the checkout web view.
    inner class WebAppInterface {

        /**
         * The WebView calls these methods on a background thread, not the main thread, so the
         * confirmation, redirect and back-to-cart handlers launch their closures on
         * Dispatchers.Main. Missing keys in the page's JSON make getJSONObject and getString throw
         * JSONException.
         */
        @JavascriptInterface
        @Throws(JSONException::class)
        fun onCheckoutConfirmation(jsonString: String) {
            // The main-thread closure is launched before parsing, so it runs even if the JSON
            // below fails.
            CoroutineScope(Dispatchers.Main).launch(block = CartFragmentWebAppInterfaceOnCheckoutConfirmationClosure(this@CartFragment))
            // Reads the order from the details object: prices from
            // OrderPrices.MerchantTransaction, lines from ProductInformation, payments from
            // OrderPaymentMethods.
            val jsonObject = JSONObject(jsonString)
            // getJSONObject throws when "details" is absent, so the null checks below never see a
            // missing object.
            val orderDetails: JSONObject? = jsonObject.getJSONObject("details")
            val orderPrices = orderDetails?.getJSONObject("OrderPrices")
            val merchantTransaction = orderPrices?.getJSONObject("MerchantTransaction")
            val productDetail = orderDetails?.getJSONArray("ProductInformation")
            val orderPaymentMethods = orderDetails?.getJSONArray("OrderPaymentMethods")
            val productIdList = ArrayList<String>()
            val productNameList = ArrayList<String>()
            val productFinalPriceList = ArrayList<Any>()
            val productQuantityList = ArrayList<Any>()
            // For each line it collects the SKU, name, final price and quantity for the purchase
            // event.
            if (productDetail != null) {
                for (k in 0 until productDetail.length()) {
                    val productJSON = productDetail.getJSONObject(k)
                    productIdList.add(productJSON.getString("SKU"))
                    productNameList.add(productJSON.getString("ProductName"))
                    // CAD orders use the customer's discounted price and any other currency the
                    // merchant's; trailing spaces are trimmed before parsing.
                    val productPrice = if (orderDetails?.getString("CustomerCurrencyCode").toString() == "CAD") {
                        productJSON.getJSONObject("ProductPrices")
                            .getJSONObject("CustomerTransaction")
                            .getString("CustomerDiscountedPrice")
                            .parseFloatTrimmed
                    } else {
                        productJSON.getJSONObject("ProductPrices")
                            .getJSONObject("MerchantTransaction")
                            .getString("DiscountedPrice")
                            .parseFloatTrimmed
                    }
                    // The final price is unit price times quantity, so 19.5 × 2 gives 39.0.
                    val productQuantity = productJSON.getString("Quantity").parseIntTrimmed
                    productFinalPriceList.add(productPrice * productQuantity)
                    productQuantityList.add(productQuantity)
                }
            }
            // Any currency other than CAD is reported as USD.
            val dataLayer = mapOf(
                "order_id" to orderDetails?.getString("MerchantOrderID"),
                "order_subtotal" to merchantTransaction?.get("EstimatedTotalPrice"),
                "order_currency" to
                        (if (orderDetails?.getString("CustomerCurrencyCode") != "CAD") "USD" else "CAD"),
                "product_id" to productIdList.toTypedArray(),
                "product_name" to productNameList.toTypedArray(),
                "product_final_price" to productFinalPriceList.toTypedArray(),
                "product_quantity" to productQuantityList.toTypedArray()
            )

            // The purchase event is sent directly with the collected arrays, and the order id is
            // logged.
            TealiumTracker.trackEventDirect("purchase", dataLayer)
            EmbraceLogger.logOrderId(orderDetails?.getString("MerchantOrderID"))
            // The shipping text is built as "me -", then the method type, "-" and the method name.
            val paymentMethod = StringBuilder().append("me -")
            paymentMethod.append(orderDetails?.getString("ShippingMethodType") ?: "").append("-")
            paymentMethod.append(orderDetails?.getString("ShippingMethodName") ?: "")

            // Payment fields come from the first payment method only; the type falls back to "NA".
            val eventProperties = hashMapOf(
                "PaymentMethod" to (orderPaymentMethods?.getJSONObject(0)?.getString("PaymentMethodTypeName") ?: ""),
                "Payment Amount" to (orderPaymentMethods?.getJSONObject(0)?.getString("PaidAmountInCustomerCurrency") ?: ""),
                "PaymentType" to (orderPaymentMethods?.getJSONObject(0)?.getString("PaymentMethodName") ?: "NA"),
                "Shipping" to paymentMethod.toString(),
                "DeliveryDetails" to ""
            )
            EmbraceLogger.logInfoWithProps("PURCHASE CLICK", eventProperties)
        }

        /**
         * Page load reports from the checkout page are accepted and ignored.
         */
        @JavascriptInterface
        fun onCheckoutLoad(jsonString: String) {
        }

        /**
         * The page's request to return restores the bottom bar and indicator and hides the web
         * view.
         */
        @JavascriptInterface
        fun moveBackToApp(jsonMessage: String) {
            (activity as? BaseActivity)?.binding?.bottomBar?.visibility = View.VISIBLE
            (activity as? BaseActivity)?.binding?.bottomIndicator?.visibility = View.VISIBLE
            binding.webView.visibility = View.GONE

        }

        /**
         * Mail requests from the page are accepted and ignored.
         */
        @JavascriptInterface
        fun appMailToAction(jsonString: String) {
        }

        /**
         * A merchant redirect from the page is handled by the closure on the main thread.
         */
        @JavascriptInterface
        fun appRedirectMerchant(jsonString: String) {
            CoroutineScope(Dispatchers.Main).launch(block = CartFragmentWebAppInterfaceAppRedirectMerchantClosure(this@CartFragment))
        }

        /**
         * The page's back-to-bag request is handled by the closure on the main thread.
         */
        @JavascriptInterface
        fun backToCart(jsonString: String) {
            CoroutineScope(Dispatchers.Main).launch(block = CartFragmentWebAppInterfaceBackToCartClosure(this@CartFragment))
        }
    }
}
