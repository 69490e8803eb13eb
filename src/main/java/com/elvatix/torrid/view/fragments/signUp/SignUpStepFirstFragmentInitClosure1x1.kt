/*
 * Flow collector that passes each emitted string to the first sign-up step fragment's update
 * method.
 */
package com.elvatix.torrid.view.fragments.signUp

import kotlinx.coroutines.flow.FlowCollector

internal class SignUpStepFirstFragmentInitClosure1x1(
    private val fragment: SignUpStepFirstFragment
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.update(value)
    }
}
