package com.elvatix.torrid.view.fragments.pdp

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvatix.torrid.model.ProductDetailData
import com.elvatix.torrid.model.ProductSizeInseamModel
import app.binding.FragmentProductDetailBinding
import app.ui.hide
import app.ui.show
import app.ui2.SwatchColorAdapter
import app.util.CoroutineLauncher
import app.util.ProductDetailCache
import checkout.ProductDetailViewModel

/**
 * Colour swatches of the product page: the swatch row, the colour's name, images, sizes and
 * price. Like the other pdp helpers, every call is a no-op before initHelper and after clearRefs.
 */
open class PdpMulticolorImplHelper {
    private var productDetailFragment: ProductDetailFragment? = null
    private var binding: FragmentProductDetailBinding? = null
    private var viewModel: ProductDetailViewModel? = null

    fun initHelper(
        binding: FragmentProductDetailBinding,
        viewModel: ProductDetailViewModel,
        productDetailFragment: ProductDetailFragment
    ): PdpMulticolorImplHelper {
        this.binding = binding
        this.viewModel = viewModel
        this.productDetailFragment = productDetailFragment
        return this
    }

    fun clearRefs() {
        binding = null
        viewModel = null
        productDetailFragment = null
    }

    fun swatchRecyclerInitHelper() {
        productDetailFragment?.apply {
            val context = context ?: return
            adapterColor = SwatchColorAdapter(context, this, SwatchColorAdapter.SwatchViewType.PDP_REFRESH)
            binding?.colorRecycler?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding?.colorRecycler?.adapter = adapterColor
        }
    }

    // Fills the swatch row from the cached swatches of the product.
    fun pdpSwatchesImplementation() {
        productDetailFragment?.apply {
            colorSwatchList = ArrayList(ProductDetailCache.swatchModels)
            colorSwatchList.forEach { it.isSwatchSelected = it.colorName == selectedSwatchColor }
            adapterColor?.setSwatches(colorSwatchList)
            if (colorSwatchList.isEmpty()) binding?.colorRecycler?.hide() else binding?.colorRecycler?.show()
        }
    }

    // After a colour's own data came back: its not-orderable swatch is greyed out, and its sizes
    // are listed (the colour chosen for the shopper, as a product of one colour has, is never tapped).
    fun productColorSwatchCall() {
        productDetailFragment?.apply {
            val data = viewModel.variantProductData ?: return
            adapterColor?.setGreyedOutByColor(data.cColor, data.inventory?.orderable == false)
            binding?.priceText5?.text = swatchColorName(selectedSwatchColor)
            sizeAndInseamHelper(selectedSwatchColor)
            // The colour's data is in: the product view is tracked with it (the page's other
            // branch tracks it at once).
            trackProductView()
        }
    }

    fun swatchColorName(colorCode: String): String =
        productDetailFragment?.colorSwatchList?.firstOrNull { it.colorCode == colorCode || it.colorName == colorCode }?.colorName ?: colorCode

    fun productImageChange(colorName: String) {
        productDetailFragment?.apply {
            listImages = ArrayList(ProductDetailCache.getImagesForFit(colorName, fitSizeSelected) ?: emptyList())
            if (listImages.isEmpty()) binding?.reviewSection?.imagesLayout?.visibility = View.GONE
            else {
                binding?.reviewSection?.imagesLayout?.visibility = View.VISIBLE
                adapterProductImages.setImages(listImages)
            }
        }
    }

    /**
     * Sizes (and inseams) of the chosen colour: the orderable ones first, each group in the order
     * the product's variation attribute lists them.
     */
    fun sizeAndInseamHelper(colorName: String) {
        productDetailFragment?.apply {
            val variants = viewModel.baseProductData?.variants?.filter { it.variationValues?.color == colorName } ?: return
            val sizes = variants.mapNotNull { v ->
                v.variationValues?.size?.let { ProductSizeInseamModel(it, v.variationValues?.inseam, colorName, v.orderable) }
            }.distinctBy { it.layoutType }
            val sorted = sizes.sortedWith(PdpMulticolorImplHelperSizeAndInseamHelperLambdaLambdaInlinedSortByClosure19x18x1<ProductSizeInseamModel>(this))
                .sortedWith(PdpMulticolorImplHelperSizeAndInseamHelperLambdaLambdaInlinedSortedByDescendingClosure19x18x1<ProductSizeInseamModel>())
            sizeList.clear()
            sizeList.addAll(sorted)
            if (isShowSizeOption) adapterSize.setOptions(sizeList)
        }
    }

    // Fetches the chosen colour's product data (price, description); the view model reports back.
    fun priceDescriptionApi(productId: String, colorName: String) {
        productDetailFragment?.apply {
            productID = productId
            showLoader()
            CoroutineLauncher.launch(this, PdpMulticolorImplHelperPriceDescriptionApiClosure1x2(this, colorName))
        }
    }

    fun productPromotions(productDetail: ProductDetailData) {
        val promotions = productDetail.productPromotions.orEmpty()
        binding?.promoSection?.promoText?.text = promotions.mapNotNull { it.calloutMsg }.joinToString("\n")
        if (promotions.isEmpty()) binding?.promoSection?.promoText?.hide() else binding?.promoSection?.promoText?.show()
    }

    // The fit-model row shows only for a non-empty list without an "NA" entry.
    fun productFitModelImpl(productDetail: ProductDetailData) {
        productDetailFragment?.apply {
            val fits = productDetail.cFitModelSelectorAttributes
            if (fits.isNullOrEmpty() || fits.contains("NA")) {
                binding?.reviewSection?.fitModelSection?.hide()
            } else {
                adapterSizes.setSizes(fits)
                binding?.reviewSection?.fitModelSection?.show()
            }
        }
    }

    fun productAvailabilityImpl(productDetail: ProductDetailData, selectedColor: String?, loadCompleteTheLook: Boolean?) {
        productDetailFragment?.apply {
            selectedColor?.let { selectedSwatchColor = it }
            productPromotions(productDetail)
            adapterColor?.setGreyedOutByColor(productDetail.cColor, productDetail.inventory?.orderable == false)
            isOrderableImpl(productDetail.inventory?.orderable != false)
            if (loadCompleteTheLook == true) productDetail.master?.masterId?.let { initMelrifenFragment(it) }
        }
    }
}
