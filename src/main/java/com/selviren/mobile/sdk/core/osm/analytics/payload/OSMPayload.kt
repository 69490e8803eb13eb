/*
 * Describes an OSM analytics event: the identifier tags the event kind, and payload() flattens the
 * nine placement settings into a string map for the analytics layer.
 */
package com.selviren.mobile.sdk.core.osm.analytics.payload

import com.selviren.mobile.sdk.api.KlarnaEnvironment
import com.selviren.mobile.sdk.api.KlarnaRegion
import com.selviren.mobile.sdk.api.KlarnaTheme
import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

/**
 * The event payload for OSM analytics.
 */
internal data class OSMPayload(
    val clientId: String?,
    val placementKey: String?,
    val locale: String?,
    val purchaseAmount: Long?,
    val environment: KlarnaEnvironment?,
    val region: KlarnaRegion?,
    val theme: KlarnaTheme?,
    val browserUrl: String?,
    val endpoint: String?
) : AnalyticsPayload {

    override val identifier: String = "osm"

    override fun payload(): Map<String, String?> {
        // All nine keys are always present, null values included; a purchaseAmount of 1500 becomes
        // "1500" and the enums use their toString text, while a null field stays null rather than
        // "null".
        return mapOf(
            "clientId" to clientId,
            "placementKey" to placementKey,
            "locale" to locale,
            "purchaseAmount" to purchaseAmount?.toString(),
            "environment" to environment?.toString(),
            "region" to region?.toString(),
            "theme" to theme?.toString(),
            "browserUrl" to browserUrl,
            "endpoint" to endpoint
        )
    }
}
