/*
 * Watches configuration-change broadcasts while its lifecycle owner is started. It calls
 * orientationChangeCallback only when the orientation value differs from the one it last stored.
 * onStart registers the listener and refreshes the stored orientation. onStop unregisters it, so
 * orientation changes that happen while stopped never reach the callback.
 */
package com.garnora.granifysdk.listeners.handlers

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.garnora.granifysdk.helpers.BaseIntentHandler
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger

class OrientationChangedHandler(private val context: Context,
                                private val orientationChangeCallback: () -> Unit): BaseIntentHandler(
    context,
    IntentFilter("android.intent.action.CONFIGURATION_CHANGED")),
                                                                    DefaultLifecycleObserver {
    /**
     * Holds the last seen orientation. It is seeded from the context at construction and again on
     * each start.
     */
    internal var orientation: Int = context.resources.configuration.orientation

    private fun onOrientationChanged(orientation: Int) {
        Logger.write("<init>: Orientation changed to $orientation", logLevel = Level.DEBUG)
        orientationChangeCallback()
    }

    private fun onUpdate(configuration: Configuration) {
        val currentOrientation = configuration.orientation

        // Broadcasts for other configuration changes leave the orientation equal, so the callback
        // is skipped.
        if (orientation != currentOrientation) {
            orientation = currentOrientation
            onOrientationChanged(currentOrientation)
        }
    }

    /**
     * The intent is ignored, and the current configuration is read from the context instead.
     */
    override fun onEventReceived(intent: Intent?) {
        onUpdate(context.resources.configuration)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        registerIntentListener()

        Logger.write("<init> started", logLevel = Level.DEBUG)

        orientation = context.resources.configuration.orientation
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        unregisterIntentListener()

        Logger.write("<init> stopped", logLevel = Level.DEBUG)
    }
}
