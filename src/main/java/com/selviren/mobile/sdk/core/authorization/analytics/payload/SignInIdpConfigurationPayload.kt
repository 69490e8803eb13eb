/*
 * Reports identity-provider configuration under "signInIdpConfiguration" as four strings for
 * endpoints and the issuer. The one-argument factory serves when only the configuration endpoint
 * is known. The two-argument factory also copies the authorization endpoint, token endpoint and
 * issuer from a configuration.
 */
package com.selviren.mobile.sdk.core.authorization.analytics.payload

import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload
import com.selviren.mobile.sdk.core.authorization.io.model.SignInConfiguration

data class SignInIdpConfigurationPayload(
    val configurationEndpoint: String?,
    val authEndpoint: String?,
    val tokenEndpoint: String?,
    val issuer: String?
) : AnalyticsPayload {
    override val identifier: String = "signInIdpConfiguration"

    override fun payload(): Map<String, String?> = mapOf(
        "configurationEndpoint" to configurationEndpoint,
        "authEndpoint" to authEndpoint,
        "tokenEndpoint" to tokenEndpoint,
        "issuer" to issuer
    )

    internal companion object {
        // The other three fields stay null, yet the map still carries all four keys.
        fun from(
            configurationEndpoint: String?
        ): SignInIdpConfigurationPayload {
            return SignInIdpConfigurationPayload(
                configurationEndpoint = configurationEndpoint,
                authEndpoint = null,
                tokenEndpoint = null,
                issuer = null
            )
        }

        // Passing a null configuration gives the same result as the one-argument overload.
        fun from(
            configurationEndpoint: String?,
            configuration: SignInConfiguration?
        ): SignInIdpConfigurationPayload {
            return SignInIdpConfigurationPayload(
                configurationEndpoint = configurationEndpoint,
                authEndpoint = configuration?.authorizationEndpoint,
                tokenEndpoint = configuration?.tokenEndpoint,
                issuer = configuration?.issuer
            )
        }
    }
}
