/*
 * Suspending block that calls createBasket for the fragment's product with a fixed quantity of 1.
 * It ignores productQuantity and the scope it is given.
 */
package com.elvatix.torrid.view.fragments.pdp

import kotlinx.coroutines.CoroutineScope

class ProductDetailFragmentUpdateClosure2x1x11(private val fragment: ProductDetailFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.createBasket(
            pid = fragment.productID,
            qty = 1
        )
    }
}
