/*
 * Defines the public authorization error, which passes every field to its parent error type, with
 * string keys for error details and internal names for two error cases.
 */
package com.selviren.mobile.sdk.core.authorization

import com.selviren.mobile.sdk.KlarnaMobileSDKError

public data class AuthorizationError(
    override val name: String,
    override val message: String,
    override val isFatal: Boolean,
    override val sessionId: String?,
    override val params: Map<String, Any> = emptyMap()
) : KlarnaMobileSDKError(name, message, isFatal, sessionId, params) {

    object ErrorKeys {
        const val ERROR = "error"
        const val ERROR_DESCRIPTION = "errorDescription"
    }

    /**
     * Internal error names, one for a sign-in already in progress and one for a failed sign-in.
     */
    internal companion object {
        const val ALREADY_IN_PROGRESS = "KlarnaSignInErrorAlreadyInProgress"
        const val SIGN_IN_FAILED = "KlarnaSignInErrorSignInFailed"
    }
}
