package com.elvatix.torrid.view.activities

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for String event flow in LoginActivity
 */
class LoginStringCollector(private val activity: LoginActivity) : FlowCollector<String> {
    /**
     * Each emitted string goes straight to the activity's event handler.
     */
    override suspend fun emit(value: String) {
        activity.handleEvent(value)
    }
}
