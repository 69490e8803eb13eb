/*
 * Suspend lambda that asks the address view model to format the captured address-format URL, and
 * does nothing when that URL is null.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.CoroutineScope

internal class CheckoutFragmentOnAddressSelectedClosure(
    private val selectedAddressFormatUrl: String?,
    private val fragment: CheckoutFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        selectedAddressFormatUrl?.let {
            fragment.viewModel.addressViewModel.formatAddress(it)
        }
    }
}
