/*
 * Models a metrics reply that carries no fields; its deserializer ignores the JSON and returns an
 * empty instance.
 */
package com.garnora.granifysdk.requests.matching.metrics

import com.garnora.granifysdk.serializers.Deserializer
import org.json.JSONObject

internal class MetricResponseModel {
    internal class MetricResponseDeserializer : Deserializer<MetricResponseModel> {
        override fun toModel(json: JSONObject): MetricResponseModel = MetricResponseModel()
    }
}
