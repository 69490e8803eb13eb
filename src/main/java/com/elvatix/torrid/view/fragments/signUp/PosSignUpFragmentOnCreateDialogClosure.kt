/*
 * Bottom sheet dialog that, once created, opens fully expanded and cannot be dragged; its
 * back-press override only defers to the base dialog's behaviour.
 */
package com.elvatix.torrid.view.fragments.signUp

import android.content.Context
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class PosSignUpFragmentOnCreateDialogClosure (context: Context, theme: Int)
    : BottomSheetDialog(context, theme) {
    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turning off dragging means swipe gestures cannot collapse or move the sheet.
        behavior.isDraggable = false
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
