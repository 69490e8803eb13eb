/*
 * Suspending block that sends the fragment's product id, quantity, size, swatch color and shipment
 * id to updateBasketItems. Unlike the createBasketItems blocks, it passes no category id or
 * redirect source.
 */
package com.elvatix.torrid.view.fragments.pdp

import kotlinx.coroutines.CoroutineScope

class ProductDetailFragmentUpdateClosure2x1x14(private val fragment: ProductDetailFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.updateBasketItems(
            fragment.productID,
            fragment.productQuantity,
            fragment.viewModel.selectedSize,
            fragment.selectedSwatchColor,
            fragment.viewModel.selectedShipmentId
        )
    }
}
