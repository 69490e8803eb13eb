/*
 * Flow collector that hands every string emitted to it directly to the payment methods fragment's
 * update method.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.flow.FlowCollector

@Suppress("RedundantSuspendModifier")
internal class PaymentMethodsFragmentInitClosure1x1(
    private val fragment: PaymentMethodsFragment
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.update(value)
    }
}
