/*
 * Suspend lambda that emits "view_states" on the checkout fragment's view-model event flow,
 * ignoring its scope argument.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.CoroutineScope

internal class CheckoutFragmentInitClosure17x1(
    private val fragment: CheckoutFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.eventFlow.emit("view_states")
    }
}
