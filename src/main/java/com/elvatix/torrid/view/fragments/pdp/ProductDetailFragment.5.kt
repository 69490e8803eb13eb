package com.elvatix.torrid.view.fragments.pdp

import app.ui2.MimeLorImagesAdapter
import app.ui2.MulticolorSwatchAdapter
import app.ui2.ProductImagesAdapter
import app.ui2.SizeSelectionAdapter
import app.network.ResponseListener
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.ProductSizeInseamModel
import com.elvatix.torrid.model.VariantsDonate
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.fragments.BaseFragment
import com.torrid.android.R
import app.binding.FragmentProductDetailBinding
import app.util.AppSession
import app.util.CoroutineLauncher
import app.util.GranifyHelper
import app.api3.ColorChangingListener
import app.api3.ProductDetailImageListener
import app.api3.ProductDetailInseamListener
import app.api3.ProductDetailSizeListener
import app.api3.ReviewFilterListener
import app.api3.SisterStyleListener
import app.api3.SizeSelectionListener
import listeners.StoreSelectionListener
import viewmodels.ProductDetailViewModel

class ProductDetailFragment : BaseFragment(),
    SizeSelectionListener,
    ColorChangingListener, ReviewFilterListener, ResponseListener, ProductDetailSizeListener,
    StoreSelectionListener, ProductDetailImageListener, ProductDetailInseamListener,
    SisterStyleListener {

    internal fun checkStock() {
        if (::bopisFulfillmentFragment.isInitialized) {
            bopisFulfillmentFragment.checkLimitedStockAlert()
        }
    }

    override fun changingSizeAndInseam(
        selectionType: Int,
        strTitle: String,
        sizeInseamPosition: Int,
        inSeamValueNotSelected: String?
    ) {
        // The customer id is cleared on every size, inseam, gift card or donation change, before
        // the network check.
        viewModel.setCustomerId("")
        val context = context
        if (context != null && GlobalFunctions.isNetworkAvailable(context)
            && !viewModel.getBaseProductData()?.variants.isNullOrEmpty()
        ) {
            showLoader()

            when (selectionType) {
                // size
                2 -> {
                    // These flags are set again in the label block below, which runs even when
                    // offline or when the product has no variants.
                    isSizeSelected = true
                    viewModel.setPdpReady(true)
                    productID = getProductVariantIdByVariantAttributes(
                        colorVal = selectedSwatchColor,
                        sizeVal = strTitle,
                        inseamVal = selectedInseam
                    )
                    this.sizeInseamPosition = sizeInseamPosition
                }
                // gift card
                6 -> {
                    isGiftCardSelected = true
                    productID = getProductVariantIdByVariantAttributes(
                        colorVal = selectedSwatchColor,
                        giftCardVal = strTitle
                    )
                }
                // donation
                4 -> {
                    isDonationSelected = true
                    selectedDonation = strTitle
                    productID = getProductVariantIdByVariantAttributes(
                        donationVal = strTitle
                    )
                    val amount = AppSession.getGePriceModel()?.let {
                        GlobalFunctions.getAmountStringWithCur(strTitle, it, isFormatted = true)
                    }
                    // The leading space separates the amount from the preceding label; with no
                    // price model, amount is null and the text reads " null".
                    pdpCoreImplHelper?.showPrice(" $amount", "")
                }
                // inseam
                else -> {
                    isInseamSelected = true
                    viewModel.setFavoritesLoaded(true)
                    // Falls back to the caller's default size when none has been chosen yet, so an
                    // inseam-first pick can still resolve a variant.
                    val selectedSizeForDefault = viewModel.getSelectedSize() ?: inSeamValueNotSelected
                    productID = getProductVariantIdByVariantAttributes(
                        colorVal = selectedSwatchColor,
                        sizeVal = selectedSizeForDefault,
                        inseamVal = strTitle
                    )
                    this.sizeInseamPosition = sizeInseamPosition
                }
            }

            // An expired cache refreshes the token instead of fetching, so this selection loads no
            // product details in that case.
            if (GlobalFunctions.isCacheExpired()) {
                viewModel.refreshTokenWithDefaults()
            } else {
                // Only fetch product details if we have a valid product ID and proper selection
                val shouldFetchDetails = selectionType != 4 && productID.isNotEmpty() &&
                        (!isShowInseamOption || (isShowInseamOption && isInseamSelected && isSizeSelected))

                if (shouldFetchDetails) {
                    if (AppSession.isDefaultStoreEnabled()) {
                        viewModel.resolveDefaultStore(viewModel, context)
                    }
                    CoroutineLauncher.launchInLifecycle(this) {
                        viewModel.fetchProductDetails(productID, true, fromCategoryId = fromCategoryId)
                    }
                } else if (selectionType != 4 && productID.isEmpty() && viewModel.isInStoreEligible()) {
                    productVariantOutOfStock()
                } else {
                    hideLoader()
                }
            }
        }

        // Update UI labels based on selection type
        when (selectionType) {
            2 -> {
                viewModel.setSelectedSize(strTitle)
                isSizeSelected = true
                viewModel.setPdpReady(true)
                binding?.promoSection?.txtSelectedSize?.text = strTitle
                // An empty productID means no variant matched the chosen attributes; for in-store
                // eligible products this is shown as out of stock.
                if (productID.isEmpty() && viewModel.isInStoreEligible()) {
                    productVariantOutOfStock()
                }
                if (!checkSizeAndInseamSelection()) {
                    // Runs only while the selection is still incomplete, e.g. size picked but
                    // inseam pending, so orderability reflects the size row alone. Reads sizeList
                    // at the given position, which must be in range.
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
                val donationList = arguments?.getSerializable("donation_list") as? ArrayList<*>
                if (!donationList.isNullOrEmpty()) {
                    // Assumes sizeInseamPosition indexes the donation list passed in arguments and
                    // that its entries are VariantsDonate; a shorter list or another type throws
                    // here.
                    val selectedModel = donationList[sizeInseamPosition] as VariantsDonate
                    productID = selectedModel.productId.toString()
                }
                selectedDonation = strTitle
                CoroutineLauncher.launchInLifecycle(this) {
                    viewModel.fetchProductDetails(productID, true, fromCategoryId = fromCategoryId)
                }
                if (viewModel.getBaseProductData()?.cPriceDetails != null && viewModel.getBaseProductData()?.cPriceDetails?.variants != null) {
                    // Looked up by the id from the donation list, which replaced the one resolved
                    // from the variant attributes above.
                    val price = viewModel.getBaseProductData()?.cPriceDetails?.variants!![productID]
                    if (price != null) {
                        settingPriceUI(price.price, price.listPrice)
                    }
                }
            }
            else -> {
                selectedInseam = strTitle
                isInseamSelected = true
                viewModel.setFavoritesLoaded(true)
                if (isShowCalfWidthOption) {
                    binding?.promoSection?.txtInseamTitle?.text = getString(R.string.calf_width)
                } else {
                    binding?.promoSection?.txtInseamTitle?.text = getString(R.string.inseam)
                }
            }
        }
        if (!MyApplication.isAvailabilityHidden()) {
            viewModel.getBaseProductData()?.let {
                availabilityHelper?.showProductAvailability(it, sizeInseamPosition)
            }
        }
        availabilityHelper?.updateSwatchesAvailability(
            selectedSize = viewModel.getSelectedSize(),
            selectedInseam = selectedInseam
        )
        if (isShowSizeOption && isShowInseamOption) {
            pdpMulticolorImplHelper?.sizeAndInseamHelper(selectedSwatchColor)
        }

        // A new variant invalidates cart choices made for the old one; the pickup-changed flag is
        // reset unless pickup is still selected.
        if (::bopisFulfillmentFragment.isInitialized) {
            bopisFulfillmentFragment.clearCartVars(this)
            if (!bopisFulfillmentFragment.isPickupSelected()) {
                bopisFulfillmentFragment.setPickupStoreChanged(false)
            }
            cartItemDeliveryType = ""
        }

        // Shows a selection error again only after add-to-bag was tapped, so untouched pages show
        // none.
        if (isAtbButtonClicked == true) handleSelectionError()
        availabilityHelper?.checkVariantSelection()

        // Trigger Granify tracking if enabled
        MyApplication.getKillSwitchModel()?.let {
            if (it.isNGAGranifyEnabledAndroid == true) {
                GranifyHelper.setCurrentProduct(productID, viewModel.getBaseProductData(), masterProductID)
            }
        }

        doTrackGranifyProductData = false
    }

    /**
     * A selection is complete when every option shown is chosen: size plus inseam when both exist,
     * size alone otherwise, or a gift card or donation.
     */
    internal fun checkSizeAndInseamSelection() = (isShowSizeOption && isSizeSelected && isShowInseamOption && isInseamSelected
            || (isShowSizeOption && isSizeSelected && !isShowInseamOption)
            || (isShowGiftCards && isGiftCardSelected)
            || (isShowDonations && isDonationSelected))

    /**
     * True only when a size is chosen and no inseam in the list is orderable; an empty inseam list
     * also gives true. With no size chosen it is false.
     */
    internal fun checkInseamOos() = if (viewModel.getSelectedSize()?.isNotEmpty() == true) {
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

    fun checkInventoryStock(deliveryType: String) {

        // A false orderable flag limits quantity by the store stock for the delivery type;
        // otherwise ship-to-home or ship-to-store stock applies.
        val stockQuantity = if (viewModel.getOrderableFlag() == false) getInventoryForStoreDelivery(
            deliveryType
        ) else getInventoryForSthSts()
        when {
            // Reaching stock disables increment. The decrement state is then overwritten below, so
            // only the quantity above 1 decides it.
            productQuantity >= stockQuantity -> {
                binding?.priceSection?.rightButton?.isEnabled = false
                binding?.priceSection?.leftButton?.isEnabled = true
            }

            else -> {
                binding?.priceSection?.rightButton?.isEnabled = true
            }
        }
        binding?.priceSection?.leftButton?.isEnabled = productQuantity > 1
        // Only going over stock greys out the view; a quantity equal to stock stays enabled.
        if (productQuantity > stockQuantity) {
            binding?.priceSection?.leftContainer?.isEnabled = false
            availabilityHelper?.greyOutView(true)
        } else {
            // Reset to enabled state when quantity is within stock limits
            binding?.priceSection?.leftContainer?.isEnabled = true
            availabilityHelper?.greyOutView(false)
        }
    }

    fun closeCurrentFragment() {
        activity?.supportFragmentManager?.e1()
    }

    // Class variables to hold the current values
    private var selectedDonation = ""
    private var selectedGiftCard = ""
    private var selectedInseam = ""
    private var selectedSwatchColor = ""
    /**
     * -1 until a size or inseam is picked.
     */
    private var sizeInseamPosition = -1
    var fromCategoryId: String? = null

    lateinit var adapterProductImages: ProductImagesAdapter
    lateinit var adapterInseam: SizeSelectionAdapter
    lateinit var adapterDonations: SizeSelectionAdapter
    lateinit var adapterGiftCard: SizeSelectionAdapter
    var adapterColor: MulticolorSwatchAdapter? = null
    private var binding: FragmentProductDetailBinding? = null
    lateinit var adapterMimeLorImages: MimeLorImagesAdapter
    val viewModel = ProductDetailViewModel()
    internal lateinit var bopisFulfillmentFragment: BopisFulfillmentFragment
    private var isShowSizeOption = false
    private var isSizeSelected = false
    private var isShowInseamOption = false
    private var isInseamSelected = false
    private var isShowCalfWidthOption = false
    private var isShowDonations = false
    private var isDonationSelected = false
    private var isShowGiftCards = false
    private var isGiftCardSelected = false
    var productID: String = ""
    private var masterProductID: String = ""
    private var productQuantity = 1
    private val sizeList = ArrayList<ProductSizeInseamModel>()
    private val inseamList = ArrayList<ProductSizeInseamModel>()
    private var isAtbButtonClicked: Boolean? = null
    private var pdpCoreImplHelper: PdpCoreImplHelper? = null
    private var pdpMulticolorImplHelper: PdpMulticolorImplHelper? = null
    private var availabilityHelper: AvailabilityHelper? = null
    private var cartItemDeliveryType: String = ""
    /**
     * Cleared after each selection once Granify has been given the current product.
     */
    private var doTrackGranifyProductData = false

}
