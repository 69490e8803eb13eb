/*
 * Wraps one URL, which may be null, as an analytics payload named "expressButtonUrl" with a single
 * "url" entry.
 */
package com.selviren.mobile.sdk.core.expressbutton.analytics.payload

import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

internal data class ExpressButtonLoadURLPayload(val url: String?):AnalyticsPayload {
    override val identifier: String = "expressButtonUrl"

    override fun payload(): Map<String, String?> {
        return mapOf("url" to url)
    }
}
