/*
 * Sealed Scrollable family whose ScrollView wrapper reads depth through an extension property and
 * the top offset from scrollY on each access.
 */
package com.garnora.granifysdk.models

import android.widget.ScrollView
import com.garnora.granifysdk.extensions.scrollDepth
import com.garnora.granifysdk.featureTracking.Scrollable

sealed class ScrollableView: Scrollable {

    class ScrollViewWrapper(private val scrollView: ScrollView): ScrollableView() {
        override val scrollDepth: Double
            get() = scrollView.scrollDepth

        override val scrollTop: Int get() {
            return scrollView.scrollY
        }

    }
}
