/*
 * Coroutine block that calls applyRewards on the fragment's view model with "max reward" and does
 * not use its scope argument.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.CoroutineScope

internal class PaymentFragmentInitTorridRewardsClosure1x2x2(
    private val fragment: PaymentFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.applyRewards("max reward")
    }
}
