/*
 * Converts a decoded sign-in token response into the SDK's authorization token by copying each
 * field by name, with no checks or defaults.
 */
package com.selviren.mobile.sdk.core.authorization.io

import com.selviren.mobile.sdk.core.authorization.AuthorizationToken
import com.selviren.mobile.sdk.core.authorization.io.model.SignInTokenizationResponseDto

internal fun SignInTokenizationResponseDto.toAuthorizationToken(): AuthorizationToken {
    return AuthorizationToken(
        contentToken = this.contentToken,
        accessToken = this.accessToken,
        refreshToken = this.refreshToken,
        expiresIn = this.expiresIn,
        scope = this.scope,
        tokenType = this.tokenType
    )
}
