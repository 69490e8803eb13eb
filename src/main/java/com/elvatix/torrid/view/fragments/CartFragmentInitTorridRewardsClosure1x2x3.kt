/*
 * Suspend block that has the fragment's view model apply the "max reward" reward type, ignoring
 * its scope.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.CoroutineScope

internal class CartFragmentInitTorridRewardsClosure1x2x3(
    private val fragment: CartFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.applyRewardType("max reward")
    }
}
