package com.selviren.mobile.sdk.core.natives.browser.customtabs.launcher

import android.app.Activity
import android.net.Uri
import com.selviren.mobile.sdk.core.natives.browser.customtabs.ConnectionMode
import com.selviren.mobile.sdk.core.natives.browser.customtabs.CustomTabsState
import com.selviren.mobile.sdk.core.util.platform.CustomTabsUtil
import customtabs.CustomTabsLaunchIntent

/**
 * CustomTabsLauncher implementation that launches Custom Tabs directly via Intent.
 *
 * In this mode, the CustomTabsIntent is launched without requiring a service connection first.
 */
internal class DirectIntentLauncher(val uri: Uri) : CustomTabsLauncher {
    /**
     * The intent is built once from the same uri that launch later opens, so the two cannot
     * disagree.
     */
    override val intent: CustomTabsLaunchIntent = CustomTabsUtil.customTabsIntent(uri)
    /**
     * This state is local to this launcher. No service callback updates it, so it only ever moves
     * from PREPARED to LAUNCHED.
     */
    private var state: CustomTabsState = CustomTabsState.PREPARED

    /**
     * Launches Custom Tabs directly using the intent and marks them as launched.
     */
    override fun launch(activity: Activity) {
        // If launchUrl throws, the state stays PREPARED.
        intent.launchUrl(activity, uri)
        state = CustomTabsState.LAUNCHED
    }

    override fun connectionMode(): ConnectionMode {
        return ConnectionMode.DIRECT_INTENT
    }

    override fun state(): CustomTabsState {
        return state
    }
}
