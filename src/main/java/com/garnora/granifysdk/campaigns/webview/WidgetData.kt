package com.garnora.granifysdk.campaigns.webview

import com.garnora.granifysdk.models.campaign.Campaign
import com.garnora.granifysdk.serializers.WidgetDataSerializer
import kotlinx.serialization.Serializable

/**
 * Data about a campaign widget, to be shared with the WebView.
 */
@Serializable(with = WidgetDataSerializer::class)
internal class WidgetData(
    val campaign: Campaign,
    val assetURL: String?,
) {
    /**
     * Always true, so every widget sent to the page is marked for display.
     */
    val shouldDisplay = true
}
