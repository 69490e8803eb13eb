package com.elvatix.torrid.view.fragments.ugc

import kotlinx.coroutines.flow.FlowCollector

/** Hands each UI state of the media detail sheet to its update function. */
internal class UiStateCollector(private val fragment: BvUgcDetailFragment) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        fragment.update(value)
    }
}
