/*
 * Suspending block that emits the "disable_button_payment" string into the payment view model's
 * priceEvents. The coroutine scope it receives is not used.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.CoroutineScope

internal class PaymentFragmentOpenCreateAddressFragmentOnObjectReadyClosure1x1(private val fragment: PaymentFragment) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        fragment.viewModel.priceEvents.emit("disable_button_payment")
    }
}
