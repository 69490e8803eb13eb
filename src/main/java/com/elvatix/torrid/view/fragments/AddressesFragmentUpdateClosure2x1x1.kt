package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.CoroutineScope

// Saves the address currently selected in the adapter
internal class AddressesFragmentUpdateClosure2x1x1(
    private val fragment: AddressesFragment
) : suspend (CoroutineScope) -> Unit {
    /**
     * Throws if no address is selected in the adapter; Save is enabled only after a selection.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.saveBillingAddress(fragment.adapterAddress.selectedAddress!!)
    }
}
