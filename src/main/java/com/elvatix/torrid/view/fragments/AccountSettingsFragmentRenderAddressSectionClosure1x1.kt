/*
 * Suspend block, invoked with a coroutine scope, that asks the fragment's account settings view
 * model to update the captured first address.
 */
package com.elvatix.torrid.view.fragments

import com.elvatix.torrid.model.Addresses
import kotlinx.coroutines.CoroutineScope

internal class AccountSettingsFragmentRenderAddressSectionClosure1x1(
    private val fragment: AccountSettingsFragment,
    private val firstAddress: Addresses
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.accountSettingsViewModel.updateAddress(firstAddress)
    }
}
