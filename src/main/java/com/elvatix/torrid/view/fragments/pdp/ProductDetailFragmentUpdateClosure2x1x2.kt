/*
 * Suspend function object that passes the fragment's current product selections to the view
 * model's basket update, ignoring its scope argument.
 */
package com.elvatix.torrid.view.fragments.pdp

import kotlinx.coroutines.CoroutineScope

internal class ProductDetailFragmentUpdateClosure2x1x2(
    private val fragment: ProductDetailFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Fields are read at invoke time, not at construction.
        fragment.viewModel.updateBasketItems(
            fragment.productID,
            fragment.productQuantity,
            fragment.viewModel.selectedSize,
            fragment.selectedSwatchColor,
            shipmentId = fragment.viewModel.selectedShipmentId
        )
    }
}
