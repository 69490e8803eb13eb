/*
 * Builds the analytics record for an authorization session: session settings, the session state
 * and the client type, reported as strings under the identifier "authorizationSession". The two
 * factories differ only in where the values come from. One copies the fields out of a session data
 * object, and the other takes each value directly. Both end in the same constructor call.
 */
package com.selviren.mobile.sdk.core.authorization.analytics.payload

import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload
import com.selviren.mobile.sdk.core.authorization.AuthorizationClientType
import com.selviren.mobile.sdk.core.authorization.AuthorizationSessionData
import com.selviren.mobile.sdk.core.authorization.AuthorizationState

internal data class AuthorizationSessionPayload(
    private val clientId: String?,
    private val scope: String?,
    private val market: String?,
    private val locale: String?,
    private val redirectUri: String?,
    private val funnelId: String?,
    private val state: AuthorizationState?,
    private val authorizationClientType: AuthorizationClientType?
) : AnalyticsPayload {
    override val identifier: String = "authorizationSession"

    /**
     * All eight keys are always present, and a missing input shows up as a null value, not as an
     * absent key, so readers of the map see the same key set every time.
     */
    override fun payload(): Map<String, String?> {
        return mapOf(
            "clientId" to clientId,
            "scope" to scope,
            "market" to market,
            "locale" to locale,
            "redirectUri" to redirectUri,
            "funnelId" to funnelId,
            "state" to state?.name,
            "clientType" to authorizationClientType?.toString()
        )
    }

    internal companion object {
        /**
         * Either argument may be null, and with null data every session field is null: from(null,
         * s) yields "state" mapped to the name of s and seven null values.
         */
        fun from(
            data: AuthorizationSessionData?,
            state: AuthorizationState?
        ): AuthorizationSessionPayload {
            return AuthorizationSessionPayload(
                clientId = data?.clientId,
                scope = data?.scope,
                market = data?.market,
                locale = data?.locale,
                redirectUri = data?.redirectUrl,
                funnelId = data?.funnelId,
                state = state,
                authorizationClientType = data?.authorizationClientType,
            )
        }

        fun from(
            clientId: String?,
            scope: String?,
            market: String?,
            locale: String?,
            redirectUri: String?,
            funnelId: String?,
            state: AuthorizationState?,
            authorizationClientType: AuthorizationClientType?
        ): AuthorizationSessionPayload {
            return AuthorizationSessionPayload(
                clientId = clientId,
                scope = scope,
                market = market,
                locale = locale,
                redirectUri = redirectUri,
                funnelId = funnelId,
                state = state,
                authorizationClientType = authorizationClientType
            )
        }
    }
}
