package com.selviren.mobile.sdk.core.natives.fullscreen.moving

import android.app.Activity
import android.content.DialogInterface
import android.content.res.Resources
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import com.selviren.mobile.sdk.R
import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.analytics.extensions.createErrorEvent
import com.selviren.mobile.sdk.core.analytics.extensions.createEvent
import com.selviren.mobile.sdk.core.analytics.model.payload.StateChangePayload
import com.selviren.mobile.sdk.core.communication.WebViewMessage
import com.selviren.mobile.sdk.core.di.DependencyContainer
import com.selviren.mobile.sdk.core.di.Dispatchers
import com.selviren.mobile.sdk.core.log.loge
import com.selviren.mobile.sdk.core.natives.IntegrationComponents
import com.selviren.mobile.sdk.core.natives.fullscreen.moving.MovingFullscreenState.Gone
import com.selviren.mobile.sdk.core.natives.fullscreen.moving.MovingFullscreenState.PresentingFullscreen
import com.selviren.mobile.sdk.core.natives.fullscreen.moving.MovingFullscreenState.ReplacedOverlay
import com.selviren.mobile.sdk.core.natives.fullscreen.moving.MovingFullscreenState.ReplacedWebView
import com.selviren.mobile.sdk.core.ui.dialog.webview.WebViewDialogAbstraction
import com.selviren.mobile.sdk.core.ui.dialog.webview.WebViewDialogFactory
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate
import com.selviren.mobile.sdk.core.util.platform.removeFromParent
import kotlin.coroutines.CoroutineContext
import rz.roundToInt
import xz.CoroutineScope
import xz.SupervisorJob

/**
 * Runs a four-step cycle (Gone, ReplacedWebView, PresentingFullscreen, ReplacedOverlay, then Gone
 * again) that moves the WebView out of the integration view into a fullscreen dialog and back. It
 * is passed to the dialog factory as a DialogInterface, so dialog dismiss and cancel reach this
 * object.
 */
internal class MovingFullscreenController(container: DependencyContainer) : CoroutineScope, DialogInterface {

    /** Internal reference to [MovingFullscreenState] tracking the current state in the moving fullscreen process. */
    internal var movingState: MovingFullscreenState = MovingFullscreenState.Gone

    /** The source registered as the creator of this object, if any. */
    private var creatorId: String? = null

    /** The dependency container. */
    private val dependencyContainerRef = WeakReferenceDelegate<DependencyContainer>(container)
    /**
     * Read through a nullable delegate, so every use is null-safe, and a missing container
     * silently skips analytics and view lookups.
     */
    private val dependencyContainer by dependencyContainerRef

    /** A reference to [IntegrationComponents]. */
    private val integrationComponentsRef = WeakReferenceDelegate<IntegrationComponents>()
    /**
     * Stays null until storeIntegrationComponents is called, so every WebView lookup fails before
     * that.
     */
    private var integrationComponents by integrationComponentsRef

    /** The fullscreen dialog which the WebView will be transferred to, when entering fullscreen. */
    internal var fullscreenDialog: WebViewDialogAbstraction? = null

    /**
     * The fixed height of the webView.
     *
     * Initially null, until the fixed height is set.
     * When a height is injected, it is converted to pixels and a padding
     * of [MovingFullscreenController.heightPadding] is added.
     *
     */
    private var fixedHeight: Int? = null

    /** The view which replaces the WebView when moved to the fullscreen dialog. This is a screenshot. */
    private var screenshotView: ScreenshotView? = null

    /** The tag identifier used to track the dialog. */
    internal val dialogTag: String = "MovingFullscreenDialogKlarnaInAppSDK"

    /** The coroutine job in which fullscreen related functions are ran. */
    private val job = SupervisorJob()

    /** The coroutine context containing the [job]. */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.main() + job

    // region Public functions

    /**
     * Evaluates if the received source is allowed to perform actions.
     * If no creator has been registered, the current interaction is accepted.
     *
     * @param sourceId the unique identifier of the source attempting an interaction with this object.
     * @return true if the action is permitted, false otherwise.
     */
    internal fun isSourceValid(sourceId: String): Boolean {

        // Any sender is allowed, if no creator has been set.
        if (!hasCreator()) return true

        // Any sender other than the creator is rejected.
        val sourceIsCreator = sourceId == creatorId
        // A registered creator locks out every other source until setCreatorId(null) clears it.
        if (sourceIsCreator.not()) {
            val logMessage = "MovingFullscreenController: isSourceCorrect = false. Sender: $sourceId, Creator: $creatorId"
            loge(logMessage)
            return false
        }

        return true
    }

    /**
     * Updates the [movingState].
     *
     * @param message the [WebViewMessage] sent from the client.
     */
    internal fun advanceState(message: WebViewMessage? = null) {
        // Each call moves exactly one step and never checks the action, so callers gate it with
        // isActionAllowed first. Four calls return to Gone.
        val newState = when (movingState) {
            Gone -> ReplacedWebView // webView replaced with screenshot
            ReplacedWebView -> PresentingFullscreen // fullscreen is shown
            PresentingFullscreen -> ReplacedOverlay // in-page view is replaced with screenshot
            ReplacedOverlay -> Gone // webView replaces payment view
        }

        // Logged before the assignment so the payload records both the old and the new state.
        dependencyContainer?.provideAnalyticsManager()?.logAnalyticEvent(
            createEvent(Analytics.Event.MOVING_FULLSCREEN)
                .add(StateChangePayload(movingState, newState))
                .with(message)
        )

        movingState = newState
    }

    /**
     * Determines if the received action is allowed to be performed, based on the current [movingState]
     *
     * @param message the [WebViewMessage] sent from the client.
     * @return true if the action is allowed, false otherwise.
     */
    internal fun isActionAllowed(message: WebViewMessage): Boolean {
        val action = message.action
        val currentState = movingState
        // Each action is accepted only in the single state that advanceState moves away from for
        // that step. A known action in the wrong state returns false without a report; only
        // unknown actions are reported.
        val isAllowed = when (action) {
            "fullscreenReplaceWebView" -> currentState == Gone
            "fullscreenMoveWebView" -> currentState == ReplacedWebView
            "fullscreenReplaceOverlay" -> currentState == PresentingFullscreen
            "fullscreenRestoreWebView" -> currentState == ReplacedOverlay
            else -> {
                val analyticMessage = "Received an incorrect moving fullscreen action ($action)"
                val logMessage = "MovingFullscreenController: Invalid action $action during current state $currentState"
                reportError("incorrectMovingFullscreenTransition", logMessage, analyticMessage, message)
                false
            }
        }

        return isAllowed
    }

    private fun hasCreator(): Boolean {
        return creatorId != null
    }

    /**
     * Passing null removes the restriction, so any source is accepted again.
     */
    internal fun setCreatorId(sender: String?) {
        this.creatorId = sender
    }

    internal fun getCreatorId(): String? {
        return this.creatorId
    }

    fun storeIntegrationComponents(components: IntegrationComponents) {
        integrationComponents = components
    }
    // endregion

    // region Class functions

    /**
     * Replaces the webView present in the payment view with a screenshot of its current state.
     *
     * @return true if the webView was successfully replaced, false otherwise.
     */
    internal fun replaceWebView(): Boolean {
        return try {
            // The WebView stays in the integration view here; only a screenshot is added next to
            // it until the dialog takes the WebView.
            dependencyContainer?.provideViewManager()?.integrationView?.let { paymentView ->

                val webView = integrationComponents?.webView
                    ?: return false.also {
                        val logMessage = "MovingFullscreenController: Failed to replace webView in moving fullscreen. " +
                            "Error: Missing webView"

                        paymentView.loge(logMessage)
                    }

                attachScreenshotView(paymentView, webView)

                true
            } ?: let {
                val logMessage = "MovingFullscreenController: Failed to replace webView in moving fullscreen. " +
                    "Error: Missing webView"

                loge(logMessage)

                false
            }
        } catch (throwable: Throwable) {
            val analyticsMessage = "${throwable.message} caused by: ${throwable.cause}"
            val logMessage = "MovingFullscreenController: Failed to replace webView in moving fullscreen. " +
                "Error: $analyticsMessage"

            reportError("failedToAddScreenshotToPaymentView", logMessage, analyticsMessage)

            false
        }
    }

    /**
     * Displays the fullscreen dialog.
     *
     * @return true if the dialog was successfully created and displayed, false otherwise.
     */
    internal fun showFullscreen(): Boolean {

        try {
            // The dialog must be created and stored first, because showDialog returns false when
            // fullscreenDialog is null.
            val shouldShowFullscreen = moveWebView()
            if (shouldShowFullscreen) {

                val shouldDisplayDialog = showDialog()
                if (shouldDisplayDialog.not()) {
                    val logMessage = "MovingFullscreenController: Failed to move the webView in moving fullscreen. " +
                        "Error: The dialog may have been successfully created but is not showing in moving fullscreen"

                    val analyticMessage =
                        "The dialog may have been successfully created but is not showing in moving fullscreen"

                    reportError("failedToShowFullscreenDialog", logMessage, analyticMessage)
                }

                return shouldDisplayDialog
            }

            return false
        } catch (throwable: Throwable) {
            val analyticMessage = "Failed to perform moveWebView in moving fullscreen. Error: ${throwable.message}"
            val logMessage = "MovingFullscreenController: $analyticMessage"

            reportError("failedToMoveWebView", logMessage, analyticMessage)

            return false
        }
    }

    /**
     * Returns the webView to the payment view.
     * Missing views are reported but do not count as a failure.
     *
     * @return false if an exception was thrown, true otherwise.
     */
    internal fun replaceOverlay(): Boolean {
        // A missing integration view or WebView is reported but returns true, so the cycle can
        // still advance; only a thrown exception returns false.
        try {
            val paymentView = dependencyContainer?.provideViewManager()?.integrationView
                ?: return true.also {
                    val analyticMessage = "PaymentView reference is null in moving fullscreen"
                    val logMessage = "MovingFullscreenController: Failed to replace overlay in moving fullscreen. " +
                        "Error: $analyticMessage"

                    reportError("failedToReplaceOverlay", logMessage, analyticMessage)
                }

            val webView = integrationComponents?.webView ?: return true.also {
                val analyticMessage = "WebView reference is null in moving fullscreen"
                val logMessage = "MovingFullscreenController: Failed to replace overlay in moving fullscreen. " +
                    "Error: $analyticMessage"

                reportError("failedToReplaceOverlay", logMessage, analyticMessage)
            }

            restoreWebView(paymentView, webView)

            return true
        } catch (throwable: Throwable) {
            val analyticMessage = "Failed to replace overlay in moving fullscreen. Error: ${throwable.message}"
            val logMessage = "MovingFullscreenController: $analyticMessage"

            reportError("failedToReplaceOverlay", logMessage, analyticMessage)

            return false
        }
    }

    /**
     * Creates the fullscreen dialog which holds the [WebView].
     *
     * @return true if the dialog was created successfully, false otherwise.
     */
    private fun moveWebView(): Boolean {
        // Assigned even when creation fails, so a failed attempt leaves fullscreenDialog null.
        fullscreenDialog = createFullscreenDialog()

        if (fullscreenDialog == null) {
            val logMessage = "MovingFullscreenController: Failed to move the webView in moving fullscreen. " +
                "Error: Missing fullscreen dialog"

            loge(logMessage)

            return false
        }

        return true
    }

    /**
     * Creates a [WebViewDialogAbstraction] instance, to contain the [WebView] to display fullscreen.
     *
     * @return The [WebViewDialogAbstraction] instance. Null if the webView or activity instances are null.
     */
    private fun createFullscreenDialog(): WebViewDialogAbstraction? {

        try {
            val webView = integrationComponents?.webView
            val activity = dependencyContainer?.provideViewManager()?.activity

            if (webView != null && activity != null) {
                return createDialog(activity, webView)
            }

            val analyticMessage = if (webView == null) {
                "WebView reference is null in moving fullscreen"
            } else {
                "Couldn't find activity instance in moving fullscreen"
            }
            val logMessage = "MovingFullscreenController: Failed to create fullscreen dialog in moving fullscreen. " +
                "Error: $analyticMessage"

            reportError("failedToCreateFullscreenDialog", logMessage, analyticMessage)
        } catch (throwable: Throwable) {
            val analyticMessage = "Failed to create fullscreen dialog in moving fullscreen. Error: ${throwable.message}"
            val logMessage = "MovingFullscreenController: $analyticMessage"

            reportError("failedToCreateFullscreenDialog", logMessage, analyticMessage)
        }

        return null
    }

    /**
     * Creates a [WebViewDialogAbstraction] instance to contain the [WebView] to display fullscreen.
     *
     * @param activity the [Activity] to be provided as parameter in the [WebViewDialogAbstraction] creation.
     * @param webView the [WebView] instance to display fullscreen.
     *
     * @return The [WebViewDialogAbstraction] instance.
     */
    private fun createDialog(activity: Activity, webView: WebView): WebViewDialogAbstraction {
        val themeResId = R.style.FadingDialogTheme_KlarnaInAppSDK
        val dialog = WebViewDialogFactory.create(
            activity,
            themeResId,
            this,
            webView = webView
        )
        // Non-cancelable so user gestures do not close it; the flow closes it through
        // restoreFromDialog.
        dialog.isCancelable = false

        return dialog
    }

    /**
     * Shows the fullscreen dialog, with the [WebView] as its content.
     *
     * @return true if the action was successful, false otherwise.
     */
    private fun showDialog(): Boolean {
        val activity = dependencyContainer?.provideViewManager()?.activity
            ?: return false.also {
                val logMessage = "MovingFullscreenController: Failed to move the webView in moving fullscreen. " +
                    "Error: Missing activity"

                loge(logMessage)
            }

        fullscreenDialog?.let { dialog ->
            return if (dialog.showNow(activity, dialogTag)) {
                dialog.isShowing
            } else {
                dialog.show(activity, dialogTag)
            }
        }

        return false
    }

    /**
     * Dismisses the fullscreen dialog, reporting an error if there is none.
     *
     * @return true if the dialog was dismissed successfully, false otherwise.
     */
    fun restoreFromDialog(): Boolean {
        fullscreenDialog ?: let {
            val analyticsMessage = "Fullscreen dialog is null"
            val logMessage = "MovingFullscreenController: Failed to restore webView in moving fullscreen. " +
                "Error: $analyticsMessage"

            reportError("failedToRestoreWebView", logMessage, analyticsMessage)

            return false
        }

        return dismissDialog()
    }

    /**
     * Dismisses the fullscreen dialog instance.
     *
     * @return true if the dialog was dismissed successfully, false otherwise.
     */
    private fun dismissDialog(): Boolean {
        // Returns true even when fullscreenDialog is null, because dismiss is then skipped.
        return try {

            fullscreenDialog?.dismiss()
            true
        } catch (throwable: Throwable) {

            val analyticsMessage = throwable.message ?: "Failed to dismiss the moving fullscreen dialog"
            reportError(
                "failedToRestoreWebView",
                analyticsMessage,
                analyticsMessage
            )

            false
        } finally {

            // Cleared even when dismiss throws, so a later restoreFromDialog reports a null dialog
            // rather than retrying.
            fullscreenDialog = null
        }
    }

    /**
     * Replaces the [screenshotView] with the received [WebView].
     * Also, it applies the [fixedHeight] to the webView, or matches its parent if none is set.
     *
     * @param paymentView the [ViewGroup] containing the in-page view, which will replace the screenshot.
     * @param webView the [WebView] instance that the screenshot should belong to.
     */
    private fun restoreWebView(paymentView: ViewGroup, webView: WebView) {
        // The screenshot must leave the integration view before it can become the dialog content,
        // because a view has one parent. It keeps its captured image until the dialog is dismissed.
        // Putting it into the dialog takes the place the WebView leaves behind.
        screenshotView?.let {
            it.removeFromParent()
            fullscreenDialog?.dialog?.setContentView(it)
        }

        // Detach from the dialog first; addView throws if the WebView still has a parent.
        webView.removeFromParent()
        paymentView.removeAllViews()
        paymentView.addView(webView)

        // If the WebView has no layout params, no height is applied.
        webView.layoutParams = webView.layoutParams?.apply {
            height = fixedHeight ?: WindowManager.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * Adds a [ScreenshotView] of the webView's current state to the PaymentView,
     * and sizes the WebView to match its parent.
     *
     * @param paymentView the [ViewGroup] containing the [WebView].
     * @param webView the [WebView] instance that will be replaced.
     */
    private fun attachScreenshotView(paymentView: ViewGroup, webView: WebView) {
        val context = paymentView.context
        // The capture is asynchronous, so the screenshot view may show only its white background
        // for a moment after it is added.
        val screenshotView = ScreenshotView(context)
        screenshotView.captureView(webView)
        this.screenshotView = screenshotView
        paymentView.addView(screenshotView)
        webView.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * Applies the [fixedHeight] to the webView, or wraps its contents if none is set,
     * if the state of this process is [MovingFullscreenState.Gone].
     */
    private fun resetWebViewHeight() {
        // While the WebView is in the fullscreen flow, a new height is only stored. restoreWebView
        // applies it when the WebView returns.
        if (movingState == Gone) {
            integrationComponents?.webView?.layoutParams = integrationComponents?.webView?.layoutParams?.apply {
                height = fixedHeight ?: WindowManager.LayoutParams.WRAP_CONTENT
            }
        }
    }

    /**
     * Sets the [fixedHeight] from a float value, converting it from density-independent pixels to pixels,
     * and adding a [heightPadding] value.
     *
     * @param height float value received representing a new height to be applied,
     * before being converted from density-independent pixels.
     *
     */
    private fun setHeightDp(height: Float) {
        val density = Resources.getSystem().displayMetrics.density
        // Uses system display metrics, not the view's context. Example: height 100 at density 2.0
        // gives 200 px, plus a padding of 10, giving 210.
        val newHeight = (height * density).roundToInt() + heightPadding

        fixedHeight = newHeight
    }

    /**
     * Changes to the desired height in moving fullscreen.
     *
     * @param height the height to be applied, in density-independent pixels.
     */
    internal fun changeHeight(height: Float) {
        // The order matters. The stored height must be converted before it is clamped against the
        // view, and clamped before it is applied. An exception part-way can leave fixedHeight
        // updated but not applied.
        try {
            setHeightDp(height)
            clampHeightToView()
            resetWebViewHeight()
        } catch (throwable: Throwable) {
            val analyticMessage = "Failed to change height to $height in moving fullscreen. Error: ${throwable.message}"
            val logMessage = "MovingFullscreenController: $analyticMessage"

            reportError("failedToChangeHeight", logMessage, analyticMessage)
        }
    }

    /**
     * Check the fixed height is not larger than the integration view's height.
     * If so, restart the fixed height to WRAP_CONTENT
     *
     */
    private fun clampHeightToView() {
        // If there is no integration view, no clamp happens. Before layout its height is 0, so any
        // positive height falls back to WRAP_CONTENT.
        dependencyContainer?.provideViewManager()?.integrationView?.let { integrationView ->
            if ((fixedHeight ?: 0) > integrationView.height) {
                // This stores the WRAP_CONTENT constant (a negative value) as the height.
                // restoreWebView then applies it instead of MATCH_PARENT.
                fixedHeight = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }
    // endregion

    // region DialogInterface events

    override fun dismiss() {
        // Dropping the screenshot makes a later restoreWebView skip moving it into the dialog.
        screenshotView?.captureView(null)
        screenshotView = null
    }

    override fun cancel() {
        screenshotView = null
    }
    // endregion

    // region Helper functions

    /**
     * Checks whether the [fullscreenDialog] is showing.
     *
     * @return true if showing, false otherwise.
     */
    internal fun isDialogShowing(): Boolean {
        // False when there is no dialog.
        return fullscreenDialog?.isShowing ?: false
    }

    /**
     * Logs an error and logs an analytics event for the tracking of moving fullscreen reports.
     *
     * @param eventName the name of the event stored in the Analytics module.
     * @param logMessage the log message string to be shown, which is causing this error.
     * @param analyticsMessage the analytics message string describing the moving fullscreen error.
     * @param message the [WebViewMessage] received. Optional.
     */
    private fun reportError(
        eventName: String,
        logMessage: String,
        analyticsMessage: String,
        message: WebViewMessage? = null
    ) {
        // The error event carries the current WebView and, when given, the triggering message.
        loge(logMessage)

        dependencyContainer?.provideAnalyticsManager()?.let { manager ->
            manager.logAnalyticEvent(
                createErrorEvent(eventName, analyticsMessage)
                    .with(integrationComponents?.webView)
                    .apply { message?.let { with(it) } }
            )
        }
    }
    // endregion

    /** Static functions and fields for [MovingFullscreenController] object. */
    internal companion object {
        /** Padding to be added to the injected height. */
        internal const val heightPadding: Int = 10
    }
}
