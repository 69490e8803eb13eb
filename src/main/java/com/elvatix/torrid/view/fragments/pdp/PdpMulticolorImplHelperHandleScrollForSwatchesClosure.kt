/*
 * Single-span grid layout manager whose two scroll checks both return false, so the list it
 * arranges cannot be scrolled.
 */
package com.elvatix.torrid.view.fragments.pdp

import androidx.recyclerview.widget.GridLayoutManager

class PdpMulticolorImplHelperHandleScrollForSwatchesClosure protected constructor() : GridLayoutManager(null, 1) {
    override fun canScrollVertically(): Boolean {
        // Disable vertical scrolling
        return false
    }

    override fun canScrollHorizontally(): Boolean {
        // Disable horizontal scrolling
        return false
    }
}
