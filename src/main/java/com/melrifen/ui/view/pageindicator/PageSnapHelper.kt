/*
 * Extends PagerSnapHelper so that each time a fling picks a target page, the indicator is told
 * that position before the snap completes, and the position is returned unchanged.
 */
package com.melrifen.ui.view.pageindicator

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

internal class PageSnapHelper(private val pagerIndicator: PageIndicator) : PagerSnapHelper() {
  override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
    val position = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)

    pagerIndicator.onPageSelected(position)

    return position
  }
}
