/*
 * Forwards each string emitted by a collected flow, null included, to the application's
 * handleLoginSuccess.
 */
package com.elvatix.torrid.MyApplication

import kotlinx.coroutines.flow.FlowCollector

 class StringCollector(
    private val application: MyApplication
) : FlowCollector<String?> {

    suspend fun forwardString(value: String?) {
        application.handleLoginSuccess(value)
    }

    override suspend fun emit(value: String?) {
        return forwardString(value)
    }
}
