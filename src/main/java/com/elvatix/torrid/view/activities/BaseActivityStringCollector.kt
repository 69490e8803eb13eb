package com.elvatix.torrid.view.activities

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for String event flow in BaseActivity
 */
class BaseActivityStringCollector(private val activity: BaseActivity) : FlowCollector<String> {
    /**
     * Each emitted string goes straight to the activity's event handler.
     */
    override suspend fun emit(value: String) {
        activity.handleEvent(value)
    }
}
