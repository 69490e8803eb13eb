package com.selviren.mobile.sdk.core.analytics.model.payload.general

import android.view.View
import androidx.core.view.ViewCompat
import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload
import com.selviren.mobile.sdk.core.util.getInstanceID
import com.selviren.mobile.sdk.core.util.platform.findActivity

/**
 * An [AnalyticsPayload] that represents metadata about a [View].
 */
internal data
class ViewPayload(
    val attached: Boolean,
    val instanceId: String,
    val windowClassName: String?
) : AnalyticsPayload {

    override fun getIdentifier() = "view"

    /**
     * attached is sent as the string "true" or "false", while windowClassName may be null.
     */
    override fun payload() = mapOf(
        "attached" to attached.toString(),
        "instanceId" to instanceId,
        "windowClassName" to windowClassName
    )

    companion object {

        /**
         * Constructs a new [ViewPayload] from a [View].
         *
         * @param view The [View] to derive information from.
         */
        fun from(view: View): ViewPayload {
            // Captures the view's state at call time; windowClassName is the activity's fully
            // qualified class name, or null without an activity.
            return ViewPayload(
                attached = ViewCompat.isAttachedToWindow(view),
                instanceId = view.getInstanceID(),
                windowClassName = view.findActivity()?.javaClass?.name
            )
        }
    }
}
