/*
 * Suspend function object that has the fragment's view model fetch the wishlist named by
 * AppSession's id when invoked.
 */
package com.elvatix.torrid.view.fragments.pdp

import kotlinx.coroutines.CoroutineScope
import app.util.AppSession

internal class ProductDetailFragmentUpdateClosure2x1x23(
    private val fragment: ProductDetailFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.fetchWishlist(AppSession.wishlistId)
    }
}
