/*
 * Handles an authorization error by resetting the controller state and then notifying a failed
 * result that carries the same error.
 */
package com.selviren.mobile.sdk.core.authorization

internal class ErrorResponseHandler(private val controller: AuthorizationController) : (AuthorizationError) -> Unit {

    override fun invoke(error: AuthorizationError) {
        handleError(error)
    }

    private fun handleError(error: AuthorizationError) {
        controller.resetState()
        controller.notifyResult(AuthorizationResult.AuthorizationFailed(error = error))
    }
}
