/*
 * Suspend function object that asks the view model to remove the wishlist item for its currently
 * selected color.
 */
package com.elvatix.torrid.view.fragments.pdp

import kotlinx.coroutines.CoroutineScope

internal class ProductDetailFragmentUpdateClosure2x1x21(
    private val fragment: ProductDetailFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.removeWishlistItem(fragment.viewModel.selectedColor)
    }
}
