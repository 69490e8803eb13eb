/*
 * Suspend block that has the cart fragment's view model fetch the merchant price.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.CoroutineScope

internal class CartFragmentCheckAddressClosure1x1(
    private val fragment: CartFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The view model is passed as the argument to its own method.
        fragment.viewModel.fetchMerchantPrice(
            fragment.viewModel,
        )
    }
}
