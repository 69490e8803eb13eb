/*
 * Turns a sign-in ID token into a flat string map under "signInIdToken", carrying its audience,
 * issuer, expiry and auth time.
 */
package com.selviren.mobile.sdk.core.authorization.analytics.payload

import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload
import com.selviren.mobile.sdk.core.authorization.io.model.SignInIdToken

data class SignInIdTokenPayload(
    val audience: String?,
    val issuer: String?,
    val expiresIn: String?,
    val authTime: String?
) : AnalyticsPayload {
    override val identifier: String = "signInIdToken"

    override fun payload(): Map<String, String?> = mapOf(
        "audience" to audience,
        "issuer" to issuer,
        "expiresIn" to expiresIn,
        "authTime" to authTime
    )

    internal companion object {
        // Each value becomes a string or null: the audience collection is joined with commas, so
        // ["a", "b"] becomes "a,b", and both time values use toString. A null token gives four
        // null values.
        fun from(
            idToken: SignInIdToken?
        ): SignInIdTokenPayload {
            return SignInIdTokenPayload(
                audience = idToken?.audience?.joinToString(","),
                issuer = idToken?.issuer,
                expiresIn = idToken?.expiresIn?.toString(),
                authTime = idToken?.authTime?.toString()
            )
        }
    }
}
