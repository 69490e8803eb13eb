/*
 * Hands out view models to callers through a callback rather than a return value, and reuses some
 * of them across calls. Hotspot and dynamic gallery models are cached by the requestId of the
 * first item in their data. Dynamic gallery item models are cached by viewId. Grid, OLP,
 * ShopTheSet and StyledForYou models are built fresh on every call. Cached entries stay in the
 * maps until removeViewModel is called with their key.
 */
package com.melrifen.ui.viewmodel

import com.melrifen.styliticsdata.model.Outfit
import com.melrifen.styliticsdata.model.OutfitBundle
import com.melrifen.styliticsdata.model.Outfits
import com.melrifen.styliticsdata.model.galleries.GalleryBundles
import com.melrifen.styliticsdata.model.olp.OutfitLandingPage
import com.melrifen.styliticsdata.model.shoptheset.ShopTheSet
import com.melrifen.styliticsdata.model.styledforyou.StyledForYou
import com.melrifen.ui.model.DynamicGalleryInfo
import com.melrifen.ui.model.GridInfo
import com.melrifen.ui.model.OutfitBundleProductListConfig
import com.melrifen.ui.model.OutfitBundleProductListListener
import com.melrifen.ui.model.OutfitBundleProductListScreenConfig
import com.melrifen.ui.model.OutfitLandingPageInfo
import com.melrifen.ui.model.ShopTheSetInfo
import com.melrifen.ui.model.StyledForYouInfo
import com.melrifen.ui.utils.OutfitsTemplate
import com.melrifen.ui.utils.ProductListScreenTemplate

/**
 * Factory class used to create and store UI ViewModels based on an ID.
 * ViewModels are re-used and can be in multiple places across the view
 *
 */
internal object ViewModelFactory {
    /**
     * Keyed by the requestId of the first outfit, not by viewId.
     */
    private val hotspotViewModelMap = mutableMapOf<String, HotspotViewModel>()

    /**
     * Keyed by the requestId of the first gallery bundle.
     */
    private val dynamicGalleryViewModelMap = mutableMapOf<String, DynamicGalleryViewModel>()
    /**
     * The only map keyed by viewId.
     */
    private val dynamicGalleryItemViewModelMap = mutableMapOf<String, DynamicGalleryProductListViewModel>()

    /**
     * For a given view id check if there is an associated view model,
     * if there is, use that view model, else create a new view model
     */
    fun getDynamicGalleryItemViewModel(
        outfitBundle: OutfitBundle,
        productListConfig: OutfitBundleProductListConfig = OutfitBundleProductListConfig(),
        listener: OutfitBundleProductListListener? = null,
        viewId: String,
        dynamicGalleryItemViewModel: (viewModel: DynamicGalleryProductListViewModel) -> Unit,
    ) {
        // The maps hold non-null values, so null here means the viewId has no cached model.
        val existingViewModel = dynamicGalleryItemViewModelMap.getOrElse(viewId) { null }
        // On a hit, the outfitBundle, productListConfig and listener passed in are ignored, and
        // the cached model keeps the values it was created with.
        if (existingViewModel != null) {
            dynamicGalleryItemViewModel(existingViewModel)
        } else {
            val viewModel = DynamicGalleryProductListViewModel(
                outfitBundle,
                productListConfig,
                listener,
            )
            dynamicGalleryItemViewModelMap[viewId] = viewModel
            dynamicGalleryItemViewModel(viewModel)
        }
    }

    fun getDynamicGalleryViewModel(
        galleryBundles: GalleryBundles,
        dynamicGalleryInfo: DynamicGalleryInfo,
        skeletonViewDuringLoading: Boolean,
        outfitBundleProductListScreenConfig: OutfitBundleProductListScreenConfig,
        viewId: String,
        dynamicGalleryViewModel: (viewModel: DynamicGalleryViewModel) -> Unit,
    ) {
        // A null or empty bundle list gives a null requestId; then no model is created and the
        // callback is never invoked.
        val requestId = galleryBundles.list?.getOrNull(0)?.requestId
        if (requestId != null) {
            val existingViewModel = dynamicGalleryViewModelMap.getOrElse(requestId) { null }
            // For example, two calls whose first bundle has requestId "r1" but whose viewIds
            // differ get the same model, which keeps the first call's viewId and configuration.
            if (existingViewModel != null) {
                dynamicGalleryViewModel(existingViewModel)
            } else {
                val viewModel = DynamicGalleryViewModel(
                    galleryBundles,
                    dynamicGalleryInfo,
                    skeletonViewDuringLoading,
                    outfitBundleProductListScreenConfig,
                    viewId
                )
                dynamicGalleryViewModelMap[requestId] = viewModel
                dynamicGalleryViewModel(viewModel)
            }
        }
    }

    fun getGridViewModel(
        outfits: Outfits,
        gridInfo: GridInfo,
        displaySkeletonView: Boolean,
        productListScreenTemplate: ProductListScreenTemplate,
        viewId: String,
        gridViewModel: (viewModel: GridViewModel) -> Unit,
    ) {
        // Not cached, so two calls with the same viewId get separate GridViewModel instances that
        // share no state.
        val viewModel = GridViewModel(
            outfits,
            gridInfo,
            displaySkeletonView,
            productListScreenTemplate,
            viewId
        )
        gridViewModel(viewModel)
    }

    fun getHotspotViewModel(
        outfits: Outfits,
        outfitsTemplate: OutfitsTemplate,
        skeletonViewDuringLoading: Boolean,
        template: ProductListScreenTemplate?,
        scale: Int,
        viewId: String,
        hotspotViewModel: (viewModel: HotspotViewModel) -> Unit,
    ) {
        // An empty outfit list or a null requestId skips both creation and the callback.
        val requestId = outfits.list.getOrNull(0)?.requestId
        if (requestId != null) {
            val existingViewModel = hotspotViewModelMap.getOrElse(requestId) { null }
            if (existingViewModel != null) {
                hotspotViewModel(existingViewModel)
            } else {
                val viewModel = HotspotViewModel(
                    outfits,
                    outfitsTemplate,
                    skeletonViewDuringLoading,
                    template,
                    scale,
                    viewId
                )
                // Stored before the callback runs, so a lookup with the same requestId made from
                // inside the callback finds this model.
                hotspotViewModelMap[requestId] = viewModel
                hotspotViewModel(viewModel)

            }
        }
    }

    fun getOlpViewModel(
        outfitLandingPage: OutfitLandingPage,
        outfitLandingPageInfo: OutfitLandingPageInfo,
        displaySkeletonView: Boolean,
        outfitBundleProductListScreenConfig: OutfitBundleProductListScreenConfig,
        viewId: String,
        olpViewModel: (viewModel: OlpViewModel) -> Unit,
    ) {
        // Built fresh on each call, like the grid, ShopTheSet and StyledForYou models.
        val viewModel = OlpViewModel(
            outfitLandingPage,
            outfitLandingPageInfo,
            displaySkeletonView,
            outfitBundleProductListScreenConfig,
            viewId
        )
        olpViewModel(viewModel)
    }

    fun getShopTheSetViewModel(
        shopTheSet: ShopTheSet,
        shopTheSetInfo: ShopTheSetInfo,
        viewId: String,
        shopTheSetViewModel: (viewModel: ShopTheSetViewModel) -> Unit,
    ) {
        val viewModel = ShopTheSetViewModel(
            shopTheSet,
            shopTheSetInfo,
            viewId
        )
        shopTheSetViewModel(viewModel)
    }

    fun getStyledForYouViewModel(
        styledForYou: StyledForYou,
        styledForYouInfo: StyledForYouInfo,
        displaySkeletonView: Boolean,
        outfitBundleProductListScreenConfig: OutfitBundleProductListScreenConfig,
        viewId: String,
        styledForYouViewModel: (viewModel: StyledForYouViewModel) -> Unit,
    ) {
        val viewModel = StyledForYouViewModel(
            styledForYou,
            styledForYouInfo,
            displaySkeletonView,
            outfitBundleProductListScreenConfig,
            viewId
        )
        styledForYouViewModel(viewModel)
    }

    /**
     * Removes the view model from the cache
     *
     * @param requestId - The id associated with the view model
     *
     */
    fun removeViewModel(requestId: String) {
        // The one key is tried against all three maps, so it clears a hotspot or gallery entry by
        // requestId and a gallery item entry by viewId; absent keys are ignored.
        hotspotViewModelMap.remove(requestId)
        dynamicGalleryViewModelMap.remove(requestId)
        dynamicGalleryItemViewModelMap.remove(requestId)
    }
}
