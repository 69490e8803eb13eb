/*
 * Tracks user inactivity in whole seconds. A main-thread loop started at construction calls onTick
 * once a second, and tap broadcasts received while registered call onTap. onTap zeroes the counter
 * and marks ACTIVE. onTick counts up and marks INACTIVE once the count reaches
 * inactivityThreshold; with a threshold of 30, that happens on the 30th tick with no tap.
 */
package com.garnora.granifysdk.featureTracking

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import com.garnora.granifysdk.helpers.BaseIntentHandler

internal class ActivityTracker(
    private val inactivityThreshold: Int,
    context: Context
) : BaseIntentHandler(
    context,
    IntentFilter(ACTION_ON_TAP)
) {
    var timeSinceLastActivity: Int = 0
    var currentActivityState: ActivityState = ActivityState.ACTIVE

    init {
        val handler = Handler(Looper.getMainLooper())
        // Each run reposts itself after 1000 ms, so the ticks go on for as long as the looper
        // runs.
        handler.post(object : Runnable {
            override fun run() {
                onTick()
                handler.postDelayed(this, 1000)
            }
        })
    }

    companion object {
        const val ACTION_ON_TAP: String = "com.garnora.granifysdk.activityTrackerTap"
    }

    override fun onEventReceived(intent: Intent?) {
        if (intent?.action == ACTION_ON_TAP && isRegistered) {
            onTap()
        }
    }

    fun onTap() {
        timeSinceLastActivity = 0
        currentActivityState = ActivityState.ACTIVE
    }

    fun onTick() {
        timeSinceLastActivity++
        if (timeSinceLastActivity >= inactivityThreshold) {
            currentActivityState = ActivityState.INACTIVE
        }
    }

    /**
     * Unregistering first lets this be called when the listener is already registered.
     */
    fun resetIntentListener() {
        unregisterIntentListener()
        registerIntentListener()
    }
}
