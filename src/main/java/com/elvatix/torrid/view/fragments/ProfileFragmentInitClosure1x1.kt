/*
 * Forwards each string emitted by a collected flow to the profile fragment's update method.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.flow.FlowCollector

internal class ProfileFragmentInitClosure1x1(private val fragment: ProfileFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.update(value)
    }
}
