/*
 * Handles an emitted failure for the product page by stopping the PDP timing moment, hiding both
 * loaders and showing a toast.
 */
package com.elvatix.torrid.view.fragments.pdp

import app.util.EmbraceLogger
import com.elvatix.torrid.utils.GlobalFunctions
import kotlinx.coroutines.flow.FlowCollector

class ProductDetailFragmentUpdateClosure1x3(private val fragment: ProductDetailFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        EmbraceLogger.stopMoment("PDP", "Start");
        fragment.hideLoader()
        fragment.hideBagLoader()
        // The toast text is viewModel.errorMessage, not the emitted value, and no toast appears
        // without a context.
        fragment.context?.let {
            GlobalFunctions.showToastSafely(
                it, fragment.viewModel.errorMessage
            )
        }
    }
}
