/*
 * Runs a product detail screen: it inflates the layout binding, builds a set of helper objects
 * that each get the same binding, view model and fragment, and wires adapters for images,
 * swatches, fit sizes and review filters. Color, size, inseam, gift card and donation callbacks
 * set selection flags, resolve a variant product id from the chosen attributes, fetch that
 * variant's details and inventory, and redraw price, stock and button state. Add-to-bag and
 * wishlist actions check the selection and quantity, then launch view-model calls on coroutines
 * whose results return through flows collected in update() and getData(). The order matters:
 * onAttach stores the activity, onCreateView creates the helpers before init() uses them, and
 * onDestroyView cancels the jobs and clears the binding and helpers, which onResume or the next
 * onCreateView rebuilds.
 */
package com.elvatix.torrid.view.fragments.pdp

import app.ui2.FitSizeAdapter
import app.ui2.MimeLorImagesAdapter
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
import app.api3.StoreSelectionListener
import app.network.ResponseListener
import app.ui.hide
import app.util.AppSession
import java.lang.ref.SoftReference
import java.util.Locale
import app.ui2.ReviewFilterAdapter
import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.PagerSnapHelper
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.utils.GlobalFunctions
import app.ui.parseIntOrZero
import java.util.UUID
import app.util.EmbraceLogger
import app.util.GridSpacingItemDecoration
import app.util.PdpImageItemDecoration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.elvatix.torrid.model.LHNCategoriesModel
import com.elvatix.torrid.model.ProductItemsAddItem
import com.elvatix.torrid.view.fragments.SearchFragment
import com.elvatix.torrid.utils.EncryptedDatabase
import android.content.Context
import android.os.CombinedVibration
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import app.analytics2.AnalyticsEvent2
import app.ui.show
import app.ui.underline
import app.util.CoroutineLauncher
import app.util.GranifyHelper
import app.util.ProductDetailCache
import com.elvatix.torrid.model.ProductDetailVariants
import com.elvatix.torrid.model.SubBrand
import com.elvatix.torrid.model.VariantsDonate
import androidx.core.view.isGone
import util.CollectionUtils
import app.ui2.SwatchColorAdapter
import app.util.AnalyticsTracker
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import androidx.compose.runtime.internal.StabilityInferred
import com.elvatix.torrid.model.BopisInventoryRequestParamModel
import com.elvatix.torrid.utils.color
import com.elvatix.torrid.view.fragments.MelrifenFragment
import androidx.core.text.HtmlCompat
import java.util.ArrayList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import com.garnora.granifysdk.models.PageType
import com.elvatix.torrid.view.activities.StoreLocationActivity
import app.api3.PickupStoreModel
import player.ExoPlayerManager
import player.VideoPlayerManager
import com.elvatix.torrid.model.bazzarvoice.BasicProductDetailModel
import com.elvatix.torrid.view.fragments.bazzarvoice.WriteAReviewFragment
import androidx.lifecycle.lifecycleScope
import com.elvatix.torrid.model.CustomerProductListItem
import reviews.BazaarvoiceRequests


/**
 * The fragment is its own listener for adapters and child screens: init() passes `this` to
 * FitSizeAdapter and ReviewFilterAdapter, and fulfillment and store callbacks
 * (onPickupStoreChanged, onDataReceived, onResponse) arrive here directly, so changes to these
 * interfaces land in this class.
 */
class ProductDetailFragment : BaseFragment(), SizeSelectionListener, ColorChangingListener,
    ReviewFilterListener, ResponseListener, ProductDetailSizeListener, StoreSelectionListener,
    ProductDetailImageListener, ProductDetailInseamListener, SisterStyleListener {

    /**
     * Nullable because changingColor and isOrderableImpl reach it through safe calls; while it is
     * null, swatch refreshes and color greying are skipped.
     */
    var adapterColor: SwatchColorAdapter? = null
    /**
     * The lateinit adapters throw UninitializedPropertyAccessException if read before assignment.
     * init() assigns adapterSizes and adapterMimeLorImages; adapterProductImages is read by
     * onResume, openWishlistLogin, changingFitSize and onSizeFitGuideClicked, so it must be
     * assigned before the first resume.
     */
    lateinit var adapterDonations: SizeSelectionAdapter
    lateinit var adapterGiftCard: SizeSelectionAdapter
    lateinit var adapterMimeLorImages: MimeLorImagesAdapter
    lateinit var adapterInseam: SizeSelectionAdapter
    lateinit var adapterProductImages: ProductImagesAdapter
    lateinit var adapterSize: SizeSelectionAdapter
    lateinit var adapterSizes: FitSizeAdapter
    var adapterStyles: SisterStylesAdapter? = null
    private lateinit var baseActivity: BaseActivity
    /**
     * Null before onCreateView and after onDestroyView; every view access goes through `binding?.`
     * so calls made outside that window do nothing, except the `!!` reads in onScrollChanged.
     */
    var binding: FragmentProductDetailBinding? = null


    //bopis vars
    lateinit var bopisFulfillmentFragment: BopisFulfillmentFragment
    /**
     * Created and cleared together with the other helpers by initHelperReferences and
     * clearHelperReferences.
     */
    var bopisFulfillmentImplHelper: BopisFulfillmentImplHelper? = null
    var bvUgcListingFragment: BvUgcListingFragment? = null
    var bvUgcVideoListingFragment: BvUgcVideoListingFragment? = null
    lateinit var colorSwatchList: ArrayList<MulticolorSwatchModel>
    /**
     * Decides whether onWishlistClicked adds or removes; set by updateWishListStatus, and forced
     * to true in init when the screen was opened with a non-empty redirect_from.
     */
    var containsInWishlist = false
    /**
     * Set to true by onLifecycleEvent when the process resumes; trackProductView sends product
     * data only while it is true and then resets it. The selection callbacks also reset it, so a
     * selection made after resuming skips that send.
     */
    var doTrackGranifyProductData = false
    /**
     * Index chosen in the fit-size list; changingFitSize uses it as the key into
     * ProductDetailCache.
     */
    var fitSizeSelected = 0

    // Reference to Size Guide Fragment
    lateinit var fragment: SoftReference<SizeFitGuideFragment>
    /**
     * Read and written outside this class; nothing here changes it.
     */
    var hasReviews = false
    var isColorFound = false

    // PDP InSeem
    var isInseamSelected = false
    /**
     * True after isOrderableImpl(false); onAddToBagClicked refuses to add while it is set, and
     * bopisEligibleAddToBag or a later orderable result clears it.
     */
    var isOutOfStock = false
    var isProductAddedToBag = false
    var isShowCalfWidthOption = false
    var isShowDonations = false

    // PDP Gift Woth Purchase
    var isShowGiftCards = false
    /**
     * These isShow flags describe which variant pickers the product has; together with the
     * matching is...Selected flags they drive checkSizeInseam, checkSizeAndInseamSelection,
     * isValidForWishList and the error display.
     */
    var isShowInseamOption = false
    var isShowSizeOption = false
    /**
     * Forwarded as-is to trackProductEvent in trackProductView.
     */
    internal var isTriggerMasterEvent = false
    /**
     * Soft references can be cleared by the garbage collector, so get() may return null;
     * changingFitSize reads layoutManagerImages with a safe call and requires the lateinit to be
     * assigned first.
     */
    lateinit var layoutManagerHeader: SoftReference<LinearLayoutManager>
    lateinit var layoutManagerImages: SoftReference<LinearLayoutManager>

    /**
     * Constructed directly as a field, so each fragment instance has its own; the same instance is
     * handed to every helper, to the binding sections and to wishlistFragment.
     */
    val viewModel = ProductDetailViewModel()
    /**
     * Holds the inseam or calf-width title from the last inseam callback; blank means none and is
     * passed as a null attribute during variant lookup.
     */
    var selectedInseam = ""

    // Product Parameters
    var productID = ""
    /**
     * Separate from productID, which is the variant id that selection callbacks overwrite;
     * masterProductID is passed alongside productID to the tracking helper.
     */
    var globalBannerProductID = ""
    var masterProductID = ""
    /**
     * Starts at 1; checkInventoryStock compares it with stock to enable the quantity controls and
     * isValidQuantity adds it to the bag count.
     */
    var productQuantity = 1

    // PDP Color
    var selectedSwatchColor = ""
    /**
     * Fallback color that isOrderableImpl greys out when no swatch has been chosen.
     */
    var defaultProductColor = ""
    var selectedSwatchColorCode = ""
    var colorName = ""

    // PDP Size
    val sizeList = ArrayList<ProductSizeInseamModel>()
    /**
     * Filled outside this class; checkInseamOos scans inseamList for an orderable entry, and
     * changingSizeAndInseam indexes sizeList by position.
     */
    internal val inseamList = ArrayList<ProductSizeInseamModel>()
    internal val giftCardList = ArrayList<ProductSizeInseamModel>()
    internal val donationsList = ArrayList<ProductSizeInseamModel>()

    //Checkout product item parameters
    var cartItemStoreId = ""
    /**
     * Only "BOPIS" and "STS" are kept by initBopisOnSizeInseamClick; every new color or size
     * selection resets it to "".
     */
    var cartItemDeliveryType = ""
    /**
     * Nullable; changingColor calls initBopisOnSizeInseamClick only when it is not null, and true
     * selects the cart-item store and delivery type.
     */
    var isFromCartItemChk: Boolean? = false
    /**
     * Passed as colorFilter to every fetchProductDetail call and to createBasketItems.
     */
    var fromCategoryId: String? = ""

    // Navigate from search screen
    var isFromSearch: Boolean? = false
    /**
     * Set to true by onWishlistClicked; once set, each later size or inseam callback runs
     * handleSelectionError.
     */
    var isAtbButtonClicked: Boolean? = false
    var recommendationPageName: String? = ""
    var reviewsList: ArrayList<Review> = ArrayList()
    var filterType: String? = ""
    /**
     * Sort state for reviews; showSortFilteredReviews replaces both from one lookup before
     * pdpBVReviewsHelper reloads.
     */
    var sortOrder: SortOrder = SortOrder.DESC
    var sortType: ReviewOptions.Sort = ReviewOptions.Sort.Rating
    private var isSwatchListScrollable: Boolean? = false

    /**
     * Lazy, so resources are read on first use and the fragment must be attached by then; the
     * decoration is built for 3 columns with value_16 pixels of spacing.
     */
    val gridSpacingItemDecoration by lazy {
        GridSpacingItemDecoration(3, resources.getDimensionPixelSize(R.dimen.value_16), false, 0)
    }
    /**
     * These dialogs and screens are held in soft references, so get() may return null after memory
     * pressure, and each use goes through a safe call that then skips showing it.
     */
    val miniCartFragment = SoftReference(MiniCartFragment())
    private var productListFragment = SoftReference(ProductListMasterFragment())
    /**
     * Lazy, so the value is fixed on first read: the "pdp_instance_id" argument if present,
     * otherwise one random UUID kept for this instance, which lets backFromMelrifen recognise the
     * screen that opened the widget.
     */
    private val pdpInstanceId by lazy { defaultPdpInstanceId() }

    /**
     * Clears the three Melrifen values only when this screen is the top back-stack entry and the
     * host activity reports a back press in progress.
     */
    private fun clearMelrifenVariables() {
        val activity = activity
        if (activity != null) {
            val supportFragmentManager = activity.supportFragmentManager
            // The index is -1 on an empty back stack; the count check in the next condition keeps
            // getBackStackEntryAt from being called with it.
            val backStackEntryIndex = supportFragmentManager.backStackEntryCount - 1
            var isProductDetailFragment = false
            if (supportFragmentManager.backStackEntryCount > 0 && supportFragmentManager.getBackStackEntryAt(backStackEntryIndex).name == getString(R.string.fragment_id_product_detail)) {
                isProductDetailFragment = true
            }
            if (isProductDetailFragment) {
                val snackBarInterruptListener = activity as? BaseActivity
                // The Melrifen state is reset only while a back press is in progress, so moving
                // forward to another product detail screen keeps it.
                if (snackBarInterruptListener != null && snackBarInterruptListener.backPressed) {
                    isFragmentBackFromMelrifen = false
                    pdpInstanceIdForMelrifenBack = null
                    melrifenWidgetProductClicked = false
                }
            }
        }
    }

    /**
     * Images of the current color and fit; changingFitSize rebuilds it and onWriteReviewClicked
     * takes its first link as the review image.
     */
    var listImages: ArrayList<ProductDetailImages> = ArrayList()

    /**
     * A non-empty value makes init treat the item_id argument as a wishlist item id and makes
     * isValidQuantity count bag contents, and it is passed on to createBasketItems.
     */
    var redirectFrom = ""
    var loadingDialogFragment =
        SoftReference<LoadingDialogFragment>(LoadingDialogFragment())
    private val wishlistFragment =
        SoftReference<WishlistSignInFragment>(WishlistSignInFragment(viewModel))


    // Get Selected Size , Inseam , Fit Size and Color Values

    private var sizeInseamPosition = -1
    /**
     * Mirrors the last isOrderableImpl result: false after a not-orderable result, true after an
     * orderable one.
     */
    var isColorOrderable = true
    var isSizeSelected = false


    // Gift Card Product
    var selectedGiftCard = ""
    /**
     * Selected gift-card price text; its pair of flags also switches settingPriceUI and
     * isOrderableImpl into single-amount price formatting.
     */
    var isGiftCardSelected = false

    // Donation
    var selectedDonation = ""
    /**
     * Donation amount text; changingSizeAndInseam stores it and isOrderableImpl formats it as the
     * price shown.
     */
    var isDonationSelected = false

    /**
     * Only written through setViewScrolledDown; nothing in this class reads it.
     */
    var isViewScrolledDown: Boolean = false
    /**
     * Computed once when the fragment is constructed: the symbol of the first currency whose Code
     * equals AppSession.currencyCode, else "$". A currency change after that is not seen by
     * settingPriceUI.
     */
    val currencySymbol =
        AppSession.geCurrencies
            .firstOrNull { GeCurrenciesModel -> GeCurrenciesModel.Code == AppSession.currencyCode }?.Symbol
            ?: "$"


    /**
     * Sends a page view for the list or cart screen found by tag, but only one that is resumed;
     * both back paths call this before the back stack pops.
     */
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
        // With the inseam picker shown both selections are needed, otherwise the size alone.
        // Example: inseam shown, size selected, inseam not: the first branch fails, and the second
        // needs the inseam hidden, so the result is false.
        return if (isShowInseamOption && isInseamSelected && isSizeSelected) true else isSizeSelected && !isShowInseamOption
    }


    /**
     * Kept in a field so onDestroyView can remove the same instance that init() added to the
     * process lifecycle.
     */
    private val lifecycleObserver = LifecycleEventObserver { owner, event ->
        onLifecycleEvent(owner, event)
    }

    /**
     * Each helper drops its own references before its field is nulled; the null fields are rebuilt
     * by initHelperReferences on the next onCreateView or onResume.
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

    /**
     * While true, a process resume does not re-arm the product data send in onLifecycleEvent;
     * onDestroyView resets it.
     */
    var isAnyInterMediateFragmentOpen = false
    var pdpTealiumImplHelper: PdpTealiumImplHelper? = null
    var pdpMulticolorImplHelper: PdpMulticolorImplHelper? = null
    var pdpCoreImplHelper: PdpCoreImplHelper? = null
    var availabilityHelper: AvailabilityHelper? = null
    var pdpBVReviewsHelper: PdpBVReviewsHelper? = null
    var pdpAddToBagImplHelper: PdpAddToBagImplHelper? = null


    /**
     * For a sub-brand the shop-all link appears only when it has a title, and recommendations
     * start only if the sub-brand enables them; for any other brand the link is hidden and
     * recommendations always start.
     */
    internal fun displayShopAllLink(brandCode: String?) {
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
            linear?.let { it.hide() }
            pdpCoreImplHelper?.initMonetateFragment()
        }
    }

    /**
     * Lookup order in the "color" attribute: a value whose name equals colorName ignoring case,
     * then, if colorSelected is not blank, a value whose description equals it. A match returns
     * the lowercased name. Example: values [name "Black", description "BLK"], colorName "navy",
     * colorSelected "BLK" gives "black". With no match it returns the first value's name
     * unlowercased, or cColor.toString(), which is the text "null" when cColor is null.
     */
    internal fun fetchInStockColorOnly(
        pdpImages: List<ProductDetailAttributes>?,
        colorName: String,
        colorSelected: String?
    ): String {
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
            return colorVariation.name?.lowercase(Locale.ROOT) ?: colorName
        }
        return pdpImages?.firstOrNull { prodDetailAttributes ->
            prodDetailAttributes.id == "color"
        }?.values?.firstOrNull()?.name ?: viewModel.baseProductData?.cColor.toString()
    }


    /**
     * After onDestroyView cancels job, a fresh job and scope are built here so the next view's
     * collection can start. The loader is shown first and hidden by later handlers.
     */
    internal fun getData() {
        if (job.isCancelled) {
            job = SupervisorJob()
            scope = CoroutineScope(Dispatchers.Main + job)
        }
        showLoader()
        scope.launch {
            // flowWithLifecycle stops collecting below STARTED and restarts on return;
            // distinctUntilChanged with == drops a repeated value, so the handler runs once per
            // changed permission state.
            baseActivity.pushPermissionFlow
                .flowWithLifecycle(lifecycle)
                .distinctUntilChanged(areEquivalent = { old, new -> old == new })
                .collect(ProductDetailFragmentGetDataClosure1x2(this@ProductDetailFragment))
        }
    }

    // Navigate from product tile/you May Also like pref screen
    var isFromRecommendation: Boolean? = false

    // ATB view visible
    var isAtbViewVisible: Boolean? = false
    var isFromBannerLink: Boolean? = false
    var isFromMelrifen: Boolean? = false

    /**
     * SupervisorJob keeps one failed child from cancelling the others; the scope runs on the main
     * dispatcher, so the collector may touch views.
     */
    private var job: Job = SupervisorJob()
    private var scope: CoroutineScope = CoroutineScope(Dispatchers.Main + job)


    /**
     * Returns the ATC inventory of the first inventory record, or 0 if unavailable.
     */
    private fun getInventoryForBopis(): Int {
        // Only the first inventory record is consulted; a null or empty list, a null field or
        // unparsable text all give 0.
        return bopisFulfillmentFragment.viewModel.getInventoryItems()?.firstOrNull()?.atc?.parseIntOrZero() ?: 0
    }

    /**
     * "BOPIS" reads the first inventory record's atc value, anything else its ats value. These
     * readers use bopisFulfillmentFragment without an isInitialized check, so they need that
     * lateinit assigned.
     */
    private fun getInventoryForGcStores(): Int =
        if (viewModel.selectedShipmentId == "BOPIS") getInventoryForBopis() else getInventoryForSthSts()

    /**
     * Returns the ATS inventory of the first inventory record, or 0 if unavailable.
     */
    private fun getInventoryForSthSts(): Int {
        // Same record as the BOPIS reader, but the ats field; missing data gives 0.
        return bopisFulfillmentFragment.viewModel.getInventoryItems()?.firstOrNull()?.ats?.parseIntOrZero() ?: 0
    }

    /**
     * Same choice as getInventoryForGcStores, keyed by the caller's delivery type rather than
     * viewModel.selectedShipmentId.
     */
    private fun getInventoryForStoreDelivery(deliveryType: String): Int =
        if (deliveryType == "BOPIS") getInventoryForBopis() else getInventoryForSthSts()

    /**
     * Clears the error background on each picker that is shown and already selected, then lets the
     * helper refresh the remaining message.
     */
    private fun handleSelectionError() {
        if (isSizeSelected && isShowSizeOption)
            availabilityHelper?.changeBackground(
                BaseFragment.VariantTypes.SIZE,
                BaseFragment.ToggleBackgroundDrawable.REMOVE
            )
        if (isInseamSelected && isShowInseamOption)
            availabilityHelper?.changeBackground(
                BaseFragment.VariantTypes.INSEAM,
                BaseFragment.ToggleBackgroundDrawable.REMOVE
            )
        availabilityHelper?.updateErrorMessage()
    }

    /**
     * init() order: helpers must already exist (onCreateView creates them first), update() starts
     * the event collectors before getData() triggers loading, and selections reset so a recreated
     * view starts with nothing chosen.
     */
    @SuppressLint("ClickableViewAccessibility")

    private fun init() {
        val TAG = "PDP"
        val EVENT = "Start"
        val isUsCountry = AppSession.countryCode == "US"
        // Outside the US, two rows are hidden when the global checkout flag in the kill switch
        // model is on.
        if (!isUsCountry) {
            val ngaGlobalE =
                MyApplication.killSwitchModel?.isNGAGlobalEEnabledAndroidV2 == true
            if (ngaGlobalE) {
                binding?.sectionRow4?.hide()
                binding?.dividerTop?.hide()
            }
        }
        pdpCoreImplHelper?.applyTypeFaceTextView()
        update()
        EmbraceLogger.startMomentIfAllowed(TAG, EVENT)
        colorSwatchList = arrayListOf()
        if (activity is BaseActivity) (activity as? BaseActivity)?.updateBadge()
        pdpCoreImplHelper?.checkKillSwitches()
        isSizeSelected = false
        isInseamSelected = false
        viewModel.selectedSize = ""
        selectedInseam = ""
        binding?.promoSection?.promoText?.text = ""
        pdpCoreImplHelper?.initListeners()
        binding?.reviewSection?.wishlistButton?.isClickable = true
        binding?.priceSection?.leftButton?.isEnabled = false
        pdpCoreImplHelper?.fragmentArguments()
        binding?.toolbarSection?.navigationButton?.setOnClickListener {
            onBackClicked(it)
        }
        binding?.toolbarSection?.actionButton?.setOnClickListener {
            onSearchClicked(it)
        }

        if (arguments?.getBoolean("donation") == true)
            pdpCoreImplHelper?.loadDonationView()

        // getString with a default returns "" for a missing key, so this yields null and throws
        // only when the fragment has no arguments at all.
        viewModel.cartId = arguments?.getString("item_id", "")!!
        // A non-empty item_id means an existing entry: with redirect_from set it is a wishlist
        // item and the heart is filled, otherwise it is a cart item, the wishlist state is checked
        // and the button title becomes "update".
        if (viewModel.cartId != "") {

            redirectFrom = arguments?.getString("redirect_from", "")!!
            if (redirectFrom != "") {
                viewModel.wishlistItemId = viewModel.cartId
                containsInWishlist = true
                binding?.reviewSection?.wishlistIcon?.setImageDrawable(
                    context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.ic_heart_fill
                        )
                    }
                )
            } else {
                updateWishListStatus()
                binding?.priceSection?.titleText?.text =
                    getString(R.string.update)
            }
        }
        pdpCoreImplHelper?.initSorting()
        getData()
        fragment = SoftReference(SizeFitGuideFragment())
        binding?.shareButton?.isSelected = false
        binding?.zoomButton?.isSelected = false


        binding?.sectionRow9?.visibility = View.GONE
        binding?.rowBottom?.visibility = View.GONE

        pdpCoreImplHelper?.initHeaderBanners()
        // API 30 and newer read real metrics from the activity's display; older versions use the
        // deprecated defaultDisplay metrics.
        val displayMetrics = DisplayMetrics()
        if (Build.VERSION.SDK_INT >= 30)
            activity?.display?.getRealMetrics(displayMetrics)
        else {
            val display = activity?.windowManager?.defaultDisplay
            display?.getMetrics(displayMetrics)
        }
        // The product image area is 1.35 times as tall as the screen is wide
        binding?.reviewSection?.imageContainer?.layoutParams?.height =
            (1.35 * displayMetrics.widthPixels).toInt()
        // Example: a 1080 px wide screen gives an image container 1458 px tall and an image
        // recycler 1080 px tall, a square.
        binding?.imageRecycler?.layoutParams?.height = displayMetrics.widthPixels
        pdpCoreImplHelper?.initProductImages()
        // context!! throws if the fragment is not attached; init runs from onCreateView, where it
        // is.
        adapterSizes = FitSizeAdapter(context!!, arrayListOf(), this)
        binding?.reviewSection?.sizeList?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding?.reviewSection?.sizeList?.adapter = adapterSizes
        pdpMulticolorImplHelper?.swatchRecyclerInitHelper()
        pdpCoreImplHelper?.initRelatedItems()
        binding?.imageRecycler?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapterMimeLorImages = MimeLorImagesAdapter(context!!)
        binding?.imageRecycler?.adapter = adapterMimeLorImages
        // PagerSnapHelper makes each fling settle on one whole image.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding?.imageRecycler)
        binding?.imageRecycler?.addItemDecoration(PdpImageItemDecoration())
        val relatedItemsAdapter = context?.let { ReviewFilterAdapter(it, this) }
        binding?.sizeRecycler?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding?.sizeRecycler?.adapter = relatedItemsAdapter
        // Runs 1000 ms later on the main looper with no lifecycle tie; by then the helper may be
        // null, and the safe call then skips it.
        Handler(Looper.getMainLooper()).postDelayed({
            applyAtbColor()
        }, 1000)
        pdpAddToBagImplHelper?.updateButtonStatus(enable = false)

        // equals is case-sensitive, so only the exact name "homepage" releases the video player
        // here.
        if (!recommendationPageName.isNullOrEmpty() && recommendationPageName.equals("homepage")) {
            releaseVideoPlayerFromPdp()
        }

        pdpCoreImplHelper?.shareButtonHandling()
        // The hit rect is captured once and passed unchanged to every scroll callback, so later
        // size changes of the scroll view are not reflected in it.
        val rect = Rect()
        binding?.scrollView?.getHitRect(rect)
        binding?.scrollView?.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->

                onScrollChanged(
                    rect,
                    view,
                    scrollX,
                    scrollY,
                    oldScrollX,
                    oldScrollY
                )
            }
        )
        binding?.priceSection?.subtitleText?.text = productQuantity.toString()
        // The observer is added only while the process lifecycle is not DESTROYED; onDestroyView
        // removes it.
        ProcessLifecycleOwner.get().lifecycle.apply {
            if (currentState != Lifecycle.State.DESTROYED)
                addObserver(lifecycleObserver)
        }

    }

    /**
     * Plays UGC videos only while the sizeFragment view overlaps the visible range y to y +
     * height. Example: top 2000, bottom 2600, y 1500, height 800: 2600 >= 1500 and 2000 <= 2300,
     * so videos resume. The `!!` reads require the binding and those views to exist.
     */
    private fun onScrollChanged(scrollBounds: Rect, view: NestedScrollView, x: Int, y: Int, oldX: Int, oldY: Int) {

        pdpAddToBagImplHelper?.atbButtonStickyLogic(
            scrollBounds,
            y, view, oldY
        )

        // The jump-to-top card is managed only when the showJumpLink kill switch is on.
        if(MyApplication.killSwitchModel?.showJumpLink == true) {
            jumpToTop(y, oldY)
        }

        val videoTop = binding?.sizeFragment?.top
        val videoBottom = binding?.sizeFragment?.bottom
        val scrollViewHeight = binding?.scrollView?.height

        if (videoBottom!! >= y && videoTop!! <= y + scrollViewHeight!!) {
            bvUgcListingFragment?.resumeCurrentVideo()
            bvUgcVideoListingFragment?.resumeCurrentVideo()

        } else {
            bvUgcListingFragment?.pauseCurrentVideo()
            bvUgcVideoListingFragment?.pauseCurrentVideo()
        }

    }

    /**
     * Uses add rather than replace, so this screen stays in place under the search screen and
     * reappears on back.
     */
    private fun onSearchClicked(view: View) {
        val searchFragment = SearchFragment()
        // The list under the page is hidden while the search is open (Back shows it again), so that
        // the search's results open a list of their own.
        val list = activity?.supportFragmentManager?.findFragmentByTag(getString(R.string.fragment_id_product_list))
        activity?.supportFragmentManager?.beginTransaction()?.setCustomAnimations(
            R.anim.no_anim,
            R.anim.no_anim
        )?.apply { list?.let { hide(it) } }?.add(
            R.id.rlHomeWithNavBar,
            searchFragment,
            activity?.getString(R.string.fragment_id_search)
        )?.addToBackStack(activity?.getString(R.string.fragment_id_search))?.commit()
    }

    /**
     * Order here: record the instance id, clear the Melrifen values, resume the video player, then
     * mark the activity as pressing back. backPressed becomes true only after
     * clearMelrifenVariables has read it, and the cast throws if the host is not a BaseActivity.
     */
    private fun onBackClicked(view: View) {
        // The instance id is recorded only when leaving after a Melrifen product click, before
        // those variables are cleared.
        if(melrifenWidgetProductClicked) {
            isFragmentBackFromMelrifen = true
            pdpInstanceIdForMelrifenBack = pdpInstanceId
        }
        clearMelrifenVariables()
        resumeVideoPlayerOnTopBackPress()
        (activity as BaseActivity).backPressed = true
        callTrackPageViewInPlp()
        activity?.supportFragmentManager?.popBackStack()
    }

    /**
     * Delegated so the delayed call in init() tolerates a helper that was cleared in the meantime.
     */
    private fun applyAtbColor() {
        pdpAddToBagImplHelper?.applyATBColor()
    }

    /**
     * Creates only helpers that are null, and only while a binding exists; the SoftReference is
     * dereferenced at once, and each field holds what initHelper returns.
     */
    private fun initHelperReferences() {
        pdpCoreImplHelper = pdpCoreImplHelper ?: binding?.let { SoftReference(PdpCoreImplHelper()).get()?.initHelper(it, viewModel, this) }
        pdpTealiumImplHelper = pdpTealiumImplHelper ?: binding?.let { SoftReference(PdpTealiumImplHelper()).get()?.initHelper(it, viewModel, this) }
        pdpMulticolorImplHelper = pdpMulticolorImplHelper ?: binding?.let { SoftReference(PdpMulticolorImplHelper()).get()?.initHelper(it, viewModel, this) }
        availabilityHelper = availabilityHelper ?: binding?.let { SoftReference(AvailabilityHelper()).get()?.initHelper(it, viewModel, this) }
        bopisFulfillmentImplHelper = bopisFulfillmentImplHelper ?: binding?.let { SoftReference(BopisFulfillmentImplHelper()).get()?.initHelper(it, viewModel, this) }
        pdpBVReviewsHelper = pdpBVReviewsHelper ?: binding?.let { SoftReference(PdpBVReviewsHelper ()).get()?.initHelper(it, viewModel, this) }
        pdpAddToBagImplHelper = pdpAddToBagImplHelper ?: binding?.let { SoftReference(PdpAddToBagImplHelper()).get()?.initHelper(it, viewModel, this) }
    }

    /**
     * Reports only the first missing choice, size before inseam; for inseam the error type is CALF
     * when the calf-width picker is shown.
     */
    fun isSizeAndInseamSelected(): Boolean {
        if (!isSizeSelected && isShowSizeOption) {
            availabilityHelper?.showError(VariantTypes.SIZE)
            return false
        }
        if (!isInseamSelected && isShowInseamOption) {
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
        // Bag contents are counted only for a new add (redirect_from set, or no item_id); editing
        // a cart item checks the requested quantity alone. Example: the bag holds 8 of this id and
        // 3 are asked for, so the total is 11, above 10, and the result is (false, 11) with a
        // 2-second notice.
        var totalQuantity = productQuantity
        val cartProducts = AppSession.basketItemsJson
        if (cartProducts != null && cartProducts != "" && (redirectFrom != "" || (redirectFrom == "" && viewModel.cartId == ""))) {
            val itemsAddItem =
                Gson().fromJson(cartProducts, Array<ProductItemsAddItem>::class.java)
            val streamOfArrays = itemsAddItem.firstOrNull {
                it.productId == productID
            }
            // adds the quantity of this product already in the bag
            if (streamOfArrays != null) {
                // Adds the field productQuantity, not the parameter; onAddToBagClicked passes the
                // field's value, so both match there. quantity!! throws when the bag entry has no
                // quantity.
                totalQuantity = this.productQuantity + streamOfArrays.quantity!!
            }

        }

        var isValidQuantity = true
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
            // Looper.myLooper()!! requires a looper on the calling thread; on the main thread the
            // notice resets after 2000 ms.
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
        return Pair(isValidQuantity, totalQuantity)
    }

    /**
     * Scrolling down hides the card and scrolling up shows it, but y == 0 is checked last and
     * hides it. Example: y 0, oldY 50 shows it, then hides it again.
     */
    private fun jumpToTop(y: Int, oldY: Int) {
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

    /**
     * The owner is ignored; only a process ON_RESUME re-arms product data tracking, and only while
     * no intermediate screen is open.
     */
    private fun onLifecycleEvent(owner: LifecycleOwner, event : Lifecycle.Event) {
        if(event == Lifecycle.Event.ON_RESUME && !doTrackGranifyProductData && !isAnyInterMediateFragmentOpen) {
            doTrackGranifyProductData = true
        }
    }

    /**
     * Targets 40 px below the top of the description text, or 0 if that view is missing;
     * onMoreDetailsClicked posts this call so it runs after the text grows.
     */
    private fun scrollToMoreDetails() {
        val scrollBinding = binding ?: return
        val view = scrollBinding.scrollView ?: return
        val y = scrollBinding.priceText7?.let { it.top + 40 } ?: 0
        view.smoothScrollTo(0, y)
    }

    /**
     * Targets 10 px above the bottom of the shipping text, or 0 if it is missing; posted from
     * onShippingClicked after the text becomes visible.
     */
    private fun scrollToShipping() {
        val scrollBinding = binding ?: return
        val view = scrollBinding.scrollView ?: return
        val y = scrollBinding.detailText7?.let { it.bottom - 10 } ?: 0
        view.smoothScrollTo(0, y)
    }

    /**
     * A new list screen is created each time and replaces the host container's content under the
     * product-list tag; `context as AppCompatActivity` throws if the context is not an
     * AppCompatActivity.
     */
    private fun openProductListFragment(categoryNameModel: LHNCategoriesModel) {
        productListFragment = SoftReference(ProductListMasterFragment())
        val bundle = Bundle()
        bundle.putSerializable("categories", categoryNameModel)
        productListFragment?.get()?.arguments = bundle
        productListFragment?.get()?.let { fragment ->
            (context as AppCompatActivity).supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    com.torrid.android.R.anim.fragment_in, com.torrid.android.R.anim.exit,
                    com.torrid.android.R.anim.exit, com.torrid.android.R.anim.fragment_out
                )
                .replace(R.id.rlHomeWithNavBar, fragment, getString(R.string.fragment_id_product_list))
                .addToBackStack(getString(R.string.fragment_id_product_list))
                .commit()
        }
    }

    /**
     * The two guards stop a second show of the same dialog instance, which the fragment manager
     * rejects with an IllegalStateException; the product video pauses before the sheet opens.
     */
    fun openWishlistLogin() {
        if (wishlistFragment.get()?.isAdded == true) return
        if (wishlistFragment.get()?.isVisible == true) return
        adapterProductImages.pauseVideo()
        val activity = activity ?: return
        val supportFragmentManager = activity.supportFragmentManager
        wishlistFragment.get()
            ?.show(supportFragmentManager, context?.getString(R.string.bottom_sheet_id))

    }

    /**
     * Supplies the lazy pdpInstanceId.
     */
    private fun defaultPdpInstanceId(): String {
        return arguments?.getString("pdp_instance_id") ?: UUID.randomUUID().toString()
    }


    /**
     * Sends the product view to the recommendation service only when the Monetate kill switch is
     * on.
     */
    private fun postMonetateEvent() {
        if (MyApplication.killSwitchModel?.isNGAMonetateEnabledAndroid == true) {
            CoroutineLauncher.launch(this@ProductDetailFragment) {
                viewModel.sendMonetateEvent(productID)
            }
        }
    }

    /**
     * Paired with hideLoader; both touch only the loading view and do nothing without a binding.
     */
    fun showLoader() {
        binding?.loadingAnimation?.visibility = View.VISIBLE
    }

    /**
     * An empty or null title leaves the link untouched; otherwise the link opens the brand's list
     * from a category model built from the id and title.
     */
    private fun showShopAllBrand(id: String, brandViewAllCategoryTitle: String?) {
        if (!brandViewAllCategoryTitle.isNullOrEmpty()) {
            binding?.reviewSection?.shopAllBrandText?.show()
            binding?.reviewSection?.shopAllBrandText?.text =
                getString(R.string.shop_all_brand, brandViewAllCategoryTitle)
            binding?.reviewSection?.shopAllBrandText?.underline()
            binding?.reviewSection?.shopAllBrandText?.setOnClickListener {
                val model = LHNCategoriesModel()
                model.id = id
                model.viewAllCategoryTitle = brandViewAllCategoryTitle
                openProductListFragment(model)
            }
        }
    }


    /**
     * Sends the product view and view-item events every time, a second PRODUCT_VIEW with
     * stylistics for Melrifen-origin screens, and the product data only while
     * doTrackGranifyProductData is armed. Variants come from variantProductData when present,
     * otherwise from baseProductData. requireActivity() throws when the fragment is detached.
     */
    fun trackProductView() {
        viewModel.trackProductView(requireActivity(), true, productID)
        viewModel.trackProductEvent(
            activity,
            AnalyticsEvent2.PRODUCT_VIEW,
            isTriggerMasterEvent,
            productID,
            false
        )

        // Melrifen-origin views send a second PRODUCT_VIEW event with isFromMelrifen set, in
        // addition to the plain one above.
        if (arguments?.getBoolean("isFromMelrifen") != null && arguments?.getBoolean("isFromMelrifen") == true) {
            viewModel.trackProductEvent(
                activity,
                AnalyticsEvent2.PRODUCT_VIEW,
                isTriggerMasterEvent,
                productID,
                stylistics = true
            )
        }

        viewModel.trackViewItem(activity, productID)


        if (MyApplication.killSwitchModel?.isNGAGranifyEnabledAndroid == true && doTrackGranifyProductData) {
            val productVariants: List<ProductDetailVariants>? =
                viewModel.variantProductData?.variants ?: viewModel.baseProductData?.variants
            GranifyHelper.trackProducts(
                productVariants,
                viewModel.baseProductData,
                ProductDetailViewModel.NoOpCarter(),
                isShowDonations || isShowGiftCards
            )
            GranifyHelper.setCurrentProduct(
                productID,
                viewModel.variantProductData,
                masterProductID
            )
            doTrackGranifyProductData = false
        }
    }

    /**
     * API 31 and newer vibrate through VibratorManager; older versions use the deprecated Vibrator
     * call; both run for 250 ms, and a missing service skips it.
     */
    fun vibrate(context: Context) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            val vibratorManager =
                context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager
            vibratorManager?.vibrate(
                CombinedVibration.createParallel(
                    VibrationEffect.createOneShot(
                        250, VibrationEffect.DEFAULT_AMPLITUDE
                    )
                )
            )
        } else {
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
            vibrator?.vibrate(250)
        }
    }

    /**
     * Only for guests: the view model's cart items are written to the local database. An empty
     * list returns early, and any exception is printed and swallowed.
     */
    internal fun addLocalProductsToCart() {
        try {
            if (viewModel.cartProductItems.isNullOrEmpty()) {
                return
            }
            if (!AppSession.isLoggedIn) {
                EncryptedDatabase.getDatabase(requireContext()).cartDao().insertAll(viewModel.cartProductItems)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * initMelrifenFragment also calls this before recording the id, so reopening the widget first
     * consumes a pending return.
     */
    fun backFromMelrifen(){
        // Restores the scroll position only on the same PDP instance that opened Melrifen. Both
        // flags are cleared first, so later calls do nothing until the flag is set again.
        if (isFragmentBackFromMelrifen && pdpInstanceIdForMelrifenBack == this.pdpInstanceId){
            isFragmentBackFromMelrifen = false
            pdpInstanceIdForMelrifenBack = null
            val y = binding?.promoFragment?.top
            if (y != null) {
                binding?.scrollView?.smoothScrollTo(0, y)
            }
        }
    }

    /**
     * Runs only when the BOPIS kill switch is true. When the product is out of stock and itemCount
     * is 2, the message is hidden and the flag cleared; otherwise a visible out-of-stock message
     * is hidden but the flag stays set.
     */
    fun bopisEligibleAddToBag() {
        if (MyApplication.killSwitchModel?.enableBopis == true) {
            if (isOutOfStock && viewModel.itemCount == 2) {
                binding?.priceText1?.hide()
                isOutOfStock = false
            } else {
                if (isOutOfStock && binding?.priceText1?.visibility == View.VISIBLE) binding?.priceText1?.hide()
            }
        }
    }

    /**
     * Marks the tapped swatch, refreshes the images, sizes and price for its color, refreshes
     * swatch availability for the current size and inseam, sends tracking, and reloads fulfillment
     * if the selection is complete. An empty swatch list makes the call do nothing.
     */
    override fun changingColor(selectedPosition: Int, position: Int?) {
        // selectedPosition must be a valid index into colorSwatchList or the indexing below
        // throws.
        if (colorSwatchList.size > 0) {
            viewModel.isOrderable = false
            colorSwatchList.forEach {
                it.isSwatchSelected = false
                it.isProductImgChanged = false
            }
            // Only the tapped swatch ends up selected and flagged for an image change; every other
            // swatch was cleared just above.
            colorSwatchList[selectedPosition].isProductImgChanged = true
            colorSwatchList[selectedPosition].isSwatchSelected = true
            adapterColor?.setSwatches(colorSwatchList)
            val mLabel = colorSwatchList[selectedPosition].colorName
            binding?.priceText5?.text = pdpMulticolorImplHelper?.swatchColorName(mLabel)
            pdpMulticolorImplHelper?.productImageChange(mLabel)
            pdpMulticolorImplHelper?.sizeAndInseamHelper(mLabel)
            if (sizeList.isEmpty()) pdpCoreImplHelper?.processSizeListWhenEmptyFromMaster()
            // The loader is shown only on the first price request for each swatch;
            // isPdpPricingApiCalled!! throws if that flag is null.
            if (!colorSwatchList.get(selectedPosition).isPdpPricingApiCalled!!) {
                showLoader()                //before pricing api call
                colorSwatchList.get(selectedPosition).isPdpPricingApiCalled = true
            }
            // The price request runs on every swatch tap, even when the loader step was skipped.
            pdpMulticolorImplHelper?.priceDescriptionApi(productID, mLabel)
            selectedSwatchColor = mLabel
            availabilityHelper?.updateSwatchesAvailability(
                sizeSelected = viewModel.selectedSize,
                inseamSelected = selectedInseam
            )

            pdpTealiumImplHelper?.trackSwatchClick(selectedSwatchColor)
            val data = viewModel.baseProductData
            // Sub-brand products send the recommendation event only when that sub-brand enables
            // recommendations; any other product always sends it.
            if (isSubBrand(data?.cSubBrand)) {
                val subBrandModel: SubBrand? =
                    getSubBrand(viewModel.baseProductData?.cSubBrand)
                if (subBrandModel != null && subBrandModel.isPdpRecoEnabledAndroid) {
                    postMonetateEvent()
                }
            } else {
                postMonetateEvent()
            }
            // With a complete selection, the fulfillment fragment's cart state and delivery type
            // are reset and inventory is loaded again for the new variant.
            if (checkSizeAndInseamSelection()) {
                showLoader()
                if (this::bopisFulfillmentFragment.isInitialized) {
                    bopisFulfillmentFragment.clearCartVars(this@ProductDetailFragment)
                    if (bopisFulfillmentFragment.isPickupSelected == false) {
                        bopisFulfillmentFragment.setPickupStoreChanged(false)
                    }
                    bopisFulfillmentFragment.clearSelectedState()
                    cartItemDeliveryType = ""
                }
                if (isFromCartItemChk != null) {
                    initBopisOnSizeInseamClick(isFromCartItemChk!!)
                }
            }
            // A greyed-out swatch calls isOrderableImpl only when its colorName no longer equals
            // mLabel ignoring case; any other swatch is always marked orderable.
            val selectedSwatch = colorSwatchList[selectedPosition]
            if (selectedSwatch.isSwatchGreyedOut == true) {
                if (selectedSwatch.colorName.lowercase() != mLabel.lowercase()) {
                    isOrderableImpl(true, mLabel)
                }
            } else {
                isOrderableImpl(true, mLabel)
            }
            if (MyApplication.killSwitchModel?.isNGAGranifyEnabledAndroid == true) {
                GranifyHelper.setCurrentProduct(
                    productID,
                    viewModel.baseProductData,
                    masterProductID
                )
            }
            doTrackGranifyProductData = false
        }
    }

    /**
     * Images for the chosen fit come from the cache: by fit index alone when no color is chosen,
     * otherwise by color and fit. A null or empty result hides the image area.
     */
    override fun changingFitSize(selectedPosition: Int) {
        fitSizeSelected = selectedPosition
        layoutManagerImages.get()?.scrollToPosition(0)
        listImages = ArrayList()
        if (selectedSwatchColor.isBlank()) {
            listImages.addAll(ProductDetailCache.getImagesForColor(fitSizeSelected))
        } else {
            val images = ProductDetailCache.getImagesForFit(selectedSwatchColor, fitSizeSelected)
            (images)?.let { listImages.addAll(it) }
        }
        if (listImages.size > 0) {
            binding?.reviewSection?.imagesLayout?.visibility = View.VISIBLE
            adapterProductImages.setImages(listImages)
        } else {
            binding?.reviewSection?.imagesLayout?.visibility = View.GONE
        }
    }

    /**
     * Skipped until the fulfillment fragment exists.
     */
    internal fun checkStock() {
        if (::bopisFulfillmentFragment.isInitialized) {
            bopisFulfillmentFragment.checkLimitedStockAlert()
        }
    }

    /**
     * Runs in two phases. The first, only online and with variants loaded, resolves productID for
     * the chosen value and may fetch details; the second always updates labels and selection
     * state. selectionType 2 is size, 6 gift card, 4 donation, anything else inseam or calf width.
     */
    override fun changingSizeAndInseam(
        selectionType: Int,
        strTitle: String,
        sizeInseamPosition: Int,
        inSeamValueNotSelected: String?
    ) {
        // Clearing the shipment id makes later inventory reads use ats until a delivery type is
        // chosen again.
        viewModel.selectedShipmentId = ""
        val context = context
        if (context != null && GlobalFunctions.isNetworkAvailable(context)
            && !viewModel.baseProductData?.variants.isNullOrEmpty()
        ) {
            showLoader()

            when (selectionType) {
                // size
                2 -> {
                    isSizeSelected = true
                    viewModel.pdpReady = true
                    productID = getProductVariantIdByVariantAttributes(
                        selectedColor = selectedSwatchColor,
                        selectedSize = strTitle,
                        selectedInseam = selectedInseam
                    )
                    this.sizeInseamPosition = sizeInseamPosition
                }
                // gift card
                6 -> {
                    isGiftCardSelected = true
                    productID = getProductVariantIdByVariantAttributes(
                        selectedColor = selectedSwatchColor,
                        selectedGiftCard = strTitle
                    )
                }
                // donation
                4 -> {
                    isDonationSelected = true
                    selectedDonation = strTitle
                    productID = getProductVariantIdByVariantAttributes(
                        selectedDonation = strTitle
                    )
                    // With no price model the amount is null and the price shows " null".
                    val amount = AppSession.gePriceModel?.let {
                        GlobalFunctions.formatPrice(strTitle, it, roundOff = true)
                    }
                    pdpCoreImplHelper?.showPrice(" $amount", "")
                }
                // inseam
                else -> {
                    // Inseam lookup uses the selected size, or inSeamValueNotSelected when no size
                    // is chosen yet. Example: size "", fallback "L", inseam "30" looks up color,
                    // "L" and "30".
                    isInseamSelected = true
                    viewModel.favoritesLoaded = true
                    val selectedSizeForDefault = viewModel.selectedSize?.takeIf { it.isNotBlank() } ?: inSeamValueNotSelected
                    productID = getProductVariantIdByVariantAttributes(
                        selectedColor = selectedSwatchColor,
                        selectedSize = selectedSizeForDefault,
                        selectedInseam = strTitle
                    )
                    this.sizeInseamPosition = sizeInseamPosition
                }
            }

            if (AppSession.isSessionExpired()) {
                viewModel.refreshTokenWithDefaults()
            } else {
                // Only fetch product details if we have a valid product ID and proper selection
                val shouldFetchDetails = selectionType != 4 && productID.isNotEmpty() &&
                        (!isShowInseamOption || (isShowInseamOption && isInseamSelected && isSizeSelected))

                // Details are fetched when the id is known and the selection is complete. Example:
                // inseam shown, size chosen, inseam not: no fetch, and the loader hides unless no
                // variant matched on an in-store-eligible product.
                if (shouldFetchDetails) {
                    if (AppSession.isDefaultStoreEnabled) {
                        viewModel.resolveDefaultStore(viewModel, context)
                    }
                    CoroutineLauncher.launch(this) {
                        viewModel.fetchProductDetail(productID, true, colorFilter = fromCategoryId)
                    }
                } else if (selectionType != 4 && productID.isEmpty() && viewModel.inStoreEligible) {
                    // No variant matches the chosen values on an in-store-eligible product, so it
                    // is shown as out of stock.
                    productVariantOutOfStock()
                } else {
                    hideLoader()
                }
            }
        }

        // Update UI labels based on selection type
        when (selectionType) {
            2 -> {
                viewModel.selectedSize = strTitle
                isSizeSelected = true
                viewModel.pdpReady = true
                binding?.promoSection?.txtSelectedSize?.text = strTitle
                if (productID.isEmpty() && viewModel.inStoreEligible) {
                    productVariantOutOfStock()
                }
                // Here sizeInseamPosition is the parameter, not the field; the position must be a
                // valid index into sizeList or it throws, and a null isOrderable skips the call.
                if (!checkSizeAndInseamSelection()) {
                    sizeList[sizeInseamPosition].isOrderable?.let {
                        isOrderableImpl(it, sizeList[sizeInseamPosition].swatchColor)
                    }
                }
            }
            6 -> {
                selectedGiftCard = strTitle
                isGiftCardSelected = true
            }
            4 -> {
                // Donation ids come from the donation_list argument by position, overriding the
                // lookup above; this fetch runs even without a network, and the price shown is the
                // variants price entry keyed by that id.
                val donationList = arguments?.getSerializable("donation_list") as? ArrayList<*>
                if (!donationList.isNullOrEmpty()) {
                    val selectedModel = donationList[sizeInseamPosition] as VariantsDonate
                    productID = selectedModel.productId.toString()
                }
                selectedDonation = strTitle
                CoroutineLauncher.launch(this) {
                    viewModel.fetchProductDetail(productID, true, colorFilter = fromCategoryId)
                }
                if (viewModel.baseProductData?.cPriceDetails != null && viewModel.baseProductData?.cPriceDetails?.variants != null) {
                    val price = viewModel.baseProductData?.cPriceDetails?.variants!![productID]
                    if (price != null) {
                        settingPriceUI(price.price, price.listPrice)
                    }
                }
            }
            else -> {
                selectedInseam = strTitle
                isInseamSelected = true
                viewModel.favoritesLoaded = true
                if (isShowCalfWidthOption) {
                    binding?.promoSection?.txtInseamTitle?.text = getString(R.string.calf_width)
                } else {
                    binding?.promoSection?.txtInseamTitle?.text = getString(R.string.inseam)
                }
            }
        }
        // Availability uses the callback's position; a hidden-availability app setting skips it.
        if (!MyApplication.isAvailabilityHidden()) {
            viewModel.baseProductData?.let {
                availabilityHelper?.showProductAvailability(it, sizeInseamPosition)
            }
        }
        availabilityHelper?.updateSwatchesAvailability(
            sizeSelected = viewModel.selectedSize,
            inseamSelected = selectedInseam
        )
        if (isShowSizeOption && isShowInseamOption) {
            pdpMulticolorImplHelper?.sizeAndInseamHelper(selectedSwatchColor)
        }

        // Any change of size or inseam drops the fulfillment fragment's cart state and delivery
        // type, as changingColor does.
        if (::bopisFulfillmentFragment.isInitialized) {
            bopisFulfillmentFragment.clearCartVars(this)
            if (!bopisFulfillmentFragment.isPickupSelected) {
                bopisFulfillmentFragment.setPickupStoreChanged(false)
            }
            cartItemDeliveryType = ""
        }

        // Errors refresh only after an add-to-bag or wishlist attempt has set isAtbButtonClicked.
        if (isAtbButtonClicked == true) handleSelectionError()
        availabilityHelper?.checkVariantSelection()

        // Trigger Granify tracking if enabled
        MyApplication.killSwitchModel?.let {
            if (it.isNGAGranifyEnabledAndroid == true) {
                GranifyHelper.setCurrentProduct(productID, viewModel.baseProductData, masterProductID)
            }
        }

        doTrackGranifyProductData = false
    }

    /**
     * && binds tighter than ||, so each line is one complete case. Example: a gift-card product
     * with a price chosen is complete even with no size.
     */
    internal fun checkSizeAndInseamSelection() = (isShowSizeOption && isSizeSelected && isShowInseamOption && isInseamSelected
            || (isShowSizeOption && isSizeSelected && !isShowInseamOption)
            || (isShowGiftCards && isGiftCardSelected)
            || (isShowDonations && isDonationSelected))

    /**
     * True only when a size is chosen and no inseam entry is orderable; an empty inseam list with
     * a size chosen gives true. return@forEach skips only the current element, but the result is
     * already false by then.
     */
    internal fun checkInseamOos() = if (viewModel.selectedSize?.isNotEmpty() == true) {
        var shouldShowOOSWithinLimits = true
        inseamList.forEach {
            if (it.isOrderable == true) {
                shouldShowOOSWithinLimits = false
                return@forEach
            }
        }
        shouldShowOOSWithinLimits
    } else {
        false
    }

    /**
     * Stock comes from the delivery type's reader when the product is not orderable online,
     * otherwise from ats. Example: quantity 3, stock 3: the right button is disabled and the
     * container stays enabled; quantity 4 greys the view out. The left button's final state is
     * always set by the productQuantity > 1 line.
     */
    fun checkInventoryStock(deliveryType: String) {

        val stockQuantity = if (viewModel.isOrderable == false) getInventoryForStoreDelivery(
            deliveryType
        ) else getInventoryForSthSts()
        when {
            productQuantity >= stockQuantity -> {
                binding?.priceSection?.rightButton?.isEnabled = false
                binding?.priceSection?.leftButton?.isEnabled = true
            }

            else -> {
                binding?.priceSection?.rightButton?.isEnabled = true
            }
        }
        binding?.priceSection?.leftButton?.isEnabled = productQuantity > 1
        if (productQuantity > stockQuantity) {
            binding?.priceSection?.leftContainer?.isEnabled = false
            availabilityHelper?.greyOutView(true)
        } else {
            // Reset to enabled state when quantity is within stock limits
            binding?.priceSection?.leftContainer?.isEnabled = true
            availabilityHelper?.greyOutView(false)
        }
    }

    /**
     * Pops whatever entry is on top of the activity's back stack.
     */
    fun closeCurrentFragment() {
        activity?.supportFragmentManager?.popBackStack()
    }

    /**
     * A missing "product_id" argument becomes the text "null" through toString().
     */
    val monetateProducts: List<Map<String, Any>>
        get() = viewModel.buildProductParams(arguments?.getString("product_id").toString())

    /**
     * Lets other classes check the lateinit without touching it.
     */
    val isbopisFragmentInitialized: Boolean
        get() = ::bopisFulfillmentFragment.isInitialized

    /**
     * A non-gift-card product with the fulfillment fragment present reads fulfillment inventory; a
     * gift card, a null cIsGiftCard, or no fulfillment fragment reads baseProductData's ats, or 0.
     */
    fun getInventoryForGiftCardsAndProducts(): Int = with(viewModel) {
        when {
            isbopisFragmentInitialized && baseProductData?.cIsGiftCard == false -> {
                if (isOrderable == false) {
                    getInventoryForGcStores()
                } else {
                    bopisFulfillmentFragment.viewModel.getInventoryItems()?.firstOrNull()?.ats?.parseIntOrZero() ?: 0
                }
            }
            else -> baseProductData?.inventory?.ats ?: 0
        }
    }

    /**
     * fetch productId from the variantsResponse using selected color, size, inseam
     *
     * @param selectedColor selected color
     * @param selectedSize selected size
     * @param selectedInseam selected inseam
     * @return productId
     */
    internal fun getProductVariantIdByVariantAttributes(
        selectedColor: String? = null, selectedSize: String? = null, selectedInseam: String? = null,
        selectedGiftCard: String? = null, selectedDonation: String? = null
    ): String {
        // The first mode that applies decides the match: donations, then gift cards, then calf
        // width (the inseam argument is matched against calfwidth), then color, size and inseam.
        val color = if (selectedColor.isNullOrBlank()) null else selectedColor // null when empty or blank
        val size = if (selectedSize.isNullOrBlank()) null else selectedSize // null when empty or blank
        val inseam = if (selectedInseam.isNullOrBlank()) null else selectedInseam // null when empty or blank
        val giftCardPrice =
            if (selectedGiftCard.isNullOrBlank()) null else selectedGiftCard // null when empty or blank
        val donationPrice =
            if (selectedDonation.isNullOrBlank()) null else selectedDonation // null when empty or blank
        // containsAll accepts a variant whose attribute list includes every requested entry, so
        // fewer requested values match more variants; the first match in variant order wins and no
        // match returns "".
        if (isShowDonations) {
            val productVariants = viewModel.baseProductData?.variants?.let { data ->
                data.filter {
                    CollectionUtils.listOfNonNull(it.variationValues?.donation?.lowercase())
                        .containsAll(CollectionUtils.listOfNonNull(donationPrice?.lowercase()))
                }
            }
            return if (!productVariants.isNullOrEmpty()) productVariants[0].productId.toString() else ""
        } else if (isShowGiftCards) {
            val productVariants = viewModel.baseProductData?.variants?.let { data ->
                data.filter {
                    CollectionUtils.listOfNonNull(it.variationValues?.giftcard_price?.lowercase())
                        .containsAll(CollectionUtils.listOfNonNull(giftCardPrice?.lowercase()))
                }
            }
            return if (!productVariants.isNullOrEmpty()) productVariants[0].productId.toString() else ""
        } else if (isShowCalfWidthOption) {
            val productVariants = viewModel.baseProductData?.variants?.let { data ->
                data.filter {
                    CollectionUtils.listOfNonNullValues(
                        it.variationValues?.color?.lowercase(),
                        it.variationValues?.size?.lowercase(),
                        it.variationValues?.calfwidth?.lowercase()
                    ).containsAll(
                        CollectionUtils.listOfNonNullValues(
                            color?.lowercase(),
                            size?.lowercase(),
                            inseam?.lowercase()
                        )
                    )
                }
            }
            return if (!productVariants.isNullOrEmpty()) productVariants[0].productId.toString() else ""
        } else {
            val productVariants = viewModel.baseProductData?.variants?.let { data ->
                data.filter {
                    // Example: a request for ("black", "l", blank inseam) matches a variant whose
                    // values are black, l and 30, since the lowercased list holds both requested
                    // values.
                    CollectionUtils.listOfNonNullValues(
                        it.variationValues?.color?.lowercase(),
                        it.variationValues?.size?.lowercase(),
                        it.variationValues?.inseam?.lowercase()
                    ).containsAll(
                        CollectionUtils.listOfNonNullValues(
                            color?.lowercase(),
                            size?.lowercase(),
                            inseam?.lowercase()
                        )
                    )
                }
            }
            return if (!productVariants.isNullOrEmpty()) productVariants[0].productId.toString() else ""
        }
    }

    /**
     * To hide bag loader
     */
    internal fun hideBagLoader() {
        // Dismisses the dialog shown by showBagLoader; nothing happens when detached or when the
        // soft reference was cleared.
        activity?.let { activity ->
            loadingDialogFragment.get()?.let { GlobalFunctions.dismissLoadingDialog(it, activity) }
        }
    }

    /**
     * To hide loader
     */
    internal fun hideLoader() {
        // isGone = true sets the visibility to GONE.
        binding?.loadingAnimation?.isGone = true
    }

    /**
     * Initialize the Bopis pdp data in case of Size/Inseam selection
     */
    internal fun initBopisOnSizeInseamClick(isEnable : Boolean) {
        // With isEnable true the store id comes from the cart item, then the view model, then the
        // default store; otherwise from the view model, then the default store. Example: cart
        // store "", view model store "12" gives "12".
        var deliveryType = cartItemDeliveryType
        var storeId: String? = ""
        if (isEnable) { // For Bopis, addItem
            setPickupStore()
            storeId = if (!cartItemStoreId.isNullOrEmpty()) {
                cartItemStoreId
            } else if (!viewModel.storeId.isNullOrEmpty()) {
                viewModel.storeId
            } else {
                AppSession.defaultStore?.id
            }
            deliveryType = if ((cartItemDeliveryType == "BOPIS" || cartItemDeliveryType == "STS") && cartItemDeliveryType.isNotEmpty())
                cartItemDeliveryType else ""
            if (cartItemDeliveryType == "BOPIS") {
                // This reads bopisFulfillmentFragment before the isInitialized check below, so a
                // BOPIS cart item needs it assigned.
                if (MyApplication.killSwitchModel?.autoInventory != true) {
                    bopisFulfillmentFragment.isInventoryCallDone = true
                }
            }
        } else { // For Bopis, Default functionality
            setPickupStore()
            storeId = if (viewModel.storeId.isNullOrEmpty()) AppSession.defaultStore?.id else viewModel.storeId
        }
        // Reset before a new inventory request.
        viewModel.inventoryRequestCount = 0
        if (this::bopisFulfillmentFragment.isInitialized) {
            // No variant id means no inventory request; the fulfillment area shows out of stock. A
            // complete selection sends one inventory request for productID at storeId.
            if (!productID.isNullOrEmpty()) {
                if (isSizeSelected && !isShowInseamOption || (isShowInseamOption && isInseamSelected && isSizeSelected)) {
                    bopisFulfillmentFragment.sizeAndInseamSelected(true)
                    if (bopisFulfillmentFragment.isPickupSelected) {
                        bopisFulfillmentFragment.setPickupStoreChanged(true)
                    }
                    bopisFulfillmentFragment.setParams(arrayListOf(BopisInventoryRequestParamModel(productID,
                        "true", storeId)),
                        this@ProductDetailFragment, deliveryType)
                    bopisFulfillmentFragment.getInventoryCall()
                } else {
                    bopisFulfillmentFragment.sizeAndInseamSelected(false)
                }
            } else {
                hideLoader()
                bopisFulfillmentFragment.bopisOutOfStock(true)
            }
        }
    }

    /**
     * Shows the Melrifen fragment for the given master product
     */
    internal fun initMelrifenFragment(masterId: String) {
        // Runs only while attached, visible and with the widget enabled; commitAllowingStateLoss
        // lets the replace happen after state is saved without throwing.
        if (activity != null && isVisible && GlobalFunctions.isMelrifenEnabled()) {
            backFromMelrifen()
            pdpInstanceIdForMelrifenBack = pdpInstanceId
            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(R.id.fragmentMelrifen, MelrifenFragment.newInstance(masterId)).commitAllowingStateLoss()
        }
    }

    /**
     * isOnline false marks the variant not orderable: out-of-stock tracking, messages, a
     * struck-through size and a greyed swatch. true clears those and restores the labels; both end
     * with the donation or gift-card price and the add-to-bag state.
     */
    internal fun isOrderableImpl(isOnline: Boolean, message: String? = null) {
        viewModel.orderableCheckDone = true
        if (!isOnline) {
            viewModel.trackOutOfStock()
            isOutOfStock = true
            // The text message appears only when the BOPIS switch is explicitly false; with it
            // null, bopisEligibleAddToBag runs and does nothing.
            if (MyApplication.killSwitchModel?.enableBopis == false) {
                binding?.detailText9?.let {
                    when {
                        isShowSizeOption && isSizeSelected && !isShowInseamOption -> {
                            it.visibility = View.VISIBLE
                            it.text = getString(R.string.out_of_stock)
                        }
                        isShowSizeOption && isSizeSelected && isShowInseamOption && isInseamSelected -> {
                            it.visibility = View.VISIBLE
                            it.text = getString(R.string.out_of_stock)
                        }
                    }
                }
            } else {
                bopisEligibleAddToBag()
            }

            isColorOrderable = false
            // Example: selected size "L" gets a strikethrough over characters 0 to 1; with an
            // empty sizeList the size label is struck too.
            if ((isShowSizeOption && isSizeSelected) || sizeList.isEmpty()) {
                val result = viewModel.selectedSize
                if (result != null) {
                    val spannableString = SpannableString(result)
                    spannableString.setSpan(StrikethroughSpan(), 0, result.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    binding?.promoSection?.sizeLabel?.text = spannableString
                }
            }
            // Greys the chosen swatch, or the default color when none is chosen; with both empty
            // nothing is greyed.
            val colorToSet = if(selectedSwatchColor.isNullOrBlank()) defaultProductColor else
                selectedSwatchColor
            if(colorToSet.isNotEmpty()) {
                adapterColor?.setGreyedOutByColor(colorToSet,true)
            }
        } else {
            isOutOfStock = false
            binding?.detailText9?.visibility = View.GONE

            isColorOrderable = true
            if (isShowSizeOption && isSizeSelected)
                binding?.promoSection?.sizeLabel?.text = viewModel.selectedSize

            //Inseam and CalfWidth selection same condition and different label
            if (isShowInseamOption && isInseamSelected) {
                if (isShowCalfWidthOption) { //Show Calf Width
                    binding?.promoSection?.inseamLabel?.text = getString(R.string.calf_width)
                } else { //Show Inseam Option
                    binding?.promoSection?.inseamLabel?.text = getString(R.string.inseam)
                }
            }

            // A selected gift card shows a green in-stock note and enables the button when global
            // checkout applies; otherwise it shows the out_of_stock text.
            if (isShowGiftCards && isGiftCardSelected) {
                if (GlobalFunctions.shouldShowGlobalE()) {
                    binding?.detailText9?.let {
                        it.visibility = View.VISIBLE

                        val inStock = getString(R.string.in_stock)
                        it.text = HtmlCompat.fromHtml(inStock.color(ContextCompat.getColor(it.context, R.color.torrid_green)), 0)
                    }
                    pdpAddToBagImplHelper?.updateButtonStatus(true)
                } else {
                    binding?.detailText9?.let {
                        it.visibility = View.VISIBLE
                        it.text = getString(R.string.out_of_stock)
                    }
                }
            }
        }

        // selectedDonation and selectedGiftCard are non-null strings, so both formats run; a
        // missing price model gives " null". The strikethrough starts at index 1 to leave the
        // leading space unstruck.
        if ((isShowDonations && isDonationSelected) || (isShowGiftCards && isGiftCardSelected)) {
            val donationPrice = if (selectedDonation != null) AnalyticsTracker.getGePriceModel()?.let {
                GlobalFunctions.formatPrice(selectedDonation, it, roundOff = true) } else null

            val globalEValue = if (selectedGiftCard != null) AnalyticsTracker.getGePriceModel()?.let {
                GlobalFunctions.formatPrice(selectedGiftCard, it, roundOff = true) } else null

            val globalE = if (isDonationSelected) " $donationPrice" else " $globalEValue"

            val spannableString = SpannableString(globalE)
            if (!isOnline)
                spannableString.setSpan(StrikethroughSpan(), 1, globalE.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            binding?.variantSection?.priceText?.text = spannableString

        }
        // Always runs, so the add-to-bag state follows each orderable result.
        pdpAddToBagImplHelper?.checkATBStatus(isOnline)
    }

    /**
     * The first missing choice picks the message, combined size-and-inseam or calf-width messages
     * first. Example: size and inseam both shown and unselected, no calf width: the
     * size-and-inseam message. Any message means false.
     */
    fun isValidForWishList(isNeedToShowMsg: Boolean): Boolean {
        var isValidForWishList = false
        val message = when {
            (!isSizeSelected && isShowSizeOption && !isInseamSelected && isShowInseamOption && !isShowCalfWidthOption) -> getString(R.string.please_select_size_inseam_to_add_to_wishlist)
            (!isSizeSelected && isShowSizeOption && !isInseamSelected && isShowInseamOption && isShowCalfWidthOption) -> getString(R.string.please_select_size_calf_width_to_add_to_wishlist)
            (!isSizeSelected && isShowSizeOption) -> getString(R.string.please_select_size_to_add_to_wishlist)
            (!isInseamSelected && isShowInseamOption && !isShowCalfWidthOption) -> getString(R.string.please_select_inseam_to_add_to_wishlist)
            (!isInseamSelected && isShowCalfWidthOption) -> getString(R.string.please_select_calf_width_to_add_to_wishlist)
            (!isGiftCardSelected && isShowGiftCards) -> getString(R.string.please_select_gift_card_price_to_add_to_wishlist)
            else -> {
                isValidForWishList = true
                ""
            }
        }
        if (isNeedToShowMsg && message.isNotEmpty()) showMessage(message)
        return isValidForWishList
    }

    /**
     * The flag makes the next onResume skip the page view once.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        GlobalFunctions.granifyRestriction = false
        onActivityResultCalled = true
        binding?.reviewSection?.actionView?.let { it.isClickable = true }
    }

    /**
     * Returns early when checkVariantSelection reports true, when out of stock, when the price
     * text is "NA", when offline, or when the quantity fails. Donations add one unit to a basket
     * keyed by the session; other products create, move or update a basket item. An expired
     * session only refreshes the token, so the add is not launched.
     */
    fun onAddToBagClicked() {
        val quantity  = productQuantity
        // The retry count is set to the requested quantity before any checks.
        viewModel.retryCount = quantity
        val availabilityHelper = availabilityHelper
        if (availabilityHelper?.checkVariantSelection() == true) {
            return
        }

        if (!isOutOfStock && (binding?.variantSection?.priceText?.text?.toString() != "NA")) {

            pdpCoreImplHelper?.triggerABtesting()

            val ctx = context ?: return
            if (!GlobalFunctions.isNetworkAvailable(ctx)) return


            val (isValid, validQty) = isValidQuantity(quantity)
            if(isValid) {
                // A donation skips the size check and always adds one unit.
                if (arguments?.getBoolean("donation") == true) {
                    showBagLoader()
                    val analyticsSessionId = AppSession.sessionId.toString().trim()
                    viewModel.basketId = analyticsSessionId
                    val isCacheExpired = AppSession.isSessionExpired()
                    if (isCacheExpired) {
                        viewModel.refreshToken()
                        return
                    }
                    CoroutineLauncher.launch(this) {
                        viewModel.createBasket(productID, 1)
                    }
                    return
                }

                if (isSizeAndInseamSelected()) {
                    showBagLoader()

                    val analyticsSessionId = AppSession.sessionId.toString().trim()

                    // A missing session value arrives here as the text "null"
                    if (analyticsSessionId != "" && "null" != analyticsSessionId) {
                        viewModel.basketId = analyticsSessionId

                        // No cart item id means a new add; redirect_from means moving a wishlist
                        // item, also by create; otherwise the existing cart item is updated.
                        if (viewModel.cartId == "") {
                            // isValidQuantity has already rejected totals above 10, so this
                            // repeats the limit for each path.
                            if (validQty > 10) {
                                hideLoader()
                                hideBagLoader()
                                return
                            }

                            binding?.priceSection?.leftContainer?.isEnabled = false
                            // The quantity container is disabled before the session check, so with
                            // an expired session it stays disabled after this call.
                            var isCacheExpired = AppSession.isSessionExpired()
                            if (isCacheExpired) {
                                viewModel.refreshToken()
                                return
                            }
                            CoroutineLauncher.launch(this) {
                                viewModel.createBasketItems(
                                    productID,
                                    productQuantity,
                                    viewModel.selectedSize,
                                    selectedSwatchColor,
                                    fromCategoryId,
                                    redirectFrom,
                                    viewModel.selectedShipmentId
                                )
                            }
                        } else if (redirectFrom != "") {
                            if (validQty > 10) {
                                hideLoader()
                                hideBagLoader()
                                return
                            }

                            binding?.priceSection?.leftContainer?.isEnabled = false
                            val isCacheExpired = AppSession.isSessionExpired()
                            if (isCacheExpired) {
                                viewModel.refreshToken()
                                return
                            }
                            CoroutineLauncher.launch(this) {
                                viewModel.createBasketItems(
                                    productID,
                                    productQuantity,
                                    viewModel.selectedSize,
                                    selectedSwatchColor,
                                    fromCategoryId,
                                    redirectFrom,
                                    viewModel.selectedShipmentId
                                )
                            }
                        } else {
                            if (validQty > 10) {
                                hideLoader()
                                hideBagLoader()
                                return
                            }

                            binding?.priceSection?.leftContainer?.isEnabled = false
                            val isCacheExpired = AppSession.isSessionExpired()
                            if (isCacheExpired) {
                                viewModel.refreshToken()
                                return
                            }
                            CoroutineLauncher.launch(this) {
                                viewModel.updateBasketItems(
                                    productID,
                                    productQuantity,
                                    viewModel.selectedSize,
                                    selectedSwatchColor,
                                    viewModel.selectedShipmentId
                                )
                            }
                        }
                    } else {

                        // With no session id a new basket is created for this product and
                        // quantity.
                        if (validQty > 10) {
                            hideLoader()
                            hideBagLoader()
                            return
                        }

                        binding?.priceSection?.leftContainer?.isEnabled = false
                        val isCacheExpired = AppSession.isSessionExpired()
                        if (isCacheExpired) {
                            viewModel.refreshToken()
                            return
                        }
                        CoroutineLauncher.launch(this) {
                            viewModel.createNewBasket(productID, productQuantity)
                        }
                    }
                }
            }
        }

    }

    /**
     * baseActivity stays unassigned unless the host is a BaseActivity, and getData then throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseActivity)
            baseActivity = context

    }

    /**
     * Binding variables are set before initHelperReferences and init, which read the binding. The
     * back callback is bound to viewLifecycleOwner, so it is removed with the view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentProductDetailBinding.inflate(inflater, container, false)
        binding?.viewModel = viewModel
        binding?.promoSection?.viewModel = viewModel
        binding?.stockSection?.viewModel = viewModel
        binding?.priceSection?.viewModel = viewModel
        binding?.reviewSection?.viewModel = viewModel
        val storeModel = MyApplication.killSwitchModel
        // Sets a flag on the shared kill switch model, so every reader of that model sees true
        // from here on.
        storeModel?.pdpIsRefreshSwatchesEnabled = true
        initHelperReferences()
        init()

        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Melrifen state is recorded before being cleared so the returning screen can
                    // tell this back press came from a Melrifen product.
                    if (melrifenWidgetProductClicked) {
                        isFragmentBackFromMelrifen = true
                        pdpInstanceIdForMelrifenBack = pdpInstanceId
                    }
                    clearMelrifenVariables()
                    // Disabling itself before re-dispatching stops the dispatcher from calling
                    // this callback again, so the next handler or the default pops the screen.
                    isEnabled = false
                    callTrackPageViewInPlp()
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            },
        )
        return binding?.root

    }

    /**
     * A null value is treated as false and hides the message.
     */
    override fun onDataReceived(value: Boolean?) {
        if(value == true){
            binding?.reviewSection?.messageText?.let { it.show() }
        }else{
            binding?.reviewSection?.messageText?.let {
                it.hide()
            }
        }
    }

    override fun onDefaultStoreChanged(storeID: String?) {

    }

    /**
     * Order: cancel view-model work, unbind and drop the binding, clear helpers, cancel job, which
     * getData rebuilds, release both players, and remove the process observer; a removal failure
     * is logged, not thrown.
     */
    override fun onDestroyView() {
        viewModel.cancelScope()
        super.onDestroyView()

        binding?.unbind()
        binding = null

        clearHelperReferences()

        StoreLocationActivity.setSavedZipCode(null)
        MyApplication.isWishlistLoginPending = false
        job.cancel()
        clearTypeFaceObjects()
        adapterStyles = null

        // Both video players are released through their managers when this view is destroyed.
        ExoPlayerManager.release()
        VideoPlayerManager.release()

        try {
            ProcessLifecycleOwner.get().lifecycle
                .removeObserver(lifecycleObserver)
        }
        catch (e1: Exception) {
            EmbraceLogger.logInfoWithProps(
                "Granify Error",
                mapOf("line" to "LifecycleObserver :2173 " + e1.message)
            )
        }

        // Reset so a recreated view starts tracking normally.
        onActivityResultCalled = false
        isAnyInterMediateFragmentOpen = false
    }

    /**
     * Sends the jump-link event, then scrolls to the top.
     */
    fun onJumpToTopClicked() {
        pdpTealiumImplHelper?.trackJumpLinkEvent()
        binding?.scrollView?.smoothScrollTo(0, 0)
    }

    /**
     * The share button's selected state is the expanded flag: collapsed shows 3 lines, expanded
     * shows all lines and then scrolls to the text once laid out.
     */
    fun onMoreDetailsClicked() {
        if (binding?.shareButton?.isSelected == true) {
            binding?.priceText7?.maxLines = 3
            binding?.shareButton?.setImageResource(R.drawable.pdp_down_arrow)
            binding?.shareButton?.isSelected = false
            binding?.addToBagButton?.text = getString(R.string.more_details_underline)
        } else {
            binding?.priceText7?.maxLines = Int.MAX_VALUE
            binding?.addToBagButton?.text = getString(R.string.show_less_underline)
            binding?.shareButton?.setImageResource(R.drawable.pdp_up_arrow)
            binding?.shareButton?.isSelected = true

            binding?.scrollView?.post {
                scrollToMoreDetails()
            }
        }
    }

    /**
     * A null store clears the view model's store id; the same id goes to the fulfillment fragment
     * and tracking, and a stored pickup store becomes the default store.
     */
    override fun onPickupStoreChanged(pickupStore: PickupStoreModel?) {
        viewModel.storeId = pickupStore?.storeId
        if (::bopisFulfillmentFragment.isInitialized) {
            bopisFulfillmentFragment.onPickupStoreChanged(pickupStore?.storeId)
        }

        // Clear Sth Check Variables
        viewModel.sthEnabled = false

        pickupStore?.storeId?.let(::trackStoreSelected)

        // NOTE: Setting default store as per pickup store model
        if (GlobalFunctions.storedPickupStore != null) {
            AppSession.defaultStore = GlobalFunctions.toDefaultStoreFromPickup(GlobalFunctions.storedPickupStore)
        }
    }

    /**
     * "login_failed" logs out when visible; any other text without "Internet" or "Success" signs
     * in again, with stored credentials for a logged-in user or defaults otherwise. s!! throws for
     * a null response.
     */
    override fun onResponse(s: String?) {
        if (s.equals("login_failed")) {
            hideLoader()
            if (isVisible) {
                context?.let {
                    GlobalFunctions.logoutUser(it, true)
                }
            }
        } else if (!s!!.contains("Internet") && !s.contains("Success", ignoreCase = true)) {
            if (AppSession.isLoggedIn) {
                AppSession.authToken?.let { token ->
                    AppSession.userEmail?.let { email ->
                        viewModel.signInWithCredentials(token, email)
                    }
                }
            } else {
                viewModel.signInDefault()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Rebuilds helpers that onDestroyView cleared while the fragment stayed alive.
        initHelperReferences()

        adapterProductImages.resumeVideo()

        // Track the Granify page view only when not returning from an activity result
        if (!onActivityResultCalled) {
            // Example: productID "123" sends page id "page_pdp_123".
            trackGranifyPageView(PageType.PRODUCT, "page_pdp_$productID")
        }

        onActivityResultCalled = false

        // A wishlist login that finished elsewhere closes the sheet and replays the wishlist click
        // through the view model's events.
        if (MyApplication.isWishlistLoginPending) {
            MyApplication.isWishlistLoginPending = false
            wishlistFragment.get()?.dismissAllowingStateLoss()
            CoroutineLauncher.launch(this) {
                viewModel.events.emit("wishlist_clicked")
            }
        }
    }

    /**
     *  On Search bar clicked
     */
     fun onSearchBarClicked() {
        // The row is enabled at full opacity only while the quantity input is empty, otherwise
        // disabled at 0.3; the reviews then reload.
        binding?.quantityInput?.text?.toString()?.isEmpty()?.also {
            binding?.sectionRow10?.isEnabled = it
            binding?.sectionRow10?.alpha = if (it) 1f else 0.3f
        }

        pdpBVReviewsHelper?.reviewsAndRatings()
    }

    /**
     * The zoom button's selected state is the expanded flag for the shipping text; expanding
     * scrolls to it after layout.
     */
    fun onShippingClicked() {
        if (binding?.zoomButton?.isSelected == true) {
            binding?.zoomButton?.setImageResource(R.drawable.pdp_down_arrow)
            binding?.detailText7?.visibility = View.GONE
            binding?.zoomButton?.isSelected = false
        } else {
            binding?.zoomButton?.setImageResource(R.drawable.pdp_up_arrow)
            binding?.detailText7?.visibility = View.VISIBLE
            binding?.zoomButton?.isSelected = true

            binding?.scrollView?.post {
                scrollToShipping()
            }
        }

    }

    /**
     * Function to handle on "Size Fit Guide" Click Event
     */
    fun onSizeFitGuideClicked() {
        // A cleared reference gets a new dialog; if it is already added or showing, nothing
        // happens. Any exception while showing is printed and swallowed.
        if (fragment.get() == null) fragment = SoftReference(SizeFitGuideFragment())
        if (fragment.get()?.isAdded() == true) {
            return
        }

        adapterProductImages.pauseVideo()

        try {

            val bundle = Bundle()
            bundle.putString("button_name", "size_fit_button")
            bundle.putString("url", viewModel.baseProductData?.cSizeFitGuide)
            fragment.get()?.arguments = bundle

            if (fragment.get()?.dialog?.isShowing == true) {
                return
            }

            if (fragment.get()?.isAdded == true) return
            val activity = activity
            val sizeFitGuideFragment = fragment.get()
            // The dialog is removed from the activity's manager before being shown under the
            // "loader" tag.
            if (sizeFitGuideFragment != null && activity != null) {
                activity.supportFragmentManager.beginTransaction()
                    .remove(sizeFitGuideFragment)
                    .commit()
            }
            activity?.let { act ->
                fragment.get()?.show(act.supportFragmentManager, "loader") }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun selectedSisterStyle(styleName: String?, colorCode: String?) {
        var colorCode1 = ""
        var styleName1 = styleName
        // With a dash, the text before the first dash becomes both the style and the color code.
        // Example: "ABC-123" gives "ABC" and "ABC". Without one, the color code is "" and the
        // style is unchanged.
        if (styleName != null && styleName.isNotEmpty() && styleName.contains("-")) {
            colorCode1 = styleName.substringBefore("-")
            styleName1 = styleName.split("-").firstOrNull()
        }

        ProductDetailCache.openSisterStyle(styleName1, context, colorCode1)
    }


    /**
     * Guests get the login sheet. A new item is added, or only a token refresh starts when the
     * session expired; an item already in the list is removed by its list and item ids. If no list
     * item matches productID, nothing happens.
     */
    fun onWishlistClicked() {
        isAtbButtonClicked = true
        if (isValidForWishList(true)) {
            if (!AppSession.isLoggedIn) {
                openWishlistLogin()
                return
            }

            if (!containsInWishlist) {
                // SCENARIO: Add to wishlist
                showLoader()
                // With an expired cache the token is refreshed instead of adding to the wishlist;
                // no add is launched on this path.
                if (AppSession.isSessionExpired()) {
                    viewModel.refreshTokenWithDefaults()
                } else {
                    CoroutineLauncher.launch(this) {
                        viewModel.addToWishlist(productID)
                    }
                }
                // Tracking fires as soon as the add is requested, before the add completes, and
                // also when only a token refresh was started.
                pdpTealiumImplHelper?.trackAddToWishtlist(
                    viewModel.baseProductData,
                    selectedSwatchColor, productID
                )
                return
            }

            // SCENARIO: Remove Item from wishlist
            val activity = activity as? BaseActivity
            val wishlistResponse = activity?.wishlist
            val listItemId = wishlistResponse?.customerProductListItems
                ?.firstOrNull { it.productId == productID }

            if (listItemId != null && wishlistResponse != null) {
                // The list id and item id are stored on the view model before the remove call.
                viewModel.selectedColor = wishlistResponse.id
                viewModel.wishlistItemId = listItemId.id
                showLoader()
                if (AppSession.isSessionExpired()) {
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
        viewModel.baseProductData?.let {
            // Reviews use the master id when there is one, the first image as the picture, and
            // open as a cancelable dialog.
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

    /**
     * Clears isOutOfStock, rebuilds the inseam list from the master, and shows the base product's
     * sale and list prices.
     */
    internal fun productOutOfStock() {
        isOutOfStock = false
        pdpCoreImplHelper?.processInseamListWhenEmptyFromMaster()
        settingPriceUI(viewModel.baseProductData?.price, viewModel.baseProductData?.cListPrice)
    }


    /**
     * baseProductData!! throws when product data is not loaded; the fulfillment area shows out of
     * stock only when no variant id was resolved.
     */
    fun productVariantOutOfStock() {
        hideLoader()
        isOrderableImpl(false)
        val baseProductModel = viewModel.baseProductData
        baseProductModel!!.let {
            if (this::bopisFulfillmentFragment.isInitialized && productID.isEmpty()) {
                bopisFulfillmentFragment.bopisOutOfStock(true)
            }
        }
    }


    /**
     * Converts the default store into the stored pickup store; with no default store the stored
     * value is left unchanged.
     */
    internal fun setPickupStore() {
        AppSession.defaultStore?.let { defaultStore ->
            GlobalFunctions.storedPickupStore = GlobalFunctions.toPickupStore(
                    defaultStore,
                    false,
                    "",
                    "",
                    "",
                    ""
                )
        }
    }

    @JvmName("applyShowInseamOption")
    fun setShowInseamOption(isShowInseamOption: Boolean) {
        this.isShowInseamOption = isShowInseamOption
    }

    @JvmName("applyShowSizeOption")
    fun setShowSizeOption(isShowSizeOption: Boolean) {
        this.isShowSizeOption = isShowSizeOption
    }

    /**
     * Sets the field that changingSizeAndInseam also writes for sizes and inseams.
     */
    internal fun setSizeInseamPosition(position: Int) {
        sizeInseamPosition = position
    }

    @JvmName("applySizeSelected")
    fun setSizeSelected(isSizeSelected: Boolean) {
        this.isSizeSelected = isSizeSelected
    }

    @JvmName("applyTriggerMasterEvent")
    internal fun setTriggerMasterEvent(isTriggerMasterEvent: Boolean) {
        this.isTriggerMasterEvent = isTriggerMasterEvent
    }

    @JvmName("applyViewScrolledDown")
    fun setViewScrolledDown(isViewScrolledDown: Boolean) {
        this.isViewScrolledDown = isViewScrolledDown
    }

    /**
     * Setting price UI
     * */
    internal fun settingPriceUI(selectedSalePrice: Float?, selectedListPrice: Float?) {
        // Works only while attached, added and visible. Different sale and list prices, with
        // productID not containing the literal shown, display as a pair: the first argument is the
        // formatted list price, the second the sale price.
        if ((activity == null) || !isAdded || !isVisible) return
        val productPrice: String
        if (selectedListPrice != null && selectedSalePrice != null && selectedListPrice != selectedSalePrice
            && !productID.contains("10958804")
        ) {
            val curSalePrice: String = (AppSession.gePriceModel?.let {
                GlobalFunctions.formatPrice(selectedListPrice, it)
            }).toString()
            val currentSalePrice: String = (AppSession.gePriceModel?.let {
                GlobalFunctions.formatPrice(selectedSalePrice, it)
            }).toString()
            pdpCoreImplHelper?.showPrice(curSalePrice, currentSalePrice)
            viewModel.priceSummary = curSalePrice to currentSalePrice
        } else {
            // Otherwise the sale price is used, or the list price; a missing price or price model
            // gives the text "null", shown as "NA".
            productPrice = if (selectedSalePrice != null) {
                (AppSession.gePriceModel?.let {
                    GlobalFunctions.formatPrice(selectedSalePrice, it)
                }).toString()
            } else {
                (selectedListPrice?.let { listPrice ->
                    AppSession.gePriceModel?.let {
                        GlobalFunctions.formatPrice(listPrice, it)
                    }
                }).toString()
            }
            val correctPrice = if (productPrice == "null") "NA" else productPrice
            val currentSalePrice = if (
                (isShowGiftCards && isGiftCardSelected) ||
                (isShowDonations && isDonationSelected)
            ) {
                // For gift cards and donations ".00" is removed and a space is put before the
                // symbol. Example: "$25.00" becomes " $25".
                correctPrice.replace(".00", "").replace(
                    currencySymbol.toString(),
                    " $currencySymbol"
                )
            } else {
                correctPrice
            }
            pdpCoreImplHelper?.showPrice(currentSalePrice, "")
            viewModel.priceSummary = currentSalePrice to ""
        }
    }

    /** Shows the bag loading dialog */
    internal fun showBagLoader() {
        // Shown before basket calls; hideBagLoader dismisses it.
        activity?.let { activity ->
            loadingDialogFragment.get()?.let {
                GlobalFunctions.showLoadingDialog(it, activity)
            }
        }
    }

    /**
     * Stores the filter, then reloads reviews with the loader showing.
     */
    override fun showFilteredReviews(type: String) {
        filterType = type
        showLoader()
        pdpBVReviewsHelper?.reviewsAndRatings()
    }

    /**
     * Example: the message shows for 2000 ms; a second call within that window is hidden by the
     * first call's timer.
     */
    fun showMessage(message: String) {
        binding?.priceText3?.text = message
        binding?.rowMiddle?.visibility = View.VISIBLE
        binding?.rowMiddle?.postDelayed({
            binding?.rowMiddle?.visibility = View.GONE
        }, 2000L)
    }

    /**
     * The selected label maps to a sort, an order and a label; the lookup runs only while
     * attached, but the reviews reload either way.
     */
    override fun showSortFilteredReviews(selected: String) {
        context?.let {
            val triple = BazaarvoiceRequests.sortOptionsFor(selected, it)
            sortType = triple.first
            sortOrder = triple.second
            binding?.detailText1?.text = triple.third
        }
        pdpBVReviewsHelper?.reviewsAndRatings()
    }

    /** Listens to Events from View Model */
    fun update() {

        // Collects the three flows concurrently while the lifecycle allows it
        lifecycleScope.launch {

            // Each collect suspends until its flow ends or the lifecycle scope is cancelled, so
            // each flow is collected in its own child coroutine.
            launch {
                // These collectors run in the fragment's lifecycleScope, not the view's, and stop
                // collecting below STARTED.
                viewModel.wishlistEvents.flowWithLifecycle(
                    lifecycle
                ).collect(ProductDetailFragmentUpdateClosure1x1(this@ProductDetailFragment))
            }
            launch {
                viewModel.errorEvents.flowWithLifecycle(
                    lifecycle
                ).collect(ProductDetailFragmentUpdateClosure1x2(this@ProductDetailFragment))
            }
            launch {
                viewModel.apiErrorEvents.flowWithLifecycle(
                    lifecycle
                ).collect(ProductDetailFragmentUpdateClosure1x3(this@ProductDetailFragment))
            }
        }

        // Price events use a separate coroutine so they are collected at once.
        lifecycleScope.launch {
            // The price collector does not wait for the other three.
            viewModel.priceEvents.flowWithLifecycle(
                lifecycle
            ).collect(ProductDetailFragmentUpdateClosure2x1(this@ProductDetailFragment))
        }
    }

    /**
     * checking whether product is available in wishlist or not
     */
    fun updateWishListStatus() {
        // Only for a logged-in user with a loaded wishlist. The item counts as saved when the
        // selection is valid and the list has productID; the heart icon then follows
        // containsInWishlist.
        if (AppSession.isLoggedIn) {
            val customerProductListItems =
                (activity as? BaseActivity)?.wishlist?.customerProductListItems
            if (customerProductListItems != null) {
                containsInWishlist = if (isValidForWishList(false)) {
                    ((activity as? BaseActivity)?.wishlist?.customerProductListItems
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
