/*
 * Flow collector that hands each emitted String, in order, to the fragment's update method.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.flow.FlowCollector

internal class AccountSettingsFragmentOnCreateViewClosure1x1(private val fragment: AccountSettingsFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.update(value)
    }

}
