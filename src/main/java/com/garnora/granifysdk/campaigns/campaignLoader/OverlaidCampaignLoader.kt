/*
 * Builds slider campaigns: createViewController packs the asset URL, site styling and sizing, page
 * type and config script into arguments for a SliderViewController created on the current
 * activity's fragment manager. load wraps that controller in a HidableCampaign that uses
 * ObeyRestrictionsController and the site's slider cooldown intervals. It starts from the offer
 * status stored by OfferCampaignStatusTracker. Both methods run inside state.runSynced and return
 * null when there is no offerId or no page.
 */
package com.garnora.granifysdk.campaigns.campaignLoader

import com.garnora.granifysdk.campaigns.CampaignWidget
import com.garnora.granifysdk.campaigns.CampaignWidgetViewController
import com.garnora.granifysdk.campaigns.hidableCampaign.HidableCampaign
import com.garnora.granifysdk.campaigns.restrictable.ObeyRestrictionsController
import com.garnora.granifysdk.campaigns.slider.SliderViewController
import com.garnora.granifysdk.config.SDKConfiguration
import com.garnora.granifysdk.helpers.OfferCampaignStatusTracker
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger
import com.garnora.granifysdk.models.campaign.Campaign
import com.garnora.granifysdk.periodic.CooldownManager
import com.garnora.granifysdk.requests.granify.config.DisabledFeature
import com.garnora.granifysdk.state.State

internal class OverlaidCampaignLoader(override val config: SDKConfiguration, val state: State) :
    BaseCampaignLoader(config), Loadable {
    override fun createViewController(campaign: Campaign): CampaignWidgetViewController? {
        return campaign.offerId?.let { offerId ->
            state.runSynced {
                page?.let {
                    val fragmentManager = it.currentActivity.supportFragmentManager
                    // The safe-area callback is optional. When present it is invoked once, while
                    // the arguments are prepared, so the slider receives the insets as they are at
                    // creation time; otherwise null is passed.
                    val safeArea = it.safeAreaCallback
                    val args = SliderViewController.prepareArgs(
                        getAssetURL(campaign),
                        config.siteConfiguration.closeButtonStyle,
                        safeArea?.invoke(),
                        minDimensions = config.siteConfiguration.minSliderSize,
                        offerId = offerId,
                        initialPageType = it.pageIdentifier.pageType,
                        configScript = prepareConfigScript(getWidgetData(campaign)),
                        safeAreaOffsets = config.siteConfiguration.safeAreaOffsets
                    )
                    // The fragment manager comes from the page's current activity, so the slider
                    // is attached to whichever activity is current when this runs.
                    SliderViewController.create(fragmentManager, args)
                }
            }
        }
    }

    override fun load(campaign: Campaign, hidden: Boolean): CampaignWidget? {
        // This is checked before anything else: with SLIDER_DISPLAY disabled, no view controller
        // is created and no stored status is read.
        if (this.config.siteConfiguration.disabledFeatures.contains(DisabledFeature.SLIDER_DISPLAY)) {
            Logger.write("OverlaidCampaignLoader: Slider display is disabled in site configuration. Campaign will not be loaded.", Level.DEBUG)
            return null
        }
        return campaign.offerId?.let { offerId ->
            state.runSynced {
                page?.let {
                    val viewController = createViewController(campaign)
                    // Reads the stored status for this offer so that the new HidableCampaign
                    // starts from it; the value is logged at INFO.
                    val offerCampaignStatus =
                        OfferCampaignStatusTracker.getOfferCampaignStatus(offerId)
                    Logger.write({ "Loaded initial offer campaign status from data store($offerId -> $offerCampaignStatus)" }, Level.INFO)
                    val sliderCampaign = HidableCampaign(
                        offerId = offerId,
                        activity = it.currentActivity,
                        hideOnStart = hidden,
                        widgetData = getWidgetData(campaign),
                        state = state,
                        viewController = viewController,
                        restrictionStateController = ObeyRestrictionsController(),
                        cooldownManager = CooldownManager(config.siteConfiguration.sliderShowCooldownIntervals),
                        status = offerCampaignStatus
                    )
                    // Returned even when viewController is null, so a HidableCampaign results
                    // whenever the feature is enabled and both offerId and page are present.
                    sliderCampaign
                }
            }
        }
    }
}
