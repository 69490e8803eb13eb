/*
 * Suspending block that calls createNewBasket with only the fragment's product id and
 * productQuantity, without size, color or shipment.
 */
package com.elvatix.torrid.view.fragments.pdp

import kotlinx.coroutines.CoroutineScope

class ProductDetailFragmentUpdateClosure2x1x15(private val fragment: ProductDetailFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.createNewBasket(
            fragment.productID,
            fragment.productQuantity
        )
    }
}
