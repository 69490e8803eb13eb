/*
 * Forwards each address string emitted by a collected flow to the activity's handleSearchResult,
 * one value at a time.
 */
package com.elvatix.torrid.view.activities

import kotlinx.coroutines.flow.FlowCollector

class AddressCollector(private val activity: StoreLocationActivity) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        handleAddress(value)
    }

    @Suppress("RedundantSuspendModifier")
    private suspend fun handleAddress(address: String) {
        activity.handleSearchResult(address)
    }
}
