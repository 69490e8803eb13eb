/*
 * Works as a state callback that rebuilds an offer widget's view controller when the page's
 * current activity differs from the offer's activity, or when the offer flags that it needs a new
 * one.
 */
package com.garnora.granifysdk.requests.matching.match

import com.garnora.granifysdk.campaigns.CampaignWidget
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger
import com.garnora.granifysdk.state.State

internal class MatchResponseProcessorProcessUpdateOfferActivityClosure(private val offer: CampaignWidget, private val processor: MatchResponseProcessor) : (State.Accessor) -> Unit? {
    /**
     * With no page in state the call returns null and the offer is left unchanged.
     */
    override fun invoke(accessor: State.Accessor) = accessor.page?.let {
        // The activities are compared by their toString forms, not by reference.
        if (offer.activity.toString() != it.currentActivity.toString() || offer.requiresNewViewController) {

            Logger.write("Activity changed, updating widget view controller", Level.DEBUG)

            val widgetData = offer.widgetData
            // Without widgetData there is no campaign to build a controller from, so the refresh
            // is skipped.
            if (widgetData != null) {
                Logger.write("Offer has widgetData, proceeding with view controller refresh", Level.DEBUG)

                val viewController = processor.campaignLoader.createViewController(widgetData.campaign)

                offer.updateViewController(it.currentActivity, viewController)
            }
        }
    }
}
