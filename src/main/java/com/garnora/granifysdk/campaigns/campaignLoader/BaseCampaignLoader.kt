/*
 * Shared helpers for the concrete campaign loaders: a campaign's asset URL comes from the campaign
 * and the SDK configuration. It is packed with the campaign into WidgetData, which
 * LoadCampaignUpdater turns into a config script.
 */
package com.garnora.granifysdk.campaigns.campaignLoader

import com.garnora.granifysdk.campaigns.webview.WidgetData
import com.garnora.granifysdk.campaigns.webview.campaignUpdaters.LoadCampaignUpdater
import com.garnora.granifysdk.config.SDKConfiguration
import com.garnora.granifysdk.models.campaign.Campaign

internal abstract class BaseCampaignLoader(open val config: SDKConfiguration) {
    fun getWidgetData(campaign: Campaign): WidgetData {
        return WidgetData(campaign = campaign, assetURL = getAssetURL(campaign))
    }

    fun getAssetURL(campaign: Campaign): String {
        return campaign.buildAssetURL(config)
    }

    /**
     * The returned script is what both loaders pass as configScript to their view controllers.
     */
    fun prepareConfigScript(widgetData: WidgetData): String {
        return LoadCampaignUpdater.getScript(widgetData)
    }
}
