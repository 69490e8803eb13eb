/*
 * Receives action messages for showing and hiding the internal browser, logs each one as an
 * analytics event and turns it into calls on InternalBrowserActionHandler. A show message is
 * checked for a usable url, then opened with a close callback, and answered with
 * showInternalBrowserResponse. Depending on how the browser closed, that callback later answers
 * the same sender with hideInternalBrowserResponse or hideOnUrlInternalBrowser. A hide message
 * only asks the handler to close, and its reply travels through that callback.
 */
package com.selviren.mobile.sdk.core.feature.internalbrowser

import com.selviren.mobile.sdk.core.action.ActionMessage
import com.selviren.mobile.sdk.core.action.ActionMessageSender
import com.selviren.mobile.sdk.core.action.ActionMessenger
import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.analytics.AnalyticsLoggerDelegate
import com.selviren.mobile.sdk.core.analytics.extensions.createEvent
import com.selviren.mobile.sdk.core.analytics.model.payload.ActionMessagePayload
import com.selviren.mobile.sdk.core.communication.extensions.hideOnUrls
import com.selviren.mobile.sdk.core.communication.extensions.url
import com.selviren.mobile.sdk.core.feature.internalbrowser.action.model.CloseInternalBrowserResponse
import com.selviren.mobile.sdk.core.feature.internalbrowser.action.model.HideInternalBrowserRequest
import com.selviren.mobile.sdk.core.feature.internalbrowser.action.model.InternalBrowserCloseType
import com.selviren.mobile.sdk.core.feature.internalbrowser.action.model.OpenInternalBrowserRequest
import com.selviren.mobile.sdk.core.log.loge
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate
import com.selviren.mobile.sdk.core.util.failureWithMessage

internal class InternalBrowserActionMessenger(
    override val actionHandler: InternalBrowserActionHandler,
    delegate: AnalyticsLoggerDelegate?
) : ActionMessenger {
    override val analyticsLoggerDelegate: AnalyticsLoggerDelegate? by WeakReferenceDelegate(delegate)

    // List of actions that are supported by this action messenger.
    private val supportedActions: List<String> = listOf("showInternalBrowser", "hideInternalBrowser")

    /**
     * The match is exact and case-sensitive; these names must stay in step with the when branches
     * in handleMessage, or a claimed action falls through to the error log.
     */
    override fun canHandle(action: String): Boolean {
        return action in supportedActions
    }

    override fun handleMessage(message: ActionMessage, sender: ActionMessageSender) {
        // Logged before dispatch, so even an action that reaches the else branch is recorded as
        // received.
        logAnalyticEvent(createEvent(Analytics.Event.ACTION_MESSAGE_RECEIVED).add(ActionMessagePayload.from(message)))

        when (message.action) {
            "showInternalBrowser" -> handleShowMessage(message, sender)
            "hideInternalBrowser" -> handleHideMessage(message)
            else -> loge("InternalBrowserActionMessenger.handleMessage(): Failed to handle unexpected message action: ${message.action}")
        }
    }

    /**
     * The close Result is discarded, and the handled event is sent even on failure; any
     * hideInternalBrowserResponse comes from the callback registered when the browser was opened.
     */
    private fun handleHideMessage(message: ActionMessage) {
        actionHandler.closeInternalBrowser(
            request = HideInternalBrowserRequest(sender = message.sender)
        )

        sendActionMessageHandledEvent(message = message)
    }

    private fun handleShowMessage(message: ActionMessage, sender: ActionMessageSender) {
        val url = message.params.url()

        // A null or blank url never reaches the handler and skips the handled event; for example,
        // url "  " yields a failure that sendShowResponse turns into success false with this error
        // text.
        val response: Result<Unit> = if (url.isNullOrBlank()) {
            val errorMessage = "The url parameter is null or blank."
            sendActionMessageInvalidError(message = errorMessage, actionMessage = message)
            failureWithMessage(errorMessage)
        } else {
            actionHandler.openInternalBrowser(
                request = OpenInternalBrowserRequest(url = url, hideOnUrls = message.params.hideOnUrls(), sender = message.sender),
                onCloseInternalBrowser = { result, type ->
                    when (type) {
                        InternalBrowserCloseType.SOURCE -> {
                            sendHideResponse(result, message, sender)
                        }

                        InternalBrowserCloseType.HIDE_ON_URL -> {
                            sendHideOnUrlResponse(result, message, sender)
                        }

                        else -> {}
                    }
                }
            ).also {
                // Runs whatever the open Result is, so a controller failure still counts as
                // handled.
                sendActionMessageHandledEvent(message = message)
            }
        }

        sendShowResponse(response, message, sender)
    }

    /**
     * Only a success with a non-null response is reported; failures are dropped silently, unlike
     * in sendHideResponse, which reports them.
     */
    private fun sendHideOnUrlResponse(result: Result<CloseInternalBrowserResponse>, message: ActionMessage, sender: ActionMessageSender) {
        if (result.isSuccess) {
            result.getOrNull()?.let { response ->
                sendResponse(
                    actionMessage = message,
                    action = "hideOnUrlInternalBrowser",
                    params = mapOf("cause" to response.cause),
                    sender = sender
                )
            }
        }
    }

    private fun sendShowResponse(result: Result<Unit>, message: ActionMessage, sender: ActionMessageSender) {
        val params = if (result.isSuccess) {
            mapOf("success" to "true")
        } else {
            // The message value is null when the exception carries no message.
            mapOf("success" to "false", "message" to result.exceptionOrNull()?.message)
        }

        sendResponse(
            actionMessage = message,
            action = "showInternalBrowserResponse",
            params = params,
            sender = sender
        )
    }

    private fun sendHideResponse(result: Result<CloseInternalBrowserResponse>, message: ActionMessage, sender: ActionMessageSender) {
        // On success the close cause is reported under the source key; on failure the exception
        // text is reported.
        val params = result.fold(
            onSuccess = { response -> mapOf("success" to "true", "source" to response.cause) },
            onFailure = { exception -> mapOf("success" to "false", "message" to exception.message) }
        )

        sendResponse(
            actionMessage = message,
            action = "hideInternalBrowserResponse",
            params = params,
            sender = sender,
        )
    }
}
