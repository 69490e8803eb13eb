/*
 * Adds spacing around RecyclerView items: a grid splits the horizontal spacing across its columns
 * and puts a top gap on every row but the first, a linear list pads each item by orientation, and
 * any other layout manager gets no offsets.
 */
package com.melrifen.ui.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewItemDecoration(
    private val horizontalSpacing: Int = 0,
    private val verticalSpacing: Int = 0
) : RecyclerView.ItemDecoration() {

    /**
     * Non-grid managers count as one column, so the modulo below stays valid.
     */
    private fun spanCount(layoutManager: RecyclerView.LayoutManager?): Int {
        return when (layoutManager) {
            is GridLayoutManager -> layoutManager.spanCount
            else -> 1
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val spanCount = spanCount(parent.layoutManager)
        // The adapter position is NO_POSITION while adapter updates are pending, so the layout
        // position is used instead.
        val itemPosition: Int = parent.getChildAdapterPosition(view)
            .let { if (it == RecyclerView.NO_POSITION) parent.getChildLayoutPosition(view) else it }
        if (itemPosition == RecyclerView.NO_POSITION) return
        val itemColumn: Int = itemPosition % spanCount
        when (parent.layoutManager) {
            is GridLayoutManager -> {
                // Share the horizontal spacing evenly between the columns
                outRect.left = itemColumn * horizontalSpacing / spanCount
                // With spanCount 3 and horizontalSpacing 30, columns 0, 1 and 2 get left/right of
                // 0/20, 10/10 and 20/0, so every column gives up 20 pixels.
                outRect.right =
                    horizontalSpacing - (itemColumn + 1) * horizontalSpacing / spanCount
                // Only the items in the first row skip the top gap.
                if (itemPosition >= spanCount) {
                    outRect.top = verticalSpacing
                }
            }
            is LinearLayoutManager -> {
                // GridLayoutManager extends LinearLayoutManager, so this branch must come after
                // the grid branch.
                val layoutManager = parent.layoutManager as LinearLayoutManager
                if (layoutManager.orientation == LinearLayoutManager.HORIZONTAL) {
                    // Both sides get the full spacing, so neighbours end up twice
                    // horizontalSpacing apart.
                    outRect.left = horizontalSpacing
                    outRect.right = horizontalSpacing
                } else if (itemPosition > 0) {
                    outRect.top = verticalSpacing
                }
            }
            else -> {}
        }
    }
}
