package com.elvatix.torrid.view.fragments.ugc

import android.os.Bundle
import com.elvatix.torrid.view.fragments.BaseBottomSheetFragment
import com.elvatix.torrid.view.fragments.WebViewFragment

/**
 * Base of the customer photo and video sheets. They open one above another on the activity's
 * fragment manager, so closing is done for the whole stack or for all but the first sheet.
 */
open class BaseUgcBottomSheetFragment : BaseBottomSheetFragment() {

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
