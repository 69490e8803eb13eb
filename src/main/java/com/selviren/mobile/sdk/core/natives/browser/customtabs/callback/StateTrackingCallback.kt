package com.selviren.mobile.sdk.core.natives.browser.customtabs.callback

import android.os.Bundle
import com.selviren.mobile.sdk.core.natives.browser.customtabs.CustomTabsState

/**
 * Provides an instrumented CustomTabsCallback for debugging the Custom Tabs lifecycle and callbacks.
 *
 * This class logs all callback invocations and tracks state transitions for easier debugging.
 */
internal class StateTrackingCallback : LoggingCustomTabsCallback() {
    /**
     * Starts as PREPARED. Only the callbacks below and the explicit disconnect and markLaunched
     * calls change it.
     */
    var state: CustomTabsState = CustomTabsState.PREPARED
        private set

    /**
     * Marks the Custom Tabs as disconnected.
     */
    fun disconnect() {
        state = CustomTabsState.DISCONNECTED
    }

    /**
     * Marks the Custom Tabs as launched if they were prepared or warmed up.
     */
    fun markLaunched() {
        // A launch is ignored once the tab has been shown, hidden, minimized or disconnected, so a
        // late launch call cannot roll the state back.
        if (state in listOf(CustomTabsState.PREPARED, CustomTabsState.WARMED_UP)) {
            state = CustomTabsState.LAUNCHED
        }
    }

    /**
     * Marks the Custom Tabs as minimized.
     */
    override fun onMinimized(extras: Bundle) {
        // The superclass logs first. The state is then set to MINIMIZED whatever the previous
        // state was.
        super.onMinimized(extras)
        state = CustomTabsState.MINIMIZED
    }

    /**
     * Handles navigation events to track when Custom Tabs is shown or hidden.
     */
    override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
        // The superclass is called explicitly because LoggingCustomTabsCallback does not chain to
        // its own base for this event.
        super.onNavigationEvent(navigationEvent, extras)
        // Event codes other than 5 and 6 leave the state unchanged.
        when (navigationEvent) {
            // tab shown
            5 -> state = CustomTabsState.SHOWN
            // tab hidden
            6 -> state = CustomTabsState.HIDDEN
        }
    }

    override fun onUnminimized(extras: Bundle) {
        super.onUnminimized(extras)
        // Unminimizing is treated as the tab becoming visible again, so the state returns to SHOWN
        // rather than to the state before minimizing.
        state = CustomTabsState.SHOWN
    }

    override fun onWarmupCompleted(extras: Bundle) {
        super.onWarmupCompleted(extras)
        // A warmup that completes after launch, show or disconnect still overwrites the state with
        // WARMED_UP.
        state = CustomTabsState.WARMED_UP
    }
}
