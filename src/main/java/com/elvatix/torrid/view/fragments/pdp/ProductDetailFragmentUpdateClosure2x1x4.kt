/*
 * Suspend function object that hands the view model's current cartProductItems to
 * OrderPlacementTracker.updateCartItems; the coroutine scope argument is ignored.
 */
package com.elvatix.torrid.view.fragments.pdp

import kotlinx.coroutines.CoroutineScope
import tracking.OrderPlacementTracker

internal class ProductDetailFragmentUpdateClosure2x1x4(
    private val fragment: ProductDetailFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        OrderPlacementTracker.updateCartItems(fragment.viewModel.cartProductItems)
    }
}
