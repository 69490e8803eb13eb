package com.selviren.mobile.sdk.core.analytics.model.payload.general

import com.selviren.mobile.sdk.api.KlarnaProductEvent
import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload
import com.selviren.mobile.sdk.core.log.loge
import com.selviren.mobile.sdk.core.util.ParserUtil
import kotlinx.serialization.encodeToString

/**
 * An [AnalyticsPayload] that represents the action and the params of a [KlarnaProductEvent].
 * The params are sent as a JSON string, or null if they could not be serialized.
 */
internal data class MultiComponentEventSentPayload(
    val event: KlarnaProductEvent
) : AnalyticsPayload {

    /**
     * Shares the "component" identifier with MultiComponentEnabledProductsSetPayload.
     */
    override fun getIdentifier() = "component"

    override fun payload() = mapOf(
        "title" to event.action,
        "params" to try {
            // Any serialization failure is logged and sent as a null params entry, so building the
            // payload never throws.
            ParserUtil.json.encodeToString(event.params)
        } catch (e: Throwable) {
            ParserUtil.loge("Failed to serialize object to string: ${e.message}")
            null
        }
    )
}
