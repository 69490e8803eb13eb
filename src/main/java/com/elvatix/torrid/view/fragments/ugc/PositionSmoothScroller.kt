package com.elvatix.torrid.view.fragments.ugc

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/** Smooth scroller that settles the target item at the start of the list. */
internal class PositionSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun getHorizontalSnapPreference(): Int = SNAP_TO_START

    override fun getVerticalSnapPreference(): Int = SNAP_TO_START
}
