/*
 * Backs an outfit landing page: from one OutfitLandingPage it derives the rows to render, one cell
 * view model per bundle item and at most three for similar outfits. The constructor and
 * updateWidgetDetails rebuild this state from the same helpers, each of which reads the current
 * outfitLandingPage, so the page must be set before they run. Position-based events are forwarded
 * to the matching cell view model, while the page's main outfit sends its click and view to host
 * listeners and its views are also tracked under the collage component. Configs are read through
 * the shared outfitLandingPageInfo, so a config swap reaches the item cells as well.
 */
package com.melrifen.ui.viewmodel

import com.melrifen.styliticsdata.model.olp.OutfitLandingPage
import com.melrifen.styliticsdata.tracking.engagements.Event
import com.melrifen.styliticsdata.tracking.engagements.UIComponent
import com.melrifen.styliticsdata.util.WidgetRefreshObservable
import com.melrifen.ui.model.OutfitBundleInfo
import com.melrifen.ui.model.OutfitBundleProductListScreenConfig
import com.melrifen.ui.model.OutfitLandingPageConfigs
import com.melrifen.ui.model.OutfitLandingPageInfo
import com.melrifen.ui.utils.IWidgetConfig
import com.melrifen.ui.utils.OLPRowType
import com.melrifen.ui.utils.TrackOutfits
import com.melrifen.ui.utils.TrackingUtility
import com.melrifen.ui.utils.WidgetType
import com.melrifen.ui.utils.getExtraInfo
import com.melrifen.ui.utils.onWidgetRefresh
import com.melrifen.ui.utils.requestId

internal class OlpViewModel(
    private var outfitLandingPage: OutfitLandingPage,
    private val outfitLandingPageInfo: OutfitLandingPageInfo,
    private val displayProductListFromSDK: Boolean,
    private val outfitBundleProductListScreenConfig: OutfitBundleProductListScreenConfig,
    val viewId: String
) {

    private val trackOutfits = TrackOutfits()

    /**
     * Holds one entry per bundle item; entries are null when the page has no outfitBundle.
     */
    var olpItemsCellViewModel: List<OlpItemsCellViewModel?>? = null

    var additionalBundlesCellViewModel: List<AdditionalBundlesCellViewModel>? = null

    var olpSections: List<OLPRowType> = listOf()
        private set

    init {
        updateWidgetType()
        olpSections = createOlpSectionList()
        olpItemsCellViewModel = olpItemsCellViewModel()
        additionalBundlesCellViewModel = additionalBundlesCellViewModel()
    }

    /**
     * Null when similarOutfits is null; otherwise at most the first three outfits, each sharing
     * this page's info and product-list settings.
     */
    private fun additionalBundlesCellViewModel(): List<AdditionalBundlesCellViewModel>? =
        outfitLandingPage.similarOutfits?.take(3)
            ?.map {
                AdditionalBundlesCellViewModel(
                    it,
                    outfitLandingPageInfo, displayProductListFromSDK, outfitBundleProductListScreenConfig
                )
            }

    /**
     * Example: bundle with items plus similar outfits gives TOP_ROW, BOTTOM_ROW, SPACE_ROW; no
     * bundle and no similar outfits gives EMPTY_ROW alone. Empty lists count as absent.
     */
    private fun createOlpSectionList(): List<OLPRowType> {
        val rows = mutableListOf<OLPRowType>()
        outfitLandingPage.let { olp ->
            if (olp.outfitBundle != null && olp.outfitBundleItems?.isNotEmpty() == true) {
                rows.add(OLPRowType.TOP_ROW)
            }
            if (olp.similarOutfits?.isNotEmpty() == true) {
                rows.add(OLPRowType.BOTTOM_ROW)
            }
        }

        if (rows.isEmpty()) {
            rows.add(OLPRowType.EMPTY_ROW)
        } else {
            rows.add(OLPRowType.SPACE_ROW)
        }

        return rows
    }

    /**
     * With items but no bundle this yields a list of nulls of the same length, so itemsSize still
     * counts them while events at those positions do nothing.
     */
    private fun olpItemsCellViewModel(): List<OlpItemsCellViewModel?>? =
        outfitLandingPage.outfitBundleItems?.map {
            outfitLandingPage.outfitBundle?.let { outfitBundle ->
                OlpItemsCellViewModel(
                    outfitBundle,
                    it,
                    this.outfitLandingPageInfo,
                    viewId
                )
            }
        }

    /**
     * The main outfit is always reported at position 0.
     */
    private fun outfitBundleInfo(): OutfitBundleInfo? =
        outfitLandingPage.outfitBundle?.let {
            OutfitBundleInfo(
                it,
                0
            )
        }

    private fun trackOutfits(event: Event, info: OutfitBundleInfo) {
        trackOutfits.track(
            event, info.outfitBundle, info.position, info.outfitBundle.getExtraInfo(
                UIComponent.COLLAGE
            )
        )
    }

    /**
     * Registers the page as an outfit landing page widget under its request id; skipped when the
     * request id is null.
     */
    private fun updateWidgetType() {
        outfitLandingPage.requestId()?.let {
            TrackingUtility.addWidgetType(
                it, WidgetType.OUTFIT_LANDING_PAGE
            )
        }
    }

    fun additionalBundlesSize(): Int = additionalBundlesCellViewModel?.size ?: 0

    fun additionalItemsConfigs(): OutfitLandingPageConfigs.AdditionalItems =
        outfitLandingPageInfo.outfitLandingPageConfigs.additionalItems

    fun backgroundColor(): Int = outfitLandingPageInfo.outfitLandingPageConfigs.backgroundColor

    /**
     * Throws IndexOutOfBoundsException when position is outside olpSections.
     */
    fun getOlpRowType(position: Int): Int = olpSections[position].value

    fun olpRowSize(): Int = olpSections.size

    fun itemsConfigs(): OutfitLandingPageConfigs.Items =
        outfitLandingPageInfo.outfitLandingPageConfigs.items

    fun itemsSize(): Int = olpItemsCellViewModel?.size ?: 0

    fun getOutfitImageUrl(): String? =
        outfitLandingPage.outfitBundle?.transparentImageUrl ?: outfitLandingPage.outfitBundle?.imageUrl

    /**
     * List.get throws for an out-of-range position; the same position is passed on to the cell.
     */
    fun onAdditionalBundleOutfitClick(position: Int) {
        additionalBundlesCellViewModel?.get(position)?.onOutfitClick(position)
    }

    fun onAdditionalBundleOutfitView(position: Int) {
        additionalBundlesCellViewModel?.get(position)?.onOutfitView(position)
    }

    /**
     * The click is only forwarded to the host listener; nothing is tracked here.
     */
    fun onBundleOutfitClick() {
        outfitBundleInfo()?.let { outfitBundleInfo ->
            outfitLandingPageInfo.outfitLandingPageListeners?.onOutfitClick?.let { onOutfitClick ->
                onOutfitClick(outfitBundleInfo)
            }
        }
    }

    fun onBundleOutfitView() {
        outfitBundleInfo()?.let { outfitBundleInfo ->
            outfitLandingPageInfo.outfitLandingPageListeners?.onOutfitView?.let { onOutfitView ->
                onOutfitView(outfitBundleInfo)
            }
            // Tracked even without a listener, but only when the page has a bundle.
            trackOutfits(Event.VIEW, outfitBundleInfo)
        }
    }

    fun onOutfitItemView(position: Int) {
        olpItemsCellViewModel?.get(position)?.onItemView(position)
    }

    fun outfitDescriptionConfigs(): OutfitLandingPageConfigs.OutfitDescription =
        outfitLandingPageInfo.outfitLandingPageConfigs.outfitDescription

    fun outfitImageConfigs(): OutfitLandingPageConfigs.OutfitImage =
        outfitLandingPageInfo.outfitLandingPageConfigs.outfitImage

    /**
     * A null page leaves current data untouched; a config is applied only when it is an
     * OutfitLandingPageConfigs, other types are ignored.
     */
    fun updateWidgetDetails(outfitLandingPage: OutfitLandingPage?, config: IWidgetConfig?) {
        outfitLandingPage?.let { olp ->
            trackOutfits.clearViewedOutfitList()
            // Compares the new page against the still-current one, so this must run before the
            // assignment below; a non-empty result is published.
            olp.onWidgetRefresh(this.outfitLandingPage).let { result ->
                if (result.isNotEmpty()) {
                    WidgetRefreshObservable.onWidgetDataRefresh(result)
                }
            }
            this.outfitLandingPage = olp
            // Rebuilt only after the page is replaced, since each helper reads outfitLandingPage.
            olpSections = createOlpSectionList()
            olpItemsCellViewModel = olpItemsCellViewModel()
            additionalBundlesCellViewModel = additionalBundlesCellViewModel()
            // Runs last here, unlike init, so the widget type is registered under the new page's
            // request id.
            updateWidgetType()
        }

        config?.let {
            if (it is OutfitLandingPageConfigs)
                outfitLandingPageInfo.outfitLandingPageConfigs = it
        }
    }

    fun widgetConfigs(): OutfitLandingPageConfigs.OutfitCard {
        return outfitLandingPageInfo.outfitLandingPageConfigs.outfitCard
    }
}
