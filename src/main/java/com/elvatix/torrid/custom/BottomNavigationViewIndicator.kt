/*
 * Draws a rounded indicator under the selected item of a CustomBottomBar, which it finds among its
 * parent's children. Style attributes supply the bar id and the drawable. On attach, the view
 * finds the bar's menu view and registers a selection callback, then places the indicator at the
 * stored index without animation. Each selection builds a target rectangle from the item's bounds
 * and animates indicatorBounds toward it through the setRect setters. ObjectAnimator reaches these
 * setters by property name, and onDraw paints the drawable into indicatorBounds.
 */
package com.elvatix.torrid.custom

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import vo.ResourceAttrIds

// ---------- Custom animated indicator view linked to your BottomBar ----------
@StabilityInferred(parameters = 0)
class BottomNavigationViewIndicator(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
) : View(context, attrs, defStyle) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private var animator: AnimatorSet? = null
    private var indicatorDrawable: GradientDrawable? = null
    private var itemContainer: BottomNavigationMenuView? = null
    private var selectedIndex: Int = 0
    private var indicatorBounds: Rect = Rect()

    /**
     * A value of -1 means no bar was named, and onAttachedToWindow then links to nothing.
     */
    private var barId: Int = -1

    init {
        loadStyle(attrs, defStyle)
    }

    /**
     * If reading the attributes throws, the view falls back to a transparent drawable and no bar,
     * so it draws nothing visible.
     */
    private fun loadStyle(attrs: AttributeSet?, defStyle: Int) = runCatching {
        if (attrs == null) {
            barId = -1
            indicatorDrawable = GradientDrawable().apply {
                setColor(Color.TRANSPARENT)
                cornerRadius = 12f
            }
            return@runCatching
        }

        val typedArray = context.obtainStyledAttributes(attrs,
            ResourceAttrIds.indicatorAttrs, defStyle, 0
        )
        try {
            // Index 0 is read both as a drawable and, when that is not a GradientDrawable, as a
            // plain colour. Index 1 holds the bar id.
            barId = typedArray.getResourceId(1, -1)
            val tintedDrawable = typedArray.getDrawable(0)

            indicatorDrawable = tintedDrawable as? GradientDrawable ?: GradientDrawable().apply {
                val tint = typedArray.getColor(0, 0)
                setColor(tint)
                cornerRadius = 12f
            }
        } finally {
            typedArray.recycle()
        }
    }.onFailure {
        barId = -1
        indicatorDrawable = GradientDrawable().apply {
            setColor(Color.TRANSPARENT)
            cornerRadius = 12f
        }
    }

    /** Move/animate the indicator to the item bounds. */
    private fun animateTo(target: Rect) {
        // Cancelling leaves indicatorBounds at its part-animated values, so the new animation
        // starts from where the indicator currently sits.
        animator?.cancel()
        animator = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofInt(this@BottomNavigationViewIndicator, "rectLeft", indicatorBounds.left, target.left),
                ObjectAnimator.ofInt(this@BottomNavigationViewIndicator, "rectRight", indicatorBounds.right, target.right),
                ObjectAnimator.ofInt(this@BottomNavigationViewIndicator, "rectTop", indicatorBounds.top, target.top),
                ObjectAnimator.ofInt(this@BottomNavigationViewIndicator, "rectBottom", indicatorBounds.bottom, target.bottom)
            )
            interpolator = FastOutSlowInInterpolator()
            duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
            // If start throws, only a redraw is requested and the bounds stay unchanged.
            runCatching { start() }.onFailure { postInvalidate() }
        }
    }

    private fun applyBounds(newBounds: Rect) {
        indicatorBounds = newBounds
        postInvalidate()
    }

    private fun moveToIndex(index: Int, animate: Boolean) {
        // The index is stored before the early returns, so the deferred placement posted in
        // onAttachedToWindow can still use it once the container exists.
        selectedIndex = index
        val parentView = parent as? View ?: return
        val container = itemContainer ?: return
        if (index !in 0 until container.childCount) return

        val child = container.getChildAt(index)
        // Example: with container.left 0, a child spanning 100..300 and a parent top of 500, the
        // target is Rect(124, 498, 276, 512). That is a bar inset 24 px on each side and 14 px
        // tall.
        val left   = container.left + child.left + 24
        val right  = container.left + child.right - 24
        val top    = parentView.top - 2
        val bottom = parentView.top + 12
        val target = Rect(left, top, right, bottom)

        indicatorDrawable?.cornerRadius = 12f

        if (animate) animateTo(target) else { animator?.cancel(); applyBounds(target) }
    }

    fun selectTab(index: Int, animate: Boolean) = moveToIndex(index, animate)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (barId == -1) return
        val parentView = parent as? View ?: return
        val bar = parentView.findViewById<View>(barId) as? CustomBottomBar ?: return

        // Grab the inner menu view that holds the items
        (0 until bar.childCount).forEach { idx ->
            (bar.getChildAt(idx) as? BottomNavigationMenuView)?.let { itemContainer = it }
        }

        // Inherit elevation
        elevation = bar.elevation

        bar.addSelectionCallback { idx -> moveToIndex(idx, animate = true) }

        // Posting defers the first placement, so the child bounds are read after attach instead of
        // during it.
        post { moveToIndex(selectedIndex, animate = false) }

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // With no container, moveToIndex returns early until the view is attached again.
        itemContainer = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        indicatorDrawable?.apply {
            bounds = indicatorBounds
            draw(canvas)
        }
    }

    @Suppress("unused")
    @Keep
    fun setRectLeft(value: Int) { indicatorBounds.left = value; applyBounds(indicatorBounds) }

    @Suppress("unused")
    @Keep
    fun setRectRight(value: Int) { indicatorBounds.right = value; applyBounds(indicatorBounds) }

    @Suppress("unused")
    @Keep
    fun setRectTop(value: Int) { indicatorBounds.top = value; applyBounds(indicatorBounds) }

    @Suppress("unused")
    @Keep
    fun setRectBottom(value: Int) { indicatorBounds.bottom = value; applyBounds(indicatorBounds) }
}
