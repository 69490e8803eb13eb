package com.selviren.mobile.sdk.core.hybrid.di

import com.selviren.mobile.sdk.core.integration.Integration
import com.selviren.mobile.sdk.core.integration.IntegrationIdentifiers

/**
 * Factory object responsible for constructing [HybridDependencyContainer] instances.
 */
internal object HybridDependencyContainerFactory {

    /**
     * Creates a new instance of [HybridDependencyContainer] using the specified
     * [Integration] configuration and [IntegrationIdentifiers].
     *
     * @param integration The integration configuration to be used by the container.
     * @param integrationIdentifiers The identifiers associated with the integration session.
     * @return A fully initialized instance of [HybridDependencyContainer].
     */
    fun createContainer(integration: Integration, integrationIdentifiers: IntegrationIdentifiers): HybridDependencyContainer {
        // Each call builds a new container with its own IntegrationControllerImpl and
        // ViewManagerImpl; nothing is cached, so two calls never share state.
        return HybridDependencyContainerImpl(
            integration = integration,
            integrationIdentifiers = integrationIdentifiers
        )
    }
}
