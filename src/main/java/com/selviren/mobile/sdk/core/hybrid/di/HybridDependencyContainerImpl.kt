package com.selviren.mobile.sdk.core.hybrid.di

import com.selviren.mobile.sdk.core.di.DependencyContainerImpl
import com.selviren.mobile.sdk.core.hybrid.assets.HybridAssetsController
import com.selviren.mobile.sdk.core.hybrid.assets.HybridAssetsControllerImpl
import com.selviren.mobile.sdk.core.integration.Integration
import com.selviren.mobile.sdk.core.integration.IntegrationControllerImpl
import com.selviren.mobile.sdk.core.integration.IntegrationIdentifiers
import com.selviren.mobile.sdk.core.io.assets.controller.CoreAssetsController
import com.selviren.mobile.sdk.core.natives.view.ViewManagerImpl

/**
 * Default implementation of [HybridDependencyContainer].
 *
 * Constructs and wires the internal [HybridAssetsController] using shared dependencies
 * from the base container.
 *
 * Intended for internal use. To obtain this container, use [HybridDependencyContainerFactory].
 */
internal class HybridDependencyContainerImpl(
    integration: Integration,
    integrationIdentifiers: IntegrationIdentifiers
) : DependencyContainerImpl(
    integrationController = IntegrationControllerImpl(
        integration = integration,
        integrationIdentifiers = integrationIdentifiers
    ),
    viewManager = ViewManagerImpl()
), HybridDependencyContainer {

    /**
     * Hybrid variant of the [HybridAssetsController] responsible for configuration, script, and bridge management.
     */
    private val assetsController: HybridAssetsController = HybridAssetsControllerImpl(this)

    /**
     * Exposes the underlying hybrid asset controller implementation.
     */
    fun getHybridAssetsController(): HybridAssetsController = assetsController

    /**
     * Returns the hybrid assets controller as the container's [CoreAssetsController].
     */
    override fun getAssetsController(): CoreAssetsController = assetsController
}
