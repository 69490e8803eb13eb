/*
 * Collects an Int flow and subtracts each value from myReviewMinCharLimit. For example, a limit of
 * 50 and a value of 20 pass 30 to setCharacterNeededLabel.
 */
package com.elvatix.torrid.view.fragments.bazzarvoice

import kotlinx.coroutines.flow.FlowCollector

internal class WriteAReviewFragmentInitClosure1x1(
    private val fragment: WriteAReviewFragment
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        fragment.setCharacterNeededLabel(fragment.myReviewMinCharLimit - value)
    }
}
