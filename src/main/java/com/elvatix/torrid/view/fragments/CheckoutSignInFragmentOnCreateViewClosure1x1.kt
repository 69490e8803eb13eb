/*
 * Flow collector that hands each emitted string to the sign-in fragment's update method, one at a
 * time.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.flow.FlowCollector

internal class CheckoutSignInFragmentOnCreateViewClosure1x1(
    private val fragment: CheckoutSignInFragment
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        fragment.update(value)
    }
}
