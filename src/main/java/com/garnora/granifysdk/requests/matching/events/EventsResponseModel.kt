package com.garnora.granifysdk.requests.matching.events

import com.garnora.granifysdk.serializers.Deserializer
import org.json.JSONObject

/**
 * The /events response carries nothing the SDK reads.
 */
internal class EventsResponseModel {
    internal class EventsResponseDeserializer : Deserializer<EventsResponseModel> {
        override fun toModel(json: JSONObject): EventsResponseModel = EventsResponseModel()
    }
}
