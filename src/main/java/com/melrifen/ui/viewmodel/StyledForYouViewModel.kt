/*
 * Turns a StyledForYou payload into two anchor-item lists, purchased and browsed, and wraps each
 * item in a cell view model for the widget. Each list is built by merging requested and additional
 * items and sorting them by purchase date, newest first, then mapped one-to-one into cells, so
 * list indices and cell indices match. The UI sets contextType and selectedPosition; the
 * index-based anchor callbacks look up the list for the current contextType, so the tab must be
 * set before they are called. updateWidgetDetails rebuilds both lists from a new payload,
 * publishes refresh details, re-registers the widget type for tracking, and can swap in new
 * configs.
 */
package com.melrifen.ui.viewmodel

import com.melrifen.styliticsdata.model.OutfitBundleItem
import com.melrifen.styliticsdata.model.styledforyou.StyledForYou
import com.melrifen.styliticsdata.model.styledforyou.StyledForYouContextItem
import com.melrifen.styliticsdata.util.WidgetRefreshObservable
import com.melrifen.ui.model.AnchorItemDetails
import com.melrifen.ui.model.ContextItemInfo
import com.melrifen.ui.model.OutfitBundleProductListScreenConfig
import com.melrifen.ui.model.StyledForYouConfigs
import com.melrifen.ui.model.StyledForYouInfo
import com.melrifen.ui.model.StyledForYouListener
import com.melrifen.ui.utils.Constants
import com.melrifen.ui.utils.DateTimeUtility
import com.melrifen.ui.utils.IWidgetConfig
import com.melrifen.ui.utils.PriceUtility
import com.melrifen.ui.utils.StyledForYouContextType
import com.melrifen.ui.utils.TrackingUtility
import com.melrifen.ui.utils.WidgetType
import com.melrifen.ui.utils.onWidgetRefresh
import com.melrifen.ui.utils.requestId

import java.text.SimpleDateFormat
import java.util.Locale

internal class StyledForYouViewModel constructor(
    private var styledForYou: StyledForYou,
    private val styledForYouInfo: StyledForYouInfo,
    private val displayProductListFromSDK: Boolean,
    private val outfitBundleProductListScreenConfig: OutfitBundleProductListScreenConfig,
    val viewId: String
) {

    /**
     * Starts as PURCHASED in init and changes only through styledForYouContextType;
     * getAnchorItemDetails uses it to pick which list an index refers to.
     */
    var contextType: StyledForYouContextType
        private set

    /**
     * Merged, sorted source items kept alongside the cell lists; onContextClick and the index
     * lookups read these rather than the cells.
     */
    private var browsedAnchorItems: List<StyledForYouContextItem>? = null
    private var purchasedAnchorItems: List<StyledForYouContextItem>? = null

    var styledForYouBrowsedCellViewModel: List<StyledForYouCellViewModel>? = null
    var styledForYouPurchasedCellViewModel: List<StyledForYouCellViewModel>? = null

    /**
     * Only stored and exposed here; nothing in this class reads it.
     */
    var selectedPosition: Int = 0
        private set

    /**
     * Order matters: updateWidgetType reads styledForYou, and each anchor list must exist before
     * its cell list is mapped from it.
     */
    init {
        // Update the WidgetType for styled for you
        updateWidgetType()

        contextType = StyledForYouContextType.PURCHASED

        browsedAnchorItems =
            mergeSortAnchorItems(styledForYou.browsed?.requested, styledForYou.browsed?.additional)

        purchasedAnchorItems = mergeSortAnchorItems(
            styledForYou.purchased?.requested,
            styledForYou.purchased?.additional
        )

        styledForYouBrowsedCellViewModel = browsedCellViewModel(browsedAnchorItems)
        styledForYouPurchasedCellViewModel = purchasedCellViewModel(purchasedAnchorItems)
    }

    /**
     * A null cell list counts as size 0, which tabName and lastItemPosition rely on.
     */
    fun getBrowsedSize(): Int = styledForYouBrowsedCellViewModel?.run { size } ?: 0

    fun getPurchasedSize(): Int = styledForYouPurchasedCellViewModel?.run { size } ?: 0

    fun styledForYouContextType(contextType: StyledForYouContextType) {
        this.contextType = contextType
    }

    fun anchorItemConfigs(): StyledForYouConfigs.AnchorItems =
        styledForYouInfo.styledForYouConfigs.anchorItems

    fun styledForYouListener(): StyledForYouListener? = styledForYouInfo.styledForYouListener

    fun outOfStockConfigs(): StyledForYouConfigs.OutOfStock =
        styledForYouInfo.styledForYouConfigs.outOfStock

    fun selectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }

    /**
     * Returns the last index and whether there is more than one item; any type other than
     * PURCHASED uses the browsed list. With 3 purchased items this gives (2, true), with 1 item
     * (0, false), and with none (-1, false).
     */
    fun lastItemPosition(styledForYouContextType: StyledForYouContextType): Pair<Int, Boolean> {
        return when (styledForYouContextType) {
            StyledForYouContextType.PURCHASED -> {
                val size = getPurchasedSize()
                Pair(size - 1, size > 1)
            }

            else -> {
                val size = getBrowsedSize()
                Pair(size - 1, size > 1)
            }
        }
    }

    /**
     * @return Tab Name based on the available data
     */
    fun tabName(): String {
        // Purchased wins whenever it has items, so the first two branches give the same result;
        // browsed is chosen only when purchased is empty, and the result is an empty string when
        // both are empty.
        return if (getPurchasedSize() != 0 && getBrowsedSize() != 0) {
            Constants.PAST_PURCHASES
        } else if (getPurchasedSize() != 0) {
            Constants.PAST_PURCHASES
        } else if (getBrowsedSize() != 0) {
            Constants.RECENTLY_BROWSED
        } else {
            ""
        }
    }

    /**
     * The index is resolved against the current contextType's list; if that list is null, nothing
     * is invoked, and an index outside the list makes List.get throw IndexOutOfBoundsException.
     */
    fun onAnchorItemClick(index: Int) {
        val (contextType, anchorItem) = getAnchorItemDetails(index)
        anchorItem?.run {
            styledForYouListener()?.onAnchorItemClick?.invoke(
                ContextItemInfo(
                    index,
                    contextType,
                    this
                )
            )
        }
    }

    /**
     * Same lookup as onAnchorItemClick, sent to the view callback instead of the click callback.
     */
    fun onAnchorItemView(index: Int) {
        val (contextType, anchorItem) = getAnchorItemDetails(index)
        anchorItem?.run {
            styledForYouListener()?.onAnchorItemView?.invoke(
                ContextItemInfo(
                    index,
                    contextType,
                    this
                )
            )
        }
    }

    /**
     * [contextType] = purchased / browsed
     */
    fun onContextClick(contextType: String) {
        // Only the exact string "purchased" selects purchased items; any other value, including
        // "browsed", selects the browsed list. The caller's string is passed to the listener
        // unchanged.
        val items: List<StyledForYouContextItem>? = when (contextType) {
            "purchased" -> {
                purchasedAnchorItems
            }

            else -> {
                browsedAnchorItems
            }
        }

        items?.run {
            styledForYouListener()?.onContextClick?.invoke(
                contextType,
                this
            )
        }
    }

    /**
     * @return Resolve [browsedAnchorItems] or [purchasedAnchorItems] item and [String] contextType
     */
    private fun getAnchorItemDetails(index: Int): Pair<String, StyledForYouContextItem?> {
        // The string labels returned here are the context names given to listeners in
        // ContextItemInfo.
        return when (contextType) {
            StyledForYouContextType.PURCHASED -> {
                Pair("purchased", purchasedAnchorItems?.get(index))
            }

            else -> {
                Pair(
                    "browsed",
                    browsedAnchorItems?.get(index)
                )
            }
        }
    }

    /**
     * @return matching outfit item based on item remoteId
     */
    private fun matchingAnchorItem(anchorItem: StyledForYouContextItem): OutfitBundleItem? =
        anchorItem.run {
            // Only the first bundle is searched. Inside run, remoteId refers to the anchor item's
            // id and is compared with each bundle item's remoteId. If no item matches or there are
            // no bundles, isStocked treats the anchor as stocked.
            anchorItem.bundles?.firstOrNull()?.items?.find { outfitBundleItem ->
                outfitBundleItem.remoteId == remoteId
            }
        }


    /**
     * @return anchor item status stocked or not
     */
    private fun isStocked(anchorItem: StyledForYouContextItem): Boolean =
        matchingAnchorItem(anchorItem)?.stocked ?: true

    /**
     * Browsed cells carry price details and no date; a null input list yields a null cell list
     * rather than an empty one.
     */
    private fun browsedCellViewModel(
        anchorItems: List<StyledForYouContextItem>?
    ): List<StyledForYouCellViewModel>? {
        return anchorItems?.run {
            this.map {
                StyledForYouCellViewModel(
                    AnchorItemDetails(
                        it.baseImageUrl,
                        it.name,
                        null,
                        PriceUtility(it.price, it.salePrice, it.priceLocalized, it.salePriceLocalized),
                        isStocked(it)
                    ),
                    bundles = it.bundles,
                    styledForYouInfo = styledForYouInfo,
                    displayProductListFromSDK = displayProductListFromSDK,
                    outfitBundleProductListScreenConfig = outfitBundleProductListScreenConfig,
                    viewId = viewId
                )
            }
        }
    }

    /**
     * Purchased cells carry a formatted purchase date and no price. The date pattern is read from
     * the configs in use at build time, so a later config change affects only cells built
     * afterwards.
     */
    private fun purchasedCellViewModel(
        anchorItems: List<StyledForYouContextItem>?
    ): List<StyledForYouCellViewModel>? {
        return anchorItems?.run {
            this.map {
                StyledForYouCellViewModel(
                    AnchorItemDetails(
                        it.baseImageUrl,
                        it.name,
                        DateTimeUtility.formatDate(
                            it.purchasedAt,
                            anchorItemConfigs().contextDateFormat
                        ),
                        null,
                        isStocked(it)
                    ),
                    bundles = it.bundles,
                    styledForYouInfo = styledForYouInfo,
                    displayProductListFromSDK = displayProductListFromSDK,
                    outfitBundleProductListScreenConfig = outfitBundleProductListScreenConfig,
                    viewId = viewId
                )
            }
        }
    }

    /**
     * Requested items come first, then additional ones. sortedWith is stable, so items that
     * compare equal keep that order. Items with a null or empty purchasedAt go after every dated
     * item, and undated items keep their relative order.
     */
    private fun mergeSortAnchorItems(
        requestedAnchorItems: List<StyledForYouContextItem>?,
        additionalAnchorItems: List<StyledForYouContextItem>?
    ): List<StyledForYouContextItem> {

        val requestedAndAdditionalAnchorItems = mutableListOf<StyledForYouContextItem>()
        requestedAnchorItems?.run { requestedAndAdditionalAnchorItems.addAll(this) }
        additionalAnchorItems?.run { requestedAndAdditionalAnchorItems.addAll(this) }

        // One formatter per call, used only inside this sort; a purchasedAt value that does not
        // match Constants.DATE_TIME_FORMAT makes parse throw ParseException, which escapes the
        // sort.
        val simpleDateFormat =
            SimpleDateFormat(Constants.DATE_TIME_FORMAT, Locale.getDefault())

        return requestedAndAdditionalAnchorItems.sortedWith { anchorItem1, anchorItem2 ->
            when {
                anchorItem1.purchasedAt.isNullOrEmpty() && anchorItem2.purchasedAt.isNullOrEmpty() -> {
                    0
                }

                anchorItem1.purchasedAt.isNullOrEmpty() -> {
                    1
                }

                anchorItem2.purchasedAt.isNullOrEmpty() -> {
                    -1
                }

                else -> {
                    // DESC purchased_at
                    val date1 = simpleDateFormat.parse(anchorItem1.purchasedAt)
                    val date2 = simpleDateFormat.parse(anchorItem2.purchasedAt)
                    // Reversed arguments give descending order: if item2 is later than item1, the
                    // result is positive, so item1 sorts after item2 and the newer item comes
                    // first.
                    date2.compareTo(date1)
                }
            }
        }
    }

    fun updateWidgetDetails(styledForYou: StyledForYou?, config: IWidgetConfig?) {

        // A null payload skips the whole rebuild, but the config branch below still runs.
        // onWidgetRefresh is given the previously stored payload, so it must run before
        // this.styledForYou is reassigned.
        styledForYou?.let {
            // Find the widget refresh details using the mapping
            val widgetRefreshDetails = it.onWidgetRefresh(this.styledForYou)

            // Notify observers only when there are refresh details
            if (widgetRefreshDetails.isNotEmpty()) {
                WidgetRefreshObservable.onWidgetDataRefresh(widgetRefreshDetails)
            }

            // Update the styled for you object from new wrapper.
            this.styledForYou = it

            // Update the anchor items
            browsedAnchorItems = mergeSortAnchorItems(
                styledForYou.browsed?.requested,
                styledForYou.browsed?.additional
            )

            // Update the anchor items
            purchasedAnchorItems = mergeSortAnchorItems(
                styledForYou.purchased?.requested,
                styledForYou.purchased?.additional
            )


            // These cells are rebuilt before the config replacement further down, so purchased
            // dates use the date format of the old configs even when a new config arrives in the
            // same call.
            styledForYouBrowsedCellViewModel = browsedCellViewModel(browsedAnchorItems)
            styledForYouPurchasedCellViewModel = purchasedCellViewModel(purchasedAnchorItems)

            // Registers the tracking widget type under the new payload's request id.
            updateWidgetType()

        }

        // Only a StyledForYouConfigs instance replaces the configs; null or any other
        // IWidgetConfig is ignored.
        when (config) {
            is StyledForYouConfigs -> {
                styledForYouInfo.styledForYouConfigs = config
            }
        }
    }

    /**
     * Update the WidgetType for StyledForYou
     */
    private fun updateWidgetType() {
        // When requestId returns null, nothing is registered with TrackingUtility.
        requestId(styledForYou)?.run {
            TrackingUtility.addWidgetType(this, WidgetType.STYLED_FOR_YOU)
        }
    }
}
