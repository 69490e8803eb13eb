/*
 * Handles a server-error String for MenuFragment by hiding the loader, logging the value and
 * showing a fixed toast.
 */
package com.elvatix.torrid.view.fragments

import app.util.EmbraceLogger
import com.elvatix.torrid.utils.GlobalFunctions
import kotlinx.coroutines.flow.FlowCollector

internal class MenuFragmentObserveMenuApiClosure3x1(
    private val fragment: MenuFragment
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // Returns early while hidden, so the loader stays up and nothing is logged.
        if (!fragment.isVisible) return
        fragment.hideLoader()
        EmbraceLogger.logInfoWithProps("HIDE LOADER",
            mapOf("line" to "MenuFragment $value"))
        fragment.activity?.let {
            GlobalFunctions.showToastSafely(it, "Server error. Please try again later..")
        }
    }
}
