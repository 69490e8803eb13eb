/*
 * Coroutine block that asks the fragment's address view model to format the captured address
 * format URL, if one was given.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.CoroutineScope

internal class PaymentFragmentOnAddressSelectedClosure2(
    private val selectedAddressFormatUrl: String?,
    private val fragment: PaymentFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null URL makes the block do nothing, so no format call is made.
        selectedAddressFormatUrl?.let {
            fragment.viewModel.addressViewModel.formatAddress(it)
        }
    }
}
