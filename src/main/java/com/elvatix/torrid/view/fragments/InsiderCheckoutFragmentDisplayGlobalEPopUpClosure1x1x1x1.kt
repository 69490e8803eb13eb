/*
 * Coroutine body that shows the fragment's loader first, then asks the fragment's view model to
 * fetch the merchant price.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.CoroutineScope

class InsiderCheckoutFragmentDisplayGlobalEPopUpClosure1x1x1x1(private val insiderFragment: InsiderCheckoutFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        insiderFragment.showLoader()
        insiderFragment.viewModel.fetchMerchantPrice(insiderFragment.viewModel)
    }
}
