/*
 * Suspend block that has the fragment's view model apply the "cash" reward type; the scope is
 * unused.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.CoroutineScope

internal class CartFragmentInitTorridCashClosure4x4(
    private val fragment: CartFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.applyRewardType("cash")
    }
}
