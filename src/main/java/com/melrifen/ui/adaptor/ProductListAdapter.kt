/*
 * Shows the items of one outfit as RecyclerView rows. The rows come from MixAndMatchManager's item
 * list for the outfit, minus the anchor item when the Standard template's config hides it. Rows
 * are bound only for the Standard template. Each row gets a click handler that reports the item to
 * the listener or opens its affiliate link, and a view more/less handler that loads swap options
 * into the row's replacement list. Picking a replacement, through that list or through onItemSwap,
 * goes through onReplacementItemClick, which reports the swap and a view, overwrites the row's
 * entry in displayedItems and notifies MixAndMatchManager.
 */
package com.melrifen.ui.adaptor

import android.content.ContextWrapper
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melrifen.styliticsdata.model.Outfit
import com.melrifen.styliticsdata.model.OutfitItem
import com.melrifen.styliticsdata.tracking.engagements.Event
import com.melrifen.styliticsdata.tracking.engagements.UIComponent
import com.melrifen.ui.R
import com.melrifen.ui.mnm.MixAndMatchManager
import com.melrifen.ui.model.DisplayedItem
import com.melrifen.ui.model.OutfitInfo
import com.melrifen.ui.model.OutfitItemInfo
import com.melrifen.ui.tracking.TrackOutfitItems
import com.melrifen.ui.utils.ClickListenerUtils
import com.melrifen.ui.utils.ExpandedItemStatus
import com.melrifen.ui.utils.ProductListListener
import com.melrifen.ui.utils.ProductListTemplate
import com.melrifen.ui.utils.ReplacementListener
import com.melrifen.ui.utils.getExtraInfo
import com.melrifen.ui.utils.oldAndNewItemIds
import com.melrifen.ui.utils.openWebView
import com.melrifen.ui.utils.toOutfitItem
import com.melrifen.ui.viewholder.IReplacement
import com.melrifen.ui.viewholder.ProductListViewHolder

internal class ProductListAdapter(
    val outfit: Outfit,
    val productListTemplate: ProductListTemplate,
    private var productListListener: ProductListListener?,
    private val iProductListAdapter: IProductListAdapter,
) :
    RecyclerView.Adapter<ProductListViewHolder>(), IReplacement {

    private val trackOutfitItems: TrackOutfitItems = TrackOutfitItems()
    /**
     * When the outfit has no index, every click and view report and all tracking in this adapter
     * are skipped, because each of them runs inside a let on this value.
     */
    private val outfitIndex: Int? = MixAndMatchManager.outfitIndex(outfit)
    val expandedItemStatus = ExpandedItemStatus

    // The anchor item is left out when the template config asks to hide it
    private val displayedItems: MutableList<DisplayedItem>? = (productListTemplate as? ProductListTemplate.Standard)?.productListConfig?.hideAnchorItem.let { hideAnchorItem ->
        MixAndMatchManager.itemsToDisplayFor(outfit)?.filter { displayedItems ->
            !(displayedItems?.isAnchorItem(outfit.primaryRemoteId) == true && hideAnchorItem == true)
        }
    }?.toMutableList()

    init {
        // Passes this adapter to ProductListViewHolder as its IReplacement; onItemSwap below is
        // the IReplacement method and routes to onReplacementItemClick.
        ProductListViewHolder.confirmIReplacement(this)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ProductListViewHolder {
        return ProductListViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.product_item, parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: ProductListViewHolder,
        position: Int,
    ) {
        // For any other template the holder is left unbound and gets no click listeners.
        if (productListTemplate is ProductListTemplate.Standard) {
            val displayedItem: DisplayedItem? = displayedItems?.get(position)
            // Resolved by matching the outfit's item ids against the displayed item's
            // outfitItemId; it is null when nothing matches.
            val outfitItem: OutfitItem? = outfit.items?.firstOrNull { it.itemId == displayedItem?.outfitItemId }
            holder.bind(outfit, displayedItem, productListTemplate.productListConfig, expandedItemStatus)

            holder.itemLayout.setOnClickListener { view ->
                ClickListenerUtils.preventMultipleClick(view)
                // Reads displayedItems when the click happens rather than at bind time, so after a
                // swap the replacement entry is the one reported.
                val clickedItem: OutfitItem? = displayedItems?.get(position)?.toOutfitItem(outfitItem)
                (outfitIndex)?.let { outfitIdx ->
                    clickedItem?.let { clickedOutfitItem ->
                        // Without a click handler the affiliate link is opened instead
                        (productListListener?.onOutfitItemClick?.also {
                            // The affiliate link is opened only when there is no listener or it
                            // has no onOutfitItemClick; if the link is also null, nothing opens.
                            it(OutfitInfo(outfit, outfitIdx), OutfitItemInfo(clickedOutfitItem, position))
                        } ?: (clickedItem.affiliateLink?.also {
                            (view.context as ContextWrapper).baseContext.openWebView(it)
                        }))
                        // The click is tracked whichever branch ran, as long as the outfit index
                        // and the clicked item are non-null.
                        trackOutfitItems.track(Event.CLICK, clickedItem, position, outfit.getExtraInfo(UIComponent.PRODUCT_LIST))
                    }
                }
            }
            holder.tvViewMoreLess.setOnClickListener { viewMoreLess ->
                val viewedItem = displayedItem
                if (viewedItem != null) {
                    // These are the swap candidates for this row's outfit item id, and the same
                    // list is handed to the replacement row.
                    val swapItems: List<DisplayedItem> = MixAndMatchManager.itemsForMixAndMatchRow(outfit, viewedItem.outfitItemId)
                    holder.rvReplacements.load(outfit, swapItems, ReplacementListener { swappedIndex: Int ->
                        holder.bind(outfit, swapItems[swappedIndex], productListTemplate.productListConfig, expandedItemStatus)
                        // The holder is rebound with the chosen candidate first, so the row shows
                        // it before the swap is recorded.
                        onReplacementItemClick(position, swapItems[swappedIndex])
                    })
                }

                // The expand toggle runs even when there is no displayed item and nothing was
                // loaded.
                holder.toggleSeeMoreOptions(outfit.requestId, productListTemplate.productListConfig, expandedItemStatus)
                iProductListAdapter.notifyItemClicked(position)
            }
        }
    }

    override fun onViewAttachedToWindow(holder: ProductListViewHolder) {
        val attachedPosition = holder.adapterPosition
        val displayedItem: DisplayedItem? = displayedItems?.get(attachedPosition)
        // The outfit item is looked up by item id, as binding does, so it matches the displayed
        // item even when the anchor item is hidden.
        val clickedItem: OutfitItem? = displayedItem?.toOutfitItem(outfit.items?.firstOrNull { it.itemId == displayedItem.outfitItemId })

        (outfitIndex)?.let { idx ->
            clickedItem?.let { clickedOutfitItem ->
                (productListListener?.onOutfitItemView?.also {
                    // This runs on every attach, so a row that scrolls back onto the screen is
                    // reported and tracked again.
                    it(OutfitInfo(outfit, idx), OutfitItemInfo(clickedOutfitItem, attachedPosition))
                } )
                trackOutfitItems.track(Event.VIEW, clickedItem, attachedPosition, outfit.getExtraInfo(UIComponent.PRODUCT_LIST))
            }
        }

    }

    override fun getItemCount(): Int {
        // A null item list from MixAndMatchManager gives an empty list with zero rows.
        return displayedItems?.size ?: 0
    }

    override fun onItemSwap(index: Int, replacementItem: DisplayedItem) {
        onReplacementItemClick(index, replacementItem)
    }

    private fun onReplacementItemClick(position: Int, swappedItem: DisplayedItem) {
        // Without an outfit id the method does nothing: no swap report, no view tracking, and the
        // row entry is not replaced.
        val outfitId = outfit.id ?: return
        // The original entry is read before it is overwritten further down, so oldAndNewItemIds
        // compares the row's current item with the incoming one.
        this.displayedItems?.get(position)?.also { original ->
            val (originalItemIds, replacementItemIds) = original.oldAndNewItemIds(swappedItem)
            (productListListener?.onItemSwap?.also {
                it(outfitId.toInt(), originalItemIds, replacementItemIds)
            })
        }
        val numericOutfitIndex = (outfitIndex)?.toInt()
        (numericOutfitIndex)?.let { idx ->
            val rowOutfitItemId = displayedItems?.get(position)?.outfitItemId
            val anchorItem: OutfitItem? = swappedItem.toOutfitItem(outfit.items?.firstOrNull { it.itemId == rowOutfitItemId })
            anchorItem?.let {
                (productListListener?.onOutfitItemView?.also {
                    it(OutfitInfo(outfit, idx), OutfitItemInfo(anchorItem, position))
                })
                // The swapped-in item counts as a new view at the same row position.
                trackOutfitItems.track(event = Event.VIEW, outfitItem = anchorItem, index = position, data = outfit.getExtraInfo(UIComponent.PRODUCT_LIST))
            }
        }
        // This adapter is not notified here. In the view more/less path the holder has already
        // been rebound with the new item.
        displayedItems?.set(position, swappedItem)
        // MixAndMatchManager is told that this outfit changed only after the row entry has been
        // replaced.
        MixAndMatchManager.notifyItemChanged(outfit)
    }
}
