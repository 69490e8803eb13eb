package com.selviren.mobile.sdk.core.natives.browser.customtabs.launcher

import android.app.Activity
import com.selviren.mobile.sdk.core.natives.browser.customtabs.ConnectionMode
import com.selviren.mobile.sdk.core.natives.browser.customtabs.CustomTabsState
import com.selviren.mobile.sdk.core.natives.browser.customtabs.service.CustomTabsServiceManager
import customtabs.CustomTabsLaunchIntent

/**
 * CustomTabsLauncher implementation that launches Custom Tabs via service connection.
 *
 * In this mode, the Custom Tabs are launched through the Custom Tabs service manager,
 * which also provides the current state.
 */
internal class ServiceConnectionLauncher(
    private val serviceManager: CustomTabsServiceManager,
    override val intent: CustomTabsLaunchIntent
) : CustomTabsLauncher {

    /**
     * Launches Custom Tabs using the established service connection.
     */
    override fun launch(activity: Activity) {
        // The launch and all state tracking are handed to the shared service manager, so several
        // launchers over the same manager share one state.
        serviceManager.launch(activity)
    }

    override fun connectionMode(): ConnectionMode {
        return ConnectionMode.SERVICE_CONNECTION
    }

    override fun state(): CustomTabsState {
        // The state is read live from the manager, so it reflects callbacks that arrive after this
        // launcher was created.
        return serviceManager.state()
    }
}
