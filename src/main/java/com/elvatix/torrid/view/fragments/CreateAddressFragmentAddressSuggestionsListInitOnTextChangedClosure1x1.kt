/*
 * Suspend block, run with a coroutine scope, that emits the fixed event string "street_address" on
 * the fragment's view model events.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.CoroutineScope

internal class CreateAddressFragmentAddressSuggestionsListInitOnTextChangedClosure1x1(
    private val fragment: CreateAddressFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.events.emit("street_address")
    }
}
