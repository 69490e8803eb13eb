/*
 * Suspending block that passes the fragment's product id, read at invocation time, to
 * addToWishlist and leaves the scope unused.
 */
package com.elvatix.torrid.view.fragments.pdp

import kotlinx.coroutines.CoroutineScope

class ProductDetailFragmentUpdateClosure2x1x17(private val fragment: ProductDetailFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.addToWishlist(
            fragment.productID,
        )
    }
}
