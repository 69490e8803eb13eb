package com.selviren.mobile.sdk.core.natives.browser.customtabs.manager

import android.content.Context
import android.net.Uri
import com.selviren.mobile.sdk.core.natives.browser.customtabs.ConnectionMode
import com.selviren.mobile.sdk.core.natives.browser.customtabs.launcher.CustomTabsLauncher
import com.selviren.mobile.sdk.core.natives.browser.customtabs.launcher.DirectIntentLauncher
import com.selviren.mobile.sdk.core.natives.browser.customtabs.launcher.ServiceConnectionLauncher
import com.selviren.mobile.sdk.core.natives.browser.customtabs.service.CustomTabsServiceManager

/**
 * CustomTabsManager coordinates the Custom Tabs lifecycle and automatically handles fallback.
 *
 * It implements a two-tier strategy:
 * 1. Primary: SERVICE_CONNECTION mode - supports callbacks and advanced features
 * 2. Fallback: DIRECT_INTENT mode - launches the intent directly
 *
 * The manager switches to DIRECT_INTENT mode if the service connection fails.
 */
internal class CustomTabsManager {

    /**
     * The mode only ever moves from SERVICE_CONNECTION to DIRECT_INTENT. After one failed
     * connection, this manager never tries the service again.
     */
    private var connectionMode: ConnectionMode = ConnectionMode.SERVICE_CONNECTION

    companion object {
        /**
         * One service manager is shared by every CustomTabsManager instance and is created on
         * first access.
         */
        private val serviceManagerLazy = lazy { CustomTabsServiceManager() }
        internal val customTabsServiceManager: CustomTabsServiceManager get() = serviceManagerLazy.value
    }

    /**
     * Disconnect the CustomTabs service connection.
     */
    fun disconnectService() {
        // Because the service manager is shared, this also disconnects connections that were made
        // through other manager instances.
        customTabsServiceManager.disconnect()
    }

    /**
     * Launches Custom Tabs with automatic fallback handling.
     *
     * The completion callback provides a ready-to-use launcher (either ServiceConnectionLauncher
     * or DirectIntentLauncher) that can be invoked to actually launch the browser.
     *
     * @param context Application or Activity context
     * @param uri The URI to open in Custom Tabs
     * @param completion Callback invoked with the launcher
     */
    fun launch(
        context: Context,
        uri: Uri,
        completion: (CustomTabsLauncher) -> Unit
    ) {
        // The mode is read once per call. A fallback that happens during a service-connection
        // attempt affects only later launches.
        when (connectionMode) {
            ConnectionMode.SERVICE_CONNECTION -> launchWithServiceConnection(context, uri, completion)
            ConnectionMode.DIRECT_INTENT -> launchDirectIntent(uri, completion)
        }
    }

    /**
     * Launches Custom Tabs using Direct Intent connection mode.
     */
    fun launchDirectIntent(uri: Uri, completion: (CustomTabsLauncher) -> Unit) {
        completion.invoke(DirectIntentLauncher(uri))
    }

    /**
     * Launches Custom Tabs using Service Connection mode with fallback to Direct Intent
     * if the connection fails.
     */
    fun launchWithServiceConnection(
        context: Context,
        uri: Uri,
        completion: (CustomTabsLauncher) -> Unit
    ) {
        // Disconnect any existing service connection
        customTabsServiceManager.disconnect()
        // The completion runs from the connect callback, possibly later, and not necessarily
        // before launch returns.
        customTabsServiceManager.connect(context, uri) { isConnected ->
            val launchIntent = customTabsServiceManager.intent
            // A connection that reports success but yields no intent is handled the same as a
            // failed connection.
            if (isConnected && launchIntent != null) {
                completion(
                    ServiceConnectionLauncher(
                        customTabsServiceManager,
                        launchIntent
                    )
                )
            } else {
                // Fallback to Direct Intent mode if service connection fails or provides no intent
                customTabsServiceManager.disconnect()
                // The switch to DIRECT_INTENT is permanent for this instance, so subsequent
                // launches skip the service connection.
                connectionMode = ConnectionMode.DIRECT_INTENT
                launchDirectIntent(uri, completion)
            }
        }
    }

    fun getConnectionMode(): ConnectionMode = connectionMode
}
