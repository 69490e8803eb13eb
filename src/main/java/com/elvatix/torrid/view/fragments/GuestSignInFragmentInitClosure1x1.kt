/*
 * Flow collector that forwards each emitted String to the guest sign-in fragment's update method.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.flow.FlowCollector

internal class GuestSignInFragmentInitClosure1x1(private val guestSignInFragment: GuestSignInFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        guestSignInFragment.update(value)
    }
}
