/*
 * Coroutine block that calls the view model's cancelRoundUpApplied with false and does not use its
 * scope argument.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.CoroutineScope

internal class PaymentFragmentInitClosure12x2(
    private val fragment: PaymentFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.cancelRoundUpApplied(false)
    }
}
