package com.garnora.granifysdk.models.campaign

import com.garnora.granifysdk.campaigns.campaignLoader.CampaignDisplayType
import com.garnora.granifysdk.config.SDKConfiguration
import com.garnora.granifysdk.requests.VolleyRequester
import com.garnora.granifysdk.serializers.Deserializer
import org.json.JSONException
import org.json.JSONObject

/**
 * A campaign the matching server matched: which offer it is, how it is shown and where its page
 * lives on the asset server. data keeps the whole object as received, for the campaign page.
 */
class Campaign(
    val id: Int,
    val offerId: String?,
    val displayType: CampaignDisplayType?,
    val assetPath: String,
    val isMultiMatch: Boolean,
    val data: JSONObject
) {
    internal fun buildAssetURL(config: SDKConfiguration): String =
        VolleyRequester.rewriteUrl(config.siteConfiguration.assetServerAddress + assetPath)

    override fun toString(): String = "Campaign(id=$id, offerId=$offerId, displayType=$displayType)"

    internal open class CampaignDeserializer(private val isMultiMatch: Boolean = false) : Deserializer<Campaign> {
        /**
         * Throws JSONException when "id" or "asset_path" is missing; an unknown display type gives
         * null, so the campaign is not loaded.
         */
        @Throws(JSONException::class)
        override fun toModel(json: JSONObject): Campaign =
            Campaign(
                json.getInt("id"),
                getOptionalVal(json, "offer_id")?.toString(),
                (getOptionalVal(json, "display_type") as? String)?.let { type ->
                    CampaignDisplayType.values().firstOrNull { it.name.equals(type, ignoreCase = true) }
                },
                json.getString("asset_path"),
                isMultiMatch,
                json
            )
    }

    internal class MultiMatchCampaignDeserializer : CampaignDeserializer(isMultiMatch = true)
}
