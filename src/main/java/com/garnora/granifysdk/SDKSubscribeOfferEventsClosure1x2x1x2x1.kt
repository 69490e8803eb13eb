/*
 * Lazily built log message naming the campaign id and the offer event info; the string is only
 * formatted when invoke runs.
 */
package com.garnora.granifysdk

import com.garnora.granifysdk.models.OfferEventInfo
import com.garnora.granifysdk.models.campaign.Campaign

internal class SDKSubscribeOfferEventsClosure1x2x1x2x1(
    val campaign: Campaign,
    val offerEventInfo: OfferEventInfo
) : () -> String {
    override fun invoke(): String =
        "Queueing offer event for campaign ${this.campaign.id}: $offerEventInfo"
}
