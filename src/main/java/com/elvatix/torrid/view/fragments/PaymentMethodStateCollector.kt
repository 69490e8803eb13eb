/*
 * Passes each state string from the lifecycle-bound uiState flow to the fragment's update method.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.flow.FlowCollector

internal class PaymentMethodStateCollector(val fragment: AddPaymentMethodFragment) : FlowCollector<String> {
    override suspend fun emit(state: String) {
        fragment.update(state)
    }
}
