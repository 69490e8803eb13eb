/*
 * Coroutine body that forwards its captured store flag, address-update flag and optional headers
 * unchanged to the view model's shipping-method loader.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.CoroutineScope

class InsiderCheckoutFragmentGetShippingMethodsClosure2x1x1(
    private val insiderFragment: InsiderCheckoutFragment,
    private val isStore: Boolean?,
    private val isUpdatedAddress: Boolean?,
    private val headers: java.util.HashMap<String, String>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Null flags and null headers are passed through as they are.
        insiderFragment.viewModel.loadShippingMethods(
            isStore,
            isUpdatedAddress,
            headers
        )
    }
}
