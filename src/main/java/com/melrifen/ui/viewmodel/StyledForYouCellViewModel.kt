/*
 * Backs a list of outfit bundles shown for an anchor item, wrapping each bundle in a
 * StyledForYouOutfitsViewModel and exposing the configs held in StyledForYouInfo. Position-based
 * event methods look up the bundle and wrap it with its position in an OutfitBundleInfo. They then
 * notify the optional listener and, for views and CTA clicks, record the event through a single
 * tracker.
 */
package com.melrifen.ui.viewmodel

import com.melrifen.styliticsdata.model.OutfitBundle
import com.melrifen.styliticsdata.tracking.engagements.Event
import com.melrifen.styliticsdata.tracking.engagements.UIComponent
import com.melrifen.ui.model.AnchorItemDetails
import com.melrifen.ui.model.OutfitBundleInfo
import com.melrifen.ui.model.OutfitBundleProductListScreenConfig
import com.melrifen.ui.model.StyledForYouInfo
import com.melrifen.ui.utils.TrackOutfits
import com.melrifen.ui.utils.getExtraInfo

internal class StyledForYouCellViewModel(
    private val anchorItemDetails: AnchorItemDetails,
    private val bundles: List<OutfitBundle>?,
    private val styledForYouInfo: StyledForYouInfo,
    private val displayProductListFromSDK: Boolean,
    private val outfitBundleProductListScreenConfig: OutfitBundleProductListScreenConfig,
    val viewId: String
) {
    private val trackOutfits = TrackOutfits()

    /**
     * Null when bundles is null; bundleSize then falls back to 0.
     */
    val styledForYouOutfitsViewModelList = bundles?.map {
        StyledForYouOutfitsViewModel(
            outfitBundle = it,
            displayProductListFromSDK = this.displayProductListFromSDK,
            outfitBundleProductListScreenConfig = this.outfitBundleProductListScreenConfig
        )
    }

    fun bottomLabelConfigs() = styledForYouInfo.styledForYouConfigs.bottomLabel

    fun widgetConfigs() = styledForYouInfo.styledForYouConfigs.widget

    fun similarItemsConfigs() = styledForYouInfo.styledForYouConfigs.similarItems

    fun bundleSize(): Int {
        return styledForYouOutfitsViewModelList?.size ?: 0
    }

    /**
     * Returns null only when bundles is null; otherwise it copies the list and indexes the copy by
     * position.
     */
    private fun outfitBundle(position: Int): OutfitBundle? {
        val bundles = bundles ?: return null
        val outfits = bundles.toList()
        return outfits[position]
    }

    private fun outfitBundleInfo(position: Int): OutfitBundleInfo? {
        val outfitBundle = outfitBundle(position) ?: return null
        return OutfitBundleInfo(
            outfitBundle = outfitBundle,
            position = position
        )
    }

    /**
     * Every tracked outfit event is tagged with the collage UI component and carries the bundle's
     * own extra info.
     */
    private fun outfitsTrackingForEvent(
        event: Event,
        outfitBundleInfo: OutfitBundleInfo,
        position: Int
    ) {
        trackOutfits.track(
            event, outfitBundleInfo.outfitBundle,
            position = position,
            params = outfitBundleInfo.outfitBundle.getExtraInfo(UIComponent.COLLAGE)
        )
    }

    /**
     * Listener first, then a VIEW event; a null listener or callback still lets tracking run.
     */
    fun onOutfitView(position: Int) {
        val outfitBundleInfo = outfitBundleInfo(position = position) ?: return
        styledForYouInfo.styledForYouListener?.onOutfitView?.let { onOutfitView ->
            onOutfitView(outfitBundleInfo)
        }

        outfitsTrackingForEvent(Event.VIEW, outfitBundleInfo, position = position)
    }

    /**
     * Only notifies the listener and tracks no event; the return inside let exits the whole
     * function after the callback.
     */
    fun onOutfitClick(position: Int) {
        val outfitBundleInfo = outfitBundleInfo(position = position) ?: return

        styledForYouInfo.styledForYouListener?.onOutfitClick?.let { onOutfitClick ->
            onOutfitClick(outfitBundleInfo)
            return
        }
    }

    /**
     * Unlike onOutfitClick, this also records a CLICK event, whether or not a listener callback
     * was present.
     */
    fun onOutfitClickCTA(position: Int) {
        val outfitBundleInfo = outfitBundleInfo(position = position) ?: return

        styledForYouInfo.styledForYouListener?.onOutfitClickCTA?.let { onOutfitClickCTA ->
            onOutfitClickCTA(outfitBundleInfo)
        }
        outfitsTrackingForEvent(Event.CLICK, outfitBundleInfo, position = position)
    }

    fun anchorItemDetails() = this.anchorItemDetails
}
