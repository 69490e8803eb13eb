/*
 * Lets a String flow be collected straight into the fragment, with each emission running update in
 * the collecting coroutine.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each collected value to [BarcodeScanningFragment.update].
 */
internal class BarcodeScanningFragmentInitClosure1x1(private val fragment: BarcodeScanningFragment) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.update(value)
    }
}
