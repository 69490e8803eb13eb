/*
 * Suspend lambda that emits "street_address" on the checkout fragment's view-model event flow,
 * ignoring the coroutine scope passed in.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.CoroutineScope

internal class CheckoutFragmentAddressSuggestionsListInitOnTextChangedClosure1x1(
    private val fragment: CheckoutFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.eventFlow.emit("street_address")
    }
}
