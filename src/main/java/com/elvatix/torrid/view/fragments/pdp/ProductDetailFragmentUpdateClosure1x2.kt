/*
 * Treats any emitted String as a done signal, hiding the bag loader and then the main loader, and
 * ignores the string itself.
 */
package com.elvatix.torrid.view.fragments.pdp

import kotlinx.coroutines.flow.FlowCollector

class ProductDetailFragmentUpdateClosure1x2(
    private val fragment: ProductDetailFragment
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        fragment.hideBagLoader()
        fragment.hideLoader()
    }
}
