/*
 * Flow collector that passes each emitted string to the fragment's update method, in emission
 * order.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.flow.FlowCollector

internal class CreateAddressFragmentInitClosure1x1(
    private val fragment: CreateAddressFragment
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.update(value)
    }

}
