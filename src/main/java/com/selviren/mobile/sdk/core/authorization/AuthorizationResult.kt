/*
 * Holds an authorization's outcome: a success response, a failure error, or a user cancellation
 * with an optional message.
 */
package com.selviren.mobile.sdk.core.authorization

internal sealed class AuthorizationResult {
    data class AuthorizationSucceeded(val response: AuthorizationSuccessResponse) : AuthorizationResult()
    data class AuthorizationFailed(val error: AuthorizationError) : AuthorizationResult()
    data class UserCanceled(val message: String?) : AuthorizationResult()
}
