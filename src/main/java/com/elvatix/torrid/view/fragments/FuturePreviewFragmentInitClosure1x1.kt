/*
 * Passes each emitted string to FuturePreviewFragment.update() as a flow collector.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.flow.FlowCollector

internal class FuturePreviewFragmentInitClosure1x1<T:String>(private val fragment: FuturePreviewFragment):FlowCollector<T> {
    override suspend fun emit(value: T) {
        fragment.update(value)
    }


}
