/*
 * Flow collector that hands each emitted string to the fragment's update method, one at a time in
 * emission order.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.flow.FlowCollector

class InsiderCheckoutFragmentInitClosure1x1(private val insiderFragment: InsiderCheckoutFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        insiderFragment.update(value)
    }
}
