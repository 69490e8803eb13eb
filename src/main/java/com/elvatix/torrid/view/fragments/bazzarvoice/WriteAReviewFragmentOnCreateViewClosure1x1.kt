/*
 * Collects a String flow and passes every emitted value unchanged to the fragment's update method.
 */
package com.elvatix.torrid.view.fragments.bazzarvoice

import kotlinx.coroutines.flow.FlowCollector

internal class WriteAReviewFragmentOnCreateViewClosure1x1(
    private val fragment: WriteAReviewFragment
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.update(value)
    }
}
