/*
 * Coroutine body that emits the address-select tag on the view model's price event stream. It
 * matches the disable-button body except for the tag.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.CoroutineScope

class InsiderCheckoutFragmentOpenCreateAddressFragmentOnObjectReadyClosure2x2(private val insiderFragment: InsiderCheckoutFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        insiderFragment.viewModel.priceEvents.emit("address_select")
    }
}
