/*
 * Collects a Boolean flow for MenuFragment: true makes the fragment evaluate its token, while
 * false hides the loader, logs that hide event and shows an internet-connection toast.
 */
package com.elvatix.torrid.view.fragments

import app.util.EmbraceLogger
import com.elvatix.torrid.utils.GlobalFunctions
import com.torrid.android.R
import kotlinx.coroutines.flow.FlowCollector

internal class MenuFragmentInitClosure1x2(
    private val fragment: MenuFragment,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            fragment.evaluateToken()
        } else {
            fragment.hideLoader()
            EmbraceLogger.logInfoWithProps("HIDE LOADER",
                mapOf("line" to "MenuFragment 220"))
            // requireContext throws if the fragment is no longer attached when false arrives.
            GlobalFunctions.showToastSafely(fragment.requireContext(),
                fragment.getString(R.string.internet_connection_issue))
        }
    }
}
