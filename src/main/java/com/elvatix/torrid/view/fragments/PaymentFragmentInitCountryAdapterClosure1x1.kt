/*
 * Coroutine block that passes one captured item, which may be null, to the fragment's update
 * method when run.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.CoroutineScope

internal class PaymentFragmentInitCountryAdapterClosure1x1(
    private val fragment: PaymentFragment,
    private val item: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.update(item)
    }
}
