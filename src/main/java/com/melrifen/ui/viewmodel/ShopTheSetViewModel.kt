/*
 * Holds the state for a two-row shop-the-set widget. The first item set feeds the top row and the
 * last item set feeds the bottom row; each is mapped to cell view models and rotated by half its
 * size. Each row's selected position starts at the cell holding that set's first item. The event
 * methods read the cached cell lists and those positions to build a ShopTheSetItemsInfo, then send
 * it to the optional listener and to three separate trackers: one for each row and one for the
 * whole set. updateWidgetDetails swaps in new data or config, clears tracking, and rebuilds the
 * caches and positions.
 */
package com.melrifen.ui.viewmodel

import com.melrifen.styliticsdata.model.engagements.ShopTheSetItemsInfo
import com.melrifen.styliticsdata.model.shoptheset.ShopTheSet
import com.melrifen.styliticsdata.tracking.engagements.Event
import com.melrifen.styliticsdata.tracking.engagements.UIComponent
import com.melrifen.styliticsdata.util.ShopTheSetActionItemPosition
import com.melrifen.styliticsdata.util.ShopTheSetEventType
import com.melrifen.styliticsdata.util.WidgetRefreshObservable
import com.melrifen.ui.model.ShopTheSetConfigs
import com.melrifen.ui.model.ShopTheSetInfo
import com.melrifen.ui.utils.IWidgetConfig
import com.melrifen.ui.utils.TrackOutfits
import com.melrifen.ui.utils.getExtraInfo
import com.melrifen.ui.utils.onWidgetRefresh
import com.melrifen.ui.utils.rotate

internal class ShopTheSetViewModel(
    shopTheSet: ShopTheSet,
    shopTheSetInfo: ShopTheSetInfo,
    viewId: String,
) {
    var shopTheSetInfo: ShopTheSetInfo
    var shopTheSet: ShopTheSet
    val viewId: String
    /**
     * Separate trackers for each row and for the set, so each keeps its own viewed list;
     * updateWidgetDetails clears all three.
     */
    private val trackTopItem = TrackOutfits()
    private val trackBottomItem = TrackOutfits()
    private val trackSet = TrackOutfits()

    /**
     * These are indexes into the cached, rotated cell lists, not into the raw item sets.
     */
    var topProductSelectedPosition: Int = 0
        private set
    var bottomProductSelectedPosition: Int = 0
        private set

    /**
     * Cached top list cell view models, rebuilt when the widget details are updated.
     **/
    var topProductCellViewModelList: List<ShopTheSetCellViewModel>? = null
    /**
     * Cached bottom list cell view models, rebuilt when the widget details are updated.
     **/
    var bottomProductCellViewModelList: List<ShopTheSetCellViewModel>? = null

    /**
     * shopTheSet must be assigned before the index calls, because indexOfTop and indexOfBottom
     * rebuild the lists from that field.
     */
    init {
        this.shopTheSet = shopTheSet
        this.shopTheSetInfo = shopTheSetInfo
        this.viewId = viewId
        this.topProductSelectedPosition = indexOfTop()
        this.bottomProductSelectedPosition = indexOfBottom()

        this.topProductCellViewModelList = topCellViewModelList()
        this.bottomProductCellViewModelList = bottomCellViewModelList()
    }

    /**
     * Builds the top list cell view models; prefer the cached ::topProductCellViewModelList
     **/
    fun topCellViewModelList(): List<ShopTheSetCellViewModel>? {
        val shopTheSet = shopTheSet
        val topSet = shopTheSet.itemSets?.firstOrNull() ?: return null
        val topViewModelList = topSet.map {
            ShopTheSetCellViewModel(shopTheSetItem = it, shopTheSetInfo.shopTheSetConfig)
        }
        // Integer division: a set of 5 items gives 2 rotations, and a single item gives 0, so that
        // list keeps its order.
        val rotations = topSet.size / 2

        // rotated by half the list size
        return topViewModelList.rotate(rotations)
    }

    /**
     * Builds the bottom list cell view models; prefer the cached ::bottomProductCellViewModelList
     **/
    fun bottomCellViewModelList(): List<ShopTheSetCellViewModel>? {
        val shopTheSet = shopTheSet
        // Null when there are no item sets; with a single set, top and bottom come from the
        // same set.
        val bottomSet = shopTheSet.itemSets?.lastOrNull() ?: return null
        val bottomViewModelList = bottomSet.map {
            ShopTheSetCellViewModel(shopTheSetItem = it, shopTheSetInfo.shopTheSetConfig)
        }
        val rotations = bottomSet.size / 2
        return bottomViewModelList.rotate(rotations) // rotated by half the list size
    }

    /**
     * Returns 0 when the list is null. When no cell's itemNumber matches, find yields null and
     * indexOf on that null element returns -1.
     */
    private fun indexOfFirstMatch(
        shopTheSetCellViewModelList: List<ShopTheSetCellViewModel>?,
        firstItemID: Int?,
    ): Int {
        val firstIteratedItem =
            shopTheSetCellViewModelList?.find { newItem -> newItem.itemNumber == firstItemID }
        return shopTheSetCellViewModelList?.indexOf(firstIteratedItem) ?: 0
    }

    /**
     * Locates where the first item of the first set ended up after rotation; for example, with 5
     * items rotated by 2, this is that item's index in the rotated list.
     */
    fun indexOfTop(): Int {
        val topList = topCellViewModelList()
        val firstItemID = shopTheSet.itemSets?.firstOrNull()?.get(0)?.itemId
        return indexOfFirstMatch(topList, firstItemID)
    }

    fun indexOfBottom(): Int {
        val bottomList = bottomCellViewModelList()
        val firstItemID = shopTheSet.itemSets?.lastOrNull()?.get(0)?.itemId
        return indexOfFirstMatch(bottomList, firstItemID)
    }

    /**
     * These rebuild the list on every call instead of reading the cached fields, then return the
     * cell at the first item's position.
     */
    fun topProductCellViewModel() = topCellViewModelList()?.get(indexOfTop())
    fun bottomProductCellViewModel() = bottomCellViewModelList()?.get(indexOfBottom())

    /**
     * Sizes also come from freshly built lists, so they follow shopTheSet even before the caches
     * are refreshed.
     */
    val topProductsSize get() = topCellViewModelList()?.size ?: 0
    val bottomProductsSize get() = bottomCellViewModelList()?.size ?: 0

    /**
     * Setters for the privately set positions; the values become the default positions used by the
     * event methods below.
     */
    fun topProductSelectedPosition(topProductSelectedPosition: Int) {
        this.topProductSelectedPosition = topProductSelectedPosition
    }

    fun bottomProductSelectedPosition(bottomProductSelectedPosition: Int) {
        this.bottomProductSelectedPosition = bottomProductSelectedPosition
    }

    /**
     * Reads the cached lists, not fresh ones, at the given positions. Returns null if either list
     * or the cell's item set is null, and the callers then skip both the listener and tracking.
     */
    private fun shopTheSetItemsInfo(
        topProductPosition: Int = this.topProductSelectedPosition,
        bottomProductPosition: Int = this.bottomProductSelectedPosition,
        itemPosition: ShopTheSetActionItemPosition,
    ): ShopTheSetItemsInfo? {
        val topItem = topProductCellViewModelList?.get(topProductPosition)?.itemSet()
        val bottomItem = bottomProductCellViewModelList?.get(bottomProductPosition)?.itemSet()

        if (topItem == null || bottomItem == null) return null
        return ShopTheSetItemsInfo(
            topItem = topItem,
            topItemPosition = topProductPosition,
            bottomItem = bottomItem,
            bottomItemPosition = bottomProductPosition,
            actionItemPosition = itemPosition,
        )
    }

    /**
     * Records one VIEW for the set as a whole through the set tracker, with the top item's extra
     * info as params.
     */
    fun onSetView(
        topProductPosition: Int = this.topProductSelectedPosition,
        bottomProductPosition: Int = this.bottomProductSelectedPosition,
        itemPosition: ShopTheSetActionItemPosition,
    ) {
        val shopTheSetItemsInfo = shopTheSetItemsInfo(
            topProductPosition = topProductPosition,
            bottomProductPosition = bottomProductPosition,
            itemPosition,
        ) ?: return

        trackSet.setTrack(
            Event.VIEW, shopTheSetItemsInfo,
            params = shopTheSetItemsInfo.topItem.getExtraInfo(),
            shopTheSetEventType = ShopTheSetEventType.SET,

            )
    }

    fun onItemView(
        topProductPosition: Int = this.topProductSelectedPosition,
        bottomProductPosition: Int = this.bottomProductSelectedPosition,
        itemPosition: ShopTheSetActionItemPosition,
    ) {
        val shopTheSetItemsInfo = shopTheSetItemsInfo(
            topProductPosition = topProductPosition,
            bottomProductPosition = bottomProductPosition,
            itemPosition,
        ) ?: return

        // The listener is notified before tracking; a missing listener or callback skips only the
        // notification.
        shopTheSetInfo.shopTheSetListener?.onItemView?.let { onItemView ->
            onItemView(
                shopTheSetItemsInfo
            )
        }

        // Used as an expression without else, this when must cover every
        // ShopTheSetActionItemPosition value.
        val trackType = when (itemPosition) {
            ShopTheSetActionItemPosition.TOP -> trackTopItem
            ShopTheSetActionItemPosition.BOTTOM -> trackBottomItem
        }


        trackType.track(
            Event.VIEW,
            shopTheSetItemsInfo,
            shopTheSetEventType = ShopTheSetEventType.ITEM,
            params = shopTheSetItemsInfo.topItem.getExtraInfo(),
        )
    }

    fun onItemClick(
        topProductPosition: Int = this.topProductSelectedPosition,
        bottomProductPosition: Int = this.bottomProductSelectedPosition,
        itemPosition: ShopTheSetActionItemPosition,
        openWebView: (String) -> Unit,
    ) {
        val shopTheSetItemsInfo = shopTheSetItemsInfo(
            topProductPosition = topProductPosition,
            bottomProductPosition = bottomProductPosition,
            itemPosition
        ) ?: return
        // Pairs the clicked row's tracker with the affiliate link of that row's item.
        val (trackType, affiliateLink) = when (itemPosition) {
            ShopTheSetActionItemPosition.TOP -> {
                trackTopItem to shopTheSetItemsInfo.topItem.affiliateLink
            }
            ShopTheSetActionItemPosition.BOTTOM -> {
                trackBottomItem to shopTheSetItemsInfo.bottomItem.affiliateLink
            }
        }


        // The Elvis branch runs when the let yields null, as it does when there is no listener or
        // no onItemClick callback. In that case the affiliate link, if present, is passed to
        // openWebView.
        shopTheSetInfo.shopTheSetListener?.onItemClick?.let { onItemClick -> onItemClick(shopTheSetItemsInfo) }
            ?: affiliateLink?.let(openWebView)

        // Two CLICK events go through the same row tracker, one typed ITEM and one typed SET, both
        // tagged with the item-list CTA component.
        trackType.track(
            Event.CLICK,
            shopTheSetItemsInfo,
            shopTheSetEventType = ShopTheSetEventType.ITEM,
            params = shopTheSetItemsInfo.topItem.getExtraInfo(UIComponent.ITEM_LIST_CTA)
        )

        trackType.track(
            Event.CLICK,
            shopTheSetItemsInfo,
            shopTheSetEventType = ShopTheSetEventType.SET,
            params = shopTheSetItemsInfo.topItem.getExtraInfo(UIComponent.ITEM_LIST_CTA)
        )
    }

    /**
     * The config is replaced only when it is a ShopTheSetConfigs; null and other IWidgetConfig
     * types leave it unchanged.
     */
    fun updateWidgetDetails(
        shopTheSet: ShopTheSet?,
        shopTheSetConfig: IWidgetConfig?,
    ) {
        if (shopTheSetConfig is ShopTheSetConfigs) this.shopTheSetInfo.shopTheSetConfig =
            shopTheSetConfig

        if (shopTheSet != null) {
            trackTopItem.clearViewedOutfitList()
            trackBottomItem.clearViewedOutfitList()
            trackSet.clearViewedSetList()

            // The diff must be computed before this.shopTheSet is replaced, because the old set is
            // the argument; only a non-empty map is published.
            val map = shopTheSet.onWidgetRefresh(this.shopTheSet)
            if (map.isNotEmpty()) {
                WidgetRefreshObservable.onWidgetDataRefresh(map)
            }
            // Assigned before the index calls, which rebuild the lists from this field.
            this.shopTheSet = shopTheSet
            topProductSelectedPosition = indexOfTop()
            bottomProductSelectedPosition = indexOfBottom()
        }
        // The caches are rebuilt even when shopTheSet is null, so a config-only update still
        // reaches new cells through shopTheSetInfo.shopTheSetConfig.
        topProductCellViewModelList = topCellViewModelList()
        bottomProductCellViewModelList = bottomCellViewModelList()
    }
}
