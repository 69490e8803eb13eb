/*
 * Draws a row of dot views, one per item of a RecyclerView's adapter, and marks the current page
 * by color and scale. load stores the configuration, moves the scroll listener to the new list and
 * calls initIndicators, which counts the items, builds the dots and selects position 0.
 * onPageSelected, fed by the scroll listener and by outside callers, uses the simple path, where
 * every dot stays visible, while the item count is at most indicatorCount. Otherwise it uses the
 * overflow path, which hides dots outside a sliding window and shrinks those at its edges. Both
 * paths build one scale per dot and pass it to updateIndicators, which sets colors, visibility and
 * animated scale.
 */
package com.melrifen.ui.view.pageindicator

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.transition.ChangeBounds
import android.transition.Fade
import android.transition.Transition
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melrifen.ui.model.IndicatorConfigs
import java.util.Arrays
import kotlin.math.max

internal class PageIndicator(context: Context, attrs: AttributeSet) :
  LinearLayout(context, attrs) {

  /**
   * Scale factors for a dot; STATE_GONE hides the dot instead of scaling it.
   */
  companion object {
    const val STATE_GONE = 0.0f
    const val STATE_SMALLEST = 0.4f
    const val STATE_NORMAL = 0.8f
    const val STATE_SMALL = 0.8f
    const val STATE_SELECTED = 1.0f
  }

  /**
   * Position last passed through an update; initIndicators resets it to -1 before selecting 0.
   */
  private var lastSelected: Int = 0
  private var pageCount: Int = 0
  private var recyclerView: RecyclerView? = null
  private var scrollListener: RecyclerView.OnScrollListener? = null

  private var indicatorConfigs: IndicatorConfigs = IndicatorConfigs()

  private fun addIndicator(isOverflow: Boolean, size: Int) {
    val view = View(context)
    view.background = getSelectedDotColor() // by default selected
    // In overflow mode dots start at the smallest scale until the first onPageSelected sets each
    // one.
    animateViewScale(view, if (isOverflow) STATE_SMALLEST else STATE_NORMAL)

    val layoutParams = ViewGroup.MarginLayoutParams(size, size)
    val scale = resources.displayMetrics.density

    // Padding is multiplied by density and the product is cut to Int. For example, 4.7 padding at
    // density 2.75 gives 12 px.
    layoutParams.leftMargin = (indicatorConfigs.paddingHorizontal * scale).toInt()
    layoutParams.rightMargin = (indicatorConfigs.paddingHorizontal * scale).toInt()
    layoutParams.topMargin = (indicatorConfigs.paddingVertical * scale).toInt()
    layoutParams.bottomMargin = (indicatorConfigs.paddingVertical * scale).toInt()

    addView(view, layoutParams)
  }

  private fun animateViewScale(view: View?, scale: Float) {
    if (view != null) {
      view.animate().scaleX(scale).scaleY(scale)
    }
  }

  private fun createIndicators(size: Int) {
    removeAllViews()
    if (pageCount <= 1) {
      return
    }
    // logic to add overflow state if total indicators exceed given limit
    val isOverflow = (pageCount > indicatorConfigs.indicatorCount)
    for (i in 0 until pageCount) {
      addIndicator(isOverflow, size)
    }
  }

  private fun getDefaultDotColor(): Drawable {
    val shape = GradientDrawable()
    shape.shape = GradientDrawable.OVAL
    shape.setColor(ContextCompat.getColor(context, indicatorConfigs.unselectedColor))
    return shape
  }

  private fun getSelectedDotColor(): Drawable {
    val shape = GradientDrawable()
    shape.shape = GradientDrawable.OVAL
    shape.setColor(ContextCompat.getColor(context, indicatorConfigs.selectedColor))
    return shape
  }

  private fun initIndicators() {
    lastSelected = -1
    // A missing list or adapter counts as zero items, which clears all dots.
    pageCount = recyclerView?.adapter?.itemCount?:0

    if (pageCount <= 1) {
      removeAllViews()
      return
    }

    val size: Int = context.resources.getDimensionPixelSize(indicatorConfigs.indicatorSize)
    createIndicators(size)
    onPageSelected(0)
  }

  // changes scale of indicators and active indicator color
  private fun updateIndicators(scaleState: FloatArray, lastSelected: Int) {
    if (pageCount <= 0) {
      return
    }
    for (i in 0 until pageCount) {
      // Child i is the dot for page i, since createIndicators added exactly pageCount children.
      val child = getChildAt(i)
      child.background = if (lastSelected == i) getSelectedDotColor() else getDefaultDotColor()
      val scaleFactor = scaleState[i]
      if (scaleFactor == STATE_GONE) {
        child.visibility = GONE
      } else {
        child.visibility = VISIBLE
        animateViewScale(child, scaleFactor)
      }
    }
  }

  private fun updateOverflowState(lastSelected: Int) {
    // A -1 position, which findFirstCompletelyVisibleItemPosition gives when no item is fully
    // visible, is ignored here and lastSelected keeps its old value.
    if (pageCount == 0 || lastSelected < 0 || lastSelected >= pageCount) {
      return
    }
    // beginDelayedTransition captures the layout now, so the visibility changes below animate with
    // bound changes and fades.
    val transition: Transition = TransitionSet().setOrdering(TransitionSet.ORDERING_TOGETHER)
      .addTransition(ChangeBounds()).addTransition(Fade())
    // transition added, apply changes
    TransitionManager.beginDelayedTransition(this, transition)

    // calculate states, after applying transition
    val scaleStates = FloatArray(pageCount)
    Arrays.fill(scaleStates, STATE_GONE)
    val maxIndicatorCount = indicatorConfigs.indicatorCount
    // Example with indicatorCount 5, 10 pages and position 6: startIndex is 4 and endIndex 9; dots
    // 7 and 8 become small and smallest, 4 to 6 small, then the above-5 rule makes 4 smallest and
    // 5 small, 6 is selected, and every other dot is hidden.
    var startIndex = max(0, lastSelected - maxIndicatorCount + 3)
    val endIndex: Int

    // A window that would pass the last page is pinned to the final indicatorCount dots, with the
    // last two drawn small instead of shrinking.
    if ((startIndex + maxIndicatorCount) > pageCount) {
      startIndex = pageCount - maxIndicatorCount
      endIndex = pageCount
      scaleStates[endIndex - 1] = STATE_SMALL
      scaleStates[endIndex - 2] = STATE_SMALL
    } else {
      endIndex = startIndex + maxIndicatorCount
      if ((endIndex - 2) < pageCount) {
        scaleStates[endIndex - 2] = STATE_SMALL
      }
      if ((endIndex - 1) < pageCount) {
        scaleStates[endIndex - 1] = STATE_SMALLEST
      }
    }

    for (i in startIndex until (endIndex - 2)) {
      scaleStates[i] = STATE_SMALL
    }

    // Positions above 5 shrink the window's first dot and keep the next one small; at exactly 5
    // only the first dot is set small.
    if (lastSelected > 5) { // has first item in overflow
      scaleStates[startIndex] = STATE_SMALLEST
      scaleStates[++startIndex] = STATE_SMALL
    } else if (lastSelected == 5) {
      scaleStates[startIndex] = STATE_SMALL
    }

    // Set last so the selected dot wins over any edge scale written above.
    scaleStates[lastSelected] = STATE_SELECTED
    updateIndicators(scaleStates, lastSelected)

    this.lastSelected = lastSelected
  }

  private fun updateSimpleState(lastSelected: Int) {
    if (pageCount <= 1) {
      return
    }

    // A -1 position, or one past the stored page count, skips the redraw but is still stored as
    // lastSelected.
    if (lastSelected != -1 && lastSelected < pageCount) {
      val scaleState = FloatArray(pageCount)
      Arrays.fill(scaleState, STATE_NORMAL)
      scaleState[lastSelected] = STATE_SELECTED
      updateIndicators(scaleState, lastSelected)
    }

    this.lastSelected = lastSelected
  }

  fun load(recyclerView: RecyclerView, indicatorConfigs: IndicatorConfigs = IndicatorConfigs()) {
    this.indicatorConfigs = indicatorConfigs
    scrollListener?.let { this.recyclerView?.removeOnScrollListener(it) }
    this.recyclerView = recyclerView
    // The listener from an earlier load is removed before a new one is added.
    scrollListener = object : RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // The list must use a LinearLayoutManager; any other manager makes this cast throw.
        val layoutManager: LinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
        val position: Int = layoutManager.findFirstCompletelyVisibleItemPosition()
        onPageSelected(position)
      }
    }.also { recyclerView.addOnScrollListener(it) }

    initIndicators()
  }

  fun onPageSelected(position: Int) {
    // pageCount is the count stored at the last load, so adapter changes are not seen until load
    // runs again.
    if (pageCount > (indicatorConfigs.indicatorCount)) {
      updateOverflowState(position)
    } else {
      updateSimpleState(position)
    }
  }


}
