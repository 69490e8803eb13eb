/*
 * Resumes the given match queuer when the lifecycle event it is wired to fires, logging the event
 * at debug level first.
 */
package com.garnora.granifysdk.listeners.handlers

import com.garnora.granifysdk.listeners.LifecycleChangeHandler
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger
import com.garnora.granifysdk.periodic.MatchQueuer

internal class MatchQueuerForegroundedHandler(private val matchQueuer: MatchQueuer): LifecycleChangeHandler {
    override fun process() {
        Logger.write({"Processing lifecycle event: MatchQueuerForegroundedHandler"}, Level.DEBUG)

        matchQueuer.resume()
    }
}
