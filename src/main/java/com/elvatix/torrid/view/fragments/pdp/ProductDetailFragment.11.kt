package com.elvatix.torrid.view.fragments.pdp

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.bazaarvoice.bvandroidsdk.ReviewOptions
import com.bazaarvoice.bvandroidsdk.SortOrder
import com.elvatix.torrid.model.CustomerProductListItem
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.activities.BaseActivity
import com.elvatix.torrid.view.fragments.BaseFragment
import com.elvatix.torrid.view.fragments.LoadingDialogFragment
import com.elvatix.torrid.view.fragments.SizeFitGuideFragment
import com.elvatix.torrid.view.fragments.bazzarvoice.PdpBVReviewsHelper
import com.torrid.android.R
import app.binding.FragmentProductDetailBinding
import kotlinx.coroutines.launch
import app.api3.ColorChangingListener
import app.api3.ProductDetailImageListener
import app.api3.ProductDetailInseamListener
import app.api3.ProductDetailSizeListener
import app.api3.ReviewFilterListener
import app.api3.SisterStyleListener
import app.api3.SizeSelectionListener
import listeners.StoreSelectionListener
import app.network.ResponseListener
import reviews.BazaarvoiceRequests
import app.util.AppSession
import viewmodels.ProductDetailViewModel
import java.lang.ref.SoftReference

class ProductDetailFragment : BaseFragment(), SizeSelectionListener, ColorChangingListener,
    ReviewFilterListener, ResponseListener, ProductDetailSizeListener, StoreSelectionListener,
    ProductDetailImageListener, ProductDetailInseamListener, SisterStyleListener {

    private var binding: FragmentProductDetailBinding? = null
    val viewModel = ProductDetailViewModel()
    private var productID: String = ""
    private var isShowSizeOption: Boolean = false
    private var isShowInseamOption: Boolean = false
    private var isSizeSelected: Boolean = false
    private var isViewScrolledDown: Boolean = false
    private var isTriggerMasterEvent: Boolean = false
    private var sortOrder: SortOrder? = null
    private var sortType: ReviewOptions.Sort? = null
    private var filterType: String? = null
    private var containsInWishlist: Boolean = false
    private var pdpBVReviewsHelper: PdpBVReviewsHelper? = null
    private var pdpCoreImplHelper: PdpCoreImplHelper? = null
    private val currencySymbol: String? = null

    // Reference to Size Guide Fragment
    var fragment: SoftReference<SizeFitGuideFragment>? = null
    private var loadingDialogFragment = SoftReference(LoadingDialogFragment())

    // Variables for Inseam
    private var sizeInseamPosition: Int = -1

    private var isGiftCardSelected = false
    private var isDonationSelected = false

    private var isShowGiftCards = false
    private var isShowDonations = false

    fun setShowInseamOption(isShowInseamOption: Boolean) {
        this.isShowInseamOption = isShowInseamOption
    }

    fun setShowSizeOption(isShowSizeOption: Boolean) {
        this.isShowSizeOption = isShowSizeOption
    }

    internal fun setSizeInseamPosition(position: Int) {
        sizeInseamPosition = position
    }

    fun setSizeSelected(isSizeSelected: Boolean) {
        this.isSizeSelected = isSizeSelected
    }

    internal fun setTriggerMasterEvent(isTriggerMasterEvent: Boolean) {
        this.isTriggerMasterEvent = isTriggerMasterEvent
    }

    fun setViewScrolledDown(isViewScrolledDown: Boolean) {
        this.isViewScrolledDown = isViewScrolledDown
    }

    /**
     * Setting price UI
     * */
    internal fun settingPriceUI(selectedSalePrice: Float?, selectedListPrice: Float?) {
        // Price updates can arrive after the fragment is detached or hidden; returning early
        // avoids writing to views that are not on screen.
        if ((activity == null) || !isAdded || !isVisible) return
        val productPrice: String
        // The two-price display only applies when both prices exist, differ, and the product ID
        // does not contain this fixed code; that product always falls through to the single-price
        // branch.
        if (selectedListPrice != null && selectedSalePrice != null && selectedListPrice != selectedSalePrice
            && !productID.contains("10958804")
        ) {
            // Despite the name, this holds the formatted list price and is passed first to
            // showPrice; the second argument carries the sale price, so the pair reads (list,
            // sale).
            val curSalePrice: String = (AppSession.getGePriceModel()?.let {
                GlobalFunctions.formatGePrice(selectedListPrice, it)
            }).toString()
            val currentSalePrice: String = (AppSession.getGePriceModel()?.let {
                GlobalFunctions.formatGePrice(selectedSalePrice, it)
            }).toString()
            pdpCoreImplHelper?.showPrice(curSalePrice, currentSalePrice)
            viewModel.setPriceSummary(curSalePrice to currentSalePrice)
        } else {
            productPrice = if (selectedSalePrice != null) {
                (AppSession.getGePriceModel()?.let {
                    GlobalFunctions.formatGePrice(selectedSalePrice, it)
                }).toString()
            } else {
                (selectedListPrice?.let { listPrice ->
                    AppSession.getGePriceModel()?.let {
                        GlobalFunctions.formatGePrice(listPrice, it)
                    }
                }).toString()
            }
            // Kotlin's toString() on a null result yields the text "null", so a missing price
            // model or missing prices both surface here and are shown as "NA" instead.
            val correctPrice = if (productPrice == "null") "NA" else productPrice
            val currentSalePrice = if (
                (isShowGiftCards && isGiftCardSelected) ||
                (isShowDonations && isDonationSelected)
            ) {
                // For a selected gift card or donation, ".00" is dropped and a space is put before
                // the currency symbol. currencySymbol is never assigned here, so toString() gives
                // "null" and this replace looks for that literal text.
                correctPrice.replace(".00", "").replace(
                    currencySymbol.toString(),
                    " $currencySymbol"
                )
            } else {
                correctPrice
            }
            pdpCoreImplHelper?.showPrice(currentSalePrice, "")
            viewModel.setPriceSummary(currentSalePrice to "")
        }
    }

    /** Shows the bag loading dialog */
    internal fun showBagLoader() {
        // The dialog is held through a SoftReference and may already be collected; in that case no
        // loader is shown.
        activity?.let { activity ->
            loadingDialogFragment.get()?.let {
                GlobalFunctions.showLoadingDialog(it, activity)
            }
        }
    }

    override fun showFilteredReviews(type: String) {
        // The filter is stored before the reload so that reviewsAndRatings() can pick up the new
        // type.
        filterType = type
        showLoader()
        pdpBVReviewsHelper?.reviewsAndRatings()
    }

    fun showMessage(message: String) {
        binding?.priceText3?.text = message
        binding?.rowMiddle?.visibility = View.VISIBLE
        // The message row hides itself after 2000 ms. The binding is read again inside the
        // callback, so a binding cleared in the meantime just skips the hide.
        binding?.rowMiddle?.postDelayed({
            binding?.rowMiddle?.visibility = View.GONE
        }, 2000L)
    }

    override fun showSortFilteredReviews(selected: String) {
        context?.let {
            // The selected label maps to a (sort, order, display text) triple. Without a context,
            // the old sort settings are kept but reviews are still reloaded.
            val triple = BazaarvoiceRequests.sortOptionsFor(selected, it)
            sortType = triple.first
            sortOrder = triple.second
            binding?.detailText1?.text = triple.third
        }
        pdpBVReviewsHelper?.reviewsAndRatings()
    }

    /** Listens to Events from View Model */
    fun update() {

        // Collects the three flows one after another while the lifecycle allows it
        lifecycleScope.launch {

            // Each collect suspends until its flow ends or the lifecycle scope is cancelled, so
            // the basket and error collectors start only after the wishlist flow completes.
            viewModel.getWishlistEvents().flowWithLifecycle(
                lifecycle
            ).collect(ProductDetailFragmentUpdateClosure1x1(this@ProductDetailFragment))
            viewModel.getBasketEvents().flowWithLifecycle(
                lifecycle
            ).collect(ProductDetailFragmentUpdateClosure1x2(this@ProductDetailFragment))
            viewModel.getErrorEventsShared().flowWithLifecycle(
                lifecycle
            ).collect(ProductDetailFragmentUpdateClosure1x3(this@ProductDetailFragment))
        }

        // Price events use a separate coroutine so they are collected at once rather than waiting
        // behind the sequential chain above.
        lifecycleScope.launch {
            viewModel.getPriceEvents().flowWithLifecycle(
                lifecycle
            ).collect(ProductDetailFragmentUpdateClosure2x1(this@ProductDetailFragment))
        }
    }

    /**
     * checking whether product is available in wishlist or not
     */
    fun updateWishListStatus() {
        // Logged-out users and a null item list leave containsInWishlist and the heart icon
        // unchanged from their previous state.
        if (AppSession.isLoggedIn()) {
            val customerProductListItems =
                (activity as? BaseActivity)?.getWishlist()?.customerProductListItems
            if (customerProductListItems != null) {
                // Membership is true only when the product passes isValidForWishList(false) and
                // some wishlist item has a productId equal to productID. A missing activity or
                // list counts as not present.
                containsInWishlist = if (isValidForWishList(false)) {
                    ((activity as? BaseActivity)?.getWishlist()?.customerProductListItems
                        ?.let { items ->
                            items
                                .any { it: CustomerProductListItem ->
                                    it.productId == productID
                                }
                        } ?: false)
                } else {
                    false
                }

                context?.let {
                    ctx ->
                    binding?.reviewSection?.wishlistHeart?.setImageDrawable(
                        ContextCompat.getDrawable(
                            ctx,
                            if (containsInWishlist) R.drawable.ic_heart_fill
                            else R.drawable.ic_heart_outline
                        )
                    )
                }
            }
        }
    }
}
