/*
 * Coroutine body that shows the fragment's loader and then asks the view model to fetch the
 * merchant price, so the loader appears before the fetch starts.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.CoroutineScope

internal class CreateAddressFragmentChangingSizeAndInseamClosure1x1x1x1(
    private val fragment: CreateAddressFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.showLoader()
        fragment.viewModel.fetchMerchantPrice(fragment.viewModel)
    }
}
