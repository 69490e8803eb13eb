/*
 * Turns an Outfits payload into what a grid widget of outfit cards needs. It keeps outfits of four
 * to six items with the anchor item first, gives each kept outfit a style by item count, and
 * builds one GridCellViewModel per kept outfit. The filtered list, the style list and the cell
 * list are index-aligned, so position arguments to getOutfitType and onView refer to all three.
 * updateWidgetDetails swaps in new outfits and rebuilds those lists in the same order as
 * construction. Both paths tag the request as a grid widget for tracking.
 */
package com.melrifen.ui.viewmodel

import com.melrifen.styliticsdata.model.Outfits
import com.melrifen.styliticsdata.util.WidgetRefreshObservable
import com.melrifen.styliticsdata.util.getAnchorItem
import com.melrifen.ui.mnm.MixAndMatchManager
import com.melrifen.ui.model.GridConfig
import com.melrifen.ui.model.GridInfo
import com.melrifen.ui.utils.GridItemStyle
import com.melrifen.ui.utils.IWidgetConfig
import com.melrifen.ui.utils.ProductListScreenTemplate
import com.melrifen.ui.utils.TrackingUtility
import com.melrifen.ui.utils.WidgetType
import com.melrifen.ui.utils.onWidgetRefresh
import com.melrifen.ui.utils.requestId

class GridViewModel(private var outfits: Outfits,
                    var gridInfo: GridInfo,
                    private val displayProductListFromSDK: Boolean,
                    private val productListScreenTemplate: ProductListScreenTemplate,
                    val viewId: String) {

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this tags the
     * widget before the lists below are built; it reads only the constructor's outfits.
     */
    init {
        updateWidgetType()
    }

    /**
     * Must stay declared before outfitTypesList and gridCellViewModel, whose initializers read it.
     */
    private var outfitsData: Outfits = filterOutfits()
    private var outfitTypesList: List<GridItemStyle> = outfitTypeList()
    var gridCellViewModel =
        outfitsData.list.map { GridCellViewModel(it, gridInfo, displayProductListFromSDK, productListScreenTemplate) }

    // Keeps outfits with 4 to 6 items and moves each outfit's anchor item to the front.
    private fun filterOutfits(): Outfits {
        // An outfit whose items list is null fails the range check and is dropped.
        val finalOutfits = outfits.copy(
            list = outfits.list.filter { it.items?.size in 4..6 }
                .map { outfit ->
                    outfit.copy(items = outfit.items?.toMutableList()?.apply {
                        // Example: items [a, b, X, c] with X as anchor become [X, a, b, c]; with
                        // no anchor the order is kept.
                        val anchorItem = outfit.getAnchorItem()
                        if (anchorItem != null) {
                            remove(anchorItem)
                            add(0, anchorItem)
                        }
                    })
                }
        )
        // Runs on construction and on every refresh, so the mix-and-match data follows the latest
        // filtered list.
        MixAndMatchManager.updateMixAndMatchData(finalOutfits)
        return finalOutfits
    }

    /**
     * After filtering, sizes are 4 to 6, so the else branch covers six-item outfits.
     */
    private fun outfitTypeList() = outfitsData.list.map {
        when (it.items?.size) {
            4 -> GridItemStyle.WITH_FOUR_ITEMS
            5 -> GridItemStyle.WITH_FIVE_ITEMS
            else -> GridItemStyle.WITH_SIX_ITEMS
        }
    }

    private fun updateWidgetType() {
        outfits.requestId()?.let {
            TrackingUtility.addWidgetType(it, WidgetType.GRID)
        }
    }

    fun cardGutter(width: Float): Int {
        // cardGutter in dp times the density gives pixels; 18 at 2.75 gives 49.5, halved to 24
        // when a peek is shown.
        val gutter = gridConfigs().widget.cardGutter.times(width)
        return if (gridConfigs().widget.cardPeek > 0)
            (gutter / 2).toInt()
        else gutter.toInt()
    }

    fun getOutfitType(position: Int): GridItemStyle {
        return outfitTypesList[position]
    }

    fun gridConfigs(): GridConfig = gridInfo.gridConfig

    /**
     * Space for the indicator is reserved only when there is more than one outfit; e.g. 40 and 8.5
     * give 48.5, while a single outfit gives 0.
     */
    fun indicatorHeight(sectionHeight: Int, indicatorHeight: Float) =
        if (outfitsSize() > 1) sectionHeight + indicatorHeight
        else 0F

    fun onView(position: Int) {
        gridCellViewModel[position].onView(position)
    }

    fun outfitsSize(): Int = outfitsData.list.size

    fun shouldSetWidgetHeight() = outfitsSize() > 0

    fun updateWidgetDetails(outfits: Outfits?, config: IWidgetConfig?) {
        outfits?.let {
            // Compares the incoming list with the current one before this.outfits is replaced, and
            // broadcasts any non-empty result to refresh listeners.
            it.onWidgetRefresh(this.outfits.list).run {
                if (this.isNotEmpty()) WidgetRefreshObservable.onWidgetDataRefresh(this)
            }

            // Rebuilds in construction order: outfitsData first, since the style and cell lists
            // are derived from it.
            this.outfits = it
            outfitsData = filterOutfits()
            outfitTypesList = outfitTypeList()
            gridCellViewModel = outfitsData.list.map {
                GridCellViewModel(
                    it,
                    gridInfo,
                    displayProductListFromSDK,
                    productListScreenTemplate
                )
            }
            updateWidgetType()
        }
        // A config is applied even when outfits is null; configs that are not GridConfig are
        // ignored.
        if (config != null && config is GridConfig)
        gridInfo.gridConfig = config
    }

    fun widgetConfigs() = gridConfigs().widget.run {
        // A single outfit gets no peek and a fixed gutter of 18; otherwise the configured values
        // are returned as (peek, gutter).
        if (outfitsSize() == 1)
            Pair(0F, 18)
        else
            Pair(cardPeek, cardGutter)
    }
}
