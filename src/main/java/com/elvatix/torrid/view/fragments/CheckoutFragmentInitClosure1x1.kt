/*
 * Flow collector that passes each emitted string to the fragment's update method, one at a time,
 * in emission order.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.flow.FlowCollector

internal class CheckoutFragmentInitClosure1x1<T>(private val fragment: CheckoutFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.update(value)
    }
}
