package com.elvatix.torrid.view.fragments.pdp

import androidx.core.view.isGone
import androidx.recyclerview.widget.LinearLayoutManager
import app.api3.ProductDetailImageListener
import app.api3.ProductDetailInseamListener
import app.api3.ProductDetailSizeListener
import app.api3.ColorChangingListener
import app.api3.ReviewFilterListener
import app.api3.SisterStyleListener
import app.api3.SizeSelectionListener
import listeners.StoreSelectionListener
import app.binding.FragmentProductDetailBinding
import app.network.ResponseListener
import extensions.parseIntOrZero
import app.ui2.FitSizeAdapter
import app.ui2.SisterStylesAdapter
import app.ui2.SizeSelectionAdapter
import app.util.GridSpacingItemDecoration
import checkout.ProductDetailViewModel
import com.bazaarvoice.bvandroidsdk.Review
import com.bazaarvoice.bvandroidsdk.ReviewOptions
import com.bazaarvoice.bvandroidsdk.SortOrder
import com.elvatix.torrid.model.MulticolorSwatchModel
import com.elvatix.torrid.model.ProductDetailImages
import com.elvatix.torrid.model.ProductSizeInseamModel
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.fragments.BaseFragment
import com.elvatix.torrid.view.fragments.LoadingDialogFragment
import com.elvatix.torrid.view.fragments.SizeFitGuideFragment
import com.elvatix.torrid.view.fragments.bazzarvoice.PdpBVReviewsHelper
import com.elvatix.torrid.view.fragments.ugc.BvUgcListingFragment
import com.elvatix.torrid.view.fragments.ugc.BvUgcVideoListingFragment
import util.CollectionUtils
import java.lang.ref.SoftReference

/**
 * Fragment For PDP
 */
class ProductDetailFragment : BaseFragment(), SizeSelectionListener, ColorChangingListener,
    ReviewFilterListener, ResponseListener, ProductDetailSizeListener, StoreSelectionListener,
    ProductDetailImageListener, ProductDetailInseamListener, SisterStyleListener {

    internal var hasReviews: Boolean = false
    internal lateinit var bopisFulfillmentFragment: BopisFulfillmentFragment
    var bvUgcListingFragment: BvUgcListingFragment? = null
    var bvUgcVideoListingFragment: BvUgcVideoListingFragment? = null
    var binding: FragmentProductDetailBinding? = null
    lateinit var colorSwatchList: ArrayList<MulticolorSwatchModel>

    val viewModel = ProductDetailViewModel()
    private var isShowDonations: Boolean = false
    private var isShowGiftCards: Boolean = false
    private var isShowCalfWidthOption: Boolean = false
    var listImages: ArrayList<ProductDetailImages> = ArrayList()
    var productID: String = ""
    var globalBannerProductID: String = ""
    var masterProductID: String = ""
    var containsInWishlist: Boolean = false
    internal var pdpBVReviewsHelper: PdpBVReviewsHelper? = null

    var redirectFrom: String = ""
    /**
     * Held softly so the dialog can be collected under memory pressure; callers must handle get()
     * returning null.
     */
    private var loadingDialogFragment: SoftReference<LoadingDialogFragment> =
        SoftReference(LoadingDialogFragment())
    val miniCartFragment: SoftReference<MiniCartFragment> = SoftReference(MiniCartFragment())
    var selectedSwatchColor: String = ""
    var defaultProductColor: String = ""
    var selectedSwatchColorCode: String = ""
    var colorName: String = ""
    var doTrackGranifyProductData: Boolean = false
    internal var bopisFulfillmentImplHelper: BopisFulfillmentImplHelper? = null
    internal var availabilityHelper: AvailabilityHelper? = null
    internal var pdpCoreImplHelper: PdpCoreImplHelper? = null
    internal var pdpTealiumImplHelper: PdpTealiumImplHelper? = null
    internal var pdpMulticolorImplHelper: PdpMulticolorImplHelper? = null
    internal var pdpAddToBagImplHelper: PdpAddToBagImplHelper? = null

    lateinit var layoutManagerHeader: SoftReference<LinearLayoutManager>
    lateinit var layoutManagerImages: SoftReference<LinearLayoutManager>
    var adapterStyles: SisterStylesAdapter? = null
    lateinit var adapterSize: SizeSelectionAdapter
    lateinit var adapterSizes: FitSizeAdapter
    private var fragment: SoftReference<SizeFitGuideFragment>? = null
    var fitSizeSelected: Int = 0
    internal val sizeList: ArrayList<ProductSizeInseamModel> = arrayListOf()
    internal val inseamList: ArrayList<ProductSizeInseamModel> = arrayListOf()
    internal val giftCardList: ArrayList<ProductSizeInseamModel> = arrayListOf()
    internal val donationsList: ArrayList<ProductSizeInseamModel> = arrayListOf()
    var fromCategoryId: String? = null
    /**
     * Starts at one so an add to bag without a quantity change orders a single item.
     */
    var productQuantity: Int = 1
    var selectedGiftCard = ""
    var selectedDonation = ""
    var selectedInseam = ""
    var reviewsList: ArrayList<Review>? = null
    internal var filterType: String? = null
    internal var sortOrder: SortOrder? = null
    internal var sortType: ReviewOptions.Sort? = null

    /**
     * Lazily built once and reused, so adding it to a list repeatedly does not create new
     * instances each time.
     */
    val gridSpacingItemDecoration by lazy { GridSpacingItemDecoration(2, 4) }

    val monetateProducts: List<Map<String, Any>>
        get() = viewModel.buildProductParams(arguments?.getString("product_id").toString())

    /**
     * Guards reads of the lateinit fulfillment fragment, which would otherwise throw before it is
     * assigned.
     */
    val isbopisFragmentInitialized: Boolean
        get() = ::bopisFulfillmentFragment.isInitialized

    fun getInventoryForGiftCardsAndProducts(): Int = with(viewModel) {
        when {
            // For non-gift-card products with the fulfillment fragment ready, orderable stock
            // comes from the first fulfillment inventory entry, while non-orderable stock comes
            // from gift-card stores; otherwise the base product's inventory is used.
            isbopisFragmentInitialized && getBaseProductData()?.cIsGiftCard == false -> {
                if (getOrderableFlag() == false) {
                    getInventoryForGcStores()
                } else {
                    // A missing list, missing first entry or unparsable ats value all yield 0.
                    bopisFulfillmentFragment.viewModel.getInventoryList()?.get(0)?.ats?.parseIntOrZero() ?: 0
                }
            }
            else -> getBaseProductData()?.inventory?.ats ?: 0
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
        selectedColor: String?, selectedSize: String?, selectedInseam: String?,
        selectedGiftCard: String?, selectedDonation: String?
    ): String {
        // Blank selections become null so they drop out of the required-attribute list instead of
        // demanding a variant attribute equal to an empty string.
        val color = if (selectedColor.isNullOrBlank()) null else selectedColor // null when empty or blank
        val size = if (selectedSize.isNullOrBlank()) null else selectedSize // null when empty or blank
        val inseam = if (selectedInseam.isNullOrBlank()) null else selectedInseam // null when empty or blank
        val giftCardPrice =
            if (selectedGiftCard.isNullOrBlank()) null else selectedGiftCard // null when empty or blank
        val donationPrice =
            if (selectedDonation.isNullOrBlank()) null else selectedDonation // null when empty or blank
        // Only one branch runs, in the order donations, gift cards, calf width, then the default;
        // if several flags are set, the earlier one wins.
        if (isShowDonations) {
            val productVariants = viewModel.getBaseProductData()?.variants?.let { data ->
                data.filter {
                    // A variant matches when its donation value equals the selected one ignoring
                    // case; with no donation selected the required list is empty, so every variant
                    // matches and the first variant is returned.
                    CollectionUtils.listOfNonNull(it.variationValues?.donation?.lowercase())
                        .containsAll(CollectionUtils.listOfNonNull(donationPrice?.lowercase()))
                }
            }
            // An empty string signals that no variant matched or that the product data has no
            // variants.
            return if (!productVariants.isNullOrEmpty()) productVariants[0].productId.toString() else ""
        } else if (isShowGiftCards) {
            val productVariants = viewModel.getBaseProductData()?.variants?.let { data ->
                data.filter {
                    CollectionUtils.listOfNonNull(it.variationValues?.giftcard_price?.lowercase())
                        .containsAll(CollectionUtils.listOfNonNull(giftCardPrice?.lowercase()))
                }
            }
            return if (!productVariants.isNullOrEmpty()) productVariants[0].productId.toString() else ""
        } else if (isShowCalfWidthOption) {
            val productVariants = viewModel.getBaseProductData()?.variants?.let { data ->
                data.filter {
                    // In calf-width mode the selected inseam value is compared against the
                    // variant's calfwidth attribute rather than its inseam.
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
            val productVariants = viewModel.getBaseProductData()?.variants?.let { data ->
                data.filter {
                    // Matching is a subset test, not equality: selecting only color "red" matches
                    // every red variant whatever its size or inseam, and the first of them is
                    // chosen.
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
        // Does nothing when the fragment is detached or the dialog reference has been cleared.
        activity?.let { activity ->
            loadingDialogFragment.get()?.let { GlobalFunctions.dismissLoadingDialog(it, activity) }
        }
    }

    /**
     * To hide loader
     */
    internal fun hideLoader() {
        // Binding is null once the view is gone, so this is a no-op then.
        binding?.loadingAnimation?.isGone = true
    }

}
