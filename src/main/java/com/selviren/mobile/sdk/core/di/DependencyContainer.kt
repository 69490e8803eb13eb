package com.selviren.mobile.sdk.core.di

import com.selviren.mobile.sdk.core.DebugManager
import com.selviren.mobile.sdk.core.analytics.AnalyticsLoggerDelegate
import com.selviren.mobile.sdk.core.analytics.AnalyticsManager
import com.selviren.mobile.sdk.core.integration.IntegrationController
import com.selviren.mobile.sdk.core.io.assets.controller.CoreAssetsController
import com.selviren.mobile.sdk.core.natives.browser.CustomTabsController
import com.selviren.mobile.sdk.core.natives.features.FeaturesManager
import com.selviren.mobile.sdk.core.natives.network.NetworkManager
import com.selviren.mobile.sdk.core.natives.permissions.PermissionsController
import com.selviren.mobile.sdk.core.natives.view.ViewManager

/**
 * Provides the dependencies shared by SDK components.
 */
internal interface DependencyContainer {

    /**
     * Provides the [IntegrationController].
     */
    fun provideIntegrationController(): IntegrationController

    /**
     * Provides the [ViewManager].
     */
    fun provideViewManager(): ViewManager

    /**
     * Provides the [AnalyticsLoggerDelegate] used for logging analytics events.
     */
    fun provideAnalyticsLoggerDelegate(): AnalyticsLoggerDelegate

    /**
     * Retrieve Assets controller if available
     */
    fun provideAssetsController(): CoreAssetsController

    /**
     * Retrieve debug manager if available
     */
    fun provideDebugManager(): DebugManager?

    /**
     * Retrieve network manager if available.
     */
    fun provideNetworkManager(): NetworkManager?

    /**
     * Retrieve permissions controller if available.
     */
    fun providePermissionsController(): PermissionsController?

    /**
     * Retrieves the [FeaturesManager] instance if it is available.
     */
    fun provideFeaturesManager(): FeaturesManager?

    /**
     * Retrieve Analytics manager if available.
     */
    fun provideAnalyticsManager(): AnalyticsManager?

    /**
     * Retrieve custom tabs controller if available.
     */
    fun provideCustomTabsController(): CustomTabsController?
}
