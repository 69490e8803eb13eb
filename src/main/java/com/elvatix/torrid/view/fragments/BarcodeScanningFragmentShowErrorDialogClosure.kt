package com.elvatix.torrid.view.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Clears the error dialog flag once the dialog with the given tag is detached.
 */
class BarcodeScanningFragmentShowErrorDialogClosure(private val tag: String?, private val fragment: BarcodeScanningFragment): FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
        // Only the dialog with the matching tag clears the flag; a null tag matches fragments
        // without a tag.
        if (f.tag == tag) {
            fragment.isErrorDialogVisible = false
            // The callback unregisters itself, so the flag is cleared at most once per
            // registration.
            fm.unregisterFragmentLifecycleCallbacks(this)
        }
    }
}
