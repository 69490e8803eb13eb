/*
 * Forwards every string emitted by a collected flow to the fragment's update method.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.flow.FlowCollector

class SearchFragmentInitClosure1x1 (val fragment: SearchFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.update(value)
    }
}
