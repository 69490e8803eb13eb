/*
 * Marks a match request for session reset, adds a null matching group and forces the given
 * campaign, which may be null.
 */
package com.garnora.granifysdk

import com.garnora.granifysdk.requests.matching.match.MatchRequestModel

internal class SDKShowCampaignClosure2x3(
    private val campaignId: String?
) : (MatchRequestModel) -> Unit {
    override fun invoke(request: MatchRequestModel) {
        request.resetSession = true
        request.addMatchingGroup(null)
        request.forceMatchCampaign = campaignId
    }
}
