package com.elvatix.torrid.view.fragments.pdp

import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.LHNCategoriesModel
import com.elvatix.torrid.model.ProductItemsAddItem
import com.elvatix.torrid.view.activities.BaseActivity
import com.elvatix.torrid.view.fragments.BaseFragment
import com.elvatix.torrid.view.fragments.ProductListMasterFragment
import com.elvatix.torrid.view.fragments.SearchFragment
import com.elvatix.torrid.view.fragments.SizeFitGuideFragment
import com.elvatix.torrid.view.fragments.WishlistSignInFragment
import com.elvatix.torrid.view.fragments.bazzarvoice.PdpBVReviewsHelper
import com.elvatix.torrid.view.fragments.ugc.BvUgcListingFragment
import com.elvatix.torrid.view.fragments.ugc.BvUgcVideoListingFragment
import com.torrid.android.R
import app.util.AnalyticsTrackerCompanion
import checkout.ProductDetailViewModel
import app.binding.FragmentProductDetailBinding
import app.api3.ColorChangingListener
import app.api3.ProductDetailImageListener
import app.api3.ProductDetailInseamListener
import app.api3.ProductDetailSizeListener
import app.api3.ReviewFilterListener
import app.api3.SisterStyleListener
import app.api3.SizeSelectionListener
import listeners.StoreSelectionListener
import app.network.ResponseListener
import java.lang.ref.SoftReference
import java.util.UUID

class ProductDetailFragment : BaseFragment(), SizeSelectionListener,
    ColorChangingListener, ReviewFilterListener, ResponseListener, ProductDetailSizeListener,
    StoreSelectionListener, ProductDetailImageListener, ProductDetailInseamListener,
    SisterStyleListener {

    var pdpTealiumImplHelper: PdpTealiumImplHelper? = null
    var pdpMulticolorImplHelper: PdpMulticolorImplHelper? = null
    var bopisFulfillmentImplHelper: BopisFulfillmentImplHelper? = null
    private var pdpCoreImplHelper: PdpCoreImplHelper? = null
    private var pdpAddToBagImplHelper: PdpAddToBagImplHelper? = null
    var binding: FragmentProductDetailBinding? = null
    var availabilityHelper: AvailabilityHelper? = null
    var pdpBVReviewsHelper: PdpBVReviewsHelper? = null
    private var productQuantity: Int = 1
    var isShowSizeOption = false
    var isShowInseamOption = false
    var isShowCalfWidthOption = false
    var isSizeSelected = false
    var isInseamSelected = false

    private var productID: String = ""
    val viewModel = ProductDetailViewModel()
    private var redirectFrom: String = ""
    private var productListFragment: SoftReference<ProductListMasterFragment>? = null
    private var bvUgcListingFragment: BvUgcListingFragment? = null
    private var bvUgcVideoListingFragment: BvUgcVideoListingFragment? = null
    private val wishlistFragment = SoftReference(WishlistSignInFragment(viewModel))
    private var isAnyInterMediateFragmentOpen = false
    private var doTrackGranifyProductData: Boolean = false
    lateinit var fragment: SoftReference<SizeFitGuideFragment>

    private fun onScrollChanged(scrollBounds: Rect, view: NestedScrollView, x: Int, y: Int, oldX: Int, oldY: Int) {

        pdpAddToBagImplHelper?.atbButtonStickyLogic(
            scrollBounds,
            y, view, oldY
        )

        // The jump-to-top card is driven only when the kill switch enables it; otherwise its
        // visibility is left untouched.
        if(MyApplication.killSwitchModel?.showJumpLink == true) {
            jumpToTop(y, oldY)
        }

        val videoTop = binding?.sizeFragment?.top
        val videoBottom = binding?.sizeFragment?.bottom
        val scrollViewHeight = binding?.scrollView?.height

        // The visible check compares the size container's bounds with the window [y, y + scroll
        // height]; videos play only while some part of it is on screen and pause otherwise, so
        // off-screen players do not keep running.
        if (videoBottom!! >= y && videoTop!! <= y + scrollViewHeight!!) {
            bvUgcListingFragment?.resumeCurrentVideo()
            bvUgcVideoListingFragment?.resumeCurrentVideo()

        } else {
            bvUgcListingFragment?.pauseCurrentVideo()
            bvUgcVideoListingFragment?.pauseCurrentVideo()
        }

    }

    private fun onSearchClicked(view: View) {
        val searchFragment = SearchFragment()
        activity?.supportFragmentManager?.r()?.x(
            R.anim.no_anim,
            R.anim.no_anim
        )?.v(
            R.id.rlHomeWithNavBar,
            searchFragment,
            activity?.getString(R.string.fragment_id_search)
        )?.h(activity?.getString(R.string.fragment_id_search))?.j()
    }

    private fun onBackClicked(view: View) {
        // The instance id is recorded only when leaving after a Melrifen product click, before
        // those variables are cleared.
        if(melrifenWidgetProductClicked) {
            fragmentBackFromMelrifen = true
            pdpInstanceIdForMelrifenBack = pdpInstanceId
        }
        clearMelrifenVariables()
        resumeVideoPlayerOnTopBackPress()
        (activity as BaseActivity).setBackPressed(true)
        callTrackPageViewInPlp()
        activity?.supportFragmentManager?.e1()
    }

    private fun applyAtbColor() {
        pdpAddToBagImplHelper?.applyATBColor()
    }

    private fun initHelperReferences() {
        // Each helper is created only when its field is still null, so calling this again keeps
        // existing helpers; nothing is created while binding is null.
        pdpCoreImplHelper = pdpCoreImplHelper ?: binding?.let { SoftReference(PdpCoreImplHelper()).get()?.initHelper(it, viewModel, this) }
        pdpTealiumImplHelper = pdpTealiumImplHelper ?: binding?.let { SoftReference(PdpTealiumImplHelper()).get()?.initHelper(it, viewModel, this) }
        pdpMulticolorImplHelper = pdpMulticolorImplHelper ?: binding?.let { SoftReference(PdpMulticolorImplHelper()).get()?.initHelper(it, viewModel, this) }
        availabilityHelper = availabilityHelper ?: binding?.let { SoftReference(AvailabilityHelper()).get()?.initHelper(it, viewModel, this) }
        bopisFulfillmentImplHelper = bopisFulfillmentImplHelper ?: binding?.let { SoftReference(BopisFulfillmentImplHelper()).get()?.initHelper(it, viewModel, this) }
        pdpBVReviewsHelper = pdpBVReviewsHelper ?: binding?.let { SoftReference(PdpBVReviewsHelper ()).get()?.initHelper(it, viewModel, this) }
        pdpAddToBagImplHelper = pdpAddToBagImplHelper ?: binding?.let { SoftReference(PdpAddToBagImplHelper()).get()?.initHelper(it, viewModel, this) }
    }

    fun isSizeAndInseamSelected(): Boolean {
        // Size is checked before inseam, so only one error shows at a time; an option that is not
        // shown never blocks.
        if (!isSizeSelected && isShowSizeOption) {
            availabilityHelper?.showError(VariantTypes.SIZE)
            return false
        }
        if (!isInseamSelected && isShowInseamOption) {
            // The calf-width variant reuses the inseam selection flag, so the error names calf
            // when that option is shown.
            availabilityHelper?.showError(if (isShowCalfWidthOption) VariantTypes.CALF else VariantTypes.INSEAM )
            return false
        }
        return true
    }

    /**
     * This method checks if product quantity is more than 10.
     * @param productQuantity        quantity selected for the product
     */
    fun isValidQuantity(productQuantity: Int): Pair<Boolean, Int> {
        var totalQuantity = productQuantity
        val cartProducts = AnalyticsTrackerCompanion.cartProducts
        // Bag contents are merged only when the cart JSON is present and either the page was
        // reached from somewhere or it is not editing an existing cart item, so an edited line is
        // not counted twice.
        if (cartProducts != null && cartProducts != "" && (redirectFrom != "" || (redirectFrom == "" && viewModel.cartItemId == ""))) {
            val itemsAddItem =
                Gson().fromJson(cartProducts, Array<ProductItemsAddItem>::class.java)
            val streamOfArrays = itemsAddItem.firstOrNull {
                it.productId == productID
            }
            // adds the quantity of this product already in the bag
            if (streamOfArrays != null) {
                // This uses the field quantity rather than the parameter; for example 3 selected
                // plus 8 already in the bag gives 11, which exceeds the limit.
                totalQuantity = this.productQuantity + streamOfArrays.quantity!!
            }

        }

        var isValidQuantity = true
        // A total of 10 is still allowed; 11 or more shows the full-bag message.
        if (totalQuantity > 10) {
            isValidQuantity = false
            binding?.priceText1?.apply {
                visibility = View.VISIBLE
                text = getString(R.string.basket_filled)
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.torrid_red
                    )
                )
            }
            // The message is hidden and its colour reset to black after two seconds; this needs a
            // looper on the calling thread.
            Handler(Looper.myLooper()!!).postDelayed(
                {
                    binding?.priceText1?.visibility = View.GONE
                    binding?.priceText1?.setTextColor(
                        ContextCompat.getColor(
                            binding?.priceText1?.context!!,
                            R.color.black
                        )
                    )
                }, 2000
            )
        }
        // The total is returned with the flag so callers see the combined quantity, not just the
        // selection.
        return Pair(isValidQuantity, totalQuantity)
    }

    private fun jumpToTop(y: Int, oldY: Int) {
        // Scrolling down hides the card and scrolling up shows it; being back at the very top
        // hides it again, so the y == 0 check must stay last to win over the upward-scroll case.
        if (y>oldY) {
            binding?.cardContainer?.visibility = View.GONE
        }
        if (y<oldY) {
            binding?.cardContainer?.visibility = View.VISIBLE
        }
        if (y==0) {
            binding?.cardContainer?.visibility = View.GONE
        }
    }

    private fun onLifecycleEvent(owner: LifecycleOwner, event : Lifecycle.Event) {
        // The tracking flag is set on the first resume only, and not while an intermediate
        // fragment covers this page.
        if(event == Lifecycle.Event.ON_RESUME && !doTrackGranifyProductData && !isAnyInterMediateFragmentOpen) {
            doTrackGranifyProductData = true
        }
    }

    private fun scrollToMoreDetails() {
        val scrollBinding = binding ?: return
        val view = scrollBinding.scrollView ?: return
        // Scrolls a little below the top of the target view; if that view is absent it falls back
        // to the top of the page.
        val y = scrollBinding.priceText7?.let { it.top + 40 } ?: 0
        view.Q(0, y)
    }

    private fun scrollToShipping() {
        val scrollBinding = binding ?: return
        val view = scrollBinding.scrollView ?: return
        // Scrolls to just above the bottom of the detail text, or to the top of the page when it
        // is absent.
        val y = scrollBinding.detailText7?.let { it.bottom - 10 } ?: 0
        view.Q(0, y)
    }

    private fun openProductListFragment(categoryNameModel: LHNCategoriesModel) {
        productListFragment = SoftReference(ProductListMasterFragment())
        val bundle = Bundle()
        bundle.putSerializable("categories", categoryNameModel)
        productListFragment?.get()?.arguments = bundle
        productListFragment?.get()?.let { fragment ->
            (context as AppCompatActivity).supportFragmentManager.r()
                .y(
                    com.torrid.android.R.anim.fragment_in, com.torrid.android.R.anim.exit,
                    com.torrid.android.R.anim.exit, com.torrid.android.R.anim.fragment_out
                )
                .v(R.id.rlHomeWithNavBar, fragment, getString(R.string.fragment_id_product_list))
                .h(getString(R.string.fragment_id_product_list))
                .j()
        }
    }

    fun openWishlistLogin() {
        // Both checks stop the bottom sheet from being shown a second time while it is already
        // attached.
        if (wishlistFragment.get()?.isAdded == true) return
        if (wishlistFragment.get()?.isVisible == true) return
        // The image carousel video is paused before the sign-in sheet covers the page.
        getAdapterProductImages().pauseVideo()
        val activity = activity ?: return
        val supportFragmentManager = activity.supportFragmentManager
        wishlistFragment.get()
            ?.show(supportFragmentManager, context?.getString(R.string.bottom_sheet_id))

    }

    private fun defaultPdpInstanceId(): String {
        // Without a passed instance id a fresh random one is made on each call, so callers that
        // need a stable id must keep the result.
        return arguments?.getString("pdp_instance_id") ?: UUID.randomUUID().toString()
    }

}
