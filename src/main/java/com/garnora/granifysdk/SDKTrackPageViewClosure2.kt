/*
 * Page-view step that only logs the safe-area margins from the optional callback, at debug level.
 * The message is wrapped in TrackPageViewSafeAreaLog, so the callback is called only when that
 * supplier is invoked.
 */
package com.garnora.granifysdk

import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger
import com.garnora.granifysdk.models.SliderMargins

internal class SDKTrackPageViewClosure2(
    val safeAreaCallback: (() -> SliderMargins?)?,
    val sdk: SDK
): () -> Unit {
    override fun invoke() {
        this.logTrackPageView()
    }

    private fun logTrackPageView() {
        Logger.write(TrackPageViewSafeAreaLog(this.safeAreaCallback, this.sdk), Level.DEBUG)
    }
}
