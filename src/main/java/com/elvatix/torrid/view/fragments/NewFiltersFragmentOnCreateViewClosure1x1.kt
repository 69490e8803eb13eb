/*
 * Flow collector that passes each emitted string, null included, to NewFiltersFragment.update.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.flow.FlowCollector

internal class NewFiltersFragmentOnCreateViewClosure1x1(private val fragment: NewFiltersFragment) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        fragment.update(value)
    }
}
