/*
 * Suspend lambda that shows the fragment's loader, then asks the view model to fetch merchant
 * pricing, passing that same view model as the argument.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.CoroutineScope

internal class CheckoutFragmentSelectedCountryLogicClosure2x1x1x1(
    private val fragment: CheckoutFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.showLoader()
        fragment.viewModel.fetchMerchantPrice(fragment.viewModel)
    }
}
