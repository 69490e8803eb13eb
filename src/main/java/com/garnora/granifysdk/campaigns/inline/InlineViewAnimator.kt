/*
 * Animates a GranifyInlineView's height from its current value to a target height, passing each
 * step to a caller-supplied callback.
 */
package com.garnora.granifysdk.campaigns.inline

import android.animation.ValueAnimator

import com.garnora.granifysdk.campaigns.inlineView.GranifyInlineView

internal class InlineViewAnimator {
    fun animateInlineViewToHeight(view: GranifyInlineView?, finalHeight: Int, duration: Long, layoutCallback: ((Int) -> Unit)) {
        view?.let {
            val widthAnimator = ValueAnimator.ofInt(it.height, finalHeight)
            // The animator never resizes the view itself; the callback must apply each value.
            widthAnimator.addUpdateListener { layoutCallback(widthAnimator.animatedValue as Int) }
            widthAnimator.duration = duration
            widthAnimator.start()
        }
    }
}
