/*
 * Wraps an existing window callback, passing every call through to it and returning its result
 * unchanged, while watching touch events on the way. A down press marks the activity tracker
 * active and, when it lands inside any ImageView's on-screen bounds, also fires onTouchCallback.
 * Each move event fires the optional onScrollCallback. The tracking step always runs before the
 * wrapped callback sees the event, and this wrapper never consumes an event itself.
 */
package com.garnora.granifysdk.featureTracking

import android.os.Build
import android.view.ActionMode
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.SearchEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.widget.ImageView
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity

/**
 * Window callback that forwards every event to the original callback while tracking touches.
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
internal class TouchDetectorWindowCallback(
    private val localCallback: Window.Callback,
    val activity: FragmentActivity,
    private val onTouchCallback: () -> Unit,
    val activityTracker: ActivityTracker,
    var onScrollCallback: (() -> Unit)? = null
) : Window.Callback {

    /**
     * Pure delegation: the wrapped callback's answer is returned as is.
     */
    override fun onSearchRequested(): Boolean {
        return localCallback.onSearchRequested()
    }

    override fun onWindowStartingActionMode(callback: ActionMode.Callback?): ActionMode? {
        return localCallback.onWindowStartingActionMode(callback)
    }

    /**
     * SearchEvent and this overload exist only from API 23, which is why it is annotated.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onSearchRequested(event: SearchEvent?): Boolean {
        return localCallback.onSearchRequested(event)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onWindowStartingActionMode(callback: ActionMode.Callback?, type: Int): ActionMode? {
        return localCallback.onWindowStartingActionMode(callback, type)
    }

    /**
     * A new HitDetector is built on each press and scans all of the activity's views, so the cost
     * grows with the number of views.
     */
    private fun onDown(event: MotionEvent) {
        val hitDetector = HitDetector(activity)

        // Raw screen coordinates are compared with each ImageView's on-screen rectangle; one hit
        // is enough.
        val anyImageTapped = hitDetector.isViewTypeTapped<ImageView>(event)
        if (anyImageTapped) onTouchCallback()
        // Every press, hit or not, resets the inactivity counter directly rather than through the
        // tap broadcast.
        activityTracker.onTap()
        return
    }

    override fun dispatchGenericMotionEvent(event: MotionEvent?): Boolean {
        return localCallback.dispatchGenericMotionEvent(event)
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        return localCallback.dispatchKeyEvent(event)
    }

    override fun dispatchKeyShortcutEvent(event: KeyEvent?): Boolean {
        return localCallback.dispatchKeyShortcutEvent(event)
    }

    override fun dispatchPopulateAccessibilityEvent(event: AccessibilityEvent?): Boolean {
        return localCallback.dispatchPopulateAccessibilityEvent(event)
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // A null event skips tracking but is still handed to the wrapped callback.
        event?.let {
            // The raw action value is matched, so ACTION_POINTER_DOWN from extra fingers does not
            // match ACTION_DOWN and only the first finger's press reaches onDown.
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    onDown(event)
                }

                // This fires on every move sample, so scroll handling runs many times per gesture;
                // a null callback means no scroll tracking.
                MotionEvent.ACTION_MOVE -> onScrollCallback?.invoke()
            }
        }
        // Forwarding last keeps the original dispatch and its consumed flag unchanged after
        // tracking.
        return localCallback.dispatchTouchEvent(event)
    }

    override fun dispatchTrackballEvent(event: MotionEvent?): Boolean {
        return localCallback.dispatchTrackballEvent(event)
    }

    override fun onActionModeFinished(mode: ActionMode?) {
        localCallback.onActionModeFinished(mode)
    }

    override fun onActionModeStarted(mode: ActionMode?) {
        localCallback.onActionModeStarted(mode)
    }

    override fun onAttachedToWindow() {
        localCallback.onAttachedToWindow()
    }

    override fun onContentChanged() {
        localCallback.onContentChanged()
    }

    override fun onCreatePanelMenu(featureId: Int, menu: Menu): Boolean {
        return localCallback.onCreatePanelMenu(featureId, menu)
    }

    override fun onCreatePanelView(featureId: Int): View? {
        return localCallback.onCreatePanelView(featureId)
    }

    override fun onDetachedFromWindow() {
        localCallback.onDetachedFromWindow()
    }

    override fun onMenuItemSelected(featureId: Int, item: MenuItem): Boolean {
        return localCallback.onMenuItemSelected(featureId, item)
    }

    override fun onMenuOpened(featureId: Int, menu: Menu): Boolean {
        return localCallback.onMenuOpened(featureId, menu)
    }

    override fun onPanelClosed(featureId: Int, menu: Menu) {
        localCallback.onPanelClosed(featureId, menu)
    }

    override fun onPreparePanel(featureId: Int, view: View?, menu: Menu): Boolean {
        return localCallback.onPreparePanel(featureId, view, menu)
    }

    override fun onWindowAttributesChanged(params: WindowManager.LayoutParams?) {
        localCallback.onWindowAttributesChanged(params)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        localCallback.onWindowFocusChanged(hasFocus)
    }
}
