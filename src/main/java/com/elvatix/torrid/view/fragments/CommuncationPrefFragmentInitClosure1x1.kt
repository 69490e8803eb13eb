/*
 * Flow collector that hands each emitted string to the communication-preferences fragment's update
 * method, one at a time.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.flow.FlowCollector

internal class CommuncationPrefFragmentInitClosure1x1(
    private val fragment: CommuncationPrefFragment
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        fragment.update(value)
    }
}
