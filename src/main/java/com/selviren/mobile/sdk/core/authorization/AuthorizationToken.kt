/*
 * Holds an authorization's token fields, each nullable, so callers must handle any being absent.
 */
package com.selviren.mobile.sdk.core.authorization

internal data class AuthorizationToken(
    val accessToken: String?,
    val refreshToken: String?,
    val idToken: String?,
    val expiresIn: Long?,
    val scope: String?,
    val tokenType: String?
)
