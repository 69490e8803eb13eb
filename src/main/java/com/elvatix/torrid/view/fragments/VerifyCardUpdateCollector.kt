/*
 * Adapts VerifyCardFragment to a FlowCollector, passing every emitted string to its update method.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.flow.FlowCollector

class VerifyCardUpdateCollector(private val fragment: VerifyCardFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.update(value)
    }
}
