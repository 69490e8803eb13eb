/*
 * Suspend function object that calls the view model's refreshTokenWithDefaults when invoked,
 * ignoring the coroutine scope it receives.
 */
package com.elvatix.torrid.view.fragments.pdp

import kotlinx.coroutines.CoroutineScope

internal class ProductDetailFragmentUpdateClosure2x1x28(
    private val fragment: ProductDetailFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.refreshTokenWithDefaults()
    }
}
