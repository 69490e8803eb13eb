/*
 * On an Amplience error emission, hides the loader and calls amplienceErrorFallback with a fixed
 * reason text; the emitted string is ignored.
 */
package com.elvatix.torrid.view.fragments

import app.util.EmbraceLogger
import kotlinx.coroutines.flow.FlowCollector

class HomeFragmentObserveHomeApiClosure9x1<T>(private val fragment: HomeFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.hideLoader()
        EmbraceLogger.logInfoWithProps("HIDE LOADER", mapOf("line" to "HomeFragment 889"));
        fragment.amplienceErrorFallback("Caused by Error in API response, and in case response is null")
    }
}
