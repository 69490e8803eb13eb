/*
 * Handles a string emission only while the fragment is visible: it hides the loader, dismisses any
 * loading dialog and then requests home components. The emitted value is never read.
 */
package com.elvatix.torrid.view.fragments

import app.util.EmbraceLogger
import com.elvatix.torrid.utils.GlobalFunctions
import kotlinx.coroutines.flow.FlowCollector

class HomeFragmentObserveHomeApiClosure5x1<T>(private val fragment: HomeFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (fragment.isVisible) {
            fragment.hideLoader()
            EmbraceLogger.logInfoWithProps("HIDE LOADER", mapOf("line" to "HomeFragment 645"));
            fragment.activity?.let { activity ->
                fragment.loadingDialogFragment.get()?.let { loader ->
                    GlobalFunctions.dismissLoadingDialog(loader, activity)
                    EmbraceLogger.logInfoWithProps("HIDE LOADER", mapOf("line" to "HomeFragment 645"));
                }
            }
            // Components are requested after both loaders are cleared; an invisible fragment skips
            // the request.
            fragment.getHomeComponents()
        }
    }
}
