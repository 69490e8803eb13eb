/*
 * Holds per-session state: server ids, tracked products capped at 10000, and active offers keyed
 * by widget id.
 */
package com.garnora.granifysdk.state

import com.garnora.granifysdk.campaigns.CampaignWidget
import com.garnora.granifysdk.models.MatchingGroup

internal class SessionInfo {
    var sessionId: Long? = null
    var matchingGroup: MatchingGroup? = null
    val trackedProducts = TrackedProducts(maxSize = TRACKED_PRODUCT_LIMIT)
    var activeOffers: MutableMap<String, CampaignWidget> = mutableMapOf()
    /**
     * Copies the companion holder's value once at construction, so later changes to the holder
     * only reach sessions created afterwards.
     */
    var forceMatchCampaign: String? = forceMatchCampaignHolder

    internal fun getActiveOffer(widgetId: String?): CampaignWidget? {
        return this.activeOffers[widgetId]
    }

    companion object {
        private const val TRACKED_PRODUCT_LIMIT = 10000
        @JvmStatic
        var forceMatchCampaignHolder: String? = null
    }
}
