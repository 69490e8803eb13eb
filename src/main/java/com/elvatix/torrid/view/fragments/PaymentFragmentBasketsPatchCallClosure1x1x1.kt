/*
 * Coroutine block that asks the fragment's view model for payment methods and does not use its
 * scope argument.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.CoroutineScope

internal class PaymentFragmentBasketsPatchCallClosure1x1x1(
    private val fragment: PaymentFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.getPaymentMethods()
    }
}
