/*
 * Flow collector that passes each emitted String, in order, to the add-card fragment's update
 * method.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.flow.FlowCollector

internal class AddCreditCardFragmentInitClosure1x1(private val fragment: AddCreditCardFragment) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.update(value)
    }

}
