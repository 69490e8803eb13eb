/*
 * Builds JavaScript that stores JSON-serialized widget data as window.granifyOffer, then creates,
 * initializes and displays the current coupon widget, in that order.
 */
package com.garnora.granifysdk.campaigns.webview.campaignUpdaters

import com.garnora.granifysdk.campaigns.webview.WidgetData
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal object LoadCampaignUpdater {

    fun getScript(widgetData: WidgetData): String {
        return """
            window.granifyOffer = ${Json.encodeToString(widgetData)};
            Granify.current_coupon = new Granify.widget_class(granifyOffer);
            Granify.current_coupon.initialize();
            Granify.current_coupon.matchingRequestsMessageDisplay();
        """.trimIndent()
    }

}
