/*
 * A successful authorization yields either an authorization code string or a token.
 */
package com.selviren.mobile.sdk.core.authorization

internal sealed class AuthorizationSuccessResponse {
    class Code(val code: String) : AuthorizationSuccessResponse()
    class Token(val token: AuthorizationToken) : AuthorizationSuccessResponse()
}
