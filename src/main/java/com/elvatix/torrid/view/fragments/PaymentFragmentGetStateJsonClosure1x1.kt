/*
 * Coroutine block holding a fragment and a captured state value, possibly null, which it passes to
 * the fragment's update.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.CoroutineScope

internal class PaymentFragmentGetStateJsonClosure1x1(
    private val fragment: PaymentFragment,
    private val state: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.update(state)
    }
}
