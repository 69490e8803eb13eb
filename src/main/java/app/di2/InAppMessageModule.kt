/*
 * Builds the in-app messages source. A registry-resolved HTTP client, a signing provider over the
 * security use case and a message mapper form the remote source. InAppRepository pairs that source
 * with the local cache, sync manager, contacts manager and the security use case.
 */
package app.di2

import core.InAppMessageMapper
import core.SecurityProvider
import securityinjection.SdkSecurityInjection
import endpoints.CordialApiEndpoints
import inappremote.InAppRemoteSource
import inappsource.InAppMessagesSource
import inappsource.InAppRepository
import registry.ModuleRegistry
import localstorage.LocalStorageInjection

class InAppMessageModule(
    cordialApiEndpoints: CordialApiEndpoints,
    localStorageInjection: LocalStorageInjection,
    sdkSecurityInjection: SdkSecurityInjection
) {
    private val httpClient = ModuleRegistry.registry.resolve().factory()
    private val securityProvider = sdkSecurityInjection.securityUseCase()
    private val signProvider = SecurityProvider(securityProvider)

    private val messagesMapper =
        InAppMessageMapper()

    private val messagesDataSource =
        InAppRemoteSource(httpClient, signProvider, messagesMapper, cordialApiEndpoints)
    private val inAppRepository = InAppRepository(
        messagesDataSource,
        localStorageInjection.cacheRepository(),
        localStorageInjection.syncManager(),
        localStorageInjection.contactsManager(),
        securityProvider
    )

    /**
     * Returns the single repository built at construction. CartModule reads this property, so this
     * module has to exist before a CartModule is built.
     */
    val inAppMessages: InAppMessagesSource get() = inAppRepository
}
