/*
 * Suspend lambda that emits "address_select" on the checkout fragment's view-model event flow; the
 * coroutine scope passed in is ignored.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.CoroutineScope

internal class CheckoutFragmentOpenCreateAddressFragmentOnObjectReadyClosure1x1(
    private val fragment: CheckoutFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.eventFlow.emit("address_select")
    }
}
