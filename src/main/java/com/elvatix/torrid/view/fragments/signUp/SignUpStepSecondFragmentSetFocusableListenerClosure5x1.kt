/*
 * Suspend block that emits the "bday_drop_down_focus" string on the second step view model's error
 * events; emit is a suspend call, so it runs in a coroutine.
 */
package com.elvatix.torrid.view.fragments.signUp

import kotlinx.coroutines.CoroutineScope

internal class SignUpStepSecondFragmentSetFocusableListenerClosure5x1(
    private val fragment: SignUpStepSecondFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel
            .getErrorEvents()
            .emit("bday_drop_down_focus")
    }
}
