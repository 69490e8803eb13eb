/*
 * Coroutine block that calls the view model's applyRewards with the "cash" argument and ignores
 * the scope.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.CoroutineScope

internal class PaymentFragmentInitTorridCashClosure4x3(
    private val fragment: PaymentFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.applyRewards("cash")
    }
}
