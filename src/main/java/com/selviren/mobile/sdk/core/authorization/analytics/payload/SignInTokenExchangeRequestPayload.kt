/*
 * Reports a token exchange request under "signInTokenExchangeRequest" with its grant type and
 * redirect URI; it is built through its constructor because it has no factory.
 */
package com.selviren.mobile.sdk.core.authorization.analytics.payload

import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

data class SignInTokenExchangeRequestPayload(
    val grantType: String?,
    val redirectUri: String?
) : AnalyticsPayload {
    override val identifier: String = "signInTokenExchangeRequest"

    override fun payload(): Map<String, String?> {
        return mapOf(
            "grantType" to grantType,
            "redirectUri" to redirectUri,
        )
    }

}
