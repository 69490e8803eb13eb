/*
 * Forwards each string the flow emits to the edit profile fragment's update.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.flow.FlowCollector

class EditProfileFragmentCollector<T>(private val fragment: EditProfileFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.update(value)
    }
}
