package com.garnora.granifysdk.campaigns.campaignLoader

import com.garnora.granifysdk.campaigns.CampaignWidget
import com.garnora.granifysdk.campaigns.CampaignWidgetViewController
import com.garnora.granifysdk.models.campaign.Campaign

/**
 * Both methods return null when the campaign cannot be loaded, for example when the offer id or
 * page is missing.
 */
internal interface Loadable {
    /**
     * Instantiates a [CampaignWidgetViewController] for the given [Campaign]
     * The returned Campaign View Controller is responsible for managing the campaign.
     */
    fun createViewController(campaign: Campaign): CampaignWidgetViewController?

    /**
     * Instantiates a [CampaignWidget] for the given [Campaign]
     */
    fun load(campaign: Campaign, hidden: Boolean): CampaignWidget?
}
