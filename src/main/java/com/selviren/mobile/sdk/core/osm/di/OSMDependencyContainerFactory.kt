/*
 * Builds the OSM-scoped dependency container from an integration and its identifiers.
 */
package com.selviren.mobile.sdk.core.osm.di

import com.selviren.mobile.sdk.core.integration.Integration
import com.selviren.mobile.sdk.core.integration.IntegrationIdentifiers

/**
 * Factory object to provide an instance of [OSMDependencyContainer].
 */
internal object OSMDependencyContainerFactory {

    fun create(
        integration: Integration,
        integrationIdentifiers: IntegrationIdentifiers
    ): OSMDependencyContainer {
        // Each call returns a new container, so separate callers never share one instance.
        return OSMDependencyContainerImpl(integration, integrationIdentifiers)
    }
}
