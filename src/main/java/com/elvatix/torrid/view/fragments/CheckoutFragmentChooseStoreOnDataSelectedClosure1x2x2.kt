/*
 * Suspend lambda that emits "store_selected" on the event flow of a view model it holds directly,
 * not through a fragment.
 */
package com.elvatix.torrid.view.fragments

import checkout.CheckoutViewModel2
import kotlinx.coroutines.CoroutineScope

internal class CheckoutFragmentChooseStoreOnDataSelectedClosure1x2x2(
    private val viewModel: CheckoutViewModel2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.eventFlow.emit("store_selected")
    }
}
