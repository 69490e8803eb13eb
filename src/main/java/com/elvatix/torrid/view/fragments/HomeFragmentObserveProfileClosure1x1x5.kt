/*
 * Suspend block that loads the wishlist for AppSession.customerId, passing an empty string when no
 * customer id is set.
 */
package com.elvatix.torrid.view.fragments

import app.util.AppSession
import kotlinx.coroutines.CoroutineScope

class HomeFragmentObserveProfileClosure1x1x5(private val fragment: HomeFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.loadWishlist(AppSession.customerId.orEmpty())
    }
}
