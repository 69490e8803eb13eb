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
import api.StoreSelectionListener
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
import ui.AppliedPromosAdapter
import app.ui2.BannerAdapter
import app.ui2.CartAdapter
import app.ui2.DonationAdapter
import app.ui2.PromoAdjustmentAdapter
import app.ui2.RewardsAdapter
import app.util.AppSession
import app.util.GridSpacingItemDecoration
import util.launchJob
import util.launchTask

@StabilityInferred(parameters = 0)
class CartFragment : BaseFragment(), CartActionListener, ResponseListener,
    PickupStoreChangeListener, StoreSelectionListener

{




    private lateinit var rewardAdapter: RewardsAdapter

    private var isCheckoutClicked: Boolean = false
    private var isCurrencyChanged = false
    private var layoutManagerHeader: LinearLayoutManager? = null


    val viewModel: CartViewModel = CartViewModel()
    private val roomDB = EncryptedDatabase
    private var dismissPopup: (() -> Unit)? = null
    private var setPopupError: ((message: String) -> Unit)? = null
    private var isFirstLaunch: AtomicBoolean = AtomicBoolean(true)

    companion object {
        // Companion flag shared by every CartFragment instance.
        var restrictTrackCart: Boolean? = false
    }

    private var checkoutSignInFragment: SoftReference<CheckoutSignInFragment>? = null
    private var loadingDialogFragment: SoftReference<LoadingDialogFragment> =
        SoftReference(LoadingDialogFragment())
    private var baseActivity: BaseActivity? = null
    private var basketId: String? = null
    lateinit var binding: OrderDetailBinding


    private var basketQuantity: Int = 0
    private lateinit var adapterHeader: BannerAdapter
    private lateinit var donateAdapter: DonationAdapter
    private var cartAdapter: CartAdapter? = null
    private var cartBopisAdapter: CartAdapter? = null
    private var adapterDiscount: PromoAdjustmentAdapter? = null
    private var appliedPromosAdapter: AppliedPromosAdapter? = null
    private var basketItemId: String = ""
    private var basketProductId: String = ""


    // SupervisorJob keeps one failed child coroutine from cancelling the others in this scope, and
    // the scope runs on the main thread.
    private var job = SupervisorJob()
    private var scope = CoroutineScope(Dispatchers.Main + job)

    private var isNavigatingToOrderDetails: Boolean = false

    private val productListFragment: SoftReference<ProductListMasterFragment> =
        SoftReference(ProductListMasterFragment())

    private val emptyCartFragment: SoftReference<EmptyCartFragment> =
        SoftReference(EmptyCartFragment())


    private var isFromCheckout: Boolean = false


    private val startForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult? ->
            if (result?.resultCode != null && result.resultCode == AppCompatActivity.RESULT_OK) {
                scope.launch {
                    try {
                        val data = result.data
                        if (data != null) {
                            val value = data.getStringExtra("success")
                            value?.let {
                                // When no payment is running, the returned basket id is passed
                                // back through the current screen's result and that screen
                                // finishes. If a payment is in progress, the cart is reloaded
                                // instead of leaving the screen.
                                if (!viewModel.isPaymentInProgress) {
                                    basketId = value
                                    val intent = Intent()
                                    intent.putExtra(CHECKOUT_SIGN_IN, true)
                                    intent.putExtra("success", value)
                                    baseActivity?.currentFragment?.setResult(
                                        AppCompatActivity.RESULT_OK,
                                        intent
                                    )
                                    baseActivity?.currentFragment?.finish()
                                } else {
                                    loadCart()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Any failure while handing the result back only hides the loader, so the
                        // screen does not stay blocked.
                        hideLoader()
                    }
                }
            } else {
                // A cancelled or failed result must re-enable touch and hide progress, otherwise
                // the screen stays locked.
                GlobalFunctions.setEnableTouchAndHideProgress(requireActivity())
            }
        }


    private fun ampGlobalBannerArrowsState() {
        // A single banner hides the prev/next arrows and more than one shows them; with no banners
        // the arrows are left as they are.
        if (!AppSession.banners.isNullOrEmpty() && AppSession.banners.size == 1) {

            hideGlobalBannerArrows(
                binding.layoutGlobalBanner.imgBtnBack,
                binding.layoutGlobalBanner.imgBtnNext
            )
        } else if (!AppSession.banners.isNullOrEmpty() && AppSession.banners.size > 1) {
            showGlobalBannerArrows(
                binding.layoutGlobalBanner.imgBtnBack,
                binding.layoutGlobalBanner.imgBtnNext
            )


        }
    }

    private fun cartBannerDonationcalls() {
        launchJob {
            viewModel.fetchCartBanner()
            viewModel.fetchPromoBanner()
            viewModel.fetchDonations()
        }
        // Recommendation and global banner calls are gated, while cart, promo and donation banners
        // are always requested.
        if (!GlobalFunctions.shouldSkipCartCalls()) {
            launchTask { viewModel.fetchCartRecommendations() }
        }
        // With the Amplience switch explicitly off, global banners are fetched from the network
        // and the AppSession banner rendering below is skipped. A null kill switch model falls
        // through to rendering.
        if (MyApplication.killSwitchModel?.isAmplienceEnabledAndroid == false) {
            if (!GlobalFunctions.shouldSkipCartCalls()) {
                launchTask { viewModel.fetchGlobalBanners() }
            }
            return
        }
        if (AppSession.banners.isNotEmpty()) {
            binding.layoutGlobalBanner.root.visibility = View.VISIBLE
            binding.layoutGlobalBanner.globalBannerList.visibility = View.VISIBLE
            adapterHeader.setFromCart(true)
            adapterHeader.submitBanners(AppSession.banners, binding.layoutGlobalBanner.root)
            ampGlobalBannerArrowsState()
        } else {
            binding.layoutGlobalBanner.root.visibility = View.GONE
        }
    }

    private fun cashShowMoreOnClick() {
        val status = viewModel.shouldShowAllRewards()
        // Collapse to the first three rewards
        if (status) {
            // Assumes at least three rewards are present: the !! fails if the rewards list is
            // null, and subList(0, 3) throws when fewer than three exist.
            val topThreeRewards = viewModel.getRewardsData().epRewards?.epRewards!!
            topThreeRewards.let {
                val newRewards = it.subList(0, 3)
                binding.layoutRewards.rvRewards.layoutManager =
                    LinearLayoutManager(requireContext())
                this.rewardAdapter = RewardsAdapter(
                    requireContext(),
                    rewards = newRewards,
                    layoutType = 2,
                    cartFragInterFace = this@CartFragment, isCheckout = false, isCart = true
                )
                binding.layoutRewards.rvRewards.adapter = this.rewardAdapter
                //Hence, we change the text to show all
                binding.layoutRewards.tvShowMore.text =
                    requireContext().getString(R.string.show_more)
            }
            // Show all rewards, limited to maxTCApplicable when it is set
        } else {
            // maxTCApplicable caps how many rewards show when it is a number other than -1; -1,
            // null or empty shows the whole list. A value larger than the list size makes subList
            // throw, and a non-numeric string makes toInt throw.
            val theConsideredRewards = if (viewModel.getRewardsData().maxTCApplicable != null &&
                !viewModel.getRewardsData().maxTCApplicable.isNullOrEmpty() &&
                viewModel.getRewardsData().maxTCApplicable!!.toInt() != -1
            ) viewModel.getRewardsData().epRewards?.epRewards?.subList(
                0,
                viewModel.getRewardsData().maxTCApplicable!!.toInt()
            )
            else viewModel.getRewardsData().epRewards?.epRewards

            binding.layoutRewards.rvRewards.layoutManager = LinearLayoutManager(this.context)
            this.rewardAdapter = RewardsAdapter(
                requireContext(),
                rewards = theConsideredRewards,
                layoutType = 2,
                cartFragInterFace = this@CartFragment, isCheckout = false, isCart = true
            )
            binding.layoutRewards.rvRewards.adapter = this.rewardAdapter
            binding.layoutRewards.tvShowMore.text =
                requireContext().getString(R.string.rewards_less_details)
        }
    }


    private fun changeStoreNavigation() {

        var cartItems = viewModel.getCartItems()

        // Only non-"STH" items (store pickup) matter for changing stores; the first such item
        // drives the event.
        cartItems =
            ArrayList(cartItems.filter { item: ProductItemsAddItem -> item.cDeliveryType != "STH" })

        if (cartItems.isNotEmpty()) {
            // A missing itemId or quantity on the first pickup item aborts the whole navigation
            // through the early return.
            changeStoreEvent(
                "pdp",
                cartItems[0].productId,
                cartItems[0].itemId ?: return,
                cartItems[0].quantity?.toInt() ?: return,
                this,
                GlobalFunctions.getDefaultStore()?.id,
                cartItems[0].bopisStsOOSDelivery
            )
        }
    }

    private fun checkAddress() {
        val list = viewModel.getAddressData().addresses.filter { it.preferred == true }
        // With this kill switch explicitly false, the address and currency checks are skipped and
        // checkout always opens directly. A null kill switch model does not count as false, so the
        // checks still run.
        if (MyApplication.killSwitchModel?.isNGAGlobalEEnabledAndroidV2 == false) {
            openingCheckout()
            return
        }
        // One-shot flag set after the user fixed an address from the currency popup; it is cleared
        // here so only the next attempt bypasses the address check.
        if (isCurrencyChanged) {
            setupWebView(viewModel.getCheckoutUrl())
            isCurrencyChanged = false
            return
        }
        // Checkout opens directly for a US session whose preferred address is US or absent. A US
        // session with a non-US preferred address gets the error popup, and every other session
        // loads the checkout URL in the web view. Only the first preferred address is checked.
        if (AppSession.countryISO == "US" && (list.isEmpty() || list[0].countryCode == "US")) {
            //US currency Case
            //With empty address
            openingCheckout()
        } else if (list.isNotEmpty() && AppSession.countryISO == "US" && list[0].countryCode != "US") {
            hideLoader()
            //Non USA ships deals with US Currency - error Case
            GlobalFunctions.showAddressError(context, { set, dismiss ->
                dismissPopup = dismiss
                setPopupError = set
                isCurrencyChanged = true
                launchTask {
                    checkAddressUpdate(true)

                }

            }, getString(R.string.shipping_address_is_not_supported_please_change_the_address))
        } else {
            //Any currency consumable case
            setupWebView(viewModel.getCheckoutUrl())
        }

    }

    private fun checkIfFragmentIsVisible() {
        // Track the page view only when this fragment is the topmost one
        val fragment = activity?.supportFragmentManager?.fragments?.lastOrNull()
        // The page view is tracked only when this fragment is the last one in the activity's
        // fragment manager, so fragments stacked above it suppress tracking.
        if (fragment != null && fragment == this) {
            trackCartPageView()
        }
    }

    private fun collapseDonationDropdown() {

        binding.layoutDonation.apply {
            recyclerView.visibility = View.GONE
            imageView?.setImageResource(R.drawable.ic_drop_down)
        }
    }

    private fun deleteOOSItems(itemId: String, name: String) {
        launchTask { viewModel.removeOutOfStockItem(itemId, true, name) }

    }


    private fun displayDonationBlock() {
        //display donation block
        binding.layoutDonation.recyclerView.layoutManager = GridLayoutManager(
            binding.root.context,
            GlobalFunctions.getGridSpan(binding.root.context)
        )
        // value_0 spacing makes the grid decoration purely structural; the span count must match
        // the layout manager's span.
        val spacingInPixels =
            resources.getDimensionPixelSize(R.dimen.value_0)
        binding.layoutDonation.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                GlobalFunctions.getGridSpan(binding.root.context),
                spacingInPixels,
                true,
                0
            )
        )
        // Starts empty; the list is filled later from donationData.
        donateAdapter =
            DonationAdapter(binding.root.context, this, ArrayList())
        binding.layoutDonation.recyclerView.adapter = donateAdapter

        binding.layoutDonation.imageView.setImageResource(R.drawable.ic_drop_down)
        binding.layoutDonation.imageView.visibility = View.VISIBLE

        binding.layoutDonation.titleText.setOnClickListener {
            // The dropdown toggles only after donation data has loaded; taps before that do
            // nothing.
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
    }

}
