/*
 * A coroutine block that asks the fragment's view model to refresh the cart, ignoring the scope
 * argument.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.CoroutineScope

internal class CartFragmentUpdateClosure44x3(private val fragment: CartFragment) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.refreshCart()
    }
}
