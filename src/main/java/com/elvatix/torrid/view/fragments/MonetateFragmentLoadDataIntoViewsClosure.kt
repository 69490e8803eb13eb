/*
 * Reports and loops a horizontally scrolling recommendation list. On each scroll it posts a
 * "monetate_view" event for the first fully visible item, once per change of position, then jumps
 * the list back toward the start so scrolling keeps cycling through the repeated pages. The last
 * reported position is kept in a shared AtomicReference, so repeated callbacks for the same item
 * post nothing.
 */
package com.elvatix.torrid.view.fragments

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elvatix.torrid.model.monetate.Actions

import app.binding.BaseRecommendedListBinding
import adapters.MonetateAdapter

import java.lang.ref.SoftReference
import java.util.concurrent.atomic.AtomicReference

class MonetateFragmentLoadDataIntoViewsClosure(
    private val monetateListAdapter: SoftReference<MonetateAdapter>,
    private val action: Actions,
    private val lastTrackedPosition: AtomicReference<Int?>,
    private val inflate: BaseRecommendedListBinding,
    private val fragment: MonetateFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstVisiblePosition: Int = layoutManager.findFirstVisibleItemPosition()

        var currentPosition =
            layoutManager.findFirstCompletelyVisibleItemPosition()
        if (action.items.size > 1) {
            // Maps an adapter position onto the underlying items: with 4 items, position 6 becomes
            // 2, and NO_POSITION (-1) stays -1 because Kotlin's remainder keeps the sign.
            currentPosition %= action.items.size
        }
        if (currentPosition != RecyclerView.NO_POSITION && lastTrackedPosition.get() != currentPosition && inflate.shouldTrack == true) {
            lastTrackedPosition.set(currentPosition)
            monetateListAdapter.get()?.items?.let {
                it.getOrNull(currentPosition)
                    ?.let { item -> fragment.postMonetateActions(item.recToken,"monetate_view") }
            }
        }
        // Wraps the first visible position back into the first page of repeated items
        if (firstVisiblePosition != 1 && firstVisiblePosition % monetateListAdapter.get()?.pageSize!! == 1) {
            layoutManager.scrollToPosition(1)
        } else if (firstVisiblePosition != 1 && firstVisiblePosition > monetateListAdapter.get()?.pageSize!! && firstVisiblePosition % monetateListAdapter.get()?.pageSize!! > 1) {
            // With a page size of 5, a first visible position of 6 gives 6 % 5 == 1 and jumps to
            // 1, while 8 gives 3 and jumps to 3.
            layoutManager.scrollToPosition(
                firstVisiblePosition % monetateListAdapter.get()?.pageSize!!
            )
        }
        else if(firstVisiblePosition == 0){
            // At position 0 the list jumps forward one page and keeps the current horizontal
            // offset.
            monetateListAdapter.get()?.pageSize?.let { layoutManager.scrollToPositionWithOffset(it,-recyclerView.computeHorizontalScrollOffset()) }
        }
    }
}
