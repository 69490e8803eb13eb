package com.garnora.granifysdk.serializers

import com.garnora.granifysdk.campaigns.webview.WidgetData
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder

/**
 * The data handed to a campaign page: the campaign as the matching server sent it, plus the
 * page's asset URL and whether it should display.
 */
internal object WidgetDataSerializer : SerializerOnly<WidgetData> {
    override val descriptor: SerialDescriptor = JsonObject.serializer().descriptor

    override fun serialize(encoder: Encoder, value: WidgetData) {
        val fields: MutableMap<String, JsonElement> =
            Json.parseToJsonElement(value.campaign.data.toString()).jsonObject.toMutableMap()
        fields["asset_url"] = JsonPrimitive(value.assetURL)
        fields["should_display"] = JsonPrimitive(value.shouldDisplay)
        encoder.encodeSerializableValue(JsonObject.serializer(), JsonObject(fields))
    }
}
