/*
 * The decoration draws after the items, so the dots sit on top of the images. On each frame it
 * rereads the adapter's item count and the layout manager's position, and it adds no spacing
 * around items.
 */
package app.util

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Page dots under a one-image-per-page product image list: one dot per image along the bottom
 * centre, the dot of the image in view drawn dark and the others light.
 */
class PdpImageItemDecoration : RecyclerView.ItemDecoration() {

    private val density = Resources.getSystem().displayMetrics.density
    /**
     * Sizes are in dp and are turned into pixels with the system density.
     */
    private val radius = 3 * density
    private val spacing = 10 * density
    private val bottomOffset = 16 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val count = parent.adapter?.itemCount ?: 0
        // With one image or none there is nothing to page through, so no dots are drawn.
        if (count < 2) return
        // Mid-swipe no item is completely visible, so this falls back to the first partly visible
        // item, and to 0 without a LinearLayoutManager.
        val active = (parent.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition()
            ?.takeIf { it != RecyclerView.NO_POSITION }
            ?: (parent.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
        // This centres the row, whose dots span (count - 1) * spacing: at density 2, 3 dots span
        // 40px, so a 1080px-wide list gives dots at x = 520, 540 and 560.
        val startX = (parent.width - (count - 1) * spacing) / 2f
        val y = parent.height - bottomOffset
        for (i in 0 until count) {
            paint.color = if (i == active) Color.DKGRAY else Color.LTGRAY
            c.drawCircle(startX + i * spacing, y, radius, paint)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // No extra space is added, so each image fills its page.
        outRect.setEmpty()
    }
}
