/*
 * Passes each collected string from a flow straight into the fragment's update method.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.flow.FlowCollector

class SaleClearanceFragmentInitClosure1x1(val fragment: SaleClearanceFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.update(value)
    }
}
