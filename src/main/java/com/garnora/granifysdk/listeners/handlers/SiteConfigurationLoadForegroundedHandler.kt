/*
 * When the app comes to the foreground, reloads the site configuration synchronously and stores
 * it. The reload is throttled so it happens only after MIN_SITE_CONFIG_RELOAD_INTERVAL_MILLISECOND
 * has passed since the stored configuration's loadedAt.
 */
package com.garnora.granifysdk.listeners.handlers

import com.garnora.granifysdk.ActivatedSDKContext
import com.garnora.granifysdk.Constants
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger

import java.util.Date

internal class SiteConfigurationLoadForegroundedHandler(private val activatedSDKContext: ActivatedSDKContext):
    ThrottledForegroundedHandler(Constants.MIN_SITE_CONFIG_RELOAD_INTERVAL_MILLISECOND) {

    override fun processThrottled() {

        Logger.write({"Processing lifecycle event: SiteConfigurationLoadForegroundedHandler"}, Level.DEBUG)

        val configuration = activatedSDKContext.siteConfigRequester.tryLoadSynchronous()
        // A null result keeps the old configuration and its loadedAt, so the next foreground event
        // tries again.
        if (configuration != null) {
            Logger.write({"Updating site configuration"}, Level.DEBUG)
            activatedSDKContext.sdkConfiguration.siteConfiguration = configuration
        }
    }

    override fun lastUpdated(): Date {
        return activatedSDKContext.sdkConfiguration.siteConfiguration.loadedAt
    }
}
