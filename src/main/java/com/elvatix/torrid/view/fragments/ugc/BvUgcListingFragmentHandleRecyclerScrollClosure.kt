/*
 * Drives paging and video autoplay for the UGC listing, as overrides of an endless-scroll
 * listener. The scroll state lives on the fragment's viewModel, in endOfList, loading and
 * lastResponse. loadMoreItems launches the next-page closure only when the last response has a
 * next link. onScrolled sets endOfList at the list's end and plays video for newly visible rows.
 */
package com.elvatix.torrid.view.fragments.ugc

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elvatix.torrid.model.bvcuralate.BvCuralateApiModel
import com.elvatix.torrid.model.bvcuralate.Items
import com.elvatix.torrid.model.bvcuralate.Paging
import com.elvatix.torrid.utils.GlobalFunctions
import app.util.CoroutineLauncher
import app.util.EndlessRecyclerOnScrollListener

/**
 * The layout manager must be a LinearLayoutManager; any other type, or null, fails the cast.
 */
class BvUgcListingFragmentHandleRecyclerScrollClosure(
    private val fragment: BvUgcListingFragment,
    layoutManager: RecyclerView.LayoutManager?
) : EndlessRecyclerOnScrollListener(layoutManager as LinearLayoutManager) {
    override fun isLastPage(): Boolean {
        return fragment.viewModel.endOfList
    }

    override fun isLoading(): Boolean {
        return fragment.viewModel.loading
    }

    override fun loadMoreItems() {
        val responseModel: BvCuralateApiModel? = fragment.viewModel.lastResponse
        val mPaging: Paging? = responseModel?.paging
        // A missing response, paging or next value counts as empty, so no request starts.
        if (!mPaging?.next.isNullOrEmpty()) {
            // Set before launching so that isLoading reports true while the request runs.
            fragment.viewModel.loading = true
            CoroutineLauncher.launch(fragment, BvUgcListingFragmentHandleRecyclerScrollLoadMoreItemsClosure1x1(fragment))
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager: LinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstVisibleItemPos: Int = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition: Int = layoutManager.findLastVisibleItemPosition()
        val mList = fragment.viewModel.items
        // With 10 items, lastIndex is 9, so this runs only when row 9 is the last visible row.
        if (mList != null && lastVisibleItemPosition == mList.lastIndex) {
            val mCurrentList = fragment.viewModel.items
            if (mCurrentList != null) {
                val item: Items? = mCurrentList.firstOrNull()
                // The end flag depends on the first item's isNextAvailable, not the last item's.
                if (item == null || !item.isNextAvailable) {
                    fragment.viewModel.endOfList = true
                }
            } else {
                fragment.viewModel.endOfList = true
            }
        }
        val mTempList: MutableSet<Int> = mutableSetOf()
        for (i in firstVisibleItemPos..lastVisibleItemPosition) {
            if (GlobalFunctions.isItemVisible(recyclerView, i)) {
                mTempList.add(i)
                // If the previous set was {2,3} and rows 3 and 4 are now visible, only row 4
                // plays.
                if (!fragment.visibleItems.contains(i)) {
                    fragment.playFocusedVideo(i)
                    fragment.visiblePosition = i
                }
            }
        }
        // The set is replaced only after the loop, so the loop compares against the previous
        // scroll's rows.
        fragment.visibleItems.clear()
        fragment.visibleItems.addAll(mTempList)
    }

    override fun visibleRange(firstVisibleItem: Int, lastVisibleItemScreen: Int) {
    }
}
