/*
 * Emits the "state_drop_down_focus" event into the checkout view model's event flow when run as a
 * coroutine block.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.CoroutineScope

internal class CheckoutFragmentSetFocusableListenerClosure9x2(
    private val fragment: CheckoutFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.eventFlow.emit("state_drop_down_focus")
    }
}
