/*
 * Handles a received token by validating it against the current session data and resetting the
 * controller state. It then reports a failure with the validation error, or a success that wraps
 * the token.
 */
package com.selviren.mobile.sdk.core.authorization

internal class TokenResponseHandler(private val controller: AuthorizationController) : (AuthorizationToken) -> Unit {

    override fun invoke(response: AuthorizationToken) {
        handleToken(response)
    }

    private fun handleToken(response: AuthorizationToken) {

        // Reads the session data before resetState below; a null stateValue passes null on.
        val error = controller.signInTokenApi.validate(
            token = response,
            authorizationSessionData = controller.stateValue?.sessionData
        )

        controller.resetState()

        error?.let {
            controller.notifyResult(AuthorizationResult.AuthorizationFailed(it))
            return
        }

        controller.notifyResult(AuthorizationResult.AuthorizationSucceeded(
            response = AuthorizationSuccessResponse.Token(
                token = response
            )
        ))
    }
}
