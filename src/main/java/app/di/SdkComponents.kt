/*
 * Assembles the SDK's timestamps use case from the preferences, endpoints, cart module and
 * security injection passed to the constructor. One request sender from the shared dependency
 * container backs both the response-handling sender and the inbox mcId fetcher. One security use
 * case is shared by the security-aware handler and the use case itself.
 */
package app.di

import request.RequestSender
import security.SdkSecurityUseCase
import response.ResponseHandlerImpl
import response.SecurityAwareHandler
import app.di2.CartModule
import app.prefs.CordialPrefs
import container.DependencyContainer
import injection.SdkSecurityInjection
import inbox.InboxMcIdFetcher
import network.RequestSenderImpl
import timestamps.TimestampsUseCase
import timestamps.TimestampsUseCaseImpl
import config.CordialApiEndpoints

internal class SdkComponents(
    preferences: CordialPrefs,
    cordialApiEndpoints: CordialApiEndpoints,
    inAppMessageDataInjection: CartModule,
    sdkSecurityInjection: SdkSecurityInjection,
) {

    // The request sender is supplied by the shared dependency container
    internal val apiClient: RequestSender =
        DependencyContainer.getInstance().requestSenderProvider.invoke() as RequestSender

    internal val securityProvider: SdkSecurityUseCase = sdkSecurityInjection.securityUseCase

    private fun createMessageRepository(
        preferences: CordialPrefs,
        cordialApiEndpoints: CordialApiEndpoints,
        inAppMessageDataInjection: CartModule,
    ): TimestampsUseCase {

        val securityHandler = SecurityAwareHandler(securityProvider)

        val responseHandler = ResponseHandlerImpl()

        // Requests sent through this wrapper are handled by ResponseHandlerImpl, while the fetcher
        // below uses the security-aware handler instead.
        val requestSender = RequestSenderImpl(apiClient = apiClient, responseHandler = responseHandler)

        val inboxMcIdFetcher = InboxMcIdFetcher(apiClient = apiClient,
            securityAwareHandler = securityHandler,
            cordialApiEndpoints = cordialApiEndpoints)

        return TimestampsUseCaseImpl(
            preferences = preferences,
            inboxMcIdFetcher = inboxMcIdFetcher,
            requestSender = requestSender,
            licenseWindowAction = inAppMessageDataInjection.cart,
            sdkSecurityProvider = securityProvider
        )
    }

    /**
     * Property initializers run top to bottom, so this must stay below apiClient and
     * securityProvider, which createMessageRepository reads during construction.
     */
    val messageRepository: TimestampsUseCase =
        createMessageRepository(preferences, cordialApiEndpoints, inAppMessageDataInjection)
}
