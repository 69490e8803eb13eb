/*
 * Flow collector that passes each emitted string, null included, to
 * OrderConfirmationFragment.update.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.flow.FlowCollector

internal class OrderConfirmationFragmentInitClosure1x1(private val fragment: OrderConfirmationFragment) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        fragment.update(value)
    }
}
