package app.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Pages a list in: on each scroll it reports the visible range and, when the end of the loaded
 * items is in view and no page is loading or the last one was reached, asks for more items.
 */
abstract class EndlessRecyclerOnScrollListener(private val layoutManager: LinearLayoutManager) :
    RecyclerView.OnScrollListener() {

    abstract fun isLastPage(): Boolean

    abstract fun isLoading(): Boolean

    abstract fun loadMoreItems()

    abstract fun visibleRange(firstVisibleItemPosition: Int, lastVisibleItemPosition: Int)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        visibleRange(first, last)
        if (!isLoading() && !isLastPage() && first >= 0 && last >= layoutManager.itemCount - 1) {
            loadMoreItems()
        }
    }
}
