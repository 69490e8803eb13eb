/*
 * Handles a homepage error string. It logs the value with the view model's error message,
 * dismisses the loading dialog, hides the loader and toasts the error message when a context
 * exists. If the Amplience flag is on, the fragment is visible with an activity, and no Amplience
 * components are held, it also starts the Amplience load.
 */
package com.elvatix.torrid.view.fragments

import app.util.EmbraceLogger
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.utils.GlobalFunctions
import kotlinx.coroutines.flow.FlowCollector

class HomeFragmentObserveHomeApiClosure6x1<T>(private val fragment: HomeFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        EmbraceLogger.logInfoWithProps("Homepage " + value, mapOf("error" to fragment.viewModel.getErrorMessage()))
        fragment.activity?.let { activity ->
            fragment.loadingDialogFragment.get()?.let { loader ->
                GlobalFunctions.dismissLoadingDialog(loader, activity)
                EmbraceLogger.logInfoWithProps("HIDE LOADER", mapOf("line" to "HomeFragment 670"));
            }
        }
        fragment.hideLoader()
        EmbraceLogger.logInfoWithProps("HIDE LOADER", mapOf("line" to "HomeFragment 674"));
        fragment.context?.let { GlobalFunctions.showToastSafely(it, fragment.viewModel.getErrorMessage()) }

        if (MyApplication.killSwitchModel?.isAmplienceEnabledAndroid == true) {
            if (fragment.isVisible && fragment.activity != null) {
                if (MyApplication.amplienceComponents.isEmpty()) {
                    fragment.amplienceHomeComponents()
                }
            }
        }
        // Runs on every error, whether or not the Amplience load above was started.
        fragment.getHomeComponents()
    }
}
