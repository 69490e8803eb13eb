/*
 * Coroutine block that applies the round-up through the fragment's view model and ignores its
 * scope argument.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.CoroutineScope

internal class PaymentFragmentInitClosure12x1(
    private val fragment: PaymentFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.applyRoundUp()
    }
}
