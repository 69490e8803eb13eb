/*
 * Starts a sign-in flow by logging a starting event, checking for a Context, building the
 * authorization URL and opening it in a custom tab. A missing context or a thrown exception is
 * reported as a fatal error. A tab that does not open resets the controller state and notifies a
 * failed result. Each analytics payload is built from the session data and the controller's
 * current stateValue.
 */
package com.selviren.mobile.sdk.core.authorization

import android.content.Context
import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.analytics.extensions.createEvent
import com.selviren.mobile.sdk.core.authorization.analytics.payload.AuthorizationSessionPayload
import com.selviren.mobile.sdk.core.authorization.io.model.SignInConfiguration

internal suspend fun AuthorizationController.startAuthorization(
    authorizationSessionData: AuthorizationSessionData,
    configuration: SignInConfiguration,
    customLoggedInCheck: String?
) {
    dependencyContainer?.provideAnalyticsManager()?.logAnalyticEvent(
        createEvent(Analytics.Event.AUTHORIZATION_STARTING_AUTH).add(
            AuthorizationSessionPayload.from(
                authorizationSessionData,
                stateValue
            )
        )
    )

    // Reads context once into a local, so the null check and the later use see the same value.
    val currentContext: Context? = context

    if (currentContext == null) {
        reportError(
            label = "authorizationMissingContextError",
            errorMessage = "Failed to initiate the authorization flow. Error: Context is missing.",
            error = createError(),
            isFatal = true,
            analyticsPayload = AuthorizationSessionPayload.from(
                authorizationSessionData,
                stateValue
            )
        )
        return
    }

    // A null URL ends the call here, with no further step taken in this function.
    val fullUrlString = buildAuthorizationUrl(configuration, authorizationSessionData, customLoggedInCheck) ?: return

    try {
        // A missing container or tabs controller gives null, which the elvis turns into false, so
        // the failure branch runs.
        val started = dependencyContainer?.provideCustomTabsController()
            ?.openCustomTabs(
                currentContext,
                fullUrlString,
                showTitle = true,
                authController = this
            ) ?: false

        if (started) {
            dependencyContainer?.provideAnalyticsManager()?.logAnalyticEvent(
                createEvent(Analytics.Event.AUTHORIZATION_STARTED_AUTH).add(
                    AuthorizationSessionPayload.from(
                        authorizationSessionData,
                        stateValue
                    )
                )
            )
        } else {
            // State is reset before the result is sent, so a listener sees the controller already
            // cleared.
            resetState()
            notifyResult(
                AuthorizationResult.AuthorizationFailed(createError())
            )
        }
    } catch (throwable: Throwable) {
        reportError(
            label = "authorizationExceptionError",
            errorMessage = "Failed to initiate the authorization flow. " +
                "Error: Caught exception with message: ${throwable.message}.",
            error = createError(),
            isFatal = true,
            analyticsPayload = AuthorizationSessionPayload.from(
                authorizationSessionData,
                stateValue
            )
        )
    }
}
