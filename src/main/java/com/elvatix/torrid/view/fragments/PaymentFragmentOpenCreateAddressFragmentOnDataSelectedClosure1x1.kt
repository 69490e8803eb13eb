/*
 * Suspending block that asks the payment fragment's view model to reload the customer profile,
 * passing false. The coroutine scope it receives is not used.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.CoroutineScope

internal class PaymentFragmentOpenCreateAddressFragmentOnDataSelectedClosure1x1(private val fragment: PaymentFragment) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        fragment.viewModel.loadCustomerProfile(false)
    }
}
