/*
 * Suspend lambda that captures a nullable store flag, a nullable updated-address flag and a string
 * parameter map, then passes all three unchanged to the view model's fetchShippingMethods.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.CoroutineScope

internal class CheckoutFragmentGetShippingMethodsClosure1x1(
    private val fragment: CheckoutFragment,
    private val isStore: Boolean?,
    private val isUpdatedAddress: Boolean?,
    private val params: HashMap<String, String>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.fetchShippingMethods(isStore, isUpdatedAddress, params)
    }
}
