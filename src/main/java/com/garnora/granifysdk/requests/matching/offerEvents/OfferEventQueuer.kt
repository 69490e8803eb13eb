/*
 * Builds the JSON body for one offer event from the event info, the campaign, the shopper and the
 * site IDs. It hands that body to the shared Volley requester as a POST to the matching server's
 * /events path. The requester gets Logger::write and an empty trailing lambda, so the caller
 * receives no result.
 */
package com.garnora.granifysdk.requests.matching.offerEvents

import com.garnora.granifysdk.config.SDKConfiguration
import com.garnora.granifysdk.logging.Logger
import com.garnora.granifysdk.models.OfferEventInfo
import com.garnora.granifysdk.models.SiteIdentifier
import com.garnora.granifysdk.models.campaign.Campaign
import com.garnora.granifysdk.requests.JsonPostRequestDetails
import com.garnora.granifysdk.requests.VolleyRequester
import com.garnora.granifysdk.requests.matching.events.EventsResponseModel
import com.garnora.granifysdk.state.ShopperInfo
import org.json.JSONObject

/**
 * Posts offer events (acknowledged, closed, clicked, ...) for a shown campaign to /events.
 */
internal class OfferEventQueuer private constructor(
    private val sdkConfiguration: SDKConfiguration,
    private val requester: VolleyRequester
) {
    companion object {
        fun create(sdkConfiguration: SDKConfiguration, requester: VolleyRequester) =
            OfferEventQueuer(sdkConfiguration, requester)
    }

    fun queueRequest(info: OfferEventInfo, campaign: Campaign, shopper: ShopperInfo, siteId: SiteIdentifier, childSiteId: SiteIdentifier?) {
        // putOpt leaves csid, product_id and sku out of the body when they are null, instead of
        // writing them as keys.
        val body = JSONObject()
            .put("site_id", siteId.identifier)
            .putOpt("csid", childSiteId?.identifier)
            .put("uuid", shopper.uuid)
            .put("offer_event", info.event.value)
            .put("offer_id", info.offerId)
            .put("campaign_id", campaign.id)
            .putOpt("product_id", info.productId)
            .putOpt("sku", info.sku)
            .put("code_version", sdkConfiguration.codeVersion)
        // The URL is the configured matching server address with /events appended by plain
        // concatenation, so an address ending in a slash would give a double slash.
        requester.queueRequest(
            JsonPostRequestDetails(sdkConfiguration.siteConfiguration.matchingServerAddress + "/events", body),
            EventsResponseModel.EventsResponseDeserializer(),
            Logger::write
        ) { }
    }
}
