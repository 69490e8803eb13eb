/*
 * Forwards each String the flow emits to the fragment's update method.
 */
package com.elvatix.torrid.view.fragments.ugc

import kotlinx.coroutines.flow.FlowCollector

class BvUgcListingFragmentInitClosure1x1(private val fragment: BvUgcListingFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.update(value)
    }
}
