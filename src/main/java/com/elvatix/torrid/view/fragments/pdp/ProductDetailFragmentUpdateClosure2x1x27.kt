/*
 * Suspend function object that reruns the fragment's getData when invoked; the coroutine scope it
 * receives goes unused.
 */
package com.elvatix.torrid.view.fragments.pdp

import kotlinx.coroutines.CoroutineScope

internal class ProductDetailFragmentUpdateClosure2x1x27(
    private val fragment: ProductDetailFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.getData()
    }
}
