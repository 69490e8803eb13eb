package com.garnora.granifysdk.models

import android.widget.ScrollView
import com.garnora.granifysdk.extensions.getScrollDepth
import com.garnora.granifysdk.featureTracking.Scrollable

sealed class ScrollableView: Scrollable {

    /**
     * Adapts a ScrollView to Scrollable by passing calls straight to the wrapped view.
     */
    class ScrollViewWrapper(private val scrollView: ScrollView): ScrollableView() {
        override fun getScrollDepth(): Double {
            return scrollView.getScrollDepth()
        }

        override fun getScrollTop(): Int {
            // Vertical offset in pixels from the top of the content.
            return scrollView.scrollY
        }

    }
}
