/*
 * Reports a sign-in redirect under "signInRedirect". Each factory fills one aspect and leaves the
 * rest null, so a payload built through them carries the state, the error pair or the redirect
 * URI.
 */
package com.selviren.mobile.sdk.core.authorization.analytics.payload

import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

data class SignInRedirectPayload(
    val state: String?,
    val error: String?,
    val errorDescription: String?,
    val redirectUri: String?,
) : AnalyticsPayload {
    override val identifier: String = "signInRedirect"

    override fun payload(): Map<String, String?> = mapOf(
        "state" to state,
        "error" to error,
        "errorDescription" to errorDescription,
        "redirectUri" to redirectUri,
    )

    internal companion object {
        fun from(state: String?): SignInRedirectPayload {
            return SignInRedirectPayload(
                state = state,
                error = null,
                errorDescription = null,
                redirectUri = null
            )
        }

        // Both error values are kept as given, so an error without a description yields
        // "errorDescription" mapped to null.
        fun from(error: String?, errorDescription: String?): SignInRedirectPayload {
            return SignInRedirectPayload(
                state = null,
                error = error,
                errorDescription = errorDescription,
                redirectUri = null,
            )
        }

        // This has its own name because, like from(state), it takes a single nullable String, and
        // two such overloads would clash.
        fun fromRedirectUri(redirectUri: String?): SignInRedirectPayload {
            return SignInRedirectPayload(
                state = null,
                error = null,
                errorDescription = null,
                redirectUri = redirectUri,
            )
        }
    }
}
