package com.garnora.granifysdk.featureTracking

import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.garnora.granifysdk.extensions.allViews
import com.garnora.granifysdk.extensions.boundingBox

internal class HitDetector(val activity: FragmentActivity) {

    // Operates on absolute screen coordinates
    private fun hitTest(view: View, event: MotionEvent): Boolean {
        // Raw coordinates are screen-absolute, matching the bounding box from getLocationOnScreen.
        val rawX = event.rawX // Absolute
        val rawY = event.rawY
        // Truncating to Int can miss a hit on the box's far fractional edge; the right and bottom
        // edges are excluded by Rect.contains.
        return view.boundingBox.contains(rawX.toInt(), rawY.toInt())
    }

    /**
     * An empty list always gives false.
     */
    internal fun <T: View> detectHit(list: List<T>, event: MotionEvent): Boolean {
        // A view is hit if the event lies within its bounding box
        return list.any {
            hitTest(it, event)
        }
    }

    internal inline fun <reified T: View> isViewTypeTapped(event: MotionEvent): Boolean {
        // Rebuilds the whole view list on every call, and only leaf views can match.
        return detectHit(activity.allViews.filterIsInstance<T>(), event)
    }
}
