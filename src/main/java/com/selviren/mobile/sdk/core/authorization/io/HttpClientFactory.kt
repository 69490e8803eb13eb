/*
 * Supplies the OkHttp client for sign-in token requests. It uses the container's network manager
 * client when there is one, otherwise it builds a client from the container's integration and
 * session ID.
 */
package com.selviren.mobile.sdk.core.authorization.io

import com.selviren.mobile.sdk.core.di.DependencyContainer
import com.selviren.mobile.sdk.core.natives.network.NetworkManager

import okhttp3.OkHttpClient

internal class HttpClientFactory(private val container: DependencyContainer?) : () -> OkHttpClient {
    /**
     * With no container, both the integration and sessionId passed on are null.
     */
    override operator fun invoke(): OkHttpClient =
        container?.provideNetworkManager()?.client
            ?: NetworkManager.client(container?.provideIntegrationController()?.integration, container?.provideIntegrationController()?.sessionId)
}
