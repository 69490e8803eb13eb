/*
 * Shows the loader, then asks the view model to fetch the merchant price, passing the view model
 * itself as argument.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.CoroutineScope

internal class HomeFragmentShowGePopupHomeClosure1x1(
    private val fragment: HomeFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.showLoader()
        fragment.viewModel.fetchMerchantPrice(fragment.viewModel)
    }
}
