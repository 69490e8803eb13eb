package com.elvatix.torrid.view.fragments.ugc

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elvatix.torrid.view.fragments.BaseBottomSheetFragment
import com.elvatix.torrid.view.fragments.WebViewFragment

/**
 * Base of the customer photo and video sheets. They open one above another on the activity's
 * fragment manager, so closing is done for the whole stack or for all but the first sheet.
 */
open class BaseUgcBottomSheetFragment : BaseBottomSheetFragment() {

    /** The sheets open expanded, as the app's other sheets do, so their foot is on the screen. */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply { behavior.state = BottomSheetBehavior.STATE_EXPANDED }

    private fun openUgcSheets(): List<BaseUgcBottomSheetFragment> =
        activity?.supportFragmentManager?.fragments?.filterIsInstance<BaseUgcBottomSheetFragment>().orEmpty()

    fun dismissAllBottomSheets() {
        openUgcSheets().forEach { it.dismissAllowingStateLoss() }
    }

    fun dismissAllExceptFirstBottomSheet() {
        openUgcSheets().drop(1).forEach { it.dismissAllowingStateLoss() }
    }

    /** Shows the terms page at [url] in the web view sheet, unless that sheet is already open. */
    fun openTermsAndConditionsWebView(webViewFragment: WebViewFragment, url: String) {
        if (webViewFragment.isAdded) return
        webViewFragment.arguments = Bundle().apply { putString("url", url) }
        webViewFragment.show(requireActivity().supportFragmentManager, "web_view")
    }
}
