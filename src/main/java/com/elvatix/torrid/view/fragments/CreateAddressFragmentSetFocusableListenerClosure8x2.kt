/*
 * Coroutine body that emits the "state_drop_down_focus" event on the fragment's view model events
 * when it runs.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.CoroutineScope

internal class CreateAddressFragmentSetFocusableListenerClosure8x2(
    private val fragment: CreateAddressFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.events.emit("state_drop_down_focus")
    }
}
