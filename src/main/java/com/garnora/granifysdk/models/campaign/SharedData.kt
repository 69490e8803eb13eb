/*
 * Holds seven optional JSON sections of a campaign payload. Its nested deserializer fills each one
 * from a key of the incoming object, leaving it null when that key is absent, JSON null or not an
 * object.
 */
package com.garnora.granifysdk.models.campaign

import com.garnora.granifysdk.serializers.Deserializer
import org.json.JSONException
import org.json.JSONObject

class SharedData(
    val sharedOfferData: JSONObject?,
    val sharedUserData: JSONObject?,
    val widgetStateData: JSONObject?,
    val campaignData: JSONObject?,
    val productData: JSONObject?,
    val skuData: JSONObject?,
    val siteData: JSONObject?
) {
    class SharedDataDeserializer : Deserializer<SharedData> {
        @Throws(JSONException::class)
        override fun toModel(json: JSONObject): SharedData {

            // isNull is true for a missing key as well as a JSON null, so the get below never runs
            // on an absent key, and as? turns a non-object value, such as an array or string, into
            // null instead of throwing.
            val sharedOfferData = if (!json.isNull("sod")) json["sod"] as? JSONObject else null
            val sharedUserData = if (!json.isNull("sud")) json["sud"] as? JSONObject else null
            val widgetStateData = if (!json.isNull("wsd")) json["wsd"] as? JSONObject else null
            val campaignData = if (!json.isNull("slots")) json["slots"] as? JSONObject else null
            val productData = if (!json.isNull("pd")) json["pd"] as? JSONObject else null
            val skuData = if (!json.isNull("spd")) json["spd"] as? JSONObject else null
            val siteData = if (!json.isNull("sd")) json["sd"] as? JSONObject else null


            return SharedData(
                sharedOfferData,
                sharedUserData,
                widgetStateData,
                campaignData,
                productData,
                skuData,
                siteData
            )
        }
    }

}
