/*
 * Suspend block that emits the email-required message on the first step view model's priceEvents;
 * emit is a suspend call, so it needs a coroutine.
 */
package com.elvatix.torrid.view.fragments.signUp

import kotlinx.coroutines.CoroutineScope

internal class SignUpStepFirstFragmentSetFocusableListenerClosure1x2(
    private val fragment: SignUpStepFirstFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel
            .priceEvents
            .emit("Email is required.")
    }
}
