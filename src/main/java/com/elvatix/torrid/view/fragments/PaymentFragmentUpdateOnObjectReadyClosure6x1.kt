/*
 * Suspending block that calls the view model's addBillingAddress with false and null. The
 * coroutine scope it receives is not used.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.CoroutineScope

internal class PaymentFragmentUpdateOnObjectReadyClosure6x1(private val fragment: PaymentFragment) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        fragment.viewModel.addBillingAddress(false, null)
    }
}
