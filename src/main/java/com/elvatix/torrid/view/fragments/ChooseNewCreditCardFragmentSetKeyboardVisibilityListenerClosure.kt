/*
 * Watches global layout passes to judge whether the soft keyboard is showing and resizes the
 * fragment's content layout to match. Each pass compares the root view height with the window's
 * visible frame, and a gap of at least 148 dp counts as open. Only a change from the last known
 * state acts: it sets the content layout's percent height to 0.74 when open or 0.78 when closed.
 * It then detaches itself and reattaches on a posted message, so the layout pass its own change
 * triggers is not handled.
 */
package com.elvatix.torrid.view.fragments

import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver

import androidx.constraintlayout.widget.ConstraintLayout

public class ChooseNewCreditCardFragmentSetKeyboardVisibilityListenerClosure(
    private val contentView: View,
    private val fragment: ChooseNewCreditCardFragment
) : ViewTreeObserver.OnGlobalLayoutListener {

    private val DefaultKeyboardDP = 100
    private val EstimatedKeyboardDP = DefaultKeyboardDP + 48
    private val visibleFrame = Rect()
    private var wasOpened = false

    override fun onGlobalLayout() {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so on a density-3 screen 148 dp becomes 444 px.
        val estimatedKeyboardHeight = TypedValue.applyDimension(
            1,
            EstimatedKeyboardDP.toFloat(),
            contentView.resources.displayMetrics
        ).toInt()

        contentView.getWindowVisibleDisplayFrame(visibleFrame)

        // Example: root height 2400, visible frame from 0 to 1500, diff 900, which is at least
        // 444, so open.
        val heightDiff = contentView.rootView.height - (visibleFrame.bottom - visibleFrame.top)
        val isOpen = heightDiff >= estimatedKeyboardHeight

        // wasOpened starts false, so passes with the keyboard closed do nothing until it has first
        // opened.
        if (isOpen == wasOpened) return

        wasOpened = isOpen

        if (!isOpen) {
            val layoutParams =
                fragment.binding.contentLayout.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.matchConstraintPercentHeight = 0.78f
            fragment.binding.contentLayout.layoutParams = layoutParams
            contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            contentView.post {
                contentView.viewTreeObserver.addOnGlobalLayoutListener(this)
            }
        } else {
            val layoutParams =
                fragment.binding.contentLayout.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.matchConstraintPercentHeight = 0.74f
            fragment.binding.contentLayout.layoutParams = layoutParams
            contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            contentView.post {
                contentView.viewTreeObserver.addOnGlobalLayoutListener(this)
            }
        }
    }
}
