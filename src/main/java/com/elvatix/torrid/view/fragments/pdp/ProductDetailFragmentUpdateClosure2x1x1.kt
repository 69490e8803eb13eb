/*
 * Suspending block that passes seven values to createBasketItems: the fragment's product id,
 * quantity, selected size, swatch color, category id, redirect source and shipment id.
 */
package com.elvatix.torrid.view.fragments.pdp

import kotlinx.coroutines.CoroutineScope

class ProductDetailFragmentUpdateClosure2x1x1(private val fragment: ProductDetailFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
            // Each argument is read when the block runs, so selections changed after it is built
            // are still used.
            fragment.viewModel.createBasketItems(
                fragment.productID,
                fragment.productQuantity,
                fragment.viewModel.selectedSize,
                fragment.selectedSwatchColor,
                fragment.fromCategoryId,
                fragment.redirectFrom,
                fragment.viewModel.selectedShipmentId
            )
    }
}
