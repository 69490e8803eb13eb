/*
 * Forwards internal browser open and close requests to an InternalBrowserController held through
 * WeakReferenceDelegate. Both methods return the controller's own Result when it is present. When
 * the controller reads as null, they report a missing-controller event and return a failure
 * carrying the same fixed message.
 */
package com.selviren.mobile.sdk.core.feature.internalbrowser

import com.selviren.mobile.sdk.core.action.ActionHandler
import com.selviren.mobile.sdk.core.analytics.AnalyticsLoggerDelegate
import com.selviren.mobile.sdk.core.feature.internalbrowser.action.model.CloseInternalBrowserResponse
import com.selviren.mobile.sdk.core.feature.internalbrowser.action.model.HideInternalBrowserRequest
import com.selviren.mobile.sdk.core.feature.internalbrowser.action.model.InternalBrowserCloseType
import com.selviren.mobile.sdk.core.feature.internalbrowser.action.model.OpenInternalBrowserRequest
import com.selviren.mobile.sdk.core.natives.browser.InternalBrowserController
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate
import com.selviren.mobile.sdk.core.util.failureWithMessage

internal class InternalBrowserActionHandler(
    internalBrowserController: InternalBrowserController,
    delegate: AnalyticsLoggerDelegate?
) : ActionHandler {
    /**
     * Read through WeakReferenceDelegate, so the controller can read as null; every call below
     * uses ?. and falls back to the missing-controller path.
     */
    private val controller by WeakReferenceDelegate(internalBrowserController)

    override val analyticsLoggerDelegate: AnalyticsLoggerDelegate? by WeakReferenceDelegate(delegate)

    private val missingControllerMessage = "InternalBrowserController is null"

    /**
     * The close callback is passed to the controller unchanged, and the caller learns of closing
     * only through it, not through the returned Result.
     */
    fun openInternalBrowser(request: OpenInternalBrowserRequest, onCloseInternalBrowser: (Result<CloseInternalBrowserResponse>, InternalBrowserCloseType) -> Unit): Result<Unit> {
        return controller?.openInternalBrowser(
            url = request.url,
            hideOnUrls = request.hideOnUrls,
            sender = request.sender,
            onCloseInternalBrowser = onCloseInternalBrowser
        ) ?: run {
            // The return inside run exits openInternalBrowser itself, after the event names the
            // step that found no controller.
            sendMissingControllerEvent(missingControllerMessage, "handleShowInternalBrowser")
            return failureWithMessage(missingControllerMessage)
        }
    }

    fun closeInternalBrowser(request: HideInternalBrowserRequest): Result<Unit> {
        return controller?.closeInternalBrowser(sender = request.sender)
            ?: run {
                sendMissingControllerEvent(missingControllerMessage, "handleHideInternalBrowser")
                return failureWithMessage(missingControllerMessage)
            }
    }
}
