package com.elvatix.torrid.view.fragments.pdp

import app.ui2.FitSizeAdapter
import app.ui2.MimeLorImagesAdapter
import app.ui2.MulticolorSwatchAdapter
import app.ui2.ProductImagesAdapter
import app.ui2.SisterStylesAdapter
import app.ui2.SizeSelectionAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.bazaarvoice.bvandroidsdk.Review
import com.elvatix.torrid.model.MulticolorSwatchModel
import com.elvatix.torrid.model.ProductDetailImages
import com.elvatix.torrid.model.bazzarvoice.BasicProductDetailModel
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.activities.BaseActivity
import com.elvatix.torrid.view.fragments.BaseFragment
import com.elvatix.torrid.view.fragments.SizeFitGuideFragment
import com.elvatix.torrid.view.fragments.bazzarvoice.WriteAReviewFragment
import com.elvatix.torrid.view.fragments.ugc.BvUgcListingFragment
import com.elvatix.torrid.view.fragments.ugc.BvUgcVideoListingFragment
import app.api3.ColorChangingListener
import app.api3.ProductDetailImageListener
import app.api3.ProductDetailInseamListener
import app.api3.ProductDetailSizeListener
import app.api3.ReviewFilterListener
import app.api3.SisterStyleListener
import app.api3.SizeSelectionListener
import listeners.StoreSelectionListener
import app.network.ResponseListener
import app.util.AppSession
import app.util.CoroutineLauncher
import app.util.ProductDetailCache
import viewmodels.ProductDetailViewModel
import java.lang.ref.SoftReference

class ProductDetailFragment : BaseFragment(), SizeSelectionListener,
    ColorChangingListener, ReviewFilterListener,
    ResponseListener, ProductDetailSizeListener, StoreSelectionListener,
    ProductDetailImageListener, ProductDetailInseamListener, SisterStyleListener {

    val viewModel: ProductDetailViewModel = ProductDetailViewModel()
    var reviewsList: ArrayList<Review> = ArrayList()
    lateinit var adapterSize: SizeSelectionAdapter
    lateinit var layoutManagerHeader: SoftReference<LinearLayoutManager>
    lateinit var layoutManagerImages: SoftReference<LinearLayoutManager>
    lateinit var adapterProductImages: ProductImagesAdapter
    lateinit var adapterMimeLorImages: MimeLorImagesAdapter
    lateinit var adapterSizes: FitSizeAdapter
    lateinit var adapterInseam: SizeSelectionAdapter
    lateinit var adapterGiftCard: SizeSelectionAdapter
    lateinit var adapterDonations: SizeSelectionAdapter
    var adapterColor: MulticolorSwatchAdapter? = null
    var adapterStyles: SisterStylesAdapter? = null
    lateinit var colorSwatchList: ArrayList<MulticolorSwatchModel>
    lateinit var fragment: SoftReference<SizeFitGuideFragment>
    internal lateinit var bopisFulfillmentFragment: BopisFulfillmentFragment
    var bvUgcListingFragment: BvUgcListingFragment? = null
    var bvUgcVideoListingFragment: BvUgcVideoListingFragment? = null
    private var pdpCoreImplHelper: PdpCoreImplHelper? = null
    private var pdpTealiumImplHelper: PdpTealiumImplHelper? = null

    var isShowCalfWidthOption: Boolean = false
    var masterProductID: String = ""
    var productID: String = ""
    var globalBannerProductID: String = ""
    var productQuantity: Int = 1
    var listImages: ArrayList<ProductDetailImages> = ArrayList()
    var selectedSwatchColor: String = ""
    var selectedSwatchColorCode: String = ""
    var defaultProductColor: String = ""
    var containsInWishlist: Boolean = false
    var isColorFound: Boolean = false
    var isDonationSelected: Boolean = false

    var isShowDonations: Boolean = false
    var selectedDonation: String? = ""

    var isGiftCardSelected: Boolean = false

    var isShowGiftCards: Boolean = false
    var selectedGiftCard: String? = ""

    var isInseamSelected: Boolean = false
    var selectedInseam: String? = ""

    override fun selectedSisterStyle(styleName: String?, colorCode: String?) {
        var colorCode1 = ""
        var styleName1 = styleName
        // When styleName holds a dash, the part before the first dash is passed both as the color
        // code and as the style name; the colorCode argument is never used. Example: "ABC-123"
        // opens style "ABC" with color code "ABC".
        if (styleName != null && styleName.isNotEmpty() && styleName.contains("-")) {
            colorCode1 = styleName.substringBefore("-")
            styleName1 = styleName.split("-").firstOrNull()
        }

        ProductDetailCache.openSisterStyle(styleName1, context, colorCode1)
    }


    fun onWishlistClicked() {
        // Set before validation so the validity check and later UI treat this as a button-driven
        // action.
        isAtbButtonClicked = true
        if (isValidForWishList(true)) {
            if (!AppSession.isUserLoggedIn()) {
                openWishlistLogin()
                return
            }

            if (!containsInWishlist) {
                // SCENARIO: Add to wishlist
                showLoader()
                // With an expired cache the token is refreshed instead of fetching the wishlist;
                // no fetch is launched on this path.
                if (GlobalFunctions.isCacheExpired()) {
                    viewModel.refreshTokenWithDefaults()
                } else {
                    CoroutineLauncher.launch(this) {
                        viewModel.fetchWishlist(productID)
                    }
                }
                // Tracking fires as soon as the add is requested, before the fetch completes, and
                // also when only a token refresh was started.
                pdpTealiumImplHelper?.trackAddToWishtlist(
                    viewModel.getBaseProductData(),
                    selectedSwatchColor, productID
                )
                return
            }

            // SCENARIO: Remove Item from wishlist
            val activity = activity as? BaseActivity
            val wishlistResponse = activity?.getWishlist()
            // Only the first wishlist entry whose productId equals the current variant is removed;
            // an empty productID matches no entry unless one has an empty id.
            val listItemId = wishlistResponse?.customerProductListItems
                ?.firstOrNull { it.productId == productID }

            // Without a cached wishlist or a matching entry, nothing happens and no loader is
            // shown.
            if (listItemId != null && wishlistResponse != null) {
                // The wishlist list id is what gets stored here, and the removed item id goes to
                // setWishlistItemId before either request path runs.
                viewModel.setSelectedColor(wishlistResponse.id)
                viewModel.setWishlistItemId(listItemId.id)
                showLoader()
                // When the token must be refreshed, removal is not launched here.
                if (GlobalFunctions.isCacheExpired()) {
                    viewModel.refreshTokenWithDefaults()
                    return
                }

                CoroutineLauncher.launch(this) {
                    viewModel.removeWishlistItem(wishlistResponse.id)
                }
            }
        }
    }

    fun onWriteReviewClicked() {
        viewModel.getBaseProductData()?.let {
            // Reviews are written against the master id when one exists, otherwise the product's
            // own id; the image is the first gallery image or null when the gallery is empty.
            val productId = it.master?.masterId ?: it.id
            val category = it.cProductCategory
            val name = it.name
            val imageUrl = listImages.firstOrNull()?.link
            val productDetail =
                BasicProductDetailModel(productId, category, name, imageUrl)
            val dialogFragment = WriteAReviewFragment.newInstance(productDetail)
            dialogFragment.isCancelable = true
            dialogFragment.show(childFragmentManager, "write_a_review_fragment")
        }
    }

    internal fun productOutOfStock() {
        // Clears the out-of-stock flag before re-deriving inseams from the master, so the price UI
        // below is rebuilt as for an orderable product.
        isOutOfStock = false
        pdpCoreImplHelper?.processInseamListWhenEmptyFromMaster()
        settingPriceUI(viewModel.getBaseProductData()?.price, viewModel.getBaseProductData()?.cListPrice)
    }


    fun productVariantOutOfStock() {
        hideLoader()
        isOrderableImpl(false)
        val baseProductModel = viewModel.getBaseProductData()
        // Throws if base product data has not loaded yet.
        baseProductModel!!.let {
            val masterProductId = it.id
            // The BOPIS section is only marked out of stock when no variant is selected and that
            // fragment was created.
            if (this::bopisFulfillmentFragment.isInitialized && productID.isEmpty()) {
                bopisFulfillmentFragment.bopisOutOfStock(true)
            }
        }
    }

    var cartItemStoreId: String? = ""
    var cartItemDeliveryType: String? = ""
    var isFromCartItemChk: Boolean? = false
    var fromCategoryId: String? = null
    var isFromSearch: Boolean? = false
    var isAtbButtonClicked: Boolean? = false
    var recommendationPageName: String? = null
    var isFromRecommendation: Boolean? = false
    var isAtbViewVisible: Boolean? = false
    var isFromBannerLink: Boolean? = false
    var isFromMelrifen: Boolean? = false
    internal var hasReviews: Boolean = false
    var isAnyInterMediateFragmentOpen: Boolean = false
    var isProductAddedToBag: Boolean = false
    var isOutOfStock: Boolean = false
    var doTrackGranifyProductData: Boolean = false


    internal fun setPickupStore() {
        val companion = GlobalFunctions.Companion
        // Without a default store the stored pickup store is left unchanged; otherwise it is
        // replaced by the default store with the flag false and empty values for the other fields.
        companion.getDefaultStore()?.let { defaultStore ->
            companion.setStoredPickupStore(
                companion.toPickupStore(
                    defaultStore,
                    false,
                    "",
                    "",
                    "",
                    ""
                )
            )
        }
    }
}
