/*
 * Collects a Boolean flow for the cart fragment. True shows the loader and then evaluates the
 * token; false hides the loader and shows a connection-issue toast.
 */
package com.elvatix.torrid.view.fragments

import com.elvatix.torrid.utils.GlobalFunctions
import com.torrid.android.R
import kotlinx.coroutines.flow.FlowCollector

internal class CartFragmentInitClosure3x2(
    private val fragment: CartFragment,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            fragment.showLoader()
            // The loader is already visible while the token is evaluated.
            fragment.evaluateToken()
        } else {
            fragment.hideLoader()
            // With no context, for example when the fragment is detached, no toast is shown.
            fragment.context?.let {
                GlobalFunctions.showToastSafely(
                    it,
                    fragment.getString(R.string.internet_connection_issue),
                )
            }
        }
    }
}
