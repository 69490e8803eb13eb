/*
 * Forwards each string the collected flow emits to AccountOrderDetailsFragment.update, one call
 * per value.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.flow.FlowCollector

internal class AccountOrderDetailsFragmentInitClosure1x1 constructor(
    private val fragment: AccountOrderDetailsFragment
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.update(value)
    }
}
