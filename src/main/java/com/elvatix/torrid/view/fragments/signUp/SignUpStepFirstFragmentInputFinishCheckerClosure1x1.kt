/*
 * Suspend block for a coroutine scope that asks the first step's view model to check whether the
 * email exists, passing false.
 */
package com.elvatix.torrid.view.fragments.signUp

import kotlinx.coroutines.CoroutineScope

internal class SignUpStepFirstFragmentInputFinishCheckerClosure1x1(
    private val fragment: SignUpStepFirstFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.checkEmailExists(false)
    }
}
