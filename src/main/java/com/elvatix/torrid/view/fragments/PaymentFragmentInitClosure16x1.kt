/*
 * Coroutine block that calls showCountryPopup on the fragment and does not use its scope argument.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.CoroutineScope

internal class PaymentFragmentInitClosure16x1(
    private val fragment: PaymentFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.showCountryPopup()
    }
}
