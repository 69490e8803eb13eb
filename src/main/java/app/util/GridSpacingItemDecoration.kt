package app.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/* Item decoration that spaces items evenly in a grid,
 * optionally including the outer edges */

class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean,
    private val positionOffset: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Adapter positions are shifted so leading non-grid items, such as headers, are excluded
        // from column and row arithmetic.
        val position = parent.getChildAdapterPosition(view) - positionOffset // item position
        if (position >= 0) { // for all items at or after the offset
            val column = position % spanCount // item column
            if (includeEdge) {
                // With edges, left and right insets of neighbouring items sum to spacing; spacing
                // 30 over 3 columns gives left 30, 20, 10 and right 10, 20, 30.
                outRect.left = spacing - column * spacing / spanCount
                outRect.right = (column + 1) * spacing / spanCount
                if (position < spanCount) {
                    outRect.top = spacing
                }
                outRect.bottom = spacing
            } else {
                // Without edges, outer sides get zero; spacing 30 over 3 columns gives left 0, 10,
                // 20 and right 20, 10, 0.
                outRect.left = column * spacing / spanCount
                outRect.right = spacing - (column + 1) * spacing / spanCount
                if (position >= spanCount) {
                    outRect.top = spacing
                }
            }
        } else { // for items before the offset, e.g. headers
            // Items before the offset get no insets.
            outRect.left = 0
            outRect.right = 0
            outRect.top = 0
            outRect.bottom = 0
        }
    }
}
