/*
 * Coroutine body that asks the profile fragment's view model to fetch the merchant price, passing
 * the view model itself.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.CoroutineScope

internal class ProfileFragmentInitClosure3x1x1(private val fragment: ProfileFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.fetchMerchantPrice(fragment.viewModel)
    }
}
