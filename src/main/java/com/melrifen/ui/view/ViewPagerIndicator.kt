/*
 * Draws one dot per ViewPager2 page and keeps the dot for the current page highlighted. load
 * builds the dots, tints the default and selected drawables and registers a page change callback.
 * It also removes the previous dots and unregisters any callback from an earlier load.
 * updateIndicatorConfigs changes only the colors and height of the dots that already exist, so it
 * has dots to recolor only after load has built them.
 */
package com.melrifen.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewpager2.widget.ViewPager2
import com.melrifen.ui.R
import com.melrifen.ui.utils.changeDrawableColor
import com.melrifen.ui.utils.horizontalSpacing
import com.melrifen.ui.utils.verticalSpacing

class ViewPagerIndicator(context: Context, attributeSet: AttributeSet) :
    LinearLayoutCompat(context, attributeSet) {
    private var defaultDotDrawable: Drawable? = null
    private var selectedDotDrawable: Drawable? = null
    private var dotsImage: Array<ImageView?>? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    private var pagerWithCallback: ViewPager2? = null


    /**
     * Adds one ImageView per page with the default drawable and spacing params, then marks the
     * first dot as selected; get(0) needs dotsCount above zero, which load checks.
     */
    private fun setupPagerIndicatorDots(dotsCount: Int) {
        dotsImage = arrayOfNulls(dotsCount)
        for (i in 0 until dotsCount) {
            dotsImage!![i] = ImageView(context)
        }

        for (image in dotsImage!!) {
            image?.setImageDrawable(defaultDotDrawable)
            addView(image)
            val params = image?.let { 6F.horizontalSpacing(it) }
            image?.layoutParams = params
            bringToFront()
        }
        dotsImage?.get(0)?.setImageDrawable(selectedDotDrawable)
    }

    fun load(
        pagesLimit: Int,
        defaultDotsColor: Int,
        selectedDotsColor: Int,
        dotIndicatorHeight: Float,
        viewPager: ViewPager2
    ) {
        // Clears old dots so reloading does not add duplicates. The callback registered by an
        // earlier load is removed from its pager.
        removeAllViews()
        pagerWithCallback?.let { pager -> pageChangeCallback?.let { pager.unregisterOnPageChangeCallback(it) } }
        this.defaultDotDrawable = context.changeDrawableColor(R.drawable.default_pager_dot, defaultDotsColor
        )
        this.selectedDotDrawable = context.changeDrawableColor(R.drawable.selected_pager_dot, selectedDotsColor
        )
        // Replaces the indicator's own layout params with ones derived from dotIndicatorHeight.
        val params = dotIndicatorHeight.verticalSpacing(this)
        layoutParams = params
        if (pagesLimit > 0) {
            setupPagerIndicatorDots(dotsCount = pagesLimit)
        }

        val callback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // mapIndexed is used only for its side effect; if the position is past the last
                // dot, every dot shows the default drawable.
                dotsImage?.mapIndexed { index, imageView ->
                    if (position == index) {
                        imageView?.setImageDrawable(selectedDotDrawable)
                    } else {
                        imageView?.setImageDrawable(defaultDotDrawable)
                    }
                }
            }
        }
        // Remembering the callback and its pager lets the next load unregister it before
        // registering a new one.
        pageChangeCallback = callback
        pagerWithCallback = viewPager
        viewPager.registerOnPageChangeCallback(callback)
    }

    /**
     * Neither rebuilds the dots nor re-registers the callback; because the callback reads the
     * drawable fields on each page change, later selections also use the new colors.
     */
    fun updateIndicatorConfigs(
        defaultDotsColor: Int,
        selectedDotsColor: Int,
        dotIndicatorHeight: Float
    ) {
        this.defaultDotDrawable = context.changeDrawableColor(R.drawable.default_pager_dot, defaultDotsColor
        )
        this.selectedDotDrawable = context.changeDrawableColor(R.drawable.selected_pager_dot, selectedDotsColor
        )
        // Highlights the dot for the pager's current page, or the first dot if no pager is set.
        dotsImage?.forEach { imageView ->
            imageView?.setImageDrawable((defaultDotDrawable))
        }
        // An empty dots array, or a page past the dot count, leaves every dot unselected.
        dotsImage?.getOrNull(pagerWithCallback?.currentItem ?: 0)?.setImageDrawable(selectedDotDrawable)
        val params = dotIndicatorHeight.verticalSpacing(this)
        layoutParams = params
    }
}
