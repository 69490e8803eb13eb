/*
 * Base for handlers whose process runs processThrottled only when the time from lastUpdated is
 * older than processingDelayMilliseconds.
 */
package com.garnora.granifysdk.listeners.handlers

import com.garnora.granifysdk.listeners.LifecycleChangeHandler

import java.util.Date

abstract class ThrottledForegroundedHandler(private val processingDelayMilliseconds: Long):
    LifecycleChangeHandler {

    override fun process() {

        runThrottled {
            processThrottled()
        }
    }

    abstract fun processThrottled()

    abstract fun lastUpdated(): Date?

    private fun minimumPeriodElapsed(date: Date): Boolean {
        // The check is strict, and a null time always passes. With lastUpdated at 1000 and a 500
        // delay, a call at 1501 runs but one at 1500 does not.
        return lastUpdated()?.time.let {
            (it == null || date.time > it + processingDelayMilliseconds)
        }
    }

    private fun runThrottled(function: () -> Unit) {
        if (minimumPeriodElapsed(Date())) {
            function()
        }
    }
}
