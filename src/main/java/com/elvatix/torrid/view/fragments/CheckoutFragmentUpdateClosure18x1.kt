/*
 * Coroutine block that asks the checkout fragment's view model to fetch the customer profile; the
 * scope argument goes unused.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.CoroutineScope

internal class CheckoutFragmentUpdateClosure18x1(
    private val fragment: CheckoutFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.fetchCustomerProfile()
    }
}
