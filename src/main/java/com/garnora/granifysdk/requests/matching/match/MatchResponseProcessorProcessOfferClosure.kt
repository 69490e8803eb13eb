/*
 * Runs as a no-argument callback that passes a match response's visibility map to the processor.
 */
package com.garnora.granifysdk.requests.matching.match

import com.garnora.granifysdk.models.campaign.Campaign

internal class MatchResponseProcessorProcessOfferClosure(
    private val campaign: Campaign?,
    private val processor: MatchResponseProcessor,
    private val response: MatchResponseModel
) : Function0<Unit> {
    override fun invoke() {
        // With a null campaign only the active-offer pass runs; otherwise the campaign's own
        // visibility entry, found by its offerId, may be null.
        campaign?.also { campaign ->
            processor.processCampaign(campaign, response.visibility?.get(campaign.offerId))
        }
        processor.processActiveOffers(response.visibility)
    }
}
