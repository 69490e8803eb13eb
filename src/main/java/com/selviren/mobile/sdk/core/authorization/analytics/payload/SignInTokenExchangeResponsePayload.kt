/*
 * Turns a token exchange response into analytics data under a fixed identifier. Each field becomes
 * a string-or-null map entry.
 */
package com.selviren.mobile.sdk.core.authorization.analytics.payload

import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

internal data class SignInTokenExchangeResponsePayload(
    val tokenType: String?,
    val scope: String?,
    val expiresIn: Long?
) : AnalyticsPayload {
    override val identifier: String
        get() = "signInTokenExchangeResponse"

    override fun payload(): Map<String, String?> {
        // A null expiresIn stays null rather than becoming the text "null", while 3600 becomes
        // "3600".
        val expiresInString = if (expiresIn != null) "$expiresIn" else null
        return mapOf(
            Pair("tokenType", tokenType),
            Pair("scope", scope),
            Pair("expiresIn", expiresInString)
        )
    }
}
