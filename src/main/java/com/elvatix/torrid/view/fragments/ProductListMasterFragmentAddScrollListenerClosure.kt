/*
 * Connects a product grid's endless scrolling to the fragment and its view model, and controls the
 * jump-to-top button. The paging hooks read the view model's isLastPage and hasMorePages flags.
 * loadMoreItems sets hasMorePages to true, then launches either a search fetch or a plain
 * product-list fetch. The scroll callbacks act only while the kill-switch model has showJumpLink
 * set to true. visibleRange releases the adapter's player once the selected item leaves the
 * visible window.
 */
package com.elvatix.torrid.view.fragments

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.CoroutineLauncher
import app.util.EndlessRecyclerOnScrollListener
import com.elvatix.torrid.MyApplication.MyApplication

class ProductListMasterFragmentAddScrollListenerClosure(
    private val layoutManager: GridLayoutManager,
    private val fragment: ProductListMasterFragment
) : EndlessRecyclerOnScrollListener(layoutManager) {

    /**
     * Each call also hides the fragment's progress bar before it reports the view model's
     * isLastPage flag.
     */
    override fun isLastPage(): Boolean {
        fragment.hideProgressBar()
        return fragment.viewModel.isLastPage
    }

    /**
     * Reports hasMorePages, which loadMoreItems sets to true before it starts a fetch.
     */
    override fun isLoading(): Boolean {
        return fragment.viewModel.hasMorePages
    }

    override fun loadMoreItems() {
        // The flag is set before the launch, so isLoading already reports true while the request
        // is running.
        fragment.viewModel.hasMorePages = true
        fragment.binding?.header?.contentLayout?.lottieView?.visibility = View.VISIBLE
        if (fragment.isBloomSearch()) {
            CoroutineLauncher.launch(fragment) {
                fragment.viewModel.fetchSearchResults(
                    fragment.viewModel.searchTerm,
                    fragment.viewModel.loadedCount,
                    fragment.model
                )
            }
        } else CoroutineLauncher.launch(fragment) {
            fragment.viewModel.fetchProductList(
                fragment.model
            )
        }
    }


    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE &&
            MyApplication.killSwitchModel != null &&
            MyApplication.killSwitchModel!!.showJumpLink == true
        ) {


            // Once scrolling settles, the flag left by a jump-to-top click is cleared, so later
            // upward scrolls can show the button again.
            if (fragment.isJumpToTopClicked) fragment.isJumpToTopClicked = false

            if (layoutManager.findFirstVisibleItemPosition() == 0)
                fragment.binding?.jumpToTopButton?.visibility = View.GONE
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if ((MyApplication.killSwitchModel != null) &&
            (MyApplication.killSwitchModel!!.showJumpLink == true)
        ) {
            when {
                dy < 0 -> {
                    // While a jump-to-top scroll is still running, upward movement keeps the
                    // button hidden instead of showing it.
                    if (fragment.isJumpToTopClicked) {
                        fragment.binding?.jumpToTopButton?.visibility = View.GONE
                    } else {
                        fragment.binding?.jumpToTopButton?.visibility = View.VISIBLE
                    }
                }
                dy > 0 -> {
                    fragment.binding?.jumpToTopButton?.visibility = View.GONE
                }
            }
        }
    }

    override fun visibleRange(first: Int, last: Int) {
        fragment.productListAdapter?.let { it ->
            it.get()?.let { pl ->
                val idx = pl.getSelectedPosition()
                // Releases the player only when an item is selected (-1 means none) and it lies
                // outside first..last; selection 3 with range 5..12 releases it, and nothing is
                // released during a layout pass.
                if (idx != -1 && (first > idx || idx > last)) {
                    fragment.binding?.header?.contentLayout?.recyclerView?.let {
                        if (!it.isComputingLayout) {
                            fragment.productListAdapter?.get()?.releasePlayer()
                        }
                    }
                }
            }
        }
    }


}
