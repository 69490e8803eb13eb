package com.elvatix.torrid.view.fragments.pdp

import android.content.Context
import android.os.CombinedVibration
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.View
import com.elvatix.torrid.MyApplication.MyApplication
import app.api3.ProductDetailImageListener
import app.api3.ProductDetailInseamListener
import app.api3.ProductDetailSizeListener
import app.api3.ReviewFilterListener
import app.api3.SisterStyleListener
import app.api3.SizeSelectionListener
import listeners.StoreSelectionListener
import app.api3.ColorChangingListener
import app.analytics2.AnalyticsEvent2
import app.binding.FragmentProductDetailBinding
import app.network.ResponseListener
import extensions.hide
import extensions.show
import extensions.underline
import app.ui2.MulticolorSwatchAdapter
import app.util.AppSession
import app.util.CoroutineLauncher
import app.util.GranifyHelper
import app.util.ProductDetailCache
import viewmodels.ProductDetailViewModel
import com.elvatix.torrid.model.LHNCategoriesModel
import com.elvatix.torrid.model.ProductDetailImages
import com.elvatix.torrid.model.ProductDetailVariants
import com.elvatix.torrid.model.ProductSizeInseamModel
import com.elvatix.torrid.model.SubBrand
import com.elvatix.torrid.view.fragments.BaseFragment
import com.elvatix.torrid.view.fragments.SizeFitGuideFragment
import com.torrid.android.R
import java.lang.ref.SoftReference

class ProductDetailFragment : BaseFragment(), SizeSelectionListener, ColorChangingListener,
    ReviewFilterListener, ResponseListener, ProductDetailSizeListener, ProductDetailImageListener,
    StoreSelectionListener, ProductDetailInseamListener, SisterStyleListener {

    private var binding: FragmentProductDetailBinding? = null

    lateinit var fragment: SoftReference<SizeFitGuideFragment>

    private var listImages = ArrayList<ProductDetailImages>()

    private var selectedInseam: String = ""

    private var fitSizeSelected = 0
    private var isOutOfStock = false
    private var isTriggerMasterEvent = false
    private var isShowDonations = false
    private var isShowGiftCards = false

    private var pdpTealiumImplHelper: PdpTealiumImplHelper? = null
    private var pdpCoreImplHelper: PdpCoreImplHelper? = null
    private var pdpMulticolorImplHelper: PdpMulticolorImplHelper? = null


    //bopis vars
    internal lateinit var bopisFulfillmentFragment: BopisFulfillmentFragment
    private var availabilityHelper: AvailabilityHelper? = null

    val viewModel = ProductDetailViewModel()
    private var adapterColor: MulticolorSwatchAdapter? = null


    var productID = ""

    private var masterProductID = ""

    private var selectedSwatchColor = ""

    private var colorName = ""
    private val sizeList = ArrayList<ProductSizeInseamModel>()
    private var doTrackGranifyProductData = false

    private var cartItemDeliveryType: String = ""

    private var isFromCartItemChk: Boolean? = null


    private fun postMonetateEvent() {
        // The event is sent only when the store config enables Monetate on Android; a null config
        // counts as disabled.
        if (MyApplication.fromStoreId?.isNGAMonetateEnabledAndroid() == true) {
            CoroutineLauncher.launchInScope(this@ProductDetailFragment) {
                viewModel.sendMonetateEvent(productID)
            }
        }
    }

    fun showLoader() {
        binding?.loadingAnimation?.visibility = View.VISIBLE
    }

    private fun showShopAllBrand(id: String, brandViewAllCategoryTitle: String?) {
        // The link is shown only when a title exists. It is never hidden here, so a view that was
        // shown earlier keeps its old state.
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
                isFromMelrifen = true
            )
        }

        viewModel.trackViewItem(activity, productID)


        // Granify product data is sent at most once per arming of doTrackGranifyProductData, which
        // is cleared below. Variant data takes precedence, and base product data is used when
        // there is no variant.
        if (MyApplication.fromStoreId?.isNGAGranifyEnabledAndroid() == true && doTrackGranifyProductData) {
            val productVariants: List<ProductDetailVariants>? =
                viewModel.getVariantProductData()?.variants ?: viewModel.getBaseProductData()?.variants
            GranifyHelper.trackProducts(
                productVariants,
                viewModel.getBaseProductData(),
                ProductDetailViewModel.NoOpCarter(),
                isShowDonations || isShowGiftCards
            )
            GranifyHelper.setCurrentProduct(
                productID,
                viewModel.getVariantProductData(),
                masterProductID
            )
            doTrackGranifyProductData = false
        }
    }

    fun vibrate(context: Context) {
        // VibratorManager exists only from API 31 (S); older devices use the deprecated Vibrator
        // call. Both branches vibrate for 250 ms, and a missing service is skipped through the
        // safe casts.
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

    internal fun addLocalProductsToCart() {
        try {
            // An empty or null cart list returns early, so no empty insert is sent to the
            // database. Saving happens only for guests; the items of a logged-in user are not
            // stored locally here.
            if (viewModel.getCartProductItems().isNullOrEmpty()) {
                return
            }
            if (!AppSession.isLoggedIn()) {
                MyApplication.exceptionsJson.encryptedDatabase.getDatabase(requireContext())
                    .dao().insertItems(viewModel.getCartProductItems())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun backFromMelrifen(){
        // Restores the scroll position only on the same PDP instance that opened Melrifen. Both
        // flags are cleared first, so later calls do nothing until the flag is set again.
        if (isFragmentBackFromMelrifen && pdpInstanceIdForMelrifenBack == this.getPdpInstanceId()){
            isFragmentBackFromMelrifen = false
            pdpInstanceIdForMelrifenBack = null
            val y = binding?.promoFragment?.top
            if (y != null) {
                binding?.scrollView?.Q(0, y)
            }
        }
    }

    fun bopisEligibleAddToBag() {
        if (MyApplication.fromStoreId?.enableBopis == true) {
            // With BOPIS enabled, an out-of-stock product whose item count is exactly 2 hides the
            // price text and resets the out-of-stock flag. In every other out-of-stock case only
            // the price text is hidden, and the flag stays set.
            if (isOutOfStock && viewModel.getItemCount() == 2) {
                binding?.priceText1?.hide()
                isOutOfStock = false
            } else {
                if (isOutOfStock && binding?.priceText1?.visibility == View.VISIBLE) binding?.priceText1?.hide()
            }
        }
    }

    override fun changingColor(selectedPosition: Int, position: Int?) {
        if (getColorSwatchList().size > 0) {
            // Orderability is reset before the new swatch is processed, and only one swatch stays
            // marked as selected.
            viewModel.isOrderable = false
            getColorSwatchList().forEach {
                it.isSwatchSelected = false
                it.isProductImgChanged = false
            }
            getColorSwatchList()[selectedPosition].isProductImgChanged = true
            getColorSwatchList()[selectedPosition].isSwatchSelected = true
            adapterColor?.setSwatches(getColorSwatchList())
            val mLabel = getColorSwatchList()[selectedPosition].colorName
            binding?.priceText5?.text = pdpMulticolorImplHelper?.swatchColorName(mLabel)
            pdpMulticolorImplHelper?.productImageChange(mLabel)
            pdpMulticolorImplHelper?.sizeAndInseamHelper(mLabel)
            if (sizeList.isEmpty()) pdpCoreImplHelper?.processSizeListWhenEmptyFromMaster()
            // The pricing call for a swatch shows the loader only the first time; later selections
            // of the same swatch still call the pricing API, but without the loader. The !! throws
            // if the flag was never set on the swatch.
            if (!getColorSwatchList().get(selectedPosition).isPdpPricingApiCalled!!) {
                showLoader()                //before pricing api call
                getColorSwatchList().get(selectedPosition).isPdpPricingApiCalled = true
            }
            pdpMulticolorImplHelper?.priceDescriptionApi(productID, mLabel)
            selectedSwatchColor = mLabel
            availabilityHelper?.updateSwatchesAvailability(
                selectedSize = viewModel.getSelectedSize(),
                selectedInseam = selectedInseam
            )

            pdpTealiumImplHelper?.trackSwatchClick(selectedSwatchColor)
            val data = viewModel.getBaseProductData()
            // For a sub-brand product, the Monetate event is sent only if that sub-brand enables
            // PDP recommendations on Android; all other products always send it.
            if (isSubBrand(data?.cSubBrand)) {
                val subBrandModel: SubBrand? =
                    getSubBrand(viewModel.getBaseProductData()?.cSubBrand)
                if (subBrandModel != null && subBrandModel.isPdpRecoEnabledAndroid()) {
                    postMonetateEvent()
                }
            } else {
                postMonetateEvent()
            }
            // When a size and inseam are already chosen, the fulfillment state is reset for the
            // new color and cart delivery type is cleared. BOPIS is only re-initialised once
            // isFromCartItemChk has been set.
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
            val selectedSwatch = getColorSwatchList()[selectedPosition]
            if (selectedSwatch.isSwatchGreyedOut == true) {
                // A greyed-out swatch re-checks orderability only when its own name differs from
                // the label just shown, ignoring case. When the two names match, isOrderableImpl
                // is skipped for that swatch.
                if (selectedSwatch.colorName.lowercase() != mLabel.lowercase()) {
                    isOrderableImpl(true, mLabel)
                }
            } else {
                isOrderableImpl(true, mLabel)
            }
            if (MyApplication.fromStoreId?.isNGAGranifyEnabledAndroid() == true) {
                GranifyHelper.setCurrentProduct(
                    productID,
                    viewModel.getBaseProductData(),
                    masterProductID
                )
            }
            // Cleared even when Granify is disabled, so a swatch change stops a later
            // trackProductView from sending Granify product data.
            doTrackGranifyProductData = false
        }
    }

    override fun changingFitSize(selectedPosition: Int) {
        fitSizeSelected = selectedPosition
        // Scrolls back to the first image so the position is not out of range for the new,
        // possibly shorter, image list.
        getLayoutManagerImages().get()?.scrollToPosition(0)
        listImages = ArrayList()
        // With no swatch color chosen, images are taken by fit index alone; otherwise by color and
        // fit. A null result from the cache leaves the list empty and hides the image section.
        if (selectedSwatchColor.isBlank()) {
            listImages.addAll(ProductDetailCache.getImagesForColor(fitSizeSelected))
        } else {
            val images = ProductDetailCache.getImagesForFit(selectedSwatchColor, fitSizeSelected)
            (images)?.let { listImages.addAll(it) }
        }
        if (listImages.size > 0) {
            binding?.reviewSection?.imagesLayout?.visibility = View.VISIBLE
            getAdapterProductImages().setImages(listImages)
        } else {
            binding?.reviewSection?.imagesLayout?.visibility = View.GONE
        }
    }


}
