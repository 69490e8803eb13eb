/*
 * Display eligibility for a campaign, built from a JSON object by the nested deserializer.
 */
package com.garnora.granifysdk.models

import com.garnora.granifysdk.serializers.Deserializer
import org.json.JSONException
import org.json.JSONObject

class ShownNotShown (
    val campaignId: Int,
    val displayId: String,
    //  indicates if the display can be shown to the shopper
    val canShow: Boolean,
) {
    override fun toString(): String {
        return "campaignId=$campaignId, displayId=$displayId, canShow=$canShow"
    }

    class ShownNotShownDeserializer : Deserializer<ShownNotShown> {
        /**
         * Reads keys cid, did and ms; a missing key or wrong type makes getInt, getString or
         * getBoolean throw JSONException.
         */
        @Throws(JSONException::class)
        override fun toModel(json: JSONObject): ShownNotShown =
            ShownNotShown(
                json.getInt("cid"),
                json.getString("did"),
                json.getBoolean("ms")
            )
    }
}
