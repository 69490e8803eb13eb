/*
 * A LinearLayoutManager that sizes each child so that `pagesVisible` pages fill the RecyclerView
 * along its orientation. Both layout-param factories pass their result through `applyPageWidth`.
 * `checkLayoutParams` rejects any params whose width differs from the current page size, so
 * RecyclerView regenerates them through those factories whenever the size changes.
 */
package com.elvatix.torrid.custom.amplience

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home2.BorderStyle
import app.home2.dpToPx
import kotlin.math.roundToInt

class LinearLayoutPagerManager(
    private var context: Context?,
    orientation: Int,
    reverseLayout: Boolean,
    private val pagesVisible: Int,
    private var peekSpacing: String?
) : LinearLayoutManager(context, orientation, reverseLayout) {

    // Splits the visible extent into equal pages, leaving a small gap when a spacing style is set
    private fun computePageSize(): Int {
        val orientationSize =
            if (orientation == RecyclerView.HORIZONTAL) width
            else height

        return if (peekSpacing.isNullOrEmpty() || peekSpacing == BorderStyle.None.value) {
            (orientationSize.toFloat() / pagesVisible).roundToInt()
        } else {
            // Example: a width of 1000 with `pagesVisible` 3 gives 333.33, rounded to 333; if 2 dp
            // converts to 6 px, each page is 327 px, leaving a small peek of the next item.
            val spacing = context?.let { 2.dpToPx(it) }
            (orientationSize.toFloat() / pagesVisible).roundToInt() - spacing!!
        }
    }

    private fun applyPageWidth(layoutParams: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
        val pageSize = computePageSize()

        // In vertical orientation the params are returned unchanged, so the page size only affects
        // horizontal layouts.
        if (orientation == RecyclerView.HORIZONTAL) {
            layoutParams.width = pageSize
        }
        return layoutParams
    }

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
        // This requires the width to equal the page size freshly computed from the current width
        // or height, so stale params fail the check after a resize.
        return super.checkLayoutParams(lp) && lp.width == computePageSize()
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return applyPageWidth(super.generateDefaultLayoutParams())
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams?): RecyclerView.LayoutParams {
        return applyPageWidth(super.generateLayoutParams(lp))
    }
}
