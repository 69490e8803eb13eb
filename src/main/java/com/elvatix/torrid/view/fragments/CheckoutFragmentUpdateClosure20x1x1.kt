/*
 * Coroutine block that feeds the view model's current billing address back into updateAddresses,
 * flagged as not a shipping address.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.CoroutineScope

internal class CheckoutFragmentUpdateClosure20x1x1(
    private val fragment: CheckoutFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The billing address is read when the block runs, not when it is built.
        fragment.viewModel.updateAddresses(
            billingAddress = fragment.viewModel.getBillingAddress(),
            isShippingAddress = false
        )
    }
}
