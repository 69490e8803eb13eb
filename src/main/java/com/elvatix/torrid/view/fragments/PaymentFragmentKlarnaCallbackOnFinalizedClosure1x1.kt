/*
 * Coroutine block that submits the payment through the fragment's view model, making the same call
 * as the authorized block.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.CoroutineScope

internal class PaymentFragmentKlarnaCallbackOnFinalizedClosure1x1(
    private val fragment: PaymentFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.submitPayment()
    }
}
