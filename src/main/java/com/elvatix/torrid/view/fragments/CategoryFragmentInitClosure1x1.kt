/*
 * Passes each nullable string that a flow emits, unchanged, to the fragment's update method.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.flow.FlowCollector

internal class CategoryFragmentInitClosure1x1(private val fragment: CategoryFragment) : FlowCollector<String?> {
    override suspend fun emit(message: String?) {
        fragment.update(message)
    }
}
