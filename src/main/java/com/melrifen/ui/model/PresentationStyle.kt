/*
 * Maps each presentation style to a BottomSheetBehavior state: expanded for full screen,
 * half-expanded for half screen.
 */
package com.melrifen.ui.model

import com.google.android.material.bottomsheet.BottomSheetBehavior

enum class PresentationStyle(val value: Int) {
    FULL_SCREEN(BottomSheetBehavior.STATE_EXPANDED),
    HALF_SCREEN(BottomSheetBehavior.STATE_HALF_EXPANDED)
}
