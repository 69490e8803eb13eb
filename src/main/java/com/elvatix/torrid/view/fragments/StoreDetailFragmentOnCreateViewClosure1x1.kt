/*
 * Acts as a flow collector that passes each emitted String on to StoreDetailFragment.update.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.flow.FlowCollector

internal class StoreDetailFragmentOnCreateViewClosure1x1(private val fragment: StoreDetailFragment) :
    FlowCollector<String> {

    override suspend fun emit(value: String) {
        fragment.update(value)
    }
}
