package com.elvatix.torrid.view.fragments.ugc

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.EndlessRecyclerOnScrollListener

/**
 * Scroll listener of the media detail sheet: pages in more media near the end of the list and,
 * once a swipe settles, moves the arrows and products to the item in view and plays its video.
 */
internal class UgcScrollListener(
    private val fragment: BvUgcDetailFragment,
    layoutManager: RecyclerView.LayoutManager?
) : EndlessRecyclerOnScrollListener(layoutManager as LinearLayoutManager) {

    override fun isLastPage(): Boolean = fragment.viewModel.isRefreshing

    override fun isLoading(): Boolean = fragment.viewModel.busy

    override fun loadMoreItems() {
        fragment.getUgcData()
    }

    override fun visibleRange(firstVisibleItemPosition: Int, lastVisibleItemPosition: Int) {
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val position = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition()
            ?: RecyclerView.NO_POSITION
        if (position == RecyclerView.NO_POSITION) return
        fragment.setScrollPosition(position)
        fragment.imgArrowsHandling()
        fragment.playFocusedVideo(position)
    }
}
