/*
 * Represents an authorization flow's phase, each state naming itself with a companion constant
 * and, except Idle, carrying that flow's session data.
 */
package com.selviren.mobile.sdk.core.authorization

internal sealed class AuthorizationState(val name: String, val sessionData: AuthorizationSessionData?) {

    companion object {
        internal const val IDLE = "idle"
        internal const val AUTH = "auth"
        internal const val TOKEN_EXCHANGE = "tokenExchange"
    }

    /**
     * A single shared instance, so it holds no session data.
     */
    object Idle : AuthorizationState(
        name = IDLE,
        sessionData = null
    )

    class Auth(sessionData: AuthorizationSessionData) : AuthorizationState(
        name = AUTH,
        sessionData = sessionData
    )

    class TokenExchange(sessionData: AuthorizationSessionData) : AuthorizationState(
        name = TOKEN_EXCHANGE,
        sessionData = sessionData
    )
}
