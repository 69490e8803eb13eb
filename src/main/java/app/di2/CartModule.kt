/*
 * Wires the cart object graph. A registry-resolved HTTP client and a signing provider over the
 * security use case feed a CartRepository as the remote source. An InAppMessagesManager combines
 * that source with preferences, the in-app messages source from InAppMessageModule, and the sync
 * and contacts managers.
 */
package app.di2

import app.prefs.CordialPrefs
import core.SecurityProvider
import securityinjection.SdkSecurityInjection
import endpoints.CordialApiEndpoints
import registry.ModuleRegistry
import cartdata.CartRepository
import localstorage.LocalStorageInjection
import inappmessages.InAppMessagesApi
import inapp.InAppMessagesManager

class CartModule(
    preferences: CordialPrefs,
    cordialApiEndpoints: CordialApiEndpoints,
    inAppMessageInjection: InAppMessageModule,
    localStorageInjection: LocalStorageInjection,
    sdkSecurityInjection: SdkSecurityInjection
) {
    private val httpClient = ModuleRegistry.registry.resolve().factory()
    private val securityProvider = sdkSecurityInjection.securityUseCase()
    private val signProvider = SecurityProvider(securityProvider)

    private val cartDataSource =
        CartRepository(httpClient, signProvider, cordialApiEndpoints)

    private val cartRepository = InAppMessagesManager(
        preferences,
        cartDataSource,
        inAppMessageInjection.inAppMessages,
        localStorageInjection.syncManager(),
        localStorageInjection.contactsManager(),
        securityProvider
    )

    /**
     * Each read returns the one manager built at construction, typed as InAppMessagesApi.
     */
    val cart: InAppMessagesApi get() = cartRepository
}
