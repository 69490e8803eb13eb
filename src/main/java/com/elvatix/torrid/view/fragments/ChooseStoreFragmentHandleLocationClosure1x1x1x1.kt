/*
 * Coroutine block that asks the store-finder view model for stores near the given latitude and
 * longitude strings, along with the fragment's country and postal codes.
 */
package com.elvatix.torrid.view.fragments

import app.util.AppSession
import com.elvatix.torrid.utils.GlobalFunctions

import kotlinx.coroutines.CoroutineScope

internal class ChooseStoreFragmentHandleLocationClosure1x1x1x1(
    private val fragment: ChooseStoreFragment,
    private val lat: String,
    private val lng: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The fixed "mi", "50", "0" and "15" arguments are passed as given; with no default store
        // in AppSession the store id is sent empty.
        fragment.viewModel.fetchStores(
            lat,
            lng,
            fragment.countryCode,
            fragment.postalCode,
            "mi",
            "50",
            "0",
            "15",
            storeId = AppSession.defaultStore?.id ?: ""
        )
    }
}
