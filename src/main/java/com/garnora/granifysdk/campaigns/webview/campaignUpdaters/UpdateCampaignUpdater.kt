/*
 * Builds JavaScript that hands JSON-serialized widget data to loadSharedData on
 * Granify.current_coupon, which the load script's output creates.
 */
package com.garnora.granifysdk.campaigns.webview.campaignUpdaters

import com.garnora.granifysdk.campaigns.webview.WidgetData
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal object UpdateCampaignUpdater {

    fun getScript(widgetData: WidgetData): String {
        return """
            Granify.current_coupon.loadSharedData(${Json.encodeToString(widgetData)});
        """.trimIndent()
    }

}
