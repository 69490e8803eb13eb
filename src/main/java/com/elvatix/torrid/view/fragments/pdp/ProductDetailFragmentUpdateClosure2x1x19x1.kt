/*
 * Suspending block that asks the view model to remove a wishlist item. It takes the id from the
 * wishlist response given at construction rather than from the fragment.
 */
package com.elvatix.torrid.view.fragments.pdp

import com.elvatix.torrid.model.GetCustomerWishlistResponse
import kotlinx.coroutines.CoroutineScope

class ProductDetailFragmentUpdateClosure2x1x19x1(
    private val fragment: ProductDetailFragment,
    private val wishlistObject: GetCustomerWishlistResponse
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.removeWishlistItem(
            wishlistObject.id
        )
    }
}
