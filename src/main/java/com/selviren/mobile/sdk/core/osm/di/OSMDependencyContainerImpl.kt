/*
 * Assembles the OSM dependency container on the shared container base, supplying it an integration
 * controller and a view manager. It replaces the base assets controller with an OSM one, reachable
 * both through the overridden property and a typed getter.
 */
package com.selviren.mobile.sdk.core.osm.di

import com.selviren.mobile.sdk.core.di.DependencyContainerImpl
import com.selviren.mobile.sdk.core.integration.Integration
import com.selviren.mobile.sdk.core.integration.IntegrationControllerImpl
import com.selviren.mobile.sdk.core.integration.IntegrationIdentifiers
import com.selviren.mobile.sdk.core.io.assets.controller.CoreAssetsController
import com.selviren.mobile.sdk.core.natives.view.ViewManagerImpl
import com.selviren.mobile.sdk.core.osm.assets.OSMAssetsController
import com.selviren.mobile.sdk.core.osm.assets.OSMAssetsControllerImpl

/**
 * Dependency container for the OSM view component.
 * @param  integrationIdentifiers [IntegrationIdentifiers] used to identify the integration.
 */
internal class OSMDependencyContainerImpl(
    integration: Integration,
    integrationIdentifiers: IntegrationIdentifiers
) : OSMDependencyContainer, DependencyContainerImpl(
    IntegrationControllerImpl(integration, integrationIdentifiers),
    ViewManagerImpl()
) {
    /**
     * Created once per container, with the container itself passed as its dependency source, so
     * both accessors below return this same instance.
     */
    private val osmAssetsController: OSMAssetsController = OSMAssetsControllerImpl(this)

    override val assetsController: CoreAssetsController
        get() = osmAssetsController

    fun getOSMAssetsController(): OSMAssetsController {
        return osmAssetsController
    }
}
