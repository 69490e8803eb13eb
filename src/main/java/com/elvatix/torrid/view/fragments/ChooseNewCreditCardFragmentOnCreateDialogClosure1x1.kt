/*
 * Bottom-sheet callback that keeps the sheet from being dragged: whenever a drag starts, the
 * sheet's state is forced back to expanded.
 */
package com.elvatix.torrid.view.fragments

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior

class ChooseNewCreditCardFragmentOnCreateDialogClosure1x1(
    private val behavior: BottomSheetBehavior<*>
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // No-op
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // 1 is BottomSheetBehavior.STATE_DRAGGING and 3 is STATE_EXPANDED, so any drag snaps the
        // sheet back open; sliding itself is ignored.
        if (newState == 1) {
            behavior.state = 3
        }
    }
}
