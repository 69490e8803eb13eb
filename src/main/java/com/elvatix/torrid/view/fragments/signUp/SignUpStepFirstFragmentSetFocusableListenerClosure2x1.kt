/*
 * Suspend block that emits the phone-number-required message on the first step view model's
 * priceEvents; emit is a suspend call, so it runs in a coroutine.
 */
package com.elvatix.torrid.view.fragments.signUp

import kotlinx.coroutines.CoroutineScope

internal class SignUpStepFirstFragmentSetFocusableListenerClosure2x1(
    private val fragment: SignUpStepFirstFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel
            .priceEvents
            .emit("Phone Number is required.")
    }
}
