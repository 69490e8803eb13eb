/*
 * Hooks touch and scroll tracking into the current activity's window, under the state lock. A new
 * activity gets the previous activity's saved callback restored, and its own callback saved and
 * wrapped in a TouchDetectorWindowCallback that feeds featureTracker. For the same activity, only
 * the scroll callback is swapped and safe-area margins are re-applied.
 */
package com.garnora.granifysdk.state

import androidx.fragment.app.FragmentActivity

import com.garnora.granifysdk.featureTracking.ActivityTracker
import com.garnora.granifysdk.featureTracking.FeatureTracker
import com.garnora.granifysdk.featureTracking.TouchDetectorWindowCallback
import com.garnora.granifysdk.models.ScrollableView
import com.garnora.granifysdk.models.SliderMargins
import com.garnora.granifysdk.util.ThreadDispatcher

internal class StateActivityHandler (
    val state: State,
    private val featureTracker: FeatureTracker,
    private val activityTracker: ActivityTracker
) {
    /**
     * The wrapper takes the existing callback as its delegate. Scroll updates run inside
     * state.runSynced, while touch updates go straight to touchStatistics.update.
     */
    private fun setTouchDetectorWindowCallback(currentActivity: FragmentActivity, scrollableView: ScrollableView?) {
        val win = currentActivity.window
        win.callback = TouchDetectorWindowCallback(
            win.callback,
            currentActivity,
            featureTracker.touchStatistics::update,
            activityTracker
        ) {
            scrollableView?.let {
                state.runSynced {
                    featureTracker.scrollStatistics.update(it) }
            }
        }
    }

    /**
     * Does nothing unless the window already holds the wrapper. A null scrollableView clears the
     * scroll callback, so the previous view's scrolls stop being recorded.
     */
    private fun updateOnScrollCallback(newActivity: FragmentActivity, scrollableView: ScrollableView?) {
        if (newActivity.window.callback is TouchDetectorWindowCallback) {
            val touchDetectorWindowCallback = newActivity.window.callback as TouchDetectorWindowCallback

            if (scrollableView == null) {
                touchDetectorWindowCallback.onScrollCallback = null
                return
            }

            touchDetectorWindowCallback.onScrollCallback =
                {
                    state.runSynced {
                        featureTracker.scrollStatistics.update(scrollableView)
                    }
                }

        }
    }

    /**
     * Posts to the main thread through ThreadDispatcher, then calls onLayoutChange on each active
     * offer. It does nothing when session is null.
     */
    internal fun reapplySafeArea(safeAreaCallback: (() -> SliderMargins?)?) {
        ThreadDispatcher().runOnMain {
            state.runSynced {
                session?.activeOffers?.forEach {
                    it.value.onLayoutChange(safeAreaCallback)
                }
            }
        }
    }

    fun setUpFeatureTracking(newActivity: FragmentActivity, safeAreaCallback: (() -> SliderMargins?)?, scrollableView: ScrollableView?) {
        state.runSynced {
            if(newActivity !== page?.currentActivity) {
                activityTracker.resetIntentListener()

                // This must run before originalWindowCallback is overwritten. Otherwise the
                // previous activity keeps the wrapper and its own original callback is lost.
                originalWindowCallback?.let {
                    page?.currentActivity?.window?.callback = it
                }
                originalWindowCallback = newActivity.window.callback

                setTouchDetectorWindowCallback(newActivity, scrollableView)
            } else {
                updateOnScrollCallback(newActivity, scrollableView)
                reapplySafeArea(safeAreaCallback)
            }
        }
    }
}
