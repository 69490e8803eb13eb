/*
 * Collects a string flow and hands each emitted value to the fragment's update method.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.flow.FlowCollector

internal class AddGiftCardFragmentInitClosure1x1(val fragment: AddGiftCardFragment) : FlowCollector<String> {
    override suspend fun emit(state: String) {
        fragment.update(state)
    }
}
