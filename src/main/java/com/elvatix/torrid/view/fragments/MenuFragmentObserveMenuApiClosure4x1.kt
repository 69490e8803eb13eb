/*
 * Handles an error String for MenuFragment without a visibility check: hides the loader, logs the
 * value and toasts the view model's current errorMessage.
 */
package com.elvatix.torrid.view.fragments

import app.util.EmbraceLogger
import com.elvatix.torrid.utils.GlobalFunctions
import kotlinx.coroutines.flow.FlowCollector

internal class MenuFragmentObserveMenuApiClosure4x1(
    private val fragment: MenuFragment
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        fragment.hideLoader()
        EmbraceLogger.logInfoWithProps(
            "HIDE LOADER",
            mapOf("line" to "MenuFragment $value")
        )
        // No toast is shown once the fragment has no context.
        fragment.context?.let {
            GlobalFunctions.showToastSafely(it, fragment.viewModel.errorMessage)
        }
    }
}
