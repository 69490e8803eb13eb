/*
 * Suspend block that loads store data through the fragment's view model, choosing the call by the
 * session's country code.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.CoroutineScope
import app.util.AppSession

internal class CartFragmentInitClosure10x1(
    private val fragment: CartFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any value other than "US" loads with "GE"; "US" uses the call without an argument.
        if (AppSession.countryCode != "US") {
            fragment.viewModel.loadStoreData("GE")
        } else {
            fragment.viewModel.loadStoreData()
        }
    }
}
