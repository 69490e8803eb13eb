/*
 * Holds a parsed site configuration reply, along with the deserializer that builds it from a
 * JSONObject. The deserializer reads two required host strings and an optional nested customValues
 * object, which it hands to SiteCustomValues' own deserializer. It then collects thirteen required
 * boolean flags into SendToEventsSwitches.
 */
package com.garnora.granifysdk.requests.granify.config

import com.garnora.granifysdk.config.SendToEventsSwitches
import com.garnora.granifysdk.serializers.Deserializer
import org.json.JSONObject

internal class SiteConfigurationResponseModel(
    val matchingHost: String,
    val assetHost: String,
    val customValues: SiteCustomValues?,
    val sendToEventsSwitches: SendToEventsSwitches
) {
    class ConfigurationResponseDeserializer :
        Deserializer<SiteConfigurationResponseModel> {
        override fun toModel(json: JSONObject): SiteConfigurationResponseModel {
            // getString throws JSONException when the key is absent, which aborts the whole parse.
            val matchingHost = json.getString("matchingHost")
            val assetHost = json.getString("assetHost")
            // isNull is true both for a missing key and for an explicit JSON null, so either case
            // yields no custom values.
            val customValues = if (json.isNull("customValues")) {
                null
            } else {
                // The safe cast turns a non-object value, such as a string or array, into null
                // instead of throwing, so that value is quietly dropped.
                json.get("customValues") as? JSONObject
            }
            val parsedCustomValues = customValues?.let {
                val siteCustomValuesDeserializer = SiteCustomValues.SiteCustomValuesDeserializer()
                siteCustomValuesDeserializer.toModel(customValues)
            }

            // Unlike customValues, every flag is required. getBoolean throws when a key is missing
            // or its value is neither a boolean nor the string "true" or "false".
            val sendToEventsSwitches = SendToEventsSwitches(
                sendActivationToEvents = json.getBoolean("send_activation_to_events"),
                sendShopperIdClearedToEvents = json.getBoolean("send_shopper_id_cleared_to_events"),
                sendShopperIdSetToEvents = json.getBoolean("send_shopper_id_set_to_events"),
                sendRestrictionStateSetToEvents = json.getBoolean("send_restriction_state_set_to_events"),
                sendOrderTrackingToEvents = json.getBoolean("send_order_tracking_to_events"),
                sendMessageShownToEvents = json.getBoolean("send_message_shown_to_events"),
                sendCartTrackingToEvents = json.getBoolean("send_cart_tracking_to_events"),
                sendProductSetToEvents = json.getBoolean("send_product_set_to_events"),
                sendWishlistTrackingToEvents = json.getBoolean("send_wishlist_tracking_to_events"),
                sendProductTrackingToEvents = json.getBoolean("send_product_tracking_to_events"),
                sendGroupAssignmentsToEvents = json.getBoolean("send_group_assignments_to_events"),
                sendPageViewTrackingToEvents = json.getBoolean("send_page_view_tracking_to_events"),
                sendCampaignShownToEvents = json.getBoolean("send_campaign_shown_to_events")
            )

            return SiteConfigurationResponseModel(
                matchingHost,
                assetHost,
                parsedCustomValues,
                sendToEventsSwitches
            )
        }
    }
}
