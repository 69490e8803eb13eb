/*
 * Reacts to each connectivity value a flow emits: true shows the loader and then evaluates the
 * token, while false hides the loader and shows a connection-error toast.
 */
package com.elvatix.torrid.view.fragments

import com.elvatix.torrid.utils.GlobalFunctions
import com.torrid.android.R
import kotlinx.coroutines.flow.FlowCollector

internal class CategoryFragmentInitClosure5x2(private val fragment: CategoryFragment) : FlowCollector<Boolean> {
    override suspend fun emit(isConnected: Boolean) {
        if (isConnected) {
            fragment.showLoader()
            fragment.evaluateToken()
        } else {
            fragment.hideLoader()
            // requireContext throws if the fragment is detached when false arrives.
            GlobalFunctions.showToastSafely(fragment.requireContext(), fragment.getString(R.string.internet_connection_issue))
        }
    }
}
