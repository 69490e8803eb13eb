/*
 * Abstract dependency container that hands out shared SDK services, preferring instances passed to
 * the constructor and otherwise building defaults. Integration controller, view manager and
 * analytics manager are fixed at construction; subclasses must supply assetsController. Network,
 * debug, permissions, features and custom-tabs services are resolved through Kotlin lazy
 * delegates, so a default is created only on the first provide call and the same instance is
 * returned afterwards. Several defaults receive the container itself, so they can fetch other
 * services from it.
 */
package com.selviren.mobile.sdk.core.di

import com.selviren.mobile.sdk.core.DebugManager
import com.selviren.mobile.sdk.core.DebugManagerImpl
import com.selviren.mobile.sdk.core.analytics.AnalyticsLoggerDelegate
import com.selviren.mobile.sdk.core.analytics.AnalyticsManager
import com.selviren.mobile.sdk.core.analytics.DefaultAnalyticsManager
import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent
import com.selviren.mobile.sdk.core.integration.IntegrationController
import com.selviren.mobile.sdk.core.io.assets.controller.CoreAssetsController
import com.selviren.mobile.sdk.core.natives.browser.CustomTabsController
import com.selviren.mobile.sdk.core.natives.browser.CustomTabsControllerImpl
import com.selviren.mobile.sdk.core.natives.features.FeaturesManager
import com.selviren.mobile.sdk.core.natives.features.FeaturesManagerImpl
import com.selviren.mobile.sdk.core.natives.features.api.ApiFeaturesControllerImpl
import com.selviren.mobile.sdk.core.natives.features.experiment.ExperimentFeaturesController
import com.selviren.mobile.sdk.core.natives.network.NetworkManager
import com.selviren.mobile.sdk.core.natives.network.NetworkManagerImpl
import com.selviren.mobile.sdk.core.natives.permissions.PermissionsController
import com.selviren.mobile.sdk.core.natives.permissions.PermissionsControllerImpl
import com.selviren.mobile.sdk.core.natives.view.ViewManager

internal abstract class DependencyContainerImpl(
    private val integrationController: IntegrationController,
    private val viewManager: ViewManager,
    networkManager: NetworkManager? = null,
    analyticsManager: AnalyticsManager? = null,
    debugManager: DebugManager? = null,
    permissionsController: PermissionsController? = null,
    featuresManager: FeaturesManager? = null,
    customTabsController: CustomTabsController? = null,
) : DependencyContainer {

    /**
     * Supplied by each concrete subclass; provideAssetsController returns it as is.
     */
    abstract val assetsController: CoreAssetsController

    // region Lazy initializers to pick correct manager and prevent unnecessary initializations
    private val networkManagerLazy: Lazy<NetworkManager> = lazy {
        // integration and sessionId are read when the network manager is first requested, not when
        // the container is constructed.
        networkManager ?: NetworkManagerImpl(integrationController.integration, integrationController.sessionId)
    }

    /**
     * Built eagerly during construction with this container passed in; the lazy fields declared
     * below are still unassigned at that moment, so this constructor call must not reach them.
     */
    protected val analyticsManager: AnalyticsManager = analyticsManager ?: DefaultAnalyticsManager(this)
    /**
     * Single delegate shared by every consumer, including both default feature controllers.
     */
    private val analyticsLoggerDelegate: AnalyticsLoggerDelegate = object : AnalyticsLoggerDelegate {
        override fun logEvent(builder: AnalyticsEvent.Builder) {
            // The qualified this is needed because a plain this here is the anonymous delegate;
            // the manager is read on every call.
            this@DependencyContainerImpl.analyticsManager.logAnalyticEvent(builder)
        }
    }

    final override fun provideIntegrationController(): IntegrationController = integrationController
    final override fun provideViewManager(): ViewManager = viewManager
    /**
     * The return types are narrowed to non-null, so this provider never returns null even though
     * the interface permits it.
     */
    final override fun provideNetworkManager(): NetworkManager = resolveNetworkManager()
    final override fun provideAssetsController(): CoreAssetsController = assetsController
    final override fun provideAnalyticsManager(): AnalyticsManager = analyticsManager
    final override fun provideAnalyticsLoggerDelegate(): AnalyticsLoggerDelegate = analyticsLoggerDelegate
    /**
     * Although declared nullable, these four providers always yield an instance, either the
     * injected one or a lazily built default.
     */
    final override fun provideDebugManager(): DebugManager? = resolveDebugManager()
    final override fun providePermissionsController(): PermissionsController? = resolvePermissionsController()
    final override fun provideFeaturesManager(): FeaturesManager? = resolveFeaturesManager()
    final override fun provideCustomTabsController(): CustomTabsController? = resolveCustomTabsController()

    private fun resolveNetworkManager(): NetworkManager = networkManagerLazy.value

    /**
     * Kotlin's default lazy mode is synchronized, so concurrent first calls still create only one
     * default.
     */
    private val debugManagerLazy = lazy { debugManager ?: DebugManagerImpl(this) }
    private fun resolveDebugManager(): DebugManager = debugManagerLazy.value

    private val permissionsControllerLazy = lazy { permissionsController ?: PermissionsControllerImpl(this) }
    private fun resolvePermissionsController(): PermissionsController = permissionsControllerLazy.value

    private val featuresManagerLazy = lazy {
        // Both default controllers log through the same delegate, so their events end up in
        // analyticsManager.
        featuresManager
            ?: FeaturesManagerImpl(
                ApiFeaturesControllerImpl(analyticsLoggerDelegate),
                ExperimentFeaturesController(analyticsLoggerDelegate)
            )
    }

    /**
     * Resolve FeaturesManager implementation to be used
     */
    private fun resolveFeaturesManager(): FeaturesManager = featuresManagerLazy.value

    /**
     * Initialize the controller.
     */
    private val customTabsControllerLazy: Lazy<CustomTabsController> = lazy {
        // The default implementation gets the container so it can look up its own dependencies.
        customTabsController ?: CustomTabsControllerImpl(this)
    }

    /**
     * Get the [CustomTabsController] from [customTabsControllerLazy].
     */
    private fun resolveCustomTabsController(): CustomTabsController = customTabsControllerLazy.value

    // endregion Lazy initializers to pick correct manager and prevent unnecessary initializations
}
