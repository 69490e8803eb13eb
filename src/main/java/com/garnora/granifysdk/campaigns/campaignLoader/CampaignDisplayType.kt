/*
 * Display kinds a campaign can have; CampaignLoader picks a loader by these.
 */
package com.garnora.granifysdk.campaigns.campaignLoader

enum class CampaignDisplayType(value: String) {
    INLINE("inline"),
    SLIDER("slider")
}
