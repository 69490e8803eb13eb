package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.flow.FlowCollector

/**
 * Each emitted string goes straight to the fragment's update().
 */
internal class ContactUsFragmentInitClosure1x1(private val fragment: ContactUsFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Handle each event emitted from the flow
        fragment.update(value)
    }
}
