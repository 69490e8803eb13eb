package com.elvatix.torrid.view.fragments.pdp

import app.ui2.FitSizeAdapter
import app.ui2.MimeLorImagesAdapter
import app.ui2.MulticolorSwatchAdapter
import app.ui2.ProductImagesAdapter
import app.ui2.SisterStylesAdapter
import app.ui2.SizeSelectionAdapter
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.flowWithLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import checkout.ProductDetailViewModel
import com.bazaarvoice.bvandroidsdk.Review
import com.bazaarvoice.bvandroidsdk.ReviewOptions
import com.bazaarvoice.bvandroidsdk.SortOrder
import com.elvatix.torrid.model.MulticolorSwatchModel
import com.elvatix.torrid.model.ProductDetailAttributes
import com.elvatix.torrid.model.ProductDetailImages
import com.elvatix.torrid.model.ProductSizeInseamModel
import com.elvatix.torrid.view.activities.BaseActivity
import com.elvatix.torrid.view.fragments.BaseFragment
import com.elvatix.torrid.view.fragments.CartFragment
import com.elvatix.torrid.view.fragments.LoadingDialogFragment
import com.elvatix.torrid.view.fragments.ProductListMasterFragment
import com.elvatix.torrid.view.fragments.SizeFitGuideFragment
import com.elvatix.torrid.view.fragments.WishlistSignInFragment
import com.elvatix.torrid.view.fragments.bazzarvoice.PdpBVReviewsHelper
import com.elvatix.torrid.view.fragments.ugc.BvUgcListingFragment
import com.elvatix.torrid.view.fragments.ugc.BvUgcVideoListingFragment
import com.torrid.android.R
import app.binding.FragmentProductDetailBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.distinctUntilChanged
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
import ui.hide
import app.util.AppSession
import java.lang.ref.SoftReference
import java.util.Locale

class ProductDetailFragment : BaseFragment(), SizeSelectionListener, ColorChangingListener,
    ReviewFilterListener, ResponseListener, ProductDetailSizeListener, StoreSelectionListener,
    ProductDetailImageListener, ProductDetailInseamListener, SisterStyleListener {

    private var adapterColor: MulticolorSwatchAdapter? = null
    lateinit var adapterDonations: SizeSelectionAdapter
    lateinit var adapterGiftCard: SizeSelectionAdapter
    lateinit var adapterMimeLorImages: MimeLorImagesAdapter
    lateinit var adapterInseam: SizeSelectionAdapter
    lateinit var adapterProductImages: ProductImagesAdapter
    lateinit var adapterSize: SizeSelectionAdapter
    lateinit var adapterSizes: FitSizeAdapter
    private var adapterStyles: SisterStylesAdapter? = null
    private lateinit var baseActivity: BaseActivity
    private var binding: FragmentProductDetailBinding? = null
    lateinit var bopisFulfillmentFragment: BopisFulfillmentFragment
    private var bopisFulfillmentImplHelper: BopisFulfillmentImplHelper? = null
    private var bvUgcListingFragment: BvUgcListingFragment? = null
    private var bvUgcVideoListingFragment: BvUgcVideoListingFragment? = null
    lateinit var colorSwatchList: ArrayList<MulticolorSwatchModel>
    private var containsInWishlist = false
    private var doTrackGranifyProductData = false
    private var fitSizeSelected = 0
    internal lateinit var fragment: SoftReference<SizeFitGuideFragment>
    private var hasReviews = false
    private var isColorFound = false
    private var isInseamSelected = false
    private var isOutOfStock = false
    private var isProductAddedToBag = false
    private var isShowCalfWidthOption = false
    private var isShowDonations = false
    private var isShowGiftCards = false
    private var isShowInseamOption = false
    private var isShowSizeOption = false
    private var isTriggerMasterEvent = false
    lateinit var layoutManagerHeader: SoftReference<LinearLayoutManager>
    lateinit var layoutManagerImages: SoftReference<LinearLayoutManager>

    private val viewModel = ProductDetailViewModel()
    private var selectedInseam = ""
    private var productID = ""
    private var globalBannerProductID = ""
    private var masterProductID = ""
    private var productQuantity = 1
    private var selectedSwatchColor = ""
    private var defaultProductColor = ""
    private var selectedSwatchColorCode = ""
    private var colorName = ""
    private val sizeList = ArrayList<ProductSizeInseamModel>()
    private val inseamList = ArrayList<ProductSizeInseamModel>()
    private val giftCardList = ArrayList<ProductSizeInseamModel>()
    private val donationsList = ArrayList<ProductSizeInseamModel>()
    private var cartItemStoreId = ""
    private var cartItemDeliveryType = ""
    private var isFromCartItemChk: Boolean? = false
    private var fromCategoryId: String? = ""
    private var isFromSearch: Boolean? = false
    private var isAtbButtonClicked: Boolean? = false
    private var recommendationPageName: String? = ""
    private var reviewsList: ArrayList<Review> = ArrayList()
    private var filterType: String? = ""
    private var sortOrder: SortOrder = SortOrder.DESC
    private var sortType: ReviewOptions.Sort = ReviewOptions.Sort.Rating
    private var isSwatchListScrollable: Boolean? = false
    private val gridSpacingItemDecoration by lazy { gridSpacingItemDecorationLambda(this) }
    private val miniCartFragment = SoftReference(MiniCartFragment())
    private var productListFragment = SoftReference(ProductListMasterFragment())
    private val pdpInstanceId by lazy { pdpInstanceIdLambda(this) }

    private fun clearMelrifenVariables() {
        val activity = activity
        if (activity != null) {
            val supportFragmentManager = activity.supportFragmentManager
            val backStackEntryIndex = supportFragmentManager.backStackEntryCount - 1
            var isProductDetailFragment = false
            // Only acts when the top back stack entry is the product detail screen; the count
            // check comes first so getBackStackEntryAt is never called with index -1 on an empty
            // stack.
            if (supportFragmentManager.backStackEntryCount > 0 && supportFragmentManager.getBackStackEntryAt(backStackEntryIndex).name == getString(R.string.fragment_id_product_detail)) {
                isProductDetailFragment = true
            }
            if (isProductDetailFragment) {
                val snackBarInterruptListener = activity as? BaseActivity
                // The Melrifen state is reset only while a back press is in progress, so moving
                // forward to another product detail screen keeps it.
                if (snackBarInterruptListener != null && snackBarInterruptListener.isBackPressed()) {
                    setFragmentBackFromMelrifen(false)
                    setPdpInstanceIdForMelrifenBack(null)
                    setMelrifenWidgetProductClicked(false)
                }
            }
        }
    }

    var listImages: ArrayList<ProductDetailImages> = ArrayList()

    var redirectFrom = ""

    var loadingDialogFragment =
        SoftReference<LoadingDialogFragment>(LoadingDialogFragment())
    private val wishlistFragment =
        SoftReference<WishlistSignInFragment>(WishlistSignInFragment(viewModel))


    // Get Selected Size , Inseam , Fit Size and Color Values

    private var sizeInseamPosition = -1
    private var isColorOrderable = true
    private var isSizeSelected = false


    // Gift Card Product
    private var selectedGiftCard = ""
    private var isGiftCardSelected = false

    // Donation
    private var selectedDonation = ""
    private var isDonationSelected = false

    private var isViewScrolledDown: Boolean = false
    /**
     * Evaluated once at construction: the symbol of the currency matching the session's currency
     * code, or "$" when none matches.
     */
    val currencySymbol =
        AppSession.getGeCurrencies()
            .firstOrNull { GeCurrenciesModel -> GeCurrenciesModel.code == AppSession.getCurrencyCode() }?.symbol
            ?: "$"


    private fun callTrackPageViewInPlp() {
        (activity?.supportFragmentManager?.findFragmentByTag(getString(R.string.fragment_id_product_list)) as? ProductListMasterFragment)?.let { productListFragment ->
            if (productListFragment.isResumed) {
                productListFragment.trackPlpPageView()
            }
        }
        (activity?.supportFragmentManager?.findFragmentByTag(getString(R.string.fragment_id_cart)) as? CartFragment)?.let { cartFragment ->
            if (cartFragment.isResumed) {
                cartFragment.trackCartPageView()
            }
        }
    }


    /**
     *  True when a size is selected and, if the inseam option is shown, an inseam as well.
     */
    internal fun checkSizeInseam(): Boolean {
        // Needs both size and inseam when the inseam option is shown; with the option hidden, the
        // size alone is enough. For example, shown=true, size=true, inseam=false gives false.
        return if (isShowInseamOption && isInseamSelected && isSizeSelected) true else isSizeSelected && !isShowInseamOption
    }


    private val lifecycleObserver = LifecycleEventObserver { owner, event ->
        lifecycleObserverLambda(this@ProductDetailFragment, owner, event)
    }

    /**
     * Each helper releases its own references first, then the fields are nulled so the fragment no
     * longer holds the helpers.
     */
    private fun clearHelperReferences() {
        availabilityHelper?.clearRefs()
        pdpTealiumImplHelper?.clearRefs()
        pdpMulticolorImplHelper?.clearRefs()
        pdpCoreImplHelper?.clearRefs()
        bopisFulfillmentImplHelper?.clearRefs()
        pdpBVReviewsHelper?.clearRefs()
        pdpAddToBagImplHelper?.clearRefs()

        pdpCoreImplHelper = null
        pdpTealiumImplHelper = null
        pdpMulticolorImplHelper = null
        availabilityHelper = null
        bopisFulfillmentImplHelper = null
        pdpBVReviewsHelper = null
        pdpAddToBagImplHelper = null

    }

    var isAnyInterMediateFragmentOpen = false
    private var pdpTealiumImplHelper: PdpTealiumImplHelper? = null
    private var pdpMulticolorImplHelper: PdpMulticolorImplHelper? = null
    private var pdpCoreImplHelper: PdpCoreImplHelper? = null
    private var availabilityHelper: AvailabilityHelper? = null
    private var pdpBVReviewsHelper: PdpBVReviewsHelper? = null
    private var pdpAddToBagImplHelper: PdpAddToBagImplHelper? = null


    internal fun displayShopAllLink(brandCode: String) {
        // Sub-brands show their shop-all link and start recommendations only when enabled for
        // Android; other brands hide the link and always start them.
        if (isSubBrand(brandCode)) {
            val subBrand = getSubBrand(brandCode)
            subBrand?.let {
                showShopAllBrand(
                    it.categoryIdOfPlp,
                    it.shopAllTitle
                )
                if (it.isPdpRecoEnabledAndroid) {
                    pdpCoreImplHelper?.initMonetateFragment()
                }
            }
        } else {
            val linear = binding?.reviewSection?.shopAllLink
            linear?.let { hide(it) }
            pdpCoreImplHelper?.initMonetateFragment()
        }
    }

    internal fun fetchInStockColorOnly(
        pdpImages: List<ProductDetailAttributes>?,
        colorName: String,
        colorSelected: String?
    ): String {
        // Looks up the "color" attribute by name, ignoring case with Locale.ROOT so the comparison
        // does not change with the device language.
        val colorVariation =
            pdpImages?.firstOrNull { prod1 -> prod1.id == "color" }?.values?.firstOrNull { ProductDetailAttributeValues ->
                ProductDetailAttributeValues.name?.lowercase(Locale.ROOT) == colorName.lowercase(
                    Locale.ROOT
                )
            } ?: if (colorSelected.isNullOrBlank().not()) {
            pdpImages?.firstOrNull { prod1 -> prod1.id == "color" }
                ?.values?.firstOrNull { ProductDetailAttributeValues -> ProductDetailAttributeValues.description == colorSelected }
        } else {
            null
        }

        if (colorVariation != null) {
            // A matched variation yields its lowercased name, or the passed colorName when that
            // name is null.
            return colorVariation.name?.lowercase(Locale.ROOT) ?: colorName
        }
        // With no match, uses the first color value as it stands (not lowercased), then the base
        // product's cColor; toString on a null cColor gives the text "null".
        return pdpImages?.firstOrNull { prodDetailAttributes ->
            prodDetailAttributes.id == "color"
        }?.values?.firstOrNull()?.name ?: viewModel.getBaseProductData()?.cColor.toString()
    }


    internal fun getData() {
        // A cancelled Job cannot launch children, so once the scope has been cancelled a fresh
        // SupervisorJob and scope are built before launching; otherwise the launch below would
        // silently do nothing.
        if (job.isCancelled) {
            job = SupervisorJob()
            scope = CoroutineScope(Dispatchers.Main + job)
        }
        showLoader()
        scope.launch {
            baseActivity.getPushPermissionFlow()
                .flowWithLifecycle(lifecycle)
                .distinctUntilChanged(areEquivalent = { old, new -> old != new })
                .collect(ProductDetailFragmentGetDataClosure1x2(this@ProductDetailFragment))
        }
    }

    var isFromRecommendation: Boolean? = false
    var isAtbViewVisible: Boolean? = false
    var isFromBannerLink: Boolean? = false
    var isFromMelrifen: Boolean? = false

    /**
     * job and scope are swapped together in getData; the scope must always wrap the current job.
     */
    private var job: Job = SupervisorJob()
    private var scope: CoroutineScope = CoroutineScope(Dispatchers.Main + job)

}
