/*
 * Coroutine body that asks the fragment's view model to save the billing address, passing false.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.CoroutineScope

internal class CreateAddressFragmentUpdateOnObjectReadyClosure24x3(
    private val fragment: CreateAddressFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.saveBillingAddress(false)
    }
}
