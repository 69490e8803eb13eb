/*
 * Suspending block that shows the fragment's loader before asking its view model to fetch the
 * merchant price.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.CoroutineScope

internal class MenuFragmentInitClosure2x1x1(
    private val fragment: MenuFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.showLoader()
        fragment.viewModel.fetchMerchantPrice(fragment.viewModel)
    }
}
