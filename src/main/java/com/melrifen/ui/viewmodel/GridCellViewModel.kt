/*
 * Drives one outfit cell of a grid by supplying label text, image URLs and configs from the grid
 * config. Clicks and views go first to the grid listener and then to trackOutfits as collage
 * events.
 */
package com.melrifen.ui.viewmodel

import com.melrifen.styliticsdata.model.Outfit
import com.melrifen.styliticsdata.tracking.engagements.Event
import com.melrifen.styliticsdata.tracking.engagements.UIComponent
import com.melrifen.ui.mnm.MixAndMatchManager
import com.melrifen.ui.model.DisplayedItem
import com.melrifen.ui.model.GridConfig
import com.melrifen.ui.model.GridInfo
import com.melrifen.ui.model.OutfitInfo
import com.melrifen.ui.model.TopLabel
import com.melrifen.ui.utils.ContextType
import com.melrifen.ui.utils.GridListener
import com.melrifen.ui.utils.ProductListScreenTemplate
import com.melrifen.ui.utils.TopLabelPosition
import com.melrifen.ui.utils.TrackOutfits
import com.melrifen.ui.utils.formatString
import com.melrifen.ui.utils.getExtraInfo

class GridCellViewModel(
        val outfit: Outfit,
        private val gridInfo: GridInfo,
        private val displayProductListFromSDK: Boolean,
        private val productListScreenTemplate: ProductListScreenTemplate
) {

    private val trackOutfits = TrackOutfits()

    val topLabel: String?
        get() = outfit.label?.formatString()

    fun itemImageConfigs() = gridInfo.gridConfig.itemImage

    /**
     * Images come from MixAndMatchManager's displayed items for the outfit, not directly from
     * outfit.items. Returns null when that list or its entry is null.
     */
    fun itemImageUrl(position: Int): String? = displayedItems()?.get(position)?.imageUrl

    fun onClick(
            position: Int,
            subItemsSize: Int
    ) {
        gridInfo.gridListener?.onOutfitClick?.invoke(OutfitInfo(outfit, position))
        // The listener receives only the outfit and its position, and subItemsSize is used only
        // for tracking.
        outfitTracking(Event.CLICK, position, subItemsSize)
    }

    fun onView(position: Int) {
        gridInfo.gridListener?.onOutfitView?.invoke(OutfitInfo(outfit, position))
        outfitTracking(Event.VIEW, position)
    }

    fun productListScreenTemplate() = productListScreenTemplate

    fun shouldShowProductListScreen(): Boolean = displayProductListFromSDK

    fun topLabelConfig(): Pair<TopLabel, TopLabelPosition> =
            gridInfo.gridConfig.topLabel to gridInfo.gridConfig.topLabelPosition

    fun widgetConfigs() = gridInfo.gridConfig.widget

    private fun displayedItems(): List<DisplayedItem?>? =
            MixAndMatchManager.itemsToDisplayFor(outfit)

    private fun outfitTracking(
            event: Event,
            position: Int,
            subItemsSize: Int = 0
    ) {
        val uiComponent = UIComponent.COLLAGE
        // toMutableMap gives a new map, so the click-only keys are added without changing the map
        // that getExtraInfo returned.
        val extraInfo = outfit.getExtraInfo(uiComponent).toMutableMap().apply {
            if (event == Event.CLICK) {
                this["context_type"] = ContextType.ITEM.value
                // subItemsSize is used as an index into outfit.items. With three items and
                // subItemsSize 2, the third item's id becomes context_item_ids, while an index
                // past the end adds no ids key.
                outfit.items?.getOrNull(subItemsSize)?.itemId?.toInt()
                        ?.let { this["context_item_ids"] = listOf(it) }
            }
        }
        trackOutfits.track(event, outfit, position, extraInfo)
    }
}
