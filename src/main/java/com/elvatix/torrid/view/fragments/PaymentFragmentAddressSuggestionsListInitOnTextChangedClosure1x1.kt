/*
 * Coroutine block, bound to one fragment, that emits the "street_address" event on its view
 * model's event flow.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.CoroutineScope

internal class PaymentFragmentAddressSuggestionsListInitOnTextChangedClosure1x1(
    private val fragment: PaymentFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.eventFlow.emit("street_address")
    }
}
