/*
 * Routes each campaign to a loader by its display type: slider campaigns go to
 * OverlaidCampaignLoader and inline ones to InlineCampaignLoader. Both loaders are built once,
 * with the same configuration and state.
 */
package com.garnora.granifysdk.campaigns.campaignLoader

import com.garnora.granifysdk.campaigns.CampaignWidget
import com.garnora.granifysdk.campaigns.CampaignWidgetViewController
import com.garnora.granifysdk.config.SDKConfiguration
import com.garnora.granifysdk.models.campaign.Campaign
import com.garnora.granifysdk.state.State

internal class CampaignLoader(sdkConfiguration: SDKConfiguration, state: State): Loadable {
    val overlaidCampaignLoader: Loadable = OverlaidCampaignLoader(sdkConfiguration, state)
    val inlineCampaignLoader: Loadable = InlineCampaignLoader(sdkConfiguration, state)

    /**
     * Returns null for any display type other than SLIDER or INLINE, and also whenever the chosen
     * loader itself returns null.
     */
    override fun createViewController(campaign: Campaign): CampaignWidgetViewController? {
        return when (campaign.displayType) {
            CampaignDisplayType.SLIDER -> overlaidCampaignLoader.createViewController(campaign)
            CampaignDisplayType.INLINE -> inlineCampaignLoader.createViewController(campaign)
            else -> null
        }
    }

    /**
     * Same dispatch as createViewController; the hidden flag is passed through unchanged.
     */
    override fun load(campaign: Campaign, hidden: Boolean): CampaignWidget? {
        return when (campaign.displayType) {
            CampaignDisplayType.SLIDER -> overlaidCampaignLoader.load(campaign, hidden)
            CampaignDisplayType.INLINE -> inlineCampaignLoader.load(campaign, hidden)
            else -> null
        }
    }
}
