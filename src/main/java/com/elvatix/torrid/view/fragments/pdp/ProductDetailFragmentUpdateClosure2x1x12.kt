/*
 * Suspending block that hands the fragment's product id, quantity, size, swatch color, category
 * id, redirect source and shipment id to createBasketItems.
 */
package com.elvatix.torrid.view.fragments.pdp

import kotlinx.coroutines.CoroutineScope

class ProductDetailFragmentUpdateClosure2x1x12(private val fragment: ProductDetailFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
            // The values come from the fragment and view model at call time, not at construction.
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
