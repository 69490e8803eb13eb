/*
 * Builds inline campaigns, which show a campaign in an InlineViewController created from the
 * current activity's application context. load wraps that controller in a HidableCampaign with no
 * cooldown intervals and an IgnoresRestrictionsController. Both methods work inside
 * state.runSynced and yield null when the campaign has no offerId or no page is available.
 */
package com.garnora.granifysdk.campaigns.campaignLoader

import com.garnora.granifysdk.campaigns.CampaignWidget
import com.garnora.granifysdk.campaigns.CampaignWidgetViewController
import com.garnora.granifysdk.campaigns.hidableCampaign.HidableCampaign
import com.garnora.granifysdk.campaigns.inline.InlineViewController
import com.garnora.granifysdk.campaigns.restrictable.IgnoresRestrictionsController
import com.garnora.granifysdk.campaigns.webview.CampaignWebViewProvider
import com.garnora.granifysdk.config.SDKConfiguration
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger
import com.garnora.granifysdk.models.campaign.Campaign
import com.garnora.granifysdk.periodic.CooldownManager
import com.garnora.granifysdk.requests.granify.config.DisabledFeature
import com.garnora.granifysdk.state.State

internal class InlineCampaignLoader(override val config: SDKConfiguration, val state: State, val campaignWebViewProvider: CampaignWebViewProvider = CampaignWebViewProvider()) : BaseCampaignLoader(config), Loadable {

    /**
     * The result is null if the campaign lacks an offerId, there is no page, or the page has no
     * current activity. The config script is built from the same asset URL that is passed
     * alongside it.
     */
    override fun createViewController(campaign: Campaign): CampaignWidgetViewController? {
        return campaign.offerId?.let { offerId ->
            state.runSynced {
                page?.currentActivity?.let {
                    InlineViewController(state,
                        it.applicationContext,
                        getAssetURL(campaign),
                        offerId,
                        prepareConfigScript(getWidgetData(campaign)),
                        config,
                        campaignWebViewProvider = campaignWebViewProvider
                    )
                }
            }
        }
    }

    override fun load(campaign: Campaign, hidden: Boolean): CampaignWidget? {
        // The disabled-features check comes first, so a disabled inline display returns null
        // before any offerId or page lookup.
        if (this.config.siteConfiguration.disabledFeatures.contains(DisabledFeature.INLINE_DISPLAY)) {
            Logger.write("InlineCampaignLoader: Inline display is disabled in site configuration. Campaign will not be loaded.", Level.DEBUG)
            return null
        }
        return campaign.offerId?.let { offerId ->

            state.runSynced {
                page?.let {
                    // This may be null, for example when the page has no current activity; the
                    // HidableCampaign is still built with it.
                    val viewController = createViewController(campaign)
                    // Inline widgets get IgnoresRestrictionsController and a CooldownManager with
                    // an empty interval list. Unlike the slider path, no stored offer status is
                    // passed.
                    HidableCampaign(
                        offerId = offerId,
                        activity = it.currentActivity,
                        hideOnStart = hidden,
                        state = state,
                        widgetData = getWidgetData(campaign),
                        viewController = viewController,
                        restrictionStateController = IgnoresRestrictionsController(),
                        cooldownManager = CooldownManager(ArrayList())
                    )
                }
            }
        }
    }
}
