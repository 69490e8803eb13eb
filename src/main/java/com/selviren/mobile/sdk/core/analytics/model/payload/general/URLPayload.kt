/*
 * Wraps one URL string as an analytics payload with the identifier "url", whose map holds that
 * same URL under the key "url".
 */
package com.selviren.mobile.sdk.core.analytics.model.payload.general

import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

/**
 * An [AnalyticsPayload] that represents a URL.
 */
internal data class URLPayload(
    val url: String
) : AnalyticsPayload {

    override fun getIdentifier() = "url"

    override fun payload(): Map<String, String> {
        return mapOf("url" to url)
    }

    override fun toString(): String {
        return "URLPayload(url=$url)"
    }
}
