/*
 * Holds the bundles behind a dynamic gallery widget and wraps each one in a
 * DynamicGalleryCellViewModel for display. A click or view at a position goes first to the host
 * listener and is then recorded through trackOutfits as a collage event. Each time the bundles are
 * set, at construction or on a widget refresh, their request id is registered with TrackingUtility
 * as a dynamic-galleries widget. A refresh can also swap in a new DynamicGalleryConfig.
 */
package com.melrifen.ui.viewmodel

import com.melrifen.styliticsdata.model.OutfitBundle
import com.melrifen.styliticsdata.model.galleries.GalleryBundles
import com.melrifen.styliticsdata.tracking.engagements.Event
import com.melrifen.styliticsdata.tracking.engagements.UIComponent
import com.melrifen.styliticsdata.util.WidgetRefreshObservable
import com.melrifen.ui.model.DynamicGalleryConfig
import com.melrifen.ui.model.DynamicGalleryInfo
import com.melrifen.ui.model.OutfitBundleProductListScreenConfig
import com.melrifen.ui.utils.IWidgetConfig
import com.melrifen.ui.utils.TrackOutfits
import com.melrifen.ui.utils.TrackingUtility
import com.melrifen.ui.utils.WidgetType
import com.melrifen.ui.utils.getExtraInfo
import com.melrifen.ui.utils.onWidgetRefresh
import com.melrifen.ui.utils.requestId

internal class DynamicGalleryViewModel(
    galleryBundles: GalleryBundles,
    private val dynamicGalleryInfo: DynamicGalleryInfo,
    private val displayProductListFromSDK: Boolean,
    private val outfitBundleProductListScreenConfig: OutfitBundleProductListScreenConfig,
    val viewId: String
) {

    val trackOutfits = TrackOutfits()

    /**
     * Kept in a mutable property so updateWidgetDetails can replace it. It must be declared before
     * the init block that reads it, because initializers and init blocks run in declaration order.
     */
    private var galleryBundles: GalleryBundles = galleryBundles

    init {
        updateWidgetType()
    }

    var dynamicGalleryCellViewModelList: List<DynamicGalleryCellViewModel>? =
        this.galleryBundles.list?.map { bundle ->
            return@map DynamicGalleryCellViewModel(bundle)
        }

    /**
     * Returns null when there is no list, while a position outside the list throws.
     */
    private fun galleryBundle(position: Int): OutfitBundle? = galleryBundles.list?.get(position)

    fun bottomLabelConfigs() = dynamicGalleryInfo.dynamicGalleryConfig.bottomLabel

    fun dynamicGalleryInfo() = dynamicGalleryInfo

    fun galleryProductListScreenConfig() = outfitBundleProductListScreenConfig

    val bundlesSize: Int
        get() = galleryBundles.list?.size ?: 0

    fun headerContextConfigs() = dynamicGalleryInfo.dynamicGalleryConfig.headerContext

    fun onClick(position: Int) {
        // The host callback runs before tracking, and nothing happens at all when no bundle exists
        // at the position.
        galleryBundle(position)?.let { it ->
            dynamicGalleryInfo.dynamicGalleryListener?.onClick?.invoke(it)
            galleryBundle(position)?.let {
                trackOutfits.track(
                    Event.CLICK,
                    it,
                    position,
                    it.getExtraInfo(UIComponent.COLLAGE)
                )
            }
        }
    }

    /**
     * Replaces the bundles and the widget config after a widget refresh
     * and updates the request id to which this widget is mapped in the tracking utility
     */
    fun updateWidgetDetails(galleryBundles: GalleryBundles?, config: IWidgetConfig?) {
        galleryBundles?.let {
            // Compares the incoming bundles against the current list, so this must run before
            // this.galleryBundles is overwritten below. Observers are notified only when it yields
            // ids.
            val currentIds = it.onWidgetRefresh(this.galleryBundles.list)
            if (currentIds.isNotEmpty()) {
                WidgetRefreshObservable.onWidgetDataRefresh(currentIds)
            }
            this.galleryBundles = it
            dynamicGalleryCellViewModelList = it.list?.map {
                DynamicGalleryCellViewModel(it)
            }
            // Registers the new bundles' request id, because the tracking mapping otherwise holds
            // only the one from construction.
            updateWidgetType()
        }
        // Only a DynamicGalleryConfig replaces the current config, and any other IWidgetConfig or
        // null is ignored.
        config?.takeIf { it ->
            it is DynamicGalleryConfig
        }?.let {
            dynamicGalleryInfo.dynamicGalleryConfig = it as DynamicGalleryConfig
        }
    }

    private fun updateWidgetType() {
        this.galleryBundles.requestId()?.let {
            TrackingUtility.addWidgetType(it, WidgetType.DYNAMIC_GALLERIES)
        }
    }

    fun onView(position: Int) {
        galleryBundle(position)?.let { it ->
            dynamicGalleryInfo.dynamicGalleryListener?.onView?.invoke(it)
            galleryBundle(position)?.let {
                trackOutfits.track(
                    Event.VIEW,
                    it,
                    position,
                    it.getExtraInfo(UIComponent.COLLAGE)
                )
            }
        }
    }

    fun shouldDisplayProductList(): Boolean = displayProductListFromSDK

    fun widgetConfigs() = dynamicGalleryInfo.dynamicGalleryConfig.widget
}
