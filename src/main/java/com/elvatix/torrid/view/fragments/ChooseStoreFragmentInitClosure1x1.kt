/*
 * Flow collector that hands each emitted string to the store-choosing fragment's update method,
 * one at a time.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.flow.FlowCollector

internal class ChooseStoreFragmentInitClosure1x1(
    private val fragment: ChooseStoreFragment
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        fragment.update(value)
    }
}
