/*
 * Logs each Custom Tabs callback it overrides through logd, with the callback's name and
 * arguments, so the lifecycle can be followed in debug output. Most overrides call
 * BaseCustomTabsCallback first and log afterwards. The class is open, and StateTrackingCallback
 * extends it and calls these overrides through super before setting its own state, so each state
 * change comes after its log line.
 */
package com.selviren.mobile.sdk.core.natives.browser.customtabs.callback

import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.ExperimentalMinimizationCallback
import com.selviren.mobile.sdk.core.log.logd
import customtabs.BaseCustomTabsCallback

/**
 * Provides an instrumented CustomTabsCallback for debugging the Custom Tabs lifecycle and callbacks.
 *
 * This class logs all callback invocations for easier debugging of Custom Tabs behavior.
 */
@ExperimentalMinimizationCallback
internal open class LoggingCustomTabsCallback : BaseCustomTabsCallback() {

    override fun extraCallback(callbackName: String, args: Bundle?) {
        super.extraCallback(callbackName, args)
        logd("extraCallback: $callbackName, $args")
    }

    override fun extraCallbackWithResult(callbackName: String, args: Bundle?): Bundle? {
        // This logs before the super call so the Bundle from BaseCustomTabsCallback is returned
        // directly, without being held or altered here.
        logd("extraCallbackWithResult: $callbackName, $args")
        return super.extraCallbackWithResult(callbackName, args)
    }

    override fun onActivityLayout(left: Int, top: Int, right: Int, bottom: Int, edgeSide: Int, extras: Bundle) {
        super.onActivityLayout(left, top, right, bottom, edgeSide, extras)
        logd("onActivityLayout: $left, $top, $right, $bottom, $edgeSide, $extras")
    }

    override fun onActivityResized(height: Int, width: Int, extras: Bundle) {
        super.onActivityResized(height, width, extras)
        logd("onActivityResized: $height, $width, $extras")
    }

    override fun onMessageChannelReady(extras: Bundle?) {
        super.onMessageChannelReady(extras)
        logd("onMessageChannelReady: $extras")
    }

    override fun onMinimized(extras: Bundle) {
        super.onMinimized(extras)
        logd("onMinimized: $extras")
    }

    override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
        // Unlike the other overrides, this one does not call super, so only the log line runs.
        logd("onNavigationEvent: $navigationEvent, $extras")
    }

    override fun onPostMessage(message: String, extras: Bundle?) {
        super.onPostMessage(message, extras)
        logd("onPostMessage: $message, $extras")
    }

    override fun onRelationshipValidationResult(relation: Int, requestedOrigin: Uri, result: Boolean, extras: Bundle?) {
        // A null extras shows as the text null in Kotlin string templates.
        super.onRelationshipValidationResult(relation, requestedOrigin, result, extras)
        logd("onRelationshipValidationResult: $relation, $requestedOrigin, $result, $extras")
    }

    override fun onUnminimized(extras: Bundle) {
        super.onUnminimized(extras)
        logd("onUnminimized: $extras")
    }

    override fun onWarmupCompleted(extras: Bundle) {
        super.onWarmupCompleted(extras)
        logd("onWarmupCompleted: $extras")
    }
}
