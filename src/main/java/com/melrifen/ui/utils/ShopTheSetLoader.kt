/*
 * Builds and refreshes a two-row shop-the-set widget: a top and a bottom ViewPager2 carousel, each
 * paired with a product detail panel that shows an image, name and price. load finds the views in
 * the inflated layout and receives a ShopTheSetViewModel through a factory callback, which it
 * stores. Every other method reads that view model and the view fields, so none of them may run
 * before that callback has. refresh applies a new config and set, restyles the carousels and
 * panels, re-syncs the pager positions and redraws both panels. Click and page-view events forward
 * the pagers' current positions to the view model.
 */
package com.melrifen.ui.utils

import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.melrifen.styliticsdata.model.shoptheset.ShopTheSet
import com.melrifen.styliticsdata.util.ShopTheSetActionItemPosition
import com.melrifen.ui.R
import com.melrifen.ui.adaptor.ShopTheSetAdapter
import com.melrifen.ui.model.ShopTheSetConfigs
import com.melrifen.ui.model.ShopTheSetInfo
import com.melrifen.ui.viewmodel.ShopTheSetCellViewModel
import com.melrifen.ui.viewmodel.ShopTheSetViewModel
import com.melrifen.ui.viewmodel.ViewModelFactory

/**
 * View builder and view wrapper
 */
internal class ShopTheSetLoader : TemplateRefreshObserver {

    /**
     * Assigned only inside the factory callback in load, like the view fields below; any method
     * here that touches them earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var shopTheSetViewModel: ShopTheSetViewModel
    internal lateinit var topProductsViewPager: ViewPager2
    internal lateinit var bottomProductsViewPager: ViewPager2
    internal lateinit var topIncludedView: ConstraintLayout
    private lateinit var clTopSection: ConstraintLayout
    internal lateinit var bottomIncludedView: ConstraintLayout
    internal lateinit var topProductAdapter: ShopTheSetAdapter
    internal lateinit var bottomProductAdapter: ShopTheSetAdapter
    private lateinit var clProductDetailView: ConstraintLayout

    /**
     * Refresh
     */
    override fun refresh(
        shopTheSet: ShopTheSet?,
        shopTheSetConfigs: IWidgetConfig?
    ) {
        // The config is applied before the set so the pager setup reads the new carousel values; a
        // config of any other IWidgetConfig type is ignored.
        if (shopTheSetConfigs != null && shopTheSetConfigs is ShopTheSetConfigs) {
            shopTheSetViewModel.shopTheSetInfo.shopTheSetConfig = shopTheSetConfigs
            shopTheSetViewUpdate()
        }
        // Pagers jump to the set's indices only when a new set arrives; with a null set they keep
        // the positions shopTheSetViewUpdate gave them, if it ran.
        if (shopTheSet != null) {
            shopTheSetViewModel.shopTheSet = shopTheSet
            setItemPosition()
        }
        // Both panels are redrawn even when both arguments are null, using whatever cells the view
        // model now reports as top and bottom.
        setProductDetails(topIncludedView, shopTheSetViewModel.topProductCellViewModel())
        setProductDetails(bottomIncludedView, shopTheSetViewModel.bottomProductCellViewModel())
    }

    /**
     * Vertical padding of the carousel section
     */
    private fun carouselViewConfigs() {
        // Only vertical padding comes from config; the top section's horizontal padding is forced
        // to 0 on every call.
        val carousel = shopTheSetViewModel.shopTheSetInfo.shopTheSetConfig.carousel
        val marginVertical: Float = carousel.paddingVertical
        val marginVerticalPx = marginVertical.padding(clTopSection)

        clTopSection.setPadding(0, marginVerticalPx, 0, marginVerticalPx)
    }

    /**
     * Sets a background drawable from the cell's config and replaces the image's layout params
     * with a size converted from the config, built from the current params.
     */
    private fun itemImageConfigs(
        productImgView: AppCompatImageView,
        shopTheSetCellViewModel: ShopTheSetCellViewModel
    ) {
        val itemListConfigs = shopTheSetCellViewModel.itemListConfigs()
        productImgView.background =
            ContextCompat.getDrawable(
                productImgView.context,
                itemListConfigs.itemImageBackground
            )

        val imageSize = itemListConfigs.imageSize

        productImgView.layoutParams =
            imageSize.toPixelSize(productImgView.context, productImgView.layoutParams)
    }

    /**
     * Styles the name with the cell's color, font resource and size; the size is in sp, so it
     * follows the user's font scale.
     */
    private fun itemNameConfigs(
        tvProductName: AppCompatTextView,
        shopTheSetCellViewModel: ShopTheSetCellViewModel
    ) {
        val itemListConfigs = shopTheSetCellViewModel.itemListConfigs()
        tvProductName.setTextColor(ContextCompat.getColor(tvProductName.context, itemListConfigs.itemNameFontColor))
        tvProductName.typeface =
            ResourcesCompat.getFont(tvProductName.context, itemListConfigs.itemNameFontFamilyAndWeight)
        tvProductName.setTextSize(TypedValue.COMPLEX_UNIT_SP, itemListConfigs.itemNameFontSize)
    }

    private fun itemPriceConfigs(
        tvPrice: AppCompatTextView,
        shopTheSetCellViewModel: ShopTheSetCellViewModel
    ) {
        // With no price utility the price is null and the field shows empty text, yet font and
        // size are still applied below.
        val priceUtility = shopTheSetCellViewModel.priceUtility()
        val price = priceUtility?.priceToDisplay(
            tvPrice.context,
            tvPrice.context.resources.getString(R.string.currency_symbol),
            shopTheSetCellViewModel.priceConfigs()
        )
        tvPrice.text = price
        tvPrice.typeface =
            ResourcesCompat.getFont(tvPrice.context,shopTheSetCellViewModel.priceConfigs().priceFontFamilyAndWeight)
        tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, shopTheSetCellViewModel.priceConfigs().priceFontSize)
    }


    /**
     * The background color comes from the loader-wide item list config, while the paddings come
     * from this cell's own configs.
     */
    private fun productDetailItemViewConfigs(
        llItemLayout: LinearLayout,
        shopTheSetCellViewModel: ShopTheSetCellViewModel,
    ) {
        val itemListConfigs = shopTheSetCellViewModel.itemListConfigs()
        llItemLayout.setBackgroundColor(
            ContextCompat.getColor(
                llItemLayout.context,
                shopTheSetViewModel.shopTheSetInfo.shopTheSetConfig.itemList.itemBackgroundColor
            )
        )
        val marginVertical: Float = itemListConfigs.itemPaddingVertical
        val marginVerticalPx = marginVertical.padding(llItemLayout)

        val marginHorizontal: Float = itemListConfigs.itemPaddingHorizontal
        val marginHorizontalPx = marginHorizontal.padding(llItemLayout)

        // The horizontal value goes to left and right and the vertical value to top and bottom;
        // e.g. if padding() turns them into 24 and 16 px, the layout gets (24, 16, 24, 16).
        llItemLayout.setPadding(
            marginHorizontalPx,
            marginVerticalPx,
            marginHorizontalPx,
            marginVerticalPx
        )
    }

    /**
     * Colors and pads the container that holds both detail panels, using the shared item list
     * config.
     */
    private fun productDetailViewConfig() {
        val itemListConfigs = shopTheSetViewModel.shopTheSetInfo.shopTheSetConfig.itemList

        clProductDetailView.setBackgroundColor(
            ContextCompat.getColor(
                clProductDetailView.context,
                itemListConfigs.backgroundColor
            )
        )
        val marginVertical: Float = itemListConfigs.paddingVertical
        val marginVerticalPx = marginVertical.padding(clProductDetailView)

        val marginHorizontal: Float = itemListConfigs.paddingHorizontal
        val marginHorizontalPx = marginHorizontal.padding(clProductDetailView)

        clProductDetailView.setPadding(
            marginHorizontalPx,
            marginVerticalPx,
            marginHorizontalPx,
            marginVerticalPx
        )
    }

    /**
     * ViewPager Position sync
     */
    private fun setItemPosition() {
        // smoothScroll false jumps straight to the item without animating through the pages in
        // between.
        topProductsViewPager.setCurrentItem(
            shopTheSetViewModel.indexOfTop(),
            false
        )
        bottomProductsViewPager.setCurrentItem(
            shopTheSetViewModel.indexOfBottom(),
            false
        )
    }

    /**
     * Dynamic PDP view
     */
    internal fun setProductDetails(
        includedLayout: ConstraintLayout,
        mShopTheSetCellViewModel: ShopTheSetCellViewModel?
    ) {
        // Views are looked up by id inside the included layout, so the same code serves both the
        // top and bottom panels.
        val productImgView =
            includedLayout.findViewById<AppCompatImageView>(R.id.imgProduct)
        val tvProductName =
            includedLayout.findViewById<AppCompatTextView>(R.id.tvProductName)
        val tvPrice =
            includedLayout.findViewById<AppCompatTextView>(R.id.tvPrice)
        val llItemLayout =
            includedLayout.findViewById<LinearLayout>(R.id.itemLayout)

        val shopTheSetItem = mShopTheSetCellViewModel?.itemSet()

        // Image and name are set before the null check, so a null cell view model clears the name
        // and passes a null model to Glide instead of keeping the previous product.
        Glide.with(productImgView)
            .load(shopTheSetItem?.baseImageUrl)
            .into(productImgView)

        tvProductName.text = shopTheSetItem?.name

        // Styling needs a cell view model; without one the panel keeps whatever styles it had
        // before.
        if (mShopTheSetCellViewModel == null) return

        itemNameConfigs(tvProductName, mShopTheSetCellViewModel)
        itemPriceConfigs(tvPrice, mShopTheSetCellViewModel)
        itemImageConfigs(productImgView, mShopTheSetCellViewModel)
        productDetailItemViewConfigs(llItemLayout, mShopTheSetCellViewModel)
    }

    /**
     * ShopTheSet load
     */
    fun load(
        views: Pair<View, ConstraintLayout>,
        shopTheSet: ShopTheSet,
        shopTheSetInfo: ShopTheSetInfo,
        viewId: String
    ) {

        // The first view is the widget root searched for child ids; the second container is
        // stretched to match its parent.
        val shopTheSetView= views.first
        views.second.matchParent()

        // Everything below runs in the callback once the factory supplies the view model; until
        // then no field of this loader is set.
        ViewModelFactory.getShopTheSetViewModel(
            shopTheSet,
            shopTheSetInfo,
            viewId,
        ) {
            topProductsViewPager = shopTheSetView.findViewById<ViewPager2>(R.id.topProductsViewPager)
            bottomProductsViewPager = shopTheSetView.findViewById<ViewPager2>(R.id.bottomProductsViewPager)
            topIncludedView = shopTheSetView.findViewById<ConstraintLayout>(R.id.topSectionProductDetails)
            bottomIncludedView = shopTheSetView.findViewById<ConstraintLayout>(R.id.bottomSectionProductDetails)
            clTopSection =  shopTheSetView.findViewById<ConstraintLayout>(R.id.clTopSection)
            clProductDetailView = shopTheSetView.findViewById<ConstraintLayout>(R.id.clProductDetailsView)

            shopTheSetViewModel = it

            // get throws if an index is outside its list; a null list yields a null cell view
            // model, which setProductDetails shows as a panel with no name.
            val indexOfTop = it.indexOfTop()
            val indexOfBottom = it.indexOfBottom()
            setProductDetails(topIncludedView, it.topCellViewModelList()?.get(indexOfTop))
            setProductDetails(bottomIncludedView, it.bottomCellViewModelList()?.get(indexOfBottom))

            // A second request with the same set, info and id hands the factory a closure object
            // that holds this loader and the view id.
            ViewModelFactory.getShopTheSetViewModel(
                shopTheSet,
                shopTheSetInfo,
                viewId,
                ShopTheSetLoaderLoadClosure1x1(this, viewId)
            )
            // Config values, resolved with the view's context, are reported as device attributes
            // tagged with the shop-the-set widget type.
            val deviceAttributeList =
                shopTheSetInfo.shopTheSetConfig.toMap(shopTheSetView.context)
            DeviceMetricsManager.updateSDKParameters(
                deviceAttributeList,
                WidgetType.SHOP_THE_SET
            )
        }
    }

    /**
     * ClickListeners
     */
    internal fun shopTheSetItemListener(
        commonItemPDPView: ConstraintLayout,
    ) {
        commonItemPDPView.setOnClickListener {
            // Top or bottom is decided by the clicked view's id, so any view other than the top
            // detail panel counts as BOTTOM.
            val actionItemPosition = if (commonItemPDPView.id == R.id.topSectionProductDetails) {
                ShopTheSetActionItemPosition.TOP
            } else {
                ShopTheSetActionItemPosition.BOTTOM
            }

            // Both pager positions are read at click time; the callback opens a web view only when
            // the view model returns a non-null URL.
            shopTheSetViewModel.onItemClick(
                topProductPosition = topProductsViewPager.currentItem,
                bottomProductPosition = bottomProductsViewPager.currentItem,
                itemPosition = actionItemPosition
            ) { productUrl ->
                productUrl?.let { commonItemPDPView.context.openWebView(it) }
            }
        }
    }

    /**
     * ShopTheSet-image-click-interaction
     */
    fun onItemView(itemPosition: ShopTheSetActionItemPosition) {
        // Forwards the pagers' current positions, so the reported items are the ones showing when
        // this is called.
        shopTheSetViewModel.onItemView(
            topProductPosition = topProductsViewPager.currentItem,
            bottomProductPosition = bottomProductsViewPager.currentItem,
            itemPosition = itemPosition
        )
    }

    /**
     * Sends the same positions as onItemView, forwarded to the view model's set-level view event.
     */
    fun onSetView(itemPosition: ShopTheSetActionItemPosition) {
        shopTheSetViewModel.onSetView(
            topProductPosition = topProductsViewPager.currentItem,
            bottomProductPosition = bottomProductsViewPager.currentItem,
            itemPosition = itemPosition
        )
    }

    /**
     * Linking viewpager
     */
    internal fun viewPagerListener(viewPager: ViewPager2?, includedLayout: ConstraintLayout) {
        // apply returns the pager, so the elvis return runs only for a null pager; each call adds
        // another callback, so two calls for one pager register two.
        viewPager?.apply {
            registerOnPageChangeCallback(
                ShopTheSetLoaderViewPagerListenerClosure(
                    this@apply,
                    this@ShopTheSetLoader,
                    includedLayout
                )
            )
        } ?: return
    }

    /**
     * ShopTheSet View Updating
     */
    internal fun shopTheSetViewUpdate() {
        // Resets both pagers to the view model's indices before applying paddings and the carousel
        // background, so a refresh moves each pager back to its stored item.
        val shopTheSetConfig = shopTheSetViewModel.shopTheSetInfo.shopTheSetConfig
        viewPagerConfigs(topProductsViewPager, shopTheSetViewModel.indexOfTop())
        viewPagerConfigs(bottomProductsViewPager, shopTheSetViewModel.indexOfBottom())
        carouselViewConfigs()
        productDetailViewConfig()
        clTopSection.setBackgroundColor(
            ContextCompat.getColor(
                clTopSection.context,
                shopTheSetConfig.carousel.backgroundColor
            )
        )
    }

    /**
     * Carousel coverflow
     */
    private fun viewPagerConfigs(viewpager2: ViewPager2, index: Int) {
        val shopTheSetConfig = shopTheSetViewModel.shopTheSetInfo.shopTheSetConfig

        // Margin between pages, sized by the image gutter (in pixels)
        val pageTransformer = MarginPageTransformer(shopTheSetConfig.carousel.imageGutter)

        // Define card peek size
        val cardPeek = shopTheSetConfig.carousel.cardPeek.dpToPx()

        // Configure ViewPager2
        viewpager2.apply {
            // With clipping off, neighboring pages can draw into the side padding set below
            // instead of being cut off at the padding edge.
            clipChildren = false
            clipToPadding = false
            // Keeps one page laid out on each side of the current one so that the peeking
            // neighbors exist to be drawn.
            offscreenPageLimit = 1
            // The pager lays its pages out inside this padding, so each page is narrower by twice
            // the peek; e.g. a 400 px pager with a 40 px peek shows 320 px pages and leaves 40 px
            // on each side for the neighbors.
            setPadding(cardPeek, 0, cardPeek, 0)

            // Jump to the initial page
            setCurrentItem(index, false)

            // Activate page transformer for image separation
            setPageTransformer(pageTransformer)
        }
    }
}
