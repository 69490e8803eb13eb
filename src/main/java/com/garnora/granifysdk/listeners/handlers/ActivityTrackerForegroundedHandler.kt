/*
 * On each lifecycle event it is wired to, logs at debug level and then records a tap on the given
 * activity tracker.
 */
package com.garnora.granifysdk.listeners.handlers

import com.garnora.granifysdk.featureTracking.ActivityTracker
import com.garnora.granifysdk.listeners.LifecycleChangeHandler
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger

internal class ActivityTrackerForegroundedHandler(private val activityTracker: ActivityTracker):
    LifecycleChangeHandler {

    override fun process() {
        Logger.write({"Processing lifecycle event: ActivityTrackerForegroundedHandler"}, Level.DEBUG)

        activityTracker.onTap()
    }
}
