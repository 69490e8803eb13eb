/*
 * Flow collector that hands each emitted string to the new-credit-card fragment's update method,
 * one at a time.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.flow.FlowCollector

internal class ChooseNewCreditCardFragmentInitClosure1x1(
    private val fragment: ChooseNewCreditCardFragment
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        fragment.update(value)
    }
}
